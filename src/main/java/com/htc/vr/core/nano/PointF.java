/*
 * Protobuf nano message for a 2D point with float fields x (1) and y (2), both fixed32. A value
 * equal to +0.0f is left out of the output, and writeTo and computeSerializedSize apply the same
 * test so the computed size matches what is written. mergeFrom overwrites a field each time its
 * tag appears, so the last occurrence wins. emptyArray hands out one shared zero-length array,
 * created on first use.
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
 * A 2D point, fields 1-2.
 */
public final class PointF extends MessageNano {
    /**
     * volatile so a thread that sees the field non-null also sees the finished array.
     */
    private static volatile PointF[] _emptyArray;
    public float x;
    public float y;

    public static PointF[] emptyArray() {
        if (_emptyArray == null) {
            // The second check under the library-wide lock keeps two threads from each creating an
            // array.
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PointF[0];
                }
            }
        }
        return _emptyArray;
    }

    public PointF() {
        clear();
    }

    public PointF clear() {
        this.x = 0.0f;
        this.y = 0.0f;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Compares bit patterns rather than using ==, so -0.0f, which == treats as equal to 0.0f,
        // is still written and survives a round trip.
        if (Float.floatToIntBits(this.x) != Float.floatToIntBits(0.0f)) {
            output.writeFloat(1, this.x);
        }
        if (Float.floatToIntBits(this.y) != Float.floatToIntBits(0.0f)) {
            output.writeFloat(2, this.y);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (Float.floatToIntBits(this.x) != Float.floatToIntBits(0.0f)) {
            // Each present field adds a one-byte tag plus four bytes, so a point with both fields
            // set is 10 bytes.
            size += CodedOutputByteBufferNano.computeFloatSize(1, this.x);
        }
        if (Float.floatToIntBits(this.y) != Float.floatToIntBits(0.0f)) {
            size += CodedOutputByteBufferNano.computeFloatSize(2, this.y);
        }
        return size;
    }

    @Override
    public PointF mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // 13 is field 1 with the fixed32 wire type; 21 below is field 2.
                case 13:
                    this.x = input.readFloat();
                    break;
                case 21:
                    this.y = input.readFloat();
                    break;
                default:
                    // Unknown fields are discarded; an end-group tag stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static PointF parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PointF(), data);
    }

    public static PointF parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PointF().mergeFrom(input);
    }
}
