/*
 * Defines protobuf-nano messages for one tracked hand. A HandMotion record holds scalar readings,
 * a palm Pose, five Finger messages with four Pose joints each, and a Gesture made of two
 * int-keyed maps; each Pose holds a Vector position and a Quaternion rotation. Every class follows
 * the same cycle: clear() resets fields and drops the cached size, computeSerializedSize() sums
 * bytes for non-default fields, writeTo() emits the same fields in field-number order, and
 * mergeFrom() dispatches on each tag until the input ends. Nested messages are written with a
 * length prefix taken from their cached size, so a size computed before the last change yields a
 * stale prefix. Parsing merges into whatever the object already holds instead of replacing it.
 */
package com.htc.vr.core.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Map;

/*
 * Hand Tracking Messages
 */
public final class HandMotion extends MessageNano {

    /**
     * Shared zero-length array created on first request; volatile so a thread that reads it as
     * non-null also sees the fully constructed array under double-checked locking.
     */
    private static volatile HandMotion[] _emptyArray;

    /**
     * Returns the same zero-length instance after the first call; the second null check inside the
     * lock stops two racing threads from each storing their own array.
     */
    public static HandMotion[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new HandMotion[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * optional int64 timestamp = 1;
     */
    public long timestamp;

    /**
     * optional float confidence = 2;
     */
    public float confidence;

    /**
     * optional float palmWidth = 3;
     */
    public float palmWidth;

    /**
     * optional .Pose palm = 4;
     */
    public Pose palm;

    /**
     * optional .Finger thumb = 5;
     */
    public Finger thumb;

    /**
     * optional .Finger index = 6;
     */
    public Finger index;

    /**
     * optional .Finger middle = 7;
     */
    public Finger middle;

    /**
     * optional .Finger ring = 8;
     */
    public Finger ring;

    /**
     * optional .Finger pinky = 9;
     */
    public Finger pinky;

    /**
     * optional .Gesture gesture = 10;
     */
    public Gesture gesture;

    /**
     * optional int32 typeHm = 11;
     */
    public int typeHm;

    /**
     * Delegates to clear() so a new instance and a reset one start from identical defaults.
     */
    public HandMotion() {
        clear();
    }

    /**
     * Resets each field to the value writeTo treats as absent, zero for numbers and null for
     * messages, and returns this for chaining. Nulling a message field only drops the reference;
     * the old nested object is left as it was.
     */
    public HandMotion clear() {
        timestamp = 0L;
        confidence = 0F;
        palmWidth = 0F;
        palm = null;
        thumb = null;
        index = null;
        middle = null;
        ring = null;
        pinky = null;
        gesture = null;
        typeHm = 0;
        // Marks the cached byte count stale so the next getCachedSize recomputes it; without this
        // a reused instance could report the size of its old contents.
        cachedSize = -1;
        return this;
    }

    /**
     * Emits only fields that differ from their default, in ascending field number. Each condition
     * here must match its twin in computeSerializedSize, otherwise a parent's length prefix will
     * disagree with the bytes actually written.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // A zero timestamp is omitted; a reader treats a missing field as 0, so the value still
        // round-trips.
        if (this.timestamp != 0L) {
            output.writeInt64(1, this.timestamp);
        }
        // Bit patterns are compared instead of using !=, because -0.0F == 0.0F is true but their
        // bits differ; this way -0.0F is written and survives the round trip while +0.0F is
        // skipped. Each written float costs 5 bytes: one tag byte plus four payload bytes.
        if (Float.floatToIntBits(this.confidence)
                != Float.floatToIntBits(0F)) {
            output.writeFloat(2, this.confidence);
        }
        if (Float.floatToIntBits(this.palmWidth)
                != Float.floatToIntBits(0F)) {
            output.writeFloat(3, this.palmWidth);
        }
        // A nested message is written as tag, a length varint taken from its cached size, then its
        // bytes. Null means absent, but a non-null empty Pose still costs 2 bytes: tag 34 plus a
        // zero length.
        if (this.palm != null) {
            output.writeMessage(4, this.palm);
        }
        if (this.thumb != null) {
            output.writeMessage(5, this.thumb);
        }
        if (this.index != null) {
            output.writeMessage(6, this.index);
        }
        if (this.middle != null) {
            output.writeMessage(7, this.middle);
        }
        if (this.ring != null) {
            output.writeMessage(8, this.ring);
        }
        if (this.pinky != null) {
            output.writeMessage(9, this.pinky);
        }
        if (this.gesture != null) {
            output.writeMessage(10, this.gesture);
        }
        // typeHm is encoded as int32, so a negative value is sign-extended to a 10-byte varint; -1
        // costs 11 bytes with its tag, while 1 costs 2.
        if (this.typeHm != 0) {
            output.writeInt32(11, this.typeHm);
        }
        super.writeTo(output);
    }

    /**
     * Starts from the base class count and adds, for each non-default field, the tag size plus its
     * payload. Example: only timestamp = 1 and confidence = 0.5F gives 2 bytes (tag 8, value 1)
     * plus 5 bytes (tag 21, four float bytes), totalling 7.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.timestamp != 0L) {
            size += CodedOutputByteBufferNano
                    .computeInt64Size(1, this.timestamp);
        }
        if (Float.floatToIntBits(this.confidence)
                != Float.floatToIntBits(0F)) {
            size += CodedOutputByteBufferNano
                    .computeFloatSize(2, this.confidence);
        }
        if (Float.floatToIntBits(this.palmWidth)
                != Float.floatToIntBits(0F)) {
            size += CodedOutputByteBufferNano
                    .computeFloatSize(3, this.palmWidth);
        }
        // computeMessageSize calls the nested object's getSerializedSize, which refreshes that
        // object's cached size; writeTo later reuses exactly that cached value as the length
        // prefix.
        if (this.palm != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(4, this.palm);
        }
        if (this.thumb != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(5, this.thumb);
        }
        if (this.index != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(6, this.index);
        }
        if (this.middle != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(7, this.middle);
        }
        if (this.ring != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(8, this.ring);
        }
        if (this.pinky != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(9, this.pinky);
        }
        if (this.gesture != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(10, this.gesture);
        }
        if (this.typeHm != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(11, this.typeHm);
        }
        return size;
    }

    @Override
    public HandMotion mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Unknown tags are skipped and not stored, so re-serializing drops them.
                // parseUnknownField returns false on an end-group tag, which ends this message.
                // Putting default first does not change which case a tag matches.
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // 8 = 1<<3|0; if the field repeats, the last value read wins.
                case 8: {
                    this.timestamp = input.readInt64();
                    break;
                }
                // Float fields use wire type 5, a fixed 4-byte little-endian value.
                case 21: {
                    this.confidence = input.readFloat();
                    break;
                }
                case 29: {
                    this.palmWidth = input.readFloat();
                    break;
                }
                case 34: {
                    // Reuses an existing Pose so a field that appears twice in the input merges
                    // into one object rather than the later copy replacing the earlier.
                    // readMessage confines reading to the length prefix.
                    if (this.palm == null) {
                        this.palm = new Pose();
                    }
                    input.readMessage(this.palm);
                    break;
                }
                case 42: {
                    // Same create-then-merge pattern for each finger; all five use the one Finger
                    // type.
                    if (this.thumb == null) {
                        this.thumb = new Finger();
                    }
                    input.readMessage(this.thumb);
                    break;
                }
                case 50: {
                    if (this.index == null) {
                        this.index = new Finger();
                    }
                    input.readMessage(this.index);
                    break;
                }
                case 58: {
                    if (this.middle == null) {
                        this.middle = new Finger();
                    }
                    input.readMessage(this.middle);
                    break;
                }
                case 66: {
                    if (this.ring == null) {
                        this.ring = new Finger();
                    }
                    input.readMessage(this.ring);
                    break;
                }
                case 74: {
                    if (this.pinky == null) {
                        this.pinky = new Finger();
                    }
                    input.readMessage(this.pinky);
                    break;
                }
                // 82 = 10<<3|2; the Gesture maps gain entries on each occurrence instead of being
                // replaced.
                case 82: {
                    if (this.gesture == null) {
                        this.gesture = new Gesture();
                    }
                    input.readMessage(this.gesture);
                    break;
                }
                case 88: {
                    // 88 = 11<<3|0; the varint is read and narrowed to 32 bits.
                    this.typeHm = input.readInt32();
                    break;
                }
            }
        }
    }

    /**
     * Parses a complete byte array into a fresh instance; malformed bytes surface as
     * InvalidProtocolBufferNanoException.
     */
    public static HandMotion parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new HandMotion(), data);
    }

    /**
     * Reads from the stream's current position until end of input or an end-group tag, so the
     * caller must bound the stream to exactly this message.
     */
    public static HandMotion parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new HandMotion().mergeFrom(input);
    }

    /**
     * Holds two int-keyed maps, each serialized as repeated entry messages under its own field
     * number. A null map means absent; parsing creates one on the first entry.
     */
    public static final class Gesture extends MessageNano {

        private static volatile Gesture[] _emptyArray;

        /**
         * Same lazily created shared zero-length array pattern as the outer class.
         */
        public static Gesture[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Gesture[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * map<int32, bool> enable = 1;
         */
        public Map<Integer, Boolean> enable;

        /**
         * map<int32, float> strength = 2;
         */
        public Map<Integer, Float> strength;

        public Gesture() {
            clear();
        }

        /**
         * Assigning null instead of calling clear() on the maps leaves any map object still
         * referenced elsewhere untouched.
         */
        public Gesture clear() {
            enable = null;
            strength = null;
            cachedSize = -1;
            return this;
        }

        /**
         * The numbers 5, 8 and 2 are descriptor type codes (int32, bool, float) telling the helper
         * how to encode key and value, and 1 and 2 are the field numbers each entry is tagged
         * with. A null map writes nothing, and an empty map writes nothing because it has no
         * entries.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.enable != null) {
                InternalNano.serializeMapField(output, this.enable,
                        1, 5 /* intKey */, 8 /* boolValue */);
            }
            if (this.strength != null) {
                InternalNano.serializeMapField(output, this.strength,
                        2, 5 /* intKey */, 2 /* floatValue */);
            }
            super.writeTo(output);
        }

        /**
         * Must pass the same field numbers and type codes as writeTo, or the computed size will
         * not match the written bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.enable != null) {
                size += InternalNano.computeMapFieldSize(this.enable,
                        1, 5 /* intKey */, 8 /* boolValue */);
            }
            if (this.strength != null) {
                size += InternalNano.computeMapFieldSize(this.strength,
                        2, 5 /* intKey */, 2 /* floatValue */);
            }
            return size;
        }

        @Override
        public Gesture mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Fetched once per call; it decides which Map implementation is created when a field's
            // map is still null.
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 length-delimited, one entry message per occurrence. The
                    // last two arguments are the entry's own key and value tags: 8 = 1<<3|0 for
                    // the varint key and 16 = 2<<3|0 for the varint bool. The null stands where a
                    // default value object would go; the value here is not a message. The result
                    // is assigned back because the helper may create the map.
                    case 10: {
                        this.enable = InternalNano.mergeMapEntry(input,
                                this.enable,
                                mapFactory,
                                5 /* intKey */,
                                8 /* boolValue */,
                                null,
                                8,
                                16);
                        break;
                    }
                    case 18: {
                        // Same as above for field 2, but the value tag is 21 = 2<<3|5, fixed32,
                        // matching a 4-byte float.
                        this.strength = InternalNano.mergeMapEntry(input,
                                this.strength,
                                mapFactory,
                                5 /* intKey */,
                                2 /* floatValue */,
                                null,
                                8,
                                21);
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a new Gesture.
         */
        public static Gesture parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Gesture(), data);
        }

        /**
         * Reads until end of input or an end-group tag; the caller bounds the stream.
         */
        public static Gesture parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new Gesture().mergeFrom(input);
        }

    }

    /**
     * Four joint poses per finger, ordered by field number from metacarpal to distal; each uses
     * the same Pose type as the palm.
     */
    public static final class Finger extends MessageNano {

        private static volatile Finger[] _emptyArray;

        /**
         * Shared zero-length array, lazily created under the library's common lock.
         */
        public static Finger[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Finger[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * optional .Pose metacarpal = 1;
         */
        public Pose metacarpal;

        /**
         * optional .Pose proximal = 2;
         */
        public Pose proximal;

        /**
         * optional .Pose intermediate = 3;
         */
        public Pose intermediate;

        /**
         * optional .Pose distal = 4;
         */
        public Pose distal;

        public Finger() {
            clear();
        }

        /**
         * Nulls the four joint references; the old Pose objects are not modified.
         */
        public Finger clear() {
            metacarpal = null;
            proximal = null;
            intermediate = null;
            distal = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Each non-null Pose is written length-prefixed in field order 1 to 4; a Finger with no
         * joints set writes zero bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.metacarpal != null) {
                output.writeMessage(1, this.metacarpal);
            }
            if (this.proximal != null) {
                output.writeMessage(2, this.proximal);
            }
            if (this.intermediate != null) {
                output.writeMessage(3, this.intermediate);
            }
            if (this.distal != null) {
                output.writeMessage(4, this.distal);
            }
            super.writeTo(output);
        }

        /**
         * Each set joint adds its tag byte, its length varint and its nested size, the last
         * refreshed by this call.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.metacarpal != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, this.metacarpal);
            }
            if (this.proximal != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(2, this.proximal);
            }
            if (this.intermediate != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(3, this.intermediate);
            }
            if (this.distal != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(4, this.distal);
            }
            return size;
        }

        @Override
        public Finger mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Tags 10, 18, 26 and 34 decode as fields 1 to 4 with wire type 2 (length-delimited).
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // A Pose is created only on first sight; later occurrences merge into it.
                        if (this.metacarpal == null) {
                            this.metacarpal = new Pose();
                        }
                        input.readMessage(this.metacarpal);
                        break;
                    }
                    case 18: {
                        if (this.proximal == null) {
                            this.proximal = new Pose();
                        }
                        input.readMessage(this.proximal);
                        break;
                    }
                    case 26: {
                        if (this.intermediate == null) {
                            this.intermediate = new Pose();
                        }
                        input.readMessage(this.intermediate);
                        break;
                    }
                    case 34: {
                        if (this.distal == null) {
                            this.distal = new Pose();
                        }
                        input.readMessage(this.distal);
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a new Finger.
         */
        public static Finger parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Finger(), data);
        }

        /**
         * Reads until end of input or an end-group tag.
         */
        public static Finger parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new Finger().mergeFrom(input);
        }

    }

    /**
     * A position and a rotation; with both null the message serializes to zero bytes.
     */
    public static final class Pose extends MessageNano {

        private static volatile Pose[] _emptyArray;

        /**
         * Shared zero-length array, same lazy pattern.
         */
        public static Pose[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Pose[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * optional .Vector position = 1;
         */
        public Vector position;

        /**
         * optional .Quaternion rotation = 2;
         */
        public Quaternion rotation;

        public Pose() {
            clear();
        }

        /**
         * Drops both references; the Vector and Quaternion objects stay as they were.
         */
        public Pose clear() {
            position = null;
            rotation = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Position, then rotation, each length-prefixed; e.g. a Vector holding only x adds 7
         * bytes: tag, length 5, then 5 bytes of float field.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.position != null) {
                output.writeMessage(1, this.position);
            }
            if (this.rotation != null) {
                output.writeMessage(2, this.rotation);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.position != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, this.position);
            }
            if (this.rotation != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(2, this.rotation);
            }
            return size;
        }

        @Override
        public Pose mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Tags 10 and 18 are fields 1 and 2, length-delimited; unknown fields are skipped.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // Creates the Vector on first sight so repeated occurrences merge
                        // component by component.
                        if (this.position == null) {
                            this.position = new Vector();
                        }
                        input.readMessage(this.position);
                        break;
                    }
                    case 18: {
                        if (this.rotation == null) {
                            this.rotation = new Quaternion();
                        }
                        input.readMessage(this.rotation);
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a new Pose.
         */
        public static Pose parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Pose(), data);
        }

        /**
         * Reads until end of input or an end-group tag.
         */
        public static Pose parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new Pose().mergeFrom(input);
        }

    }

    /**
     * q = w + x*i + y*j + z*k
     */
    public static final class Quaternion extends MessageNano {

        private static volatile Quaternion[] _emptyArray;

        /**
         * Shared zero-length array, same lazy pattern.
         */
        public static Quaternion[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Quaternion[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * optional float x = 1;
         */
        public float x;

        /**
         * optional float y = 2;
         */
        public float y;

        /**
         * optional float z = 3;
         */
        public float z;

        /**
         * optional float w = 4;
         */
        public float w;

        public Quaternion() {
            clear();
        }

        /**
         * All four components become zero, which writeTo emits as zero bytes; parsing empty input
         * therefore yields w = 0, not an identity rotation.
         */
        public Quaternion clear() {
            x = 0F;
            y = 0F;
            z = 0F;
            w = 0F;
            cachedSize = -1;
            return this;
        }

        /**
         * Components go out in field order x, y, z, w; each non-zero one costs 5 bytes, so a full
         * quaternion is 20 bytes and 22 once nested in a Pose with its tag and length.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (Float.floatToIntBits(this.x)
                    != Float.floatToIntBits(0F)) {
                output.writeFloat(1, this.x);
            }
            if (Float.floatToIntBits(this.y)
                    != Float.floatToIntBits(0F)) {
                output.writeFloat(2, this.y);
            }
            if (Float.floatToIntBits(this.z)
                    != Float.floatToIntBits(0F)) {
                output.writeFloat(3, this.z);
            }
            if (Float.floatToIntBits(this.w)
                    != Float.floatToIntBits(0F)) {
                output.writeFloat(4, this.w);
            }
            super.writeTo(output);
        }

        /**
         * Uses the same bit-pattern tests as writeTo so -0.0F is counted exactly when it is
         * written.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (Float.floatToIntBits(this.x)
                    != Float.floatToIntBits(0F)) {
                size += CodedOutputByteBufferNano
                        .computeFloatSize(1, this.x);
            }
            if (Float.floatToIntBits(this.y)
                    != Float.floatToIntBits(0F)) {
                size += CodedOutputByteBufferNano
                        .computeFloatSize(2, this.y);
            }
            if (Float.floatToIntBits(this.z)
                    != Float.floatToIntBits(0F)) {
                size += CodedOutputByteBufferNano
                        .computeFloatSize(3, this.z);
            }
            if (Float.floatToIntBits(this.w)
                    != Float.floatToIntBits(0F)) {
                size += CodedOutputByteBufferNano
                        .computeFloatSize(4, this.w);
            }
            return size;
        }

        @Override
        public Quaternion mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Tags 13, 21, 29 and 37 are fields 1 to 4 with wire type 5 (fixed32); a repeated
            // field keeps the last value.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 13: {
                        this.x = input.readFloat();
                        break;
                    }
                    case 21: {
                        this.y = input.readFloat();
                        break;
                    }
                    case 29: {
                        this.z = input.readFloat();
                        break;
                    }
                    case 37: {
                        this.w = input.readFloat();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a new Quaternion.
         */
        public static Quaternion parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Quaternion(), data);
        }

        /**
         * Reads until end of input or an end-group tag.
         */
        public static Quaternion parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new Quaternion().mergeFrom(input);
        }

    }

    /**
     * Three float components using the same tags as the first three Quaternion fields, so Vector
     * bytes would also parse as a Quaternion with w = 0.
     */
    public static final class Vector extends MessageNano {

        private static volatile Vector[] _emptyArray;

        /**
         * Shared zero-length array, same lazy pattern.
         */
        public static Vector[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Vector[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * optional float x = 1;
         */
        public float x;

        /**
         * optional float y = 2;
         */
        public float y;

        /**
         * optional float z = 3;
         */
        public float z;

        public Vector() {
            clear();
        }

        /**
         * Zeroes all components and invalidates the cached size.
         */
        public Vector clear() {
            x = 0F;
            y = 0F;
            z = 0F;
            cachedSize = -1;
            return this;
        }

        /**
         * Example: x = 1F with y and z zero writes one 5-byte field and nothing else.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (Float.floatToIntBits(this.x)
                    != Float.floatToIntBits(0F)) {
                output.writeFloat(1, this.x);
            }
            if (Float.floatToIntBits(this.y)
                    != Float.floatToIntBits(0F)) {
                output.writeFloat(2, this.y);
            }
            if (Float.floatToIntBits(this.z)
                    != Float.floatToIntBits(0F)) {
                output.writeFloat(3, this.z);
            }
            super.writeTo(output);
        }

        /**
         * Must keep the same conditions as writeTo; each non-zero component adds 5 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (Float.floatToIntBits(this.x)
                    != Float.floatToIntBits(0F)) {
                size += CodedOutputByteBufferNano
                        .computeFloatSize(1, this.x);
            }
            if (Float.floatToIntBits(this.y)
                    != Float.floatToIntBits(0F)) {
                size += CodedOutputByteBufferNano
                        .computeFloatSize(2, this.y);
            }
            if (Float.floatToIntBits(this.z)
                    != Float.floatToIntBits(0F)) {
                size += CodedOutputByteBufferNano
                        .computeFloatSize(3, this.z);
            }
            return size;
        }

        @Override
        public Vector mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Tags 13, 21 and 29 decode as fields 1 to 3, fixed32; anything else is skipped.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 13: {
                        this.x = input.readFloat();
                        break;
                    }
                    case 21: {
                        this.y = input.readFloat();
                        break;
                    }
                    case 29: {
                        this.z = input.readFloat();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a new Vector.
         */
        public static Vector parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Vector(), data);
        }

        /**
         * Reads until end of input or an end-group tag.
         */
        public static Vector parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new Vector().mergeFrom(input);
        }

    }
}
