/*
 * Settings screen where the user chooses which optional features appear as tiles on the main grid.
 * Each of the seven images reflects one Hawk boolean through its selected state: init reads the
 * flags, treating missing ones as true, and onClick flips the selected state and stores the new
 * value. MainActivity reads the same keys in onResume, so the key strings here must match it
 * exactly for a toggle to take effect.
 */
package com.car.keshida.activity.main;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.car.keshida.R;
import com.car.keshida.base.BasicActivity;
import com.library.utils.LogUtil;
import com.orhanobut.hawk.Hawk;

public class MoreFunctionActivity extends BasicActivity {
    @InjectView(R.id.title_toolbar)
    Toolbar toolbar;
    /**
     * Each image's selected state mirrors its Hawk flag; onClick relies on that state rather than
     * rereading Hawk.
     */
    @InjectView(R.id.iv_car_location)
    ImageView ivCarLocation;
    @InjectView(R.id.iv_track_playback)
    ImageView ivTrackplayback;
    @InjectView(R.id.iv_reserve_navigation)
    ImageView ivReserveNavigation;
    @InjectView(R.id.iv_friend_guide)
    ImageView ivFriendGuide;
    @InjectView(R.id.iv_real_time_photo)
    ImageView ivRealTimePhoto;
    @InjectView(R.id.iv_car_anti_thef)
    ImageView ivCarAntiThef;
    @InjectView(R.id.iv_violation_inquiry)
    ImageView ivViolationInquiry;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_more_function;
    }

    @Override
    protected void init() {
        // After titling the toolbar, each image is synced to its flag; a flag never stored reads
        // as true, so on first use every feature shows as selected.
        setToolbar(toolbar, "更多功能");

        // 车辆定位
        if (Hawk.get("IS_SHOW_CAR_LOCATION", true)) {
            LogUtil.e("---");
            ivCarLocation.setSelected(true);
        } else {
            LogUtil.e("===");
            ivCarLocation.setSelected(false);
        }

        // 轨迹回放
        if (Hawk.get("IS_SHOW_TARGECTORYPLAYBACK", true)) {
            ivTrackplayback.setSelected(true);
        } else {
            ivTrackplayback.setSelected(false);
        }
        // 预约导航
        if (Hawk.get("IS_SHOW_APPOINTMENTNAVIGATION", true)) {
            ivReserveNavigation.setSelected(true);
        } else {
            ivReserveNavigation.setSelected(false);
        }
        // 好友指路
        if (Hawk.get("IS_SHOW_FRIENDSDIRECTION", true)) {
            ivFriendGuide.setSelected(true);
        } else {
            ivFriendGuide.setSelected(false);
        }
        // 实时拍照
        if (Hawk.get("IS_SHOW_REALTIMEPHOTO", true)) {
            ivRealTimePhoto.setSelected(true);
        } else {
            ivRealTimePhoto.setSelected(false);
        }
        // 车辆防盗
        if (Hawk.get("IS_SHOW_VEHICLEANTITHEF", true)) {
            ivCarAntiThef.setSelected(true);
        } else {
            ivCarAntiThef.setSelected(false);
        }
        // 违章查询
        if (Hawk.get("IS_SHOW_VIOLATIONINQUIRY", true)) {
            ivViolationInquiry.setSelected(true);
        } else {
            ivViolationInquiry.setSelected(false);
        }
    }

    /**
     * Bound by the generated injector to all seven images; a view id without a case here does
     * nothing.
     */
    @OnClick({R.id.iv_car_location, R.id.iv_track_playback, R.id.iv_reserve_navigation, R.id.iv_friend_guide, R.id.iv_real_time_photo, R.id.iv_car_anti_thef, R.id.iv_violation_inquiry})
    public void onClick(View view) {
        // The current selected state decides the new value, so each tap inverts both the image and
        // the stored flag: a selected car location image becomes unselected and
        // IS_SHOW_CAR_LOCATION is stored as false, hiding that tile the next time MainActivity
        // resumes.
        switch (view.getId()) {
            // 车辆定位
            case R.id.iv_car_location:
                if (ivCarLocation.isSelected()) {
                    ivCarLocation.setSelected(false);
                    Hawk.put("IS_SHOW_CAR_LOCATION", false);
                } else {
                    Hawk.put("IS_SHOW_CAR_LOCATION", true);
                    ivCarLocation.setSelected(true);
                }
                break;
            // 轨迹回放
            case R.id.iv_track_playback:
                if (ivTrackplayback.isSelected()) {
                    // This key string must match the one MainActivity reads exactly, or the toggle
                    // has no effect on the grid.
                    Hawk.put("IS_SHOW_TARGECTORYPLAYBACK", false);
                    ivTrackplayback.setSelected(false);
                } else {
                    Hawk.put("IS_SHOW_TARGECTORYPLAYBACK", true);
                    ivTrackplayback.setSelected(true);
                }
                break;
            // 预约导航
            case R.id.iv_reserve_navigation:
                if (ivReserveNavigation.isSelected()) {
                    Hawk.put("IS_SHOW_APPOINTMENTNAVIGATION", false);
                    ivReserveNavigation.setSelected(false);
                } else {
                    Hawk.put("IS_SHOW_APPOINTMENTNAVIGATION", true);
                    ivReserveNavigation.setSelected(true);
                }
                break;
            // 好友指路
            case R.id.iv_friend_guide:
                if (ivFriendGuide.isSelected()) {
                    Hawk.put("IS_SHOW_FRIENDSDIRECTION", false);
                    ivFriendGuide.setSelected(false);
                } else {
                    Hawk.put("IS_SHOW_FRIENDSDIRECTION", true);
                    ivFriendGuide.setSelected(true);
                }
                break;
            // 实时拍照
            case R.id.iv_real_time_photo:
                if (ivRealTimePhoto.isSelected()) {
                    Hawk.put("IS_SHOW_REALTIMEPHOTO", false);
                    ivRealTimePhoto.setSelected(false);
                } else {
                    Hawk.put("IS_SHOW_REALTIMEPHOTO", true);
                    ivRealTimePhoto.setSelected(true);
                }
                break;
            // 车辆防盗
            case R.id.iv_car_anti_thef:
                if (ivCarAntiThef.isSelected()) {
                    Hawk.put("IS_SHOW_VEHICLEANTITHEF", false);
                    ivCarAntiThef.setSelected(false);
                } else {
                    Hawk.put("IS_SHOW_VEHICLEANTITHEF", true);
                    ivCarAntiThef.setSelected(true);
                }
                break;
            // 违章查询
            case R.id.iv_violation_inquiry:
                if (ivViolationInquiry.isSelected()) {
                    Hawk.put("IS_SHOW_VIOLATIONINQUIRY", false);
                    ivViolationInquiry.setSelected(false);
                } else {
                    Hawk.put("IS_SHOW_VIOLATIONINQUIRY", true);
                    ivViolationInquiry.setSelected(true);
                }
                break;
        }
    }

}
