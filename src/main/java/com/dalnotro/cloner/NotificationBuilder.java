/*
 * Callers fill the public fields and the auto-cancel flag, then call build, which copies them into
 * a Notification.Builder for the channel. From the held Notification only its icon field is read,
 * so other values set on it do not reach the built notification. limitLength is separate and
 * static, for trimming a text before it goes into a field.
 */
package com.dalnotro.cloner;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Collects a notification's parts and builds it for a channel. The small icon is taken from
 * notification.icon.
 */
public final class NotificationBuilder {
    /**
     * 5 * 1024 = 5120 characters.
     */
    private static final int MAX_LENGTH = 5 * 1024;

    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    private final Context context;
    private final String channelId;
    private boolean autoCancel;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Cuts a text to the length a notification keeps. */
    public static CharSequence limitLength(CharSequence text) {
        // null and texts of at most 5120 characters come back as they are; a 6000-character text
        // returns subSequence(0, 5120), its first 5120 characters.
        return text != null && text.length() > MAX_LENGTH ? text.subSequence(0, MAX_LENGTH) : text;
    }

    public void setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
    }

    public Notification build() {
        return new Notification.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setAutoCancel(autoCancel)
                .build();
    }
}
