package com.zenlelix.hdvideoplayer.hdhotplayer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import unnamed.PrefsUtils;
import unnamed.VideoGroups;
import unnamed.VideoItem;

/**
 * Plays a list of videos one after another and closes after the last. The "type" extra says where
 * the list comes from: "folder" sends it as "Data", "lastplay" names a folder of VideoGroups with
 * "group", "file" sends it as "data"; the video_single action plays the one "url".
 */
public class Play_Video_App_Compact extends AppCompatActivity {

    VideoView videoView;
    Seekbar_Vertical_App volumeBar;
    AudioManager audioManager;
    ArrayList<VideoItem> playList = new ArrayList<>();
    /**
     * Index into playList of the video that is playing now.
     */
    int position;
    /**
     * Index into VideoGroups.groups, kept as a string. When it is null, play-last is left
     * unchanged.
     */
    String group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_video_app_compact);
        // "auto_rotated1" is stored inverted: "0" means auto-rotate is on.
        if (PrefsUtils.getSettings(this, "auto_rotated1").equals("0")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        // Defaults to 0, the first video of the list.
        position = intent.getIntExtra("position", 0);
        group = intent.getStringExtra("group");
        // The action is checked before the type, so video_single wins whatever "type" holds.
        if (Home_Screen_App_Compact.action_single.equals(intent.getAction())) {
            VideoItem video = new VideoItem();
            video.path = intent.getStringExtra(Home_Screen_App_Compact.call_key_action_url);
            playList.add(video);
        } else if ("folder".equals(type)) {
            playList = (ArrayList<VideoItem>) intent.getSerializableExtra("Data");
        } else if ("lastplay".equals(type)) {
            // "group" must parse as an int that is a valid index into VideoGroups.groups.
            playList = VideoGroups.groups.get(Integer.parseInt(group)).getPathlist();
        } else if ("file".equals(type)) {
            playList = (ArrayList<VideoItem>) intent.getSerializableExtra("data");
        }

        videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // A finished video starts from the beginning next time.
                PrefsUtils.saveInt(getApplicationContext(), playList.get(position).path, 0);
                // Stops after the last video. For example, with 3 videos, completion at position 2
                // finishes the activity.
                if (position + 1 < playList.size()) {
                    position++;
                    playVideo();
                } else {
                    finish();
                }
            }
        });

        // The vertical bar is the music volume.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        volumeBar = findViewById(R.id.volume_bar);
        // The bar's range is the stream's own volume steps, so progress maps one to one onto the
        // volume index.
        volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Flags 0, so the system volume panel is not shown while dragging.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, seekBar.getProgress(), 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        playVideo();
    }

    /**
     * Plays the video at position; with a group it is remembered for the home screen's play-last.
     * "show_resume1" 0 ("Resume") starts where this video was left, 1 ("Start over") at its start.
     */
    void playVideo() {
        String path = playList.get(position).path;
        if (group != null) {
            // Saved each time a video starts, so play-last reopens the latest video of the group.
            PrefsUtils.saveSettings(this, "last_pos1", String.valueOf(position));
            PrefsUtils.saveSettings(this, "last_group_pos1", group);
        }
        videoView.setVideoPath(path);
        if (PrefsUtils.getSettings(this, "show_resume1").equals("0")) {
            // Millisecond position saved by onPause under this path. A finished video has it reset
            // to 0.
            videoView.seekTo(PrefsUtils.getInt(this, path));
        }
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the position in milliseconds under the video's path, for playVideo to resume from.
        PrefsUtils.saveInt(this, playList.get(position).path, videoView.getCurrentPosition());
    }
}
