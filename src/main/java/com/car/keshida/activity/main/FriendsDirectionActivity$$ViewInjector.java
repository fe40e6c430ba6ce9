/*
 * Binds FriendsDirectionActivity's views from a layout source. Five views are looked up by id,
 * cast and stored in the target's fields. The QQ, WeChat and message icons get click listeners
 * that forward to target.onClick, which tells them apart by view id. reset clears only the five
 * stored fields, because the three clickable views are never kept.
 */
package com.car.keshida.activity.main;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.car.keshida.R;

public class FriendsDirectionActivity$$ViewInjector<T extends FriendsDirectionActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is absent, so each binding
        // here needs its view in the inflated layout.
        view = finder.findRequiredView(source, R.id.ll, "field 'll'");
        target.ll = finder.castView(view, R.id.ll, "field 'll'");
        view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
        target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
        view = finder.findRequiredView(source, R.id.title_toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.title_toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.iv_right, "field 'rightIv'");
        target.rightIv = finder.castView(view, R.id.iv_right, "field 'rightIv'");
        view = finder.findRequiredView(source, R.id.ll_share, "field 'll_share'");
        target.ll_share = finder.castView(view, R.id.ll_share, "field 'll_share'");
        view = finder.findRequiredView(source, R.id.iv_qq, "method 'onClick'");
        // The debouncing listener drops clicks that arrive before the main thread re-enables it
        // after the last handled one, so a quick double tap starts one share.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_wechat, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_message, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void reset(T target) {
        target.ll = null;
        target.mapView = null;
        target.toolbar = null;
        target.rightIv = null;
        target.ll_share = null;
    }
}
