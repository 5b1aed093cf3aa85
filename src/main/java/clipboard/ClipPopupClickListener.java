package clipboard;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galdavik.browser.activity.BrowserActivity;
import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.service.ClipBoardListenerService;

/**
 * Tap on the copied-link popup: removes the popup and opens the link in the browser.
 */
public class ClipPopupClickListener implements View.OnClickListener {
    public final ClipBoardListenerService service;
    public final View popupView;
    public final String url;

    public ClipPopupClickListener(ClipBoardListenerService service, View popupView, String url) {
        this.service = service;
        this.popupView = popupView;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        new ClipPopupDismissTask(service, popupView).run();
        // The service matched the text with "http://" put in front when it had no scheme.
        String link = url.startsWith("http") ? url : "http://" + url;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link), service, BrowserActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(intent);
        AnalyticsUtil.logEvent("clipboard_search_click");
    }
}
