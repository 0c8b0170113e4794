/*
 * Handles the reply to a countdown request and drives a countdown TextView held by
 * CardLoginDialog. A successful reply is decrypted and its second count is posted to the main
 * thread. There, a value above 30 makes the view visible and clickable, and anything else hides
 * it. Failures and parse errors post a task that hides the view. Clicking the view dismisses the
 * dialog, shows a long centered toast built from the count, and schedules a second toast after
 * that many seconds that also resets the stored countdown to 0. All view changes go through a
 * main-looper Handler, so the view is only touched on the main thread.
 */
package com.example.myapplication;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;

class CardLoginDialog$4 implements Postapi {
   static void _lambda$onFailure$4() {
      // Visibility 8 is View.GONE.
      ViewHelper.setVisibility(getCountdownTextView(), 8);
   }

   static void _lambda$onSuccess$0() {
      Context context = WidgetHelper.getDialogContext(getDialog());
      String text = WidgetHelper.readEncodedString(getEncodedStrings(), 0, 4, 3076);
      // Runs after the delay set in _lambda$onSuccess$1. A toast length of 1 is LENGTH_LONG, and
      // gravity 17 below is Gravity.CENTER with no offset.
      Toast toast = WidgetHelper.makeToast(context, text, 1);
      LayoutHelper.setToastGravity(toast, 17, 0, 0);
      ViewHelper.showToast(toast);
      // Clears the shared countdown value once the wait is over.
      WidgetHelper.setCountdownSeconds(0);
   }

   static void _lambda$onSuccess$1(int seconds, View view) {
      if (getDialog() != null && ResourceHelper.isShowing(getDialog())) {
         ResourceHelper.dismissDialog(getDialog());
      }

      Context context = WidgetHelper.getDialogContext(getDialog());
      String prefix = ViewHelper.readEncodedString(getEncodedStrings(), 4, 5, 658);
      StringBuilder builder = new StringBuilder(prefix);
      // Held as long so the millisecond product below cannot overflow int; 45 seconds gives 45 *
      // 1000L = 45000 ms.
      long delaySeconds = seconds;
      String secondsText = ResourceHelper.formatLong(delaySeconds);
      StringBuilder withSeconds = LayoutHelper.append(builder, secondsText);
      String suffix = ViewHelper.readEncodedString(getEncodedStrings(), 9, 4, 1467);
      StringBuilder fullText = LayoutHelper.append(withSeconds, suffix);
      // The message is prefix, then the count as text, then suffix, for example prefix + "45" +
      // suffix.
      String message = ViewHelper.buildMessage(fullText);
      Toast toast = WidgetHelper.makeToast(context, message, 1);
      LayoutHelper.setToastGravity(toast, 17, 0, 0);
      ViewHelper.showToast(toast);
      WidgetHelper.postDelayed(new Handler(ViewHelper.getMainLooper()), new CardLoginDialog$4$$ExternalSyntheticLambda4(), delaySeconds * 1000L);
   }

   static void _lambda$onSuccess$2(int seconds) {
      // Only counts above 30 show the view. A count of 45 makes it visible (0 is View.VISIBLE)
      // with a listener carrying 45, while 30, 0 or a missing value hide it.
      if (seconds > 30) {
         ViewHelper.setVisibility(getCountdownTextView(), 0);
         LayoutHelper.setClickListener(getCountdownTextView(), new CardLoginDialog$4$$ExternalSyntheticLambda0(seconds));
         return;
      }
      ViewHelper.setVisibility(getCountdownTextView(), 8);
   }

   static void _lambda$onSuccess$3() {
      ViewHelper.setVisibility(getCountdownTextView(), 8);
   }

   public static Dialog getDialog() {
      return ResourceHelper.guardLevel() < 0 ? CardLoginDialog.getDialog() : null;
   }

   public static short[] getEncodedStrings() {
      return StringHelper.guardLevel() <= 0 ? encodedStrings : null;
   }

   public static TextView getCountdownTextView() {
      return ViewHelper.guardLevel() <= 0 ? CardLoginDialog.getCountdownView() : null;
   }

   // Encoded string table, decoded through the helpers' readEncodedString
   private static final short[] encodedStrings = new short[]{
      (short)-30767,
      (short)31020,
      (short)29399,
      (short)27483,
      (short)-30393,
      (short)30650,
      (short)24212,
      (short)21946,
      (short)690,
      (short)1435,
      (short)20917,
      (short)31592,
      (short)25316,
      (short)887,
      (short)882,
      (short)871,
      (short)882,
      (short)1569,
      (short)1590,
      (short)1598,
      (short)1586,
      (short)1594,
      (short)1597,
      (short)1594,
      (short)1597,
      (short)1588,
      (short)1548,
      (short)1575,
      (short)1594,
      (short)1598,
      (short)1590
   };

   @Override
   public void onFailure(String response) {
      // Failure only hides the view; nothing is retried here.
      Handler handler = new Handler(ViewHelper.getMainLooper());
      CardLoginDialog$4$$ExternalSyntheticLambda1 hideTask = new CardLoginDialog$4$$ExternalSyntheticLambda1();
      ResourceHelper.post(handler, hideTask);
   }

   @Override
   public void onSuccess(String response) {
      // Key of the encrypted payload in the outer JSON.
      String dataKey = WidgetHelper.readEncodedString(getEncodedStrings(), 13, 4, 787);

      try {
         JSONObject json = new JSONObject(response);
         // Without that key nothing is posted, and the view keeps its current visibility.
         if (ResourceHelper.hasKey(json, dataKey)) {
            String encrypted = WidgetHelper.getJsonString(json, dataKey);
            String decrypted = ViewHelper.decryptPayload(encrypted, ViewHelper.getKeyMaterial(), ViewHelper.getIvMaterial());
            JSONObject data = new JSONObject(decrypted);
            String secondsKey = LayoutHelper.readEncodedString(getEncodedStrings(), 17, 14, 1619);
            // A missing count defaults to 0, which leads to the view being hidden.
            int seconds = ViewHelper.getInt(data, secondsKey, 0);
            Handler handler = new Handler(ViewHelper.getMainLooper());
            // The count travels inside the task because the visibility change has to run on the
            // main looper.
            CardLoginDialog$4$$ExternalSyntheticLambda2 showTask = new CardLoginDialog$4$$ExternalSyntheticLambda2(seconds);
            ResourceHelper.post(handler, showTask);
         }
      } catch (Exception e) {
         ResourceHelper.logException(e);
         Handler handler = new Handler(ViewHelper.getMainLooper());
         CardLoginDialog$4$$ExternalSyntheticLambda3 hideTask = new CardLoginDialog$4$$ExternalSyntheticLambda3();
         ResourceHelper.post(handler, hideTask);
      }
   }
}
