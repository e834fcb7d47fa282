package com.zenlelix.hdvideoplayer.hdhotplayer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import host.MediaStoreStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * What the tests share: video files over the media-store stand-in, the home screen as a user
 * reaches it, and taps on what a screen shows.
 */
final class Screens {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Writes each file (folder/name) with the given size under root and serves root as the
     * device's media store.
     */
    static File videos(File root, int size, String... files) throws IOException {
        for (String name : files) {
            File file = new File(root, name);
            // Makes the folder part of the name, such as "Movies".
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Zero bytes of the given length, so _size equals size.
                out.write(new byte[size]);
            }
        }
        // root must be set before registering. Each call registers a new provider under the
        // "media" authority, so the ids it hands out start again at 1.
        MediaStoreStandIn.root = root;
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        return root;
    }

    /**
     * The home screen with storage and phone-state permissions granted.
     */
    static Home_Screen_App_Compact home() {
        return home(new Intent(app(), Home_Screen_App_Compact.class));
    }

    static Home_Screen_App_Compact home(Intent intent) {
        // Granting before setup means the screen asks nothing and loads the folders straight away.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Home_Screen_App_Compact home = Robolectric.buildActivity(Home_Screen_App_Compact.class, intent).setup().get();
        // Runs the work the screen posted, so the list is bound before the caller reads it.
        idle();
        return home;
    }

    /**
     * Taps the home screen's row of this folder and opens the screen it starts.
     */
    static Last_Video_App_Compact openFolder(Home_Screen_App_Compact home, String name) {
        row((RecyclerView) home.findViewById(R.id.rl_album), R.id.tv_fname, name).performClick();
        idle();
        // next() takes the intent the row tap started. It is null if the tap started nothing.
        return Robolectric.buildActivity(Last_Video_App_Compact.class, next()).setup().get();
    }

    static Play_Video_App_Compact play(Intent intent) {
        Play_Video_App_Compact player = Robolectric.buildActivity(Play_Video_App_Compact.class, intent).setup().get();
        idle();
        return player;
    }

    static String playing(Play_Video_App_Compact player) {
        // Reads the path that Robolectric's VideoView shadow recorded.
        return shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoPath();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until done holds, for work that other threads hand to it.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Gives up after 10 s without failing; the caller's assertion then reports the failure.
        // The sleep lets the other threads make progress.
        for (long deadline = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < deadline; ) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /**
     * Each call consumes one started intent and gives null once none is left.
     */
    static Intent next() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * The rows a RecyclerView shows, after it has bound them.
     */
    static List<View> rows(RecyclerView list) {
        // Idles first so pending adapter changes are laid out. Only attached rows are counted.
        idle();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * The row whose text view with this id shows this text.
     */
    static View row(RecyclerView list, int textId, String text) {
        for (View row : rows(list)) {
            // getText is a CharSequence, which may be styled, so it is compared by content.
            if (text.contentEquals(((TextView) row.findViewById(textId)).getText())) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Taps a button of the dialog on screen.
     */
    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idles so the work the click handler posts has run.
        idle();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Taps the view that shows this text.
     */
    static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
        // Searches depth first and returns the first match in child order.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
