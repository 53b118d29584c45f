/*
 * Carries one pose sample for a device as a protobuf nano message: a device id, a monotonic
 * nanosecond timestamp, a nested Pose and an index. Fields are written in field-number order and
 * only when they differ from their default. computeSerializedSize tests the same conditions, so
 * the size it returns matches what writeTo emits. mergeFrom reads tags until the input ends.
 */
package com.htc.vr.core.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class DataDirectPose extends MessageNano {
    /**
     * Shared zero-length array, created lazily under the library lock; it is volatile so the
     * double-checked null test sees a fully built array.
     */
    private static volatile DataDirectPose[] _emptyArray;
    public int deviceId;
    public long index;
    public long monotimeNs;
    public Pose pose;

    public static DataDirectPose[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new DataDirectPose[0];
                }
            }
        }
        return _emptyArray;
    }

    public DataDirectPose() {
        clear();
    }

    public DataDirectPose clear() {
        this.deviceId = 0;
        this.monotimeNs = 0;
        this.pose = null;
        this.index = 0;
        // -1 marks the cached size as stale, so the next size query recomputes it.
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.deviceId != 0) {
            output.writeInt32(1, this.deviceId);
        }
        if (this.monotimeNs != 0) {
            output.writeInt64(2, this.monotimeNs);
        }
        if (this.pose != null) {
            output.writeMessage(3, this.pose);
        }
        if (this.index != 0) {
            // Field 10001 is large enough to need a multi-byte tag; the matching parse case is
            // 80008.
            output.writeInt64(10001, this.index);
        }
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.deviceId != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.deviceId);
        }
        if (this.monotimeNs != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.monotimeNs);
        }
        if (this.pose != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.pose);
        }
        if (this.index != 0) {
            return size + CodedOutputByteBufferNano.computeInt64Size(10001, this.index);
        }
        return size;
    }

    public DataDirectPose mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // A tag is the field number shifted left three bits plus the wire type: 8 is field 1
            // varint, 16 is field 2 varint, and 26 is field 3 length-delimited (3*8+2).
            if (tag == 8) {
                this.deviceId = input.readInt32();
            } else if (tag == 16) {
                this.monotimeNs = input.readInt64();
            } else if (tag == 26) {
                // A repeated field 3 is merged into the Pose already held instead of replacing it.
                if (this.pose == null) {
                    this.pose = new Pose();
                }
                input.readMessage(this.pose);
            } else if (tag == 80008) {
                this.index = input.readInt64();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static DataDirectPose parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DataDirectPose(), data);
    }

    public static DataDirectPose parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new DataDirectPose().mergeFrom(input);
    }
}
