/*
 * Bottom dialog with three linked wheels for choosing a province, a city and a district from a
 * nested list. onCreate builds the adapters from the first province's first city and sizes the
 * window to full width at the bottom. It then attaches the adapters and the change listeners.
 * Turning an upper wheel reloads the wheels below it and resets them to their first entry, and
 * province, city and area are updated on each change for callers to read.
 */
package com.car.keshida.weghit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.car.keshida.R;
import com.car.keshida.activity.main.adapter.FirstAdapter;
import com.car.keshida.activity.main.adapter.SecondAdapter;
import com.car.keshida.activity.main.adapter.ThirdAdapter;
import com.car.keshida.dto.ProvinceCityAreaBean;
import com.library.widget.areaWheel.widget.OnWheelChangedListener;
import com.library.widget.areaWheel.widget.WheelView;

import java.util.List;

public class AreaChoseDialog extends Dialog implements OnWheelChangedListener {

    private Context context;
    private WheelView first, second, third;
    private List<ProvinceCityAreaBean> areaList;
    private MyWheelAdapter firstAdapter, secondAdapter, thirdAdapter;

    /**
     * Current selection. It starts at the first entry on each level and is rewritten by onChanged
     * and the update methods.
     */
    public String province, city, area;

    /**
     * The list must hold at least one province, its first city must hold at least one area, and
     * those first entries are read with get(0) during onCreate.
     */
    public AreaChoseDialog(Context context, List<ProvinceCityAreaBean> list) {
        this(context, R.style.dialog_bottom, list);
    }

    private AreaChoseDialog(Context context, int theme, List<ProvinceCityAreaBean> list) {
        super(context, theme);
        this.areaList = list;
        this.context = context;
        init();
    }


    private void init() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_wheel_view);
        // initViews must come before initListrner, which attaches the adapters that initViews
        // creates.
        initViews();
        initValues();
        initListrner();

    }

    private void initViews() {
        first = (WheelView) findViewById(R.id.wv_first);
        second = (WheelView) findViewById(R.id.wv_second);
        third = (WheelView) findViewById(R.id.wv_third);

        first.setVisibleItems(4);
        second.setVisibleItems(4);
        third.setVisibleItems(4);

        firstAdapter = new FirstAdapter(context, areaList);
        secondAdapter = new SecondAdapter(context, areaList.get(0).getCity());
        thirdAdapter = new ThirdAdapter(context, areaList.get(0).getCity().get(0).getArea());

        province = areaList.get(0).getName();
        city = areaList.get(0).getCity().get(0).getName();
        area = areaList.get(0).getCity().get(0).getArea().get(0);

        setIsShow();
    }

    private void initValues() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    private void initListrner() {
        first.setViewAdapter(firstAdapter);
        second.setViewAdapter(secondAdapter);
        third.setViewAdapter(thirdAdapter);

        first.setCurrentItem(0);
        second.setCurrentItem(0);
        third.setCurrentItem(0);

        first.addChangingListener(this);
        second.addChangingListener(this);
        third.addChangingListener(this);
    }

    public void setIsShow(){

    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        switch (wheel.getId()) {
            case R.id.wv_first:
                province = areaList.get(first.getCurrentItem()).getName();
                updateSecond();
                break;
            case R.id.wv_second:
                city = areaList.get(first.getCurrentItem()).getCity().get(second.getCurrentItem()).getName();
                updateThird();
                break;
            case R.id.wv_third:
                area = areaList.get(first.getCurrentItem()).getCity().get(second.getCurrentItem()).getArea().get(third.getCurrentItem());
                break;
        }
    }

    /**
     * Each province the user can reach needs at least one city, and each city at least one area,
     * because the first ones are read with get(0).
     */
    private void updateSecond() {
        secondAdapter.setData(areaList.get(first.getCurrentItem()).getCity());
        city = areaList.get(first.getCurrentItem()).getCity().get(0).getName();
        second.setCurrentItem(0);
        updateThird();
    }

    /**
     * Reads the second wheel's current index, so once updateSecond has reset it to 0, the areas
     * come from the chosen province's first city.
     */
    private void updateThird() {
        thirdAdapter.setData(areaList.get(first.getCurrentItem()).getCity().get(second.getCurrentItem()).getArea());
        area = areaList.get(first.getCurrentItem()).getCity().get(second.getCurrentItem()).getArea().get(0);
        third.setCurrentItem(0);
    }


}
