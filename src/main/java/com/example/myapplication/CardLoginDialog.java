/*
 * check runs Urlconfig.checkAndSwitchUrl on the caller's thread, then posts to the main looper the
 * update check, the announcements and the card dialog. The dialog's views, its progress bar and
 * the heartbeat all live in static fields, so each showDialog replaces the views that the button
 * handlers reach. Login keeps or forgets the code and continues through an ip lookup. The
 * heartbeat loop reposts itself every Config.xtsj seconds. Its replies either record a good beat
 * or reopen the dialog, and failures lead to checkFailureTimeout. Other classes in the package
 * reach the private steps through the _$$Nest$sm… forwarders.
 */
package com.example.myapplication;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The card-login gate. A dialog that cannot be cancelled asks for a card code; an accepted card
 * closes it and starts a heartbeat that brings it back when the card is refused or the server stays
 * silent. Its listeners and tasks are the numbered CardLoginDialog$… classes beside it, so this
 * class declares no anonymous classes or lambdas.
 */
public class CardLoginDialog {
    /**
     * SharedPreferences file and its one key, which holds the remembered card code.
     */
    private static final String PREFS = "card_login";
    private static final String KEY_CARD = "card";

    /**
     * These point at the views of the latest showDialog; before the first call they are null.
     */
    private static Dialog dialog;
    private static TextView countdownView;
    private static TextView trialButton;
    private static TextView vipButton;
    private static TextView cardButton;
    static ProgressBar progressBar;
    static int countdownSeconds;

    /**
     * Heartbeat state, set by startHeartbeatLoop and read by each beat; heartbeat is null whenever
     * no loop runs.
     */
    private static String heartbeatCard;
    private static String heartbeatIp;
    private static String heartbeatDeviceId;
    private static Handler heartbeatHandler;
    private static CardLoginDialog$$ExternalSyntheticLambda13 heartbeat;
    /**
     * Milliseconds of SystemClock.elapsedRealtime at the last good beat; it is 0 until the first
     * one.
     */
    private static long lastGoodBeat;

    public interface ButtonConfigCallback {
        void onConfigReceived(boolean showTrial, boolean showVip, boolean showCard);

        void onError(String error);
    }

    private CardLoginDialog() {
    }

    /**
     * Probes the server candidates, then on the main looper runs the update check, the
     * announcements and the card dialog.
     */
    public static void check(Context context) {
        // This finishes on the calling thread before anything is posted, so the dialogs below
        // start after it has returned.
        Urlconfig.checkAndSwitchUrl(context);
        new Handler(Looper.getMainLooper()).post(new CardLoginDialog$$ExternalSyntheticLambda12(context));
    }

    public static Dialog getDialog() {
        return dialog;
    }

    public static TextView getCountdownView() {
        return countdownView;
    }

    public static TextView getTrialButton() {
        return trialButton;
    }

    public static TextView getVipButton() {
        return vipButton;
    }

    public static TextView getCardButton() {
        return cardButton;
    }

    /**
     * Package-visible forwarders so the numbered listener classes can call the private methods
     * they name.
     */
    static void _$$Nest$smshowDialog(Context context) {
        showDialog(context);
    }

    static void _$$Nest$smstartHeartbeatLoop(Context context, String cardCode, String ip, String deviceId) {
        startHeartbeatLoop(context, cardCode, ip, deviceId);
    }

    static void _$$Nest$smfetchButtonConfig(Context context) {
        fetchButtonConfig(context);
    }

    static void _$$Nest$smfetchTrialTime(Context context) {
        fetchTrialTime(context);
    }

    static void _$$Nest$smshowBottomButtons(boolean showTrial, boolean showVip, boolean showCard) {
        showBottomButtons(showTrial, showVip, showCard);
    }

    static void _$$Nest$smsetButtonState(Context context, TextView button, boolean available, String value) {
        setButtonState(context, button, available, value);
    }

    static void _lambda$check$0(Context context) {
        // Posted by check, so it runs on the main looper. The update and announcement checks start
        // before the card dialog is built.
        AppUpdateDialog.check(context);
        AllAnnouncementsDialog.check(context);
        showDialog(context);
    }

    // ========== the dialog ==========

    private static void showDialog(Context context) {
        // The whole dialog is built in code, so no layout resource is needed.
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackground(AppUpdateDialog.roundRect(Color.WHITE, AppUpdateDialog.dpOf(context, 12)));
        int padding = AppUpdateDialog.dpOf(context, 16);
        root.setPadding(padding, padding, padding, padding);

        // The default "" keeps remembered non-null, so isEmpty below needs no null check; the
        // checkbox starts checked only when a code was remembered.
        String remembered = prefs(context).getString(KEY_CARD, "");
        EditText input = new EditText(context);
        input.setHint("请输入卡密");
        input.setSingleLine(true);
        input.setText(remembered);
        root.addView(input);

        CheckBox remember = new CheckBox(context);
        remember.setText("记住卡密");
        remember.setChecked(!remembered.isEmpty());
        root.addView(remember);

        // Package-visible, so code elsewhere in the package can reach the current dialog's bar;
        // the show listener makes it visible.
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        root.addView(progressBar);

        // Shown by CardLoginDialog$4 when the server grants a trial.
        countdownView = textButton(context, "免费试用", root);
        countdownView.setVisibility(View.GONE);

        LinearLayout actions = new LinearLayout(context);
        actions.setGravity(Gravity.END);
        Button paste = new Button(context);
        paste.setText("粘贴");
        paste.setOnClickListener(new CardLoginDialog$$ExternalSyntheticLambda6(input, context));
        Button clear = new Button(context);
        clear.setText("清除");
        clear.setOnClickListener(new CardLoginDialog$$ExternalSyntheticLambda8(context, input));
        Button login = new Button(context);
        login.setText("登录");
        login.setOnClickListener(new CardLoginDialog$$ExternalSyntheticLambda7(input, context, remember));
        actions.addView(paste);
        actions.addView(clear);
        actions.addView(login);
        root.addView(actions);

        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER);
        trialButton = textButton(context, "试用", bottom);
        vipButton = textButton(context, "VIP", bottom);
        cardButton = textButton(context, "购卡", bottom);
        root.addView(bottom);

        Dialog d = new Dialog(context);
        // requestWindowFeature must come before setContentView, because Android refuses window
        // features once content has been added.
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(root);
        // Neither the back key nor a tap outside closes the dialog; only code can dismiss it.
        d.setCancelable(false);
        d.setCanceledOnTouchOutside(false);
        d.setOnShowListener(new CardLoginDialog$$ExternalSyntheticLambda0(context));
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // The dialog takes 90% of the screen width, cut to an int: a 1080 px wide screen gives
            // 972 px. The height wraps the content.
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.9),
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // Stored before show, so getDialog and the handlers see this dialog. An earlier dialog is
        // not dismissed here; it only drops out of the field.
        dialog = d;
        d.show();
    }

    /**
     * Adds the view to parent and returns it, so the caller can keep it in a field and change its
     * visibility or listener later.
     */
    private static TextView textButton(Context context, String text, LinearLayout parent) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.parseColor("#1E88E5"));
        int padding = AppUpdateDialog.dpOf(context, 8);
        view.setPadding(padding, padding, padding, padding);
        parent.addView(view);
        return view;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Shown: asks which bottom buttons to offer. */
    static void _lambda$showDialog$1(Context context, DialogInterface dialogInterface) {
        progressBar.setVisibility(View.VISIBLE);
        // A CardLoginDialog$2 argument selects the ButtonConfigCallback overload. Its
        // AppInfoRequest answers onConfigReceived or onError on the main looper.
        fetchButtonConfig(new CardLoginDialog$2(context));
    }

    /** Paste: the clipboard's text goes into the input. */
    static void _lambda$showDialog$2(EditText input, Context context, View view) {
        // getPrimaryClip is null when the clipboard is empty. coerceToText also turns a uri or
        // intent item into text.
        ClipData clip = ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            input.setText(clip.getItemAt(0).coerceToText(context));
        }
    }

    /** Login: remembers or forgets the code as the checkbox says, then looks up the ip. */
    static void _lambda$showDialog$3(EditText input, Context context, CheckBox remember, View view) {
        // Trimmed so spaces around a pasted code are dropped; input made only of spaces counts as
        // empty and sends nothing.
        String code = input.getText().toString().trim();
        if (code.isEmpty()) {
            Toast.makeText(context, "请输入卡密", Toast.LENGTH_SHORT).show();
            return;
        }
        SharedPreferences.Editor editor = prefs(context).edit();
        (remember.isChecked() ? editor.putString(KEY_CARD, code) : editor.remove(KEY_CARD)).apply();
        // The code travels inside the CardLoginDialog$1 callback, which receives the looked-up ip.
        NetworkUtils.fetchIpAddress(new CardLoginDialog$1(context, code));
    }

    /** Clear: forgets the remembered card and empties the input. */
    static void _lambda$showDialog$4(Context context, EditText input, View view) {
        // Only the stored code and the text are cleared; the checkbox keeps its state.
        prefs(context).edit().remove(KEY_CARD).apply();
        input.setText("");
    }

    // ========== bottom buttons ==========

    private static void showBottomButtons(boolean showTrial, boolean showVip, boolean showCard) {
        // Uses the views of the latest showDialog, so it must run after showDialog has set the
        // fields.
        trialButton.setVisibility(showTrial ? View.VISIBLE : View.GONE);
        vipButton.setVisibility(showVip ? View.VISIBLE : View.GONE);
        cardButton.setVisibility(showCard ? View.VISIBLE : View.GONE);
    }

    private static void setButtonState(Context context, TextView button, boolean available, String value) {
        // A hidden button keeps whatever listener it had before.
        if (!available) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setVisibility(View.VISIBLE);
        // == compares against the latest dialog's buttons; any other view falls through to the
        // last branch and opens value as a link.
        if (button == trialButton) {
            button.setOnClickListener(new CardLoginDialog$$ExternalSyntheticLambda9(value, button));
        } else if (button == vipButton) {
            button.setOnClickListener(new CardLoginDialog$$ExternalSyntheticLambda10(value, context));
        } else {
            button.setOnClickListener(new CardLoginDialog$$ExternalSyntheticLambda11(value, context));
        }
    }

    /** Trial: shows the value on the button. */
    static void _lambda$setButtonClickListener$12(String value, TextView button, View view) {
        button.setText(value);
    }

    /** Vip: copies the value. */
    static void _lambda$setButtonClickListener$13(String value, Context context, View view) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("vip", value));
        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
    }

    /** Card: opens the value as a link. */
    static void _lambda$setButtonClickListener$14(String value, Context context, View view) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(value)));
    }

    // ========== requests ==========

    private static String appUrl() {
        // Plain concatenation with no separator added, so any slash must already be part of the
        // pieces.
        return Urlconfig.getBaseUrl() + Config.appurl + Config.APP_ID;
    }

    private static void fetchButtonConfig(ButtonConfigCallback callback) {
        // The request runs on the background executor, off the main thread; the main-looper step
        // comes from AppInfoRequest itself.
        ResourceHelper.backgroundExecutor().execute(new CardLoginDialog$$ExternalSyntheticLambda5(callback));
    }

    static void _lambda$fetchButtonConfig$11(ButtonConfigCallback callback) {
        // Calling run directly on the executor thread performs the fetch phase, and that phase
        // then posts the delivery phase to the main looper.
        new AppInfoRequest(callback, null).run();
    }

    private static void fetchButtonConfig(Context context) {
        // With a listener and no callback, a 200 reply's body goes to CardLoginDialog$5.onSuccess
        // and anything else to onFailure.
        ResourceHelper.backgroundExecutor().execute(new AppInfoRequest(null, new CardLoginDialog$5(context)));
    }

    private static void fetchTrialTime(Context context) {
        // The trial request sends the empty JSON object; its reply goes to CardLoginDialog$4.
        ViewHelper.postRequest(appUrl() + Config.trial, "{}", new CardLoginDialog$4());
    }

    /**
     * GETs the application's info off the main thread, then runs again on the main looper to hand
     * the result to the button-config callback (HTTP 200: all three buttons) or to the listener
     * (HTTP 200: the body).
     */
    static final class AppInfoRequest implements Runnable {
        private final ButtonConfigCallback callback;
        private final OnResultListener listener;
        /**
         * fetched splits run into two phases on one instance. The first call fetches and posts
         * this object; the second call delivers ok and reply.
         */
        private boolean fetched;
        private boolean ok;
        private String reply;

        AppInfoRequest(ButtonConfigCallback callback, OnResultListener listener) {
            this.callback = callback;
            this.listener = listener;
        }

        @Override
        public void run() {
            if (!fetched) {
                fetched = true;
                fetch();
                new Handler(Looper.getMainLooper()).post(this);
            } else if (callback != null) {
                if (ok) {
                    callback.onConfigReceived(true, true, true);
                } else {
                    callback.onError(reply);
                }
            } else if (ok) {
                listener.onSuccess(reply);
            } else {
                listener.onFailure(reply);
            }
        }

        private void fetch() {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(appUrl()).openConnection();
                connection.setConnectTimeout(5000);
                // Each timeout is 5 seconds. A slow server raises SocketTimeoutException, an
                // IOException, which lands in the catch below with ok still false.
                connection.setReadTimeout(5000);
                // getResponseCode sends the request. Only exactly 200 counts, so a 204 reply is a
                // failure whose reply text is "204" plus the status message.
                ok = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
                if (ok) {
                    try (InputStream in = connection.getInputStream()) {
                        reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    }
                } else {
                    reply = connection.getResponseCode() + " " + connection.getResponseMessage();
                }
            } catch (IOException e) {
                // getMessage can be null, so onError and onFailure may receive null.
                reply = e.getMessage();
            } finally {
                // Runs on every path, including a failed connect, because the connection is
                // assigned before any call that can throw.
                if (connection != null) connection.disconnect();
            }
        }
    }

    // ========== heartbeat ==========

    private static void startHeartbeatLoop(Context context, String cardCode, String ip, String deviceId) {
        // Stopping first cancels the previous loop's pending beat, so two loops never share the
        // fields.
        stopHeartbeat();
        heartbeatCard = cardCode;
        heartbeatIp = ip;
        heartbeatDeviceId = deviceId;
        // A fresh handler each time. stopHeartbeat removes callbacks only from the handler held at
        // that moment.
        heartbeatHandler = new Handler(Looper.getMainLooper());
        heartbeat = new CardLoginDialog$$ExternalSyntheticLambda13(context);
        // Both runnables go onto the same main-looper queue in this order, so the
        // CardLoginDialog$$ExternalSyntheticLambda4 task runs before the first beat.
        heartbeatHandler.post(new CardLoginDialog$$ExternalSyntheticLambda4());
        heartbeatHandler.post(heartbeat);
    }

    private static void stopHeartbeat() {
        if (heartbeatHandler != null) {
            // removeCallbacks also drops the delayed repost, so no further beat is scheduled.
            heartbeatHandler.removeCallbacks(heartbeat);
        }
        // A null heartbeat marks the loop as stopped; checkFailureTimeout returns early on it.
        heartbeat = null;
    }

    /** The last good beat is now. */
    static void _lambda$startHeartbeatLoop$5() {
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so the
        // timeout measures real elapsed time.
        lastGoodBeat = SystemClock.elapsedRealtime();
    }

    /** One beat off the main thread, and the next one after Config.xtsj seconds. */
    static void _lambda$startHeartbeatLoop$6(Context context) {
        // The request is built from the field values at the moment of this beat.
        ResourceHelper.backgroundExecutor().execute(
                new CardLoginDialog$$ExternalSyntheticLambda1(heartbeatCard, heartbeatIp, heartbeatDeviceId, context));
        // Multiplying by 1000L keeps the product a long, so a large interval cannot overflow int;
        // for example, 60 seconds gives 60000 ms.
        heartbeatHandler.postDelayed(heartbeat, Config.xtsj * 1000L);
    }

    /** Refused card: stops the loop, forgets that card and asks for one again. */
    static void _lambda$startHeartbeatLoop$7(String cardCode, Context context) {
        stopHeartbeat();
        // The stored code is removed only if it equals the refused one. A missing entry returns
        // null, and equals(null) is false. cardCode must be non-null.
        if (cardCode.equals(prefs(context).getString(KEY_CARD, null))) {
            prefs(context).edit().remove(KEY_CARD).apply();
        }
        showDialog(context);
    }

    /** Posts the card, ip and device id under the keys that CardLoginDialog$1 uses. */
    static void _lambda$startHeartbeatLoop$8(String cardCode, String ip, String deviceId, Context context) {
        short[] keys = CardLoginDialog$1.getEncodedStrings();
        JSONObject body = new JSONObject();
        try {
            // If one put fails, the error is logged and the body is still sent with the keys added
            // before it.
            body.put(LayoutHelper.readEncodedString(keys, 26, 9, 484), cardCode);
            body.put(ViewHelper.readEncodedString(keys, 35, 9, 3202), ip);
            body.put(LayoutHelper.readEncodedString(keys, 44, 12, 2962), deviceId);
        } catch (JSONException e) {
            ResourceHelper.logException(e);
        }
        // The reply handler keeps cardCode so that a refusal can forget exactly that card.
        ViewHelper.postRequest(appUrl() + Config.heartbeat, body.toString(), new CardLoginDialog$3(context, cardCode));
    }

    /** No good beat for Config.xtyc seconds: the loop stops and the card dialog shows again. */
    static void checkFailureTimeout(Context context) {
        // With Config.xtyc 30 and the last good beat 25 s ago, 25000 < 30000 returns; at 31 s the
        // loop stops and the dialog returns. While lastGoodBeat is still 0, the difference is the
        // whole time since boot.
        if (heartbeat == null || SystemClock.elapsedRealtime() - lastGoodBeat < Config.xtyc * 1000L) {
            return;
        }
        // Both steps are posted to the main looper in order, so the loop stops before the dialog
        // is rebuilt, on whatever thread the failure arrived.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new CardLoginDialog$$ExternalSyntheticLambda2());
        handler.post(new CardLoginDialog$$ExternalSyntheticLambda3(context));
    }

    static void _lambda$checkFailureTimeout$9() {
        stopHeartbeat();
    }

    static void _lambda$checkFailureTimeout$10(Context context) {
        showDialog(context);
    }
}
