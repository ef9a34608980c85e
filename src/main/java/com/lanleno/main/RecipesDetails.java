/*
 * Shows one recipe: it takes the name, HTML recipe text and picture file name from the starting
 * intent, fills the inflated recipes_details layout inside the base container, and loads the
 * picture from a remote thumbnail folder. The image frame is sized by the density bucket that
 * getDensity returns, in dips turned into pixels by convertDipToPixels; only ldpi gets a smaller
 * frame, and every other bucket uses 272 by 170 dips.
 */
package com.lanleno.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class RecipesDetails extends BaseActivity
{

	LinearLayout	recipesDetailsllContent;
	LinearLayout	recipesDetailslldesign;

	TextView		receips_details_page_name;
	WebView			receips_details_page_descri;

	ImageView		receips_details_page_imageView;
	String			name1			= "";
	String			recipe1			= "";
	String			picture1		= "";

	String			screenDensity	= "";

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{

		super.onCreate(savedInstanceState);

		recipesDetailsllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		recipesDetailslldesign = new LinearLayout(this);

		recipesDetailslldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.recipes_details, null);

		recipesDetailsllContent.addView(recipesDetailslldesign);

		receips_details_page_name = (TextView) recipesDetailsllContent.findViewById(R.id.receips_details_page_name);
		receips_details_page_descri = (WebView) recipesDetailsllContent.findViewById(R.id.receips_details_page_descri);
		receips_details_page_imageView = (ImageView) recipesDetailsllContent.findViewById(R.id.receips_details_page_imageView);
		// The extras must carry "name", "recipe" and "picture", the same keys RecipesPage puts;
		// the recipe string is rendered as HTML by the WebView below.
		Bundle b = getIntent().getExtras();
		name1 = b.getString("name");
		recipe1 = b.getString("recipe");
		picture1 = b.getString("picture");

		receips_details_page_name.setText(name1);
		receips_details_page_descri.loadData(recipe1, "text/html", "utf8");

		screenDensity = getDensity(RecipesDetails.this);

		// getDensity returns only these four strings, so one branch always runs. Example: at a
		// display density of 0.75 the ldpi frame of 140 by 90 dips becomes 105 by 68 pixels, since
		// 90 × 0.75 = 67.5 rounds up.
		if (screenDensity.equals("ldpi"))
		{
			LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(convertDipToPixels(140), convertDipToPixels(90));
			linearParams.gravity = Gravity.CENTER_HORIZONTAL;
			receips_details_page_imageView.setLayoutParams(linearParams);
		}
		else if (screenDensity.equals("mdpi"))
		{
			LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(convertDipToPixels(272), convertDipToPixels(170));
			linearParams.gravity = Gravity.CENTER_HORIZONTAL;
			receips_details_page_imageView.setLayoutParams(linearParams);
		}
		else if (screenDensity.equals("hdpi"))
		{
			LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(convertDipToPixels(272), convertDipToPixels(170));
			linearParams.gravity = Gravity.CENTER_HORIZONTAL;
			receips_details_page_imageView.setLayoutParams(linearParams);
		}
		else if (screenDensity.equals("xhdpi"))
		{
			LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(convertDipToPixels(272), convertDipToPixels(170));
			linearParams.gravity = Gravity.CENTER_HORIZONTAL;
			receips_details_page_imageView.setLayoutParams(linearParams);
		}

		try
		{
			receips_details_page_imageView.setTag("http://www.mealimages.example/apps/uploads/recipe/thumb/" + picture1);
			// Any exception while starting the load is caught here, so the name and recipe text
			// still show without the picture.
			ImageLoader.getInstance().displayImage("http://www.mealimages.example/apps/uploads/recipe/thumb/" + picture1, receips_details_page_imageView);
		}
		catch (Exception e)
		{
			new ImageView(null);
		}
	}

	/**
	 * Sorts the screen by densityDpi: up to 120 is "ldpi", up to 160 is "mdpi", anything higher is
	 * "hdpi"; a width of exactly 720 pixels then forces "xhdpi" whatever the dpi. Example: 160 dpi
	 * at 720 wide gives "xhdpi", while 480 dpi at 1080 wide gives "hdpi". A context that is not an
	 * Activity gets "hdpi".
	 */
	public static String getDensity( Context mContext )
	{
		DisplayMetrics dm = new DisplayMetrics();
		String density = "";

		if (!(mContext instanceof Activity))
		{
			density = "hdpi";
		}
		else
		{
			Activity a = (Activity) mContext;
			a.getWindowManager().getDefaultDisplay().getMetrics(dm);
			DisplayMetrics displaymetrics = mContext.getResources().getDisplayMetrics();
			if (dm.densityDpi <= 120)
			{
				density = "ldpi";
			}
			else if (dm.densityDpi <= 160)
			{
				density = "mdpi";
			}
			else
			{
				density = "hdpi";
			}
			if (dm.widthPixels == 720) density = "xhdpi";
		}

		return density;
	}

	/**
	 * Adds 0.5 before the int cast so the result rounds to the nearest pixel: 272 dips at density
	 * 1.5 is 408.0, giving 408.
	 */
	public int convertDipToPixels( float dips )
	{
		return (int) (dips * getApplicationContext().getResources().getDisplayMetrics().density + 0.5f);
	}

}
