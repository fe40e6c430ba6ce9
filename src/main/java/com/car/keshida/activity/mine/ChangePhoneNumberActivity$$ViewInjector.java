/*
 * Attaches the title bar, the phone and code inputs, the get-code text and the completion button
 * of ChangePhoneNumberActivity to its fields by id. The button is found under btn_exit_login and
 * stored in complate.
 */
package com.car.keshida.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.car.keshida.R;

public class ChangePhoneNumberActivity$$ViewInjector<T extends com.car.keshida.activity.mine.ChangePhoneNumberActivity> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field \'comentTitle\'");
    target.comentTitle = finder.castView(view, R.id.title, "field \'comentTitle\'");
    view = finder.findRequiredView(source, R.id.et_phone, "field \'phone\'");
    target.phone = finder.castView(view, R.id.et_phone, "field \'phone\'");
    view = finder.findRequiredView(source, R.id.et_code, "field \'code\'");
    target.code = finder.castView(view, R.id.et_code, "field \'code\'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field \'getCode\'");
    target.getCode = finder.castView(view, R.id.tv_get_code, "field \'getCode\'");
    view = finder.findRequiredView(source, R.id.btn_exit_login, "field \'complate\'");
    target.complate = finder.castView(view, R.id.btn_exit_login, "field \'complate\'");
  }

  /**
   * Clears the five fields set in inject.
   */
  public void reset(T target) {
    target.comentTitle = null;
    target.phone = null;
    target.code = null;
    target.getCode = null;
    target.complate = null;
  }
}
