/*
 * Holds a pose sample as a protobuf nano message: six optional nested Vector3 or Quaternion
 * messages plus two integer fields, trackingResult and monotimeNs. Callers create it with the
 * constructor, which runs clear(). They then either set the public fields and call writeTo, or
 * fill the object through mergeFrom or parseFrom. writeTo and computeSerializedSize test the same
 * null or zero condition for each field, so the size the base class caches matches the bytes
 * written. mergeFrom reads tags until the input ends and merges them into the existing object, so
 * parsing twice into one instance combines both inputs.
 */
package com.htc.vr.core.nano;

public final class Pose extends
        com.google.protobuf.nano.MessageNano {

  private static volatile Pose[] _emptyArray;
  /**
   * Double-checked lazy creation. The volatile field lets readers skip the lock once it is set,
   * and the shared LAZY_INIT_LOCK ensures only one zero-length array is ever published, so every
   * caller gets the same instance.
   */
  public static Pose[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new Pose[0];
        }
      }
    }
    return _emptyArray;
  }

  // optional Vector3 translation = 1;
  public Vector3 translation;

  // optional Quaternion quaternion = 2;
  public Quaternion quaternion;

  // optional Vector3 linearVelocity = 3;
  public Vector3 linearVelocity;

  // optional Vector3 angularVelocity = 4;
  public Vector3 angularVelocity;

  // optional int32 trackingResult = 5;
  public int trackingResult;

  // optional int64 monotimeNs = 6;
  public long monotimeNs;

  // optional Vector3 linearAcceleration = 7;
  public Vector3 linearAcceleration;

  // optional Vector3 angularAcceleration = 8;
  public Vector3 angularAcceleration;

  public Pose() {
    clear();
  }

  /**
   * Resets every field to its proto default and sets cachedSize to -1, so the next size query
   * recomputes instead of returning a stale value; returns this for chaining.
   */
  public Pose clear() {
    translation = null;
    quaternion = null;
    linearVelocity = null;
    angularVelocity = null;
    trackingResult = 0;
    monotimeNs = 0L;
    linearAcceleration = null;
    angularAcceleration = null;
    cachedSize = -1;
    return this;
  }

  /**
   * Writes fields in ascending field number and omits null messages and zero scalars, so a
   * trackingResult of 0 looks the same on the wire as an unset one and reads back as 0.
   */
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (this.translation != null) {
      output.writeMessage(1, this.translation);
    }
    if (this.quaternion != null) {
      output.writeMessage(2, this.quaternion);
    }
    if (this.linearVelocity != null) {
      output.writeMessage(3, this.linearVelocity);
    }
    if (this.angularVelocity != null) {
      output.writeMessage(4, this.angularVelocity);
    }
    if (this.trackingResult != 0) {
      output.writeInt32(5, this.trackingResult);
    }
    if (this.monotimeNs != 0L) {
      output.writeInt64(6, this.monotimeNs);
    }
    if (this.linearAcceleration != null) {
      output.writeMessage(7, this.linearAcceleration);
    }
    if (this.angularAcceleration != null) {
      output.writeMessage(8, this.angularAcceleration);
    }
    // Base-class content is written after the known fields.
    super.writeTo(output);
  }

  /**
   * Must mirror writeTo condition for condition; if one side includes a field and the other does
   * not, the cached size and the bytes actually written disagree.
   */
  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.translation != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(1, this.translation);
    }
    if (this.quaternion != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(2, this.quaternion);
    }
    if (this.linearVelocity != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(3, this.linearVelocity);
    }
    if (this.angularVelocity != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(4, this.angularVelocity);
    }
    if (this.trackingResult != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(5, this.trackingResult);
    }
    if (this.monotimeNs != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt64Size(6, this.monotimeNs);
    }
    if (this.linearAcceleration != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(7, this.linearAcceleration);
    }
    if (this.angularAcceleration != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(8, this.angularAcceleration);
    }
    return size;
  }

  /**
   * Each tag packs field number and wire type as (number << 3) | type. For example, translation is
   * field 1 with length-delimited type 2, giving 1*8+2 = 10, and trackingResult is field 5 with
   * varint type 0, giving 40.
   */
  public Pose mergeFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        // readTag yields 0 at end of input, which ends the merge.
        case 0:
          return this;
        default: {
          // Unknown fields are skipped; parseUnknownField returns false on an end-group tag, which
          // also ends this message.
          if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          // A nested message seen again is merged into the existing instance rather than replaced,
          // following protobuf merge rules, while scalars such as trackingResult simply take the
          // last value read.
          if (this.translation == null) {
            this.translation = new Vector3();
          }
          input.readMessage(this.translation);
          break;
        }
        case 18: {
          if (this.quaternion == null) {
            this.quaternion = new Quaternion();
          }
          input.readMessage(this.quaternion);
          break;
        }
        case 26: {
          if (this.linearVelocity == null) {
            this.linearVelocity = new Vector3();
          }
          input.readMessage(this.linearVelocity);
          break;
        }
        case 34: {
          if (this.angularVelocity == null) {
            this.angularVelocity = new Vector3();
          }
          input.readMessage(this.angularVelocity);
          break;
        }
        case 40: {
          this.trackingResult = input.readInt32();
          break;
        }
        case 48: {
          this.monotimeNs = input.readInt64();
          break;
        }
        case 58: {
          if (this.linearAcceleration == null) {
            this.linearAcceleration = new Vector3();
          }
          input.readMessage(this.linearAcceleration);
          break;
        }
        case 66: {
          if (this.angularAcceleration == null) {
            this.angularAcceleration = new Vector3();
          }
          input.readMessage(this.angularAcceleration);
          break;
        }
      }
    }
  }

  public static Pose parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return com.google.protobuf.nano.MessageNano.mergeFrom(new Pose(), data);
  }

  /**
   * Reads from the stream's current position until end of input or an end-group tag, so any later
   * fields in the same stream would be merged into this message.
   */
  public static Pose parseFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new Pose().mergeFrom(input);
  }
}
