package unnamed;

public interface VideoListProvider {

    /**
     * Receives the whole VideoData on each update.
     */
    public interface VideoListListener {
        void onVideoListUpdate(VideoData videoData);
    }

    void getVideosWithNewSorting(int i);

    void registerListener(VideoListListener videoListListener);

    void unRegisterListener();
}
