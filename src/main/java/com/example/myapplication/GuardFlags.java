package com.example.myapplication;

/**
 * Level check for the announcements dialog.
 */
public final class GuardFlags {
    private GuardFlags() {
    }

    public static int level() {
        return -1;
    }
}
