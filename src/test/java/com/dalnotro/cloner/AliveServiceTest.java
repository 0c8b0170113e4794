/*
 * Robolectric tests for AliveService. The first starts the service with a boolean extra set and
 * checks that its foreground notification is titled "Cloner" and uses the launcher icon. The
 * second binds to it and checks that binding starts the service itself.
 */
package com.dalnotro.cloner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AliveServiceTest {
    @Test
    public void startedWithItsFlagItRunsInTheForeground() {
        // The extra's name comes from StringResolver.resolve, and its value is true.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AliveService.class)
                .putExtra(StringResolver.resolve("", ""), true);
        // create runs onCreate, then startCommand(0, 1) runs onStartCommand with flags 0 and start
        // id 1.
        AliveService service = Robolectric.buildService(AliveService.class, intent).create().startCommand(0, 1).get();

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Cloner", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());
    }

    @Test
    public void boundItStartsItselfInTheForeground() {
        AliveService service = Robolectric.buildService(AliveService.class).create().get();
        // Calling onBind directly is enough; the started service is read back from the shadow
        // application below.
        service.onBind(new Intent());

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AliveService.class.getName(), started.getComponent().getClassName());
    }
}
