/*
 * Shows the user's profile page, with SIM, car and device status loaded from MineApi, and opens
 * the related screens from its buttons. init loads the user info, and onResume loads it again when
 * the shared IS_CHANGE flag is set. The response is cached in Hawk and written into the views, and
 * it disables the car and device entries once these exist. An app-indexing client is built in
 * onCreate, connected with a view action in onStart, and ended and disconnected in onStop.
 */
package com.car.keshida.activity.mine;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.car.keshida.R;
import com.car.keshida.activity.auth.noviceoriented.AddFromCarActivity;
import com.car.keshida.activity.auth.noviceoriented.AddMainCarActivity;
import com.car.keshida.api.MineApi;
import com.car.keshida.base.BasicActivity;
import com.car.keshida.dto.UserBean;
import com.car.keshida.util.ToastUtil;
import com.car.keshida.util.Utils;
import com.car.keshida.zing.CaptureActivity;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.GlideUtil;
import com.orhanobut.hawk.Hawk;

/**
 * 我的
 */
public class MineActivity extends BasicActivity {

    private MineApi mineApi = Http.http.createApi(MineApi.class);
    @InjectView(R.id.civ_user)
    ImageView imageView;
    @InjectView(R.id.tv_vip_num)
    TextView vipNumber;
    @InjectView(R.id.tv_sy_time)
    TextView relaseTime;
    @InjectView(R.id.tv_iol_price)
    TextView oilPrice;
    @InjectView(R.id.tv_car_num)
    TextView carNum;
    @InjectView(R.id.tv_car_info)
    TextView carInfo;
    @InjectView(R.id.tv_device_name)
    TextView deviceName;
    @InjectView(R.id.btn_xufei)
    TextView toVip;
    @InjectView(R.id.tv_statue)
    TextView tvStatue;

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_mine;
    }

    @Override
    protected void init() {
        initData();
    }

    private void initData() {
        updateUserInfo();
    }

    /**
     * Dispatches by view id. The tv_car_num and tv_device_name entries are disabled once a car or
     * device is loaded, and a disabled view delivers no clicks, so those cases only run while none
     * exists.
     */
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.tv_car_num:
                Bundle car = new Bundle();
                car.putString("from", "MineActivity");
                startActivity(car, AddMainCarActivity.class);
                break;
            case R.id.iv_message: {
                startActivity(MessageCenterActivity.class);
                break;
            }
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.btn_xufei:
                startActivity(ToVipActivity.class);
                break;
            case R.id.iv_user:
                startActivity(PersonCenterActivity.class);
                break;
            case R.id.iv_setting:
                startActivity(SettingActivity.class);
                break;
            case R.id.rl_car:
                startActivity(CarListActivity.class);
                break;
            case R.id.rl_device:
                startActivity(DeviceListActivity.class);
                break;
            case R.id.tv_device_name:
                Bundle bundle = new Bundle();
                bundle.putString("from", "MineFragment_ADD_DEVICE");
                startActivity(bundle, AddFromCarActivity.class);
                break;
            case R.id.rl_friend_group:
                startActivity(CreateFriendGroupActivity.class);
                break;
            case R.id.rl_join_group:
                // The QR scanner is opened with a "from" tag that tells it the scan is for joining
                // a group.
                Bundle group = new Bundle();
                group.putString("from", "AddGroupFromCodeActivity");
                startActivity(group, CaptureActivity.class);
                break;
        }
    }

    /**
     * 更新用户信息
     */
    private void updateUserInfo() {
        loadIngShow();
        // The Object cast selects String.valueOf(Object), so a missing USER_ID is sent as the text
        // "null" instead of throwing.
        String id = String.valueOf((Object) Hawk.get("USER_ID"));
        mineApi.getUserInfo(id).enqueue(new CallBack<UserBean>() {
            @Override
            public void sucess(UserBean userBean) {
                loadIngDismiss();
                // The full response is cached under USER_INFO before the views are filled.
                Hawk.put("USER_INFO", userBean);
                UserBean.ProfileBean profile = userBean.getProfile();
                UserBean.SimCard simcard = userBean.getSimcard();
                // IS_VIP is true only when a profile exists and its vip value equals 1; a missing
                // profile or any other value stores false.
                Hawk.put("IS_VIP", (profile != null && profile.getVip() == 1) ? true : false);
                if (profile != null && !TextUtils.isEmpty(profile.getAvatar())) {
                    GlideUtil.loadPicture(profile.getAvatar(), imageView);
                }
                if (simcard != null) {
                    vipNumber.setText(simcard.getIccid());
                    // Type "1" shows the remaining data and type "2" shows an expiry date; any
                    // other type leaves relaseTime unchanged.
                    if (simcard.getType().equals("1")) {
                        relaseTime.setText("剩余" + simcard.getDatausage_curremaining());
                    } else if (simcard.getType().equals("2")) {
                        relaseTime.setText("到期时间" + Utils.format(Utils.parseLong(simcard.getUsing_service_expired_time())));
                    }

                    // The status text is replaced only when the server sends a non-empty state, so
                    // the layout's default stays otherwise.
                    if (!TextUtils.isEmpty(simcard.getSimstate())) {
                        tvStatue.setText(simcard.getSimstate());
                    }
                }
                UserBean.CarBean carBean = userBean.getCar();
                if (carBean != null) {
                    carNum.setEnabled(false);//没有车辆的时候是 可以编辑的
                    carNum.setText(carBean.getProvince() + carBean.getCarNo());//车牌号
                    oilPrice.setText("今日油价: " + carBean.getFlueValue() + " 元/L");
                    carInfo.setText(carBean.getBrand() + "  " + carBean.getModels() + "  ");
                }
                // When a device exists its label is fixed and the entry disabled; type 1 and type
                // 2 get their own labels, and other types keep the current text.
                UserBean.DeviceBean deviceBean = userBean.getDevice();
                if (deviceBean != null) {
                    deviceName.setEnabled(false);
                    if (deviceBean.getDeviceType() == 1) {
                        deviceName.setText("智能后视");
                    } else if (deviceBean.getDeviceType() == 2) {
                        deviceName.setText("中控");
                    }
                } else {
                    deviceName.setText("添加设备");//没有设备的时候是 可以编辑的
                    deviceName.setEnabled(true);
                }
            }

            @Override
            public void fail(int code) {
                loadIngDismiss();
                ToastUtil.showToast(context, code);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset before reloading, so each time it is set triggers exactly one refresh
        // on a later resume.
        if (Hawk.get("IS_CHANGE", false)) {
            Hawk.put("IS_CHANGE", false);
            updateUserInfo();
        }
    }

    /**
     * Created in onCreate, and used by onStart and onStop to connect and disconnect, so those
     * callbacks rely on onCreate having run first.
     */
    private GoogleApiClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    /**
     * Builds a completed view action describing this page; onStart and onStop each build their own
     * copy.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("Mine Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        client.connect();
        // The indexing session starts after connect and, in onStop, ends before disconnect, so it
        // always runs while the client is connected.
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }
}
