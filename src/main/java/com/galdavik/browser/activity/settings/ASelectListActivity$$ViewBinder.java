/*
 * Binds the back arrow, title and list of an ASelectListActivity by id, casting each into the
 * same-named public field, and nulls them in unbind. It attaches no listeners. The activity sets
 * the adapter, item click and back click in initView, which depends on bind having run.
 */
package com.galdavik.browser.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import hot.fiery.browser.R;

public class ASelectListActivity$$ViewBinder<T extends ASelectListActivity> implements ButterKnife.ViewBinder<T> {
   
      @Override 
      public void bind(final ButterKnife.Finder finder, final T target, Object source) {
            View view;
            view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
            target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
            view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
            target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
            view = finder.findRequiredView(source, R.id.lv_select, "field 'lv_select'");
            target.lv_select = finder.castView(view, R.id.lv_select, "field 'lv_select'");
          }

      @Override 
      public void unbind(T target) {
            target.iv_back = null;
            target.tv_title = null;
            target.lv_select = null;
          }
    }
