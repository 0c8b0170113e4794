/*
 * Click listener for the countdown view. It keeps the second count it was built with and passes
 * it, with the clicked View, to CardLoginDialog$4._lambda$onSuccess$1 when ViewHelper.guardLevel()
 * is zero or less.
 */
package com.example.myapplication;

import android.view.View;

public final class CardLoginDialog$4$$ExternalSyntheticLambda0
implements View.OnClickListener {
    public final int f$0;

    public CardLoginDialog$4$$ExternalSyntheticLambda0(int seconds) {
        this.f$0 = seconds;
    }

    public static void dispatch(int seconds, Object view) {
        if (ViewHelper.guardLevel() <= 0) {
            CardLoginDialog$4._lambda$onSuccess$1(seconds, (View) view);
        }
    }

    @Override
    public final void onClick(View view) {
        dispatch(ResourceHelper.countdownClickSeconds(this), view);
    }
}
