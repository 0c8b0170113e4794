/*
 * Registers a channel with the given notification manager through one static pass-through; the
 * class keeps no state.
 */
package com.dalnotro.cloner;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationManagerHelper {
    private NotificationManagerHelper() {
    }

    public static void createNotificationChannel(NotificationManager manager, NotificationChannel channel) {
        manager.createNotificationChannel(channel);
    }
}
