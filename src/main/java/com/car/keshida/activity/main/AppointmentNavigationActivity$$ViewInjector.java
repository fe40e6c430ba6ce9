/*
 * Binds the navigation screen's views for ButterKnife. inject looks up the toolbar, address field
 * and map view by id and stores them in the activity. It also routes taps on the send button to
 * the activity's onClick through a debouncing listener. reset sets the three view fields back to
 * null.
 */
package com.car.keshida.activity.main;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.car.keshida.R;

public class AppointmentNavigationActivity$$ViewInjector<T extends com.car.keshida.activity.main.AppointmentNavigationActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.title_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
    // findRequiredView throws when the layout has no view with that id, so a layout without
    // tv_send makes injection fail. The debouncing listener drops repeated taps that come too
    // close together.
    view = finder.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.etAddress = null;
    target.mapView = null;
  }
}
