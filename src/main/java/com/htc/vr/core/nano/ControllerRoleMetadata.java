/*
 * Carries two controller-role values, fields 1 and 2, as a protocol buffer message in the nano
 * wire format. writeTo and computeSerializedSize both omit zero values and must agree on the byte
 * count. mergeFrom keeps a value only if it equals one of three role constants from VRCORE; any
 * other number is read and discarded, and the field keeps its previous value. The parseFrom
 * helpers merge into a freshly cleared instance.
 */
package com.htc.vr.core.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ControllerRoleMetadata extends MessageNano {

    /**
     * A shared zero-length array, lazily created under the library lock. The field is volatile so
     * other threads see it fully built.
     */
    private static volatile ControllerRoleMetadata[] _emptyArray;
    public int controllerRole;
    public int defaultController;

    public static ControllerRoleMetadata[] emptyArray() {
        if (ControllerRoleMetadata._emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (ControllerRoleMetadata._emptyArray == null) {
                    ControllerRoleMetadata._emptyArray = new ControllerRoleMetadata[0];
                }
            }
        }
        return ControllerRoleMetadata._emptyArray;
    }

    public ControllerRoleMetadata() {
        this.clear();
    }

    public ControllerRoleMetadata clear() {
        this.controllerRole = 0;
        this.defaultController = 0;
        // -1 marks the cached serialized size as unknown, so the next size request computes it
        // again.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
        // Zero is the default and is not written. Writing does no role check, so any int a caller
        // sets is emitted as is.
        if (this.controllerRole != 0) {
            output.writeInt32(1, this.controllerRole);
        }
        if (this.defaultController != 0) {
            output.writeInt32(2, this.defaultController);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.controllerRole != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.controllerRole);
        }
        if (this.defaultController != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.defaultController);
        }
        return size;
    }

    @Override
    public ControllerRoleMetadata mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag of 0 means the input has ended. Tags 8 and 16 are varint fields 1 and 2.
            final int tag = input.readTag();
            switch (tag) {
                default: {
                    // An unknown field is skipped; an end-group tag makes parseUnknownField return
                    // false, which ends the message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    continue;
                }
                case 0: {
                    return this;
                }
                case 8: {
                    // The varint is consumed even when it is rejected, so the stream stays
                    // aligned. A value outside the three accepted constants leaves the earlier
                    // value in place, which is 0 after clear.
                    final int value = input.readInt32();
                    switch (value) {
                        case VRCORE.TrackedControllerRole_Invalid:
                        case VRCORE.TrackedControllerRole_LeftHand:
                        case VRCORE.TrackedControllerRole_RightHand: {
                            this.controllerRole = value;
                            continue;
                        }
                        default:
                            continue;
                    }
                }
                case 16: {
                    // Field 2 uses the same filter as field 1: an unaccepted value is dropped and
                    // the field is left unchanged.
                    final int value = input.readInt32();
                    switch (value) {
                        case VRCORE.TrackedControllerRole_Invalid:
                        case VRCORE.TrackedControllerRole_LeftHand:
                        case VRCORE.TrackedControllerRole_RightHand: {
                            this.defaultController = value;
                            continue;
                        }
                        default:
                            continue;
                    }
                }
            }
        }
    }

    public static ControllerRoleMetadata parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ControllerRoleMetadata(), data);
    }

    public static ControllerRoleMetadata parseFrom(final CodedInputByteBufferNano input) throws IOException {
        return new ControllerRoleMetadata().mergeFrom(input);
    }
}
