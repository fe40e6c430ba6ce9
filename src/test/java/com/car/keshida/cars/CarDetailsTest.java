/*
 * Edits a car from its base-info screen, opened with the car id and editing enabled, and checks
 * both the screen's labels and the server's Car. Each edit opens through step and returns through
 * back from CarsTestCase. These keep the parent and the request as shared state, so every step
 * must be answered by its own back before the next step. Text fields use the common editor, fuel
 * and gearbox use pickers, and brand, series and model use chooser screens. The last test reopens
 * the screen to show the category was saved.
 */
package com.car.keshida.cars;

import android.app.Activity;
import android.os.Bundle;

import com.car.keshida.R;
import com.car.keshida.activity.auth.noviceoriented.ChooseBrandActivity;
import com.car.keshida.activity.mine.CarBaseInfoActivity;
import com.car.keshida.activity.mine.ComenEditorActivity;
import com.car.keshida.server.StandInServer;
import com.car.keshida.view.ComentTitle;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class CarDetailsTest extends CarsTestCase {
    private StandInServer.Car car;

    @Before
    public void car() {
        car = audi(loggedIn("13800000001"));
    }

    private CarBaseInfoActivity open() {
        Bundle b = new Bundle();
        b.putString("carId", String.valueOf(car.id));
        b.putBoolean("editorAble", true);
        CarBaseInfoActivity info = start(CarBaseInfoActivity.class, b);
        // The plate label filling in shows that the car has loaded.
        waitFor(() -> text(info, R.id.tv_car_num).equals(car.province + car.carNo));
        return info;
    }

    /**
     * The editor submits through the right button of its title bar.
     */
    private static void submit(Activity editor, String value) {
        type(editor, R.id.et_content, value);
        ((ComentTitle) editor.findViewById(R.id.title)).getRightBtn().performClick();
    }

    @Test
    public void textRowsEditThroughTheEditor() throws Exception {
        CarBaseInfoActivity info = open();
        Activity editor = step(info, R.id.rl_nick_name);
        assertEquals(ComenEditorActivity.class, editor.getClass());
        // Empty input is refused with a toast, and the editor stays open.
        submit(editor, "");
        waitForToast("输入不能为空");
        submit(editor, "小白");
        back(editor);
        assertEquals("小白", text(info, R.id.tv_nick_name));
        assertEquals("小白", car.name);

        editor = step(info, R.id.rl_car_jia_num);
        // Eight digits come back as 123456, so the saved frame number is cut to six characters.
        submit(editor, "12345678");
        back(editor);
        assertEquals("123456", text(info, R.id.tv_car_jia_num));
        assertEquals("123456", car.frame);
    }

    @Test
    public void fuelAndGearboxArePicked() throws Exception {
        CarBaseInfoActivity info = open();
        Activity fuel = step(info, R.id.rl_rybh);
        click(fuel, R.id.tv_fuel_two);
        back(fuel);
        Activity box = step(info, R.id.rl_speed);
        click(box, R.id.tv_transmission_one);
        back(box);
        assertEquals("90#（京89#）", text(info, R.id.tv_rybh));
        assertEquals("自动(AT)", text(info, R.id.tv_speed));
        assertEquals("90#（京89#）", car.fuel);
        assertEquals("自动(AT)", car.grearBox);
    }

    @Test
    public void brandSeriesAndModelSaveTheCategory() throws Exception {
        CarBaseInfoActivity info = open();
        Activity brands = step(info, R.id.rl_brand);
        assertEquals(ChooseBrandActivity.class, brands.getClass());
        waitFor(() -> rows(brands, R.id.listview) > 1);
        // Clicking the name in row 1 picks 宝马, as the next assertion expects.
        row(brands, R.id.listview, 1).findViewById(R.id.tv_brand_name).performClick();
        back(brands);
        assertEquals("宝马", text(info, R.id.tv_brand));
        // The new brand leaves the series prompt, which is no series to pick a model from.
        click(info, R.id.rl_car_shape);
        assertEquals("请先选择车系", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        // Series first, then model; each chooser waits for two rows and picks the second.
        int[] steps = {R.id.rl_car_type, R.id.rl_car_shape};
        for (int i = 0; i < 2; i++) {
            Activity choose = step(info, steps[i]);
            waitFor(() -> rows(choose, R.id.listview) == 2);
            tapRow(choose, R.id.listview, 1);
            click(choose, R.id.right_btn);
            back(choose);
        }
        assertEquals("宝马X1", text(info, R.id.tv_car_type));
        assertEquals("2016款 xDrive25Li 豪华型", text(info, R.id.tv_car_shape));

        // A freshly opened screen shows the same three values, so they were saved rather than only
        // displayed.
        CarBaseInfoActivity again = open();
        assertEquals("宝马", text(again, R.id.tv_brand));
        assertEquals("宝马X1", text(again, R.id.tv_car_type));
        assertEquals("2016款 xDrive25Li 豪华型", text(again, R.id.tv_car_shape));
    }
}
