/*
 * Binds each YunNavigationResultDto into a list row: searchTitle goes into the tv_title view and
 * searchResult into tv_content, both through the ViewHolder supplied by AbsBaseAdapter.
 */
package com.car.keshida.activity.main.adapter;

import android.content.Context;

import com.car.keshida.R;
import com.car.keshida.base.AbsBaseAdapter;
import com.car.keshida.dto.YunNavigationResultDto;

public class SerachResultAdapter extends AbsBaseAdapter<YunNavigationResultDto> {
	
	public SerachResultAdapter(Context context,int itemLayoutId) {
		super(context,itemLayoutId);
	}

	@Override
	public void InflateItemData(ViewHolder holder,
			YunNavigationResultDto t, int position) {
		holder.setText(R.id.tv_title, t .searchTitle);
		holder.setText(R.id.tv_content, t.searchResult);
	}

}
