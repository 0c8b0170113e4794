/*
 * Static pass-throughs that the dialogs call in place of direct Android, networking and JSON
 * calls, plus accessors that read values captured by CardLoginDialog's listener and task objects.
 * Request work is meant to run on the single shared cached thread pool returned by
 * backgroundExecutor. The only other shared state touched is the static
 * CardLoginDialog.progressBar, which dismissProgress hides. getLocalIp walks every network
 * interface and returns the first IPv4 address that is not loopback. Almost every other method
 * forwards to one platform call and returns its result unchanged, so that call's exceptions and
 * edge cases pass straight through.
 */
package com.example.myapplication;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Resource, view, connection and device helpers shared by the dialogs.
 */
public final class ResourceHelper {
    /**
     * A cached pool creates threads on demand and reuses idle ones, dropping any that stay idle
     * for 60 seconds. It is static, so every caller of backgroundExecutor shares these threads.
     */
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    /**
     * The private constructor allows no instances; every member is static.
     */
    private ResourceHelper() {
    }

    /**
     * guardLevel, flagResource and gateResource each return the fixed value -1 and read no input
     * or state.
     */
    public static int guardLevel() {
        return -1;
    }

    public static int flagResource() {
        return -1;
    }

    public static int gateResource() {
        return -1;
    }

    /**
     * Reads Config.APP_VERSION on each call, so a change to that field shows up at the next call.
     */
    public static String versionName() {
        return Config.APP_VERSION;
    }

    /**
     * Returns Config.appupdate as it stands; nothing is built or encoded here.
     */
    public static String urlQuery() {
        return Config.appupdate;
    }

    // ---- threads ----

    /** The one executor that the requests run on. */
    public static ExecutorService backgroundExecutor() {
        return BACKGROUND;
    }

    /**
     * Thread.start throws IllegalThreadStateException if the same thread has already been started.
     */
    public static void startThread(Thread thread) {
        thread.start();
    }

    /**
     * Returns false when the handler's looper is quitting, in which case the task never runs.
     */
    public static boolean post(Handler handler, Runnable task) {
        return handler.post(task);
    }

    /**
     * Prints the stack trace to standard error and does not rethrow, so the caller carries on
     * after the failure.
     */
    public static void logException(Exception e) {
        e.printStackTrace();
    }

    // ---- connections and data ----

    public static URLConnection openConnection(URL url) throws IOException {
        // Opening does not connect; no traffic is sent until connect is called or a stream or the
        // response code is requested.
        return url.openConnection();
    }

    /**
     * Throws ProtocolException for a method name HttpURLConnection does not accept, or if the
     * connection is already connected.
     */
    public static void setRequestMethod(HttpURLConnection connection, String method) throws ProtocolException {
        connection.setRequestMethod(method);
    }

    /**
     * Zero means wait forever; a negative value throws IllegalArgumentException.
     */
    public static void setReadTimeout(URLConnection connection, int millis) {
        connection.setReadTimeout(millis);
    }

    /**
     * Returns null at the end of the stream, which is how callers that read in a loop know when to
     * stop.
     */
    public static String readLine(BufferedReader reader) throws IOException {
        return reader.readLine();
    }

    /**
     * has is true even when the key maps to JSONObject.NULL, so a true result does not promise a
     * usable value.
     */
    public static boolean hasKey(JSONObject json, String key) {
        return json.has(key);
    }

    /**
     * Decimal text with a sign for negatives, for example -42L gives "-42".
     */
    public static String formatLong(long value) {
        return String.valueOf(value);
    }

    public static Iterator<?> iterate(List<?> list) {
        return list.iterator();
    }

    /** The first non-loopback IPv4 address of the device, or null when it has none. */
    public static String getLocalIp(Context context) {
        // Interfaces and their addresses are visited in enumeration order, and the first match
        // returns at once, so on a device with several active networks the result depends on that
        // order.
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A SocketException is logged and falls through to the same null as a device with no
            // match, so callers cannot tell the two cases apart.
            logException(e);
        }
        return null;
    }

    // ---- views and dialogs ----

    /** Hides the card dialog's progress bar. */
    public static void dismissProgress(Context context) {
        // The null check covers the case where the card dialog has not yet built its progress bar.
        // GONE also frees the bar's layout space, unlike INVISIBLE. The bar is a view, so this
        // must run on the main thread.
        if (CardLoginDialog.progressBar != null) {
            CardLoginDialog.progressBar.setVisibility(View.GONE);
        }
    }

    public static boolean isShowing(Dialog dialog) {
        return dialog.isShowing();
    }

    /**
     * dismiss and dismissDialog are the same call; Dialog.dismiss may be invoked from any thread.
     */
    public static void dismiss(Dialog dialog) {
        dialog.dismiss();
    }

    public static void dismissDialog(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * addView throws IllegalStateException if the child already has a parent.
     */
    public static void attachView(ViewGroup parent, View child) {
        parent.addView(child);
    }

    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }

    /**
     * The single-float form of setTextSize takes scaled pixels (sp), so the text follows the
     * user's font scale.
     */
    public static void setTextSize(TextView view, float size) {
        view.setTextSize(size);
    }

    /**
     * The color is a packed ARGB int, for example 0xFFFF0000 is opaque red.
     */
    public static void setTextColor(TextView view, int color) {
        view.setTextColor(color);
    }

    public static void setTextStyle(TextView view, Typeface typeface) {
        view.setTypeface(typeface);
    }

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
    }

    public static void setColor(GradientDrawable drawable, int color) {
        drawable.setColor(color);
    }

    /**
     * The radius is in pixels, not dp.
     */
    public static void setCornerRadius(GradientDrawable drawable, float radius) {
        drawable.setCornerRadius(radius);
    }

    public static void setBackgroundDrawableResource(Window window, int resId) {
        window.setBackgroundDrawableResource(resId);
    }

    /**
     * Width and height are pixels or the ViewGroup.LayoutParams constants MATCH_PARENT and
     * WRAP_CONTENT.
     */
    public static void setLayout(Window window, int width, int height) {
        window.setLayout(width, height);
    }

    public static void setGravity(Window window, int gravity) {
        window.setGravity(gravity);
    }

    // ---- fields of the dialog's listeners ----

    public static Context showDialog1Context(CardLoginDialog$$ExternalSyntheticLambda0 listener) {
        // The accessors below each return one captured field of the named listener or task class,
        // read as it stands when called.
        return listener.f$0;
    }

    public static CheckBox showDialog3CheckBox(CardLoginDialog$$ExternalSyntheticLambda7 listener) {
        return listener.f$2;
    }

    public static Context heartbeat6Context(CardLoginDialog$$ExternalSyntheticLambda13 task) {
        return task.f$0;
    }

    public static Context heartbeat7Context(CardLoginDialog$$ExternalSyntheticLambda14 task) {
        return task.f$1;
    }

    public static Context heartbeat8Context(CardLoginDialog$$ExternalSyntheticLambda1 task) {
        return task.f$3;
    }

    public static CardLoginDialog.ButtonConfigCallback buttonConfig11Callback(CardLoginDialog$$ExternalSyntheticLambda5 task) {
        return task.f$0;
    }

    public static Context check0Context(CardLoginDialog$$ExternalSyntheticLambda12 task) {
        return task.f$0;
    }

    public static String buttonClick12Text(CardLoginDialog$$ExternalSyntheticLambda9 listener) {
        return listener.f$0;
    }

    public static Context buttonClick13Context(CardLoginDialog$$ExternalSyntheticLambda10 listener) {
        return listener.f$1;
    }

    public static String buttonClick14Text(CardLoginDialog$$ExternalSyntheticLambda11 listener) {
        return listener.f$0;
    }

    public static Context buttonClick14Context(CardLoginDialog$$ExternalSyntheticLambda11 listener) {
        return listener.f$1;
    }

    public static int countdownClickSeconds(CardLoginDialog$4$$ExternalSyntheticLambda0 listener) {
        return listener.f$0;
    }
}
