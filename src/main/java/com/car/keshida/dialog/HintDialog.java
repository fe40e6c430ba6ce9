/*
 * Builds the dialog_notice layout with the Dialog style and fills in the message and both button
 * labels from the constructor. Both clicks go to onClick, which tells them apart by view id.
 */
package com.car.keshida.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.car.keshida.R;

/**
 * Message with a cancel button (buttons[0]) and a confirm button (buttons[1]). Confirm calls
 * callback() and closes the dialog; cancel calls cancle().
 */
public class HintDialog extends Dialog implements View.OnClickListener {

    private Callback callback;

    public HintDialog(Context context, String message, String[] buttons) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_notice);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        TextView cancel = (TextView) findViewById(R.id.tv_cancel);
        TextView confirm = (TextView) findViewById(R.id.tv_confirm);
        // buttons needs at least two entries: index 0 labels cancel and index 1 labels confirm.
        cancel.setText(buttons[0]);
        confirm.setText(buttons[1]);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            if (callback != null) {
                callback.callback();
            }
            // Confirm closes the dialog whether or not a callback is set, and only after the
            // callback returns.
            dismiss();
        } else if (callback != null) {
            callback.cancle();
        } else {
            dismiss();
        }
    }

    public interface Callback {
        void callback();

        void cancle();
    }
}
