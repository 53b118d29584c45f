/*
 * Carries a connection flag, two integer values and an optional nested DeviceConfigure message,
 * and serializes them in the nano protocol buffer format under field numbers 3, 4, 5 and 10.
 * writeTo and computeSerializedSize skip fields at their defaults (false, 0, null), and the two
 * must agree field by field because the size becomes the length prefix when this message is
 * nested. mergeFrom reads the fields back and skips unknown tags, and the parseFrom helpers apply
 * it to a fresh instance.
 */
package com.htc.vr.core.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class VRDeviceState extends
        MessageNano {

    private static volatile VRDeviceState[] _emptyArray;

    /**
     * Returns the same lazily created zero-length array on every call, using a null check both
     * before and inside the shared lock.
     */
    public static VRDeviceState[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new VRDeviceState[0];
                }
            }
        }
        return _emptyArray;
    }

    public boolean connected;

    public int activeLevel;

    /**
     * Written as uint32, so a negative int is sent as its unsigned 32-bit value in 5 bytes; -1
     * goes out as 4294967295 and reads back as -1.
     */
    public int currentControllerRole;

    /**
     * Optional nested message; when it is null, field 10 is neither written nor counted.
     */
    public DeviceConfigure config;

    public VRDeviceState() {
        clear();
    }

    /**
     * Drops the config reference rather than clearing the object, and sets cachedSize to -1 so the
     * size is recomputed.
     */
    public VRDeviceState clear() {
        connected = false;
        activeLevel = 0;
        currentControllerRole = 0;
        config = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (connected != false) {
            output.writeBool(3, connected);
        }
        if (activeLevel != 0) {
            output.writeInt32(4, activeLevel);
        }
        if (currentControllerRole != 0) {
            output.writeUInt32(5, currentControllerRole);
        }
        if (config != null) {
            output.writeMessage(10, config);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (connected != false) {
            size += CodedOutputByteBufferNano
                    .computeBoolSize(3, connected);
        }
        if (activeLevel != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(4, activeLevel);
        }
        if (currentControllerRole != 0) {
            size += CodedOutputByteBufferNano
                    .computeUInt32Size(5, currentControllerRole);
        }
        // Counts the nested message's own size plus its tag and length prefix.
        if (config != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(10, config);
        }
        return size;
    }

    /**
     * Overwrites scalars with the last value read and leaves fields absent from the input
     * untouched.
     */
    @Override
    public VRDeviceState mergeFrom(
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
                case 24: {
                    connected = input.readBool();
                    break;
                }
                case 32: {
                    activeLevel = input.readInt32();
                    break;
                }
                case 40: {
                    currentControllerRole = input.readUInt32();
                    break;
                }
                // Tag 82 is field 10 with wire type 2 (10 × 8 + 2), a length-delimited nested
                // message. An existing config is reused, so repeated occurrences merge into one
                // object instead of replacing it, and a config the caller set before parsing is
                // modified in place.
                case 82: {
                    if (config == null) {
                        config = new DeviceConfigure();
                    }
                    input.readMessage(config);
                    break;
                }
            }
        }
    }

    public static VRDeviceState parseFrom(
            byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new VRDeviceState(), data);
    }

    public static VRDeviceState parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        return new VRDeviceState().mergeFrom(input);
    }
}
