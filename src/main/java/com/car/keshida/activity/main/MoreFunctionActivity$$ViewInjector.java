/*
 * Binds the toolbar and seven feature toggle images of the more-functions screen into a
 * MoreFunctionActivity's fields, and routes a click on each image to the target's onClick. Every
 * lookup uses findRequiredView, so a layout lacking any of these ids fails during inject. reset
 * nulls all eight fields but leaves the click listeners attached to their views.
 */
package com.car.keshida.activity.main;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.car.keshida.R;

public class MoreFunctionActivity$$ViewInjector<T extends MoreFunctionActivity> implements ButterKnife.Injector<T> {

  /**
   * target is final because each anonymous click listener below captures it.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.title_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_car_location, "field 'ivCarLocation' and method 'onClick'");
    target.ivCarLocation = finder.castView(view, R.id.iv_car_location, "field 'ivCarLocation'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself after the
    // previous one, so rapid repeated taps act once instead of toggling back and forth.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The remaining images repeat the same find, cast and listen steps, reusing the view variable
    // for each id.
    view = finder.findRequiredView(source, R.id.iv_track_playback, "field 'ivTrackplayback' and method 'onClick'");
    target.ivTrackplayback = finder.castView(view, R.id.iv_track_playback, "field 'ivTrackplayback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_reserve_navigation, "field 'ivReserveNavigation' and method 'onClick'");
    target.ivReserveNavigation = finder.castView(view, R.id.iv_reserve_navigation, "field 'ivReserveNavigation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_friend_guide, "field 'ivFriendGuide' and method 'onClick'");
    target.ivFriendGuide = finder.castView(view, R.id.iv_friend_guide, "field 'ivFriendGuide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_real_time_photo, "field 'ivRealTimePhoto' and method 'onClick'");
    target.ivRealTimePhoto = finder.castView(view, R.id.iv_real_time_photo, "field 'ivRealTimePhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_car_anti_thef, "field 'ivCarAntiThef' and method 'onClick'");
    target.ivCarAntiThef = finder.castView(view, R.id.iv_car_anti_thef, "field 'ivCarAntiThef'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_violation_inquiry, "field 'ivViolationInquiry' and method 'onClick'");
    target.ivViolationInquiry = finder.castView(view, R.id.iv_violation_inquiry, "field 'ivViolationInquiry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.ivCarLocation = null;
    target.ivTrackplayback = null;
    target.ivReserveNavigation = null;
    target.ivFriendGuide = null;
    target.ivRealTimePhoto = null;
    target.ivCarAntiThef = null;
    target.ivViolationInquiry = null;
  }
}
