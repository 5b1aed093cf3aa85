/*
 * Checks two preference paths under Robolectric. A settings setter must store its value in shared
 * preferences and post a bus event, and the remote config must answer from its built-in defaults,
 * since the test fetches nothing.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galdavik.browser.bean.EventInfo;
import com.mobile.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final List<Integer> events = new ArrayList<>();

    /**
     * EventBus finds this handler by its onEvent name once the test registers, and it records the
     * id of each posted event.
     */
    public void onEvent(EventInfo eventInfo) {
        events.add(eventInfo.getId());
    }

    @Test
    public void setterPersistsAndPostsItsEvent() {
        EventBus.getDefault().register(this);
        try {
            assertFalse(BrowserSettings.isIncognito());
            BrowserSettings.setIncognito(true);
            assertTrue(BrowserSettings.isIncognito());
            assertTrue(SPUtils.getBoolean("settings_incognito"));
            // The single setter call must post exactly one event, id 5020.
            assertEquals(List.of(5020), events);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void remoteConfigServesDefaults() {
        RemoteConfig config = RemoteConfig.getInstance();
        assertTrue(config.getBoolean("ad_block_open"));
        assertFalse(config.getBoolean("ad_splash_switch"));
        assertEquals(0L, config.getLong("splash_time"));
        assertEquals(RemoteConfig.DEFAULTS.get("search_suggest_url"), config.getString("search_suggest_url"));
        // The forced-fullscreen domain list holds eight entries by default.
        assertEquals(8, config.forceFullscreenDomains.length);
    }
}
