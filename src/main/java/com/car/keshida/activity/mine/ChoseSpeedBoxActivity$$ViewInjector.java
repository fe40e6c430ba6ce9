/*
 * Binds the title view of a ChoseSpeedBoxActivity from its layout into comentTitle on inject,
 * throwing if the id is absent, and nulls the field on reset so the activity drops the view.
 */
package com.car.keshida.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.car.keshida.R;
import com.car.keshida.view.ComentTitle;

public class ChoseSpeedBoxActivity$$ViewInjector<T extends ChoseSpeedBoxActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'comentTitle'");
        target.comentTitle = finder.castView(view, R.id.title, "field 'comentTitle'");
    }

    @Override
    public void reset(T target) {
        target.comentTitle = null;
    }
}
