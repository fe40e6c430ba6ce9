/*
 * Binds the car-picker layout's toolbar, confirm button, list and title text into
 * ChooseCarActivity's fields through ButterKnife's Finder. Each lookup is required, so a missing
 * id fails inside inject. No click handler is bound here; the activity attaches its own listeners
 * in init.
 */
package com.car.keshida.activity.auth.noviceoriented;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.car.keshida.R;

public class ChooseCarActivity$$ViewInjector<T extends com.car.keshida.activity.auth.noviceoriented.ChooseCarActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.title_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn'");
    target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  /**
   * Only the fields are cleared; listeners the activity set on these views stay attached.
   */
  @Override public void reset(T target) {
    target.listView = null;
    target.toolbar = null;
    target.rightBtn = null;
    target.tvTitle = null;
  }
}
