/*
 * Wheel adapter whose items are plain strings shown as they are.
 */
package com.car.keshida.activity.mine.adapter;

import android.content.Context;

import java.util.List;

/**
 * 第三个wheelview
 * */
public class ThirdAdapter extends MyWheelAdapter<String>{

    public ThirdAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    protected CharSequence getItemText(int index) {
        // Returns the string itself; index is expected within 0 to getItemsCount()-1.
        return list.get(index);
    }

}
