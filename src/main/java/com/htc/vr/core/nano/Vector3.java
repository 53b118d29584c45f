/*
 * Protobuf nano message holding three doubles, x, y and z, as fields 1 to 3. writeTo and
 * computeSerializedSize both leave out components equal to positive zero, so a default vector
 * writes no bytes at all. mergeFrom overwrites each component it reads until the input ends.
 */
package com.htc.vr.core.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Vector3 extends MessageNano {
    private static volatile Vector3[] _emptyArray;
    public double x;
    public double y;
    public double z;

    public static Vector3[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Vector3[0];
                }
            }
        }
        return _emptyArray;
    }

    public Vector3() {
        clear();
    }

    public Vector3 clear() {
        this.x = 0.0d;
        this.y = 0.0d;
        this.z = 0.0d;
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Comparing bit patterns rather than values means -0.0 and NaN still count as set and are
        // written, while a plain != test would drop -0.0 and lose its sign.
        if (Double.doubleToLongBits(this.x) != Double.doubleToLongBits(0.0d)) {
            output.writeDouble(1, this.x);
        }
        if (Double.doubleToLongBits(this.y) != Double.doubleToLongBits(0.0d)) {
            output.writeDouble(2, this.y);
        }
        if (Double.doubleToLongBits(this.z) != Double.doubleToLongBits(0.0d)) {
            output.writeDouble(3, this.z);
        }
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (Double.doubleToLongBits(this.x) != Double.doubleToLongBits(0.0d)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(1, this.x);
        }
        if (Double.doubleToLongBits(this.y) != Double.doubleToLongBits(0.0d)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(2, this.y);
        }
        if (Double.doubleToLongBits(this.z) != Double.doubleToLongBits(0.0d)) {
            // Returning here gives the same total as adding and then returning.
            return size + CodedOutputByteBufferNano.computeDoubleSize(3, this.z);
        }
        return size;
    }

    public Vector3 mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // 9 = (1<<3)|1 is field 1 as a fixed 64-bit value; 17 and 25 are fields 2 and 3 with
            // the same wire type.
            if (tag == 9) {
                this.x = input.readDouble();
            } else if (tag == 17) {
                this.y = input.readDouble();
            } else if (tag == 25) {
                this.z = input.readDouble();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static Vector3 parseFrom(byte[] data) throws
            InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Vector3(), data);
    }

    public static Vector3 parseFrom(CodedInputByteBufferNano input) throws
            IOException {
        return new Vector3().mergeFrom(input);
    }
}
