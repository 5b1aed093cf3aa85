/*
 * Wires the browser's top bar to one web view: a title tap opens the search screen with the page
 * URL, and one button stops or reloads the page according to a state kept in this view's own tag
 * and switched by setCloseState and setRefreshState. Clicks do nothing until setMixedWebView
 * supplies the web view. The bar also stacks a find-in-page toolbar over its content on request
 * and re-applies theme colors on night mode or header changes.
 */
package com.galdavik.browser.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdavik.browser.activity.search.SearchActivity;
import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.webcore.MixedWebView;
import com.galdavik.browser.widget.input.ADTipView;
import util.ResUtil;
import util.UiUtil;

import hot.fiery.browser.R;

public class AddressBar extends FrameLayout implements View.OnClickListener{

    public TextView tv_web_title;
    public MixedWebView mMixedWebView;
    public ImageView iv_close_or_refresh;

    /**
     * Values for this bar's own tag, not the button's: STOP means the button currently stops
     * loading, REFRESH means it reloads.
     */
    public static final int FORWARD_TAG_STOP = 1;
    public static final int FORWARD_TAG_REFRESH = 2;
    public ADTipView adBlockView;

    /**
     * Set by showFindInPageView and cleared only when hideFindInPageView actually removes an
     * attached toolbar.
     */
    public FindInPageToolBar findInPageToolBar = null;

    public LinearLayout titleLayout;
    public View verticalView;

    public AddressBar(Context context, AttributeSet attrs) {
		super(context,attrs);
		View.inflate(context,R.layout.layout_address_bar,this);
        setBackgroundColor(UiUtil.getBarColor());


        titleLayout = (LinearLayout) findViewById(R.id.ll_address_bar);
		tv_web_title = (TextView) findViewById(R.id.web_title);
		iv_close_or_refresh = (ImageView) findViewById(R.id.web_close_or_refresh);
		verticalView = findViewById(R.id.web_ver_line);

		adBlockView = (ADTipView) findViewById(R.id.ad_tip_view);

		iv_close_or_refresh.setOnClickListener(this);
		tv_web_title.setOnClickListener(this);
        titleLayout.setBackground(UiUtil.getSearchBoxBackground());
    }

    public void setWebTitle(String title){
		tv_web_title.setText(title);
	}

    public void animAdBlock(){
		if(adBlockView != null){
			adBlockView.showBlockAnim();

		}

	}

	public void updateAdBlock(){
		if(adBlockView != null){
			adBlockView.update();
		}
	}


	public void setCloseState() {
		iv_close_or_refresh.setImageResource(R.drawable.ic_close);
		((TextView) findViewById(R.id.web_close_or_refresh_word)).setText(R.string.base_stop);
		this.setTag(FORWARD_TAG_STOP);
	}

    public void setRefreshState(){
		iv_close_or_refresh.setImageResource(R.drawable.ic_refresh);
		((TextView) findViewById(R.id.web_close_or_refresh_word)).setText(R.string.web_error_refresh);
		this.setTag(FORWARD_TAG_REFRESH);
	}

    public void setMixedWebView(MixedWebView mixedWebView){
	    mMixedWebView = mixedWebView;
    }

    @Override
    public void onClick(View v) {

	    if(v == tv_web_title){
	        if(mMixedWebView != null){
                // The cast assumes the bar was inflated with an Activity context and fails
                // otherwise; the URL travels as input_url, and the transition animation is turned
                // off with 0, 0.
                Activity activity = ((Activity) getContext());
                String url = mMixedWebView.getUrl();
                Intent intent = new Intent(activity, SearchActivity.class);
                intent.putExtra("input_url", url);
                activity.startActivity(intent);
                activity.overridePendingTransition(0,0);
            }
        }else if(v == iv_close_or_refresh){
            Object obj = getTag();
            // Without an Integer tag from setCloseState or setRefreshState, or without a web view,
            // the tap is ignored. Each branch flips the state, so a stop tap turns the button into
            // refresh and a refresh tap turns it back into stop.
            if(obj!=null && (obj instanceof Integer) && mMixedWebView != null){
                int tag = (int) obj;
                if(tag == FORWARD_TAG_STOP){
                    //stop
                    mMixedWebView.stopLoading();
                    setRefreshState();
                    AnalyticsUtil.logEvent("address_bar_stop");
                }else if(tag == FORWARD_TAG_REFRESH){
                    //reload
                    mMixedWebView.reload();
                    setCloseState();
                    AnalyticsUtil.logEvent("address_bar_refresh");
                }
            }
        }
	}

	public void showFindInPageView() {
		if (mMixedWebView != null) {
			// Each call makes a new toolbar and adds it as the last child, so it draws above the
			// bar's inflated content.
			findInPageToolBar = new FindInPageToolBar(getContext(),mMixedWebView);
			addView(findInPageToolBar,getChildCount());
		}
	}

	public void hideFindInPageView() {

		if (findInPageToolBar != null) {

			// Only a toolbar that is still attached is removed and forgotten; a detached one stays
			// referenced, so isShowFindInPageView still reports false for it.
			if(findInPageToolBar.getParent()!=null){
				removeView(findInPageToolBar);
				findInPageToolBar = null;
			}

		}
	}

	public boolean isShowFindInPageView() {
		if(findInPageToolBar != null){
			return findInPageToolBar.getParent()!=null;
		}
		return false;
	}

	public void onNightMode() {
		setBackgroundColor(UiUtil.getBarColor());
		if (titleLayout!=null){
			titleLayout.setBackground(UiUtil.getSearchBoxBackground());
		}
		if(verticalView!=null){
			verticalView.setBackgroundColor(ResUtil.getColor(R.color.input_border_color));
		}
	}

	public void notifyHeaderBackgroundChanged(){
		if(tv_web_title!=null){
			tv_web_title.setTextColor(ResUtil.getColor(R.color.web_header_text_color));
		}
		// Re-applying the current state reloads the icon image and word text from resources after
		// the header change; with no Integer tag, only the title color changes.
		Object tagObj = getTag();
		if(tagObj != null && tagObj instanceof Integer){
			Integer tagInteger = (Integer) tagObj;
			int tag = tagInteger;
			if(tag == FORWARD_TAG_STOP){
				setCloseState();
			}else if(tag == FORWARD_TAG_REFRESH){
                setRefreshState();
			}
		}
	}
}
