/*
 * Base RecyclerView row holder that injects its views with ButterKnife and passes taps on the
 * whole row to optional listeners. The constructor installs the click and long-click handlers on
 * itemView once. Those handlers read the listener fields when the event happens, so the setters
 * work at any time after construction. Subclasses fill the row through build.
 */
package com.library.adapter;

import android.support.v7.internal.widget.AdapterViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.library.listener.OnItemListener;
import com.library.listener.OnItemLongClickListener;

import java.util.List;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {


    private OnItemListener itemListener;
    public abstract void build(T data, int position);
    /**
     * Optional overload that also receives the full list; the default body does nothing, so only
     * subclasses that override it use the extra data.
     */
    public  void build(T data, int position, List<T> datas){}

    private AdapterViewCompat.OnItemLongClickListener itemLongClickListener;


    private OnItemLongClickListener longClickListener;


    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(itemListener != null) {
                    // The position is read when the tap happens, not captured when the row was
                    // bound.
                    itemListener.onItem(v, getPosition());
                }

            }

        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(longClickListener != null) {
                    longClickListener.onItem(v, getPosition());
                }
                // Returning true only when a listener is set consumes the long press; with no
                // listener, false lets the event continue to normal handling.
                return longClickListener != null;
            }
        });


    }

    public void setOnItemClickListener(OnItemListener listener) {
        this.itemListener = listener;
    }


    public OnItemLongClickListener getLongClickListener() {
        return longClickListener;
    }

    public void setLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }
}
