package com.zenlelix.hdvideoplayer.hdhotplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import host.MediaStoreStandIn;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, as a user does: from the launcher, over the media-store
 * stand-in holding the videos under -Dvideos (default stubs/sample); it grants the storage and
 * phone-state permissions when the home screen asks, and prints the home screen's folders.
 * Not a test: it asserts nothing, and surefire runs it only when named (README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        MediaStoreStandIn.root = new File(System.getProperty("videos", "stubs/sample"));
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        Application app = Screens.app();

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(Splash_Screen_App_Compact.class, launcher).setup();
        Intent[] next = new Intent[1];
        // Waits on the main looper until the splash starts its next screen.
        Screens.idleUntil(() -> (next[0] = Screens.next()) != null);

        // Started by hand from the splash's intent, because Robolectric does not launch it.
        Home_Screen_App_Compact home = Robolectric.buildActivity(Home_Screen_App_Compact.class, next[0]).setup().get();
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        // All-zero results mean PackageManager.PERMISSION_GRANTED for every asked permission; the
        // result is delivered by hand.
        home.onRequestPermissionsResult(1, asked, new int[asked.length]);

        System.out.println(Screens.text(home, R.id.appBarTitleTV) + " - folders of " + MediaStoreStandIn.root + ":");
        for (View row : Screens.rows((RecyclerView) home.findViewById(R.id.rl_album))) {
            System.out.println("  " + Screens.text(row, R.id.tv_fname) + "  " + Screens.text(row, R.id.tv_novideo));
        }
    }
}
