/*
 * Holds twenty boolean and four int settings and converts them to and from the protocol buffer
 * wire format using the nano runtime. Callers fill the public fields. writeTo then emits each
 * field whose value is not false or 0 under a fixed field number from 1 to 24.
 * computeSerializedSize adds up the encoded sizes of the same fields, so the runtime can prefix
 * the message with its length. mergeFrom walks the tags of an input buffer, stores each known
 * field and skips unknown ones, and the parseFrom helpers run it on a fresh instance; clear resets
 * every field and the cached size, and the constructor depends on it.
 */
package com.htc.vr.core.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class VRDebugFlag extends
        MessageNano {

    /**
     * Shared zero-length array cache, marked volatile so that a thread which sees it non-null also
     * sees a fully built array.
     */
    private static volatile VRDebugFlag[] _emptyArray;

    /**
     * Returns the same zero-length array on every call. The null check is repeated inside the lock
     * so that two threads racing on the first call still create only one array; the lock object is
     * the same one the other message classes here use.
     */
    public static VRDebugFlag[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new VRDebugFlag[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Fields are numbered on the wire in declaration order: removedFiled1 to removedFiled7 take 1
     * to 7, timewarp 8, switchSingleBuffer 9, switchAsyncTimewarp 10, removedFiled8 and
     * removedFiled9 take 11 and 12, buildFlag 13, and so on up to removedFiled10 at 24. A false
     * boolean is never written, so a reader cannot tell false from absent.
     */
    public boolean removedFiled1;

    public boolean removedFiled2;

    public boolean removedFiled3;

    public boolean removedFiled4;

    public boolean removedFiled5;

    public boolean removedFiled6;

    public boolean removedFiled7;

    public boolean timewarp;

    public boolean switchSingleBuffer;

    public boolean switchAsyncTimewarp;

    public boolean removedFiled8;

    public boolean removedFiled9;

    /**
     * Written as a signed int32 varint under field 13, and a negative value is sign-extended to 10
     * bytes, so buildFlag = -1 costs 1 tag byte plus 10 value bytes.
     */
    public int buildFlag;

    public boolean switchPresentationMode;

    public boolean gameFreeRunMode;

    public boolean upDownRendering;

    public boolean recordFromGL;

    public boolean enable88Fps;

    public boolean enableOverridePredict;

    /**
     * predictOfGetpose and predictOfATW are plain int32 values under fields 20 and 21; 0 is the
     * default and is not written.
     */
    public int predictOfGetpose;

    public int predictOfATW;

    public boolean enableDisplayFps;

    /**
     * Field 23 is the last int field, and like every field from 16 up its tag takes two bytes
     * because the tag value reaches 128 or more.
     */
    public int customizedFps;

    public boolean removedFiled10;

    /**
     * Starts from the default state so that the fields and cachedSize hold known values before any
     * parse.
     */
    public VRDebugFlag() {
        clear();
    }

    /**
     * Resets every field to its default and returns this for chaining. Setting cachedSize to -1
     * marks the serialized size as not yet computed, so the runtime recomputes it next time
     * instead of reusing a size from before the reset.
     */
    public VRDebugFlag clear() {
        removedFiled1 = false;
        removedFiled2 = false;
        removedFiled3 = false;
        removedFiled4 = false;
        removedFiled5 = false;
        removedFiled6 = false;
        removedFiled7 = false;
        timewarp = false;
        switchSingleBuffer = false;
        switchAsyncTimewarp = false;
        removedFiled8 = false;
        removedFiled9 = false;
        buildFlag = 0;
        switchPresentationMode = false;
        gameFreeRunMode = false;
        upDownRendering = false;
        recordFromGL = false;
        enable88Fps = false;
        enableOverridePredict = false;
        predictOfGetpose = 0;
        predictOfATW = 0;
        enableDisplayFps = false;
        customizedFps = 0;
        removedFiled10 = false;
        cachedSize = -1;
        return this;
    }

    /**
     * Emits each non-default field in ascending field-number order, with the same tests and
     * numbers as computeSerializedSize. If the two ever differ, a length prefix computed by one
     * would not match the bytes written by the other. For example, with only timewarp set the
     * output is tag byte 64 (8 × 8 + wire type 0) followed by 1, two bytes in all.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (removedFiled1 != false) {
            output.writeBool(1, removedFiled1);
        }
        if (removedFiled2 != false) {
            output.writeBool(2, removedFiled2);
        }
        if (removedFiled3 != false) {
            output.writeBool(3, removedFiled3);
        }
        if (removedFiled4 != false) {
            output.writeBool(4, removedFiled4);
        }
        if (removedFiled5 != false) {
            output.writeBool(5, removedFiled5);
        }
        if (removedFiled6 != false) {
            output.writeBool(6, removedFiled6);
        }
        if (removedFiled7 != false) {
            output.writeBool(7, removedFiled7);
        }
        if (timewarp != false) {
            output.writeBool(8, timewarp);
        }
        if (switchSingleBuffer != false) {
            output.writeBool(9, switchSingleBuffer);
        }
        if (switchAsyncTimewarp != false) {
            output.writeBool(10, switchAsyncTimewarp);
        }
        if (removedFiled8 != false) {
            output.writeBool(11, removedFiled8);
        }
        if (removedFiled9 != false) {
            output.writeBool(12, removedFiled9);
        }
        if (buildFlag != 0) {
            output.writeInt32(13, buildFlag);
        }
        if (switchPresentationMode != false) {
            output.writeBool(14, switchPresentationMode);
        }
        if (gameFreeRunMode != false) {
            output.writeBool(15, gameFreeRunMode);
        }
        if (upDownRendering != false) {
            output.writeBool(16, upDownRendering);
        }
        if (recordFromGL != false) {
            output.writeBool(17, recordFromGL);
        }
        if (enable88Fps != false) {
            output.writeBool(18, enable88Fps);
        }
        if (enableOverridePredict != false) {
            output.writeBool(19, enableOverridePredict);
        }
        if (predictOfGetpose != 0) {
            output.writeInt32(20, predictOfGetpose);
        }
        if (predictOfATW != 0) {
            output.writeInt32(21, predictOfATW);
        }
        if (enableDisplayFps != false) {
            output.writeBool(22, enableDisplayFps);
        }
        if (customizedFps != 0) {
            output.writeInt32(23, customizedFps);
        }
        if (removedFiled10 != false) {
            output.writeBool(24, removedFiled10);
        }
        // Base-class hook, called last so that anything it writes follows the known fields.
        super.writeTo(output);
    }

    /**
     * Sums the encoded size of each field that writeTo would emit, starting from the base class's
     * size. Fields 1 to 15 cost 2 bytes when true (1 tag byte plus 1 value byte), and fields 16 to
     * 24 cost 3 because their tag values reach 128 and need a second varint byte. So timewarp plus
     * upDownRendering give 2 + 3 = 5 bytes.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (removedFiled1 != false) {
            size += CodedOutputByteBufferNano
                    .computeBoolSize(1, removedFiled1);
        }
        if (removedFiled2 != false) {
            size += CodedOutputByteBufferNano
                    .computeBoolSize(2, removedFiled2);
        }
        if (removedFiled3 != false) {
            size += CodedOutputByteBufferNano
                    .computeBoolSize(3, removedFiled3);
        }
        if (removedFiled4 != false) {
            size += CodedOutputByteBufferNano
                    .computeBoolSize(4, removedFiled4);
        }
        if (removedFiled5 != false) {
            size += CodedOutputByteBufferNano
                    .computeBoolSize(5, removedFiled5);
        }
        if (removedFiled6 != false) {
            size += CodedOutputByteBufferNano
                    .computeBoolSize(6, removedFiled6);
        }
        if (removedFiled7 != false) {
            size += CodedOutputByteBufferNano
                    .computeBoolSize(7, removedFiled7);
        }
        if (timewarp != false) {
            size += CodedOutputByteBufferNano
                    .computeBoolSize(8, timewarp);
        }
        if (switchSingleBuffer != false) {
            size += CodedOutputByteBufferNano
                    .computeBoolSize(9, switchSingleBuffer);
        }
        if (switchAsyncTimewarp != false) {
            size += CodedOutputByteBufferNano
                    .computeBoolSize(10, switchAsyncTimewarp);
        }
        if (removedFiled8 != false) {
            size += CodedOutputByteBufferNano
                    .computeBoolSize(11, removedFiled8);
        }
        if (removedFiled9 != false) {
            size += CodedOutputByteBufferNano
                    .computeBoolSize(12, removedFiled9);
        }
        if (buildFlag != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(13, buildFlag);
        }
        if (switchPresentationMode != false) {
            size += CodedOutputByteBufferNano
                    .computeBoolSize(14, switchPresentationMode);
        }
        if (gameFreeRunMode != false) {
            size += CodedOutputByteBufferNano
                    .computeBoolSize(15, gameFreeRunMode);
        }
        if (upDownRendering != false) {
            size += CodedOutputByteBufferNano
                    .computeBoolSize(16, upDownRendering);
        }
        if (recordFromGL != false) {
            size += CodedOutputByteBufferNano
                    .computeBoolSize(17, recordFromGL);
        }
        if (enable88Fps != false) {
            size += CodedOutputByteBufferNano
                    .computeBoolSize(18, enable88Fps);
        }
        if (enableOverridePredict != false) {
            size += CodedOutputByteBufferNano
                    .computeBoolSize(19, enableOverridePredict);
        }
        if (predictOfGetpose != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(20, predictOfGetpose);
        }
        if (predictOfATW != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(21, predictOfATW);
        }
        if (enableDisplayFps != false) {
            size += CodedOutputByteBufferNano
                    .computeBoolSize(22, enableDisplayFps);
        }
        if (customizedFps != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(23, customizedFps);
        }
        if (removedFiled10 != false) {
            size += CodedOutputByteBufferNano
                    .computeBoolSize(24, removedFiled10);
        }
        return size;
    }

    /**
     * Reads tags until the input ends and overwrites each known field with the value read. A field
     * seen twice keeps its last value, and fields absent from the input keep whatever they held
     * before, so parse into a cleared or fresh instance for a clean result. Each case value is the
     * field number times 8 plus wire type 0; for example, buildFlag is 104 = 13 × 8.
     */
    @Override
    public VRDebugFlag mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 means there is no more input, so the message is complete.
                case 0:
                    return this;
                // Unknown tags are skipped; when the library returns false, parsing stops and the
                // message read so far is returned.
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    removedFiled1 = input.readBool();
                    break;
                }
                case 16: {
                    removedFiled2 = input.readBool();
                    break;
                }
                case 24: {
                    removedFiled3 = input.readBool();
                    break;
                }
                case 32: {
                    removedFiled4 = input.readBool();
                    break;
                }
                case 40: {
                    removedFiled5 = input.readBool();
                    break;
                }
                case 48: {
                    removedFiled6 = input.readBool();
                    break;
                }
                case 56: {
                    removedFiled7 = input.readBool();
                    break;
                }
                case 64: {
                    timewarp = input.readBool();
                    break;
                }
                case 72: {
                    switchSingleBuffer = input.readBool();
                    break;
                }
                case 80: {
                    switchAsyncTimewarp = input.readBool();
                    break;
                }
                case 88: {
                    removedFiled8 = input.readBool();
                    break;
                }
                case 96: {
                    removedFiled9 = input.readBool();
                    break;
                }
                case 104: {
                    buildFlag = input.readInt32();
                    break;
                }
                case 112: {
                    switchPresentationMode = input.readBool();
                    break;
                }
                case 120: {
                    gameFreeRunMode = input.readBool();
                    break;
                }
                // From field 16 up the tag is 128 or higher, which the input encodes as two varint
                // bytes.
                case 128: {
                    upDownRendering = input.readBool();
                    break;
                }
                case 136: {
                    recordFromGL = input.readBool();
                    break;
                }
                case 144: {
                    enable88Fps = input.readBool();
                    break;
                }
                case 152: {
                    enableOverridePredict = input.readBool();
                    break;
                }
                case 160: {
                    predictOfGetpose = input.readInt32();
                    break;
                }
                case 168: {
                    predictOfATW = input.readInt32();
                    break;
                }
                case 176: {
                    enableDisplayFps = input.readBool();
                    break;
                }
                case 184: {
                    customizedFps = input.readInt32();
                    break;
                }
                case 192: {
                    removedFiled10 = input.readBool();
                    break;
                }
            }
        }
    }

    /**
     * Parses a whole byte array into a fresh instance, and a malformed array surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static VRDebugFlag parseFrom(
            byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new VRDebugFlag(), data);
    }

    /**
     * Parses from an existing input buffer into a fresh instance, reading until the buffer reports
     * tag 0.
     */
    public static VRDebugFlag parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        return new VRDebugFlag().mergeFrom(input);
    }
}
