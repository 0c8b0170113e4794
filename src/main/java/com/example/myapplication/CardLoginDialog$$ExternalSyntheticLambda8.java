/*
 * Click listener that forwards its Context, its EditText and the clicked View to
 * CardLoginDialog._lambda$showDialog$4. Unlike the sibling listeners it stores the Context first.
 * The call happens only when LayoutHelper.guardLevel() is strictly below zero.
 */
package com.example.myapplication;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

public final class CardLoginDialog$$ExternalSyntheticLambda8
implements View.OnClickListener {
    public final Context f$0;
    public final EditText f$1;

    public CardLoginDialog$$ExternalSyntheticLambda8(Context context, EditText editText) {
        this.f$0 = context;
        this.f$1 = editText;
    }

    public static void dispatch(Object context, Object editText, Object view) {
        if (LayoutHelper.guardLevel() < 0) {
            CardLoginDialog._lambda$showDialog$4((Context) context, (EditText) editText, (View) view);
        }
    }

    @Override
    public final void onClick(View view) {
        dispatch(WidgetHelper.showDialog4Context(this), ViewHelper.showDialog4Input(this), view);
    }
}
