package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the phone's media store (the "media" content provider), for the start and the
 * tests, not shipped in the app. It lists the video files under the folder it is given, one bucket
 * per directory, honouring the projection, a trailing row id and selections of the form
 * "column=? AND ...", and a delete removes the matching files with their rows. It reads no video
 * headers, so duration, width and height are 0.
 */
public class MediaStoreStandIn extends ContentProvider {

    /**
     * The folder whose videos this media store holds.
     */
    public static File root;

    private static final String[] columns = {"_id", "_data", "_display_name", "title", "bucket_id",
            "bucket_display_name", "_size", "date_added", "date_modified", "mime_type", "duration",
            "width", "height"};
    private static final Map<String, String> mimeTypes = new HashMap<>();

    static {
        mimeTypes.put("mp4", "video/mp4");
        mimeTypes.put("m4v", "video/mp4");
        mimeTypes.put("3gp", "video/3gpp");
        mimeTypes.put("mkv", "video/x-matroska");
        mimeTypes.put("webm", "video/webm");
        mimeTypes.put("avi", "video/x-msvideo");
        mimeTypes.put("mov", "video/quicktime");
    }

    private final Map<String, Long> ids = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] names = projection != null ? projection : columns;
        MatrixCursor cursor = new MatrixCursor(names);
        for (Object[] row : rows(uri, selection, selectionArgs)) {
            Object[] projected = new Object[names.length];
            for (int i = 0; i < names.length; i++) {
                int column = Arrays.asList(columns).indexOf(names[i]);
                if (column < 0) {
                    throw new IllegalArgumentException("no column " + names[i]);
                }
                projected[i] = row[column];
            }
            cursor.addRow(projected);
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        for (Object[] row : rows(uri, selection, selectionArgs)) {
            if (new File((String) row[1]).delete()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserts throw here, and so do updates below, whereas Android's media store accepts both.
        throw new UnsupportedOperationException("the media store stand-in only lists and deletes");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the media store stand-in only lists and deletes");
    }

    private List<Object[]> rows(Uri uri, String selection, String[] selectionArgs) {
        String last = uri.getLastPathSegment();
        Long wantedId = last != null && last.matches("\\d+") ? Long.valueOf(last) : null;
        List<Object[]> rows = new ArrayList<>();
        List<File> files = new ArrayList<>();
        collect(root, files);
        for (File file : files) {
            Object[] row = row(file);
            if ((wantedId == null || wantedId.equals(row[0])) && matches(row, selection, selectionArgs)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static void collect(File dir, List<File> files) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, files);
            } else if (mimeType(child) != null) {
                files.add(child);
            }
        }
    }

    private static String mimeType(File file) {
        String name = file.getName();
        return mimeTypes.get(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
    }

    private Object[] row(File file) {
        String path = file.getAbsolutePath();
        Long id = ids.get(path);
        if (id == null) {
            id = (long) ids.size() + 1;
            ids.put(path, id);
        }
        File dir = file.getParentFile();
        String name = file.getName();
        long seconds = file.lastModified() / 1000;
        // duration, width and height are always 0 here, whereas Android's media store fills them
        // in from the file.
        return new Object[]{id, path, name, name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name,
                String.valueOf(dir.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode()), dir.getName(),
                file.length(), seconds, seconds, mimeType(file), 0, 0, 0};
    }

    /**
     * Supports "column=?" terms joined by AND, each compared with its argument as text.
     */
    private static boolean matches(Object[] row, String selection, String[] selectionArgs) {
        // Only "column=?" terms joined by AND work here, compared as text, and anything else
        // throws; Android's media store takes full SQL selections.
        if (selection == null || selection.trim().isEmpty()) {
            return true;
        }
        String[] terms = selection.split("(?i)\\s+AND\\s+");
        for (int i = 0; i < terms.length; i++) {
            String[] parts = terms[i].split("=");
            if (parts.length != 2 || !parts[1].trim().equals("?") || selectionArgs == null || i >= selectionArgs.length) {
                throw new IllegalArgumentException("unsupported selection " + selection);
            }
            int column = Arrays.asList(columns).indexOf(parts[0].trim());
            if (column < 0 || !String.valueOf(row[column]).equals(selectionArgs[i])) {
                return false;
            }
        }
        return true;
    }
}
