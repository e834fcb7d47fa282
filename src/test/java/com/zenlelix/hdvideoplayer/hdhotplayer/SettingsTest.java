/*
 * Robolectric test of the settings screen: each row and its checkbox flip one setting and store it
 * through PrefsUtils, the resume dialog stores the index chosen, and back returns RESULT_OK.
 */
package com.zenlelix.hdvideoplayer.hdhotplayer;

import static com.zenlelix.hdvideoplayer.hdhotplayer.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PrefsUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void rowsAndBoxesStoreTheSettingsAndBackReturnsOk() {
        Setting_App_Compact settings = Robolectric.buildActivity(Setting_App_Compact.class).setup().get();
        idle();
        assertEquals("Settings", text(settings, R.id.title_tv));
        // The native ad slot is expected to show its load-error text.
        assertEquals("Error while loading Native Ad", text(settings, R.id.txtFreeApp));

        CheckBox lastPlayed = settings.findViewById(R.id.chk_last);
        assertFalse(lastPlayed.isChecked());
        // Tapping the row or the checkbox itself flips the same box and stores "1" when it is
        // checked and "0" when it is not.
        settings.findViewById(R.id.rl_last_play).performClick();
        assertTrue(lastPlayed.isChecked());
        assertEquals("1", PrefsUtils.getSettings(settings, "last_played"));
        lastPlayed.performClick();
        assertFalse(lastPlayed.isChecked());
        assertEquals("0", PrefsUtils.getSettings(settings, "last_played"));

        // This box stores the inverse: checked means "0" and unchecked means "1", which the player
        // reads as forced landscape.
        CheckBox autoRotate = settings.findViewById(R.id.chk_folder);
        assertTrue(autoRotate.isChecked());
        autoRotate.performClick();
        assertFalse(autoRotate.isChecked());
        assertEquals("1", PrefsUtils.getSettings(settings, "auto_rotated1"));
        settings.findViewById(R.id.rl_folder).performClick();
        assertTrue(autoRotate.isChecked());
        assertEquals("0", PrefsUtils.getSettings(settings, "auto_rotated1"));

        // The resume dialog is single-choice with Resume checked by default; picking Start over at
        // index 1 stores "1" and closes the dialog.
        settings.findViewById(R.id.rl_resume).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        assertEquals("Resume", choices.getAdapter().getItem(0).toString());
        assertEquals("Start over", choices.getAdapter().getItem(1).toString());
        assertEquals(0, choices.getCheckedItemPosition());
        choices.performItemClick(null, 1, 1);
        idle();
        assertEquals("1", PrefsUtils.getSettings(settings, "show_resume1"));
        assertFalse(dialog.isShowing());

        // Back finishes the screen with RESULT_OK.
        settings.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());
    }
}
