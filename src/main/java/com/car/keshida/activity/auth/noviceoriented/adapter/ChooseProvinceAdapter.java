/*
 * Binds a list of strings to rows of the layout the caller passes in, writing each string into
 * that row's tv_name text view.
 */
package com.car.keshida.activity.auth.noviceoriented.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.car.keshida.R;
import com.library.adapter.MBaseAdapter;

import java.util.List;

/**
 * One row per province abbreviation.
 */
public class ChooseProvinceAdapter extends MBaseAdapter<String> {

    public ChooseProvinceAdapter(Context c, List<String> data, int resource) {
        super(c, data, resource);
    }

    /**
     * No per-row setup is needed, because all binding happens in holderView each time a row is
     * shown.
     */
    @Override
    protected void newView(View view, int viewType) {
    }

    @Override
    protected void holderView(View view, String itemObject, int position) {
        ((TextView) view.findViewById(R.id.tv_name)).setText(itemObject);
    }
}
