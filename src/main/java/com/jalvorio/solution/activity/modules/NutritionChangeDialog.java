/*
 * Shows a cancelable dialog with no title for editing the number held in
 * AddFoodDetailModule.CONVERSION_COUNTER, a static shared with the food detail module. The
 * constructor loads the layout, sets the given heading and fills the edit box from that static.
 * Cancel only closes the dialog. Save parses the box, writes the float back to the static and asks
 * the module's stored instance to recompute with initializeValues, then closes.
 */
package com.jalvorio.solution.activity.modules;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanleno.main.R;

public class NutritionChangeDialog extends Dialog 
{
	private TextView txtxViewHeader;
	private Button btnViewCancel;
	private Button btnViewSave;
	private EditText edtViewServe;
	
	private Context mContext;
	private int mItemCount=0;
	
	public NutritionChangeDialog(Context context,int itemCount,String txtViewHeading) 
	{
		super(context);
		
		this.setCancelable(true);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.change_nutrition_dialog);
		
		mContext = context;
		mItemCount = itemCount;
		
		edtViewServe = (EditText) findViewById(R.id.change_nutEditTxt);
		txtxViewHeader = (TextView) findViewById(R.id.change_nut_h1);
		btnViewCancel = (Button) findViewById(R.id.change_nutCancelBtn);
		btnViewSave = (Button) findViewById(R.id.change_nutSaveBtn);
		
		txtxViewHeader.setText(txtViewHeading);
		// Shows the current value as text, so pressing Save without an edit parses the same number
		// back.
		edtViewServe.setText(""+AddFoodDetailModule.CONVERSION_COUNTER);
		
		btnViewCancel.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				NutritionChangeDialog.this.dismiss();
			}
		});
		
		btnViewSave.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				// Non-numeric or empty input leaves the multiplier as it was and the dialog open.
				try
				{
					AddFoodDetailModule.CONVERSION_COUNTER = Float.parseFloat(edtViewServe.getText().toString());
				}
				catch (NumberFormatException e)
				{
					return;
				}
				// Reached only after a successful parse and write. mAddFoodDetailModule must be
				// non-null here, or this call throws a NullPointerException.
				AddFoodDetailModule.mAddFoodDetailModule.initializeValues();
				
				NutritionChangeDialog.this.dismiss();
				
			}
		});
	}

	
	
}
