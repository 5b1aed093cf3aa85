/*
 * Drives the tools grid reached from the main menu. tool() opens the menu, taps main cell 4 to
 * show AMenuToolsDialog, then taps a grid position. Across the tests the positions are 0
 * incognito, 1 find in page, 2 translate, 3 ad block, 4 no-image mode, 5 privacy space, 6 full
 * screen, 8 keep screen on and 9 save page. Results are read from BrowserSettings, the window's
 * layout flags, toasts, started activities, AppState and the views added to the content root. Two
 * tests check that titles and icons keep enough luminance difference from the panel in day and
 * night.
 */
package com.galdavik.browser.widget.dialog;

import static com.galdavik.browser.widget.dialog.MenuPopupDialogTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.BrowserSettings;

import com.galdavik.browser.BrowserTestSupport;
import com.galdavik.browser.activity.BrowserActivity;
import com.galdavik.browser.activity.download.DOfflinePageActivity;
import com.galdavik.browser.activity.settings.AAdBlockActivity;
import com.galdavik.browser.activity.settings.APrivacySpaceActivity;
import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.utils.PermissionUtil;
import com.galdavik.browser.widget.FindInPageToolBar;
import util.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hot.fiery.browser.R;

import util.ActivityUtil;

@RunWith(RobolectricTestRunner.class)
public class AMenuToolsDialogTest {

    /**
     * Each call opens the menu afresh, because tapping a cell is expected to close the tools
     * dialog.
     */
    static void tool(BrowserActivity activity, int position) {
        tap(openMenu(activity), 4);
        tap(shown(activity, AMenuToolsDialog.class).gv_table, position);
    }

    static int windowFlags(BrowserActivity activity) {
        // The window's layout flags as a bitmask; callers AND them with one flag to see if it is
        // set.
        return activity.getWindow().getAttributes().flags;
    }

    @Test
    public void incognitoFullScreenAndKeepScreenOnToggle() {
        BrowserActivity activity = openPage();
        tool(activity, 0);
        assertTrue(BrowserSettings.isIncognito());
        tool(activity, 0);
        assertFalse(BrowserSettings.isIncognito());

        tool(activity, 6);
        assertTrue(BrowserSettings.isFullScreen());
        // A non-zero AND result means FLAG_FULLSCREEN is set on the window.
        assertNotEquals(0, windowFlags(activity) & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        tool(activity, 6);
        assertEquals(0, windowFlags(activity) & WindowManager.LayoutParams.FLAG_FULLSCREEN);

        tool(activity, 8);
        // Switching keep-screen-on on shows a toast, read here before the flag is checked.
        assertEquals(activity.getString(R.string.menu_screen_always_light_open_toast), toast());
        assertNotEquals(0, windowFlags(activity) & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        tool(activity, 8);
        assertEquals(0, windowFlags(activity) & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void atNightDisabledCellsAreDimmed() {
        BrowserActivity activity = BrowserTestSupport.startFromLauncher().get();
        finishLoading(activity, null);
        EventUtil.post(5018);
        BrowserTestSupport.idle(300);
        tap(openMenu(activity), 4);
        GridView cells = shown(activity, AMenuToolsDialog.class).gv_table;
        // Grid child 1 is the find cell and child 3 the ad-block cell.
        TextView find = cells.getChildAt(1).findViewById(R.id.tv_item_title);
        TextView adBlock = cells.getChildAt(3).findViewById(R.id.tv_item_title);
        assertFalse(find.isEnabled());
        // The find cell is disabled and ad block is not, so their title colours must differ.
        assertNotEquals(adBlock.getCurrentTextColor(), find.getCurrentTextColor());
    }

    /** Day → tools menu → night → tools menu → day → tools menu: titles and the Scan QR icon read on the panel. */
    @Test
    public void switchingNightModeRecoloursTheToolsMenu() {
        BrowserActivity activity = BrowserTestSupport.startFromLauncher().get();
        finishLoading(activity, null);
        // Each pass ends by tapping main-menu cell 6, and the panel check shows it flips day and
        // night: pass 0 is day, 1 is night, 2 is day again.
        for (int i = 0; i < 3; i++) {
            tap(openMenu(activity), 4);
            AMenuToolsDialog tools = shown(activity, AMenuToolsDialog.class);
            // Color.luminance runs from 0 to 1; below 0.5 counts as a dark panel.
            float panel = Color.luminance(((ColorDrawable) tools.ly_dialog_container.getBackground()).getColor());
            assertEquals(i == 1, panel < 0.5f);
            TextView find = tools.gv_table.getChildAt(1).findViewById(R.id.tv_item_title);
            TextView adBlock = tools.gv_table.getChildAt(3).findViewById(R.id.tv_item_title);
            ImageView qr = tools.gv_table.getChildAt(7).findViewById(R.id.iv_item_icon);
            // The icon's drawable is read through getCurrent as a GradientDrawable, and its fill
            // colour list gives the default colour.
            int qrColour = ((GradientDrawable) qr.getDrawable().getCurrent()).getColor().getDefaultColor();
            float enabled = Math.abs(Color.luminance(adBlock.getCurrentTextColor()) - panel);
            // An enabled title must differ from the panel by more than half the luminance range.
            assertTrue(enabled > 0.5f);
            // The disabled find title must sit closer to the panel than the enabled one, which is
            // what dimmed means here.
            assertTrue(Math.abs(Color.luminance(find.getCurrentTextColor()) - panel) < enabled);
            assertTrue(Math.abs(Color.luminance(qrColour) - panel) > 0.5f);
            // The tools dialog is closed before the main menu is opened for the mode switch.
            click(tools.contentView.findViewById(R.id.ll_close));
            tap(openMenu(activity), 6);
        }
    }

    @Test
    public void findInPageCountsMatchesAndClosesOnBack() {
        BrowserActivity activity = openPage();
        tool(activity, 1);
        FindInPageToolBar bar = ActivityUtil.findView(ActivityUtil.getRootView(activity), FindInPageToolBar.class);
        bar.inputView.setText("page");
        // The page reports its matches to the bar, which moves between them.
        bar.onFindResultReceived(0, 3, true);
        assertEquals("1/3", bar.countView.getText().toString());
        click(bar.nextView);
        bar.onFindResultReceived(1, 3, true);
        assertEquals("2/3", bar.countView.getText().toString());
        // Back is handled by the find bar, which is detached from the view tree.
        activity.onBackPressed();
        BrowserTestSupport.idle(300);
        assertNull(bar.getParent());
    }

    @Test
    public void translateLoadsTheTranslationAndAdBlockOpens() {
        BrowserActivity activity = openPage();
        tool(activity, 2);
        // The page URL is appended as it is, with no encoding, after the fixed source and target
        // language parameters.
        assertEquals("https://translate.google.com/translate?sl=auto&tl=en&u=" + PAGE,
                shadowOf(innerWebView(activity)).getLastLoadedUrl());
        tool(activity, 3);
        assertEquals(AAdBlockActivity.class.getName(), started(activity));
    }

    @Test
    public void noImageModeIsChosenFromTheList() {
        BrowserActivity activity = openPage();
        tool(activity, 4);
        RecyclerView rows = shown(activity, ACustomDialog.class).recyclerView;
        // Row 1 of the list sets picture mode 1.
        click(rows.getChildAt(1));
        assertEquals(1, BrowserSettings.getPicMode());
    }

    @Test
    public void privacySpaceIsCreatedLeftAndSignedInto() {
        BrowserActivity activity = openPage();
        tool(activity, 5);
        assertEquals(APrivacySpaceActivity.class.getName(), started(activity));

        APrivacySpaceActivity create = Robolectric.buildActivity(APrivacySpaceActivity.class).setup().get();
        // A two-character code is refused with the input hint and the screen stays open.
        create.et_privacy_code.setText("ab");
        APrivacySpaceActivity.verifyCodeAndFinish(create);
        assertEquals(activity.getString(R.string.menu_privacy_input_hint), toast());
        assertFalse(create.isFinishing());
        create.et_privacy_code.setText("space01");
        APrivacySpaceActivity.verifyCodeAndFinish(create);
        assertTrue(create.isFinishing());
        // Once accepted, the code becomes the current user.
        assertEquals("space01", AppState.currentUser);

        // Tapping privacy space while inside one returns to "admin" rather than opening a screen.
        tool(activity, 5);
        assertEquals("admin", AppState.currentUser);

        // Now that a space exists, the tap shows a sign-in dialog instead of the create screen.
        tool(activity, 5);
        ACustomDialog signIn = shown(activity, ACustomDialog.class);
        ((EditText) signIn.contentView.findViewById(R.id.et_privacy_code)).setText("space01");
        click(signIn.confirmButton);
        assertEquals("space01", AppState.currentUser);
        tool(activity, 5);
        assertEquals("admin", AppState.currentUser);
    }

    @Test
    public void savePageOffersTheOfflinePages() {
        BrowserActivity activity = openPage();
        // With storage already granted, save page goes straight to the result bar.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.PERMISSION_STORAGE);
        tool(activity, 9);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The bar is taken as the last child of the content root: child 0 is its text and child 1
        // the View button.
        ViewGroup bar = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals(activity.getString(R.string.download_toast_offlinepage), ((TextView) bar.getChildAt(0)).getText().toString());
        click(bar.getChildAt(1));
        assertEquals(DOfflinePageActivity.class.getName(), started(activity));
    }

    /** The first Save page asks for storage; once it is granted, the "saved · View" bar shows. */
    @Test
    public void firstSavePageShowsTheBarOnceStorageIsGranted() {
        BrowserActivity activity = openPage();
        BrowserTestSupport.grantAsked(activity);
        tool(activity, 9);
        // Answers, as granted, the storage request that the first save page raises.
        BrowserTestSupport.grantAsked(activity);
        BrowserTestSupport.idle(300);
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup bar = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals(activity.getString(R.string.download_toast_offlinepage), ((TextView) bar.getChildAt(0)).getText().toString());
    }
}
