/*
 * Runnable that passes its captured Context to CardLoginDialog._lambda$check$0. dispatch requires
 * StringHelper.guardLevel() to be strictly below zero, so a level of exactly zero skips the call.
 */
package com.example.myapplication;

import android.content.Context;

public final class CardLoginDialog$$ExternalSyntheticLambda12
implements Runnable {
    public final Context f$0;

    public CardLoginDialog$$ExternalSyntheticLambda12(Context context) {
        this.f$0 = context;
    }

    public static void dispatch(Object context) {
        if (StringHelper.guardLevel() < 0) {
            CardLoginDialog._lambda$check$0((Context) context);
        }
    }

    @Override
    public final void run() {
        dispatch(ResourceHelper.check0Context(this));
    }
}
