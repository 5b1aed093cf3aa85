package clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.galdavik.browser.BrowserApplication;
import com.galdavik.browser.service.ClipBoardListenerService;

/**
 * Starts ClipBoardListenerService with the copied text (extra "clipboard_url") when something is
 * copied while the app is in the background; the service decides whether it is a link to offer.
 */
public class ClipboardUrlWatcher implements ClipboardManager.OnPrimaryClipChangedListener {
    public final Context context;
    public final ClipboardManager clipboardManager;

    public ClipboardUrlWatcher(Context context) {
        this.context = context;
        this.clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static void register(Context context) {
        ClipboardUrlWatcher watcher = new ClipboardUrlWatcher(context);
        watcher.clipboardManager.addPrimaryClipChangedListener(watcher);
    }

    @Override
    public void onPrimaryClipChanged() {
        ClipData clip = clipboardManager.getPrimaryClip();
        if (BrowserApplication.isAppForeground || clip == null || clip.getItemCount() == 0) {
            return;
        }
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        Intent intent = new Intent(context, ClipBoardListenerService.class);
        intent.putExtra("clipboard_url", text.toString());
        ContextCompat.startForegroundService(context, intent);
    }
}
