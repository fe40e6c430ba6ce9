/*
 * Fills a list of car brands, grouping rows that share a pinyin value under one letter header.
 * newView stores a ViewHolder in each row view's tag, and holderView reads it back on each bind to
 * set the header, divider and brand name. holderView also wires a click on the name to the
 * callback registered through setOnChoosePositionCallBack, passing the row position.
 */
package com.car.keshida.activity.auth.noviceoriented.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.car.keshida.R;
import com.car.keshida.dto.CarListBrandDto;
import com.library.adapter.MBaseAdapter;

import java.util.List;

public class ChooseBrandAdapter extends MBaseAdapter<CarListBrandDto> {

    /**
     * Must be set before a brand name is clicked, because the click handler calls it directly.
     */
    OnChoosePositionCallBack  onChoosePositionCallBack;

    public ChooseBrandAdapter(Context c, List<CarListBrandDto> data, int resource) {
        super(c, data, resource);
    }

    @Override
    protected void newView(View view, int viewType) {
        ViewHolder viewHolder = new ViewHolder(view);
        view.setTag(viewHolder);
    }

    @Override
    protected void holderView(View view, final CarListBrandDto itemObject, final int position) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();

        viewHolder.tvTitle.setText(itemObject.getPinyin());
        viewHolder.tvBrandName.setText(itemObject.getName());

        // Show the letter header only for the first item of each pinyin group
        if (position != 0) {
            // Compares each item with the one before it, so the data must be sorted by pinyin for
            // each letter to get one header; for pinyin B, B, C the headers show at positions 0
            // and 2 only.
            if (data.get(position - 1).getPinyin().equals(data.get(position).getPinyin())) {
                viewHolder.tvTitle.setVisibility(View.GONE);
                viewHolder.vLine.setVisibility(View.GONE);
            } else {
                viewHolder.tvTitle.setVisibility(View.VISIBLE);
                viewHolder.vLine.setVisibility(View.VISIBLE);
            }
        } else {
            // The first row has no predecessor, so it always shows its header and divider.
            viewHolder.tvTitle.setVisibility(View.VISIBLE);
            viewHolder.vLine.setVisibility(View.VISIBLE);
        }

        // A new listener is attached on every bind, so a reused row view reports its current
        // position rather than the position it had when it was created.
        viewHolder.tvBrandName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChoosePositionCallBack.OnChoosePositionCallBack(position);
            }
        });


    }

    class ViewHolder {

        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.v_line)
        View vLine;
        @InjectView(R.id.tv_brand_name)
        TextView tvBrandName;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }


    }

    public interface OnChoosePositionCallBack{
        void OnChoosePositionCallBack(int pos);
    }

    public void setOnChoosePositionCallBack(OnChoosePositionCallBack onChoosePositionCallBack) {
        this.onChoosePositionCallBack = onChoosePositionCallBack;
    }
}
