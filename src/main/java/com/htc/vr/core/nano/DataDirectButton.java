/*
 * Carries one button event as a protocol buffer message made of four varint fields: deviceId,
 * monotimeNs, channel and type. writeTo emits only non-zero fields. computeSerializedSize must sum
 * the same bytes, because enclosing messages use it as a length prefix. mergeFrom overwrites each
 * field it meets, so a repeated field keeps its last value. The parseFrom helpers merge into a
 * cleared instance.
 */
package com.htc.vr.core.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class DataDirectButton extends MessageNano {

    /**
     * A shared empty array, created once under the library lock. The field is volatile so other
     * threads see it fully built.
     */
    private static volatile DataDirectButton[] _emptyArray;
    public int deviceId;
    public long monotimeNs;
    public int channel;
    /**
     * Field 4, a plain int; this class checks no allowed values for it.
     */
    public int type;

    public static DataDirectButton[] emptyArray() {
        if (DataDirectButton._emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (DataDirectButton._emptyArray == null) {
                    DataDirectButton._emptyArray = new DataDirectButton[0];
                }
            }
        }
        return DataDirectButton._emptyArray;
    }

    public DataDirectButton() {
        this.clear();
    }

    public DataDirectButton clear() {
        this.deviceId = 0;
        this.monotimeNs = 0L;
        this.channel = 0;
        this.type = 0;
        // -1 marks the cached size as unknown, so the next size request computes it again.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
        // Zero is the default and is not written. A negative int32 is encoded as a ten-byte
        // varint.
        if (this.deviceId != 0) {
            output.writeInt32(1, this.deviceId);
        }
        if (this.monotimeNs != 0L) {
            output.writeInt64(2, this.monotimeNs);
        }
        if (this.channel != 0) {
            output.writeInt32(3, this.channel);
        }
        if (this.type != 0) {
            output.writeInt32(4, this.type);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Starts from the base class's contribution, then adds each field under the same non-zero
        // test that writeTo uses.
        int size = super.computeSerializedSize();
        if (this.deviceId != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.deviceId);
        }
        if (this.monotimeNs != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.monotimeNs);
        }
        if (this.channel != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.channel);
        }
        if (this.type != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.type);
        }
        return size;
    }

    @Override
    public DataDirectButton mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            switch (tag) {
                default: {
                    // Unknown fields are skipped; an end-group tag ends the message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    continue;
                }
                case 0:
                    return this;
                // Tags 8, 16, 24 and 32 are fields 1 to 4 with wire type 0 (varint).
                case 8:
                    this.deviceId = input.readInt32();
                    continue;
                case 16:
                    this.monotimeNs = input.readInt64();
                    continue;
                case 24:
                    this.channel = input.readInt32();
                    continue;
                case 32:
                    this.type = input.readInt32();
                    continue;
            }
        }
    }

    public static DataDirectButton parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DataDirectButton(), data);
    }

    public static DataDirectButton parseFrom(final CodedInputByteBufferNano input) throws IOException {
        return new DataDirectButton().mergeFrom(input);
    }
}
