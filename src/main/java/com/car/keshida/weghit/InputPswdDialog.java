/*
 * Password entry dialog that builds its content in the constructor, so the input view exists
 * before show, and relays the finished input to a Callback.
 */
package com.car.keshida.weghit;

import android.app.Dialog;
import android.content.Context;

import com.car.keshida.R;
import com.car.keshida.view.PswInputView;

public class InputPswdDialog extends Dialog {

    private PswInputView pswInputView;
    private Callback callback;
    public InputPswdDialog(Context context) {
        super(context, R.style.Dialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(R.layout.popup_window_input_password);
        pswInputView = (PswInputView) findViewById(R.id.psw_view);
        pswInputView.setInputCallBack(new PswInputView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                // callback is used without a null check, so setCallback must be called before
                // input can finish.
                InputPswdDialog.this.callback.callback(result);
            }
        });
    }

    /**
     * Resets the input view so the dialog can be reused for another entry.
     */
    public void clearView(){
        pswInputView.clearResult();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback{
        void callback(String psw);
    }
}
