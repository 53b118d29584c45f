/*
 * Protobuf nano message carrying one int32 error type in field 1, written as a varint and left out
 * when zero. writeTo and computeSerializedSize share that zero test, so the computed size always
 * matches the bytes written. mergeFrom keeps the last value seen under tag 8 and skips any other
 * field.
 */
package com.htc.vr.core.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Event data: a device error type, field 1.
 */
public final class VREvent_DeviceError extends MessageNano {
    public int errorType;

    public VREvent_DeviceError() {
        clear();
    }

    public VREvent_DeviceError clear() {
        // Zero is the default, so a cleared message serializes to no bytes.
        this.errorType = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.errorType != 0) {
            output.writeInt32(1, this.errorType);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.errorType != 0) {
            // int32 varints take 1 to 5 bytes for non-negative values but 10 for negatives, which
            // are sign-extended; for example, 3 costs one tag byte plus one value byte.
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.errorType);
        }
        return size;
    }

    @Override
    public VREvent_DeviceError mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 with the varint wire type.
                case 8:
                    this.errorType = input.readInt32();
                    break;
                default:
                    // Any other field is skipped and lost; an end-group tag ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static VREvent_DeviceError parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new VREvent_DeviceError(), data);
    }

    public static VREvent_DeviceError parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new VREvent_DeviceError().mergeFrom(input);
    }
}
