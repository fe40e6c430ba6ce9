/*
 * Checks the car list screen. Rows show the plate, series and model. The add button opens the
 * add-car form with from set to MineActivity, and submitting it grows the still-open list to two
 * rows. Setting the second car as default asks for confirmation, updates the user's default on the
 * server, hides that row's button and changes the plate shown on Mine.
 */
package com.car.keshida.cars;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.car.keshida.R;
import com.car.keshida.activity.auth.noviceoriented.AddMainCarActivity;
import com.car.keshida.activity.mine.CarListActivity;
import com.car.keshida.activity.mine.MineActivity;
import com.car.keshida.server.StandInServer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CarListTest extends CarsTestCase {

    @Test
    public void listsCarsAndReloadsAfterAddingOne() throws Exception {
        audi(loggedIn("13800000001"));
        CarListActivity list = start(CarListActivity.class, null);
        waitForRows(list, R.id.list_view, 1);
        View row = row(list, R.id.list_view, 0);
        assertEquals("京A12345", text(row, R.id.tv_car_num));
        assertEquals("奥迪A4L", text(row, R.id.tv_car_ser));
        assertEquals("2017款 40 TFSI 进取型", text(row, R.id.tv_car_type));

        click(list, R.id.btn_add_car);
        Intent next = nextStarted();
        assertEquals(AddMainCarActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("MineActivity", next.getStringExtra("from"));
        Activity add = follow(next);
        // Text is typed straight into the province, brand, series and model labels instead of
        // going through their pickers.
        type(add, R.id.tv_province, "沪");
        type(add, R.id.et_license_plate, "B54321");
        type(add, R.id.tv_brand, "宝马");
        type(add, R.id.tv_car, "宝马X1");
        type(add, R.id.tv_car_models, "2016款 sDrive20Li 领先型");
        click(add, R.id.complete);
        // The list screen, still open, reloads to two rows with the new car second.
        waitForRows(list, R.id.list_view, 2);
        assertEquals("沪B54321", text(row(list, R.id.list_view, 1), R.id.tv_car_num));
    }

    @Test
    public void setDefaultAsksThenMineShowsTheNewDefault() {
        StandInServer.User u = loggedIn("13800000001");
        audi(u);
        StandInServer.Car second = server.addCar(u, "沪", "B54321", "宝马", "宝马X1", "2016款 sDrive20Li 领先型");
        CarListActivity list = start(CarListActivity.class, null);
        waitForRows(list, R.id.list_view, 2);
        row(list, R.id.list_view, 1).findViewById(R.id.tv_set_default).performClick();
        clickInDialog(R.id.tv_confirm);
        waitForToast("设置成功");
        // Confirming in the dialog sets the server user's default to the second car.
        assertEquals(Integer.valueOf(second.id), u.defaultCar);
        waitFor(() -> row(list, R.id.list_view, 1).findViewById(R.id.tv_set_default).getVisibility() == View.GONE);

        MineActivity mine = start(MineActivity.class, null);
        waitFor(() -> text(mine, R.id.tv_car_num).equals("沪B54321"));
    }
}
