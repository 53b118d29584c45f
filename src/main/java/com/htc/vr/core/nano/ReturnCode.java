/*
 * Carries a status result as a nano protobuf message: an int state, which parsing limits to the
 * three State_ constants, and a text description. Default values (state 0 and an empty
 * description) are not serialized, so a success with no text encodes to zero bytes. mergeFrom
 * overwrites only the fields it reads, and the parseFrom helpers start from a cleared instance.
 */
package com.htc.vr.core.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ReturnCode extends
        MessageNano {

    private static volatile ReturnCode[] _emptyArray;
    public static ReturnCode[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ReturnCode[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional State state = 1;
    public int state;
    /**
     * These constants are also the only values mergeFrom accepts, so a new constant must be added
     * to that switch as well or it will be dropped on parse.
     */
    public static final int State_Success = 0;
    public static final int State_Unknow = 1;
    public static final int State_InputError = 2;

    // optional string description = 2;
    public String description;

    public ReturnCode() {
        clear();
    }

    public ReturnCode clear() {
        state = 0;
        // description starts as "" rather than null; writeTo and computeSerializedSize call equals
        // on it, so it must stay non-null.
        description = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Any int assigned to state is written, including values outside the constants that
        // mergeFrom here would discard.
        if (this.state != 0) {
            output.writeInt32(1, this.state);
        }
        if (!this.description.equals("")) {
            output.writeString(2, this.description);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.state != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(1, this.state);
        }
        if (!this.description.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(2, this.description);
        }
        return size;
    }

    @Override
    public ReturnCode mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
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
                case 8: {
                    // A value outside 0..2, such as 7, matches no case and is skipped. state keeps
                    // its previous value and no error is raised.
                    int value = input.readInt32();
                    switch (value) {
                        case State_Success:
                        case State_Unknow:
                        case State_InputError:
                            this.state = value;
                            break;
                    }
                    break;
                }
                // Tag 18 is field 2 with wire type 2 (length-delimited), 2*8+2.
                case 18: {
                    this.description = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Builds a fresh instance, so a missing state reads as State_Success and a missing description
     * reads as "".
     */
    public static ReturnCode parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ReturnCode(), data);
    }

    public static ReturnCode parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        return new ReturnCode().mergeFrom(input);
    }
}
