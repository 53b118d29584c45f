/*
 * Wraps one of four nested messages (DataDirectPose, DataDirectButton, DataDirectButtonMask or
 * DataDirectAnalog) as a protobuf oneof. valueCase_ records which one value_ holds: 0 for none,
 * otherwise the field number 1 to 4. Getters, writeTo, computeSerializedSize and mergeFrom all
 * branch on it to choose the cast. Each setter replaces whatever case was held before, so setting
 * one member discards the others, and clear() and clearValue() return the message to the empty
 * case.
 */
package com.htc.vr.core.nano;

public final class PoseButtonAnalog extends
        com.google.protobuf.nano.MessageNano {

  private static volatile PoseButtonAnalog[] _emptyArray;
  public static PoseButtonAnalog[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new PoseButtonAnalog[0];
        }
      }
    }
    return _emptyArray;
  }

  /**
   * 0 means no member is set; 1 to 4 match the field-number constants below, and value_ is
   * meaningful only for the case held.
   */
  private int valueCase_ = 0;
  private java.lang.Object value_;
  public static final int POSE_FIELD_NUMBER = 1;
  public static final int BUTTON_FIELD_NUMBER = 2;
  public static final int BUTTON_MASK_FIELD_NUMBER = 3;
  public static final int ANALOG_FIELD_NUMBER = 4;

  public PoseButtonAnalog() {
    clear();
  }

  public int getValueCase() {
    return this.valueCase_;
  }

  /**
   * Resets case and value together, so every getter sees case 0 and returns null.
   */
  public PoseButtonAnalog clearValue() {
    this.valueCase_ = 0;
    this.value_ = null;
    return this;
  }

  // optional DataDirectPose pose = 1;
  public boolean hasPose() {
    return this.valueCase_ == 1;
  }
  /**
   * Returns null rather than throwing when another member is held; for example, after setButton,
   * getPose() gives null.
   */
  public DataDirectPose getPose() {
    if (this.valueCase_ == 1) {
      return (DataDirectPose) this.value_;
    }
    return null;
  }
  /**
   * Rejects null, so case 1 always pairs with a non-null value_ that writeTo casts and writes.
   */
  public PoseButtonAnalog setPose(DataDirectPose value) {
    if (value == null) {
      throw new NullPointerException();
    }
    this.valueCase_ = 1;
    this.value_ = value;
    return this;
  }

  // optional DataDirectButton button = 2;
  public boolean hasButton() {
    return this.valueCase_ == 2;
  }
  public DataDirectButton getButton() {
    if (this.valueCase_ == 2) {
      return (DataDirectButton) this.value_;
    }
    return null;
  }
  public PoseButtonAnalog setButton(DataDirectButton value) {
    if (value == null) {
      throw new NullPointerException();
    }
    this.valueCase_ = 2;
    this.value_ = value;
    return this;
  }

  // optional DataDirectButtonMask buttonMask = 3;
  public boolean hasButtonMask() {
    return this.valueCase_ == 3;
  }
  public DataDirectButtonMask getButtonMask() {
    if (this.valueCase_ == 3) {
      return (DataDirectButtonMask) this.value_;
    }
    return null;
  }
  public PoseButtonAnalog setButtonMask(DataDirectButtonMask value) {
    if (value == null) {
      throw new NullPointerException();
    }
    this.valueCase_ = 3;
    this.value_ = value;
    return this;
  }

  // optional DataDirectAnalog analog = 4;
  public boolean hasAnalog() {
    return this.valueCase_ == 4;
  }
  public DataDirectAnalog getAnalog() {
    if (this.valueCase_ == 4) {
      return (DataDirectAnalog) this.value_;
    }
    return null;
  }
  public PoseButtonAnalog setAnalog(DataDirectAnalog value) {
    if (value == null) {
      throw new NullPointerException();
    }
    this.valueCase_ = 4;
    this.value_ = value;
    return this;
  }

  /**
   * Empties the oneof and marks the cached size as unknown so it is recomputed.
   */
  public PoseButtonAnalog clear() {
    clearValue();
    cachedSize = -1;
    return this;
  }

  /**
   * At most one branch fires because valueCase_ holds a single number; in the empty case only
   * base-class content is written.
   */
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (this.valueCase_ == 1) {
      output.writeMessage(1, (DataDirectPose) this.value_);
    }
    if (this.valueCase_ == 2) {
      output.writeMessage(2, (DataDirectButton) this.value_);
    }
    if (this.valueCase_ == 3) {
      output.writeMessage(3, (DataDirectButtonMask) this.value_);
    }
    if (this.valueCase_ == 4) {
      output.writeMessage(4, (DataDirectAnalog) this.value_);
    }
    super.writeTo(output);
  }

  /**
   * Uses the same case tests as writeTo so the cached size matches the written bytes.
   */
  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.valueCase_ == 1) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeMessageSize(1, (DataDirectPose) this.value_);
    }
    if (this.valueCase_ == 2) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeMessageSize(2, (DataDirectButton) this.value_);
    }
    if (this.valueCase_ ==3) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeMessageSize(3, (DataDirectButtonMask) this.value_);
    }
    if (this.valueCase_ == 4) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeMessageSize(4, (DataDirectAnalog) this.value_);
    }
    return size;
  }

  /**
   * All four members are length-delimited messages, so their tags are (field << 3) | 2: 10, 18, 26
   * and 34 for fields 1 to 4.
   */
  public PoseButtonAnalog mergeFrom(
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
        case 10: {
          // A new instance is created only when a different case is held. A repeated pose field
          // therefore merges into the current DataDirectPose, while a button field after a pose
          // replaces it, so the last member on the wire wins.
          if (this.valueCase_ != 1) {
            this.value_ = new DataDirectPose();
          }
          input.readMessage((DataDirectPose) this.value_);
          this.valueCase_ = 1;
          break;
        }
        case 18: {
          if (this.valueCase_ != 2) {
            this.value_ = new DataDirectButton();
          }
          input.readMessage((DataDirectButton) this.value_);
          this.valueCase_ = 2;
          break;
        }
        case 26: {
          if (this.valueCase_ != 3) {
            this.value_ = new DataDirectButtonMask();
          }
          input.readMessage((DataDirectButtonMask) this.value_);
          this.valueCase_ = 3;
          break;
        }
        case 34: {
          if (this.valueCase_ != 4) {
            this.value_ = new DataDirectAnalog();
          }
          input.readMessage((DataDirectAnalog) this.value_);
          this.valueCase_ = 4;
          break;
        }
      }
    }
  }

  public static PoseButtonAnalog parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return com.google.protobuf.nano.MessageNano.mergeFrom(new PoseButtonAnalog(), data);
  }

  /**
   * Reads until end of input or an end-group tag, starting from an empty oneof.
   */
  public static PoseButtonAnalog parseFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new PoseButtonAnalog().mergeFrom(input);
  }
}
