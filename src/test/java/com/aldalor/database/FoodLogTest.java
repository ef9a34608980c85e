/*
 * Exercises DatabaseHandler against a Robolectric application context. Each test builds foods with
 * the food helper and writes them with addFood2, addMyFood2 or addSearchedFood. It then reads them
 * back by day and meal, by item id, as day totals, graph bars, trend rows and the frequent list. A
 * fresh handler is opened before each test and closed after it.
 */
package com.aldalor.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanleno.main.AldaLorUtils;
import com.lanleno.objModel.NT_FoodBean;
import com.lanleno.objModel.NT_SearchBean;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The food log and the user's own foods, through DatabaseHandler as the nutrition screens use it. */
@RunWith(RobolectricTestRunner.class)
public class FoodLogTest {
    private DatabaseHandler db;
    /**
     * Index 1 of getCurrentDate's array is the date form used both as nf_date and as the key of
     * the day queries, so the stored rows and the lookups match.
     */
    private final String today = AldaLorUtils.getCurrentDate(0)[1];
    private final String yesterday = AldaLorUtils.getCurrentDate(-1)[1];

    @Before
    public void setUp() {
        db = new DatabaseHandler(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        db.close();
    }

    /** A food as the search screen makes it, logged as the detail screen does: day, meal and servings set. */
    private static NT_FoodBean food(String itemId, String name, String calories, String protein,
                                    String date, String meal, String servings) {
        // Across the tests only item id, name, calories, protein, day, meal and servings change.
        // The other positional values are the same for every food, so the sums below depend only
        // on calories, protein and servings.
        NT_FoodBean food = new NT_FoodBean("", itemId, name, "b1", "Brand", calories, "3", "1", "0", "0", "0",
                "0", "10", "20", "2", protein, "1", "cup", "240", "", "", "", "", "", "", "1");
        food.setNf_date(date);
        food.setNf_type(meal);
        food.setNf_totalItem(servings);
        return food;
    }

    @Test
    public void loggedFoodsAreListedByDayAndMealAndDeletedByTheirRow() {
        db.addFood2(food("oat", "Oatmeal", "150", "5", today, "Breakfast", "1.0"), null);
        db.addFood2(food("egg", "Egg", "70", "6", today, "Breakfast", "2.0"), null);
        db.addFood2(food("soup", "Soup", "90", "4", today, "Lunch", "1.0"), null);
        db.addFood2(food("oat", "Oatmeal", "150", "5", yesterday, "Breakfast", "1.0"), null);

        ArrayList<NT_FoodBean> breakfast = db.getMealObjList(today, "Breakfast");
        // Only today's two breakfast rows come back, in insertion order: Oatmeal first, then Egg
        // with its 2.0 servings.
        assertEquals(2, breakfast.size());
        assertEquals("Oatmeal", breakfast.get(0).getItem_name());
        assertEquals("2.0", breakfast.get(1).getNf_totalItem());
        assertEquals("240", breakfast.get(1).getNf_serving_weight_grams());
        // The row id is assigned by the database on insert; deleteFoodInfo2 below relies on it.
        assertTrue(breakfast.get(1).getId().length() > 0);

        // Deleting by row removes only this Egg entry. Today's Oatmeal and yesterday's Oatmeal
        // share an item id but are separate rows, and both stay.
        db.deleteFoodInfo2(breakfast.get(1));
        ArrayList<NT_FoodBean> left = db.getMealObjList(today, "Breakfast");
        assertEquals(1, left.size());
        assertEquals("oat", left.get(0).getItem_id());
        assertEquals(1, db.getMealObjList(yesterday, "Breakfast").size());
        assertEquals(1, db.getMealObjList(today, "Lunch").size());
    }

    @Test
    public void dayTotalsCountServings() {
        db.addFood2(food("egg", "Egg", "70", "6", today, "Breakfast", "2.0"), null);
        db.addFood2(food("bar", "Bar", "120", "10", today, "Snacks", "1.5"), null);
        db.addFood2(food("soup", "Soup", "90", "4", yesterday, "Lunch", "1.0"), null);

        // Totals multiply per-serving values by servings. Calories are 70 × 2.0 + 120 × 1.5 = 140
        // + 180 = 320, protein is 6 × 2.0 + 10 × 1.5 = 27, and yesterday's soup is not counted.
        assertEquals(320, db.getSummaryMealObj(today, "nf_calories"));
        assertEquals(27, db.getSummaryMealObj(today, "nf_protein"));
        assertEquals(90, db.getSummaryMealObj(yesterday, "nf_calories"));
        // A day with no rows sums to 0 rather than failing.
        assertEquals(0, db.getSummaryMealObj(AldaLorUtils.getCurrentDate(-5)[1], "nf_calories"));
        // the graph's bar for today's day of this month shows the same total
        assertEquals(320, db.getGraphMealObj(0, LocalDate.now().getDayOfMonth() - 1, "nf_calories"));

        ArrayList<NT_FoodBean> trends = db.getTrendsMealObjList();
        // All three rows are returned with the oldest date first, so yesterday's soup comes before
        // today's two foods.
        assertEquals(3, trends.size());
        assertEquals(yesterday, trends.get(0).getNf_date());
        assertEquals(today, trends.get(2).getNf_date());
    }

    @Test
    public void foodsAreFoundByItemIdAndOwnFoodsKeptApart() {
        db.addFood2(food("egg", "Egg", "70", "6", today, "Breakfast", "1.0"), null);
        // Own foods go to a separate store through addMyFood2, here with day and meal "0" and
        // empty servings.
        db.addMyFood2(food("my_1", "Grandma's stew", "300", "20", "0", "0", ""), null);

        assertEquals("Egg", db.getMealObjID("egg").getItem_name());
        // getMealObjID looks only at logged foods, so the own food's item id finds nothing there
        // and needs getMyMealObjID.
        assertNull(db.getMealObjID("my_1"));
        ArrayList<NT_FoodBean> mine = db.getMyFood2List();
        assertEquals(1, mine.size());
        assertEquals("Grandma's stew", mine.get(0).getItem_name());
        assertEquals("my_1", db.getMyMealObjID("my_1").getItem_id());
    }

    @Test
    public void aFoodSearchedTenTimesStaysFrequent() {
        for (int i = 0; i < 10; i++) {
            // The same item searched ten times on one day yields a single entry in getFrequent,
            // not ten.
            db.addSearchedFood(new NT_SearchBean("oat", "Oatmeal", today, "1"));
        }
        assertEquals(List.of("oat"), db.getFrequent());
    }
}
