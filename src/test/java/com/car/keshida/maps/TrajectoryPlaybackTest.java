/*
 * Tests trip playback. The day's trip points become one polyline and each recorded event becomes a
 * marker. The date chooser switches between today, yesterday and the day before, and shows a
 * no-data toast when the chosen day has no trip. waitForLine() waits for the first polyline to
 * hold exactly the given number of points.
 */
package com.car.keshida.maps;

import com.baidu.mapapi.map.Marker;
import com.car.keshida.R;
import com.car.keshida.activity.main.TargectoryPlayBackActivity;

import org.junit.Test;

import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class TrajectoryPlaybackTest extends MapTestCase {

    private void waitForLine(TargectoryPlayBackActivity screen, int points) {
        waitFor(() -> !lines(screen).isEmpty() && lines(screen).get(0).getPoints().size() == points);
    }

    @Test
    public void todaysTripDrawsTheRouteAndOneMarkerPerEvent() {
        carOwner(true);
        // Three trip points today mean the line must have three points. The two events give two
        // markers, the second at the 熄火 point.
        device.trip(22.537, 113.968).trip(22.540, 113.970).trip(22.545, 113.975);
        device.event("点火", 22.537, 113.968).event("熄火", 22.545, 113.975);
        TargectoryPlayBackActivity screen = start(TargectoryPlayBackActivity.class, null);
        waitForLine(screen, 3);
        assertEquals("今天", text(screen, R.id.tv_choose_day));
        List<Marker> markers = markers(screen);
        assertEquals(2, markers.size());
        near(bd09(22.545, 113.975), markers.get(1).getPosition());
    }

    @Test
    public void yesterdayAndTheDayBeforeLoadTheirDaysOrSayNoData() {
        carOwner(true);
        // 86400000 ms is 24 × 60 × 60 × 1000, one day. These trips therefore fall on the previous
        // day, and today has none, giving the no-data toast on load.
        Date yesterday = new Date(System.currentTimeMillis() - 86400000L);
        device.trip(22.537, 113.968, yesterday).trip(22.545, 113.975, yesterday);
        TargectoryPlayBackActivity screen = start(TargectoryPlayBackActivity.class, null);
        waitForToast("暂无数据");

        click(screen, R.id.ll_choose_date);
        assertTrue(visible(screen, R.id.ll_choose_date_below));
        // Opening the chooser shows the quick-pick row without adding the calendar fragment.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("calendar"));
        click(screen, R.id.tv_yesterday);
        waitForLine(screen, 2);
        assertEquals("昨天", text(screen, R.id.tv_choose_day));

        // Clears the recorded toasts so the next wait cannot match the earlier no-data toast.
        org.robolectric.shadows.ShadowToast.reset();
        click(screen, R.id.ll_choose_date);
        click(screen, R.id.tv_yesterday_yesterday);
        waitForToast("暂无数据");
        // The label still switches to 前天 even though that day has no data.
        assertEquals("前天", text(screen, R.id.tv_choose_day));
    }
}
