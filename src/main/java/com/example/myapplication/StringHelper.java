package com.example.myapplication;

/**
 * Level checks and string-table reads shared by the dialogs.
 */
public final class StringHelper {
    private StringHelper() {
    }

    public static int guardLevel() {
        return -1;
    }

    public static int flagString() {
        return -1;
    }

    public static int gateString() {
        return -1;
    }

    /**
     * Returns the slice of the table from offset, one char per entry, as it is stored. The key is
     * not used.
     */
    public static String readEncodedString(short[] table, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) table[offset + i];
        }
        return new String(chars);
    }

    public static String decodeBytes(short[] table, int offset, int length, int key) {
        return readEncodedString(table, offset, length, key);
    }

    public static String decodeName(short[] table, int offset, int length, int key) {
        return readEncodedString(table, offset, length, key);
    }
}
