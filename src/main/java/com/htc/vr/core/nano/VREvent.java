/*
 * Holds one event record as a protobuf nano message: a type code, a device index, an age in
 * seconds, a nanosecond time, a name and an optional nested VREvent_Data payload. writeTo and
 * computeSerializedSize each skip a field that holds its default value, and they must test the
 * same conditions or the size reported to enclosing messages would not match the bytes written.
 * mergeFrom reads tags until the input ends, overwriting scalar fields and merging repeated
 * payloads into one VREvent_Data. The static parseFrom methods build a fresh instance and fill it
 * that way.
 */
package com.htc.vr.core.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class VREvent extends
        MessageNano {
    private static volatile VREvent[] _emptyArray;
    /**
     * Returns one shared zero-length array. The volatile field and the second null check under the
     * library lock keep concurrent first callers from seeing a partly published array or creating
     * a second one.
     */
    public static VREvent[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new VREvent[0];
                }
            }
        }
        return _emptyArray;
    }

    // uint32, field 1
    public int eventType;

    // uint32, field 2
    public int trackedDeviceIndex;

    // float, field 3
    public float eventAgeSeconds;

    // message, field 4
    public VREvent_Data data;

    // int64, field 5
    public long monotimeNs;

    // string, field 6
    public String name;

    public VREvent() {
        clear();
    }

    /**
     * Resets every field to the value that writeTo treats as absent. It sets cachedSize to -1 so
     * the library recomputes the size instead of reusing an old one, and it returns this so calls
     * can be chained.
     */
    public VREvent clear() {
        eventType = 0;
        trackedDeviceIndex = 0;
        eventAgeSeconds = 0F;
        data = null;
        monotimeNs = 0L;
        name = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (eventType != 0) {
            output.writeUInt32(1, eventType);
        }
        if (trackedDeviceIndex != 0) {
            output.writeUInt32(2, trackedDeviceIndex);
        }
        // Compares bit patterns rather than values, so -0.0F and NaN differ from 0F and are
        // written, while only +0.0F is skipped.
        if (Float.floatToIntBits(eventAgeSeconds)
                != Float.floatToIntBits(0F)) {
            output.writeFloat(3, eventAgeSeconds);
        }
        if (data != null) {
            output.writeMessage(4, data);
        }
        if (monotimeNs != 0L) {
            output.writeInt64(5, monotimeNs);
        }
        // An empty name is omitted. The name must be non-null here, because equals is called on
        // it.
        if (!name.equals("")) {
            output.writeString(6, name);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (eventType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, eventType);
        }
        if (trackedDeviceIndex != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, trackedDeviceIndex);
        }
        if (Float.floatToIntBits(eventAgeSeconds)
                != Float.floatToIntBits(0F)) {
            size += CodedOutputByteBufferNano.computeFloatSize(3, eventAgeSeconds);
        }
        if (data != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, data);
        }
        if (monotimeNs != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(5, monotimeNs);
        }
        if (!name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, name);
        }
        return size;
    }

    @Override
    public VREvent mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            // Each tag is the field number times 8 plus the wire type. So 8 is field 1 as a
            // varint, 29 is field 3 as a fixed 32-bit value (3*8+5), and 34 is field 4 as
            // length-delimited (4*8+2). readTag returns 0 once the input is exhausted.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unrecognized fields are skipped. A false result means an end-group tag was
                    // reached, which ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    eventType = input.readUInt32();
                    break;
                }
                case 16: {
                    trackedDeviceIndex = input.readUInt32();
                    break;
                }
                case 29: {
                    eventAgeSeconds = input.readFloat();
                    break;
                }
                case 34: {
                    // If field 4 appears more than once, later copies merge into the existing
                    // payload instead of replacing it.
                    if (data == null) {
                        data = new VREvent_Data();
                    }
                    input.readMessage(data);
                    break;
                }
                case 40: {
                    monotimeNs = input.readInt64();
                    break;
                }
                case 50: {
                    name = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Reads the whole array as one message and reports malformed bytes as
     * InvalidProtocolBufferNanoException.
     */
    public static VREvent parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new VREvent(), data);
    }

    public static VREvent parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new VREvent().mergeFrom(input);
    }
}
