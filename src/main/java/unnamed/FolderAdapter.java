/*
 * Binds Folder objects to RecyclerView rows showing each folder's name and video count, and opens
 * a tapped folder's videos in Last_Video_App_Compact. Taps and long presses share one selection
 * state. A long press toggles a position, and selectView raises or drops select_multi_flag from
 * the selection size. While the flag is up, a tap toggles instead of opening. Every selection
 * change redraws all rows and calls the home activity's BottomMenuHandlar, and AddAll replaces the
 * data and clears the selection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlelix.hdvideoplayer.hdhotplayer.AdManager;
import com.zenlelix.hdvideoplayer.hdhotplayer.Home_Screen_App_Compact;
import com.zenlelix.hdvideoplayer.hdhotplayer.Last_Video_App_Compact;
import com.zenlelix.hdvideoplayer.hdhotplayer.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    int lastOpenPos = 0;
    /**
     * Taps read this to decide between toggling and opening; selectView turns it on, and turns it
     * off again once nothing stays selected.
     */
    public boolean select_multi_flag = false;
    Context context;
    Home_Screen_App_Compact activity;
    ArrayList<Folder> folders = new ArrayList<>();
    /**
     * Selected positions map to true; deselected ones are deleted rather than stored as false, so
     * size() is the selection count.
     */
    private SparseBooleanArray selectedItems;
    private TimeFormatter helper;

    public static class FolderViewHolder extends RecyclerView.ViewHolder {
        FrameLayout rootLayout;
        RelativeLayout selectBg;
        TextView folderName, videoCount;

        public FolderViewHolder(View view) {
            super(view);
            rootLayout = view.findViewById(R.id.fl_root);
            selectBg = view.findViewById(R.id.rl_bg_select);
            folderName = view.findViewById(R.id.tv_fname);
            videoCount = view.findViewById(R.id.tv_novideo);
        }
    }

    /**
     * Keeps only the context; activity, helper and selectedItems stay unset and folders stays
     * empty, while binding and selection read selectedItems and activity.
     */
    public FolderAdapter(Activity context) {
        this.context = context;
    }

    public FolderAdapter(Home_Screen_App_Compact home_Screen, Context context, ArrayList<Folder> folders) {
        // The caller's list is kept by reference until AddAll switches to a new list.
        this.folders = folders;
        this.context = context;
        this.activity = home_Screen;
        this.helper = new TimeFormatter(context);
        this.selectedItems = new SparseBooleanArray();
    }

    /**
     * Copies the items into a new list, so later edits to the caller's list don't reach the
     * adapter. It starts an empty selection because old positions may not match the new data, and
     * select_multi_flag keeps its value.
     */
    public void AddAll(ArrayList<Folder> folders) {
        this.folders = new ArrayList();
        this.selectedItems = new SparseBooleanArray();
        this.folders.addAll(folders);
        Log.e("TAG", "AddAll: " + folders.size() + " >>> " + this.folders.size());
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_row_item, null));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        FolderViewHolder holder1 = (FolderViewHolder) holder;
        try {
            // A folder named "0", compared ignoring case, is shown as Internal Memory. Any
            // exception in this block, such as a null name, skips the rest of the text and colour
            // setup for the row.
            if (this.folders.get(position).getFoldername1().equalsIgnoreCase("0")) {
                holder1.folderName.setText("Internal Memory");
            } else {
                holder1.folderName.setText(this.folders.get(position).getFoldername1());
            }
            holder1.videoCount.setText(this.folders.get(position).getPathlist().size() + " Video");
            // Black name and gray count are applied unless the last_bucket setting is "1" and this
            // folder's name is also exactly "1". In that one case the row keeps whatever colours
            // the recycled view already had.
            if (!PrefsUtils.getSettings(this.context, "last_bucket").equals("1")) {
                holder1.folderName.setTextColor(this.activity.getResources().getColor(R.color.black));
                holder1.videoCount.setTextColor(this.activity.getResources().getColor(R.color.gray));
            } else if (!PrefsUtils.getSettings(this.context, "last_bucket").equals(this.folders.get(position).getFoldername1())) {
                holder1.folderName.setTextColor(this.activity.getResources().getColor(R.color.black));
                holder1.videoCount.setTextColor(this.activity.getResources().getColor(R.color.gray));
            }
        } catch (Exception e) {
        }
        // SparseBooleanArray.get returns false for a missing key, so this box is never null.
        // Selected rows get the highlight drawable and all others get a white background, which
        // also resets recycled views.
        Boolean bln = this.selectedItems.get(position);
        if (bln != null) {
            if (bln.booleanValue()) {
                holder1.selectBg.setBackgroundResource(R.drawable.video_bg_select);
            } else {
                holder1.selectBg.setBackgroundColor(this.context.getResources().getColor(R.color.white));
            }
        }
        holder1.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With internet on, the open-or-toggle work is handed to
                // AdManager.displayInterstitial as a callback; offline, the same work runs at once
                // in the branches below.
                if (AdManager.getInstance().isInternetOn(FolderAdapter.this.context)) {
                    AdManager.getInstance().displayInterstitial(FolderAdapter.this.context, new AdManager.AdCallback() {
                        @Override
                        public void callbackCall() {
                            if (FolderAdapter.this.select_multi_flag) {
                                FolderAdapter.this.toggleSelection(position);
                                return;
                            }
                            FolderAdapter.this.select_multi_flag = false;
                            Log.e("TAG", "onClick:-- " + position + " >>> " + FolderAdapter.this.lastOpenPos);
                            // Marks the tapped folder as last opened and clears the mark on
                            // lastOpenPos; position is the value captured when this row was bound.
                            FolderAdapter.this.folders.get(position).setOpen_last(1);
                            FolderAdapter.this.folders.get(FolderAdapter.this.lastOpenPos).setOpen_last(0);
                            Bundle bundle = new Bundle();
                            // The target screen receives the folder's path list, its position as a
                            // string under group_pos, and its bucket id.
                            bundle.putSerializable("FilesList", FolderAdapter.this.folders.get(position).getPathlist());
                            bundle.putString("group_pos", String.valueOf(position));
                            bundle.putString("bucket_id", FolderAdapter.this.folders.get(position).getBucket_id());
                            Intent intent = new Intent(FolderAdapter.this.context, Last_Video_App_Compact.class);
                            intent.putExtras(bundle);
                            FolderAdapter.this.context.startActivity(intent);
                        }
                    });
                } else if (FolderAdapter.this.select_multi_flag) {
                    FolderAdapter.this.toggleSelection(position);
                } else {
                    FolderAdapter.this.select_multi_flag = false;
                    Log.e("TAG", "onClick:-- " + position + " >>> " + FolderAdapter.this.lastOpenPos);
                    FolderAdapter.this.folders.get(position).setOpen_last(1);
                    FolderAdapter.this.folders.get(FolderAdapter.this.lastOpenPos).setOpen_last(0);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("FilesList", FolderAdapter.this.folders.get(position).getPathlist());
                    bundle.putString("group_pos", String.valueOf(position));
                    bundle.putString("bucket_id", FolderAdapter.this.folders.get(position).getBucket_id());
                    Intent intent = new Intent(FolderAdapter.this.context, Last_Video_App_Compact.class);
                    intent.putExtras(bundle);
                    FolderAdapter.this.context.startActivity(intent);
                }
            }
        });
        // A long press toggles the row, and the first selection turns on select_multi_flag through
        // selectView, so later taps toggle too.
        holder1.rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                FolderAdapter.this.toggleSelection(position);
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.folders.size();
    }

    public void removeSelection() {
        this.select_multi_flag = false;
        this.selectedItems = new SparseBooleanArray();
        notifyDataSetChanged();
        this.activity.BottomMenuHandlar(this.context);
    }

    public boolean isMultiSelected() {
        return this.select_multi_flag;
    }

    /**
     * Example: with nothing selected, selectView(3, true) stores 3, size becomes 1 and the flag
     * goes up; toggling 3 again deletes it, size is 0 and the flag drops. BottomMenuHandlar runs
     * last, so the activity sees the final count.
     */
    public void selectView(int position, boolean value) {
        if (value) {
            this.selectedItems.put(position, value);
        } else {
            this.selectedItems.delete(position);
        }
        notifyDataSetChanged();
        if (!this.select_multi_flag) {
            this.select_multi_flag = true;
        }
        if (getSelectedCount() <= 0) {
            this.select_multi_flag = false;
        }
        this.activity.BottomMenuHandlar(this.context);
    }

    public void toggleSelection(int position) {
        // A missing position reads as false, so this selects it; a selected one reads true, so
        // this clears it.
        selectView(position, !this.selectedItems.get(position));
    }

    public int getSelectedCount() {
        return this.selectedItems.size();
    }

    public SparseBooleanArray getSelectedIds() {
        return this.selectedItems;
    }

    /**
     * Divides by 1024 step by step and picks the largest unit whose value is above 1, formatted to
     * one decimal with the default locale's symbols. Example: 1536 bytes gives k = 1.5, so "1.5
     * KB". Exactly 1024 bytes gives k = 1.0, which is not above 1, so the result is "1024.0 B".
     */
    public String humanReadableByteCount(long bytes) {
        double b = bytes;
        double k = b / 1024.0d;
        double m = k / 1024.0d;
        double g = m / 1024.0d;
        double t = g / 1024.0d;
        DecimalFormat dec = new DecimalFormat("0.0");
        if (t > 1.0d) {
            return dec.format(t).concat(" TB");
        }
        if (g > 1.0d) {
            return dec.format(g).concat(" GB");
        }
        if (m > 1.0d) {
            return dec.format(m).concat(" MB");
        }
        if (k > 1.0d) {
            return dec.format(k).concat(" KB");
        }
        return dec.format(b).concat(" B");
    }
}
