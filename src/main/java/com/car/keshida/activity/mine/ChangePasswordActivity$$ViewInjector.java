/*
 * Finds each of the eight views that ChangePasswordActivity uses by id in the given source and
 * casts it onto the matching field: avatar, code input, the old, new and repeated password inputs,
 * phone text, code button and title bar. Every lookup goes through findRequiredView, so an id
 * missing from the layout fails during inject rather than later as a null field.
 */
package com.car.keshida.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.car.keshida.R;

public class ChangePasswordActivity$$ViewInjector<T extends com.car.keshida.activity.mine.ChangePasswordActivity> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_user_icon, "field \'circleImageView\'");
    target.circleImageView = finder.castView(view, R.id.civ_user_icon, "field \'circleImageView\'");
    view = finder.findRequiredView(source, R.id.et_code, "field \'code\'");
    target.code = finder.castView(view, R.id.et_code, "field \'code\'");
    view = finder.findRequiredView(source, R.id.et_old_psw, "field \'oldPsw\'");
    target.oldPsw = finder.castView(view, R.id.et_old_psw, "field \'oldPsw\'");
    view = finder.findRequiredView(source, R.id.et_new_psw, "field \'newPsw\'");
    target.newPsw = finder.castView(view, R.id.et_new_psw, "field \'newPsw\'");
    view = finder.findRequiredView(source, R.id.et_new_psw_second, "field \'secondPsw\'");
    target.secondPsw = finder.castView(view, R.id.et_new_psw_second, "field \'secondPsw\'");
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field \'phoneNum\'");
    target.phoneNum = finder.castView(view, R.id.tv_phone_number, "field \'phoneNum\'");
    view = finder.findRequiredView(source, R.id.get_code, "field \'getCode\'");
    target.getCode = finder.castView(view, R.id.get_code, "field \'getCode\'");
    view = finder.findRequiredView(source, R.id.title, "field \'comentTitle\'");
    target.comentTitle = finder.castView(view, R.id.title, "field \'comentTitle\'");
  }

  /**
   * Clears the same eight fields that inject sets, so the activity keeps no view references after
   * reset.
   */
  public void reset(T target) {
    target.circleImageView = null;
    target.code = null;
    target.oldPsw = null;
    target.newPsw = null;
    target.secondPsw = null;
    target.phoneNum = null;
    target.getCode = null;
    target.comentTitle = null;
  }
}
