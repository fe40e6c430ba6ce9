/*
 * Binds the membership screen's package list and title bar from the source into the activity,
 * failing with the quoted field name if an id is missing, and clears both fields on reset.
 */
package com.car.keshida.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.car.keshida.R;

public class ToVipActivity$$ViewInjector<T extends com.car.keshida.activity.mine.ToVipActivity> implements ButterKnife.Injector<T> {
	@Override 
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
	    View view;
		view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
		target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
		view = finder.findRequiredView(source, R.id.title, "field 'comentTitle'");
		target.comentTitle = finder.castView(view, R.id.title, "field 'comentTitle'");
	}

	@Override public void reset(T target) {
		target.listView = null;
		target.comentTitle = null;
	}
}
