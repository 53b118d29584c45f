/*
 * Wraps one unsigned 64-bit value as field 1 of a protobuf nano message and converts it to and
 * from the wire format. clear resets the value to zero and marks the cached size unknown. Writing
 * and sizing both omit a zero value, and a missing field parses back as zero. mergeFrom overwrites
 * fields in place; parseFrom merges into a new instance.
 */
package com.htc.vr.core.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Uint64Data extends MessageNano {
    private static volatile Uint64Data[] _emptyArray;

    /**
     * The unsigned value sits in a signed long, so values of 2^63 and above appear negative, and
     * the largest uint64 reads as -1.
     */
    public long value;

    public static Uint64Data[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Uint64Data[0];
                }
            }
        }
        return _emptyArray;
    }

    public Uint64Data() {
        clear();
    }

    public Uint64Data clear() {
        value = 0L;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Values with the top bit set pass this test and take the longest varint, 10 bytes plus a
        // 1-byte tag.
        if (this.value != 0L) {
            output.writeUInt64(1, this.value);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.value != 0L) {
            // Uses the same zero check and field number as writeTo, so the computed size equals
            // the bytes written.
            size += CodedOutputByteBufferNano.computeUInt64Size(1, this.value);
        }
        return size;
    }

    @Override
    public Uint64Data mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            }
            switch (tag) {
                // Tag 8 is field 1 encoded as a varint: (1 << 3) | 0.
                case 8:
                    this.value = input.readUInt64();
                    break;
                default:
                    // parseUnknownField returns false only on an end-group tag, which stops the
                    // loop with the fields read so far.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
        return this;
    }

    public static Uint64Data parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Uint64Data(), data);
    }

    public static Uint64Data parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new Uint64Data().mergeFrom(input);
    }
}
