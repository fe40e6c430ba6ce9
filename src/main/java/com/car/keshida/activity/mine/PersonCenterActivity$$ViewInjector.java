/*
 * Binds the person-center screen's views into the annotated fields of PersonCenterActivity, and
 * clears them again. inject looks up each of the twelve ids in source through the ButterKnife
 * finder and casts each view to its field's type. reset nulls the same twelve fields so the
 * activity stops holding the views.
 */
package com.car.keshida.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.car.keshida.R;
import com.car.keshida.view.ComentTitle;
import com.car.keshida.weghit.CircleImageView;

public class PersonCenterActivity$$ViewInjector<T extends PersonCenterActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each findRequiredView result is cast and stored
        // before the next lookup overwrites it.
        View view;
        // findRequiredView fails with an error that carries the quoted field description if the
        // layout lacks the id, so a renamed id or field stops binding instead of leaving the field
        // null.
        view = finder.findRequiredView(source, R.id.tv_nick_name1, "field 'nickName'");
        target.nickName = finder.castView(view, R.id.tv_nick_name1, "field 'nickName'");
        view = finder.findRequiredView(source, R.id.iv_user, "field 'userIcon'");
        target.userIcon = finder.castView(view, R.id.iv_user, "field 'userIcon'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'name'");
        target.name = finder.castView(view, R.id.tv_name, "field 'name'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'address'");
        target.address = finder.castView(view, R.id.tv_address, "field 'address'");
        view = finder.findRequiredView(source, R.id.tv_sex, "field 'sex'");
        target.sex = finder.castView(view, R.id.tv_sex, "field 'sex'");
        view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
        target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
        view = finder.findRequiredView(source, R.id.tv_birthday, "field 'birthday'");
        target.birthday = finder.castView(view, R.id.tv_birthday, "field 'birthday'");
        view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'phoneNumber'");
        target.phoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'phoneNumber'");
        // The generic id title is bound to comentTitle, and castView casts to the field's declared
        // type, so the view with this id must be a ComentTitle.
        view = finder.findRequiredView(source, R.id.title, "field 'comentTitle'");
        target.comentTitle = finder.castView(view, R.id.title, "field 'comentTitle'");
        view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
        target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
        view = finder.findRequiredView(source, R.id.tv_vip_out_date, "field 'tvVipOutDate'");
        target.tvVipOutDate = finder.castView(view, R.id.tv_vip_out_date, "field 'tvVipOutDate'");
        view = finder.findRequiredView(source, R.id.btn_to_vip, "field 'btnToVip'");
        target.btnToVip = finder.castView(view, R.id.btn_to_vip, "field 'btnToVip'");
    }

    @Override
    public void reset(T target) {
        // The fields nulled here must match those set in inject one for one; a field bound there
        // but not cleared here stays referenced after reset.
        target.nickName = null;
        target.userIcon = null;
        target.name = null;
        target.address = null;
        target.sex = null;
        target.tv_count = null;
        target.birthday = null;
        target.phoneNumber = null;
        target.comentTitle = null;
        target.tvArea = null;
        target.tvVipOutDate = null;
        target.btnToVip = null;
    }
}
