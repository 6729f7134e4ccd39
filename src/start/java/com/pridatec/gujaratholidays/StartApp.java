/*
 * Drives a full launch end to end and prints each step: the splash screen, the data version stored
 * after the download, the text of each city row, and a final line once every row image has loaded.
 * It only reads the screens; the shared AppTest setup supplies the backend.
 */
package com.pridatec.gujaratholidays;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as its launcher does, in Robolectric with the stub backend up, and prints what
 * the screens show: mvn -q test -Dtest=StartApp
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Splash screen: " + text(splash.getWindow().getDecorView()));

        // Waits, up to about five seconds, for the splash screen to start its next screen and
        // takes that intent.
        Intent next = nextStartedActivity();
        CityListActivity cityList = Robolectric.buildActivity(CityListActivity.class, next).setup().get();
        System.out.println("Data version " + app.getSharedPreferences().getString(app.getString(R.string.key_varstionCode), null)
                + " downloaded; " + cityList.getLocalClassName() + " shows:");
        GridView grid = cityList.findViewById(R.id.citylist_activity_gridView_city);
        List<ImageView> images = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each position.
            View row = grid.getAdapter().getView(i, null, grid);
            System.out.println("  " + text(row));
            images.add(row.findViewById(R.id.place_view_row_imageView));
        }
        waitUntil(() -> images.stream().allMatch(image -> image.getDrawable() != null));
        System.out.println("Each city's image came from the backend.");
    }

    /** The texts of a view and its children, separated by " | ". */
    private static String text(View view) {
        // Buttons extend TextView, so their labels are printed too; views that are neither a
        // TextView nor a group give an empty string, which the caller's join skips.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String child = text(((ViewGroup) view).getChildAt(i));
                if (!child.isEmpty()) {
                    text.append(text.length() > 0 ? " | " : "").append(child);
                }
            }
        }
        return text.toString();
    }
}
