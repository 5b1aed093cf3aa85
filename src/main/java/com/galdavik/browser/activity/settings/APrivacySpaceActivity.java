/*
 * Shows a screen where the user types a privacy code. Both the title bar's right button and the
 * Enter key run verifyCodeAndFinish, which passes the typed text to APrivacyDialog.checkUser. The
 * screen closes only when that check returns true; otherwise it stays open with the text in place.
 */
package com.galdavik.browser.activity.settings;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.galdavik.browser.base.XBaseActivity;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.widget.TitleBarView;
import com.galdavik.browser.widget.dialog.APrivacyDialog;

import hot.fiery.browser.R;

public class APrivacySpaceActivity extends XBaseActivity {


    @Bind(R.id.tbr_ad_block)
    public TitleBarView cv_header_view;
    @Bind(R.id.et_privacy_code)
    public EditText et_privacy_code;

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_space_a;
    }

    @Override
    public void initView(View view) {
        cv_header_view.setCommonClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onTitleClick() {}

            @Override
            public void onRightClick() {
                verifyCodeAndFinish(APrivacySpaceActivity.this);
            }

            @Override
            public boolean onLeftClick() {
                return false;
            }
        });
        // The key listener sits on the EditText, so Enter only counts while the field has focus.
        et_privacy_code.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-up event on the "enter" button
                if ((keyCode == KeyEvent.KEYCODE_ENTER) &&
                        (event.getAction() == KeyEvent.ACTION_UP)) {
                    // Acting only on key-up runs the check once per press instead of on both down
                    // and up, and returning true consumes that event.
                    verifyCodeAndFinish(APrivacySpaceActivity.this);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Static and given the activity explicitly so both anonymous listeners can share it. An empty
     * field is still sent to checkUser as an empty string.
     */
    public static void verifyCodeAndFinish(APrivacySpaceActivity aPrivacySpaceActivity) {
        String code = aPrivacySpaceActivity.et_privacy_code.getText().toString();
        if (APrivacyDialog.checkUser(code, true)) {
            aPrivacySpaceActivity.finish();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onEvent(EventInfo eventInfo) {

    }
}
