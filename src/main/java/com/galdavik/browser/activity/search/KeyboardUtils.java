/*
 * Static keyboard helpers: measuring the soft keyboard from the content view's visible frame,
 * hiding or showing the input method, and a shared lastKeyboardHeight that KeyboardLayoutListener
 * reads and updates to detect changes.
 */
package com.galdavik.browser.activity.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.galdavik.browser.BrowserApplication;

public final class KeyboardUtils {

     public interface KeyboardChangeListener {
        void onKeyboardChange(int keyboardHeight, boolean visible);
    }

    public static int lastKeyboardHeight = 0;

    //keyboard height
    public static int getKeyboardHeight(final Activity activity) {
        final View view = activity.findViewById(android.R.id.content);
        final Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        // Gives the part of the root view outside the visible frame; for example, root 2200px and
        // visible 1300px give 900.
        return view.getRootView().getHeight() - rect.height();
    }

    //keyboard helpers
    public static void hideKeyboard(final View view) {
        if (view == null) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) BrowserApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(final View view) {
        InputMethodManager imm = (InputMethodManager) BrowserApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // showSoftInput acts only on a view that has focus, so focusability is switched on and
        // focus requested first.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

}
