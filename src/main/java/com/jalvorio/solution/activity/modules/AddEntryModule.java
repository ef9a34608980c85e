/*
 * Fragment that shows a day header and entries for breakfast, lunch, dinner, snacks and water. The
 * left and right buttons move a day offset within -1 to 1. Each move refreshes the header from
 * AldaLorUtils.getCurrentDate and stores the second element of its result in the static
 * mCurrentDate. Tapping an entry saves the meal title and day offset in NT_Constants static
 * fields. It then asks the host, through SlideMenuDelegate, to show the food-search screen or the
 * water screen. The host activity must implement SlideMenuDelegate.
 */
package com.jalvorio.solution.activity.modules;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalvorio.solution.activity.delegates.SlideMenuDelegate;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;
import com.lanleno.main.AldaLorUtils;
import com.lanleno.main.R;

public class AddEntryModule extends Fragment implements View.OnClickListener {

    private TextView breakfastTxt,lunchTxt,dinnerTxt,snacksTxt,waterTxt,txtViewHeader;
    private Button btnViewLeftMenuSlide,btnViewLeftSwipe,btnViewRightswipe;
    /**
     * Public and static, so the value is shared across instances and overwritten whenever the view
     * is built or the day changes.
     */
    public static String mCurrentDate = "";
    /**
     * Starts from the offset saved in NT_Constants on the last entry tap, so a new instance
     * reopens on the day last chosen.
     */
    private int currentDateCounter = NT_Constants.S_F_F_currentDateCounter;
    private SlideMenuDelegate mSlideMenuDelegate;

    public AddEntryModule() {
        // Empty constructor required for fragment subclasses
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.nut_food_entry, container,
                false);
        initializeGUI(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Throws ClassCastException if the hosting activity does not implement SlideMenuDelegate.
        mSlideMenuDelegate = (SlideMenuDelegate) getActivity();
    }

    private void initializeGUI(View rootView){
        // Index 0 is used as header text and index 1 becomes mCurrentDate.
        String[] str = AldaLorUtils.getCurrentDate(currentDateCounter);
        mCurrentDate = str[1];

        breakfastTxt = (TextView)rootView.findViewById(R.id.nut_food_txtViewBreakfast);
        lunchTxt = (TextView)rootView.findViewById(R.id.nut_food_txtViewlunch);
        dinnerTxt = (TextView)rootView.findViewById(R.id.nut_food_txtViewDinner);
        snacksTxt = (TextView)rootView.findViewById(R.id.nut_food_txtViewSnacks);
        waterTxt = (TextView)rootView.findViewById(R.id.nut_food_txtViewWater);
        btnViewLeftMenuSlide = (Button)rootView.findViewById(R.id.nut_add_entry_menuBtn1);
        btnViewLeftSwipe = (Button)rootView.findViewById(R.id.nut_food_leftBtn1);
        btnViewRightswipe = (Button)rootView.findViewById(R.id.nut_food_rightBtn1);
        txtViewHeader = (TextView)rootView.findViewById(R.id.nut_food_headerTxt);

        btnViewLeftMenuSlide.setOnClickListener(this);
        breakfastTxt.setOnClickListener(this);
        lunchTxt.setOnClickListener(this);
        dinnerTxt.setOnClickListener(this);
        snacksTxt.setOnClickListener(this);
        waterTxt.setOnClickListener(this);
        btnViewLeftSwipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The offset is changed first and undone if it leaves -1 to 1. Example: at 0 a tap
                // gives -1, which is kept and shown; a further tap gives -2, which is rolled back
                // to -1 and leaves the header unchanged.
                --currentDateCounter;
                if(currentDateCounter > -2 && currentDateCounter < 2){
                    String[] str = AldaLorUtils.getCurrentDate(currentDateCounter);
                    updateHeader(str[0]);
                    mCurrentDate = str[1];
                }else{
                    ++currentDateCounter;
                }
            }
        });

        btnViewRightswipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the left button: from 1 a tap gives 2, which is rolled back, so 1 is
                // the upper limit.
                ++currentDateCounter;
                if(currentDateCounter > -2 && currentDateCounter < 2){
                    String[] str = AldaLorUtils.getCurrentDate(currentDateCounter);
                    updateHeader(str[0]);
                    mCurrentDate = str[1];
                }else{
                    --currentDateCounter;
                }
            }
        });
        // Shows the header for the starting offset computed at the top of this method.
        updateHeader(str[0]);
    }

    @Override
    public void onClick(View v) {
        // Saved before navigating so the next instance of this fragment starts on the same day.
        NT_Constants.S_F_F_currentDateCounter = currentDateCounter;
        if(v == breakfastTxt){
            NT_Constants.ADD_ENTRY_MODULE_TITLE = "Breakfast";
            mSlideMenuDelegate.moveToFragment("Food_Search_Module", false);
        }else if(v == lunchTxt){
            NT_Constants.ADD_ENTRY_MODULE_TITLE = "Lunch";
            mSlideMenuDelegate.moveToFragment("Food_Search_Module", false);
        }else if(v == dinnerTxt){
            NT_Constants.ADD_ENTRY_MODULE_TITLE = "Dinner";
            mSlideMenuDelegate.moveToFragment("Food_Search_Module", false);
        }else if(v == snacksTxt){
            NT_Constants.ADD_ENTRY_MODULE_TITLE = "Snacks";
            mSlideMenuDelegate.moveToFragment("Food_Search_Module", false);
        }else if(v == waterTxt){
            NT_Constants.ADD_ENTRY_MODULE_TITLE = "Water";
            mSlideMenuDelegate.moveToFragment("Water_Module", false);
        }else if(v == btnViewLeftMenuSlide){
          	// The menu button goes through the static NutritionTrackerHome instance rather than
          	// the delegate, so that instance must be set when this fragment is showing.
          	NutritionTrackerHome.nutritionTrackerHome.toggle();

        }
    }

    private void updateHeader(String header){
        txtViewHeader.setText(header);
    }

}
