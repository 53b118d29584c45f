/*
 * Wraps a protobuf oneof with fifteen message-typed members, such as a controller, mouse, IPD or
 * device-error record, or plain Uint32Data and Uint64Data values. Only one member is held at a
 * time: dataCase_ stores the field number of the member that is set, and data_ stores the object.
 * Every setter, getter, writeTo, computeSerializedSize and mergeFrom keys off that number and
 * casts data_ to match it. Setting any member replaces the previous one. Parsing merges into the
 * current member when the same field appears again and starts a new object otherwise.
 */
package com.htc.vr.core.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class VREvent_Data extends
        MessageNano {
    /**
     * Each constant equals the dataCase_ value its setter stores and the field number written on
     * the wire, so it can be compared directly with getDataCase().
     */
    public static final int ARENA_VISIBLE_SETTING_FIELD_NUMBER = 13;
    public static final int BATTERY_STATUS_FIELD_NUMBER = 7;
    public static final int CHARGE_STATUS_FIELD_NUMBER = 8;
    public static final int CONTROLLER_FIELD_NUMBER = 2;
    public static final int DEBUG_FLAG_FIELD_NUMBER = 5;
    public static final int DEVICE_ERROR_FIELD_NUMBER = 6;
    public static final int GAZE_TRIGGER_FIELD_NUMBER = 15;
    public static final int INTERACTION_MODE_FIELD_NUMBER = 14;
    public static final int IPD_FIELD_NUMBER = 3;
    public static final int LOGGER_FIELD_NUMBER = 10;
    public static final int MOUSE_FIELD_NUMBER = 4;
    public static final int RESERVED_FIELD_NUMBER = 1;
    public static final int SETTING_FIELD_NUMBER = 11;
    public static final int TEMPERATURE_STATUS_FIELD_NUMBER = 9;
    public static final int TRACKING_MODE_FIELD_NUMBER = 12;

    private static volatile VREvent_Data[] _emptyArray;
    /**
     * Returns a single shared empty array. The volatile read and a second null check under the
     * library lock keep racing first callers from creating two arrays.
     */
    public static VREvent_Data[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new VREvent_Data[0];
                }
            }
        }
        return _emptyArray;
    }

    // Oneof: dataCase_ holds the field number of the set member, 0 if none
    private int dataCase_ = 0;
    /**
     * Holds the one member that is set, or null when dataCase_ is 0. Its runtime type must match
     * dataCase_, because the getters, writeTo and mergeFrom cast it by that number.
     */
    private Object data_;
    /**
     * Returns 0 when no member is set, or the field number from 1 to 15 of the member that is.
     */
    public int getDataCase() {
        return this.dataCase_;
    }
    /**
     * Drops the current member by resetting the case to 0 and releasing the object, so every has
     * method then returns false and every getter returns null.
     */
    public VREvent_Data clearData() {
        this.dataCase_ = 0;
        this.data_ = null;
        return this;
    }

    /**
     * Checks only the case number, never data_, so this stays true however the member object is
     * later changed.
     */
    public boolean hasReserved() {
        return dataCase_ == 1;
    }
    /**
     * Returns null, rather than throwing, whenever a different member or no member is set.
     */
    public VREvent_Reserved getReserved() {
        if (dataCase_ == 1) {
            return (VREvent_Reserved) data_;
        }
        return null;
    }
    /**
     * Rejects null so that a nonzero case never points at a null object. The case and the object
     * are then set together, which replaces any member set before.
     */
    public VREvent_Data setReserved(VREvent_Reserved value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.dataCase_ = 1;
        this.data_ = value;
        return this;
    }

    public boolean hasController() {
        return dataCase_ == 2;
    }
    public VREvent_Controller getController() {
        if (dataCase_ == 2) {
            return (VREvent_Controller) data_;
        }
        return null;
    }
    /**
     * After setIpd followed by setController, getIpd returns null and getDataCase returns 2,
     * because the earlier member is simply overwritten.
     */
    public VREvent_Data setController(VREvent_Controller value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.dataCase_ = 2;
        this.data_ = value;
        return this;
    }

    public boolean hasIpd() {
        return dataCase_ == 3;
    }
    public VREvent_Ipd getIpd() {
        if (dataCase_ == 3) {
            return (VREvent_Ipd) data_;
        }
        return null;
    }
    public VREvent_Data setIpd(VREvent_Ipd value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.dataCase_ = 3;
        this.data_ = value;
        return this;
    }

    public boolean hasMouse() {
        return dataCase_ == 4;
    }
    public VREvent_Mouse getMouse() {
        if (dataCase_ == 4) {
            return (VREvent_Mouse) data_;
        }
        return null;
    }
    public VREvent_Data setMouse(VREvent_Mouse value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.dataCase_ = 4;
        this.data_ = value;
        return this;
    }

    public boolean hasDebugFlag() {
        return dataCase_ == 5;
    }
    public VRDebugFlag getDebugFlag() {
        if (dataCase_ == 5) {
            return (VRDebugFlag) data_;
        }
        return null;
    }
    /**
     * Like every other setter, this one stores the given object itself. Later changes made through
     * that reference show up when this message is written.
     */
    public VREvent_Data setDebugFlag(VRDebugFlag value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.dataCase_ = 5;
        this.data_ = value;
        return this;
    }

    public boolean hasDeviceError() {
        return dataCase_ == 6;
    }
    public VREvent_DeviceError getDeviceError() {
        if (dataCase_ == 6) {
            return (VREvent_DeviceError) data_;
        }
        return null;
    }
    public VREvent_Data setDeviceError(VREvent_DeviceError value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.dataCase_ = 6;
        this.data_ = value;
        return this;
    }

    public boolean hasBatteryStatus() {
        return dataCase_ == 7;
    }
    /**
     * Members 7, 8, 9 and 13 all use Uint32Data, so the type alone does not tell which one is set;
     * the case number does. With a value stored by setBatteryStatus, getChargeStatus returns null
     * even though data_ is a Uint32Data.
     */
    public Uint32Data getBatteryStatus() {
        if (dataCase_ == 7) {
            return (Uint32Data) data_;
        }
        return null;
    }
    public VREvent_Data setBatteryStatus(Uint32Data value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.dataCase_ = 7;
        this.data_ = value;
        return this;
    }

    public boolean hasChargeStatus() {
        return dataCase_ == 8;
    }
    public Uint32Data getChargeStatus() {
        if (dataCase_ == 8) {
            return (Uint32Data) data_;
        }
        return null;
    }
    /**
     * Passing the same Uint32Data object here after setBatteryStatus moves it to case 8, so
     * hasBatteryStatus becomes false and hasChargeStatus becomes true.
     */
    public VREvent_Data setChargeStatus(Uint32Data value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.dataCase_ = 8;
        this.data_ = value;
        return this;
    }

    public boolean hasTemperatureStatus() {
        return dataCase_ == 9;
    }
    public Uint32Data getTemperatureStatus() {
        if (dataCase_ == 9) {
            return (Uint32Data) data_;
        }
        return null;
    }
    public VREvent_Data setTemperatureStatus(Uint32Data value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.dataCase_ = 9;
        this.data_ = value;
        return this;
    }

    public boolean hasLogger() {
        return dataCase_ == 10;
    }
    /**
     * Case 10 is the only member typed Uint64Data, so this cast cannot be confused with the
     * Uint32Data members.
     */
    public Uint64Data getLogger() {
        if (dataCase_ == 10) {
            return (Uint64Data) data_;
        }
        return null;
    }
    public VREvent_Data setLogger(Uint64Data value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.dataCase_ = 10;
        this.data_ = value;
        return this;
    }

    public boolean hasSetting() {
        return dataCase_ == 11;
    }
    public VRSettingsData getSetting() {
        if (dataCase_ == 11) {
            return (VRSettingsData) data_;
        }
        return null;
    }
    public VREvent_Data setSetting(VRSettingsData value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.dataCase_ = 11;
        this.data_ = value;
        return this;
    }

    public boolean hasTrackingMode() {
        return dataCase_ == 12;
    }
    public VREvent_TrackingMode getTrackingMode() {
        if (dataCase_ == 12) {
            return (VREvent_TrackingMode) data_;
        }
        return null;
    }
    public VREvent_Data setTrackingMode(VREvent_TrackingMode value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.dataCase_ = 12;
        this.data_ = value;
        return this;
    }

    public boolean hasArenaVisibleSetting() {
        return dataCase_ == 13;
    }
    /**
     * Shares the Uint32Data type with cases 7 to 9. Only the value 13 in dataCase_ marks it as
     * this member.
     */
    public Uint32Data getArenaVisibleSetting() {
        if (dataCase_ == 13) {
            return (Uint32Data) data_;
        }
        return null;
    }
    public VREvent_Data setArenaVisibleSetting(Uint32Data value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.dataCase_ = 13;
        this.data_ = value;
        return this;
    }

    public boolean hasInteractionMode() {
        return dataCase_ == 14;
    }
    public VREvent_InteractionMode getInteractionMode() {
        if (dataCase_ == 14) {
            return (VREvent_InteractionMode) data_;
        }
        return null;
    }
    public VREvent_Data setInteractionMode(VREvent_InteractionMode value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.dataCase_ = 14;
        this.data_ = value;
        return this;
    }

    public boolean hasGazeTrigger() {
        return dataCase_ == 15;
    }
    public VREvent_GazeTriggerType getGazeTrigger() {
        if (dataCase_ == 15) {
            return (VREvent_GazeTriggerType) data_;
        }
        return null;
    }
    /**
     * Case 15 is the highest member number. The wire tag that mergeFrom matches for it is 122
     * (15*8+2).
     */
    public VREvent_Data setGazeTrigger(VREvent_GazeTriggerType value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.dataCase_ = 15;
        this.data_ = value;
        return this;
    }

    public VREvent_Data() {
        // Calls clear even though the fields already start empty, so that cachedSize is also set
        // to -1.
        clear();
    }

    /**
     * Clears the oneof and marks the cached size stale with -1, then returns this for chaining.
     */
    public VREvent_Data clear() {
        clearData();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // dataCase_ holds one number, so at most one of these branches writes. With dataCase_ at
        // 0, nothing is written for the oneof and the message serializes empty.
        if (dataCase_ == 1) {
            output.writeMessage(1, (VREvent_Reserved) this.data_);
        }
        if (dataCase_ == 2) {
            output.writeMessage(2, (VREvent_Controller) this.data_);
        }
        if (dataCase_ == 3) {
            output.writeMessage(3, (VREvent_Ipd) this.data_);
        }
        if (dataCase_ == 4) {
            output.writeMessage(4, (VREvent_Mouse) this.data_);
        }
        if (dataCase_ == 5) {
            output.writeMessage(5, (VRDebugFlag) this.data_);
        }
        if (dataCase_ == 6) {
            output.writeMessage(6, (VREvent_DeviceError) this.data_);
        }
        if (dataCase_ == 7) {
            // Cases 7, 8, 9 and 13 write the same type under different field numbers. The number
            // chosen here is what lets a reader tell them apart.
            output.writeMessage(7, (Uint32Data) this.data_);
        }
        if (dataCase_ == 8) {
            output.writeMessage(8, (Uint32Data) this.data_);
        }
        if (dataCase_ == 9) {
            output.writeMessage(9, (Uint32Data) this.data_);
        }
        if (dataCase_ == 10) {
            output.writeMessage(10, (Uint64Data) this.data_);
        }
        if (dataCase_ == 11) {
            output.writeMessage(11, (VRSettingsData) this.data_);
        }
        if (dataCase_ == 12) {
            output.writeMessage(12, (VREvent_TrackingMode) this.data_);
        }
        if (dataCase_ == 13) {
            output.writeMessage(13, (Uint32Data) this.data_);
        }
        if (dataCase_ == 14) {
            output.writeMessage(14, (VREvent_InteractionMode) this.data_);
        }
        if (dataCase_ == 15) {
            output.writeMessage(15, (VREvent_GazeTriggerType) this.data_);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Must follow the same branches as writeTo. computeMessageSize counts the tag, the length
        // varint and the member's own size. For example, a controller with button 5 gives 1 tag
        // byte + 1 length byte + 2 bytes of content = 4.
        int size = super.computeSerializedSize();
        if (dataCase_ == 1) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(1, (VREvent_Reserved) this.data_);
        }
        if (dataCase_ == 2) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(2, (VREvent_Controller) this.data_);
        }
        if (dataCase_ == 3) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(3, (VREvent_Ipd) this.data_);
        }
        if (dataCase_ == 4) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(4, (VREvent_Mouse) this.data_);
        }
        if (dataCase_ == 5) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(5, (VRDebugFlag) this.data_);
        }
        if (dataCase_ == 6) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(6, (VREvent_DeviceError) this.data_);
        }
        if (dataCase_ == 7) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(7, (Uint32Data) this.data_);
        }
        if (dataCase_ == 8) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(8, (Uint32Data) this.data_);
        }
        if (dataCase_ == 9) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(9, (Uint32Data) this.data_);
        }
        if (dataCase_ == 10) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(10, (Uint64Data) this.data_);
        }
        if (dataCase_ == 11) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(11, (VRSettingsData) this.data_);
        }
        if (dataCase_ == 12) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(12, (VREvent_TrackingMode) this.data_);
        }
        if (dataCase_ == 13) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(13, (Uint32Data) this.data_);
        }
        if (dataCase_ == 14) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(14, (VREvent_InteractionMode) this.data_);
        }
        if (dataCase_ == 15) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(15, (VREvent_GazeTriggerType) this.data_);
        }
        return size;
    }

    @Override
    public VREvent_Data mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            // Every member is length-delimited, so its tag is the field number times 8 plus 2:
            // field 1 is 10, field 7 is 58 and field 15 is 122. A tag of 0 ends the read at the
            // end of the input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Any unmatched tag is skipped, including a scalar encoding of a known field
                    // number. A false result marks an end-group tag and stops this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // When this member is already set, readMessage merges into it, so two copies
                    // of field 1 on the wire combine. Otherwise a new instance replaces whatever
                    // member was held before.
                    if (dataCase_ != 1) {
                        data_ = new VREvent_Reserved();
                    }
                    input.readMessage((VREvent_Reserved) data_);
                    // The case is set after the read, so when several different members appear in
                    // the input, the last one read is the one kept.
                    dataCase_ = 1;
                    break;
                }
                case 18: {
                    if (dataCase_ != 2) {
                        data_ = new VREvent_Controller();
                    }
                    input.readMessage((VREvent_Controller) data_);
                    dataCase_ = 2;
                    break;
                }
                case 26: {
                    if (dataCase_ != 3) {
                        data_ = new VREvent_Ipd();
                    }
                    input.readMessage((VREvent_Ipd) data_);
                    dataCase_ = 3;
                    break;
                }
                case 34: {
                    if (dataCase_ != 4) {
                        data_ = new VREvent_Mouse();
                    }
                    input.readMessage((VREvent_Mouse) data_);
                    dataCase_ = 4;
                    break;
                }
                case 42: {
                    if (dataCase_ != 5) {
                        data_ = new VRDebugFlag();
                    }
                    input.readMessage((VRDebugFlag) data_);
                    dataCase_ = 5;
                    break;
                }
                case 50: {
                    if (dataCase_ != 6) {
                        data_ = new VREvent_DeviceError();
                    }
                    input.readMessage((VREvent_DeviceError) data_);
                    dataCase_ = 6;
                    break;
                }
                case 58: {
                    // A fresh Uint32Data is created even when case 8, 9 or 13 already holds one,
                    // because only the same case number allows merging.
                    if (dataCase_ != 7) {
                        data_ = new Uint32Data();
                    }
                    input.readMessage((Uint32Data) data_);
                    dataCase_ = 7;
                    break;
                }
                case 66: {
                    if (dataCase_ != 8) {
                        data_ = new Uint32Data();
                    }
                    input.readMessage((Uint32Data) data_);
                    dataCase_ = 8;
                    break;
                }
                case 74: {
                    if (dataCase_ != 9) {
                        data_ = new Uint32Data();
                    }
                    input.readMessage((Uint32Data) data_);
                    dataCase_ = 9;
                    break;
                }
                case 82: {
                    if (dataCase_ != 10) {
                        data_ = new Uint64Data();
                    }
                    input.readMessage((Uint64Data) data_);
                    dataCase_ = 10;
                    break;
                }
                case 90: {
                    if (dataCase_ != 11) {
                        data_ = new VRSettingsData();
                    }
                    input.readMessage((VRSettingsData) data_);
                    dataCase_ = 11;
                    break;
                }
                case 98: {
                    if (dataCase_ != 12) {
                        data_ = new VREvent_TrackingMode();
                    }
                    input.readMessage((VREvent_TrackingMode) data_);
                    dataCase_ = 12;
                    break;
                }
                case 106: {
                    if (dataCase_ != 13) {
                        data_ = new Uint32Data();
                    }
                    input.readMessage((Uint32Data) data_);
                    dataCase_ = 13;
                    break;
                }
                case 114: {
                    if (dataCase_ != 14) {
                        data_ = new VREvent_InteractionMode();
                    }
                    input.readMessage((VREvent_InteractionMode) data_);
                    dataCase_ = 14;
                    break;
                }
                case 122: {
                    if (dataCase_ != 15) {
                        data_ = new VREvent_GazeTriggerType();
                    }
                    input.readMessage((VREvent_GazeTriggerType) data_);
                    dataCase_ = 15;
                    break;
                }
            }
        }
    }

    /**
     * Parses the full array into a new instance and reports malformed input as
     * InvalidProtocolBufferNanoException.
     */
    public static VREvent_Data parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new VREvent_Data(), data);
    }

    public static VREvent_Data parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        // Begins from a new, empty instance and reads until the input ends or an end-group tag
        // appears.
        return new VREvent_Data().mergeFrom(input);
    }
}
