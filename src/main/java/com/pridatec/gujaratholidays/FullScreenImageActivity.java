/*
 * Shows one of a place's three pictures in a zoomable image view, picked by a position passed in
 * the intent. onCreate stores the place model, position and names from the extras and loads a
 * banner ad. onResume rebuilds the list of image names and asks the loader for the chosen one.
 */
package com.pridatec.gujaratholidays;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.pridatec.gujaratholiday.loder.ImageLoader;
import com.pridatec.gujaratholidays.Common.TouchImageView;
import com.pridatec.gujaratholidays.adapter.GallaryImageZoomAdapter;
import com.pridatec.gujaratholidays.model.PlaceModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class FullScreenImageActivity extends Activity {

	private TouchImageView touchImageView;
	
	private GallaryImageZoomAdapter imageAdapter;
	private String cityName = null;
	private PlaceModel placeModel = null;

	private ArrayList<String> imgNamelist;

	/**
	 * Index into imgNamelist, defaulting to 0; onResume always adds exactly three names, so only
	 * 0, 1 or 2 select an image.
	 */
	private int selectedImage;
	private TextView txtHeader;
	ImageLoader mLoader;
	private String placeName = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullscreenimage_activity);

		mLoader = new ImageLoader(this);
		touchImageView = (TouchImageView) findViewById(R.id.gallary_image_img_zoom);
		
		txtHeader = (TextView) findViewById(R.id.common_header_txt_title);
		
		AdView adView = (AdView) findViewById(R.id.ad);
		adView.loadAd(new AdRequest.Builder().build());
		imgNamelist = new ArrayList<String>();
		
		if (getIntent().getExtras() != null) {

			placeModel = (PlaceModel) getIntent().getSerializableExtra(getString(R.string.intent_place_model));
			selectedImage = getIntent().getIntExtra(getString(R.string.intent_img_position), 0);

			placeName = getIntent().getStringExtra(getString(R.string.placedetail_place_name));
			cityName = getIntent().getStringExtra(getString(R.string.intent_city_name));

			txtHeader.setText(placeName);
		}

	}

	@Override
	protected void onResume() {
		
		super.onResume();
		if (placeModel != null) {

			
			if (imgNamelist != null && imgNamelist.size() > 0) {
				// Clears the names added on an earlier resume so the list holds only the three
				// current ones and the index still matches.
				imgNamelist.removeAll(imgNamelist);
			}
			
			imgNamelist.add(placeModel.getPlaceImg_1());
			imgNamelist.add(placeModel.getPlaceImg_2());
			imgNamelist.add(placeModel.getPlaceImg_3());
			// For a city named "Old Town", encode gives Old+Town, the replace gives Old%20Town and
			// lower-casing gives old%20town, so the image URL is base URL, then old%20town/, then
			// the image name.
			try {
				// Images live in a folder named after the city, lower-cased and URL-encoded
				mLoader.DisplayImage(getString(R.string.commen_url)+URLEncoder.encode(cityName, "UTF-8").replace("+", "%20").toLowerCase().trim()+"/"+imgNamelist.get(selectedImage), touchImageView);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	
}
