/*
 * Wraps a list of DataDirectAddress messages as repeated field 1 of a protobuf nano message. clear
 * starts the list as the shared empty array. writeTo and computeSerializedSize walk it in the same
 * way and skip null slots. mergeFrom appends each parsed run of entries to whatever the array
 * already holds.
 */
package com.htc.vr.core.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class DataDirectSources extends MessageNano {
    private static volatile DataDirectSources[] _emptyArray;
    public DataDirectAddress[] address;

    public static DataDirectSources[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new DataDirectSources[0];
                }
            }
        }
        return _emptyArray;
    }

    public DataDirectSources() {
        clear();
    }

    public DataDirectSources clear() {
        // Uses a shared zero-length array instead of null, so an empty list writes nothing and
        // needs no allocation.
        this.address = DataDirectAddress.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Null elements are skipped here and in computeSerializedSize, so the written bytes and
        // the computed size stay consistent.
        if (this.address != null && this.address.length > 0) {
            for (int i = 0; i < this.address.length; i++) {
                DataDirectAddress element = this.address[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.address != null && this.address.length > 0) {
            for (int i = 0; i < this.address.length; i++) {
                DataDirectAddress element = this.address[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        return size;
    }

    public DataDirectSources mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 10 is field 1 with wire type 2 (1*8+2).
            if (tag == 10) {
                // Counts how many consecutive field-1 tags follow, including the one just read,
                // then rewinds the input so the entries can be read below.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                // New entries are appended after the existing ones: with 2 already held and a run
                // of 3, the new array has 5 slots and filling starts at index 2.
                int i = this.address == null ? 0 : this.address.length;
                DataDirectAddress[] newArray = new DataDirectAddress[(arrayLength + i)];
                if (i != 0) {
                    System.arraycopy(this.address, 0, newArray, 0, i);
                }
                // Each entry except the last is followed by reading the next field-1 tag. The last
                // entry is read outside the loop, so the tag after the run is left for the outer
                // loop to read.
                while (i < newArray.length - 1) {
                    newArray[i] = new DataDirectAddress();
                    input.readMessage(newArray[i]);
                    input.readTag();
                    i++;
                }
                newArray[i] = new DataDirectAddress();
                input.readMessage(newArray[i]);
                this.address = newArray;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static DataDirectSources parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DataDirectSources(), data);
    }

    public static DataDirectSources parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new DataDirectSources().mergeFrom(input);
    }
}
