/*
 * Holds four double components w, x, y and z as a protobuf nano message, each stored as a 64-bit
 * fixed field. clear() zeroes them, writeTo and computeSerializedSize skip components whose bits
 * equal +0.0, and mergeFrom reads each component by its fixed64 tag, keeping the last value seen.
 */
package com.htc.vr.core.nano;

public final class Quaternion extends
        com.google.protobuf.nano.MessageNano {

  private static volatile Quaternion[] _emptyArray;
  public static Quaternion[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new Quaternion[0];
        }
      }
    }
    return _emptyArray;
  }

  // optional double w = 1;
  public double w;

  // optional double x = 2;
  public double x;

  // optional double y = 3;
  public double y;

  // optional double z = 4;
  public double z;

  public Quaternion() {
    clear();
  }

  public Quaternion clear() {
    w = 0D;
    x = 0D;
    y = 0D;
    z = 0D;
    cachedSize = -1;
    return this;
  }

  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    // Compares raw bits instead of values: -0.0 == 0D is true, but -0.0 has its sign bit set, so
    // its bits differ and it is still written, preserving the sign across a round trip.
    if (Double.doubleToLongBits(this.w) != Double.doubleToLongBits(0D)) {
      output.writeDouble(1, this.w);
    }
    if (Double.doubleToLongBits(this.x) != Double.doubleToLongBits(0D)) {
      output.writeDouble(2, this.x);
    }
    if (Double.doubleToLongBits(this.y) != Double.doubleToLongBits(0D)) {
      output.writeDouble(3, this.y);
    }
    if (Double.doubleToLongBits(this.z) != Double.doubleToLongBits(0D)) {
      output.writeDouble(4, this.z);
    }
    super.writeTo(output);
  }

  /**
   * Each written component costs one tag byte plus eight data bytes, 9 in all, so a quaternion
   * with all four components non-zero sizes to 36 bytes.
   */
  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (Double.doubleToLongBits(this.w) != Double.doubleToLongBits(0D)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeDoubleSize(1, this.w);
    }
    if (Double.doubleToLongBits(this.x) != Double.doubleToLongBits(0D)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeDoubleSize(2, this.x);
    }
    if (Double.doubleToLongBits(this.y) != Double.doubleToLongBits(0D)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeDoubleSize(3, this.y);
    }
    if (Double.doubleToLongBits(this.z) != Double.doubleToLongBits(0D)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeDoubleSize(4, this.z);
    }
    return size;
  }

  public Quaternion mergeFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    // The fixed64 wire type is 1, so the tags are (field << 3) | 1: 9, 17, 25 and 33 for w, x, y
    // and z.
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 9: {
          this.w = input.readDouble();
          break;
        }
        case 17: {
          this.x = input.readDouble();
          break;
        }
        case 25: {
          this.y = input.readDouble();
          break;
        }
        case 33: {
          this.z = input.readDouble();
          break;
        }
      }
    }
  }

  public static Quaternion parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return com.google.protobuf.nano.MessageNano.mergeFrom(new Quaternion(), data);
  }

  /**
   * Starts from a zeroed quaternion, so any component absent from the input stays 0.
   */
  public static Quaternion parseFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new Quaternion().mergeFrom(input);
  }
}
