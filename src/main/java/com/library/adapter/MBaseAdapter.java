/*
 * Inflates the layout only when no recycled view is supplied and lets the subclass set up that new
 * view once in newView, then binds the row through holderView on every getView call. getCount
 * treats a null list as empty.
 */
package com.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Keeps the list it is given (not a copy), so changes the caller makes show after notifyDataSetChanged.
 */
public abstract class MBaseAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> data;
    private int resource;

    public MBaseAdapter(Context context, List<T> data, int resource) {
        this.context = context;
        this.data = data;
        this.resource = resource;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        // Unlike getCount, not null-safe; only positions below getCount are valid.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(resource, parent, false);
            // newView runs only for fresh views, so one-time setup such as finding children
            // belongs there, while holderView must set every field since views are reused.
            newView(convertView, getItemViewType(position));
        }
        holderView(convertView, data.get(position), position);
        return convertView;
    }

    protected abstract void newView(View convertView, int viewType);

    protected abstract void holderView(View convertView, T itemObject, int position);
}
