/*
 * Binds a list row's area-name text and check-mark image to the row's ViewHolder, and reset clears
 * both fields again.
 */
package com.car.keshida.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.car.keshida.R;

public class ChooseOtherAddrDialog$AddressAdapter$ViewHolder$$ViewInjector<T extends ChooseOtherAddrDialog.AddressAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvAreaName, "field 'tvAreaName'");
    target.tvAreaName = finder.castView(view, R.id.tvAreaName, "field 'tvAreaName'");
    view = finder.findRequiredView(source, R.id.ivYes, "field 'ivYes'");
    target.ivYes = finder.castView(view, R.id.ivYes, "field 'ivYes'");
  }

  @Override public void reset(T target) {
    target.tvAreaName = null;
    target.ivYes = null;
  }
}
