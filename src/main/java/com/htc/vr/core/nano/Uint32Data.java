/*
 * Wraps one unsigned 32-bit value as field 1 of a protobuf nano message and converts it to and
 * from the wire format. clear resets the value to zero and marks the cached size unknown. The
 * write and size methods both leave out a zero value, and a missing field parses back as zero.
 * mergeFrom overwrites in place, while parseFrom always starts from a fresh instance.
 */
package com.htc.vr.core.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Uint32Data extends MessageNano {
    private static volatile Uint32Data[] _emptyArray;

    /**
     * Holds the raw 32 bits in a signed int, so 4294967295 on the wire reads back as -1 here.
     */
    public int value;

    public static Uint32Data[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Uint32Data[0];
                }
            }
        }
        return _emptyArray;
    }

    public Uint32Data() {
        clear();
    }

    public Uint32Data clear() {
        value = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // The test is != 0 rather than > 0, so values with the high bit set, which are negative in
        // Java, are still written.
        if (this.value != 0) {
            output.writeUInt32(1, this.value);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Counts the tag byte plus the varint length; for example, value 300 is encoded as two
        // varint bytes, giving 1 + 2 = 3.
        if (this.value != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.value);
        }
        return size;
    }

    @Override
    public Uint32Data mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            }
            switch (tag) {
                // Tag 8 is field 1 with the varint wire type: (1 << 3) | 0.
                case 8:
                    this.value = input.readUInt32();
                    break;
                default:
                    // Skips unknown fields; a false result, from an end-group tag, ends the parse
                    // early and returns what has been read.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
        return this;
    }

    public static Uint32Data parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Uint32Data(), data);
    }

    public static Uint32Data parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new Uint32Data().mergeFrom(input);
    }
}
