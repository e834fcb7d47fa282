/*
 * On registerListener, queries the media store on the calling thread and builds a VideoData. It
 * holds every video in a flat list, a map from parent directory to that directory's videos, and a
 * copy ordered by date. It then sorts the flat list and each folder list with the chosen
 * comparator and hands the same VideoData to the listener. getVideosWithNewSorting repeats only
 * that sort and notify; before registration or after unRegisterListener it just records the index.
 */
package com.zenlelix.hdvideoplayer.hdhotplayer;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.VideoData;
import unnamed.VideoItem;
import unnamed.VideoListProvider;

/**
 * Reads the device's videos from the media store, once storage permission is held, and hands them
 * to the listener grouped by folder. The sorting index picks one of the home screen's comparators,
 * in the order they are declared there.
 */
public class VideoListLoader implements VideoListProvider {

    /**
     * The column order fixes the indices 0 to 10 read in registerListener; moving a column means
     * changing those reads.
     */
    private static final String[] projection = {
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.BUCKET_ID,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT,
            MediaStore.Video.Media.MIME_TYPE};

    /**
     * Home's comparators in the order they are declared there.
     */
    private static final List<Comparator<VideoItem>> sortings = Arrays.asList(
            Home_Screen_App_Compact.str_location,
            Home_Screen_App_Compact.str_duration,
            Home_Screen_App_Compact.str_size,
            Home_Screen_App_Compact.str_title,
            Home_Screen_App_Compact.str_type,
            Home_Screen_App_Compact.str_date,
            Home_Screen_App_Compact.str_resolution);

    private final Context context;
    /**
     * Index into sortings, valid from 0 to 6; any other value makes sortings.get throw.
     */
    private int sorting;
    private VideoListListener listener;
    /**
     * Made anew on each registration, so registering again re-reads the store instead of adding to
     * old lists.
     */
    private VideoData videoData;

    public VideoListLoader(Context context, int sorting) {
        this.context = context;
        this.sorting = sorting;
    }

    @Override
    public void registerListener(VideoListListener videoListListener) {
        this.listener = videoListListener;
        this.videoData = new VideoData();
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        // A null cursor skips the loop, and the listener still gets a VideoData with empty lists.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    VideoItem item = new VideoItem();
                    item.video_id = cursor.getString(0);
                    item.path = cursor.getString(1);
                    item.title = cursor.getString(2);
                    item.duration = cursor.getInt(3);
                    item.bucket_id = cursor.getString(4);
                    item.bucket_name = cursor.getString(5);
                    item.size = String.valueOf(cursor.getLong(6));
                    item.date1 = cursor.getLong(7);
                    item.width = cursor.getInt(8);
                    item.height = cursor.getInt(9);
                    item.mime_type = cursor.getString(10);
                    // The folder key is the parent directory, so /sdcard/Movies/a.mp4 goes under
                    // /sdcard/Movies.
                    item.folderpath = new File(item.path).getParent();
                    videoData.getVideoListBackUp().add(item);
                    // The same item object sits in the flat list and in its folder list.
                    List<VideoItem> folder = videoData.getFolderListHashMapBackUp().get(item.folderpath);
                    if (folder == null) {
                        folder = new ArrayList<>();
                        videoData.getFolderListHashMapBackUp().put(item.folderpath, folder);
                    }
                    folder.add(item);
                }
            } finally {
                cursor.close();
            }
        }
        videoData.getNewVideoListBackUp().addAll(videoData.getVideoListBackUp());
        // str_date puts larger date1 first, as HelpersTest shows; this list is not re-sorted when
        // the sorting changes later.
        Collections.sort(videoData.getNewVideoListBackUp(), Home_Screen_App_Compact.str_date);
        getVideosWithNewSorting(sorting);
    }

    @Override
    public void getVideosWithNewSorting(int i) {
        // Stored before the guard, so an index chosen before registration is the one registration
        // sorts by.
        sorting = i;
        if (listener == null || videoData == null) {
            return;
        }
        Comparator<VideoItem> comparator = sortings.get(i);
        Collections.sort(videoData.getVideoListBackUp(), comparator);
        for (List<VideoItem> folder : videoData.getFolderListHashMapBackUp().values()) {
            // Lists are sorted in place, so a listener keeping references to them sees the new
            // order; for example, index 3, str_title, reorders every folder by title.
            Collections.sort(folder, comparator);
        }
        listener.onVideoListUpdate(videoData);
    }

    @Override
    public void unRegisterListener() {
        listener = null;
    }
}
