/*
 * Settings screen that shows two on/off preferences and a resume choice, each stored as a string
 * through PrefsUtils, and fills a slot with one StartApp native ad. onCreate sets the layout,
 * starts the native ad request, may show a full-screen ad, then runs init to bind the views and
 * copy the stored values into the check boxes, then click to attach the handlers. click relies on
 * the views init has found. Each handler writes its new value at once and sets settingChanged,
 * which onBackPressed passes back to the calling screen.
 */
package com.zenlelix.hdvideoplayer.hdhotplayer;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

import unnamed.ChoiceDialog;
import unnamed.DialogButton;
import unnamed.PrefsUtils;

public class Setting_App_Compact extends ToolbarActivity {


    CheckBox autoRotateCheckBox;
    CheckBox lastPlayedCheckBox;
    /**
     * Row layouts that act as larger tap targets; each row runs the same toggle logic as its check
     * box.
     */
    RelativeLayout resumeLayout, folderLayout,lastPlayLayout;
    /**
     * Set by every handler in click and read only in onBackPressed, so it reports whether anything
     * was touched, even if a toggle was later flipped back.
     */
    boolean settingChanged = false;
    /**
     * Built at field initialisation with the activity as context; onCreate starts the request and
     * adListener receives the outcome.
     */
    private StartAppNativeAd adLoader = new StartAppNativeAd(this);
    /**
     * Holds the first ad of the last successful load and stays null until one arrives, so
     * freeAppClick does nothing before that.
     */
    private NativeAdDetails nativeAd = null;
    /**
     * Both views are assigned in onCreate before loadAd, so the callbacks normally find them set;
     * the null checks cover a layout without these ids.
     */
    private ImageView adImage = null;
    private TextView adTitle = null;

    private AdEventListener adListener = new AdEventListener() {

        @Override
        public void onReceiveAd(Ad ad) {
            // Only index 0 is used because the request asks for a single ad; if the list is empty,
            // nativeAd keeps whatever it held before.
            ArrayList<NativeAdDetails> nativeAds = adLoader.getNativeAds();
            if (nativeAds.size() > 0) {
                nativeAd = nativeAds.get(0);
            }

            if (nativeAd != null) {
                // The impression is reported even when the views are missing and nothing is shown.
                nativeAd.sendImpression(Setting_App_Compact.this);

                if (adImage != null && adTitle != null) {
                    adImage.setEnabled(true);
                    adTitle.setEnabled(true);

                    // The request enables automatic bitmap download at 150x150, so the image
                    // arrives together with the ad.
                    adImage.setImageBitmap(nativeAd.getImageBitmap());
                    adTitle.setText(nativeAd.getTitle());
                }
            }
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            if (adTitle != null) {
                // On failure only the title changes, replacing the loading text; the image view
                // keeps whatever it showed.
                adTitle.setText("Error while loading Native Ad");
            }
        }

    };

    // Send the click event of the native ad
    public void freeAppClick(View view) {
        if (nativeAd != null) {
            nativeAd.sendClick(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_app_compact);

        // start app native Ads


        adImage = findViewById(R.id.imgFreeApp);
        adTitle = findViewById(R.id.txtFreeApp);

        if (adTitle != null) {
            adTitle.setText("Loading Native Ad...");
        }

        // Asks for one ad with its bitmap downloaded automatically; adListener handles both
        // success and failure.
        adLoader.loadAd(new NativeAdPreferences().setAdsNumber(1)
                .setAutoBitmapDownload(true)
                .setImageSize(NativeAdPreferences.NativeAdBitmapSize.SIZE150X150), adListener);

        // The full-screen StartApp ad is shown only when AdManager reports a connection; the
        // native ad above is requested either way.
        if(AdManager.isInternetOn(this))
        {
            StartAppAd.showAd(this);

        }

        // Must come after setContentView, because setToolbarData1 looks the toolbar up in the
        // current layout.
        setToolbarData1(R.string.settting_title, true);


        // init must run before click, because click attaches listeners to the fields that init
        // assigns.
        init();
        click();
    }

    /**
     *
     * Set all properties
     */
    public void init() {
        // Status bar colouring needs API 21; older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

// let the window draw the system bar backgrounds:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

// finally change the color
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark));
        }

        lastPlayLayout = findViewById(R.id.rl_last_play);
        folderLayout = findViewById(R.id.rl_folder);
        lastPlayedCheckBox = findViewById(R.id.chk_last);
        autoRotateCheckBox = findViewById(R.id.chk_folder);
        resumeLayout = findViewById(R.id.rl_resume);

        // Any stored value other than "0" checks the box, for example "1".
        if(PrefsUtils.getSettings(getApplicationContext(), "last_played").equals("0")){
            lastPlayedCheckBox.setChecked(false);
        }else {
            lastPlayedCheckBox.setChecked(true);
        }
        // This preference is inverted: a stored "0" shows the box checked and any other value
        // shows it unchecked.
        if(PrefsUtils.getSettings(getApplicationContext(), "auto_rotated1").equals("0")){
            autoRotateCheckBox.setChecked(true);
        }else {
            autoRotateCheckBox.setChecked(false);
        }
    }

    @Override
    public void onBackPressed() {
        // settingChanged turns true once any setting here is changed.
        Log.d("TAG", "onBackPressed: "+settingChanged);
        Intent intent = new Intent();
        // RESULT_OK is set whether or not anything changed; the boolean under key "a" tells the
        // caller if it should reload.
        intent.putExtra("a", settingChanged);
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     *  all click event
     */
    public void click() {
        // A tap toggles the box by itself first, but the handler then sets the box from the stored
        // value instead. Stored "1" gives an unchecked box and saves "0"; anything else gives a
        // checked box and saves "1", so the box and the preference always agree.
        lastPlayedCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PrefsUtils.getSettings(getApplicationContext(), "last_played").equals("1")){
                    lastPlayedCheckBox.setChecked(false);
                    PrefsUtils.saveSettings(getApplicationContext(), "last_played", "0");
                }else{
                    lastPlayedCheckBox.setChecked(true);
                    PrefsUtils.saveSettings(getApplicationContext(), "last_played", "1");
                }
                settingChanged = true;
            }
        });
        // Same logic as the check box, so tapping anywhere on the row flips the same preference.
        lastPlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PrefsUtils.getSettings(getApplicationContext(), "last_played").equals("1")){
                    lastPlayedCheckBox.setChecked(false);
                    PrefsUtils.saveSettings(getApplicationContext(), "last_played", "0");
                }else{
                    lastPlayedCheckBox.setChecked(true);
                    PrefsUtils.saveSettings(getApplicationContext(), "last_played", "1");
                }
                settingChanged = true;
            }
        });

        // Inverted mapping, as in init: stored "1" (unchecked) becomes checked and saves "0"; any
        // other value becomes unchecked and saves "1".
        autoRotateCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PrefsUtils.getSettings(getApplicationContext(), "auto_rotated1").equals("1")){
                    autoRotateCheckBox.setChecked(true);
                    PrefsUtils.saveSettings(getApplicationContext(), "auto_rotated1", "0");
                }else{
                    autoRotateCheckBox.setChecked(false);
                    PrefsUtils.saveSettings(getApplicationContext(), "auto_rotated1", "1");
                }
                settingChanged = true;

            }
        });
        // Same logic as autoRotateCheckBox, so the whole row works as the toggle.
        folderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PrefsUtils.getSettings(getApplicationContext(), "auto_rotated1").equals("1")){
                    autoRotateCheckBox.setChecked(true);
                    PrefsUtils.saveSettings(getApplicationContext(), "auto_rotated1", "0");
                }else{
                    autoRotateCheckBox.setChecked(false);
                    PrefsUtils.saveSettings(getApplicationContext(), "auto_rotated1", "1");
                }
                settingChanged = true;
            }
        });
        // Opens a single-choice list built from R.array.resume, with the stored index preselected.
        resumeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ChoiceDialog.Builder(Setting_App_Compact.this)
                        .title("Resume")
                        .items(R.array.resume)
                        .onButtonClick(new ChoiceDialog.ButtonCallback() {
                            @Override
                            public void onClick(@NonNull ChoiceDialog dialog, @NonNull DialogButton which) {
                                // The button only closes the dialog; a choice is already saved by
                                // the selection callback.
                                dialog.dismiss();
                            }
                        })
                        .itemsSingleChoice((Integer.parseInt(PrefsUtils.getSettings(getApplicationContext(), "show_resume1"))), new ChoiceDialog.SelectionCallback() {
                            @Override
                            public boolean onSelection(ChoiceDialog dialog, View itemView, int which, CharSequence text) {
                                // Saves the position, not the label, so the third item is stored
                                // as "2"; this matches what parseInt reads back above.
                                PrefsUtils.saveSettings(getApplicationContext(), "show_resume1", String.valueOf(which));
                                settingChanged = true;
                                return true;
                            }
                        })
                        .show();
            }
        });
    }

}
