/*
 * Protobuf nano message with two float fields, ipdMeters (1) and gapBetweenPanels (2), both
 * fixed32. A field is written only when its bits differ from +0.0f, and computeSerializedSize
 * applies the same test so its total equals the bytes writeTo produces. mergeFrom assigns a field
 * whenever its tag arrives and skips unknown fields.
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
 * Event data: the interpupillary distance and the gap between panels, fields 1-2.
 */
public final class VREvent_Ipd extends MessageNano {
    public float ipdMeters;
    public float gapBetweenPanels;

    public VREvent_Ipd() {
        clear();
    }

    public VREvent_Ipd clear() {
        this.ipdMeters = 0.0f;
        this.gapBetweenPanels = 0.0f;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // -0.0f differs in bits from +0.0f and is therefore written; only positive zero counts as
        // absent.
        if (Float.floatToIntBits(this.ipdMeters) != Float.floatToIntBits(0.0f)) {
            output.writeFloat(1, this.ipdMeters);
        }
        if (Float.floatToIntBits(this.gapBetweenPanels) != Float.floatToIntBits(0.0f)) {
            output.writeFloat(2, this.gapBetweenPanels);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (Float.floatToIntBits(this.ipdMeters) != Float.floatToIntBits(0.0f)) {
            // Each present field adds 5 bytes, a one-byte tag and four bytes of float, so both set
            // gives 10.
            size += CodedOutputByteBufferNano.computeFloatSize(1, this.ipdMeters);
        }
        if (Float.floatToIntBits(this.gapBetweenPanels) != Float.floatToIntBits(0.0f)) {
            size += CodedOutputByteBufferNano.computeFloatSize(2, this.gapBetweenPanels);
        }
        return size;
    }

    @Override
    public VREvent_Ipd mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // 13 is field 1 as fixed32 and 21 is field 2; a repeated tag overwrites the
                // earlier value.
                case 13:
                    this.ipdMeters = input.readFloat();
                    break;
                case 21:
                    this.gapBetweenPanels = input.readFloat();
                    break;
                default:
                    // Unrecognised fields are skipped; an end-group tag ends parsing early.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static VREvent_Ipd parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new VREvent_Ipd(), data);
    }

    public static VREvent_Ipd parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new VREvent_Ipd().mergeFrom(input);
    }
}
