/*
 * Models a device callback as a protobuf nano message with plain fields plus two oneof groups,
 * each held as a boxed value and a case number. The request group holds field 10, 13 or 16 in
 * request_, and the response group holds field 3 to 8 or 14 in response_. Each setter overwrites
 * both the value and the case, so only the last member set in a group survives. writeTo and
 * computeSerializedSize emit a oneof field only when its case matches, and mergeFrom sets the case
 * as it parses.
 */
package com.htc.vr.core.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class DeviceCallbackRequest extends MessageNano {
    /**
     * Field numbers of the oneof members, matching the case values stored in requestCase_ and
     * responseCase_; 14 is kept in response_, while 10, 13 and 16 are kept in request_.
     */
    public static final int ARGS_DEVICEERROR_FIELD_NUMBER = 14;
    public static final int ARGS_HAPTICPLUSE_FIELD_NUMBER = 13;
    public static final int ARGS_INT_FIELD_NUMBER = 10;
    public static final int ARGS_STRING_FIELD_NUMBER = 16;
    public static final int BOOLDATA_FIELD_NUMBER = 7;
    public static final int FLOATDATA_FIELD_NUMBER = 5;
    public static final int INTDATA_FIELD_NUMBER = 3;
    public static final int LONGDATA_FIELD_NUMBER = 4;
    public static final int MATRIXDATA_FIELD_NUMBER = 8;
    public static final int STRINGDATA_FIELD_NUMBER = 6;
    private static volatile DeviceCallbackRequest[] _emptyArray;
    public long clockTicks;
    public int error;
    public int requestType;
    /**
     * Value of the request group, boxed to match requestCase_: Integer for 10, HapticPulse for 13,
     * String for 16, and null when the case is 0.
     */
    private Object request_;
    private int requestCase_;
    /**
     * Value of the response group: Integer (3), Long (4), Float (5), String (6), Boolean (7),
     * MatrixData (8) or DeviceErrorInfo (14), and null when the case is 0.
     */
    private Object response_;
    private int responseCase_;
    public int trackedDeviceIndex;
    public String trackedDeviceName;

    /**
     * Returns 0 when no request member is set, otherwise the field number of the member that is
     * set.
     */
    public int getRequestCase() {
        return this.requestCase_;
    }

    /**
     * Resets only the request group; the other fields and the response group are left as they are.
     */
    public DeviceCallbackRequest clearRequest() {
        this.requestCase_ = 0;
        this.request_ = null;
        return this;
    }

    public int getResponseCase() {
        return this.responseCase_;
    }

    public DeviceCallbackRequest clearResponse() {
        this.responseCase_ = 0;
        this.response_ = null;
        return this;
    }

    public DeviceCallbackRequest() {
        this.requestCase_ = 0;
        this.responseCase_ = 0;
        clear();
    }

    public static DeviceCallbackRequest[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new DeviceCallbackRequest[0];
                }
            }
        }
        return _emptyArray;
    }

    public boolean hasArgsInt() {
        return this.requestCase_ == 10;
    }

    /**
     * Returns 0 whenever another request member or none is set, so a 0 result alone does not show
     * that field 10 was set; hasArgsInt tells the cases apart.
     */
    public int getArgsInt() {
        if (this.requestCase_ == 10) {
            return ((Integer) this.request_).intValue();
        }
        return 0;
    }

    /**
     * Replaces any HapticPulse or string already held in the request group.
     */
    public DeviceCallbackRequest setArgsInt(int value) {
        this.requestCase_ = 10;
        this.request_ = Integer.valueOf(value);
        return this;
    }

    public boolean hasArgsHapticPluse() {
        return this.requestCase_ == 13;
    }

    public HapticPulse getArgsHapticPluse() {
        if (this.requestCase_ == 13) {
            return (HapticPulse) this.request_;
        }
        return null;
    }

    public DeviceCallbackRequest setArgsHapticPluse(HapticPulse value) {
        // Message members reject null, so case 13 always pairs with a non-null value.
        if (value == null) {
            throw new NullPointerException();
        }
        this.requestCase_ = 13;
        this.request_ = value;
        return this;
    }

    public boolean hasArgsString() {
        return this.requestCase_ == 16;
    }

    public String getArgsString() {
        if (this.requestCase_ == 16) {
            return (String) this.request_;
        }
        // Returns the empty string, not null, when another request member is active.
        return "";
    }

    public DeviceCallbackRequest setArgsString(String value) {
        this.requestCase_ = 16;
        this.request_ = value;
        return this;
    }

    public boolean hasIntData() {
        return this.responseCase_ == 3;
    }

    public int getIntData() {
        if (this.responseCase_ == 3) {
            return ((Integer) this.response_).intValue();
        }
        return 0;
    }

    /**
     * Switching the response to an int drops any earlier response value, for example a MatrixData
     * set before.
     */
    public DeviceCallbackRequest setIntData(int value) {
        this.responseCase_ = 3;
        this.response_ = Integer.valueOf(value);
        return this;
    }

    public boolean hasLongData() {
        return this.responseCase_ == 4;
    }

    public long getLongData() {
        if (this.responseCase_ == 4) {
            return ((Long) this.response_).longValue();
        }
        return 0;
    }

    public DeviceCallbackRequest setLongData(long value) {
        this.responseCase_ = 4;
        this.response_ = Long.valueOf(value);
        return this;
    }

    public boolean hasFloatData() {
        return this.responseCase_ == 5;
    }

    public float getFloatData() {
        if (this.responseCase_ == 5) {
            return ((Float) this.response_).floatValue();
        }
        // Returns 0.0f whenever the response case is not 5.
        return 0.0f;
    }

    public DeviceCallbackRequest setFloatData(float value) {
        this.responseCase_ = 5;
        this.response_ = Float.valueOf(value);
        return this;
    }

    public boolean hasStringData() {
        return this.responseCase_ == 6;
    }

    public String getStringData() {
        if (this.responseCase_ == 6) {
            return (String) this.response_;
        }
        return "";
    }

    public DeviceCallbackRequest setStringData(String value) {
        this.responseCase_ = 6;
        this.response_ = value;
        return this;
    }

    public boolean hasBoolData() {
        return this.responseCase_ == 7;
    }

    public boolean getBoolData() {
        if (this.responseCase_ == 7) {
            return ((Boolean) this.response_).booleanValue();
        }
        return false;
    }

    public DeviceCallbackRequest setBoolData(boolean value) {
        this.responseCase_ = 7;
        this.response_ = Boolean.valueOf(value);
        return this;
    }

    public boolean hasMatrixData() {
        return this.responseCase_ == 8;
    }

    /**
     * Unlike the scalar getters, this returns null rather than a default when the case is not 8.
     */
    public MatrixData getMatrixData() {
        if (this.responseCase_ == 8) {
            return (MatrixData) this.response_;
        }
        return null;
    }

    public DeviceCallbackRequest setMatrixData(MatrixData value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.responseCase_ = 8;
        this.response_ = value;
        return this;
    }

    public boolean hasArgsDeviceError() {
        return this.responseCase_ == 14;
    }

    public DeviceErrorInfo getArgsDeviceError() {
        if (this.responseCase_ == 14) {
            return (DeviceErrorInfo) this.response_;
        }
        return null;
    }

    public DeviceCallbackRequest setArgsDeviceError(DeviceErrorInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.responseCase_ = 14;
        this.response_ = value;
        return this;
    }

    /**
     * Restores every field to its default and empties both oneof groups; the -1 cached size forces
     * the next size query to recompute.
     */
    public DeviceCallbackRequest clear() {
        this.requestType = 0;
        this.trackedDeviceIndex = 0;
        this.trackedDeviceName = "";
        this.error = 0;
        this.clockTicks = 0;
        clearRequest();
        clearResponse();
        this.cachedSize = -1;
        return this;
    }

    /**
     * Writes fields in ascending field-number order. Plain scalars are skipped at their default (0
     * or the empty string), but a set oneof member is written even when its value is 0, false or
     * empty, because only its case is tested.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.requestType != 0) {
            output.writeInt32(1, this.requestType);
        }
        if (this.trackedDeviceIndex != 0) {
            output.writeInt32(2, this.trackedDeviceIndex);
        }
        if (this.responseCase_ == 3) {
            output.writeInt32(3, ((Integer) this.response_).intValue());
        }
        if (this.responseCase_ == 4) {
            output.writeInt64(4, ((Long) this.response_).longValue());
        }
        if (this.responseCase_ == 5) {
            output.writeFloat(5, ((Float) this.response_).floatValue());
        }
        if (this.responseCase_ == 6) {
            output.writeString(6, (String) this.response_);
        }
        if (this.responseCase_ == 7) {
            output.writeBool(7, ((Boolean) this.response_).booleanValue());
        }
        if (this.responseCase_ == 8) {
            output.writeMessage(8, (MessageNano) this.response_);
        }
        if (this.error != 0) {
            output.writeInt32(9, this.error);
        }
        if (this.requestCase_ == 10) {
            output.writeInt32(10, ((Integer) this.request_).intValue());
        }
        // equals is called on trackedDeviceName here and in computeSerializedSize, so it must not
        // be null when writing or sizing; clear and the constructor set it to the empty string.
        if (!this.trackedDeviceName.equals("")) {
            output.writeString(11, this.trackedDeviceName);
        }
        if (this.clockTicks != 0) {
            output.writeInt64(12, this.clockTicks);
        }
        if (this.requestCase_ == 13) {
            output.writeMessage(13, (MessageNano) this.request_);
        }
        if (this.responseCase_ == 14) {
            output.writeMessage(14, (MessageNano) this.response_);
        }
        if (this.requestCase_ == 16) {
            output.writeString(16, (String) this.request_);
        }
        super.writeTo(output);
    }

    /**
     * Adds each field's tag-plus-value size under exactly the same conditions as writeTo, so the
     * total matches the bytes written; MessageNano caches the result in cachedSize.
     */
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.requestType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.requestType);
        }
        if (this.trackedDeviceIndex != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.trackedDeviceIndex);
        }
        if (this.responseCase_ == 3) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, ((Integer) this.response_).intValue());
        }
        if (this.responseCase_ == 4) {
            size += CodedOutputByteBufferNano.computeInt64Size(4, ((Long) this.response_).longValue());
        }
        if (this.responseCase_ == 5) {
            size += CodedOutputByteBufferNano.computeFloatSize(5, ((Float) this.response_).floatValue());
        }
        if (this.responseCase_ == 6) {
            size += CodedOutputByteBufferNano.computeStringSize(6, (String) this.response_);
        }
        if (this.responseCase_ == 7) {
            size += CodedOutputByteBufferNano.computeBoolSize(7, ((Boolean) this.response_).booleanValue());
        }
        if (this.responseCase_ == 8) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, (MessageNano) this.response_);
        }
        if (this.error != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(9, this.error);
        }
        if (this.requestCase_ == 10) {
            size += CodedOutputByteBufferNano.computeInt32Size(10, ((Integer) this.request_).intValue());
        }
        if (!this.trackedDeviceName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.trackedDeviceName);
        }
        if (this.clockTicks != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(12, this.clockTicks);
        }
        if (this.requestCase_ == 13) {
            size += CodedOutputByteBufferNano.computeMessageSize(13, (MessageNano) this.request_);
        }
        if (this.responseCase_ == 14) {
            size += CodedOutputByteBufferNano.computeMessageSize(14, (MessageNano) this.response_);
        }
        if (this.requestCase_ == 16) {
            return size + CodedOutputByteBufferNano.computeStringSize(16, (String) this.request_);
        }
        return size;
    }

    public DeviceCallbackRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Each case is the field number times 8 plus the wire type: 45 is field 5 as fixed32
            // (5*8+5), 50 is field 6 length-delimited (6*8+2), and 130 is field 16
            // length-delimited (16*8+2).
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.requestType = input.readInt32();
                    break;
                case 16:
                    this.trackedDeviceIndex = input.readInt32();
                    break;
                case 24:
                    // Reading any response member overwrites the previous one: if field 3 and then
                    // field 4 arrive, only the long survives, with case 4.
                    this.response_ = Integer.valueOf(input.readInt32());
                    this.responseCase_ = 3;
                    break;
                case 32:
                    this.response_ = Long.valueOf(input.readInt64());
                    this.responseCase_ = 4;
                    break;
                case 45:
                    this.response_ = Float.valueOf(input.readFloat());
                    this.responseCase_ = 5;
                    break;
                case 50:
                    this.response_ = input.readString();
                    this.responseCase_ = 6;
                    break;
                case 56:
                    this.response_ = Boolean.valueOf(input.readBool());
                    this.responseCase_ = 7;
                    break;
                case 66:
                    // A second field 8 merges into the MatrixData already held; if another
                    // response member was active, a fresh MatrixData replaces it first.
                    if (this.responseCase_ != 8) {
                        this.response_ = new MatrixData();
                    }
                    input.readMessage((MessageNano) this.response_);
                    this.responseCase_ = 8;
                    break;
                case 72:
                    this.error = input.readInt32();
                    break;
                case 80:
                    this.request_ = Integer.valueOf(input.readInt32());
                    this.requestCase_ = 10;
                    break;
                case 90:
                    this.trackedDeviceName = input.readString();
                    break;
                case 96:
                    this.clockTicks = input.readInt64();
                    break;
                case 106:
                    // The same merge rule applies to the HapticPulse in the request group.
                    if (this.requestCase_ != 13) {
                        this.request_ = new HapticPulse();
                    }
                    input.readMessage((MessageNano) this.request_);
                    this.requestCase_ = 13;
                    break;
                case 114:
                    // The same rule applies to DeviceErrorInfo, which shares response_ with the
                    // scalar response members.
                    if (this.responseCase_ != 14) {
                        this.response_ = new DeviceErrorInfo();
                    }
                    input.readMessage((MessageNano) this.response_);
                    this.responseCase_ = 14;
                    break;
                case 130:
                    this.request_ = input.readString();
                    this.requestCase_ = 16;
                    break;
                default:
                    // Unknown tags are skipped and not kept; a false result ends parsing and
                    // returns the message as read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * The byte-array parse goes through MessageNano.mergeFrom, which reports malformed input as
     * InvalidProtocolBufferNanoException.
     */
    public static DeviceCallbackRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DeviceCallbackRequest(), data);
    }

    /**
     * The stream parse reads until the input ends or a stop tag is reached, leaving the stream
     * just after the last field consumed.
     */
    public static DeviceCallbackRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new DeviceCallbackRequest().mergeFrom(input);
    }
}
