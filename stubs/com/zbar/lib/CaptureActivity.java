// Stand-in for the camera QR scanner (no camera here).
package com.zbar.lib;

import android.app.Activity;
import android.os.Bundle;

/**
 * The QR code scanner. Without a camera it returns RESULT_CANCELED at once.
 */
public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
