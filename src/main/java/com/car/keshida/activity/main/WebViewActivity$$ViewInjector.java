/*
 * Binds the toolbar and the progress web view to WebViewActivity's fields. Both lookups are
 * required, so a layout missing either id fails inject with the quoted field name. reset nulls
 * both fields.
 */
package com.car.keshida.activity.main;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.car.keshida.R;
import com.car.keshida.view.ProgressWebView;

public class WebViewActivity$$ViewInjector<T extends WebViewActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.title_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.wb, "field 'wb'");
    target.wb = finder.castView(view, R.id.wb, "field 'wb'");
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.wb = null;
  }
}
