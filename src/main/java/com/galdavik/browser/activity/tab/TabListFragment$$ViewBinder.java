/*
 * Connects a TabListFragment to its layout. bind stores four views in the fragment's fields and
 * sends clicks on four views to the fragment's single onClick method, which tells them apart by
 * id. rl_tab_add and iv_tab_delete get click listeners but are not stored, so unbind clears only
 * four fields. Each lookup uses findRequiredView, which fails with a message naming the field or
 * method when the id is missing.
 */
package com.galdavik.browser.activity.tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import hot.fiery.browser.R;

public class TabListFragment$$ViewBinder<T extends TabListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.ll_tab_container = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_tab_container, "field 'll_tab_container'"), R.id.ll_tab_container, "field 'll_tab_container'");
        View view = (View) finder.findRequiredView(source, R.id.view_tab_list_bg, "field 'view_tab_list_bg' and method 'onClick'");
        target.view_tab_list_bg = view;
        // DebouncingOnClickListener drops a click that comes right after another, so a double tap
        // runs onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.rv_tab_list = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_tab_list, "field 'rv_tab_list'"), R.id.rv_tab_list, "field 'rv_tab_list'");
        view = (View) finder.findRequiredView(source, R.id.iv_tab_incognito, "field 'iv_tab_incognito' and method 'onClick'");
        // The same view that was looked up serves both as the field value and as the click target.
        target.iv_tab_incognito = (ImageView) finder.castView(view, R.id.iv_tab_incognito, "field 'iv_tab_incognito'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.rl_tab_add, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.iv_tab_delete, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listeners stay on the views.
        target.ll_tab_container = null;
        target.view_tab_list_bg = null;
        target.rv_tab_list = null;
        target.iv_tab_incognito = null;
    }
}
