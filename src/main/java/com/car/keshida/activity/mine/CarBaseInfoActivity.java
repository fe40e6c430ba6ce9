/*
 * Shows one car's stored details, fetched by car id through MineApi, and lets each row open an
 * editor or picker whose result is written back into the matching text view. init reads the edit
 * flag and initData reads the car id, so onGetBundle must have run before init. onMyClick maps
 * each row to a request code. It then either launches a picker directly or fills a Bundle for
 * ComenEditorActivity. onActivityResult uses the same codes to route the returned extra to the
 * right view. The unbind button opens UnBandCarActivity when editing is on. With editing off it
 * calls the unbind API itself and posts RefreshCarList.
 */
package com.car.keshida.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.car.keshida.R;
import com.car.keshida.activity.auth.noviceoriented.ChooseBrandActivity;
import com.car.keshida.activity.auth.noviceoriented.ChooseCarActivity;
import com.car.keshida.api.MineApi;
import com.car.keshida.base.BasicActivity;
import com.car.keshida.dto.CarInfoBean;
import com.car.keshida.dto.RefreshCarList;
import com.car.keshida.util.ToastUtil;
import com.car.keshida.view.ComentTitle;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.DateUtil;

import org.greenrobot.eventbus.EventBus;

public class CarBaseInfoActivity extends BasicActivity{
    @InjectView(R.id.title)
    ComentTitle comentTitle;
    @InjectView(R.id.tv_car_num)
    TextView carNumbre;

    @InjectView(R.id.tv_nick_name)
    TextView nickName;

    @InjectView(R.id.tv_intro)
    TextView intro;

    @InjectView(R.id.tv_brand)
    TextView carBrand;
    @InjectView(R.id.tv_car_type)
    TextView carType;
    @InjectView(R.id.tv_car_shape)
    TextView carShape;
    @InjectView(R.id.tv_car_jia_num)
    TextView cheJiaNumber;
    @InjectView(R.id.tv_energy_num)
    TextView energyNum;
    @InjectView(R.id.tv_rybh)
    TextView rybh;
    @InjectView(R.id.tv_speed)
    TextView speed;
    @InjectView(R.id.tv_add_time)
    TextView addTime;

    /**
     * Comes only from the launching Bundle, is passed to every MineApi call here, and is put into
     * each editor Bundle.
     */
    private  String carId;

    @InjectView(R.id.rl_car_num)
    RelativeLayout rl_car_num;
    @InjectView(R.id.rl_nick_name)
	RelativeLayout rl_nick_name;
	@InjectView(R.id.rl_intro)
	RelativeLayout rl_intro;
	@InjectView(R.id.rl_brand)
	RelativeLayout rl_brand;
	@InjectView(R.id.rl_car_type)
	RelativeLayout rl_car_type;
	@InjectView(R.id.rl_car_shape)
	RelativeLayout rl_car_shape;
	@InjectView(R.id.rl_car_jia_num)
	RelativeLayout rl_car_jia_num;
	@InjectView(R.id.rl_energy_num)
	RelativeLayout rl_energy_num;
	@InjectView(R.id.rl_rybh)
	RelativeLayout rl_rybh;
	@InjectView(R.id.rl_speed)
	RelativeLayout rl_speed;


    /**
     * Created by the field initialiser, so it exists before onGetBundle or init runs.
     */
    private MineApi mineApi = Http.http.createApi(MineApi.class);

    /**
     * Read from the editorAble extra, and a missing extra reads as false. False makes every row
     * unclickable and makes the unbind button call the API directly.
     */
    private boolean clickable;
    @Override
    protected void onGetBundle(Bundle bundle) {
        carId = bundle.getString("carId");
        clickable = bundle.getBoolean("editorAble");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_base_infor;
    }

    @Override
    protected void init() {
        comentTitle.setLeftFinish(this);
	    // All ten rows share one flag, so either every row opens its editor or none does;
	    // onMyClick checks the flag again only for the unbind button.
	    rl_car_num.setClickable(clickable);
	    rl_nick_name.setClickable(clickable);
	    rl_intro.setClickable(clickable);
	    rl_brand.setClickable(clickable);
	    rl_car_type.setClickable(clickable);
	    rl_car_shape.setClickable(clickable);
	    rl_car_jia_num.setClickable(clickable);
	    rl_energy_num.setClickable(clickable);
	    rl_rybh.setClickable(clickable);
	    rl_speed.setClickable(clickable);

        // The views are filled asynchronously after init returns, and until the response arrives
        // they keep their layout text.
        initData();
    }

    private void initData() {
        mineApi.getCarInfo(carId).enqueue(new CallBack<CarInfoBean>() {
            @Override
            public void sucess(CarInfoBean response) {
                // The plate is shown as the province prefix followed directly by the number, with
                // no separator.
                carNumbre.setText(response.getProvince() + response.getCarNo());
                nickName.setText( response.getName());
                intro.setText(response.getDescript());
                carBrand.setText(response.getBrand());
                carType.setText(response.getVehicles());
                carShape.setText(response.getModels());
                cheJiaNumber.setText(response.getFrame());
                energyNum.setText(response.getEngine());
                rybh.setText(response.getFuel());
                speed.setText(response.getGrearBox());
                // The creation time is turned into epoch milliseconds before DateUtil formats it.
                addTime.setText(DateUtil.parseToDate(response.getCreateTime().getTime()));
            }

            @Override
            public void fail(int code) {
                // On failure every view keeps its current text and only the code is reported
                // through ToastUtil.
                ToastUtil.showToast(context, code);
            }
        });
    }

    /**
     * Each case fixes a request code that onActivityResult must match. The text rows break out to
     * the shared editor launch at the end, while pickers and the unbind button return early.
     */
    public void onMyClick(View view){
        Bundle bundle = new Bundle();
        bundle.putString("carId",carId);
        // Rows that don't set these leave them null, as with the hint for the plate row, and null
        // is then stored in the Bundle.
        String title = null;
        String hint = null;
        String property = null;
        String content = null;
        int requestCode = 0;
        switch (view.getId()) {
            case R.id.rl_car_num:
                requestCode = 500;
                property = "carNo";
                title = "车牌号码";
                content = carNumbre.getText().toString();
                break;
            case R.id.rl_nick_name:
                requestCode = 600;
                title = "昵称";
                property = "name";
                hint = "给您的爱车起个名字吧";
                content = nickName.getText().toString();
                break;
            case R.id.rl_intro:
                requestCode = 700;
                title = "备注";
                property = "descript";
                hint = "给您的爱车添加备注信息吧";
                content = intro.getText().toString();
                break;
            case R.id.rl_brand:
                requestCode = 800;
                // The brand picker gets no Bundle, not even carId, and its result resets series
                // and model in onActivityResult.
                startForResult(null, requestCode, ChooseBrandActivity.class);
                return;
            case R.id.rl_car_type:
                requestCode = 900;
                bundle.putString("from", "car");
                bundle.putString("BRAND", carBrand.getText().toString());
                startForResult(bundle, requestCode, ChooseCarActivity.class);
                return;
            case R.id.rl_car_shape:
                // A model can't be chosen until a series is shown, not the prompt a new brand leaves.
                if (TextUtils.isEmpty(carType.getText()) || "请选择车系".equals(carType.getText().toString())) {
                    ToastUtil.showToast(context, "请先选择车系");
                    return;
                }
                requestCode = 1000;
                bundle.putString("from", "carmodel");
                bundle.putString("carId",carId);
                bundle.putString("MODEL", carType.getText().toString());
                // Joins brand and series with commas and ends with one, so brand "A" and series
                // "B" give "A,B,".
                bundle.putString("submit", carBrand.getText().toString() + "," + carType.getText().toString() + ",");
                startForResult(bundle, requestCode, ChooseCarActivity.class);
                return;
            case R.id.rl_car_jia_num:
                requestCode = 1100;
                title = "车架编号";
                hint = "请填写后六位数";
                property = "frame";
                content = cheJiaNumber.getText().toString();
                break;
            case R.id.rl_energy_num:
                requestCode = 1200;
                title = "发动机编号";
                hint = "请填写后六位数";
                property = "engine";
                content = energyNum.getText().toString();
                break;
            case R.id.rl_rybh:
                requestCode = 1300;
                // The fuel and gearbox pickers receive only carId, and their results return under
                // the content key like the text editors.
                startForResult(bundle, requestCode, ChoseFuleActivity.class);
                return;
            case R.id.rl_speed:
                requestCode = 1400;
                startForResult(bundle, requestCode, ChoseSpeedBoxActivity.class);
                return;
            case R.id.btn_unband_car:
                // With editing on, unbinding goes through UnBandCarActivity under request code
                // 100. Its OK result posts RefreshCarList and closes this screen.
                if(clickable) {
                    bundle.putString("carNum", carNumbre.getText().toString());
                    bundle.putString("carId", carId);
                    startForResult(bundle, 100, UnBandCarActivity.class);
                }else{
                    // With editing off the car is unbound immediately, and each callback dismisses
                    // the loading dialog first.
                    loadIngShow();
                    mineApi.unBandFormCar(carId).enqueue(new CallBack<EmptyDto>() {
                        @Override
                        public void sucess(EmptyDto response) {
                            loadIngDismiss();
                            ToastUtil.showToast(context, "解绑成功");
                            // CarListActivity subscribes to this event and reloads its list, so
                            // the post comes before finish.
                            EventBus.getDefault().post(new RefreshCarList());
                            finish();
                        }

                        @Override
                        public void fail(int code) {
                            loadIngDismiss();
                            ToastUtil.showToast(context, code);
                        }
                    });
                }

                // Returning here keeps the unbind case from falling through to the editor launch
                // below.
                return;
        }
        // Reached by the car_num, nick_name, intro, car_jia_num and energy_num rows. The request
        // code also goes into the Bundle under code, so the editor receives it too.
        bundle.putString("property", property);
        bundle.putString("title", title);
        bundle.putString("hint", hint);
        bundle.putString("content", content);
        bundle.putInt("code",requestCode);
        startForResult(bundle,requestCode, ComenEditorActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the views keep their earlier text.
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    EventBus.getDefault().post(new RefreshCarList());
                    finish();
                    break;
                // Each code matches one set in onMyClick. The extra key depends on the screen:
                // content for editors, fuel and gearbox, and brand, car or carmodel for the
                // pickers.
                case 500:
                    carNumbre.setText(data.getStringExtra("content"));
                    break;
                case 600:
                    nickName.setText(data.getStringExtra("content"));
                    break;
                case 700:
                    intro.setText(data.getStringExtra("content"));
                    break;
                case 800:
                    carBrand.setText(data.getStringExtra("brand"));
                    // A new brand replaces series and model with placeholder text. onMyClick then
                    // treats the series placeholder as no series chosen and blocks the model
                    // picker.
                    carType.setText("请选择车系");
                    carShape.setText("请选择车型");
                    break;
                case 900:
                    carType.setText(data.getStringExtra("car"));
                    break;
                case 1000:
                    carShape.setText(data.getStringExtra("carmodel"));
                    break;
                case 1100:
                    cheJiaNumber.setText(data.getStringExtra("content"));
                    break;
                case 1200:
                    energyNum.setText(data.getStringExtra("content"));
                    break;
                case 1300:
                    rybh.setText(data.getStringExtra("content"));
                    break;
                case 1400:
                    speed.setText(data.getStringExtra("content"));
                    break;
            }
        }
    }
}
