/*
 * Fills a list of car models with one name per row and a check mark shown only on selected items.
 * newView stores a ViewHolder in each row view's tag, and holderView reads it back on each bind to
 * set the text and the check mark's visibility.
 */
package com.car.keshida.activity.auth.noviceoriented.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.car.keshida.R;
import com.car.keshida.dto.CarListModelDto;
import com.library.adapter.MBaseAdapter;

import java.util.List;

public class ChooseCarAdapter extends MBaseAdapter<CarListModelDto> {

    String from;

    public ChooseCarAdapter(Context c, List<CarListModelDto> data, int resource, String from) {
        super(c, data, resource);

        this.from = from;
    }

    @Override
    protected void newView(View view, int viewType) {
        ViewHolder viewHolder = new ViewHolder(view);
        view.setTag(viewHolder);
    }

    @Override
    protected void holderView(View view, final CarListModelDto itemObject, final int position) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();

        viewHolder.tvName.setText(itemObject.getName());

        // Both branches set visibility because row views are reused; without the GONE branch a
        // reused row could keep the check mark of an item shown in it earlier.
        if(itemObject.isSelected()){
            viewHolder.ivGou.setVisibility(View.VISIBLE);
        }else {
            viewHolder.ivGou.setVisibility(View.GONE);
        }

    }

    class ViewHolder {

        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.iv_gou)
        ImageView ivGou;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
}
