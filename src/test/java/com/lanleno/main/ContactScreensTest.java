/*
 * Drives the dashboard's coordinator, medical director and dietitian contact screens under
 * Robolectric. setUp registers a new user, grants CALL_PHONE and makes a plain-text ACTION_SEND
 * resolvable, so the call and mail buttons can go ahead. Tests click a dashboard row by its label,
 * follow the started Intent with open, and then tap call, mail and add-to-contact buttons. For
 * each button they check the confirm question and the Intent or contact rows that result.
 * Robolectric records started activities, dialogs, toasts and ContentProviderOperations rather
 * than performing them, and the helpers read those records. Offline and failed-refresh tests check
 * that each screen falls back to what an earlier load cached.
 */
package com.lanleno.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.view.View;
import android.widget.Gallery;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanleno.server.ClinicServer;
import com.lanleno.util.AppConstants;
import com.lanleno.util.PreferenceUtils;
import com.lanleno.webService.AldaLorParser;
import com.lanleno.webService.CommonPostMethodBarriapp;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The dashboard's contact rows: the coordinator, the medical director and the dietitian, with call, email and add to contacts. */
@RunWith(RobolectricTestRunner.class)
public class ContactScreensTest {
    /**
     * The shadows for permissions, package manager, connectivity and content resolver are all
     * reached through this one application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Registers a new user with the server and keeps the id as the registration screen does; returns the server's user row. */
    static String[] signIn() {
        // The registration request needs the server running, and signIn is also called from
        // ClinicScreensTest, which does not start it.
        ClinicServer.ensureStarted();
        // The email embeds System.nanoTime, so repeated calls in one run never send the same
        // address.
        String reply = new CommonPostMethodBarriapp().registerUser("45", "Ann", "Lee", "ann" + System.nanoTime() + "@example.org",
                "5550100100", "250", "180", "25", "android", "", "1");
        // The first parsed row is the new user, and its element 2 is what gets stored as the user
        // id.
        String[] user = new AldaLorParser().getRegistrationModelParse(reply).get(0);
        PreferenceUtils.setUserID(RuntimeEnvironment.getApplication(), user[2]);
        return user;
    }

    @Before
    public void setUp() {
        signIn();
        // With the permission granted, the call confirm leads straight to the call Intent. The
        // permission test denies it again for its own run.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "org.example.mail";
        mail.activityInfo.name = "org.example.mail.ComposeMailActivity";
        // Registers one activity that resolves plain-text ACTION_SEND, so the package manager
        // reports an app able to take the email the mail buttons start.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), mail);
    }

    @Test
    public void contactRowShowsTheCoordinatorAndCallsMailsAndAddsThem() {
        Activity screen = open(clickRow("Contact Dana"), ContactDoctorActivity.class);
        // The screen's fields are filled after a background load, so the test polls the name
        // before reading the rest.
        waitFor(() -> text(screen, R.id.contact_doctor_layout_doctorname).equals("Ellen Brooks"));
        assertEquals("Program Coordinator", text(screen, R.id.contact_doctor_layout_doctordesignation));
        assertEquals("Lakeside Weight Care", text(screen, R.id.contact_doctor_layout_doctorclinicname));
        assertTrue(text(screen, R.id.contact_doctor_aboutocTitle11).startsWith("Ellen answers your questions"));
        // The picture is checked through the URL the screen leaves in the image view's tag, not
        // through a loaded bitmap.
        assertEquals("http://www.clinic-app.example/apps/uploads/profile/small_thumb/brooks.png",
                screen.findViewById(R.id.contact_doctor_layout_1mageView).getTag());

        // confirm taps the button, checks the question, presses yes and returns what was started.
        // That must be an ACTION_CALL to this number.
        Intent call = confirm(screen, R.id.contact_doctor_layout_callBtn, "Call 5550100142?");
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550100142", call.getDataString());
        Intent mail = confirm(screen, R.id.contact_doctor_layout_mailBtn, "Email coordinator@lakeside-weightcare.example?");
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {"coordinator@lakeside-weightcare.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        screen.findViewById(R.id.contact_doctor_layout_LY_btnAddToContact).performClick();
        assertEquals("Contact has been added", dialogText(R.id.dialog_txt));
        // The add button writes the contact as a ContentProviderOperation batch, and addedContact
        // reads it back by MIME type.
        Map<String, ContentValues> rows = addedContact();
        assertEquals("Ellen Brooks", rows.get(StructuredName.CONTENT_ITEM_TYPE).getAsString(StructuredName.DISPLAY_NAME));
        assertEquals("5550100142", rows.get(Phone.CONTENT_ITEM_TYPE).getAsString(Phone.NUMBER));
        assertEquals("coordinator@lakeside-weightcare.example", rows.get(Email.CONTENT_ITEM_TYPE).getAsString(Email.DATA));
        assertEquals("Lakeside Weight Care", rows.get(Organization.CONTENT_ITEM_TYPE).getAsString(Organization.COMPANY));
        assertEquals("Program Coordinator", rows.get(Organization.CONTENT_ITEM_TYPE).getAsString(Organization.TITLE));
        // The street is built from the address parts joined with space, comma and two spaces, as
        // the exact spacing here shows.
        assertEquals("400 Harbor Road ,  Millbrook", rows.get(StructuredPostal.CONTENT_ITEM_TYPE).getAsString(StructuredPostal.STREET));

        ((ContactDoctorActivity) screen).GetResponceArray.get(0).setAddress("12 Main St, Springfield");
        screen.findViewById(R.id.contact_doctor_layout_LY_btnAddToContact).performClick();
        // Because addedContact keeps the last row per MIME type, the second add's postal row is
        // the one read here.
        ContentValues postal = addedContact().get(StructuredPostal.CONTENT_ITEM_TYPE);
        assertEquals("12 Main St ,  Springfield", postal.getAsString(StructuredPostal.STREET));
        assertEquals("", postal.getAsString(StructuredPostal.CITY));
    }

    @Test
    public void medicalDirectorRowListsTheSurgeonsAndOpensAProfileToCallMailAndBookWith() {
        Activity team = open(clickRow("Our Medical Director"), ContactSurgenActivity.class);
        // The gallery count reaches 2 only when the surgeon list has loaded.
        waitFor(() -> ((Gallery) team.findViewById(R.id.pager)).getCount() == 2);
        assertEquals("Dr. Nora Whitfield", text(team, R.id.our_surgeon_textViewmain)); // the selected one, the first
        team.findViewById(R.id.our_surgeon_right_btn).performClick();
        // Idling lets the selection change from the right button reach the name text before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        String shown = text(team, R.id.our_surgeon_textViewmain);
        assertEquals("Dr. Samuel Ortiz", shown);
        team.findViewById(R.id.our_surgons_viewprofile_btn).performClick();
        // open reads the Intent from the application's record, so it finds the profile Intent
        // started by the list screen.
        Activity profile = open(team, SurgeonViewProfile.class);
        assertEquals(shown, text(profile, R.id.our_surgeon_layout_name));
        profile.findViewById(R.id.our_surgeon_layout_addressBtn).performClick();
        // The address button and the user button both write into the same text view. The address
        // button shows the address followed by city and zip, and the user button switches back to
        // the about text.
        assertEquals("400 Harbor Road, Millbrook, OR 97999 Millbrook 97999", text(profile, R.id.ditician_main_aboutDocTitle));
        profile.findViewById(R.id.our_surgeon_layout_userBtn).performClick();
        assertTrue(text(profile, R.id.ditician_main_aboutDocTitle).startsWith("Dr. Ortiz specialises"));

        assertEquals("tel:5550100144", confirm(profile, R.id.our_surgeon_layout_callBtn, "Call 5550100144?").getDataString());
        Intent mail = confirm(profile, R.id.our_surgeon_layout_mailBtn, "Email ortiz@lakeside-weightcare.example?");
        assertArrayEquals(new String[] {"ortiz@lakeside-weightcare.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The booking Intent must carry the selected surgeon's name, phone and surgeon id.
        profile.findViewById(R.id.our_surgeon_layout_LY_btnMakeAnAppointment).performClick();
        Intent book = shadowOf(app).getNextStartedActivity();
        assertEquals(AppointmentPage.class.getName(), book.getComponent().getClassName());
        assertEquals(shown, book.getStringExtra("name"));
        assertEquals("5550100144", book.getStringExtra("phone"));
        assertEquals("2", book.getStringExtra("id")); // Dr. Ortiz's surgeon_id, sent as the doctor id

        ((ContactSurgenActivity) team).addContact(1);
        assertEquals("Lakeside Weight Care", addedContact().get(Organization.CONTENT_ITEM_TYPE).getAsString(Organization.COMPANY));
        assertEquals("MD", addedContact().get(Organization.CONTENT_ITEM_TYPE).getAsString(Organization.TITLE));
    }

    @Test
    public void dietitianRowShowsTheDietitianAndCallsMailsAndAddsThem() {
        Activity screen = open(clickRow("Ask Our Dietitian"), AskForDitician.class);
        // As on the coordinator screen, the name appears only after the load, so it is the wait
        // condition.
        waitFor(() -> text(screen, R.id.diticien_layout_textViewmain).equals("Priya Nair"));
        assertEquals("RD", text(screen, R.id.diticien_layout_designation));
        assertEquals("Lakeside Weight Care", text(screen, R.id.diticien_clinicname));
        assertTrue(text(screen, R.id.ditician_main_aboutDocTitle).startsWith("Priya plans your diet"));

        assertEquals("tel:5550100145", confirm(screen, R.id.diticien_layout_callIBtn, "Call 5550100145?").getDataString());
        Intent mail = confirm(screen, R.id.diticien_layout_mailBtn, "Email nutrition@lakeside-weightcare.example?");
        assertArrayEquals(new String[] {"nutrition@lakeside-weightcare.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        screen.findViewById(R.id.diticien_layoutLY_btnAddToContact).performClick();
        assertEquals("Contact has been added", dialogText(R.id.dialog_txt));
        Map<String, ContentValues> rows = addedContact();
        assertEquals("5550100145", rows.get(Phone.CONTENT_ITEM_TYPE).getAsString(Phone.NUMBER));
        assertEquals("nutrition@lakeside-weightcare.example", rows.get(Email.CONTENT_ITEM_TYPE).getAsString(Email.DATA));
        assertEquals("Lakeside Weight Care", rows.get(Organization.CONTENT_ITEM_TYPE).getAsString(Organization.COMPANY));
        assertEquals("RD", rows.get(Organization.CONTENT_ITEM_TYPE).getAsString(Organization.TITLE));

        ((AskForDitician) screen).GetResponceArray.get(0).setAddress("12 Main St, Springfield");
        screen.findViewById(R.id.diticien_layoutLY_btnAddToContact).performClick();
        ContentValues postal = addedContact().get(StructuredPostal.CONTENT_ITEM_TYPE);
        assertEquals("12 Main St ,  Springfield", postal.getAsString(StructuredPostal.STREET));
        assertEquals("", postal.getAsString(StructuredPostal.CITY));
    }

    @Test
    public void offlineEachContactScreenShowsWhatItLastLoadedOrSaysItNeedsTheInternet() {
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        // Keeps the real network info so it can be restored. A null active network makes the app
        // see no connection.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        // With no connection and nothing loaded yet in this test, the screen shows the
        // needs-internet dialog.
        Robolectric.buildActivity(ContactDoctorActivity.class).setup();
        assertEquals("The application requires working internet connection.", dialogText(R.id.dialog_txt));

        shadowOf(network).setActiveNetworkInfo(online);
        Activity contact = Robolectric.buildActivity(ContactDoctorActivity.class).setup().get();
        Activity team = Robolectric.buildActivity(ContactSurgenActivity.class).setup().get();
        Activity dietitian = Robolectric.buildActivity(AskForDitician.class).setup().get();
        // Loading all three screens once while online, and waiting until each shows data, gives
        // them something to cache before going offline.
        waitFor(() -> text(contact, R.id.contact_doctor_layout_doctorname).length() > 0
                && ((Gallery) team.findViewById(R.id.pager)).getCount() == 2 && text(dietitian, R.id.diticien_layout_textViewmain).length() > 0);
        eachScreenShowsItsCachedContactOffline();
    }

    @Test
    public void aCallWithoutThePermissionIsPlacedOnlyOnceTheUserGrantsIt() {
        // Overrides the grant from setUp, so the call confirm must go through a permission
        // request.
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        Activity screen = Robolectric.buildActivity(ContactDoctorActivity.class).setup().get();
        waitFor(() -> text(screen, R.id.contact_doctor_layout_doctorname).length() > 0);
        // With the permission denied, pressing yes requests it. Robolectric records that request
        // as a started ACTION_REQUEST_PERMISSIONS Intent, and that Intent is what confirm returns.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, confirm(screen, R.id.contact_doctor_layout_callBtn, "Call 5550100142?").getAction());
        // The request code and permission list are kept so both results below can be replayed with
        // them.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.CALL_PHONE}, asked.requestedPermissions);

        // A denied result must only show the toast and start nothing.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied, You cannot make call.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        // The shadow grant comes first, so any permission check made while handling the granted
        // result also passes.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        // After the grant, the call to the pending number is started without another confirm.
        assertEquals("tel:5550100142", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void aFailedRefreshKeepsWhatEachScreenLastLoaded() {
        Robolectric.buildActivity(ContactDoctorActivity.class).setup();
        Robolectric.buildActivity(ContactSurgenActivity.class).setup();
        Robolectric.buildActivity(AskForDitician.class).setup();
        // The first loads succeed and cache their data. settle makes sure they have finished
        // before the URL changes.
        settle();
        String server = AppConstants.BASE_URL;
        AppConstants.BASE_URL = "https://localhost:1/clinic/"; // nothing answers there
        // BASE_URL is a shared static field. The finally block restores it even if setup throws,
        // so later tests talk to the real server again.
        try {
            Robolectric.buildActivity(ContactDoctorActivity.class).setup();
            Robolectric.buildActivity(ContactSurgenActivity.class).setup();
            Robolectric.buildActivity(AskForDitician.class).setup();
            // Settling inside try lets the failing requests run while the broken URL is still in
            // place.
            settle();
        } finally {
            AppConstants.BASE_URL = server;
        }
        eachScreenShowsItsCachedContactOffline();
    }

    /** With the network gone, each contact screen opens on what it cached. */
    private void eachScreenShowsItsCachedContactOffline() {
        // With no active network, the new screens can show only cached data, and each must show
        // the first contact of its kind.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals("Ellen Brooks", text(Robolectric.buildActivity(ContactDoctorActivity.class).setup().get(), R.id.contact_doctor_layout_doctorname));
        assertEquals("Dr. Nora Whitfield", text(Robolectric.buildActivity(ContactSurgenActivity.class).setup().get(), R.id.our_surgeon_textViewmain));
        assertEquals("Priya Nair", text(Robolectric.buildActivity(AskForDitician.class).setup().get(), R.id.diticien_layout_textViewmain));
    }

    /** Waits for the AsyncTasks started so far, then runs what they posted to the main thread. */
    static void settle() {
        // An empty task queued on AsyncTask.SERIAL_EXECUTOR runs only after every task queued
        // before it, because that executor runs one task at a time in order. Waiting on it
        // therefore waits for all of them, though only for tasks on that executor.
        FutureTask<Void> done = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(done);
        try {
            // Any timeout or exception from the 20-second wait is turned into an AssertionError,
            // so the test fails instead of hanging.
            done.get(20, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Background tasks deliver results by posting to the main thread. Idling the main looper
        // runs those posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the dashboard row with this label, as the row's own click listener does it. */
    static DashboardActivity clickRow(String label) {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ListView list = dashboard.findViewById(R.id.dashboard_LY_Bottom_listView);
        // The dashboard's adapter appears only after setup, so the search waits for it.
        waitFor(() -> list.getAdapter() != null);
        ListAdapter rows = list.getAdapter();
        // Rows are built one by one and matched on their label text. The first match is clicked,
        // and no match fails with the label.
        for (int i = 0; i < rows.getCount(); i++) {
            View row = rows.getView(i, null, list);
            if (label.equals(((TextView) row.findViewById(R.id.dashboard_listitem_LY_top_textView)).getText().toString())) {
                row.findViewById(R.id.dashboard_listitem_LY_top).performClick();
                return dashboard;
            }
        }
        throw new AssertionError("no row " + label);
    }

    /** Waits for the screen the previous one starts, checks that it is the expected one, and starts it. */
    static <T extends Activity> T open(Activity from, Class<T> expected) {
        // The Intent comes from the application's record, whichever activity started it. The from
        // argument is not read.
        Intent next = started();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Building with the started Intent passes its extras to the new screen.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    static Intent started() {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the Intent it returns. The one-element array keeps the
        // first non-null result so it is not lost between the lambda and the return.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Taps a button, checks the confirm dialog's question, says yes and returns the Intent that follows. */
    private Intent confirm(Activity screen, int button, String question) {
        screen.findViewById(button).performClick();
        assertEquals(question, dialogText(R.id.invitation_dialog_txt));
        // Presses yes on the confirm dialog. If yes starts nothing, the call below returns null.
        ShadowDialog.getLatestDialog().findViewById(R.id.invitation_dialog_yes_btn).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may be one already dismissed, so the assertion makes sure the text
        // comes from a dialog still showing.
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The rows of the contact the screen inserted, by their MIME type. */
    private Map<String, ContentValues> addedContact() {
        // The data rows refer back to the raw contact insert by result index. A made-up result
        // holding a raw contact URI lets the back references resolve to a raw contact id.
        ContentProviderResult[] rawContact = {new ContentProviderResult(Uri.parse("content://com.android.contacts/raw_contacts/1"))};
        Map<String, ContentValues> rows = new HashMap<>();
        for (ContentProviderOperation op : shadowOf(app.getContentResolver()).getContentProviderOperations(ContactsContract.AUTHORITY)) {
            // The count of 1 says only the first result entry is valid for resolving back
            // references.
            ContentValues values = op.resolveValueBackReferences(rawContact, 1);
            // Operations are read in order, so a later row of the same MIME type replaces an
            // earlier one in the map.
            rows.put(values.getAsString(ContactsContract.Data.MIMETYPE), values);
        }
        return rows;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        // The condition is checked before any idle, so one that already holds returns at once.
        while (!done.getAsBoolean()) {
            // The 20-second deadline is checked only while the condition is still false, and a
            // timeout fails the test with "timed out".
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Idling after each sleep runs whatever background work has posted to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
