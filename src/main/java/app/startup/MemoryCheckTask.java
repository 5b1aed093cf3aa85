/*
 * Checks free RAM and free space on the data partition for the splash screen. Below 50 MB of
 * available memory, it shows a toast and exits on the UI thread, skipping the storage check. Below
 * 100 MB of storage, it logs a warning and calls AppState.getFile for the tab image cache file; it
 * exits with a toast only if that call throws.
 */
package app.startup;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.galdavik.browser.activity.SplashActivity;
import com.galdavik.browser.widget.XToast;
import util.AppState;

import java.io.File;

import util.Logger;

public class MemoryCheckTask implements Runnable {
    public final SplashActivity activity;

    public MemoryCheckTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //check memory
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        //get free mem
        long freeMemoryInMB = mi.availMem >> 20;
        if (freeMemoryInMB < 50) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    XToast.showToast("no enough memory");
                    System.exit(0);
                }
            });
            return;
        }

        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        // Bytes are divided by 1024 twice. For example, 25,000 free blocks of 4096 bytes make
        // 102,400,000 bytes, or 97 MB, which is below the limit.
        long availableSize = availableBlocks * blockSize / 1024 / 1024; // MB
        if (availableSize < 100) {
            Logger.warn("TTT storage less than 100MB");
            try {
                AppState.getFile(AppState.getFilesDir(), "tab_image_cache_file");
            } catch (Exception e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        XToast.showToast("Not enough storage available");
                        System.exit(0);
                    }
                });
            }
        }
    }
}
