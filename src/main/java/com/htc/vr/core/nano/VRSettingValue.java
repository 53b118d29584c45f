/*
 * Protobuf nano message that carries one setting: its name, a string value and a boolean result,
 * as fields 1, 2 and 3. writeTo leaves out any field still at its default (empty string or false),
 * and computeSerializedSize makes the same checks in the same order, so the size it reports
 * matches the bytes written. mergeFrom reads tags until the input ends, overwriting each field it
 * meets, and parseFrom starts that read from a fresh cleared instance.
 */
package com.htc.vr.core.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class VRSettingValue extends
        MessageNano {
    private static volatile VRSettingValue[] _emptyArray;
    public String name;
    public boolean result;
    public String value;

    /**
     * Lazily builds one shared zero-length array with double-checked locking on the library's
     * lock; the volatile field makes the finished array visible to other threads.
     */
    public static VRSettingValue[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new VRSettingValue[0];
                }
            }
        }
        return _emptyArray;
    }

    public VRSettingValue() {
        clear();
    }

    public VRSettingValue clear() {
        this.name = "";
        this.value = "";
        this.result = false;
        // -1 marks the size as unknown, so the next size request recomputes it instead of reusing
        // a stale value.
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.name.equals("")) {
            output.writeString(1, this.name);
        }
        if (!this.value.equals("")) {
            output.writeString(2, this.value);
        }
        if (this.result) {
            output.writeBool(3, this.result);
        }
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
        }
        if (!this.value.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.value);
        }
        if (this.result) {
            return size + CodedOutputByteBufferNano.computeBoolSize(3, this.result);
        }
        return size;
    }

    public VRSettingValue mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // A tag of 0 means the input has no more bytes, which ends the message.
            if (tag == 0) {
                return this;
            }
            // A tag is the field number shifted left 3 bits, OR-ed with the wire type: 10 =
            // (1<<3)|2 is a length-delimited field 1, 18 is field 2, and 24 = (3<<3)|0 is a varint
            // field 3.
            if (tag == 10) {
                this.name = input.readString();
            } else if (tag == 18) {
                this.value = input.readString();
            } else if (tag == 24) {
                this.result = input.readBool();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static VRSettingValue parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new VRSettingValue(), data);
    }

    public static VRSettingValue parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new VRSettingValue().mergeFrom(input);
    }
}
