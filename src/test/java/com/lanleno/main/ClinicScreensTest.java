/*
 * Exercises three dashboard rows end to end under Robolectric. Before each test a new user is
 * registered through ContactScreensTest.signIn. Each test then builds the dashboard, taps a row by
 * list position, checks which activity the resulting Intent targets, and starts that activity with
 * the same Intent. Server replies come back on background work, so waitFor drains the main looper
 * again and again until a condition holds or 15 seconds pass. popUpText reads the message of the
 * latest pop-up dialog, which lets the tests poll for it and then check it.
 */
package com.lanleno.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The dashboard's Calendar, Make An Appointment and Map rows, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ClinicScreensTest {

    /**
     * Registering before every test stores a freshly created user id in preferences, so no test
     * relies on a user left over from another.
     */
    @Before
    public void setUp() {
        ContactScreensTest.signIn();
    }

    /**
     * Idles the main looper before each check, so callbacks posted by background work have run
     * when the condition is read. The check comes before the deadline test, so a condition that
     * turns true on the last pass still returns instead of failing.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws AssertionError, which is the only way out of the loop other than the
                // return above.
                fail("timed out");
            }
            // The short sleep gives background threads time to post their results between polls.
            Thread.sleep(20);
        }
    }

    static String popUpText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives "" rather than throwing when there is no dialog, the latest one is dismissed, or
        // it has no message view. This lets waitFor(() -> popUpText().length() > 0) poll safely
        // before any pop-up has appeared.
        return dialog == null || !dialog.isShowing() || dialog.findViewById(R.id.dialog_txt) == null ? ""
                : ((TextView) dialog.findViewById(R.id.dialog_txt)).getText().toString();
    }

    /** Taps the dashboard's row at this position (menu id - 1) and gives the screen it opens. */
    static Intent tapDashboardRow(int position) throws InterruptedException {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ListView list = dashboard.findViewById(R.id.dashboard_LY_Bottom_listView);
        // The adapter is not yet set right after setup, so the wait must come before any row is
        // asked for.
        waitFor(() -> list.getAdapter() != null);
        // getView with a null convertView builds a fresh row that carries the adapter's own
        // listeners, so clicking its top layout runs the same handler as a real tap.
        View row = list.getAdapter().getView(position, null, list);
        row.findViewById(R.id.dashboard_listitem_LY_top).performClick();
        // Robolectric records the started Intent instead of launching it. Each test builds the
        // target activity from that Intent itself.
        return shadowOf(dashboard).getNextStartedActivity();
    }

    @Test
    public void calendarListsTheClinicsEvents() throws Exception {
        Intent intent = tapDashboardRow(2);
        assertEquals(CalenderPage.class.getName(), intent.getComponent().getClassName());
        CalenderPage page = Robolectric.buildActivity(CalenderPage.class, intent).setup().get();
        ListView list = page.findViewById(R.id.calender_listview);
        // The event list fills only after the server reply arrives, so the row count is read after
        // the adapter appears.
        waitFor(() -> list.getAdapter() != null);

        assertEquals(4, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Support Group Meeting", text(row, R.id.calender_item_title));
        assertEquals("6:30 PM", text(row, R.id.calender_item_time));
        assertEquals("Room 2, Lakeside Weight Care", text(row, R.id.calender_item_where));
        assertEquals("Monthly meeting for patients before and after surgery.", text(row, R.id.calender_item_description));
        String date = text(row, R.id.calender_item_date);
        // The day label must match the row's own date. The date is parsed as dd-MM-yyyy, and its
        // weekday is formatted with the three-letter US pattern "EEE", such as "Mon" for any
        // Monday.
        assertEquals(new SimpleDateFormat("EEE", Locale.US).format(new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(date)),
                text(row, R.id.calender_item_day));
    }

    @Test
    public void anAppointmentRequestIsSentAndTheClinicsAnswerShown() throws Exception {
        Intent intent = tapDashboardRow(3);
        assertEquals(AppointmentPage.class.getName(), intent.getComponent().getClassName());
        AppointmentPage page = Robolectric.buildActivity(AppointmentPage.class, intent).setup().get();
        // When the dashboard opens this screen, no doctor extras are passed, so the label keeps
        // its default text.
        assertEquals("The clinic's doctor", ((TextView) page.findViewById(R.id.appointment_doctor_txt)).getText().toString());
        ((EditText) page.findViewById(R.id.appointment_date_edt)).setText("06-15-2030");
        ((EditText) page.findViewById(R.id.appointment_time_edt)).setText("10:30 AM");
        ((EditText) page.findViewById(R.id.appointment_notes_edt)).setText("First visit");
        page.findViewById(R.id.appointment_submit_btn).performClick();

        // Submitting sends the request in the background, so the test waits for the pop-up text
        // before comparing it.
        waitFor(() -> popUpText().length() > 0);
        assertEquals("Your appointment request has been sent. We will call you to confirm.", popUpText());
    }

    @Test
    public void aRequestWithoutDateOrTimeIsRefusedBeforeSending() throws Exception {
        // as the surgeon profile's appointment button opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointmentPage.class)
                .putExtra("name", (CharSequence) "Dr. Samuel Ortiz").putExtra("email", (CharSequence) "ortiz@example.org")
                .putExtra("phone", (CharSequence) "5550100144").putExtra("id", (CharSequence) "1");
        // Built directly with the name, email, phone and id extras the profile screen sends,
        // without going through the dashboard.
        AppointmentPage page = Robolectric.buildActivity(AppointmentPage.class, intent).setup().get();
        assertEquals("Dr. Samuel Ortiz", ((TextView) page.findViewById(R.id.appointment_doctor_txt)).getText().toString());
        Button submit = page.findViewById(R.id.appointment_submit_btn);

        // Validation happens within the click, so the pop-up is read straight away with no wait.
        submit.performClick();
        assertEquals("Please enter the preferred date.", popUpText());
        ((EditText) page.findViewById(R.id.appointment_date_edt)).setText("06-15-2030");
        submit.performClick();
        assertEquals("Please enter the preferred time.", popUpText());
        // If a ProgressDialog had been shown during either click, the test would fail. That is how
        // the test checks that neither refused click went on to send.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressDialog);
        }
    }

    @Test
    public void mapShowsThePlaceAndOpensItInTheMapsApp() throws Exception {
        Intent intent = tapDashboardRow(10);
        assertEquals(MapViewPage.class.getName(), intent.getComponent().getClassName());
        MapViewPage page = Robolectric.buildActivity(MapViewPage.class, intent).setup().get();
        Button open = page.findViewById(R.id.map_view_open_btn);
        // The open button becomes visible only after the place details load, so its visibility is
        // what the test waits on.
        waitFor(() -> open.getVisibility() == View.VISIBLE);
        assertEquals("Lakeside Weight Care", ((TextView) page.findViewById(R.id.map_view_title)).getText().toString());
        assertEquals("400 Harbor Road, Millbrook, OR 97999", ((TextView) page.findViewById(R.id.map_view_address)).getText().toString());

        open.performClick();
        Intent maps = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals("geo", maps.getData().getScheme());
        // The failure message prints the whole URI. Only a prefix is compared, so anything
        // appended after the coordinates does not affect the result.
        assertTrue(maps.getData().toString(), maps.getData().toString().startsWith("geo:45.3172,-122.8316"));
    }

    /**
     * Reads a text view inside a list row, where the activity-level lookup in the sibling class
     * would not reach.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
