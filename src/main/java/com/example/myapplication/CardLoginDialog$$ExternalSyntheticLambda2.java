/*
 * Runnable with no captured state that calls CardLoginDialog._lambda$checkFailureTimeout$9 only
 * when StringHelper.guardLevel() is below zero.
 */
package com.example.myapplication;

public final class CardLoginDialog$$ExternalSyntheticLambda2
implements Runnable {
    public static void dispatch() {
        if (StringHelper.guardLevel() < 0) {
            CardLoginDialog._lambda$checkFailureTimeout$9();
        }
    }

    @Override
    public final void run() {
        dispatch();
    }
}
