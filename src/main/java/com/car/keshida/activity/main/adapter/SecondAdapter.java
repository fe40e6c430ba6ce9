package com.car.keshida.activity.main.adapter;

import android.content.Context;

import com.car.keshida.dto.ProvinceCityAreaBean;
import com.car.keshida.weghit.MyWheelAdapter;

import java.util.List;

/**
 * City wheel: the name of each city of the chosen province.
 */
public class SecondAdapter extends MyWheelAdapter<ProvinceCityAreaBean.CityBean> {

	public SecondAdapter(Context context, List<ProvinceCityAreaBean.CityBean> list) {
		super(context, list);
	}

	@Override
	protected CharSequence getItemText(int index) {
		return list.get(index).getName();
	}
}
