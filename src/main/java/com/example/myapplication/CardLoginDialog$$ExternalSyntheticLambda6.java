/*
 * Click listener that keeps an EditText and a Context. On a click it passes them, with the clicked
 * View, to CardLoginDialog._lambda$showDialog$2. The call happens only while
 * LayoutHelper.guardLevel() is zero or less; the input field itself is read by the target, not
 * here.
 */
package com.example.myapplication;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

public final class CardLoginDialog$$ExternalSyntheticLambda6
implements View.OnClickListener {
    public final EditText f$0;
    public final Context f$1;

    public CardLoginDialog$$ExternalSyntheticLambda6(EditText editText, Context context) {
        this.f$0 = editText;
        this.f$1 = context;
    }

    public static void dispatch(Object editText, Object context, Object view) {
        if (LayoutHelper.guardLevel() <= 0) {
            CardLoginDialog._lambda$showDialog$2((EditText) editText, (Context) context, (View) view);
        }
    }

    @Override
    public final void onClick(View view) {
        dispatch(WidgetHelper.showDialog2Input(this), WidgetHelper.showDialog2Context(this), view);
    }
}
