/*
 * Drives the app's content screens end to end under Robolectric. Each test opens the dashboard,
 * waits for its server-filled menu, clicks a labelled row and follows the chain of started Intents
 * into list, detail and web screens, asserting the text and HTML they show. The helpers poll with
 * real sleeps while idling the main looper, because the screens load in the background. nextScreen
 * rebuilds whatever Activity the app last started from its own Intent. Some tests swap a page
 * reply on ClinicServer or point AppConstants.BASE_URL at a dead address, then restore it in a
 * finally block, since both are static and shared with later tests.
 */
package com.lanleno.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanleno.server.ClinicServer;
import com.lanleno.util.AppConstants;
import com.lanleno.util.CacheUtils;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWebView;

/** The dashboard's information rows (recipes, surgery, FAQs, about us, before and after, newsletter) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ContentPagesTest {
    /**
     * The Robolectric application, used to read started activities, build Intents and reach the
     * connectivity service.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void registeredUser() {
        // Runs before each test, so every test starts from the signed-in state that
        // ContactScreensTest.signIn sets up.
        ContactScreensTest.signIn();
    }

    /** Polls (idling the main looper) until done holds, for at most 8 s. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        boolean ok;
        // The condition is checked before each sleep, so a condition that already holds returns at
        // once. 160 rounds of 50 ms give the 8 s limit, and the last result is kept in ok so that
        // a timeout fails the assert.
        for (int i = 0; !(ok = done.getAsBoolean()) && i < 160; i++) {
            Thread.sleep(50);
            // Idling runs main-thread work queued by background loads; without it a condition that
            // depends on that work could never turn true.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ok);
    }

    /** Opens the dashboard, clicks the row with this label and returns the screen it starts. */
    private Activity fromDashboard(String label) throws Exception {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ListView menu = dashboard.findViewById(R.id.dashboard_LY_Bottom_listView);
        // The adapter is set only when the menu load finishes, so the row loop below would
        // otherwise find nothing to click.
        await(() -> menu.getAdapter() != null);
        // Every row is built fresh with getView and matched by its label text; the loop does not
        // stop at a match, so a duplicated label would be clicked twice.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View row = menu.getAdapter().getView(i, null, menu);
            if (((TextView) row.findViewById(R.id.dashboard_listitem_LY_top_textView)).getText().toString().equals(label)) {
                row.findViewById(R.id.dashboard_listitem_LY_top).performClick();
            }
        }
        // Under Robolectric the click only records an Intent, so the started screen still has to
        // be built here.
        return nextScreen();
    }

    /** Waits for the next screen the app starts and opens it with its Intent. */
    private Activity nextScreen() throws Exception {
        // A one-element array lets the lambda keep the Intent it polls for, because a lambda can
        // capture only effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the Intent it returns, so each call consumes one started
        // screen.
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        // The class named in the Intent's component is loaded by reflection and built with that
        // same Intent, so the new screen receives the extras the app put in it; asSubclass throws
        // if the class is not an Activity.
        return Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0])
                .setup().get();
    }

    /** Waits for the list to fill, clicks the row at position and opens the screen it starts. */
    private Activity pick(AdapterView<?> list, int rows, int position) throws Exception {
        // Waiting for the exact row count, not just an adapter, ensures the full reply has
        // arrived; for example, the recipes test waits for 3 rows.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        // position is passed as both the row position and the row id, with no row view.
        list.performItemClick(null, position, position);
        return nextScreen();
    }

    /**
     * Rebuilds the row at position through the adapter and reads the TextView with textId, so it
     * checks what the adapter produces for that row.
     */
    private static String rowText(ListView list, int position, int textId) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(textId)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The HTML a web view shows: loadDataWithBaseURL's text as given; loadData's is read as a data URL, which a '#' ends. */
    private static String html(Activity screen, int id) {
        ShadowWebView web = shadowOf((WebView) screen.findViewById(id));
        // Text from loadDataWithBaseURL is preferred. For example, a style of color:#336699 sent
        // through loadData would come back cut before its '#', which the hash test below relies on
        // to tell the two apart.
        return web.getLastLoadDataWithBaseURL() != null ? web.getLastLoadDataWithBaseURL().data : web.getLastLoadData().data.split("#")[0];
    }

    @Test
    public void recipesListTheServersRecipesAndOneOpensWithItsText() throws Exception {
        Activity list = fromDashboard("Recipes");
        ListView recipes = list.findViewById(R.id.recipes_listview);
        // Row 0 of 3 is picked, so its label and the detail title must agree; the description is
        // matched by substring because it arrives as HTML.
        Activity details = pick(recipes, 3, 0);
        assertEquals("Greek Yogurt Parfait", rowText(recipes, 0, R.id.row_text_recipes));
        assertEquals("Greek Yogurt Parfait", text(details, R.id.receips_details_page_name));
        assertTrue(html(details, R.id.receips_details_page_descri).contains("plain Greek yogurt with berries"));
    }

    @Test
    public void weightLossSurgeryListsTheProceduresAndOneOpensWithItsText() throws Exception {
        Activity list = fromDashboard("Weight Loss Surgery");
        ListView procedures = list.findViewById(R.id.weight_loss_surgery_listview);
        // Row 1 is clicked while row 0's label is read, so the detail title must differ from that
        // label, which proves the click follows the position.
        Activity details = pick(procedures, 4, 1);
        assertEquals("Gastric Bypass", rowText(procedures, 0, R.id.row_weight_loss_txttitle));
        assertEquals("Sleeve Gastrectomy", text(details, R.id.weight_loss_surgery_title_txt));
        assertTrue(html(details, R.id.weight_loss_surgery_content_txt).contains("narrow sleeve"));
    }

    @Test
    public void faqsListTheQuestionsAndOneOpensWithItsAnswer() throws Exception {
        Activity list = fromDashboard("FAQs");
        ListView questions = list.findViewById(R.id.faq_listview1);
        Activity details = pick(questions, 4, 2);
        assertEquals("Am I a candidate for weight-loss surgery?", rowText(questions, 0, R.id.row_text_recipes));
        assertEquals("When can I go back to work?", text(details, R.id.faq_question_datails_page));
        assertTrue(html(details, R.id.faq_answer_datails_page).contains("after two weeks"));
    }

    @Test
    public void aboutUsShowsTheClinicPageAndShowsItAgainFromTheCacheOffline() throws Exception {
        Activity about = fromDashboard("About Us");
        // About Us fills its own views after loading instead of showing a list, so the test waits
        // for the title text to arrive.
        await(() -> text(about, R.id.about_us_titletxt).equals("About Lakeside Weight Care"));
        assertTrue(html(about, R.id.about_us_destxt).contains("small surgical weight-loss practice"));
        assertEquals(View.GONE, about.findViewById(R.id.aboutus_page_imageView).getVisibility());

        // With no active network the app sees no connection, so the second visit can only show
        // what the first visit stored.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity offline = fromDashboard("About Us"); // the menu and the page both from the cache
        assertEquals("About Lakeside Weight Care", text(offline, R.id.about_us_titletxt));
        assertTrue(html(offline, R.id.about_us_destxt).contains("small surgical weight-loss practice"));
    }

    @Test
    public void beforeAndAfterListsThePatientsAndOpensTheirPicturesFullSize() throws Exception {
        Activity list = fromDashboard("Before and After");
        ListView patients = list.findViewById(R.id.before_after_patient_list);
        // Patient 1 of 2 is opened; that patient's section shows title HTML and a gallery.
        Activity section = pick(patients, 2, 1);
        assertEquals("Maria G.", rowText(patients, 0, R.id.row_text_recipes));
        assertTrue(html(section, R.id.before_after_titletxt).contains("Lost 85 lbs"));
        AdapterView<?> gallery = section.findViewById(R.id.before_after_galleryview);
        // The gallery's second picture opens full size, and the image view's tag holds the
        // picture's address, which is checked by its file-name ending.
        Activity full = pick(gallery, 2, 1);
        assertTrue(((String) full.findViewById(R.id.before_after_full_image).getTag()).endsWith("/pat2_after.png"));
        assertEquals(View.VISIBLE, full.findViewById(R.id.base_layout_full_image_close).getVisibility());
    }

    @Test
    public void newsletterOpensTheNewsletterPageInTheWebScreen() throws Exception {
        Activity page = fromDashboard("Newsletter");
        assertTrue(page instanceof BariWebViewActivity);
        assertTrue(shadowOf((WebView) page.findViewById(R.id.onlineseminar_webview)).getLastLoadedUrl().contains("SlimmerU-Newsletter"));
    }

    @Test
    public void pagesTheClinicGivesAsAWebAddressOpenInTheWebScreens() throws Exception {
        // Each of the three menus is switched to a web address in turn and must load exactly the
        // address given for it.
        assertEquals(webAddress("10"), webPage("10", "Weight Loss Surgery", R.id.weightloss_surgery_webView));
        assertEquals(webAddress("12"), webPage("12", "FAQs", R.id.faq_webview));
        assertEquals(webAddress("13"), webPage("13", "About Us", R.id.about_us_webview));
    }

    /**
     * Appends the menu id to a fixed page prefix, so menu "12" ends in page12 and each screen's
     * loaded address can be told apart.
     */
    private static String webAddress(String menuId) {
        return "https://www.lakeside-weightcare.example/page" + menuId;
    }

    /** Makes the menu's page a web address on the server, follows its row and returns the address its web screen loads. */
    private String webPage(String menuId, String label, int webViewId) throws Exception {
        // the surgery screen reads its list before the is_url flag, so the reply keeps an empty one
        JSONObject old = ClinicServer.putPage(menuId,
                new JSONObject().put("is_url", "1").put("url", webAddress(menuId)).put("surgery", new JSONArray()));
        // putPage returns the previous reply, and the finally block puts it back even when an
        // assertion throws, so later tests see the normal page.
        try {
            Activity screen = fromDashboard(label);
            // Some rows show the web view on the screen they start, while others start a second
            // web screen; when the view is absent, that next screen is followed.
            if (screen.findViewById(webViewId) == null) {
                screen = nextScreen();
            }
            return shadowOf((WebView) screen.findViewById(webViewId)).getLastLoadedUrl();
        } finally {
            ClinicServer.putPage(menuId, old);
        }
    }

    /**
     * Builds a screen directly from an Intent whose extras come as key, value pairs; a trailing
     * key without a value is skipped, so ("a","1","b") puts only a=1.
     */
    private <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(app, screen);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void aFailedRefreshKeepsTheCachedRowsAndAFailedFirstLoadSaysSo() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // each screen's load ends before it is set up
        // The base URL is static, so it is saved here and restored in finally for the tests that
        // follow.
        String server = AppConstants.BASE_URL;
        open(RecipesPage.class); // fills the caches
        open(BeforeAfterPatientList.class);
        AppConstants.BASE_URL = "https://localhost:1/clinic/"; // nothing answers there
        try {
            ListView recipes = open(RecipesPage.class).findViewById(R.id.recipes_listview);
            ListView patients = open(BeforeAfterPatientList.class).findViewById(R.id.before_after_patient_list);
            // Idling delivers any queued main-thread results of the failed requests before the
            // rows are counted.
            shadowOf(Looper.getMainLooper()).idle();
            // The counts match the first, successful load: 3 recipes and 2 patients on screen and
            // in CacheUtils. A failed refresh must therefore neither empty the list nor overwrite
            // the cache.
            assertEquals(3, recipes.getAdapter().getCount());
            assertEquals(2, patients.getAdapter().getCount());
            assertEquals(3, CacheUtils.getRecipeData(app).size());
            assertEquals(2, CacheUtils.getBeforeData(app).size());

            // The surgery screen was not opened earlier in this test before the address broke, so
            // it has nothing cached and must show the load-failure dialog.
            open(WeightLossSurgeryFalseRes.class);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("The page could not be loaded. Please try again later.", ContactScreensTest.dialogText(R.id.dialog_txt));
        } finally {
            AppConstants.BASE_URL = server;
        }
    }

    @Test
    public void aSurgeryPageGivenAsAWebAddressOpensOnceWhenItWasCached() throws Exception {
        JSONObject old = ClinicServer.putPage("10",
                new JSONObject().put("is_url", "1").put("url", webAddress("10")).put("surgery", new JSONArray()));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        try {
            open(WeightLossSurgeryFalseRes.class); // caches the reply
            // Clearing drops the Intent started by the first open, so only what the second open
            // starts is counted.
            shadowOf(app).clearNextStartedActivities();
            open(WeightLossSurgeryFalseRes.class);
            shadowOf(Looper.getMainLooper()).idle();
            // Exactly one start is expected, the web surgery screen, followed by nothing; a cached
            // reply and a fresh reply must not each start it.
            assertEquals(WeightLossSurgeory.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            ClinicServer.putPage("10", old);
        }
    }

    @Test
    public void htmlWithAHashShowsWholeAndARestoredBeforeAndAfterScreenShowsItsPatient() throws Exception {
        // The answer's colour holds a '#', which would cut a loadData page short; both detail
        // screens must show it whole.
        String answer = "<p style=\"color:#336699\">Most plans cover it.</p>";
        assertEquals(answer, html(open(FaqDetails.class, "question", "Is it covered?", "answer", answer), R.id.faq_answer_datails_page));
        assertEquals(answer, html(open(WeightLossSurgeryFalseResDteails.class, "title1", "Cover", "content1", answer, "image", ""),
                R.id.weight_loss_surgery_content_txt));

        // Reaching patient 1 through the dashboard loads the patient list first. The static reply
        // is then cleared, so the section opened from only its position extra must still find that
        // patient.
        pick(fromDashboard("Before and After").findViewById(R.id.before_after_patient_list), 2, 1);
        BeforeAfterPatientList.GetResponceArray = null; // as after the process was restarted
        Activity section = open(BeforeAfterSection.class, "position", "1");
        assertTrue(html(section, R.id.before_after_titletxt).contains("Lost 85 lbs"));
    }

    @Test
    public void webScreensLeftBeforeTheirTimerCloseTheirLoadingDialog() {
        for (Class<? extends Activity> screen : Arrays.asList(AboutUs.class, WeightLossSurgeory.class)) {
            // Each web screen gets a url extra, shows a loading dialog during setup and is torn
            // down at once; its dialog must already be closed after destroy.
            ActivityController<? extends Activity> page = Robolectric.buildActivity(screen,
                    new Intent(app, screen).putExtra("url", webAddress("13"))).setup();
            Dialog loading = ShadowDialog.getLatestDialog();
            page.pause().stop().destroy();
            // The screen's name is the assert message, so a failure shows which screen left its
            // dialog open.
            assertFalse(screen.getSimpleName(), loading.isShowing());
        }
    }
}
