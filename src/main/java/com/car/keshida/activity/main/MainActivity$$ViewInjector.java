/*
 * Binds the main screen's banner and grid views from the inflated layout into a MainActivity's
 * fields; inject fails through the finder if either id is missing, and reset sets both fields back
 * to null.
 */
package com.car.keshida.activity.main;

import android.view.View;

import butterknife.ButterKnife;

import com.car.keshida.R;
import com.car.keshida.weghit.banner.BannerLayout;
import com.library.widget.NGridView;

public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner_layout, "field 'bannerLayout'");
    target.bannerLayout = finder.castView(view, R.id.banner_layout, "field 'bannerLayout'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'nGridView'");
    target.nGridView = finder.castView(view, R.id.gridview, "field 'nGridView'");
  }

  @Override public void reset(T target) {
    target.bannerLayout = null;
    target.nGridView = null;
  }
}
