/*
 * Binds the five info labels and the title view of DeviceInfoActivity from its layout on inject,
 * and clears all six fields on reset.
 */
package com.car.keshida.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.car.keshida.R;
import com.car.keshida.view.ComentTitle;

public class DeviceInfoActivity$$ViewInjector<T extends DeviceInfoActivity> implements ButterKnife.Injector<T> {

    /**
     * Each view is looked up by id, throwing if it is missing, then cast to its field's type:
     * device type, device number, bind time, status, default-password notice and the title.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_device_type, "field 'deviceType'");
        target.deviceType = finder.castView(view, R.id.tv_device_type, "field 'deviceType'");
        view = finder.findRequiredView(source, R.id.tv_device_num, "field 'deviceNum'");
        target.deviceNum = finder.castView(view, R.id.tv_device_num, "field 'deviceNum'");
        view = finder.findRequiredView(source, R.id.tv_bind_time, "field 'bindTime'");
        target.bindTime = finder.castView(view, R.id.tv_bind_time, "field 'bindTime'");
        view = finder.findRequiredView(source, R.id.tv_statue, "field 'statue'");
        target.statue = finder.castView(view, R.id.tv_statue, "field 'statue'");
        view = finder.findRequiredView(source, R.id.tv_default, "field 'defaultPsw'");
        target.defaultPsw = finder.castView(view, R.id.tv_default, "field 'defaultPsw'");
        view = finder.findRequiredView(source, R.id.title, "field 'comentTitle'");
        target.comentTitle = finder.castView(view, R.id.title, "field 'comentTitle'");
    }

    /**
     * Nulling the fields lets the activity release the views after unbinding.
     */
    @Override
    public void reset(T target) {
        target.deviceType = null;
        target.deviceNum = null;
        target.bindTime = null;
        target.statue = null;
        target.defaultPsw = null;
        target.comentTitle = null;
    }
}
