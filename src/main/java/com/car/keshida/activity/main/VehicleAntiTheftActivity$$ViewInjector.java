/*
 * Binds the anti-theft screen's views to the activity's fields. inject looks up each id in the
 * source, fails with the quoted field description if a view is missing, casts it to the field's
 * type and assigns it. reset nulls the same seven fields so the activity no longer holds the
 * views.
 */
package com.car.keshida.activity.main;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.car.keshida.R;

public class VehicleAntiTheftActivity$$ViewInjector<T extends VehicleAntiTheftActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the layout must contain all seven ids; the string names the
    // field in the failure message.
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.title_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'rightIv'");
    target.rightIv = finder.castView(view, R.id.iv_right, "field 'rightIv'");
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_close_on, "field 'ivCloseOn'");
    target.ivCloseOn = finder.castView(view, R.id.iv_close_on, "field 'ivCloseOn'");
    view = finder.findRequiredView(source, R.id.iv_sms_on, "field 'iv_sms_on'");
    target.iv_sms_on = finder.castView(view, R.id.iv_sms_on, "field 'iv_sms_on'");
  }

  /**
   * Clears exactly the fields that inject set, in the same order.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.rightIv = null;
    target.mapView = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.ivCloseOn = null;
    target.iv_sms_on = null;
  }
}
