/*
 * Carries one property as a protobuf nano message: an int32 propId kept separately, plus a oneof
 * value holding at most one of an int, long, float, string, bool or nested MatrixData.
 * propValueCase_ holds the field number (3 to 8) of the member stored in propValue_, or 0 when
 * none is set. Primitives are kept boxed in the Object field and unboxed by the typed getters,
 * which fall back to proto defaults (0, false, "" or null) when a different member is held.
 * writeTo and computeSerializedSize branch on the same case number, and mergeFrom sets the case
 * after each member is read.
 */
package com.htc.vr.core.nano;

public final class PropertyData extends
        com.google.protobuf.nano.MessageNano {

  private static volatile PropertyData[] _emptyArray;
  public static PropertyData[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new PropertyData[0];
        }
      }
    }
    return _emptyArray;
  }

  // optional int32 propId = 1;
  public int propId;

  /**
   * The runtime type of propValue_ follows from propValueCase_: Integer for 3, Long for 4, Float
   * for 5, String for 6, Boolean for 7 and MatrixData for 8.
   */
  private int propValueCase_ = 0;
  private java.lang.Object propValue_;
  public static final int INTDATA_FIELD_NUMBER = 3;
  public static final int LONGDATA_FIELD_NUMBER = 4;
  public static final int FLOATDATA_FIELD_NUMBER = 5;
  public static final int STRINGDATA_FIELD_NUMBER = 6;
  public static final int BOOLDATA_FIELD_NUMBER = 7;
  public static final int MATRIXDATA_FIELD_NUMBER = 8;

  public PropertyData() {
    clear();
  }

  public int getPropValueCase() {
    return this.propValueCase_;
  }

  public PropertyData clearPropValue() {
    this.propValueCase_ = 0;
    this.propValue_ = null;
    return this;
  }

  // optional int32 intData = 3;
  public boolean hasIntData() {
    return this.propValueCase_ == 3;
  }
  /**
   * Unboxes the stored Integer only when the case is 3 and otherwise returns 0, so only hasIntData
   * tells an unset value from an explicit 0.
   */
  public int getIntData() {
    if (this.propValueCase_ == 3) {
      return (java.lang.Integer) this.propValue_;
    }
    return 0;
  }
  /**
   * Autoboxes the value into propValue_ and switches the case, discarding any other member that
   * was held.
   */
  public PropertyData setIntData(int value) {
    this.propValueCase_ = 3;
    this.propValue_ = value;
    return this;
  }

  // optional int64 longData = 4;
  public boolean hasLongData() {
    return this.propValueCase_ == 4;
  }
  public long getLongData() {
    if (this.propValueCase_ == 4) {
      return (java.lang.Long) this.propValue_;
    }
    return 0L;
  }
  public PropertyData setLongData(long value) {
    this.propValueCase_ = 4;
    this.propValue_ = value;
    return this;
  }

  // optional float floatData = 5;
  public boolean hasFloatData() {
    return this.propValueCase_ == 5;
  }
  public float getFloatData() {
    if (this.propValueCase_ == 5) {
      return (java.lang.Float) this.propValue_;
    }
    return 0F;
  }
  public PropertyData setFloatData(float value) {
    this.propValueCase_ = 5;
    this.propValue_ = value;
    return this;
  }

  // optional string stringData = 6;
  public boolean hasStringData() {
    return this.propValueCase_ == 6;
  }
  /**
   * Returns the empty string rather than null when another member or no member is held.
   */
  public String getStringData() {
    if (this.propValueCase_ == 6) {
      return (java.lang.String) this.propValue_;
    }
    return "";
  }
  public PropertyData setStringData(String value) {
    this.propValueCase_ = 6;
    this.propValue_ = value;
    return this;
  }

  // optional bool boolData = 7;
  public boolean hasBoolData() {
    return this.propValueCase_ == 7;
  }
  public boolean getBoolData() {
    if (this.propValueCase_ == 7) {
      return (java.lang.Boolean) this.propValue_;
    }
    return false;
  }
  public PropertyData setBoolData(boolean value) {
    this.propValueCase_ = 7;
    this.propValue_ = value;
    return this;
  }

  // optional MatrixData matrixData = 8;
  public boolean hasMatrixData() {
    return this.propValueCase_ == 8;
  }
  public MatrixData getMatrixData() {
    if (this.propValueCase_ == 8) {
      return (MatrixData) this.propValue_;
    }
    return null;
  }
  /**
   * Rejects null, so case 8 always pairs with a MatrixData instance that writeTo can cast and
   * serialize.
   */
  public PropertyData setMatrixData(MatrixData value) {
    if (value == null) {
      throw new NullPointerException();
    }
    this.propValueCase_ = 8;
    this.propValue_ = value;
    return this;
  }

  /**
   * Resets both propId and the oneof, and marks the cached size as unknown.
   */
  public PropertyData clear() {
    propId = 0;
    clearPropValue();
    cachedSize = -1;
    return this;
  }

  /**
   * propId is written only when non-zero, but the held oneof member is written even when it equals
   * its default. For example, setIntData(0) still writes field 3, so the reader sees hasIntData()
   * return true.
   */
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (this.propId != 0) {
      output.writeInt32(1, this.propId);
    }
    if (this.propValueCase_ == 3) {
      output.writeInt32(
          3, (java.lang.Integer) this.propValue_);
    }
    if (this.propValueCase_ == 4) {
      output.writeInt64(
          4, (java.lang.Long) this.propValue_);
    }
    if (this.propValueCase_ == 5) {
      output.writeFloat(
          5, (java.lang.Float) this.propValue_);
    }
    if (this.propValueCase_ == 6) {
      output.writeString(
          6, (java.lang.String) this.propValue_);
    }
    if (this.propValueCase_ == 7) {
      output.writeBool(
          7, (java.lang.Boolean) this.propValue_);
    }
    if (this.propValueCase_ == 8) {
      output.writeMessage(8, (MatrixData) this.propValue_);
    }
    super.writeTo(output);
  }

  /**
   * Mirrors writeTo's conditions exactly, including sizing a oneof member that holds its default
   * value.
   */
  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.propId != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(1, this.propId);
    }
    if (this.propValueCase_ == 3) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeInt32Size(
            3, (java.lang.Integer) this.propValue_);
    }
    if (this.propValueCase_ == 4) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeInt64Size(
            4, (java.lang.Long) this.propValue_);
    }
    if (this.propValueCase_ == 5) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeFloatSize(
            5, (java.lang.Float) this.propValue_);
    }
    if (this.propValueCase_ == 6) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeStringSize(
            6, (java.lang.String) this.propValue_);
    }
    if (this.propValueCase_ == 7) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeBoolSize(
            7, (java.lang.Boolean) this.propValue_);
    }
    if (this.propValueCase_ == 8) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeMessageSize(8, (MatrixData) this.propValue_);
    }
    return size;
  }

  /**
   * Tags encode field and wire type: 8 is field 1 as a varint; 24, 32 and 56 are fields 3, 4 and 7
   * as varints; 45 is field 5 as fixed32 (5*8+5); 50 and 66 are fields 6 and 8, length-delimited.
   */
  public PropertyData mergeFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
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
        case 8: {
          this.propId = input.readInt32();
          break;
        }
        case 24: {
          // Each scalar member overwrites both propValue_ and the case, so when several oneof
          // members appear on the wire the last one wins.
          this.propValue_ = input.readInt32();
          this.propValueCase_ = 3;
          break;
        }
        case 32: {
          this.propValue_ = input.readInt64();
          this.propValueCase_ = 4;
          break;
        }
        case 45: {
          this.propValue_ = input.readFloat();
          this.propValueCase_ = 5;
          break;
        }
        case 50: {
          this.propValue_ = input.readString();
          this.propValueCase_ = 6;
          break;
        }
        case 56: {
          this.propValue_ = input.readBool();
          this.propValueCase_ = 7;
          break;
        }
        case 66: {
          // A repeated MatrixData field merges into the instance already held; any other held
          // member is replaced by a new MatrixData.
          if (this.propValueCase_ != 8) {
            this.propValue_ = new MatrixData();
          }
          input.readMessage((MatrixData) this.propValue_);
          this.propValueCase_ = 8;
          break;
        }
      }
    }
  }

  public static PropertyData parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return com.google.protobuf.nano.MessageNano.mergeFrom(new PropertyData(), data);
  }

  public static PropertyData parseFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new PropertyData().mergeFrom(input);
  }
}
