/*
 * Binds the eight view fields of RemoteTakePhotoActivity from its layout, and clears them again.
 * inject looks up each view by resource id through the Finder and casts it to the field's declared
 * type. If a required id is not found, findRequiredView fails and reports the quoted field
 * description. reset sets the same eight fields back to null, so the target no longer holds the
 * views.
 */
package com.car.keshida.activity.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.car.keshida.R;
import com.car.keshida.view.ComentTitle;
import com.library.widget.refreshlayout.RefreshLayout;

/**
 * The type parameter is bounded by the activity, so the same injector also serves subclasses of
 * RemoteTakePhotoActivity.
 */
public class RemoteTakePhotoActivity$$ViewInjector<T extends com.car.keshida.activity.main.RemoteTakePhotoActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object the views are searched in. The fields are assigned in layout-id order,
   * and each lookup reuses the single local view.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_guide_one, "field 'guideLayout'");
    // castView takes the id and field description only to describe a failed cast.
    target.guideLayout = finder.<RelativeLayout>castView(view, R.id.rl_guide_one, "field 'guideLayout'");
    view = finder.findRequiredView(source, R.id.iv_video, "field 'takeVideo'");
    target.takeVideo = finder.<ImageView>castView(view, R.id.iv_video, "field 'takeVideo'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'iv_takePhoto'");
    target.iv_takePhoto = finder.<ImageView>castView(view, R.id.iv_photo, "field 'iv_takePhoto'");
    view = finder.findRequiredView(source, R.id.iv_exit, "field 'exiteGuide'");
    target.exiteGuide = finder.<ImageView>castView(view, R.id.iv_exit, "field 'exiteGuide'");
    view = finder.findRequiredView(source, R.id.title, "field 'comentTitle'");
    target.comentTitle = finder.<ComentTitle>castView(view, R.id.title, "field 'comentTitle'");
    view = finder.findRequiredView(source, R.id.btn_take_photo, "field 'takePhoto'");
    target.takePhoto = finder.<Button>castView(view, R.id.btn_take_photo, "field 'takePhoto'");
    view = finder.findRequiredView(source, R.id.ref_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.<RefreshLayout>castView(view, R.id.ref_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.<ListView>castView(view, R.id.list_view, "field 'listView'");
  }

  /**
   * Nulls exactly the fields inject assigned. The views themselves are left untouched.
   */
  @Override public void reset(T target) {
    target.guideLayout = null;
    target.takeVideo = null;
    target.iv_takePhoto = null;
    target.exiteGuide = null;
    target.comentTitle = null;
    target.takePhoto = null;
    target.refreshLayout = null;
    target.listView = null;
  }
}
