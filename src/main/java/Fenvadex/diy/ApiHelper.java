/*
 * Gives callers one static entry that runs the card login check for an activity.
 */
package Fenvadex.diy;

import android.app.Activity;

import com.example.myapplication.CardLoginDialog;

public class ApiHelper {
    public static void ShowOnline(Activity activity) {
        CardLoginDialog.check(activity);
    }
}
