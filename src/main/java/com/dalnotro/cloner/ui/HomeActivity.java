/*
 * Home screen wired to shared singletons. On creation it subscribes two observers to the shared
 * view model's live data and calls ApiHelper.ShowOnline. Each intent delivered to the running
 * activity is given, together with the shared worker, to an observer on that worker's event
 * stream.
 */
package com.dalnotro.cloner.ui;

import android.content.Intent;
import android.os.Bundle;

import com.dalnotro.cloner.BaseActivity;
import com.dalnotro.cloner.CreateObserver;
import com.dalnotro.cloner.ExecutorHolder;
import com.dalnotro.cloner.IntentRunnable;
import com.dalnotro.cloner.ViewModelHolder;
import com.dalnotro.cloner.ViewModelObserver;
import com.dalnotro.cloner.ViewModelProvider;

import Fenvadex.diy.ApiHelper;

import java.util.concurrent.Executor;

public class HomeActivity extends BaseActivity {
    public static final int defaultFlags = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewModelProvider provider = ViewModelHolder.provider;
        provider.get().liveData.observe(this, new CreateObserver(2, this));
        provider.get().liveData.observe(this, new ViewModelObserver(1, this));
        ApiHelper.ShowOnline(this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        ExecutorHolder worker = ExecutorHolder.instance;
        worker.events.observe(this, new IntentRunnable(0, this, worker, intent));
    }

    @Override
    public final Executor getExecutor() {
        return ExecutorHolder.instance.executor;
    }
}
