/*
 * Shows message beans in a recycler list, one item_message_center row per message. holder() wraps
 * each row view in ViewHolder, whose injected title and time views are filled by build() for the
 * item at that position.
 */
package com.car.keshida.activity.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.car.keshida.R;
import com.car.keshida.dto.MessageBean;
import com.car.keshida.util.Utils;
import com.library.adapter.BaseViewHolder;
import com.library.adapter.RecyclerAdapter;

import java.util.List;

public class MessageCenterAdapter extends RecyclerAdapter<MessageBean> {
    public MessageCenterAdapter(List<MessageBean> datas) {
        // The layout id given here is the row that every ViewHolder is built from.
        super(datas, R.layout.item_message_center);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    /**
     * Its three fields are filled by the view injector before build runs, so build can use them
     * directly.
     */
    class ViewHolder extends BaseViewHolder<MessageBean> {
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.iv_go_degital)
        ImageView ivGoDegital;
        @InjectView(R.id.tv_time)
        TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(MessageBean object, int position) {
            tvTitle.setText(object.getTitle());
            // A missing creation time is passed as 0, so Utils.formatTime gets a millisecond value
            // instead of a null Date.
            tv_time.setText(Utils.formatTime(object.getCreateTime()==null?0:object.getCreateTime().getTime()));
        }
    }
}
