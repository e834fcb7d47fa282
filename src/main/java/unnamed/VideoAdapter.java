/*
 * Shows the videos of one group as RecyclerView rows with a thumbnail, a duration and a trimmed
 * file name. A tapped video goes to Last_Video_App_Compact.startAct with the whole list and the
 * group position. Long presses go through SelectionLongClickListener to toggleSelection, and
 * selectView keeps multi_select_flag on while any position is selected, after which taps toggle
 * rather than play. Every selection change redraws all rows and calls the activity's
 * BottomMenuHandlar. Each item's viewType picks the row type, and only type 1 gets a row.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zenlelix.hdvideoplayer.hdhotplayer.Home_Screen_App_Compact;
import com.zenlelix.hdvideoplayer.hdhotplayer.Last_Video_App_Compact;
import com.zenlelix.hdvideoplayer.hdhotplayer.R;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int advertise_view_type = 2;
    public final int header_view_type = 2;
    public final int item_view_type = 1;
    Last_Video_App_Compact activity;
    public boolean multi_select_flag = false;
    private final Context context;
    private final TimeFormatter helper;
    /**
     * Set only when the context passed in is a Home_Screen_App_Compact; otherwise it stays null.
     */
    private Home_Screen_App_Compact homeActivity;
    int groupPos = 0;
    private SparseBooleanArray selectedItems;
    /**
     * The caller's list, kept by reference; the adapter reads it but never adds or removes items.
     */
    private final ArrayList<VideoItem> videos;

    /**
     * Remembers the row position at bind time, so a long press toggles that position's selection.
     */
    class SelectionLongClickListener implements View.OnLongClickListener {
        final int position;

        SelectionLongClickListener(int i) {
            this.position = i;
        }

        @Override
        public boolean onLongClick(View v) {
            VideoAdapter.this.toggleSelection(this.position);
            return true;
        }
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView durationView;
        ImageView defaultImage;
        private final FrameLayout mainLayout;
        private final RelativeLayout selectBg;
        RoundedImageView thumbnail;
        TextView locationView;

        public VideoViewHolder(View view) {
            super(view);
            this.durationView = view.findViewById(R.id.tv_time);
            this.selectBg = view.findViewById(R.id.rl_bg_select);
            this.mainLayout = view.findViewById(R.id.fl_main_lay);
            this.thumbnail = view.findViewById(R.id.rac_video_img);
            this.defaultImage = view.findViewById(R.id.iv_default);
            this.locationView = view.findViewById(R.id.tv_location);
        }
    }

    public VideoAdapter(Last_Video_App_Compact activity, Context context, ArrayList<VideoItem> videos, int groupPos) {
        this.context = context;
        this.videos = videos;
        this.groupPos = groupPos;
        this.activity = activity;
        Log.e("TAG", "Grid_File_Adapter: " + videos.size());
        if (context instanceof Home_Screen_App_Compact) {
            this.homeActivity = (Home_Screen_App_Compact) context;
        }
        this.helper = new TimeFormatter(context);
        this.selectedItems = new SparseBooleanArray();
        // Stable ids are the positions themselves, as getItemId returns its index.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Log.d("TAG", "onCreateViewHolder: " + viewType);
        switch (viewType) {
            // Any view type other than 1 returns a null holder.
            case item_view_type:
                view = inflater.inflate(R.layout.video_row_item, parent, false);
                return new VideoViewHolder(view);
            default:
                return null;
        }
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case item_view_type:
                VideoItem videoItem = this.videos.get(position);
                VideoViewHolder viewHolder = (VideoViewHolder) holder;
                // Thumbnails load through Glide only when the thumbnail setting is 0; otherwise
                // the view keeps whatever image it already shows. Any Glide exception is ignored.
                if (PrefsUtils.getThumbnail(this.context, "thumbnail") == 0) {
                    try {
                        Glide.with(this.context).load(videoItem.path).into(viewHolder.thumbnail);
                    } catch (Exception e) {
                    }
                }
                viewHolder.durationView.setVisibility(View.VISIBLE);
                try {
                    // Reads the length by creating a MediaPlayer for the file and releasing it
                    // right after. If creation fails, MediaPlayer.create returns null, the call
                    // throws, and "00:00" is shown.
                    MediaPlayer player = MediaPlayer.create(this.context, Uri.parse(videoItem.path));
                    String valueOf = getDuration(player.getDuration());
                    player.release();
                    viewHolder.durationView.setText(valueOf);
                } catch (Exception e2) {
                    viewHolder.durationView.setText("00:00");
                }
                // Extension setting 2 shows the name with its extension, less a leading dot; any
                // other value shows it without the extension.
                String title = videoItem.title;
                if (PrefsUtils.getFileExtention(this.context, "file_extention") == 2) {
                    if (title.startsWith(".")) {
                        title = title.replaceFirst("\\.", "");
                    }
                } else {
                    // Example: "clip.mp4" becomes "clip", and "a.b.mp4" cuts at the last dot to
                    // "a.b". ".hidden" keeps its name because its only dot is at index 0. With
                    // setting 2, ".hidden.mp4" becomes "hidden.mp4".
                    if (title.indexOf(".") > 0) {
                        title = title.substring(0, title.lastIndexOf("."));
                    }
                }
                Log.i("jj", "onBindViewHolder: " + videoItem.folderpath);
                viewHolder.locationView.setText(title);
                viewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d("TAG", "onClick: " + position + " >> " + videos.get(position).getViewType());
                        // In selection mode a tap toggles the row. Otherwise the full list goes
                        // into the bundle under Data, and startAct gets the tapped position and
                        // this adapter's groupPos.
                        if (multi_select_flag) {
                            toggleSelection(position);
                            return;
                        }
                        multi_select_flag = false;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Data", videos);
                        activity.startAct(position, groupPos, bundle);
                    }
                });
                // A missing key reads as false, so unselected rows get a white background and
                // selected rows the highlight, which resets recycled views.
                Boolean bln = this.selectedItems.get(position);
                if (bln != null) {
                    if (bln.booleanValue()) {
                        viewHolder.selectBg.setBackgroundResource(R.drawable.video_bg_select);
                    } else {
                        viewHolder.selectBg.setBackgroundColor(this.context.getResources().getColor(R.color.white));
                    }
                }
                viewHolder.mainLayout.setOnLongClickListener(new SelectionLongClickListener(position));
                return;
            default:
                return;
        }
    }

    /**
     * Clears multi_select_flag after the redraw request and always calls BottomMenuHandlar, so the
     * activity sees selection mode off.
     */
    public void removeSelection() {
        this.selectedItems = new SparseBooleanArray();
        notifyDataSetChanged();
        this.multi_select_flag = false;
        this.activity.BottomMenuHandlar(this.context);
    }

    /**
     * Example: selecting 4 on an empty array stores it, count 1, flag on; deselecting 4 deletes
     * it, count 0, flag off. BottomMenuHandlar runs last with the final state.
     */
    public void selectView(int position, boolean value) {
        if (value) {
            this.selectedItems.put(position, value);
        } else {
            this.selectedItems.delete(position);
        }
        notifyDataSetChanged();
        if (!this.multi_select_flag) {
            this.multi_select_flag = true;
        }
        if (getSelectedCount() <= 0) {
            this.multi_select_flag = false;
        }
        this.activity.BottomMenuHandlar(this.context);
    }

    public void toggleSelection(int position) {
        selectView(position, !this.selectedItems.get(position));
    }

    public int getSelectedCount() {
        return this.selectedItems.size();
    }

    public SparseBooleanArray getSelectedIds() {
        return this.selectedItems;
    }

    /**
     * Uses the same split as SearchAdapter.getDuration, plus a case for sec == -1. A duration of
     * -1000 ms gives seconds -1, hour 0 and sec -1, which returns an empty string. Example:
     * 125,000 ms gives 02:05.
     */
    public static String getDuration(int milliseconds) {
        int seconds = milliseconds / 1000;
        int sec = seconds % 60;
        int min = (seconds / 60) % 60;
        int hour = seconds / 3600;
        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter fFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        mFormatBuilder.setLength(0);
        if (hour > 0) {
            return fFormatter.format("%d:%02d:%02d", hour, min, sec).toString();
        } else if (sec == -1) {
            return fFormatter.format("").toString();
        } else {
            return fFormatter.format("%02d:%02d", min, sec).toString();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return this.videos == null ? 0 : this.videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each item's own viewType, 1 by default in VideoItem, decides which case
        // onCreateViewHolder and onBindViewHolder take.
        return this.videos.get(position).getViewType();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}
