package com.example.myapplication;

/**
 * Level check, table reads and the middle of the announcements address.
 */
public final class TextStore {
    private TextStore() {
    }

    public static int level() {
        return -1;
    }

    public static String decode(short[] table, int offset, int length, int key) {
        return StringHelper.readEncodedString(table, offset, length, key);
    }

    public static String urlMiddle() {
        return Config.appurl;
    }

    public static String urlPath() {
        return Config.APP_ID;
    }
}
