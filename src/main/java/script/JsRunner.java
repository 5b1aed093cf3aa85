package script;

import android.text.TextUtils;

import com.galdavik.browser.utils.Remote;
import com.galdavik.browser.webcore.MixedWebView;

/**
 * Chooses the page scripts of {@link Remote} for a page and runs them: phase 1 when a page
 * starts, 2 when it finishes, 3 when its title goes into history (never in incognito, so saved
 * logins are offered only there). Also holds the night and day page scripts.
 */
public class JsRunner {
    public static JsRunner instance;

    public static JsRunner getInstance() {
        if (instance == null) {
            instance = new JsRunner();
        }
        return instance;
    }

    /**
     * Dark colours in a style element with a fixed id, so the day script can take them out again.
     */
    public String getNightJs() {
        return "(function(){if(document.getElementById('__phx_night__'))return;"
                + "var s=document.createElement('style');s.id='__phx_night__';"
                + "s.innerHTML='html,body,div,section,article,header,footer,nav,p,li,td,span{background-color:#1e1e1e!important;color:#bbbbbb!important}a{color:#6f9fd8!important}';"
                + "(document.head||document.documentElement).appendChild(s)})()";
    }

    public String getDayJs() {
        return "(function(){var s=document.getElementById('__phx_night__');if(s)s.parentNode.removeChild(s)})()";
    }

    public static void runScript(int phase, MixedWebView webView, String url) {
        if (webView == null || TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return;
        }
        if (phase == 1) {
            if (isDownloadBlocked(url)) {
                webView.evaluateJavascript(Remote.getYoutubeJs());
            }
        } else if (phase == 2) {
            if (url.contains("xhamster")) {
                webView.evaluateJavascript(Remote.getXhamsterVideoSpiderJs());
            }
            webView.evaluateJavascript(Remote.getFacebookVideoSpiderJs());
            String floatJs = Remote.getFloatJs(url);
            if (!TextUtils.isEmpty(floatJs)) {
                webView.evaluateJavascript(floatJs);
            }
        } else if (phase == 3) {
            webView.evaluateJavascript(Remote.getAutoFillJs());
        }
    }

    /**
     * Pages whose images sit in element backgrounds, where a long press needs the touched-image
     * finder of {@link Remote#getDivBgJs()}.
     */
    public static boolean isSupported(String url) {
        return url != null && (url.contains("facebook.com") || url.contains("instagram.com"));
    }

    public static String getTouchScript(String url) {
        return isSupported(url) ? Remote.getDivBgJs() : "";
    }

    /**
     * Video downloads are not offered on YouTube; its player is replaced by a picture that opens
     * the video in the YouTube app.
     */
    public static boolean isDownloadBlocked(String url) {
        return url != null && url.contains("youtube.com");
    }
}
