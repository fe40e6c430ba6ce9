/*
 * Binds PicsActivity's picture grid and title bar from the layout on inject, and nulls both fields
 * again on reset.
 */
package com.car.keshida.activity.mine;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.car.keshida.R;
import com.car.keshida.view.ComentTitle;

public class PicsActivity$$ViewInjector<T extends PicsActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Fails with an error naming gv_pic if the layout lacks this id, instead of leaving the
        // field null.
        view = finder.findRequiredView(source, R.id.gv_pic, "field 'gv_pic'");
        target.gv_pic = finder.castView(view, R.id.gv_pic, "field 'gv_pic'");
        view = finder.findRequiredView(source, R.id.title, "field 'comentTitle'");
        target.comentTitle = finder.castView(view, R.id.title, "field 'comentTitle'");
    }

    @Override
    public void reset(T target) {
        target.gv_pic = null;
        target.comentTitle = null;
    }
}
