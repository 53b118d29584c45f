/*
 * Protobuf nano message that wraps a repeated list of VRSettingValue entries as field 1. Writing
 * and size computation walk the array in order and skip null slots. mergeFrom appends entries to
 * any array already present rather than replacing it, so merging twice concatenates both lists.
 * clear resets the list to the shared empty array, so a new instance never holds null.
 */
package com.htc.vr.core.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class VRSettingsData extends
        MessageNano {
    private static volatile VRSettingsData[] _emptyArray;
    public VRSettingValue[] data;

    public static VRSettingsData[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new VRSettingsData[0];
                }
            }
        }
        return _emptyArray;
    }

    public VRSettingsData() {
        clear();
    }

    public VRSettingsData clear() {
        // Uses VRSettingValue's shared zero-length array, so a cleared message needs no new
        // allocation and its data field is never null.
        this.data = VRSettingValue.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Null slots are skipped, so they produce no bytes and add nothing to the size.
        if (this.data != null && this.data.length > 0) {
            for (int i = 0; i < this.data.length; i++) {
                VRSettingValue element = this.data[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.data != null && this.data.length > 0) {
            for (int i = 0; i < this.data.length; i++) {
                VRSettingValue element = this.data[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        return size;
    }

    public VRSettingsData mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                if (tag == 10) {
                    // Counts how many field-1 entries follow one after another. Example: with 2
                    // entries already held and 3 in the input, newArray has 5 slots; slots 0 and 1
                    // are copied over, and slots 2 to 4 are read.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.data == null ? 0 : this.data.length;
                    VRSettingValue[] newArray = new VRSettingValue[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.data, 0, newArray, 0, i);
                    }
                    // Each entry except the last is followed by a readTag that consumes the next
                    // repeated tag; the last entry is read after the loop without that call, so
                    // the outer loop's readTag sees whatever tag comes next.
                    while (i < newArray.length - 1) {
                        newArray[i] = new VRSettingValue();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new VRSettingValue();
                    input.readMessage(newArray[i]);
                    this.data = newArray;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }

    public static VRSettingsData parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new VRSettingsData(), data);
    }

    public static VRSettingsData parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new VRSettingsData().mergeFrom(input);
    }
}
