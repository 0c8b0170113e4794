/*
 * Applies the server's reply to the three option buttons that CardLoginDialog hands out as the
 * trial, VIP and card TextViews. onSuccess decrypts the payload stored under an encoded key and
 * reads one string per button with a shared default. For each button it passes the button, its
 * value and whether that value is non-empty to CardLoginDialog's setButtonState. onFailure only
 * assembles a message from an encoded prefix and the error text. Lookups go through static
 * accessors that yield null when a helper's guardLevel() is above its bound.
 */
package com.example.myapplication;

import android.content.Context;
import android.widget.TextView;

import org.json.JSONObject;

class CardLoginDialog$5 implements OnResultListener {
   /**
    * Bounds differ between accessors: the trial and card buttons need a level strictly below zero,
    * while the VIP button accepts zero or less.
    */
   public static TextView getTrialButton() {
      return ViewHelper.guardLevel() < 0 ? CardLoginDialog.getTrialButton() : null;
   }

   public static Context getContext(Object callback) {
      return StringHelper.guardLevel() < 0 ? ((CardLoginDialog$5) callback).context : null;
   }

   public static short[] getEncodedStrings() {
      return StringHelper.guardLevel() < 0 ? encodedStrings : null;
   }

   /**
    * Forwards to CardLoginDialog only while ViewHelper.guardLevel() is zero or less; otherwise the
    * button keeps its state.
    */
   public static void setButtonStateGuarded(Object context, Object button, boolean available, Object value) {
      if (ViewHelper.guardLevel() <= 0) {
         CardLoginDialog._$$Nest$smsetButtonState((Context) context, (TextView) button, available, (String) value);
      }
   }

   public static TextView getCardButton() {
      return LayoutHelper.guardLevel() < 0 ? CardLoginDialog.getCardButton() : null;
   }

   public static TextView getVipButton() {
      return ViewHelper.guardLevel() <= 0 ? CardLoginDialog.getVipButton() : null;
   }

   /**
    * Context passed to setButtonState for each of the three buttons.
    */
   final Context context;

   CardLoginDialog$5(Context context) {
      this.context = context;
   }

   // Encoded string table, decoded through the helpers' readEncodedString
   private static final short[] encodedStrings = new short[]{
      (short)31893,
      (short)32024,
      (short)-30669,
      (short)28550,
      (short)23285,
      (short)-28959,
      (short)1022,
      (short)996,
      (short)3178,
      (short)3166,
      (short)3174,
      (short)3159,
      (short)3159,
      (short)1903,
      (short)1898,
      (short)1919,
      (short)1898,
      (short)2098,
      (short)2084,
      (short)2082,
      (short)2085,
      (short)2110,
      (short)2108,
      (short)2100,
      (short)2083,
      (short)2062,
      (short)2080,
      (short)2080,
      (short)2163,
      (short)2163,
      (short)2141,
      (short)2149,
      (short)2160,
      (short)2157,
      (short)2167,
      (short)2162,
      (short)1770,
      (short)1768,
      (short)1787,
      (short)1773,
      (short)1750,
      (short)1765,
      (short)1760,
      (short)1767,
      (short)1762
   };

   @Override
   public void onFailure(String error) {
      String prefix = WidgetHelper.readEncodedString(getEncodedStrings(), 0, 8, 964);
      StringBuilder message = LayoutHelper.append(new StringBuilder(prefix), error);
      ViewHelper.buildMessage(message);
      WidgetHelper.readEncodedString(getEncodedStrings(), 8, 5, 3111);
   }

   @Override
   public void onSuccess(String response) {
      String dataKey = StringHelper.readEncodedString(getEncodedStrings(), 13, 4, 1803);
      // Shared default for all three lookups; whether isEmptyString accepts it decides how a
      // missing field marks its button.
      String defaultValue = ViewHelper.getDefaultValue();

      try {
         JSONObject json = new JSONObject(response);
         // If the key is absent, no button is touched.
         if (ResourceHelper.hasKey(json, dataKey)) {
            String encrypted = WidgetHelper.getJsonString(json, dataKey);
            String decrypted = ViewHelper.decryptPayload(encrypted, ViewHelper.getKeyMaterial(), ViewHelper.getIvMaterial());
            JSONObject data = new JSONObject(decrypted);
            String trialKey = ViewHelper.readEncodedString(getEncodedStrings(), 17, 11, 2129);
            String trialValue = WidgetHelper.getStringOr(data, trialKey, defaultValue);
            String vipKey = ViewHelper.readEncodedString(getEncodedStrings(), 28, 8, 2050);
            String vipValue = WidgetHelper.getStringOr(data, vipKey, defaultValue);
            String cardKey = LayoutHelper.readEncodedString(getEncodedStrings(), 36, 9, 1673);
            String cardValue = WidgetHelper.getStringOr(data, cardKey, defaultValue);
            // Availability is the negation of LayoutHelper.isEmptyString for each value, and the
            // raw value is passed along with it.
            boolean trialAvailable = !LayoutHelper.isEmptyString(trialValue);
            boolean vipAvailable = !LayoutHelper.isEmptyString(vipValue);
            boolean cardAvailable = !LayoutHelper.isEmptyString(cardValue);
            // Buttons are updated in the order trial, VIP, card, and each call reads the context
            // again through the guarded accessor.
            Context trialContext = getContext(this);
            TextView trialButton = getTrialButton();
            setButtonStateGuarded(trialContext, trialButton, trialAvailable, trialValue);
            Context vipContext = getContext(this);
            TextView vipButton = getVipButton();
            setButtonStateGuarded(vipContext, vipButton, vipAvailable, vipValue);
            Context cardContext = getContext(this);
            TextView cardButton = getCardButton();
            setButtonStateGuarded(cardContext, cardButton, cardAvailable, cardValue);
         }
      } catch (Exception e) {
         ResourceHelper.logException(e);
      }
   }
}
