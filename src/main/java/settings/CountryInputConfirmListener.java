/*
 * Confirms a country code typed into a DeveloperActivity dialog. The text is upper-cased and
 * stored under "country_custom_key" through SPUtils, the dialog is force-dismissed and the
 * activity's reference cleared, and siv_set_mcc shows the stored value.
 */
package settings;

import android.widget.EditText;

import com.galdavik.browser.activity.settings.DeveloperActivity;
import com.galdavik.browser.widget.dialog.ACustomDialog;
import com.mobile.utils.SPUtils;

import java.util.Locale;

public class CountryInputConfirmListener implements ACustomDialog.OnDialogClickListener {
    public final DeveloperActivity activity;
    public final EditText input;

    public CountryInputConfirmListener(DeveloperActivity developerActivity,
                                       EditText editTxt) {
        activity = developerActivity;
        input = editTxt;
    }

    @Override
    public void onClick(ACustomDialog dialog) {
        // Locale.ROOT makes the upper-casing independent of the device locale, so "us" becomes
        // "US" even under a Turkish locale.
        SPUtils.put("country_custom_key",
                input.getText().toString().toUpperCase(Locale.ROOT));
        dialog.forceDismiss();
        activity.customDialog = null;
        // The description is read back from preferences, with an empty default, so it shows what
        // was stored.
        activity.siv_set_mcc.setDescTxt(SPUtils.getString("country_custom_key",""));
    }
}
