/*
 * Shows one city, read from the database by the id passed in the intent, and from it opens a map,
 * a connectivity page or the city's list of places. onCreate looks the city up through the
 * application's shared DatabaseHelper and keeps it in cityModel. Each click handler, wired from
 * the layout, does nothing while cityModel is null. The map path checks the network, then GPS, and
 * offers to enable GPS before opening a map anyway. getDirectionOnMap reads the current position
 * that the application object tracks.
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
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pridatec.gujaratholiday.loder.ImageLoader;
import com.pridatec.gujaratholidays.Common.Util;
import com.pridatec.gujaratholidays.database.DatabaseHelper;
import com.pridatec.gujaratholidays.model.CityModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class CityDetailActivity extends Activity {

	private ImageView img_cityImage;
	private WebView web_cityDetail;
	private TextView txt_cityName;
	private DatabaseHelper mDatabaseHelper;
	
	private int cityId;
	/**
	 * Stays null unless a city id of 0 or more arrives and the database returns a city; a missing
	 * id defaults to -1 and skips the lookup.
	 */
	private CityModel cityModel = null;
	
	private ImageLoader mLoader;
	private GujaratTourismApplication gujaratTourismApplication;

	private Util util;
	
	private AdView adView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_detail_activity);
		gujaratTourismApplication = (GujaratTourismApplication)getApplicationContext();
		mDatabaseHelper = gujaratTourismApplication.getDatabase();
		util = new Util();
		
		img_cityImage = (ImageView)findViewById(R.id.city_detail_img_city);
		web_cityDetail = (WebView)findViewById(R.id.city_detail_web_detail);
		txt_cityName = (TextView)findViewById(R.id.common_header_txt_title);
		adView = (AdView) findViewById(R.id.city_detail_ad);
		mLoader = new ImageLoader(this);

		web_cityDetail.setVerticalScrollBarEnabled(false);
		
		if(getIntent().getExtras() != null){
			
			cityId = getIntent().getIntExtra(getString(R.string.intent_city_id), -1);
			
			if (cityId >= 0) {
				cityModel = mDatabaseHelper.getSelectedCity(cityId);
				Log.e("city lat", cityModel.getCityLatitude());
				Log.e("city long", cityModel.getCityLongitude());
			}

			if(cityModel != null){
				// City images sit under city/ below the shared base URL, so the path is base URL,
				// then city/, then the stored image name.
				mLoader.DisplayImage(getString(R.string.commen_url)+"city/"+cityModel.getCityImage(), img_cityImage);
				txt_cityName.setText(cityModel.getCityName());
				String aboutCity =  getResources().getString(R.string.justified_string, cityModel.getCityAbout());
				web_cityDetail.loadData(aboutCity, "text/html", "utf-8");
			}
			
		}
		adView.loadAd(new AdRequest.Builder().build());
	}

	public void onMapClick(View v) {
		
		Log.v("btn click", "test btn Coll");
		if (cityModel != null) {
			// Order of checks: no network shows the internet error; network with GPS off asks the
			// user first; otherwise the map opens straight away.
			if (util.isNetworkAvailable(this)) {
				LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER))
			        buildAlertMessageNoGps();
				else
					getDirectionOnMap();
				
			}else{
				util.alertDialogBox(this, getString(R.string.internet_error)); 
			}
		}
	}

	private void buildAlertMessageNoGps() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
               .setCancelable(false)
               .setPositiveButton("Yes", new   DialogInterface.OnClickListener() {
                   public void onClick(final DialogInterface dialog, final int id) {
                       // Only opens the location settings screen; the map is not opened
                       // afterwards, so the user taps again after coming back.
                       startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                   }
               })
               .setNegativeButton("No", new DialogInterface.OnClickListener() {
                   public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                        // Declining still opens the map; with GPS off the application may hold no
                        // position, which sends getDirectionOnMap to the city-only view.
                        getDirectionOnMap();
                   }
               });
        final AlertDialog alert = builder.create();
        alert.show();
    }
	
	private void getDirectionOnMap() {
		Uri uri = null;
		try{
			// Without a known current position, only show the city; otherwise ask for a route
			if(gujaratTourismApplication.getCurrentLat() == 0 && gujaratTourismApplication.getCurrentLong() == 0){
				// A geo: URI centred on the city and queried with the same coordinates, e.g.
				// geo:22.3,70.8?q=22.3,70.8, so the map app marks that point.
				final String uriString = "geo:" + cityModel.getCityLatitude() + "," + cityModel.getCityLongitude() + "?q=" + cityModel.getCityLatitude() + "," + cityModel.getCityLongitude();
				startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uriString)));
			} else {
				// The stored current position is the source and the city the destination, each as
				// a lat,long pair in the saddr and daddr parameters of a Google Maps directions
				// URL.
				uri = Uri.parse("http://maps.google.com/maps?&saddr="+ gujaratTourismApplication.getCurrentLat()+","+ gujaratTourismApplication.getCurrentLong()+"&daddr="+ cityModel.getCityLatitude()+","+ cityModel.getCityLongitude());
				Log.v("url", uri.toString());
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		} catch(Exception e) {
			// Catches any exception, not only a missing map app, and shows the same toast for all
			// of them.
			e.printStackTrace();
			Toast.makeText(CityDetailActivity.this, "No App Found To Complete This Action !", Toast.LENGTH_SHORT).show();
		}
	}
	
	public void onConnectivityClick(View v){
		
		if (cityModel != null) {
			Intent connectivityScreen = new Intent(CityDetailActivity.this,ConnectivityActivity.class);
	
			// The extra keys are the string resources themselves, so ConnectivityActivity reads
			// them back with the same resources; any of the three texts may be empty, and that
			// screen hides the empty ones.
			connectivityScreen.putExtra(getString(R.string.by_road),cityModel.getCityBy_road());
			connectivityScreen.putExtra(getString(R.string.by_rail),cityModel.getCityBy_rail());
			connectivityScreen.putExtra(getString(R.string.by_air),cityModel.getCityBy_air());
			connectivityScreen.putExtra(getString(R.string.placedetail_place_name), cityModel.getCityName());
	
			startActivity(connectivityScreen);
		}
	}
	
	public void onPlaceClick(View v){
		
		if (cityModel != null) {
			Intent cityPlaceList = new Intent(CityDetailActivity.this,PlaceListActivity.class);

			cityPlaceList.putExtra(getString(R.string.intent_city_id), cityModel.getCityId());
			cityPlaceList.putExtra(getString(R.string.intent_city_name), cityModel.getCityName());

			startActivity(cityPlaceList);
		}
	}
}
