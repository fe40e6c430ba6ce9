/*
 * Attaches the title bar and the old, new and repeated password inputs of
 * ChangePathPasswordActivity to its fields by id in the given source.
 */
package com.car.keshida.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.car.keshida.R;

public class ChangePathPasswordActivity$$ViewInjector<T extends com.car.keshida.activity.mine.ChangePathPasswordActivity> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field \'comentTitle\'");
    target.comentTitle = finder.castView(view, R.id.title, "field \'comentTitle\'");
    view = finder.findRequiredView(source, R.id.et_old_psw, "field \'oldPsw\'");
    target.oldPsw = finder.castView(view, R.id.et_old_psw, "field \'oldPsw\'");
    view = finder.findRequiredView(source, R.id.et_new_psw, "field \'newPsw\'");
    target.newPsw = finder.castView(view, R.id.et_new_psw, "field \'newPsw\'");
    view = finder.findRequiredView(source, R.id.et_new_psw_second, "field \'secPsw\'");
    target.secPsw = finder.castView(view, R.id.et_new_psw_second, "field \'secPsw\'");
  }

  /**
   * Nulls the same four fields that inject fills, so no view references remain after reset.
   */
  public void reset(T target) {
    target.comentTitle = null;
    target.oldPsw = null;
    target.newPsw = null;
    target.secPsw = null;
  }
}
