/*
 * Shows either a brand's series list ("car" mode) or a series' model list ("carmodel" mode), keeps
 * one row selected, and returns the chosen name when the toolbar's confirm button is tapped. The
 * mode and inputs come from the bundle in onGetBundle. In "carmodel" mode with a non-empty submit,
 * the choice is first sent to the server, and the screen closes only after that succeeds.
 * Selection is stored as a flag on each CarListModelDto in mData, and getChooseData reads it back.
 */
package com.car.keshida.activity.auth.noviceoriented;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.car.keshida.R;
import com.car.keshida.activity.auth.noviceoriented.adapter.ChooseCarAdapter;
import com.car.keshida.api.AuthApi;
import com.car.keshida.api.MineApi;
import com.car.keshida.base.BasicActivity;
import com.car.keshida.dto.CarListModelDto;
import com.car.keshida.util.ToastUtil;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseCarActivity extends BasicActivity {
    @InjectView(R.id.title_toolbar)
    Toolbar toolbar;
    @InjectView(R.id.right_btn)
    Button rightBtn;
    @InjectView(R.id.listview)
    ListView listView;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    //选择模式："car" 选车系，"carmodel" 选车型
    String from;
    //传过来的品牌
    String brand;
    //传过来的车型
    String model;
    //不为空时提交到服务器的车型前缀
    private String submit;
    //提交到服务器的carId
    private String carId;

    private AuthApi authApi = Http.http.createApi(AuthApi.class);
    ChooseCarAdapter mAdapter;
    List<CarListModelDto> mData = new ArrayList<>();

    @Override
    protected void onGetBundle(Bundle bundle) {
        // With a null bundle all five fields stay null, and init then fails on from.equals.
        if (bundle != null) {
            from = bundle.getString("from");
            brand = bundle.getString("BRAND");
            model = bundle.getString("MODEL");
            submit = bundle.getString("submit");
            carId = bundle.getString("carId");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_choose_car;
    }

    @Override
    protected void init() {
        mAdapter = new ChooseCarAdapter(context, mData, R.layout.item_choose_car, from);
        // A mode other than these two loads nothing and sets no toolbar, so the list stays empty.
        if (from.equals("car")) {
            getListVehicles();
            setToolbar(toolbar, "选择车系", "确认");
            tvTitle.setText(brand);
        } else if (from.equals("carmodel")) {
            getCaListModel();
            setToolbar(toolbar, "选择车型", "确认");
            tvTitle.setText(model);
        }
        listView.setAdapter(mAdapter);
        initListener();
    }

    private void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single selection: the tapped row is flagged and every other row cleared, so
                // tapping the same row again keeps it selected.
                mData.get(position).setSelected(true);
                for (int i = 0; i < mData.size(); i++) {
                    if (i != position) {
                        mData.get(i).setSelected(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // chooseName is "" when no row is selected, and that empty name is still returned
                // or submitted.
                String chooseName = getChooseData();
                if (from.equals("car")) {
                    Intent intent = new Intent();
                    intent.putExtra("car", chooseName);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else if (from.equals("carmodel")) {

                    if (TextUtils.isEmpty(submit)) {
                        Intent intent = new Intent();
                        intent.putExtra("carmodel", chooseName);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        //调用接口修改车型
                        loadIngShow();
                        // The sent value is submit with the name appended, e.g. submit "A" and
                        // name "B" give "AB". On failure the screen stays open and only a toast is
                        // shown.
                        Http.http.createApi(MineApi.class)
                                .setCarProperty(carId, "category", submit + chooseName)
                                .enqueue(new CallBack<EmptyDto>() {
                                    @Override
                                    public void sucess(EmptyDto response) {
                                        loadIngDismiss();
                                        Intent intent = new Intent();
                                        intent.putExtra("carmodel", chooseName);
                                        setResult(Activity.RESULT_OK, intent);
                                        finish();
                                    }

                                    @Override
                                    public void fail(int code) {
                                        loadIngDismiss();
                                        ToastUtil.showToast(context, code);
                                    }
                                });

                    }

                }
            }
        });
    }


    /**
     * Scans every row and keeps the last flagged name, so with several flagged the later one wins,
     * and with none it returns "".
     */
    public String getChooseData() {
        String chooseName = "";
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isSelected()) {
                chooseName = mData.get(i).getName();
            }
        }
        return chooseName;
    }

    /**
     * Loads the series for brand. On success mData is replaced and the adapter refreshed; on
     * failure mData is left as it was and a toast shows the code.
     */
    private void getListVehicles() {
        loadIngShow();
        authApi.listVehicles(brand).enqueue(new CallBack<List<CarListModelDto>>() {
            @Override
            public void sucess(List<CarListModelDto> response) {
                loadIngDismiss();
                mData.clear();
                mData.addAll(response);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(int code) {
                loadIngDismiss();
                ToastUtil.showToast(context, code);
            }
        });
    }

    /**
     * Same flow as getListVehicles, but it queries models for the passed model value.
     */
    private void getCaListModel() {
        LogUtil.e(model);
        loadIngShow();
        authApi.listModel(model).enqueue(new CallBack<List<CarListModelDto>>() {
            @Override
            public void sucess(List<CarListModelDto> response) {
                loadIngDismiss();
                mData.clear();
                mData.addAll(response);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(int code) {
                loadIngDismiss();
                ToastUtil.showToast(context, code);
            }
        });
    }
}
