/*
 * Binds a car-model row's name text and check-mark image to the holder's fields by id, and reset
 * clears both references.
 */
package com.car.keshida.activity.auth.noviceoriented.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.car.keshida.R;

public class ChooseCarAdapter$ViewHolder$$ViewInjector<T extends ChooseCarAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_gou, "field 'ivGou'");
    // castView gives each view the holder's field type, TextView for the name and ImageView for
    // the check mark.
    target.ivGou = finder.castView(view, R.id.iv_gou, "field 'ivGou'");
  }

  @Override public void reset(T target) {
    target.tvName = null;
    target.ivGou = null;
  }
}
