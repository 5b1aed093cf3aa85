/*
 * Runs deferred setup for a BrowserActivity. Only while ActivityUtil.isAlive holds, it sets up
 * launcher shortcuts, then the quick-search notification, then requests notification permission.
 */
package app.startup;

import com.galdavik.browser.activity.BrowserActivity;
import com.galdavik.browser.utils.PermissionUtil;
import com.galdavik.browser.utils.ShortcutManagerUtil;

import util.ActivityUtil;

public class ShortcutSetupTask implements Runnable {
    public final BrowserActivity activity;

    public ShortcutSetupTask(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (ActivityUtil.isAlive(activity)) {
            ShortcutManagerUtil.setupShortcuts(activity);
            ShortcutManagerUtil.setupQuickSearchNotification(activity);
            PermissionUtil.requestNotificationPermission(activity);
        }
    }
}
