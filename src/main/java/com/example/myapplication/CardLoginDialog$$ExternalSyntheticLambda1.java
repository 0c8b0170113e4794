/*
 * Runnable that holds three strings and a Context for one heartbeat step. run() reads them through
 * WidgetHelper, ViewHelper and ResourceHelper accessors and hands them to dispatch. dispatch calls
 * CardLoginDialog._lambda$startHeartbeatLoop$8 only when LayoutHelper.guardLevel() is zero or
 * less.
 */
package com.example.myapplication;

import android.content.Context;

public final class CardLoginDialog$$ExternalSyntheticLambda1
implements Runnable {
    public final String f$0;
    public final String f$1;
    public final String f$2;
    public final Context f$3;

    public CardLoginDialog$$ExternalSyntheticLambda1(String string, String string2, String string3, Context context) {
        this.f$0 = string;
        this.f$1 = string2;
        this.f$2 = string3;
        this.f$3 = context;
    }

    public static void dispatch(Object first, Object second, Object third, Object context) {
        if (LayoutHelper.guardLevel() <= 0) {
            // Arguments keep the constructor's order, f$0, f$1, f$2 and then the Context. Swapping
            // two string accessors in run() would pass the values into the wrong slots without any
            // error.
            CardLoginDialog._lambda$startHeartbeatLoop$8((String) first, (String) second, (String) third,
                    (Context) context);
        }
    }

    @Override
    public final void run() {
        dispatch(WidgetHelper.heartbeat8FirstText(this), ViewHelper.heartbeat8SecondText(this),
                ViewHelper.heartbeat8ThirdText(this), ResourceHelper.heartbeat8Context(this));
    }
}
