/*
 * Covers the city list, the state about screen and the city detail and connectivity screens
 * against the stub backend's data. Each test builds one screen from an intent, checks what it
 * shows, then clicks its buttons or calls its handlers and reads the intent it started from the
 * shadow activity. The about screen's contact WebView and rate handler are also driven with no
 * matching app installed, to check the toast and the web store fallback.
 */
package com.pridatec.gujaratholidays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CityScreensTest extends AppTest {

    @Test
    public void cityListShowsCitiesAndOpensCityAndAbout() throws Exception {
        CityListActivity cityList = Robolectric.buildActivity(CityListActivity.class).setup().get();
        GridView grid = cityList.findViewById(R.id.citylist_activity_gridView_city);
        View row = grid.getAdapter().getView(0, null, grid);
        assertEquals("Ahmedabad", ((TextView) row.findViewById(R.id.place_view_row_tv_name)).getText().toString());
        // The category line counts the city's places, two for the first city in the stub data.
        assertEquals("Places to visit (2)", ((TextView) row.findViewById(R.id.place_view_row_tv_categary)).getText().toString());
        ImageView image = row.findViewById(R.id.place_view_row_imageView);
        waitUntil(() -> image.getDrawable() != null);

        // Clicking position 1, the second row, must pass that row's city id, which is 2 in the
        // stub data.
        grid.performItemClick(null, 1, 0);
        Intent detail = shadowOf(cityList).getNextStartedActivity();
        assertEquals(CityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra(app.getString(R.string.intent_city_id), -1));

        cityList.findViewById(R.id.citylist_activity_linear_header_btn_about).performClick();
        assertEquals(AboutStateActivity.class.getName(), shadowOf(cityList).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutStateShowsTextImageAndContactLinks() throws Exception {
        AboutStateActivity about = Robolectric.buildActivity(AboutStateActivity.class).setup().get();
        assertTrue(shadowOf((WebView) about.findViewById(R.id.state_detail_web_detail)).getLastLoadData().data
                .contains(app.getString(R.string.about_gujarat)));
        ImageView image = about.findViewById(R.id.state_detail_img_city);
        waitUntil(() -> image.getDrawable() != null);
        // the state image the backend serves is 320x200
        assertEquals(320, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        WebView contact = about.findViewById(R.id.state_detail_web_contact);
        // The contact page is loaded by URL, commen_url plus a fixed path, unlike the about text,
        // which is loaded as data.
        assertEquals(app.getString(R.string.commen_url) + "state/contact.html", shadowOf(contact).getLastLoadedUrl());
        WebViewClient client = shadowOf(contact).getWebViewClient();
        // true tells the WebView the app handled the link itself, so the page never navigates to
        // it.
        assertTrue(client.shouldOverrideUrlLoading(contact, "tel:+910000000000"));
        assertEquals(Intent.ACTION_DIAL, shadowOf(about).getNextStartedActivity().getAction());
        // A mailto link becomes a plain-text send intent with the address as its recipient.
        client.shouldOverrideUrlLoading(contact, "mailto:info@tourism-site.example");
        Intent mail = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("text/plain", mail.getType());
        assertArrayEquals(new String[] {"info@tourism-site.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // Any other link is opened as a view intent carrying the same URL as its data.
        client.shouldOverrideUrlLoading(contact, "http://tourism-site.example/");
        assertEquals("http://tourism-site.example/", shadowOf(about).getNextStartedActivity().getDataString());

        // no dialer, as on a tablet: a toast instead of a crash
        shadowOf(app).checkActivities(true);
        // checkActivities makes a start with no resolving activity throw; the handler still
        // returns true and shows its toast.
        assertTrue(client.shouldOverrideUrlLoading(contact, "tel:+910000000000"));
        assertEquals("No App Found To Complete This Action !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOpensTheMarketElseTheWebStore() {
        AboutStateActivity about = Robolectric.buildActivity(AboutStateActivity.class).setup().get();
        // With any start allowed, the first try goes to the market URI for the app's package.
        about.onRate(null);
        assertEquals("market://details?id=com.pridatec.gujaratholidays", shadowOf(about).getNextStartedActivity().getDataString());

        // no market app: the first start fails and the web store page opens
        shadowOf(app).checkActivities(true);
        Intent store = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://play.google.com/store/apps/details?id=com.pridatec.gujaratholidays"));
        android.content.pm.ResolveInfo browser = new android.content.pm.ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web store intent is registered, so the market start throws and the fallback
        // start must succeed.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(store, browser);
        about.onRate(null);
        assertEquals(store.getDataString(), shadowOf(about).getNextStartedActivity().getDataString());
    }

    @Test
    public void cityDetailShowsTheCityAndOpensItsScreens() throws Exception {
        CityDetailActivity detail = cityDetail(1);
        assertEquals("Ahmedabad", ((TextView) detail.findViewById(R.id.common_header_txt_title)).getText().toString());
        // The city description is loaded as WebView data, so the check looks for one word from it.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.city_detail_web_detail)).getLastLoadData().data.contains("Sabarmati"));
        ImageView image = detail.findViewById(R.id.city_detail_img_city);
        waitUntil(() -> image.getDrawable() != null);

        detail.findViewById(R.id.city_detail_btn_places).performClick();
        Intent places = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlaceListActivity.class.getName(), places.getComponent().getClassName());
        assertEquals(1, places.getIntExtra(app.getString(R.string.intent_city_id), -1));
        // The place list gets both the city id and the city name as extras.
        assertEquals("Ahmedabad", places.getStringExtra(app.getString(R.string.intent_city_name)));

        detail.findViewById(R.id.city_detail_btn_show_connectivity).performClick();
        Intent connectivity = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConnectivityActivity.class.getName(), connectivity.getComponent().getClassName());
        // The rail text travels as an extra keyed by the by_rail string.
        assertTrue(connectivity.getStringExtra(app.getString(R.string.by_rail)).startsWith("Ahmedabad Junction"));
    }

    @Test
    public void connectivityHidesBlankSections() {
        // City 2 has rail and road text but no air text in the stub data.
        CityDetailActivity dwarka = cityDetail(2);
        dwarka.onConnectivityClick(null);
        // The intent the detail screen started is replayed to build the connectivity screen, so
        // its extras are the real ones.
        ConnectivityActivity connectivity = Robolectric.buildActivity(ConnectivityActivity.class,
                shadowOf(dwarka).getNextStartedActivity()).setup().get();

        assertEquals("Dwarka", ((TextView) connectivity.findViewById(R.id.common_header_txt_title)).getText().toString());
        assertEquals(View.VISIBLE, connectivity.findViewById(R.id.connectivity_linear_by_road).getVisibility());
        assertTrue(shadowOf((WebView) connectivity.findViewById(R.id.connectivity_web_by_rail)).getLastLoadData().data.contains("Okha"));
        // Dwarka has no airport
        assertEquals(View.GONE, connectivity.findViewById(R.id.connectivity_linear_by_air).getVisibility());
    }

    private CityDetailActivity cityDetail(int cityId) {
        // Only the city id is needed to build the detail screen.
        Intent intent = new Intent(app, CityDetailActivity.class).putExtra(app.getString(R.string.intent_city_id), cityId);
        return Robolectric.buildActivity(CityDetailActivity.class, intent).setup().get();
    }
}
