/*
 * Robolectric tests of the splash screen's start-up. Each test points ApiClient.BASE_URL at a
 * local MockWebServer, launches the splash as the launcher would, and waits for it to open the
 * home screen and finish. A good response stores every ad id from its "data" object under the
 * app's own preference keys. A string "data", a server error, a non-JSON body, a failed connection
 * or no network stores nothing, and all of these still open home, as does an API level below 23.
 */
package com.zenlelix.hdvideoplayer.hdhotplayer;

import static com.zenlelix.hdvideoplayer.hdhotplayer.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;

import java.net.InetAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * The API's names of the ad ids and the keys the splash stores them under.
     */
    private static final Map<String, String> ids = new LinkedHashMap<>();

    static {
        // Pairs of API field name and preference key, read two at a time below; the LinkedHashMap
        // keeps this order.
        String[] pairs = {"Admob_Ads_Banner_ID", "banner", "Admob_Ads_Interstitial_ID", "interstitial",
                "Admob_Ads_Native_ID", "native_ad", "StartApp_AdsID", "start_app_sid",
                "Facebook_Ads_Banner_ID", "facebk_a_banner_Ad", "Facebook_Ads_Interstitial_ID", "facebk_ad_intersititial",
                "Facebook_Ads_Interstitial_ID1", "facebk_ad_intersititial1", "Facebook_Ads_Interstitial_ID2", "facebk_ad_intersititial2",
                "Facebook_Ads_Native_ID", "facebk_native_ad", "Admob_Ads_Appli_ID", "mobile_app_ad",
                "Unity_Game_ID", "unity_game_id", "is_Active", "app_is_active",
                "new_app_pkg", "app_new_package", "update_app_msg", "app_update_massage"};
        for (int i = 0; i < pairs.length; i += 2) {
            ids.put(pairs[i], pairs[i + 1]);
        }
    }

    /**
     * A new server for each test, started before it and shut down after.
     */
    private MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        // Loopback only, on port 0 so the system picks a free port.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // BASE_URL is static, so it is set before any splash runs and each test gets its own
        // server's address.
        ApiClient.BASE_URL = server.url("/").toString();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Maps every API field name to "id-" plus that name, leaving out the name given as without;
     * null leaves nothing out.
     */
    private static JSONObject data(String without) throws Exception {
        JSONObject data = new JSONObject();
        for (String name : ids.keySet()) {
            if (!name.equals(without)) {
                data.put(name, "id-" + name);
            }
        }
        return data;
    }

    /**
     * Launches the splash as the launcher does and returns the screen it opens.
     */
    private static Intent launch() throws Exception {
        // The launcher intent from the manifest, so the splash starts as it does from the device's
        // home screen.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Splash_Screen_App_Compact splash = Robolectric.buildActivity(Splash_Screen_App_Compact.class, launcher).setup().get();
        // Runs one second of the main looper; home is expected not to have opened yet.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertNull(next());
        Intent[] opened = new Intent[1];
        // next() removes the intent it returns, so the first non-null one is kept in a one-element
        // array, which the lambda can write to.
        idleUntil(() -> (opened[0] = next()) != null);
        assertEquals(Home_Screen_App_Compact.class.getName(), opened[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return opened[0];
    }

    @Test
    public void launchStoresTheAdIdsAndOpensHome() throws Exception {
        // The good case: "data" is a JSON object holding every id.
        server.enqueue(new MockResponse().setBody(new JSONObject().put("data", data(null)).toString()));
        launch();
        // The splash asks the ads endpoint with its fixed key.
        assertEquals("/ads?key=sxy_player_api_all_vid_down", server.takeRequest().getPath());
        for (Map.Entry<String, String> id : ids.entrySet()) {
            assertEquals("id-" + id.getKey(), AppPreferences.getString(app(), id.getValue(), null));
        }
    }

    @Test
    public void everyOtherOutcomeOpensHomeStoringNothing() throws Exception {
        // "data" as a string holding the ids, one of them missing
        server.enqueue(new MockResponse().setBody(new JSONObject().put("data", data("Unity_Game_ID").toString()).toString()));
        launch();
        // A server error and then a body that is not JSON; each still opens home.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        launch();
        server.enqueue(new MockResponse().setBody("not json"));
        launch();
        // Each of the three served launches made exactly one request.
        assertEquals(3, server.getRequestCount());
        // With the server shut down, the next request cannot connect.
        server.shutdown();
        launch();
        // A fresh server, so the count below starts at 0 and the shutdown after the test has a
        // running server to stop.
        startServer();
        // No active network: the splash is expected to skip the request and go straight home.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        launch();
        assertEquals(0, server.getRequestCount());
        // No key was stored by any of the runs, including the first, whose "data" was a string
        // missing one id.
        for (String key : ids.values()) {
            assertNull(key, AppPreferences.getString(app(), key, null));
        }
    }

    @Test
    public void launchBelowApi23OpensHomeToo() throws Exception {
        // No network, so no request is made and only the API-level branch is exercised.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static final field changed by reflection; the finally restores it so later
        // tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            launch();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
