/*
 * Handles the allow button of the geolocation dialog. It closes the dialog, clears
 * ChromeClient.geoDialog so later prompts can open, then requests the fine-location runtime
 * permission. WebView's answer is deferred to PermissionResultListener, which reads this object's
 * callback and origin.
 */
package com.galdavik.browser.webcore;

import android.Manifest;
import android.app.Activity;
import android.webkit.GeolocationPermissions;

import com.galdavik.browser.utils.PermissionUtil;
import com.galdavik.browser.widget.dialog.ACustomDialog;

public class GeoAllowListener implements ACustomDialog.OnDialogClickListener {
    /**
     * Kept public so PermissionResultListener can answer WebView once the permission result
     * arrives.
     */
    public final GeolocationPermissions.Callback callback;
    public final String origin;
    public final ChromeClient chromeClient;

    public GeoAllowListener(ChromeClient chromeClient, GeolocationPermissions.Callback callback, String origin) {
        this.chromeClient = chromeClient;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public void onClick(ACustomDialog dialog) {
        dialog.dismiss();
        chromeClient.geoDialog = null;

        //request for permission
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        // The cast requires the web view's context to be an Activity, otherwise it throws
        // ClassCastException.
        PermissionUtil.requestPermission((Activity) chromeClient.webView.getContext(), permissions, new PermissionResultListener(this));

    }
}
