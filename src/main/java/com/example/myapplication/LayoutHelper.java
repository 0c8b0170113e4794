/*
 * Static wrappers, most of which forward one call to a view, dialog, toast, JSON object, HTTP
 * connection or executor. The rest return fixed values: three levels that are always -1, and four
 * accessors that return Config.appurl or Config.APP_ID. The three string readers hand the same
 * four arguments to StringHelper.readEncodedString, so equal input gives equal output whichever
 * one is called. No method keeps state; each behaves and throws exactly as the call it wraps.
 */
package com.example.myapplication;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Iterator;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Layout, text, JSON and connection helpers shared by the dialogs.
 */
public final class LayoutHelper {
    private LayoutHelper() {
    }

    /**
     * A constant -1 on every call, the same value that GuardFlags.level returns.
     */
    public static int guardLevel() {
        return -1;
    }

    public static int flagLayout() {
        return -1;
    }

    public static int gateLayout() {
        return -1;
    }

    /**
     * Returns whatever StringHelper.readEncodedString gives for the same table, offset, length and
     * key; CardLoginDialog reads its JSON keys through these readers.
     */
    public static String readEncodedString(short[] table, int offset, int length, int key) {
        return StringHelper.readEncodedString(table, offset, length, key);
    }

    public static String decodeChars(short[] table, int offset, int length, int key) {
        return StringHelper.readEncodedString(table, offset, length, key);
    }

    public static String decodeString(short[] table, int offset, int length, int key) {
        return StringHelper.readEncodedString(table, offset, length, key);
    }

    /**
     * urlHost and getSeparator both return Config.appurl, and urlPath and getQueryKey both return
     * Config.APP_ID; CardLoginDialog.appUrl appends these two after the base url.
     */
    public static String urlHost() {
        return Config.appurl;
    }

    public static String urlPath() {
        return Config.APP_ID;
    }

    public static String getSeparator() {
        return Config.appurl;
    }

    public static String getQueryKey() {
        return Config.APP_ID;
    }

    /**
     * When and where the task runs depends on the executor; with an executor that runs inline, the
     * task finishes before this returns.
     */
    public static void runOn(Executor executor, Runnable task) {
        executor.execute(task);
    }

    public static StringBuilder append(StringBuilder builder, String text) {
        return builder.append(text);
    }

    /**
     * Java concatenation turns a null argument into the text "null" instead of failing:
     * joinStrings("a", null) gives "anull".
     */
    public static String joinStrings(String first, String second) {
        return first + second;
    }

    /**
     * TextUtils.isEmpty is true for null as well as for a zero-length text, so callers need no
     * separate null check.
     */
    public static boolean isEmptyString(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean hasNext(Iterator<?> iterator) {
        return iterator.hasNext();
    }

    /**
     * Throws JSONException when the key is missing or its value is not an object; unlike
     * optJSONObject, it never returns null.
     */
    public static JSONObject getJsonObject(JSONObject json, String key) throws JSONException {
        return json.getJSONObject(key);
    }

    /**
     * Throws JSONException when the key is missing or its value is neither a boolean nor the text
     * true or false.
     */
    public static boolean getBoolean(JSONObject json, String key) throws JSONException {
        return json.getBoolean(key);
    }

    /**
     * For an HTTP error status this throws an IOException, and the body must be read from
     * getErrorStream instead.
     */
    public static InputStream getInputStream(HttpURLConnection connection) throws IOException {
        return connection.getInputStream();
    }

    public static void disconnect(HttpURLConnection connection) {
        connection.disconnect();
    }

    public static Resources getResources(Context context) {
        return context.getResources();
    }

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    /**
     * The same call as setBackground; both replace the view's background drawable.
     */
    public static void setButtonBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
    }

    public static void setTextColor(TextView view, int color) {
        view.setTextColor(color);
    }

    public static void setGravity(LinearLayout layout, int gravity) {
        layout.setGravity(gravity);
    }

    public static void setVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void addViewWithParams(ViewGroup parent, View child, ViewGroup.LayoutParams params) {
        parent.addView(child, params);
    }

    public static void setContentView(Dialog dialog, View view) {
        dialog.setContentView(view);
    }

    public static void setToastGravity(Toast toast, int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    public static String buttonClick13Text(CardLoginDialog$$ExternalSyntheticLambda10 listener) {
        return listener.f$0;
    }
}
