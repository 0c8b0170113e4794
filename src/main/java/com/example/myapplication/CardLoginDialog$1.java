/*
 * Turns the result of an IP lookup, received through NetworkUtils.IpFetchCallback, into a POST
 * request. onIpFetched derives a device id from the local IP and builds a JSON body from the card
 * code, the fetched IP and that id. It assembles the URL from four helper-supplied parts and hands
 * the reply to a new CardLoginDialog$1$1 that carries the IP and device id. onError shows a toast
 * and reopens the dialog if it is hidden. Static accessors read the fields and the shared table,
 * returning null when a helper's guardLevel() is above its bound.
 */
package com.example.myapplication;

import android.app.Dialog;
import android.content.Context;

import org.json.JSONObject;

class CardLoginDialog$1 implements NetworkUtils.IpFetchCallback {
   /**
    * Context used for toasts, the local-IP lookup and reopening the dialog. The nested reply
    * handler also reads it.
    */
   final Context context;
   /**
    * Card code placed in the request body and later handed to the heartbeat loop.
    */
   final String cardCode;

   CardLoginDialog$1(Context context, String cardCode) {
      this.context = context;
      this.cardCode = cardCode;
   }

   public static void showDialogGuarded(Object context) {
      if (ViewHelper.guardLevel() <= 0) {
         CardLoginDialog._$$Nest$smshowDialog((Context) context);
      }
   }

   public static Dialog getDialog() {
      return ViewHelper.guardLevel() <= 0 ? CardLoginDialog.getDialog() : null;
   }

   public static Context getContext(Object callback) {
      return StringHelper.guardLevel() <= 0 ? ((CardLoginDialog$1) callback).context : null;
   }

   public static short[] getEncodedStrings() {
      return ViewHelper.guardLevel() < 0 ? encodedStrings : null;
   }

   /**
    * Strictly below zero, unlike getContext. A failed check would pass a null card code to
    * putField.
    */
   public static String getCardCode(Object callback) {
      return ResourceHelper.guardLevel() < 0 ? ((CardLoginDialog$1) callback).cardCode : null;
   }

   // Encoded string table, decoded through the helpers' readEncodedString
   private static final short[] encodedStrings = new short[]{
      (short)-31705,
      (short)21574,
      (short)2009,
      (short)1984,
      (short)20640,
      (short)20688,
      (short)24225,
      (short)-30027,
      (short)-1892,
      (short)-29593,
      (short)28496,
      (short)24693,
      (short)30913,
      (short)31052,
      (short)-29650,
      (short)30974,
      (short)2059,
      (short)2052,
      (short)2062,
      (short)2072,
      (short)2053,
      (short)2051,
      (short)2062,
      (short)2101,
      (short)2051,
      (short)2062,
      (short)391,
      (short)389,
      (short)406,
      (short)384,
      (short)443,
      (short)391,
      (short)395,
      (short)384,
      (short)385,
      (short)3297,
      (short)3310,
      (short)3307,
      (short)3303,
      (short)3308,
      (short)3318,
      (short)3293,
      (short)3307,
      (short)3314,
      (short)3071,
      (short)3059,
      (short)3057,
      (short)3066,
      (short)3067,
      (short)3068,
      (short)3063,
      (short)3021,
      (short)3057,
      (short)3069,
      (short)3062,
      (short)3063
   };

   @Override
   public void onError(Exception error) {
      ViewHelper.showToast(WidgetHelper.makeToast(getContext(this), StringHelper.readEncodedString(getEncodedStrings(), 0, 16, 1936), 0));
      // An already visible dialog is left as it is instead of being shown a second time.
      if (getDialog() != null && ResourceHelper.isShowing(getDialog())) {
         return;
      }
      showDialogGuarded(getContext(this));
   }

   @Override
   public void onIpFetched(String ip) {
      String localIp = ResourceHelper.getLocalIp(getContext(this));
      String idPart = LayoutHelper.readEncodedString(getEncodedStrings(), 16, 10, 2154);
      // The device id is built only from the local IP and an encoded constant; no hardware
      // identifier is involved.
      String deviceId = LayoutHelper.joinStrings(localIp, idPart);
      JSONObject body = new JSONObject();

      // A failure while adding a field is logged, and the request still goes out with the fields
      // added so far.
      try {
         ViewHelper.putField(body, LayoutHelper.readEncodedString(getEncodedStrings(), 26, 9, 484), getCardCode(this));
         ViewHelper.putField(body, ViewHelper.readEncodedString(getEncodedStrings(), 35, 9, 3202), ip);
         ViewHelper.putField(body, LayoutHelper.readEncodedString(getEncodedStrings(), 44, 12, 2962), deviceId);
      } catch (Exception e) {
         ResourceHelper.logException(e);
      }

      String payload = ViewHelper.toJsonString(body);
      // The URL is api base, separator, query key and path, concatenated in that order; changing
      // the order changes the endpoint.
      String baseUrl = ViewHelper.concat(ViewHelper.getApiBase(), LayoutHelper.getSeparator());
      String queryUrl = ViewHelper.concat(baseUrl, LayoutHelper.getQueryKey());
      String url = ViewHelper.concat(queryUrl, WidgetHelper.getApiPath());
      // The reply handler keeps this object so it can reach the context and card code when the
      // response arrives.
      CardLoginDialog$1$1 callback = new CardLoginDialog$1$1(this, ip, deviceId);
      ViewHelper.postRequest(url, payload, callback);
   }
}
