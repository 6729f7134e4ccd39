/*
 * Lists the places of one city in a grid. onCreate loads an ad, reads the city id and name from
 * the intent, and fetches that city's places through the shared database helper; onResume then
 * attaches the adapter. Tapping a cell opens the detail screen with that place's id and the header
 * text as the city name.
 */
package com.pridatec.gujaratholidays;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.pridatec.gujaratholidays.adapter.PlaceListAdapter;
import com.pridatec.gujaratholidays.database.DatabaseHelper;
import com.pridatec.gujaratholidays.model.PlaceModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class PlaceListActivity extends Activity {
	private PlaceListAdapter placeListAdapter;
	private GridView gridPlace;
	private TextView txtHeaderName;
	private GujaratTourismApplication gujaratTourismApplication;
	private DatabaseHelper mDatabaseHelper;

	/**
	 * Starts empty and is replaced by the database result only when the city id is 0 or more.
	 */
	private ArrayList<PlaceModel> placeModelList;
	private int mCityId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.placelist_activity);
		gridPlace = (GridView) findViewById(R.id.placelist_activity_gridView_city);
		txtHeaderName = (TextView) findViewById(R.id.common_header_txt_title);
		AdView adView = (AdView) this.findViewById(R.id.ad);
		adView.loadAd(new AdRequest.Builder().build());

		placeModelList = new ArrayList<>();

		gujaratTourismApplication = (GujaratTourismApplication) getApplicationContext();
		mDatabaseHelper = gujaratTourismApplication.getDatabase();
		if (getIntent().getExtras() != null) {
			mCityId = getIntent().getIntExtra(
					getString(R.string.intent_city_id), -1);
			// A missing id gives -1, which skips the query, leaves the header text unset and
			// leaves the grid without an adapter.
			if (mCityId >= 0) {
				placeModelList = mDatabaseHelper.getPlaceList(mCityId);
				txtHeaderName.setText(getIntent().getStringExtra(
						getString(R.string.intent_city_name)));
			}

		}

		gridPlace.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent placeDetailScreen = new Intent(PlaceListActivity.this,
						PlaceDetailActivity.class);
				// The tapped position indexes placeModelList directly, so the adapter must show
				// places in the same order as this list.
				placeDetailScreen.putExtra(
						getString(R.string.intent_place_id),
						placeModelList.get(position).getPlaceId());
				// The header text, set earlier from the intent's city name, is passed on as the
				// city name for the detail screen.
				placeDetailScreen.putExtra(
						getString(R.string.intent_city_name),
						txtHeaderName.getText().toString());

				startActivity(placeDetailScreen);
			}
		});
	}

	/**
	 * Opens the booking screen with carbook true; the hotel handler below opens the same activity
	 * with false.
	 */
	public void onCarBookingClick(View view) {
		Intent carBookScreen = new Intent(this, CarBookingActivity.class);
		carBookScreen.putExtra("carbook", true);
		startActivity(carBookScreen);
	}

	public void onHotelBookingClick(View view) {
		Intent carBookScreen = new Intent(this, CarBookingActivity.class);
		carBookScreen.putExtra("carbook", false);
		startActivity(carBookScreen);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// An empty list gets no adapter, so the grid stays blank.
		if (placeModelList != null && placeModelList.size() > 0) {
			placeListAdapter = new PlaceListAdapter(this, placeModelList,
					txtHeaderName.getText().toString());
			gridPlace.setAdapter(placeListAdapter);
		}
	}
}
