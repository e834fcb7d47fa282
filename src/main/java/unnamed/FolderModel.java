/*
 * Serializable holder for one folder's title, path, size text, its VideoItem list and an open_last
 * marker, with plain getters and setters.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public class FolderModel implements Serializable {
    ArrayList<VideoItem> videos;
    public String path;
    public int open_last = 0;
    public String size;
    public String title;

    public int getOpen_last() {
        return this.open_last;
    }

    public void setOpen_last(int open_last) {
        this.open_last = open_last;
    }

    /**
     * Returns the stored list itself, so edits to it change this model.
     */
    public ArrayList<VideoItem> getVideo_data1s() {
        return this.videos;
    }

    public void setVideo_data1s(ArrayList<VideoItem> video_data1s) {
        this.videos = video_data1s;
    }

    @Override
    public String toString() {
        return "Data_Folder_Model{title='" + this.title + '\'' + ", path='" + this.path + '\'' + ", size='" + this.size + '\'' + ", video_data1s=" + this.videos + '}';
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return this.path;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSize() {
        return this.size;
    }

    @Override
    public boolean equals(Object obj) {
        // Two models are equal when their titles match, whatever their paths or videos. This
        // model's title must be non-null, or getTitle().equals throws.
        if (obj == null || !(obj instanceof FolderModel)) {
            return false;
        }
        return getTitle().equals(((FolderModel) obj).getTitle());
    }
}
