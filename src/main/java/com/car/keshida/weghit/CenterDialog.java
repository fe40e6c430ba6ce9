/*
 * Centred notice dialog that shows a message with confirm and cancel buttons. The text given to
 * the String constructor is stored and only placed into the message view in onCreate. The public
 * view fields stay null until then. Cancel dismisses the dialog by itself, while confirm is passed
 * to the OnMyClickListener and leaves the dialog open.
 */
package com.car.keshida.weghit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.car.keshida.R;

public class CenterDialog extends Dialog {

    private Context context;
    private String notice;
    public TextView message;
    public TextView confirm, cancel;
    private OnMyClickListener onMyClickListener;

    public CenterDialog(Context context) {
        this(context, R.style.dialog_center);
    }

    public CenterDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    /**
     * notice is set after the chained constructor returns but before onCreate reads it. The other
     * constructors leave it null, so the message is shown empty.
     */
    public CenterDialog(Context context, String notice) {
        this(context, R.style.dialog_center);
        this.notice = notice;
    }

    private void init() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice);
        initViews();
        initValues();
    }

    private void initViews() {
        message = (TextView) findViewById(R.id.tv_message);
        message.setText(notice);
        confirm = (TextView) findViewById(R.id.tv_confirm);
        cancel = (TextView) findViewById(R.id.tv_cancel);
        setMyOnClickListener();
    }

    private void initValues() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Only gravity changes here; the width stays as the dialog style sets it, unlike the
        // full-width bottom dialogs.
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    private void setMyOnClickListener() {
        confirm.setOnClickListener(onClickListener);
        cancel.setOnClickListener(onClickListener);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Cancel closes the dialog without notifying the listener. Every other view with this
            // handler, here only confirm, goes to the listener.
            if (v.getId() == R.id.tv_cancel) {
                CenterDialog.this.dismiss();
            } else {
                if (onMyClickListener != null) {
                    onMyClickListener.onMyClick(v);
                }
            }
        }
    };

    public void setOnMyClickListener(OnMyClickListener onMyClickListener) {
        this.onMyClickListener = onMyClickListener;
    }

    public interface OnMyClickListener {
        public void onMyClick(View v);
    }
}
