/*
 * Screen for making this browser the default. initView finds the panels and inflates the ViewStub
 * that holds ClearDefBroView. On every resume, onResume checks
 * DefaultBrowserSetUtil.isDefaultBrowser and shows one of two panels: the set-as-default panel on
 * a translucent background, or the clear-default panel filled with getBrowserInfo's data. The back
 * arrow, the back key and the set-default button all finish the activity.
 */
package com.galdavik.browser.activity.settings;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.base.XBaseActivity;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.utils.DefaultBrowserSetUtil;
import com.galdavik.browser.widget.settings.ClearDefBroView;
import util.ResUtil;

import hot.fiery.browser.R;

public class ASetDefaultActivity extends XBaseActivity  {

    public FrameLayout browserTitleLayout;
    public LinearLayout browserLayout;
    public LinearLayout setDefBroLayout;
    public ClearDefBroView clearDefBroView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_set_default_browser_a;
    }

    @Override
    public void initView(View view) {
        browserLayout = view.findViewById(R.id.layout_set_browser);
        browserTitleLayout = view.findViewById(R.id.layout_set_browser_title);
        ViewStub viewStub = view.findViewById(R.id.clear_def_bro_stub);
        // Inflated once here, so onResume only toggles the resulting view's visibility; a ViewStub
        // cannot be inflated a second time.
        clearDefBroView = (ClearDefBroView) viewStub.inflate();
        // Despite the id, this is looked up as an ordinary LinearLayout, not inflated.
        setDefBroLayout = view.findViewById(R.id.set_def_bro_stub);
        TextView tvTitle = findViewById(R.id.tv_title);
        Button setDefaultBrowser = findViewById(R.id.set_default_browser);
        tvTitle.setText(R.string.s_settings_item_set_as_default_browser);
        setDefaultBrowser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logging after finish still runs, because finish only schedules the close.
                finish();
                AnalyticsUtil.logEvent("set_as_default_browser_start_setup");
            }
        });
    }

    @Override
    public void initData() {

    }


    @OnClick({R.id.iv_back})
    public void onBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling the superclass handler.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the shown panel follows any change to the default browser made
        // while this screen was in the background.
        if (!DefaultBrowserSetUtil.isDefaultBrowser(this)) {
                setDefBroLayout.setVisibility(View.VISIBLE);
                clearDefBroView.setVisibility(View.GONE);
                browserLayout.setBackgroundColor(ResUtil.getColor(R.color.translucence));
        } else {
            browserLayout.setBackgroundColor(ResUtil.getColor(R.color.base_background));
            // Only this branch makes the title layout visible; the other branch leaves it as the
            // layout sets it.
            browserTitleLayout.setVisibility(View.VISIBLE);
            Object[] item = DefaultBrowserSetUtil.getBrowserInfo(this);
            clearDefBroView.setVisibility(View.VISIBLE);
            setDefBroLayout.setVisibility(View.GONE);
            clearDefBroView.dataChanged(item);

        }

    }

    @Override
    public void onEvent(EventInfo eventInfo) {

    }
}
