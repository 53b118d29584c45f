/*
 * Holds a controller's description as a protocol buffer message and converts it to and from the
 * nano wire format. clear puts every field at its default, and writeTo emits only the fields that
 * differ from those defaults. computeSerializedSize must add up exactly the bytes writeTo
 * produces, because an enclosing message writes that size as a length prefix. mergeFrom reads tags
 * until the input ends, overwriting scalar fields and appending to the analog array, so merging
 * twice accumulates analog entries. The parseFrom helpers start from a cleared instance and merge
 * into it.
 */
package com.htc.vr.core.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ControllerConfigure extends MessageNano {

    /**
     * A shared zero-length array built on first use. The volatile field and the second check
     * inside the library lock let threads see a fully built array without taking the lock on every
     * call.
     */
    private static volatile ControllerConfigure[] _emptyArray;
    public int supportedButton;
    public int supportedTouch;
    public int supportedAnalog;
    /**
     * Must stay non-null, because writeTo and computeSerializedSize call equals on it.
     */
    public String renderModelName;
    public int role;
    /**
     * Repeated field 6. clear sets it to the shared empty array rather than null, yet the writers
     * still allow null and skip null elements.
     */
    public AnalogConfigure[] analog;

    public static ControllerConfigure[] emptyArray() {
        if (ControllerConfigure._emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (ControllerConfigure._emptyArray == null) {
                    ControllerConfigure._emptyArray = new ControllerConfigure[0];
                }
            }
        }
        return ControllerConfigure._emptyArray;
    }

    public ControllerConfigure() {
        this.clear();
    }

    public ControllerConfigure clear() {
        this.supportedButton = 0;
        this.supportedTouch = 0;
        this.supportedAnalog = 0;
        this.renderModelName = "";
        this.role = 0;
        this.analog = AnalogConfigure.emptyArray();
        // -1 marks the cached size as unknown, so the next size request computes it again from the
        // reset fields.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
        // Zero is the default, so a zero value writes nothing and a reader starting from clear
        // gets zero back. A negative int32 is sign-extended into a ten-byte varint.
        if (this.supportedButton != 0) {
            output.writeInt32(1, this.supportedButton);
        }
        if (this.supportedTouch != 0) {
            output.writeInt32(2, this.supportedTouch);
        }
        if (this.supportedAnalog != 0) {
            output.writeInt32(3, this.supportedAnalog);
        }
        if (!this.renderModelName.equals("")) {
            output.writeString(4, this.renderModelName);
        }
        if (this.role != 0) {
            output.writeInt32(5, this.role);
        }
        // Each element becomes its own length-prefixed field-6 entry. Null slots are skipped here
        // and in computeSerializedSize alike, which keeps the computed size equal to the bytes
        // written.
        if (this.analog != null && this.analog.length > 0) {
            for (int i = 0; i < this.analog.length; ++i) {
                final AnalogConfigure element = this.analog[i];
                if (element != null) {
                    output.writeMessage(6, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.supportedButton != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.supportedButton);
        }
        if (this.supportedTouch != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.supportedTouch);
        }
        if (this.supportedAnalog != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.supportedAnalog);
        }
        if (!this.renderModelName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.renderModelName);
        }
        if (this.role != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, this.role);
        }
        if (this.analog != null && this.analog.length > 0) {
            for (int i = 0; i < this.analog.length; ++i) {
                final AnalogConfigure element = this.analog[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                }
            }
        }
        return size;
    }

    @Override
    public ControllerConfigure mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // readTag returns 0 at the end of input, which ends the loop. Each case label is
            // (field number << 3) | wire type; for example 34 = 4 << 3 | 2 marks the
            // length-delimited string.
            final int tag = input.readTag();
            switch (tag) {
                default: {
                    // Unknown fields are skipped. parseUnknownField returns false on an end-group
                    // tag, and that ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    continue;
                }
                case 0: {
                    return this;
                }
                case 8: {
                    this.supportedButton = input.readInt32();
                    continue;
                }
                case 16: {
                    this.supportedTouch = input.readInt32();
                    continue;
                }
                case 24: {
                    this.supportedAnalog = input.readInt32();
                    continue;
                }
                case 34: {
                    this.renderModelName = input.readString();
                    continue;
                }
                case 40: {
                    this.role = input.readInt32();
                    continue;
                }
                case 50: {
                    // Counts how many field-6 entries follow back to back, starting with the one
                    // just read, then returns the stream to that point. Example: an existing
                    // length of 2 and three adjacent entries give a new array of 5, with slots 2
                    // to 4 filled.
                    final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                    int i = (this.analog == null) ? 0 : this.analog.length;
                    final AnalogConfigure[] newArray = new AnalogConfigure[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.analog, 0, newArray, 0, i);
                    }
                    // Every element but the last consumes the identical tag that follows it. The
                    // last does not, so the outer readTag sees the next field.
                    while (i < newArray.length - 1) {
                        newArray[i] = new AnalogConfigure();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        ++i;
                    }
                    newArray[i] = new AnalogConfigure();
                    input.readMessage(newArray[i]);
                    this.analog = newArray;
                    continue;
                }
            }
        }
    }

    public static ControllerConfigure parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ControllerConfigure(), data);
    }

    public static ControllerConfigure parseFrom(final CodedInputByteBufferNano input) throws IOException {
        return new ControllerConfigure().mergeFrom(input);
    }
}
