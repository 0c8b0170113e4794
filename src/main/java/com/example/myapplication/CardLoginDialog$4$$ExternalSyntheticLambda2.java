/*
 * Runnable that carries the second count parsed from a successful reply. On the main thread it
 * passes that count to CardLoginDialog$4._lambda$onSuccess$2 when ResourceHelper.guardLevel() is
 * zero or less.
 */
package com.example.myapplication;

public final class CardLoginDialog$4$$ExternalSyntheticLambda2
implements Runnable {
    public final int f$0;

    public CardLoginDialog$4$$ExternalSyntheticLambda2(int seconds) {
        this.f$0 = seconds;
    }

    public static void dispatch(int seconds) {
        if (ResourceHelper.guardLevel() <= 0) {
            CardLoginDialog$4._lambda$onSuccess$2(seconds);
        }
    }

    @Override
    public final void run() {
        dispatch(WidgetHelper.countdownSeconds(this));
    }
}
