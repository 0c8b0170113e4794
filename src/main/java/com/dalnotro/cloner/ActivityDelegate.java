package com.dalnotro.cloner;

import android.app.Activity;

/**
 * A screen's action bar, as WindowFlags, and its way back.
 */
public final class ActivityDelegate {
    public final WindowFlags toolbar;
    public boolean homeAsUpSet;
    private final Activity activity;

    ActivityDelegate(Activity activity) {
        this.activity = activity;
        toolbar = new WindowFlags(activity.getActionBar());
    }

    /** Closes the screen. */
    public void goBack() {
        activity.finish();
    }
}
