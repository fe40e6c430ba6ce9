/*
 * A bottom dialog with three wheels for year, month and day, whose choices are exposed in the
 * public year, month and day strings. The constructor builds the year list and a starting day list
 * before the view exists. onCreate then creates adapters over those lists, sizes the window and
 * registers the dialog as the changing listener of all three wheels. Turning the year or month
 * wheel rebuilds the day list for that year and month and clamps the chosen day. Turning the day
 * wheel only records the day.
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
import com.library.widget.areaWheel.widget.OnWheelChangedListener;
import com.library.widget.areaWheel.widget.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class TimeChoseDialog extends Dialog implements OnWheelChangedListener {

    private WheelView first, second, third;
    private List<String> yearList = new ArrayList<>();
    private List<String> dayList = new ArrayList<>();
    private TimeAdapter yearAdapter, mounthAdapter, dayAdapter;
    private String[] mounth = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
    private List<String> mounthList;
    public String month = "1";
    public String day = "1";
    public String year;
    /**
     * This is one shared Calendar, mutated on every initDayList call, so its fields carry over
     * between calls.
     */
    Calendar calendar = Calendar.getInstance();

    private Context context;


    public TimeChoseDialog(Context context, int begain, int end) {
        super(context, R.style.dialog_bottom);
        this.context = context;

        // The years are listed newest first: begain 2000 and end 2003 give "2003", "2002", "2001",
        // "2000", so index 0 matches the initial year = end.
        for (int x = end; x >= begain; x--) {
            yearList.add(String.valueOf(x));
        }
        year = String.valueOf(end);
        mounthList = Arrays.asList(mounth);

        initDayList(begain, 1);

        init();
    }

    // mounth is 1-based: moving to the first day of the following month and stepping back one day gives the month's length
    private void initDayList(int year, int mounth) {
        dayList.clear();
        // December wraps to January of the next year, so 2023 with month 12 becomes year 2024 with
        // Calendar month 0.
        if (mounth == 12) {
            year = year + 1;
            mounth = 0;
        }
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, mounth);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Worked example: year 2024, month 2 sets March 1, whose day of year is 61; setting 60
        // lands on Feb 29, giving 29 days. For January 1 the value 0 relies on the lenient
        // Calendar rolling back to December 31.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 1);
        int maxDate = calendar.get(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= maxDate; i++) {
            dayList.add(String.valueOf(i));
        }
    }


    private void init() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_wheel_view);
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
        yearAdapter = new TimeAdapter(context, yearList);
        mounthAdapter = new TimeAdapter(context, mounthList);
        dayAdapter = new TimeAdapter(context, dayList);
        setIsShow();
    }

    private void initValues() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    private void initListrner() {
        first.setViewAdapter(yearAdapter);
        second.setViewAdapter(mounthAdapter);
        third.setViewAdapter(dayAdapter);
        // Every wheel starts at index 0, which matches the field defaults: the newest year, month
        // "1" and day "1".
        first.setCurrentItem(0);
        second.setCurrentItem(0);
        third.setCurrentItem(0);
        first.addChangingListener(this);
        second.addChangingListener(this);
        third.addChangingListener(this);
    }


    public void setIsShow() {
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // One listener serves all three wheels, so the wheel's view id picks which value to
        // update.
        switch (wheel.getId()) {
            case R.id.wv_first:
                // A year change also rereads the month and rebuilds the days, because February's
                // length depends on the year.
                year = yearList.get(first.getCurrentItem());
                updateSecond();
                break;
            case R.id.wv_second:
                month = mounthList.get(second.getCurrentItem());
                updateThird();
                break;
            case R.id.wv_third:
                day = dayList.get(third.getCurrentItem());
                break;
        }
    }

    private void updateSecond() {
        month = mounthList.get(second.getCurrentItem());
        updateThird();
    }

    private void updateThird() {
        initDayList(Integer.parseInt(year), Integer.parseInt(month));
        // the selected day may not exist in a shorter month
        int dayIndex = Math.min(third.getCurrentItem(), dayList.size() - 1);
        day = dayList.get(dayIndex);
        // dayList is the same object, cleared and refilled in place; setData hands it to the
        // adapter again so the day wheel shows the new length. For example, day 31 (index 30)
        // becomes "30" after a switch to April.
        dayAdapter.setData(dayList);
    }
}
