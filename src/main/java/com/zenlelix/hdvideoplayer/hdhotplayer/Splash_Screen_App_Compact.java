/*
 * Whatever the outcome, AdManager.loadInterstitialAds runs before the home screen starts, so
 * interstitials are built from the freshest IDs available. With no connection after the delay, no
 * request is made and the values already cached in AppPreferences stay in use. onCreate also runs
 * checkPermissions on API 23 and up. onRequestPermissionsResult handles only request code 6, which
 * concerns storage read access.
 */
package com.zenlelix.hdvideoplayer.hdhotplayer;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launch screen that waits, gets ad IDs from the remote API, caches them in AppPreferences and
 * then always opens Home_Screen_App_Compact.
 */
public class Splash_Screen_App_Compact extends AppCompatActivity {


    /**
     * Wait in milliseconds before the connectivity check and the request start.
     */
    private final int delayMillis = 1100;

    public Splash_Screen_App_Compact() {
    }


    /**
     * Every outcome, whether success, non-200 code, JSON error or network failure, ends by loading
     * interstitials, starting Home_Screen_App_Compact and finishing, so the user is never stuck on the
     * splash.
     */
    public void getappdetails(){
        // Retrofit runs the call asynchronously and on Android delivers both callbacks on the main
        // thread, which lets them start activities directly.
        ApiClient.getClient().create(ApiInterface.class)
                .getAdId("sxy_player_api_all_vid_down")
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                        int msCode = response.code();
                        if (response.isSuccessful()) {


                            try {

                                // isSuccessful accepts any code from 200 to 299, but only 200 is
                                // parsed; a 204, for example, takes the else branch and leaves the
                                // cached IDs unchanged.
                                if(msCode==200) {

                                    // Gson turns the JsonObject body back into text so org.json
                                    // can parse it; a null body becomes "null", which JSONObject
                                    // rejects with a JSONException, ending in the catch branch.
                                    String result = new Gson().toJson(response.body());
                                    JSONObject o1= new JSONObject(result);
                                    // The settings sit under "data", read out as a string and
                                    // parsed a second time to reach the ID fields.
                                    String data= o1.getString("data");
                                    o1= new JSONObject(data);
                                    // Every key is required: getString throws JSONException on a
                                    // missing one. All reads come before any write, so a single
                                    // missing key saves none of the values.
                                    String banner = o1.getString("Admob_Ads_Banner_ID");
                                    String interstitial = o1.getString("Admob_Ads_Interstitial_ID");
                                    String nativeAd= o1.getString("Admob_Ads_Native_ID");
                                    String startApp= o1.getString("StartApp_AdsID");
                                    String fb_booner= o1.getString("Facebook_Ads_Banner_ID");
                                    String fb_interstitial= o1.getString("Facebook_Ads_Interstitial_ID");
                                     String fb_interstitial1= o1.getString("Facebook_Ads_Interstitial_ID1");
                                    String fb_interstitial2= o1.getString("Facebook_Ads_Interstitial_ID2");
                                    String fb_native= o1.getString("Facebook_Ads_Native_ID");
                                    String appli_Id=o1.getString("Admob_Ads_Appli_ID");
                                    String unity_game_id=o1.getString("Unity_Game_ID");
                                    String is_Active=o1.getString("is_Active");
                                    String new_app_pkg=o1.getString("new_app_pkg");
                                    String update_massage=o1.getString("update_app_msg");
                                    // The preference keys differ from the JSON keys; code that
                                    // reads these IDs must use the preference names written here.
                                    AppPreferences.setString(Splash_Screen_App_Compact.this,"banner",banner);
                                    AppPreferences.setString(Splash_Screen_App_Compact.this,"interstitial",interstitial);
                                    AppPreferences.setString(Splash_Screen_App_Compact.this,"native_ad",nativeAd);
                                    AppPreferences.setString(Splash_Screen_App_Compact.this,"start_app_sid",startApp);
                                    AppPreferences.setString(Splash_Screen_App_Compact.this,"facebk_a_banner_Ad",fb_booner);
                                    AppPreferences.setString(Splash_Screen_App_Compact.this,"facebk_ad_intersititial",fb_interstitial);
                                    AppPreferences.setString(Splash_Screen_App_Compact.this,"facebk_ad_intersititial1",fb_interstitial1);
                                    AppPreferences.setString(Splash_Screen_App_Compact.this,"facebk_ad_intersititial2",fb_interstitial2);
                                    AppPreferences.setString(Splash_Screen_App_Compact.this,"facebk_native_ad",fb_native);
                                    AppPreferences.setString(Splash_Screen_App_Compact.this,"mobile_app_ad",appli_Id);
                                    AppPreferences.setString(Splash_Screen_App_Compact.this,"unity_game_id",unity_game_id);
                                    AppPreferences.setString(Splash_Screen_App_Compact.this,"app_is_active",is_Active);
                                    AppPreferences.setString(Splash_Screen_App_Compact.this,"app_new_package",new_app_pkg);
                                    AppPreferences.setString(Splash_Screen_App_Compact.this,"app_update_massage",update_massage);
                                    // The interstitial ads are loaded after the new IDs are saved
                                    // so that AdManager can read them.
                                    AdManager.getInstance().loadInterstitialAds(Splash_Screen_App_Compact.this);
                                    startActivity(new Intent(Splash_Screen_App_Compact.this, Home_Screen_App_Compact.class));
                                    finish();



                                }else{
                                    // A success code other than 200: nothing is stored and the
                                    // earlier values stay.
                                    AdManager.getInstance().loadInterstitialAds(Splash_Screen_App_Compact.this);
                                    startActivity(new Intent(Splash_Screen_App_Compact.this, Home_Screen_App_Compact.class));
                                    finish();

                                }
                            } catch (JSONException e) {
                                // A malformed body or a missing key ends here, with no value
                                // saved.
                                e.printStackTrace();
                                AdManager.getInstance().loadInterstitialAds(Splash_Screen_App_Compact.this);
                                startActivity(new Intent(Splash_Screen_App_Compact.this, Home_Screen_App_Compact.class));
                                finish();
                            }
                        } else {
                            // Non-2xx response: same exit as the other paths.
                            AdManager.getInstance().loadInterstitialAds(Splash_Screen_App_Compact.this);
                            startActivity(new Intent(Splash_Screen_App_Compact.this, Home_Screen_App_Compact.class));
                            finish();
                        }


                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // Called for network errors and for responses that cannot be turned into a
                        // JsonObject.
                        AdManager.getInstance().loadInterstitialAds(Splash_Screen_App_Compact.this);
                        startActivity(new Intent(Splash_Screen_App_Compact.this, Home_Screen_App_Compact.class));
                        finish();
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen_app_compact);
        // Permissions are checked from API 23 on; the next screen is scheduled on every version.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // the result is not used, the splash goes on either way
            checkPermissions();
        }
        // The Handler posts to the thread that creates it, here the main thread; it fires after
        // the delay whether or not permissions are granted.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Connectivity is checked when the delay ends, not when onCreate runs.
                if (AdManager.isInternetOn(Splash_Screen_App_Compact.this)) {

                    getappdetails();

                } else {
                    // Offline path: no fetch, so interstitials load from whatever IDs are already
                    // cached.
                    AdManager.getInstance().loadInterstitialAds(Splash_Screen_App_Compact.this);
                    Intent i = new Intent(Splash_Screen_App_Compact.this, Home_Screen_App_Compact.class);
                    startActivity(i);
                    finish();
                }
            }
        }, delayMillis);
    }

    /**
     * Checks eight permissions and collects the ones not granted; it returns true only when that
     * list is empty and requests nothing itself. Context.checkSelfPermission needs API 23, which
     * matches the guard in onCreate.
     */
    private boolean checkPermissions() {
        int result = getApplicationContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        int result1 = getApplicationContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result2 = getApplicationContext().checkSelfPermission(Manifest.permission.VIBRATE);
        int result3 = getApplicationContext().checkSelfPermission(Manifest.permission.WRITE_SETTINGS);
        int result4 = getApplicationContext().checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
        int result5 = getApplicationContext().checkSelfPermission(Manifest.permission.WAKE_LOCK);
        int result6 = getApplicationContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO);
        int result7 = getApplicationContext().checkSelfPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (result1 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (result != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (result2 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.VIBRATE);
        }
        if (result3 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_SETTINGS);
        }
        if (result4 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (result5 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WAKE_LOCK);
        }
        if (result6 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.RECORD_AUDIO);
        }
        if (result7 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
        }
        // The list is used only for its emptiness; its contents are not passed on.
        if (!listPermissionsNeeded.isEmpty()) {

            return false;
        }

        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 6 is handled; other codes fall through with no effect.
        switch (requestCode) {
            case 6:
                // Only the first result is read, so a non-empty grantResults array is expected.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {

                            // Re-asks with the same code 6, so a further answer returns to this
                            // case.
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 6);
                        }
                    }
                    return;
                }
        }
    }
}
