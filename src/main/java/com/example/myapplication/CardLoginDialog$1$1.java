/*
 * Handles the reply to the POST request built in CardLoginDialog$1.onIpFetched. A successful reply
 * is decrypted from the field under an encoded key, and a boolean flag that defaults to false
 * decides the outcome. If the flag is true, the heartbeat loop starts with the context, card code,
 * IP and device id, and the dialog is dismissed. Otherwise the server's message is shown in a
 * toast and a hidden dialog is reopened. Failures and parse errors also show a toast and reopen a
 * hidden dialog. Fields and outer values are read through static accessors that return null when
 * their helper's guardLevel() is above its bound.
 */
package com.example.myapplication;

import android.app.Dialog;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

class CardLoginDialog$1$1 implements Postapi {
   /**
    * Enclosing IP callback, the only route back to the context and card code.
    */
   final CardLoginDialog$1 outer;
   /**
    * IP delivered to onIpFetched, passed on unchanged to the heartbeat loop.
    */
   final String ip;
   /**
    * Built in onIpFetched from the local IP and an encoded suffix.
    */
   final String deviceId;

   CardLoginDialog$1$1(final CardLoginDialog$1 outer, final String ip, final String deviceId) {
      this.outer = outer;
      this.ip = ip;
      this.deviceId = deviceId;
   }

   /**
    * Each accessor casts its argument and returns null instead of the value when the guard check
    * fails. Callers such as startHeartbeat then receive null rather than an exception.
    */
   public static String getIp(Object callback) {
      return ViewHelper.guardLevel() <= 0 ? ((CardLoginDialog$1$1) callback).ip : null;
   }

   public static String getCardCode(Object callback) {
      // Expects the outer CardLoginDialog$1 instance, which is why onSuccess passes
      // getOuter(this). The bound here is strictly below zero.
      return StringHelper.guardLevel() < 0 ? ((CardLoginDialog$1) callback).cardCode : null;
   }

   /**
    * A null result from a failed guard is treated by every caller the same as a dialog that is not
    * showing.
    */
   public static Dialog getDialog() {
      return LayoutHelper.guardLevel() < 0 ? CardLoginDialog.getDialog() : null;
   }

   public static Context getContext(Object callback) {
      return LayoutHelper.guardLevel() <= 0 ? ((CardLoginDialog$1) callback).context : null;
   }

   public static CardLoginDialog$1 getOuter(Object callback) {
      return LayoutHelper.guardLevel() <= 0 ? ((CardLoginDialog$1$1) callback).outer : null;
   }

   public static short[] getEncodedStrings() {
      return StringHelper.guardLevel() <= 0 ? encodedStrings : null;
   }

   /**
    * Called on each failure path, so the dialog is back on screen for another attempt.
    */
   public static void showDialogIfAllowed(Object context) {
      if (LayoutHelper.guardLevel() <= 0) {
         CardLoginDialog._$$Nest$smshowDialog((Context) context);
      }
   }

   public static void startHeartbeat(Object context, Object cardCode, Object ip, Object deviceId) {
      if (LayoutHelper.guardLevel() <= 0) {
         CardLoginDialog._$$Nest$smstartHeartbeatLoop((Context) context, (String) cardCode, (String) ip,
               (String) deviceId);
      }
   }

   public static String getDeviceId(Object callback) {
      return ViewHelper.guardLevel() <= 0 ? ((CardLoginDialog$1$1) callback).deviceId : null;
   }

   // Encoded string table, decoded through the helpers' readEncodedString
   private static final short[] encodedStrings = new short[]{
      (short)2089,
      (short)2081,
      (short)2103,
      (short)2103,
      (short)2085,
      (short)2083,
      (short)2081,
      (short)-29754,
      (short)21196,
      (short)29334,
      (short)21911,
      (short)24491,
      (short)18975,
      (short)25149,
      (short)1074,
      (short)1112,
      (short)1089,
      (short)1117,
      (short)1116,
      (short)1074,
      (short)27694,
      (short)23325,
      (short)1064,
      (short)1074,
      (short)1774,
      (short)1754,
      (short)1762,
      (short)1747,
      (short)1747,
      (short)1748,
      (short)1745,
      (short)1732,
      (short)1745,
      (short)2929,
      (short)2935,
      (short)2913,
      (short)2913,
      (short)2919,
      (short)2929,
      (short)2929,
      (short)957,
      (short)949,
      (short)931,
      (short)931,
      (short)945,
      (short)951,
      (short)949,
      (short)29303,
      (short)23385,
      (short)23869,
      (short)-30423,
      (short)-30207,
      (short)25714,
      (short)30105,
      (short)23735,
      (short)32049,
      (short)25726,
      (short)23251,
      (short)-28985
   };

   @Override
   public void onFailure(String response) {
      try {
         JSONObject json = new JSONObject(response);
         // The error text comes from the response JSON. A toast length of 0 is Toast.LENGTH_SHORT.
         String message = WidgetHelper.getJsonString(json, WidgetHelper.readEncodedString(getEncodedStrings(), 0, 7, 2116));
         ViewHelper.showToast(WidgetHelper.makeToast(getContext(getOuter(this)), message, 0));
      } catch (JSONException e) {
         ViewHelper.buildMessage(LayoutHelper.append(new StringBuilder(ViewHelper.readEncodedString(getEncodedStrings(), 7, 17, 1042)), response));
         LayoutHelper.readEncodedString(getEncodedStrings(), 24, 5, 1699);
      }

      // Reopen only when there is no dialog or it is hidden, so a second copy is never stacked
      // over an open one.
      if (getDialog() == null || !ResourceHelper.isShowing(getDialog())) {
         showDialogIfAllowed(getContext(getOuter(this)));
      }
   }

   @Override
   public void onSuccess(String response) {
      // Key under which the encrypted payload is expected in the outer JSON.
      String dataKey = ViewHelper.readEncodedString(getEncodedStrings(), 29, 4, 1712);

      try {
         JSONObject json = new JSONObject(response);
         // Without that key the method returns silently: no toast, no heartbeat, and the dialog is
         // not reopened.
         if (ResourceHelper.hasKey(json, dataKey)) {
            String encrypted = WidgetHelper.getJsonString(json, dataKey);
            // Key and IV material come from ViewHelper. A payload that cannot be decrypted throws
            // and is handled by the catch below.
            String decrypted = ViewHelper.decryptPayload(encrypted, ViewHelper.getKeyMaterial(), ViewHelper.getIvMaterial());
            JSONObject data = new JSONObject(decrypted);
            // A missing flag counts as rejection because the default is false.
            boolean accepted = WidgetHelper.getBoolean(data, StringHelper.readEncodedString(getEncodedStrings(), 33, 7, 2818), false);
            if (accepted) {
               // The heartbeat starts before the dialog is dismissed. Its four values come from
               // this object and its outer callback.
               startHeartbeat(getContext(getOuter(this)), getCardCode(getOuter(this)), getIp(this), getDeviceId(this));
               if (getDialog() != null && ResourceHelper.isShowing(getDialog())) {
                  ResourceHelper.dismissDialog(getDialog());
               }
               // Returning here skips the rejection toast and the reopen logic.
               return;
            }

            // Server message, with an encoded fallback text used when the field is absent.
            String message = WidgetHelper.getStringOr(data, StringHelper.readEncodedString(getEncodedStrings(), 40, 7, 976), LayoutHelper.readEncodedString(getEncodedStrings(), 47, 4, 1036));
            ViewHelper.showToast(WidgetHelper.makeToast(getContext(getOuter(this)), message, 0));
            if (getDialog() != null && ResourceHelper.isShowing(getDialog())) {
               return;
            }

            showDialogIfAllowed(getContext(getOuter(this)));
         }
      } catch (Exception e) {
         ResourceHelper.logException(e);
         ViewHelper.showToast(WidgetHelper.makeToast(getContext(getOuter(this)),
               ViewHelper.readEncodedString(getEncodedStrings(), 51, 8, 994), 0));
         if (getDialog() == null || !ResourceHelper.isShowing(getDialog())) {
            showDialogIfAllowed(getContext(getOuter(this)));
         }
      }
   }
}
