/*
 * Shows a bottom-aligned undo-style bar with a message and one button over an Activity. The static
 * currentToast tracks the last bar shown, and each call hides that bar before building a new one.
 * The bar's hide callback clears the static reference, and a context that is not an Activity shows
 * nothing.
 */
package com.galdavik.browser.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;

import com.galdavik.browser.widget.undobar.UndoBar;
import util.ResUtil;

import hot.fiery.browser.R;

public class XCToast {
    public static UndoBar currentToast;

    public static void showToast(Context context, String message, String btnText, OnToastClickListener listener) {
        Activity activity;

        // The UndoBar builder takes an Activity, so an application or service context makes the
        // call return silently.
        if( context instanceof Activity) {
            activity = (Activity)context;
        } else {
            return;
        }


        // Hides the previous bar so bars don't stack; after this block currentToast is null.
        if(currentToast != null) {
            currentToast.onHide();
            currentToast = null;
        }

        if(currentToast == null) {
            currentToast = new UndoBar.Builder(activity)
                    .setMessage(message)
                    .setStyle(UndoBar.Style.HOLO)
                    .setUndoColor(context.getResources().getColor(R.color.base_toast_click_text))
                    .setButton(btnText)
                    .setAlignParentBottom(true)
                    .setDuration(2000)
                    .setListener(new UndoBar.Listener() {
                        @Override
                        public void onUndo(Parcelable token) {
                            // With a null listener, the button tap triggers no extra action here.
                            if(listener != null) {
                                listener.onToastClick();
                            }
                        }

                        @Override
                        public void onHide() {
                            // Clearing the field here means the next showToast won't call onHide
                            // on a bar that has already gone.
                            currentToast = null;
                        }
                    })
                    .create();
            currentToast.show();
        }
    }

    /**
     * Resolves both string resources through ResUtil and then delegates.
     */
    public static void showToast(Context context, int resMessage, int resBtnText, OnToastClickListener listener) {
        showToast(context, ResUtil.getString(resMessage), ResUtil.getString(resBtnText), listener);
    }



    public interface OnToastClickListener {
        void onToastClick();
    }
}
