/*
 * A Robolectric test that starts HomeActivity against a local CardServer stub and waits for a new
 * card login dialog to show. It checks that the activity's first content view is a TextView
 * reading "Cloner". It then delivers a new intent and waits until the activity reports that same
 * intent from getIntent.
 */
package com.dalnotro.cloner;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnotro.cloner.ui.HomeActivity;
import com.example.myapplication.CardLoginDialog;
import com.example.myapplication.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.CardServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Test
    public void opensBehindTheCardDialogAndTakesNewIntents() throws Exception {
        // Pointed at by the BASE_URL assignment below, so the dialog's requests reach this stub;
        // the finally block stops it.
        CardServer server = new CardServer(0);
        try {
            // BASE_URL is a static field, so the value stays set after this test ends.
            com.example.myapplication.Urlconfig.BASE_URL = server.baseUrl();
            // Captured so the wait below only passes for a dialog created after the activity
            // starts, not one left over from an earlier test.
            Dialog before = CardLoginDialog.getDialog();
            // setup drives the activity through create, start, resume and visible.
            ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
            HomeActivity home = controller.get();
            Ui.until(() -> CardLoginDialog.getDialog() != before && CardLoginDialog.getDialog().isShowing());
            ViewGroup content = home.findViewById(android.R.id.content);
            assertEquals("Cloner", ((TextView) content.getChildAt(0)).getText().toString());

            Intent next = new Intent(Intent.ACTION_VIEW);
            // newIntent delivers onNewIntent; the check below passes only once the activity has
            // stored that exact object with setIntent.
            controller.newIntent(next);
            Ui.until(() -> home.getIntent() == next);
        } finally {
            server.stop();
        }
    }
}
