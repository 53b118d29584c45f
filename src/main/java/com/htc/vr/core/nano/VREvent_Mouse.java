/*
 * Protobuf nano message with no declared fields: it writes no bytes, its size is the base size,
 * and parsing discards all it reads. clear only invalidates the cached size, and both parseFrom
 * paths build a new instance and read it to the end.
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
 * Event data of a mouse event; it carries no field.
 */
public final class VREvent_Mouse extends MessageNano {

    public VREvent_Mouse() {
        clear();
    }

    public VREvent_Mouse clear() {
        // No fields exist, so only the cached size needs resetting.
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
    public VREvent_Mouse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    // Each field read is skipped and not kept; an end-group tag stops the loop.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static VREvent_Mouse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new VREvent_Mouse(), data);
    }

    public static VREvent_Mouse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new VREvent_Mouse().mergeFrom(input);
    }
}
