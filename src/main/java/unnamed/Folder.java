/*
 * Serializable data holder for one folder entry: a display name, a path, a size string,
 * identifiers, an integer type, an open_last marker, the list of VideoItem objects it holds and a
 * bitmap, each exposed through a plain getter and setter with no checks or derived values.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;

public class Folder implements Serializable {

    public String foldername1;

    public String pathfolder1;
    /**
     * Package-private, unlike the other fields, so code outside this package must go through
     * getType and setType.
     */
    int type;


    public String size,bucket_id,id;
    public int open_last=0;

    public String getSize() {
        return this.size;
    }

    public void setSize(String str) {
        this.size = str;
    }

    public int getOpen_last() {
        return this.open_last;
    }

    public void setOpen_last(int i) {
        this.open_last = i;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int i) {
        this.type = i;
    }

    public String getid() {
        return this.id;
    }

    public void setid(String str) {
        this.id = str;
    }

    /**
     * setPathlist stores the caller's list itself rather than a copy, so later changes to that
     * list are seen through getPathlist.
     */
    public ArrayList<VideoItem> pathlist;
    public Bitmap bm1;

    public ArrayList<VideoItem> getPathlist() {
        return this.pathlist;
    }

    public void setPathlist(ArrayList<VideoItem> arrayList) {
        this.pathlist = arrayList;


    }

    public Bitmap getBm1() {
        return this.bm1;
    }

    public void setBm1(Bitmap bitmap) {
        this.bm1 = bitmap;
    }



    public String getFoldername1() {
        return this.foldername1;
    }

    public void setFoldername1(String str) {
        this.foldername1 = str;
    }



    public String getBucket_id() {
        return this.bucket_id;
    }

    public void setBucket_id(String str) {
        this.bucket_id = str;
    }





    public String getPathfolder1() {
        return this.pathfolder1;
    }

    public void setPathfolder1(String str) {
        this.pathfolder1 = str;
    }

}
