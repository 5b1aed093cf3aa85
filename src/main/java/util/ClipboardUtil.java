/*
 * Puts plain text on the system clipboard through the application context's clipboard service,
 * replacing any clip it held before.
 */
package util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.AppContext;

/**
 * Puts text on the system clipboard.
 */
public class ClipboardUtil {

    public static void copyText(String text) {
        Context context = AppContext.getInstance().context;
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The "text" label only describes the clip; the pasted content is the given string.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
