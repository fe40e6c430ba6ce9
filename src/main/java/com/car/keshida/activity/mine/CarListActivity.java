/*
 * Lists the user's cars from MineApi. A tap on a car opens a read-only detail screen, and the
 * button opens the add-car flow. The activity registers with EventBus in init and unregisters in
 * onDestroy. Any RefreshCarList posted in between, for example after an unbind, reloads the list.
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
import com.car.keshida.activity.auth.noviceoriented.AddMainCarActivity;
import com.car.keshida.activity.mine.adapter.MyCarListAdapter;
import com.car.keshida.api.MineApi;
import com.car.keshida.base.BasicActivity;
import com.car.keshida.dto.CarBean;
import com.car.keshida.dto.RefreshCarList;
import com.car.keshida.util.ToastUtil;
import com.car.keshida.view.ComentTitle;
import com.library.http.CallBack;
import com.library.http.Http;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarListActivity extends BasicActivity implements AdapterView.OnItemClickListener{
    @InjectView(R.id.list_view)
    ListView listView;

    @InjectView(R.id.title)
    ComentTitle title;

    @InjectView(R.id.btn_add_car)
    Button btnAddCar;

    MyCarListAdapter adapter;
    private MineApi mineApi = Http.http.createApi(MineApi.class);


    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_car_list;
    }

    @Override
    protected void init() {
        // Must stay paired with the unregister in onDestroy, otherwise the bus keeps a reference
        // to this activity after it closes.
        EventBus.getDefault().register(this);
        title.setLeftFinish(this);
        btnAddCar.setText("添加车辆");
        // The adapter receives the same MineApi instance this activity uses.
        adapter = new MyCarListAdapter(this,R.layout.item_carinfo,mineApi);
        listView.setAdapter(adapter);
       listView.setOnItemClickListener(this);
        getCarlist();
    }

    private void getCarlist() {
        loadIngShow();
        mineApi.getMyCarList().enqueue(new CallBack<List<CarBean>>() {
            @Override
            public void sucess(List<CarBean> response) {
                loadIngDismiss();
                // The old rows are cleared before the new response is set, so each refresh starts
                // from the latest server list.
                adapter.clearData();
                adapter.setData(response);
            }

            @Override
            public void fail(int code) {
                loadIngDismiss();
                // On failure the adapter keeps whatever rows it already had.
                ToastUtil.showToast(context,code);
            }
        });
    }

    @OnClick({R.id.btn_add_car})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_add_car:
                Bundle bundle = new Bundle();
                bundle.putString("from","MineActivity");
                startActivity(bundle, AddMainCarActivity.class);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Bundle bundle = new Bundle();
        bundle.putString("carId",adapter.getItem(i).getCarId());
        // Details open with editing off, so in CarBaseInfoActivity the rows stay unclickable and
        // the unbind button calls the API directly.
        bundle.putBoolean("editorAble",false);
        startActivity(bundle,CarBaseInfoActivity.class);
    }

    /**
     * Runs on the main thread because getCarlist shows a loading dialog and changes the adapter,
     * and a post from the detail screen's network callback needs no thread handling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refershCarList(RefreshCarList refershCar){
        getCarlist();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
