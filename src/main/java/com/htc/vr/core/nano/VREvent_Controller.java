/*
 * Carries a single unsigned 32-bit button value as protobuf field 1 of a nano message, which
 * VREvent_Data holds as its controller member. A zero button is neither written nor counted in the
 * size, so a default instance serializes to zero bytes and reads back with button 0.
 */
package com.htc.vr.core.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class VREvent_Controller extends
        MessageNano {
    private static volatile VREvent_Controller[] _emptyArray;
    /**
     * Lazily creates one shared empty array. The volatile field and a recheck inside the lock stop
     * racing callers from building two arrays.
     */
    public static VREvent_Controller[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new VREvent_Controller[0];
                }
            }
        }
        return _emptyArray;
    }

    // uint32, field 1
    public int button;

    public VREvent_Controller() {
        clear();
    }

    /**
     * Restores button to 0 and sets cachedSize to -1 so the next size query recomputes it.
     */
    public VREvent_Controller clear() {
        button = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // Must test the same condition as computeSerializedSize, or the length prefix an enclosing
        // message writes would not match these bytes.
        if (button != 0) {
            output.writeUInt32(1, button);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (button != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, button);
        }
        return size;
    }

    @Override
    public VREvent_Controller mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 8 is field 1 with the varint wire type (1*8+0). If the tag repeats, the last
            // value wins. Tag 0 means the input has ended, and any other tag is skipped.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    button = input.readUInt32();
                    break;
                }
            }
        }
    }

    public static VREvent_Controller parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new VREvent_Controller(), data);
    }

    public static VREvent_Controller parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        // Starts from a fresh instance, so nothing from an earlier read carries over.
        return new VREvent_Controller().mergeFrom(input);
    }
}
