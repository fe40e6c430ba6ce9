/*
 * Inflates one layout for every view type and leaves holder creation to the subclass's holder
 * method; each bind gives the holder the current click and long-click listeners and calls build
 * with the item and position. A null list counts as empty.
 */
package com.library.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.library.listener.OnItemListener;
import com.library.listener.OnItemLongClickListener;

import java.util.List;

/**
 * Keeps the caller's list, so the caller changes it and then calls notifyDataSetChanged.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected List<T> datas;
    private int layoutId;
    private OnItemListener itemListener;
    private OnItemLongClickListener longClickListener;

    public RecyclerAdapter(List<T> datas, int layoutId) {
        this.datas = datas;
        this.layoutId = layoutId;
    }

    public abstract BaseViewHolder holder(View view, int viewType);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same layoutId serves every viewType; only holder can tell types apart.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return holder(view, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Listeners are handed over on every bind, so ones set after rows exist take effect as
        // rows are rebound; a null listener is passed on as null.
        holder.setOnItemClickListener(itemListener);
        holder.setLongClickListener(longClickListener);
        // Like getItemCount's guard, this expects position to be below the list's size.
        holder.build(datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public void setOnItemClickListener(OnItemListener listener) {
        this.itemListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }
}
