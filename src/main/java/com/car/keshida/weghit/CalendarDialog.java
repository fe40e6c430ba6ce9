/*
 * Builds an AlertDialog around a MaterialCalendarView whose latest selectable day is today, and
 * reports each date the calendar signals to the callback set by setOnDateCallBack.
 */
package com.car.keshida.weghit;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

/**
 * Date picking for the trip replay: a month calendar up to today.
 */
public class CalendarDialog {

    /**
     * Hands the tapped day to the OnDateCallBack; the caller dismisses it.
     */
    public static class SimpleCalendarDialogFragment extends DialogFragment implements OnDateSelectedListener {

        /**
         * Not saved with the fragment state; after the system recreates the fragment it stays null
         * until set again.
         */
        private OnDateCallBack onDateCallBack;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            MaterialCalendarView calendarView = new MaterialCalendarView(getActivity());
            // The maximum date takes effect only once commit applies the edited state.
            calendarView.state().edit().setMaximumDate(CalendarDay.today()).commit();
            calendarView.setOnDateChangedListener(this);
            return new AlertDialog.Builder(getActivity())
                    .setView(calendarView)
                    .create();
        }

        @Override
        public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
            // The selected flag is not checked, so a deselection reported by the calendar also
            // reaches the callback; with no callback the event is ignored.
            if (onDateCallBack != null) {
                onDateCallBack.onDatePicked(date);
            }
        }

        public void setOnDateCallBack(OnDateCallBack onDateCallBack) {
            this.onDateCallBack = onDateCallBack;
        }

        public interface OnDateCallBack {
            void onDatePicked(CalendarDay date);
        }
    }
}
