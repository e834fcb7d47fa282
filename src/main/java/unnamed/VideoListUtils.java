/*
 * Joins every folder's videos into one new list in the map's iteration order, which a HashMap
 * leaves unspecified; a video in two folders appears twice.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoListUtils {

    /**
     * Every video of the folder map in one list.
     */
    public static ArrayList<VideoItem> getSavedVideoListFromFolderHashMap(HashMap<String, List<VideoItem>> folders) {
        ArrayList<VideoItem> videos = new ArrayList<>();
        for (List<VideoItem> folder : folders.values()) {
            videos.addAll(folder);
        }
        return videos;
    }
}
