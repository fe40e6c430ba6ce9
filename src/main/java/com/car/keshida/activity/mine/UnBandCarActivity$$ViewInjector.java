/*
 * Binds the unbind screen's title bar, get-code button, car number label and the phone and code
 * inputs from the source into the activity. It fails with the quoted field name if an id is
 * missing or of the wrong type.
 */
package com.car.keshida.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.car.keshida.R;

public class UnBandCarActivity$$ViewInjector<T extends com.car.keshida.activity.mine.UnBandCarActivity> implements ButterKnife.Injector<T> {
	@Override 
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
	    View view;
		view = finder.findRequiredView(source, R.id.title, "field 'comentTitle'");
		target.comentTitle = finder.castView(view, R.id.title, "field 'comentTitle'");
		view = finder.findRequiredView(source, R.id.tv_get_code, "field 'getCode'");
		target.getCode = finder.castView(view, R.id.tv_get_code, "field 'getCode'");
		view = finder.findRequiredView(source, R.id.tv_car_num, "field 'carNum'");
		target.carNum = finder.castView(view, R.id.tv_car_num, "field 'carNum'");
		view = finder.findRequiredView(source, R.id.et_phone, "field 'phone'");
		target.phone = finder.castView(view, R.id.et_phone, "field 'phone'");
		view = finder.findRequiredView(source, R.id.et_code, "field 'code'");
		target.code = finder.castView(view, R.id.et_code, "field 'code'");
	}

	/**
	 * Nulls each bound field so no view references outlive the unbinding.
	 */
	@Override public void reset(T target) {
		target.comentTitle = null;
		target.getCode = null;
		target.carNum = null;
		target.phone = null;
		target.code = null;
	}
}
