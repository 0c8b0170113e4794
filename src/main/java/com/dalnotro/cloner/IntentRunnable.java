/*
 * Acts as both the observer and the task. onChanged ignores the value it receives and queues this
 * same object on the worker's executor, and run then swaps the activity's intent, so the swap
 * happens on that executor's thread and not on the notifying thread.
 */
package com.dalnotro.cloner;

import android.app.Activity;
import android.content.Intent;

/**
 * On the worker's event, makes the new intent the activity's intent, on the worker's executor.
 */
public final class IntentRunnable implements ObservableValue.Observer<Boolean>, Runnable {
    private final int index;
    private final Activity activity;
    private final ExecutorHolder worker;
    private final Intent intent;

    public IntentRunnable(int index, Activity activity, ExecutorHolder worker, Intent intent) {
        this.index = index;
        this.activity = activity;
        this.worker = worker;
        this.intent = intent;
    }

    @Override
    public void onChanged(Boolean value) {
        worker.executor.execute(this);
    }

    @Override
    public void run() {
        activity.setIntent(intent);
    }
}
