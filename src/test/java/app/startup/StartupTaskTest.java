/*
 * Runs the startup task twice to show that default speed-dial shortcuts are seeded only on the
 * first start. The first run leaves nine; after every one is deleted, a second run adds none back,
 * even though the table is empty.
 */
package app.startup;

import static org.junit.Assert.assertEquals;

import com.galdavik.browser.bean.ShortCutItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.data.DatabaseHelper;
import app.data.ShortcutDao;

@RunWith(RobolectricTestRunner.class)
public class StartupTaskTest {

    @After
    public void resetDatabase() {
        DatabaseHelper.getInstance().close();
        ShortcutDao.shortcutDao = null;
    }

    @Test
    public void firstStartSeedsDefaultShortcutsOnce() {
        new StartupTask(null).run();
        ShortcutDao dao = ShortcutDao.getInstance();
        assertEquals(9, dao.getTopShortcuts().size());

        for (ShortCutItem item : dao.getAll()) {
            dao.delete(item);
        }
        new StartupTask(null).run();
        assertEquals(0, dao.getTopShortcuts().size());
    }
}
