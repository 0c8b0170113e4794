/*
 * Click listener that passes its captured string, its Context and the clicked View to
 * CardLoginDialog._lambda$setButtonClickListener$13.
 */
package com.example.myapplication;

import android.content.Context;
import android.view.View;

public final class CardLoginDialog$$ExternalSyntheticLambda10
implements View.OnClickListener {
    public final String f$0;
    public final Context f$1;

    public CardLoginDialog$$ExternalSyntheticLambda10(String string, Context context) {
        this.f$0 = string;
        this.f$1 = context;
    }

    /**
     * Takes plain Objects and casts them back, so a value of the wrong type fails with
     * ClassCastException. The call is made only while LayoutHelper.guardLevel() is zero or less;
     * otherwise the click does nothing.
     */
    public static void dispatch(Object text, Object context, Object view) {
        if (LayoutHelper.guardLevel() <= 0) {
            CardLoginDialog._lambda$setButtonClickListener$13((String) text, (Context) context, (View) view);
        }
    }

    @Override
    public final void onClick(View view) {
        dispatch(LayoutHelper.buttonClick13Text(this), ResourceHelper.buttonClick13Context(this), view);
    }
}
