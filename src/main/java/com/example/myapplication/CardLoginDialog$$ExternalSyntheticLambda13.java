/*
 * Runnable that passes its captured Context to CardLoginDialog._lambda$startHeartbeatLoop$6. The
 * call happens only when StringHelper.guardLevel() is strictly below zero; at zero or above, run()
 * does nothing.
 */
package com.example.myapplication;

import android.content.Context;

public final class CardLoginDialog$$ExternalSyntheticLambda13
implements Runnable {
    public final Context f$0;

    public CardLoginDialog$$ExternalSyntheticLambda13(Context context) {
        this.f$0 = context;
    }

    public static void dispatch(Object context) {
        if (StringHelper.guardLevel() < 0) {
            CardLoginDialog._lambda$startHeartbeatLoop$6((Context) context);
        }
    }

    @Override
    public final void run() {
        dispatch(ResourceHelper.heartbeat6Context(this));
    }
}
