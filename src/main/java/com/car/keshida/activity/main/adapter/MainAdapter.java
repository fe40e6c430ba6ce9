/*
 * Binds MainDto entries to item_main rows. The row layout is fixed here rather than passed in by
 * the caller.
 */
package com.car.keshida.activity.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.car.keshida.R;
import com.car.keshida.dto.MainDto;
import com.library.adapter.MBaseAdapter;

import java.util.List;

/**
 * Home grid tiles: each shows its MainDto icon above its name.
 */
public class MainAdapter extends MBaseAdapter<MainDto> {

    public MainAdapter(Context context, List<MainDto> data) {
        super(context, data, R.layout.item_main);
    }

    @Override
    protected void newView(View convertView, int viewType) {
    }

    /**
     * Views are looked up again on every bind, because newView keeps no references for reuse, and
     * the icon field is used as a drawable resource id.
     */
    @Override
    protected void holderView(View convertView, MainDto itemObject, int position) {
        ((ImageView) convertView.findViewById(R.id.iv_icon)).setImageResource(itemObject.icon);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(itemObject.name);
    }
}
