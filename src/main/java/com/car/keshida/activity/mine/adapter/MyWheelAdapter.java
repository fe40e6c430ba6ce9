/*
 * Base for wheel adapters backed by a list: subclasses supply getItemText, while this class counts
 * the items and swaps in new data.
 */
package com.car.keshida.activity.mine.adapter;

import android.content.Context;

import com.library.widget.areaWheel.adapters.AbstractWheelTextAdapter;

import java.util.List;

public abstract class MyWheelAdapter<T> extends AbstractWheelTextAdapter{
    public List<T> list;
    public MyWheelAdapter(Context context,List<T> list) {
        super(context);
        this.list = list;
    }

    public void setData(List<T> list){
        this.list = null;
        this.list = list;

        // Both change and invalidate events are sent so the wheel redraws after the list is
        // replaced.
        notifyDataChangedEvent();
        notifyDataInvalidatedEvent();
    }

    @Override
    public int getItemsCount() {
        // A null list counts as empty, so the wheel shows no items instead of throwing.
        return list == null ? 0 : list.size();
    }

}
