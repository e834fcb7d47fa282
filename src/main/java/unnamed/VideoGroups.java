/*
 * Holds preference key strings and app-wide static state: the shared groups list, a name string
 * and a searchable flag. Several keys match literals the adapters pass to PrefsUtils: last_bucket
 * in FolderAdapter, and thumbnail and file_extention in VideoAdapter.
 */
package unnamed;

import java.util.ArrayList;

public class VideoGroups {
    public static final String VIEW = "view";
    public static final String all_al1 = "all_al1";
    public static final String all_video1 = "all_video1";
    public static final String auto_rotated1 = "auto_rotated1";
    public static final String bitmap1 = "bitmap1";
    /**
     * Several constant names end in 1 while their values do not; duration1 is "duration", and the
     * value is what gets stored.
     */
    public static final String duration1 = "duration";
    public static final String extention1 = "extention";
    public static final String file_Extention1 = "file_extention";
    public static final String hours1 = "hour";
    public static final String last_bucket1 = "last_bucket";
    public static final String last_group_pos1 = "last_group_pos1";
    public static final String last_play_video1 = "last_played_video";
    public static final String last_played1 = "last_played";
    public static final String last_pos1 = "last_pos1";
    public static final String last_video_path1 = "last_video_path1";
    public static final String location1 = "location";
    public static final String miniutes1 = "minute";
    public static final String pref_extention1 = "pref_extention1";
    public static final String pref_path1 = "pref_path1";
    public static final String remove_ad_date1 = "remove_ad_date1";
    public static final String resoulution1 = "resolution";
    public static final String secound1 = "second";
    public static final String selected_index1 = "selected_index";
    public static final String show_resume1 = "show_resume1";
    public static final String shred_pref1 = "ConnectPreferences";
    public static final String size1 = "size";
    public static final String thumbnail1 = "thumbnail";
    public static final String total_hours1 = "total_hour";
    public static final String total_minites1 = "total_minute";
    public static final String total_second1 = "total_second";
    /**
     * Starts empty; being static, any change to it is seen by every caller in the process.
     */
    public static ArrayList<Folder> groups = new ArrayList();
    public static String name = "";
    public static boolean searchable1 = false;
}
