/*
 * Checks helpers that need little or no screen under Robolectric: size and duration formatting,
 * the home screen's comparators, duplicate finding, the search adapter's filter, the screen size
 * and preference defaults. Three fixed videos differ in every sorted field, and in letter case. As
 * a result each comparator gives exactly one order, and its case handling shows.
 */
package com.zenlelix.hdvideoplayer.hdhotplayer;

import static org.junit.Assert.*;

import android.content.Context;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.FolderAdapter;
import unnamed.FolderModel;
import unnamed.PrefsUtils;
import unnamed.ScreenUtils;
import unnamed.SearchAdapter;
import unnamed.VideoAdapter;
import unnamed.VideoItem;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * Builds a video from the fields the comparators read; the other fields keep their defaults.
     */
    private static VideoItem video(String path, String title, String bucket, int duration, String size, String mime, long date, int width, int height) {
        VideoItem video = new VideoItem();
        video.path = path;
        video.title = title;
        video.bucket_name = bucket;
        video.duration = duration;
        video.size = size;
        video.mime_type = mime;
        video.date1 = date;
        video.width = width;
        video.height = height;
        return video;
    }

    private static final VideoItem a = video("/a", "beta", "Movies", 10, "300", "video/mp4", 2, 640, 480);
    private static final VideoItem b = video("/b", "Alpha", "camera", 30, "100", "video/3gpp", 3, 1920, 1080);
    private static final VideoItem c = video("/c", "gamma", "Downloads", 20, "200", "VIDEO/X-MATROSKA", 1, 320, 240);

    /**
     * Sorts a new copy each time, so the shared a, b and c keep their order between tests.
     */
    private static List<VideoItem> sorted(Comparator<VideoItem> comparator) {
        List<VideoItem> list = new ArrayList<>(Arrays.asList(a, b, c));
        Collections.sort(list, comparator);
        return list;
    }

    @Test
    public void sizesAndDurationsAreFormatted() {
        // Zero and negative sizes give "0". Sizes step by 1024, so 1536 bytes is 1.5 KB and 2 *
        // 1024^3 is 2 GB, and byte counts below 1024 carry a thousands separator.
        assertEquals("0", Home_Screen_App_Compact.getFileSize(0));
        assertEquals("0", Home_Screen_App_Compact.getFileSize(-5));
        assertEquals("1,023 B", Home_Screen_App_Compact.getFileSize(1023));
        assertEquals("1 KB", Home_Screen_App_Compact.getFileSize(1024));
        assertEquals("1.5 KB", Home_Screen_App_Compact.getFileSize(1536));
        assertEquals("2 GB", Home_Screen_App_Compact.getFileSize(2L * 1024 * 1024 * 1024));

        // Minutes and seconds are padded and hours are not; anything under one second gives 00:00,
        // and a negative duration gives no text.
        assertEquals("01:05", VideoAdapter.getDuration(65000));
        assertEquals("1:02:05", VideoAdapter.getDuration(3725000));
        assertEquals("00:00", VideoAdapter.getDuration(999));
        assertEquals("", VideoAdapter.getDuration(-1500));

        FolderAdapter adapter = new FolderAdapter(null);
        // Exactly 1024 stays in bytes and 1025 moves to KB, so a unit changes only above 1024;
        // 1024 * 1024 + 1 is 1.0 MB.
        assertEquals("1024.0 B", adapter.humanReadableByteCount(1024));
        assertEquals("1.0 KB", adapter.humanReadableByteCount(1025));
        assertEquals("1.5 KB", adapter.humanReadableByteCount(1536));
        assertEquals("1.0 MB", adapter.humanReadableByteCount(1024 * 1024 + 1));
        assertEquals("2.0 TB", adapter.humanReadableByteCount(2L * 1024 * 1024 * 1024 * 1024));
    }

    @Test
    public void comparatorsOrderAsTheirCommentsSay() {
        // Location orders bucket names ignoring case: camera, Downloads, Movies. Duration puts the
        // longest first: 30, 20, 10.
        assertEquals(Arrays.asList(b, c, a), sorted(Home_Screen_App_Compact.str_location));
        assertEquals(Arrays.asList(b, c, a), sorted(Home_Screen_App_Compact.str_duration));
        // Size puts the largest first: 300, 200, 100. "3000000000", which is above the int range,
        // still comes before 300.
        assertEquals(Arrays.asList(a, c, b), sorted(Home_Screen_App_Compact.str_size));
        assertTrue(Home_Screen_App_Compact.str_size.compare(video("/d", "d", "x", 0, "3000000000", "", 0, 0, 0), a) < 0);
        // Title ignores case: Alpha, beta, gamma. Type uses reverse order ignoring case:
        // x-matroska, mp4, 3gpp.
        assertEquals(Arrays.asList(b, a, c), sorted(Home_Screen_App_Compact.str_title));
        assertEquals(Arrays.asList(c, a, b), sorted(Home_Screen_App_Compact.str_type));
        // Date puts the newest first: 3, 2, 1. Resolution puts the largest frame first: 1920x1080,
        // 640x480, 320x240.
        assertEquals(Arrays.asList(b, a, c), sorted(Home_Screen_App_Compact.str_date));
        assertEquals(Arrays.asList(b, a, c), sorted(Home_Screen_App_Compact.str_resolution));

        FolderModel movies = new FolderModel();
        movies.setTitle("movies");
        FolderModel camera = new FolderModel();
        camera.setTitle("Camera");
        List<FolderModel> folders = new ArrayList<>(Arrays.asList(movies, camera));
        // Folder titles ignore case, so Camera comes before movies.
        Collections.sort(folders, Home_Screen_App_Compact.str_folder_title);
        assertEquals(Arrays.asList(camera, movies), folders);
    }

    @Test
    public void findDuplicatesReportsRepeatedPathsOnce() {
        VideoItem samePathAsA = video("/a", "other", "x", 0, "0", "", 0, 0, 0);
        // a and b each repeat, a also through another item sharing its path, yet each appears
        // once; c, seen only once, is absent.
        assertEquals(new HashSet<>(Arrays.asList(a, b)), Home_Screen_App_Compact.findDuplicates(Arrays.asList(a, b, a, c, samePathAsA, b)));
        assertTrue(Home_Screen_App_Compact.findDuplicates(Arrays.asList(a, b, c)).isEmpty());
    }

    @Test
    public void searchFilterIgnoresCaseAndAnEmptyQueryListsAll() throws Exception {
        SearchAdapter adapter = new SearchAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(a, b, c)));
        // Filtering completes asynchronously, hence the waits; "AMM" matches only gamma, ignoring
        // case.
        adapter.getFilter().filter("AMM");
        Screens.idleUntil(() -> adapter.getCount() == 1);
        assertEquals(Arrays.asList(c), adapter.getAll());
        // An empty query brings back all three in their first order.
        adapter.getFilter().filter("");
        Screens.idleUntil(() -> adapter.getCount() == 3);
        assertEquals(Arrays.asList(a, b, c), adapter.getAll());
        // A new list is searched, not the first one.
        adapter.addAll(new ArrayList<>(Arrays.asList(c, video("/d", "digamma", "x", 0, "0", "", 0, 0, 0))));
        adapter.getFilter().filter("AMM");
        Screens.idleUntil(() -> adapter.getCount() == 2);
        assertEquals(2, adapter.getCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void screenResolutionAndPrefsDefaults() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(new Pair<>(360, 640), ScreenUtils.getResolution(context));

        // Each getter has its own default for an unset key, for example 1 for getView and "0:1:5"
        // for getMultiSelectedIndex.
        assertEquals(1, PrefsUtils.getView(context, "view"));
        assertEquals(0, PrefsUtils.getSelectedIndex(context, "view"));
        assertEquals(30, PrefsUtils.getFileExtention(context, "file_extention"));
        assertEquals("0:1:5", PrefsUtils.getMultiSelectedIndex(context, "k"));
        // getSettings and getFromUserDefaults give different defaults for the same unset key.
        assertEquals("0", PrefsUtils.getSettings(context, "last_pos1"));
        assertEquals("", PrefsUtils.getFromUserDefaults(context, "last_pos1"));
        PrefsUtils.saveSettings(context, "last_pos1", "4");
        assertEquals("4", PrefsUtils.getSettings(context, "last_pos1"));
        // The default-preferences helpers keep their own fixed key, apart from the others.
        PrefsUtils.setPaths(context, "/storage");
        assertEquals("/storage", PrefsUtils.getPaths(context));
        assertEquals("0", PrefsUtils.getSettings(context, "pref_path1"));
    }
}
