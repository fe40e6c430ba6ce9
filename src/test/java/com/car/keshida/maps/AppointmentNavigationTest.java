/*
 * Tests the booking-navigation screen: searching an address, picking a result to draw a route from
 * the car, and sending the target to the server. It also checks the toasts that stop a send
 * without text or without a chosen point. open() waits for the first map marker so later steps
 * start on a loaded screen. waitForList() waits for the result list to be both visible and of the
 * given length.
 */
package com.car.keshida.maps;

import android.widget.EditText;
import android.widget.ListView;

import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.car.keshida.R;
import com.car.keshida.activity.main.AppointmentNavigationActivity;
import com.car.keshida.dto.YunNavigationResultDto;
import com.car.keshida.server.StandInServer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppointmentNavigationTest extends MapTestCase {
    /**
     * Expected end of the route and of the stored target when 世界之窗 is picked, compared within 1e-6
     * degrees by near().
     */
    private static final LatLng WINDOW_OF_WORLD = new LatLng(22.540503, 113.979971);

    private AppointmentNavigationActivity open() {
        AppointmentNavigationActivity screen = start(AppointmentNavigationActivity.class, null);
        waitFor(() -> !markers(screen).isEmpty());
        return screen;
    }

    private void waitForList(AppointmentNavigationActivity screen, int rows) {
        waitFor(() -> visible(screen, R.id.listview) && ((ListView) screen.findViewById(R.id.listview)).getCount() == rows);
    }

    @Test
    public void searchPickRouteAndSendTheTarget() {
        carOwner(true);
        device.position(CAR_LAT, CAR_LNG);
        phoneFix();
        AppointmentNavigationActivity screen = open();
        type(screen, R.id.et_address, "南山区");
        // Typing 南山区 is expected to yield three results, with 世界之窗 first.
        waitForList(screen, 3);
        ListView list = (ListView) screen.findViewById(R.id.listview);
        assertEquals("世界之窗", ((YunNavigationResultDto) list.getAdapter().getItem(0)).searchTitle);

        shadowOf(list).performItemClick(0);
        waitFor(() -> !lines(screen).isEmpty());
        assertEquals("世界之窗", text(screen, R.id.et_address));
        Polyline route = lines(screen).get(0);
        // The route starts at the car's GPS position converted to BD09 and ends at the picked
        // place.
        near(bd09(CAR_LAT, CAR_LNG), route.getPoints().get(0));
        near(WINDOW_OF_WORLD, route.getPoints().get(route.getPoints().size() - 1));

        click(screen, R.id.tv_send);
        waitForToast("预约导航成功");
        // The server keeps one target per user id, holding the picked address and point.
        StandInServer.Target target = server.targets.get(user.id);
        assertEquals("世界之窗", target.address);
        near(WINDOW_OF_WORLD, new LatLng(target.lat, target.lng));

        AppointmentNavigationActivity again = open();
        EditText field = (EditText) again.findViewById(R.id.et_address);
        field.requestFocus();
        // Reopened, focusing the field alone lists one row. Focus is then cleared and given back
        // to check that the list still has one row and not a repeated entry.
        waitForList(again, 1);
        field.clearFocus();
        field.requestFocus();
        assertEquals(1, ((ListView) again.findViewById(R.id.listview)).getCount());
    }

    @Test
    public void mapTapShowsAddressAsHintAndSendNeedsTextAndPoint() {
        carOwner(true);
        phoneFix();
        AppointmentNavigationActivity screen = open();
        click(screen, R.id.tv_send);
        waitForToast("请输入地址");

        // Text alone is not enough: without a picked result the send still fails.
        type(screen, R.id.et_address, "某地");
        click(screen, R.id.tv_send);
        waitForToast("请先选择地址");

        map(screen).getOnMapClickListener().onMapClick(new LatLng(22.615916, 114.035854));
        // A map tap only fills the hint with that point's street address. Nothing is sent
        // afterwards, so the server still holds no target.
        waitFor(() -> "深圳市龙华区民治街道致远中路28号".equals(((EditText) screen.findViewById(R.id.et_address)).getHint().toString()));
        assertTrue(server.targets.isEmpty());
    }
}
