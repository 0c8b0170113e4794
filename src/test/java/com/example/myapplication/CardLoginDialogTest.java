/*
 * Drives the card-login dialog under Robolectric against a local CardServer that answers every
 * request with 403, so each path checked ends in refusal. The server is started once and shared by
 * all tests. Before each test, BASE_URL is pointed at it, a fresh activity is built and
 * ApiHelper.ShowOnline opens the dialog. Ui.until then pumps the main looper until the background
 * replies land. CardLoginDialog's dialog and views are read through static calls, so tests compare
 * the current dialog with an earlier one to tell a reopened gate from the old one.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import Fenvadex.diy.ApiHelper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.CardServer;

/**
 * The card-login gate, reached the way the app joins it, with the stand-in card server refusing.
 */
@RunWith(RobolectricTestRunner.class)
public class CardLoginDialogTest {
    /**
     * Shared by every test; port 0 lets the system pick a free loopback port, so the address is
     * always read back through baseUrl().
     */
    private static CardServer server;
    private Activity activity;
    private Dialog dialog;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new CardServer(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void showGate() throws Exception {
        // Set before the dialog opens, so every request the gate makes in this test reaches the
        // refusing server.
        Urlconfig.BASE_URL = server.baseUrl();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = showGateAgain();
        // On show the button config is asked for and refused: the three buttons go.
        Ui.until(() -> CardLoginDialog.getTrialButton().getVisibility() == View.GONE);
    }

    /**
     * Remembers the current dialog, asks the app to show the gate again, then waits until
     * CardLoginDialog holds a different dialog that is showing; without the identity check, the
     * old dialog would end the wait at once.
     */
    private Dialog showGateAgain() throws InterruptedException {
        Dialog before = CardLoginDialog.getDialog();
        ApiHelper.ShowOnline(activity);
        Ui.until(() -> CardLoginDialog.getDialog() != before && CardLoginDialog.getDialog().isShowing());
        return CardLoginDialog.getDialog();
    }

    /**
     * Searches only the dialog held in the field, so after showGateAgain the field must be
     * reassigned or lookups hit the old window; null text matches any view of the type.
     */
    private <T extends View> T view(Class<T> type, String text) {
        return Ui.find(dialog.getWindow().getDecorView(), type, text);
    }

    @Test
    public void gateShowsCardDialogThatCannotBeCancelled() {
        assertNotNull(view(EditText.class, null));
        assertNotNull(view(CheckBox.class, null));
        assertNotNull(view(Button.class, "登录"));
        assertNotNull(view(Button.class, "粘贴"));
        assertNotNull(view(Button.class, "清除"));
        assertEquals(View.GONE, CardLoginDialog.getCountdownView().getVisibility());

        // The dialog must still be up after back is pressed, which shows it cannot be cancelled.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void failoverFindsNoCandidateAndKeepsTheSetting() throws Exception {
        // The expected text comes from the app's own string helper, so the wait matches exactly
        // the toast the app shows when failover finds no other server.
        String noServer = StringHelper.decodeBytes(Urlconfig.urlChars(), 143, 5, 3033);
        Ui.until(() -> ShadowToast.showedToast(noServer));
        // BASE_URL still names the stub, so the failed failover left the setting as it was.
        assertEquals(server.baseUrl(), Urlconfig.BASE_URL);
    }

    @Test
    public void refusedButtonConfigHidesTheThreeButtons() {
        assertEquals(View.GONE, CardLoginDialog.getTrialButton().getVisibility());
        assertEquals(View.GONE, CardLoginDialog.getVipButton().getVisibility());
        assertEquals(View.GONE, CardLoginDialog.getCardButton().getVisibility());
    }

    @Test
    public void emptyLoginToastsAndSendsNothing() throws Exception {
        // Lets the replies to opening the gate land first, so their toasts count toward the
        // baseline.
        Ui.settle(200);
        int toasts = ShadowToast.shownToastCount();
        view(Button.class, "登录").performClick();
        assertEquals("请输入卡密", ShadowToast.getTextOfLatestToast());

        // After the wait, exactly one more toast shows the click sent no request, since a refused
        // request would toast again.
        Ui.settle(500);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void loginEndsInLookupErrorAndRemembersTheCard() throws Exception {
        view(EditText.class, null).setText("CARD-42");
        view(CheckBox.class, null).setChecked(true);
        view(Button.class, "登录").performClick();

        // Read through the app's string helper, so the wait matches the lookup-failure toast the
        // app itself shows.
        String lookupFailed = StringHelper.readEncodedString(CardLoginDialog$1.getEncodedStrings(), 0, 16, 1936);
        Ui.until(() -> ShadowToast.showedToast(lookupFailed));
        assertTrue(dialog.isShowing());

        // Reopening must restore the card text and the checked box, which were saved because the
        // box was checked.
        dialog = showGateAgain();
        assertEquals("CARD-42", view(EditText.class, null).getText().toString());
        assertTrue(view(CheckBox.class, null).isChecked());
    }

    @Test
    public void pasteFillsTheFieldAndClearForgetsTheCard() throws Exception {
        // Seeds a saved card, so clear has something to forget.
        activity.getSharedPreferences("card_login", Context.MODE_PRIVATE).edit().putString("card", "OLD").apply();
        dialog = showGateAgain();
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("card", "PASTED-7"));

        view(Button.class, "粘贴").performClick();
        assertEquals("PASTED-7", view(EditText.class, null).getText().toString());

        view(Button.class, "清除").performClick();
        assertEquals("", view(EditText.class, null).getText().toString());
        // An empty field after reopening shows clear removed the saved card, not just the field's
        // text.
        dialog = showGateAgain();
        assertEquals("", view(EditText.class, null).getText().toString());
    }

    @Test
    public void configShowsButtonsThenRefusedTrialHidesCountdownAndRefusedAppInfoKeepsButtons() throws Exception {
        TextView countdown = CardLoginDialog.getCountdownView();
        countdown.setVisibility(View.VISIBLE);

        // Calls the config listener directly with all three flags true, as if the config had been
        // granted.
        new CardLoginDialog$2(activity).onConfigReceived(true, true, true);
        assertEquals(View.GONE, CardLoginDialog.progressBar.getVisibility());
        assertEquals(View.VISIBLE, CardLoginDialog.getVipButton().getVisibility());

        // With the buttons shown, the trial request is refused and hides the countdown; the settle
        // lets the later app-info refusal land, and the buttons must still be visible after it.
        Ui.until(() -> countdown.getVisibility() == View.GONE);
        Ui.settle(500);
        assertEquals(View.VISIBLE, CardLoginDialog.getTrialButton().getVisibility());
        assertEquals(View.VISIBLE, CardLoginDialog.getVipButton().getVisibility());
        assertEquals(View.VISIBLE, CardLoginDialog.getCardButton().getVisibility());
    }

    @Test
    public void heartbeatRefusedForXtycSecondsBringsTheCardDialogBack() throws Exception {
        // Saved so the finally block can restore it for the other tests.
        int beatEvery = Config.xtsj;
        // Sets the beat interval to the xtyc value, so advancing the looper by xtyc seconds
        // reaches the refused beat.
        Config.xtsj = Config.xtyc;
        try {
            CardLoginDialog._$$Nest$smstartHeartbeatLoop(activity, "CARD-42", "127.0.0.1", "device");
            Ui.settle(500);
            // Half a second in, the gate has not been reopened yet.
            assertTrue(CardLoginDialog.getDialog() == dialog);

            // Advances the main looper's clock by xtyc seconds without waiting in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Config.xtyc));
            Ui.until(() -> CardLoginDialog.getDialog() != dialog && CardLoginDialog.getDialog().isShowing());
            assertNotSame(dialog, CardLoginDialog.getDialog());
        } finally {
            Config.xtsj = beatEvery;
        }
    }
}
