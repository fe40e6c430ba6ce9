/*
 * Binds the text field and the title view of a ComenEditorActivity from its layout on inject,
 * throwing if either id is absent. On reset it sets both fields back to null so the activity stops
 * holding those views.
 */
package com.car.keshida.activity.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.car.keshida.R;
import com.car.keshida.view.ComentTitle;

public class ComenEditorActivity$$ViewInjector<T extends ComenEditorActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_content, "field 'content'");
        target.content = finder.castView(view, R.id.et_content, "field 'content'");
        view = finder.findRequiredView(source, R.id.title, "field 'comentTitle'");
        target.comentTitle = finder.castView(view, R.id.title, "field 'comentTitle'");

    }

    @Override
    public void reset(T target) {
        target.content = null;
        target.comentTitle = null;
    }
}
