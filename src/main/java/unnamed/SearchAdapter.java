/*
 * Feeds a ListView of video titles and narrows it through a Filter that matches the query as a
 * case-insensitive substring of each title. performFiltering reads from the originalData snapshot,
 * and publishResults swaps file_data for the result list and redraws. addAll refills both the
 * shown list and the snapshot. A separate selection array is kept beside the data, and each change
 * to it triggers a redraw.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zenlelix.hdvideoplayer.hdhotplayer.R;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

public class SearchAdapter extends BaseAdapter implements Filterable {
    Context context;
    /**
     * Rows currently shown; starts as the constructor's list and is replaced by each filter
     * result.
     */
    public ArrayList<VideoItem> file_data = new ArrayList();
    SearchFilter filter;
    LayoutInflater inflater;
    /**
     * Full list that searches run over; null until the first filter run or addAll.
     */
    ArrayList<VideoItem> originalData;
    private SparseBooleanArray selectedItems;

    public class SearchViewHolder {
        TextView titleView;

        public SearchViewHolder() {
        }
    }

    private class SearchFilter extends Filter {
        private SearchFilter() {
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            int i;
            Locale mylocale = Locale.getDefault();
            FilterResults filterResults = new FilterResults();
            // The first filter snapshots file_data, and every later search runs over that
            // snapshot until addAll replaces it.
            if (SearchAdapter.this.originalData == null) {
                SearchAdapter.this.originalData = new ArrayList(SearchAdapter.this.file_data);
            }
            // An empty query returns a copy of the snapshot, so addAll, which clears file_data,
            // never changes the snapshot a search is reading.
            if (constraint == null || constraint.toString().length() <= 0) {
                synchronized (this) {
                    filterResults.values = new ArrayList(SearchAdapter.this.originalData);
                    filterResults.count = SearchAdapter.this.originalData.size();
                }
            } else {
                ArrayList<VideoItem> filterdata = new ArrayList();
                int N = SearchAdapter.this.originalData.size();
                for (i = 0; i < N; i++) {
                    VideoItem data = SearchAdapter.this.originalData.get(i);
                    // Example: query "Cat" matches title "my_cat.mp4", since both are lowercased
                    // with the default locale before the substring test.
                    if (data.title.toLowerCase(mylocale).contains(constraint.toString().toLowerCase(mylocale))) {
                        filterdata.add(data);
                    }
                }
                filterResults.count = filterdata.size();
                filterResults.values = filterdata;
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence cs, FilterResults result) {
            Log.e("published", "published");
            Log.i("publish result", "publish result");
            // Both branches of performFiltering build a new list, so the shown list never aliases
            // originalData. A zero count invalidates the data set rather than reporting a change.
            SearchAdapter.this.file_data = (ArrayList) result.values;
            if (result.count > 0) {
                SearchAdapter.this.notifyDataSetChanged();
            } else {
                SearchAdapter.this.notifyDataSetInvalidated();
            }
        }
    }

    @SuppressLint({"WrongConstant"})
    public SearchAdapter(Context cntxt, ArrayList<VideoItem> list) {
        this.context = cntxt;
        // The caller's list is kept by reference, so addAll's clear and refill edit that list
        // until a filter result replaces file_data.
        this.file_data = list;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.selectedItems = new SparseBooleanArray();
    }

    /**
     * Also rebuilds originalData from files, so the next search covers the new items. If anything
     * throws, the stack trace is printed and the redraw still runs.
     */
    public void addAll(ArrayList<VideoItem> files) {
        try {
            this.file_data.clear();
            this.file_data.addAll(files);
            this.originalData = new ArrayList(files);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public ArrayList<VideoItem> getAll() {
        return this.file_data;
    }

    @Override
    public int getCount() {
        // Any exception while reading the size, such as file_data being null, reports no rows.
        try {
            return this.file_data.size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return this.file_data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchViewHolder searchViewHolder;
        // A holder is inflated and tagged only for a new view; a recycled view gets its holder
        // back from the tag, saving findViewById calls.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_serach, null);
            searchViewHolder = new SearchViewHolder();
            searchViewHolder.titleView = convertView.findViewById(R.id.tv_search_title);
            convertView.setTag(searchViewHolder);
        } else {
            searchViewHolder = (SearchViewHolder) convertView.getTag();
        }
        convertView.setBackgroundColor(1724598812);
        String title = this.file_data.get(position).title;
        searchViewHolder.titleView.setText(title);
        return convertView;
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, and drops the hour part when it is 0.
     * Example: 3,725,000 ms is 3725 s, giving 1:02:05; 65,000 ms gives 01:05.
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
        }
        return fFormatter.format("%02d:%02d", min, sec).toString();
    }

    public void toggleSelection(int position) {
        // A missing position reads as false, so this selects it; a selected one is deleted.
        selectView(position, !this.selectedItems.get(position));
    }

    public void removeSelection() {
        this.selectedItems = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    public void selectView(int position, boolean value) {
        if (value) {
            this.selectedItems.put(position, value);
        } else {
            this.selectedItems.delete(position);
        }
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return this.selectedItems.size();
    }

    public SparseBooleanArray getSelectedIds() {
        return this.selectedItems;
    }

    @Override
    public Filter getFilter() {
        // One filter is created on first request and reused afterwards, so later searches share
        // it.
        if (this.filter == null) {
            this.filter = new SearchFilter();
            notifyDataSetChanged();
        }
        return this.filter;
    }
}
