/*
 * Drives the folder screen, Last_Video_App_Compact, from the home screen under Robolectric. Each
 * test puts video files in a fresh temporary directory, opens a folder by name, and checks its
 * rows, the handoff to the player, selection mode, deleting and sharing. The statically imported
 * Screens helpers open screens, read view text and list RecyclerView rows.
 */
package com.zenlelix.hdvideoplayer.hdhotplayer;

import static com.zenlelix.hdvideoplayer.hdhotplayer.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import unnamed.VideoGroups;

@RunWith(RobolectricTestRunner.class)
public class FolderScreenTest {

    /**
     * A new directory for each test, removed afterwards, so videos from one test never reach
     * another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        // Glide keeps process-wide state; tearing it down stops that state leaking into the next
        // test.
        Glide.tearDown();
    }

    /**
     * Each row reads as its location view and time view joined by a space, for example "a 01:05".
     */
    private static List<String> videos(Last_Video_App_Compact screen) {
        List<String> shown = new ArrayList<>();
        for (View row : rows((RecyclerView) screen.findViewById(R.id.rv_image))) {
            shown.add(text(row, R.id.tv_location) + " " + text(row, R.id.tv_time));
        }
        return shown;
    }

    /**
     * Registers a duration for the file's absolute path with Robolectric's media player shadow,
     * with no preparation delay; files without one show 00:00.
     */
    private static void duration(File root, String name, int milliseconds) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(root, name).getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(milliseconds, 0));
    }

    @Test
    public void folderRowOpensItsVideosWithDurationsAndThumbnails() throws Exception {
        // d.mp4 lies in Camera, so the Movies screen lists only a, b and c.
        File root = Screens.videos(folder.getRoot(), 10, "Movies/a.mp4", "Movies/b.mp4", "Movies/c.mp4", "Camera/d.mp4");
        duration(root, "Movies/a.mp4", 65000);
        duration(root, "Movies/b.mp4", 3725000);
        Last_Video_App_Compact movies = openFolder(home(), "Movies");

        assertEquals("Movies", text(movies, R.id.title_tv));
        // 65000 ms is 1 min 5 s, shown as 01:05; 3725000 ms is 1 h 2 min 5 s, shown as 1:02:05
        // with the hour unpadded; c has no registered duration.
        assertEquals(Arrays.asList("a 01:05", "b 1:02:05", "c 00:00"), videos(movies));
        assertTrue(rows((RecyclerView) movies.findViewById(R.id.rv_image)).get(0).findViewById(R.id.rac_video_img) instanceof RoundedImageView);
    }

    @Test
    public void videoRowPlaysThatVideoThenTheNextAndClosesAfterTheLast() throws Exception {
        File root = Screens.videos(folder.getRoot(), 10, "Movies/a.mp4", "Movies/b.mp4", "Movies/c.mp4");
        Last_Video_App_Compact movies = openFolder(home(), "Movies");
        // Row 1 is b in the a, b, c order.
        rows((RecyclerView) movies.findViewById(R.id.rv_image)).get(1).performClick();

        Play_Video_App_Compact player = play(next());
        assertEquals(new File(root, "Movies/b.mp4").getAbsolutePath(), playing(player));
        // The listener is called with a null player, which the player's listener never reads; it
        // saves b's position and moves on to c.
        shadowOf(player.videoView).getOnCompletionListener().onCompletion(null);
        assertEquals(new File(root, "Movies/c.mp4").getAbsolutePath(), playing(player));
        assertFalse(player.isFinishing());
        // At the last index, completion finishes the player instead of advancing.
        shadowOf(player.videoView).getOnCompletionListener().onCompletion(null);
        assertTrue(player.isFinishing());
    }

    @Test
    public void playLastPlaysTheFoldersFirstVideo() throws Exception {
        File root = Screens.videos(folder.getRoot(), 10, "Camera/x.mp4", "Movies/a.mp4", "Movies/b.mp4");
        Last_Video_App_Compact movies = openFolder(home(), "Movies");
        // play_last starts a, the folder's first video, even though Camera/x was listed first.
        movies.findViewById(R.id.play_last).performClick();
        assertEquals(new File(root, "Movies/a.mp4").getAbsolutePath(), playing(play(next())));
    }

    @Test
    public void longPressSelectsVideosTapsToggleAndSelectAllFlips() throws Exception {
        Screens.videos(folder.getRoot(), 10, "Movies/a.mp4", "Movies/b.mp4", "Movies/c.mp4");
        Last_Video_App_Compact movies = openFolder(home(), "Movies");
        RecyclerView list = movies.findViewById(R.id.rv_image);

        // A long press enters selection mode: the title counts the selection, the bottom bar shows
        // and play_last hides.
        rows(list).get(0).performLongClick();
        assertEquals("1 selected", text(movies, R.id.title_tv));
        assertEquals(View.VISIBLE, movies.findViewById(R.id.tb_bottom).getVisibility());
        assertEquals(View.GONE, movies.findViewById(R.id.play_last).getVisibility());
        // In selection mode a tap toggles the row instead of playing it; the null next() below
        // confirms that no player was started.
        rows(list).get(2).performClick();
        assertEquals("2 selected", text(movies, R.id.title_tv));
        rows(list).get(2).performClick();
        assertEquals("1 selected", text(movies, R.id.title_tv));
        assertNull(next());

        // menu_select selects all three when not all are selected, and a second press clears the
        // selection and leaves the mode.
        movies.findViewById(R.id.menu_select).performClick();
        assertEquals("3 selected", text(movies, R.id.title_tv));
        movies.findViewById(R.id.menu_select).performClick();
        assertEquals("Movies", text(movies, R.id.title_tv));
        assertEquals(View.VISIBLE, movies.findViewById(R.id.play_last).getVisibility());

        rows(list).get(1).performLongClick();
        // One back press with a selection both restores the folder title and finishes the screen.
        movies.onBackPressed();
        assertEquals("Movies", text(movies, R.id.title_tv));
        assertTrue(movies.isFinishing());
    }

    @Test
    public void deleteRemovesTheSelectedVideosAfterYesAndAllOfThemClosesTheFolder() throws Exception {
        File root = Screens.videos(folder.getRoot(), 10, "Movies/a.mp4", "Movies/b.mp4", "Movies/c.mp4");
        Last_Video_App_Compact movies = openFolder(home(), "Movies");
        RecyclerView list = movies.findViewById(R.id.rv_image);

        rows(list).get(1).performLongClick();
        movies.findViewById(R.id.selete_menu).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(" Delete ", text(dialog.getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle));
        // No keeps all rows and the selection, so the next delete needs no new selection.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, rows(list).size());

        movies.findViewById(R.id.selete_menu).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Yes removes b from the list and from disk, while a stays.
        assertEquals(Arrays.asList("a 00:00", "c 00:00"), videos(movies));
        assertFalse(new File(root, "Movies/b.mp4").exists());
        assertTrue(new File(root, "Movies/a.mp4").exists());

        movies.findViewById(R.id.menu_select).performClick();
        movies.findViewById(R.id.selete_menu).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(root, "Movies/a.mp4").exists());
        // Deleting the last videos empties the path list of group 0, the only folder, and closes
        // the screen.
        assertTrue(VideoGroups.groups.get(0).getPathlist().isEmpty());
        assertTrue(movies.isFinishing());
    }

    @Test
    public void shareSendsTheSelectedFiles() throws Exception {
        File root = Screens.videos(folder.getRoot(), 10, "Movies/a.mp4", "Movies/b.mp4", "Movies/c.mp4");
        Last_Video_App_Compact movies = openFolder(home(), "Movies");
        RecyclerView list = movies.findViewById(R.id.rv_image);
        rows(list).get(0).performLongClick();
        rows(list).get(2).performClick();

        movies.findViewById(R.id.share_menu).performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // Only the selected a and c travel, as file URIs wrapped in the chooser.
        assertEquals(Arrays.asList(Uri.fromFile(new File(root, "Movies/a.mp4")), Uri.fromFile(new File(root, "Movies/c.mp4"))),
                send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }
}
