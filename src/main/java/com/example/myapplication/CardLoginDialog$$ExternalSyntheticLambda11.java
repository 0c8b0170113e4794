/*
 * Click listener that passes its captured string, its Context and the clicked View to
 * CardLoginDialog._lambda$setButtonClickListener$14.
 */
package com.example.myapplication;

import android.content.Context;
import android.view.View;

public final class CardLoginDialog$$ExternalSyntheticLambda11
implements View.OnClickListener {
    public final String f$0;
    public final Context f$1;

    public CardLoginDialog$$ExternalSyntheticLambda11(String string, Context context) {
        this.f$0 = string;
        this.f$1 = context;
    }

    /**
     * The arguments are cast back from Object, so a mismatched type throws ClassCastException. The
     * forward happens only while ResourceHelper.guardLevel() is zero or less; otherwise the click
     * is ignored.
     */
    public static void dispatch(Object text, Object context, Object view) {
        if (ResourceHelper.guardLevel() <= 0) {
            CardLoginDialog._lambda$setButtonClickListener$14((String) text, (Context) context, (View) view);
        }
    }

    @Override
    public final void onClick(View view) {
        dispatch(ResourceHelper.buttonClick14Text(this), ResourceHelper.buttonClick14Context(this), view);
    }
}
