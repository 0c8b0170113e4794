/*
 * Looks up the system notification manager once, in the constructor, and keeps it in a public
 * final field for callers.
 */
package com.dalnotro.cloner;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Holds the notification manager of a context.
 */
public final class NotificationHolder {
    public final NotificationManager manager;

    public NotificationHolder(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
