package com.galdavik.browser.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.galdavik.browser.bean.EventInfo;

import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;

/**
 * Base of the app's screens: shows the layout of getLayoutId, binds its views, subscribes the
 * screen to the event bus (onEvent), then calls initView and initData.
 */
public abstract class XBaseActivity extends AppCompatActivity {

    /**
     * Whether a swipe back may close this screen.
     */
    public boolean swipeBackEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView(findViewById(android.R.id.content));
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    public abstract int getLayoutId();

    public abstract void initView(View root);

    public abstract void initData();

    public abstract void onEvent(EventInfo eventInfo);

    public void setSwipeBackEnabled(boolean enabled) {
        swipeBackEnabled = enabled;
    }
}
