package com.galdavik.browser.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

/**
 * Base of the app's dialogs: a DialogFragment that inflates getLayoutId(), binds the ButterKnife
 * fields and runs initView. context and hostContext are the screen that shows it.
 */
public abstract class XBaseDialog extends DialogFragment {
    public Context context;
    public Context hostContext;
    public View contentView;

    public abstract int getLayoutId();

    public abstract void initView(View view);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.hostContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, contentView);
        initView(contentView);
        return contentView;
    }

    /** Shows the dialog over the given screen. */
    public void show(Context context, String tag) {
        this.hostContext = context;
        show(((FragmentActivity) context).getSupportFragmentManager(), tag);
    }
}
