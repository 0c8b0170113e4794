/*
 * Receives, through ButtonConfigCallback, the three visibility flags for the dialog's bottom
 * buttons. On success it dismisses the progress indicator and applies the flags. It then asks
 * CardLoginDialog to fetch the trial time and to fetch the button config again. On error it builds
 * a message from an encoded prefix and the error text and hides all three buttons. The static
 * forwarders make their CardLoginDialog call only while the named helper's guardLevel() is
 * strictly below zero.
 */
package com.example.myapplication;

import android.content.Context;

class CardLoginDialog$2 implements CardLoginDialog.ButtonConfigCallback {
   /**
    * Context used for dismissing progress and for both follow-up requests.
    */
   final Context context;

   CardLoginDialog$2(Context context) {
      this.context = context;
   }

   public static short[] getEncodedStrings() {
      return LayoutHelper.guardLevel() < 0 ? encodedStrings : null;
   }

   public static void fetchButtonConfigGuarded(Object context) {
      if (ResourceHelper.guardLevel() < 0) {
         CardLoginDialog._$$Nest$smfetchButtonConfig((Context) context);
      }
   }

   public static Context getContext(Object callback) {
      return StringHelper.guardLevel() <= 0 ? ((CardLoginDialog$2) callback).context : null;
   }

   public static void fetchTrialTimeGuarded(Object context) {
      if (LayoutHelper.guardLevel() < 0) {
         CardLoginDialog._$$Nest$smfetchTrialTime((Context) context);
      }
   }

   public static void showBottomButtonsGuarded(boolean showFirst, boolean showSecond, boolean showThird) {
      if (StringHelper.guardLevel() < 0) {
         CardLoginDialog._$$Nest$smshowBottomButtons(showFirst, showSecond, showThird);
      }
   }

   // Encoded string table, decoded through the helpers' readEncodedString
   private static final short[] encodedStrings = new short[]{
      (short)-30581,
      (short)22762,
      (short)26677,
      (short)-24686,
      (short)-25999,
      (short)29778,
      (short)21005,
      (short)-31207,
      (short)2822,
      (short)2844,
      (short)3205,
      (short)3207,
      (short)3220,
      (short)3202,
      (short)3225,
      (short)3210,
      (short)3209,
      (short)3201,
      (short)3215,
      (short)3208
   };

   @Override
   public void onConfigReceived(boolean showFirst, boolean showSecond, boolean showThird) {
      Context dialogContext = getContext(this);
      // The progress indicator is closed before anything else, so it does not stay on screen when
      // the guarded calls below are skipped.
      ResourceHelper.dismissProgress(dialogContext);
      showBottomButtonsGuarded(showFirst, showSecond, showThird);
      fetchTrialTimeGuarded(getContext(this));
      // Buttons are updated first; then the trial-time request and a fresh button-config request
      // start with the same context.
      fetchButtonConfigGuarded(getContext(this));
   }

   @Override
   public void onError(String error) {
      String prefix = WidgetHelper.readEncodedString(getEncodedStrings(), 0, 10, 2876);
      StringBuilder message = LayoutHelper.append(new StringBuilder(prefix), error);
      ViewHelper.buildMessage(message);
      WidgetHelper.readEncodedString(getEncodedStrings(), 10, 10, 3270);
      // An error hides every button rather than leaving earlier ones visible.
      showBottomButtonsGuarded(false, false, false);
   }
}
