/*
 * Binds the AddMainCarActivity layout to the activity. inject looks up each required view by id
 * and casts twelve of them into the matching fields. It also attaches debouncing click listeners
 * to seven views, and all of them forward to the single target.onClick, which tells them apart by
 * id. reset nulls the same twelve fields. inject must run before the activity reads any bound
 * field or expects a click callback.
 */
package com.car.keshida.activity.auth.noviceoriented;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.car.keshida.R;

public class AddMainCarActivity$$ViewInjector<T extends com.car.keshida.activity.auth.noviceoriented.AddMainCarActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each result is consumed at once by the
        // cast or the listener that follows it.
        View view;
        // findRequiredView fails when the id is missing from source. The quoted text names the
        // field or method so that the failure says which binding broke.
        view = finder.findRequiredView(source, R.id.title_toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.title_toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.tv_province, "field 'tvProvince'");
        target.tvProvince = finder.castView(view, R.id.tv_province, "field 'tvProvince'");
        view = finder.findRequiredView(source, R.id.et_license_plate, "field 'etLicensePlate'");
        target.etLicensePlate = finder.castView(view, R.id.et_license_plate, "field 'etLicensePlate'");
        view = finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand'");
        target.tvBrand = finder.castView(view, R.id.tv_brand, "field 'tvBrand'");
        view = finder.findRequiredView(source, R.id.tv_car, "field 'tvCar'");
        target.tvCar = finder.castView(view, R.id.tv_car, "field 'tvCar'");
        view = finder.findRequiredView(source, R.id.tv_car_models, "field 'tvCarModels'");
        target.tvCarModels = finder.castView(view, R.id.tv_car_models, "field 'tvCarModels'");
        view = finder.findRequiredView(source, R.id.et_engine_number, "field 'etEngineNumber'");
        target.etEngineNumber = finder.castView(view, R.id.et_engine_number, "field 'etEngineNumber'");
        view = finder.findRequiredView(source, R.id.et_frame_number, "field 'etFrameNumber'");
        target.etFrameNumber = finder.castView(view, R.id.et_frame_number, "field 'etFrameNumber'");
        view = finder.findRequiredView(source, R.id.tv_transmission_case, "field 'tvTransmissionCase'");
        target.tvTransmissionCase = finder.castView(view, R.id.tv_transmission_case, "field 'tvTransmissionCase'");
        view = finder.findRequiredView(source, R.id.tv_fuel_number, "field 'tvFuelNumber'");
        target.tvFuelNumber = finder.castView(view, R.id.tv_fuel_number, "field 'tvFuelNumber'");
        // This row is both stored as a field and made clickable, so its description names both
        // uses.
        view = finder.findRequiredView(source, R.id.ll_choose_province, "field 'llChooseProvince' and method 'onClick'");
        target.llChooseProvince = finder.castView(view, R.id.ll_choose_province, "field 'llChooseProvince'");
        // ButterKnife's debouncing listener drops clicks that arrive before it re-enables itself
        // on the main thread, so a quick double tap calls onClick only once.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        // target is final so the anonymous listener can capture it. The clicked
                        // view is passed on so that onClick can switch on its id.
                        target.onClick(p0);
                    }
                });
        // ll is bound only as a field. The activity dims and recolours it as a backdrop behind its
        // pop-ups.
        view = finder.findRequiredView(source, R.id.ll, "field 'll'");
        target.ll = finder.castView(view, R.id.ll, "field 'll'");
        // This id and the ids below are only looked up for their listeners and never stored, so
        // they have no field and reset has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.ll_brand, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_car, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_car_models, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_transmission_case, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_fuel_number, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The complete button goes through the same onClick, which starts form validation and
        // submission.
        view = finder.findRequiredView(source, R.id.complete, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Clears every stored view reference. The listeners attached in inject stay on the views
     * themselves.
     */
    @Override
    public void reset(T target) {
        target.toolbar = null;
        target.tvProvince = null;
        target.etLicensePlate = null;
        target.tvBrand = null;
        target.tvCar = null;
        target.tvCarModels = null;
        target.etEngineNumber = null;
        target.etFrameNumber = null;
        target.tvTransmissionCase = null;
        target.tvFuelNumber = null;
        target.llChooseProvince = null;
        target.ll = null;
    }
}
