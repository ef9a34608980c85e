/*
 * Walks the first run of the app. The splash routes to the licence, to registration or to the
 * dashboard according to what is stored. Accepting the licence opens the doctor introduction,
 * which stores the doctor's name that the dashboard later shows. Registration creates a user,
 * signs an existing one in, or reports an error. Tests build each screen with Robolectric, press
 * its buttons, then follow the next started intent or the latest dialog. await polls with sleeps
 * and main-looper idling because the server replies arrive on other threads. Profiles are read
 * back through CommonPostMethodBarriapp, and the test that points BASE_URL at a dead port restores
 * it in finally.
 */
package com.lanleno.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanleno.server.ClinicServer;
import com.lanleno.util.AppConstants;
import com.lanleno.util.PreferenceUtils;
import com.lanleno.webService.CommonPostMethodBarriapp;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The first run: splash routing, the licence, the doctor's introduction and registration, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartAndRegistrationTest {
    /**
     * The test application, whose shadow records every activity started, and which the helpers
     * read and clear.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        // ensureStarted runs before every test, since each test here sends requests to the server.
        ClinicServer.ensureStarted();
    }

    /** Polls (idling the main looper) until done holds, for at most 10 s. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Checks once before sleeping, so a condition that already holds costs no wait. 200 rounds
        // of 50 ms give the 10 s limit, and assertTrue fails the test if the condition never held.
        boolean ok = done.getAsBoolean();
        for (int i = 0; i < 200 && !ok; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            ok = done.getAsBoolean();
        }
        assertTrue(ok);
    }

    /** Runs the splash out and returns the screen it hands on to. */
    private Class<?> splash() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        // The splash hands on from a plain thread after a delay, so its next activity is polled
        // for. The one-element array lets the lambda both test the intent and keep it.
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return Class.forName(next[0].getComponent().getClassName());
    }

    private static Class<?> nextScreen(Activity from) throws Exception {
        // Takes from this screen's own shadow the intent it started, and turns the class name back
        // into a Class for assertEquals.
        return Class.forName(shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    private static String dialogText(int id) {
        // Reads from whichever dialog is latest, so callers first make sure the expected dialog is
        // that one.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static RegisterationActivity fillIn(String name, String email) {
        // Fills every required field with fixed values except the first name and the email, picks
        // a journey stage and presses continue, which sends the registration.
        RegisterationActivity screen = Robolectric.buildActivity(RegisterationActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.required_info_nameEditText)).setText(name);
        ((EditText) screen.findViewById(R.id.required_info_LastNmEditTexttt)).setText("Lee");
        ((EditText) screen.findViewById(R.id.required_info_emailEditText)).setText(email);
        ((EditText) screen.findViewById(R.id.required_info_phoneEditText)).setText("5550100177");
        ((EditText) screen.findViewById(R.id.required_info_startEditText)).setText("260");
        ((EditText) screen.findViewById(R.id.required_info_targettEditText)).setText("170");
        screen.findViewById(R.id.my_journey_pointer3).performClick(); // stage 75
        screen.findViewById(R.id.Doctor_intro_btn_Continue).performClick();
        return screen;
    }

    private static String uniqueEmail() {
        // nanoTime keeps each generated email new across tests and across runs.
        return "ann" + System.nanoTime() + "@example.org";
    }

    @Test
    public void startGoesToLicenceThenRegistrationThenDashboard() throws Exception {
        // With nothing stored, the splash goes to the licence.
        assertEquals(LicenseAgreementActivity.class, splash());
        Robolectric.buildActivity(LicenseAgreementActivity.class).setup().get()
                .findViewById(R.id.license_accept_btn).performClick();
        // Drops the intent that the accept button started, so the next splash() sees only the
        // splash's own.
        shadowOf(app).clearNextStartedActivities();
        assertEquals(RegisterationActivity.class, splash());
        PreferenceUtils.setUserID(app, "101");
        // Once a user id is stored, the splash skips registration and goes to the dashboard.
        assertEquals(DashboardActivity.class, splash());
    }

    @Test
    public void acceptOpensTheDoctorIntroAndBackAcceptsNothing() throws Exception {
        LicenseAgreementActivity licence = Robolectric.buildActivity(LicenseAgreementActivity.class).setup().get();
        // Back finishes the licence without accepting it, so the splash still routes to the
        // licence.
        licence.onBackPressed();
        assertTrue(licence.isFinishing());
        assertEquals(LicenseAgreementActivity.class, splash());

        licence = Robolectric.buildActivity(LicenseAgreementActivity.class).setup().get();
        licence.findViewById(R.id.license_accept_btn).performClick();
        // Accepting opens the doctor introduction and is remembered, so the next splash goes to
        // registration.
        assertEquals(DoctorIntroActivity.class, nextScreen(licence));
        assertTrue(licence.isFinishing());
        assertEquals(RegisterationActivity.class, splash());
    }

    @Test
    public void doctorIntroShowsTheClinicsDoctorWhomTheDashboardOffersToContact() throws Exception {
        DoctorIntroActivity intro = Robolectric.buildActivity(DoctorIntroActivity.class).setup().get();
        TextView name = intro.findViewById(R.id.bariatric_name);
        // The doctor's name arrives from the server after the screen is built, so the text is
        // polled for before it is checked.
        await(() -> name.getText().length() > 0);
        assertEquals("Hi, I'm Nora Whitfield, the ", name.getText().toString());
        assertEquals("MD, Medical Director", ((TextView) intro.findViewById(R.id.bariatric_add)).getText().toString());
        // The screen also stores the doctor's first name in preferences, and the dashboard's first
        // menu row below shows it.
        assertEquals("Nora", PreferenceUtils.getBariatricName(app));

        ListView menu = Robolectric.buildActivity(DashboardActivity.class).setup().get()
                .findViewById(R.id.dashboard_LY_Bottom_listView);
        // The dashboard's menu adapter is set only once its own data arrives, so it is awaited.
        await(() -> menu.getAdapter() != null);
        assertEquals("Contact Nora", ((TextView) menu.getAdapter().getView(0, null, menu)
                .findViewById(R.id.dashboard_listitem_LY_top_textView)).getText().toString());

        intro.findViewById(R.id.Doctor_intro_btn_Continue).performClick();
        assertEquals(RegisterationActivity.class, nextScreen(intro));
    }

    @Test
    public void aNewUserIsRegisteredAndTheDashboardOpens() throws Exception {
        RegisterationActivity screen = fillIn("Ann", uniqueEmail());
        // Success shows the same dialog type as an existing account does, and only the text tells
        // the two apart.
        await(() -> ShadowDialog.getLatestDialog() instanceof RegisterationActivity.DialogAllreadyExisttBtn);
        assertEquals("Registration Successful", dialogText(R.id.invitation_dialog_txt));
        String userId = PreferenceUtils.getUserID(app);
        // Reads the profile back with the stored user id. It keeps the first name, the starting
        // weight and the stage chosen by the pointer.
        JSONObject profile = new JSONObject(new CommonPostMethodBarriapp().myJourney(userId)).getJSONObject("response");
        assertEquals("Ann", profile.getString("first_name"));
        assertEquals("260", profile.getString("starting_weight"));
        assertEquals("75", profile.getString("journey"));

        ShadowDialog.getLatestDialog().findViewById(R.id.invitation_dialog_ok_btn).performClick();
        assertEquals(DashboardActivity.class, nextScreen(screen));
    }

    @Test
    public void aFailedRegistrationOrSignInSaysSo() throws Exception {
        String email = uniqueEmail();
        // Registers this email up front, so that later in the test the same email reaches the
        // already-exists branch.
        new CommonPostMethodBarriapp().registerUser("45", "Ann", "Lee", email, "5550100177", "260", "170", "25", "android", "", "0");
        String server = AppConstants.BASE_URL;
        AppConstants.BASE_URL = "https://localhost:1/clinic/"; // nothing answers there
        try {
            // While requests fail, a new registration shows the failure text in the plain dialog.
            fillIn("Ann", uniqueEmail());
            await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_txt) != null);
            assertEquals("Registration failed. Please try again.", dialogText(R.id.dialog_txt));

            // The address is restored just long enough to learn that the account exists, then
            // broken again before yes is pressed, so only the sign-in request fails.
            AppConstants.BASE_URL = server;
            fillIn("Ann", email);
            await(() -> ShadowDialog.getLatestDialog() instanceof RegisterationActivity.DialogAllreadyExisttBtn);
            AppConstants.BASE_URL = "https://localhost:1/clinic/";
            ShadowDialog.getLatestDialog().findViewById(R.id.invitation_dialog_yes_btn).performClick();
            await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_txt) != null);
            assertEquals("Your account could not be loaded. Please try again.", dialogText(R.id.dialog_txt));
        } finally {
            // BASE_URL is a static field, so it is restored even when an assertion fails, or the
            // tests that follow would fail too.
            AppConstants.BASE_URL = server;
        }
    }

    @Test
    public void aKnownEmailSignsThatUserInAndAnEmptyFirstNameIsRefused() throws Exception {
        String email = uniqueEmail();
        String known = new JSONObject(new CommonPostMethodBarriapp().registerUser("45", "Ann", "Lee", email,
                "5550100177", "260", "170", "25", "android", "", "0")).getJSONObject("response").getString("user_id");
        // The upper-cased email still matches the one registered, which makes the lookup
        // case-insensitive.
        RegisterationActivity screen = fillIn("Ann", email.toUpperCase());
        await(() -> ShadowDialog.getLatestDialog() instanceof RegisterationActivity.DialogAllreadyExisttBtn);
        assertEquals("Account already exists. Do you want to continue?", dialogText(R.id.invitation_dialog_txt));
        ShadowDialog.getLatestDialog().findViewById(R.id.invitation_dialog_yes_btn).performClick();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(DashboardActivity.class.getName(), next[0].getComponent().getClassName());
        // Signing in stores the existing account's id instead of creating a new one.
        assertEquals(known, PreferenceUtils.getUserID(app));

        // Clears the dialog record, so the next latest dialog can only come from the empty-name
        // check.
        ShadowDialog.reset();
        fillIn("", uniqueEmail());
        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotNull(shown);
        assertEquals("Please enter your first name", dialogText(R.id.dialog_txt));
        // The pause and the idle give any request time to start. The refusal still being the
        // latest dialog shows that no progress dialog appeared, and no screen was started either.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, ShadowDialog.getLatestDialog()); // no progress dialog: nothing was sent
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
