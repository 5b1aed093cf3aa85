/*
 * Keeps one counter of started activities for the whole app, updated by a single lifecycle
 * callback registered on the Application; only the steps between zero and one reach the listener.
 * Calling register twice adds a second callback on the same counter, so each start counts twice.
 */
package com.galdavik.browser.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells a listener when the app comes to the foreground (its first started activity) and when it
 * goes to the background (its last activity stopped).
 */
public class AppFrontBackHelper {

    private int startedCount = 0;

    public void register(Application application, final OnAppStatusListener listener) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // Compares the value before adding, so only 0 to 1 fires onFront; switching
                // screens, where the next activity starts before the last one stops, never brings
                // the count to zero.
                if (startedCount++ == 0) {
                    listener.onFront();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Compares the value after subtracting, so only 1 to 0 fires onBack.
                if (--startedCount == 0) {
                    listener.onBack();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }
}
