package com.galdavik.browser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.widget.dialog.ACustomDialog;
import com.galdavik.browser.widget.dialog.AMenuDialog;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.data.BookmarkDao;
import app.data.DatabaseHelper;
import app.data.HistoryDao;
import app.data.InputRecentDao;
import app.data.ShortcutDao;
import app.tab.TabManager;
import de.greenrobot.event.EventBus;
import hot.fiery.browser.R;

/**
 * For the list screens' tests: records the pages posted to load (4003) and works the shown popup
 * menu and confirm dialog as a user would.
 */
public class ScreenEvents {
    public final List<String> loads = new ArrayList<>();

    public ScreenEvents() {
        EventBus.getDefault().register(this);
    }

    public void onEvent(EventInfo info) {
        if (info.getId() == 4003) {
            loads.add(info.getMsg());
        }
    }

    /** After a test: stop listening and drop the database and tabs bound to its application. */
    public void close() {
        EventBus.getDefault().unregister(this);
        DatabaseHelper.getInstance().close();
        BookmarkDao.bookmarkDao = null;
        HistoryDao.historyDao = null;
        ShortcutDao.shortcutDao = null;
        InputRecentDao.inputRecentDao = null;
        TabManager.instance = null;
    }

    public String last() {
        return loads.isEmpty() ? null : loads.get(loads.size() - 1);
    }

    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Presses the view, holds it for a second and lifts the finger, through the activity's touch dispatch. */
    public static void longPress(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        BrowserTestSupport.idle(1000);
        activity.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
        BrowserTestSupport.idle(200);
    }

    /** Taps the row with this label in the latest popup menu. */
    public static void clickMenu(String label) {
        AMenuDialog menu = (AMenuDialog) popup();
        for (int i = 0; i < menu.adapter.items.size(); i++) {
            if (label.equals(menu.adapter.items.get(i))) {
                menu.listView.performItemClick(null, i, i);
                BrowserTestSupport.settle();
                return;
            }
        }
        throw new AssertionError("no menu item " + label);
    }

    /** Presses OK in the confirm dialog the screen shows. */
    public static void confirm(FragmentActivity activity) {
        BrowserTestSupport.idle(100);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ACustomDialog) {
                fragment.getView().findViewById(R.id.tv_dialog_confirm).performClick();
                BrowserTestSupport.settle();
                return;
            }
        }
        throw new AssertionError("no dialog");
    }
}
