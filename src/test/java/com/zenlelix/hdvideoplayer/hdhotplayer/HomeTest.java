/*
 * Robolectric tests of the home screen. Each test writes small video files into a fresh temporary
 * folder with Screens.videos, which also serves that folder as the media store. It then builds the
 * screen and drives it with taps, long presses and dialog buttons. Results are read back from the
 * album rows, the app-bar title, view visibility, toasts, dialogs, files on disk and the
 * activities the screen starts, which Screens.next takes one at a time. A started player intent is
 * usually run with Screens.play and checked through the path its VideoView was given.
 */
package com.zenlelix.hdvideoplayer.hdhotplayer;

import static com.zenlelix.hdvideoplayer.hdhotplayer.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.VideoGroups;
import unnamed.VideoItem;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * JUnit creates a new empty folder before each test and deletes it after, so files from one
     * test never show up in another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Collects each shown album row as its folder name plus its video-count text, then sorts the
     * list so assertions do not depend on the order the adapter uses; three Movies files read as
     * "Movies 3 Video".
     */
    private static List<String> folders(Home_Screen_App_Compact home) {
        List<String> shown = new ArrayList<>();
        for (View row : rows((RecyclerView) home.findViewById(R.id.rl_album))) {
            shown.add(text(row, R.id.tv_fname) + " " + text(row, R.id.tv_novideo));
        }
        shown.sort(null);
        return shown;
    }

    @Test
    public void listsOneRowPerFolderOncePermissionsAreGranted() throws Exception {
        // Six files in three folders, with .mkv and .3gp counted as videos like .mp4; the folder
        // named 0 is expected to be listed as "Internal Memory".
        videos(folder.getRoot(), 10, "Movies/a.mp4", "Movies/b.mp4", "Movies/c.mkv", "Camera/d.mp4", "Camera/e.3gp", "0/f.mp4");
        // Built directly rather than through Screens.home, so no permission is granted yet and the
        // screen has to request both.
        Home_Screen_App_Compact home = Robolectric.buildActivity(Home_Screen_App_Compact.class).setup().get();
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, asked);

        // Robolectric shows no system dialog, so the permissions are granted on the shadow
        // application and the callback is then delivered by hand; 0 is the value of
        // PERMISSION_GRANTED.
        shadowOf(app()).grantPermissions(asked);
        home.onRequestPermissionsResult(1, asked, new int[]{0, 0});
        // Lets the folder list, loaded after the permission result, reach the RecyclerView before
        // its rows are read.
        idle();
        assertEquals(Arrays.asList("Camera 2 Video", "Internal Memory 1 Video", "Movies 3 Video"), folders(home));
    }

    @Test
    public void playLastOpensTheVideoThePlayerSaved() throws Exception {
        // An empty media store, so play_last has nothing to replay and only a toast appears.
        videos(folder.getRoot(), 10);
        Home_Screen_App_Compact home = home();
        home.findViewById(R.id.play_last).performClick();
        assertEquals("No any video available for playback", ShadowToast.getTextOfLatestToast());

        // Rewrites the media store over the same root with three Movies files and builds a new
        // home screen over it.
        videos(folder.getRoot(), 10, "Movies/a.mp4", "Movies/b.mp4", "Movies/c.mp4");
        home = home();
        Last_Video_App_Compact movies = openFolder(home, "Movies");
        // The stub lists files in path order, so row 1 is b.mp4, as the last assertion confirms.
        rows((RecyclerView) movies.findViewById(R.id.rv_image)).get(1).performClick();
        // Takes the intent the folder screen started, runs it as a player and reads the path it
        // plays; that player run is what has to record the last video.
        String played = playing(play(next()));

        // This home screen was built before the player ran, so the saved video must be read when
        // play_last is tapped, not when the screen was created.
        home.findViewById(R.id.play_last).performClick();
        assertEquals(played, playing(play(next())));
        assertTrue(played.endsWith("Movies/b.mp4"));
    }

    @Test
    public void longPressSelectsFoldersTapsToggleAndSelectAllFlips() throws Exception {
        videos(folder.getRoot(), 10, "A/a.mp4", "B/b.mp4", "C/c.mp4");
        Home_Screen_App_Compact home = home();
        RecyclerView list = home.findViewById(R.id.rl_album);

        // A long press starts selection mode: the title counts selected folders, the bottom menu
        // appears and the floating button hides.
        row(list, R.id.tv_fname, "A").performLongClick();
        assertEquals("1 selected", text(home, R.id.appBarTitleTV));
        assertEquals(View.VISIBLE, home.findViewById(R.id.menu_bottom).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.btn_float).getVisibility());
        // In selection mode a tap toggles a row instead of opening it, so tapping the same row
        // twice goes back to one selected.
        row(list, R.id.tv_fname, "B").performClick();
        assertEquals("2 selected", text(home, R.id.appBarTitleTV));
        row(list, R.id.tv_fname, "B").performClick();
        assertEquals("1 selected", text(home, R.id.appBarTitleTV));
        // Confirms that none of those taps started a folder screen.
        assertNull(next());

        // The first tap selects all three folders; the second clears the selection and leaves
        // selection mode, restoring the title and the floating button.
        home.findViewById(R.id.menu_select).performClick();
        assertEquals("3 selected", text(home, R.id.appBarTitleTV));
        home.findViewById(R.id.menu_select).performClick();
        assertEquals("Video Player", text(home, R.id.appBarTitleTV));
        assertEquals(View.GONE, home.findViewById(R.id.menu_bottom).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_float).getVisibility());

        // With a selection active, the first back press only leaves selection mode and the second
        // finishes the activity.
        row(list, R.id.tv_fname, "C").performLongClick();
        home.onBackPressed();
        assertEquals("Video Player", text(home, R.id.appBarTitleTV));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void deleteRemovesTheSelectedFoldersFilesAfterYesOnly() throws Exception {
        // Two folders of two files each; the returned root is used to check the files on disk.
        File root = videos(folder.getRoot(), 10, "Movies/a.mp4", "Movies/b.mp4", "Camera/c.mp4", "Camera/d.mp4");
        Home_Screen_App_Compact home = home();
        row((RecyclerView) home.findViewById(R.id.rl_album), R.id.tv_fname, "Camera").performLongClick();

        home.findViewById(R.id.selete_menu).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(" Delete ", text(dialog.getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle));
        assertEquals("Are you sure?", text(dialog.getWindow().getDecorView(), android.R.id.message));
        // No removes nothing: both folders stay listed and the files stay on disk.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("Camera 2 Video", "Movies 2 Video"), folders(home));
        assertTrue(new File(root, "Camera/c.mp4").exists());

        // Camera is still selected after No, so the same action opens the dialog again without a
        // new long press.
        home.findViewById(R.id.selete_menu).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // After Yes, the Camera row and both its files are gone while Movies is untouched.
        assertEquals(Arrays.asList("Movies 2 Video"), folders(home));
        assertFalse(new File(root, "Camera/c.mp4").exists());
        assertFalse(new File(root, "Camera/d.mp4").exists());
        assertTrue(new File(root, "Movies/a.mp4").exists());
        // VideoGroups.groups is static, so the shared group list is expected to drop the deleted
        // folder as well, leaving one group.
        assertEquals(1, VideoGroups.groups.size());
    }

    @Test
    public void propertiesCountTheSelectedFoldersVideosAndSize() throws Exception {
        // Each file is 512 bytes, so the three Movies files make 1536 bytes, which the dialog
        // shows as 1536 / 1024 = 1.5 KB; the Camera file is not counted because only Movies is
        // selected.
        videos(folder.getRoot(), 512, "Movies/a.mp4", "Movies/b.mp4", "Movies/c.mp4", "Camera/d.mp4");
        Home_Screen_App_Compact home = home();
        row((RecyclerView) home.findViewById(R.id.rl_album), R.id.tv_fname, "Movies").performLongClick();

        // share_menu opens the Properties dialog for the selection.
        home.findViewById(R.id.share_menu).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Properties", text(dialog, androidx.appcompat.R.id.alertTitle));
        assertEquals("3 videos", text(dialog, R.id.tv_contain_name));
        assertEquals("1.5 KB", text(dialog, R.id.tv_total_size));
        // Opening the properties ends selection mode, so the title is back to its default.
        assertEquals("Video Player", text(home, R.id.appBarTitleTV));
    }

    @Test
    public void searchListsMatchingTitlesAndPlaysThePick() throws Exception {
        videos(folder.getRoot(), 10, "Movies/Holiday.mp4", "Movies/concert.mp4", "Camera/old holiday.mp4");
        Home_Screen_App_Compact home = home();
        // A second load of the video list replaces the first.
        home.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        // Opening search swaps the app-bar title for the text box.
        home.findViewById(R.id.iv_search).performClick();
        AutoCompleteTextView box = home.findViewById(R.id.actv_serach_box);
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.appBarTitleTV).getVisibility());

        // HOLI should match Holiday.mp4 and old holiday.mp4 regardless of case, and inside a title
        // as well as at its start, but not concert.mp4.
        box.setText("HOLI");
        // The filter result reaches the adapter through the main looper from another thread, so
        // the test polls for up to ten seconds until both matches are shown.
        idleUntil(() -> box.getAdapter().getCount() == 2);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < box.getAdapter().getCount(); i++) {
            titles.add(((VideoItem) box.getAdapter().getItem(i)).title);
        }
        // Sorted because only the set of titles is checked, not the adapter's order.
        titles.sort(null);
        assertEquals(Arrays.asList("Holiday.mp4", "old holiday.mp4"), titles);

        // Taken from the adapter in its own unsorted order, so it is the item the click below
        // refers to.
        VideoItem picked = (VideoItem) box.getAdapter().getItem(1);
        // Calls the listener directly with a null parent and view, so the screen has to find the
        // video from position or id alone, both 1 here.
        box.getOnItemClickListener().onItemClick(null, null, 1, 1);
        assertEquals(picked.path, playing(play(next())));

        // Reopens search and long-presses the box, which is expected to close search and bring the
        // title back.
        home.findViewById(R.id.iv_search).performClick();
        box.performLongClick();
        assertEquals(View.GONE, box.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.appBarTitleTV).getVisibility());
    }

    @Test
    public void drawerEntriesOpenSettingsShareRateMoreAndPrivacy() throws Exception {
        videos(folder.getRoot(), 10);
        Home_Screen_App_Compact home = home();
        View drawer = home.findViewById(R.id.navigationDrawer);
        // The Play Store web link for this package, expected both as the shared text and as the
        // fallback rating link.
        String store = "https://play.google.com/store/apps/details?id=" + home.getPackageName();

        // Each entry is reached by opening the drawer with the menu icon and then tapping the view
        // that shows the entry's text.
        home.findViewById(R.id.menuIV).performClick();
        tap(drawer, "Setting");
        assertEquals(Setting_App_Compact.class.getName(), next().getComponent().getClassName());

        home.findViewById(R.id.menuIV).performClick();
        tap(drawer, "Share");
        // The share intent arrives wrapped in another intent, so the actual send intent is read
        // from EXTRA_INTENT.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(store, share.getStringExtra(Intent.EXTRA_TEXT));
        // The shared stream is a file URI whose file must exist and hold content.
        assertTrue(new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);

        home.findViewById(R.id.menuIV).performClick();
        tap(drawer, "Rate Us");
        // By default Robolectric does not check whether any activity answers an intent, so the
        // market link counts as opened.
        assertEquals("market://details?id=" + home.getPackageName(), next().getDataString());
        home.findViewById(R.id.menuIV).performClick();
        tap(drawer, "More");
        assertEquals("https://play.google.com/store/apps/developer?id=example+developer", next().getDataString());
        home.findViewById(R.id.menuIV).performClick();
        tap(drawer, "Privacy Policy");
        assertEquals("https://privacy-policy.example/home", next().getDataString());

        // Without a store app the rating opens the store's web page.
        shadowOf(app()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(store));
        // Only the web URL resolves now, so with activity checking on, starting the market link
        // fails and the screen is expected to fall back to the web page.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        home.findViewById(R.id.menuIV).performClick();
        tap(drawer, "Rate Us");
        assertEquals(store, next().getDataString());
    }

    @Test
    public void viewIntentPlaysItsVideo() throws Exception {
        File video = new File(videos(folder.getRoot(), 10, "Movies/a.mp4"), "Movies/a.mp4");
        // The stub numbers files from 1 in the order it first sees them, and a.mp4 is the only
        // file, so media id 1 is a.mp4; the screen has to resolve that content URI to the file's
        // path.
        home(new Intent(Intent.ACTION_VIEW, Uri.parse("content://media/external/video/media/1"), app(), Home_Screen_App_Compact.class));
        assertEquals(video.getAbsolutePath(), playing(play(next())));
        // Back from the player, the home screen stays.
        ActivityController<Home_Screen_App_Compact> viewer = Robolectric.buildActivity(Home_Screen_App_Compact.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(video), app(), Home_Screen_App_Compact.class)).setup();
        // A file URI is handed on as its string, not converted to a path.
        assertEquals(Uri.fromFile(video).toString(), playing(play(next())));
        // Pausing and resuming the screen that handled the view intent starts no second player.
        viewer.pause().resume();
        assertNull(next());
    }
}
