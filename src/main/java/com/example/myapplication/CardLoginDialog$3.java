package com.example.myapplication;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * Handles the reply to a heartbeat. It reads the reply the way CardLoginDialog$1$1 does, through
 * that class's table: an accepted card is a good beat, a refused one is shown and then asked for
 * again, and no answer counts towards the failure timeout.
 */
class CardLoginDialog$3 implements Postapi {
   final Context context;
   final String cardCode;

   CardLoginDialog$3(Context context, String cardCode) {
      this.context = context;
      this.cardCode = cardCode;
   }

   void _lambda$onSuccess$0$com_example_myapplication_CardLoginDialog$3(Context context, String cardCode,
         DialogInterface dialogInterface, int which) {
      new Handler(Looper.getMainLooper()).post(new CardLoginDialog$$ExternalSyntheticLambda14(cardCode, context));
   }

   @Override
   public void onFailure(String message) {
      CardLoginDialog.checkFailureTimeout(context);
   }

   @Override
   public void onSuccess(String response) {
      short[] table = CardLoginDialog$1$1.getEncodedStrings();
      String dataKey = ViewHelper.readEncodedString(table, 29, 4, 1712);

      try {
         JSONObject json = new JSONObject(response);
         if (ResourceHelper.hasKey(json, dataKey)) {
            String decrypted = ViewHelper.decryptPayload(WidgetHelper.getJsonString(json, dataKey),
                  ViewHelper.getKeyMaterial(), ViewHelper.getIvMaterial());
            JSONObject data = new JSONObject(decrypted);
            if (WidgetHelper.getBoolean(data, StringHelper.readEncodedString(table, 33, 7, 2818), false)) {
               CardLoginDialog._lambda$startHeartbeatLoop$5();
               return;
            }
            String message = WidgetHelper.getStringOr(data, StringHelper.readEncodedString(table, 40, 7, 976),
                  LayoutHelper.readEncodedString(table, 47, 4, 1036));
            new AlertDialog.Builder(context)
                  .setMessage(message)
                  .setCancelable(false)
                  .setPositiveButton(android.R.string.ok, new CardLoginDialog$3$$ExternalSyntheticLambda0(this, context, cardCode))
                  .show();
         }
      } catch (Exception e) {
         // A reply that cannot be read is no good beat.
         ResourceHelper.logException(e);
         CardLoginDialog.checkFailureTimeout(context);
      }
   }
}
