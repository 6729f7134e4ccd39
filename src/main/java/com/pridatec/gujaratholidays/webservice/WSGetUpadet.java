package com.pridatec.gujaratholidays.webservice;

import android.app.Activity;

import com.pridatec.gujaratholidays.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Asks the update service (string url_update) for the current data version code. The service
 * answers with the code as plain text.
 */
public class WSGetUpadet {

	private Activity activity;
	/** Version code the service gave, null until a call succeeds */
	private String updateVersionCode;

	public WSGetUpadet(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Blocks on the network, so it must run off the UI thread. A failed call leaves the version
	 * code null.
	 */
	public void executeWebservice() {
		try {
			URL url = new URL(activity.getString(R.string.url_update));
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					url.openStream(), "UTF-8"));
			try {
				updateVersionCode = reader.readLine().trim();
			} finally {
				reader.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getUpdateVersionCode() {
		return updateVersionCode;
	}
}
