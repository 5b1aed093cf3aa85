/*
 * Shows a drop-down of the current search engines, each row with an icon, a name and a check mark
 * on the selected one. Tapping a row saves its index as the search engine and closes the popup.
 * initView reads the selected index, then uses SearchEngineAdapter only as a row factory: it asks
 * getView for every position and adds each row to ll_search_engine at 50dp height. The
 * ll_search_engine field must already be bound when initView runs.
 */
package com.galdavik.browser.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galdavik.browser.utils.ImageUtil;
import com.galdavik.browser.utils.SearchEngineUtil;
import util.ResUtil;

import hot.fiery.browser.R;

import j1.BasePopupWindow;

import app.prefs.BrowserSettings;

import util.DensityUtil;

public class ASearchEnginePopupWindow extends BasePopupWindow {

    @Bind(R.id.ll_search_engine)
    public LinearLayout ll_search_engine;
    /**
     * Index of the engine saved in settings, read in initView; each row compares its position with
     * it to decide whether to show the check mark.
     */
    public int selectedEngine;

    public ASearchEnginePopupWindow(Context context) {
        super(context, R.style.MenuPopTopStyle);
        setOutsideTouchable(true);
    }

    @Override
    public View getContentView(Context context) {
        return ResUtil.inflate(R.layout.dialog_search_engine);
    }

    @Override
    public void initView(View results) {
        selectedEngine = BrowserSettings.getSearchEngines();
        SearchEngineAdapter searchEngineAdapter = new SearchEngineAdapter();
        // Rows are built all at once and stacked in the LinearLayout, so every engine gets a view
        // even if the list is long.
        for (int i = 0; i < searchEngineAdapter.getCount(); i++) {
            View view = searchEngineAdapter.getView(i, null, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(50));
            ll_search_engine.addView(view, params);
        }

    }

    public void show(View anchorView) {
        // Drops below the anchor, start-aligned and pulled up by the dp_10 dimension so it
        // overlaps the anchor slightly.
        showAsDropDown(anchorView, 0, -ResUtil.getDimensionPixelOffset(R.dimen.dp_10), Gravity.START);
    }

    public class SearchEngineAdapter extends BaseAdapter {
        public String[] engineNames = null;//获取所欲要显示的文本
        public LayoutInflater inflater;

        /**
         * Engine names and the inflater are fixed when the adapter is created, so the rows reflect
         * the engines current at initView.
         */
        public SearchEngineAdapter() {
            engineNames = SearchEngineUtil.getCurrentEnginesArrayName();
            inflater = LayoutInflater.from(ResUtil.getContext());
        }

        @Override
        public int getCount() {
            // A null name array yields zero rows, leaving the popup empty.
            return engineNames != null ? engineNames.length : 0;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public String getItem(int i) {
            return engineNames[i];
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // Always inflates a fresh row and ignores the passed view. From initView the parent is
            // null, so the row's size comes from the params given to addView.
            View convertView = inflater.inflate(R.layout.pop_search_engine_item, viewGroup, false);
            ImageView itemIcon = (ImageView) convertView.findViewById(R.id.iv_select_item);
            TextView itemTextView = (TextView) convertView.findViewById(R.id.tv_select_item);
            ImageView itemSelected = (ImageView) convertView.findViewById(R.id.iv_select_allow);
            itemTextView.setText(engineNames[position]);
            itemIcon.setVisibility(View.VISIBLE);
            // Without icon bytes nothing is loaded, but the icon view still stays visible.
            byte[] icon = SearchEngineUtil.getEngineIconByIndex(position);
            if (icon != null) {
                ImageUtil.loadBytes(itemIcon, icon);
            }
            if (position == selectedEngine) {
                itemSelected.setVisibility(View.VISIBLE);
            } else {
                itemSelected.setVisibility(View.GONE);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index saved here is the position in the current engine list, the same
                    // index read back as selectedEngine.
                    BrowserSettings.setSearchEngines(position);
                    dismiss();
                }
            });
            return convertView;
        }
    }

}
