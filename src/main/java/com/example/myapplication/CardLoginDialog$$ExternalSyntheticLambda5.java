/*
 * Runnable that carries a CardLoginDialog.ButtonConfigCallback and passes it to
 * CardLoginDialog._lambda$fetchButtonConfig$11. dispatch makes the call only when
 * StringHelper.guardLevel() is strictly below zero, so the callback is otherwise never handed on.
 */
package com.example.myapplication;

public final class CardLoginDialog$$ExternalSyntheticLambda5
implements Runnable {
    public final CardLoginDialog.ButtonConfigCallback f$0;

    public CardLoginDialog$$ExternalSyntheticLambda5(CardLoginDialog.ButtonConfigCallback buttonConfigCallback) {
        this.f$0 = buttonConfigCallback;
    }

    public static void dispatch(Object callback) {
        if (StringHelper.guardLevel() < 0) {
            CardLoginDialog._lambda$fetchButtonConfig$11((CardLoginDialog.ButtonConfigCallback) callback);
        }
    }

    @Override
    public final void run() {
        dispatch(ResourceHelper.buttonConfig11Callback(this));
    }
}
