/*
 * Click listener that keeps a string and a TextView and passes them, with the clicked View, to
 * CardLoginDialog._lambda$setButtonClickListener$12. The forward runs only while
 * StringHelper.guardLevel() is zero or less.
 */
package com.example.myapplication;

import android.view.View;
import android.widget.TextView;

public final class CardLoginDialog$$ExternalSyntheticLambda9
implements View.OnClickListener {
    public final String f$0;
    public final TextView f$1;

    public CardLoginDialog$$ExternalSyntheticLambda9(String string, TextView textView) {
        this.f$0 = string;
        this.f$1 = textView;
    }

    public static void dispatch(Object text, Object textView, Object view) {
        if (StringHelper.guardLevel() <= 0) {
            CardLoginDialog._lambda$setButtonClickListener$12((String) text, (TextView) textView, (View) view);
        }
    }

    @Override
    public final void onClick(View view) {
        dispatch(ResourceHelper.buttonClick12Text(this), WidgetHelper.buttonClick12View(this), view);
    }
}
