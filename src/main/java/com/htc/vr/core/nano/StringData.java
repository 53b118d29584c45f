/*
 * Wraps a single string in a nano protobuf message so that text can be carried where a message
 * type is needed. An empty string is the default and is not written, so "" and an absent field
 * parse back to the same value. Parsing overwrites value only when field 1 is present.
 */
package com.htc.vr.core.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class StringData extends
        MessageNano {

    private static volatile StringData[] _emptyArray;
    public static StringData[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new StringData[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional string value = 1;
    public String value;

    public StringData() {
        clear();
    }

    public StringData clear() {
        // value starts as "" rather than null; writeTo and computeSerializedSize call equals on
        // it, so it must stay non-null.
        value = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // computeSerializedSize uses the same test, so an empty value adds no bytes in either
        // method.
        if (!this.value.equals("")) {
            output.writeString(1, this.value);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.value.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(1, this.value);
        }
        return size;
    }

    @Override
    public StringData mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1 with wire type 2 (length-delimited), 1*8+2. If the field
                // appears twice, the string read last is kept.
                case 10: {
                    this.value = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Starts from a cleared instance, so empty input yields value "".
     */
    public static StringData parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new StringData(), data);
    }

    public static StringData parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        return new StringData().mergeFrom(input);
    }
}
