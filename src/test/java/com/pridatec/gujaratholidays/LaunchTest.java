/*
 * Checks the splash screen's launch path and the bundled database. The splash compares the version
 * the backend serves with the one kept in shared preferences: a new version is downloaded, stored
 * and followed by the city list, an equal one goes straight to the list, no network gives only an
 * alert, and a failed download toasts and keeps the splash open.
 */
package com.pridatec.gujaratholidays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;
import android.widget.TextView;

import com.pridatec.gujaratholidays.model.CityModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

public class LaunchTest extends AppTest {

    @Test
    public void newVersionDownloadsTheDatabaseAndOpensTheCityList() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = nextStartedActivity();
        assertEquals(CityListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The served version is stored only when the download succeeds, as the failed download
        // case shows.
        assertEquals("2", app.getSharedPreferences().getString(app.getString(R.string.key_varstionCode), null));

        GridView grid = cityGrid(next);
        // the served database holds a fourth city that the bundled one lacks
        assertEquals(4, grid.getAdapter().getCount());
        TextView name = grid.getAdapter().getView(2, null, grid).findViewById(R.id.place_view_row_tv_name);
        assertEquals("Rann Of Kutch", name.getText().toString());
    }

    @Test
    public void sameVersionOpensTheCityListWithoutDownload() throws Exception {
        // Seeding the stored version with the served value makes the two versions match.
        app.getSharedPreferences().edit().putString(app.getString(R.string.key_varstionCode), "2").commit();
        Robolectric.buildActivity(SplashActivity.class).setup();

        assertEquals(3, cityGrid(nextStartedActivity()).getAdapter().getCount());
        // The bundled three-city database stays in use and no downloaded copy appears under
        // external storage.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "GujaratHolidays/GujaratTourism.db").exists());
    }

    @Test
    public void noNetworkShowsOnlyTheAlert() throws Exception {
        goOffline();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // With no condition to wait for, background work gets a fixed 300 ms and then the posted
        // main-thread work is run.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.internet_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void failedDownloadToastsAndStays() throws Exception {
        File folder = Files.createTempDirectory("backend").toFile();
        // The folder serves only a newer version and no database file, so the version check passes
        // and the download fails.
        Files.write(new File(folder, "version").toPath(), "3".getBytes());
        serve(folder);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("File downloading failed", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        // the new version is not stored, so the next launch tries again
        assertNull(app.getSharedPreferences().getString(app.getString(R.string.key_varstionCode), null));
    }

    @Test
    public void bundledDatabaseIsOpenedAtStart() {
        // Runs with no splash at all, so it reads whatever database the application opened at
        // start.
        ArrayList<CityModel> cities = app.getDatabase().getCityList();
        assertEquals(3, cities.size());
        assertEquals("Dwarka", cities.get(1).getCityName());
        assertEquals(2, app.getDatabase().getPlaceList(cities.get(1).getCityId()).size());
        // Category 2 is looked up by id in the same database.
        assertEquals("Temple", app.getDatabase().getSelectedCategoryName(2));
    }

    private static GridView cityGrid(Intent intent) {
        // The city list is built from the intent the splash started, as the launcher path would
        // build it.
        CityListActivity cityList = Robolectric.buildActivity(CityListActivity.class, intent).setup().get();
        return cityList.findViewById(R.id.citylist_activity_gridView_city);
    }
}
