/*
 * Routing screen that reads a class name and a parameter bundle from its starting intent. It
 * resolves the class by name, falling back to FallbackActivity if that fails, and passes both to
 * launchTarget. It also shows the action bar home button as up and sends presses on it to goBack.
 */
package com.dalnotro.cloner.ui;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.dalnotro.cloner.ActivityDelegate;
import com.dalnotro.cloner.BaseActivity;
import com.dalnotro.cloner.FallbackActivity;
import com.dalnotro.cloner.StringResolver;
import com.dalnotro.cloner.WindowFlags;

public class RouterActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ActivityDelegate delegate = getDelegate();
        WindowFlags flags = delegate.toolbar;
        int options = flags.displayOptions;
        delegate.homeAsUpSet = true;
        // show the home button as "up"
        flags.setDisplayOptions(options & ~ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_HOME_AS_UP);
        Intent intent = getIntent();
        String target = intent.getStringExtra(StringResolver.resolve("", ""));
        Bundle params = intent.getBundleExtra(StringResolver.resolve("", ""));
        Class<?> cls;
        try {
            // A missing extra makes target null, and forName then throws. Catching Throwable also
            // covers ClassNotFoundException and class initialization errors, so every failure
            // routes to FallbackActivity.
            cls = Class.forName(target);
        } catch (Throwable thr) {
            thr.printStackTrace();
            cls = FallbackActivity.class;
        }
        // params is passed as is and may be null when the bundle extra is absent.
        launchTarget(params, cls);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // After goBack, control still falls through to super, so the default handling also
            // runs for the home item.
            getActionBarHelper().goBack();
        }
        return super.onOptionsItemSelected(item);
    }
}
