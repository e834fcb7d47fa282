/*
 * Base activity for screens whose layout holds a tb_toolbar with a title_tv inside it.
 * setToolbarData1 installs that toolbar as the support action bar, writes a string resource into
 * title_tv and shows or hides the white_left up arrow. Subclasses must call it after
 * setContentView, since it looks the views up in the current layout.
 */
package com.zenlelix.hdvideoplayer.hdhotplayer;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class ToolbarActivity extends AppCompatActivity {

    private Toolbar toolbar;
    public TextView title_tv;
    Boolean flag=false;

    public static final String product_id = "videoplayer1";
    public void setToolbarData1(int titleResId, boolean isShowBackIcon) {
        toolbar =  findViewById(R.id.tb_toolbar);
        title_tv =  toolbar.findViewById(R.id.title_tv);
        title_tv.setText(getResources().getString(titleResId));
        setSupportActionBar(toolbar);
        // The built-in title is hidden so that only title_tv shows the text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.white_left);
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        // When isShowBackIcon is false, three further ActionBar flags are switched off as well.
        if (isShowBackIcon) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
        }

    }

}
