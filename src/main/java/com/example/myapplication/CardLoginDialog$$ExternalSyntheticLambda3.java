/*
 * Runnable that passes its captured Context, read back through
 * WidgetHelper.failureTimeout10Context, to CardLoginDialog._lambda$checkFailureTimeout$10. The
 * call happens only when StringHelper.guardLevel() is strictly below zero.
 */
package com.example.myapplication;

import android.content.Context;

public final class CardLoginDialog$$ExternalSyntheticLambda3
implements Runnable {
    public final Context f$0;

    public CardLoginDialog$$ExternalSyntheticLambda3(Context context) {
        this.f$0 = context;
    }

    public static void dispatch(Object context) {
        if (StringHelper.guardLevel() < 0) {
            CardLoginDialog._lambda$checkFailureTimeout$10((Context) context);
        }
    }

    @Override
    public final void run() {
        dispatch(WidgetHelper.failureTimeout10Context(this));
    }
}
