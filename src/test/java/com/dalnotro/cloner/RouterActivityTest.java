/*
 * Robolectric tests for RouterActivity, which receives a screen class name through an intent
 * extra. A known name must start that screen and turn on Up in the action bar. An unknown name
 * must start FallbackActivity, and selecting Up must finish the router.
 */
package com.dalnotro.cloner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;

import com.dalnotro.cloner.ui.HomeActivity;
import com.dalnotro.cloner.ui.RouterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class RouterActivityTest {
    /**
     * A null target leaves the extra out; setup runs the activity through resume before it is
     * returned.
     */
    private static RouterActivity open(String target) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouterActivity.class);
        if (target != null) {
            intent.putExtra(StringResolver.resolve("", ""), target);
        }
        return Robolectric.buildActivity(RouterActivity.class, intent).setup().get();
    }

    @Test
    public void startsTheNamedScreenWithHomeAsUp() {
        RouterActivity router = open(HomeActivity.class.getName());

        // getNextStartedActivity removes the recorded intent, so each started activity can be
        // checked only once.
        assertEquals(HomeActivity.class.getName(), shadowOf(router).getNextStartedActivity().getComponent().getClassName());
        // The bitwise test checks only the Up flag, whatever other display options are set.
        assertTrue((router.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void unknownNameOpensFallbackAndUpClosesIt() {
        RouterActivity router = open("com.dalnotro.cloner.NoSuchScreen");

        assertEquals(FallbackActivity.class.getName(), shadowOf(router).getNextStartedActivity().getComponent().getClassName());
        // android.R.id.home is the id the action bar's Up button sends to onOptionsItemSelected.
        router.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(router.isFinishing());
    }
}
