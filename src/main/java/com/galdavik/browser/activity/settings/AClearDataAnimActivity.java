/*
 * Plays a clearing animation over a screenshot of the calling screen, then runs the clearing and
 * closes. launch captures the caller's window into the static capturedScreen and starts this
 * activity with no transition. onCreate must find that bitmap, reads the optional item list and
 * adds a ClearAnimView over the root. When that view reports it is done, onClearFinished hands the
 * items to ClearDataRunnable on the shared executor and finishes 100 ms later, and finish recycles
 * the bitmap.
 */
package com.galdavik.browser.activity.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdavik.browser.BrowserApplication;
import com.galdavik.browser.utils.CaptureUtil;
import com.galdavik.browser.utils.ChangeLanguageUtil;
import com.galdavik.browser.widget.ClearAnimView;
import com.galdavik.browser.widget.dialog.InDialogListItem;

import app.prefs.BrowserSettings;

import hot.fiery.browser.R;

import java.io.Serializable;
import java.util.List;

import settings.ClearDataRunnable;

public class AClearDataAnimActivity extends Activity implements ClearAnimView.ClearAnimListener {
    /**
     * Static so that the screenshot taken in launch reaches the new instance without going through
     * the intent; finish recycles it and sets it to null.
     */
    public static Bitmap capturedScreen;

    @Bind(R.id.clear_root_view)
    public FrameLayout clear_root_view;

    public List<InDialogListItem> clearItems;

    /**
     * The context is cast to Activity for both the screenshot and the transition override, so it
     * must be an Activity.
     */
    public static void launch(Context activity, List<InDialogListItem> clearItems) {
        Intent intent = new Intent(activity, AClearDataAnimActivity.class);
        if (clearItems != null) {
            // The list is cast to Serializable, so its runtime class must implement it or the cast
            // throws.
            intent.putExtra("clear_items", (Serializable) clearItems);
        }
        capturedScreen = CaptureUtil.createBitmapFromView(((Activity) activity).getWindow().getDecorView());
        activity.startActivity(intent);
        ((Activity) activity).overridePendingTransition(0, 0);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ChangeLanguageUtil.wrapContext(newBase));
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        if (null != capturedScreen) {
            capturedScreen.recycle();
            capturedScreen = null;
        }
    }

    @Override
    public void onClearFinished() {
        if (clearItems != null) {
            ClearDataRunnable runnable = new ClearDataRunnable(this, clearItems);
            BrowserApplication.executor.execute(runnable);
        }

        // finish does not wait for ClearDataRunnable; the clearing goes on in the executor after
        // the screen has closed.
        clear_root_view.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 100);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        if (BrowserSettings.isFullScreen()) {
            BrowserSettings.setFullScreen(this, true);
        }

        setContentView(R.layout.activity_clear_data_anim);
        ButterKnife.bind(this);

        // Without a usable screenshot there is nothing to animate, so the activity closes at once
        // and skips the item list.
        if (capturedScreen == null || capturedScreen.getWidth() == 0 || capturedScreen.getHeight() == 0) {
            finish();
            return;
        }

        try {
            clearItems = (List<InDialogListItem>) getIntent().getSerializableExtra("clear_items");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ClearAnimView clearAnimView = new ClearAnimView(this, capturedScreen);
        clearAnimView.setClearAnimListener(this);
        clear_root_view.addView(clearAnimView, -1, -1);
    }
}
