/*
 * Shows a full-width popup at the top of the activity listing clipboard history entries. initView
 * keeps the context and list view and makes the close icon and the root layout dismiss the popup.
 * Each show() builds a new ClipboardAdapter, so the list reflects
 * ClipboardManager.getClipboardList() at that moment. Row taps go to the listener passed to
 * setClipListItemOnClickListener.
 */
package com.galdavik.browser.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galdavik.browser.utils.ClipboardManager;
import util.ResUtil;

import hot.fiery.browser.R;

import j1.BasePopupWindow;

import java.util.List;

import util.ActivityUtil;

public class ClipboardPopupWindow extends BasePopupWindow implements View.OnClickListener {
    public View.OnClickListener itemClickListener;
    public Context context;
    public ListView listView;

    public ClipboardPopupWindow(Context context) {
        super(context, R.style.window_clipboard_style);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View getContentView(Context context) {
        return ResUtil.inflate(R.layout.layout_clipboard_view);
    }

    @Override
    public void initView(View results) {
        // mContext comes from BasePopupWindow; it must be an Activity, since show() casts it to
        // find the root view.
        context = mContext;
        listView = results.findViewById(R.id.lv_clipboard);
        results.findViewById(R.id.iv_clip_close).setOnClickListener(this);
        results.findViewById(R.id.rl_clipboard_root).setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clip_close:
            // Tapping the close icon or the background root both dismiss the popup.
            case R.id.rl_clipboard_root:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setClipListItemOnClickListener(View.OnClickListener clipListItemOnClickListener) {
        this.itemClickListener = clipListItemOnClickListener;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void show() {
        ClipboardAdapter adapter = new ClipboardAdapter(context);
        listView.setAdapter(adapter);
        // Anchoring at TOP with zero offsets pins the popup to the top edge of the activity's root
        // view.
        showAtLocation(ActivityUtil.getRootView((Activity) context), Gravity.TOP, 0, 0);
    }

    public class ClipboardAdapter extends BaseAdapter {
        public List<String> clipboardList;
        public Context context;

        public ClipboardAdapter(Context context) {
            this.context = context;
            this.clipboardList = ClipboardManager.getClipboardList();
        }

        @Override
        public int getCount() {
            return clipboardList != null ? clipboardList.size() : 0;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public String getItem(int i) {
            // Carriage returns and line feeds are removed so each entry shows on one line; for
            // example, "a\r\nb" becomes "ab".
            return clipboardList.get(i).replaceAll("\r|\n", "");
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row reuses the ViewHolder stored in its tag instead of searching for its
            // TextView again.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_clipboard_item, null);
                holder = new ViewHolder();
                holder.textView = (TextView) convertView.findViewById(R.id.tv_clipboard_item);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.textView.setText(getItem(position));
            // The listener is read each time a row is bound, so rows bound before it is set get
            // null. It receives the row view, whose tag is its ViewHolder.
            convertView.setOnClickListener(itemClickListener);
            return convertView;
        }
    }

    public static class ViewHolder {
        public TextView textView;
    }
}
