/*
 * Centered dialog that shows a page title, a URL and a list of text entries, and reports which
 * entry was tapped. Callers pass everything through showItems, which cleans the title, stores the
 * values in fields and shows the dialog. initView later reads those fields to fill the views and
 * MenuAdapter, so they must be set before the view is created. onStart sizes the window to a share
 * of the screen width, and a tap goes to the caller's listener before the dialog closes.
 */
package com.galdavik.browser.widget.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.galdavik.browser.base.XBaseDialog;

import hot.fiery.browser.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import util.Logger;

public class WebMenuDialog extends XBaseDialog {

    @Bind(R.id.lv_web_menu)
    public ListView mListView;
    @Bind(R.id.tv_web_title)
    public TextView tv_web_title;
    @Bind(R.id.tv_web_url)
    public TextView tv_web_url;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_web_menu;
    }

    public AdapterView.OnItemClickListener itemClickListener;
    public MenuAdapter adapter;

    public List<String> menuEntries;
    public String url;
    public String title;

    @Override
    public void initView(View rootView) {
        Logger.log("!=!","view");

        // An empty title hides the title line entirely; showItems has already turned a null title
        // into an empty one.
        if (!TextUtils.isEmpty(title)) {
            tv_web_title.setVisibility(View.VISIBLE);
            tv_web_title.setText(title);
        }else {
            tv_web_title.setVisibility(View.GONE);
        }

        tv_web_url.setText(url);
        mListView.setDividerHeight(0);
        adapter = new MenuAdapter();
        mListView.setAdapter(adapter);
        // menuEntries must not be null here, since setData passes it to addAll, which throws on a
        // null collection.
        adapter.setData(menuEntries);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(parent, view, position, id);
                }
                // The dialog closes after every tap, even when no listener was given.
                dismiss();
            }
        });

    }

    @Override
    public void onStart() {
        try {
            super.onStart();
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            int orientation = getContext().getResources().getConfiguration().orientation;
            // 是否是横屏
            boolean isPort = orientation ==  Configuration.ORIENTATION_LANDSCAPE;
            // isPort is true in landscape, where the width is three fifths of the screen;
            // otherwise it is four fifths. On a portrait screen 1080 pixels wide, that gives 864
            // pixels.
            if (isPort) params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 3 / 5f);
            else params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5f);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置menu选项
     */
    public void showItems(Context context, List<String> menuEntries, String url, String title, AdapterView.OnItemClickListener itemClickListener) {
        this.menuEntries = menuEntries;
        this.itemClickListener = itemClickListener;
        if (!TextUtils.isEmpty(title)) {
            // The pattern strips every whitespace character, not only line breaks, because \s*
            // also matches runs of spaces. For example, "My  Page\n" becomes "MyPage".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(title);
            title = m.replaceAll("");
        }else {
            title = "";
        }
        this.title = title;
        this.url = url;
        // Shown under the tag WebMenuDialog only after every field is set, so initView sees this
        // call's values.
        show(context,"WebMenuDialog");
    }

    public static class MenuAdapter extends BaseAdapter {

        public List<String> data = new ArrayList<>();

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (null == convertView) {
                convertView = View.inflate(parent.getContext(), R.layout.item_web_menu, null);
                viewHolder = new ViewHolder();
                viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_web_menu);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            TextView textView = viewHolder.titleView;
            textView.setText(data.get(position));
            return convertView;
        }

        /**
         * The entries are copied into the adapter's own list, so later changes to the caller's
         * list don't show until setData runs again.
         */
        public void setData(List<String> data) {
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged();
        }

        public class ViewHolder {
            public TextView titleView;
        }
    }

}
