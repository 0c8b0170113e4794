/*
 * Dialog button listener that forwards a click to an instance method of a CardLoginDialog$3
 * object. It passes the Context and string captured at construction plus the DialogInterface and
 * the pressed button index. Unlike the other listeners, the target is an instance: the owner
 * captured in f$0 is cast back before the call. The call runs only when LayoutHelper.guardLevel()
 * is zero or less.
 */
package com.example.myapplication;

import android.content.Context;
import android.content.DialogInterface;

public final class CardLoginDialog$3$$ExternalSyntheticLambda0
implements DialogInterface.OnClickListener {
    public final CardLoginDialog$3 f$0;
    public final Context f$1;
    public final String f$2;

    public CardLoginDialog$3$$ExternalSyntheticLambda0(CardLoginDialog$3 owner, Context context, String string) {
        this.f$0 = owner;
        this.f$1 = context;
        this.f$2 = string;
    }

    /**
     * which is passed through unchanged, so the target can tell which dialog button was pressed.
     */
    public static void dispatch(Object owner, Object context, Object text, Object dialogInterface, int which) {
        if (LayoutHelper.guardLevel() <= 0) {
            ((CardLoginDialog$3) owner)
                    ._lambda$onSuccess$0$com_example_myapplication_CardLoginDialog$3((Context) context, (String) text,
                    (DialogInterface) dialogInterface, which);
        }
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dispatch(WidgetHelper.successDialogOwner(this), WidgetHelper.successDialogContext(this),
                ViewHelper.successDialogText(this), dialogInterface, which);
    }
}
