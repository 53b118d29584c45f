/*
 * Holds a two-field protobuf nano message, an int32 at field 1 and an int64 at field 2, and
 * converts it to and from the protobuf wire format. The constructor and clear set both fields to
 * zero and mark the cached size as unknown. writeTo and computeSerializedSize skip any field equal
 * to zero, so a default message adds no bytes of its own. mergeFrom reads tags until the input
 * ends and overwrites fields in place, so an instance that is reused keeps any field the input
 * lacks; the parseFrom helpers avoid this by merging into a new instance.
 */
package com.htc.vr.core.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class TrackerConfigure extends MessageNano {
    /**
     * Zero-length array built lazily with double-checked locking; the volatile field ensures
     * another thread sees the array only once it is fully built.
     */
    private static volatile TrackerConfigure[] _emptyArray;

    public int trackerType;
    public long workArea;

    public static TrackerConfigure[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new TrackerConfigure[0];
                }
            }
        }
        return _emptyArray;
    }

    public TrackerConfigure() {
        clear();
    }

    public TrackerConfigure clear() {
        trackerType = 0;
        workArea = 0L;
        // -1 marks the serialized size as not yet computed, so the next size request recomputes it
        // from the reset fields.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Zero is the default and is left off the wire; a reader that finds no field 1 leaves
        // trackerType at 0, which is the same value.
        if (this.trackerType != 0) {
            output.writeInt32(1, this.trackerType);
        }
        if (this.workArea != 0L) {
            output.writeInt64(2, this.workArea);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Must match writeTo field by field, using the same zero checks and field numbers, or a
        // buffer sized from this result would have the wrong length.
        int size = super.computeSerializedSize();
        if (this.trackerType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.trackerType);
        }
        if (this.workArea != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.workArea);
        }
        return size;
    }

    @Override
    public TrackerConfigure mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            }
            switch (tag) {
                // A tag is (field number << 3) | wire type: field 1 as varint gives (1 << 3) | 0 =
                // 8, and field 2 gives (2 << 3) | 0 = 16.
                case 8:
                    this.trackerType = input.readInt32();
                    break;
                case 16:
                    this.workArea = input.readInt64();
                    break;
                default:
                    // Unknown fields are skipped. parseUnknownField returns false only for an
                    // end-group tag, and then parsing stops with the fields read so far.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
        return this;
    }

    public static TrackerConfigure parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new TrackerConfigure(), data);
    }

    public static TrackerConfigure parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new TrackerConfigure().mergeFrom(input);
    }
}
