/*
 * Hosts the nutrition tracker's screens as fragments inside one container and keeps its own stack
 * of them for back navigation. moveToFragment is the only way a screen is shown. It detaches every
 * module held in a field, adds a newly built module for the requested name, commits, and pushes
 * that module onto backStack_FragList. onBackPressed steps back through that stack by rebuilding
 * the previous screen through moveToFragment. The header buttons open settings, the dashboard,
 * back navigation or a call dialog, and a static field gives other classes the running instance.
 */
package com.jalvorio.solution.activity.nutrition;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldalor.database.DatabaseHandler;
import com.jalvorio.solution.activity.modules.AddEntryModule;
import com.jalvorio.solution.activity.modules.AddFoodDetailModule;
import com.jalvorio.solution.activity.modules.FoodDiaryModule;
import com.jalvorio.solution.activity.modules.FoodEditModule;
import com.jalvorio.solution.activity.modules.FoodSearchModule;
import com.jalvorio.solution.activity.modules.GraphModule;
import com.jalvorio.solution.activity.modules.MyCreateFoodModule;
import com.jalvorio.solution.activity.modules.MyCreateFoodModule2;
import com.jalvorio.solution.activity.modules.NT_Constants;
import com.jalvorio.solution.activity.modules.NutritionGoalModule;
import com.jalvorio.solution.activity.modules.ShareModule;
import com.jalvorio.solution.activity.modules.SummaryModule;
import com.jalvorio.solution.activity.modules.TrendsModule;
import com.jalvorio.solution.activity.modules.WaterModule;
import com.jalvorio.solution.activity.slidemenu.BaseActivity;
import com.lanleno.main.DashboardActivity;
import com.lanleno.main.R;
import com.lanleno.main.SettingActivity;

import java.io.IOException;
import java.util.List;
import java.util.Stack;

public class NutritionTrackerHome extends BaseActivity{

	private ImageView imgViewBack, imgViewHome, imgViewSetting,
			imgViewCall;
	/**
	 * Each value is both the name passed to moveToFragment and the tag the fragment is added
	 * under; names are compared case-insensitively, so "summary_module" also selects the summary
	 * screen.
	 */
	public static final String SUMMARY_MODULE = "Summary_Module",
			FOOD_DIARY_MODULE = "Food_Diary_Module",
			GOAL_MODULE = "Goal_Module",
			WATER_MODULE = "Water_Module",
			SHARE_MODULE = "Share_Module",
			ADD_ENTRY_MODULE = "Add_Entry_Module",
			FOOD_SEARCH_MODULE = "Food_Search_Module",
			ADD_FOOD_DETAIL_MODULE = "Add_Food_Detail_Module",
			FOOD_EDIT_MODULE = "FOOD_EDIT_MODULE",
			TRENDS_MODULE = "TRENDS_MODULE",
			GRAPH_MODULE = "Graph_MODULE",
			MY_CREATE_FOOD_MODULE = "MY_CREATE_FOOD_MODULE", MY_CREATE_FOOD_MODULE_2 = "MY_CREATE_FOOD_MODULE_2";

	/**
	 * Each module field holds the most recent instance built for its screen, stays null until that
	 * screen is first shown, and is what resetFragment detaches before the next screen is added.
	 */
	private TrendsModule mTrendsModule;
	private SummaryModule mSummaryModule;
	private WaterModule mWaterModule;
	private NutritionGoalModule mNutritionGoalModule;
	private FoodDiaryModule mFoodDiaryModule;
	/**
	 * Set in onCreate only after initializeGUI returns, so code run during the first
	 * moveToFragment still sees the previous value, or null on first launch.
	 */
	public static NutritionTrackerHome nutritionTrackerHome;
	private ShareModule mShareModule;
	private AddEntryModule mAddEntryModule;
	private FoodSearchModule mFoodSearchModule;
	private AddFoodDetailModule mAddFoodDetailModule;
	private GraphModule mGraphModule;
	private FoodEditModule mFoodEditModule;
	private MyCreateFoodModule mMyCreateFoodModule;
	private MyCreateFoodModule2 mMyCreateFoodModule2;
	
	/**
	 * This app-level history is separate from the FragmentManager back stack, since transactions
	 * here are never added with addToBackStack; its top is always the screen currently shown.
	 */
	private Stack<Fragment> backStack_FragList;

	private FragmentManager mFragmentManager;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.nut_home);

		initializeGUI();

		nutritionTrackerHome = this;
	}

	private void initializeGUI() {
		// Reset each time the screen is built, so the shared counter in NT_Constants starts from 0
		// whenever this activity is created.
		NT_Constants.S_F_F_currentDateCounter = 0;

		imgViewSetting = (ImageView) findViewById(R.id.base_layout_my_setting_imageview);
		imgViewHome = (ImageView) findViewById(R.id.base_layout_my_Home_imageview);
		imgViewBack = (ImageView) findViewById(R.id.base_layout_back_imageview);
		imgViewCall = (ImageView) findViewById(R.id.call_btn);
		mFragmentManager = getSupportFragmentManager();

		backStack_FragList = new Stack<Fragment>();

		imgViewSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Settings is started only when getCurrentTopActivity finds no matching top
				// activity; the database call below runs on every click either way.
				if(!getCurrentTopActivity(NutritionTrackerHome.this)){
					Intent mIntent = new Intent(NutritionTrackerHome.this, SettingActivity.class);
					startActivity(mIntent);
				}

				// Back up the database file in the app's private storage.
				DatabaseHandler mDataHandler = new DatabaseHandler(NutritionTrackerHome.this);
				// An IOException from writeToSD is only printed, so the click finishes normally
				// whether or not the write succeeds.
				try{
					mDataHandler.writeToSD();
				} catch (IOException e){
					e.printStackTrace();
				}
			}
		});

		imgViewHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(NutritionTrackerHome.this, DashboardActivity.class);
				// CLEAR_TOP together with NEW_TASK brings the dashboard forward, and finish() then
				// removes this activity so Back does not return to it.
				mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(mIntent);
				finish();
			}
		});

		imgViewBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				onBackPressed();
			}
		});

		imgViewCall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DialogForCallOkBtn dialogForCallOkBtn = new DialogForCallOkBtn(NutritionTrackerHome.this, getString(R.string.appointment_dialog_text1));
				// Not cancelable, so Back or an outside touch does not close it; only its two
				// buttons dismiss it.
				dialogForCallOkBtn.setCancelable(false);
				// Transparent window background.
				dialogForCallOkBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialogForCallOkBtn.show();
			}
		});

		// The summary screen is the first entry pushed, so it sits at the bottom of
		// backStack_FragList.
		moveToFragment(SUMMARY_MODULE, false);
	}

	@Override
	public void moveToFragment(String FragementName, boolean doToggle) {
		FragmentTransaction fragTransaction = mFragmentManager.beginTransaction();
		// Detaching every known module inside the same transaction means only the newly added
		// fragment shows in R.id.fragmentController once the commit runs.
		resetFragment(fragTransaction);
		// A new instance is built on every call, even for a screen shown before. If the name
		// matches no constant, the transaction is never committed, nothing is pushed and the
		// current screen stays.
		if (FragementName.equalsIgnoreCase(SUMMARY_MODULE)) {
			mSummaryModule = new SummaryModule();
			fragTransaction.add(R.id.fragmentController, mSummaryModule, SUMMARY_MODULE);
			fragTransaction.commit();
			addToStack(mSummaryModule);

		} else if (FragementName.equalsIgnoreCase(FOOD_DIARY_MODULE)) {
			mFoodDiaryModule = new FoodDiaryModule();
			fragTransaction.add(R.id.fragmentController, mFoodDiaryModule, FOOD_DIARY_MODULE);
			fragTransaction.commit();
			addToStack(mFoodDiaryModule);
		} else if (FragementName.equalsIgnoreCase(GOAL_MODULE)) {
			mNutritionGoalModule = new NutritionGoalModule();
			fragTransaction.add(R.id.fragmentController, mNutritionGoalModule, GOAL_MODULE);
			fragTransaction.commit();
			addToStack(mNutritionGoalModule);
		} else if (FragementName.equalsIgnoreCase(WATER_MODULE)) {
			mWaterModule = new WaterModule();
			fragTransaction.add(R.id.fragmentController, mWaterModule, WATER_MODULE);
			fragTransaction.commit();
			addToStack(mWaterModule);
		}else if (FragementName.equalsIgnoreCase(SHARE_MODULE)) {
			mShareModule = new ShareModule();
			fragTransaction.add(R.id.fragmentController, mShareModule, SHARE_MODULE);
			fragTransaction.commit();
			addToStack(mShareModule);
		}
		else if (FragementName.equalsIgnoreCase(ADD_ENTRY_MODULE))
		{
			mAddEntryModule = new AddEntryModule();
			fragTransaction.add(R.id.fragmentController, mAddEntryModule, ADD_ENTRY_MODULE);
			fragTransaction.commit();
			addToStack(mAddEntryModule);
		}
		else if (FragementName.equalsIgnoreCase(FOOD_SEARCH_MODULE))
		{
			mFoodSearchModule = new FoodSearchModule();
			fragTransaction.add(R.id.fragmentController, mFoodSearchModule, FOOD_SEARCH_MODULE);
			fragTransaction.commit();
			addToStack(mFoodSearchModule);
		}
		else if (FragementName.equalsIgnoreCase(ADD_FOOD_DETAIL_MODULE))
		{
			mAddFoodDetailModule = new AddFoodDetailModule();
			fragTransaction.add(R.id.fragmentController, mAddFoodDetailModule, ADD_FOOD_DETAIL_MODULE);
			fragTransaction.commit();
			addToStack(mAddFoodDetailModule);
		}
		else if (FragementName.equalsIgnoreCase(FOOD_EDIT_MODULE))
		{
			mFoodEditModule = new FoodEditModule();
			fragTransaction.add(R.id.fragmentController, mFoodEditModule, FOOD_EDIT_MODULE);
			fragTransaction.commit();
			addToStack(mFoodEditModule);
		}
		else if (FragementName.equalsIgnoreCase(TRENDS_MODULE)) {
			mTrendsModule = new TrendsModule();
			fragTransaction.add(R.id.fragmentController, mTrendsModule, TRENDS_MODULE);
			fragTransaction.commit();
			addToStack(mTrendsModule);
		}
		else if(FragementName.equalsIgnoreCase(GRAPH_MODULE))
		{
			mGraphModule = new GraphModule();
			fragTransaction.add(R.id.fragmentController, mGraphModule, GRAPH_MODULE);
			fragTransaction.commit();
			addToStack(mGraphModule);
		}
		else if (FragementName.equalsIgnoreCase(MY_CREATE_FOOD_MODULE)) {
			mMyCreateFoodModule = new MyCreateFoodModule();
			fragTransaction.add(R.id.fragmentController, mMyCreateFoodModule, MY_CREATE_FOOD_MODULE);
			fragTransaction.commit();
			addToStack(mMyCreateFoodModule);
		}
		else if (FragementName.equalsIgnoreCase(MY_CREATE_FOOD_MODULE_2)) {
			mMyCreateFoodModule2 = new MyCreateFoodModule2();
			fragTransaction.add(R.id.fragmentController, mMyCreateFoodModule2, MY_CREATE_FOOD_MODULE_2);
			fragTransaction.commit();
			addToStack(mMyCreateFoodModule2);
		}
		// toggle() comes from BaseActivity and runs after the commit has been scheduled, only when
		// the caller asks for it.
		if(doToggle)
		toggle();
	}

	// Drops the current screen and reopens the previous one from the stack.
	@Override
	public void onBackPressed() {
		// With an empty stack the superclass handles Back directly.
		if (backStack_FragList.size() > 0) {
			// Discards the screen now shown.
			backStack_FragList.pop();
			if (backStack_FragList.size() > 0) {
				// The previous entry is popped as well because moveToFragment pushes a fresh
				// instance for it. For example, a stack of Summary, Diary, Search becomes Summary,
				// Diary', where Diary' is the newly built diary screen.
				Fragment currentFragment = backStack_FragList.pop();
				if (currentFragment instanceof SummaryModule)
					moveToFragment(SUMMARY_MODULE, false);
				else if (currentFragment instanceof FoodDiaryModule)
					moveToFragment(FOOD_DIARY_MODULE, false);
				else if (currentFragment instanceof NutritionGoalModule)
					moveToFragment(GOAL_MODULE, false);
				else if (currentFragment instanceof WaterModule)
					moveToFragment(WATER_MODULE, false);
				else if(currentFragment instanceof ShareModule)
					moveToFragment(SHARE_MODULE, false);
				else if(currentFragment instanceof AddEntryModule)
					moveToFragment(ADD_ENTRY_MODULE, false);
				else if(currentFragment instanceof FoodSearchModule)
					moveToFragment(FOOD_SEARCH_MODULE, false);
				else if(currentFragment instanceof AddFoodDetailModule)
					moveToFragment(ADD_FOOD_DETAIL_MODULE, false);
				else if(currentFragment instanceof FoodEditModule)
					moveToFragment(FOOD_EDIT_MODULE, false);
				else if(currentFragment instanceof TrendsModule)
					moveToFragment(TRENDS_MODULE, false);
				else if(currentFragment instanceof GraphModule)
					moveToFragment(GRAPH_MODULE, false);
				else if(currentFragment instanceof MyCreateFoodModule)
					moveToFragment(MY_CREATE_FOOD_MODULE, false);
				else if(currentFragment instanceof MyCreateFoodModule2)
					moveToFragment(MY_CREATE_FOOD_MODULE_2, false);
				
				}
			else{
				// Reached when the screen just popped was the only entry, such as pressing Back on
				// the first summary screen; the stack is now empty before the superclass handles
				// it.
				super.onBackPressed();
			}
		
		}
		else{
			super.onBackPressed();
		}
	}

	/**
	 * Only non-null fields are detached, so screens never opened are skipped. detach removes the
	 * view but leaves the fragment in the FragmentManager.
	 */
	private void resetFragment(FragmentTransaction fragTransaction) {
		if (mFoodDiaryModule != null)
			fragTransaction.detach(mFoodDiaryModule);

		if (mNutritionGoalModule != null)
			fragTransaction.detach(mNutritionGoalModule);

		if (mShareModule != null)
			fragTransaction.detach(mShareModule);

		if (mSummaryModule != null)
			fragTransaction.detach(mSummaryModule);

		if (mWaterModule != null)
			fragTransaction.detach(mWaterModule);
		
		if (mShareModule != null)
			fragTransaction.detach(mShareModule);
		if (mAddEntryModule != null)
			fragTransaction.detach(mAddEntryModule);
		
		if (mFoodSearchModule != null)
			fragTransaction.detach(mFoodSearchModule);
		
		if (mAddFoodDetailModule != null)
			fragTransaction.detach(mAddFoodDetailModule);
		
		if (mFoodEditModule != null)
			fragTransaction.detach(mFoodEditModule);
		
		if (mTrendsModule != null)
			fragTransaction.detach(mTrendsModule);
		
		if (mGraphModule != null)
			fragTransaction.detach(mGraphModule);

		if (mMyCreateFoodModule != null)
			fragTransaction.detach(mMyCreateFoodModule);

		if (mMyCreateFoodModule2 != null)
			fragTransaction.detach(mMyCreateFoodModule2);
	}

	/**
	 * Called by moveToFragment right after commit, so the stack order matches the order screens
	 * were opened.
	 */
	private void addToStack(Fragment currentFragment) {
		backStack_FragList.push(currentFragment);

	}

	public String getCurrentFragment() {
		// lastElement reads the top without removing it and throws NoSuchElementException on an
		// empty stack, so at least one screen must have been shown.
		Fragment firstFrag = backStack_FragList.lastElement();
		if (firstFrag instanceof FoodEditModule)
			return FOOD_EDIT_MODULE;

		// Every screen other than the edit screen gives an empty string.
		return "";
	}

	// Checks whether the settings screen is already on top of a running task.
	public boolean getCurrentTopActivity(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(ACTIVITY_SERVICE);

		boolean isSettingOnTop = false;
		// Integer.MAX_VALUE asks for as many running tasks as the system will return. The loop
		// checks all of them rather than only the first.
		List<ActivityManager.RunningTaskInfo> tasks = am
				.getRunningTasks(Integer.MAX_VALUE);

		for (int i = 0; i < tasks.size(); i++) {
				// Compares the task's top ComponentName, in its toString form, case-insensitively
				// with a fixed component string. Any one match sets the result to true.
				if (tasks
						.get(i)
						.topActivity
						.toString()
						.equalsIgnoreCase(
								"ComponentInfo{com.jalvorio.solution.activity/com.jalvorio.solution.activity.SettingActivity}")) {
					isSettingOnTop = true;
				}

			}
		return isSettingOnTop;
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only successful results are handled. The value under "scanResult" goes to the search
		// module only when one has been created. Results with any other code are ignored.
		if(resultCode == RESULT_OK)
		{
			if(mFoodSearchModule != null)
			{
				String result = data.getStringExtra("scanResult");
				mFoodSearchModule.invokeUPCScan(result);
				}
			}
		
	}

	/**
	 * Inner class, so its listeners can use the enclosing activity for the permission check and
	 * startActivity.
	 */
	public class DialogForCallOkBtn extends Dialog implements android.view.View.OnClickListener {

		Context mcontext1;
		Button okButton, cancel;
		TextView dialog_txt;

		public DialogForCallOkBtn(final Context context, String msg) {
			super(context);
			this.mcontext1 = context;
			// Must run before setContentView, because window features cannot be requested once
			// content is set.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.dialog_invitation);

			okButton = (Button) findViewById(R.id.invitation_dialog_yes_btn);
			cancel = (Button) findViewById(R.id.invitation_dialog_no_btn);
			dialog_txt = (TextView) findViewById(R.id.invitation_dialog_txt);
			// The label is fixed here, so the msg argument does not change what the dialog shows.
			dialog_txt.setText("Call 555-010-0199 ?");

			okButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					String phone = "5550100199";
					// Dismissed before the call intent is built, so the dialog closes even when no
					// call is placed.
					dismiss();
					Intent callIntent = new Intent(Intent.ACTION_CALL);
					callIntent.setData(Uri.parse("tel:" + phone));
					// The call starts only when CALL_PHONE is already granted. Otherwise nothing
					// happens, and no permission request is made here.
					if (ActivityCompat.checkSelfPermission(NutritionTrackerHome.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
						startActivity(callIntent);
					}
				}
			});

			cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}

		/**
		 * Left empty: each button gets its own anonymous listener in the constructor, so this
		 * method is never set on a view here.
		 */
		@Override
		public void onClick(View v) {
		}
	}
	
}
