package com.dalnotro.cloner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.concurrent.Executor;

/**
 * The app's screens: an action bar through a delegate, an executor, and starting another screen.
 */
public class BaseActivity extends Activity {
    private ActivityDelegate delegate;

    public ActivityDelegate getDelegate() {
        if (delegate == null) {
            delegate = new ActivityDelegate(this);
        }
        return delegate;
    }

    public ActivityDelegate getActionBarHelper() {
        return getDelegate();
    }

    public Executor getExecutor() {
        return getMainExecutor();
    }

    /** Starts cls with params as its extras. */
    public void launchTarget(Bundle params, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        if (params != null) {
            intent.putExtras(params);
        }
        startActivity(intent);
    }
}
