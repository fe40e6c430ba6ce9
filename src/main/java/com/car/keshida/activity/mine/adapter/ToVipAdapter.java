/*
 * Binds each order option to a row, showing a checked or unchecked icon chosen by isChecked, then
 * its name and price.
 */
package com.car.keshida.activity.mine.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.car.keshida.R;
import com.car.keshida.base.AbsBaseAdapter;
import com.car.keshida.dto.OrderBean;

public class ToVipAdapter extends AbsBaseAdapter<OrderBean> {
    public ToVipAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    public void InflateItemData(ViewHolder holder, OrderBean orderBean, int position) {
        ((ImageView)(holder.getView(R.id.iv))).setImageResource(orderBean.isChecked()? R.mipmap.grzx_xz_icon: R.mipmap.grzx_wxz_icon);
        // The name is shown in tv_name.
        holder.setText(R.id.tv_name,orderBean.getName());
        // The price gets a ¥ prefix with no formatting, e.g. a price of 30 shows ¥30.
        holder.setText(R.id.tv_price,"¥"+orderBean.getPrice());
    }
}
