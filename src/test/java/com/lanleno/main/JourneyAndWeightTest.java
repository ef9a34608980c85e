/*
 * Drives the My Journey, Weigh Me, weight history and weight graph screens under Robolectric
 * against the server that CommonPostMethodBarriapp reaches. Most tests seed profile data and
 * weights with direct post calls, open each screen by clicking a dashboard button, and poll the
 * main looper until asynchronous results appear. They then check the screen text or read the
 * weights back from the server. The @Before method signs a user in and stores a start weight of
 * 250 and a target of 180 in preferences. The helpers share that user id, and offServer changes
 * the static base URL only for the length of one step.
 */
package com.lanleno.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.lanleno.util.AppConstants;
import com.lanleno.util.AppUtility;
import com.lanleno.util.CacheUtils;
import com.lanleno.util.PreferenceUtils;
import com.lanleno.webService.CommonPostMethodBarriapp;
import com.lanleno.webService.PostMethodInterface;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** My Journey, Weigh Me, the weight history and the weight graph, from the dashboard, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class JourneyAndWeightTest {
    /**
     * Application context used for preferences, system services and the cache.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Client used to seed data and read it back directly, apart from the screens under test.
     */
    private final PostMethodInterface post = new CommonPostMethodBarriapp();
    /**
     * Set before each test from the sign-in result, and passed to every seeding and read-back
     * call.
     */
    private String userId;

    /** A user registered through the server and stored as RegisterationActivity stores it (start 250, target 180). */
    @Before
    public void registerUser() {
        // In the sign-in result, index 2 is used as the user id and index 3 as the user name.
        String[] user = ContactScreensTest.signIn();
        userId = user[2];
        PreferenceUtils.setUserName(app, user[3]);
        PreferenceUtils.setUserStartWeight(app, "250");
        PreferenceUtils.setUserTargetWeight(app, "180");
    }

    /**
     * Polls up to 160 times with a 50 ms sleep, so about eight seconds. Each pass idles the main
     * looper so that callbacks posted by background work get to run.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 160 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition is still false once the polling ends.
        assertTrue(done.getAsBoolean());
    }

    /** Runs the step with the clinic server unreachable, then waits for the tasks it started. */
    private static void offServer(Runnable step) throws Exception {
        // BASE_URL is a static field, so every request built while the step runs uses the
        // unreachable address. The finally block puts it back even when the step or the wait
        // throws.
        String server = AppConstants.BASE_URL;
        AppConstants.BASE_URL = "https://localhost:1/clinic/";
        try {
            step.run();
            // AsyncTask.SERIAL_EXECUTOR runs tasks one at a time in order, so once this empty task
            // completes, every task queued before it has finished. The wait is capped at 10
            // seconds.
            FutureTask<Void> tasksDone = new FutureTask<>(() -> null);
            AsyncTask.SERIAL_EXECUTOR.execute(tasksDone);
            tasksDone.get(10, TimeUnit.SECONDS);
            // Delivers the tasks' main-thread results while the bad URL is still in place.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            AppConstants.BASE_URL = server;
        }
    }

    /** Clicks the button on the screen and starts the screen it opens, which must be of the given class. */
    private static <T extends Activity> T open(Activity from, int button, Class<T> screen) {
        // If the click starts nothing, next is null and the following line throws, which fails the
        // test.
        from.findViewById(button).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // setup() runs create, start and resume, so the screen's load begins before this returns.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void myJourneyShowsTheProfileAndWeightsOnlineAndFromTheCacheOffline() throws Exception {
        // Seeds the profile with start weight 250, target 180 and a sleeve gastrectomy surgery
        // type, which the screen later shows as SG.
        post.edit_profile("45", "1", userId, "Ann", "Lee", "", "5550100100", "250", "180", "2024-03-15",
                "Sleeve Gastrectomy", "25");
        // Today's weight is sent in dd-MMM-yyyy form and becomes the current weight shown by
        // default.
        post.weigh_me(userId, "45", day(0, "dd-MMM-yyyy"), "231");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        MyJourneyScreenFirst journey = open(dashboard, R.id.home_my_journey_btn, MyJourneyScreenFirst.class);
        // The result field shows the latest weight once the server reply arrives.
        await(() -> text(journey, R.id.txtxfor_result).equals("231 lbs"));
        assertEquals("Ann Lee", text(journey, R.id.txt_name));
        int[] icons = {R.id.target_weight_img, R.id.starting_weight_img, R.id.surgery_type_img, R.id.date_img, R.id.weight_loss_img1};
        // Weight loss is the start weight minus the latest one: 250 - 231 = 19. The surgery date
        // seeded as yyyy-MM-dd is shown as MM-dd-yyyy.
        String[] shown = {"180 lbs", "250 lbs", "SG", "03-15-2024", "19 lbs"};
        for (int i = 0; i < icons.length; i++) {
            journey.findViewById(icons[i]).performClick();
            assertEquals(shown[i], text(journey, R.id.txtxfor_result));
        }
        journey.findViewById(R.id.blue_btnintent_editPfofile).performClick();
        // Answers yes in the confirmation dialog that the edit button opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.invitation_dialog_yes_btn).performClick();
        assertEquals(MeAndMysergery.class.getName(), shadowOf(journey).getNextStartedActivity().getComponent().getClassName());
        MyJourneyScreenFirst[] failed = new MyJourneyScreenFirst[1]; // a refresh that fails keeps what the cache shows
        // A one-element array lets the lambda hand the activity out, because a lambda can only
        // capture effectively final locals.
        offServer(() -> failed[0] = Robolectric.buildActivity(MyJourneyScreenFirst.class).setup().get());
        assertEquals("Ann Lee", text(failed[0], R.id.txt_name));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen takes the offline path, so the values below can only
        // come from what the online runs cached.
        shadowOf(cm).setActiveNetworkInfo(null);
        MyJourneyScreenFirst offline = Robolectric.buildActivity(MyJourneyScreenFirst.class).setup().get();
        assertEquals("231 lbs", text(offline, R.id.txtxfor_result));
        offline.findViewById(R.id.date_img).performClick();
        assertEquals("03-15-2024", text(offline, R.id.txtxfor_result));
        offline.findViewById(R.id.blue_btnintent_editPfofile).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.invitation_dialog_yes_btn).performClick();
        // Offline, confirming the edit starts no activity.
        assertNull(shadowOf(offline).getNextStartedActivity());
    }

    /** The user's weights on the server: day (yyyy-MM-dd) to weight, oldest first. */
    private Map<String, String> serverWeights() throws Exception {
        // LinkedHashMap keeps the response order, so toString lists the days as the server
        // returned them. A repeated date keeps only the last weight.
        Map<String, String> days = new LinkedHashMap<>();
        // The weights field is an array of arrays; each inner element wraps a Weight object with
        // date and weight strings.
        JSONArray months = new JSONObject(post.graph_show("45", userId)).getJSONObject("response").getJSONArray("weights");
        for (int m = 0; m < months.length(); m++) {
            for (int d = 0; d < months.getJSONArray(m).length(); d++) {
                JSONObject weight = months.getJSONArray(m).getJSONObject(d).getJSONObject("Weight");
                days.put(weight.getString("date"), weight.getString("weight"));
            }
        }
        return days;
    }

    /**
     * Calendar.add handles month and year rollover. Locale.US keeps month names in English even
     * under the German-locale test.
     */
    private static String day(int daysAgo, String pattern) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -daysAgo);
        return new SimpleDateFormat(pattern, Locale.US).format(day.getTime());
    }

    private WeighMe weighMe() {
        return open(Robolectric.buildActivity(DashboardActivity.class).setup().get(), R.id.home_weigh_me_btn, WeighMe.class);
    }

    /** The earliest day built in the month strip (the strip opens a little before today). */
    private static TextView earliestDay(WeighMe weigh) throws Exception {
        // The pager has no children until its adapter has built pages, hence the wait.
        ViewPager strip = weigh.findViewById(R.id.calendar);
        await(() -> strip.getChildCount() > 0);
        TextView earliest = null;
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView cell = strip.getChildAt(i).findViewById(R.id.calendar_day_gridcell);
            // A cell's tag is day-monthname-year, so its first part is the day number. The lowest
            // day among the pages built so far is taken.
            if (earliest == null || Integer.parseInt(cell.getTag().toString().split("-")[0])
                    < Integer.parseInt(earliest.getTag().toString().split("-")[0])) {
                earliest = cell;
            }
        }
        return earliest;
    }

    /**
     * Returns an empty string when the latest dialog has no dialog_txt view, such as a progress
     * dialog.
     */
    private static String popUp() {
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_txt);
        return text == null ? "" : text.getText().toString();
    }

    @Test
    public void aWeightTypedForAPickedDayIsSavedOnTheServer() throws Exception {
        WeighMe weigh = weighMe();
        TextView cell = earliestDay(weigh);
        // Keeps the day, month name and year from the tag before the click, for rebuilding the
        // date below.
        String[] picked = ((String) cell.getTag()).split("-");
        cell.performClick();
        ((EditText) weigh.findViewById(R.id.weight_me_weight_input)).setText("243.5");
        weigh.findViewById(R.id.weigh_me_saveBtn).performClick();
        await(() -> popUp().equals("Your weight was successfully added."));
        // Parsed with Locale.US because the tag spells the month in full. It is reformatted as
        // yyyy-MM-dd to match the server's keys.
        Date date = new SimpleDateFormat("d-MMMM-yyyy", Locale.US).parse(picked[0] + "-" + picked[1] + "-" + picked[2]);
        // The whole map must equal this single entry, so the save must not leave any other weight
        // for the user.
        assertEquals("{" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date) + "=243.5}", serverWeights().toString());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void aDayPickedUnderAGermanLocaleIsSaved() throws Exception {
        // Repeats the same steps under a German device locale. The helpers pin Locale.US, so only
        // the app's own date handling changes.
        aWeightTypedForAPickedDayIsSavedOnTheServer();
    }

    @Test
    public void saveWithoutAWeightOrWithoutADaySendsNothing() throws Exception {
        WeighMe weigh = weighMe();
        // A day is picked but the weight field stays empty.
        earliestDay(weigh).performClick();
        weigh.findViewById(R.id.weigh_me_saveBtn).performClick();
        assertEquals("Weight is not empty", popUp());

        // Last month, its strip scrolled to today's day number: no day picked
        weigh.findViewById(R.id.prevMonth).performClick();
        ((ViewPager) weigh.findViewById(R.id.calendar)).setCurrentItem(AppUtility.getCurrentDate() - 1);
        // Pager items are zero-based, so today's day number minus one is its index. Idling lets
        // the page change settle before the save.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) weigh.findViewById(R.id.weight_me_weight_input)).setText("240");
        weigh.findViewById(R.id.weigh_me_saveBtn).performClick();
        await(() -> popUp().equals("Please select date"));
        // Neither refused save reached the server.
        assertTrue(serverWeights().isEmpty());
    }

    @Test
    public void theHistoryListsNewestFirstAndAnEditedWeightIsFetchedAgain() throws Exception {
        post.weigh_me(userId, "45", day(3, "dd-MMM-yyyy"), "240");
        // Two weights, three days ago and today, give a known order for the history.
        post.weigh_me(userId, "45", day(0, "dd-MMM-yyyy"), "236");
        ChartPage chart = open(weighMe(), R.id.weigh_me_chartBtn, ChartPage.class);
        ListView list = chart.findViewById(R.id.listView_chart);
        await(() -> list.getAdapter() != null);
        // Rows come newest first, and a weight sent as "236" is shown with one decimal.
        assertEquals(day(0, "yyyy-MM-dd") + " 236.0, " + day(3, "yyyy-MM-dd") + " 240.0", rows(list));

        // With newest first, position 1 is the entry from three days ago.
        shadowOf(list).performItemClick(1);
        // The chart starts the edit screen for a result, which is replayed into the chart below.
        Intent editing = shadowOf(chart).getNextStartedActivityForResult().intent;
        WeightEditActivity edit = Robolectric.buildActivity(WeightEditActivity.class, editing).setup().get();
        assertEquals(day(3, "yyyy-MM-dd"), ((TextView) edit.findViewById(R.id.textView_date)).getText().toString());
        ((EditText) edit.findViewById(R.id.weight_me_weight_input)).setText("238");
        offServer(() -> edit.findViewById(R.id.weigh_me_saveBtn).performClick());
        // The update against the unreachable server shows the failure message.
        assertEquals("Your weight was not Updated.", popUp());
        edit.findViewById(R.id.weigh_me_saveBtn).performClick();
        // Waits until the progress dialog has been replaced by the result alert.
        await(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("Your weight was successfully Updated.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the success alert sets RESULT_OK on the edit screen.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // The two activities were built separately, so the result is handed to the chart by hand;
        // on RESULT_OK the chart fetches the list again.
        shadowOf(chart).receiveResult(editing, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        await(() -> rows(list).endsWith("238.0"));
        // The server keeps the weight as sent, without the decimal shown in the list.
        assertEquals("238", serverWeights().get(day(3, "yyyy-MM-dd")));
        offServer(() -> Robolectric.buildActivity(ChartPage.class).setup()); // a refresh that fails keeps the cached list
        // The cache still holds the edited weight after the failed refresh.
        assertTrue(CacheUtils.getChartData(app).contains("238"));
    }

    /**
     * Builds each row through the adapter's getView with no recycled view, and joins date and
     * weight as "date weight" separated by commas.
     */
    private static String rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.textView_date)).getText() + " "
                    + ((TextView) row.findViewById(R.id.textView_weight)).getText());
        }
        return String.join(", ", rows);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp") // a phone wide enough to build part of the next page
    public void theGraphHasAPageAMonthWithTheWeightAndTargetLines() throws Exception {
        // Forty days back always falls in an earlier month than today, so the weights span two
        // month pages.
        post.weigh_me(userId, "45", day(40, "dd-MMM-yyyy"), "246");
        post.weigh_me(userId, "45", day(0, "dd-MMM-yyyy"), "236");
        GraphPage graph = open(weighMe(), R.id.weigh_me_graphBtn, GraphPage.class);
        Gallery pages = graph.findViewById(R.id.graph_page_gallery);
        await(() -> pages.getAdapter() != null);
        assertEquals(2, pages.getAdapter().getCount());
        String[] titles = {day(40, "MMMM-yyyy"), day(0, "MMMM-yyyy")};
        shadowOf(Looper.getMainLooper()).idle(); // the first page shown gives the title, not the next one built beside it
        assertEquals("Weight Graph " + titles[0], ((TextView) graph.findViewById(R.id.graph_txt_title)).getText().toString());
        System.setProperty("robolectric.useRealSpinnerSelection", "true"); // selected as on a device, once laid out
        for (int i = 0; i < 2; i++) {
            pages.setSelection(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals("Weight Graph " + titles[i], ((TextView) graph.findViewById(R.id.graph_txt_title)).getText().toString());
            // A fresh page view is built for index i, and its chart container's first child is
            // taken as the drawn chart.
            ViewGroup chart = pages.getAdapter().getView(i, null, pages).findViewById(R.id.chart_container);
            View lines = chart.getChildAt(0);
            lines.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            // Measuring and laying out at exactly 400 by 400 gives the chart a size that does not
            // depend on the gallery.
            lines.layout(0, 0, 400, 400);
            Bitmap drawn = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
            lines.draw(new Canvas(drawn));
            int[] pixels = new int[400 * 400];
            // Pixel colors are compared exactly, so only fully blue or green pixels count and
            // antialiased edges do not.
            drawn.getPixels(pixels, 0, 400, 0, 0, 400, 400);
            assertTrue(Arrays.stream(pixels).anyMatch(p -> p == Color.BLUE)); // the weights
            assertTrue(Arrays.stream(pixels).filter(p -> p == Color.GREEN).count() > 100); // the target line across the month
        }
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void theGraphIsDrawnForAStartingWeightOfZero() throws Exception {
        // Same profile but with a start weight of "0", to check the graph page is still built.
        post.edit_profile("45", "1", userId, "Ann", "Lee", "", "5550100100", "0", "180", "2024-03-15", "Sleeve Gastrectomy", "25");
        post.weigh_me(userId, "45", day(0, "dd-MMM-yyyy"), "236");
        Gallery pages = open(weighMe(), R.id.weigh_me_graphBtn, GraphPage.class).findViewById(R.id.graph_page_gallery);
        await(() -> pages.getAdapter() != null);
        View page = pages.getAdapter().getView(0, null, pages);
        // The chart container holds one chart view even with a zero start weight.
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.chart_container)).getChildCount());
    }
}
