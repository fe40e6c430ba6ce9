/*
 * Feeds the province wheel from a list of ProvinceCityAreaBean; the text at each index is that
 * entry's name.
 */
package com.car.keshida.activity.main.adapter;

import android.content.Context;

import com.car.keshida.dto.ProvinceCityAreaBean;
import com.car.keshida.weghit.MyWheelAdapter;

import java.util.List;

/**
 * Province wheel: the name of each province.
 */
public class FirstAdapter extends MyWheelAdapter<ProvinceCityAreaBean> {

	public FirstAdapter(Context context, List<ProvinceCityAreaBean> list) {
		super(context, list);
	}

	@Override
	protected CharSequence getItemText(int index) {
		// index must be a valid position in list.
		return list.get(index).getName();
	}
}
