/*
 * Drives the nutrition screens through the shared TrackerScreens helpers. Each test opens the
 * tracker and reaches the food search for a meal. It checks the rows, dialogs and detail values
 * the screens show, then the rows written to the database and the server's reply. The all,
 * frequent and own-food lists come from foods the test stores first; typed and barcode searches
 * wait for the server's rows with until. The own-food tests walk the two-step create form and its
 * validation messages.
 */
package com.jalvorio.solution.activity.nutrition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvorio.solution.activity.modules.AddFoodDetailModule;
import com.jalvorio.solution.activity.modules.FoodDiaryModule;
import com.jalvorio.solution.activity.modules.MyCreateFoodModule;
import com.jalvorio.solution.activity.modules.MyCreateFoodModule2;
import com.lanleno.main.AldaLorUtils;
import com.lanleno.main.R;
import com.lanleno.main.ZBarScannerActivity;
import com.lanleno.objModel.NT_FoodBean;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Food search, the food's detail and the user's own foods, from the summary's "+". */
public class FoodSearchTest extends TrackerScreens {

    /** The food search for a meal, as the summary's "+" and Add entry open it. */
    private void searchFor(int meal) {
        // meal is the view id of the meal's label on the add screen, tapped after the summary's
        // plus button.
        open();
        click(R.id.nut_trak_plusBtn);
        click(meal);
    }

    private void enter(int field, String text) {
        // After typing, only an Enter key-down is dispatched to the field; the test relies on that
        // key to submit the search.
        type(field, text);
        v(field).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private Set<String> rows() {
        Set<String> rows = new HashSet<>();
        // Row texts are gathered into a set, so the checks ignore order and would also ignore
        // repeated rows.
        for (int i = 0; i < ((ListView) v(R.id.nut_food_listView)).getAdapter().getCount(); i++) {
            rows.add(row(i));
        }
        return rows;
    }

    private static View inDialog(int id) {
        // Looks the id up in the most recently shown dialog, so it must be called after the dialog
        // in question has opened.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void searchListsLocalFoodsAndTheServersFoodsByName() {
        // Oatmeal is logged on three days and egg once, so the frequent tab lists only oatmeal.
        // Each row reads brand, then name.
        for (String day : new String[] {TODAY, YESTERDAY, AldaLorUtils.getCurrentDate(-2)[1]}) {
            log("oat", "Oatmeal", "150", "5", day, "Breakfast", "1.0");
        }
        log("egg", "Egg", "70", "6", TODAY, "Breakfast", "1.0");
        // The own food, with brand "Home" and name "Stew", appears only under the my-foods tab, as
        // "Home Stew".
        db.addMyFood2(new NT_FoodBean("", "my_1", "Stew", "0", "Home", "300", "9", "0", "0", "0", "0", "0", "0", "30", "0",
                "20", "1", "bowl", "", "0", "0", "0", "0", "0", "0", ""), null);
        searchFor(R.id.nut_food_txtViewBreakfast);
        assertEquals("Breakfast", text(R.id.nut_add_food_search_txtViewTitle));
        assertEquals(Set.of("Brand Oatmeal", "Brand Egg"), rows());
        click(R.id.nut_food_search_frequent);
        assertEquals(Set.of("Brand Oatmeal"), rows());
        click(R.id.nut_food_search_myfood);
        assertEquals(Set.of("Home Stew"), rows());

        enter(R.id.nut_food_searchWindow, "yogurt");
        until("the server's foods", () -> rows().equals(Set.of("Meadow Farm Greek Yogurt, plain nonfat")));
        enter(R.id.nut_food_searchWindow2, "zzz");
        // A query with no match both empties the list and opens a message dialog; the condition
        // waits for both before the text is read.
        until("the not-found message", () -> rows().isEmpty() && ShadowDialog.getLatestDialog() != null
                && inDialog(R.id.dialog_txt) != null);
        assertEquals("We couldn't find that food in the database.", dialogText(R.id.dialog_txt));
    }

    @Test
    public void barcodeFindsTheFoodByItsUpc() {
        searchFor(R.id.nut_food_txtViewSnacks);
        // A camera is reported to the package manager before the barcode button is tapped; the
        // scanner launch is then taken from the recorded started-for-result intent.
        shadowOf(home.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        click(R.id.nut_food_searchBarCode);
        Intent scan = shadowOf(home).getNextStartedActivityForResult().intent;
        Activity scanner = Robolectric.buildActivity(ZBarScannerActivity.class, scan).setup().get();
        // The scanner's content view holds a form whose first child is the code field and whose
        // second is the submit button; the test types the code and submits instead of scanning.
        ViewGroup form = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("000000033003");
        form.getChildAt(1).performClick();
        // The scanner's result code and intent are handed back to the tracker as if the scanner
        // had returned, which starts the UPC lookup.
        shadowOf(home).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        until("the scanned food", () -> rows().equals(Set.of("Generic Chicken Breast, grilled")));
        tapRow(0);
        assertEquals("Chicken Breast, grilled", text(R.id.nut_foodDetail_txtH2));
        assertEquals("3 oz", text(R.id.nut_foodDetail_txtH42));
    }

    @Test
    public void foodDetailScalesServingsChangesSizeAndLogsTheFood() {
        openApple();
        assertTrue(screen() instanceof AddFoodDetailModule);
        // One medium apple shows 93.6 Cal, and every later value is this per-serving figure
        // scaled.
        assertEquals("93.6", text(R.id.nut_trak_H5Txt3));
        assertEquals("1 medium", text(R.id.nut_foodDetail_txtH42));

        click(R.id.nut_foodDetail_txtH32);
        ((EditText) inDialog(R.id.change_nutEditTxt)).setText("2");
        inDialog(R.id.change_nutSaveBtn).performClick();
        // Two servings double the calories, 93.6 × 2 = 187.2, and the grams field likewise doubles
        // to 50.4 g.
        assertEquals("187.2", text(R.id.nut_trak_H5Txt3));
        assertEquals("50.4 g", text(R.id.nut_foodDetail_txtH142));

        Dialog sizes = pickTheSecondServingSize();
        assertEquals("1 cup, sliced , 57.2 Cal", ((TextView) sizes.findViewById(R.id.change_nut_h1)).getText().toString());
        sizes.findViewById(R.id.change_nutSaveBtn).performClick();
        // Switching to the second size keeps the 2 servings: 57.2 Cal per cup, sliced, × 2 =
        // 114.4.
        assertEquals("114.4", text(R.id.nut_trak_H5Txt3));
        assertEquals("1 cup, sliced", text(R.id.nut_foodDetail_txtH42));

        click(R.id.nut_add_foodDetail_tickBtn);
        assertTrue(screen() instanceof FoodDiaryModule);
        // The diary shows the logged 114.4 as 114.
        until("the diary", () -> text(R.id.nut_food_diary_goalTxt22).equals("114"));
        NT_FoodBean logged = db.getMealObjList(TODAY, "Dinner").get(0);
        assertEquals("2.0", logged.getNf_totalItem());
        // The log keeps the chosen size's unit and the count as "2.0", and the food's item id
        // becomes the first recent entry.
        assertEquals("cup, sliced", logged.getNf_serving_size_unit());
        assertEquals("f1001", db.getRecent().get(0));
        until("the upload", () -> replied("Food saved"));
    }

    /** Opens the serving-size dialog, lists the food's sizes and picks the second; returns the dialog. */
    private Dialog pickTheSecondServingSize() {
        click(R.id.nut_foodDetail_txtH42);
        Dialog sizes = ShadowDialog.getLatestDialog();
        sizes.findViewById(R.id.change_nut_h1).performClick();
        ListView list = sizes.findViewById(R.id.change_nut2_listView);
        until("the serving sizes", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Clicks position 1, the second of the two sizes, once the list has loaded both.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        return sizes;
    }

    private void openApple() {
        searchFor(R.id.nut_food_txtViewDinner);
        enter(R.id.nut_food_searchWindow, "apple");
        until("the apple", () -> rows().equals(Set.of("Generic Apple")));
        tapRow(0);
    }

    @Test
    public void servingDialogsKeepTheFoodAndCountWhenTheCountIsEmpty() {
        openApple();
        click(R.id.nut_foodDetail_txtH32);
        ((EditText) inDialog(R.id.change_nutEditTxt)).setText("");
        inDialog(R.id.change_nutSaveBtn).performClick();
        // An empty count leaves the dialog open and the calories unchanged at 93.6.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("93.6", text(R.id.nut_trak_H5Txt3));

        Dialog sizes = pickTheSecondServingSize();
        ((EditText) sizes.findViewById(R.id.change_nutEditTxt)).setText("x");
        sizes.findViewById(R.id.change_nutSaveBtn).performClick();
        assertTrue(sizes.isShowing());
        // A non-number count in the size dialog likewise keeps it open. The static food object
        // keeps its original unit, so the new size is not applied.
        assertEquals("medium", AddFoodDetailModule.mFoodObj.getNf_serving_size_unit());
        assertEquals("1 medium", text(R.id.nut_foodDetail_txtH42));
    }

    @Test
    public void servingsScaleTheNutrientsWhereTheDecimalMarkIsAComma() {
        Locale locale = Locale.getDefault();
        // The German locale uses a comma as its decimal mark, yet the typed "1.5" must still scale
        // 93.6 × 1.5 = 140.4 and be shown with a point.
        Locale.setDefault(Locale.GERMANY);
        try {
            openApple();
            click(R.id.nut_foodDetail_txtH32);
            ((EditText) inDialog(R.id.change_nutEditTxt)).setText("1.5");
            inDialog(R.id.change_nutSaveBtn).performClick();
            assertEquals("140.4", text(R.id.nut_trak_H5Txt3));
        } finally {
            // The default locale is JVM-wide, so it is restored even when an assertion fails,
            // keeping later tests on the usual formatting.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void ownFoodIsSavedToMyFoodsAndLoggedToTheChosenDayAndMeal() {
        open();
        click(R.id.nut_trak_plusBtn);
        // Stepping back one day before picking Snacks makes the own food log to yesterday, which
        // the diary header and the YESTERDAY query confirm.
        click(R.id.nut_food_leftBtn1);
        click(R.id.nut_food_txtViewSnacks);
        click(R.id.nut_food_addFood);
        click(R.id.nut_next);
        // Next with an empty description stops on this message.
        assertEquals("Please enter description.", dialogText(R.id.dialog_txt));
        type(R.id.editText_brand_name, "Home");
        type(R.id.editText_description, "Lentil soup");
        type(R.id.editText_serving_size, "2 cups");
        type(R.id.editText_serving_per_container, "4");
        click(R.id.nut_next);
        assertTrue(screen() instanceof MyCreateFoodModule2);
        // Going back from the nutrition step keeps the typed description and serving size.
        click(R.id.base_layout_back_imageview);
        assertTrue(screen() instanceof MyCreateFoodModule);
        assertEquals("Lentil soup", text(R.id.editText_description));
        assertEquals("2 cups", text(R.id.editText_serving_size));
        click(R.id.nut_next);

        click(R.id.nut_save);
        assertEquals("Enter Calories.", dialogText(R.id.dialog_txt));
        type(R.id.editText_calories, "180");
        type(R.id.editText_protein, "12");
        click(R.id.nut_save);
        assertTrue(screen() instanceof FoodDiaryModule);
        until("the diary", () -> text(R.id.nut_food_diary_SnackCalInfo).equals("180 Cal"));
        assertEquals("Yesterday", text(R.id.nut_food_diary_headerTxt));
        assertEquals("Lentil soup", db.getMealObjList(YESTERDAY, "Snacks").get(0).getItem_name());
        NT_FoodBean mine = db.getMyFood2List().get(0);
        assertEquals("Home", mine.getBrand_name());
        assertEquals("2", mine.getNf_serving_size_qty());
        // The typed serving "2 cups" is split at the number into quantity "2" and unit " cups",
        // with the leading space kept.
        assertEquals(" cups", mine.getNf_serving_size_unit());
        until("the upload", () -> replied("Food saved"));
    }

    @Test
    public void ownFoodKeepsAServingSizeTypedWithoutAUnit() {
        searchFor(R.id.nut_food_txtViewSnacks);
        click(R.id.nut_food_addFood);
        type(R.id.editText_description, "Rice");
        type(R.id.editText_serving_size, "2");
        type(R.id.editText_serving_per_container, "1");
        click(R.id.nut_next);
        type(R.id.editText_calories, "200");
        click(R.id.nut_save);
        NT_FoodBean mine = db.getMyFood2List().get(0);
        assertEquals("2", mine.getNf_serving_size_qty());
        // A size typed without a unit keeps quantity "2" and stores an empty unit. Only calories
        // were typed, and the food still saves and uploads.
        assertEquals("", mine.getNf_serving_size_unit());
        until("the upload", () -> replied("Food saved"));
    }
}
