/*
 * Keeps a private item list that setData, addData and clearData change, each followed by
 * notifyDataSetChanged so the list view redraws. getView reuses a recycled row when it gets one,
 * takes its ViewHolder back from the tag, and calls InflateItemData with the holder, the item and
 * the position. ViewHolder caches each child it finds by id, so later binds of a recycled row skip
 * findViewById.
 */
package com.car.keshida.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over its own copy of the items. Each row inflates itemLayoutId once and keeps a
 * ViewHolder in its tag; subclasses fill the row in InflateItemData.
 */
public abstract class AbsBaseAdapter<T> extends BaseAdapter {

    protected Context context;
    private int itemLayoutId;
    /**
     * Items are copied in rather than held by reference, so later changes to the caller's list
     * show only after setData or addData is called again.
     */
    private List<T> datas = new ArrayList<>();

    public AbsBaseAdapter(Context context, int itemLayoutId) {
        this.context = context;
        this.itemLayoutId = itemLayoutId;
    }

    public abstract void InflateItemData(ViewHolder holder, T t, int position);

    /**
     * Replaces the items with those of the given list.
     */
    public void setData(List<T> list) {
        // Clearing first means a null list empties the adapter instead of keeping the old rows.
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends after the current items, as for a next page; a null list still triggers a redraw.
     */
    public void addData(List<T> list) {
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating against parent without attaching keeps the layout params of the row's
            // root.
            convertView = LayoutInflater.from(context).inflate(itemLayoutId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        InflateItemData(holder, getItem(position), position);
        return convertView;
    }

    public static class ViewHolder {
        private View convertView;
        private SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View convertView) {
            this.convertView = convertView;
        }

        public View getView(int id) {
            View view = views.get(id);
            if (view == null) {
                // A missing id is cached as null, so it is looked up again on every call.
                view = convertView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }

        public ImageView getImageView(int id) {
            return (ImageView) getView(id);
        }

        public void setText(int id, CharSequence text) {
            ((TextView) getView(id)).setText(text);
        }
    }
}
