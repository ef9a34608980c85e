/*
 * Shows one FAQ entry: the question as plain text and the answer rendered as HTML in a WebView,
 * both taken from the "question" and "answer" extras of the launching intent, which FaqFalse
 * supplies.
 */
package com.lanleno.main;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FaqDetails extends BaseActivity {

	private TextView txtViewQueDetail;
	private WebView txtViewAnsDetail;
	private LinearLayout ll_Parent;
	private RelativeLayout rl_Child;
	private String strQuestion = "", strAnswer = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ll_Parent=(LinearLayout)findViewById(R.id.baseLinearLayout);
		rl_Child=new RelativeLayout(this);
		rl_Child=(RelativeLayout)getLayoutInflater().inflate(R.layout.faq_details, null);
		ll_Parent.addView(rl_Child);
		txtViewQueDetail = (TextView) ll_Parent.findViewById(R.id.faq_question_datails_page);
		txtViewAnsDetail = (WebView) ll_Parent.findViewById(R.id.faq_answer_datails_page);
		
		// Callers must pass extras; without any, b is null and the lookups below fail.
		Bundle b = getIntent().getExtras();
		strQuestion = b.getString("question");
		strAnswer = b.getString("answer");
		
		txtViewQueDetail.setText(strQuestion);
		// With a null base URL, the answer string is rendered as HTML decoded as UTF-8.
		txtViewAnsDetail.loadDataWithBaseURL(null, strAnswer, "text/html", "utf-8", null);

	}

}
