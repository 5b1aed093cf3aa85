/*
 * Configurable dialog fragment built through its Builder: the setters only fill public fields, and
 * initView reads them against the inflated view. It picks a title and message body, a custom view
 * or a selectable list, then shows, hides and styles the buttons. Fields changed after initView
 * has run are not reflected. Button clicks go to the positive or negative listener, or else to
 * dismiss, which honours cancelable; forceDismiss always closes and notifies dismissListener.
 * STYLE_GUIDE switches layouts and restyles the buttons with backgrounds, margins and a fixed
 * height.
 */
package com.galdavik.browser.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdavik.browser.base.XBaseDialog;
import util.ResUtil;

import hot.fiery.browser.R;

import java.util.ArrayList;
import java.util.List;

import util.DensityUtil;

public class ACustomDialog extends XBaseDialog implements View.OnClickListener {
    /**
     * The style field is never initialised, so STYLE_COMMON (0) is the default.
     */
    public static final int STYLE_COMMON = 0;
    public static final int STYLE_GUIDE = 1;

    public TextView titleView;
    public TextView messageView;
    public RecyclerView recyclerView;
    public TextView confirmButton;
    public TextView cancelButton;
    public ViewGroup dialogContainer;
    public ViewGroup contentContainer;
    public ViewGroup buttonContainer;
    public ViewGroup messageBody;
    public View line1;
    public View line2;

    public String title;
    /**
     * 0 keeps the title's line limit from the layout.
     */
    public int titleMaxLines;
    public String message;
    public String positiveText;
    public String negativeText;
    /**
     * 0 keeps the layout's text colour; in guide style it is replaced with a theme colour, so a
     * colour value of 0 can't be chosen.
     */
    public int positiveButtonColor;

    public OnDialogClickListener positiveListener;
    public OnDialogClickListener negativeListener;
    public OnDismissListener dismissListener = null;
    public OnContentViewCreateListener contentViewCreateListener = null;
    public OnItemClick itemClickListener = null;

    public List<InDialogListItem> recyclerItems;
    public Context context;
    public View customView;
    /**
     * Used only when customView is null.
     */
    public int customViewLayoutId;
    /**
     * Gravity 0 makes onStart leave all window attributes untouched.
     */
    public int gravity = Gravity.CENTER;
    public boolean cancelable = true;
    public boolean scrollable;

    public boolean showCloseIcon;
    public int style;
    public int buttonContainerVisibility = View.VISIBLE;
    /**
     * -1 means keep the layout's margins on messageBody; 0 or more is applied to all four sides.
     */
    public int margin = -1;

    public ACustomDialog() {
    }

    @Override
    public int getLayoutId() {
        // The layout depends on style, so style has to be set before the view is created.
        if (style == STYLE_GUIDE) {
            return R.layout.layout_custom_guide_dialog;
        }
        return R.layout.layout_custom_dialog;
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Dimensions come in pixels, so the text size is set in px to avoid scaling it a second time.
     * Margins, height, gravity and padding are only applied when the button's params support
     * margins; otherwise only background and text change.
     */
    public final void applyButtonStyle(TextView button, int backgroundRes, int textColor) {
        button.setBackgroundResource(backgroundRes);

        int padding = hostContext.getResources().getDimensionPixelOffset(R.dimen.dialog_guide_button_padding_half);
        int height = hostContext.getResources().getDimensionPixelOffset(R.dimen.dialog_guide_button_height);
        int textSize = hostContext.getResources().getDimensionPixelOffset(R.dimen.base_text_size_middle);

        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        button.setTextColor(textColor);
        button.setAllCaps(true); // 强制大写
        button.setEllipsize(android.text.TextUtils.TruncateAt.END);

        ViewGroup.LayoutParams lp = button.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            mlp.setMargins(padding, padding, padding, padding);
            mlp.height = height;
            button.setLayoutParams(mlp);
            button.setGravity(Gravity.CENTER); // 确保内容居中
            button.setPadding(padding, 0, padding, 0);
        }
    }

    /**
     * Taps call forceDismiss, so this icon closes even a non-cancelable dialog.
     */
    public final void addCloseIcon() {
        ImageView close = new ImageView(hostContext);
        int size= hostContext.getResources().getDimensionPixelOffset(R.dimen.dialog_guide_close_icon_size);
        int padding = hostContext.getResources().getDimensionPixelOffset(R.dimen.dialog_guide_close_icon_padding);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
        lp.addRule(RelativeLayout.ALIGN_PARENT_END);
        close.setLayoutParams(lp);
        close.setImageResource(R.drawable.dialog_close_icon_b);
        close.setPadding(padding, padding, padding, padding);
        close.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                forceDismiss();
            }
        });
        dialogContainer.addView(close);
    }


    /**
     * Order matters: the message block hides the list and the custom-view block hides the content
     * container. A non-empty list at the end then re-shows the list and hides the content again.
     */
    @Override public void initView(View v) {
        titleView = (TextView) v.findViewById(R.id.tv_dialog_title);
        messageView = (TextView) v.findViewById(R.id.tv_dialog_message);
        confirmButton = (TextView) v.findViewById(R.id.tv_dialog_confirm);
        confirmButton.setOnClickListener(this);
        cancelButton = (TextView) v.findViewById(R.id.tv_dialog_cancel);
        cancelButton.setOnClickListener(this);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        dialogContainer = (ViewGroup) v.findViewById(R.id.fl_dialog_container);
        contentContainer = (ViewGroup) v.findViewById(R.id.ll_content_container);
        buttonContainer = (ViewGroup) v.findViewById(R.id.ll_dialog_button);
        messageBody = (ViewGroup) v.findViewById(R.id.id_msg_body);
        line1 = v.findViewById(R.id.view_line_1);
        line2 = v.findViewById(R.id.view_line_2);

        if (! TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if(titleMaxLines != 0){
            titleView.setMaxLines(titleMaxLines);
        }

        // A message hides the list, but a non-empty recyclerItems later overrides this.
        if (! TextUtils.isEmpty(message)) {
            recyclerView.setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
        }

        // A customView instance takes precedence over a layout id; with both set, the id is
        // ignored.
        if (customView == null && customViewLayoutId == 0) {
            dialogContainer.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
        } else {
            if (customView == null && customViewLayoutId != 0) {
                customView = View.inflate(hostContext, customViewLayoutId, null);
            }

            dialogContainer.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.GONE);
            // customView must have no parent, since addView throws IllegalStateException
            // otherwise. Turning off clipping lets custom content draw past the container's
            // bounds.
            dialogContainer.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialogContainer.setClipChildren(false);
        }

        if (TextUtils.isEmpty(positiveText)) {
            confirmButton.setVisibility(View.GONE);
        } else {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(positiveText);
            // A colour of 0 keeps the layout's colour.
            if(positiveButtonColor != 0 ){
                confirmButton.setTextColor(positiveButtonColor);
            }
        }

        if (TextUtils.isEmpty(negativeText)) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(negativeText);
        }

        // An empty list counts as no list; a non-empty one wins over the message and the content
        // container.
        if (recyclerItems != null && recyclerItems.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.GONE);
            DialogRecyclerAdapter adapter = new DialogRecyclerAdapter(hostContext, recyclerItems, itemClickListener, ACustomDialog.this);
            recyclerView.setAdapter(adapter);
            // An IndexOutOfBoundsException during child layout ends that layout pass instead of
            // crashing the dialog.
            recyclerView.setLayoutManager(new LinearLayoutManager(hostContext, LinearLayoutManager.VERTICAL, false) {
                @Override
                public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                    try {
                        super.onLayoutChildren(recycler, state);
                    } catch (IndexOutOfBoundsException e) {
                        // 捕获并忽略索引越界异常
                    }
                }
            });
        }
        // Called before the margin, cancel and style adjustments below, so changes the listener
        // makes to those can be overwritten. For example, margins it sets on messageBody are
        // replaced when margin > -1.
        if (contentViewCreateListener != null) {
            contentViewCreateListener.onContentViewCreate(this, contentView);
        }

        if (margin > -1) {
            // The cast assumes messageBody's params are FrameLayout params; they are edited in
            // place.
            FrameLayout.LayoutParams ll = (FrameLayout.LayoutParams)messageBody.getLayoutParams();
            ll.setMargins(margin, margin, margin, margin);
        }

        // Only false is pushed; a cancelable dialog relies on the default.
        if (! cancelable) {
            setCancelable(false);
        }

        // Height 0 with weight 1 makes the content take the leftover height in its LinearLayout
        // instead of wrapping its full height.
        if (scrollable) {
            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f);
            contentContainer.setLayoutParams(contentParams);
        }

        if (style == STYLE_GUIDE) {
            // This local margin shadows the field: guide style replaces any setMargin value with a
            // horizontal-only margin and top and bottom set to 0, and it forces centre gravity.
            int margin = hostContext.getResources().getDimensionPixelOffset(R.dimen.dialog_guide_width_margin);
            gravity = Gravity.CENTER;
            ViewGroup.LayoutParams lp = messageBody.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.setMargins(margin, 0, margin, 0);
                messageBody.setLayoutParams(mlp);
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f);
            contentContainer.setLayoutParams(params);
            contentContainer.setPadding(0, 0, 0, 0);

            int buttonPadding = hostContext.getResources().getDimensionPixelOffset(R.dimen.dialog_guide_button_padding_half);
            buttonContainer.setPadding(buttonPadding, buttonPadding, buttonPadding,
                    buttonPadding);

            // The close icon is added here for guide style and by the check below for other
            // styles, so each initView adds it at most once.
            if (showCloseIcon) {
                addCloseIcon();
            }

            // Falls back to the theme button colour when none was given.
            if(positiveButtonColor == 0 ){
                positiveButtonColor = ResUtil.getColor( R.color.custom_dialog_base_theme_btn_text_color );
            }
            applyButtonStyle(confirmButton, R.drawable.shape_orange_button_d, positiveButtonColor);
            applyButtonStyle(cancelButton, R.drawable.shape_grey_button_d, ResUtil.getColor( R.color.custom_dialog_gery_btn_text_color ));

            // 隐藏分割线
            if (line1 != null) line1.setVisibility(View.GONE);
            if (line2 != null) line2.setVisibility(View.GONE);

            // 按钮容器高度使用 WRAP_CONTENT
            if (buttonContainer != null) {
                buttonContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                buttonContainer.requestLayout();
            }
        }
        if (showCloseIcon && style != STYLE_GUIDE) {
            addCloseIcon();
        }
        // Applied last so setButtonContainerVisible overrides any visibility set above.
        buttonContainer.setVisibility(buttonContainerVisibility);
    }

    /**
     * When a listener is set, the dialog stays open unless the listener closes it.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_confirm:
                if (positiveListener != null) {
                    positiveListener.onClick(this);
                } else {
                    // dismiss honours cancelable, so a non-cancelable dialog with no listener
                    // stays open on a button tap.
                    dismiss();
                }
                break;
            case R.id.tv_dialog_cancel:
                if (negativeListener != null) {
                    negativeListener.onClick(this);
                } else {
                    dismiss();
                }
                break;
            default:

                break;
        }
    }

    @Override public void onStart() {
        super.onStart();
        // Gravity 0 skips the whole window setup, including width, dim and transparent background.
        if(gravity != 0) {
            Window window = this.getDialog().getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = gravity;
            // Screens narrower than the maximum get full width and wider ones are capped; with a
            // maximum of 1000 and a 1440px screen, the width is 1000.
            if (DensityUtil.getScreenWidth() < DensityUtil.getMaxDialogWidth()) {
                wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                wlp.width = DensityUtil.getMaxDialogWidth();
            }
            wlp.dimAmount=0.39999998f;
            window.setAttributes(wlp);
            // A transparent window background lets only the layout's own background show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Does nothing when cancelable is false; this covers button taps and list taps alike.
     */
    @Override public void dismiss() {
        if (cancelable) {
            forceDismiss();
        }
    }

    /**
     * Closes regardless of cancelable; the listener runs after super.dismiss.
     */
    public void forceDismiss() {
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public void setDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface OnDialogClickListener {
        void onClick(ACustomDialog dialog);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public interface OnContentViewCreateListener {
        void onContentViewCreate(ACustomDialog dialog, View contentView);
    }

    public interface OnItemClick {
        void onItemClick(InDialogListItem item);
    }

    /**
     * Each setter writes straight into one dialog instance, and create returns that same instance,
     * so reusing a builder changes a dialog already created.
     */
    public static class Builder {
        public ACustomDialog dialog;

        public Builder(Context context) {
            dialog = new ACustomDialog();
            // Kept so the no-argument show() has a context to show with.
            dialog.context = context;
        }
        public Builder setButtonContainerVisible(int visibility) {
            dialog.buttonContainerVisibility = visibility;
            return this;
        }
        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setTitle(int messageId) {
            return setTitle(ResUtil.getString(messageId));
        }

        public Builder setTitleMaxLines(int maxLines){
            dialog.titleMaxLines = maxLines;
            return this;
        }

        public Builder setMessage(String message) {
            dialog.message = message;
            return this;
        }

        public Builder setMessage(int messageId) {
            return setMessage(ResUtil.getString(messageId));
        }

        public Builder setPositiveButton(String text, OnDialogClickListener listener) {
            dialog.positiveListener = listener;
            dialog.positiveText = text;
            return this;
        }

        public Builder setPositiveButton(int textId, OnDialogClickListener listener) {
            String text = ResUtil.getString(textId);
            return setPositiveButton(text, listener);
        }

        public Builder setPositiveButtonColor(int textColor){
            dialog.positiveButtonColor = textColor;
            return this;
        }





        public Builder setNegativeButton(String text, OnDialogClickListener listener) {
            dialog.negativeListener = listener;
            dialog.negativeText = text;
            return this;
        }

        public Builder setNegativeButton(int textId, OnDialogClickListener listener) {
            String text = ResUtil.getString(textId);
            return setNegativeButton(text, listener);
        }

        public Builder setView(View v) {
            dialog.customView = v;
            return this;
        }

        public Builder setRecyclerData(List<InDialogListItem> items, OnItemClick itemClick) {
            dialog.recyclerItems = items;
            dialog.itemClickListener = itemClick;
            return this;
        }

        public Builder setView(int layoutId) {
            dialog.customViewLayoutId = layoutId;
            return this;
        }

        public Builder setDismissListener(OnDismissListener dismissListener) {
            dialog.dismissListener = dismissListener;
            return this;
        }

        public Builder setContentViewCreateListener(OnContentViewCreateListener listener) {
            dialog.contentViewCreateListener = listener;
            return this;
        }

        public Builder setGravity(int gravity) {
            dialog.gravity = gravity;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.cancelable = cancelable;
            return this;
        }

        public Builder setViewScrollSupport() {
            dialog.scrollable = true;
            return this;
        }

        public Builder setCustomStyle(int style) {
            dialog.style = style;
            return this;
        }

        public Builder setCloseIcon() {
            dialog.showCloseIcon = true;
            return this;
        }

        public Builder setMargin(int margin) {
            dialog.margin = margin;
            return this;
        }

        public ACustomDialog create() {
            return dialog;
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView contentText;
        public ImageView statusIcon;
        public View rootView;

        public MyViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            contentText = (TextView) itemView.findViewById(R.id.tv_content_dialog);
            statusIcon = (ImageView) itemView.findViewById(R.id.iv_status_dialog);
        }
    }

    /**
     * Binds each row's position as its view tag, which onClick reads back to find the item.
     */
    public class DialogRecyclerAdapter extends RecyclerView.Adapter<MyViewHolder> implements View.OnClickListener {
        public Context context;
        public List<InDialogListItem> items = new ArrayList<>();
        public OnItemClick itemClickListener;
        public ACustomDialog dialog;

        public DialogRecyclerAdapter(Context context, List<InDialogListItem> items, OnItemClick itemClickListener, ACustomDialog dialog) {
            // A null list keeps the empty default, so getItemCount returns 0.
            if (items != null) {
                this.items = items;
            }
            this.itemClickListener = itemClickListener;
            this.context = context;
            this.dialog = dialog;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Without a listener or a tag, the row tap only calls dismiss, which honours cancelable.
         * Otherwise the listener gets the item and then the enclosing dialog's dismiss runs.
         */
        @Override public void onClick(View v) {
            int position;
            Object positionTag = v.getTag();
            if (itemClickListener == null || positionTag == null) {
                dialog.dismiss();
                return;
            }

            position = (int) positionTag;
            itemClickListener.onItemClick(items.get(position));
            dismiss();
        }

        @Override
        public void onBindViewHolder(MyViewHolder viewHolder, int position) {
            if (viewHolder == null) {
                return;
            }
            // A row is highlighted when its item's selectId equals its own position; if every item
            // reports 2, only the third row turns orange with the check icon.
            int selectId = items.get(position).getSelectId();
            boolean selected = selectId == position;
            String name = items.get(position).getDisplayStr();
            if(selected)
            {
                viewHolder.contentText.setTextColor(ContextCompat.getColor(context, R.color.shortcut_dialog_text_orange));
                viewHolder.statusIcon.setImageResource(R.drawable.select_icon);
            }
            else
            {
                viewHolder.contentText.setTextColor(ContextCompat.getColor(context, R.color.shortcut_dialog_text_black_type));
                // Clearing the icon stops a recycled holder from keeping the previous row's check
                // mark.
                viewHolder.statusIcon.setImageDrawable(null);
            }
            viewHolder.contentText.setText(name);
            viewHolder.rootView.setOnClickListener(this);
            viewHolder.rootView.setTag(position);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int layoutId) {
            // With a null context no holder is created, which is why onBindViewHolder checks for
            // null.
            if (context == null) {
                return null;
            }
            MyViewHolder holder;
            holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list_in_dialog, viewGroup, false));
            return holder;
        }

    }

    /**
     * Shows with the builder's context and uses that context's class name as the tag.
     */
    public void show(){
        show(context, context.getClass().getName());
    }
}
