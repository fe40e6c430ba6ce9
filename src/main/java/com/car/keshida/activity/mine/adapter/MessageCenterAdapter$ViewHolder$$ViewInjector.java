/*
 * Binds the three views of a message-center row holder by resource id and clears them again.
 * ButterKnife calls inject when the holder is built and reset to drop the view references.
 */
package com.car.keshida.activity.mine.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.car.keshida.R;

/**
 * Field, methods injector for 'ViewHolder'.
 */
public class MessageCenterAdapter$ViewHolder$$ViewInjector<T extends MessageCenterAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so the row
    // layout must contain all three views.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_go_degital, "field 'ivGoDegital'");
    target.ivGoDegital = finder.castView(view, R.id.iv_go_degital, "field 'ivGoDegital'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
  }

  @Override
  public void reset(final T target) {
    // Clearing each field lets the holder stop referencing its views after unbinding.
    target.tvTitle = null;
    target.ivGoDegital = null;
    target.tv_time = null;
  }
}
