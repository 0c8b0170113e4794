/*
 * Starts the intent's service as a foreground service through the given context, in one static
 * call.
 */
package com.dalnotro.cloner;

import android.content.Context;
import android.content.Intent;

public final class ServiceStarter {
    private ServiceStarter() {
    }

    public static void start(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
