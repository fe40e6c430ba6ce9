/*
 * Car list row that inflates its layout into itself and exposes the check image, the type and
 * number texts and the link image as public fields. It also indexes the same four views by their
 * layout ids, so they can be looked up through getView.
 */
package com.car.keshida.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.car.keshida.R;

import java.util.HashMap;
import java.util.Map;

public class ViewCarItem extends RelativeLayout {

    public ImageView radioButton;
    public TextView carType,carNum;
    public ImageView carLink;

    /**
     * Filled once in init, keyed by layout id; nothing adds or removes entries afterwards.
     */
    private Map<Integer,View> map = new HashMap<Integer,View>();

    public ViewCarItem(Context context) {
        this(context,null);
    }

    public ViewCarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.view_car_item,this);
        radioButton = (ImageView) view.findViewById(R.id.rbtn_checked);
        carType = (TextView) view.findViewById(R.id.tv_car_type);
        carNum = (TextView) view.findViewById(R.id.tv_car_num);
        carLink = (ImageView) view.findViewById(R.id.iv_link);

        map.put(R.id.rbtn_checked,radioButton);
        map.put(R.id.tv_car_type,carType);
        map.put(R.id.tv_car_num,carNum);
        map.put(R.id.iv_link,carLink);
    }

    /**
     * Returns the view registered under this layout id, or null for any id other than the four
     * added in init.
     */
    public View getView(int id) {
        return map.containsKey(id)?map.get(id):null;
    }
}
