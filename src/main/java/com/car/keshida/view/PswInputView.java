/*
 * A focusable View that acts as its own text editor: onCheckIsTextEditor and
 * onCreateInputConnection let the soft keyboard send number keys, onKeyDown appends a digit or
 * removes the last one, and onDraw draws one box per slot with a dot for each digit typed. When
 * the sixth digit arrives the callback gets the whole string; further digits are dropped until
 * clearResult or delete makes room.
 */
package com.car.keshida.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

/**
 * Six boxes for a six-digit password. Typed digits show as dots; the sixth digit hands the
 * password to the InputCallBack.
 */
public class PswInputView extends View {

    /**
     * Number of boxes and the most digits accepted; the width is split into this many equal boxes.
     */
    private static final int COUNT = 6;

    /**
     * Digits typed so far, length 0 to COUNT; only onKeyDown and clearResult change it.
     */
    private StringBuilder result = new StringBuilder();
    private InputCallBack inputCallBack;
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PswInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.GRAY);
        // 1dp stroke in pixels; onDraw insets each box by half of it so edge strokes are not
        // clipped.
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        dotPaint.setColor(Color.BLACK);
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    public void clearResult() {
        result.setLength(0);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred width is six 45dp boxes and preferred height one box width, so boxes are
        // square unless the parent fixes a size. Example: at density 2, 540px by 90px.
        int width = getDefaultSize((int) (COUNT * 45 * getResources().getDisplayMetrics().density), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width / COUNT, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A float box width lets widths not divisible by 6 fill the view with no gap on the right.
        float box = (float) getWidth() / COUNT;
        float half = borderPaint.getStrokeWidth() / 2;
        for (int i = 0; i < COUNT; i++) {
            canvas.drawRect(i * box + half, half, (i + 1) * box - half, getHeight() - half, borderPaint);
            if (i < result.length()) {
                // Dot radius is an eighth of the smaller of box width and height, centered in its
                // box.
                canvas.drawCircle(i * box + box / 2, getHeight() / 2f, Math.min(box, getHeight()) / 8, dotPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(this, InputMethodManager.SHOW_FORCED);
            }
        }
        // Every touch event is consumed, not only ACTION_DOWN.
        return true;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        // With fullEditor false the connection holds no editable text and passes input on as key
        // events, which arrive in onKeyDown.
        return new BaseInputConnection(this, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            if (result.length() < COUNT) {
                // Key codes 0 to 9 are consecutive, so KEYCODE_7 minus KEYCODE_0 is 7 and '0' + 7
                // is '7'.
                result.append((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
                invalidate();
                // Fires once when the length reaches 6; result is not cleared, so the caller calls
                // clearResult to allow another entry.
                if (result.length() == COUNT && inputCallBack != null) {
                    inputCallBack.onInputFinish(result.toString());
                }
            }
            // Digit keys are consumed even when all boxes are full, so extra digits vanish.
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (result.length() > 0) {
                result.deleteCharAt(result.length() - 1);
                invalidate();
            }
            return true;
        }
        // Other keys, such as back or enter, get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    public interface InputCallBack {
        void onInputFinish(String result);
    }
}
