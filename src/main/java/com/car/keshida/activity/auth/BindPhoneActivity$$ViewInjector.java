/*
 * Binds the bind-phone screen's views into the activity's fields and sends clicks on the get-code
 * and next views to the activity's single onClick handler. inject looks up each required view by
 * id in the source, casts it to the field's type and stores it. reset clears those same six
 * fields, so the activity keeps no view references afterwards. The description string passed with
 * each lookup names the field or method, and ButterKnife uses it in the error raised when a view
 * is missing or has the wrong type.
 */
package com.car.keshida.activity.auth;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.car.keshida.R;

public class BindPhoneActivity$$ViewInjector<T extends com.car.keshida.activity.auth.BindPhoneActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.title_toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
        target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
        // One lookup serves two purposes here: it fills the getCode field and receives the click
        // listener.
        view = finder.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onClick'");
        target.getCode = finder.castView(view, R.id.get_code, "field 'getCode'");
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap does not fire two code requests.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.onClick(p0);
                }
            });
        // The next button is bound the same way: a field plus a click routed to onClick, which
        // tells the buttons apart by view id.
        view = finder.findRequiredView(source, R.id.next_btn, "field 'btnNext' and method 'onClick'");
        target.btnNext = finder.castView(view, R.id.next_btn, "field 'btnNext'");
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
    }

    /**
     * Only the fields are nulled here; the listeners set in inject stay attached to their views.
     */
    @Override public void reset(T target) {
        target.toolbar = null;
        target.etPhone = null;
        target.etCode = null;
        target.getCode = null;
        target.btnNext = null;
        target.etPassword = null;
    }
}
