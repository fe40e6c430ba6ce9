/*
 * A wheel adapter whose item text is the list's string at the given index, shown unchanged.
 */
package com.car.keshida.weghit;

import android.content.Context;

import java.util.List;

public class TimeAdapter extends MyWheelAdapter<String> {
    public TimeAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    protected CharSequence getItemText(int index) {
        return list.get(index);
    }
}
