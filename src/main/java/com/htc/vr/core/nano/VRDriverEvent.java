/*
 * Represents an event with two unsigned integer fields and at most one of five nested message
 * payloads. The payload is kept as a oneof in args_, with argsCase_ naming which one is held.
 * argsCase_ holds the payload's field number (3 to 7) or 0 for none, so getArgsCase can be
 * compared with the *_FIELD_NUMBER constants. Each payload's has, get and set methods read or
 * write that pair together, and writeTo, computeSerializedSize and mergeFrom dispatch on argsCase_
 * to encode or decode the one payload present; clear and clearArgs reset the pair to empty.
 */
package com.htc.vr.core.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class VRDriverEvent extends
        MessageNano {

    private static volatile VRDriverEvent[] _emptyArray;

    /**
     * Returns the same lazily created zero-length array on every call, using a null check both
     * before and inside the shared lock.
     */
    public static VRDriverEvent[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new VRDriverEvent[0];
                }
            }
        }
        return _emptyArray;
    }

    public int eventType;

    public int trackedDeviceIndex;

    /**
     * Names which payload args_ holds: a field number from 3 to 7, or 0 when args_ is null. The
     * two fields must change together, and every setter and clearArgs updates both.
     */
    private int argsCase_ = 0;

    /**
     * The payload object itself. Its runtime type follows argsCase_ (3 VRDebugFlag, 4 Uint64Data,
     * 5 VREvent_TrackingMode, 6 ControllerRoleMetadata, 7 HapticPulse), and the getters cast on
     * that basis.
     */
    private Object args_;

    /**
     * Field numbers of the payloads, equal to the values getArgsCase returns for each.
     */
    public static final int DEBUG_FLAG_FIELD_NUMBER = 3;

    public static final int LOGGER_FIELD_NUMBER = 4;

    public static final int TRACKING_MODE_FIELD_NUMBER = 5;

    public static final int CONTROLLER_ROLE_METADATA_FIELD_NUMBER = 6;

    public static final int ARGS_HAPTIC_PLUSE_FIELD_NUMBER = 7;

    public boolean hasDebugFlag() {
        return argsCase_ == 3;
    }

    /**
     * Returns null rather than throwing when another payload, or none, is set.
     */
    public VRDebugFlag getDebugFlag() {
        if (argsCase_ == 3) {
            return (VRDebugFlag) args_;
        }
        return null;
    }

    /**
     * Rejects null so that case 3 never pairs with a null args_. Setting this replaces any other
     * payload, which is then no longer reachable from this event.
     */
    public VRDriverEvent setDebugFlag(VRDebugFlag value) {
        if (value == null) {
            throw new NullPointerException();
        }
        argsCase_ = 3;
        args_ = value;
        return this;
    }

    public boolean hasLogger() {
        return argsCase_ == 4;
    }

    public Uint64Data getLogger() {
        if (argsCase_ == 4) {
            return (Uint64Data) args_;
        }
        return null;
    }

    public VRDriverEvent setLogger(Uint64Data value) {
        if (value == null) {
            throw new NullPointerException();
        }
        argsCase_ = 4;
        args_ = value;
        return this;
    }

    public boolean hasTrackingMode() {
        return argsCase_ == 5;
    }

    public VREvent_TrackingMode getTrackingMode() {
        if (argsCase_ == 5) {
            return (VREvent_TrackingMode) args_;
        }
        return null;
    }

    public VRDriverEvent setTrackingMode(VREvent_TrackingMode value) {
        if (value == null) {
            throw new NullPointerException();
        }
        argsCase_ = 5;
        args_ = value;
        return this;
    }

    public boolean hasControllerRoleMetadata() {
        return argsCase_ == 6;
    }

    public ControllerRoleMetadata getControllerRoleMetadata() {
        if (argsCase_ == 6) {
            return (ControllerRoleMetadata) args_;
        }
        return null;
    }

    public VRDriverEvent setControllerRoleMetadata(ControllerRoleMetadata value) {
        if (value == null) {
            throw new NullPointerException();
        }
        argsCase_ = 6;
        args_ = value;
        return this;
    }

    public boolean hasArgsHapticPluse() {
        return argsCase_ == 7;
    }

    public HapticPulse getArgsHapticPluse() {
        if (argsCase_ == 7) {
            return (HapticPulse) args_;
        }
        return null;
    }

    public VRDriverEvent setArgsHapticPluse(HapticPulse value) {
        if (value == null) {
            throw new NullPointerException();
        }
        argsCase_ = 7;
        args_ = value;
        return this;
    }

    /**
     * Returns 0 when no payload is set, and otherwise the field number of the payload that is.
     */
    public int getArgsCase() {
        return this.argsCase_;
    }

    public VRDriverEvent clearArgs() {
        argsCase_ = 0;
        args_ = null;
        return this;
    }

    public VRDriverEvent() {
        clear();
    }

    /**
     * Resets both integers and the payload, and marks the cached size invalid with -1.
     */
    public VRDriverEvent clear() {
        eventType = 0;
        trackedDeviceIndex = 0;
        clearArgs();
        cachedSize = -1;
        return this;
    }

    /**
     * Writes the two integers as uint32 under fields 1 and 2, then the single payload under its
     * own field number. Only one of the five payload tests can match, because argsCase_ has one
     * value.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (eventType != 0) {
            output.writeUInt32(1, eventType);
        }
        if (trackedDeviceIndex != 0) {
            output.writeUInt32(2, trackedDeviceIndex);
        }
        if (argsCase_ == 3) {
            output.writeMessage(3, (MessageNano) args_);
        }
        if (argsCase_ == 4) {
            output.writeMessage(4, (MessageNano) args_);
        }
        if (argsCase_ == 5) {
            output.writeMessage(5, (MessageNano) args_);
        }
        if (argsCase_ == 6) {
            output.writeMessage(6, (MessageNano) args_);
        }
        if (argsCase_ == 7) {
            output.writeMessage(7, (MessageNano) args_);
        }
        super.writeTo(output);
    }

    /**
     * Sums the same fields as writeTo, and for the payload this includes its tag, length prefix
     * and content size. So eventType = 1 with an empty VRDebugFlag payload gives 2 + 2 = 4 bytes.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (eventType != 0) {
            size += CodedOutputByteBufferNano
                    .computeUInt32Size(1, eventType);
        }
        if (trackedDeviceIndex != 0) {
            size += CodedOutputByteBufferNano
                    .computeUInt32Size(2, trackedDeviceIndex);
        }
        if (argsCase_ == 3) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(3, (MessageNano) args_);
        }
        if (argsCase_ == 4) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(4, (MessageNano) args_);
        }
        if (argsCase_ == 5) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(5, (MessageNano) args_);
        }
        if (argsCase_ == 6) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(6, (MessageNano) args_);
        }
        if (argsCase_ == 7) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(7, (MessageNano) args_);
        }
        return size;
    }

    /**
     * Reads tags until the input ends, and scalars take their last value. A payload tag of the
     * current case merges into the existing object, while a different case replaces it with a new
     * instance, so the last payload kind seen on the wire wins.
     */
    @Override
    public VRDriverEvent mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    eventType = input.readUInt32();
                    break;
                }
                case 16: {
                    trackedDeviceIndex = input.readUInt32();
                    break;
                }
                // Tag 26 is field 3 with wire type 2 (3 × 8 + 2). A payload passed to setDebugFlag
                // earlier is the object merged into here.
                case 26: {
                    if (argsCase_ != 3) {
                        args_ = new VRDebugFlag();
                    }
                    input.readMessage((MessageNano) args_);
                    argsCase_ = 3;
                    break;
                }
                case 34: {
                    if (argsCase_ != 4) {
                        args_ = new Uint64Data();
                    }
                    input.readMessage((MessageNano) args_);
                    argsCase_ = 4;
                    break;
                }
                case 42: {
                    if (argsCase_ != 5) {
                        args_ = new VREvent_TrackingMode();
                    }
                    input.readMessage((MessageNano) args_);
                    argsCase_ = 5;
                    break;
                }
                case 50: {
                    if (argsCase_ != 6) {
                        args_ = new ControllerRoleMetadata();
                    }
                    input.readMessage((MessageNano) args_);
                    argsCase_ = 6;
                    break;
                }
                case 58: {
                    if (argsCase_ != 7) {
                        args_ = new HapticPulse();
                    }
                    input.readMessage((MessageNano) args_);
                    argsCase_ = 7;
                    break;
                }
            }
        }
    }

    /**
     * Parses a whole byte array into a fresh instance, and a malformed array surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static VRDriverEvent parseFrom(
            byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new VRDriverEvent(), data);
    }

    /**
     * Parses from an existing input buffer into a fresh instance, so no earlier payload or field
     * value carries over.
     */
    public static VRDriverEvent parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        return new VRDriverEvent().mergeFrom(input);
    }
}
