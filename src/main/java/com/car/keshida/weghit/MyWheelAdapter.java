/*
 * Base wheel adapter over a replaceable list; subclasses supply the rest of the adapter.
 */
package com.car.keshida.weghit;

import android.content.Context;

import com.library.widget.areaWheel.adapters.AbstractWheelTextAdapter;

import java.util.List;

public abstract class MyWheelAdapter<T> extends AbstractWheelTextAdapter {

    public List<T> list;

    public MyWheelAdapter(Context context, List<T> list) {
        super(context);
        this.list = list;
    }

    /**
     * Fires both the change event and the invalidate event so that an attached wheel redraws from
     * the new list. A null list shows zero items.
     */
    public void setData(List<T> list) {
        this.list = null;
        this.list = list;
        notifyDataChangedEvent();
        notifyDataInvalidatedEvent();
    }

    @Override
    public int getItemsCount() {
        return list == null ? 0 : list.size();
    }
}
