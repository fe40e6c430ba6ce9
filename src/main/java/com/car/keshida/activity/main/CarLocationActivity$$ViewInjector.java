/*
 * Binds the views of a CarLocationActivity layout to that activity's fields and routes taps on
 * four of those views to its onClick method. inject looks up each id in the given source and casts
 * the found view to the field's type. Each click listener is a DebouncingOnClickListener that
 * forwards the tapped view to target.onClick, so one handler tells the buttons apart by id. reset
 * clears the bound fields again.
 */
package com.car.keshida.activity.main;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.car.keshida.R;

public class CarLocationActivity$$ViewInjector<T extends com.car.keshida.activity.main.CarLocationActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup here is required, so an id absent from the source makes findRequiredView fail
   * with the quoted description rather than leave a field null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.title_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'rightIv'");
    target.rightIv = finder.castView(view, R.id.iv_right, "field 'rightIv'");
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
    // This one view both fills the tv_find_car field and gets the click listener, which is why the
    // description names a field and a method.
    view = finder.findRequiredView(source, R.id.tv_find_car, "field 'tv_find_car' and method 'onClick'");
    target.tv_find_car = finder.castView(view, R.id.tv_find_car, "field 'tv_find_car'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_share, "field 'll_share'");
    target.ll_share = finder.castView(view, R.id.ll_share, "field 'll_share'");
    // The QQ, WeChat and SMS icons get only a listener and no field, so reset has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.iv_qq, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_wechat, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_message, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the five bound fields are nulled here, and the listeners set in inject stay on their
   * views.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.rightIv = null;
    target.mapView = null;
    target.tv_find_car = null;
    target.ll_share = null;
  }
}
