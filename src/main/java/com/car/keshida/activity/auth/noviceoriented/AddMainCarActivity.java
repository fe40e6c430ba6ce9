/*
 * A form for registering a car. The user picks a province from a drop-down list; brand, series and
 * model from chooser screens opened for a result; and transmission and fuel from bottom pop-ups.
 * Plate, engine and frame numbers are typed in. The form's state lives only in the text views, and
 * onActivityResult clears dependent fields when an upstream choice changes. Pressing complete runs
 * checkParams, which either reports the first failing rule or has creatCar post the fields through
 * AuthApi. On success, the from extra decides whether the car list refreshes or the user is marked
 * logged in and sent to the main screen.
 */
package com.car.keshida.activity.auth.noviceoriented;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.car.keshida.R;
import com.car.keshida.activity.auth.noviceoriented.adapter.ChooseProvinceAdapter;
import com.car.keshida.activity.main.MainActivity;
import com.car.keshida.api.AuthApi;
import com.car.keshida.base.BasicActivity;
import com.car.keshida.dto.RefreshCarList;
import com.car.keshida.util.ToastUtil;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddMainCarActivity extends BasicActivity {


    /**
     * Request codes handed to startForResult and matched in onActivityResult to tell which chooser
     * returned.
     */
    protected static final int GETBRANDDATA = 11111;
    protected static final int GETCARDATA = 11112;
    protected static final int GETMODELDATA = 11113;
    protected static final int FINSH_ACTIVITY = 101;
    @InjectView(R.id.title_toolbar)
    Toolbar toolbar;
    @InjectView(R.id.tv_province)
    TextView tvProvince;
    @InjectView(R.id.et_license_plate)
    EditText etLicensePlate;
    @InjectView(R.id.tv_brand)
    TextView tvBrand;
    @InjectView(R.id.tv_car)
    TextView tvCar;
    @InjectView(R.id.tv_car_models)
    TextView tvCarModels;
    @InjectView(R.id.et_engine_number)
    EditText etEngineNumber;
    @InjectView(R.id.et_frame_number)
    EditText etFrameNumber;
    @InjectView(R.id.tv_transmission_case)
    TextView tvTransmissionCase;
    @InjectView(R.id.tv_fuel_number)
    TextView tvFuelNumber;
    @InjectView(R.id.ll_choose_province)
    LinearLayout llChooseProvince;
    @InjectView(R.id.ll)
    LinearLayout ll;
    /**
     * The province drop-down. init builds it once, and each tap on the province row reuses it.
     */
    private PopupWindow popupWindow;
    private PopupWindow popupWindowChoosefuel;
    /**
     * The API proxy is created from the shared Http.http when the activity is constructed.
     */
    private AuthApi authApi = Http.http.createApi(AuthApi.class);
    private PopupWindow popupWindowChooseTransmission;
    /**
     * Names the screen that opened this one. The success handler in creatCar branches on it, and
     * any other value leaves the screen open after saving.
     */
    String from = "";
    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null)
            from = bundle.getString("from");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_add_main_car;
    }

    @Override
    protected void init() {
        setToolbar(toolbar, "添加车辆");
        // All three pop-ups are built once here. onClick shows them without checking, so this must
        // run before any row can be tapped.
        initPopupWindow();
        initPopupWindowChooseFuel();
        initPopupWindowChooseTransmission();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled chooser returns without RESULT_OK and leaves the form unchanged; super is
        // also called only for successful results.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Example: brand A with series S is chosen, then brand B comes back, so series and
                // model are cleared before B is shown. If A comes back again, S and its model are
                // kept.
                case GETBRANDDATA:
                    //品牌为空或与上次不同时清空车系和车型
                    if (CheckUtil.isNull(tvBrand.getText().toString())
                            || !data.getStringExtra("brand").equals(tvBrand.getText().toString())) {
                        tvCar.setText("");
                        tvCarModels.setText("");
                    }
                    tvBrand.setText(data.getStringExtra("brand"));
                    break;
                case GETCARDATA:
                    //车系为空或与上次不同时清空车型
                    if (CheckUtil.isNull(tvCar.getText().toString())
                            || !data.getStringExtra("car").equals(tvCar.getText().toString())) {
                        tvCarModels.setText("");
                    }
                    tvCar.setText(data.getStringExtra("car"));
                    break;
                // Model has no dependent fields, so it is simply overwritten.
                case GETMODELDATA:
                    tvCarModels.setText(data.getStringExtra("carmodel"));
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @OnClick({R.id.ll_choose_province, R.id.ll_brand, R.id.ll_car, R.id.ll_car_models, R.id.ll_transmission_case, R.id.ll_fuel_number, R.id.complete})
    public void onClick(View view) {
        // The bundle is filled only by the series and model branches; the brand chooser is started
        // with no bundle.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_choose_province:
                // The province list drops down under its own row. ll is dimmed to 0.3, and that
                // pop-up's dismiss listener restores full alpha.
                ll.setAlpha(0.3f);
                popupWindow.showAsDropDown(llChooseProvince);
                break;
            case R.id.ll_brand:
                startForResult(null, GETBRANDDATA, ChooseBrandActivity.class);
                break;
            case R.id.ll_car:
                // Series depends on brand, so the chooser is not opened without one. The chosen
                // brand is passed as BRAND, with from set to car.
                if (CheckUtil.isNull(tvBrand.getText().toString())) {
                    showMessage("请先选择品牌");
                } else {
                    bundle.putString("from", "car");
                    bundle.putString("BRAND", tvBrand.getText().toString());
                    startForResult(bundle, GETCARDATA, ChooseCarActivity.class);
                }
                break;
            // Model needs both brand and series. Only the series goes along, as MODEL, and from
            // set to carmodel lets the same chooser screen serve both lists.
            case R.id.ll_car_models:
                if (CheckUtil.isNull(tvBrand.getText().toString())) {
                    showMessage("请先选择品牌");
                } else if (CheckUtil.isNull(tvCar.getText().toString())) {
                    showMessage("请先选择车系");
                } else {
                    bundle.putString("from", "carmodel");
                    bundle.putString("MODEL", tvCar.getText().toString());
                    startForResult(bundle, GETMODELDATA, ChooseCarActivity.class);
                }
                break;
            case R.id.ll_transmission_case:
                // Dims and darkens ll as a backdrop. The pop-up's dismiss listener resets it to
                // #f4f4f4 at full alpha.
                ll.setAlpha(0.8f);
                ll.setBackgroundColor(Color.parseColor("#333333"));
                popupWindowChooseTransmission.showAtLocation(ll, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.ll_fuel_number:
                ll.setAlpha(0.8f);
                ll.setBackgroundColor(Color.parseColor("#333333"));
                popupWindowChoosefuel.showAtLocation(ll, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.complete:
                // Passes all nine field texts in the parameter order checkParams expects.
                checkParams(tvProvince.getText().toString(),  //省份
                        etLicensePlate.getText().toString(),  //牌照
                        tvBrand.getText().toString(),  //品牌
                        tvCar.getText().toString(),  //车系
                        tvCarModels.getText().toString(),  //车型
                        etEngineNumber.getText().toString(), //发动机号
                        etFrameNumber.getText().toString(),  //车架号
                        tvTransmissionCase.getText().toString(), //变速箱类型
                        tvFuelNumber.getText().toString());   //燃油信息
                break;
        }
    }

    /**
     * Checks the rules in order and shows only the first failure. Province, plate, brand, series
     * and model must not be null by CheckUtil. Engine and frame numbers must be empty or exactly
     * six characters. Transmission and fuel are not checked at all.
     */
    public void checkParams(String province, String carNo, String brand, String car, String models, String engine, String frame, String transmission, String fuel) {
        if (CheckUtil.isNull(province)) {
            showMessage("请先选择车牌所在省份");
        } else if (CheckUtil.isNull(carNo)) {
            showMessage("请输入车牌号");
        } else if (CheckUtil.isNull(brand)) {
            showMessage("请输入品牌");
        } else if (CheckUtil.isNull(car)) {
            showMessage("请输入车系");
        } else if (CheckUtil.isNull(models)) {
            showMessage("请输入车型");
        } else if (!(engine.length() == 0 || engine.length() == 6)) {
            showMessage("请正确填写发动机号");
        } else if (!(frame.length() == 0 || frame.length() == 6)) {
            showMessage("请正确填写车架编号");
        } else {
            creatCar(province, carNo, brand, car, models, engine, frame, transmission, fuel);
        }
    }

    /**
     * Shows the loading indicator and then enqueues the create request. Both callbacks dismiss the
     * indicator before anything else.
     */
    public void creatCar(String province, String carNo, String brand, String car, String models, String engine, String frame, String transmission, String fuel) {
        loadIngShow();
        authApi.createCar(province, carNo, brand, car, models, engine, frame, transmission, fuel).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void sucess(EmptyDto response) {
                loadIngDismiss();
                showMessage("添加主车辆成功");
                // Opened from the profile screen: posts RefreshCarList on the default EventBus so
                // subscribers reload their list, then closes.
                if (from.equals("MineActivity")) {
                    EventBus.getDefault().post(new RefreshCarList());
                    finish();
                } else if (from.equals("NoviceOrientedActivity")) {
                    Hawk.put("HAS_LOGIN", true);
                    // RESULT_OK tells the onboarding screen that setup finished. This screen is
                    // finished before MainActivity is started.
                    setResult(RESULT_OK);
                    finish();
                    startActivity(MainActivity.class);
                }

            }

            @Override
            public void fail(int code) {
                loadIngDismiss();
                // On failure, the numeric code is handed to ToastUtil, which turns it into the
                // message shown.
                ToastUtil.showToast(context, code);
            }
        });
    }

    /**
     * Province names behind the drop-down. The item click handler reads the tapped name from this
     * list by position.
     */
    List<String> stringList;

    //变速箱选择弹窗
    private void initPopupWindowChooseTransmission() {
        // A full-width, content-height bottom pop-up. Its five option rows share
        // setOnclickListenerText, which tells them apart by id.
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_choose_transmission, null);
        Button cancel = (Button) view.findViewById(R.id.cancel);
        popupWindowChooseTransmission = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindowChooseTransmission.setTouchable(true);
        popupWindowChooseTransmission.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.shape_recantle_white_bg));
        setOnclickListenerText((TextView) view.findViewById(R.id.tv_transmission_one), popupWindowChooseTransmission);
        setOnclickListenerText((TextView) view.findViewById(R.id.tv_transmission_two), popupWindowChooseTransmission);
        setOnclickListenerText((TextView) view.findViewById(R.id.tv_transmission_three), popupWindowChooseTransmission);
        setOnclickListenerText((TextView) view.findViewById(R.id.tv_transmission_four), popupWindowChooseTransmission);
        setOnclickListenerText((TextView) view.findViewById(R.id.tv_transmission_five), popupWindowChooseTransmission);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowChooseTransmission.dismiss();
            }
        });
        // Closing by option, by cancel or by any other dismiss goes through this listener, which
        // undoes the backdrop set in onClick.
        popupWindowChooseTransmission.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                ll.setBackgroundColor(Color.parseColor("#f4f4f4"));
                ll.setAlpha(1.0f);
            }
        });
    }

    /**
     * One handler serves both the fuel and the transmission rows. It dismisses the given pop-up,
     * then writes the label for the row's id into the matching field. An id not listed here
     * changes neither field.
     */
    public void setOnclickListenerText(TextView tv, final PopupWindow popupWindow) {
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first fires the pop-up's dismiss listener, so ll is restored before
                // the field text changes.
                popupWindow.dismiss();
                switch (tv.getId()) {
                    case R.id.tv_fuel_one:
                        tvFuelNumber.setText("0#（柴油）");
                        break;
                    case R.id.tv_fuel_two:
                        tvFuelNumber.setText("90#（京89#）");
                        break;
                    case R.id.tv_fuel_three:
                        tvFuelNumber.setText("93#（京92#）");
                        break;
                    case R.id.tv_fuel_four:
                        tvFuelNumber.setText("97#（京95#）");
                        break;
                    case R.id.tv_transmission_one:
                        tvTransmissionCase.setText("自动(AT)");
                        break;
                    case R.id.tv_transmission_two:
                        tvTransmissionCase.setText("手动(MT)");
                        break;
                    case R.id.tv_transmission_three:
                        tvTransmissionCase.setText("无极变速(CVT)");
                        break;
                    case R.id.tv_transmission_four:
                        tvTransmissionCase.setText("双离合变速(DGS)");
                        break;
                    case R.id.tv_transmission_five:
                        tvTransmissionCase.setText("序列变速箱(AMT)");
                        break;
                }
            }
        });
    }

    /**
     * Built the same way as the transmission pop-up, with four fuel rows writing into
     * tvFuelNumber.
     */
    public void initPopupWindowChooseFuel() {

        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_choose_fuel, null);
        Button cancel = (Button) view.findViewById(R.id.cancel);
        popupWindowChoosefuel = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindowChoosefuel.setTouchable(true);
        popupWindowChoosefuel.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.shape_recantle_white_bg));
        setOnclickListenerText((TextView) view.findViewById(R.id.tv_fuel_one), popupWindowChoosefuel);
        setOnclickListenerText((TextView) view.findViewById(R.id.tv_fuel_two), popupWindowChoosefuel);
        setOnclickListenerText((TextView) view.findViewById(R.id.tv_fuel_three), popupWindowChoosefuel);
        setOnclickListenerText((TextView) view.findViewById(R.id.tv_fuel_four), popupWindowChoosefuel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowChoosefuel.dismiss();
            }
        });
        popupWindowChoosefuel.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                ll.setBackgroundColor(Color.parseColor("#f4f4f4"));
                ll.setAlpha(1.0f);
            }
        });
    }

    private void initPopupWindow() {
        View view = LayoutInflater.from(context).inflate(R.layout.small_listview, null);
        ListView listview = (ListView) view.findViewById(R.id.listview);
        stringList = new ArrayList<>();
        // Arrays.asList gives a fixed-size list backed by the province_list string array, so the
        // drop-down shows exactly those entries in that order.
        stringList = Arrays.asList(getResources().getStringArray(R.array.province_list));
        ChooseProvinceAdapter chooseProvinceAdapter = new ChooseProvinceAdapter(context, stringList, R.layout.item_choose_province);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvProvince.setText(stringList.get(position).toString());
                popupWindow.dismiss();
            }
        });
        listview.setAdapter(chooseProvinceAdapter);
        // Sized to its content rather than the full width, because it drops down under
        // llChooseProvince instead of sliding up from the bottom.
        popupWindow = new PopupWindow(view, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.shape_recantle_bg));
        // Only alpha is reset here, since the province path dims ll without changing its
        // background colour.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                ll.setAlpha(1.0f);
            }
        });
    }

}
