package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdavik.browser.utils.ChangeLanguageUtil;

/**
 * When the device language changes, applies the language chosen in settings again.
 */
public class LocaleChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ChangeLanguageUtil.updateLanguage(context.getApplicationContext());
    }
}
