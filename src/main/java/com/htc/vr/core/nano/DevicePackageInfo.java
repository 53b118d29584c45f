/*
 * Pairs a package name with a service name as string fields 1 and 2 of a protocol buffer message,
 * and serves as the entry type for DevicePackage and DeviceConfigure. writeTo and
 * computeSerializedSize both omit empty strings, and mergeFrom overwrites each string with the
 * last occurrence read.
 */
package com.htc.vr.core.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class DevicePackageInfo extends MessageNano {
    private static volatile DevicePackageInfo[] _emptyArray;
    public String packageName;
    public String serviceName;

    /**
     * Also used by DevicePackage.clear to reset its lists, so every cleared DevicePackage shares
     * this one zero-length array.
     */
    public static DevicePackageInfo[] emptyArray() {
        if (_emptyArray == null){
            synchronized (InternalNano.LAZY_INIT_LOCK){
                if (_emptyArray == null) {
                    _emptyArray = new DevicePackageInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public DevicePackageInfo() {
        clear();
    }

    public DevicePackageInfo clear() {
        packageName = "";
        serviceName = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Both strings must be non-null because equals is called on them; an empty string is not
        // written and reads back as empty.
        if (!packageName.equals("")) {
            output.writeString(1, packageName);
        }
        if (!serviceName.equals("")) {
            output.writeString(2, serviceName);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!packageName.equals("")) {
            // Adds the tag byte, the length varint and the UTF-8 byte count, so a five-letter
            // ASCII packageName costs 1 + 1 + 5 = 7 bytes.
            size += CodedOutputByteBufferNano.computeStringSize(1, packageName);
        }
        if (!serviceName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, serviceName);
        }
        return size;
    }

    @Override
    public DevicePackageInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                case 10:
                    // Tag 10 is field 1 and tag 18 is field 2, both length-delimited.
                    packageName = input.readString();
                    break;
                case 18:
                    serviceName = input.readString();
                    break;
            }
        }
    }

    public static DevicePackageInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DevicePackageInfo(), data);
    }

    public static DevicePackageInfo parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new DevicePackageInfo().mergeFrom(input);
    }
}
