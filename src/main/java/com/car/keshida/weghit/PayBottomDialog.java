/*
 * A bottom-anchored payment dialog offering two choices, each a TextView with a 45 dp icon on its
 * left. onCreate inflates the layout, finds both views, sets their icons and click handling, then
 * widens the window to the full screen width at the bottom. Both views share one
 * View.OnClickListener, which passes the clicked view to the OnMyClickListener set by the caller,
 * so the caller tells the choices apart by view id. The listener is read at click time, so it can
 * be set before or after show().
 */
package com.car.keshida.weghit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.car.keshida.R;
import com.library.utils.Dp2PxUtil;

public class PayBottomDialog extends Dialog {

    boolean show = true;
    private Context context;


    public PayBottomDialog(Context context) {
        this(context, R.style.dialog_bottom);
    }


    public PayBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    private void init() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    private TextView weChat, aiPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_bottom);
        initViews();
        initValues();
    }

    private void initViews() {
        aiPay = (TextView) findViewById(R.id.tv_aipay);
        weChat = (TextView) findViewById(R.id.tv_wechat);
        initDrawable(aiPay, R.mipmap.icon_alipay, 45);
        initDrawable(weChat, R.mipmap.icon_wechat, 45);
        setMyOnClickListener();
    }

    private void initDrawable(TextView button, int left, float size) {
        Drawable drawable = ContextCompat.getDrawable(context, left);
        // The dp size is converted to pixels for both width and height; setCompoundDrawables draws
        // with the drawable's existing bounds, so without setBounds the icon would not size
        // itself.
        drawable.setBounds(0, 0, Dp2PxUtil.dip2px(context, size), Dp2PxUtil.dip2px(context, size));
        button.setCompoundDrawables(drawable, null, null, null);
    }

    private void initValues() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The width is taken from the display metrics in pixels, so the dialog spans the whole
        // screen width, and BOTTOM gravity pins it to the lower edge.
        lp.width = dm.widthPixels;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    public interface OnMyClickListener {
        void onMyBottomClick(View view);
    }

    private void setMyOnClickListener() {
        weChat.setOnClickListener(onClickListener);
        aiPay.setOnClickListener(onClickListener);
    }


    private OnMyClickListener onMyClickListener;

    public void setOnMyClickListener(OnMyClickListener onMyClickListener) {
        this.onMyClickListener = onMyClickListener;
    }


    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks that arrive before any listener is set are dropped silently.
            if (onMyClickListener != null) {
                onMyClickListener.onMyBottomClick(v);
            }
        }
    };


}
