/*
 * Runnable posted to the main thread when the request fails. It calls
 * CardLoginDialog$4._lambda$onFailure$4 when ResourceHelper.guardLevel() is zero or less.
 */
package com.example.myapplication;

public final class CardLoginDialog$4$$ExternalSyntheticLambda1
implements Runnable {
    public static void dispatch() {
        if (ResourceHelper.guardLevel() <= 0) {
            CardLoginDialog$4._lambda$onFailure$4();
        }
    }

    @Override
    public final void run() {
        dispatch();
    }
}
