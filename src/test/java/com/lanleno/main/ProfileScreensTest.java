/*
 * Tests the MeAndMysergery profile screen reached from My Journey and from Settings, plus the
 * notification and terms pages in Settings. A user is signed in before each test. Screens are
 * started from the intent that a button tap records, and the profile screen counts as loaded once
 * its email field is filled from the server. Saves are then checked by whether the screen finishes
 * and what it starts next. Waiting and dialog text come from ClinicScreensTest's waitFor and
 * popUpText helpers.
 */
package com.lanleno.main;

import static com.lanleno.main.ClinicScreensTest.popUpText;
import static com.lanleno.main.ClinicScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Personal and surgery info from My Journey and from Settings, and the other two Settings pages. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    @Before
    public void setUp() {
        ContactScreensTest.signIn();
    }

    /**
     * A null intent gives the activity its default launch intent. setup() runs the lifecycle
     * through resume.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Intent tap(Activity from, int button) {
        from.findViewById(button).performClick();
        // Returns null when the tap started nothing.
        return shadowOf(from).getNextStartedActivity();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static MeAndMysergery loadedProfile(Intent intent) throws InterruptedException {
        MeAndMysergery profile = start(MeAndMysergery.class, intent);
        // The email field fills only after the server's profile reply, so a non-empty value marks
        // the load as done.
        waitFor(() -> text(profile, R.id.me_email_edt).length() > 0);
        return profile;
    }

    @Test
    public void anEditFromMyJourneyIsSavedAndShownThere() throws Exception {
        DashboardActivity dashboard = start(DashboardActivity.class, null);
        MyJourneyScreenFirst journey = start(MyJourneyScreenFirst.class, tap(dashboard, R.id.home_my_journey_btn));
        // Waits for the seeded full name to arrive before editing.
        waitFor(() -> text(journey, R.id.txt_name).equals("Ann Lee"));
        journey.findViewById(R.id.blue_btnintent_editPfofile).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.invitation_dialog_yes_btn).performClick();
        MeAndMysergery profile = loadedProfile(shadowOf(journey).getNextStartedActivity());
        assertEquals("250", text(profile, R.id.me_start_weight_edt));
        Spinner type = profile.findViewById(R.id.me_surgery_type_spinner);
        // The first spinner entry is an empty string, shown when no type is stored.
        assertEquals("", type.getSelectedItem()); // no surgery type yet

        ((EditText) profile.findViewById(R.id.me_first_name_edt)).setText("Anna");
        ((EditText) profile.findViewById(R.id.me_start_weight_edt)).setText("260");
        ((EditText) profile.findViewById(R.id.me_surgery_date_edt)).setText("15-03-2030");
        // Spinner position 2 is the type later shown as SG.
        type.setSelection(2);
        profile.findViewById(R.id.me_save_btn).performClick();
        // The screen finishes only after a successful save.
        waitFor(profile::isFinishing);

        // Opened from My Journey, a save starts My Journey again.
        MyJourneyScreenFirst again = start(MyJourneyScreenFirst.class, shadowOf(profile).getNextStartedActivity());
        waitFor(() -> text(again, R.id.txt_name).equals("Anna Lee"));
        again.findViewById(R.id.starting_weight_img).performClick();
        assertEquals("260 lbs", text(again, R.id.txtxfor_result));
        again.findViewById(R.id.date_img).performClick();
        // The date typed as dd-MM-yyyy is shown as MM-dd-yyyy.
        assertEquals("03-15-2030", text(again, R.id.txtxfor_result));
        again.findViewById(R.id.surgery_type_img).performClick();
        assertEquals("SG", text(again, R.id.txtxfor_result));
    }

    @Test
    public void fromSettingsAnEmptyNameOrEmailIsRefusedAndASaveDoesNotOpenMyJourney() throws Exception {
        DashboardActivity dashboard = start(DashboardActivity.class, null);
        MyJourneyScreenFirst journey = start(MyJourneyScreenFirst.class, tap(dashboard, R.id.home_my_journey_btn));
        journey.findViewById(R.id.blue_btnintent_editPfofile).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.invitation_dialog_yes_btn).performClick();
        // Opening and leaving the profile from My Journey first checks that the earlier route does
        // not change how a save from Settings behaves.
        loadedProfile(shadowOf(journey).getNextStartedActivity()).finish(); // left without saving
        MeAndMysergery profile = loadedProfile(tap(start(SettingActivity.class, null), R.id.setting_page_ParsonalInfobtn));
        // Clears earlier dialogs, so the checks below see only those shown from here on.
        ShadowDialog.reset();

        ((EditText) profile.findViewById(R.id.me_email_edt)).setText(" ");
        // An email of only a space is refused like an empty one.
        profile.findViewById(R.id.me_save_btn).performClick();
        assertEquals("Please enter your email.", popUpText());
        ((EditText) profile.findViewById(R.id.me_first_name_edt)).setText("");
        profile.findViewById(R.id.me_save_btn).performClick();
        assertEquals("Please enter your first name.", popUpText());
        // No progress dialog was shown, so neither refused save sent a request.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressDialog);
        }

        ((EditText) profile.findViewById(R.id.me_first_name_edt)).setText("Ann");
        ((EditText) profile.findViewById(R.id.me_email_edt)).setText("ann.lee@example.org");
        profile.findViewById(R.id.me_save_btn).performClick();
        waitFor(profile::isFinishing);
        // Opened from Settings, a save finishes without starting My Journey.
        assertNull(shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void settingsOpenNotificationsAndTerms() throws Exception {
        SettingActivity settings = start(SettingActivity.class, null);
        Intent push = tap(settings, R.id.setting_page_notification);
        PushNotificationPage page = start(PushNotificationPage.class, push);
        // getCreatedFromResId shows which drawable set the background; the toggle starts on.
        assertEquals(R.drawable.on, shadowOf(page.findViewById(R.id.push_notification_btn).getBackground()).getCreatedFromResId());
        page.findViewById(R.id.push_notification_btn).performClick();
        // The toggle is stored as "1" under tgpref in the default shared preferences.
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(page).getString("tgpref", ""));
        PushNotificationPage reopened = start(PushNotificationPage.class, push);
        // A new page reads the stored value and shows the off drawable.
        assertEquals(R.drawable.off, shadowOf(reopened.findViewById(R.id.push_notification_btn).getBackground()).getCreatedFromResId());

        TermAndConditionPage terms = start(TermAndConditionPage.class, tap(settings, R.id.setting_page_termsAndcondition));
        assertEquals("file:///android_asset/termscondition_umc.html",
                shadowOf((WebView) terms.findViewById(R.id.term_codition_txt)).getLastLoadedUrl());
        // The loaded asset exists and is not empty.
        assertTrue(RuntimeEnvironment.getApplication().getAssets().open("termscondition_umc.html").available() > 0);
    }

    @Test
    public void termsLeftBeforeTheirTimerCloseTheirLoadingDialog() {
        ActivityController<TermAndConditionPage> terms = Robolectric.buildActivity(TermAndConditionPage.class).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        // Destroying the page before its timer runs must dismiss the loading dialog it showed.
        terms.pause().stop().destroy();
        assertFalse(loading.isShowing());
    }
}
