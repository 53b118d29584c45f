/*
 * Carries three 64-bit error values for a device, labelled latest added, current and latest
 * removed, as fields 1 to 3 of a protocol buffer message encoded as unsigned varints. writeTo and
 * computeSerializedSize skip any field equal to 0 and must stay in step. mergeFrom reads tags 8,
 * 16 and 24 and overwrites the matching field each time one appears.
 */
package com.htc.vr.core.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class DeviceErrorInfo extends MessageNano {
    private static volatile DeviceErrorInfo[] _emptyArray;
    public long latestAddedError;
    public long currentError;
    public long latestRemovedError;

    public static DeviceErrorInfo[] emptyArray() {
        if (_emptyArray == null){
            synchronized (InternalNano.LAZY_INIT_LOCK){
                if (_emptyArray == null) {
                    _emptyArray = new DeviceErrorInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public DeviceErrorInfo() {
        clear();
    }

    public DeviceErrorInfo clear() {
        latestAddedError = 0L;
        currentError = 0L;
        latestRemovedError = 0L;
        // Forces the serialized size to be recomputed on the next query after the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // The long is written as an unsigned varint: 0 is omitted, 300 costs one tag byte plus two
        // value bytes, and a negative long counts as a large unsigned number taking ten value
        // bytes.
        if (latestAddedError != 0L) {
            output.writeUInt64(1, latestAddedError);
        }
        if (currentError != 0L) {
            output.writeUInt64(2, currentError);
        }
        if (latestRemovedError != 0L) {
            output.writeUInt64(3, latestRemovedError);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each present field adds one tag byte plus its varint length; for example currentError =
        // 1 adds 2 bytes and latestAddedError = 300 adds 3.
        if (latestAddedError != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, latestAddedError);
        }
        if (currentError != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, currentError);
        }
        if (latestRemovedError != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(3, latestRemovedError);
        }
        return size;
    }

    @Override
    public DeviceErrorInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 8:
                    // Tag 8 is field 1 with varint wire type; a later occurrence replaces the
                    // earlier value rather than accumulating.
                    latestAddedError = input.readUInt64();
                    break;
                case 16:
                    currentError = input.readUInt64();
                    break;
                case 24:
                    latestRemovedError = input.readUInt64();
                    break;
            }
        }
    }

    public static DeviceErrorInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DeviceErrorInfo(), data);
    }

    public static DeviceErrorInfo parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new DeviceErrorInfo().mergeFrom(input);
    }
}
