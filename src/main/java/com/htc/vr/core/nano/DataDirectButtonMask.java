/*
 * Carries two 64-bit values for a device, buttonPressed and buttonTouched, along with deviceId and
 * monotimeNs, as a protocol buffer message. writeTo omits zero fields, and computeSerializedSize
 * sums exactly what writeTo emits. mergeFrom reads varint fields 1 to 4 until the input ends and
 * overwrites them on repeat. parseFrom begins from a cleared instance.
 */
package com.htc.vr.core.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class DataDirectButtonMask extends MessageNano {

    /**
     * A shared zero-length array, lazily created under the library lock. The field is volatile for
     * safe publication.
     */
    private static volatile DataDirectButtonMask[] _emptyArray;
    public int deviceId;
    public long monotimeNs;
    /**
     * Stored and sent as a plain 64-bit integer; this class applies no bit operations to it.
     */
    public long buttonPressed;
    public long buttonTouched;

    public static DataDirectButtonMask[] emptyArray() {
        if (DataDirectButtonMask._emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (DataDirectButtonMask._emptyArray == null) {
                    DataDirectButtonMask._emptyArray = new DataDirectButtonMask[0];
                }
            }
        }
        return DataDirectButtonMask._emptyArray;
    }

    public DataDirectButtonMask() {
        this.clear();
    }

    public DataDirectButtonMask clear() {
        this.deviceId = 0;
        this.monotimeNs = 0L;
        this.buttonPressed = 0L;
        this.buttonTouched = 0L;
        // -1 marks the cached size as unknown, so the next size request computes it again.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
        if (this.deviceId != 0) {
            output.writeInt32(1, this.deviceId);
        }
        if (this.monotimeNs != 0L) {
            output.writeInt64(2, this.monotimeNs);
        }
        // An int64 varint. Zero is skipped, and a negative value or one using the top bit takes
        // ten bytes.
        if (this.buttonPressed != 0L) {
            output.writeInt64(3, this.buttonPressed);
        }
        if (this.buttonTouched != 0L) {
            output.writeInt64(4, this.buttonTouched);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Must mirror writeTo field by field, with the same zero tests and the same encodings.
        int size = super.computeSerializedSize();
        if (this.deviceId != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.deviceId);
        }
        if (this.monotimeNs != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.monotimeNs);
        }
        if (this.buttonPressed != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(3, this.buttonPressed);
        }
        if (this.buttonTouched != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(4, this.buttonTouched);
        }
        return size;
    }

    @Override
    public DataDirectButtonMask mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag of 0 ends the input. Tags 8, 16, 24 and 32 are fields 1 to 4.
            final int tag = input.readTag();
            switch (tag) {
                default: {
                    // An unknown field is skipped; an end-group tag ends the message.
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
                    this.buttonPressed = input.readInt64();
                    continue;
                }
                case 32: {
                    this.buttonTouched = input.readInt64();
                    continue;
                }
            }
        }
    }

    public static DataDirectButtonMask parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DataDirectButtonMask(), data);
    }

    public static DataDirectButtonMask parseFrom(final CodedInputByteBufferNano input) throws IOException {
        return new DataDirectButtonMask().mergeFrom(input);
    }
}
