/*
 * Serializes a haptic pulse request made of five unsigned 32-bit settings as a protobuf-nano
 * message. clear() zeroes them, computeSerializedSize() and writeTo() handle only non-zero fields
 * as varints in field order 1 to 5, and mergeFrom() reads them back by tag.
 */
package com.htc.vr.core.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class HapticPulse extends MessageNano {

    /**
     * Shared zero-length array, created lazily with double-checked locking on the library's common
     * lock.
     */
    private static volatile HapticPulse[] _emptyArray;

    public static HapticPulse[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new HapticPulse[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * optional uint32 trackedDeviceIndex = 1;
     */
    public int trackedDeviceIndex;

    /**
     * optional uint32 axisId = 2;
     */
    public int axisId;

    /**
     * optional uint32 durationMS = 3;
     */
    public int durationMS;

    /**
     * optional uint32 intensity = 4;
     */
    public int intensity;

    /**
     * optional uint32 frequency = 5;
     */
    public int frequency;

    public HapticPulse() {
        clear();
    }

    /**
     * Zeroes every setting, which writeTo treats as absent, and marks the cached size stale.
     */
    public HapticPulse clear() {
        trackedDeviceIndex = 0;
        axisId = 0;
        durationMS = 0;
        intensity = 0;
        frequency = 0;
        cachedSize = -1;
        return this;
    }

    /**
     * Unsigned values are held in Java ints, so anything above 2147483647 looks negative in Java,
     * yet writeUInt32 encodes the raw 32 bits in at most 5 bytes. Zero is omitted, so a zero
     * setting and a missing one read back alike.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (this.trackedDeviceIndex != 0) {
            output.writeUInt32(1, this.trackedDeviceIndex);
        }
        if (this.axisId != 0) {
            output.writeUInt32(2, this.axisId);
        }
        if (this.durationMS != 0) {
            output.writeUInt32(3, this.durationMS);
        }
        if (this.intensity != 0) {
            output.writeUInt32(4, this.intensity);
        }
        if (this.frequency != 0) {
            output.writeUInt32(5, this.frequency);
        }
        super.writeTo(output);
    }

    /**
     * Example: durationMS = 200 needs 1 tag byte plus 2 varint bytes (200 is at least 128), 3 in
     * all; conditions must match writeTo.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.trackedDeviceIndex != 0) {
            size += CodedOutputByteBufferNano
                    .computeUInt32Size(1, this.trackedDeviceIndex);
        }
        if (this.axisId != 0) {
            size += CodedOutputByteBufferNano
                    .computeUInt32Size(2, this.axisId);
        }
        if (this.durationMS != 0) {
            size += CodedOutputByteBufferNano
                    .computeUInt32Size(3, this.durationMS);
        }
        if (this.intensity != 0) {
            size += CodedOutputByteBufferNano
                    .computeUInt32Size(4, this.intensity);
        }
        if (this.frequency != 0) {
            size += CodedOutputByteBufferNano
                    .computeUInt32Size(5, this.frequency);
        }
        return size;
    }

    @Override
    public HapticPulse mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        // Tags 8, 16, 24, 32 and 40 are fields 1 to 5 with wire type 0; readUInt32 returns the 32
        // bits as an int, and a repeated field keeps its last value.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped and dropped; false here means an end-group tag
                    // ended the message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    this.trackedDeviceIndex = input.readUInt32();
                    break;
                }
                case 16: {
                    this.axisId = input.readUInt32();
                    break;
                }
                case 24: {
                    this.durationMS = input.readUInt32();
                    break;
                }
                case 32: {
                    this.intensity = input.readUInt32();
                    break;
                }
                case 40: {
                    this.frequency = input.readUInt32();
                    break;
                }
            }
        }
    }

    /**
     * Parses a whole byte array into a new HapticPulse; malformed bytes raise
     * InvalidProtocolBufferNanoException.
     */
    public static HapticPulse parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new HapticPulse(), data);
    }

    /**
     * Reads until end of input or an end-group tag, so the caller must bound the stream.
     */
    public static HapticPulse parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new HapticPulse().mergeFrom(input);
    }
}
