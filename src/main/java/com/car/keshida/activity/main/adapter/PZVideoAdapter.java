/*
 * Fills one list row per VideoBean with a place line, the formatted creation time and a status
 * icon chosen by the bean's type.
 */
package com.car.keshida.activity.main.adapter;

import android.content.Context;

import com.car.keshida.R;
import com.car.keshida.base.AbsBaseAdapter;
import com.car.keshida.dto.VideoBean;
import com.car.keshida.util.Utils;

public class PZVideoAdapter extends AbsBaseAdapter<VideoBean> {
	
	public PZVideoAdapter(Context context,int itemLayoutId) {
		super(context,itemLayoutId);
	}

	@Override
	public void InflateItemData(ViewHolder holder, VideoBean t, int position) {
		// A title containing this marker text shows the bean's address instead; every other title
		// is shown unchanged.
		if(t.getTitle().contains("拍照成功"))
			holder.setText(R.id.tv_address, t.getAddress());
		else
			holder.setText(R.id.tv_address, t.getTitle());
		holder.setText(R.id.tv_time, Utils.formatTime(t.getCreateTime().getTime()));
		// Type 1 gets one icon, and any other value, including 0, gets the other icon.
		if(t.getType() == 1){
			holder.getImageView(R.id.iv_statue).setImageResource(R.mipmap.dt_gk_icon);
		}else{
			holder.getImageView(R.id.iv_statue).setImageResource(R.mipmap.dt_bf_icon);
		}
		
	}

}
