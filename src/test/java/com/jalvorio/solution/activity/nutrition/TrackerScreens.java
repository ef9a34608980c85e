package com.jalvorio.solution.activity.nutrition;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aldalor.database.DatabaseHandler;
import com.lanleno.main.AldaLorUtils;
import com.lanleno.main.R;
import com.lanleno.objModel.NT_FoodBean;
import com.lanleno.objModel.NT_SearchBean;
import com.lanleno.objModel.NT_WaterBean;
import com.lanleno.server.ClinicServer;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Opens the nutrition tracker and drives its screens as a user does: menu, buttons, lists, dialogs. */
@RunWith(RobolectricTestRunner.class)
public abstract class TrackerScreens {
    /**
     * Index 1 is the day key in yyyy-MM-dd form. It is fixed when the class loads, so a test that
     * runs across midnight keeps the earlier day.
     */
    static final String TODAY = AldaLorUtils.getCurrentDate(0)[1];
    static final String YESTERDAY = AldaLorUtils.getCurrentDate(-1)[1];
    NutritionTrackerHome home;
    DatabaseHandler db;

    @Before
    public void startServer() {
        // Every test needs the server up before any screen or the database is touched.
        ClinicServer.ensureStarted();
        db = new DatabaseHandler(RuntimeEnvironment.getApplication());
    }

    /** The tracker as the dashboard's nutrition icon opens it, on its summary. */
    void open() {
        // setup() takes the activity through create, start and resume. The idle that follows runs
        // what those steps posted.
        home = Robolectric.buildActivity(NutritionTrackerHome.class).setup().get();
        idle();
    }

    static void idle() {
        // Runs the tasks already queued on the main looper, such as results posted by background
        // work. Nothing queued there runs until this is called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a background task to bring the expected result. */
    static void until(String what, BooleanSupplier done) {
        // Polls every 30 ms for at most 15 s, idling after each sleep so results posted from
        // background threads reach the views before the next check.
        long end = System.currentTimeMillis() + 15000;
        idle();
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
            idle();
        }
    }

    <T extends View> T v(int id) {
        // Idling first lets pending posted updates land before the view is read.
        idle();
        return home.findViewById(id);
    }

    String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    void click(int id) {
        v(id).performClick();
        idle();
    }

    /**
     * Does not idle, so work that the text change posts waits for the next v() or click().
     */
    void type(int id, String text) {
        ((EditText) v(id)).setText(text);
    }

    /** Opens the left menu and picks an item (summaryLayout, foodLayout, goalLayout, waterLayout, shareLayout). */
    void menu(int item) {
        home.showMenu();
        click(item);
        // Picking an item must also close the menu.
        assertFalse(home.getSlidingMenu().isMenuShowing());
    }

    Fragment screen() {
        idle();
        // Whichever fragment sits in the fragmentController container, that is, the screen now
        // shown.
        return home.getSupportFragmentManager().findFragmentById(R.id.fragmentController);
    }

    /** Row i of the food search list, as shown. */
    String row(int i) {
        ListView list = v(R.id.nut_food_listView);
        // A null convertView makes the adapter build a fresh row, so this reads what the adapter
        // renders for position i, not a view on screen.
        View row = list.getAdapter().getView(i, null, list);
        return ((TextView) row.findViewById(R.id.nut_food_search_txt1)).getText().toString();
    }

    void tapRow(int i) {
        ListView list = v(R.id.nut_food_listView);
        // Passes i as both position and id.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        idle();
    }

    /** Whether a server reply the app logged holds the text. */
    static boolean replied(String text) {
        // Holds only if the app logs each reply under the tag "Response Str".
        return ShadowLog.getLogsForTag("Response Str").stream().anyMatch(l -> l.msg.contains(text));
    }

    static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** A food logged as the detail screen logs it, and remembered for Recent as it does. */
    void log(String itemId, String name, String calories, String protein, String day, String meal, String servings) {
        // Every nutrient but calories and protein is fixed. Day, meal and servings are set after
        // construction.
        NT_FoodBean food = new NT_FoodBean("", itemId, name, "b1", "Brand", calories, "3", "1", "0", "0", "0", "0", "10",
                "20", "2", protein, "1", "cup", "240", "", "", "", "", "", "", "1");
        food.setNf_date(day);
        food.setNf_type(meal);
        food.setNf_totalItem(servings);
        db.addFood2(food, null);
        // Also recorded as searched on that day, which is what Recent lists.
        db.addSearchedFood(new NT_SearchBean(itemId, name, day, "1"));
    }

    /** The first n glasses of a day drunk, as the water screen stores them. */
    void drink(String day, int glasses) {
        // Twelve slots, filled in order: drink(day, 3) gives 1,1,1 then nine 0s. Zero or less
        // fills none, and 12 or more fills all.
        String[] w = new String[12];
        for (int i = 0; i < 12; i++) {
            w[i] = i < glasses ? "1" : "0";
        }
        db.addWater(new NT_WaterBean("", w[0], w[1], w[2], w[3], w[4], w[5], w[6], w[7], w[8], w[9], w[10], w[11], day));
    }
}
