/*
 * Protobuf nano message holding one repeated float field, number 1, exposed as a public array.
 * writeTo emits each value as its own fixed32 entry under tag 13, and computeSerializedSize has to
 * match that output byte for byte. mergeFrom appends to whatever the array already holds, and it
 * accepts both the one-entry-per-value form and the packed, length-delimited form. clear resets
 * the field to the library's empty array and marks the cached size as not computed.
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
 * A matrix as its values, field 1.
 */
public final class MatrixData extends MessageNano {
    /**
     * Starts as the library's empty float array; writeTo and computeSerializedSize also accept
     * null and then emit nothing.
     */
    public float[] data;

    public MatrixData() {
        clear();
    }

    public MatrixData clear() {
        this.data = WireFormatNano.EMPTY_FLOAT_ARRAY;
        // -1 tells the base class that the serialized size has not been computed for the current
        // contents.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.data != null) {
            for (float element : this.data) {
                output.writeFloat(1, element);
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.data != null && this.data.length > 0) {
            // Each value costs a one-byte tag (13) plus four fixed bytes, so a 16-value matrix
            // takes 16 × 5 = 80 bytes.
            size += this.data.length * (4 + 1);
        }
        return size;
    }

    @Override
    public MatrixData mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 13: {
                    // Counts how many consecutive tag-13 entries follow, this one included, so the
                    // array is grown only once; the input is rewound to where the first value
                    // begins.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 13);
                    int i = this.data == null ? 0 : this.data.length;
                    float[] newArray = new float[i + length];
                    if (i != 0) {
                        System.arraycopy(this.data, 0, newArray, 0, i);
                    }
                    // Reads all but the last value, consuming the tag in front of each following
                    // one; the last value is read after the loop so the tag after it is left for
                    // the outer readTag.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readFloat();
                        input.readTag();
                    }
                    newArray[i] = input.readFloat();
                    this.data = newArray;
                    break;
                }
                case 10: {
                    // Packed form: the length prefix bounds reading through pushLimit, which
                    // returns the previous limit, and popLimit restores that limit once the values
                    // are read.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int count = input.getPosition();
                    int i = this.data == null ? 0 : this.data.length;
                    float[] newArray = new float[i + (limit - count) / 4];
                    if (i != 0) {
                        System.arraycopy(this.data, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readFloat();
                    }
                    this.data = newArray;
                    input.popLimit(limit);
                    break;
                }
                default:
                    // Unknown fields are skipped, not kept; a false result, from an end-group tag,
                    // ends the message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static MatrixData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Parses a whole byte array into a fresh message; malformed input surfaces as
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new MatrixData(), data);
    }

    public static MatrixData parseFrom(CodedInputByteBufferNano input) throws IOException {
        // Reads from the stream's current position until tag 0, which readTag returns at the end
        // of the buffer or the current limit.
        return new MatrixData().mergeFrom(input);
    }
}
