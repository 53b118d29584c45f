/*
 * Describes lens distortion as a protobuf nano message: two float scales (fields 1-2), four
 * repeated float coefficient lists (fields 3-6) and two mesh strings (fields 7-8). clear sets
 * scalars to 0, lists to the library's shared empty float array and strings to empty. writeTo
 * emits each list element as its own tagged fixed32 value, and computeSerializedSize charges five
 * bytes per element to match. mergeFrom accepts each list both as repeated single values and in
 * packed form, appending to whatever the list already holds.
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
 * Lens distortion of a display, fields 1-8.
 */
public final class DistortionConfigure extends MessageNano {
    public float distanceScaleX;
    public float distanceScaleY;
    public float[] polynomialCoeffsRed;
    public float[] polynomialCoeffsGreen;
    public float[] polynomialCoeffsBlue;
    public float[] lensPolynomialCoeffs;
    public String leftEyeMesh;
    public String rightEyeMesh;

    public DistortionConfigure() {
        clear();
    }

    public DistortionConfigure clear() {
        this.distanceScaleX = 0.0f;
        this.distanceScaleY = 0.0f;
        // The shared empty array is never written into, since mergeFrom builds a new array rather
        // than filling the old one.
        this.polynomialCoeffsRed = WireFormatNano.EMPTY_FLOAT_ARRAY;
        this.polynomialCoeffsGreen = WireFormatNano.EMPTY_FLOAT_ARRAY;
        this.polynomialCoeffsBlue = WireFormatNano.EMPTY_FLOAT_ARRAY;
        this.lensPolynomialCoeffs = WireFormatNano.EMPTY_FLOAT_ARRAY;
        this.leftEyeMesh = "";
        this.rightEyeMesh = "";
        // Marks the cached size stale; clear may be called on a used message, and a size left from
        // earlier contents would no longer match.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Compares raw bit patterns, so -0.0f (bits 0x80000000) counts as set and is written,
        // whereas a plain != 0.0f test would treat it as zero and drop it.
        if (Float.floatToIntBits(this.distanceScaleX) != Float.floatToIntBits(0.0f)) {
            output.writeFloat(1, this.distanceScaleX);
        }
        if (Float.floatToIntBits(this.distanceScaleY) != Float.floatToIntBits(0.0f)) {
            output.writeFloat(2, this.distanceScaleY);
        }
        // Each coefficient is written as a separate field-3 fixed32 entry, not packed; an empty
        // array writes nothing.
        if (this.polynomialCoeffsRed != null) {
            for (float element : this.polynomialCoeffsRed) {
                output.writeFloat(3, element);
            }
        }
        if (this.polynomialCoeffsGreen != null) {
            for (float element : this.polynomialCoeffsGreen) {
                output.writeFloat(4, element);
            }
        }
        if (this.polynomialCoeffsBlue != null) {
            for (float element : this.polynomialCoeffsBlue) {
                output.writeFloat(5, element);
            }
        }
        if (this.lensPolynomialCoeffs != null) {
            for (float element : this.lensPolynomialCoeffs) {
                output.writeFloat(6, element);
            }
        }
        // Mesh strings are emitted only when non-empty; writing and sizing use the same test, so
        // the cached size matches the output.
        if (!this.leftEyeMesh.equals("")) {
            output.writeString(7, this.leftEyeMesh);
        }
        if (!this.rightEyeMesh.equals("")) {
            output.writeString(8, this.rightEyeMesh);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (Float.floatToIntBits(this.distanceScaleX) != Float.floatToIntBits(0.0f)) {
            size += CodedOutputByteBufferNano.computeFloatSize(1, this.distanceScaleX);
        }
        if (Float.floatToIntBits(this.distanceScaleY) != Float.floatToIntBits(0.0f)) {
            size += CodedOutputByteBufferNano.computeFloatSize(2, this.distanceScaleY);
        }
        // Each unpacked float costs one tag byte plus four value bytes, so three red coefficients
        // add 3 * 5 = 15 bytes. The single tag byte holds for fields 3 to 6, whose tags are all
        // below 128.
        if (this.polynomialCoeffsRed != null && this.polynomialCoeffsRed.length > 0) {
            size += this.polynomialCoeffsRed.length * (4 + 1);
        }
        if (this.polynomialCoeffsGreen != null && this.polynomialCoeffsGreen.length > 0) {
            size += this.polynomialCoeffsGreen.length * (4 + 1);
        }
        if (this.polynomialCoeffsBlue != null && this.polynomialCoeffsBlue.length > 0) {
            size += this.polynomialCoeffsBlue.length * (4 + 1);
        }
        if (this.lensPolynomialCoeffs != null && this.lensPolynomialCoeffs.length > 0) {
            size += this.lensPolynomialCoeffs.length * (4 + 1);
        }
        if (!this.leftEyeMesh.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.leftEyeMesh);
        }
        if (!this.rightEyeMesh.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.rightEyeMesh);
        }
        return size;
    }

    @Override
    public DistortionConfigure mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Floats use wire type 5 (fixed32): field 1 gives 1<<3|5 = 13 and field 2 gives
                // 21.
                case 13:
                    this.distanceScaleX = input.readFloat();
                    break;
                case 21:
                    this.distanceScaleY = input.readFloat();
                    break;
                // Unpacked red coefficients, tag 29 (field 3, wire type 5). The current tag has
                // already been read, so the library counts how many consecutive tag-29 entries
                // follow from here and returns with the input position unchanged; new values are
                // appended after any already held.
                case 29: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 29);
                    // A null list, possible only if a caller assigned null, counts as empty;
                    // otherwise existing values are copied first so repeated occurrences
                    // accumulate.
                    int i = this.polynomialCoeffsRed == null ? 0 : this.polynomialCoeffsRed.length;
                    float[] newArray = new float[i + length];
                    if (i != 0) {
                        System.arraycopy(this.polynomialCoeffsRed, 0, newArray, 0, i);
                    }
                    // Reads each value and then consumes the next repeated tag. The last value is
                    // read outside the loop because the tag after it belongs to whatever field
                    // comes next and must be left for the outer loop. With two held values and
                    // three incoming, newArray has 5 slots: the loop fills indexes 2 and 3 with a
                    // tag read after each, and index 4 is read alone.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readFloat();
                        input.readTag();
                    }
                    newArray[i] = input.readFloat();
                    this.polynomialCoeffsRed = newArray;
                    break;
                }
                // Packed red coefficients, tag 26 (field 3, wire type 2): a varint byte length
                // followed by raw floats, read under a limit pushed for that length.
                case 26: {
                    int limit = input.pushLimit(input.readRawVarint32());
                    int count = input.getPosition();
                    int i = this.polynomialCoeffsRed == null ? 0 : this.polynomialCoeffsRed.length;
                    float[] newArray = new float[i + (limit - count) / 4];
                    if (i != 0) {
                        System.arraycopy(this.polynomialCoeffsRed, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readFloat();
                    }
                    this.polynomialCoeffsRed = newArray;
                    // Restores the limit that was in force before this packed run, so the
                    // remaining fields of the message can be read.
                    input.popLimit(limit);
                    break;
                }
                // Green (field 4), blue (field 5) and lens (field 6) coefficients repeat the red
                // handling, with unpacked tags 37, 45 and 53 and packed tags 34, 42 and 50.
                case 37: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 37);
                    int i = this.polynomialCoeffsGreen == null ? 0 : this.polynomialCoeffsGreen.length;
                    float[] newArray = new float[i + length];
                    if (i != 0) {
                        System.arraycopy(this.polynomialCoeffsGreen, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readFloat();
                        input.readTag();
                    }
                    newArray[i] = input.readFloat();
                    this.polynomialCoeffsGreen = newArray;
                    break;
                }
                case 34: {
                    int limit = input.pushLimit(input.readRawVarint32());
                    int count = input.getPosition();
                    int i = this.polynomialCoeffsGreen == null ? 0 : this.polynomialCoeffsGreen.length;
                    float[] newArray = new float[i + (limit - count) / 4];
                    if (i != 0) {
                        System.arraycopy(this.polynomialCoeffsGreen, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readFloat();
                    }
                    this.polynomialCoeffsGreen = newArray;
                    input.popLimit(limit);
                    break;
                }
                case 45: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 45);
                    int i = this.polynomialCoeffsBlue == null ? 0 : this.polynomialCoeffsBlue.length;
                    float[] newArray = new float[i + length];
                    if (i != 0) {
                        System.arraycopy(this.polynomialCoeffsBlue, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readFloat();
                        input.readTag();
                    }
                    newArray[i] = input.readFloat();
                    this.polynomialCoeffsBlue = newArray;
                    break;
                }
                case 42: {
                    int limit = input.pushLimit(input.readRawVarint32());
                    int count = input.getPosition();
                    int i = this.polynomialCoeffsBlue == null ? 0 : this.polynomialCoeffsBlue.length;
                    float[] newArray = new float[i + (limit - count) / 4];
                    if (i != 0) {
                        System.arraycopy(this.polynomialCoeffsBlue, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readFloat();
                    }
                    this.polynomialCoeffsBlue = newArray;
                    input.popLimit(limit);
                    break;
                }
                case 53: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 53);
                    int i = this.lensPolynomialCoeffs == null ? 0 : this.lensPolynomialCoeffs.length;
                    float[] newArray = new float[i + length];
                    if (i != 0) {
                        System.arraycopy(this.lensPolynomialCoeffs, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readFloat();
                        input.readTag();
                    }
                    newArray[i] = input.readFloat();
                    this.lensPolynomialCoeffs = newArray;
                    break;
                }
                case 50: {
                    int limit = input.pushLimit(input.readRawVarint32());
                    int count = input.getPosition();
                    int i = this.lensPolynomialCoeffs == null ? 0 : this.lensPolynomialCoeffs.length;
                    float[] newArray = new float[i + (limit - count) / 4];
                    if (i != 0) {
                        System.arraycopy(this.lensPolynomialCoeffs, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readFloat();
                    }
                    this.lensPolynomialCoeffs = newArray;
                    input.popLimit(limit);
                    break;
                }
                // Mesh strings are length-delimited: field 7 is tag 58 and field 8 is tag 66.
                case 58:
                    this.leftEyeMesh = input.readString();
                    break;
                case 66:
                    this.rightEyeMesh = input.readString();
                    break;
                // Unmatched tags are skipped by wire type; an end-group tag makes the skip return
                // false and ends the parse.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Parses a whole byte array into a fresh message; missing fields keep the defaults set by
     * clear.
     */
    public static DistortionConfigure parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DistortionConfigure(), data);
    }

    public static DistortionConfigure parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new DistortionConfigure().mergeFrom(input);
    }
}
