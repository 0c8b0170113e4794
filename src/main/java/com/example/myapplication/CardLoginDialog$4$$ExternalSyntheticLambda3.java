/*
 * Runnable posted when a reply cannot be processed. It calls CardLoginDialog$4._lambda$onSuccess$3
 * if ResourceHelper.guardLevel() is zero or less.
 */
package com.example.myapplication;

public final class CardLoginDialog$4$$ExternalSyntheticLambda3
implements Runnable {
    public static void dispatch() {
        if (ResourceHelper.guardLevel() <= 0) {
            CardLoginDialog$4._lambda$onSuccess$3();
        }
    }

    @Override
    public final void run() {
        dispatch();
    }
}
