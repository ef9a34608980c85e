/*
 * Lists vitamin and supplement entries from a JSON reply that DashboardActivity keeps in a static
 * field, and opens a detail screen for the tapped entry. onCreate inflates the list layout, parses
 * the array once into jsonArray and attaches an adapter that reads each row's title from that
 * array by position. The click handler reads title, content and image at the same position and
 * passes them on in the incoming extras bundle.
 */
package com.lanleno.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VitaminsAndSupplementsFalse extends BaseActivity
{
	TextView weight_loss_surgery_title_txt,weight_loss_surgery_content_txt,weight_loss_surgery_falseRes_txt;
	LinearLayout WeightLossSurgFalseGrllContent,WeightLossSurgFalselldesign,base_LY_top;
	ListView weight_loss_surgery_listview;
	
	Context context;
	
	String content="",title1="",image="";
	
	JSONObject jsonobObject=null;
	JSONObject myjson1 = null;
	JSONArray jsonArray = null;
	public JSONObject vitaminObject = null;
	static boolean flagVitamins=false;
	TextView vitamins_list_page_title;
	Bundle bundle;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		bundle = getIntent().getExtras();
			
		WeightLossSurgFalseGrllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);	
		
		WeightLossSurgFalselldesign = new LinearLayout(this);
		WeightLossSurgFalselldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.weightloss_false_response, null);	
		WeightLossSurgFalseGrllContent.addView(WeightLossSurgFalselldesign);
		
		context = getApplicationContext();
		
		vitamins_list_page_title = (TextView)WeightLossSurgFalseGrllContent.findViewById(R.id.vitamins_list_page_title);
		weight_loss_surgery_listview = (ListView)WeightLossSurgFalseGrllContent.findViewById(R.id.weight_loss_surgery_listview);

		// The heading is set only when the dashboard's static flag is on; otherwise the layout's
		// own text stays.
		if (DashboardActivity.FlagVitaminsTitle) 
		{
			vitamins_list_page_title.setText("VITAMINS & SUPPLEMENTS");
			
		}
		try 
		{
			// The expected shape is {"response":{"VitaminSupplement":[...]}}; on a parse error
			// jsonArray stays null and the list is empty.
			jsonobObject = new JSONObject(DashboardActivity.responceForParseVitamins);	
			myjson1 = jsonobObject.getJSONObject("response");
			jsonArray = myjson1.getJSONArray("VitaminSupplement");
			
		} catch (JSONException e1) 
		{
			e1.printStackTrace();
		}
		
		weight_loss_surgery_listview.setAdapter(new WeightLossSurgeryBaseAdapter());
		
	    weight_loss_surgery_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int pos, long arg3) 
			{
				
				try 
				{
					// If a key is missing, the three strings keep their values from an earlier
					// tap, or their empty defaults, and those are still sent.
					vitaminObject = jsonArray.getJSONObject(pos);
					title1 = vitaminObject.getString("title");
					content = vitaminObject.getString("content");
					image = vitaminObject.getString("image");

				} catch (JSONException e) {
					e.printStackTrace();
				}

				Intent weightlossSurgery= new Intent(VitaminsAndSupplementsFalse.this, WeightLossSurgeryFalseResDteails.class);
				// The flag is static, so it stays set for later instances of this class and for
				// other classes in the same process.
				flagVitamins = true;

				// This writes into the bundle this screen was started with, so its original keys
				// travel on with the three new ones.
				bundle.putString("content1", content);
				bundle.putString("title1", title1);
				bundle.putString("image", image);
				weightlossSurgery.putExtras(bundle);
				startActivity(weightlossSurgery);
				FlurryAgent.logEvent("Vitamins & Supplements Detail Information");

			}
		});
	}
	
	public class WeightLossSurgeryBaseAdapter extends BaseAdapter 
	{
		
		@Override
		public int getCount()
		{
			// Returns zero rows when parsing failed, so the list shows empty instead of reading a
			// null array.
			if (jsonArray == null)
			{
				return 0;
			}
			return jsonArray.length();
		}

		@Override
		public Object getItem(int arg0)
		{
			// Returns no item; the click handler reads jsonArray by position instead.
			return null;
		}

		@Override
		public long getItemId(int arg0)
		{
			return 0;
		}

		@Override
		public View getView(int pos_index, View arg1, ViewGroup arg2) 
		{

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new row is inflated on every call, and the view passed in for reuse is ignored.
			View rootView = inflater.inflate(R.layout.row_weightloss_false_response, arg2, false);
			TextView txttitle = (TextView) rootView.findViewById(R.id.row_weight_loss_txttitle);				
			String title = null;
			try 
			{
				// This also overwrites the shared vitaminObject field. If the title is missing,
				// the row text is set to null.
				vitaminObject = jsonArray.getJSONObject(pos_index);
				title = vitaminObject.getString("title");
				
			}catch (JSONException e) 
			{
				e.printStackTrace();
			}
			txttitle.setText(title);
			return rootView;		
			
		}
	}
}
