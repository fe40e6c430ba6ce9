/*
 * Binds the title bar and the single password input of ChangeDevicebindPswActivity to the views
 * with the matching ids in the given source, and clears both fields again on reset.
 */
package com.car.keshida.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.car.keshida.R;

public class ChangeDevicebindPswActivity$$ViewInjector<T extends com.car.keshida.activity.mine.ChangeDevicebindPswActivity> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field \'comentTitle\'");
    target.comentTitle = finder.castView(view, R.id.title, "field \'comentTitle\'");
    view = finder.findRequiredView(source, R.id.et_new_psw_second, "field \'content\'");
    target.content = finder.castView(view, R.id.et_new_psw_second, "field \'content\'");
  }

  /**
   * Drops both view references so the activity no longer holds them.
   */
  public void reset(T target) {
    target.comentTitle = null;
    target.content = null;
  }
}
