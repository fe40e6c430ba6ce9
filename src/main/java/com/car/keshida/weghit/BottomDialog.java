/*
 * Full-width dialog anchored to the bottom of the screen, with first, second, third and system
 * option rows plus a cancel row. Each row forwards its click to one OnMyClickListener. Views are
 * looked up in onCreate, so the show flag and any setIsShow call take effect only once the dialog
 * has been created. The dialog never dismisses itself on a click, including cancel; the listener
 * decides what to do by the clicked view's id.
 */
package com.car.keshida.weghit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.car.keshida.R;

public class BottomDialog extends Dialog {

    private Context context;
    TextView first, second, third, cancel, tv_system;
    /**
     * true keeps the full layout; false switches to the two-choice form applied in setIsShow.
     */
    boolean show = true;
    private OnMyClickListener onMyClickListener;

    public BottomDialog(Context context) {
        this(context, R.style.dialog_bottom);
    }

    public BottomDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        init();
    }

    /**
     * show is stored after construction but before onCreate reads it. A null Boolean throws
     * NullPointerException on unboxing.
     */
    public BottomDialog(Context context, Boolean show) {
        this(context, R.style.dialog_bottom);
        this.show = show;
    }

    private void init() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_simple_bottom);
        initViews();
        initValues();
    }

    private void initViews() {
        first = (TextView) findViewById(R.id.tv_first);
        second = (TextView) findViewById(R.id.tv_second);
        third = (TextView) findViewById(R.id.tv_third);
        cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_system = (TextView) findViewById(R.id.tv_system);
        setIsShow(show);
        setMyOnClickListener();
    }

    private void initValues() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    /**
     * The views are null until onCreate, so calling this earlier throws. With false it hides the
     * first row, the cancel row and line1, and relabels the second and third rows as male and
     * female. With true it changes nothing, so it cannot restore a layout that was already
     * reduced.
     */
    public void setIsShow(boolean show) {
        if (!show) {
            first.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            findViewById(R.id.line1).setVisibility(View.GONE);
            second.setText("男");
            third.setText("女");
        }

    }

    private void setMyOnClickListener() {
        first.setOnClickListener(onClickListener);
        second.setOnClickListener(onClickListener);
        third.setOnClickListener(onClickListener);
        cancel.setOnClickListener(onClickListener);
        tv_system.setOnClickListener(onClickListener);
    }

    /**
     * Shared handler for all five rows; when no listener is set, clicks are dropped.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (onMyClickListener != null) {
                onMyClickListener.onMyBottomClick(v);
            }
        }
    };

    public void setOnMyClickListener(OnMyClickListener onMyClickListener) {
        this.onMyClickListener = onMyClickListener;
    }

    public interface OnMyClickListener {
        public void onMyBottomClick(View v);
    }
}
