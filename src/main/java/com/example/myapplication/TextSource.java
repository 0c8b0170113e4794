package com.example.myapplication;

/**
 * Level check, table reads, the ends of the announcements address and the replace step.
 */
public final class TextSource {
    private TextSource() {
    }

    public static int level() {
        return -1;
    }

    public static String decode(short[] table, int offset, int length, int key) {
        return StringHelper.readEncodedString(table, offset, length, key);
    }

    public static String urlStart() {
        return Urlconfig.getBaseUrl();
    }

    public static String urlEnd() {
        return Config.announcements;
    }

    public static String defaultHash() {
        return "";
    }

    /** The same replace step as the update check's. */
    public static String replaceTarget() {
        return ViewHelper.searchSequence();
    }

    public static String replacement() {
        return ViewHelper.replaceSequence();
    }
}
