/*
 * Holds tracking capability flags and a tracking model type as a nano protobuf message: four
 * booleans and one int. Each field is serialized only when it is true or non-zero, and
 * computeSerializedSize applies the same tests so that the declared size matches what writeTo
 * emits. mergeFrom reads the tags of fields 1 to 5, skips unknown ones, and leaves fields that are
 * absent at their current values. The parseFrom helpers parse into a cleared instance, so absent
 * flags read as false.
 */
package com.htc.vr.core.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class TrackedConfigure extends
        MessageNano {

    private static volatile TrackedConfigure[] _emptyArray;
    /**
     * Returns one lazily created, shared zero-length array, guarded by the nano library lock and a
     * second null check.
     */
    public static TrackedConfigure[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new TrackedConfigure[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional bool containsRecenter = 1;
    public boolean containsRecenter;

    // optional bool contains6Dof = 2;
    public boolean contains6Dof;

    // optional int32 trackingModelType = 3;
    public int trackingModelType;

    // optional bool supportedPositionPrediction = 4;
    public boolean supportedPositionPrediction;

    // optional bool supportedRotationPrediction = 5;
    public boolean supportedRotationPrediction;

    public TrackedConfigure() {
        clear();
    }

    /**
     * Resets every field to false or 0 and returns this for chaining. Reusing an instance needs
     * this call before mergeFrom, which does not reset anything.
     */
    public TrackedConfigure clear() {
        containsRecenter = false;
        contains6Dof = false;
        trackingModelType = 0;
        supportedPositionPrediction = false;
        supportedRotationPrediction = false;
        // -1 marks the cached size as unknown, so it is recomputed on the next query.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // A message whose flags are all false and whose trackingModelType is 0 writes nothing of
        // its own.
        if (this.containsRecenter != false) {
            output.writeBool(1, this.containsRecenter);
        }
        if (this.contains6Dof != false) {
            output.writeBool(2, this.contains6Dof);
        }
        // A negative trackingModelType is written as a ten-byte varint under the protobuf int32
        // encoding.
        if (this.trackingModelType != 0) {
            output.writeInt32(3, this.trackingModelType);
        }
        if (this.supportedPositionPrediction != false) {
            output.writeBool(4, this.supportedPositionPrediction);
        }
        if (this.supportedRotationPrediction != false) {
            output.writeBool(5, this.supportedRotationPrediction);
        }
        super.writeTo(output);
    }

    /**
     * Must keep the same per-field conditions as writeTo, or the length prefix of an enclosing
     * message will be wrong.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.containsRecenter != false) {
            size += CodedOutputByteBufferNano
                    .computeBoolSize(1, this.containsRecenter);
        }
        if (this.contains6Dof != false) {
            size += CodedOutputByteBufferNano
                    .computeBoolSize(2, this.contains6Dof);
        }
        if (this.trackingModelType != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(3, this.trackingModelType);
        }
        if (this.supportedPositionPrediction != false) {
            size += CodedOutputByteBufferNano
                    .computeBoolSize(4, this.supportedPositionPrediction);
        }
        if (this.supportedRotationPrediction != false) {
            size += CodedOutputByteBufferNano
                    .computeBoolSize(5, this.supportedRotationPrediction);
        }
        return size;
    }

    @Override
    public TrackedConfigure mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        // Tags 8, 16, 24, 32 and 40 are fields 1 to 5 with wire type 0 (varint), for example 3*8+0
        // = 24 for trackingModelType. The loop ends when the input yields tag 0.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown tags are skipped and not kept; a false return ends parsing early.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    this.containsRecenter = input.readBool();
                    break;
                }
                case 16: {
                    this.contains6Dof = input.readBool();
                    break;
                }
                case 24: {
                    this.trackingModelType = input.readInt32();
                    break;
                }
                case 32: {
                    this.supportedPositionPrediction = input.readBool();
                    break;
                }
                case 40: {
                    this.supportedRotationPrediction = input.readBool();
                    break;
                }
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException on malformed bytes.
     */
    public static TrackedConfigure parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new TrackedConfigure(), data);
    }

    /**
     * Parses until the stream yields tag 0, so any further bytes in the stream are treated as
     * fields of this message.
     */
    public static TrackedConfigure parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        return new TrackedConfigure().mergeFrom(input);
    }
}
