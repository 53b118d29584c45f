package com.htc.vr.core;

/**
 * Bit helpers for the 32-bit input masks of DeviceInformation.
 */
public final class Utils {
    private Utils() {
    }

    public static boolean getValueBoolean(int mask, int bit) {
        return ((mask >>> bit) & 1) != 0;
    }

    /**
     * 1 when the bit is set, else 0.
     */
    public static int getValueInt(int mask, int bit) {
        return (mask >>> bit) & 1;
    }

    public static int getBitmaskCount(int mask) {
        return Integer.bitCount(mask);
    }

    /**
     * Bits 0..31 as 1 or 0, with a space before every group of four, in the layout of
     * DeviceInformation's index row.
     */
    public static String getBitmaskString(int mask) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            if (i % 4 == 0) {
                builder.append(' ');
            }
            builder.append(getValueInt(mask, i));
        }
        return builder.toString();
    }
}
