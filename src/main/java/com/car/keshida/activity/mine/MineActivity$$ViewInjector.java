/*
 * Binds MineActivity's text views, avatar image and renew button from the given source into its
 * fields, and reset nulls every field that inject set. No click listeners are attached here, so
 * these bindings only give MineActivity references it can fill with user data. findRequiredView
 * fails if any listed id is missing, so the activity's layout must contain all of them.
 */
package com.car.keshida.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.car.keshida.R;

public class MineActivity$$ViewInjector<T extends MineActivity> implements ButterKnife.Injector<T> {

  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_vip_num, "field 'vipNumber'");
    target.vipNumber = finder.castView(view, R.id.tv_vip_num, "field 'vipNumber'");
    view = finder.findRequiredView(source, R.id.tv_sy_time, "field 'relaseTime'");
    target.relaseTime = finder.castView(view, R.id.tv_sy_time, "field 'relaseTime'");
    view = finder.findRequiredView(source, R.id.tv_statue, "field 'tvStatue'");
    target.tvStatue = finder.castView(view, R.id.tv_statue, "field 'tvStatue'");
    view = finder.findRequiredView(source, R.id.tv_iol_price, "field 'oilPrice'");
    target.oilPrice = finder.castView(view, R.id.tv_iol_price, "field 'oilPrice'");
    view = finder.findRequiredView(source, R.id.tv_car_num, "field 'carNum'");
    target.carNum = finder.castView(view, R.id.tv_car_num, "field 'carNum'");
    view = finder.findRequiredView(source, R.id.tv_car_info, "field 'carInfo'");
    target.carInfo = finder.castView(view, R.id.tv_car_info, "field 'carInfo'");
    view = finder.findRequiredView(source, R.id.tv_device_name, "field 'deviceName'");
    target.deviceName = finder.castView(view, R.id.tv_device_name, "field 'deviceName'");
    // The civ_user view is bound to the imageView field, which MineActivity loads the avatar into.
    view = finder.findRequiredView(source, R.id.civ_user, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.civ_user, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.btn_xufei, "field 'toVip'");
    target.toVip = finder.castView(view, R.id.btn_xufei, "field 'toVip'");
  }

  /**
   * The field list here must match inject's. A field left out would keep its view after unbinding,
   * and one nulled but not bound would be null while the screen is in use.
   */
  @Override public void reset(T target) {
    target.vipNumber = null;
    target.relaseTime = null;
    target.tvStatue = null;
    target.oilPrice = null;
    target.carNum = null;
    target.carInfo = null;
    target.deviceName = null;
    target.imageView = null;
    target.toVip = null;
  }
}
