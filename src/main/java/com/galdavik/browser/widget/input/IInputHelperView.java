/*
 * A helper bar under a text field with nine suggestion buttons, each inserting its own text at the
 * cursor of an attached EditText, plus left and right arrows that move the cursor one character.
 * onClick uses editText, so setEditTextTag must attach a field before the bar is tapped. The
 * enabled flag tracks whether that field's text is non-empty. setEnable shows either strView
 * (empty) or strView2 (non-empty), and the TextWatcher registered in setEditTextTag keeps the flag
 * and views in step as the user types.
 */
package com.galdavik.browser.widget.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import hot.fiery.browser.R;

public class IInputHelperView extends FrameLayout implements View.OnClickListener {

    public TextView suggestion1;
    public TextView suggestion2;
    public TextView suggestion3;
    public TextView suggestion4;
    public TextView suggestion5;
    public TextView suggestion6;
    public TextView suggestion7;
    public TextView suggestion8;
    public TextView suggestion9;
    public ImageView leftArrow;
    public ImageView rightArrow;

    public View strView;
    public View strView2;
    public EditText editText;

    /**
     * Holds the last value passed to setEnable; it starts false, before any text field is
     * attached.
     */
    public boolean enabled = false;//false 为 未输入 ，true为已经输入

    public IInputHelperView(Context context) {
        super(context);
        initView(context);
    }

    public IInputHelperView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public IInputHelperView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs from every constructor. It is final, so subclasses cannot change the view lookup it
     * depends on.
     */
    public final void initView(final Context context) {

        LayoutInflater.from(context).inflate(R.layout.input_helper_layout, this, true);

        this.setBackgroundResource(R.color.input_helper_bg);

        strView = findViewById(R.id.input_helper_str_view);
        strView2 = findViewById(R.id.input_helper_str_view_2);

        suggestion1 = (TextView) findViewById(R.id.input_helper_suggest_1);
        suggestion2 = (TextView) findViewById(R.id.input_helper_suggest_2);
        suggestion3 = (TextView) findViewById(R.id.input_helper_suggest_3);
        suggestion4 = (TextView) findViewById(R.id.input_helper_suggest_4);
        suggestion5 = (TextView) findViewById(R.id.input_helper_suggest_5);
        suggestion6 = (TextView) findViewById(R.id.input_helper_suggest_6);
        suggestion7 = (TextView) findViewById(R.id.input_helper_suggest_7);
        suggestion8 = (TextView) findViewById(R.id.input_helper_suggest_8);
        suggestion9 = (TextView) findViewById(R.id.input_helper_suggest_9);
        leftArrow = (ImageView) findViewById(R.id.iv_suggestion_left_1);
        rightArrow = (ImageView) findViewById(R.id.iv_suggestion_right_1);

        suggestion1.setOnClickListener(this);
        suggestion2.setOnClickListener(this);
        suggestion3.setOnClickListener(this);
        suggestion4.setOnClickListener(this);
        suggestion5.setOnClickListener(this);
        suggestion6.setOnClickListener(this);
        suggestion7.setOnClickListener(this);
        suggestion8.setOnClickListener(this);
        suggestion9.setOnClickListener(this);

        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);

        if (editText != null) {
            setEnable(!TextUtils.isEmpty(editText.getText()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.input_helper_suggest_1:
            case R.id.input_helper_suggest_2:
            case R.id.input_helper_suggest_3:
            case R.id.input_helper_suggest_4:
            case R.id.input_helper_suggest_5:
            case R.id.input_helper_suggest_6:
            case R.id.input_helper_suggest_7:
            case R.id.input_helper_suggest_8:
            case R.id.input_helper_suggest_9:
                StringBuilder builder = new StringBuilder(editText.getText().toString());
                int postion = editText.getSelectionStart();
                String str = ((TextView) v).getText().toString();
                builder.insert(postion,
                        str);
                editText.setText(builder.toString());
                // Puts the cursor just after the inserted text, so repeated taps append in order.
                editText.setSelection(postion + str.length());
                break;

            case R.id.iv_suggestion_left_1:
                // Moving to a single position collapses any selection, and the cursor stops at 0.
                postion = editText.getSelectionStart();
                if (postion > 0) {
                    editText.setSelection(postion - 1);
                }
                break;

            case R.id.iv_suggestion_right_1:
                postion = editText.getSelectionStart();
                // The cursor stops at the end of the text, so it never goes past the length.
                if (postion < editText.getText().length()) {
                    editText.setSelection(postion + 1);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Sets the initial state from the field's current text, then keeps it updated. Each call adds
     * one more watcher to the given field.
     */
    public void setEditTextTag(EditText editText) {
        this.editText = editText;

        setEnable(!TextUtils.isEmpty(editText.getText()));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // setEnable is called only when emptiness actually changes. For example, typing a
                // second character does not re-apply the visibility.
                if (TextUtils.isEmpty(s)) {
                    if (enabled) {
                        setEnable(false);
                    }
                } else {
                    if (!enabled) {
                        setEnable(true);
                    }
                }
            }
        });
    }

    /**
     * The two views are kept mutually exclusive: exactly one is VISIBLE and the other GONE.
     */
    public void setEnable(boolean enable) {
        enabled = enable;

        if (enable) {
            strView2.setVisibility(View.VISIBLE);
            strView.setVisibility(View.GONE);
        } else {
            strView.setVisibility(View.VISIBLE);
            strView2.setVisibility(View.GONE);
        }
    }
}
