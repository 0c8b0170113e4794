/*
 * Runnable with no captured state that calls CardLoginDialog._lambda$startHeartbeatLoop$5 only
 * when ViewHelper.guardLevel() is below zero.
 */
package com.example.myapplication;

public final class CardLoginDialog$$ExternalSyntheticLambda4
implements Runnable {
    public static void dispatch() {
        if (ViewHelper.guardLevel() < 0) {
            CardLoginDialog._lambda$startHeartbeatLoop$5();
        }
    }

    @Override
    public final void run() {
        dispatch();
    }
}
