package unnamed;

public interface VideoListProvider {

    /**
     * Receives the whole VideoList on each update.
     */
    public interface VideoListListener {
        void onVideoListUpdate(VideoList videoList);
    }

    void getVideosWithNewSorting(int i);

    void registerListener(VideoListListener videoListListener);

    void unRegisterListener();
}
