/*
 * Holds app-wide state: it opens the bundled database once at startup and keeps a running latitude
 * and longitude that activities read. onCreate creates and opens the DatabaseHelper. It then
 * registers for updates from the GPS provider if that is enabled, otherwise from the network one,
 * and seeds the position from the last known fix. Activities reach both through
 * getApplicationContext() cast to this class.
 */
package com.pridatec.gujaratholidays;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.pridatec.gujaratholidays.database.DatabaseHelper;

public class GujaratTourismApplication extends Application implements LocationListener{

	public DatabaseHelper mDatabase;
	private SharedPreferences sharedPreferences;
	
	/**
	 * Zero for both means no known position; CityDetailActivity checks exactly that pair to choose
	 * a city-only map.
	 */
	private double currentLat = 0;
	private double currentLong = 0;
	
	private LocationManager locationManager;
	private Location location;
	private boolean isGps;
	private boolean isNetwork;
	/**
	 * Lets onLocationChanged re-register only once, on the first fix received.
	 */
	private boolean isFirstFix = true;
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		mDatabase = new DatabaseHelper(this);
		
		sharedPreferences = getSharedPreferences(getString(R.string.pref_key_sharedPreference),Context.MODE_PRIVATE);
		createDB();
		
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		
		isGps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		isNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		
		if(isGps){
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,0, 0, this);
		}else if(isNetwork){
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,0, 0, this);
		}
		
		getCurrentLocation();
	}
	
	public SharedPreferences getSharedPreferences() {
		return sharedPreferences;
	}
	
	
	public void createDB(){
		
		
		 // A failure to create or open the database is only printed; mDatabase stays set, so
		 // callers get the helper either way.
		 try {
			mDatabase.createDataBase();
			mDatabase.openDataBase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public DatabaseHelper getDatabase() {
		return mDatabase;
	}
	@Override
	public void onTerminate() {

		super.onTerminate();
		if (mDatabase != null) {
			mDatabase.closeDatabase();
		}
	}
	
	@Override
	public void onLocationChanged(Location location) {

		if (location != null) {
			try {
				// On the first fix, slow both providers down to five-minute updates
				if (isFirstFix) {
					// 5 * 60 * 1000 = 300000 ms; registering again with the same listener replaces
					// the earlier 0 ms request for that provider.
					locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,5 * 60 * 1000, 0, this);
					locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,5 * 60 * 1000, 0, this);
					isFirstFix = false;
				}

				currentLat = location.getLatitude();
				currentLong = location.getLongitude();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	@Override
	public void onProviderDisabled(String provider) {
		
	}
	@Override
	public void onProviderEnabled(String provider) {
		
	}
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}

	private void destroyAll() {

		if (locationManager != null) {

			locationManager.removeUpdates(this);
		}

	}
	
	public void getCurrentLocation(){
		
		// Checks the network provider's last fix first, the reverse of the order used for live
		// updates, and resets to 0,0 when no fix is stored.
		if(isNetwork){
			location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}else if(isGps){
			location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		}
		
		if(location != null){
			currentLong = location.getLongitude();
			currentLat = location.getLatitude();
		}else{
			currentLong = 0;
			currentLat = 0;
		}
		
	}

	public double getCurrentLat() {
		return currentLat;
	}

	public void setCurrentLat(double currentLat) {
		this.currentLat = currentLat;
	}

	public double getCurrentLong() {
		return currentLong;
	}

	public void setCurrentLong(double currentLong) {
		this.currentLong = currentLong;
	}
	
}
