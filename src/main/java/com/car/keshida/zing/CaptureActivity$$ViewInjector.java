/*
 * A ButterKnife injector for CaptureActivity. inject looks up each of the five views by id in the
 * source and casts it into the matching target field. findRequiredView reports the quoted field
 * name if a view is absent.
 */
package com.car.keshida.zing;

import android.view.View;

import butterknife.ButterKnife;

import com.car.keshida.R;

public class CaptureActivity$$ViewInjector<T extends CaptureActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    view = finder.findRequiredView(source, R.id.zxingview, "field 'mQRCodeView'");
    target.mQRCodeView = finder.castView(view, R.id.zxingview, "field 'mQRCodeView'");
    view = finder.findRequiredView(source, R.id.ll_camera, "field 'llCamera'");
    target.llCamera = finder.castView(view, R.id.ll_camera, "field 'llCamera'");
    view = finder.findRequiredView(source, R.id.ll_input_pswd, "field 'llInputPswd'");
    target.llInputPswd = finder.castView(view, R.id.ll_input_pswd, "field 'llInputPswd'");
    view = finder.findRequiredView(source, R.id.psw_view, "field 'pswInputView'");
    target.pswInputView = finder.castView(view, R.id.psw_view, "field 'pswInputView'");
  }

  @Override
  public void reset(T target) {
    // reset clears the same five fields that inject filled, so the activity no longer holds those
    // views.
    target.rl = null;
    target.mQRCodeView = null;
    target.llCamera = null;
    target.llInputPswd = null;
    target.pswInputView = null;
  }
}
