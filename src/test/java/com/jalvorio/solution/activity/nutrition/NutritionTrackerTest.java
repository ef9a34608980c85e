/*
 * Checks the tracker screens against rows the test writes first with log and drink. It covers the
 * summary's consumed and goal figures, the day diary and its edit mode, water ticking, goal
 * saving, the trend averages, the monthly graph bars, the CSV share, the settings backup and the
 * top-bar buttons. The test moves between screens with menu, click and the back button, and
 * screen() tells which module is showing. Database rows and server replies are checked once the
 * screen updates, with until where the work finishes later.
 */
package com.jalvorio.solution.activity.nutrition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.api.graph.GraphViewDataInterface;
import com.jalvorio.solution.activity.modules.AddEntryModule;
import com.jalvorio.solution.activity.modules.FoodEditModule;
import com.jalvorio.solution.activity.modules.GraphModule;
import com.jalvorio.solution.activity.modules.SummaryModule;
import com.jalvorio.solution.activity.modules.TrendsModule;
import com.jalvorio.solution.activity.modules.WaterModule;
import com.lanleno.main.AldaLorUtils;
import com.lanleno.main.DashboardActivity;
import com.lanleno.main.R;
import com.lanleno.main.SettingActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The tracker's day screens, goals, trends, graphs, share and top bar. */
public class NutritionTrackerTest extends TrackerScreens {

    /**
     * Joins the five consumed figures in screen order (calories, protein, carbs, fat, water), for
     * example "140/12/40/6/24".
     */
    private String consumed() {
        return text(R.id.nut_trak_h4Consumed) + "/" + text(R.id.nut_trak_h5Consumed) + "/" + text(R.id.nut_trak_h6Consumed)
                + "/" + text(R.id.nut_trak_h7Consumed) + "/" + text(R.id.nut_trak_h8Consumed);
    }

    private String diaryFood() {
        return text(R.id.nut_food_diary_goalTxt22);
    }

    @Test
    public void summaryShowsTheDaysGoalsAgainstWhatWasEatenAndDrunk() {
        log("egg", "Egg", "70", "6", TODAY, "Breakfast", "2.0"); // per serving: 20 g carbs, 3 g fat
        // Three glasses at 8 oz each give the 24 in the last figure; the egg's two servings give
        // 70 × 2 = 140 Cal and 6 × 2 = 12 g protein.
        drink(TODAY, 3);
        open();
        assertTrue(screen() instanceof SummaryModule);
        assertEquals("Today", text(R.id.nut_trak_headerTxt));
        assertEquals("140/12/40/6/24", consumed());
        // With no saved goals, the defaults are 1000, 100, 50, 30 and 64, in the same order.
        assertEquals("1000/100/50/30/64", text(R.id.nut_trak_h4total) + "/" + text(R.id.nut_trak_h5total) + "/"
                + text(R.id.nut_trak_h6total) + "/" + text(R.id.nut_trak_h7total) + "/" + text(R.id.nut_trak_h8total));

        click(R.id.nut_trak_leftBtn1);
        assertEquals("Yesterday", text(R.id.nut_trak_headerTxt));
        // Yesterday has no entries, so every consumed figure is 0.
        assertEquals("0/0/0/0/0", consumed());
        // Tapping a nutrient row opens its monthly graph.
        click(R.id.nut_trak_menu_rlH5);
        assertTrue(screen() instanceof GraphModule);
    }

    @Test
    public void diaryListsTheDaysMealsAndWaterAndItsEditModeDeletes() {
        log("oat", "Oatmeal", "150", "5", TODAY, "Breakfast", "1.0");
        log("soup", "Soup", "90", "4", TODAY, "Dinner", "2.0");
        log("egg", "Egg", "70", "6", YESTERDAY, "Lunch", "1.0");
        drink(TODAY, 2);
        open();
        menu(R.id.foodLayout);
        // The diary total is 150 + 90 × 2 = 330 and the remaining figure 1000 − 330 = 670;
        // yesterday's egg is not counted.
        until("the diary", () -> diaryFood().equals("330"));
        assertEquals("1000", text(R.id.nut_food_diary_goalTxt12));
        assertEquals("670", text(R.id.nut_food_diary_goalTxt32));
        View oatRow = ((LinearLayout) v(R.id.nut_food_diary_ll1)).getChildAt(0);
        assertEquals("Oatmeal", ((TextView) oatRow.findViewById(R.id.nut_food_diary_txt1)).getText().toString());
        assertEquals("180 Cal", text(R.id.nut_food_diary_DinnerCalInfo));
        assertEquals(View.GONE, v(R.id.nut_food_diary_rl2).getVisibility());
        // Two glasses show as 16 Oz.
        assertEquals("16 Oz", ((TextView) v(R.id.nut_food_diary_ll5).findViewById(R.id.nut_food_diary_txt1)).getText().toString());

        click(R.id.nut_food_diary_leftBtn1);
        until("yesterday's diary", () -> diaryFood().equals("70"));
        assertEquals("Yesterday", text(R.id.nut_food_diary_headerTxt));
        click(R.id.nut_food_diary_rightBtn1);
        until("today's diary", () -> diaryFood().equals("330"));

        click(R.id.nut_food_diary_editBtn);
        assertTrue(screen() instanceof FoodEditModule);
        until("the edit list", () -> ((LinearLayout) v(R.id.nut_food_diary_ll1)).getChildCount() > 0);
        ((LinearLayout) v(R.id.nut_food_diary_ll1)).getChildAt(0).findViewById(R.id.nut_food_diary_ll).performClick();
        // Clicking the first edit row deletes today's oatmeal, which drops the diary to the
        // dinner's 180.
        until("the food deleted", () -> db.getMealObjList(TODAY, "Breakfast").isEmpty() && diaryFood().equals("180"));
        v(R.id.nut_food_diary_ll5).findViewById(R.id.nut_food_diary_deleteBtn).performClick();
        // Deleting the water removes the day's water row and hides its section, while the dinner
        // row stays.
        until("the water deleted", () -> db.getWaterObj(TODAY) == null && v(R.id.nut_food_diary_rl5).getVisibility() == View.GONE);
        assertEquals(1, db.getMealObjList(TODAY, "Dinner").size());
    }

    @Test
    public void anEntryAddedFromYesterdaysDiaryGoesToYesterday() {
        log("oat", "Oatmeal", "150", "5", TODAY, "Breakfast", "1.0");
        open();
        menu(R.id.foodLayout);
        // The diary's day carries forward: after stepping back, the add-entry, food search and
        // water screens all show Yesterday.
        click(R.id.nut_food_diary_leftBtn1);
        click(R.id.nut_food_diary_plusBtn);
        assertTrue(screen() instanceof AddEntryModule);
        assertEquals("Yesterday", text(R.id.nut_food_headerTxt));
        click(R.id.nut_food_txtViewlunch);
        assertEquals("Lunch", text(R.id.nut_add_food_search_txtViewTitle));
        // The first row of the lunch search is the oatmeal logged today, now logged again to
        // yesterday's lunch at 150 Cal.
        tapRow(0);
        click(R.id.nut_add_foodDetail_tickBtn);
        until("the food logged", () -> db.getMealObjList(YESTERDAY, "Lunch").size() == 1 && diaryFood().equals("150"));
        assertEquals("Yesterday", text(R.id.nut_food_diary_headerTxt));
        until("the upload", () -> replied("Food saved"));

        click(R.id.nut_food_diary_plusBtn);
        click(R.id.nut_food_txtViewWater);
        assertTrue(screen() instanceof WaterModule);
        assertEquals("Yesterday", text(R.id.nut_trak_water_headerTxt));
    }

    @Test
    public void glassesTickedAreStoredUploadedAndShownAsOunces() {
        open();
        menu(R.id.waterLayout);
        assertEquals("Today", text(R.id.nut_trak_water_headerTxt));
        // Three glasses ticked give 3 × 8 = 24 oz.
        click(R.id.nut_trak_water_img1);
        click(R.id.nut_trak_water_img2);
        click(R.id.nut_trak_water_img3);
        click(R.id.nut_trak_waterTick);
        assertEquals("Total 24 OZ", text(R.id.nut_total_oz));
        assertEquals("Water has been logged successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals("1", db.getWaterObj(TODAY).getKEY_w2());
        assertEquals("0", db.getWaterObj(TODAY).getKEY_w3());
        until("the upload", () -> replied("Water saved"));

        menu(R.id.mySummaryLayout);
        // The summary's water figure and the diary's water row both read the same stored glasses.
        assertEquals("24", text(R.id.nut_trak_h8Consumed));
        menu(R.id.foodLayout);
        until("the diary's water", () -> v(R.id.nut_food_diary_rl5).getVisibility() == View.VISIBLE);
        assertEquals("24 Oz", ((TextView) v(R.id.nut_food_diary_ll5).findViewById(R.id.nut_food_diary_txt1)).getText().toString());
    }

    @Test
    public void goalsSavedAreUsedBySummaryAndDiary() {
        log("oat", "Oatmeal", "150", "5", TODAY, "Breakfast", "1.0");
        open();
        menu(R.id.goalLayout);
        assertEquals("1000", text(R.id.caloriesId));
        type(R.id.caloriesId, "1800");
        click(R.id.caloriesSaveBtn);
        type(R.id.waterId, "80");
        click(R.id.waterSaveBtn);
        type(R.id.proteinId, "0");
        click(R.id.proteinSaveBtn);
        // A goal of 0 is rejected with this toast, so protein keeps its default of 100.
        assertEquals("Empty values not allowed", ShadowToast.getTextOfLatestToast());

        menu(R.id.mySummaryLayout);
        assertEquals("1800", text(R.id.nut_trak_h4total));
        assertEquals("100", text(R.id.nut_trak_h5total));
        assertEquals("80", text(R.id.nut_trak_h8total));
        menu(R.id.foodLayout);
        until("the diary", () -> diaryFood().equals("150"));
        assertEquals("1800", text(R.id.nut_food_diary_goalTxt12));
        // The diary uses the saved goal of 1800: 1800 − 150 = 1650 remaining.
        assertEquals("1650", text(R.id.nut_food_diary_goalTxt32));
    }

    @Test
    public void trendsAverageEachLoggedDayWithItsServings() {
        log("egg", "Egg", "70", "6", TODAY, "Breakfast", "2.0");
        log("oat", "Oatmeal", "150", "5", TODAY, "Lunch", "1.0");
        // Forty days back always falls in an earlier month, so this entry counts toward the
        // lifetime average but never toward the month's.
        log("soup", "Soup", "90", "4", AldaLorUtils.getCurrentDate(-40)[1], "Dinner", "1.0");
        open();
        click(R.id.nut_summary_trendsBtn);
        assertTrue(screen() instanceof TrendsModule);
        // lifetime: (290 + 90) / 2 days; this month: today's 290
        assertEquals("190/40/6/10", text(R.id.nut_trends_H4Txt3) + "/" + text(R.id.nut_trends_H5Txt3) + "/"
                + text(R.id.nut_trends_H6Txt3) + "/" + text(R.id.nut_trends_H7Txt3));
        assertEquals("290/60/9/17", text(R.id.nut_trends_H4Txt5) + "/" + text(R.id.nut_trends_H5Txt5) + "/"
                + text(R.id.nut_trends_H6Txt5) + "/" + text(R.id.nut_trends_H7Txt5));
    }

    @Test
    public void trendsMonthAverageLeavesOutTheSameMonthOfAnEarlierYear() {
        log("oat", "Oatmeal", "150", "5", TODAY, "Lunch", "1.0");
        // The same calendar month one year ago must not count, so the month average is today's 150
        // alone.
        log("soup", "Soup", "90", "4", LocalDate.now().minusYears(1).toString(), "Dinner", "1.0");
        open();
        click(R.id.nut_summary_trendsBtn);
        assertEquals("150", text(R.id.nut_trends_H4Txt5));
    }

    private double[] bars() throws Exception {
        // graphData is private to GraphModule, so it is read by reflection, and each entry's y
        // value is one day's bar.
        Field field = GraphModule.class.getDeclaredField("graphData");
        field.setAccessible(true);
        Object[] data = (Object[]) field.get(screen());
        double[] bars = new double[data.length];
        for (int i = 0; i < data.length; i++) {
            bars[i] = ((GraphViewDataInterface) data[i]).getY();
        }
        return bars;
    }

    @Test
    public void graphsShowTheMonthsBarsPerNutrientAndWater() throws Exception {
        // Bars are indexed from zero by day of month, so today's bar sits at day − 1.
        int today = LocalDate.now().getDayOfMonth() - 1;
        log("egg", "Egg", "70", "6", TODAY, "Breakfast", "2.0");
        drink(TODAY, 5);
        open();
        click(R.id.nut_trak_menu_rlH4);
        assertEquals(AldaLorUtils.getCurrentMonth(0), text(R.id.nut_graph_headerTxt));
        assertEquals(140, bars()[today], 0);
        click(R.id.base_layout_back_imageview);
        click(R.id.nut_trak_menu_rlH8);
        double[] water = bars();
        // Five glasses give 40 oz, and a sum of 40 shows that no other day has a bar.
        assertEquals(40, water[today], 0);
        assertEquals(40, java.util.Arrays.stream(water).sum(), 0);
        click(R.id.nut_graph_leftBtn1);
        assertEquals(AldaLorUtils.getCurrentMonth(-1), text(R.id.nut_graph_headerTxt));
        // The previous month has no entries, so all its bars are 0.
        assertEquals(0, java.util.Arrays.stream(bars()).sum(), 0);
    }

    @Test
    public void waterGraphStepsIntoTheMonthsOfTheYearBeforeAndAfter() throws Exception {
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        // The entries sit on the first of next month and the first of two months back, so each
        // shows as bar 0 of its month. In December, January and February the stepping must cross a
        // year boundary.
        drink(first.plusMonths(1).toString(), 2);
        drink(first.minusMonths(2).toString(), 3);
        open();
        click(R.id.nut_trak_menu_rlH8);
        click(R.id.nut_graph_rightBtn1);
        // 2 glasses × 8 = 16 on the first day of next month.
        assertEquals(16, bars()[0], 0);
        click(R.id.nut_graph_leftBtn1);
        click(R.id.nut_graph_leftBtn1);
        // Three steps back from next month land two months before the current one, where 3 glasses
        // give 24.
        click(R.id.nut_graph_leftBtn1);
        assertEquals(AldaLorUtils.getCurrentMonth(-2), text(R.id.nut_graph_headerTxt));
        assertEquals(24, bars()[0], 0);
    }

    @Test
    public void shareUploadsTheSummaryCsv() throws Exception {
        log("egg", "Egg", "70", "6", TODAY, "Breakfast", "2.0");
        open();
        menu(R.id.shareLayout);
        // Confirming the share dialog writes UserInfo.csv into the cache dir and uploads it; the
        // toast marks the upload's success.
        ShadowDialog.getLatestDialog().findViewById(R.id.change_nutSaveBtn).performClick();
        until("the share", () -> "File Shared successfully.".equals(ShadowToast.getTextOfLatestToast()));
        String csv = new String(Files.readAllBytes(new File(home.getCacheDir(), "UserInfo.csv").toPath()));
        // With one logged day, the average daily calories equal that day's 140, and the goal is
        // the default 1000.
        assertTrue(csv, csv.contains("\"\",\"Avg_Daily_Calories\",\"140\""));
        assertTrue(csv, csv.contains("\"\",\"Calories_Goal\",\"1000\""));
    }

    @Test
    public void settingsIconOpensSettingsAndBacksUpTheDatabase() throws Exception {
        open();
        click(R.id.base_layout_my_setting_imageview);
        assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        File backup = new File(home.getFilesDir(), "BACK_UP_DB.db");
        // The backup in the app's files dir has the same size as the database file, and nothing is
        // written to external storage.
        assertEquals(Files.size(home.getDatabasePath("NUTRITION_TRACKER_DB").toPath()), Files.size(backup.toPath()));
        assertFalse(new File(Environment.getExternalStorageDirectory(), "BACK_UP_DB.db").exists());
    }

    @Test
    public void topBarGoesBackHomeAndCallsTheClinic() {
        open();
        menu(R.id.foodLayout);
        click(R.id.base_layout_back_imageview);
        assertTrue(screen() instanceof SummaryModule);

        // The call permission is granted before the tap. Confirming the dialog starts ACTION_CALL
        // with a tel URI that drops the dashes shown in the dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(R.id.call_btn);
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("Call 555-010-0199 ?", dialogText(R.id.invitation_dialog_txt));
        call.findViewById(R.id.invitation_dialog_yes_btn).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:5550100199", dial.getDataString());

        click(R.id.base_layout_my_Home_imageview);
        Intent dashboard = shadowOf(home).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), dashboard.getComponent().getClassName());
        // Home starts the dashboard with CLEAR_TOP and finishes the tracker activity.
        assertTrue((dashboard.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(home.isFinishing());
    }
}
