/*
 * Robolectric tests of the video player screen. They cover how it resumes a saved position and
 * sets the orientation according to the show_resume1 and auto_rotated1 settings. They also cover
 * how its vertical volume bar maps touch position to progress and to the music stream volume.
 * Players are started with intents built here, either directly or through Screens.play, and the
 * path each one plays is read back with Screens.playing.
 */
package com.zenlelix.hdvideoplayer.hdhotplayer;

import static com.zenlelix.hdvideoplayer.hdhotplayer.Screens.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.PrefsUtils;
import unnamed.VideoItem;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * Builds the intent a search pick sends: a list of VideoItems with only their path set under
     * "data", with type "file"; the first path is the one played.
     */
    private static Intent searchPick(String... paths) {
        ArrayList<VideoItem> list = new ArrayList<>();
        for (String path : paths) {
            VideoItem video = new VideoItem();
            video.path = path;
            list.add(video);
        }
        return new Intent(app(), Play_Video_App_Compact.class).putExtra("data", list).putExtra("type", "file");
    }

    @Test
    public void rotationAndResumeFollowTheSettings() {
        ActivityController<Play_Video_App_Compact> first = Robolectric.buildActivity(Play_Video_App_Compact.class, searchPick("/v/a.mp4", "/v/b.mp4")).setup();
        assertEquals("/v/a.mp4", playing(first.get()));
        // With default settings the orientation follows the sensor.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, first.get().getRequestedOrientation());
        // Pausing is expected to store the position reached for this path, which a new player of
        // the same path then restores.
        first.get().videoView.seekTo(5000);
        first.pause();

        ActivityController<Play_Video_App_Compact> again = Robolectric.buildActivity(Play_Video_App_Compact.class, searchPick("/v/a.mp4")).setup();
        assertEquals(5000, again.get().videoView.getCurrentPosition());

        // A value of "1" for show_resume1 means start over, and "1" for auto_rotated1 forces
        // landscape.
        PrefsUtils.saveSettings(app(), "show_resume1", "1");
        PrefsUtils.saveSettings(app(), "auto_rotated1", "1");
        Play_Video_App_Compact player = play(searchPick("/v/a.mp4"));
        assertEquals(0, player.videoView.getCurrentPosition());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        // Only a list from a folder is remembered for play-last.
        assertEquals("0", PrefsUtils.getSettings(app(), "last_group_pos1"));
    }

    @Test
    public void draggingTheVerticalBarSetsTheMusicVolume() {
        // A single video started through action_single, with its path under call_key_action_url.
        Play_Video_App_Compact player = play(new Intent(app(), Play_Video_App_Compact.class)
                .setAction(Home_Screen_App_Compact.action_single).putExtra(Home_Screen_App_Compact.call_key_action_url, "/v/a.mp4"));
        AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
        Seekbar_Vertical_App bar = player.findViewById(R.id.volume_bar);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The bar's range equals the music stream's range, so progress can be written to the
        // stream unchanged.
        assertEquals(max, bar.getMax());
        float height = bar.getHeight();

        // The bar is vertical with its top at max: a y of height/4 gives max - (int)(max / 4f),
        // e.g. 15 - 3 = 12 for a max of 15.
        drag(bar, MotionEvent.ACTION_DOWN, height / 2);
        drag(bar, MotionEvent.ACTION_MOVE, height / 4);
        int high = bar.getProgress();
        assertEquals(max - (int) (max / 4f), high);
        assertEquals(high, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Lower on screen means less volume.
        drag(bar, MotionEvent.ACTION_MOVE, height * 3 / 4);
        assertTrue(bar.getProgress() < high);
        assertEquals(bar.getProgress(), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // A y past the bottom is clamped to progress 0, and the stream drops to 0 as well.
        drag(bar, MotionEvent.ACTION_MOVE, height * 2);
        drag(bar, MotionEvent.ACTION_UP, height * 2);
        assertEquals(0, bar.getProgress());
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // A listener set the usual way hears the touches.
        List<String> heard = new ArrayList<>();
        // Although it is set after the drags, this listener must still be called by the bar's own
        // touch handling.
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                heard.add("change " + fromUser);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                heard.add("start");
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                heard.add("stop");
            }
        });
        drag(bar, MotionEvent.ACTION_DOWN, height / 2);
        drag(bar, MotionEvent.ACTION_UP, height / 2);
        // A press and release with no move is expected to report only start and stop, with no
        // progress change.
        assertEquals(Arrays.asList("start", "stop"), heard);
    }

    /**
     * Sends one touch event at x 5 and the given y, with down time and event time both set to now;
     * each call builds a new event.
     */
    private static void drag(Seekbar_Vertical_App bar, int action, float y) {
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, y, 0));
    }
}
