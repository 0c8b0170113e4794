package com.example.myapplication;

/**
 * Level check and table reads for the announcements dialog.
 */
public final class TextMask {
    private TextMask() {
    }

    public static int level() {
        return -1;
    }

    public static String decode(short[] table, int offset, int length, int key) {
        return StringHelper.readEncodedString(table, offset, length, key);
    }
}
