/*
 * Holds one analog input as a protobuf nano message with two int32 fields, inputId as field 1 and
 * type as field 2. The constructor runs clear, which resets both to 0. writeTo and
 * computeSerializedSize both skip zero fields, so the size they report matches the bytes written.
 * mergeFrom reads the fields back by tag, and the parseFrom helpers build a fresh instance and
 * merge into it.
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
 * An analog input of a controller: its input id and axis type, fields 1-2.
 */
public final class AnalogConfigure extends MessageNano {
    /**
     * Shared zero-length array, made once on first call under the nano library's lock; volatile so
     * the double check sees a fully built array.
     */
    private static volatile AnalogConfigure[] _emptyArray;
    public int inputId;
    public int type;

    public static AnalogConfigure[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new AnalogConfigure[0];
                }
            }
        }
        return _emptyArray;
    }

    public AnalogConfigure() {
        clear();
    }

    public AnalogConfigure clear() {
        this.inputId = 0;
        this.type = 0;
        // -1 marks the cached serialized size as not yet computed, so a later size query
        // recomputes it after the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.inputId != 0) {
            output.writeInt32(1, this.inputId);
        }
        if (this.type != 0) {
            output.writeInt32(2, this.type);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.inputId != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.inputId);
        }
        if (this.type != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
        }
        return size;
    }

    @Override
    public AnalogConfigure mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // A tag is the field number shifted left three, ORed with the wire type: field 1
                // as a varint is 1<<3|0 = 8, and field 2 below is 16.
                case 8:
                    this.inputId = input.readInt32();
                    break;
                case 16:
                    this.type = input.readInt32();
                    break;
                // Unknown tags are skipped; parsing stops when the skip reports an end-group tag.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static AnalogConfigure parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AnalogConfigure(), data);
    }

    public static AnalogConfigure parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new AnalogConfigure().mergeFrom(input);
    }
}
