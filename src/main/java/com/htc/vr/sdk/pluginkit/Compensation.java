/*
 * Keeps recenter compensation values as strings and filters a ';'-separated list of key=value
 * parameters. process consumes the recognised keys: it stores the right or left controller yaw or
 * the HMD pose, or swaps the two yaws on DeviceRoleChanged, and returns only the unrecognised
 * entries. get reads the stored values back under the same key names, so a process call changes
 * what later get calls return.
 */
package com.htc.vr.sdk.pluginkit;

class Compensation {
    /**
     * Index 0 holds the right yaw and index 1 the left, as the two setters and get use them.
     */
    private String[] mRecenterControllerYaw = {"0.0f", "0.0f"};
    private String mRecenterHmdPose = "0.0f,0.0f,0.0f,0.0f";

    /**
     * For "RecenterRightYaw=1.5f;Gain=2", the right yaw becomes "1.5f" and the method returns
     * "Gain=2". A null input is returned as is.
     */
    public String process(String params) {
        if (params == null) {
            return params;
        }
        // A limit of -1 keeps trailing empty entries. "Foo=1;" splits into "Foo=1" and "", and
        // both pass through, giving back "Foo=1;".
        String[] splitParms = params.split(";", -1);
        if (splitParms == null) {
            return params;
        }
        // Stays null when every entry is recognised, so the caller gets null rather than an empty
        // string once all parameters were consumed.
        String ret = null;
        for (String param : splitParms) {
            // Only keyValue[1] is kept as the value, so "RecenterLeftYaw=a=b" stores just "a".
            String[] keyValue = param.split("=", -1);
            if (keyValue != null) {
                String str = keyValue[0];
                // 65535 matches no case and so selects the pass-through default. The hash test
                // only narrows the candidates, and equals confirms the key.
                char c = 65535;
                int hashCode = str.hashCode();
                if (hashCode != -35475616) {
                    if (hashCode != 40573755) {
                        if (hashCode != 935612328) {
                            if (hashCode == 1973076232 && str.equals("DeviceRoleChanged")) {
                                c = 4;
                            }
                        } else if (str.equals("RecenterHmdPose")) {
                            c = 3;
                        }
                    } else if (str.equals("RecenterRightYaw")) {
                        c = 1;
                    }
                } else if (str.equals("RecenterLeftYaw")) {
                    c = 2;
                }
                switch (c) {
                    case 1:
                        // A recognised yaw or pose key has to carry '=' and a value, since
                        // keyValue[1] is read here.
                        setRecenterRightYaw(keyValue[1]);
                        Logger.Log("setCompensation params = " + params + ", mRecenterControllerYaw[0] = " + this.mRecenterControllerYaw[0]);
                        break;
                    case 2:
                        setRecenterLeftYaw(keyValue[1]);
                        Logger.Log("setCompensation params = " + params + ", mRecenterControllerYaw[1] = " + this.mRecenterControllerYaw[1]);
                        break;
                    case 3:
                        setRecenterHmdPose(keyValue[1]);
                        Logger.Log("setCompensation params = " + params + ", mRecenterHmdPose = " + this.mRecenterHmdPose);
                        break;
                    case 4:
                        // DeviceRoleChanged needs no value, and the entry is consumed like the
                        // others.
                        onDeviceRoleChanged();
                        break;
                    default:
                        // Unknown entries are passed through, joined again with ';'
                        if (ret != null) {
                            ret = String.format("%s;%s", ret, param);
                            break;
                        } else {
                            ret = param;
                            break;
                        }
                }
            }
        }
        return ret;
    }

    public void setRecenterRightYaw(String value) {
        this.mRecenterControllerYaw[0] = value;
    }

    public void setRecenterLeftYaw(String value) {
        this.mRecenterControllerYaw[1] = value;
    }

    public void setRecenterHmdPose(String value) {
        Logger.Log("value = " + value);
        this.mRecenterHmdPose = value;
    }

    /**
     * Swaps the two yaw slots. For example, (R,L) ("1.0f","2.0f") becomes ("2.0f","1.0f"), and a
     * second call restores the original order.
     */
    public void onDeviceRoleChanged() {
        Logger.Log("Notify DeviceService that device role is changed! Origianl mRecenterControllerYaw(R,L)[" + this.mRecenterControllerYaw[0] + ", " + this.mRecenterControllerYaw[1] + "]");
        String tmp = this.mRecenterControllerYaw[0];
        this.mRecenterControllerYaw[0] = this.mRecenterControllerYaw[1];
        this.mRecenterControllerYaw[1] = tmp;
        Logger.Log("Notify DeviceService that device role is changed! Changed  mRecenterControllerYaw(R,L)[" + this.mRecenterControllerYaw[0] + ", " + this.mRecenterControllerYaw[1] + "]");
    }

    public String get(String key) {
        // An empty key returns null before hashing. DeviceRoleChanged is not a readable key here
        // and also gives null.
        if (key.length() == 0) {
            return null;
        }
        char c = 65535;
        int hashCode = key.hashCode();
        if (hashCode != -35475616) {
            if (hashCode != 40573755) {
                if (hashCode == 935612328 && key.equals("RecenterHmdPose")) {
                    c = 2;
                }
            } else if (key.equals("RecenterRightYaw")) {
                c = 0;
            }
        } else if (key.equals("RecenterLeftYaw")) {
            c = 1;
        }
        switch (c) {
            case 0:
                return this.mRecenterControllerYaw[0];
            case 1:
                return this.mRecenterControllerYaw[1];
            case 2:
                return this.mRecenterHmdPose;
            default:
                return null;
        }
    }
}
