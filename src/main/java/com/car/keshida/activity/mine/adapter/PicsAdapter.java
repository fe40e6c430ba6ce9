/*
 * Binds each picture bean to a list row, putting its bitmap in the iv image view and its text in
 * tv_name; the row layout must contain both ids.
 */
package com.car.keshida.activity.mine.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.car.keshida.R;
import com.car.keshida.base.AbsBaseAdapter;
import com.car.keshida.dto.PicBean;

public class PicsAdapter extends AbsBaseAdapter<PicBean> {

    public PicsAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    public void InflateItemData(ViewHolder holder, PicBean picBean, int position) {
        ((ImageView)holder.getView(R.id.iv)).setImageBitmap(picBean.getImages());
        // The caption is the bean's text set on tv_name.
        holder.setText(R.id.tv_name,picBean.getText());

    }
}
