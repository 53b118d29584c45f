/*
 * Holds a display and lens configuration as a protobuf nano message and converts it to and from
 * the protocol buffer wire format. clear puts every field at its default, writeTo and
 * computeSerializedSize walk the fields in the same ascending field-number order and skip any
 * field still at its default, and mergeFrom reads tagged fields back into an instance.
 * computeSerializedSize must count exactly the bytes writeTo emits, so a new field needs matching
 * entries in clear, writeTo, computeSerializedSize and mergeFrom. Nested values are other message
 * types held by reference, with null meaning the field is absent.
 */
package com.htc.vr.core.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class DisplayConfigure extends MessageNano {
    /**
     * Shared zero-length array created on first use; volatile so that a thread reading it outside
     * the lock sees a fully built array.
     */
    private static volatile DisplayConfigure[] _emptyArray;
    public float distanceEyeLens;
    public float distanceLensScreen;
    public DistortionConfigure distortion;
    public ScreenValue external;
    public String extras;
    public float gapBetweenPanels;
    public boolean hasExternalDisplay;
    public double horizontalFovDegrees;
    public float ipd;
    public float lensFocalLength;
    public double overlapPercent;
    public ScreenValue primary;
    public PointF eyeCenterLeft;
    public PointF eyeCenterRight;
    public int eyeCount;
    public RenderConfigure render;
    public int scanlineType;
    public int screenOrientation;
    public Vector3 sensorToHead3Dof;
    public Vector3 sensorToHead6Dof;
    public String stencilMesh;
    public double verticalFovDegrees;
    public float vsyncTimeOffset;

    /**
     * Returns one shared empty array instead of allocating a new one per call, built lazily under
     * the library's common init lock with a second null check so that racing callers still create
     * it only once.
     */
    public static DisplayConfigure[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new DisplayConfigure[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Starts from the same defaults that clear sets, so a fresh instance serializes to zero bytes.
     */
    public DisplayConfigure() {
       clear();
    }

    /**
     * Resets every field to the value that writeTo treats as absent and returns this so calls can
     * be chained, letting one instance be reused for another parse.
     */
    public DisplayConfigure clear() {
        this.primary = null;
        this.hasExternalDisplay = false;
        this.external = null;
        this.horizontalFovDegrees = 0.0d;
        this.verticalFovDegrees = 0.0d;
        this.ipd = 0.0f;
        this.eyeCount = 0;
        this.eyeCenterLeft = null;
        this.eyeCenterRight = null;
        this.distortion = null;
        this.render = null;
        this.overlapPercent = 0.0d;
        this.vsyncTimeOffset = 0.0f;
        this.distanceEyeLens = 0.0f;
        this.distanceLensScreen = 0.0f;
        this.lensFocalLength = 0.0f;
        this.sensorToHead6Dof = null;
        this.sensorToHead3Dof = null;
        this.scanlineType = 0;
        this.screenOrientation = 0;
        // Strings are reset to "" rather than null because writeTo and computeSerializedSize call
        // equals on them, so extras and stencilMesh must never be null when serializing.
        this.extras = "";
        this.gapBetweenPanels = 0.0f;
        this.stencilMesh = "";
        // A cached size of -1 marks the size as not yet computed, so the next size query
        // recomputes it instead of using a value from before the reset.
        this.cachedSize = -1;
        return this;
    }

    /**
     * Emits only fields that differ from their defaults, each with its field number, so a message
     * left at all defaults writes nothing and a reader falls back to the same defaults.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.primary != null) {
            output.writeMessage(1, this.primary);
        }
        if (this.hasExternalDisplay) {
            output.writeBool(2, this.hasExternalDisplay);
        }
        if (this.external != null) {
            output.writeMessage(3, this.external);
        }
        // Comparing raw bits rather than using == means negative zero and NaN count as set and are
        // written, while only positive 0.0 is skipped.
        if (Double.doubleToLongBits(this.horizontalFovDegrees) != Double.doubleToLongBits(0.0d)) {
            output.writeDouble(4, this.horizontalFovDegrees);
        }
        if (Double.doubleToLongBits(this.verticalFovDegrees) != Double.doubleToLongBits(0.0d)) {
            output.writeDouble(5, this.verticalFovDegrees);
        }
        if (Float.floatToIntBits(this.ipd) != Float.floatToIntBits(0.0f)) {
            output.writeFloat(6, this.ipd);
        }
        if (this.eyeCount != 0) {
            output.writeInt32(7, this.eyeCount);
        }
        if (this.eyeCenterLeft != null) {
            output.writeMessage(8, this.eyeCenterLeft);
        }
        if (this.eyeCenterRight != null) {
            output.writeMessage(9, this.eyeCenterRight);
        }
        if (this.distortion != null) {
            output.writeMessage(10, this.distortion);
        }
        if (this.render != null) {
            output.writeMessage(11, this.render);
        }
        if (Double.doubleToLongBits(this.overlapPercent) != Double.doubleToLongBits(0.0d)) {
            output.writeDouble(12, this.overlapPercent);
        }
        if (Float.floatToIntBits(this.vsyncTimeOffset) != Float.floatToIntBits(0.0f)) {
            output.writeFloat(13, this.vsyncTimeOffset);
        }
        if (Float.floatToIntBits(this.distanceEyeLens) != Float.floatToIntBits(0.0f)) {
            output.writeFloat(14, this.distanceEyeLens);
        }
        if (Float.floatToIntBits(this.distanceLensScreen) != Float.floatToIntBits(0.0f)) {
            output.writeFloat(15, this.distanceLensScreen);
        }
        if (Float.floatToIntBits(this.lensFocalLength) != Float.floatToIntBits(0.0f)) {
            output.writeFloat(16, this.lensFocalLength);
        }
        if (this.sensorToHead6Dof != null) {
            output.writeMessage(17, this.sensorToHead6Dof);
        }
        if (this.sensorToHead3Dof != null) {
            output.writeMessage(18, this.sensorToHead3Dof);
        }
        if (this.scanlineType != 0) {
            output.writeInt32(19, this.scanlineType);
        }
        if (this.screenOrientation != 0) {
            output.writeInt32(20, this.screenOrientation);
        }
        // Empty strings are skipped, so an extras value of "" and an absent extras field read back
        // identically.
        if (!this.extras.equals("")) {
            output.writeString(21, this.extras);
        }
        if (Float.floatToIntBits(this.gapBetweenPanels) != Float.floatToIntBits(0.0f)) {
            output.writeFloat(22, this.gapBetweenPanels);
        }
        if (!this.stencilMesh.equals("")) {
            output.writeString(23, this.stencilMesh);
        }
        // Lets the base class append whatever it tracks after the known fields.
        super.writeTo(output);
    }

    /**
     * Sums, field by field, the tag size plus payload size under the same presence tests as
     * writeTo; for example a set horizontalFovDegrees adds 9 bytes, one tag byte for field 4 plus
     * eight for the double, while field 17 needs a two-byte tag because 138 is above 127.
     */
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.primary != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.primary);
        }
        if (this.hasExternalDisplay) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, this.hasExternalDisplay);
        }
        if (this.external != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.external);
        }
        if (Double.doubleToLongBits(this.horizontalFovDegrees) != Double.doubleToLongBits(0.0d)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(4, this.horizontalFovDegrees);
        }
        if (Double.doubleToLongBits(this.verticalFovDegrees) != Double.doubleToLongBits(0.0d)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(5, this.verticalFovDegrees);
        }
        if (Float.floatToIntBits(this.ipd) != Float.floatToIntBits(0.0f)) {
            size += CodedOutputByteBufferNano.computeFloatSize(6, this.ipd);
        }
        if (this.eyeCount != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, this.eyeCount);
        }
        if (this.eyeCenterLeft != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, this.eyeCenterLeft);
        }
        if (this.eyeCenterRight != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(9, this.eyeCenterRight);
        }
        if (this.distortion != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(10, this.distortion);
        }
        if (this.render != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(11, this.render);
        }
        if (Double.doubleToLongBits(this.overlapPercent) != Double.doubleToLongBits(0.0d)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(12, this.overlapPercent);
        }
        if (Float.floatToIntBits(this.vsyncTimeOffset) != Float.floatToIntBits(0.0f)) {
            size += CodedOutputByteBufferNano.computeFloatSize(13, this.vsyncTimeOffset);
        }
        if (Float.floatToIntBits(this.distanceEyeLens) != Float.floatToIntBits(0.0f)) {
            size += CodedOutputByteBufferNano.computeFloatSize(14, this.distanceEyeLens);
        }
        if (Float.floatToIntBits(this.distanceLensScreen) != Float.floatToIntBits(0.0f)) {
            size += CodedOutputByteBufferNano.computeFloatSize(15, this.distanceLensScreen);
        }
        if (Float.floatToIntBits(this.lensFocalLength) != Float.floatToIntBits(0.0f)) {
            size += CodedOutputByteBufferNano.computeFloatSize(16, this.lensFocalLength);
        }
        if (this.sensorToHead6Dof != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(17, this.sensorToHead6Dof);
        }
        if (this.sensorToHead3Dof != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(18, this.sensorToHead3Dof);
        }
        if (this.scanlineType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(19, this.scanlineType);
        }
        if (this.screenOrientation != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(20, this.screenOrientation);
        }
        if (!this.extras.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(21, this.extras);
        }
        if (Float.floatToIntBits(this.gapBetweenPanels) != Float.floatToIntBits(0.0f)) {
            size += CodedOutputByteBufferNano.computeFloatSize(22, this.gapBetweenPanels);
        }
        // The last field's size is added in the return expression instead of in a separate if
        // block, with the same presence test.
        return !this.stencilMesh.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(23, this.stencilMesh) : size;
    }

    /**
     * Reads tags until the input ends and assigns each known field; a tag is the field number
     * shifted left three bits ORed with the wire type, so each case value encodes both the field
     * and how its bytes are laid out.
     */
    public DisplayConfigure mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag gives 0 at the end of the input, which ends the merge with this instance
                // returned.
                case 0:
                    return this;
                // 10 is field 1 with wire type 2, a length-delimited nested message.
                case 10:
                    // An existing nested message is reused, so repeated or merged input combines
                    // into it instead of replacing it; scalar fields are simply overwritten by the
                    // last value read.
                    if (this.primary == null) {
                        this.primary = new ScreenValue();
                    }
                    input.readMessage(this.primary);
                    break;
                case 16:
                    this.hasExternalDisplay = input.readBool();
                    break;
                case 26:
                    if (this.external == null) {
                        this.external = new ScreenValue();
                    }
                    input.readMessage(this.external);
                    break;
                // 33 is field 4 with wire type 1, a fixed eight-byte double.
                case 33:
                    this.horizontalFovDegrees = input.readDouble();
                    break;
                case 41:
                    this.verticalFovDegrees = input.readDouble();
                    break;
                // 53 is field 6 with wire type 5, a fixed four-byte float.
                case 53:
                    this.ipd = input.readFloat();
                    break;
                // 56 is field 7 with wire type 0, a varint.
                case 56:
                    this.eyeCount = input.readInt32();
                    break;
                case 66:
                    if (this.eyeCenterLeft == null) {
                        this.eyeCenterLeft = new PointF();
                    }
                    input.readMessage(this.eyeCenterLeft);
                    break;
                case 74:
                    if (this.eyeCenterRight == null) {
                        this.eyeCenterRight = new PointF();
                    }
                    input.readMessage(this.eyeCenterRight);
                    break;
                case 82:
                    if (this.distortion == null) {
                        this.distortion = new DistortionConfigure();
                    }
                    input.readMessage(this.distortion);
                    break;
                case 90:
                    if (this.render == null) {
                        this.render = new RenderConfigure();
                    }
                    input.readMessage(this.render);
                    break;
                case 97:
                    this.overlapPercent = input.readDouble();
                    break;
                case 109:
                    this.vsyncTimeOffset = input.readFloat();
                    break;
                case 117:
                    this.distanceEyeLens = input.readFloat();
                    break;
                case 125:
                    this.distanceLensScreen = input.readFloat();
                    break;
                // 133 is field 16 with wire type 5, 16 times 8 plus 5; from this field on the tags
                // exceed 127 and take two bytes on the wire.
                case 133:
                    this.lensFocalLength = input.readFloat();
                    break;
                case 138:
                    if (this.sensorToHead6Dof == null) {
                        this.sensorToHead6Dof = new Vector3();
                    }
                    input.readMessage(this.sensorToHead6Dof);
                    break;
                case 146:
                    if (this.sensorToHead3Dof == null) {
                        this.sensorToHead3Dof = new Vector3();
                    }
                    input.readMessage(this.sensorToHead3Dof);
                    break;
                case 152:
                    this.scanlineType = input.readInt32();
                    break;
                case 160:
                    this.screenOrientation = input.readInt32();
                    break;
                case 170:
                    // A string read replaces any earlier value outright rather than appending to
                    // it.
                    this.extras = input.readString();
                    break;
                case 181:
                    this.gapBetweenPanels = input.readFloat();
                    break;

                // 186 is field 23 with wire type 2, 23 times 8 plus 2, a length-delimited string.
                case 186:
                    this.stencilMesh = input.readString();
                    break;

                // Unrecognised tags are handed to the library, which skips the field's bytes so
                // that fields added later by other writers do not break parsing.
                default:
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    // parseUnknownField returns false on an end-group tag, which stops the merge
                    // here and leaves the remaining input unread.
                    return this;
            }
        }
    }

    /**
     * Parses a complete byte array into a new instance; malformed or truncated data surfaces as
     * InvalidProtocolBufferNanoException instead of a partial result.
     */
    public static DisplayConfigure parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DisplayConfigure(), data);
    }

    /**
     * Reads from an already positioned stream until it ends or an end-group tag is reached,
     * starting from a cleared instance.
     */
    public static DisplayConfigure parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new DisplayConfigure().mergeFrom(input);
    }
}
