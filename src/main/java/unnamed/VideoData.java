package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The device's videos as the list provider hands them on: every video, the videos of each folder
 * (folder path to its videos) and every video newest first. The provider fills the back-ups; a
 * listener refills the live collections from them.
 */
public class VideoData {
    /**
     * Live collections are refilled by a listener from the back-ups; the back-ups belong to the
     * provider.
     */
    private final ArrayList<VideoItem> videosList = new ArrayList<>();
    private final ArrayList<VideoItem> videoListBackUp = new ArrayList<>();
    private final HashMap<String, List<VideoItem>> folderListHashMap = new HashMap<>();
    /**
     * Key is a folder path. Its lists hold the same VideoItem objects as videoListBackUp.
     */
    private final HashMap<String, List<VideoItem>> folderListHashMapBackUp = new HashMap<>();
    private final ArrayList<VideoItem> newVideoList = new ArrayList<>();
    /**
     * Sorted newest first once by the provider, independent of the chosen sorting.
     */
    private final ArrayList<VideoItem> newVideoListBackUp = new ArrayList<>();
    private ArrayList<VideoItem> savedVideoList = new ArrayList<>();

    public ArrayList<VideoItem> getVideosList() {
        return this.videosList;
    }

    public ArrayList<VideoItem> getVideoListBackUp() {
        return this.videoListBackUp;
    }

    public HashMap<String, List<VideoItem>> getFolderListHashMap() {
        return this.folderListHashMap;
    }

    public HashMap<String, List<VideoItem>> getFolderListHashMapBackUp() {
        return this.folderListHashMapBackUp;
    }

    public ArrayList<VideoItem> getNewVideoList() {
        return this.newVideoList;
    }

    public ArrayList<VideoItem> getNewVideoListBackUp() {
        return this.newVideoListBackUp;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setSavedVideoList(ArrayList<VideoItem> savedVideoList) {
        this.savedVideoList = savedVideoList;
    }
}
