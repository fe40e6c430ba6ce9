// Stand-in for Android-PickerView 3.x's TimePickerView: a plain dialog with a DatePicker and a confirm button
// that reports the chosen date.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private final Dialog dialog;

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private TimePickerView(Context context, final OnTimeSelectListener listener) {
        dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker picker = new DatePicker(context);
        layout.addView(picker);
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                dialog.dismiss();
                if (listener != null) listener.onTimeSelect(c.getTime(), v);
            }
        });
        layout.addView(ok);
        dialog.setContentView(layout);
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * The type is ignored and the DatePicker always picks year, month and day, while the
         * library shows whichever wheels the type names.
         */
        public Builder setType(Type type) {
            return this;
        }

        /**
         * Labels are ignored, while the library prints them beside its wheels.
         */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(context, listener);
        }
    }
}
