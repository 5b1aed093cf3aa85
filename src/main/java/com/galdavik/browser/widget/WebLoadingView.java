/*
 * Shows a site's shortcut icon as a pulsing loading indicator, then fades it out. setUrl stores
 * the address and resets the view to gone; show picks an icon from bundled assets, from bytes
 * cached per host, or as a coloured tile with the host split into labels, then starts an endless
 * pulse. hide swaps that for a one-off fade-and-grow whose end callback may call reset. hidden
 * keeps hide from running twice until the next setUrl.
 */
package com.galdavik.browser.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdavik.browser.BrowserApplication;
import com.galdavik.browser.utils.CommonUtil;
import com.galdavik.browser.utils.ImageUtil;
import util.ResUtil;
import util.AppState;

import hot.fiery.browser.R;

import java.io.File;
import java.util.List;

import app.data.ShortcutDao;

import util.StreamUtil;
import util.Logger;

public class WebLoadingView extends RelativeLayout implements Animation.AnimationListener {

    @Bind(R.id.iv_shortcut_icon)
    public ImageView iv_shortcut_icon;

    @Bind(R.id.tv_shortcut_url1)
    public TextView tv_shortcut_url1;

    @Bind(R.id.tv_shortcut_url2)
    public TextView tv_shortcut_url2;

    @Bind(R.id.tv_shortcut_url3)
    public TextView tv_shortcut_url3;

    public String url;
    /**
     * Set by hide and cleared by setUrl.
     */
    public boolean hidden = false;
    /**
     * The running animation, kept so reset can detach its listener and cancel it.
     */
    public Animation mCurrentAnimation;

    public WebLoadingView(Context context) {
        this(context, null);
    }

    public WebLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the item layout into this view and binds the fields through the generated binder.
     */
    public WebLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.layout_shortcut_item_d, this, true);
        ButterKnife.bind(this);
    }

    /**
     * 600 ms fade from 0.3 to 0 while growing to 3x about the centre; its end is reported to
     * onAnimationEnd.
     */
    private Animation getFinishAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration(600);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 0);
        animationSet.addAnimation(alphaAnimation);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 3, 1, 3,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setAnimationListener(this);
        return animationSet;
    }

    /**
     * Alpha 1 to 0.2 and scale to 0.8 about the centre, 800 ms each, repeating forever, so it only
     * stops through reset or hide.
     */
    private Animation getLoadingAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new AccelerateInterpolator());
        animationSet.setRepeatMode(Animation.REVERSE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.2f);
        alphaAnimation.setDuration(800);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        animationSet.addAnimation(alphaAnimation);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.8f, 1, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(800);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        animationSet.addAnimation(scaleAnimation);
        return animationSet;
    }

    /**
     * Runs the finish animation once; skipped when already hidden or gone.
     */
    public void hide() {
        if (!hidden && getVisibility() != GONE) {
            hidden = true;
            mCurrentAnimation = getFinishAnimation();
            startAnimation(mCurrentAnimation);
        }
    }

    public boolean isShow() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // reset runs only when hasEnded() reports false at this callback.
        if (!animation.hasEnded()) {
            reset();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * The listener is detached before cancel so cancelling cannot call back into onAnimationEnd;
     * then the icon is cleared and the view goes away.
     */
    public void reset() {
        if (mCurrentAnimation != null) {
            mCurrentAnimation.setAnimationListener(null);
            mCurrentAnimation.cancel();
            mCurrentAnimation = null;
        }
        iv_shortcut_icon.setImageBitmap(null);
        clearAnimation();
        setVisibility(GONE);
    }

    public void setUrl(String url) {
        this.url = url;
        // A new address clears hidden so the next hide works again.
        hidden = false;
        reset();
    }

    public void show() {
        // Null addresses, or ones not starting with http, leave the view as it is.
        if (url == null || !url.startsWith("http")) {
            return;
        }
        setVisibility(VISIBLE);
        tv_shortcut_url1.setVisibility(GONE);
        tv_shortcut_url2.setVisibility(GONE);
        tv_shortcut_url3.setVisibility(GONE);
        ShortcutDao.getInstance();
        String url = this.url;
        byte[] bb = null;
        boolean fromAssets = false;
        // bundled icons come from the assets, other icons from the bytes saved per host
        String localIconRelativePath = CommonUtil.getLocalIconRelativePath(url);
        // A non-empty relative path means a bundled icon; read errors are logged and fall through
        // to the cached file.
        if (!TextUtils.isEmpty(localIconRelativePath)) {
            try {
                bb = StreamUtil.toByteArray(BrowserApplication.getAppContext().getAssets().open(localIconRelativePath));
                fromAssets = true;
            } catch (Exception ex) {
                Logger.e(ex);
            }
        }
        if (!fromAssets) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                String host = uri.getHost();
                if (host != null) {
                    // The cached icon is a file named after the host plus .txt in the app files
                    // directory, e.g. a.b.c.txt for host a.b.c.
                    File file = new File(AppState.getFilesDir() + File.separator + host + ".txt");
                    if (file.exists()) {
                        bb = AppState.readBytes(file);
                    }
                }
            }
        }
        if (bb == null) {
            GradientDrawable gradientDrawable = (GradientDrawable) ResUtil.getDrawable(R.drawable.drawable_empty_shortcut_corner);
            ShortcutDao.getInstance();
            Uri uri = Uri.parse(this.url);
            String host;
            int color;
            List<Integer> colors = ShortcutDao.shortcutColors;
            // The colour index is the host hash mod the palette size, so a host always gets the
            // same tile colour, e.g. hash −7 with 5 colours gives index 2; without a host the
            // colour is random.
            if (uri != null && !TextUtils.isEmpty(host = uri.getHost())) {
                color = colors.get(Math.abs(host.hashCode()) % colors.size());
            } else {
                color = colors.get((int) (Math.random() * colors.size()));
            }
            gradientDrawable.setColor(color);
            iv_shortcut_icon.setImageDrawable(gradientDrawable);
            try {
                // Host labels fill url3, url2, url1 from the end: a.b.c shows c, b, a. Four or
                // more labels hide the whole view and skip the animation, and a null host throws
                // here and is only logged.
                String[] ss = Uri.parse(this.url).getHost().split("\\.");
                if (ss != null) {
                    switch (ss.length) {
                        case 3:
                            tv_shortcut_url3.setText(ss[2]);
                            tv_shortcut_url3.setVisibility(VISIBLE);
                            tv_shortcut_url2.setText(ss[1]);
                            tv_shortcut_url2.setVisibility(VISIBLE);
                            tv_shortcut_url1.setText(ss[0]);
                            tv_shortcut_url1.setVisibility(VISIBLE);
                            break;
                        case 2:
                            tv_shortcut_url3.setText(ss[1]);
                            tv_shortcut_url3.setVisibility(VISIBLE);
                            tv_shortcut_url2.setText(ss[0]);
                            tv_shortcut_url2.setVisibility(VISIBLE);
                            break;
                        case 1:
                            tv_shortcut_url3.setText(ss[0]);
                            tv_shortcut_url3.setVisibility(VISIBLE);
                            break;
                        default:
                            setVisibility(GONE);
                            return;
                    }
                }
            } catch (Exception ex) {
                Logger.e(ex);
            }
        } else {
            // Decodes the icon bytes into the image view.
            ImageUtil.loadBytes(iv_shortcut_icon, bb);
        }
        // The pulse starts for both the tile and the loaded icon.
        mCurrentAnimation = getLoadingAnimation();
        startAnimation(mCurrentAnimation);
    }
}
