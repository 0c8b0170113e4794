/*
 * Click listener that keeps an EditText, a Context and a CheckBox and forwards them, with the
 * clicked View, to CardLoginDialog._lambda$showDialog$3. The accessors come from ViewHelper for
 * the input and Context and from ResourceHelper for the CheckBox. The call runs only while
 * ViewHelper.guardLevel() is zero or less.
 */
package com.example.myapplication;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

public final class CardLoginDialog$$ExternalSyntheticLambda7
implements View.OnClickListener {
    public final EditText f$0;
    public final Context f$1;
    public final CheckBox f$2;

    public CardLoginDialog$$ExternalSyntheticLambda7(EditText editText, Context context, CheckBox checkBox) {
        this.f$0 = editText;
        this.f$1 = context;
        this.f$2 = checkBox;
    }

    public static void dispatch(Object editText, Object context, Object checkBox, Object view) {
        if (ViewHelper.guardLevel() <= 0) {
            // The order is input field, Context, CheckBox and then View; the constructor uses the
            // same first three positions.
            CardLoginDialog._lambda$showDialog$3((EditText) editText, (Context) context, (CheckBox) checkBox,
                    (View) view);
        }
    }

    @Override
    public final void onClick(View view) {
        dispatch(ViewHelper.showDialog3Input(this), ViewHelper.showDialog3Context(this),
                ResourceHelper.showDialog3CheckBox(this), view);
    }
}
