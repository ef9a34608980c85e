/*
 * Robolectric tests that start screens directly and drive them through clicks, dialogs and
 * activity results, then read what each screen shows or starts. Each test first signs in. The
 * helpers chain together: start builds the Intent from key/value extras and runs the activity to
 * resumed, pick waits for a list's rows and returns the Intent a row click starts, and open turns
 * such an Intent into the next running screen. Loads from the server can finish after setup()
 * returns, so checks that depend on them go through await, which idles the main looper between
 * polls. Started Intents come from the application shadow as a queue, so each
 * getNextStartedActivity call takes the oldest unread one.
 */
package com.lanleno.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.lanleno.util.AppConstants;
import com.lanleno.util.PreferenceUtils;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The screens no dashboard row opens, started by the Intent their code reads, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class UnlistedScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void registeredUser() {
        // Sign-in must come before the next line, which copies the stored user id into the static
        // AppConstants.USER_ID.
        ContactScreensTest.signIn();
        AppConstants.USER_ID = PreferenceUtils.getUserID(app); // as DashboardActivity.onCreate does
    }

    /** Polls (idling the main looper) until done holds, for at most 8 s. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        boolean ok;
        // The condition is checked before each sleep, so a condition that already holds returns at
        // once. Otherwise it is checked up to 161 times, with 160 sleeps of 50 ms between checks,
        // about 8 s in all. Keeping the last check in ok makes the assertion report the final
        // state.
        for (int i = 0; !(ok = done.getAsBoolean()) && i < 160; i++) {
            Thread.sleep(50);
            // Idling runs the callbacks posted to the main thread, such as results handed back
            // from background work; without it those callbacks would keep waiting.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ok);
    }

    private static Activity start(Class<? extends Activity> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras are read as key, value pairs; the i + 1 bound drops an unpaired last key, so five
        // strings give two extras and the fifth is ignored.
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup() takes the screen through create, start and resume and makes it visible, so
        // anything its onCreate or onResume starts has begun when this returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the list to hold rows, clicks the row at position and returns the Intent it starts. */
    private Intent pick(ListView list, int rows, int position) throws Exception {
        // The count must match exactly, so a list that settles at another size fails by timeout
        // rather than by a wrong click.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        // No row view is passed; the position doubles as the id argument the item-click listener
        // receives.
        list.performItemClick(null, position, position);
        // Null if the click started no screen.
        return shadowOf(app).getNextStartedActivity();
    }

    private static Activity open(Intent intent) throws Exception {
        // The class is loaded from the Intent's component, so the Intent must be explicit;
        // asSubclass throws if that class is not an Activity.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /** Waits for the screen to bind a new list after a load. */
    private static ListAdapter reloaded(ListView list, ListAdapter old) throws InterruptedException {
        // Compares by identity: the screen has to bind a new adapter object, because refilling the
        // same adapter never changes the reference.
        await(() -> list.getAdapter() != old);
        return list.getAdapter();
    }

    private static String rowText(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.row_text_recipes)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void staffListsShowTheServersStaffAndATapOpensTheirDetailScreen() throws Exception {
        ListView dietitians = start(DiticianListActivity.class).findViewById(R.id.recipes_listview);
        // Two rows; the second opens AskForDitician, whose header then shows that person's name.
        Intent dietitian = pick(dietitians, 2, 1);
        assertEquals("Priya", rowText(dietitians, 0));
        assertEquals(AskForDitician.class.getName(), dietitian.getComponent().getClassName());
        assertEquals("Tom Becker", text(open(dietitian), R.id.diticien_layout_textViewmain));

        Activity counselors = start(SocialWorkerListActivity.class);
        assertEquals("COUNSELOR LIST", text(counselors, R.id.ditician_list_h1));
        Intent counselor = pick(counselors.findViewById(R.id.recipes_listview), 1, 0);
        Activity grace = open(counselor);
        assertEquals("Grace Holloway", text(grace, R.id.diticien_layout_textViewmain));
        assertEquals("LCSW", text(grace, R.id.diticien_layout_designation));

        ListView contacts = start(ContactListActivity.class).findViewById(R.id.recipes_listview);
        // Each pick reads the Intent its own click started; the second pick's wait passes at once
        // because the list still has three rows.
        assertEquals(AskForDitician.class.getName(), pick(contacts, 3, 1).getComponent().getClassName());
        Intent coordinator = pick(contacts, 3, 2);
        assertEquals(ContactDoctorActivity.class.getName(), coordinator.getComponent().getClassName());
        // Only the third row goes to ContactDoctorActivity, and it carries DOC_TYPE "3".
        assertEquals("3", coordinator.getStringExtra("DOC_TYPE"));
    }

    @Test
    public void aTickOnTheDischargeChecklistIsSentAndKeptByTheReloadedList() throws Exception {
        // The screen reads menu_id, title and picture from its extras and shows the title as
        // given.
        DischargePaperCheck check = (DischargePaperCheck) start(DischargePaperCheck.class,
                "menu_id", "16", "title", "Going-home checklist", "picture", "");
        assertEquals("Going-home checklist", text(check, R.id.about_us_titletxt));
        ListView list = check.findViewById(R.id.discharge_listview);
        // The load's spinner closes once its list is bound, which may be before setup() returns.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        ListAdapter loaded = list.getAdapter();
        assertEquals(4, loaded.getCount());
        // Row 1 starts unticked, shown by the intro_check drawable; after the tick it becomes
        // intro_checked.
        assertEquals(R.drawable.intro_check, shadowOf(loaded.getView(1, null, list)
                .findViewById(R.id.discharge_imageview).getBackground()).getCreatedFromResId());
        assertEquals("Drink 64 oz of fluid a day in small sips",
                ((TextView) loaded.getView(1, null, list).findViewById(R.id.discharge_content_text)).getText().toString());

        // Tapping the row's image sends the tick, after which the screen loads again and binds a
        // new adapter. reloaded waits for that, so the change is on the server before a second
        // screen is opened.
        loaded.getView(1, null, list).findViewById(R.id.discharge_imageview).performClick();
        reloaded(list, loaded);
        // A fresh screen with an empty title shows what the server now returns, which proves the
        // tick was kept and not only drawn.
        ListView reopened = start(DischargePaperCheck.class, "menu_id", "16", "title", "", "picture", "")
                .findViewById(R.id.discharge_listview);
        assertEquals(R.drawable.intro_checked, shadowOf(reopened.getAdapter().getView(1, null, reopened)
                .findViewById(R.id.discharge_imageview).getBackground()).getCreatedFromResId());
        // The first row, which was not tapped, still has check "0" in the static list
        // DashboardActivity keeps.
        assertEquals("0", DashboardActivity.ParseDisChargeContent.get(0).getCheck());
    }

    @Test
    public void dischargeAndPreOpPapersListTheServersPagesAndOpenEach() throws Exception {
        // Three pages; the second opens a detail screen with its name and description.
        Activity paper = open(pick(start(DischargePaperCheckNew.class).findViewById(R.id.check_list_listview), 3, 1));
        assertEquals("Wound care", text(paper, R.id.discharge_details_page_name));
        assertEquals("Keep the incisions clean and dry. Showers are fine after 48 hours.", text(paper, R.id.discharge_details_page_descri));

        Activity diet = open(pick(start(PreOpDietNewList.class).findViewById(R.id.pre_of_diet_listview), 2, 1));
        assertEquals("The day before surgery", text(diet, R.id.pre_opdiet_details_page_name));
        assertEquals("Clear liquids only. Nothing to eat or drink after midnight.", text(diet, R.id.pre_opdiet__details_page_descri));

        // These two screens take their title and content from their extras.
        Activity paperwork = start(DischargePaperwork.class, "title", "Medications", "content", "No painkillers.", "picture", "meds.png");
        assertEquals("Medications", text(paperwork, R.id.about_us_titletxt));
        assertEquals("No painkillers.", text(paperwork, R.id.about_us_destxt));
        Activity preOp = start(PreOpDiet.class, "title", "Pre-op diet", "content", "Protein shakes.", "picture", "preop1.png");
        assertEquals("Pre-op diet", text(preOp, R.id.about_us_titletxt));
        assertEquals("Protein shakes.", text(preOp, R.id.about_us_destxt));
    }

    @Test
    public void seminarScreensPlayTheirAddressAndAYesAsksTheClinicToGetInTouch() throws Exception {
        Activity pre = start(OnLineSeminarPre.class);
        // The second button starts the online seminar screen, whose VideoView is given the seminar
        // video's address.
        pre.findViewById(R.id.onlineseminar_btn2).performClick();
        Activity online = open(shadowOf(app).getNextStartedActivity());
        assertTrue(shadowOf((VideoView) online.findViewById(R.id.onlineseminar_videoView)).getVideoURIString()
                .endsWith("hospital_onlines_seminar.mp4"));

        pre.findViewById(R.id.onlineseminar_btn1).performClick();
        Activity video = open(shadowOf(app).getNextStartedActivity());
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals("video/*", player.getType());
        assertTrue(player.getDataString().endsWith("seminarregistration.asp"));
        // Handing back RESULT_OK as the player's result makes the screen show a dialog; its
        // positive button sends the request, and the Thank You dialog follows once the request
        // returns.
        shadowOf(video).receiveResult(player, Activity.RESULT_OK, null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "Thank You".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        // Dismissing the Thank You dialog with its negative button returns to DashboardActivity;
        // the idle runs that step before the queue is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DashboardActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noConnectivityPopUpRetrySendsTheUserHome() {
        Activity popUp = start(NoConnectivityPopUp.class);
        assertTrue(text(popUp, R.id.retry_dialog_txt).contains("require a working internet connection"));
        popUp.findViewById(R.id.retry).performClick();
        // Retry starts an Intent in the home category.
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void aSeminarEmailThatFailsSaysSoAndTheVideoScreenLeftEarlyClosesItsDialog() throws Exception {
        // The seminar screen reads type "2" and the video address from these extras.
        Intent intent = new Intent(app, OnLineSeminar1.class).putExtra("type", "2").putExtra("OnLineSeminarurl", "http://video.example/s.mp4");
        ActivityController<OnLineSeminar1> seminar = Robolectric.buildActivity(OnLineSeminar1.class, intent).setup();
        // The loading dialog shown during setup, kept so the end of the test can check that
        // destroying the screen closes it.
        Dialog loading = ShadowDialog.getLatestDialog();
        String server = AppConstants.BASE_URL;
        AppConstants.BASE_URL = "https://localhost:1/clinic/"; // nothing answers there
        // BASE_URL is static and shared by every test, so the finally restores it even when a step
        // fails.
        try {
            // Calling the completion listener directly stands for the video ending; it shows the
            // dialog whose positive button sends the mail request.
            shadowOf((VideoView) seminar.get().findViewById(R.id.onlineseminar_videoView)).getOnCompletionListener().onCompletion(null);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Waits for the custom dialog that carries invitation_dialog_txt, which appears once
            // the request has failed.
            await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.invitation_dialog_txt) != null);
        } finally {
            AppConstants.BASE_URL = server;
        }
        assertEquals("Failed the sending mail request",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.invitation_dialog_txt)).getText().toString());
        // Leaving the screen early must close the loading dialog captured at setup.
        seminar.pause().stop().destroy();
        assertFalse(loading.isShowing());
    }
}
