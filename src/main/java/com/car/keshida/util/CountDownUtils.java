/*
 * Turns a TextView into a resend button with a countdown: start() disables and greys it, a
 * CountDownTimer rewrites its label each tick, and finish(), called on timeout or directly,
 * cancels the timer and restores the enabled state, label and colors.
 */
package com.car.keshida.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownUtils {

    private CountDownTimer countDownTimer;
    private Context context;
    private long maxMills;
    private TextView textView;
    private ColorStateList colorStateList;
    public CountDownUtils(Context context,final TextView textView,int maxSecond){

        // Zero or negative seconds are rejected with a RuntimeException before any field is set.
        if(maxSecond<1){
            throw new RuntimeException("不能为负数或0");
        }
        this.textView =textView;
        this.context = context;
        this.maxMills =maxSecond*1000;
        // Saved so finish() can restore the colors that start() replaced with gray.
        colorStateList=textView.getTextColors();
        countDownTimer = new CountDownTimer(maxMills, 990) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The extra 15 ms keeps a slightly early tick on the right second: 58990 ms left
                // gives (58990+15)/1000 = 59, not 58.
                textView.setText("重新发送"+"("+((millisUntilFinished+15)/1000)+")");
            }
            @Override
            public void onFinish() {
                finish();
            }
        };

    }

    public void start(){
        textView.setEnabled(false);
        textView.setTextColor(Color.GRAY);
        countDownTimer.start();
    }
    public void finish(){
        countDownTimer.cancel();
        textView.setEnabled(true);
        textView.setText("获取验证码");
        textView.setTextColor(colorStateList);
    }
}
