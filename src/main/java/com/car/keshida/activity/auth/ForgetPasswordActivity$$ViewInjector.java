/*
 * Binds the forgot-password screen's toolbar, phone, code and password views into the activity's
 * fields, and sends clicks on the get-code and confirm views to its onClick. inject finds each
 * required view by id, casts it to the field's type and assigns it. reset clears the five fields
 * again.
 */
package com.car.keshida.activity.auth;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.car.keshida.R;

public class ForgetPasswordActivity$$ViewInjector<T extends com.car.keshida.activity.auth.ForgetPasswordActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.title_toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
        target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
        // This single lookup fills tvGetCode and also receives the click listener.
        view = finder.findRequiredView(source, R.id.get_code, "field 'tvGetCode' and method 'onClick'");
        target.tvGetCode = finder.castView(view, R.id.get_code, "field 'tvGetCode'");
        // The listener is debounced, so rapid repeat taps on get-code do not send several code
        // requests.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
        target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
        // confirm is bound only for its click. It has no field, so reset has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.confirm, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.onClick(p0);
                }
            });
    }

    @Override public void reset(T target) {
        target.toolbar = null;
        target.etPhone = null;
        target.etCode = null;
        target.tvGetCode = null;
        target.etPassword = null;
    }
}
