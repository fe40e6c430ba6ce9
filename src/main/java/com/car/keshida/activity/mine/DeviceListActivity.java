/*
 * Shows the current user's devices fetched from MineApi, opens a detail screen for a tapped
 * device, and sends the user to the add-device flow from the button. init registers with EventBus,
 * builds the adapter and starts the first fetch. Each RefreshCarList event fetches again, and
 * onDestroy unregisters. The isFirst flag persists between fetches, so an empty list redirects to
 * the add screen only until a non-empty list has been seen.
 */
package com.car.keshida.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.car.keshida.R;
import com.car.keshida.activity.auth.noviceoriented.AddFromCarActivity;
import com.car.keshida.activity.mine.adapter.MyDeviceListAdapter;
import com.car.keshida.api.MineApi;
import com.car.keshida.base.BasicActivity;
import com.car.keshida.dto.DeviceBean;
import com.car.keshida.dto.RefreshCarList;
import com.car.keshida.util.ToastUtil;
import com.car.keshida.view.ComentTitle;
import com.library.http.CallBack;
import com.library.http.Http;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DeviceListActivity extends BasicActivity {


    @InjectView(R.id.title)
    ComentTitle title;
    @InjectView(R.id.list_view)
    ListView listView;
    @InjectView(R.id.btn_add_car)
    Button btnAddCar;

    private MineApi mineApi = Http.http.createApi(MineApi.class);
    MyDeviceListAdapter adapter;
    boolean isFirst = true;//添加设备是不是用户第一次添加


    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_car_list;
    }

    @Override
    protected void init() {
        // This registration pairs with unregister in onDestroy; without it onEventMainThread would
        // never receive RefreshCarList events.
        EventBus.getDefault().register(this);
        title.setLeftFinish(this);
        title.setTitle("设备列表");
        btnAddCar.setText("添加设备");
        adapter = new MyDeviceListAdapter(this, R.layout.item_device, mineApi);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The whole bean goes in as a Serializable, and its car type is also passed as a
                // separate "carType" string.
                bundle.putSerializable("DeviceBean", adapter.getItem(position));
                bundle.putString("carType", adapter.getItem(position).getCarType());
                startActivity(bundle, DeviceInfoActivity.class);
            }
        });
        getDeviceList();
    }

    @OnClick(R.id.btn_add_car)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_car:
                Bundle bundle = new Bundle();
                // The same "from" value is used by the empty-list redirect below and by
                // MineActivity's device entry.
                bundle.putString("from", "MineFragment_ADD_DEVICE");
                startActivity(bundle, AddFromCarActivity.class);
                break;
        }
    }

    /**
     * 获取设备列表
     */
    private void getDeviceList() {
        loadIngShow();
        mineApi.getMyDeviceList().enqueue(new CallBack<List<DeviceBean>>() {
            @Override
            public void sucess(List<DeviceBean> deviceList) {
                loadIngDismiss();
                // Example: the first fetch returns 2 devices, so isFirst becomes false. A later
                // empty fetch then just shows an empty list instead of redirecting.
                if (deviceList.size() > 0) {//如果设备的数量大于0，证明用户至少第二次进入次页面
                    isFirst = false;
                } else if (isFirst) {//如果用户首次进入此页面，并且设备为空，则设置设备
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "MineFragment_ADD_DEVICE");
                    startActivity(bundle, AddFromCarActivity.class);
                    // On a first empty result the add screen replaces this one, so the user does
                    // not return to an empty list.
                    finish();
                }
                // Clearing first makes each fetch replace the list rather than append to it.
                adapter.clearData();
                adapter.setData(deviceList);
            }

            @Override
            public void fail(int code) {
                loadIngDismiss();
                // The numeric failure code is passed straight to ToastUtil; the spinner is
                // dismissed on both paths.
                ToastUtil.showToast(context, code);
            }
        });
    }

    /**
     * The event's contents are not read; any RefreshCarList posted on the default bus triggers a
     * full reload.
     */
    @Subscribe
    public void onEventMainThread(RefreshCarList refershCar) {
        getDeviceList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
