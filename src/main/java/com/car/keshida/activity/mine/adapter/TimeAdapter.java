/*
 * Wheel adapter that shows each time string in its list unchanged.
 */
package com.car.keshida.activity.mine.adapter;

import android.content.Context;

import java.util.List;

public class TimeAdapter extends MyWheelAdapter<String> {

    public TimeAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    protected CharSequence getItemText(int index) {
        // Returns the string itself; index is expected within 0 to getItemsCount()-1.
        return list.get(index);
    }
}
