package com.pridatec.gujaratholidays;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;

import com.pridatec.gujaratholidays.Common.FileDownload;
import com.pridatec.gujaratholidays.Common.Util;
import com.pridatec.gujaratholidays.webservice.WSGetUpadet;

public class SplashActivity extends Activity {

	int SPLASH_DISPLAY_LENGTH = 3000;
	/** Application Class Object */
	private GujaratTourismApplication gujaratTourismApplication;
	/** Util class object */
	private Util util;
	/** Data version code to store once its database has downloaded */
	private String newVersionCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_activity);
		util = new Util();
		// Without a network, only the dialog is shown and neither the city list nor a download is
		// started.
		if (util.isNetworkAvailable(this)) {
			new GetUpdate(this).execute();
		} else {
			util.alertDialogBox(this, getString(R.string.internet_error));
		}

	}
	
	public void fileDownload(String path, String fileName) {
		new FileDownload(this, path, fileName).execute();
	}
	/**
	 * Task which fetches the current data version code and either opens the
	 * city list or downloads the new database when the version has changed
	 * 
	 * */
	private class GetUpdate extends AsyncTask<Void, Void, Void> {

		/** Webservice for getting update version code */
		private WSGetUpadet wsGetUpadet;
		/** Application Class object */
		private GujaratTourismApplication application;
		/** SharedPreferences Obj */
		private SharedPreferences preferences;
		/** Stored data version code */
		private String versionCode;
		private Activity activity;

		public GetUpdate(Activity activity) {
			this.activity = activity;
			this.application = (GujaratTourismApplication) activity
					.getApplicationContext();
			preferences = application.getSharedPreferences();
			versionCode = preferences.getString(
					getString(R.string.key_varstionCode), "0");
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The request runs off the UI thread, and its result is read only in onPostExecute.
			wsGetUpadet = new WSGetUpadet(activity);
			wsGetUpadet.executeWebservice();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The stored code defaults to "0", so a first launch downloads unless the service also
			// reports "0". The match ignores case, and a null result never matches.
			if (versionCode.equalsIgnoreCase(wsGetUpadet
					.getUpdateVersionCode())) {
				HomeScreenCall();
			} else {
				// fetch the updated database; HomeScreenCall stores the new version code after it
				newVersionCode = wsGetUpadet.getUpdateVersionCode();
				String url = getString(R.string.commen_url)+"GujaratTourism.db";
				fileDownload(url, "GujaratTourism.db");
				
			}
		}

	}

	/** call home screen */
	public void HomeScreenCall() {
		gujaratTourismApplication = (GujaratTourismApplication)(this.getApplicationContext());
		if (newVersionCode != null) {
			SharedPreferences.Editor editor = gujaratTourismApplication.getSharedPreferences().edit();
			editor.putString(getString(R.string.key_varstionCode), newVersionCode);
			editor.commit();
		}
		// The delete runs before createDB.
		gujaratTourismApplication.mDatabase.fileDelete();
		gujaratTourismApplication.createDB();
		// The splash screen finishes so that Back from the city list does not return to it.
		this.finish();
		Intent cityList = new Intent(SplashActivity.this,
				CityListActivity.class);
		startActivity(cityList);
		
	}

}
