/*
 * Provides the rows of a clear-data checklist. Each string in one of two resource arrays becomes
 * an item whose id is its index and whose selection comes from a stored boolean. The adapter is
 * also its own click listener, so a tap toggles that row and redraws the list.
 */
package com.galdavik.browser.activity.settings;

import android.content.Context;
import android.view.View;

import app.prefs.BrowserSettings;
import com.galdavik.browser.widget.dialog.CommonRecyclerAdapter;
import com.galdavik.browser.widget.dialog.InDialogListItem;
import util.ResUtil;
import com.mobile.utils.SPUtils;

import hot.fiery.browser.R;

import java.util.ArrayList;

public class ClearDataAdapter extends CommonRecyclerAdapter implements View.OnClickListener {
    public ClearDataAdapter(Context context, int order) {
        super(context, buildItems(order));
    }

    private static ArrayList<InDialogListItem> buildItems(int order) {
        String[] stringArray = ResUtil.getResources().getStringArray(R.array.settings_clear_history);
        // An order of 1 uses the dialog wording; any other value keeps the settings wording.
        if (order == 1) {
            stringArray = ResUtil.getResources().getStringArray(R.array.dialog_clear_history);
        }
        ArrayList<InDialogListItem> list = new ArrayList<>();
        if (stringArray != null) {
            for (int i = 0; i < stringArray.length; i++) {
                InDialogListItem item = new InDialogListItem();
                item.setDisplayStr(stringArray[i]);
                item.setId(i);
                String[] keys = BrowserSettings.CLEAR_DATA_ITEMS;
                // Row i is paired with CLEAR_DATA_ITEMS[i], so the string array must not be longer
                // than the key array.
                String key = keys[i];
                // the first three entries are selected unless stored otherwise
                boolean selectedByDefault = keys[0].equals(key) || keys[1].equals(key) || keys[2].equals(key);
                // A row is selected when its selectId equals its index, and -1 marks it
                // unselected. For example, row 4 with a stored true gets selectId 4.
                item.setSelectId(SPUtils.getBoolean(key, Boolean.valueOf(selectedByDefault)).booleanValue() ? i : -1);
                list.add(item);
            }
        }
        return list;
    }

    @Override
    public int layoutID() {
        return R.layout.layout_clear_data_item;
    }

    @Override
    public boolean isNeedDefaultIcon() {
        return true;
    }

    @Override
    public View.OnClickListener getClickListenser() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // The view's tag carries the row position as an Integer; taps on views with any other tag
        // do nothing.
        Object tag = v.getTag();
        if (tag instanceof Integer) {
            int position = ((Integer) tag).intValue();
            if (getListData() != null) {
                InDialogListItem info = (InDialogListItem) getListData().get(position);
                if (info.getSelectId() == position) {
                    // Deselecting uses bitwise NOT, so position 2 becomes -3 and position 0
                    // becomes -1. A deselected value is always negative and can never equal a real
                    // position.
                    info.setSelectId(~info.getSelectId());
                } else {
                    info.setSelectId(position);
                }
                notifyDataSetChanged();
            }
        }
    }
}
