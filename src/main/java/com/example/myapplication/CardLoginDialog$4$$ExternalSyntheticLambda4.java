/*
 * Runnable scheduled by the countdown click to run after the chosen delay. It calls
 * CardLoginDialog$4._lambda$onSuccess$0 when ResourceHelper.guardLevel() is zero or less.
 */
package com.example.myapplication;

public final class CardLoginDialog$4$$ExternalSyntheticLambda4
implements Runnable {
    public static void dispatch() {
        if (ResourceHelper.guardLevel() <= 0) {
            CardLoginDialog$4._lambda$onSuccess$0();
        }
    }

    @Override
    public final void run() {
        dispatch();
    }
}
