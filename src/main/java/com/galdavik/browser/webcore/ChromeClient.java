/*
 * Forwards a TWebView's WebChromeClient events to that view's listener, checking each time that
 * the listener is not null, and handles a few events without it. Console messages are logged,
 * before-unload prompts are confirmed without asking, and file chooser requests are reduced to one
 * MIME type before being passed on. A geolocation prompt opens a custom dialog whose buttons are
 * GeoAllowListener and GeoDenyListener. Those listeners share the geoDialog field with this class
 * and set it back to null when clicked.
 */
package com.galdavik.browser.webcore;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.galdavik.browser.widget.dialog.ACustomDialog;
import util.ResUtil;
import util.UiUtil;

import hot.fiery.browser.R;

import util.Logger;

public class ChromeClient extends WebChromeClient{
    /**
     * The browser view that owns this client and whose listener receives every forwarded event.
     * Callback parameters named webView or view refer to the WebView the platform passes in, not
     * this field.
     */
    public final TWebView webView;
    /**
     * Non-null while a geolocation dialog is open. New prompts are ignored until one of the
     * dialog's button listeners resets it.
     */
    public ACustomDialog geoDialog = null;

    public ChromeClient(TWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Logger.log("console msg=" + consoleMessage.message());
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog,
                                  boolean isUserGesture, Message resultMsg) {
        if (null != webView.listener) {
            webView.listener.onCreateWindow(webView, resultMsg);
        }
        // Returning true tells WebView that the new window is being handled. The listener gets
        // resultMsg, which must be completed as TWebView.onWindowDetached does, by setting the
        // transport's WebView and sending the message.
        return true;
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        if (null != webView.listener) {
            webView.listener.onHideCustomView();
        }

    }

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
        if (null != webView.listener) {
            // A page closing its own window asks the listener to remove this whole TWebView, not
            // just the window argument.
            webView.listener.removeWebView(webView);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        if (null != webView.listener) {
            webView.listener.onProgressChanged(newProgress);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
        if (null != webView.listener) {
            webView.listener.onReceivedIcon(icon);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (null != webView.listener) {
            webView.listener.onReceivedTitle(title);
        }
    }

    @Override
    public void onShowCustomView(View view, final CustomViewCallback callback) {
        super.onShowCustomView(view, callback);

        if (null != webView.listener) {
            webView.listener.onShowCustomView(view, callback);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        String type = UiUtil.isEmptyArray(acceptTypes) ? "*/*" : acceptTypes[0];

        if (null != this.webView.listener) {
            this.webView.listener.onShowFileChooser(filePathCallback, type, fileChooserParams);
        } else {
            // Returning true below means the callback must be answered, so with no listener it
            // receives null, which WebView treats as a cancelled chooser.
            filePathCallback.onReceiveValue(null);
        }
        return  true;
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        super.onConsoleMessage(message, lineNumber, sourceID);
        Logger.log("console msg=" + message);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        // Confirming lets the page unload without showing the user a leave-page dialog, and
        // returning true marks the event as handled.
        result.confirm();
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // While a dialog is showing, a further request returns here without showing a dialog and
        // without invoking its callback.
        if (geoDialog != null) return;
        ACustomDialog.Builder builder = new ACustomDialog.Builder(webView.getContext());
        builder.setTitle(ResUtil.getString(R.string.web_gps_location));
        // Origins longer than 50 characters are cut to their first 50 plus "...". A 60-character
        // origin therefore shows as 53 characters, followed by the location message text.
        builder.setMessage(new StringBuilder()
                .append((origin.length() > 50 ? new StringBuilder().append(origin.subSequence(0, 50)).append("...") : origin).toString()).
                        append(ResUtil.getString(R.string.web_message_location)).toString())
                .setPositiveButton(ResUtil.getString(R.string.web_action_allow),
                        new GeoAllowListener(this, callback, origin))
                .setNegativeButton(ResUtil.getString(R.string.web_action_dont_allow),
                        new GeoDenyListener(this, callback, origin));
        // The dialog is stored before it is shown so that any prompt arriving while it is visible
        // hits the early return above.
        geoDialog = builder.create();
        geoDialog.show();
    }


}
