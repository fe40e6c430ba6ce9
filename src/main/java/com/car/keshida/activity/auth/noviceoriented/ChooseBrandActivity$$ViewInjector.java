/*
 * Binds the brand-picker layout's views into ChooseBrandActivity's fields and routes taps on the
 * search icon to the activity's onClick, using ButterKnife's Finder. Each lookup is required, so a
 * layout missing one of these ids fails inside inject instead of leaving a null field. inject has
 * to run before the activity touches these fields, and reset clears them again.
 */
package com.car.keshida.activity.auth.noviceoriented;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.car.keshida.R;

public class ChooseBrandActivity$$ViewInjector<T extends com.car.keshida.activity.auth.noviceoriented.ChooseBrandActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.title_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.no_brand, "field 'noBrand'");
    target.noBrand = finder.castView(view, R.id.no_brand, "field 'noBrand'");
    // The search icon is not stored in a field; only its click is bound, through a
    // DebouncingOnClickListener that drops rapid repeat taps before calling target.onClick.
    view = finder.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the four fields are cleared here; the click listener stays attached to the search icon
   * view.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.listView = null;
    target.etSearch = null;
    target.noBrand = null;
  }
}
