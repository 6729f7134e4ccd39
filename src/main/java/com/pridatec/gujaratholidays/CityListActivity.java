package com.pridatec.gujaratholidays;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.pridatec.gujaratholidays.adapter.CityListAdapter;
import com.pridatec.gujaratholidays.model.CityModel;

import java.util.ArrayList;

/**
 * Home screen: a grid of the cities in the database. A city opens its detail screen, and the
 * header's about button opens the state screen.
 */
public class CityListActivity extends Activity {

	private GridView gridCity;
	private ArrayList<CityModel> cityModelList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.citylist_activity);
		gridCity = (GridView) findViewById(R.id.citylist_activity_gridView_city);

		cityModelList = ((GujaratTourismApplication) getApplicationContext())
				.getDatabase().getCityList();
		// getCityList gives null for an empty table, which leaves the grid empty.
		if (cityModelList != null) {
			gridCity.setAdapter(new CityListAdapter(this, cityModelList));
		}

		gridCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent cityDetail = new Intent(CityListActivity.this,
						CityDetailActivity.class);
				cityDetail.putExtra(getString(R.string.intent_city_id),
						cityModelList.get(position).getCityId());
				startActivity(cityDetail);
			}
		});

		findViewById(R.id.citylist_activity_linear_header_btn_about)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(CityListActivity.this,
								AboutStateActivity.class));
					}
				});
	}
}
