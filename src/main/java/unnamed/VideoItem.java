/*
 * Serializable record of one video's media fields, identified by its path: two items are equal,
 * and hash alike, when their paths match.
 */
package unnamed;

import java.io.Serializable;

public class VideoItem implements Serializable {
    public String bucket_id;
    public String bucket_name;
    public String date;
    public long date1;
    public int duration;
    public String folderpath;
    public String frameatTime;
    public int height;
    public String mime_type;
    public String path;
    public String size;
    public String title;
    /**
     * Defaults to 1, the value VideoAdapter treats as a video row.
     */
    public int viewType = 1;
    public int video_of_no;
    public String video_id;
    public String video_thumnail;
    public int width;

    public int getViewType() {
        return this.viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public boolean equals(Object obj) {
        // Only path is compared, so items with different titles or sizes but the same path are
        // equal. This item's path must be non-null, or the comparison throws.
        if (obj == null || !(obj instanceof VideoItem)) {
            return false;
        }
        return this.path.equals(((VideoItem) obj).path);
    }

    @Override
    public int hashCode() {
        // Equal items share a path, so they hash alike.
        return this.path != null ? this.path.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Includes every field except viewType.
        return "Data_Video_Model{path='" + this.path + '\'' + ", title='" + this.title + '\'' + ", duration=" + this.duration + ", bucket_name='" + this.bucket_name + '\'' + ", bucket_id='" + this.bucket_id + '\'' + ", No_of_Video=" + this.video_of_no + ", video_thumnail='" + this.video_thumnail + '\'' + ", video_id='" + this.video_id + '\'' + ", size='" + this.size + '\'' + ", date='" + this.date + '\'' + ", date1=" + this.date1 + ", height=" + this.height + ", width=" + this.width + ", mime_type='" + this.mime_type + '\'' + ", folderpath='" + this.folderpath + '\'' + ", frameatTime='" + this.frameatTime + '\'' + '}';
    }
}
