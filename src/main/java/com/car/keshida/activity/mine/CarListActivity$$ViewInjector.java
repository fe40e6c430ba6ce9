/*
 * Binds CarListActivity's list, title bar and add button by id and routes clicks on the add button
 * to the activity's onClick. reset nulls the three fields but leaves the listener on the view.
 */
package com.car.keshida.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.car.keshida.R;

public class CarListActivity$$ViewInjector<T extends com.car.keshida.activity.mine.CarListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.btn_add_car, "field 'btnAddCar' and method 'onClick'");
    target.btnAddCar = finder.castView(view, R.id.btn_add_car, "field 'btnAddCar'");
    // The debouncing wrapper ignores further clicks that arrive in quick succession until it
    // re-enables itself, so a burst of taps makes one onClick call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.listView = null;
    target.title = null;
    target.btnAddCar = null;
  }
}
