/*
 * Binds the three views of a brand row to the holder's fields by their ids and clears them again
 * in reset; findRequiredView fails the inject call if the row layout lacks any of these ids.
 */
package com.car.keshida.activity.auth.noviceoriented.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.car.keshida.R;

public class ChooseBrandAdapter$ViewHolder$$ViewInjector<T extends ChooseBrandAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
    // vLine is declared as a plain View, so it is assigned without the castView step the two text
    // fields use.
    target.vLine = view;
    view = finder.findRequiredView(source, R.id.tv_brand_name, "field 'tvBrandName'");
    target.tvBrandName = finder.castView(view, R.id.tv_brand_name, "field 'tvBrandName'");
  }

  @Override public void reset(T target) {
    // Nulling every bound field lets the holder drop its references to the row's views.
    target.tvTitle = null;
    target.vLine = null;
    target.tvBrandName = null;
  }
}
