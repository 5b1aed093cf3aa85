/*
 * Lists every remote-config key that the config client knows, taken from both the activated values
 * and the defaults, as a row that shows the key and keeps its value hidden until tapped. initView
 * collects the union of keys and files each key into a map according to where its value comes
 * from. It then builds one row and one divider per map entry inside ll_remote_config.
 */
package com.galdavik.browser.activity.settings;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import ads.AdDialogPresenter;
import com.galdavik.browser.base.XBaseActivity;
import com.galdavik.browser.bean.EventInfo;
import configstore.ConfigValueStore;
import remoteconfig.FirebaseConfigClient;
import util.DensityUtil;
import util.ResUtil;

import hot.fiery.browser.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class RemoteConfigActivity extends XBaseActivity {

    @Bind(R.id.tv_title)
    public TextView tv_title;

    @Bind(R.id.ll_remote_config)
    public LinearLayout ll_remote_config;


    @Override
    public void setupTheme() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_remote_config;
    }

    @Override
    public void initView(View view) {
        tv_title.setText("Remote-Config");

        FirebaseConfigClient firebaseConfigClient = FirebaseConfigClient.getInstance();

        ConfigValueStore configValueStore = firebaseConfigClient.valueStore;
        Objects.requireNonNull(configValueStore);

        // A set, so a key that is in both caches appears only once.
        Set<String> keys = new HashSet<>();
        keys.addAll(ConfigValueStore.getKeys(configValueStore.activatedCache));
        keys.addAll(ConfigValueStore.getKeys(configValueStore.defaultsCache));

        Map<String, AdDialogPresenter> rcnValueMap = new HashMap<>();

        // Activated values take priority over defaults. The second AdDialogPresenter argument
        // records which branch found the value: 2 for activated, 1 for default, and 0 with an
        // empty string when neither cache has one.
        for (String key : keys) {
            String remoteValue = ConfigValueStore.getStringFromCache(configValueStore.activatedCache, key);
            if (remoteValue != null) {
                // Each key found in the activated cache also calls notifyListeners with that
                // cache's configs, so opening this screen can reach any listeners the store holds.
                configValueStore.notifyListeners(key, ConfigValueStore.getConfigsFromCache(configValueStore.activatedCache));

                rcnValueMap.put(key, new AdDialogPresenter(remoteValue, 2));
            } else {
                String defaultValue = ConfigValueStore.getStringFromCache(configValueStore.defaultsCache, key);
                if (defaultValue != null) {
                    rcnValueMap.put(key, new AdDialogPresenter(defaultValue, 1));
                } else {
                    ConfigValueStore.logMissingValue(key, "FirebaseRemoteConfigValue");
                    rcnValueMap.put(key, new AdDialogPresenter("", 0));
                }
            }
        }

        // Rows follow HashMap iteration order, so they are not sorted by key and their order is
        // not fixed.
        for (Map.Entry<String, AdDialogPresenter> entry : rcnValueMap.entrySet()) {

            LinearLayout ll = new LinearLayout(this);
            ll.setOrientation(LinearLayout.VERTICAL);

            TextView textView = new TextView(this);
            textView.setText(entry.getKey());
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setBackgroundColor(ResUtil.getColor(R.color.global_pressed_color));
            // The key header fills the full width and is 40 dp tall; the divider added below each
            // row is 1 px tall.
            ll.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(40.0F)));

            TextView valueView = new TextView(this);
            valueView.setPadding(0, 20, 0, 20);
            // The shown text comes from getString on the client, not from the map entry. The map
            // only supplies the keys.
            valueView.setText(firebaseConfigClient.getString(entry.getKey()));
            ll.addView(valueView);
            // Values start hidden. Tapping the row's container switches the value between GONE and
            // VISIBLE.
            valueView.setVisibility(View.GONE);

            ll_remote_config.addView(ll);

            View divider = new View(this);
            divider.setBackgroundColor(ResUtil.getColor(R.color.base_line_bg));
            ll_remote_config.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (valueView.getVisibility() == View.VISIBLE) {
                        valueView.setVisibility(View.GONE);
                    } else {
                        valueView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }


    }

    @Override
    public void onEvent(EventInfo event) {

    }

    /**
     * Only iv_back is handled here, and it closes the screen.
     */
    @OnClick({R.id.iv_back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
