/*
 * Forwards the dialog's show event, together with the Context captured at construction, to
 * CardLoginDialog._lambda$showDialog$1. The call happens only while StringHelper.guardLevel()
 * returns zero or less; otherwise the event is dropped.
 */
package com.example.myapplication;

import android.content.Context;
import android.content.DialogInterface;

public final class CardLoginDialog$$ExternalSyntheticLambda0
implements DialogInterface.OnShowListener {
    public final Context f$0;

    public CardLoginDialog$$ExternalSyntheticLambda0(Context context) {
        this.f$0 = context;
    }

    public static void dispatch(Object context, Object dialogInterface) {
        if (StringHelper.guardLevel() <= 0) {
            CardLoginDialog._lambda$showDialog$1((Context) context, (DialogInterface) dialogInterface);
        }
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The Context is read back through ResourceHelper rather than taken from f$0 here.
        dispatch(ResourceHelper.showDialog1Context(this), dialogInterface);
    }
}
