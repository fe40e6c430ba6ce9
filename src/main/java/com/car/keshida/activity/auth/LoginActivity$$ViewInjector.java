/*
 * Connects LoginActivity's layout to its fields and click handler. inject looks up each view by
 * resource id in source and casts it into the matching target field. Clickable views get a
 * DebouncingOnClickListener that forwards to target.onClick, and reset later drops the field
 * references. register_btn, wechat, sina, qq and tv_register get only a listener and no field.
 */
package com.car.keshida.activity.auth;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.car.keshida.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so the layout behind source must already contain all eleven ids;
   * findRequiredView fails for a missing one and puts the quoted description in its error.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.iv_login_kind, "field 'ivLoginKind'");
    target.ivLoginKind = finder.castView(view, R.id.iv_login_kind, "field 'ivLoginKind'");
    view = finder.findRequiredView(source, R.id.iv_register_kind, "field 'ivRegisterKind'");
    target.ivRegisterKind = finder.castView(view, R.id.iv_register_kind, "field 'ivRegisterKind'");
    // forget_password and login_btn are bound both as a field and to onClick, so the same View is
    // cast into the field and then reused for setOnClickListener before view is reassigned.
    view = finder.findRequiredView(source, R.id.forget_password, "field 'tvForgetPswd' and method 'onClick'");
    target.tvForgetPswd = finder.castView(view, R.id.forget_password, "field 'tvForgetPswd'");
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so one tap cannot call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_btn, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.login_btn, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click-only views keep no field in the target, which is why reset has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.register_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wechat, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sina, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.qq, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the six fields set in inject; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.etPhone = null;
    target.etPassword = null;
    target.ivLoginKind = null;
    target.ivRegisterKind = null;
    target.tvForgetPswd = null;
    target.btnLogin = null;
  }
}
