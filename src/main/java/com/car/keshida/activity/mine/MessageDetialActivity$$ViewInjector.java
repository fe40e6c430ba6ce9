/*
 * Binds MessageDetialActivity's title bar and content text view from the given source and nulls
 * both on reset. findRequiredView fails if either id is missing from the layout, so the layout
 * must supply title and tv_content.
 */
package com.car.keshida.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.car.keshida.R;
import com.car.keshida.view.ComentTitle;

public class MessageDetialActivity$$ViewInjector<T extends MessageDetialActivity> implements ButterKnife.Injector<T> {

  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'comentTitle'");
    target.comentTitle = finder.castView(view, R.id.title, "field 'comentTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'content'");
    target.content = finder.castView(view, R.id.tv_content, "field 'content'");
  }

  @Override public void reset(T target) {
    target.comentTitle = null;
    target.content = null;
  }
}
