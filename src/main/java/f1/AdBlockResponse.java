package f1;

import android.webkit.WebResourceResponse;

import com.mobile.utils.SPUtils;

import java.io.ByteArrayInputStream;

/**
 * The empty answer given to a request the ad blocker stops. Each one counts towards the page's
 * blocked-ad number that the page-finished toast shows.
 */
public class AdBlockResponse {

    public static WebResourceResponse blocked() {
        SPUtils.put("settings_ad_block_webpage_num", SPUtils.getInt("settings_ad_block_webpage_num", 0) + 1);
        return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
    }
}
