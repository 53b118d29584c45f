/*
 * Wraps a list of int32 indexes as repeated field 1 of a protocol buffer message. writeTo emits
 * one tagged varint per element, and computeSerializedSize counts one tag byte plus each element's
 * varint size to match. mergeFrom accepts both encodings of the field, separate tagged values and
 * a single packed length-delimited block, and appends what it reads to any indexes already held.
 */
package com.htc.vr.core.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class DeviceIndexes extends MessageNano {
    private static volatile DeviceIndexes[] _emptyArray;
    public int[] index;

    public static DeviceIndexes[] emptyArray() {
        if (_emptyArray == null){
            synchronized (InternalNano.LAZY_INIT_LOCK){
                if (_emptyArray == null) {
                    _emptyArray = new DeviceIndexes[0];
                }
            }
        }
        return _emptyArray;
    }

    public DeviceIndexes() {
        clear();
    }

    public DeviceIndexes clear() {
        // Uses the library's shared empty int array, so a cleared message holds no indexes rather
        // than null.
        index = WireFormatNano.EMPTY_INT_ARRAY;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.index != null && this.index.length > 0) {
            for (int i = 0; i < this.index.length; i++) {
                output.writeInt32(1, this.index[i]);
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (index != null && index.length > 0) {
            int dataSize = 0;
            for (int element : index) {
                dataSize += CodedOutputByteBufferNano
                        .computeInt32SizeNoTag(element);
            }
            size += dataSize;
            // Field 1 with varint type has tag 8, which fits in one byte, so each element adds
            // exactly one tag byte; index {1, 300} gives 1 + 2 value bytes plus 2 tag bytes = 5,
            // and a negative element takes 10 value bytes.
            size += 1 * index.length;
        }
        return size;
    }

    @Override
    public DeviceIndexes mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 8: {
                    // Counts this and the immediately following tag-8 records so the array is
                    // sized once; with 2 indexes held and 3 incoming records the new array has
                    // length 5 and the held values are copied first.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    int i = index == null ? 0 : index.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(index, 0, newArray, 0, i);
                    }
                    // Every element but the last reads its value and then consumes the next tag 8;
                    // the last value is read without the following tag so the outer loop's readTag
                    // sees whatever field comes next.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readInt32();
                        input.readTag();
                    }
                    newArray[i] = input.readInt32();
                    this.index = newArray;
                    break;
                }
                case 10: {
                    // Packed form is a length prefix then back-to-back varints. The limit confines
                    // reads to the block; values are read once only to count them, then the
                    // position is rewound and they are read again into the array.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt32();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = index == null ? 0 : index.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(index, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readInt32();
                    }
                    this.index = newArray;
                    // Restores the enclosing limit so parsing continues after the packed block.
                    input.popLimit(limit);
                    break;
                    }
                }
        }
    }

    public static DeviceIndexes parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DeviceIndexes(), data);
    }

    public static DeviceIndexes parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new DeviceIndexes().mergeFrom(input);
    }
}
