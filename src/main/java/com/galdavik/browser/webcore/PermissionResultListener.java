/*
 * Turns the runtime location permission result into WebView's geolocation answer for the stored
 * origin: granted allows and denied refuses. Both answers pass retain as true, so WebView keeps
 * the decision for that origin.
 */
package com.galdavik.browser.webcore;

import com.galdavik.browser.utils.PermissionUtil;

public class PermissionResultListener implements PermissionUtil.PermissionListener {
    public final GeoAllowListener geoAllowListener;

    public PermissionResultListener(GeoAllowListener geoAllowListener) {
        this.geoAllowListener = geoAllowListener;
    }

    @Override
    public void onDenied() {
        geoAllowListener.callback.invoke(geoAllowListener.origin, false, true);
    }

    @Override
    public void onGranted() {
        geoAllowListener.callback.invoke(geoAllowListener.origin, true, true);
    }
}
