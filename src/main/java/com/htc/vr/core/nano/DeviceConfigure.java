/*
 * Holds one device's configuration as a protocol buffer message: an integer id and versionCode, a
 * name string, and eight optional nested messages for address, package, common, tracked,
 * controller, tracker, HMD and display settings. writeTo and computeSerializedSize walk the same
 * fields in ascending field-number order and skip default values, so the two must change together.
 * mergeFrom reads tags until the input ends, overwriting scalars and merging into nested objects
 * that already exist. Both parseFrom helpers start from a freshly cleared instance.
 */
package com.htc.vr.core.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class DeviceConfigure extends MessageNano {
    /**
     * Lazily created zero-length array returned by every emptyArray call; volatile so that a
     * thread reading a non-null reference also sees the finished array.
     */
    private static volatile DeviceConfigure[] _emptyArray;
    public int id;
    public String name;
    public DataDirectAddress dataDirectAddress;
    public DevicePackageInfo packageInfo;
    public CommonConfigure common;
    public TrackedConfigure tracked;
    public ControllerConfigure controller;
    public TrackerConfigure tracker;
    public HmdConfigure hmd;
    public DisplayConfigure display;
    public int versionCode;

    /**
     * Double-checked locking on the library-wide LAZY_INIT_LOCK means at most one array is ever
     * installed, even if several threads race on the first call.
     */
    public static DeviceConfigure[] emptyArray() {
        if (_emptyArray == null){
            synchronized (InternalNano.LAZY_INIT_LOCK){
                if (_emptyArray == null) {
                    _emptyArray = new DeviceConfigure[0];
                }
            }
        }
        return _emptyArray;
    }

    public DeviceConfigure() {
        clear();
    }

    /**
     * Returns every field to its default (zero, empty string, null child) and is the constructor's
     * only step, so a new instance has no fields set.
     */
    public DeviceConfigure clear() {
        id = 0;
        name = "";
        dataDirectAddress = null;
        packageInfo = null;
        common = null;
        tracked = null;
        controller = null;
        tracker = null;
        hmd = null;
        display = null;
        versionCode = 0;
        // Marks the cached serialized size as unknown so the next size query recomputes it instead
        // of reusing a value from before the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields equal to their defaults are not written, so a zero id or versionCode, an empty
        // name or a null child reads back the same as one never set.
        if (id != 0) {
            output.writeInt32(1, id);
        }
        // name must not be null here because equals is called on it; a null name throws
        // NullPointerException, which is why clear sets it to an empty string.
        if (!name.equals("")) {
            output.writeString(2, name);
        }
        if (dataDirectAddress != null) {
            output.writeMessage(3, dataDirectAddress);
        }
        if (packageInfo != null) {
            output.writeMessage(4, packageInfo);
        }
        if (common != null) {
            output.writeMessage(5, common);
        }
        if (tracked != null) {
            output.writeMessage(6, tracked);
        }
        if (controller != null) {
            output.writeMessage(7, controller);
        }
        if (tracker != null) {
            output.writeMessage(8, tracker);
        }
        if (hmd != null) {
            output.writeMessage(9, hmd);
        }
        if (display != null) {
            output.writeMessage(10, display);
        }
        if (versionCode != 0) {
            output.writeInt32(11, versionCode);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Must count exactly the fields writeTo emits, under the same conditions, because a nested
        // message is prefixed with this length; a field added to one method but not the other
        // corrupts the encoding.
        int size = super.computeSerializedSize();
        if (id != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, id);
        }
        if (!name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, name);
        }
        if (dataDirectAddress != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, dataDirectAddress);
        }
        if (packageInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, packageInfo);
        }
        if (common != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, common);
        }
        if (tracked != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, tracked);
        }
        if (controller != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, controller);
        }
        if (tracker != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, tracker);
        }
        if (hmd != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(9, hmd);
        }
        if (display != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(10, display);
        }
        if (versionCode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(11, versionCode);
        }
        return size;
    }

    @Override
    public DeviceConfigure mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Each tag packs field number and wire type as number * 8 + type: 26 is field 3 with type
        // 2 (length-delimited), 88 is field 11 with type 0 (varint), and tag 0 means the input is
        // exhausted.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    // Unrecognised tags are skipped; parseUnknownField returns false on an
                    // end-group tag, which ends this message's parse.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 8:
                    // Scalars are overwritten, so if field 1 appears twice the last value wins.
                    id = input.readInt32();
                    break;
                case 18:
                    name = input.readString();
                    break;
                case 26:
                    // A repeated nested field is merged into the existing object instead of
                    // replacing it, so values from earlier input or an earlier mergeFrom call on
                    // this instance survive unless the new data overwrites them.
                    if (dataDirectAddress == null) {
                        dataDirectAddress = new DataDirectAddress();
                    }
                    input.readMessage(dataDirectAddress);
                    break;
                case 34:
                    if (packageInfo == null) {
                        packageInfo = new DevicePackageInfo();
                    }
                    input.readMessage(packageInfo);
                    break;
                case 42:
                    if (common == null) {
                        common = new CommonConfigure();
                    }
                    input.readMessage(common);
                    break;
                case 50:
                    if (tracked == null) {
                        tracked = new TrackedConfigure();
                    }
                    input.readMessage(tracked);
                    break;
                case 58:
                    if (controller == null) {
                        controller = new ControllerConfigure();
                    }
                    input.readMessage(controller);
                    break;
                case 66:
                    if (tracker == null) {
                        tracker = new TrackerConfigure();
                    }
                    input.readMessage(tracker);
                    break;
                case 74:
                    if (hmd == null) {
                        hmd = new HmdConfigure();
                    }
                    input.readMessage(hmd);
                    break;
                case 82:
                    if (display == null) {
                        display = new DisplayConfigure();
                    }
                    input.readMessage(display);
                    break;
                case 88:
                    versionCode = input.readInt32();
                    break;
            }
        }
    }

    /**
     * Parses a complete byte array; malformed input surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static DeviceConfigure parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DeviceConfigure(), data);
    }

    /**
     * Reads from a stream positioned at this message's fields until tag 0 or an end-group tag.
     */
    public static DeviceConfigure parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new DeviceConfigure().mergeFrom(input);
    }
}
