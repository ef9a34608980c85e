/*
 * Sets up an activity whose sliding menu sits behind the main content. On first creation it places
 * a new LeftMenuModule in the menu container. After a restore it takes the fragment that the
 * fragment manager put back, instead of creating a second one. It then sets the menu's shadow,
 * offset, fade and full-screen swipe. Subclasses must call through onCreate so that
 * mLeftMenuModule and mFragmentManager are set.
 */
package com.jalvorio.solution.activity.slidemenu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;

import com.jalvorio.solution.activity.delegates.SlideMenuDelegate;
import com.jalvorio.solution.activity.modules.LeftMenuModule;
import com.lanleno.main.R;

public abstract class BaseActivity extends SlidingFragmentActivity implements SlideMenuDelegate{
	protected LeftMenuModule mLeftMenuModule;
	protected ImageView toggleButton;
	protected Fragment attachedModule;
	protected FragmentManager mFragmentManager;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before any content view is added, so this call comes
		// before super.onCreate and setBehindContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		super.onCreate(savedInstanceState);
		setBehindContentView(R.layout.nut_home1);
		mFragmentManager = getSupportFragmentManager();
		if (savedInstanceState == null) {
			mLeftMenuModule = new LeftMenuModule();
			FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
			t.replace(R.id.fragmentController_1, mLeftMenuModule);										
			t.commit();
		} else {
			// Reuse the menu fragment restored with the saved state
			mLeftMenuModule = (LeftMenuModule)this.getSupportFragmentManager()
				.findFragmentById(R.id.fragmentController_1);
		}
		SlidingMenu sm = getSlidingMenu();
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow);
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		sm.setFadeDegree(0.35f);
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN); 
	}

	/**
	 * Any view given this listener opens the menu when it is closed and closes it when it is open,
	 * through toggle().
	 */
	protected OnClickListener toggleButtonListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			toggle();
		}
	};	

}
