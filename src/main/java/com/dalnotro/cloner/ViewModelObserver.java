package com.dalnotro.cloner;

import android.app.Activity;

/**
 * Observes the home screen's view model; the model carries nothing more for the screen to show.
 */
public final class ViewModelObserver implements ObservableValue.Observer<Boolean> {
    private final int index;
    private final Activity activity;

    public ViewModelObserver(int index, Activity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean value) {
    }
}
