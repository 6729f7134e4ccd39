/*
 * Checks the map buttons of the city and place detail screens. With no known position they open a
 * geo URI that centres on and marks the target; after a location update they open directions from
 * that position; with no network they show the internet alert; and with GPS off they ask first,
 * the positive answer opening location settings and the negative one falling back to the geo map.
 */
package com.pridatec.gujaratholidays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

public class MapTest extends AppTest {

    @Test
    public void unknownPositionMarksTheCityOrPlaceOnAGeoMap() {
        CityDetailActivity detail = cityDetail();
        detail.findViewById(R.id.city_detail_btn_show_on_map).performClick();
        // The same coordinates appear twice, once to centre the map and once as the query that
        // places a marker.
        assertEquals("geo:23.0225,72.5714?q=23.0225,72.5714", shadowOf(detail).getNextStartedActivity().getDataString());

        PlaceDetailActivity place = placeDetail(3, "Dwarka");
        place.findViewById(R.id.place_detail_btn_show_on_map).performClick();
        assertEquals("geo:22.2378,68.9675?q=22.2378,68.9675", shadowOf(place).getNextStartedActivity().getDataString());
    }

    @Test
    public void aPositionUpdateGivesDirectionsFromThere() {
        // a last known position seeds the start; the first update still slows updates to five minutes
        Location known = new Location(LocationManager.GPS_PROVIDER);
        known.setLatitude(23.0);
        known.setLongitude(72.5);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, known);
        // Starts the application's location listening, which the simulated fix below is delivered
        // to.
        app.getCurrentLocation();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(21.5);
        here.setLongitude(70.25);
        locations.simulateLocation(here);
        // Runs the main looper so any work posted by the update has happened before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5 * 60 * 1000, locations.getLocationRequests(LocationManager.GPS_PROVIDER).get(0).getIntervalMillis());

        PlaceDetailActivity detail = placeDetail(3, "Dwarka");
        detail.findViewById(R.id.place_detail_btn_show_on_map).performClick();
        // The start is the simulated fix, not the seeded last known position, so the update
        // replaced it.
        assertEquals("http://maps.google.com/maps?&saddr=21.5,70.25&daddr=22.2378,68.9675",
                shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void noNetworkGivesTheAlert() {
        goOffline();
        CityDetailActivity detail = cityDetail();
        detail.onMapClick(null);
        assertEquals(app.getString(R.string.internet_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void gpsOffAsksFirstYesOpensSettingsNoOpensTheMap() {
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        CityDetailActivity detail = cityDetail();

        detail.onMapClick(null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Nothing starts until the dialog is answered.
        assertNull(shadowOf(detail).getNextStartedActivity());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Dialog button clicks are handled through the main looper, so it is run before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(detail).getNextStartedActivity().getAction());

        // A second click asks again, because GPS is still off.
        detail.onMapClick(null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("geo:23.0225,72.5714?q=23.0225,72.5714", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    private CityDetailActivity cityDetail() {
        // City 1 is the one whose coordinates the map tests expect.
        Intent intent = new Intent(app, CityDetailActivity.class).putExtra(app.getString(R.string.intent_city_id), 1);
        return Robolectric.buildActivity(CityDetailActivity.class, intent).setup().get();
    }
}
