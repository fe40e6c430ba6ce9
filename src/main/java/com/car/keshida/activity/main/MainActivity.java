/*
 * Home screen that shows an ad banner and a grid of feature tiles, and opens the matching screen
 * when a tile is tapped. init registers with EventBus, makes the status bar translucent, wires
 * tile clicks, then starts two network calls: the banner list and the user token, which is stored
 * under RONG_TOKEN and used to connect the RongIM client. Each call posts message 1 to the handler
 * to show a loading indicator and message 2 when it succeeds or fails. onResume rebuilds the tiles
 * from Hawk flags that MoreFunctionActivity toggles, so changes appear when the user returns. A
 * LogoutEvent clears login data and closes the screen.
 */
package com.car.keshida.activity.main;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import butterknife.InjectView;

import com.car.keshida.R;
import com.car.keshida.activity.main.adapter.MainAdapter;
import com.car.keshida.activity.mine.MineActivity;
import com.car.keshida.api.TimeAlixApi;
import com.car.keshida.base.AppApplication;
import com.car.keshida.base.BasicActivity;
import com.car.keshida.dto.BannerDto;
import com.car.keshida.dto.LoginDto;
import com.car.keshida.dto.LogoutEvent;
import com.car.keshida.dto.MainDto;
import com.car.keshida.reciver.ConnectStatusListener;
import com.car.keshida.reciver.MyReceiverMsgListener;
import com.car.keshida.util.ToastUtil;
import com.car.keshida.weghit.banner.BannerLayout;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;
import com.library.widget.NGridView;
import com.orhanobut.hawk.Hawk;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BasicActivity {

    @InjectView(R.id.banner_layout)
    BannerLayout bannerLayout;
    @InjectView(R.id.gridview)
    NGridView nGridView;
    /**
     * Tiles shown in the grid, rebuilt on every resume; the click handler looks tiles up by
     * position in this list, so it must stay the list the adapter shows.
     */
    List<MainDto> mData = new ArrayList<>();
    MainAdapter mAdapter;
    private TimeAlixApi timeAlixApi = Http.http.createApi(TimeAlixApi.class);
    private List<BannerDto> bannerList = new ArrayList<>();
    private List<String> bannerUrls = new ArrayList<>();
    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * network callbacks can post 1 (show loading) and 2 (hide loading) to run UI work there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    context.loadIngShow();
                    break;
                case 2:
                    context.loadIngDismiss();
                    break;
            }
        }
    };
    /**
     * Runtime permissions asked for on Android 6.0 and later; only those not yet granted are
     * requested.
     */
    private static final String[] permissionsArray = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS};
    /**
     * Filled by checkRequiredPermission with the permissions still missing, then passed to the
     * request call.
     */
    private List<String> permissionsList = new ArrayList<>();
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    /**
     * Counts token refetches triggered by RongIM connect failures; it is only ever incremented, so
     * at most two refetches happen over the activity's life.
     */
    private int mGetTokenCount;

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting from an empty list each resume picks up visibility changes made in
        // MoreFunctionActivity; a flag that was never stored reads as true, so its tile is shown.
        mData.clear();
        // 车辆定位
        if (Hawk.get("IS_SHOW_CAR_LOCATION", true)) {
            mData.add(new MainDto("车辆定位", R.mipmap.home_icon_location));
        }
        // 轨迹回放
        if (Hawk.get("IS_SHOW_TARGECTORYPLAYBACK", true)) {
            mData.add(new MainDto("轨迹回放", R.mipmap.home_icon_track));
        }
        // 预约导航
        if (Hawk.get("IS_SHOW_APPOINTMENTNAVIGATION", true)) {
            mData.add(new MainDto("预约导航", R.mipmap.home_icon_navigation));
        }
        // 好友指路
        if (Hawk.get("IS_SHOW_FRIENDSDIRECTION", true)) {
            mData.add(new MainDto("好友指路", R.mipmap.home_icon_directing));
        }
        // 实时拍照
        if (Hawk.get("IS_SHOW_REALTIMEPHOTO", true)) {
            mData.add(new MainDto("实时拍照", R.mipmap.home_icon_photograph));
        }
        // 车辆防盗
        if (Hawk.get("IS_SHOW_VEHICLEANTITHEF", true)) {
            mData.add(new MainDto("车辆防盗", R.mipmap.home_icon_prevention));
        }
        // 违章查询
        if (Hawk.get("IS_SHOW_VIOLATIONINQUIRY", true)) {
            mData.add(new MainDto("违章查询", R.mipmap.home_icon_violation));
        }
        // These two tiles are added unconditionally, so the grid holds between 2 and 9 tiles; with
        // all seven flags true it has 9.
        mData.add(new MainDto("个人中心", R.mipmap.home_icon_my));
        mData.add(new MainDto("更多功能", R.mipmap.home_iocn_more));
        // A new adapter over the refreshed list replaces the previous one on each resume.
        mAdapter = new MainAdapter(context, mData);
        nGridView.setAdapter(mAdapter);
    }

    @Override
    protected void init() {
        // 注册EventBus
        EventBus.getDefault().register(this);
        // 判断Android SDK版本是否不低于4.4
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        nGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dispatch is by display name, so each label here must match exactly the one added
                // in onResume; a name with no case does nothing.
                switch (mData.get(position).name) {
                    case "车辆定位":
                        startActivity(CarLocationActivity.class);
                        break;
                    case "轨迹回放":
                        startActivity(TargectoryPlayBackActivity.class);
                        break;
                    case "实时拍照":
                        startActivity(RemoteTakePhotoActivity.class);
                        break;
                    case "预约导航":
                        startActivity(AppointmentNavigationActivity.class);
                        break;
                    case "好友指路":
                        startActivity(FriendsDirectionActivity.class);
                        break;
                    case "违章查询":
                        // Violation lookup opens a web page in WebViewActivity, passing the title
                        // and url through the bundle.
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "违章查询");
                        bundle.putString("url", "http://m2.weizhang8.cn/");
                        startActivity(bundle, WebViewActivity.class);
                        break;
                    case "车辆防盗":
                        startActivity(VehicleAntiTheftActivity.class);
                        break;
                    case "个人中心":
                        startActivity(MineActivity.class);
                        break;
                    case "更多功能":
                        startActivity(MoreFunctionActivity.class);
                        break;
                }
            }
        });
        // Both requests run concurrently and each sends its own show and hide messages, so the
        // first to finish sends hide while the other may still be running.
        getAds();
        getToken();
        // 申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // checkRequiredPermission targets API 23, which is why it is called only behind this
            // version check.
            checkRequiredPermission(this);
        }
    }

    /**
     * On a non-null response the token is saved and used to connect; on failure the error code is
     * toasted. The loading indicator is hidden in both paths.
     */
    private void getToken() {
        handler.sendEmptyMessage(1);
        timeAlixApi.getUerToken().enqueue(new CallBack<LoginDto>() {
            @Override
            public void sucess(LoginDto response) {
                if (response != null) {
                    Hawk.put("RONG_TOKEN", response.getRongToken());
                    connectRongIM(response.getRongToken());
                }
                handler.sendEmptyMessage(2);
            }

            @Override
            public void fail(int code) {
                handler.sendEmptyMessage(2);
                ToastUtil.showToast(context, code);
            }
        });
    }

    private void connectRongIM(String token) {
        // Connects only when the current process name equals the package name, so other processes
        // of the app skip the RongIM connection.
        if (getApplicationInfo().packageName.equals(AppApplication.getcurprocessname(getApplicationContext()))) {
            // Nothing connects when no token is given.
            if (token != null) {
                RongIMClient.setConnectionStatusListener(new ConnectStatusListener(this));
                RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
                    /**
                     * Token 错误，重新获取 token，最多重试两次
                     */
                    @Override
                    public void onTokenIncorrect() {
                        if (mGetTokenCount < 2) {
                            mGetTokenCount++;
                            getToken();
                        }
                    }

                    /**
                     * 成功
                     * @param userid 当前token对应的用户id
                     */
                    @Override
                    public void onSuccess(String userid) {
                        LogUtil.i("融云返回的id:" + userid);
                        // Incoming messages are handled only once a connect has succeeded.
                        RongIMClient.setOnReceiveMessageListener(new MyReceiverMsgListener(MainActivity.this));
                    }

                    /**
                     * 错误
                     * @param errorCode  错误码
                     */
                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        // Connect errors use the same two-refetch budget as onTokenIncorrect: with
                        // the counter at 0 or 1 a refetch runs, at 2 nothing happens.
                        if (mGetTokenCount < 2) {
                            mGetTokenCount++;
                            getToken();
                        }
                    }
                });
            }
        }

    }

    /**
     * 获取权限
     *
     * @param activity
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkRequiredPermission(final Activity activity) {
        for (String permission : permissionsArray) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
            }
        }

        // Request only when something is missing; the answer arrives in onRequestPermissionsResult
        // with code 123.
        if (permissionsList.size() > 0) {
            ActivityCompat.requestPermissions(activity, permissionsList.toArray(new String[permissionsList.size()]), REQUEST_CODE_ASK_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    }
                }
                break;
            // Any other request code is passed on to the base class.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Loads the banner list and hands its image URLs, in list order, to the banner layout.
     */
    private void getAds() {
        handler.sendEmptyMessage(1);
        timeAlixApi.listBanner().enqueue(new CallBack<List<BannerDto>>() {
            @Override
            public void sucess(List<BannerDto> response) {
                handler.sendEmptyMessage(2);
                bannerList.clear();
                bannerList.addAll(response);
                bannerUrls.clear();
                // The placeholder keeps the banner from ever receiving an empty URL list.
                if (bannerList.size() == 0) {
                    // 如果还未添加广告则添加一条空数据
                    BannerDto bannerDto = new BannerDto();
                    bannerDto.setLink("");
                    bannerList.add(bannerDto);
                }
                // bannerUrls follows bannerList order, so banner position i corresponds to
                // bannerList.get(i).
                for (BannerDto item : bannerList) {
                    bannerUrls.add(item.getImage());
                }
                bannerLayout.setViewUrls(bannerUrls);
            }

            @Override
            public void fail(int code) {
                handler.sendEmptyMessage(2);
                ToastUtil.showToast(context, code);
            }
        });
    }

    /**
     * Time of the back press that last showed the exit hint, in milliseconds; 0 means no hint has
     * been shown yet.
     */
    private long lastTimePressed = 0;

    @Override
    public void onBackPressed() {
        // Two presses under 1000 ms apart exit: a press at 5000 then one at 5600 gives 600 and
        // finishes; a second press at 6200 instead gives 1200, shows the hint again and restarts
        // the window.
        if (System.currentTimeMillis() - lastTimePressed < 1000)
            finishSimple();
        else {
            lastTimePressed = System.currentTimeMillis();
            showMessage("再按一次退出");
        }
    }

    @Subscribe
    public void logOutEvent(LogoutEvent logoutEvent) {
        // Login state is removed from Hawk before the home screen closes.
        Hawk.remove(new String[]{"HAS_LOGIN", "USER"});
        finish();
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in init so the bus no longer delivers events to a destroyed
        // activity.
        super.onDestroy();
        // 注销EventBus
        EventBus.getDefault().unregister(this);
    }

}
