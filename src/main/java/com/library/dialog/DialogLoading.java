/*
 * Shows a loading dialog built from the dialog_loading layout, with no title bar and a transparent
 * window, so only the layout's own content is visible. Tapping outside the dialog does not close
 * it.
 */
package com.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.library.R;

//加载中对话框：转圈加可选文字
public class DialogLoading extends Dialog {

    private TextView tvMessage;

    public DialogLoading(Context context) {
        super(context);
        // This must come before setContentView, because Android refuses window features requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        tvMessage = (TextView) findViewById(R.id.tv_loading_message);
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
        // A null or empty message sets the text view to GONE, so it takes no space beside the
        // spinner.
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
