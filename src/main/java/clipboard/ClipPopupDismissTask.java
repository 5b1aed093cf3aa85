package clipboard;

import android.view.View;

import com.galdavik.browser.service.ClipBoardListenerService;

/**
 * Takes the copied-link popup off the screen if it is still there, and lets the service show the
 * next one.
 */
public class ClipPopupDismissTask implements Runnable {
    public final ClipBoardListenerService service;
    public final View popupView;

    public ClipPopupDismissTask(ClipBoardListenerService service, View popupView) {
        this.service = service;
        this.popupView = popupView;
    }

    @Override
    public void run() {
        // A removed window view has no parent, so a tap and the timer never remove it twice.
        if (popupView.getParent() != null) {
            service.windowManager.removeView(popupView);
            service.canShowPopup = true;
        }
    }
}
