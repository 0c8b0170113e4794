/*
 * Reads the action bar's display options once in the constructor, so the bar must be non-null.
 * setDisplayOptions then writes each change to both the field and the bar.
 */
package com.dalnotro.cloner;

import android.app.ActionBar;

/**
 * The display options of an action bar.
 */
public final class WindowFlags {
    public int displayOptions;
    private final ActionBar actionBar;

    WindowFlags(ActionBar actionBar) {
        this.actionBar = actionBar;
        displayOptions = actionBar.getDisplayOptions();
    }

    public void setDisplayOptions(int options) {
        displayOptions = options;
        actionBar.setDisplayOptions(options);
    }
}
