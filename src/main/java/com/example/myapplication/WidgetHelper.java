/*
 * Static helpers for the dialogs' widgets, toasts, JSON reads, connection settings and main-thread
 * callbacks, plus accessors for fields captured by CardLoginDialog's listeners. notifySuccess and
 * notifyError deliver IP lookup results to the UI thread by posting through a Handler on the main
 * looper. setCountdownSeconds writes the shared static CardLoginDialog.countdownSeconds and, when
 * it reaches zero, reopens the card dialog on the context of the current dialog. currentBaseUrl
 * reads Urlconfig.BASE_URL directly, the same field the tests assign. Most other methods forward
 * to a single platform call and return its result unchanged.
 */
package com.example.myapplication;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Widget, toast, JSON and callback helpers shared by the dialogs.
 */
public final class WidgetHelper {
    /**
     * The private constructor allows no instances; every member is static.
     */
    private WidgetHelper() {
    }

    /**
     * These three methods all forward to StringHelper.readEncodedString, which copies the table
     * slice as stored.
     */
    public static String readEncodedString(short[] table, int offset, int length, int key) {
        return StringHelper.readEncodedString(table, offset, length, key);
    }

    public static String decodeKey(short[] table, int offset, int length, int key) {
        return StringHelper.readEncodedString(table, offset, length, key);
    }

    public static String decodeString(short[] table, int offset, int length, int key) {
        return StringHelper.readEncodedString(table, offset, length, key);
    }

    public static String currentBaseUrl() {
        return Urlconfig.BASE_URL;
    }

    public static String getApiPath() {
        return Config.login;
    }

    /**
     * An exact, case-sensitive match, so "1.0" and "1.0.0" count as different; a null version
     * throws NullPointerException.
     */
    public static boolean isSameVersion(String version, String current) {
        return version.equals(current);
    }

    public static void addItem(List<String> list, String item) {
        list.add(item);
    }

    /**
     * Throws NoSuchElementException when the iterator is exhausted.
     */
    public static Object next(Iterator<?> iterator) {
        return iterator.next();
    }

    public static void exitApp(int status) {
        // Ends the whole process, so code after this call never runs; a nonzero status usually
        // signals failure.
        System.exit(status);
    }

    // ---- JSON ----

    public static String getString(JSONObject json, String key) throws JSONException {
        // getString and getJsonString are the same call and throw JSONException when the key is
        // missing; a numeric value comes back as its text.
        return json.getString(key);
    }

    public static String getJsonString(JSONObject json, String key) throws JSONException {
        return json.getString(key);
    }

    public static String getStringOr(JSONObject json, String key, String fallback) {
        return json.optString(key, fallback);
    }

    /**
     * getLong also converts numeric text and truncates doubles, for example 3.9 gives 3, and
     * throws when the key is missing or the value is not numeric.
     */
    public static long getLong(JSONObject json, String key) throws JSONException {
        return json.getLong(key);
    }

    /**
     * optBoolean also accepts the strings "true" and "false" in any case; anything else gives the
     * fallback.
     */
    public static boolean getBoolean(JSONObject json, String key, boolean fallback) {
        return json.optBoolean(key, fallback);
    }

    // ---- connections and callbacks ----

    public static void setConnectTimeout(URLConnection connection, int millis) {
        connection.setConnectTimeout(millis);
    }

    public static int getResponseCode(HttpURLConnection connection) throws IOException {
        return connection.getResponseCode();
    }

    /**
     * notifySuccess and notifyError each build a new main-looper Handler, so the callback runs on
     * the UI thread even when these are called from a worker.
     */
    public static void notifySuccess(NetworkUtils.IpFetchCallback callback, String ip) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onIpFetched(ip));
    }

    public static void notifyError(NetworkUtils.IpFetchCallback callback, Exception error) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(error));
    }

    /**
     * The delay counts uptime milliseconds, so time spent in deep sleep does not count; returns
     * false if the looper is quitting.
     */
    public static boolean postDelayed(Handler handler, Runnable task, long delayMillis) {
        return handler.postDelayed(task, delayMillis);
    }

    // ---- views ----

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeToast(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Typeface textStyle() {
        return Typeface.DEFAULT_BOLD;
    }

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
    }

    public static void show(Dialog dialog) {
        dialog.show();
    }

    public static Context getDialogContext(Dialog dialog) {
        return dialog.getContext();
    }

    /**
     * Pixels per dp, for example 2.0 turns 16 dp into 32 px.
     */
    public static float density(DisplayMetrics metrics) {
        return metrics.density;
    }

    /**
     * Width in pixels for the current orientation, so it changes when the screen rotates.
     */
    public static int screenWidth(DisplayMetrics metrics) {
        return metrics.widthPixels;
    }

    /** Stores the trial seconds; at 0 the trial is over and the card dialog shows again. */
    public static void setCountdownSeconds(int seconds) {
        // The field is written first, so it already holds 0 when the dialog is reopened. Negative
        // values do not reopen it. A zero needs CardLoginDialog.getDialog() to be non-null and
        // should arrive on the main thread, since it shows a dialog.
        CardLoginDialog.countdownSeconds = seconds;
        if (seconds == 0) {
            CardLoginDialog._$$Nest$smshowDialog(CardLoginDialog.getDialog().getContext());
        }
    }

    // ---- fields of the dialog's listeners ----

    public static String heartbeat8FirstText(CardLoginDialog$$ExternalSyntheticLambda1 task) {
        // The accessors below each return one captured field of the named listener or task class,
        // read as it stands when called.
        return task.f$0;
    }

    public static Context failureTimeout10Context(CardLoginDialog$$ExternalSyntheticLambda3 task) {
        return task.f$0;
    }

    public static EditText showDialog2Input(CardLoginDialog$$ExternalSyntheticLambda6 listener) {
        return listener.f$0;
    }

    public static Context showDialog2Context(CardLoginDialog$$ExternalSyntheticLambda6 listener) {
        return listener.f$1;
    }

    public static Context showDialog4Context(CardLoginDialog$$ExternalSyntheticLambda8 listener) {
        return listener.f$0;
    }

    public static TextView buttonClick12View(CardLoginDialog$$ExternalSyntheticLambda9 listener) {
        return listener.f$1;
    }

    public static CardLoginDialog$3 successDialogOwner(CardLoginDialog$3$$ExternalSyntheticLambda0 listener) {
        return listener.f$0;
    }

    public static Context successDialogContext(CardLoginDialog$3$$ExternalSyntheticLambda0 listener) {
        return listener.f$1;
    }

    public static int countdownSeconds(CardLoginDialog$4$$ExternalSyntheticLambda2 task) {
        return task.f$0;
    }
}
