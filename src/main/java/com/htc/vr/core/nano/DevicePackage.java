/*
 * Describes device packages as a protocol buffer message: an optional default and selected HMD
 * package plus lists of HMD and controller packages, all held as DevicePackageInfo messages.
 * writeTo and computeSerializedSize handle fields 1 to 4 in order and must agree on which entries
 * they include. mergeFrom merges single fields into existing objects and appends list entries,
 * reading each run of consecutive same-tag entries in one step.
 */
package com.htc.vr.core.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class DevicePackage extends MessageNano {
    private static volatile DevicePackage[] _emptyArray;
    public DevicePackageInfo defaultHmd;
    public DevicePackageInfo selectedHmd;
    public DevicePackageInfo[] packagesHmd;
    public DevicePackageInfo[] packagesController;

    public static DevicePackage[] emptyArray() {
        if (_emptyArray == null){
            synchronized (InternalNano.LAZY_INIT_LOCK){
                if (_emptyArray == null) {
                    _emptyArray = new DevicePackage[0];
                }
            }
        }
        return _emptyArray;
    }

    public DevicePackage() {
        clear();
    }

    public DevicePackage clear() {
        defaultHmd = null;
        selectedHmd = null;
        // Lists start as the zero-length array from DevicePackageInfo.emptyArray, so after clear
        // they are empty but not null.
        packagesHmd = DevicePackageInfo.emptyArray();
        packagesController = DevicePackageInfo.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (defaultHmd != null) {
            output.writeMessage(1, defaultHmd);
        }
        if (selectedHmd != null) {
            output.writeMessage(2, selectedHmd);
        }
        // Each non-null entry becomes its own field-3 record and null entries are skipped, so a
        // list {a, null, b} is written as two records and reads back with length 2, moving b from
        // position 2 to 1.
        if (packagesHmd != null && packagesHmd.length > 0) {
            for (int i = 0; i < packagesHmd.length; i++) {
                DevicePackageInfo element = packagesHmd[i];
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        if (packagesController != null && packagesController.length > 0) {
            for (int i = 0; i < packagesController.length; i++) {
                DevicePackageInfo element = packagesController[i];
                if (element != null) {
                    output.writeMessage(4, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (defaultHmd != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, defaultHmd);
        }
        if (selectedHmd != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, selectedHmd);
        }
        // Null entries are skipped here too, matching writeTo; each entry adds its tag, its length
        // prefix and the nested message's size.
        if (packagesHmd != null && packagesHmd.length > 0) {
            for (int i = 0; i < packagesHmd.length; i++) {
                DevicePackageInfo element = packagesHmd[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        if (packagesController != null && packagesController.length > 0) {
            for (int i = 0; i < packagesController.length; i++) {
                DevicePackageInfo element = packagesController[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                }
            }
        }
        return size;
    }

    @Override
    public DevicePackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 10:
                    // A second field-1 record is merged into the same DevicePackageInfo, so its
                    // non-empty strings replace earlier ones while strings it omits keep their
                    // earlier values.
                    if (defaultHmd == null) {
                        defaultHmd = new DevicePackageInfo();
                    }
                    input.readMessage(defaultHmd);
                    break;
                case 18:
                    if (selectedHmd == null) {
                        selectedHmd = new DevicePackageInfo();
                    }
                    input.readMessage(selectedHmd);
                    break;
                case 26: {
                    // Counts the run of consecutive tag-26 records starting with the one just read
                    // and builds one array of held length plus run length; with 1 entry held and 2
                    // incoming the result has 3, the held entry first.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = packagesHmd == null ? 0 : packagesHmd.length;
                    DevicePackageInfo[] newArray = new DevicePackageInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(packagesHmd, 0, newArray, 0, i);
                    }
                    // Each entry but the last is read and then the next tag 26 is consumed; the
                    // last is read without its following tag so the outer loop picks up the next
                    // field. Runs separated by other fields are each appended in arrival order.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new DevicePackageInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new DevicePackageInfo();
                    input.readMessage(newArray[i]);
                    packagesHmd = newArray;
                    break;
                     }
                case 34: {
                    // Same procedure for the controller list under tag 34, field 4 with
                    // length-delimited type.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = packagesController == null ? 0 : packagesController.length;
                    DevicePackageInfo[] newArray = new DevicePackageInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(packagesController, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new DevicePackageInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new DevicePackageInfo();
                    input.readMessage(newArray[i]);
                    packagesController = newArray;
                    break;
                    }
            }
        }
    }

    /**
     * Parses a complete byte array into a new instance whose lists start empty.
     */
    public static DevicePackage parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DevicePackage(), data);
    }

    public static DevicePackage parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new DevicePackage().mergeFrom(input);
    }
}
