/*
 * Lists recipes and opens the tapped one in RecipesDetails. Rows cached by CacheUtils are shown at
 * once; when the network is up, YourAsyncTaskReceips fetches a fresh list in the background and
 * then, on the UI thread, swaps it into GetResponceArray and refreshes the adapter.
 * GetResponceArray is the one list shared by the cache load, the task, the adapter and the click
 * listener, so each reads whatever list the field holds at that moment. Each row is a String array
 * of name, recipe HTML and picture file name.
 */
package com.lanleno.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.lanleno.util.AppUtility;
import com.lanleno.util.CacheUtils;
import com.lanleno.webService.AldaLorParser;
import com.lanleno.webService.CommonPostMethodBarriapp;
import com.lanleno.webService.ParseInterface;
import com.lanleno.webService.PostMethodInterface;

import java.util.ArrayList;

public class RecipesPage extends BaseActivity
{
	LinearLayout		recipesllContent;
	RelativeLayout		recipeslldesign;
	ListView			recipes_list;
	RecipesAdapter		mRecipesAdapter;
	String				GetResponceForParse;

	ArrayList<String[]>	GetResponceArray	= null;

	String				name				= "";
	String				recipe				= "";
	String				picture				= "";
	String[]			nameList			= null;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{

		super.onCreate(savedInstanceState);

		recipesllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		recipeslldesign = new RelativeLayout(this);

		recipeslldesign = (RelativeLayout) getLayoutInflater().inflate(R.layout.recipes, null);

		recipesllContent.addView(recipeslldesign);

		recipes_list = (ListView) recipesllContent.findViewById(R.id.recipes_listview);

		GetResponceArray = CacheUtils.getRecipeData(RecipesPage.this);
		// The field is null when nothing is cached; an adapter is created here only if the cached
		// list has at least one row.
		if (GetResponceArray != null)
		{
			if (GetResponceArray.size() > 0)
			{
				mRecipesAdapter = new RecipesAdapter(RecipesPage.this);
				recipes_list.setAdapter(mRecipesAdapter);
			}
		}

		// Offline with cached rows, the cached list simply stays on screen; the connection message
		// appears only when there is nothing to show.
		if (AppUtility.isConnectivityAvailable(RecipesPage.this))
		{
			new YourAsyncTaskReceips().execute();
		}
		else
		{
			if (GetResponceArray == null || GetResponceArray.size() == 0)
				AppUtility.showDoalogPopUp(RecipesPage.this, "The application requires working internet connection.");
		}

		recipes_list.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick( AdapterView<?> arg0, View arg1, int arg2, long arg3 )
			{

				// The tapped position indexes GetResponceArray directly, because the adapter shows
				// its rows in the same order; element 0 is the name, 1 the recipe HTML and 2 the
				// picture file name.
				for (int i = 0; i < 3; i++)
				{
					name = GetResponceArray.get(arg2)[0].toString();
					recipe = GetResponceArray.get(arg2)[1].toString();
					picture = GetResponceArray.get(arg2)[2].toString();
				}
				Intent i = new Intent(RecipesPage.this, RecipesDetails.class);
				// These keys must match the ones RecipesDetails reads from its extras.
				Bundle dataBundle = new Bundle();
				dataBundle.putString("name", name);
				dataBundle.putString("recipe", recipe);
				dataBundle.putString("picture", picture);
				i.putExtras(dataBundle);
				startActivity(i);
				/*
				 * For Logging Individual Recipes Detail
				 * */
				FlurryAgent.logEvent("Recipes Detail Information");
			}

		});

	}

	/**
	 * Loads the recipe list for the id "45" and parses it; unless the request failed, it then
	 * caches the raw response and shows the parsed rows through GetResponceArray.
	 */
	class YourAsyncTaskReceips extends AsyncTask<Void, Void, Void>
	{
		private ProgressDialog	_ProgressDialog;
		private ArrayList<String[]>	refreshedArray;

		@Override
		protected void onPreExecute()
		{
			// The blocking dialog shows only when no adapter exists, that is when no cached rows
			// were shown; with a cached list the refresh runs without it.
			if (mRecipesAdapter == null)
			{
				_ProgressDialog = ProgressDialog.show(RecipesPage.this, "", "Loading", true);
			}
		}

		@Override
		protected Void doInBackground( Void... params )
		{
			try
			{

				PostMethodInterface mPostMethodInterface = new CommonPostMethodBarriapp();

				GetResponceForParse = mPostMethodInterface.receips("45");

				ParseInterface mParseCommanMethod = new AldaLorParser();

				refreshedArray = new ArrayList<String[]>();
				// The parsed result replaces the list the adapter reads in onPostExecute, on the
				// adapter's own thread, so the adapter sees the new rows through the shared field.
				refreshedArray = mParseCommanMethod.getReceipsModelParse(GetResponceForParse);
			}
			catch (Exception e)
			{
				GetResponceArray.addAll(new ArrayList<String[]>());
			}

			return null;
		}

		@Override
		protected void onPostExecute( Void result )
		{
			if (_ProgressDialog != null && _ProgressDialog.isShowing())
			{
				_ProgressDialog.dismiss();
			}
			// The raw response text is cached, not the parsed rows, so CacheUtils must parse it
			// again when read. A failed request answers "": the rows on screen and the cache stay.
			if (!GetResponceForParse.equals(""))
			{
				CacheUtils.setRecipeData(RecipesPage.this, GetResponceForParse);
				GetResponceArray = refreshedArray;
			}
			try
			{
				// No adapter yet means nothing was cached, so one is created now; otherwise the
				// existing adapter reads the outer GetResponceArray on every call, so
				// notifyDataSetChanged is enough to show the swapped list.
				if (mRecipesAdapter == null)
				{
					mRecipesAdapter = new RecipesAdapter(RecipesPage.this);
					recipes_list.setAdapter(mRecipesAdapter);
				}
				else
				{
					mRecipesAdapter.notifyDataSetChanged();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Holds no rows of its own: getCount and getView read the activity's GetResponceArray each
	 * time, and getItem returns only the position.
	 */
	public class RecipesAdapter extends BaseAdapter
	{

		Context	ctx;

		String	name	= "";
		String	recipe	= "";
		String	picture	= "";

		public RecipesAdapter( Context context )
		{
			ctx = context;

		}

		@Override
		public int getCount()
		{

			return GetResponceArray.size();
		}

		@Override
		public Object getItem( int arg0 )
		{
			return arg0;
		}

		@Override
		public long getItemId( int arg0 )
		{
			return arg0;
		}

		@Override
		public View getView( int arg0, View arg1, ViewGroup arg2 )
		{

			LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.row_recipeslist, arg2, false);
			TextView row_text_recipes = (TextView) rowView.findViewById(R.id.row_text_recipes);

			LinearLayout ll = (LinearLayout) rowView.findViewById(R.id.row_receips_LinLL);

			// Each row shows only the recipe name, element 0 of its array.
			row_text_recipes.setText(GetResponceArray.get(arg0)[0]);

			return rowView;
		}
	}
}
