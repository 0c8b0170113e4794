/*
 * Runs the app's home screen against a local CardServer that refuses every request and prints what
 * the card dialog shows. It points BASE_URL at the server, builds HomeActivity and pumps the
 * looper for about three seconds. It then dumps the dialog's leaf views and any new toasts. If the
 * card system property is non-empty, it types that code, presses login, waits and dumps again.
 */
package com.example.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnotro.cloner.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.CardServer;

/**
 * The start: runs the stand-in card server, points Urlconfig.BASE_URL at it, launches HomeActivity
 * under Robolectric (the host) and prints what the screen shows. Given -Dcard=CODE it types the
 * code into the dialog, presses login and prints what follows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    /**
     * Number of toasts already printed, so each print shows only the toasts that are new since the
     * last one.
     */
    private int toastsSeen;

    @Test
    public void start() throws Exception {
        CardServer server = new CardServer(0);
        Urlconfig.BASE_URL = server.baseUrl();
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Three seconds of looper pumping lets the refused startup requests come back before the
        // screen is printed.
        Ui.settle(3000);
        print("HomeActivity opened");
        String card = System.getProperty("card");
        if (card != null && !card.isEmpty()) {
            View root = CardLoginDialog.getDialog().getWindow().getDecorView();
            Ui.find(root, EditText.class, null).setText(card);
            // Looks the login view up as a TextView, which matches a Button too.
            Ui.find(root, TextView.class, "登录").performClick();
            Ui.settle(3000);
            print("typed " + card + " and pressed login");
        }
        server.stop();
    }

    private void print(String step) {
        System.out.println("== " + step);
        System.out.println("card dialog showing: " + CardLoginDialog.getDialog().isShowing());
        printViews(CardLoginDialog.getDialog().getWindow().getDecorView(), "  ");
        // Slices from toastsSeen to the current count; for example, with 2 seen and 5 shown it
        // prints toasts 2, 3 and 4.
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()
                .subList(toastsSeen, ShadowToast.shownToastCount())) {
            // The toast's text is read from its shadow by reflection.
            System.out.println("toast: " + ReflectionHelpers.getField(shadowOf(toast), "text"));
        }
        toastsSeen = ShadowToast.shownToastCount();
    }

    /**
     * Only leaves are printed: groups are walked but not listed and ViewStubs are skipped. Every
     * leaf gets the same indent, so nesting does not show.
     */
    private static void printViews(View view, String indent) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printViews(group.getChildAt(i), indent);
            }
        } else if (!(view instanceof ViewStub)) {
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            // Any state other than VISIBLE, whether INVISIBLE or GONE, is marked hidden.
            String state = view.getVisibility() == View.VISIBLE ? "" : " (hidden)";
            System.out.println(indent + view.getClass().getSimpleName() + text + state);
        }
    }
}
