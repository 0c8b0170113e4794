/*
 * Fetches a list of announcements from a remote JSON endpoint and shows them in a dialog when the
 * list has changed, or again on later checks unless the user opted out. check runs fetchAll on a
 * background thread and compares the result, via isListUpdated, with a count and a string hash
 * kept in SharedPreferences. On a change it clears the opt-out flag, saves the new count and hash,
 * and posts buildDialog to the main thread. buildDialog lays out a header, an opt-out checkbox and
 * a scrolling list whose items each open a full-text AlertDialog. Each private method is reached
 * through a public wrapper that runs it only when a level() check on TextStore, TextMask,
 * TextSource or GuardFlags passes, and otherwise returns null, false or 0 or does nothing.
 */
package com.example.myapplication;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AllAnnouncementsDialog {
    /**
     * Callers pass this array, a start offset, a length and a key to a decode method; for example,
     * the request method reads offset 19, length 3. The slices used run back to back from offset 0
     * to 121 without overlap.
     */
    private static final short[] encoded={32407,31923,21248,22054,2205,2296,2296,2191,2183,2185,2184,2298,2188,23425,-24801,17551,23311,26962,29624,746,744,761,2166,2163,2150,2163,1069,1064,1074,1077,2803,2814,2113,2140,2113,2137,2128,713,709,708,734,719,708,734,2834,2847,2829,2826,2849,2845,2833,2827,2832,2826,1005,992,1010,1013,990,1001,992,1010,1001,2219,2221,2216,2216,2218,2237,2219,2219,2183,2238,2228,2233,2239,23000,-25274,2648,2645,2631,2624,2667,2647,2651,2625,2650,2624,2528,2541,2559,2552,2515,2532,2541,2559,2532,2049,2055,2050,2050,2048,2071,2049,2049,2093,2068,2078,2067,2069,2852,2853,2878,2851,2857,2863,2837,2874,2872,2863,2860};

    /**
     * One parsed entry. Only id and title feed the change hash, so an edit to content alone does
     * not count as a new list.
     */
    public static class Announcement {
        public int id;
        public String title;
        public String content;
    }

    /**
     * Network and preference work stay off the main thread, and only view building is posted to
     * the main looper, as Android requires for UI. An empty list, which is also the result of any
     * fetch failure, shows nothing and saves nothing.
     */
    public static void check(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (TextStore.level() < 0) {
                    final List list = fetchGuarded(context);
                    if (!list.isEmpty()) {
                        if (isUpdatedGuarded(context, list)) {
                            // Clearing the opt-out here means an earlier opt-out never hides a
                            // changed list.
                            storeSuppressed(context, false);
                            saveGuarded(context, list);
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    if (TextMask.level() < 0) {
                                        buildGuarded(context, list);
                                    }
                                }
                            });
                            // Returning here keeps the unchanged-list branch below from posting a
                            // second dialog.
                            return;
                        }
                        // Unchanged list: show it again unless the user turned it off
                        if (!isSuppressedGuarded(context)) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    if (GuardFlags.level() <= 0) {
                                        buildGuarded(context, list);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Joins four URL parts, sends the request with 5-second connect and read timeouts, and parses
     * only on HTTP 200; any other status yields an empty list.
     */
    private static List<Announcement> fetchAll(Context ctx) {
        List<Announcement> list = new ArrayList<>();
        HttpURLConnection c = null;
        try {
            URL u = new URL(TextSource.urlStart().concat(TextStore.urlMiddle()).concat(TextStore.urlPath()).concat(TextSource.urlEnd()));
            c = (HttpURLConnection) u.openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            c.setRequestMethod(TextStore.decode(encodedStrings(), 19, 3, 685));
            c.connect();
            if (c.getResponseCode() == 200) {
                BufferedReader r = new BufferedReader(new InputStreamReader(c.getInputStream()));
                StringBuilder sb = new StringBuilder();
                // readLine drops line terminators, so the body is rebuilt as a single line before
                // parsing.
                String ln; while ((ln = r.readLine()) != null) sb.append(ln);
                r.close();
                // The outer object carries the payload as a string, so JSON is parsed twice: here
                // to extract that string and apply the TextSource replacement, and on the next
                // line to read it as an object.
                String js = new JSONObject(sb.toString()).getString(TextMask.decode(encodedStrings(), 22, 4, 2066)).replace(TextSource.replaceTarget(), TextSource.replacement());
                JSONArray arr = new JSONObject(js).getJSONArray(TextStore.decode(encodedStrings(), 26, 4, 1089));
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    Announcement a = new Announcement();
                    // A missing or mistyped field throws JSONException, so one malformed entry
                    // discards the whole list through the catch below.
                    a.id = obj.getInt(TextStore.decode(encodedStrings(), 30, 2, 2714));
                    a.title = obj.getString(TextStore.decode(encodedStrings(), 32, 5, 2101));
                    a.content = obj.getString(TextSource.decode(encodedStrings(), 37, 7, 682));
                    list.add(a);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A partly read or parsed list is dropped, so a failure never counts as a new list.
            list.clear();
        } finally {
            // Disconnect runs on every path, including a failure after the connection opened.
            if (c != null) c.disconnect();
        }
        return list;
    }

    /**
     * Compares the list size, and the String.hashCode of all ids and titles concatenated in order,
     * with what saveListInfo stored. On first run the stored count is -1, so any non-empty list
     * counts as updated. Example: entries (1,"A") and (2,"B") hash the text "1A2B"; reordering
     * them gives "2B1A" and so a different hash.
     */
    private static boolean isListUpdated(Context ctx, List<Announcement> list) {
        int storedCount = getPrefs(ctx).getInt(TextStore.decode(encodedStrings(), 44, 10, 2942), -1);
        String storedHash = getPrefs(ctx).getString(TextMask.decode(encodedStrings(), 54, 9, 897), TextSource.defaultHash());
        int currentCount = list.size();
        StringBuilder sb = new StringBuilder();
        Iterator<Announcement> i = list.iterator();
        while (i.hasNext()) {
            Announcement a = i.next();
            sb.append(a.id).append(a.title);
        }
        String currentHash = String.valueOf(sb.toString().hashCode());
        return currentCount != storedCount || !currentHash.equals(storedHash);
    }

    /**
     * Must build the hash text exactly as isListUpdated does; otherwise every check would see the
     * list as changed. Count and hash go through one editor, and apply() writes them
     * asynchronously.
     */
    private static void saveListInfo(Context ctx, List<Announcement> list) {
        StringBuilder sb = new StringBuilder();
        Iterator<Announcement> i = list.iterator();
        while (i.hasNext()) {
            Announcement a = i.next();
            sb.append(a.id).append(a.title);
        }
        SharedPreferences.Editor e = getPrefs(ctx).edit().putInt(TextSource.decode(encodedStrings(), 78, 10, 2612), list.size());
        String hash = String.valueOf(sb.toString().hashCode());
        e.putString(TextSource.decode(encodedStrings(), 88, 9, 2444), hash).apply();
    }

    /**
     * The flag is stored as 1 for suppressed and 2 otherwise. A missing key defaults to 2, so
     * nothing is suppressed until the user opts out.
     */
    private static boolean isPermanentlySuppressed(Context ctx) {
        return getPrefs(ctx).getInt(TextMask.decode(encodedStrings(), 63, 13, 2264), 2) == 1;
    }

    private static void setPermanentlySuppressed(Context ctx, boolean suppress) {
        SharedPreferences.Editor e = getPrefs(ctx).edit();
        int v = suppress ? 1 : 2;
        e.putInt(TextStore.decode(encodedStrings(), 97, 13, 2162), v).apply();
    }

    /**
     * Every read and write in the class goes through this one private-mode preferences file,
     * reached via getPrefs.
     */
    private static SharedPreferences sp(Context ctx) {
        return ctx.getSharedPreferences(TextSource.decode(encodedStrings(), 110, 11, 2890), Context.MODE_PRIVATE);
    }

    /**
     * Builds the layout in code: a rounded white panel holding a header row, the opt-out checkbox,
     * and a scroll view with the item list. Back or an outside touch closes it without storing the
     * checkbox state; only the header button stores it before dismissing.
     */
    private static void buildDialog(final Context ctx, List<Announcement> list) {
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackground(roundRectGuarded(Color.WHITE, dpGuarded(ctx, 12)));
        root.setPadding(dpGuarded(ctx, 16), dpGuarded(ctx, 12), dpGuarded(ctx, 16), dpGuarded(ctx, 12));

        RelativeLayout titleRow = new RelativeLayout(ctx);
        TextView title = new TextView(ctx);
        title.setText(TextSource.decode(encodedStrings(), 0, 4, 620));
        title.setTextSize(16f);
        String mainColor = TextStore.decode(encodedStrings(), 4, 9, 2238);
        title.setTextColor(Color.parseColor(mainColor));
        title.setTypeface(Typeface.DEFAULT_BOLD);
        TextView allBtn = new TextView(ctx);
        allBtn.setText(TextStore.decode(encodedStrings(), 13, 2, 2802));
        allBtn.setTextSize(14f);
        allBtn.setTextColor(Color.parseColor(mainColor));
        allBtn.setPadding(dpGuarded(ctx, 8), dpGuarded(ctx, 4), dpGuarded(ctx, 8), dpGuarded(ctx, 4));
        allBtn.setBackgroundDrawable(rippleGuarded(ctx));
        titleRow.addView(title);
        titleRow.addView(allBtn);
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // ALIGN_PARENT_END pins the button to the trailing edge, which flips in right-to-left
        // layouts, while the title stays at the start.
        rp.addRule(RelativeLayout.ALIGN_PARENT_END);
        allBtn.setLayoutParams(rp);
        root.addView(titleRow);
        final CheckBox cb = new CheckBox(ctx);
        cb.setText(TextSource.decode(encodedStrings(), 15, 4, 2690));
        cb.setTextSize(12f);
        cb.setTextColor(Color.GRAY);
        root.addView(cb);
        LinearLayout listContainer = new LinearLayout(ctx);
        listContainer.setOrientation(LinearLayout.VERTICAL);
        Iterator<Announcement> i = list.iterator();
        while (i.hasNext()) {
            Announcement a = i.next();
            listContainer.addView(createItemGuarded(ctx, a));
            // indexOf compares with equals, which Announcement inherits from Object, so it finds
            // the current entry and no divider follows the last one.
            if (list.indexOf(a) < list.size() - 1) listContainer.addView(dividerGuarded(ctx));
        }
        ScrollView sc = new ScrollView(ctx);
        sc.setOverScrollMode(View.OVER_SCROLL_NEVER);
        sc.addView(listContainer);
        root.addView(sc);
        final Dialog d = new Dialog(ctx);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(root);
        d.setCancelable(true);
        allBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextStore.level() < 0) {
                    // Writes the checkbox state as the opt-out flag. An unchecked box writes 2, so
                    // pressing the button also clears an earlier opt-out.
                    storeSuppressed(ctx, cb.isChecked());
                    d.dismiss();
                }
            }
        });
        Window w = d.getWindow();
        if (w != null) {
            // A transparent window background lets the rounded corners of root show. Width is 90%
            // of the screen width, and height wraps the content.
            w.setBackgroundDrawableResource(android.R.color.transparent);
            w.setLayout((int) (ctx.getResources().getDisplayMetrics().widthPixels * 0.9),
                    WindowManager.LayoutParams.WRAP_CONTENT);
            w.setGravity(Gravity.CENTER);
        }
        d.show();
    }

    /**
     * Each item has a fixed 96dp height, with the title cut to one line and the content to two,
     * both ending in an ellipsis. A tap opens an AlertDialog with the full text and one button,
     * whose null listener just closes it.
     */
    private static LinearLayout createItem(final Context ctx, final Announcement announcement) {
        LinearLayout item = new LinearLayout(ctx);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setPadding(dpGuarded(ctx, 8), dpGuarded(ctx, 8), dpGuarded(ctx, 8), dpGuarded(ctx, 8));
        // -657931 is 0xFFF5F5F5, an opaque light gray fill.
        item.setBackground(roundRectGuarded(-657931, dpGuarded(ctx, 6)));
        item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpGuarded(ctx, 96)));
        TextView title = new TextView(ctx);
        title.setTextSize(14f);
        title.setTextColor(Color.BLACK);
        title.setMaxLines(1);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setText(announcement.title);
        TextView content = new TextView(ctx);
        content.setTextSize(12f);
        content.setTextColor(Color.DKGRAY);
        content.setMaxLines(2);
        content.setEllipsize(TextUtils.TruncateAt.END);
        content.setText(announcement.content);
        item.addView(title);
        item.addView(content);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GuardFlags.level() < 0) {
                    new AlertDialog.Builder(ctx)
                            .setTitle(announcement.title)
                            .setMessage(announcement.content)
                            .setPositiveButton(TextMask.decode(encodedStrings(), 76, 2, 2219), null)
                            .show();
                }
            }
        });
        return item;
    }

    /**
     * A full-width 1dp line. 0x33000000 is black at alpha 0x33, about 20% opacity.
     */
    private static View divider(Context ctx) {
        View view = new View(ctx);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpGuarded(ctx, 1)));
        view.setBackgroundColor(0x33000000);
        return view;
    }

    private static int dp(Context ctx, int value) {
        // Scales by screen density and adds 0.5 before truncating, to round to the nearest pixel:
        // 12dp at density 2.75 gives 33.0 + 0.5, so 33, and 1dp at density 1.5 gives 2.
        return (int) (ctx.getResources().getDisplayMetrics().density * value + 0.5f);
    }

    private static GradientDrawable getRoundRect(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    private static RippleDrawable getRipple(Context ctx) {
        // The 0x331976D2 ripple colour is a blue at about 20% alpha over a 4dp rounded white base.
        // With a null mask, the ripple is bounded by that base.
        return new RippleDrawable(ColorStateList.valueOf(0x331976D2), null, roundRectGuarded(Color.WHITE, dpGuarded(ctx, 4)));
    }

    /**
     * Also called from check and from the dialog button. It writes only when TextMask.level() is
     * below zero and otherwise does nothing.
     */
    public static void storeSuppressed(Object ctx, boolean suppress) {
        if (TextMask.level() < 0) {
            setPermanentlySuppressed((Context) ctx, suppress);
        }
    }

    /**
     * Returns the fetched list when TextStore.level() is below zero, and null otherwise.
     */
    public static List fetchGuarded(Object context) {
        if (TextStore.level() < 0) {
            return fetchAll((Context) context);
        } else {
            return null;
        }
    }

    public static void saveGuarded(Object context, Object list) {
        if (TextStore.level() < 0) {
            saveListInfo((Context) context, (List<Announcement>) list);
        }
    }

    /**
     * Unlike most wrappers here, this one also passes at level zero, because it tests <= 0.
     */
    public static SharedPreferences getPrefs(Object ctx) {
        if (TextStore.level() <= 0) {
            return sp((Context) ctx);
        } else {
            return null;
        }
    }

    /**
     * Every decode call reads through this method, which returns the array only when
     * GuardFlags.level() is negative.
     */
    public static short[] encodedStrings() {
        if (GuardFlags.level() < 0) {
            return encoded;
        } else {
            return null;
        }
    }

    public static void buildGuarded(Object ctx, Object list) {
        if (TextMask.level() < 0) {
            buildDialog((Context) ctx, (List<Announcement>) list);
        }
    }

    /**
     * When the check fails this reports "not suppressed", so the unchanged list would be shown.
     */
    public static boolean isSuppressedGuarded(Object ctx) {
        if (TextSource.level() <= 0) {
            return isPermanentlySuppressed((Context) ctx);
        } else {
            return false;
        }
    }

    /**
     * When the check fails this reports "unchanged", so check neither resets the flag nor saves.
     */
    public static boolean isUpdatedGuarded(Object ctx, Object list) {
        if (GuardFlags.level() <= 0) {
            return isListUpdated((Context) ctx, (List<Announcement>) list);
        } else {
            return false;
        }
    }

    public static View dividerGuarded(Object ctx) {
        if (TextSource.level() < 0) {
            return divider((Context) ctx);
        } else {
            return null;
        }
    }

    public static LinearLayout createItemGuarded(Object ctx, Object announcement) {
        if (TextSource.level() < 0) {
            return createItem((Context) ctx, (Announcement) announcement);
        } else {
            return null;
        }
    }

    /**
     * When the check fails this returns 0 pixels, so all padding, radii and heights built from it
     * collapse to zero.
     */
    public static int dpGuarded(Object ctx, int px) {
        if (TextStore.level() <= 0) {
            return dp((Context) ctx, px);
        } else {
            return 0;
        }
    }

    public static GradientDrawable roundRectGuarded(int color, int radius) {
        if (GuardFlags.level() <= 0) {
            return getRoundRect(color, radius);
        } else {
            return null;
        }
    }

    public static RippleDrawable rippleGuarded(Object ctx) {
        if (TextMask.level() <= 0) {
            return getRipple((Context) ctx);
        } else {
            return null;
        }
    }
}
