/*
 * Helpers for the dialogs' text, JSON, view and dialog calls, plus the two pieces that do real
 * work: an HTTP POST with callbacks, and payload decryption. postRequest moves the request onto
 * ResourceHelper's shared executor, and post sends it, reads the whole reply into a string, then
 * hands the result to a Postapi callback on the main looper. decryptPayload takes its settings
 * from Config.getTransformation and expects the key and IV material that getKeyMaterial and
 * getIvMaterial return from Config. searchSequence and replaceSequence supply the target and
 * replacement for replace. The remaining methods forward to a single platform call or read one
 * captured listener field.
 */
package com.example.myapplication;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * View, text, request and payload helpers shared by the dialogs.
 */
public final class ViewHelper {
    /**
     * The private constructor allows no instances; every member is static.
     */
    private ViewHelper() {
    }

    /**
     * guardLevel, flagView and gateView each return the fixed value -1 and read no input or state.
     */
    public static int guardLevel() {
        return -1;
    }

    public static int flagView() {
        return -1;
    }

    public static int gateView() {
        return -1;
    }

    /**
     * readEncodedString and decodeText both forward to StringHelper.readEncodedString, which
     * copies the slice as stored and ignores the key.
     */
    public static String readEncodedString(short[] table, int offset, int length, int key) {
        return StringHelper.readEncodedString(table, offset, length, key);
    }

    public static String decodeText(short[] table, int offset, int length, int key) {
        return StringHelper.readEncodedString(table, offset, length, key);
    }

    // ---- addresses and settings ----

    public static String baseUrl() {
        // baseUrl and getApiBase are the same call and read Urlconfig.getBaseUrl afresh each time.
        return Urlconfig.getBaseUrl();
    }

    public static String getApiBase() {
        return Urlconfig.getBaseUrl();
    }

    public static String getDefaultValue() {
        return "";
    }

    /**
     * Returns Config.APP_KEY; decryptPayload hashes this value with SHA-256 to build the AES key.
     */
    public static String getKeyMaterial() {
        return Config.APP_KEY;
    }

    /**
     * Returns Config.APP_ID; decryptPayload hashes this value to build the IV.
     */
    public static String getIvMaterial() {
        return Config.APP_ID;
    }

    /** An escaped quote, undone by one level in the replace step. */
    public static String searchSequence() {
        // The Java literal is two characters, a backslash and then a quote. With replace, a body
        // such as {\"a\":1} becomes {"a":1}.
        return "\\\"";
    }

    public static String replaceSequence() {
        return "\"";
    }

    // ---- text ----

    public static String concat(String first, String second) {
        // Throws NullPointerException if second is null; "a".concat("") returns the original
        // string object.
        return first.concat(second);
    }

    /**
     * Replaces every non-overlapping match from left to right, as literal text rather than a
     * regular expression.
     */
    public static String replace(String text, CharSequence target, CharSequence replacement) {
        return text.replace(target, replacement);
    }

    /**
     * Appends the int in decimal and returns the same builder, so calls can be chained.
     */
    public static StringBuilder appendInt(StringBuilder builder, int value) {
        return builder.append(value);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    public static String buildMessage(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Writes the text at debug level with the tag "ViewHelper", then returns the same text so the
     * caller can keep using it.
     */
    public static String log(StringBuilder builder) {
        String text = builder.toString();
        Log.d(ViewHelper.class.getSimpleName(), text);
        return text;
    }

    // ---- JSON ----

    public static void putField(JSONObject json, String key, Object value) throws JSONException {
        // With org.json, putting a null value removes the key, and a non-finite number such as NaN
        // throws JSONException.
        json.put(key, value);
    }

    public static String toJsonString(JSONObject json) {
        return json.toString();
    }

    /**
     * optInt also converts numeric text and truncates doubles: "42" gives 42 and 3.9 gives 3. A
     * missing key or non-numeric value gives the fallback.
     */
    public static int getInt(JSONObject json, String key, int fallback) {
        return json.optInt(key, fallback);
    }

    // ---- connections ----

    public static void connect(HttpURLConnection connection) throws IOException {
        // connect and prepareConnection are the same call; connect does nothing if the connection
        // is already open.
        connection.connect();
    }

    public static void prepareConnection(HttpURLConnection connection) throws IOException {
        connection.connect();
    }

    /**
     * close and closeReader are the same call.
     */
    public static void close(BufferedReader reader) throws IOException {
        reader.close();
    }

    public static void closeReader(BufferedReader reader) throws IOException {
        reader.close();
    }

    /**
     * POSTs the JSON payload on the background executor. HTTP 200 hands the body to onSuccess, any
     * other reply its body (or status message) to onFailure, an IOException its message; both on
     * the main looper.
     */
    public static void postRequest(String url, String payload, Postapi callback) {
        // Returns at once; the callback never runs on the calling thread.
        ResourceHelper.backgroundExecutor().execute(() -> post(url, payload, callback));
    }

    private static void post(String url, String payload, Postapi callback) {
        // Built on the main looper, so the lambdas posted below reach the callback on the UI
        // thread whichever pool thread runs this.
        Handler main = new Handler(Looper.getMainLooper());
        HttpURLConnection connection = null;
        try {
            // A malformed URL throws MalformedURLException, which is an IOException, so it ends up
            // in onFailure like a network error.
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            // Connecting and each blocking read may each wait up to 5000 ms before throwing
            // SocketTimeoutException, which also goes to onFailure.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // setDoOutput must come before getOutputStream; otherwise getOutputStream throws.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Closing the stream here finishes the body before getResponseCode sends the request
            // and waits for the reply.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(payload.getBytes(StandardCharsets.UTF_8));
            }
            // Blocks until the status line arrives and returns -1 if the reply is not valid HTTP.
            int code = connection.getResponseCode();
            String body;
            // Only 200 reads the normal stream, so 201 or 204 are also treated as failures.
            // getErrorStream returns null when there is no error body, and then the status text,
            // such as "Not Found", is used as the body.
            try (InputStream in = code == HttpURLConnection.HTTP_OK ? connection.getInputStream() : connection.getErrorStream()) {
                body = in == null ? connection.getResponseMessage() : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            // code and body are captured as final values, and body is already a full string, so
            // the posted lambda does not depend on the connection that finally closes.
            main.post(() -> {
                if (code != HttpURLConnection.HTTP_OK) {
                    callback.onFailure(body);
                    return;
                }
                try {
                    // A JSONException thrown by onSuccess is only logged, and onFailure is not
                    // called for it.
                    callback.onSuccess(body);
                } catch (JSONException e) {
                    ResourceHelper.logException(e);
                }
            });
        } catch (IOException e) {
            // getMessage may be null, so onFailure can receive null.
            main.post(() -> callback.onFailure(e.getMessage()));
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    /**
     * Base64 in, AES as Config.getTransformation() names it, UTF-8 out. The key is the SHA-256 of
     * the key material cut to the key size; the IV the SHA-256 of the IV material cut to 12 bytes
     * (GCM, 128-bit tag) or 16 bytes (CBC, PKCS5 padding).
     */
    public static String decryptPayload(String text, String keyMaterial, String ivMaterial) throws GeneralSecurityException {
        // Characters 4 to 6 of the transformation must be the key size in bits. For a value such
        // as AES-256-GCM, "256" gives 32 key bytes; 128 gives 16. Non-digits throw
        // NumberFormatException, and a value shorter than 7 characters throws
        // StringIndexOutOfBoundsException.
        String transformation = Config.getTransformation();
        int keyBytes = Integer.parseInt(transformation.substring(4, 7)) / 8;
        // Any transformation not ending in GCM is treated as CBC.
        boolean gcm = transformation.endsWith("GCM");
        // A SHA-256 digest is 32 bytes; copyOf keeps the first 16, 24 or 32 of them. A larger size
        // would be padded with zero bytes, which AES then rejects as an invalid key.
        byte[] key = Arrays.copyOf(sha256(keyMaterial), keyBytes);
        byte[] iv = Arrays.copyOf(sha256(ivMaterial), gcm ? 12 : 16);
        Cipher cipher = Cipher.getInstance(gcm ? "AES/GCM/NoPadding" : "AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                gcm ? new GCMParameterSpec(128, iv) : new IvParameterSpec(iv));
        // Base64.DEFAULT accepts line breaks. A failed GCM tag check throws AEADBadTagException,
        // and a wrong CBC key usually throws BadPaddingException; both are
        // GeneralSecurityExceptions and reach the caller.
        return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    private static byte[] sha256(String material) throws GeneralSecurityException {
        // Throws NullPointerException for null material; the same material always gives the same
        // 32 bytes.
        return MessageDigest.getInstance("SHA-256").digest(material.getBytes(StandardCharsets.UTF_8));
    }

    // ---- Android ----

    public static Looper mainLooper() {
        // mainLooper and getMainLooper are the same call.
        return Looper.getMainLooper();
    }

    public static Looper getMainLooper() {
        return Looper.getMainLooper();
    }

    public static void showToast(Toast toast) {
        toast.show();
    }

    /**
     * Accepts #RRGGBB, #AARRGGBB and a few color names, for example "#80FF0000" is
     * half-transparent red. Any other text throws IllegalArgumentException.
     */
    public static int parseColor(String color) {
        return Color.parseColor(color);
    }

    /**
     * Uri.parse does not validate; bad text still gives a Uri object.
     */
    public static Uri parseUri(String uri) {
        return Uri.parse(uri);
    }

    /**
     * Starting an activity from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK
     * on the intent.
     */
    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public static DisplayMetrics displayMetrics(Resources resources) {
        return resources.getDisplayMetrics();
    }

    public static void setOrientation(LinearLayout layout, int orientation) {
        layout.setOrientation(orientation);
    }

    public static void addView(ViewGroup parent, View child) {
        parent.addView(child);
    }

    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }

    public static void setVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    /**
     * Must be called before the dialog's content view is set, or Android throws.
     */
    public static boolean requestWindowFeature(Dialog dialog, int feature) {
        return dialog.requestWindowFeature(feature);
    }

    public static void setCancelable(Dialog dialog, boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public static void setCanceledOnTouchOutside(Dialog dialog, boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public static Window getWindow(Dialog dialog) {
        return dialog.getWindow();
    }

    // ---- fields of the dialog's listeners ----

    public static String heartbeat7Text(CardLoginDialog$$ExternalSyntheticLambda14 task) {
        // The accessors below each return one captured field of the named listener or task class,
        // read as it stands when called.
        return task.f$0;
    }

    public static String heartbeat8SecondText(CardLoginDialog$$ExternalSyntheticLambda1 task) {
        return task.f$1;
    }

    public static String heartbeat8ThirdText(CardLoginDialog$$ExternalSyntheticLambda1 task) {
        return task.f$2;
    }

    public static EditText showDialog3Input(CardLoginDialog$$ExternalSyntheticLambda7 listener) {
        return listener.f$0;
    }

    public static Context showDialog3Context(CardLoginDialog$$ExternalSyntheticLambda7 listener) {
        return listener.f$1;
    }

    public static EditText showDialog4Input(CardLoginDialog$$ExternalSyntheticLambda8 listener) {
        return listener.f$1;
    }

    public static String successDialogText(CardLoginDialog$3$$ExternalSyntheticLambda0 listener) {
        return listener.f$2;
    }
}
