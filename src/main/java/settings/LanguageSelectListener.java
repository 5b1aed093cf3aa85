/*
 * Applies a language chosen in an ASelectListActivity dialog. The choice is stored under
 * "language_name" through SPUtils, then the dialog is dismissed and the application is closed
 * through CommonUtil.
 */
package settings;

import android.text.TextUtils;

import com.galdavik.browser.activity.settings.ASelectListActivity;
import com.galdavik.browser.utils.CommonUtil;
import com.galdavik.browser.widget.dialog.ACustomDialog;
import util.ResUtil;
import com.mobile.utils.SPUtils;

import hot.fiery.browser.R;

public class LanguageSelectListener implements ACustomDialog.OnDialogClickListener {
    public final ASelectListActivity activity;
    public final String language;

    public LanguageSelectListener(ASelectListActivity ASelectListActivity, String language) {
        activity = ASelectListActivity;
        this.language = language;
    }

    @Override
    public void onClick(ACustomDialog dialog) {
        // Choosing the entry whose text equals the localized device-language label stores an empty
        // string; any other choice stores the language string itself.
        if(TextUtils.equals(ResUtil.getString(R.string.settings_language_device_language), language)){
            SPUtils.put("language_name","");
        }else{
            SPUtils.put("language_name",language);
        }
        dialog.dismiss();
        CommonUtil.closeApplication(activity);
    }
}
