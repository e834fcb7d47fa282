/*
 * Shows one folder's videos in a vertical list and lets the user play the last-played video, or
 * select, share and delete items. The list, group index and bucket id arrive as intent extras and
 * are kept in the public static list_argument, which is shared with the public static adapter
 * iv_list_adapter. Tapping the play-last row launches Play_Video_App_Compact with type "lastplay".
 * When an interstitial is loaded it is shown first, and its dismissal callback does the launch. A
 * selection swaps the play-last row for a bottom bar. Deletions remove MediaStore rows, prune the
 * list and write it back into VideoGroups.groups at the group index.
 */
package com.zenlelix.hdvideoplayer.hdhotplayer;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.VideoAdapter;
import unnamed.VideoApplication;
import unnamed.VideoGroups;
import unnamed.VideoItem;
import unnamed.NetworkChecker;
import unnamed.PrefsUtils;

public class Last_Video_App_Compact extends ToolbarActivity {
    /**
     * Static, so other classes and the back handler reach the same adapter instance; it is rebuilt
     * on every initViews call.
     */
    public static VideoAdapter iv_list_adapter;
    /**
     * Replaced by the "FilesList" extra in initViews; if that extra is absent, the list left by an
     * earlier instance stays in use.
     */
    public static ArrayList<VideoItem> list_argument = new ArrayList<VideoItem>();
    public static int number = 1;
    LinearLayout playLastLayout;
    String bucketId = "";
    /**
     * Kept as a string and parsed with Integer.valueOf and Integer.parseInt, both for the adapter
     * and as the index into VideoGroups.groups; defaults to "0".
     */
    String groupPos = "0";
    RelativeLayout bottomBar;
    Boolean isConnected = false;
    Context appContext;
    NetworkChecker connectionDetector;
    ImageView shareMenuView;
    ImageView menuSelectView;
    ImageView deleteMenuView;
    public static Handler video_frag_handler;
    public ImageView search_view_iv;
    public AutoCompleteTextView tv_searchBox;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private LinearLayout mediaLayout;
    private Toolbar toolbar2;
    public TextView tvTital, tv_location;
    private boolean isStarted = false;
    private InterstitialAd interstitialAd;
    boolean isAdShown = false;


    /**
     * Opens the player at a given position with type "folder", sends the group as a string and
     * merges the caller's bundle into the extras; it uses the same request code 200 as the
     * play-last launches.
     */
    public void startAct(int position, int group, Bundle bundle) {
        Intent intent = new Intent(this, Play_Video_App_Compact.class);
        intent.putExtra("position", position);
        intent.putExtra("group", String.valueOf(group));
        intent.putExtra("type", "folder");
        intent.putExtras(bundle);
        startActivityForResult(intent, 200);


    }

    /**
     * Binds the toolbar, hides its search icon and search box, and hides the built-in title so
     * tvTital serves as the title. With true it shows the back arrow and returns early; with false
     * it turns off the up arrow, the home button and the home display.
     */
    public void setToolbarData1(boolean isShowBackIcon) {
        this.toolbar2 = findViewById(R.id.tb_toolbar);
        this.tvTital = this.toolbar2.findViewById(R.id.title_tv);
        setSupportActionBar(this.toolbar2);
        this.toolbar2.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.more));
        this.search_view_iv = this.toolbar2.findViewById(R.id.iv_search);
        this.tv_searchBox = this.toolbar2.findViewById(R.id.actv_serach_box);
        this.search_view_iv.setVisibility(View.GONE);
        this.tv_searchBox.setVisibility(View.GONE);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.white_left);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (isShowBackIcon) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            return;
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.last_video_app_compact);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        appContext = getApplicationContext();
        // Must run before initViews, because BottomMenuHandlar, called from there, writes to
        // tvTital, which is assigned here.
        setToolbarData1(true);
        initViews();

        // Banner and interstitial are requested only when the device is online; otherwise
        // interstitialAd stays null and the play-last tap launches the player directly.
        if (AdManager.isInternetOn(Last_Video_App_Compact.this)) {
            loadBannerAd();
            // The placement id is read from preferences and falls back to an empty string.
            String placementId = AppPreferences.getString(this, "facebk_ad_intersititial1", "");
            interstitialAd = new InterstitialAd(this, placementId);
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.e("TAG", "onBindViewHolder: " + list_argument.size());
                    if (list_argument.size() > 0) {
                        // Compares the setting stored under the first item's bucket name with that
                        // item's title.
                        if (PrefsUtils.getSettings(appContext, list_argument.get(0).bucket_name).equals(list_argument.get(0).title)) {
                            Intent intent = new Intent(appContext, Play_Video_App_Compact.class);
                            intent.putExtra("position", 0);
                            intent.putExtra("group", groupPos);
                            intent.putExtra("type", "lastplay");
                            startActivityForResult(intent, 200);
                        } else {
                            Log.e("TAG", "onClick:------ 0000000000");
                            Intent intent = new Intent(appContext, Play_Video_App_Compact.class);
                            intent.putExtra("position", 0);
                            intent.putExtra("group", groupPos);
                            intent.putExtra("type", "lastplay");
                            startActivityForResult(intent, 200);
                            interstitialAd.loadAd();
                        }

                    }
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {


                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError error) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            // First load, so the ad can be ready by the time the user taps play-last.
            interstitialAd.loadAd();
        }


    }

    /**
     * Builds a standard-size banner from the unit id stored under "banner" and adds it to
     * rl_adview. The container is hidden when loading fails and shown when an ad loads.
     */
    private void loadBannerAd() {
        String bannerAdId = AppPreferences.getString(this, "banner", "");
        final RelativeLayout adLayout = findViewById(R.id.rl_adview);
        AdRequest adRequest = AdRequestHelper.getInstance().newRequest();
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(bannerAdId);
        adView.loadAd(adRequest);
        adLayout.addView(adView);


        adView.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                adLayout.setVisibility(View.GONE);
                Log.e("error", "" + errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adLayout.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Binds the views, reads the extras, attaches the adapter and sets the initial bar state.
     * Exceptions while reading extras are swallowed, which leaves the earlier static list and the
     * default group "0" in place.
     */
    private void initViews() {
        tv_location = findViewById(R.id.tv_location);
        playLastLayout = findViewById(R.id.play_last);
        progressBar = findViewById(R.id.load_image);
        mediaLayout = findViewById(R.id.ll_media);

        recyclerView = findViewById(R.id.rv_image);
        recyclerView.setVisibility(View.GONE);
        bottomBar = findViewById(R.id.tb_bottom);
        bottomBar.setVisibility(View.GONE);
        menuSelectView = findViewById(R.id.menu_select);
        deleteMenuView = findViewById(R.id.selete_menu);
        shareMenuView = findViewById(R.id.share_menu);
        connectionDetector = new NetworkChecker(getApplicationContext());
        isConnected = connectionDetector.isConnectingToInternet();

        try {
            Bundle extras = getIntent().getExtras();

            if (extras != null) {
                list_argument = (ArrayList<VideoItem>) extras.getSerializable("FilesList");
                groupPos = extras.getString("group_pos");
                bucketId = extras.getString("bucket_id");
            }
        } catch (Exception e) {
        }
        Log.e("TAG", "lin_video_cutter: " + list_argument.size() + " ?? " + groupPos);
        recyclerView.setLayoutManager(new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false));
        // groupPos must parse as an integer here, or Integer.valueOf throws.
        iv_list_adapter = new VideoAdapter(this, appContext, list_argument, Integer.valueOf(groupPos));
        recyclerView.setAdapter(iv_list_adapter);
        recyclerView.setVisibility(View.VISIBLE);
        // Expects at least one item: the location label shows the parent directory of the first
        // item's path.
        File f = new File(list_argument.get(0).path);
        tv_location.setText(f.getParent());
        // The label is visible only when the stored "location" preference equals 4.
        if (PrefsUtils.getLocation(appContext, "location") == 4) {
            tv_location.setVisibility(View.VISIBLE);
        } else {
            tv_location.setVisibility(View.GONE);
        }
        playLastLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A loaded interstitial takes over, and playback starts in its dismissal callback;
                // without one, the same launch happens right away.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    Log.e("TAG", "onBindViewHolder: " + list_argument.size());
                    // With an empty list nothing is launched.
                    if (list_argument.size() > 0) {
                        if (PrefsUtils.getSettings(appContext, list_argument.get(0).bucket_name).equals(list_argument.get(0).title)) {
                            Intent intent = new Intent(appContext, Play_Video_App_Compact.class);
                            intent.putExtra("position", 0);
                            intent.putExtra("group", groupPos);
                            intent.putExtra("type", "lastplay");
                            startActivityForResult(intent, 200);
                        } else {
                            Log.e("TAG", "onClick:------ 0000000000");
                            Intent intent = new Intent(appContext, Play_Video_App_Compact.class);
                            intent.putExtra("position", 0);
                            intent.putExtra("group", groupPos);
                            intent.putExtra("type", "lastplay");
                            startActivityForResult(intent, 200);
                        }

                    }
                }
            }
        });
        // Wires the bottom-bar buttons, then sets the starting state: with no selection the bar is
        // hidden, play-last is shown and the title is the first item's bucket name.
        onBottomMenuClickEvent();
        BottomMenuHandlar(getApplicationContext());
        Log.e("TAG", "run: " + new Random().nextInt(3));
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Clears the selection on the static adapter after finishing, so a later screen that uses the
     * same adapter starts unselected. The size check skips this for an empty list.
     */
    @Override
    public void onBackPressed() {
        finish();
        if (list_argument.size() > 0) {
            iv_list_adapter.removeSelection();
        }

    }


    /**
     * Attaches the select-all, share and delete handlers to the bottom-bar icons.
     */
    public void onBottomMenuClickEvent() {
        menuSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean flag = false;
                // Acts as a toggle. When every item is already selected it clears the selection;
                // otherwise it selects each item whose view type is 1. Example: with 5 items and 2
                // selected, the loop adds every type-1 item and refreshes the bar and the "N
                // selected" title after each one.
                if (iv_list_adapter.getSelectedCount() == list_argument.size()) {
                    iv_list_adapter.removeSelection();
                } else {
                    for (int i = 0; i < list_argument.size(); i++) {
                        int viewType = list_argument.get(i).getViewType();
                        if (viewType == 1) {
                            iv_list_adapter.selectView(i, true);
                        }
                        flag = iv_list_adapter.getSelectedCount() > 0;
                        if (flag && bottomBar.getVisibility() == View.GONE) {
                            bottomBar.setVisibility(View.VISIBLE);
                        } else if (!flag && bottomBar.getVisibility() == View.VISIBLE) {
                            bottomBar.setVisibility(View.GONE);
                        }
                        if (bottomBar.getVisibility() == View.VISIBLE) {
                            tvTital.setText(String.valueOf(iv_list_adapter.getSelectedCount()) + " selected");
                        }

                    }
                }

            }
        });
        shareMenuView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Copies the keys of selected entries into an array sized to the sparse array.
                SparseBooleanArray selected = iv_list_adapter
                        .getSelectedIds();//Get selected ids on click
                int[] selItems = new int[selected.size()];
                for (int i = 0; i < selected.size(); i++) {
                    if (selected.valueAt(i)) {
                        selItems[i] = selected.keyAt(i);
                    }
                }


                Intent intent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
                intent.setType("video/*");

                ArrayList<Uri> uris = new ArrayList<Uri>();
                Uri uri;
                for (int i = 0; i < selItems.length; i++) {
                    String temp = list_argument.get(selItems[i]).path;
                    Log.e("path", temp);
                    uri = Uri.fromFile(new File(temp));
                    uris.add(uri);
                    Log.e("usi path", String.valueOf(uri));
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                }

                startActivity(Intent.createChooser(intent, "share Video!"));


                // After the chooser starts, the selection is cleared and BottomMenuHandlar
                // restores the play-last row and the bucket title.
                iv_list_adapter.removeSelection();
                BottomMenuHandlar(getApplicationContext());

            }
        });
        deleteMenuView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Nothing is removed until the user confirms with "Yes"; "No" only cancels the
                // dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(Last_Video_App_Compact.this);
                builder.setTitle(" Delete ");
                builder.setMessage("Are you sure?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SparseBooleanArray selected = iv_list_adapter
                                .getSelectedIds();//Get selected ids on click
                        int[] selItems = new int[selected.size()];
                        for (int i = 0; i < selected.size(); i++) {
                            if (selected.valueAt(i)) {
                                selItems[i] = selected.keyAt(i);
                                Log.e("selecteditem", String.valueOf(list_argument.get(selItems[i]).path));
                            }
                        }
                        // Selected positions refer to the list as it was before any removal, so
                        // items are looked up in this snapshot while list_argument shrinks.
                        // Example: with positions 1 and 3 of 5 selected, removing item 1 shifts
                        // list_argument, but old.get(3) still returns the original fourth item.
                        List<VideoItem> old = new ArrayList<VideoItem>();
                        old.addAll(list_argument);
                        for (int i = 0; i < selItems.length; i++) {
                            VideoItem ig = old.get(selItems[i]);
                            // The MediaStore entry is removed only for an existing regular file.
                            // An item whose delete fails stays in the list.
                            try {
                                File file = new File(old.get(selItems[i]).path);
                                if (file.exists() && file.isFile()) {
                                    deleteVideoFromMediaStore(old.get(selItems[i]).path);
                                }
                            } catch (Exception e) {
                                continue;
                            }
                            // Removes by object equality, so positions in list_argument do not
                            // matter here.
                            list_argument.remove(ig);
                        }
                        // Writes the pruned list back into the shared group data and refreshes the
                        // adapter before the bar is hidden.
                        saveGroupPathlist();

                        bottomBar.setVisibility(View.GONE);
                        // If items remain, the selection is cleared; an empty folder closes the
                        // screen.
                        if (list_argument.size() > 0) {
                            iv_list_adapter.removeSelection();
                        } else {
                            getFragmentManager().popBackStack();
                            finish();
                        }
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();

            }
        });

    }

    /**
     * Takes a path and passes it to deleteFiles as a File.
     */
    public void deleteVideoFromMediaStore(String path) {
        File targetFile = new File(path);
        deleteFiles(targetFile);

    }

    /**
     * Deletes the MediaStore Files row whose DATA column equals the file's canonical path, using
     * the absolute path when canonicalization throws. If no row matched and the absolute path
     * differs from the canonical one, for instance for a path through a symbolic link, the delete
     * is tried once more with the absolute path.
     */
    public void deleteFiles(File target) {
        ContentResolver cr = VideoApplication.getInstance().getApplicationContext().getContentResolver();
        String canonicalPath;
        try {
            canonicalPath = target.getCanonicalPath();
        } catch (final Exception e) {
            canonicalPath = target.getAbsolutePath();
        }
        final Uri uri = MediaStore.Files.getContentUri("external");
        final int result = cr.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});
        if (result == 0) {
            final String absolutePath = target.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                cr.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * groupPos is parsed as an index into VideoGroups.groups, and the current list_argument is
     * handed to that group.
     */
    private void saveGroupPathlist() {
        VideoGroups.groups.get(Integer.parseInt(groupPos))
                .setPathlist(list_argument);
        iv_list_adapter.notifyDataSetChanged();
    }

    /**
     * Shows either the bottom bar or the play-last row, depending on whether anything is selected.
     * The title becomes "N selected" while the bar is visible, and otherwise the first item's
     * bucket name, so the list must not be empty. The context argument is not read.
     */
    public void BottomMenuHandlar(Context context) {
        if (iv_list_adapter.getSelectedCount() > 0) {
            bottomBar.setVisibility(View.VISIBLE);
            playLastLayout.setVisibility(View.GONE);
        } else {
            bottomBar.setVisibility(View.GONE);
            playLastLayout.setVisibility(View.VISIBLE);
        }

        if (bottomBar.getVisibility() == View.VISIBLE) {
            tvTital.setText(String.valueOf(iv_list_adapter.getSelectedCount())
                    + " selected");
        } else {
            tvTital.setText(list_argument.get(0).bucket_name);
        }

    }


}
