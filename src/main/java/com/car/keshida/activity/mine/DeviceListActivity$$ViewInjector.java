/*
 * Binds DeviceListActivity's title bar, list and add button from the given source, and routes the
 * button's clicks to the activity's onClick. reset nulls the same three fields so the activity
 * keeps no view references after unbinding. findRequiredView fails when an id is absent from the
 * layout, so all three ids must exist.
 */
package com.car.keshida.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.car.keshida.R;
import com.car.keshida.view.ComentTitle;

public class DeviceListActivity$$ViewInjector<T extends DeviceListActivity> implements ButterKnife.Injector<T> {

  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.btn_add_car, "field 'btnAddCar' and method 'onClick'");
    target.btnAddCar = finder.castView(view, R.id.btn_add_car, "field 'btnAddCar'");
    // The debouncing listener suppresses a rapid repeat click, so one tap opens the add screen
    // once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.title = null;
    target.listView = null;
    target.btnAddCar = null;
  }
}
