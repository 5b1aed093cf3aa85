/*
 * Shows one selectable list for two settings, chosen by the Intent's "status" extra: mode 1 lists
 * search engines and mode 2 lists languages. initView sets the title and, for engines, the stored
 * selection, then builds SelectListAdapter, whose constructor fills the item names and, for
 * languages, sets selectedIndex. Tapping a row in mode 1 makes that engine the default at once. In
 * mode 2, a different language opens a restart prompt whose positive button hands the name to
 * LanguageSelectListener. Either way, the list then redraws so the mark follows selectedIndex.
 */
package com.galdavik.browser.activity.settings;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.galdavik.browser.base.XBaseActivity;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.bean.LanguageItem;
import com.galdavik.browser.utils.ChangeLanguageUtil;
import com.galdavik.browser.utils.ImageUtil;
import com.galdavik.browser.utils.SearchEngineUtil;
import com.galdavik.browser.widget.dialog.ACustomDialog;
import util.ResUtil;

import app.prefs.BrowserSettings;

import hot.fiery.browser.R;

import java.util.ArrayList;
import java.util.List;

import settings.DismissDialogListener;
import settings.LanguageSelectListener;

public class ASelectListActivity extends XBaseActivity implements AdapterView.OnItemClickListener {
    public SelectListAdapter adapter;
    /**
     * Replaced by the "status" extra in initView, which also defaults to 1 when the extra is
     * absent.
     */
    public int mode = 1;
    /**
     * Index into the adapter's items that getView marks. In mode 1 it mirrors the stored engine
     * index; in mode 2 the adapter constructor sets it to 0 or 1.
     */
    public int selectedIndex; //默认值为0默认搜索引擎为第一个，语言设置为跟随系统语言

    @Bind(R.id.iv_back)
    public ImageView iv_back;
    @Bind(R.id.tv_title)
    public TextView tv_title;
    @Bind(R.id.lv_select)
    public ListView lv_select;


    @Override
    public int getLayoutId() {
        return R.layout.layout_select_list_d;
    }

    @Override
    public void initView(View view) {
        mode = getIntent().getIntExtra("status", 1);
        if (mode == 1) {
            tv_title.setText(R.string.s_settings_item_default_search_engine);
            // Only mode 1 reads the selection here. In mode 2 the adapter sets it, because it
            // depends on the order of the list the adapter builds.
            selectedIndex = BrowserSettings.getSearchEngines();
        } else if (mode == 2) {
            tv_title.setText(R.string.settings_language);
        }

        // Must come after selectedIndex is set for engines. For languages, the constructor itself
        // sets selectedIndex while building items.
        adapter = new SelectListAdapter(this, mode);
        lv_select.setAdapter(adapter);
        lv_select.setOnItemClickListener(this);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mode == 1) {
            // The row position is saved as the engine index, so the list order must match
            // SearchEngineUtil's index order, which getView also relies on when loading icons.
            selectedIndex = position;
            SearchEngineUtil.setDefaultEngine(position);
        } else if (mode == 2) {
            // In mode 2, position 0 is always the device-language entry built by the adapter.
            String lang_name = adapter.items[position];

            // Tapping the current language does nothing. selectedIndex never changes in mode 2, so
            // the mark does not move on tap.
            if (!TextUtils.equals(lang_name, BrowserSettings.getLanguageName())) {
                //提示即将重启应用
                //弹窗
                new ACustomDialog.Builder(this)
                        .setTitle(R.string.settings_language_restart_effect) //提示 设置语言立即生效 是否重启
                        .setPositiveButton(R.string.settings_language_restart,
                                new LanguageSelectListener(ASelectListActivity.this,lang_name))
                        .setNegativeButton(R.string.b_base_cancel, new DismissDialogListener(this))
                        .create().show();
            }
        }
        // Redraws so getView re-evaluates which row carries the mark.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * An inner class, so it reads the activity's mode and reads and writes its selectedIndex.
     * getView rebuilds each row from scratch.
     */
    public class SelectListAdapter extends BaseAdapter {
        public LayoutInflater inflater;
        public String[] items;

        public SelectListAdapter(Context context, int mode) {
            // The mode 1 test uses the parameter while the mode 2 test reads the activity's field;
            // called from initView, both hold the same value.
            if (mode == 1) {
                items = SearchEngineUtil.getCurrentEnginesArrayName();
            } else if (ASelectListActivity.this.mode == 2) {
                String DEVICE_LANGUAGE = ResUtil.getString(R.string.settings_language_device_language); //跟随系统语言
                String target_language_name = BrowserSettings.getLanguageName();

                //支持的语言列表
                List<LanguageItem> langList = ChangeLanguageUtil.getSupportLanguages();
                ArrayList<String> strings = new ArrayList<>();
                // The order is the device language first, then the stored language if it differs,
                // then every supported language except the stored one. Example: stored "German"
                // with supported [English, German] gives [device, German, English] and
                // selectedIndex 1. If the stored name equals the device label, the list is
                // [device, English, German] with selectedIndex 0.
                strings.add(DEVICE_LANGUAGE);
                selectedIndex = 0;
                if (!TextUtils.equals(DEVICE_LANGUAGE, target_language_name)) {
                    strings.add(target_language_name);
                    selectedIndex = 1;
                }
                for (int i = 0; i < langList.size(); i++) {
                    if (!target_language_name.equals(langList.get(i).name)) {
                        strings.add(langList.get(i).name);
                    }
                }
                items = strings.toArray(new String[strings.size()]);
            }
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int i) {
            return items[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on every call, and the recycled view passed in is
            // overwritten.
            view = inflater.inflate(R.layout.base_select_list_item, viewGroup, false);
            ImageView ivSelectItem = (ImageView) view.findViewById(R.id.iv_select_item);
            TextView tvSelectItem = (TextView) view.findViewById(R.id.tv_select_item);
            ImageView ivCheckBox = (ImageView) view.findViewById(R.id.iv_checkbox);
            ImageView ivRadioButton = (ImageView) view.findViewById(R.id.iv_radiobutton);

            tvSelectItem.setText(items[i]);
            if (mode == 1) {
                ivSelectItem.setVisibility(View.VISIBLE);
                //加载图标
                byte[] iconByIndex = SearchEngineUtil.getEngineIconByIndex(i);
                // Engines with no icon bytes get no icon loaded into the row.
                if (iconByIndex != null)
                    ImageUtil.loadBytes(ivSelectItem, iconByIndex);
                // Engine rows show a radio mark only on selectedIndex. Language rows instead show
                // a checkbox whose selected state marks selectedIndex.
                if (i == selectedIndex) {
                    ivRadioButton.setVisibility(View.VISIBLE);
                } else {
                    ivRadioButton.setVisibility(View.GONE);
                }
            } else if (mode == 2) {
                ivCheckBox.setVisibility(View.VISIBLE);
                ivCheckBox.setSelected(i == selectedIndex ? true : false);
            }
            return view;
        }
    }

    @Override
    public void onEvent(EventInfo eventInfo) {

    }
}
