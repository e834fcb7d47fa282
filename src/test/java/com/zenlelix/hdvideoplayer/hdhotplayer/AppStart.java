package com.zenlelix.hdvideoplayer.hdhotplayer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import host.MediaStoreStandIn;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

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
        Application app = RuntimeEnvironment.getApplication();

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(Splash_Screen_App_Compact.class, launcher).setup();
        Intent next = null;
        for (long deadline = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < deadline; ) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            next = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("splash opened " + next.getComponent().getShortClassName());

        Home_Screen_App_Compact home = Robolectric.buildActivity(Home_Screen_App_Compact.class, next).setup().get();
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        home.onRequestPermissionsResult(1, asked, new int[asked.length]);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        RecyclerView folders = home.findViewById(R.id.rl_album);
        System.out.println(((TextView) home.findViewById(R.id.appBarTitleTV)).getText());
        for (int i = 0; i < folders.getChildCount(); i++) {
            TextView name = folders.getChildAt(i).findViewById(R.id.tv_fname);
            TextView count = folders.getChildAt(i).findViewById(R.id.tv_novideo);
            System.out.println("  " + name.getText() + "  " + count.getText());
        }
    }
}
