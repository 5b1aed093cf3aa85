/*
 * Developer screen with a switch for forced analytics logging, an entry for a custom country code
 * and a link to the remote-config viewer. The log switch reads and writes the static
 * AnalyticsUtil.FORCE_LOG_MODE, and this screen does not store that value anywhere else. The
 * country code is read from the preference key country_custom_key, shown under its row, and edited
 * in a dialog with cancel and save buttons.
 */
package com.galdavik.browser.activity.settings;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.base.XBaseActivity;
import com.galdavik.browser.bean.EventInfo;
import settings.CloseDialogListener;
import settings.CountryInputConfirmListener;
import settings.MaskPasswordTransformation;
import settings.ShowKeyboardRunnable;
import util.Logger;
import com.galdavik.browser.widget.dialog.ACustomDialog;
import com.galdavik.browser.widget.settings.SettingsItemView;
import com.mobile.utils.SPUtils;

import hot.fiery.browser.R;

public class DeveloperActivity extends XBaseActivity {

    @Bind(R.id.tv_title)
    public TextView title;

    @Bind(R.id.siv_open_log)
    public SettingsItemView siv_open_log;

    @Bind(R.id.siv_set_mcc)
    public SettingsItemView siv_set_mcc;

    /**
     * Holds the country dialog once it has been created. While it is non-null, onClick returns
     * early, so at most one dialog opens, and nothing in this class sets it back to null.
     */
    public ACustomDialog customDialog = null;

    @Override
    public void initView(View view) {
        title.setText("Developer Mode");

        // The switch starts from the current static flag, so it shows whatever value earlier code
        // in the same process left there.
        siv_open_log.changeSelectStatus(AnalyticsUtil.FORCE_LOG_MODE);
        siv_open_log.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Logger.debug("force log mode onCheckedChanged===" + b);
                AnalyticsUtil.FORCE_LOG_MODE = b;
            }
        });

        // Shows the stored country code, or an empty string when none is stored.
        siv_set_mcc.setDescTxt(SPUtils.getString("country_custom_key",""));

    }

    @Override
    public void setupTheme() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_developer;
    }

    @Override
    public void onEvent(EventInfo event) {

    }

    @OnClick({R.id.iv_back,R.id.siv_open_log,R.id.siv_set_mcc,R.id.siv_set_remote_config})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.siv_open_log:
                // Flips the switch from its own checked state, not from FORCE_LOG_MODE; its
                // listener sets FORCE_LOG_MODE.
                siv_open_log.switchView.setChecked(!siv_open_log.isChecked());
                break;
            case R.id.siv_set_mcc:
                // This is a return, not a break, so a second tap while a dialog exists does
                // nothing at all.
                if (customDialog != null) {
                    return;
                }

                EditText editText = new EditText(this);
                editText.setHint("Please input country iso code");
                editText.setText(SPUtils.getString("country_custom_key",""));
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                editText.setFocusable(true);
                editText.setTransformationMethod(new MaskPasswordTransformation(this));

                // Because the dialog is not cancelable, back presses and outside taps do not close
                // it. Both button listeners get the activity, and the save listener also gets the
                // text field so it can read the entered code.
                customDialog = new ACustomDialog.Builder(this)
                        .setView(editText)
                        .setCancelable(false)
                        .setNegativeButton(R.string.b_base_cancel, new CloseDialogListener(this))
                        .setPositiveButton(R.string.base_save, new CountryInputConfirmListener(this, editText))
                        .create();
                customDialog.show();

                // The keyboard request is posted on the main thread 100 ms after show() is called,
                // not run right away.
                new Handler(Looper.getMainLooper()).postDelayed(new ShowKeyboardRunnable(this, editText), 100);
                break;
            case R.id.siv_set_remote_config:
                Intent intent = new Intent(this, RemoteConfigActivity.class);
                startActivity(intent);
                break;
        }
    }
}
