/*
 * Checks a server for a different build and, when the reported version is not the installed one,
 * shows a rounded dialog about 90% of the screen wide that offers the download. check() runs
 * fetchUpdate on a background thread, which requests a URL built from helper parts, parses a JSON
 * reply whose data field is itself a JSON string, and fills an UpdateInfo. The result is then
 * posted to the main looper, where showDialog builds the views. Every literal string comes from a
 * slice of ENCODED_STRINGS, and the public accessors first consult a helper gate, returning null,
 * false or 0 when it does not pass.
 */
package com.example.myapplication;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public final class AppUpdateDialog {
    /**
     * Every string used in this class is a slice of this array, given by offset and length. The
     * slices sit back to back, (0, 6), (6, 15), (21, 6), (27, 3) and so on up to (189, 4), and
     * together they cover all 193 entries. The last argument of each decode call is specific to
     * its slice and must stay paired with it.
     */
    private static final short[] ENCODED_STRINGS = {
            2875, 2878, 2858, 2863, 2874, 2859, 2745, 2734, 2744, 2747, 2724, 2725, 2744, 2734, 2696, 2724, 2735, 2734, 2795, 2806, 2795,
            290, 293, 315, 343, 330, 343,
            2611, 2609, 2592, 1945, 1940, 1951, 1922, 2011, 1990, 2011,
            1083, 1086, 1067, 1086,
            3321, 3320, 3326, 3311, 3300, 3309, 3305, 3320, 3321, 3289, 3324, 3305, 3324, 3261, 3232, 3261,
            2818, 2831, 2842, 2827, 2845, 2842, 2865, 2843, 2846, 2826, 2831, 2842, 2827,
            1478, 1493, 1474, 1475, 1497, 1503, 1502,
            3156, 3153, 3141, 3136, 3157, 3140, 3198, 3157, 3144, 3157, 3149, 3140,
            2492, 2489, 2477, 2472, 2493, 2476, 2454, 2474, 2470, 2471, 2493, 2476, 2471, 2493,
            2225, 2234, 2210, 2235, 2233, 2234, 2228, 2225, 2186, 2208, 2215, 2233,
            2976, 2991, 2986, 2979, 2969, 2997, 2991, 3004, 2979,
            1663, 1637, 1609, 1648, 1657, 1636, 1653, 1651, 1650,
            2278, 2277, 2292, 2275, 2280, 2208, 2277, 2290, 2290, 2287, 2290,
            1791, 1776, 1786, 1772, 1777, 1783, 1786, 1712, 1783, 1776, 1770, 1787, 1776, 1770, 1712, 1791, 1789, 1770, 1783, 1777, 1776, 1712, 1736, 1751, 1755, 1737,
            20552, 28713, 26153, 29137, 25781,
            953, 814, 953,
            2385, 2356, 2356, 2371, 2379, 2373, 2372, 2358, 2368,
            28891, 24280, 31755, 21939, 18635,
            -30275
    };
    /**
     * Read once when the class is initialized, and handed out by currentVersion() for comparison
     * with the server's version.
     */
    private static final String CURRENT_VERSION = ResourceHelper.versionName();

    /**
     * Holder for one server reply. Only fetchUpdate creates it, since the constructor is private,
     * and the dialog reads it through the gated accessors below.
     */
    static class UpdateInfo {
        String version;
        String updateTitle;
        String updateContent;
        String downloadUrl;
        long fileSize;
        /**
         * When true, the cancel button is removed, the dialog cannot be cancelled, and confirming
         * exits the app instead of dismissing.
         */
        boolean isForced;

        private UpdateInfo() {}
    }

    /**
     * 检查版本并弹出更新提示框
     */
    public static void check(final Context context) {
        // The network work runs on this new thread. The view work is posted back through a Handler
        // on the main looper, because Android views must be created on the UI thread.
        ResourceHelper.startThread(new Thread(new Runnable() {
            public final void run() {
                if (ViewHelper.gateView() < 0) {
                    UpdateInfo info = fetchUpdateGuarded(context);
                    // No dialog is shown when the fetch failed and returned null, or when
                    // isSameVersion reports the server version equal to the installed one.
                    if (info != null && !WidgetHelper.isSameVersion(versionOf(info), currentVersion())) {
                        ResourceHelper.post(new Handler(ViewHelper.mainLooper()), new Runnable() {
                            public final void run() {
                                // The gate is checked again here, on the UI thread, right before
                                // the dialog is built.
                                if (ViewHelper.gateView() < 0) {
                                    showDialogIfAllowed(context, info);
                                }
                            }
                        });
                    }
                }
            }
        }));
    }

    /**
     * 从服务器获取更新信息（解析JSON）
     */
    private static UpdateInfo fetchUpdate(Context context) {
        LayoutHelper.decodeString(encodedCharsOrNull(), 0, 6, 2926);
        String codeLogPrefix = ViewHelper.decodeText(encodedCharsOrNull(), 6, 15, 2763);
        String urlLogPrefix = StringHelper.decodeName(encodedCharsOrNull(), 21, 6, 375);
        HttpURLConnection conn = null;
        try {
            // The request URL is baseUrl, urlHost, urlPath and urlQuery joined in that order.
            String url = ViewHelper.concat(ViewHelper.concat(ViewHelper.concat(ViewHelper.baseUrl(), LayoutHelper.urlHost()), LayoutHelper.urlPath()),
                    ResourceHelper.urlQuery());
            ViewHelper.log(LayoutHelper.append(new StringBuilder(urlLogPrefix), url));
            URL urlObj = new URL(url);
            conn = (HttpURLConnection) ResourceHelper.openConnection(urlObj);
            // Both timeouts are 5000 ms, so an unreachable server fails within about five seconds
            // per phase, and the exception lands in the catch below.
            WidgetHelper.setConnectTimeout(conn, 5000);
            ResourceHelper.setReadTimeout(conn, 5000);
            ResourceHelper.setRequestMethod(conn, LayoutHelper.decodeString(encodedCharsOrNull(), 27, 3, 2676));
            ViewHelper.connect(conn);
            int code = WidgetHelper.getResponseCode(conn);
            ViewHelper.log(ViewHelper.appendInt(new StringBuilder(codeLogPrefix), code));
            // Only HTTP 200 produces an UpdateInfo. Any other code skips to the final return null
            // after the connection is disconnected.
            if (code == 200) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(LayoutHelper.getInputStream(conn)));
                StringBuilder response = new StringBuilder();
                String line;
                try {
                    // Lines are appended without separators, so line breaks in the body are
                    // dropped. This is harmless for JSON, where raw newlines can only be
                    // whitespace between tokens.
                    while ((line = ResourceHelper.readLine(reader)) != null) {
                        LayoutHelper.append(response, line);
                    }
                } finally {
                    // Closed in finally, so the reader is released even if readLine throws.
                    ViewHelper.close(reader);
                }
                ViewHelper.log(LayoutHelper.append(LayoutHelper.append(new StringBuilder(), WidgetHelper.decodeKey(encodedCharsOrNull(), 30, 7, 2043)),
                        ViewHelper.log(response)));
                JSONObject outer = new JSONObject(ViewHelper.log(response));
                // One field of the outer reply is read as a string that itself holds JSON. After
                // searchSequence is replaced by replaceSequence, that string is parsed a second
                // time, and the build fields come from a nested object of the inner document.
                String data = WidgetHelper.getString(outer, StringHelper.decodeName(encodedCharsOrNull(), 37, 4, 1119));
                data = ViewHelper.replace(data, ViewHelper.searchSequence(), ViewHelper.replaceSequence());
                ViewHelper.log(LayoutHelper.append(LayoutHelper.append(new StringBuilder(), WidgetHelper.decodeKey(encodedCharsOrNull(), 41, 16, 3229)), data));
                JSONObject dataObj = new JSONObject(data);
                JSONObject buildInfo = LayoutHelper.getJsonObject(dataObj, LayoutHelper.decodeString(encodedCharsOrNull(), 57, 13, 2926));

                UpdateInfo info = new UpdateInfo();
                info.version = WidgetHelper.getString(buildInfo, ViewHelper.decodeText(encodedCharsOrNull(), 70, 7, 1456));
                info.updateTitle = WidgetHelper.getString(buildInfo, LayoutHelper.decodeString(encodedCharsOrNull(), 77, 12, 3105));
                info.updateContent = WidgetHelper.getString(buildInfo, LayoutHelper.decodeString(encodedCharsOrNull(), 89, 14, 2505));
                info.downloadUrl = WidgetHelper.getString(buildInfo, WidgetHelper.decodeKey(encodedCharsOrNull(), 103, 12, 2261));
                info.fileSize = WidgetHelper.getLong(buildInfo, WidgetHelper.decodeKey(encodedCharsOrNull(), 115, 9, 3014));
                info.isForced = LayoutHelper.getBoolean(buildInfo, ViewHelper.decodeText(encodedCharsOrNull(), 124, 9, 1558));
                // Returned from inside try, so the finally block still disconnects before the
                // caller gets the info.
                return info;
            }
        } catch (Exception e) {
            // Any exception from building the URL, connecting, reading or either JSON parse ends
            // up here. The method then passes through the finally block and returns null.
            LayoutHelper.decodeString(encodedCharsOrNull(), 133, 11, 2176);
        } finally {
            // conn is still null if the failure happened before openConnection returned, so
            // disconnect runs only on an opened connection.
            if (conn != null) {
                LayoutHelper.disconnect(conn);
            }
        }
        return null;
    }

    /**
     * 显示更新提示框
     */
    private static void showDialog(final Context context, final UpdateInfo info) {
        // ========== 构建 UI ==========
        LinearLayout layout = new LinearLayout(context);
        ViewHelper.setOrientation(layout, LinearLayout.VERTICAL);
        // White background with 12 dp corners. dpOf converts each dp value to pixels for this
        // screen.
        LayoutHelper.setBackground(layout, roundRect(android.graphics.Color.WHITE, dpOf(context, 12)));
        WidgetHelper.setPadding(layout, dpOf(context, 16), dpOf(context, 12), dpOf(context, 16), dpOf(context, 12));

        // 标题
        TextView tvTitle = new TextView(context);
        ResourceHelper.setText(tvTitle, ViewHelper.log(LayoutHelper.append(new StringBuilder(LayoutHelper.decodeString(encodedCharsOrNull(), 170, 8, 921)),
                versionOf(info))));
        ResourceHelper.setTextSize(tvTitle, 16.0F);
        // One decoded color string is parsed for the title, the cancel text and the confirm
        // background, so all three share a color.
        String theme = StringHelper.decodeName(encodedCharsOrNull(), 178, 9, 2418);
        LayoutHelper.setTextColor(tvTitle, ViewHelper.parseColor(theme));
        ResourceHelper.setTextStyle(tvTitle, WidgetHelper.textStyle());
        ViewHelper.addView(layout, tvTitle);

        // 更新内容
        TextView tvContent = new TextView(context);
        ResourceHelper.setText(tvContent, contentOf(info));
        ResourceHelper.setTextSize(tvContent, 14.0F);
        LayoutHelper.setTextColor(tvContent, android.graphics.Color.BLACK);
        ResourceHelper.setPadding(tvContent, 0, dpOf(context, 8), 0, dpOf(context, 8));

        // ScrollView 包裹内容
        ScrollView scrollView = new ScrollView(context);
        ResourceHelper.attachView(scrollView, tvContent);
        // Zero height with weight 1 lets the scroll view take the height left after the title and
        // the button row, so long content scrolls instead of pushing the buttons off.
        LayoutHelper.addViewWithParams(layout, scrollView,
                new LinearLayout.LayoutParams(ScrollView.LayoutParams.MATCH_PARENT, 0, 1f));

        // 按钮区域
        LinearLayout btnLayout = new LinearLayout(context);
        ViewHelper.setOrientation(btnLayout, LinearLayout.HORIZONTAL);
        // Gravity.END keeps both buttons at the trailing edge, with cancel before confirm.
        LayoutHelper.setGravity(btnLayout, Gravity.END);

        Button btnCancel = new Button(context);
        ViewHelper.setText(btnCancel, WidgetHelper.decodeKey(encodedCharsOrNull(), 187, 2, 2774));
        ResourceHelper.setTextColor(btnCancel, ViewHelper.parseColor(theme));
        LayoutHelper.setButtonBackground(btnCancel, roundRect(android.graphics.Color.TRANSPARENT, dpOf(context, 6)));
        LayoutHelper.setPadding(btnCancel, dpOf(context, 12), dpOf(context, 8), dpOf(context, 12), dpOf(context, 8));
        // GONE rather than INVISIBLE, so in a forced update the hidden button leaves no gap and
        // only confirm remains.
        LayoutHelper.setVisibility(btnCancel, isForced(info) ? View.GONE : View.VISIBLE);

        Button btnConfirm = new Button(context);
        ViewHelper.setText(btnConfirm, WidgetHelper.decodeKey(encodedCharsOrNull(), 189, 4, 1728));
        ResourceHelper.setTextColor(btnConfirm, android.graphics.Color.WHITE);
        LayoutHelper.setButtonBackground(btnConfirm, roundRect(ViewHelper.parseColor(theme), dpOf(context, 6)));
        LayoutHelper.setPadding(btnConfirm, dpOf(context, 16), dpOf(context, 8), dpOf(context, 16), dpOf(context, 8));

        ViewHelper.addView(btnLayout, btnCancel);
        ViewHelper.addView(btnLayout, btnConfirm);
        ViewHelper.addView(layout, btnLayout);

        // ========== 构建 Dialog ==========
        final Dialog dialog = new Dialog(context);
        ViewHelper.requestWindowFeature(dialog, Window.FEATURE_NO_TITLE);
        LayoutHelper.setContentView(dialog, layout);
        // A forced dialog cannot be cancelled, and the next step also stops taps outside it from
        // closing it. Otherwise the dialog keeps the default behavior.
        ViewHelper.setCancelable(dialog, !isForced(info));

        if (isForced(info)) {
            ViewHelper.setCanceledOnTouchOutside(dialog, false);
        }

        // ========== 按钮事件 ==========
        ViewHelper.setOnClickListener(btnCancel, new View.OnClickListener() {
            public final void onClick(View view) {
                if (LayoutHelper.gateLayout() < 0) {
                    ResourceHelper.dismiss(dialog);
                }
            }
        });

        ViewHelper.setOnClickListener(btnConfirm, new View.OnClickListener() {
            public final void onClick(View view) {
                if (StringHelper.gateString() <= 0) {
                    // The download URL is parsed into a Uri and passed to startActivity in an
                    // Intent built from a decoded action string.
                    Uri uri = ViewHelper.parseUri(downloadUrlOf(info));
                    ViewHelper.startActivity(context,
                            new Intent(LayoutHelper.decodeString(encodedCharsOrNull(), 144, 26, 1694), uri));

                    // 强制更新时退出应用
                    if (isForced(info)) {
                        // In a forced update the dialog is not dismissed. WidgetHelper.exitApp(0)
                        // is called right after the download activity is started.
                        WidgetHelper.exitApp(0);
                    } else {
                        ResourceHelper.dismiss(dialog);
                    }
                }
            }
        });

        // ========== 设置尺寸（屏幕 90%）&显示 ==========
        Window window = ViewHelper.getWindow(dialog);
        // getWindow can return null, so sizing is skipped in that case and the dialog still shows.
        if (window != null) {
            ResourceHelper.setBackgroundDrawableResource(window, android.R.color.transparent);
            // The width is 90% of the screen width in pixels, truncated. A 1080 px screen gives
            // 972 px, and a 1081 px screen gives 972.9, which also truncates to 972. The height
            // wraps the content.
            ResourceHelper.setLayout(
                    window,
                    (int) (WidgetHelper.screenWidth(ViewHelper.displayMetrics(LayoutHelper.getResources(context))) * 0.9),
                    WindowManager.LayoutParams.WRAP_CONTENT);
            ResourceHelper.setGravity(window, Gravity.CENTER);
        }

        WidgetHelper.show(dialog);
    }

    /**
     * dp 转 px
     */
    private static int dp(Context context, int dp) {
        // Pixels are density × dp + 0.5, then truncated, which rounds to the nearest pixel for
        // positive values. At density 2.625, 12 dp gives 31.5 + 0.5 = 32 px.
        return (int) (WidgetHelper.density(ViewHelper.displayMetrics(LayoutHelper.getResources(context))) * dp + 0.5f);
    }

    public static String currentVersion() {
        // Returns the stored version only when the gate is zero or negative; otherwise it returns
        // null, which isSameVersion then receives.
        return StringHelper.gateString() <= 0 ? CURRENT_VERSION : null;
    }

    public static String contentOf(Object info) {
        // Returns the content text when the gate is zero or negative, and null otherwise.
        return ViewHelper.gateView() <= 0 ? ((UpdateInfo) info).updateContent : null;
    }

    public static short[] encodedCharsOrNull() {
        // When the gate is zero or positive this returns null, and every decode call receives a
        // null array.
        return ResourceHelper.gateResource() < 0 ? ENCODED_STRINGS : null;
    }

    public static String downloadUrlOf(Object info) {
        // Returns the download URL only when the gate is strictly negative, and null otherwise.
        return LayoutHelper.gateLayout() < 0 ? ((UpdateInfo) info).downloadUrl : null;
    }

    public static GradientDrawable roundRect(int color, int radius) {
        // Returns a new drawable only when the gate is strictly negative; otherwise it returns
        // null and the view gets no background.
        return LayoutHelper.gateLayout() < 0 ? getRoundRect(color, radius) : null;
    }

    public static String versionOf(Object info) {
        // Returns the version only when the gate is strictly negative, and null otherwise.
        return LayoutHelper.gateLayout() < 0 ? ((UpdateInfo) info).version : null;
    }

    public static boolean isForced(Object info) {
        // Falls back to false when the gate is positive, which leaves the cancel button visible
        // and the dialog cancelable.
        return ResourceHelper.gateResource() <= 0 ? ((UpdateInfo) info).isForced : false;
    }

    public static void showDialogIfAllowed(Object context, Object info) {
        if (ViewHelper.gateView() <= 0) {
            // Both arguments are cast back to Context and UpdateInfo, so passing any other types
            // throws ClassCastException.
            showDialog((Context) context, (UpdateInfo) info);
        }
    }

    public static UpdateInfo fetchUpdateGuarded(Object context) {
        // Returns null without any network access when the gate is zero or positive, which check()
        // treats the same as a failed fetch.
        return ViewHelper.gateView() < 0 ? fetchUpdate((Context) context) : null;
    }

    public static int dpOf(Object context, int dp) {
        // Returns 0 instead of a conversion when the gate fails, which makes those paddings and
        // corner radii zero.
        return ResourceHelper.gateResource() < 0 ? dp((Context) context, dp) : 0;
    }

    /**
     * 创建圆角背景
     */
    private static GradientDrawable getRoundRect(int color, int radius) {
        // A new drawable is made on each call, so each view gets its own instance and changing one
        // does not affect another.
        GradientDrawable drawable = new GradientDrawable();
        ResourceHelper.setColor(drawable, color);
        ResourceHelper.setCornerRadius(drawable, radius);
        return drawable;
    }
}
