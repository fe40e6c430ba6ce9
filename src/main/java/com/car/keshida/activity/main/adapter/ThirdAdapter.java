/*
 * Supplies wheel item text straight from the string list given to the constructor, so each wheel
 * entry shows its string unchanged.
 */
package com.car.keshida.activity.main.adapter;

import android.content.Context;

import com.car.keshida.weghit.MyWheelAdapter;

import java.util.List;

public class ThirdAdapter extends MyWheelAdapter<String>{
	public ThirdAdapter(Context context, List<String> list) {
		super(context, list);
	}

	@Override
	protected CharSequence getItemText(int index) {
		return list.get(index);
	}
}
