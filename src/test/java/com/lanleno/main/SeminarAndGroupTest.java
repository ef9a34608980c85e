/*
 * Drives the dashboard's seminar, support group and vitamins rows through Robolectric, using the
 * static helpers imported from ContactScreensTest to click a row, open the screen it started, read
 * texts and dialogs, and poll until a condition holds. Each test signs in first, then follows the
 * started intents one screen at a time and checks the texts, URLs and list contents that each
 * screen shows. The test that replaces the server's pages puts them back in a finally block, so
 * later tests see the original data. Tests that end on a web screen wait for its loading dialog to
 * close before they return.
 */
package com.lanleno.main;

import static com.lanleno.main.ContactScreensTest.clickRow;
import static com.lanleno.main.ContactScreensTest.dialogText;
import static com.lanleno.main.ContactScreensTest.open;
import static com.lanleno.main.ContactScreensTest.started;
import static com.lanleno.main.ContactScreensTest.text;
import static com.lanleno.main.ContactScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.youtube.PlayerViewDemoActivity;
import com.lanleno.server.ClinicServer;
import com.lanleno.util.PreferenceUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The dashboard's online seminar, support group and vitamins rows, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SeminarAndGroupTest {

    @Before
    public void setUp() {
        // Runs before each test, so every test here starts signed in before it clicks a dashboard
        // row.
        ContactScreensTest.signIn();
    }

    @Test
    public void seminarRowCuesTheVideoAndOnBackYesAsksTheClinicToContactTheUser() {
        // open is given the class that the row is expected to start, and the player screen comes
        // back built.
        PlayerViewDemoActivity player = open(clickRow("Online Seminar"), PlayerViewDemoActivity.class);
        ViewGroup video = player.findViewById(R.id.youtube_view);
        // The first child of the video container holds the cued video id as its text, which is how
        // the test reads what the player would play.
        assertEquals("vTS5ZdicVGY", ((TextView) video.getChildAt(0)).getText().toString());

        // Backing out of the player asks a question instead of closing at once, and the latest
        // alert dialog is that question.
        player.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Thank you for watching our online seminar, can we contact you regarding our services?",
                shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Choosing yes sends the contact request. The wait skips both the question dialog and any
        // progress dialog shown while the request runs, so it ends only on the reply.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != ask && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog thanks = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Thank You", shadowOf(thanks).getMessage().toString());
        // Dismissing the thanks returns to the dashboard with FLAG_ACTIVITY_CLEAR_TOP, so the
        // screens above it are cleared, and the player itself finishes.
        thanks.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Intent home = started();
        assertEquals(DashboardActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(player.isFinishing());

        // A freshly built player covers the other branch, where answering no on back finishes the
        // screen with no contact request. waitFor keeps idling until the player reports that it is
        // finishing.
        PlayerViewDemoActivity again = Robolectric.buildActivity(PlayerViewDemoActivity.class).setup().get();
        again.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(again::isFinishing);
    }

    @Test
    public void supportGroupRowJoinsByAValidEmailOnly() {
        // Stores a saved user email so the join screen has a value to prefill, and the assertion
        // below checks that prefill.
        PreferenceUtils.setUserEmail(RuntimeEnvironment.getApplication(), "ann@example.org"); // as registration does
        Activity group = open(clickRow("Support Group"), SupportGroupFbFalse.class);
        group.findViewById(R.id.support_group_joinTxt).performClick();
        Activity join = open(group, SupportGroupSubmitEmail.class);
        EditText email = join.findViewById(R.id.support_group_emial_edt);
        assertEquals("ann@example.org", email.getText().toString());
        email.setText("ann@example");
        // This address is refused with a dialog. The refusal is kept so that the next wait can
        // tell a new dialog apart from it.
        join.findViewById(R.id.support_group_joinTxt_yes1).performClick();
        assertEquals("Please enter valid email id", dialogText(R.id.dialog_txt));
        Dialog refused = ShadowDialog.getLatestDialog();

        // System.nanoTime gives a different address on each run, so repeated runs against the same
        // server never reuse one.
        email.setText("ann" + System.nanoTime() + "@example.org");
        join.findViewById(R.id.support_group_joinTxt_yes1).performClick();
        // Waits for a dialog that is not the refusal and that has the dialog_txt view, which rules
        // out any progress dialog shown while the request runs.
        waitFor(() -> ShadowDialog.getLatestDialog() != refused && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_txt) != null);
        assertEquals("Thank you. You will receive an email to join our group. This can take a few days.", dialogText(R.id.dialog_txt));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok_btn).performClick();
        assertEquals(DashboardActivity.class.getName(), started().getComponent().getClassName());

        // Back on the group screen, the already-a-member link opens the group's web page.
        group.findViewById(R.id.support_group_alreadyTxt).performClick();
        Activity page = open(group, SupportGroupFb.class);
        assertEquals("https://support.lakeside-weightcare.example/group",
                shadowOf((WebView) page.findViewById(R.id.support_group_webview)).getLastLoadedUrl());
        // Must come last, while the page's loading dialog is still the latest dialog.
        loadingCloses();
    }

    @Test
    public void vitaminsRowListsTheSupplementsAndOpensOne() {
        Activity list = open(clickRow("Vitamins & Supplements"), VitaminsAndSupplementsFalse.class);
        assertEquals("VITAMINS & SUPPLEMENTS", text(list, R.id.vitamins_list_page_title));
        ListView items = list.findViewById(R.id.weight_loss_surgery_listview);
        // The list has four supplements, and item 1 is checked both in the adapter's row view and
        // after it is clicked.
        assertEquals(4, items.getAdapter().getCount());
        assertEquals("Calcium citrate", ((TextView) items.getAdapter().getView(1, null, items)
                .findViewById(R.id.row_weight_loss_txttitle)).getText().toString());
        // Clicking position 1 opens the details screen for that same supplement.
        items.performItemClick(null, 1, 1);
        Activity details = open(list, WeightLossSurgeryFalseResDteails.class);
        assertEquals("Calcium citrate", text(details, R.id.weight_loss_surgery_title_txt));
        // The image view's tag carries the image URL, which lets the test check it without loading
        // the picture.
        assertEquals("http://www.mediahost.example/apps/uploads/recipe/thumb/calcium.png",
                details.findViewById(R.id.weight_loss_details_page_imageView).getTag());
    }

    @Test
    public void pagesTheClinicGivesAsWebAddressesOpenInTheirWebScreens() throws Exception {
        // putPage returns the page it replaces, so the old pages 6 and 8 can be put back. With
        // is_facebook 0 and is_url 1, both rows go straight to their web screens.
        JSONObject group = ClinicServer.putPage("6", new JSONObject().put("is_facebook", "0").put("url", "https://groups.example/lakeside"));
        JSONObject vitamins = ClinicServer.putPage("8", new JSONObject().put("is_url", "1").put("url", "https://vitamins.example/list"));
        try {
            // Unlike the first support group test, the row now starts SupportGroupFb directly.
            Activity page = open(clickRow("Support Group"), SupportGroupFb.class);
            assertEquals("https://groups.example/lakeside", shadowOf((WebView) page.findViewById(R.id.support_group_webview)).getLastLoadedUrl());
            page = open(clickRow("Vitamins & Supplements"), VitaminsSupplements.class);
            assertEquals("https://vitamins.example/list",
                    shadowOf((WebView) page.findViewById(R.id.vitamins_webview_supplements)).getLastLoadedUrl());
            loadingCloses();
        } finally {
            // Restores both pages even when an assertion fails, since the other tests expect the
            // original pages.
            ClinicServer.putPage("6", group);
            ClinicServer.putPage("8", vitamins);
        }
    }

    @Test
    public void vitaminsScreensRestoredOrLeftEarlyDoNotCrashOrLeaveTheirDialog() {
        // An empty cached response leaves nothing to parse, and the list must then come up empty
        // rather than throw.
        DashboardActivity.responceForParseVitamins = ""; // as after the process was restarted
        // An empty extras bundle, as a restored intent with no data would carry.
        ListView items = Robolectric.buildActivity(VitaminsAndSupplementsFalse.class, new Intent().putExtras(new Bundle())).setup().get()
                .findViewById(R.id.weight_loss_surgery_listview);
        assertEquals(0, items.getAdapter().getCount());

        ActivityController<VitaminsSupplements> page = Robolectric.buildActivity(VitaminsSupplements.class,
                new Intent().putExtra("Victaminsurl", "https://vitamins.example/list")).setup();
        // The web screen shows its loading dialog as it is created, so the dialog is taken before
        // the screen goes away.
        Dialog loading = ShadowDialog.getLatestDialog();
        // Tearing the screen down before its timer fires must dismiss the dialog, so no dialog
        // outlives its activity.
        page.pause().stop().destroy();
        assertFalse(loading.isShowing());
    }

    /** The web screens close their loading dialog on a timer of a few seconds; waits for it, so that no timer outlives the test. */
    private static void loadingCloses() {
        // Takes whatever dialog is latest right now, so callers must use this before anything else
        // opens a dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
    }
}
