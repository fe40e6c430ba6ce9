/*
 * Binds the playback screen's views to its fields by resource id and sends clicks to its one click
 * handler, then clears those fields again. inject finds each required view in the source and casts
 * it into the matching field of the target. For four of the views it also attaches a debouncing
 * listener that passes the clicked view to target.onClick. reset sets the same nine fields back to
 * null.
 */
package com.car.keshida.activity.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.car.keshida.R;

public class TargectoryPlayBackActivity$$ViewInjector<T extends TargectoryPlayBackActivity>
        implements ButterKnife.Injector<T> {
    /**
     * Each lookup goes through findRequiredView, so a layout without one of these ids fails here,
     * and the quoted field description appears in the error instead of a null field being left
     * behind. castView then checks the found view against the declared type of its field.
     */
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
        target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
        view = finder.findRequiredView(source, R.id.title_toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.title_toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.tv_today, "field 'tvToday' and method 'onClick'");
        target.tvToday = finder.castView(view, R.id.tv_today, "field 'tvToday'");
        // All four listeners call the same onClick, so the target has to tell the views apart by
        // their id. The debouncing base class ignores clicks that arrive in quick succession
        // before the current one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_yesterday, "field 'tvYUesterDay' and method 'onClick'");
        target.tvYUesterDay = finder.castView(view, R.id.tv_yesterday, "field 'tvYUesterDay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_yesterday_yesterday, "field 'tvYeserdayYesterday' and method 'onClick'");
        target.tvYeserdayYesterday = finder.castView(view, R.id.tv_yesterday_yesterday, "field 'tvYeserdayYesterday'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_choose_date, "field 'llChooseDate' and method 'onClick'");
        target.llChooseDate = finder.castView(view, R.id.ll_choose_date, "field 'llChooseDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The last three views are bound as fields only and get no click listener.
        view = finder.findRequiredView(source, R.id.ll_choose_date_below, "field 'llChooseDateBelow'");
        target.llChooseDateBelow = finder.castView(view, R.id.ll_choose_date_below, "field 'llChooseDateBelow'");
        view = finder.findRequiredView(source, R.id.ll_out, "field 'llOut'");
        target.llOut = finder.castView(view, R.id.ll_out, "field 'llOut'");
        view = finder.findRequiredView(source, R.id.tv_choose_day, "field 'tvChooseDay'");
        target.tvChooseDay = finder.castView(view, R.id.tv_choose_day, "field 'tvChooseDay'");
    }

    /**
     * Nulls exactly the nine fields that inject sets; a field added to inject needs a matching
     * line here.
     */
    public void reset(T target) {
        target.mapView = null;
        target.toolbar = null;
        target.tvToday = null;
        target.tvYUesterDay = null;
        target.tvYeserdayYesterday = null;
        target.llChooseDate = null;
        target.llChooseDateBelow = null;
        target.llOut = null;
        target.tvChooseDay = null;
    }
}
