/*
 * Holds one rendering configuration as a protocol buffer message built on the protobuf nano
 * library, with seventeen public fields that callers read and set directly. clear() gives every
 * field its zero value. writeTo and computeSerializedSize walk the fields in field-number order
 * and skip any field still at that zero value. mergeFrom reads tagged fields from a stream and
 * overwrites only the fields it finds. The two parseFrom helpers start from a fresh, cleared
 * instance, so fields absent from the input keep their defaults. Field 17 nests a PointF message
 * and is the only field that can be null.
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
 * Extends MessageNano, which owns the cachedSize field that clear() sets to -1.
 */
public final class RenderConfigure extends
        MessageNano {

    /**
     * The shared zero-length array is created at most once; volatile makes a thread that sees a
     * non-null reference also see the finished array.
     */
    private static volatile RenderConfigure[] _emptyArray;
    /**
     * Returns the same empty array on every call, so callers need not allocate a new one.
     */
    public static RenderConfigure[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            // The lock is the one the nano library shares across its messages. The second null
            // check inside it stops two threads that both saw null from each creating an array.
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new RenderConfigure[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional bool directModeEnable = 1;
    public boolean directModeEnable;

    // optional int32 directDisplayIndex = 2;
    public int directDisplayIndex;

    // optional bool directHighPriorityEnable = 3;
    public boolean directHighPriorityEnable;

    // optional int32 numBuffers = 4;
    public int numBuffers;

    // optional bool verticalSyncEnable = 5;
    public boolean verticalSyncEnable;

    // optional bool verticalSyncBlockRenderingEnable = 6;
    public boolean verticalSyncBlockRenderingEnable;

    // optional float renderOversampleFactor = 7;
    public float renderOversampleFactor;

    // optional float renderOverfillFactor = 8;
    public float renderOverfillFactor;

    // optional int32 displayBitsPerColor = 9;
    public int displayBitsPerColor;

    // optional bool timewarpEnable = 10;
    public boolean timewarpEnable;

    // optional bool timewarpAsynchronous = 11;
    public boolean timewarpAsynchronous;

    // optional int32 timewarpMaxMsBeforeVsync = 12;
    public int timewarpMaxMsBeforeVsync;

    // optional int32 posePredictMs = 13;
    public int posePredictMs;

    // optional int32 atwPredictMs = 14;
    public int atwPredictMs;

    // optional float displaySkewFactor = 15;
    public float displaySkewFactor;

    // optional float displaySquashFactor = 16;
    public float displaySquashFactor;

    // optional PointF boundaryBlurRadius = 17;
    public PointF boundaryBlurRadius;

    /**
     * Delegates to clear(), so a new instance starts with every field at its default and no cached
     * size.
     */
    public RenderConfigure() {
        clear();
    }

    /**
     * Resets all fields in place and returns this so calls can be chained, as in
     * msg.clear().mergeFrom(input) to reuse an instance; mergeFrom on its own does not reset
     * anything.
     */
    public RenderConfigure clear() {
        directModeEnable = false;
        directDisplayIndex = 0;
        directHighPriorityEnable = false;
        numBuffers = 0;
        verticalSyncEnable = false;
        verticalSyncBlockRenderingEnable = false;
        renderOversampleFactor = 0F;
        renderOverfillFactor = 0F;
        displayBitsPerColor = 0;
        timewarpEnable = false;
        timewarpAsynchronous = false;
        timewarpMaxMsBeforeVsync = 0;
        posePredictMs = 0;
        atwPredictMs = 0;
        displaySkewFactor = 0F;
        displaySquashFactor = 0F;
        // The nested message is dropped rather than cleared, so writeTo omits field 17 until a
        // PointF is set or parsed again.
        boundaryBlurRadius = null;
        // -1 marks the size as not computed, so the next size query calls computeSerializedSize.
        cachedSize = -1;
        return this;
    }

    /**
     * Emits each field only when it differs from its default, so an all-default message writes
     * nothing of its own. computeSerializedSize must use exactly these conditions, or the declared
     * length will not match the bytes written.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (this.directModeEnable != false) {
            output.writeBool(1, this.directModeEnable);
        }
        // A negative int32 is written as a ten-byte varint under the protobuf encoding, for
        // example directDisplayIndex = -1.
        if (this.directDisplayIndex != 0) {
            output.writeInt32(2, this.directDisplayIndex);
        }
        if (this.directHighPriorityEnable != false) {
            output.writeBool(3, this.directHighPriorityEnable);
        }
        if (this.numBuffers != 0) {
            output.writeInt32(4, this.numBuffers);
        }
        if (this.verticalSyncEnable != false) {
            output.writeBool(5, this.verticalSyncEnable);
        }
        if (this.verticalSyncBlockRenderingEnable != false) {
            output.writeBool(6, this.verticalSyncBlockRenderingEnable);
        }
        // Comparing bit patterns instead of values means -0.0F, which == 0F, has different bits
        // and is still written; only +0.0F is skipped.
        if (Float.floatToIntBits(this.renderOversampleFactor)
                != Float.floatToIntBits(0F)) {
            output.writeFloat(7, this.renderOversampleFactor);
        }
        if (Float.floatToIntBits(this.renderOverfillFactor)
                != Float.floatToIntBits(0F)) {
            output.writeFloat(8, this.renderOverfillFactor);
        }
        if (this.displayBitsPerColor != 0) {
            output.writeInt32(9, this.displayBitsPerColor);
        }
        if (this.timewarpEnable != false) {
            output.writeBool(10, this.timewarpEnable);
        }
        if (this.timewarpAsynchronous != false) {
            output.writeBool(11, this.timewarpAsynchronous);
        }
        if (this.timewarpMaxMsBeforeVsync != 0) {
            output.writeInt32(12, this.timewarpMaxMsBeforeVsync);
        }
        if (this.posePredictMs != 0) {
            output.writeInt32(13, this.posePredictMs);
        }
        if (this.atwPredictMs != 0) {
            output.writeInt32(14, this.atwPredictMs);
        }
        if (Float.floatToIntBits(this.displaySkewFactor)
                != Float.floatToIntBits(0F)) {
            output.writeFloat(15, this.displaySkewFactor);
        }
        if (Float.floatToIntBits(this.displaySquashFactor)
                != Float.floatToIntBits(0F)) {
            output.writeFloat(16, this.displaySquashFactor);
        }
        // A non-null PointF is written even when all of its own fields are default, producing
        // field 17 with a zero length.
        if (this.boundaryBlurRadius != null) {
            output.writeMessage(17, this.boundaryBlurRadius);
        }
        // Adds whatever the base class writes after the known fields.
        super.writeTo(output);
    }

    /**
     * Mirrors writeTo field by field with the same skip conditions, so a change to one method
     * needs the same change in the other.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.directModeEnable != false) {
            size += CodedOutputByteBufferNano
                    .computeBoolSize(1, this.directModeEnable);
        }
        if (this.directDisplayIndex != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(2, this.directDisplayIndex);
        }
        if (this.directHighPriorityEnable != false) {
            size += CodedOutputByteBufferNano
                    .computeBoolSize(3, this.directHighPriorityEnable);
        }
        if (this.numBuffers != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(4, this.numBuffers);
        }
        if (this.verticalSyncEnable != false) {
            size += CodedOutputByteBufferNano
                    .computeBoolSize(5, this.verticalSyncEnable);
        }
        if (this.verticalSyncBlockRenderingEnable != false) {
            size += CodedOutputByteBufferNano
                    .computeBoolSize(6, this.verticalSyncBlockRenderingEnable);
        }
        if (Float.floatToIntBits(this.renderOversampleFactor)
                != Float.floatToIntBits(0F)) {
            size += CodedOutputByteBufferNano
                    .computeFloatSize(7, this.renderOversampleFactor);
        }
        if (Float.floatToIntBits(this.renderOverfillFactor)
                != Float.floatToIntBits(0F)) {
            size += CodedOutputByteBufferNano
                    .computeFloatSize(8, this.renderOverfillFactor);
        }
        if (this.displayBitsPerColor != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(9, this.displayBitsPerColor);
        }
        if (this.timewarpEnable != false) {
            size += CodedOutputByteBufferNano
                    .computeBoolSize(10, this.timewarpEnable);
        }
        if (this.timewarpAsynchronous != false) {
            size += CodedOutputByteBufferNano
                    .computeBoolSize(11, this.timewarpAsynchronous);
        }
        if (this.timewarpMaxMsBeforeVsync != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(12, this.timewarpMaxMsBeforeVsync);
        }
        if (this.posePredictMs != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(13, this.posePredictMs);
        }
        if (this.atwPredictMs != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(14, this.atwPredictMs);
        }
        if (Float.floatToIntBits(this.displaySkewFactor)
                != Float.floatToIntBits(0F)) {
            size += CodedOutputByteBufferNano
                    .computeFloatSize(15, this.displaySkewFactor);
        }
        if (Float.floatToIntBits(this.displaySquashFactor)
                != Float.floatToIntBits(0F)) {
            size += CodedOutputByteBufferNano
                    .computeFloatSize(16, this.displaySquashFactor);
        }
        if (this.boundaryBlurRadius != null) {
            // Counts the tag, the length prefix and the nested message's own serialized size.
            size += CodedOutputByteBufferNano
                    .computeMessageSize(17, this.boundaryBlurRadius);
        }
        return size;
    }

    /**
     * Reads tags until the input returns 0 at its end. Each tag is (field number << 3) | wire
     * type, so field 1 as a varint is 1*8+0 = 8. If a field appears twice, its last value wins;
     * fields that are not present keep their current values.
     */
    @Override
    public RenderConfigure mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown tags are skipped through the library and not stored. A false return
                    // stops parsing and returns the fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    this.directModeEnable = input.readBool();
                    break;
                }
                case 16: {
                    this.directDisplayIndex = input.readInt32();
                    break;
                }
                case 24: {
                    this.directHighPriorityEnable = input.readBool();
                    break;
                }
                case 32: {
                    this.numBuffers = input.readInt32();
                    break;
                }
                case 40: {
                    this.verticalSyncEnable = input.readBool();
                    break;
                }
                case 48: {
                    this.verticalSyncBlockRenderingEnable = input.readBool();
                    break;
                }
                // Tag 61 is field 7 with wire type 5 (fixed 32-bit), 7*8+5, so readFloat takes
                // exactly four bytes.
                case 61: {
                    this.renderOversampleFactor = input.readFloat();
                    break;
                }
                case 69: {
                    this.renderOverfillFactor = input.readFloat();
                    break;
                }
                case 72: {
                    this.displayBitsPerColor = input.readInt32();
                    break;
                }
                case 80: {
                    this.timewarpEnable = input.readBool();
                    break;
                }
                case 88: {
                    this.timewarpAsynchronous = input.readBool();
                    break;
                }
                case 96: {
                    this.timewarpMaxMsBeforeVsync = input.readInt32();
                    break;
                }
                case 104: {
                    this.posePredictMs = input.readInt32();
                    break;
                }
                case 112: {
                    this.atwPredictMs = input.readInt32();
                    break;
                }
                // Field 15 gives 15*8+5 = 125; field 16 gives 16*8+5 = 133, which is above 127 and
                // therefore a two-byte varint tag.
                case 125: {
                    this.displaySkewFactor = input.readFloat();
                    break;
                }
                case 133: {
                    this.displaySquashFactor = input.readFloat();
                    break;
                }
                // Tag 138 is field 17 with wire type 2 (length-delimited), 17*8+2. An existing
                // PointF is reused, so a second occurrence of field 17 merges into it instead of
                // replacing it.
                case 138: {
                    if (this.boundaryBlurRadius == null) {
                        this.boundaryBlurRadius = new PointF();
                    }
                    input.readMessage(this.boundaryBlurRadius);
                    break;
                }
            }
        }
    }

    /**
     * Parses a whole byte array into a new instance; malformed data throws
     * InvalidProtocolBufferNanoException instead of returning a partial message.
     */
    public static RenderConfigure parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RenderConfigure(), data);
    }

    /**
     * Reads until the stream yields tag 0, so any further bytes in the stream are parsed as fields
     * of this message.
     */
    public static RenderConfigure parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        return new RenderConfigure().mergeFrom(input);
    }
}
