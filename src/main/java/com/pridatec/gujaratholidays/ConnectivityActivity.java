/*
 * Shows how to reach a place by road, rail and air, taking each text and the place name from
 * intent extras keyed by string resources. Each mode with non-blank text is wrapped by the
 * justified_string format and loaded into its WebView. A missing or blank mode hides its whole
 * section.
 */
package com.pridatec.gujaratholidays;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ConnectivityActivity extends Activity {

	/**
	 * Scratch value shared by all three modes; it only carries the formatted HTML to the next
	 * loadData call.
	 */
	private String connectivityInfo = null;

	private WebView web_byRoad, web_byRail, web_byAir;

	private TextView txt_placeName;
	
	private LinearLayout linear_byRoad,linear_byRail,linear_byAir;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.connectvity_activity);
		
		web_byRoad = (WebView) findViewById(R.id.connectivity_web_by_road);
		web_byRail = (WebView) findViewById(R.id.connectivity_web_by_rail);
		web_byAir = (WebView) findViewById(R.id.connectivity_web_by_air);
		
		txt_placeName = (TextView) findViewById(R.id.common_header_txt_title);
		
		linear_byRoad = (LinearLayout) findViewById(R.id.connectivity_linear_by_road);
		linear_byRail = (LinearLayout) findViewById(R.id.connectivity_linear_by_rail);
		linear_byAir = (LinearLayout) findViewById(R.id.connectivity_linear_by_air);
		
		web_byAir.setVerticalScrollBarEnabled(false);
		web_byRail.setVerticalScrollBarEnabled(false);
		web_byRoad.setVerticalScrollBarEnabled(false);

		if (getIntent().getExtras() != null) {

			// The same extra is read several times per check; whitespace-only text counts as
			// missing, so a road text of "  " hides the road section.
			if(getIntent().getStringExtra(getString(R.string.by_road)) != null && !getIntent().getStringExtra(getString(R.string.by_road)).equals(null) && getIntent().getStringExtra(getString(R.string.by_road)).trim().length() > 0){
				connectivityInfo = getResources().getString(R.string.justified_string, getIntent().getStringExtra(getString(R.string.by_road)));
				web_byRoad.loadData(connectivityInfo, "text/html", "utf-8");
			}else{
				// GONE rather than INVISIBLE, so the hidden section takes no space and the
				// remaining sections close up.
				linear_byRoad.setVisibility(View.GONE);
			}
			if(getIntent().getStringExtra(getString(R.string.by_rail)) != null && !getIntent().getStringExtra(getString(R.string.by_rail)).equals(null)&& getIntent().getStringExtra(getString(R.string.by_rail)).trim().length() > 0){
				connectivityInfo = getResources().getString(R.string.justified_string, getIntent().getStringExtra(getString(R.string.by_rail)));
				web_byRail.loadData(connectivityInfo, "text/html", "utf-8");
			}else{
				linear_byRail.setVisibility(View.GONE);
			}
			if(getIntent().getStringExtra(getString(R.string.by_air)) != null && !getIntent().getStringExtra(getString(R.string.by_air)).equals(null)&& getIntent().getStringExtra(getString(R.string.by_air)).trim().length() > 0){
				connectivityInfo = getResources().getString(R.string.justified_string, getIntent().getStringExtra(getString(R.string.by_air)));
				web_byAir.loadData(connectivityInfo, "text/html", "utf-8");
			}else{
				linear_byAir.setVisibility(View.GONE);
			}

			
			
			// With no extras at all none of this runs, so all three sections stay visible with
			// empty views and the header is not set.
			txt_placeName.setText(getIntent().getStringExtra(getString(R.string.placedetail_place_name)));

		}
	}

}
