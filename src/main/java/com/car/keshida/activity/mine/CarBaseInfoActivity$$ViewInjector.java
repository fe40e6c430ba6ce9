/*
 * Binds the views of a CarBaseInfoActivity to its fields by resource id. inject looks up each
 * required view in source through the Finder and casts it to the field's declared type. reset sets
 * the same fields back to null. Twelve display views are bound first: the title bar and the eleven
 * text views. The ten row layouts whose clickability the activity later toggles follow them.
 */
package com.car.keshida.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.car.keshida.R;

/**
 * T is bounded by CarBaseInfoActivity so that inject and reset can assign its package-private
 * fields directly.
 */
public class CarBaseInfoActivity$$ViewInjector<T extends com.car.keshida.activity.mine.CarBaseInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, and only the cast result is stored in the target.
    View view;
    // The quoted text only names the field in the exception findRequiredView throws when the
    // layout lacks R.id.title.
    view = finder.findRequiredView(source, R.id.title, "field 'comentTitle'");
    // castView returns the view as the field's declared type, ComentTitle here, and uses the same
    // description if the cast fails.
    target.comentTitle = finder.castView(view, R.id.title, "field 'comentTitle'");
    view = finder.findRequiredView(source, R.id.tv_car_num, "field 'carNumbre'");
    target.carNumbre = finder.castView(view, R.id.tv_car_num, "field 'carNumbre'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'nickName'");
    target.nickName = finder.castView(view, R.id.tv_nick_name, "field 'nickName'");
    view = finder.findRequiredView(source, R.id.tv_intro, "field 'intro'");
    target.intro = finder.castView(view, R.id.tv_intro, "field 'intro'");
    view = finder.findRequiredView(source, R.id.tv_brand, "field 'carBrand'");
    target.carBrand = finder.castView(view, R.id.tv_brand, "field 'carBrand'");
    view = finder.findRequiredView(source, R.id.tv_car_type, "field 'carType'");
    target.carType = finder.castView(view, R.id.tv_car_type, "field 'carType'");
    view = finder.findRequiredView(source, R.id.tv_car_shape, "field 'carShape'");
    target.carShape = finder.castView(view, R.id.tv_car_shape, "field 'carShape'");
    view = finder.findRequiredView(source, R.id.tv_car_jia_num, "field 'cheJiaNumber'");
    target.cheJiaNumber = finder.castView(view, R.id.tv_car_jia_num, "field 'cheJiaNumber'");
    view = finder.findRequiredView(source, R.id.tv_energy_num, "field 'energyNum'");
    target.energyNum = finder.castView(view, R.id.tv_energy_num, "field 'energyNum'");
    view = finder.findRequiredView(source, R.id.tv_rybh, "field 'rybh'");
    target.rybh = finder.castView(view, R.id.tv_rybh, "field 'rybh'");
    view = finder.findRequiredView(source, R.id.tv_speed, "field 'speed'");
    target.speed = finder.castView(view, R.id.tv_speed, "field 'speed'");
    view = finder.findRequiredView(source, R.id.tv_add_time, "field 'addTime'");
    target.addTime = finder.castView(view, R.id.tv_add_time, "field 'addTime'");
    // The row layouts bound from here must already be set when the activity's init calls
    // setClickable on each of them.
    view = finder.findRequiredView(source, R.id.rl_car_num, "field 'rl_car_num'");
    target.rl_car_num = finder.castView(view, R.id.rl_car_num, "field 'rl_car_num'");
    view = finder.findRequiredView(source, R.id.rl_nick_name, "field 'rl_nick_name'");
    target.rl_nick_name = finder.castView(view, R.id.rl_nick_name, "field 'rl_nick_name'");
    view = finder.findRequiredView(source, R.id.rl_intro, "field 'rl_intro'");
    target.rl_intro = finder.castView(view, R.id.rl_intro, "field 'rl_intro'");
    view = finder.findRequiredView(source, R.id.rl_brand, "field 'rl_brand'");
    target.rl_brand = finder.castView(view, R.id.rl_brand, "field 'rl_brand'");
    view = finder.findRequiredView(source, R.id.rl_car_type, "field 'rl_car_type'");
    target.rl_car_type = finder.castView(view, R.id.rl_car_type, "field 'rl_car_type'");
    view = finder.findRequiredView(source, R.id.rl_car_shape, "field 'rl_car_shape'");
    target.rl_car_shape = finder.castView(view, R.id.rl_car_shape, "field 'rl_car_shape'");
    view = finder.findRequiredView(source, R.id.rl_car_jia_num, "field 'rl_car_jia_num'");
    target.rl_car_jia_num = finder.castView(view, R.id.rl_car_jia_num, "field 'rl_car_jia_num'");
    view = finder.findRequiredView(source, R.id.rl_energy_num, "field 'rl_energy_num'");
    target.rl_energy_num = finder.castView(view, R.id.rl_energy_num, "field 'rl_energy_num'");
    view = finder.findRequiredView(source, R.id.rl_rybh, "field 'rl_rybh'");
    target.rl_rybh = finder.castView(view, R.id.rl_rybh, "field 'rl_rybh'");
    view = finder.findRequiredView(source, R.id.rl_speed, "field 'rl_speed'");
    target.rl_speed = finder.castView(view, R.id.rl_speed, "field 'rl_speed'");
  }

  /**
   * Clears all twenty-two fields that inject assigned; inject attached no listeners, so nothing
   * else needs undoing.
   */
  @Override public void reset(T target) {
    target.comentTitle = null;
    target.carNumbre = null;
    target.nickName = null;
    target.intro = null;
    target.carBrand = null;
    target.carType = null;
    target.carShape = null;
    target.cheJiaNumber = null;
    target.energyNum = null;
    target.rybh = null;
    target.speed = null;
    target.addTime = null;
    target.rl_car_num = null;
    target.rl_nick_name = null;
    target.rl_intro = null;
    target.rl_brand = null;
    target.rl_car_type = null;
    target.rl_car_shape = null;
    target.rl_car_jia_num = null;
    target.rl_energy_num = null;
    target.rl_rybh = null;
    target.rl_speed = null;
  }
}
