package com.galdavik.browser.widget.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.galdavik.browser.widget.dialog.InDialogListItem;
import util.ResUtil;
import com.mobile.utils.SPUtils;

import hot.fiery.browser.R;

import java.util.ArrayList;
import java.util.List;

import util.DensityUtil;

/**
 * One row of the settings screens: a title (android:title) with an optional line below it, a value
 * text on the right, a red dot, and a switch when android:checkable is set. A row with choices
 * (android:entries, or set in code) names the chosen one and lists them for the choice dialog.
 */
public class SettingsItemView extends LinearLayout {

    public TextView titleView;
    public TextView subTextView;
    public TextView descView;
    public View redPoint;
    public Switch switchView;
    public String[] childArray = new String[0];
    public CompoundButton.OnCheckedChangeListener checkedListener;

    public SettingsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtil.dpToPx(16);
        setPadding(padding, 0, padding, 0);
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.entries, android.R.attr.title, android.R.attr.checkable});
        if (a.getTextArray(0) != null) {
            setItemChildArray(toStrings(a.getTextArray(0)));
        }
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setText(a.getText(1));
        titleView.setTextColor(ResUtil.getColor(R.color.base_text_color));
        texts.addView(titleView);
        subTextView = new TextView(context);
        subTextView.setTextColor(ResUtil.getColor(R.color.base_text_light_color));
        subTextView.setVisibility(GONE);
        texts.addView(subTextView);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        redPoint = new View(context);
        redPoint.setBackgroundColor(ResUtil.getColor(R.color.download_delete_text));
        redPoint.setVisibility(GONE);
        addView(redPoint, new LayoutParams(DensityUtil.dpToPx(8), DensityUtil.dpToPx(8)));
        descView = new TextView(context);
        descView.setTextColor(ResUtil.getColor(R.color.base_text_grey_color));
        addView(descView);
        switchView = new Switch(context);
        switchView.setVisibility(a.getBoolean(2, false) ? VISIBLE : GONE);
        addView(switchView);
        a.recycle();
    }

    private static String[] toStrings(CharSequence[] texts) {
        String[] strings = new String[texts.length];
        for (int i = 0; i < texts.length; i++) {
            strings[i] = texts[i].toString();
        }
        return strings;
    }

    public void setDescTxt(String text) {
        descView.setText(text);
    }

    public void setSubText(String text) {
        subTextView.setText(text);
        subTextView.setVisibility(VISIBLE);
    }

    /**
     * Sets the title and value text size from a dimension resource; unit is the unit the
     * resource's size is applied in (0 = pixels).
     */
    public void setTextSize(int unit, int dimenRes) {
        float size = getResources().getDimension(dimenRes);
        titleView.setTextSize(unit, size);
        descView.setTextSize(unit, size);
    }

    public void setItemChildArray(String[] childArray) {
        this.childArray = childArray;
    }

    /**
     * The name of choice i, or "" when there is no such choice.
     */
    public String getSelectName(int i) {
        return i >= 0 && i < childArray.length ? childArray[i] : "";
    }

    /**
     * The choices as dialog rows; the one stored under the key is marked selected (its selectId
     * equals its id, the others have -1).
     */
    public List<InDialogListItem> getItemChildList(String key) {
        int selected = SPUtils.getInt(key, 0);
        List<InDialogListItem> items = new ArrayList<>();
        for (int i = 0; i < childArray.length; i++) {
            InDialogListItem item = new InDialogListItem();
            item.setId(i);
            item.setDisplayStr(childArray[i]);
            item.setSelectId(selected == i ? i : -1);
            items.add(item);
        }
        return items;
    }

    /**
     * Sets the switch without reaching the row's checked listener; only a tap on the switch does.
     */
    public void changeSelectStatus(boolean checked) {
        switchView.setOnCheckedChangeListener(null);
        switchView.setChecked(checked);
        switchView.setOnCheckedChangeListener(checkedListener);
    }

    public boolean isChecked() {
        return switchView.isChecked();
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkedListener = listener;
        switchView.setOnCheckedChangeListener(listener);
    }

    public void setShowRedPoint(boolean show) {
        redPoint.setVisibility(show ? VISIBLE : GONE);
    }
}
