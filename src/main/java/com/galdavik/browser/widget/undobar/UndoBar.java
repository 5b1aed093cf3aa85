/*
 * Builds a dark message bar with one text button at run time, lays it over the bottom or top of
 * the activity's content frame and takes it away after a delay. The Builder fills the public
 * fields of a single UndoBar, and create() hands back that same object. show() reads those fields
 * while it builds the views, so a field changed afterwards does not alter a bar already on screen.
 * Both ways out, the timer's hideTask and a tap on the button, end in onHide(). There the barView
 * field decides whether anything is left to remove.
 */
package com.galdavik.browser.widget.undobar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.DensityUtil;

/**
 * A message bar with one action button laid over the bottom (or top) of an activity's content.
 * It hides itself after its duration; the button and the hiding are reported to the listener.
 */
public class UndoBar {
    public final Activity activity;
    public String message;
    public String button;
    /**
     * Colour of the button text only; the message text is always white.
     */
    public int undoColor = Color.WHITE;
    public boolean alignParentBottom = true;
    /**
     * Delay in milliseconds before hideTask runs, for example 2000 keeps the bar up for two
     * seconds.
     */
    public int duration = 2000;
    public Listener listener;
    /**
     * Non-null only while the bar is attached; onHide() uses null to mean already hidden.
     */
    public View barView;
    /**
     * One shared instance, so removeCallbacks in onHide() can cancel exactly the delayed run that
     * show() posted.
     */
    public final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            onHide();
        }
    };

    public UndoBar(Activity activity) {
        this.activity = activity;
    }

    /** Adds the bar to the activity's content and starts its timer. */
    public void show() {
        int padding = DensityUtil.dp2px(16);
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xF0323232);
        bar.setPadding(padding, 0, 0, 0);
        TextView messageView = new TextView(activity);
        messageView.setText(message);
        messageView.setTextColor(Color.WHITE);
        // Width 0 with weight 1 lets the message take all the width the button leaves over,
        // pushing the button to the right edge.
        bar.addView(messageView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView buttonView = new TextView(activity);
        buttonView.setText(button);
        buttonView.setTextColor(undoColor);
        buttonView.setPadding(padding, padding, padding, padding);
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // onUndo gets no token; it is always called with null.
                    listener.onUndo(null);
                }
                // Hiding right after the undo also removes the pending timer, and the listener
                // hears onUndo and then onHide.
                onHide();
            }
        });
        bar.addView(buttonView);
        // The content frame is a FrameLayout, which is why FrameLayout params with a gravity place
        // the bar at the top or bottom.
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, alignParentBottom ? Gravity.BOTTOM : Gravity.TOP));
        barView = bar;
        // Posting on the bar itself ties the timer to the view.
        bar.postDelayed(hideTask, duration);
    }

    /** Removes the bar if it is still shown and tells the listener. */
    public void onHide() {
        // Makes a second call harmless: after the button has hidden the bar, the timer's run (or
        // another tap) returns here.
        if (barView == null) {
            return;
        }
        // Cancels the timer when hiding was started by the button, so hideTask does not run later.
        barView.removeCallbacks(hideTask);
        ((ViewGroup) barView.getParent()).removeView(barView);
        barView = null;
        if (listener != null) {
            listener.onHide();
        }
    }

    /**
     * Only HOLO exists.
     */
    public enum Style {
        HOLO
    }

    public interface Listener {
        void onUndo(Parcelable token);

        void onHide();
    }

    /** Collects the bar's settings; create() returns the bar, show() puts it on screen. */
    public static class Builder {
        public final UndoBar undoBar;

        public Builder(Activity activity) {
            undoBar = new UndoBar(activity);
        }

        public Builder setMessage(String message) {
            undoBar.message = message;
            return this;
        }

        /** Only the one look (HOLO) exists. */
        public Builder setStyle(Style style) {
            return this;
        }

        public Builder setUndoColor(int color) {
            undoBar.undoColor = color;
            return this;
        }

        public Builder setButton(String text) {
            undoBar.button = text;
            return this;
        }

        public Builder setAlignParentBottom(boolean bottom) {
            undoBar.alignParentBottom = bottom;
            return this;
        }

        public Builder setDuration(int duration) {
            undoBar.duration = duration;
            return this;
        }

        public Builder setListener(Listener listener) {
            undoBar.listener = listener;
            return this;
        }

        /**
         * Returns the bar without showing it; the caller calls show().
         */
        public UndoBar create() {
            return undoBar;
        }
    }
}
