/*
 * Carries one analog reading as a protocol buffer message: deviceId, monotimeNs as int64, channel,
 * and a nested PointF message. writeTo skips zero scalars and a null axis. computeSerializedSize
 * mirrors those rules so that enclosing length prefixes stay correct. mergeFrom overwrites the
 * scalars and merges a nested axis into any existing one, and parseFrom starts from a cleared
 * instance.
 */
package com.htc.vr.core.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class DataDirectAnalog extends MessageNano {

    /**
     * A shared zero-length array, created once under the library lock. The field is volatile for
     * safe publication.
     */
    private static volatile DataDirectAnalog[] _emptyArray;
    public int deviceId;
    public long monotimeNs;
    public int channel;
    /**
     * An optional nested message: null means absent, and clear resets it to null rather than to an
     * empty PointF.
     */
    public PointF axis;

    public static DataDirectAnalog[] emptyArray() {
        if (DataDirectAnalog._emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (DataDirectAnalog._emptyArray == null) {
                    DataDirectAnalog._emptyArray = new DataDirectAnalog[0];
                }
            }
        }
        return DataDirectAnalog._emptyArray;
    }

    public DataDirectAnalog() {
        this.clear();
    }

    public DataDirectAnalog clear() {
        this.deviceId = 0;
        this.monotimeNs = 0L;
        this.channel = 0;
        this.axis = null;
        // -1 marks the cached size as unknown, so the next size request computes it again.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
        if (this.deviceId != 0) {
            output.writeInt32(1, this.deviceId);
        }
        // An int64 field. Zero is the default and is not written.
        if (this.monotimeNs != 0L) {
            output.writeInt64(2, this.monotimeNs);
        }
        if (this.channel != 0) {
            output.writeInt32(3, this.channel);
        }
        if (this.axis != null) {
            // writeMessage prefixes the nested bytes with their length, taken from the axis's own
            // size computation.
            output.writeMessage(4, this.axis);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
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
        if (this.axis != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, this.axis);
        }
        return size;
    }

    @Override
    public DataDirectAnalog mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag of 0 ends the input. Tags 8, 16 and 24 are varints; 34 is the length-delimited
            // field 4.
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
                case 8: {
                    this.deviceId = input.readInt32();
                    continue;
                }
                case 16: {
                    this.monotimeNs = input.readInt64();
                    continue;
                }
                case 24: {
                    this.channel = input.readInt32();
                    continue;
                }
                case 34: {
                    // The first axis entry creates the object, and later entries merge into it.
                    // Fields missing from a later entry therefore keep their earlier values.
                    if (this.axis == null) {
                        this.axis = new PointF();
                    }
                    input.readMessage(this.axis);
                    continue;
                }
            }
        }
    }

    public static DataDirectAnalog parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DataDirectAnalog(), data);
    }

    public static DataDirectAnalog parseFrom(final CodedInputByteBufferNano input) throws IOException {
        return new DataDirectAnalog().mergeFrom(input);
    }
}
