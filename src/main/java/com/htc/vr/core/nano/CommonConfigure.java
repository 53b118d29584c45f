/*
 * Carries the device-wide description as protobuf nano fields 1 to 8: five strings, a battery flag
 * and two int32 codes. The constructor calls clear, which sets strings to empty, the flag to false
 * and ints to 0. writeTo and computeSerializedSize emit only fields that differ from those
 * defaults, in field order, so their byte counts agree. mergeFrom decodes by tag and overwrites
 * each field it meets, leaving unseen fields as they were.
 */
package com.htc.vr.core.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Configuration shared by every device, fields 1-8.
 */
public final class CommonConfigure extends MessageNano {
    public String trackingSystemName;
    public String modelNumber;
    public String manufacturerName;
    public String hardwareRevision;
    public String firmwareVersion;
    public boolean deviceProvidesBatteryStatus;
    public int engineeringIdParamType;
    public int deviceType;

    public CommonConfigure() {
        clear();
    }

    public CommonConfigure clear() {
        // Strings start as empty rather than null because the writers call equals on each; a field
        // set to null later would throw a NullPointerException there.
        this.trackingSystemName = "";
        this.modelNumber = "";
        this.manufacturerName = "";
        this.hardwareRevision = "";
        this.firmwareVersion = "";
        this.deviceProvidesBatteryStatus = false;
        this.engineeringIdParamType = 0;
        this.deviceType = 0;
        // Drops any cached size so the next size query recomputes it from the cleared fields.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.trackingSystemName.equals("")) {
            output.writeString(1, this.trackingSystemName);
        }
        if (!this.modelNumber.equals("")) {
            output.writeString(2, this.modelNumber);
        }
        if (!this.manufacturerName.equals("")) {
            output.writeString(3, this.manufacturerName);
        }
        if (!this.hardwareRevision.equals("")) {
            output.writeString(4, this.hardwareRevision);
        }
        if (!this.firmwareVersion.equals("")) {
            output.writeString(5, this.firmwareVersion);
        }
        // A false flag is not written; a reader that sees no field 6 keeps its cleared default,
        // false, so the value still round-trips.
        if (this.deviceProvidesBatteryStatus) {
            output.writeBool(6, this.deviceProvidesBatteryStatus);
        }
        // int32 is written as a varint, so a negative value takes ten bytes plus the tag, which
        // computeInt32Size counts the same way.
        if (this.engineeringIdParamType != 0) {
            output.writeInt32(7, this.engineeringIdParamType);
        }
        if (this.deviceType != 0) {
            output.writeInt32(8, this.deviceType);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.trackingSystemName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.trackingSystemName);
        }
        if (!this.modelNumber.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.modelNumber);
        }
        if (!this.manufacturerName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.manufacturerName);
        }
        if (!this.hardwareRevision.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.hardwareRevision);
        }
        if (!this.firmwareVersion.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.firmwareVersion);
        }
        if (this.deviceProvidesBatteryStatus) {
            size += CodedOutputByteBufferNano.computeBoolSize(6, this.deviceProvidesBatteryStatus);
        }
        if (this.engineeringIdParamType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, this.engineeringIdParamType);
        }
        if (this.deviceType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(8, this.deviceType);
        }
        return size;
    }

    @Override
    public CommonConfigure mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Reads tags until 0, which readTag returns at the end of the input.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Strings use wire type 2: field 1 gives 1<<3|2 = 10, field 2 gives 18, and so on
                // up to field 5 at 42.
                case 10:
                    this.trackingSystemName = input.readString();
                    break;
                case 18:
                    this.modelNumber = input.readString();
                    break;
                case 26:
                    this.manufacturerName = input.readString();
                    break;
                case 34:
                    this.hardwareRevision = input.readString();
                    break;
                case 42:
                    this.firmwareVersion = input.readString();
                    break;
                // Bool and int32 fields use wire type 0: field 6 is 48, field 7 is 56 and field 8
                // is 64.
                case 48:
                    this.deviceProvidesBatteryStatus = input.readBool();
                    break;
                case 56:
                    this.engineeringIdParamType = input.readInt32();
                    break;
                case 64:
                    this.deviceType = input.readInt32();
                    break;
                // Any other tag, such as a known field number sent with another wire type, is
                // skipped; parsing ends early only when the skip returns false.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException on malformed bytes; a zero-length array yields a
     * message with all defaults.
     */
    public static CommonConfigure parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CommonConfigure(), data);
    }

    public static CommonConfigure parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CommonConfigure().mergeFrom(input);
    }
}
