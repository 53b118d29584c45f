/*
 * Protobuf nano message with no fields of its own: it serializes to zero bytes, and parsing reads
 * through its input while discarding each field it finds. clear only resets the cached size, and
 * both parseFrom helpers return a fresh, empty instance once the input is consumed.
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
 * Event data of a gaze trigger event; it carries no field.
 */
public final class VREvent_GazeTriggerType extends MessageNano {

    public VREvent_GazeTriggerType() {
        clear();
    }

    public VREvent_GazeTriggerType clear() {
        // Marks the serialized size as not yet computed; there is no field state to reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        return size;
    }

    @Override
    public VREvent_GazeTriggerType mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    // Every tag lands here; fields are skipped rather than stored, and an
                    // end-group tag stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static VREvent_GazeTriggerType parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new VREvent_GazeTriggerType(), data);
    }

    public static VREvent_GazeTriggerType parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new VREvent_GazeTriggerType().mergeFrom(input);
    }
}
