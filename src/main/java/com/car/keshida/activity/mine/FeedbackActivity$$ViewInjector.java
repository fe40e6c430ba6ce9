/*
 * Looks up FeedbackActivity's text input and title bar in the given source and casts them into its
 * fields, and reset nulls both. A layout without et_content or title makes binding fail.
 */
package com.car.keshida.activity.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.car.keshida.R;
import com.car.keshida.view.ComentTitle;

public class FeedbackActivity$$ViewInjector<T extends FeedbackActivity> implements ButterKnife.Injector<T> {

  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'content'");
    target.content = finder.castView(view, R.id.et_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.title, "field 'comentTitle'");
    target.comentTitle = finder.castView(view, R.id.title, "field 'comentTitle'");
  }

  @Override public void reset(T target) {
    target.content = null;
    target.comentTitle = null;
  }
}
