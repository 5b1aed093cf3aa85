/*
 * Backs a ListView with the platform two-line row, reading one shared items list by position in
 * getCount, getItem and getView. Callers fill or replace items and then notify the adapter.
 * Nothing copies the list, so a change to it shows up on the next layout.
 */
package adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdavik.browser.bean.DownloadVideoItem;

import java.util.ArrayList;
import java.util.List;

import files.FileSizeFormatter;

/**
 * Rows of the sniffed-video list: each video's name (its URL when it has none) and size.
 */
public class HistoryAdapter extends BaseAdapter {
    public final Context context;
    public List<DownloadVideoItem> items = new ArrayList<>();

    public HistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while items keeps its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already holds text1 and text2, so it is only re-filled and not inflated
        // again.
        if (convertView == null) {
            convertView = View.inflate(context, android.R.layout.simple_list_item_2, null);
        }
        // A zero or negative length leaves the second line blank, so a recycled row never shows an
        // old size.
        DownloadVideoItem item = items.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(TextUtils.isEmpty(item.getFileName()) ? item.getUrl() : item.getFileName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.getLength() > 0 ? FileSizeFormatter.formatSize(item.getLength()) : "");
        return convertView;
    }
}
