/*
 * Describes a head-mounted display as a protobuf nano message with fields 1 to 8: two presence
 * flags, four int32 camera image values, and two repeated PointF lists for focal length and
 * principal point. clear resets scalars to false or 0 and each list to PointF's shared empty
 * array. writeTo and computeSerializedSize walk the fields in the same order with the same skip
 * rules, so the size matches the bytes written. mergeFrom overwrites scalars and appends PointF
 * entries to the lists.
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
 * Configuration of a head-mounted display: proximity sensor and camera, fields 1-8.
 */
public final class HmdConfigure extends MessageNano {
    public boolean containsProximitySensor;
    public boolean hasCamera;
    public int cameraImgFormat;
    public int cameraImgType;
    public int cameraImgWidth;
    public int cameraImgHeight;
    /**
     * Entries are PointF messages; null slots are tolerated and simply left out of the output.
     */
    public PointF[] cameraFocalLength;
    public PointF[] cameraPrincipalPoint;

    public HmdConfigure() {
        clear();
    }

    public HmdConfigure clear() {
        this.containsProximitySensor = false;
        this.hasCamera = false;
        this.cameraImgFormat = 0;
        this.cameraImgType = 0;
        this.cameraImgWidth = 0;
        this.cameraImgHeight = 0;
        // Both lists share the single zero-length array from PointF.emptyArray; mergeFrom replaces
        // it with a new array rather than writing into it.
        this.cameraFocalLength = PointF.emptyArray();
        this.cameraPrincipalPoint = PointF.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.containsProximitySensor) {
            output.writeBool(1, this.containsProximitySensor);
        }
        if (this.hasCamera) {
            output.writeBool(2, this.hasCamera);
        }
        if (this.cameraImgFormat != 0) {
            output.writeInt32(3, this.cameraImgFormat);
        }
        if (this.cameraImgType != 0) {
            output.writeInt32(4, this.cameraImgType);
        }
        if (this.cameraImgWidth != 0) {
            output.writeInt32(5, this.cameraImgWidth);
        }
        if (this.cameraImgHeight != 0) {
            output.writeInt32(6, this.cameraImgHeight);
        }
        // Each non-null point is written as its own length-delimited field-7 entry, so a list of
        // three points yields three field-7 records in order. Null elements are skipped here and
        // in the size count alike.
        if (this.cameraFocalLength != null) {
            for (PointF element : this.cameraFocalLength) {
                if (element != null) {
                    output.writeMessage(7, element);
                }
            }
        }
        if (this.cameraPrincipalPoint != null) {
            for (PointF element : this.cameraPrincipalPoint) {
                if (element != null) {
                    output.writeMessage(8, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.containsProximitySensor) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, this.containsProximitySensor);
        }
        if (this.hasCamera) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, this.hasCamera);
        }
        if (this.cameraImgFormat != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.cameraImgFormat);
        }
        if (this.cameraImgType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.cameraImgType);
        }
        if (this.cameraImgWidth != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, this.cameraImgWidth);
        }
        if (this.cameraImgHeight != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, this.cameraImgHeight);
        }
        // computeMessageSize covers the tag, the length prefix and the nested message's own size,
        // which also gets cached in that PointF.
        if (this.cameraFocalLength != null) {
            for (PointF element : this.cameraFocalLength) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(7, element);
                }
            }
        }
        if (this.cameraPrincipalPoint != null) {
            for (PointF element : this.cameraPrincipalPoint) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(8, element);
                }
            }
        }
        return size;
    }

    @Override
    public HmdConfigure mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Bool and int32 fields are varints, so the tags run 8, 16, 24, 32, 40 and 48 for
                // fields 1 to 6.
                case 8:
                    this.containsProximitySensor = input.readBool();
                    break;
                case 16:
                    this.hasCamera = input.readBool();
                    break;
                case 24:
                    this.cameraImgFormat = input.readInt32();
                    break;
                case 32:
                    this.cameraImgType = input.readInt32();
                    break;
                case 40:
                    this.cameraImgWidth = input.readInt32();
                    break;
                case 48:
                    this.cameraImgHeight = input.readInt32();
                    break;
                // Focal lengths, tag 58 (field 7, wire type 2). The library counts the consecutive
                // tag-58 records ahead without moving the position. Each record gets a new PointF
                // filled by readMessage, which reads the length prefix and merges within it.
                case 58: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                    int i = this.cameraFocalLength == null ? 0 : this.cameraFocalLength.length;
                    PointF[] newArray = new PointF[i + length];
                    if (i != 0) {
                        System.arraycopy(this.cameraFocalLength, 0, newArray, 0, i);
                    }
                    // A tag is read after every point but the last, since only the tags between
                    // points repeat 58; the one after the last belongs to the next field. For
                    // example, one held point and two incoming make an array of 3, with index 1
                    // read then a tag, and index 2 read alone.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new PointF();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new PointF();
                    input.readMessage(newArray[i]);
                    this.cameraFocalLength = newArray;
                    break;
                }
                // Principal points, tag 66 (field 8), follow the same counting and appending steps
                // as focal lengths.
                case 66: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                    int i = this.cameraPrincipalPoint == null ? 0 : this.cameraPrincipalPoint.length;
                    PointF[] newArray = new PointF[i + length];
                    if (i != 0) {
                        System.arraycopy(this.cameraPrincipalPoint, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new PointF();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new PointF();
                    input.readMessage(newArray[i]);
                    this.cameraPrincipalPoint = newArray;
                    break;
                }
                // Other tags are skipped by their wire type; the parse stops early only if the
                // skip returns false, as for an end-group tag.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException if the bytes are malformed or end inside a field.
     */
    public static HmdConfigure parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new HmdConfigure(), data);
    }

    public static HmdConfigure parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new HmdConfigure().mergeFrom(input);
    }
}
