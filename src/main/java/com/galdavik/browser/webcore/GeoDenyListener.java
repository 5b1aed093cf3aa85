/*
 * Handles the deny button of the geolocation dialog. It refuses the origin with retain set to
 * true, so WebView remembers the denial for that origin. It then closes the dialog and clears
 * ChromeClient.geoDialog so later prompts can show.
 */
package com.galdavik.browser.webcore;

import android.webkit.GeolocationPermissions;

import com.galdavik.browser.widget.dialog.ACustomDialog;

public class GeoDenyListener implements ACustomDialog.OnDialogClickListener {
    public final GeolocationPermissions.Callback callback;
    public final String origin;
    public final ChromeClient chromeClient;

    public GeoDenyListener(ChromeClient chromeClient,
                           GeolocationPermissions.Callback callback, String origin) {
        this.chromeClient = chromeClient;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public void onClick(ACustomDialog dialog) {
        callback.invoke(origin, false, true);
        dialog.dismiss();
        chromeClient.geoDialog = null;
    }
}
