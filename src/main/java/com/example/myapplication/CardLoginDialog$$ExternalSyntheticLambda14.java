/*
 * Runnable holding a string and a Context for a heartbeat step. run() reads both back through
 * ViewHelper and ResourceHelper, and dispatch forwards them to
 * CardLoginDialog._lambda$startHeartbeatLoop$7 when StringHelper.guardLevel() is zero or less.
 */
package com.example.myapplication;

import android.content.Context;

public final class CardLoginDialog$$ExternalSyntheticLambda14
implements Runnable {
    public final String f$0;
    public final Context f$1;

    public CardLoginDialog$$ExternalSyntheticLambda14(String string, Context context) {
        this.f$0 = string;
        this.f$1 = context;
    }

    public static void dispatch(Object text, Object context) {
        if (StringHelper.guardLevel() <= 0) {
            CardLoginDialog._lambda$startHeartbeatLoop$7((String) text, (Context) context);
        }
    }

    @Override
    public final void run() {
        dispatch(ViewHelper.heartbeat7Text(this), ResourceHelper.heartbeat7Context(this));
    }
}
