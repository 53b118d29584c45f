/*
 * Pairs a package name with a list of device ids as a protocol buffer message in the nano wire
 * format. writeTo emits the ids unpacked, one tagged varint per id, and computeSerializedSize
 * counts them the same way. mergeFrom accepts the id list in both unpacked form (tag 16) and
 * packed form (tag 18). In either form it appends to the ids the instance already holds. The
 * parseFrom helpers start from a cleared instance.
 */
package com.htc.vr.core.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class DataDirectAddress extends MessageNano {

    private static volatile DataDirectAddress[] _emptyArray;
    public String packageName;
    /**
     * Repeated field 2. clear sets it to the library's shared empty int array, so it is non-null
     * after construction.
     */
    public int[] deviceIds;

    public static DataDirectAddress[] emptyArray() {
        if (DataDirectAddress._emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (DataDirectAddress._emptyArray == null) {
                    DataDirectAddress._emptyArray = new DataDirectAddress[0];
                }
            }
        }
        return DataDirectAddress._emptyArray;
    }

    public DataDirectAddress() {
        this.clear();
    }

    public DataDirectAddress clear() {
        this.packageName = "";
        this.deviceIds = WireFormatNano.EMPTY_INT_ARRAY;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
        // packageName must be non-null here, because equals is called on it.
        if (!this.packageName.equals("")) {
            output.writeString(1, this.packageName);
        }
        // In unpacked encoding each id carries its own tag, so an empty array writes nothing at
        // all.
        if (this.deviceIds != null && this.deviceIds.length > 0) {
            for (int i = 0; i < this.deviceIds.length; ++i) {
                output.writeInt32(2, this.deviceIds[i]);
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.packageName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.packageName);
        }
        if (this.deviceIds != null && this.deviceIds.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < this.deviceIds.length; ++i) {
                dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.deviceIds[i]);
            }
            // Adds one byte per element for the field-2 tag, which fits in a single byte. Example:
            // ids {1, 300} give a dataSize of 1 + 2 = 3, plus 2 tag bytes, for 5.
            size = size + dataSize + 1 * this.deviceIds.length;
        }
        return size;
    }

    @Override
    public DataDirectAddress mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag of 0 ends the input. Tag 10 is the length-delimited field 1; tags 16 and 18
            // are field 2 as varint and as length-delimited.
            final int tag = input.readTag();
            switch (tag) {
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    continue;
                }
                case 0: {
                    return this;
                }
                case 10: {
                    this.packageName = input.readString();
                    continue;
                }
                case 16: {
                    // unpacked repeated int32
                    final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    // Appends after the existing ids. arrayLength counts the adjacent tag-16
                    // entries, starting with the current one. Example: 2 existing ids and 3
                    // entries give a length of 5.
                    int i = (this.deviceIds == null) ? 0 : this.deviceIds.length;
                    final int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.deviceIds, 0, newArray, 0, i);
                    }
                    // All but the last value consume the repeated tag after them. The last leaves
                    // the next tag for the outer loop.
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readInt32();
                        input.readTag();
                        ++i;
                    }
                    newArray[i] = input.readInt32();
                    this.deviceIds = newArray;
                    continue;
                }
                case 18: {
                    // packed repeated int32: count the values first, then read them
                    final int length = input.readRawVarint32();
                    // Confines reads to the packed payload, whose byte length comes just before
                    // it. popLimit afterwards restores the outer limit.
                    final int limit = input.pushLimit(length);
                    final int startPos = input.getPosition();
                    int arrayLength = 0;
                    // A first pass only counts the varints, so the array can be sized exactly.
                    // Rewinding to startPos then lets the second pass store them. Example: a
                    // 3-byte payload of values below 128 gives a count of 3.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt32();
                        ++arrayLength;
                    }
                    input.rewindToPosition(startPos);
                    int i = (this.deviceIds == null) ? 0 : this.deviceIds.length;
                    final int[] newArray2 = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.deviceIds, 0, newArray2, 0, i);
                    }
                    while (i < newArray2.length) {
                        newArray2[i] = input.readInt32();
                        ++i;
                    }
                    this.deviceIds = newArray2;
                    input.popLimit(limit);
                    continue;
                }
            }
        }
    }

    public static DataDirectAddress parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DataDirectAddress(), data);
    }

    public static DataDirectAddress parseFrom(final CodedInputByteBufferNano input) throws IOException {
        return new DataDirectAddress().mergeFrom(input);
    }
}
