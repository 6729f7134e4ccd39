/*
 * Shows one place's details. onCreate reads a place id and city name from the launching intent,
 * loads the place through the application's shared database helper, and fills the title and the
 * history and description web views, hiding either section whose text is blank. onResume then
 * builds the gallery from the place's three image names, and a gallery tap passes the place,
 * position and names to the full-screen image screen. The booking, connectivity and map buttons
 * act only once a place has loaded, and the map path checks network and then GPS before opening
 * directions.
 */
package com.pridatec.gujaratholidays;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridatec.gujaratholidays.Common.Util;
import com.pridatec.gujaratholidays.adapter.GallaryImageAdapter;
import com.pridatec.gujaratholidays.database.DatabaseHelper;
import com.pridatec.gujaratholidays.model.PlaceModel;

import java.util.ArrayList;

public class PlaceDetailActivity extends Activity {
	/**
	 * Stays null when no valid id arrives or the lookup returns nothing; the button handlers and
	 * onResume check for null before using it.
	 */
	private PlaceModel placeModel;
	private TextView txt_placeName;
	private int placeId;
	private WebView web_placeHistory;
	private WebView web_placeDescription;
	private Util util;
	/**
	 * Filled only in onResume, so it is still empty between onCreate and the first resume.
	 */
	private ArrayList<String> imgNamelist;
	private CustomGallery imgGallary;
	private GallaryImageAdapter imageAdapter;
	private GujaratTourismApplication gujaratTourismApplication;
	private LinearLayout lnrHistory;
	private LinearLayout lnrDescription;
	/**
	 * Passed unchanged to the gallery adapter and the full-screen screen; it is null when the
	 * intent carries no such extra.
	 */
	private String cityName = null;

	private DatabaseHelper mDatabaseHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		util = new Util();
		imgNamelist = new ArrayList<String>();

		setContentView(R.layout.place_detail_activity);

		gujaratTourismApplication = (GujaratTourismApplication) getApplicationContext();
		mDatabaseHelper = gujaratTourismApplication.getDatabase();

		imgGallary = (CustomGallery) findViewById(R.id.place_detail_gallary);
		web_placeDescription = (WebView) findViewById(R.id.place_detail_web_description);
		web_placeHistory = (WebView) findViewById(R.id.place_detail_web_history);
		txt_placeName = (TextView) findViewById(R.id.place_detail_header_txt_title);
		lnrHistory = (LinearLayout) findViewById(R.id.place_detail_linear_history);
		lnrDescription = (LinearLayout) findViewById(R.id.place_detail_linear_description);

		web_placeHistory.setVerticalScrollBarEnabled(false);
		web_placeDescription.setVerticalScrollBarEnabled(false);

		// Without extras, placeId keeps its default 0 and no place is loaded, but onShare still
		// builds its link from that 0.
		if (getIntent().getExtras() != null) {
			// -1 stands for a missing id, which the check below rejects, so placeModel stays null.
			placeId = getIntent().getIntExtra(
					getString(R.string.intent_place_id), -1);
			cityName = getIntent().getStringExtra(
					getString(R.string.intent_city_name));

			if (placeId >= 0) {
				Log.v("placeId", placeId + "");
				placeModel = mDatabaseHelper.getSelectedPlaceDetail(placeId);
				String placeDetail;
				if (placeModel != null) {
					if (placeModel.getPlaceHistory() != null
							&& !placeModel.getPlaceHistory().equals(null)
							&& placeModel.getPlaceHistory().trim()
									.length() > 0) {
						// The text is placed into the justified_string format resource and loaded
						// as HTML; a null, empty or whitespace-only history hides the whole
						// history block instead.
						placeDetail = getResources().getString(
								R.string.justified_string,
								placeModel.getPlaceHistory());
						web_placeHistory.loadData(placeDetail, "text/html",
								"utf-8");
					} else {
						lnrHistory.setVisibility(View.GONE);
					}

					if (placeModel.getPlaceDescription() != null
							&& !placeModel.getPlaceDescription().equals(null)
							&& placeModel.getPlaceDescription()
									.trim().length() > 0) {
						placeDetail = getResources().getString(
								R.string.justified_string,
								placeModel.getPlaceDescription());
						web_placeDescription.loadData(placeDetail, "text/html",
								"utf-8");
					} else {
						// Same rule as for history: a blank description collapses its block.
						lnrDescription.setVisibility(View.GONE);
					}

					Log.v("getPlaceName", placeModel.getPlaceName());
					txt_placeName.setText(placeModel.getPlaceName());
				}

			}
		}

		// Acts only after onResume has filled the image list, and that happens only when
		// placeModel was loaded, so the place passed on is never null.
		imgGallary.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (imgNamelist != null && imgNamelist.size() > 0) {

					Intent fullScreen = new Intent(PlaceDetailActivity.this,
							FullScreenImageActivity.class);
					fullScreen.putExtra(
							getString(R.string.intent_place_model),
							placeModel);
					fullScreen.putExtra(getString(R.string.intent_img_position),
							position);
					fullScreen.putExtra(getString(R.string.intent_city_name),
							cityName);
					fullScreen.putExtra(
							getString(R.string.placedetail_place_name),
							txt_placeName.getText().toString());
					startActivity(fullScreen);
				}
			}
		});
	}

	/**
	 * Opens the booking screen with carbook true; onHotelBookingClick opens the same activity with
	 * false.
	 */
	public void onCarBookingClick(View view) {
		if (placeModel != null) {
			Intent carBookScreen = new Intent(this, CarBookingActivity.class);
			carBookScreen.putExtra("carbook", true);
			startActivity(carBookScreen);
		}
	}

	public void onHotelBookingClick(View view) {
		if (placeModel != null) {
			Intent carBookScreen = new Intent(this, CarBookingActivity.class);
			carBookScreen.putExtra("carbook", false);
			startActivity(carBookScreen);
		}
	}

	/**
	 * Hands the road, rail and air texts and the place name to the connectivity screen as separate
	 * extras, each keyed by a string resource.
	 */
	public void onConnectivityClick(View view) {
		if (placeModel != null) {
			Intent connectivityScreen = new Intent(this,
					ConnectivityActivity.class);
			connectivityScreen.putExtra(getString(R.string.by_road),
					placeModel.getPlaceBy_road());
			connectivityScreen.putExtra(getString(R.string.by_rail),
					placeModel.getPlaceBy_rail());
			connectivityScreen.putExtra(getString(R.string.by_air),
					placeModel.getPlaceBy_air());
			connectivityScreen.putExtra(
					getString(R.string.placedetail_place_name),
					placeModel.getPlaceName());
			startActivity(connectivityScreen);
		}
	}

	public void onMapClick(View view) {
		if (placeModel != null) {
			// Network is checked first; without it only an error dialog appears and GPS is never
			// queried.
			if (util.isNetworkAvailable(this)) {
				// GPS Configuration
				LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				if (!manager
						.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
					buildAlertMessageNoGps();
				} else {
					getDirectionOnMap();
				}
			} else {
				util.alertDialogBox(this, getString(R.string.internet_error));
			}
		}
	}

	private void buildAlertMessageNoGps() {
		// The dialog cannot be dismissed without a choice. Yes opens location settings and shows
		// no directions. No still opens the map, which falls back to a plain place pin when no
		// current position is known.
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(
				"Your GPS seems to be disabled, do you want to enable it?")
				.setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog,
							final int id) {
						startActivity(new Intent(
								Settings.ACTION_LOCATION_SOURCE_SETTINGS));
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog,
							final int id) {
						dialog.cancel();
						getDirectionOnMap();
					}
				});
		final AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * A current position of exactly 0.0,0.0 counts as unknown. In that case only the place is
	 * shown, e.g. lat 23.0, long 72.5 gives "geo:23.0,72.5?q=23.0,72.5". Otherwise a
	 * directions URL from the current position to the place is opened.
	 */
	private void getDirectionOnMap() {
		try {
			if (gujaratTourismApplication.getCurrentLat() == 0.0
					&& gujaratTourismApplication.getCurrentLong() == 0.0) {
				String uri = "geo:" + placeModel.getPlaceLatitude() + ","
						+ placeModel.getPlaceLongitude() + "?q=" + placeModel.getPlaceLatitude()
						+ "," + placeModel.getPlaceLongitude();
				startActivity(new Intent(android.content.Intent.ACTION_VIEW,
						Uri.parse(uri)));
			} else {
				Uri uri = Uri.parse("http://maps.google.com/maps?&saddr="
						+ gujaratTourismApplication.getCurrentLat() + ","
						+ gujaratTourismApplication.getCurrentLong() + "&daddr="
						+ placeModel.getPlaceLatitude() + ","
						+ placeModel.getPlaceLongitude());
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}

		} catch (Exception e) {
			// Any failure, such as no installed app handling the view intent, ends here as a short
			// toast rather than a crash.
			e.printStackTrace();
			Toast.makeText(this, "No App Found To Complete This Action !",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Shares a text link built from the commen_url resource and the current placeId, so id 12
	 * appends placeDetail.php?Id=12. It runs even when no place was loaded.
	 */
	public void onShare(View v) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(
				R.string.app_name));
		share.putExtra(
				Intent.EXTRA_TEXT,
				getString(R.string.commen_url) + "placeDetail.php?Id="
						+ placeId);
		startActivity(Intent.createChooser(share, "Share link!"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (placeModel != null) {
			// The list outlives each resume, so it is emptied before the three image names are
			// added again; otherwise returning from another screen would repeat them.
			if (imgNamelist != null && imgNamelist.size() > 0)
				imgNamelist.removeAll(imgNamelist);

			imgNamelist.add(placeModel.getPlaceImg_1());
			imgNamelist.add(placeModel.getPlaceImg_2());
			imgNamelist.add(placeModel.getPlaceImg_3());
			
			// A fresh adapter is built on every resume from the rebuilt list.
			imageAdapter = new GallaryImageAdapter(this, imgNamelist, cityName);
			imgGallary.setAdapter(imageAdapter);
		}
	}
}
