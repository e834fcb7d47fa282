/*
 * Shows the home screen: a navigation drawer, a toolbar search box and a one-column grid of video
 * folders, plus banner and interstitial ads when the device is online. Once storage and
 * phone-state permissions are held, a VideoListLoader is registered; its onVideoListUpdate
 * callback restores VideoData's live collections from their backups, and fetchFolderList rebuilds
 * the static VideoGroups.groups, the FolderAdapter and the search adapter. Selecting folders in
 * the adapter drives a bottom menu for select-all, delete (through MediaStore rows) and a
 * properties dialog. onResume turns an ACTION_VIEW launch intent into a file path and opens the
 * player. The static fields are shared with other screens, and onCreate must prepare views and
 * lists before initViews can start the loader.
 */
package com.zenlelix.hdvideoplayer.hdhotplayer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.shrikanthravi.customnavigationdrawer2.widget.SNavigationDrawer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ChoiceDialog;
import unnamed.DialogButton;
import unnamed.Folder;
import unnamed.FolderAdapter;
import unnamed.FolderModel;
import unnamed.NavigationItem;
import unnamed.NetworkChecker;
import unnamed.PrefsUtils;
import unnamed.SearchAdapter;
import unnamed.VideoApplication;
import unnamed.VideoData;
import unnamed.VideoGroups;
import unnamed.VideoItem;
import unnamed.VideoListProvider;
import unnamed.VideoListUtils;

/**
 * Implements VideoListListener so that the loader registered in isStoragePermissionGranted or
 * onRequestPermissionsResult can push fresh VideoData into onVideoListUpdate.
 */
public class Home_Screen_App_Compact extends ToolbarActivity implements VideoListProvider.VideoListListener {
    /**
     * Intent actions and the extra key for Play_Video_App_Compact; onResume sends action with a
     * list position, or action_single with the path under call_key_action_url.
     */
    public static final String action = "video_list";
    public static final String action_single = "video_single";
    public static final String action_folder = "video_folder";
    public static final String call_key_action_url = "url";
    /**
     * Static so the chosen screen outlives this activity instance; onCreate puts it back into
     * fl_container, and closing the drawer replaces it with a new instance of fragmentClass.
     */
    public static androidx.fragment.app.Fragment fragment;
    /**
     * Ascending by folder (bucket) name, ignoring case.
     */
    public static Comparator<VideoItem> str_location = new Comparator<VideoItem>() {
        @Override
        public int compare(VideoItem obj1, VideoItem obj2) {
            return obj1.bucket_name.compareToIgnoreCase(obj2.bucket_name);

        }
    };

    /**
     * Longest first: a positive result puts obj1 after obj2, so durations 30 and 90 give 90 - 30 =
     * 60 and the 90 item sorts first.
     */
    public static Comparator<VideoItem> str_duration = new Comparator<VideoItem>() {
        @Override
        public int compare(VideoItem obj1, VideoItem obj2) {
            return obj2.duration - obj1.duration;
        }
    };

    /**
     * Ascending by folder title, ignoring case.
     */
    public static Comparator<FolderModel> str_folder_title = new Comparator<FolderModel>() {
        @Override
        public int compare(FolderModel obj1, FolderModel obj2) {
            return obj1.getTitle().compareToIgnoreCase(obj2.getTitle());
        }
    };
    /**
     * Largest file first; size is stored as text and parsed on every comparison, so a non-numeric
     * size throws NumberFormatException out of the sort.
     */
    public static Comparator<VideoItem> str_size = new Comparator<VideoItem>() {
        @Override
        public int compare(VideoItem obj1, VideoItem obj2) {

            return Long.compare(Long.parseLong(obj2.size), Long.parseLong(obj1.size));
        }
    };
    /**
     * Ascending by title, ignoring case.
     */
    public static Comparator<VideoItem> str_title = new Comparator<VideoItem>() {
        @Override
        public int compare(VideoItem obj1, VideoItem obj2) {

            return obj1.title.compareToIgnoreCase(obj2.title);
        }
    };
    /**
     * Reverse alphabetical by MIME type, because obj2 is compared with obj1; "video/mp4" sorts
     * before "video/avi".
     */
    public static Comparator<VideoItem> str_type = new Comparator<VideoItem>() {
        @Override
        public int compare(VideoItem obj1, VideoItem obj2) {
            return obj2.mime_type.compareToIgnoreCase(obj1.mime_type);

        }
    };

    /**
     * Newest first by date1: the larger value returns -1 and so comes earlier; equal dates keep
     * their relative order in a stable sort.
     */
    public static Comparator<VideoItem> str_date = new Comparator<VideoItem>() {
        @Override
        public int compare(VideoItem obj1, VideoItem obj2) {

            if (obj1.date1 > obj2.date1) {

                return -1;

            } else if (obj1.date1 < obj2.date1) {

                return 1;

            } else {
                return 0;
            }
        }
    };

    /**
     * Most pixels first: with obj1 at 1280x720 (921600) and obj2 at 1920x1080 (2073600), the
     * result is 1152000 > 0, so the 1080p item sorts first. Every comparison also writes the
     * difference to the log.
     */
    public static Comparator<VideoItem> str_resolution = new Comparator<VideoItem>() {
        @Override
        public int compare(VideoItem obj1, VideoItem obj2) {

            int initsresolution = obj2.width * obj2.height;
            int mainresolution = obj1.width * obj1.height;
            String compeareRestion = String.valueOf(initsresolution - mainresolution);
            Log.e("sortingresolution", compeareRestion);
            return initsresolution - mainresolution;
        }
    };
    public static boolean purchese = false;
    /**
     * Static adapter for the folder grid; initViews creates an empty one so selection checks work
     * before data arrives, and fetchFolderList replaces it with one built over VideoGroups.groups.
     */
    public static FolderAdapter list_Album_adapter;
    public static boolean bln_ad_display = true;

    /**
     * Binds the toolbar views and wires the search box: the search icon opens it, a long press
     * closes it, and picking a suggestion starts playback. It must run before fetchFolderList,
     * which attaches the search adapter to tv_Search_box.
     */
    @Override
    public void setToolbarData1(int titleId, boolean isShowBackIcon) {

        menuIcon = findViewById(R.id.menuIV);
        appBarTitle = findViewById(R.id.appBarTitleTV);
        appBarTitle.setText(getResources().getString(titleId));
        serach_view = findViewById(R.id.iv_search);
        tv_Search_box = findViewById(R.id.actv_serach_box);
        tv_Search_box.setVisibility(View.GONE);

        serach_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSearchBar(false);
            }
        });
        tv_Search_box.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                toggleSearchBar(true);

                return false;
            }

        });
        tv_Search_box.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("positionofsearch", String.valueOf(videoList));
                searchAdapter.getFilter();

                // The item is taken from the adapter's file_data at the clicked position, so the
                // index refers to the suggestion list the user saw.
                VideoItem item = searchAdapter.file_data.get(position);
                // The playlist is rebuilt as the chosen item followed by every item that appears
                // more than once in the adapter's full list, each such item added once.
                playList.clear();
                playList.add(item);

                Set<VideoItem> duplicateElements = findDuplicates(searchAdapter.getAll());
                playList.addAll(duplicateElements);

                Intent intent = new Intent(Home_Screen_App_Compact.this, Play_Video_App_Compact.class);
                // Position 0 starts the player on the chosen item. Request code 200 comes back to
                // onActivityResult, which only calls super.
                intent.putExtra("pos", 0);
                intent.putExtra("data", playList);
                intent.putExtra("type", "file");
                startActivityForResult(intent, 200);
                VideoGroups.searchable1 = true;

                // Leaves search mode: box hidden, icon, title and menu shown again, keyboard
                // dismissed and the query cleared for the next search.
                tv_Search_box.setVisibility(View.GONE);
                serach_view.setVisibility(View.VISIBLE);
                appBarTitle.setVisibility(View.VISIBLE);
                menuIcon.setVisibility(View.VISIBLE);
                InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                in.hideSoftInputFromWindow(tv_Search_box.getWindowToken(), 0);
                tv_Search_box.setText("");
            }
        });
    }

    /**
     * The home/up button closes the search bar and then hides the up arrow and home button again.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                toggleSearchBar(true);
                tv_Search_box.clearComposingText();
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setHomeButtonEnabled(false);
                getSupportActionBar().setDisplayShowHomeEnabled(false);
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the items seen a second or later time, using VideoItem's equals and hashCode: [a, b,
     * a, a] gives {a}, and an empty list or one without repeats gives an empty set.
     */
    public static Set<VideoItem> findDuplicates(List<VideoItem> listContainingDuplicates) {
        final Set<VideoItem> setToReturn = new HashSet<>();
        final Set<VideoItem> set1 = new HashSet<>();

        for (VideoItem yourInt : listContainingDuplicates) {
            // Set.add returns false when the item is already in set1, which marks it as a repeat.
            if (!set1.add(yourInt)) {
                setToReturn.add(yourInt);
            }
        }
        return setToReturn;
    }

    /**
     * Folder keys from VideoData's folder map; bindVideoList and fetchFolderList replace the list
     * with a fresh copy of the keys each time.
     */
    ArrayList<String> folderNames = new ArrayList<>();
    VideoData videoData;
    protected ImageView menuIcon;
    protected TextView appBarTitle;
    /**
     * Copy of VideoData's new-video list made in fetchFolderList; onResume searches it to match a
     * launched file path and passes it to the player.
     */
    ArrayList<VideoItem> videoList;
    VideoListLoader videoListLoader;
    private RecyclerView rl_album;
    private ProgressBar load_image;
    private LinearLayout ll_media;
    LinearLayout btn_float;
    LinearLayout play_last, lv_bottom_menu;
    ImageView menu_select, delete_menu, share_menu;
    public ImageView serach_view;
    public AutoCompleteTextView tv_Search_box;
    SearchAdapter searchAdapter;
    Context context;
    /**
     * Backs the search adapter built in fetchFolderList, and is refilled with the search result
     * when a suggestion is picked.
     */
    ArrayList<VideoItem> playList;
    /**
     * Instantiated by reflection when the drawer closes; any exception from that step is printed
     * and fragment keeps its previous value.
     */
    Class fragmentClass;
    SNavigationDrawer navigationDrawer;
    NetworkChecker networkChecker;
    /**
     * Network state read once in onCreate.
     */
    boolean connected = false;

    /**
     * Order matters: context, the toolbar views and both lists are set before initViews, because
     * initViews may start the loader whose callback uses all of them.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_screen_app_compact);

        appBarTitle = findViewById(R.id.appBarTitleTV);
        navigationDrawer = findViewById(R.id.navigationDrawer);
        // Five entries; their positions 0 to 4 match the cases in the click listener below.
        List<NavigationItem> list = new ArrayList<>();
        list.add(new NavigationItem("Setting", R.color.colorPrimary));
        list.add(new NavigationItem("Share", R.color.colorPrimary));
        list.add(new NavigationItem("Rate Us", R.color.colorPrimary));
        list.add(new NavigationItem("More", R.color.colorPrimary));
        list.add(new NavigationItem("Privacy Policy", R.color.colorPrimary));
        navigationDrawer.setMenuItemList(list);

        // Restores the fragment from the static field with a fade, so a screen chosen earlier
        // reappears on recreation.
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out).replace(R.id.fl_container, fragment).commit();
        }
        navigationDrawer.setOnMenuItemClickListener(new SNavigationDrawer.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClicked(int position) {
                System.out.println("Position " + position);
                switch (position) {
                    case 0:
                        // Opens settings with request code 100.
                        startActivityForResult(new Intent(getApplicationContext(), Setting_App_Compact.class), 100);
                        break;
                    case 1:
                        // Share writes the launcher icon as a PNG into the external cache
                        // directory, then sends it with a store-page link as text through a
                        // chooser. Any write error is rethrown unchecked.
                        Bitmap bmp = BitmapFactory.decodeResource(Home_Screen_App_Compact.this.getResources(), R.mipmap.ic_launcher);
                        File imagefile = new File(Home_Screen_App_Compact.this.getExternalCacheDir() + "/image.png");
                        FileOutputStream fout;
                        try {
                            fout = new FileOutputStream(imagefile);
                            bmp.compress(Bitmap.CompressFormat.PNG, 100, fout);
                            fout.flush();
                            fout.close();
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        String shareBody = "https://play.google.com/store/apps/details?id=" + Home_Screen_App_Compact.this.getPackageName();
                        Intent iten = new Intent(Intent.ACTION_SEND);
                        iten.setType("image/*");
                        iten.putExtra(Intent.EXTRA_TEXT, shareBody);
                        Uri uri = Uri.fromFile(imagefile);
                        iten.putExtra(Intent.EXTRA_STREAM, uri);
                        Home_Screen_App_Compact.this.startActivity(Intent.createChooser(iten, "Share Image using"));

                        break;
                    case 2:
                        // The store app scheme is tried first; if no activity handles it,
                        // ActivityNotFoundException falls back to the web address of the same
                        // page.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + getPackageName())));
                        } catch (ActivityNotFoundException ignored) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                        break;
                    case 3:
                        Intent playStoreInten = new Intent(Intent.ACTION_VIEW);
                        playStoreInten.setData(Uri.parse("https://play.google.com/store/apps/developer?id=example+developer"));
                        startActivity(playStoreInten);
                        break;
                    case 4:
                        Intent PrivacyPolicy = new Intent(Intent.ACTION_VIEW);
                        PrivacyPolicy.setData(Uri.parse("https://privacy-policy.example/home"));
                        startActivity(PrivacyPolicy);
                        break;
                }

                // The drawer listener is installed only after the first menu click and is set
                // again on every click; from then on each closing of the drawer swaps in a new
                // fragment.
                navigationDrawer.setDrawerListener(new SNavigationDrawer.DrawerListener() {
                    @Override
                    public void onDrawerOpening() {
                    }

                    @Override
                    public void onDrawerClosing() {

                        System.out.println("Drawer closed");
                        try {
                            fragment = (androidx.fragment.app.Fragment) fragmentClass.newInstance();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Insert the fragment by replacing any existing fragment
                        if (fragment != null) {
                            getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out).replace(R.id.fl_container, fragment).commit();
                        }
                    }

                    @Override
                    public void onDrawerOpened() {
                    }

                    @Override
                    public void onDrawerClosed() {

                    }

                    @Override
                    public void onDrawerStateChanged(int newState) {
                        System.out.println("State " + newState);
                    }
                });

            }
        });


        // context is set before initViews because the GridLayoutManager and the FolderAdapter
        // listeners use it.
        context = this;
        networkChecker = new NetworkChecker(getApplicationContext());
        connected = networkChecker.isConnectingToInternet();

        // Binds the search views before initViews so that fetchFolderList can attach the search
        // adapter.
        setToolbarData1(R.string.app_name, false);
        // Both lists are created before the loader can call back, since fetchFolderList clears
        // playList and onResume iterates videoList.
        videoList = new ArrayList<>();
        playList = new ArrayList<>();
        initViews();
        // Ads load only when online, which leaves interstitialAd null when offline; the play-last
        // button checks for that. Ad unit ids are read from AppPreferences.
        if (AdManager.isInternetOn(this)) {
            final String bannerAdId = AppPreferences.getString(this, "facebk_a_banner_Ad", "");
            final RelativeLayout relativeLayout = findViewById(R.id.view_ad_contain);
            Home_Screen_App_Compact.this.bannerAd = new AdView(this, bannerAdId, AdSize.BANNER_HEIGHT_50);
            relativeLayout.addView(Home_Screen_App_Compact.this.bannerAd);
            Home_Screen_App_Compact.this.bannerAd.loadAd();


            final String interstitialAdId = AppPreferences.getString(this, "facebk_ad_intersititial", "");
            Home_Screen_App_Compact.this.interstitialAd = new InterstitialAd(this, interstitialAdId);
            // Dismissing the interstitial continues the play-last action the ad interrupted, then
            // reloads an ad for the next press.
            Home_Screen_App_Compact.this.interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // With no folders loaded a toast is shown; otherwise playback resumes when at
                    // least one of the two saved keys is non-empty, passing the saved position and
                    // group with type "lastplay".
                    if (!(VideoGroups.groups.size() > 0)) {
                        Toast.makeText(getApplicationContext(), "No any video available for playback", Toast.LENGTH_SHORT).show();
                    } else if (!(PrefsUtils.getSettings(context, "last_pos1").isEmpty() && PrefsUtils.getSettings(context, "last_group_pos1").isEmpty())) {
                        Intent intent = new Intent(context, Play_Video_App_Compact.class);
                        intent.putExtra("position", Integer.valueOf(PrefsUtils.getSettings(context, "last_pos1")));
                        intent.putExtra("group", PrefsUtils.getSettings(context, "last_group_pos1"));
                        intent.putExtra("type", "lastplay");
                        intent.putExtra("loadad", true);
                        startActivityForResult(intent, 200);
                    }
                    Home_Screen_App_Compact.this.interstitialAd.loadAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }
            });
            Home_Screen_App_Compact.this.interstitialAd.loadAd();
        }


    }

    /**
     * Below API 23 permissions are granted at install, so the loader is registered at once. On
     * newer versions both permissions must be held; otherwise the missing ones are requested and
     * the loader is created later in onRequestPermissionsResult.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            videoListLoader = new VideoListLoader(this, 3);
            videoListLoader.registerListener(this);
            return true;
        }
        // Both storage and phone-state permissions must be held before the watcher is registered.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            videoListLoader = new VideoListLoader(this, 3);
            videoListLoader.registerListener(this);
            return true;
        }

        requestMissingPermissions();
        return false;
    }

    /**
     * Collects each permission not yet held. listMissing gets a label only when
     * checkPermissionGranted returns false, meaning a permission is missing and no rationale is
     * due. Whichever branch runs, all collected permissions are requested once with request code 1
     * on API 23 and above.
     */
    private void requestMissingPermissions() {
        List<String> listMissing = new ArrayList<>();
        List<String> listPermission = new ArrayList<>();

        if (!checkPermissionGranted(listPermission, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            listMissing.add("Read Storage");
        }
        if (!checkPermissionGranted(listPermission, Manifest.permission.READ_PHONE_STATE)) {
            listMissing.add("Phone state");
        }
        if (listPermission.size() > 0) {
            if (listMissing.size() > 0) {
                int i = 0;
                while (i < 1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(listPermission.toArray(new String[listPermission.size()]), 1);
                        return;
                    }
                    return;
                }
                return;
            }
            Log.e("outsiceforloop0", "forloop");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(listPermission.toArray(new String[listPermission.size()]), 1);
            }
        }
    }

    /**
     * Adds the permission to the list when it is not held and returns whether a rationale should
     * be shown; a held permission, or any permission below API 23, returns true and adds nothing.
     */
    private boolean checkPermissionGranted(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            return shouldShowRequestPermissionRationale(permission);
        }
        return true;
    }

    /**
     * Only the first result is checked: permissions [WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE]
     * with results [GRANTED, DENIED] still register the loader. Whatever the result, the
     * write-settings dialog follows when the app cannot modify system settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("requestcode", String.valueOf(grantResults));
        if (permissions.length >= 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                videoListLoader = new VideoListLoader(this, 3);
                videoListLoader.registerListener(this);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(this)) {
            showWriteSettingsDialog();
        }
    }

    /**
     * The dialog cannot be cancelled; OK opens the system page where the user can allow this
     * package to write settings.
     */
    private void showWriteSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Important!");
        builder.setCancelable(false);
        builder.setMessage("Need write setting permission to set screen brightnes, screen rotation, sound profile in video plyer & cutter");

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + Home_Screen_App_Compact.this.getPackageName()));
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        });
        builder.show();
    }

    /**
     * Finds the bottom menu and grid views, sets up the grid, wires play-last, creates a
     * placeholder adapter, checks permissions (which may start the loader) and wires the bottom
     * menu.
     */
    @SuppressLint("WrongConstant")
    private void initViews() {
        lv_bottom_menu = findViewById(R.id.menu_bottom);
        load_image = findViewById(R.id.load_image);
        ll_media = findViewById(R.id.ll_media);
        btn_float = findViewById(R.id.btn_float);
        play_last = findViewById(R.id.play_last);
        menu_select = findViewById(R.id.menu_select);
        delete_menu = findViewById(R.id.selete_menu);
        share_menu = findViewById(R.id.share_menu);
        rl_album = findViewById(R.id.rl_album);
        rl_album.setHasFixedSize(true);
        // Keeps up to 20 offscreen item views and a high-quality drawing cache for smoother
        // scrolling; one span makes the grid a single column.
        rl_album.setItemViewCacheSize(20);
        rl_album.setDrawingCacheEnabled(true);
        rl_album.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        rl_album.setLayoutManager(new GridLayoutManager(context, 1));

        play_last.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A loaded interstitial is shown first and playback waits for
                // onInterstitialDismissed; otherwise the same last-played checks run here
                // directly.
                if (Home_Screen_App_Compact.this.interstitialAd != null && Home_Screen_App_Compact.this.interstitialAd.isAdLoaded()) {
                    Home_Screen_App_Compact.this.interstitialAd.show();
                } else if (!(VideoGroups.groups.size() > 0)) {
                    Toast.makeText(getApplicationContext(), "No any video available for playback", Toast.LENGTH_SHORT).show();
                } else if (!(PrefsUtils.getSettings(context, "last_pos1").isEmpty() && PrefsUtils.getSettings(context, "last_group_pos1").isEmpty())) {
                    Intent intent = new Intent(context, Play_Video_App_Compact.class);
                    intent.putExtra("position", Integer.valueOf(PrefsUtils.getSettings(context, "last_pos1")));
                    intent.putExtra("group", PrefsUtils.getSettings(context, "last_group_pos1"));
                    intent.putExtra("type", "lastplay");
                    intent.putExtra("loadad", true);
                    startActivityForResult(intent, 200);
                }
            }
        });
        // Empty adapter so BottomMenuHandlar and onBackPressed have one before the first data load
        // replaces it.
        list_Album_adapter = new FolderAdapter(this);
        isStoragePermissionGranted();
        onBottomMenuClickEvent();
    }

    /**
     * true closes search and restores the title, menu icon and search icon while hiding the
     * keyboard; false hides them, shows the focused box and asks for the keyboard.
     */
    protected void toggleSearchBar(boolean showTv) {
        if (showTv) {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);

            tv_Search_box.setText("");

            appBarTitle.setVisibility(View.VISIBLE);
            menuIcon.setVisibility(View.VISIBLE);
            tv_Search_box.setVisibility(View.GONE);

            serach_view.setVisibility(View.VISIBLE);
            InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            in.hideSoftInputFromWindow(tv_Search_box.getWindowToken(), 0);
        } else {
            serach_view.setVisibility(View.GONE);
            tv_Search_box.setVisibility(View.VISIBLE);
            tv_Search_box.requestFocus();
            appBarTitle.setVisibility(View.GONE);
            menuIcon.setVisibility(View.GONE);
            InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm1.showSoftInput(tv_Search_box, InputMethodManager.SHOW_IMPLICIT);
        }


    }

    /**
     * The bottom menu replaces the floating button whenever at least one folder is selected, and
     * the title shows the count, as in "3 selected"; with none selected the app name returns.
     */
    public void BottomMenuHandlar(Context contex) {
        if (list_Album_adapter.getSelectedCount() > 0) {
            lv_bottom_menu.setVisibility(View.VISIBLE);
            btn_float.setVisibility(View.GONE);
        } else {
            lv_bottom_menu.setVisibility(View.GONE);
            btn_float.setVisibility(View.VISIBLE);
        }
        if (lv_bottom_menu.getVisibility() == View.VISIBLE) {
            appBarTitle.setText(String.valueOf(list_Album_adapter.getSelectedCount()) + " selected");
        } else {
            appBarTitle.setText(getResources().getString(R.string.app_name));
        }
    }

    /**
     * Wires the three bottom-menu buttons: select-all, delete and properties.
     */
    public void onBottomMenuClickEvent() {
        menu_select.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                // When every folder is already selected, the button clears the selection instead,
                // so repeated presses toggle.
                if (list_Album_adapter.getSelectedCount() == VideoGroups.groups.size()) {
                    list_Album_adapter.removeSelection();
                    return;
                }

                // Selects each folder by index and keeps the bottom menu and title in step, so the
                // title ends showing the adapter's final selected count.
                for (int i = 0; i < VideoGroups.groups.size(); i++) {
                    boolean lv_bottom_menu_visibility = false;
                    list_Album_adapter.selectView(i, true);
                    if (list_Album_adapter.getSelectedCount() > 0)
                        lv_bottom_menu_visibility = true;
                    if (lv_bottom_menu_visibility == true && lv_bottom_menu.getVisibility() == View.GONE) {
                        lv_bottom_menu.setVisibility(View.VISIBLE);
                    } else if (lv_bottom_menu_visibility == false && lv_bottom_menu.getVisibility() == View.VISIBLE) {
                        lv_bottom_menu.setVisibility(View.GONE);
                    }
                    if (lv_bottom_menu.getVisibility() == View.VISIBLE) {
                        appBarTitle.setText(String.valueOf(list_Album_adapter.getSelectedCount()) + " selected");
                    }
                }
            }
        });
        // Deletion asks for confirmation first; "No" only cancels the dialog.
        delete_menu.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View view) {
                                               AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                                               dialog.setTitle(" Delete ");
                                               dialog.setMessage("Are you sure?");


                                               dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                                                   public void onClick(DialogInterface dialogInterface, int which) {
                                                       // Selected positions are copied out of the adapter's
                                                       // SparseBooleanArray, keys in ascending order.
                                                       SparseBooleanArray selected = list_Album_adapter.getSelectedIds();
                                                       int[] selectedItemPositions = new int[selected.size()];
                                                       for (int i = 0; i < selected.size(); i++) {
                                                           if (selected.valueAt(i)) {
                                                               selectedItemPositions[i] = selected.keyAt(i);
                                                           }
                                                       }
                                                       // The snapshot keeps positions pointing at the list
                                                       // as it was before any removal from
                                                       // VideoGroups.groups.
                                                       ArrayList<Folder> temp = new ArrayList<>();
                                                       temp.addAll(VideoGroups.groups);
                                                       for (int i = 0; i < selectedItemPositions.length; i++) {
                                                           for (int j = 0; j < temp.get(selectedItemPositions[i]).getPathlist().size(); j++) {
                                                               try {
                                                                   File del = new File(temp.get(selectedItemPositions[i]).getPathlist().get(j).path);
                                                                   // Only existing regular files have their MediaStore
                                                                   // rows removed; any other path shows a toast. Errors
                                                                   // are logged per file so the rest still run.
                                                                   if (del.exists() && del.isFile()) {
                                                                       deleteVideoFromMediaStore(del.getAbsolutePath());
                                                                   } else {
                                                                       Toast.makeText(getApplicationContext(), "not exits ", Toast.LENGTH_SHORT).show();
                                                                   }
                                                               } catch (Exception e) {
                                                                   Log.e("TAG", "onClick: errror " + e);
                                                               }
                                                           }
                                                           // positions refer to the original list, so remove by folder
                                                           VideoGroups.groups.remove(temp.get(selectedItemPositions[i]));
                                                       }

                                                       // The adapter is refilled from the reduced group
                                                       // list, the bottom menu hidden and the selection
                                                       // cleared when folders remain.
                                                       list_Album_adapter.AddAll(VideoGroups.groups);


                                                       lv_bottom_menu.setVisibility(View.GONE);
                                                       if (VideoGroups.groups.size() > 0) {
                                                           list_Album_adapter.removeSelection();
                                                       }
                                                   }
                                               });

                                               dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {

                                                   public void onClick(DialogInterface dialogInterface, int i) {
                                                       dialogInterface.cancel();
                                                   }
                                               });


                                               final AlertDialog alertDialog = dialog.create();
                                               alertDialog.show();
                                           }
                                       }

        );
        // Properties adds up the stored sizes and video counts of the selected folders: folders of
        // 3 and 2 videos show "5 videos" with the summed size formatted by getFileSize. The
        // selection is cleared and the bottom menu refreshed afterwards.
        share_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SparseBooleanArray selected = list_Album_adapter.getSelectedIds();
                int[] selectedItemPositions = new int[selected.size()];
                for (int i1 = 0; i1 < selected.size(); i1++) {
                    if (selected.valueAt(i1)) {
                        selectedItemPositions[i1] = selected.keyAt(i1);
                    }
                }
                long totalsize = 0;
                int Videocount = 0;
                for (int i1 = 0; i1 < selectedItemPositions.length; i1++) {
                    for (int j = 0; j < VideoGroups.groups.get(selectedItemPositions[i1]).getPathlist().size(); j++) {
                        // Sizes are stored as text, so each is parsed to long before adding;
                        // totals go into a long.
                        long videosize = Long.parseLong(VideoGroups.groups.get(selectedItemPositions[i1]).getPathlist().get(j).size);
                        totalsize += videosize;
                    }
                    Videocount += VideoGroups.groups.get(selectedItemPositions[i1]).getPathlist().size();
                }
                ChoiceDialog dialog1 = new ChoiceDialog.Builder(context)
                        .title("Properties")
                        .customView(R.layout.popup_multi_select_item, true)
                        .positiveText("Ok").onButtonClick(new ChoiceDialog.ButtonCallback() {
                            @Override
                            public void onClick(ChoiceDialog dialog,
                                                DialogButton which) {

                            }
                        }).build();


                TextView contains = (TextView) dialog1.findViewById(R.id.tv_contain_name);
                TextView size = (TextView) dialog1.findViewById(R.id.tv_total_size);
                size.setText(getFileSize(totalsize));
                contains.setText(String.valueOf(Videocount) + " videos");
                dialog1.show();
                list_Album_adapter.removeSelection();
                BottomMenuHandlar(getApplicationContext());
            }
        });
    }

    /**
     * Thin wrapper that passes the path as a File to deleteFiles.
     */
    public void deleteVideoFromMediaStore(String mgPath) {
        deleteFiles(new File(mgPath));
    }

    /**
     * Removes rows from the external MediaStore Files collection whose _data column equals the
     * file's canonical path. If none match and the absolute path differs, as through a symbolic
     * link, it retries once with the absolute path.
     */
    public void deleteFiles(File fdDelete) {

        ContentResolver contentResolver = VideoApplication.getInstance().getApplicationContext().getContentResolver();
        String where = "_data=?";
        String path;
        try {
            // Canonical path resolution can fail on I/O; the absolute path is then used for the
            // first attempt.
            path = fdDelete.getCanonicalPath();
        } catch (Exception e) {
            path = fdDelete.getAbsolutePath();
        }
        if (contentResolver.delete(MediaStore.Files.getContentUri("external"), where, new String[]{path}) == 0) {
            String absolutePath = fdDelete.getAbsolutePath();
            if (!absolutePath.equals(path)) {
                contentResolver.delete(MediaStore.Files.getContentUri("external"), where, new String[]{absolutePath});
                Log.e("TAG", "deleteFiles:--------- " + absolutePath);
            }
        }
    }

    /**
     * Scales by powers of 1024 and keeps at most one decimal with grouping: 1536 gives log1024 of
     * about 1.06, so 1 group and "1.5 KB"; 5000000 gives 2 groups and "4.8 MB". Zero or negative
     * sizes give "0" with no unit.
     */
    public static String getFileSize(long size) {
        String hrSize = "";


        if (size <= 0) {
            hrSize = "0";
        } else {
            final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
            int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
            hrSize = new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
        }

        return hrSize;
    }

    /**
     * Stores the data, refreshes folderNames from the folder map's keys, and logs and toasts the
     * folder count.
     */
    public void bindVideoList(VideoData videoData) {
        this.videoData = videoData;
        folderNames = new ArrayList<>();
        folderNames.addAll(videoData.getFolderListHashMap().keySet());
        Log.e("TAG", "bindVideoList: " + videoData.getFolderListHashMap().size());
        Toast.makeText(getApplicationContext(), " >>> " + videoData.getFolderListHashMap().size(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Called by the loader with new data. Each live collection is cleared and refilled from its
     * backup, so repeated updates mirror the backups rather than accumulate; the saved list is
     * then rebuilt from the folder map and the grid refreshed.
     */
    @Override
    public void onVideoListUpdate(VideoData videoData) {
        this.videoData = videoData;
        if (this.videoData.getVideosList() != null) {
            this.videoData.getVideosList().clear();
        }
        this.videoData.getVideosList().addAll(this.videoData.getVideoListBackUp());

        if (this.videoData.getFolderListHashMap() != null) {
            this.videoData.getFolderListHashMap().clear();
        }
        this.videoData.getFolderListHashMap().putAll(this.videoData.getFolderListHashMapBackUp());

        if (this.videoData.getNewVideoList() != null) {
            this.videoData.getNewVideoList().clear();
        }
        this.videoData.getNewVideoList().addAll(this.videoData.getNewVideoListBackUp());

        this.videoData.setSavedVideoList(VideoListUtils.getSavedVideoListFromFolderHashMap(this.videoData.getFolderListHashMap()));
        fetchFolderList();
    }


    /**
     * Turns each folder-map entry into a Folder: the key becomes the path, the first video
     * supplies bucket id and name, and the video count becomes the size text. Each list is
     * expected to hold at least one video, because get(0) supplies those fields.
     */
    public void fetchFolderList() {
        folderNames = new ArrayList<>();
        folderNames.addAll(videoData.getFolderListHashMap().keySet());
        HashMap<String, List<VideoItem>> response = videoData.getFolderListHashMap();
        ArrayList<Folder> groups = new ArrayList<>();
        // Folders follow the HashMap's iteration order, with no sorting applied here.
        for (String key : response.keySet()) {
            List<VideoItem> videoInfoList = response.get(key);
            ArrayList<VideoItem> pathlist = new ArrayList<>();
            pathlist.addAll(videoInfoList);

            Folder folder = new Folder();
            folder.setPathfolder1(key);
            folder.setPathlist(pathlist);
            folder.setBucket_id(videoInfoList.get(0).bucket_id);
            folder.setid(videoInfoList.get(0).bucket_id);
            folder.setSize(String.valueOf(videoInfoList.size()));

            folder.setFoldername1(videoInfoList.get(0).bucket_name);
            groups.add(folder);
        }
        // Replaces the static group list other screens read. The new adapter receives that same
        // list object, and the selection state and bottom menu are refreshed against it.
        VideoGroups.groups = new ArrayList<>();
        VideoGroups.groups.clear();
        VideoGroups.groups.addAll(groups);
        load_image.setVisibility(View.GONE);
        list_Album_adapter = new FolderAdapter(this, context, VideoGroups.groups);
        rl_album.setAdapter(list_Album_adapter);
        BottomMenuHandlar(getApplicationContext());
        list_Album_adapter.notifyDataSetChanged();


        // videoList and playList are both filled from the new-video list, one as a copy and one in
        // place.
        videoList = new ArrayList<>(videoData.getNewVideoList());
        // playList is refilled, not appended to. The search adapter below is built over playList.
        playList.clear();
        playList.addAll(videoData.getNewVideoList());


        searchAdapter = new SearchAdapter(getApplicationContext(), playList);
        tv_Search_box.setAdapter(searchAdapter);


    }

    /**
     * Results from settings (100) and the player (200) need no handling here beyond super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * On an ACTION_VIEW launch, resolves a file path from the intent's data. Content URIs from the
     * media and mms hosts are queried for their data column; the two listed attachment providers
     * are copied into Download; any other content URI uses its path. Non-content data uses the
     * data string, URL-decoded only when it has no slash.
     */
    @Override
    protected void onResume() {
        super.onResume();

        String filePath = null;
        if (getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_VIEW)) {
            if (getIntent().getData() != null && getIntent().getData().getScheme() != null && getIntent().getData().getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
                if (getIntent().getData().getHost().equals("media") || getIntent().getData().getHost().equals("mms")) {
                    Cursor cursor = null;
                    try {
                        String[] proj = {MediaStore.Images.Media.DATA};
                        cursor = getContentResolver().query(getIntent().getData(), proj, null, null, null);
                        if (cursor != null) {
                            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            // A cursor with no rows leaves filePath null, so nothing is launched.
                            if (cursor.moveToFirst()) {
                                filePath = cursor.getString(column_index);
                            }
                            cursor.close();
                        }
                    } catch (Exception e) {
                        filePath = null;
                    }
                } else if (getIntent().getData().getHost().equals("com.fsck.k9.attachmentprovider") || getIntent().getData().getHost().equals("gmail-ls")) {
                    // For K9 Email and Gmail
                    try {
                        String fileName = null;
                        Cursor cursor = getContentResolver()
                                .query(getIntent().getData(), new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
                        if (cursor != null) {
                            cursor.moveToFirst();
                            fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                            cursor.close();
                            // keep only the last path segment of the provider-supplied name
                            if (fileName != null) {
                                fileName = new File(fileName).getName();
                            }
                            try (InputStream inputStream = getContentResolver().openInputStream(getIntent().getData());
                                 OutputStream output = new FileOutputStream(Environment.getExternalStorageDirectory().getPath()
                                         + "/Download/" + fileName)) {
                                // Copies in 1 KB chunks until read returns -1, then points
                                // filePath at the new copy in Download.
                                byte[] buffer = new byte[1024];
                                int size;
                                while ((size = inputStream.read(buffer)) >= 0) {
                                    output.write(buffer, 0, size);
                                }
                            }
                            filePath = Environment.getExternalStorageDirectory().getPath() + "/Download/" + fileName;
                        }
                    } catch (Exception e) {
                        filePath = null;
                    }
                } else {
                    // For other Email clients
                    filePath = getIntent().getData().getPath();
                }
            } else if (getIntent().getDataString() != null) {
                filePath = getIntent().getDataString();
                if (!filePath.contains("/")) {
                    try {
                        filePath = URLDecoder.decode(filePath, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                    }
                }
            }
            // The launch intent is handled once, so coming back to this screen stays here.
            getIntent().setAction(null);
        }
        if (filePath != null) {
            VideoItem video = null;
            for (VideoItem list : videoList) {
                String path = Uri.encode(list.path, "@#&=*+-_.,:!?()/~'%");
                String path2 = path.replace("{", "%7b");
                String path3 = path2.replace("}", "%7d");
                String target = filePath.replace("file:///storage", "/storage");
                target = target.replace("file://storage", "/storage");
                target = target.replace("file:/storage", "/storage");
                if (path3.equalsIgnoreCase(target)) {
                    video = list;
                    break;
                }
            }
            // A match opens the player on the full list at its position and returns early;
            // otherwise only the raw path is sent, as a single video.
            if (video != null) {
                int position = videoList.indexOf(video);
                Intent intent = new Intent(this, Play_Video_App_Compact.class);
                intent.setAction(action);
                intent.putExtra("position", position);
                intent.putExtra("data", videoList);
                intent.putExtra("type", "file");
                startActivity(intent);
                return;
            } else {
                Intent intent = new Intent(this, Play_Video_App_Compact.class);
                intent.setAction(action_single);
                intent.putExtra(call_key_action_url, filePath);
                startActivity(intent);
            }
        }
        // Clears the application-wide rating flag on each resume that reaches this point.
        if (VideoApplication.bln_for_rate) {
            VideoApplication.bln_for_rate = false;

        }
    }

    /**
     * Back finishes the activity unless folders are multi-selected; then it only clears the
     * selection, and only when folders exist.
     */
    @Override
    public void onBackPressed() {

        if (!list_Album_adapter.isMultiSelected()) {
            try {
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (VideoGroups.groups.size() > 0) {
                list_Album_adapter.removeSelection();
            }
        }

    }


    /**
     * banner add
     */
    private AdView bannerAd;
    /**
     * Stays null when onCreate finds no internet, which is why the play-last handler tests it
     * before use.
     */
    private InterstitialAd interstitialAd;
    private boolean adsEnabled = false;
}
