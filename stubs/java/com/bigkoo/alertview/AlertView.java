// Stand-in for Android-AlertView's AlertView: a plain dialog with a title, a message, one button per item and a
// cancel button; a click closes it and reports the position (items from 0, destructive ones first, cancel -1).
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {
    private final Dialog dialog;

    public enum Style {
        ActionSheet
    }

    /**
     * Style is ignored, so this always builds a plain vertical dialog, while the library lays the
     * items out as an action sheet or an alert according to it.
     */
    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others, Context context,
                     Style style, final OnItemClickListener onItemClickListener) {
        dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (String s : new String[]{title, msg}) {
            if (s != null) {
                TextView tv = new TextView(context);
                tv.setText(s);
                layout.addView(tv);
            }
        }
        List<String> items = new ArrayList<>();
        if (destructive != null) items.addAll(Arrays.asList(destructive));
        if (others != null) items.addAll(Arrays.asList(others));
        for (int i = 0; i <= items.size(); i++) {
            if (i == items.size() && cancel == null) break;
            final int position = i == items.size() ? -1 : i;
            Button button = new Button(context);
            button.setText(position == -1 ? cancel : items.get(i));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (onItemClickListener != null) onItemClickListener.onItemClick(AlertView.this, position);
                }
            });
            layout.addView(button);
        }
        dialog.setContentView(layout);
    }

    public void show() {
        dialog.show();
    }
}
