/*
 * Runs a draggable floating bar that is added straight to the WindowManager and holds a menu
 * button and a download button, plus an optional popup bubble that is a second window placed
 * beside it. dispatchTouchEvent moves layoutParams while the finger drags, and on release
 * snapToEdge picks a direction for slideBy, which steps the bar every 16 ms until it reaches an
 * edge and records that edge in state. state then decides where updatePopPosition puts the popup
 * and which background resetView gives it. showPop adds or updates the popup and does nothing
 * unless showVideoPop and downloadShown are both true. The popup is only added to a window after
 * show has added the bar.
 */
package com.galdavik.browser.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.utils.EventUtil;
import util.ResUtil;
import com.mobile.utils.SPUtils;

import hot.fiery.browser.R;

import t3.LayoutDirectionUtil;

public class WebFloatBar extends LinearLayout {
    public FrameLayout downloadLayout;
    public ImageView iv_shortcut_icon;
    // 0: not docked, 1: docked to the left edge, 2: docked to the right edge
    private static final int DEFAULT_STATE = 0;
    private static final int SNAP_TO_BORDER = 1;
    private static final int AUTO = 2;
    /**
     * Starts as AUTO so the first snap goes right; init switches it to SNAP_TO_BORDER for
     * right-to-left layouts. ACTION_DOWN resets it to DEFAULT_STATE, and slideBy sets an edge
     * value once the bar lands.
     */
    public int state = AUTO;
    /**
     * Set by the first show, so later calls keep the position the user dragged the bar to.
     */
    public boolean positioned = false;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public View downloadView, downloadRedPoint;
    /**
     * edgeInset (40dp) feeds the snap threshold and the popup pivot; bottomBarHeight keeps the bar
     * above the bottom bar in slideBy.
     */
    public int edgeInset, bottomBarHeight;
    /**
     * Window position of the bar at ACTION_DOWN; each move adds the finger offset to it.
     */
    public float startX, startY;
    public int screenWidth, screenHeight, touchSlop, snapOffset;
    /**
     * Loaded from preferences in init, then cleared and saved as false on the first download
     * click.
     */
    public boolean redPointVisible = true;//是否显示小红点
    /**
     * Persisted and turned off for good once the popup is closed or download is tapped.
     */
    public boolean showVideoPop = true;
    /**
     * Whether the download button is offered; showPop returns early while it is false.
     */
    public boolean downloadShown = false;

    public ImageView menuBtn;
    public ImageView videoIcon;
    public WebVideoPopView videoPopView;
    /**
     * Raw screen coordinates of the finger at ACTION_DOWN; deltaX and deltaY hold the offset of
     * the latest move and are read on release to tell a tap from a drag.
     */
    public float downX, downY;
    public float deltaX, deltaY;

    /**
     * 16dp padding on every side, also added into the popup coordinates and the snap threshold.
     */
    public int margin;

    public WebFloatBar(Context context) {
        super(context);
        init();
    }

    public WebFloatBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Reads the screen size once (reSetSize refreshes it), builds the window params the bar is
     * added with, inflates the layout and wires up the buttons.
     */
    public final void init() {
        state = LayoutDirectionUtil.isRtl() ? SNAP_TO_BORDER : AUTO;
        setOrientation(LinearLayout.VERTICAL);
        edgeInset = (int) ResUtil.getDimension(R.dimen.dp_40);
        bottomBarHeight = (int) ResUtil.getDimension(R.dimen.bottom_bar_height);
        margin = (int) ResUtil.getDimension(R.dimen.dp_16);
        setPadding(margin, margin, margin, margin);
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        // Step per frame for a snap from an undocked position: one twentieth of the shorter side,
        // e.g. 1080x1920 gives 54 px.
        snapOffset = Math.min(screenHeight, screenWidth) / 20;
        // With TOP|LEFT gravity, x and y are offsets from the screen's top-left corner, which
        // every position calculation in this class assumes.
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, 0, 0, PixelFormat.TRANSPARENT);
        // The flags below keep focus off this window so the activity keeps keyboard input, and let
        // touches outside the bar pass to the window behind.
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // 设置flag
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        LayoutInflater.from(getContext()).inflate(
                R.layout.web_float_view_layout, this);
        downloadLayout = findViewById(R.id.download_btn);
        iv_shortcut_icon = findViewById(R.id.iv_download_btn);
        videoIcon = findViewById(R.id.iv_download_video_icon);
        menuBtn = findViewById(R.id.menu_btn);
        menuBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Casts the context to Activity, so the bar must be built with an activity
                // context; the event posted depends on whether the bottom bar is gone.
                Activity activity = (Activity) getContext();
                if (activity.findViewById(R.id.fragment_bottombar).getVisibility() == View.GONE) {
                    EventUtil.post(4025);
                } else {
                    EventUtil.post(4026);
                }
            }
        });
        // Same id as downloadLayout, so both fields refer to one view and the last visibility call
        // wins.
        downloadView = findViewById(R.id.download_btn);
        downloadView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onDownloadClicked(WebFloatBar.this);
            }
        });
        downloadRedPoint = findViewById(R.id.download_red_point);
        // System distance a finger may move before the gesture counts as a drag.
        touchSlop = ViewConfiguration.get(getContext())
                .getScaledTouchSlop();
        // Both preferences default to true, so a fresh install shows the red dot and allows the
        // popup.
        redPointVisible = SPUtils.getBoolean("download_video_first_clicked", true);
        showVideoPop = SPUtils.getBoolean("show_download_video_pop", true);
        downloadRedPoint.setVisibility(redPointVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Static so the download button and the popup bubble can share it. The first call hides the
     * red dot and saves that; every call posts the event, closes the popup and turns the popup off
     * permanently.
     */
    public static void onDownloadClicked(WebFloatBar bar) {
        if (bar.redPointVisible) {
            bar.downloadRedPoint.setVisibility(GONE);
            bar.redPointVisible = false;
            SPUtils.put("download_video_first_clicked", false);
        }
        EventUtil.post(4027);
        bar.removeVideoPop();
        SPUtils.put("show_download_video_pop", false);
        bar.showVideoPop = false;
    }

    public final void removeVideoPop() {
        // Removes the popup only while it is in a window.
        if (videoPopView != null && videoPopView.isAttachedToWindow())
            windowManager.removeView(videoPopView);
    }

    /**
     * Moves the window by hand on every event before passing the event on, so the child buttons
     * still get clicks while the bar follows the finger.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Clearing state makes the next snap decide by position instead of returning to
                // the last edge.
                state = DEFAULT_STATE;
                deltaX = 0;
                deltaY = 0;
                // Raw coordinates are used because the window moves under the finger, which would
                // shift view-relative coordinates.
                downX = e.getRawX();
                downY = e.getRawY();
                startX = layoutParams.x;
                startY = layoutParams.y;
                break;
            case MotionEvent.ACTION_MOVE:
                deltaX = e.getRawX() - downX;
                deltaY = e.getRawY() - downY;
                layoutParams.x = (int) (startX + deltaX);
                layoutParams.y = (int) (startY + deltaY);
                // Once either axis passes touch slop the gesture is a drag, so the popup, which
                // would not follow the bar, is removed.
                if (Math.abs(deltaY) > touchSlop || Math.abs(deltaX) > touchSlop) {
                    removeVideoPop();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps on both release and cancel; a tap with no move leaves deltaX and deltaY at
                // 0.
                snapToEdge();
                // A drag longer than touch slop returns false so the release never reaches the
                // buttons and no click fires; e.g. 6 px right and 8 px down is 10 px, a drag when
                // slop is 8.
                if (Math.sqrt(deltaX * deltaX + deltaY * deltaY) > touchSlop) {
                    return false;
                }
                break;
        }
        // Pushes the moved position to the window, but only while the bar is in one.
        if (isAttachedToWindow())
            windowManager.updateViewLayout(this, layoutParams);
        return super.dispatchTouchEvent(e);
    }

    /**
     * Inner, non-static class so its listeners can reach the bar's fields and removeVideoPop.
     */
    public class WebVideoPopView extends FrameLayout {
        public TextView titleView;
        public ViewGroup popBg;

        public WebVideoPopView(Context context) {
            super(context);
            init();
        }

        public WebVideoPopView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        public final void init() {
            LayoutInflater.from(getContext()).inflate(R.layout.web_video_pop_view_layout, this);
            popBg = findViewById(R.id.video_pop_bg);
            titleView = findViewById(R.id.video_pop_title);
            // Tapping the bubble body counts as tapping download.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onDownloadClicked(WebFloatBar.this);
                }
            });
            // Close only turns the popup off; unlike a download tap it keeps the red dot and posts
            // no event.
            findViewById(R.id.video_pop_close).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeVideoPop();
                    SPUtils.put("show_download_video_pop", false);
                    showVideoPop = false;
                }
            });
        }

        /**
         * A null or empty title keeps the earlier text, which is how showPop(null) refreshes
         * without wiping it.
         */
        public void setVideoTitle(String title) {
            if (!TextUtils.isEmpty(title))
                titleView.setText(title);
        }

        /**
         * Picks the background by dock state: AUTO and DEFAULT_STATE get video_pop_right_icon_c,
         * SNAP_TO_BORDER gets video_pop_left_icon_c, and any other value leaves it unchanged.
         */
        public void resetView(int state) {
            if (titleView != null)
                titleView.setTextColor(ResUtil.getColor(R.color.base_text_grey_color));
            if (popBg != null) {
                switch (state) {
                    case AUTO:
                    case DEFAULT_STATE:
                        popBg.setBackground(ResUtil.getDrawable(R.drawable.video_pop_right_icon_c));
                        break;
                    case SNAP_TO_BORDER:
                        popBg.setBackground(ResUtil.getDrawable(R.drawable.video_pop_left_icon_c));
                        break;
                }
            }
        }
    }

    /**
     * Positions the popup next to the bar. For AUTO or DEFAULT_STATE, x = screen width − popup
     * width − 40dp − margin, e.g. 1080 − 600 − 120 − 48 = 312; for SNAP_TO_BORDER it is 40dp +
     * margin. y = bar y − (popup height − 40dp) / 2 + margin, e.g. 800 − (200 − 120) / 2 + 48 =
     * 808.
     */
    public final void updatePopPosition(WindowManager.LayoutParams params) {
        if (params != null) {
            switch (state) {
                case DEFAULT_STATE:
                case AUTO:
                    params.x = screenWidth - (int) ResUtil.getDimension(R.dimen.video_pop_w) - (int) ResUtil.getDimension(R.dimen.dp_40) - margin;
                    break;
                case SNAP_TO_BORDER:
                    params.x = (int) ResUtil.getDimension(R.dimen.dp_40) + margin;
                    break;
            }
            params.y = layoutParams.y - ((int) ResUtil.getDimension(R.dimen.video_pop_h) - (int) ResUtil.getDimension(R.dimen.dp_40)) / 2 + margin;
        }
    }

    /**
     * Creates the popup on first use, or else moves, retitles and recolours the existing one. A
     * null title refreshes an existing popup but never creates one.
     */
    public final void showPop(String title) {
        try {
            if (!showVideoPop || !downloadShown) {
                return;
            }
            if (videoPopView == null) {
                if (TextUtils.isEmpty(title))
                    return;
                WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                        (int) ResUtil.getDimension(R.dimen.video_pop_w), (int) ResUtil.getDimension(R.dimen.video_pop_h), 0, 0, PixelFormat.TRANSPARENT);
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                // 设置flag
                params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                params.gravity = Gravity.TOP | Gravity.LEFT;
                updatePopPosition(params);
                videoPopView = new WebVideoPopView(getContext());
                videoPopView.setLayoutParams(params);
                videoPopView.setVideoTitle(title);
                // Added only while the bar is in a window; otherwise the view is kept and a later
                // call adds it through the else branch.
                if (isAttachedToWindow()) {
                    windowManager.addView(videoPopView, params);
                    // Posted so the popup is laid out first, then it grows from scale 0 to 1 over
                    // 200 ms, pivoting on its right end for AUTO and at edgeInset otherwise.
                    videoPopView.post(new Runnable() {
                        @Override
                        public void run() {
                            ObjectAnimator alpha1 = ObjectAnimator.ofFloat(videoPopView, "scaleX", 0f, 1f);
                            ObjectAnimator alpha2 = ObjectAnimator.ofFloat(videoPopView, "scaleY", 0f, 1f);
                            videoPopView.setPivotX(state == AUTO ? (int) ResUtil.getDimension(R.dimen.video_pop_w) : edgeInset);
                            videoPopView.setPivotY((int) ResUtil.getDimension(R.dimen.video_pop_h) / 2);
                            AnimatorSet animator = new AnimatorSet();
                            animator.playTogether(alpha1, alpha2);
                            animator.setDuration(200);
                            animator.setInterpolator(new LinearInterpolator());
                            animator.start();
                        }
                    });
                }
            } else {
                // Reuses the params stored on the view, so updatePopPosition edits them in place.
                WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) videoPopView.getLayoutParams();
                updatePopPosition(layoutParams);
                videoPopView.setVideoTitle(title);
                videoPopView.resetView(state);
                if (isAttachedToWindow()) {
                    if (!videoPopView.isAttachedToWindow())
                        windowManager.addView(videoPopView, layoutParams);
                    else
                        windowManager.updateViewLayout(videoPopView, layoutParams);
                }
            }
        } catch (Exception e) {
            // Any exception while adding or updating the popup is printed and swallowed.
            e.printStackTrace();
        }
    }

    /**
     * A docked state slides a full screen width toward its edge, so slideBy lands there in one
     * step. An undocked bar moves snapOffset per frame toward the nearer side: with screen 1080,
     * edgeInset 120 and margin 48 the threshold is 540 − 120 − 48 = 372, so x = 400 slides right.
     */
    public final void snapToEdge() {
        if (state == SNAP_TO_BORDER) {
            slideBy(-screenWidth);
        } else if (state == AUTO) {
            slideBy(screenWidth);
        } else if (layoutParams.x > (screenWidth / 2) - edgeInset - margin) {
            slideBy(snapOffset);
        } else {
            slideBy(-snapOffset);
        }
    }

    /**
     * Moves the bar by offset and, while it is strictly inside the screen, repeats about every 16
     * ms through postDelayed. At an edge it clamps x to 0 or screenWidth − getWidth(), records
     * that edge in state and refreshes the popup.
     */
    public final void slideBy(final int offset) {
        // Caps y so the bar stays above the bottom bar; e.g. height 1920, bar 300 and bottom bar
        // 150 cap y at 1470.
        if (layoutParams.y >= screenHeight - getHeight() - bottomBarHeight) {
            layoutParams.y = screenHeight - getHeight() - bottomBarHeight;
        }
        layoutParams.x += offset;
        if (layoutParams.x > 0 && layoutParams.x < screenWidth - getWidth()) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Stops stepping if the bar left its window meanwhile.
                    if (isAttachedToWindow()) {
                        windowManager.updateViewLayout(WebFloatBar.this,
                                layoutParams);
                        slideBy(offset);
                    }
                }
            }, 16);
        } else {
            if (layoutParams.x <= 0) {
                layoutParams.x = 0;
                state = SNAP_TO_BORDER;
            }
            if (layoutParams.x >= screenWidth - getWidth()) {
                layoutParams.x = screenWidth - getWidth();
                state = AUTO;
            }
            if (isAttachedToWindow()) {
                windowManager.updateViewLayout(WebFloatBar.this, layoutParams);
                showPop(null);
            }
        }
    }

    /**
     * Removes the popup and then the bar; does nothing when the bar is not in a window.
     */
    public void hide() {
        if (isAttachedToWindow())
            removeVideoPop();
        else
            return;
        windowManager.removeView(WebFloatBar.this);
    }

    /**
     * Re-runs showPop with no title, which repositions an existing popup and reapplies its text
     * colour and background.
     */
    public void onNightModel() {
        showPop(null);
    }

    /**
     * Re-reads the display size after a change; a shown bar is snapped again and its popup moved.
     */
    public void reSetSize() {
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        if (isAttachedToWindow()) {
            snapToEdge();
            showPop(null);
        }
    }

    public void setMenuLight(boolean full) {
        if (full) {
            menuBtn.setImageResource(R.drawable.fullscreen_bar_touch_icon_light_f);
        } else {
            menuBtn.setImageResource(R.drawable.fullscreen_bar_touch_icon_f);
        }
    }

    /**
     * Logs the analytics event only on a change from not shown to shown, and shakes the icon when
     * the button was not visible before.
     */
    public void setShowDownload(boolean show, String title) {
        if (show && !downloadShown) {
            AnalyticsUtil.logEvent("show_video_icon");
        }
        downloadShown = show;
        if (downloadView.getVisibility() != VISIBLE && show) {
            int offset = (int) ResUtil.getDimension(R.dimen.dp_2);
            // Shakes the icon 2dp down and up in 120 ms cycles, repeated 5 more times, so 6 cycles
            // or 720 ms.
            ObjectAnimator alpha1 = ObjectAnimator.ofFloat(iv_shortcut_icon, "translationY", 0, offset, 0, -offset, 0);
            alpha1.setDuration(120);
            alpha1.setInterpolator(new LinearInterpolator());
            alpha1.setRepeatCount(5);
            alpha1.start();
        }
        // Same view as downloadView, so the final setVisibility below decides whether it stays
        // visible.
        downloadLayout.setVisibility(VISIBLE);
        iv_shortcut_icon.setImageResource(R.drawable.web_video_download_on_icon_f);
        videoIcon.setImageResource(R.drawable.web_video_download_short_f);
        if (show) {
            showPop(title);
        } else {
            removeVideoPop();
        }
        downloadView.setVisibility(downloadShown ? VISIBLE : ViewGroup.GONE);
    }

    /**
     * Also refreshes the popup, whose position depends on the bar.
     */
    public void setShowFullScreen(boolean show) {
        menuBtn.setVisibility(show ? VISIBLE : GONE);
        showPop(null);
    }

    /**
     * The first call docks the bar at half screen height, x = screenWidth − getWidth() or
     * getWidth() for right-to-left; later calls keep the dragged position.
     */
    public void show() {
        if (isAttachedToWindow())
            return;
        if (!positioned) {
            if (LayoutDirectionUtil.isRtl()) {
                layoutParams.x = getWidth();
            } else {
                layoutParams.x = screenWidth - getWidth();
            }
            layoutParams.y = screenHeight / 2;
            positioned = true;
        }
        windowManager.addView(this, layoutParams);
        // Brings back the download button if it was on before the bar was hidden.
        if (downloadShown) {
            downloadLayout.setVisibility(VISIBLE);
        }
    }
}
