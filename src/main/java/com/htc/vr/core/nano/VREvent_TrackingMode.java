/*
 * Protobuf nano message with a single int32 field 1 holding a mode value, encoded as a varint
 * under tag 8 and dropped from the output when zero. The same zero test gates both writeTo and
 * computeSerializedSize, so the two agree. mergeFrom lets the last occurrence of tag 8 win and
 * ignores other fields.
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
 * Event data: a tracking mode, field 1.
 */
public final class VREvent_TrackingMode extends MessageNano {
    public int trmode;

    public VREvent_TrackingMode() {
        clear();
    }

    public VREvent_TrackingMode clear() {
        // A cleared message has the default of zero and so writes nothing.
        this.trmode = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.trmode != 0) {
            output.writeInt32(1, this.trmode);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.trmode != 0) {
            // One tag byte plus the varint: 1 to 5 bytes for non-negative values, 10 for a
            // negative value.
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.trmode);
        }
        return size;
    }

    @Override
    public VREvent_TrackingMode mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 with the varint wire type.
                case 8:
                    this.trmode = input.readInt32();
                    break;
                default:
                    // Unknown fields are skipped and dropped; an end-group tag ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static VREvent_TrackingMode parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new VREvent_TrackingMode(), data);
    }

    public static VREvent_TrackingMode parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new VREvent_TrackingMode().mergeFrom(input);
    }
}
