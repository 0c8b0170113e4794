package com.dalnotro.cloner;

import android.app.Activity;
import android.widget.TextView;

/**
 * Once the home screen's view model is created, it creates the screen's content: its title.
 */
public final class CreateObserver implements ObservableValue.Observer<Boolean> {
    private final int index;
    private final Activity activity;

    public CreateObserver(int index, Activity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean created) {
        if (created) {
            TextView content = new TextView(activity);
            content.setText(activity.getTitle());
            activity.setContentView(content);
        }
    }
}
