/*
 * Binds the settings screen's title bar, four switch icons and version label from the given source
 * into the activity's fields, and clears them again on reset. Each view is found by id with
 * findRequiredView, which fails with the quoted field name in its message if the id is absent.
 * castView then casts the view to the field's type.
 */
package com.car.keshida.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.car.keshida.R;

public class SettingActivity$$ViewInjector<T extends com.car.keshida.activity.mine.SettingActivity> implements ButterKnife.Injector<T> {
	@Override 
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
	    View view;
		view = finder.findRequiredView(source, R.id.title, "field 'comentTitle'");
		target.comentTitle = finder.castView(view, R.id.title, "field 'comentTitle'");
		view = finder.findRequiredView(source, R.id.iv_sys_notify, "field 'systemNotice'");
		target.systemNotice = finder.castView(view, R.id.iv_sys_notify, "field 'systemNotice'");
		view = finder.findRequiredView(source, R.id.iv_sms_notify, "field 'smsNotice'");
		target.smsNotice = finder.castView(view, R.id.iv_sms_notify, "field 'smsNotice'");
		view = finder.findRequiredView(source, R.id.iv_sms_push, "field 'smsPush'");
		target.smsPush = finder.castView(view, R.id.iv_sms_push, "field 'smsPush'");
		view = finder.findRequiredView(source, R.id.iv_no_psw, "field 'noPswLogin'");
		target.noPswLogin = finder.castView(view, R.id.iv_no_psw, "field 'noPswLogin'");
		view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
		target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
	}

	/**
	 * Nulls every bound field so the activity holds no view references after unbinding.
	 */
	@Override public void reset(T target) {
		target.comentTitle = null;
		target.systemNotice = null;
		target.smsNotice = null;
		target.smsPush = null;
		target.noPswLogin = null;
		target.tv_version = null;
	}
}
