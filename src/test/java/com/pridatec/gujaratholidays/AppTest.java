/*
 * Base for the Robolectric tests: before each test it binds the application and starts the stub
 * backend on the port taken from commen_url, and after it stops the server. Helpers build a place
 * detail screen, cut the shadow network, pump the main looper until background work lands, and
 * take the next started activity.
 */
package com.pridatec.gujaratholidays;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.io.File;
import java.util.function.BooleanSupplier;

import backend.StubBackend;

/** Runs each test with the stub backend serving stubs/www where commen_url points. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected GujaratTourismApplication app;
    private HttpServer backend;

    @Before
    public void startBackend() throws Exception {
        app = (GujaratTourismApplication) RuntimeEnvironment.getApplication();
        serve(new File("stubs/www"));
    }

    @After
    public void stopBackend() {
        backend.stop(0);
    }

    /** Has the stub backend serve another folder. */
    protected void serve(File folder) throws Exception {
        if (backend != null) {
            // The old server must release the port before a new one binds the same one.
            backend.stop(0);
        }
        backend = StubBackend.start(Uri.parse(app.getString(R.string.commen_url)).getPort(), folder);
    }

    protected PlaceDetailActivity placeDetail(int placeId, String cityName) {
        Intent intent = new Intent(app, PlaceDetailActivity.class)
                .putExtra(app.getString(R.string.intent_place_id), placeId)
                .putExtra(app.getString(R.string.intent_city_name), cityName);
        return Robolectric.buildActivity(PlaceDetailActivity.class, intent).setup().get();
    }

    protected void goOffline() {
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Clearing both mobile and Wi-Fi info leaves the shadow connectivity manager with no
        // network to report.
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
    }

    /** Runs the main looper until the condition holds, as background work finishes. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of running queued main-thread work and sleeping 10 ms, so a condition
        // that never holds fails after roughly five seconds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    protected Intent nextStartedActivity() throws InterruptedException {
        // Peek waits without consuming the intent; get then removes it so a later call sees the
        // one after.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }
}
