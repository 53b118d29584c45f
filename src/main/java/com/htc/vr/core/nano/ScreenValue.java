/*
 * Describes a display as a nano protobuf message: pixel width and height as ints, and physical
 * width, physical height, refresh rate and vsync time offset as floats. Each field is written only
 * when it differs from zero, and computeSerializedSize applies the same tests so that the declared
 * length matches the bytes written. mergeFrom overwrites only the fields present in its input. The
 * parseFrom helpers parse into a freshly cleared instance, so any field that is absent reads back
 * as 0.
 */
package com.htc.vr.core.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ScreenValue extends
        MessageNano {

    /**
     * Created at most once under the library lock; volatile publishes the finished array to other
     * threads.
     */
    private static volatile ScreenValue[] _emptyArray;
    /**
     * Double-checked locking: the unlocked check avoids the lock after the first call, and the
     * locked check stops a second allocation.
     */
    public static ScreenValue[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ScreenValue[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional int32 width = 1;
    public int width;

    // optional int32 height = 2;
    public int height;

    // optional float physicalWidth = 3;
    public float physicalWidth;

    // optional float physicalHeight = 4;
    public float physicalHeight;

    // optional float refreshRate = 5;
    public float refreshRate;

    // optional float vsyncTimeOffset = 6;
    public float vsyncTimeOffset;

    public ScreenValue() {
        clear();
    }

    /**
     * Returns this so a reused instance can be reset and refilled in one chain; mergeFrom by
     * itself leaves old values in place.
     */
    public ScreenValue clear() {
        width = 0;
        height = 0;
        physicalWidth = 0F;
        physicalHeight = 0F;
        refreshRate = 0F;
        vsyncTimeOffset = 0F;
        // -1 marks the size as unknown, so the next size query recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // For example, width 1920 with height 0 writes only field 1; height is omitted and parses
        // back as 0.
        if (this.width != 0) {
            output.writeInt32(1, this.width);
        }
        if (this.height != 0) {
            output.writeInt32(2, this.height);
        }
        // The bit-pattern test skips only +0.0F; -0.0F has different bits and is written.
        if (Float.floatToIntBits(this.physicalWidth)
                != Float.floatToIntBits(0F)) {
            output.writeFloat(3, this.physicalWidth);
        }
        if (Float.floatToIntBits(this.physicalHeight)
                != Float.floatToIntBits(0F)) {
            output.writeFloat(4, this.physicalHeight);
        }
        if (Float.floatToIntBits(this.refreshRate)
                != Float.floatToIntBits(0F)) {
            output.writeFloat(5, this.refreshRate);
        }
        if (Float.floatToIntBits(this.vsyncTimeOffset)
                != Float.floatToIntBits(0F)) {
            output.writeFloat(6, this.vsyncTimeOffset);
        }
        super.writeTo(output);
    }

    /**
     * The skip conditions must stay identical to writeTo, field for field.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.width != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(1, this.width);
        }
        if (this.height != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(2, this.height);
        }
        if (Float.floatToIntBits(this.physicalWidth)
                != Float.floatToIntBits(0F)) {
            size += CodedOutputByteBufferNano
                    .computeFloatSize(3, this.physicalWidth);
        }
        if (Float.floatToIntBits(this.physicalHeight)
                != Float.floatToIntBits(0F)) {
            size += CodedOutputByteBufferNano
                    .computeFloatSize(4, this.physicalHeight);
        }
        if (Float.floatToIntBits(this.refreshRate)
                != Float.floatToIntBits(0F)) {
            size += CodedOutputByteBufferNano
                    .computeFloatSize(5, this.refreshRate);
        }
        if (Float.floatToIntBits(this.vsyncTimeOffset)
                != Float.floatToIntBits(0F)) {
            size += CodedOutputByteBufferNano
                    .computeFloatSize(6, this.vsyncTimeOffset);
        }
        return size;
    }

    /**
     * Loops until tag 0 at the end of input, handing each tag to its field; a repeated field keeps
     * its last value.
     */
    @Override
    public ScreenValue mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped and not kept; a false return ends parsing with
                    // the fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    this.width = input.readInt32();
                    break;
                }
                case 16: {
                    this.height = input.readInt32();
                    break;
                }
                // Tags 29, 37, 45 and 53 are fields 3 to 6 with wire type 5 (fixed 32-bit). For
                // example, 3*8+5 = 29, so each of these reads four bytes.
                case 29: {
                    this.physicalWidth = input.readFloat();
                    break;
                }
                case 37: {
                    this.physicalHeight = input.readFloat();
                    break;
                }
                case 45: {
                    this.refreshRate = input.readFloat();
                    break;
                }
                case 53: {
                    this.vsyncTimeOffset = input.readFloat();
                    break;
                }
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException on malformed bytes instead of returning a partial
     * object.
     */
    public static ScreenValue parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ScreenValue(), data);
    }

    public static ScreenValue parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        return new ScreenValue().mergeFrom(input);
    }
}
