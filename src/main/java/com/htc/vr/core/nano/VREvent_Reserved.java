/*
 * Protobuf nano message holding one int64 in field 1, written as a varint under tag 8 and omitted
 * when zero. writeTo and computeSerializedSize share the zero test, so the computed size matches
 * the output. mergeFrom keeps the last tag-8 value and skips any other field.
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
 * Event data: a reserved value, field 1.
 */
public final class VREvent_Reserved extends MessageNano {
    public long reserved0;

    public VREvent_Reserved() {
        clear();
    }

    public VREvent_Reserved clear() {
        // Zero is the omitted default; after clear the message encodes to no bytes.
        this.reserved0 = 0L;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.reserved0 != 0) {
            output.writeInt64(1, this.reserved0);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.reserved0 != 0) {
            // Varint length grows with magnitude, from 1 to 10 bytes, and a negative value always
            // takes 10; the tag adds one more byte.
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.reserved0);
        }
        return size;
    }

    @Override
    public VREvent_Reserved mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    // readInt64 reads the full varint, so values written by writeInt64 round-trip,
                    // negatives included.
                    this.reserved0 = input.readInt64();
                    break;
                default:
                    // Other fields are skipped; an end-group tag stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static VREvent_Reserved parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new VREvent_Reserved(), data);
    }

    public static VREvent_Reserved parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new VREvent_Reserved().mergeFrom(input);
    }
}
