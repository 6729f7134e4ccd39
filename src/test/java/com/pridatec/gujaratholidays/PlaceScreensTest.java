/*
 * Robolectric tests that open the place list, place detail and full-screen image screens, click
 * their views, and check the text shown and the intents each click starts. Each started intent is
 * read with getNextStartedActivity right after its click, so clicks and reads must stay paired in
 * order. Shown images are compared with files decoded from stubs/www, using size plus one pixel
 * colour. A pinch is built from hand-made two-finger MotionEvents, and zoom is judged from the
 * image matrix's horizontal scale.
 */
package com.pridatec.gujaratholidays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.gujaratholiday.loder.ImageLoader;
import com.pridatec.gujaratholidays.Common.TouchImageView;
import com.pridatec.gujaratholidays.adapter.GallaryImageZoomAdapter;
import com.pridatec.gujaratholidays.model.PlaceModel;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

public class PlaceScreensTest extends AppTest {

    @Test
    public void placeListShowsPlacesWithCategoriesAndOpensThem() throws Exception {
        // City id 1 is expected to have exactly two places in the served data, and the city name
        // must be carried on to the detail intent.
        Intent intent = new Intent(app, PlaceListActivity.class)
                .putExtra(app.getString(R.string.intent_city_id), 1)
                .putExtra(app.getString(R.string.intent_city_name), "Ahmedabad");
        PlaceListActivity places = Robolectric.buildActivity(PlaceListActivity.class, intent).setup().get();
        GridView grid = places.findViewById(R.id.placelist_activity_gridView_city);
        assertEquals(2, grid.getAdapter().getCount());
        // A null convertView makes the adapter build a fresh row, so the checks do not depend on
        // what the grid has laid out.
        View row = grid.getAdapter().getView(0, null, grid);
        assertEquals("Sabarmati Ashram", ((TextView) row.findViewById(R.id.place_view_row_tv_name)).getText().toString());
        assertEquals("Heritage", ((TextView) row.findViewById(R.id.place_view_row_tv_categary)).getText().toString());
        ImageView image = row.findViewById(R.id.place_view_row_imageView);
        // The row image is loaded asynchronously. Only its arrival is awaited here, not its
        // content.
        waitUntil(() -> image.getDrawable() != null);

        // Position 1 is the second row, which is expected to open place id 2 with the city name
        // passed along.
        grid.performItemClick(null, 1, 0);
        Intent detail = shadowOf(places).getNextStartedActivity();
        assertEquals(PlaceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra(app.getString(R.string.intent_place_id), -1));
        assertEquals("Ahmedabad", detail.getStringExtra(app.getString(R.string.intent_city_name)));

        // The getBooleanExtra defaults are the opposite of the expected values, false here and
        // true below, so a missing extra fails the check instead of passing by default.
        places.findViewById(R.id.place_detail_btn_show_carBooking).performClick();
        assertTrue(shadowOf(places).getNextStartedActivity().getBooleanExtra("carbook", false));
        places.findViewById(R.id.place_detail_btn_show_hotelBooking).performClick();
        assertFalse(shadowOf(places).getNextStartedActivity().getBooleanExtra("carbook", true));
    }

    @Test
    public void placeDetailShowsThePlaceGalleryAndActions() throws Exception {
        PlaceDetailActivity detail = placeDetail(1, "Ahmedabad");
        assertEquals("Sabarmati Ashram", ((TextView) detail.findViewById(R.id.place_detail_header_txt_title)).getText().toString());
        // getLastLoadData returns the HTML last handed to the WebView, so these checks search raw
        // markup for a phrase.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.place_detail_web_history)).getLastLoadData().data.contains("Salt March"));
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.place_detail_web_description)).getLastLoadData().data.contains("spinning wheel"));
        CustomGallery gallery = detail.findViewById(R.id.place_detail_gallary);
        assertEquals(3, gallery.getAdapter().getCount());

        // Position 2 is the last of the three gallery images, and the full-screen intent must
        // carry that index.
        gallery.performItemClick(null, 2, 0);
        Intent fullScreen = shadowOf(detail).getNextStartedActivity();
        assertEquals(FullScreenImageActivity.class.getName(), fullScreen.getComponent().getClassName());
        assertEquals(2, fullScreen.getIntExtra(app.getString(R.string.intent_img_position), -1));
        assertEquals("Sabarmati Ashram", fullScreen.getStringExtra(app.getString(R.string.placedetail_place_name)));

        detail.findViewById(R.id.place_detail_btn_share).performClick();
        // The share click starts an intent whose EXTRA_INTENT holds the actual share intent with
        // the link text.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app.getString(R.string.commen_url) + "placeDetail.php?Id=1", share.getStringExtra(Intent.EXTRA_TEXT));
        detail.findViewById(R.id.place_detail_btn_show_connectivity).performClick();
        assertEquals("Sabarmati Ashram", shadowOf(detail).getNextStartedActivity().getStringExtra(app.getString(R.string.placedetail_place_name)));
        // The hotel booking button is expected to open CarBookingActivity. The earlier test tells
        // the two booking buttons apart by the carbook extra.
        detail.findViewById(R.id.place_detail_btn_show_hotelBooking).performClick();
        assertEquals(CarBookingActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void blankHistoryIsHidden() {
        // Place 4 is expected to have blank history, so only that section is hidden while the
        // description stays visible.
        PlaceDetailActivity detail = placeDetail(4, "Dwarka");
        assertEquals(View.GONE, detail.findViewById(R.id.place_detail_linear_history).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.place_detail_linear_description).getVisibility());
    }

    @Test
    public void fullScreenShowsTheChosenImageAndZoomsWithAPinch() throws Exception {
        PlaceDetailActivity detail = placeDetail(1, "Ahmedabad");
        ((CustomGallery) detail.findViewById(R.id.place_detail_gallary)).performItemClick(null, 1, 0);
        // The intent the gallery click started is replayed into buildActivity, so the screen gets
        // exactly the extras the detail screen produced. visible() is meant to give the view a
        // laid-out size for the pinch's centre point.
        FullScreenImageActivity fullScreen = Robolectric.buildActivity(FullScreenImageActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().visible().get();
        TouchImageView image = fullScreen.findViewById(R.id.gallary_image_img_zoom);
        waitUntil(() -> image.getDrawable() != null);
        // Gallery position 1 must show the second image file of that place.
        assertEquals(served("ahmedabad/sabarmati_ashram_2.png"), pixel(image));

        // The fitted scale is read before the pinch, so the check only needs the scale to grow,
        // not any exact value.
        float fitted = scale(image);
        pinch(image);
        assertTrue(scale(image) > fitted);

        // the zoom adapter builds a new view for each page, unzoomed
        GallaryImageZoomAdapter pages = new GallaryImageZoomAdapter(fullScreen,
                new ArrayList<>(Arrays.asList("white_rann_1.png")), "Rann Of Kutch");
        // An identity matrix means a page starts unzoomed even though another view in the same
        // activity was just zoomed.
        TouchImageView page = (TouchImageView) pages.getView(0, null, null);
        assertTrue(page.getImageMatrix().isIdentity());
        waitUntil(() -> page.getDrawable() != null);
        // The place name "Rann Of Kutch" is expected to resolve to the lower-case folder "rann of
        // kutch".
        assertEquals(served("rann of kutch/white_rann_1.png"), pixel(page));
    }

    @Test
    public void imageLoaderShowsTheImageOfTheLatestUrl() throws Exception {
        ImageView view = new ImageView(app);
        ImageLoader loader = new ImageLoader(app);
        // Two loads target the same view, and the later URL must win even if the first download
        // finishes last.
        loader.DisplayImage(app.getString(R.string.commen_url) + "state/gujarat.png", view);
        loader.DisplayImage(app.getString(R.string.commen_url) + "state/car.jpg", view);
        waitUntil(() -> view.getDrawable() != null);
        // The pause gives a late first result time to arrive, and idling the main looper runs any
        // task it posted, so a stale image would show before the assertion.
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(served("state/car.jpg"), pixel(view));
    }

    /** Size and colour of the image a view shows, as "240x160 #ff1e8449". */
    private static String pixel(ImageView view) {
        // The cast assumes the loader sets a BitmapDrawable.
        return describe(((BitmapDrawable) view.getDrawable()).getBitmap());
    }

    private static String served(String file) {
        // The path is relative to the test's working directory.
        return describe(android.graphics.BitmapFactory.decodeFile("stubs/www/" + file));
    }

    private static String describe(Bitmap bitmap) {
        // Pixel (1, 1) as ARGB hex. An opaque colour is negative as an int, so it prints as eight
        // digits starting with ff.
        return bitmap.getWidth() + "x" + bitmap.getHeight() + " #" + Integer.toHexString(bitmap.getPixel(1, 1));
    }

    private static float scale(ImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        // MSCALE_X is the horizontal zoom factor of the 3x3 image matrix.
        return values[Matrix.MSCALE_X];
    }

    /** Two fingers down close together, then moved apart. */
    private static void pinch(View view) {
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        // With one pointer, event uses only the first coordinate pair, x - 50.
        view.dispatchTouchEvent(event(time, MotionEvent.ACTION_DOWN, x - 50, y, x + 50, y, 1));
        // The pointer index 1 is shifted into the action so the second finger, at x + 50, is the
        // one going down.
        view.dispatchTouchEvent(event(time, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 50, y, x + 50, y, 2));
        for (int i = 1; i <= 5; i++) {
            // Each of the five moves adds 30 to each side, 20 ms apart. The span grows from 100 to
            // 400, a fourfold spread.
            view.dispatchTouchEvent(event(time + 20 * i, MotionEvent.ACTION_MOVE, x - 50 - 30 * i, y, x + 50 + 30 * i, y, 2));
        }
        // The second finger lifts at the final spread of x ± 200.
        view.dispatchTouchEvent(event(time + 120, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 200, y, x + 200, y, 2));
    }

    /**
     * Pointer 0 gets the first pair and every later pointer gets the second. Down time equals
     * event time, and meta state, device, edge flags, source and flags are all 0.
     */
    private static MotionEvent event(long time, int action, float x0, float y0, float x1, float y1, int pointers) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? x0 : x1;
            coords[i].y = i == 0 ? y0 : y1;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(time, time, action, pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
