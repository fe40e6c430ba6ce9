/*
 * Drives the onboarding add-main-car form from start to finish under Robolectric. Required fields
 * are left empty one at a time, so each tap on Complete must report the next missing field in a
 * fixed order. Each field is then filled through a popup, a text field or a chooser screen. choose
 * stores the chooser's request intent in a shared field and back replays it, so each choose must
 * be answered by its own back before the next choose. The final checks read the car stored on the
 * server and the plate shown on the Mine screen.
 */
package com.car.keshida.account;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.car.keshida.AppTestCase;
import com.car.keshida.R;
import com.car.keshida.activity.auth.noviceoriented.AddMainCarActivity;
import com.car.keshida.activity.auth.noviceoriented.NoviceOrientedActivity;
import com.car.keshida.activity.main.MainActivity;
import com.car.keshida.activity.mine.MineActivity;
import com.car.keshida.server.StandInServer.Car;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AddMainCarTest extends AppTestCase {

    private static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.listview);
    }

    /**
     * Builds a fresh row from the adapter with no convert view. The result reflects the adapter's
     * current data even if the list has not laid out that row.
     */
    private static View row(ListView list, int position, int id) {
        return list.getAdapter().getView(position, null, list).findViewById(id);
    }

    /**
     * The province, gearbox and fuel pickers are popup windows, so they are reached through the
     * latest popup shown by the application.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Reads only the newest toast, so each call proves which check the form runs first.
     */
    private void complete(Activity a, String message) {
        click(a, R.id.complete);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Overwritten by every choose call and read by back.
     */
    private Intent request;

    private Activity choose(Activity form, int field) throws Exception {
        click(form, field);
        request = nextStarted();
        Activity chooser = follow(request);
        // The chooser's list is filled later, so this wait keeps the row lookups from hitting an
        // empty adapter.
        waitFor(() -> list(chooser).getCount() > 0);
        return chooser;
    }

    private void back(Activity form, Activity chooser) {
        // Delivers the chooser's result code and intent to the form, as a screen started for a
        // result would receive them.
        shadowOf(form).receiveResult(request, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    @Test
    public void onboardingAddsAMainCarThenOpensMain() throws Exception {
        loggedIn("13800000001");
        NoviceOrientedActivity novice = start(NoviceOrientedActivity.class, null);
        click(novice, R.id.btn_add_main_car);
        AddMainCarActivity form = (AddMainCarActivity) follow(nextStarted());
        // Nothing is filled yet, so the province check must come first.
        complete(form, "请先选择车牌所在省份");
        click(form, R.id.ll_choose_province);
        ListView provinces = (ListView) popup().getContentView().findViewById(R.id.listview);
        // Picking the first province yields 京, which is the prefix of the plate asserted at the
        // end.
        provinces.performItemClick(null, 0, 0);
        complete(form, "请输入车牌号");
        type(form, R.id.et_license_plate, "A12345");
        complete(form, "请输入品牌");

        Activity brands = choose(form, R.id.ll_brand);
        ListView bl = list(brands);
        assertEquals("A", ((TextView) row(bl, 0, R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, row(bl, 1, R.id.tv_title).getVisibility());
        assertEquals(View.GONE, row(bl, 2, R.id.tv_title).getVisibility());
        // A query with no match shows the no_brand view.
        type(brands, R.id.et_search, "xyz");
        assertEquals(View.VISIBLE, brands.findViewById(R.id.no_brand).getVisibility());
        EditText search = (EditText) brands.findViewById(R.id.et_search);
        search.setText("");
        // Clearing the text and sending a delete key release resets the search before the next
        // query.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        type(brands, R.id.et_search, "奔");
        // The single-character query 奔 narrows the list to one brand.
        assertEquals(1, bl.getCount());
        // Typing a non-matching query and then the matching one again must bring the list back and
        // hide no_brand.
        type(brands, R.id.et_search, "奔x");
        type(brands, R.id.et_search, "奔");
        assertEquals(View.VISIBLE, bl.getVisibility());
        assertEquals(View.GONE, brands.findViewById(R.id.no_brand).getVisibility());
        // The brand is picked by clicking its name view, not by clicking the row.
        row(bl, 0, R.id.tv_brand_name).performClick();
        back(form, brands);
        complete(form, "请输入车系");

        Activity series = choose(form, R.id.ll_car);
        list(series).performItemClick(null, 0, 0);
        click(series, R.id.right_btn);
        back(form, series);
        complete(form, "请输入车型");
        Activity models = choose(form, R.id.ll_car_models);
        // Position 1 is chosen here, not 0; the model string asserted at the end depends on this
        // choice.
        list(models).performItemClick(null, 1, 1);
        click(models, R.id.right_btn);
        back(form, models);

        click(form, R.id.ll_transmission_case);
        popup().getContentView().findViewById(R.id.tv_transmission_one).performClick();
        click(form, R.id.ll_fuel_number);
        popup().getContentView().findViewById(R.id.tv_fuel_two).performClick();
        type(form, R.id.et_engine_number, "12345");
        // The digits-only 12345 is refused, and E12345 is accepted next.
        complete(form, "请正确填写发动机号");
        type(form, R.id.et_engine_number, "E12345");
        type(form, R.id.et_frame_number, "F1234");
        complete(form, "请正确填写车架编号");
        // F1234 is refused, but an empty frame number lets the form submit.
        type(form, R.id.et_frame_number, "");
        click(form, R.id.complete);
        waitForToast("添加主车辆成功");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(true, Hawk.get("HAS_LOGIN"));
        Car car = server.cars().get(0);
        // The stored fields are joined in one string, so a single assertion covers province,
        // plate, brand, series, model, engine, gearbox and fuel.
        assertEquals("京A12345 奔驰 奔驰C级 2017款 C 300 L E12345 自动(AT) 90#（京89#）",
                car.province + car.carNo + " " + car.brand + " " + car.vehicles + " " + car.models + " " + car.engine + " " + car.grearBox + " " + car.fuel);

        // Opening Mine afterwards checks that the new plate appears there as well.
        MineActivity mine = start(MineActivity.class, null);
        waitFor(() -> text(mine, R.id.tv_car_num).equals("京A12345"));
    }
}
