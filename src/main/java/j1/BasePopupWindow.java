package j1;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

/**
 * Base of the app's popups: builds the content view from getContentView, binds its ButterKnife
 * fields and runs initView, all in the constructor. The popup wraps its content, takes focus
 * and closes on an outside touch or back.
 */
public abstract class BasePopupWindow extends PopupWindow {
    public Context mContext;
    public Context context;

    public BasePopupWindow(Context context, int animStyle) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.mContext = context;
        this.context = context;
        setAnimationStyle(animStyle);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View contentView = getContentView(context);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        initView(contentView);
    }

    public abstract View getContentView(Context context);

    public abstract void initView(View contentView);

    /** Shows the popup in the middle of the screen it was built for. */
    public void show() {
        showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
