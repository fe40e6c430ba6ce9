/*
 * Robolectric test of the VIP purchase screen. Package rows are tapped with real touch events to
 * pick or clear a package, and the price label follows the choice. Paying opens a dialog of
 * payment ways. Alipay fails at once, while the WeChat path waits for a pay response sent through
 * the WeChat SDK's message channel to WXPayEntryActivity; that activity finishes and the purchase
 * screen reports the failure. Each attempt leaves an order on the test server.
 */
package com.car.keshida.messages;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.car.keshida.AppTestCase;
import com.car.keshida.R;
import com.car.keshida.activity.mine.ToVipActivity;
import com.car.keshida.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ToVipTest extends AppTestCase {

    @Test
    public void choosingAPackageAndPayingStaysUnpaid() throws Exception {
        loggedIn("13800000001");
        ToVipActivity vip = start(ToVipActivity.class, null);
        final ListView list = (ListView) vip.findViewById(R.id.list_view);
        // The four children are three package rows plus the footer as the last row.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 4);
        // Tapping the chosen row again clears it back to ¥0, and tapping the footer selects
        // nothing.
        tap(list, 1);
        assertEquals("¥80", text(vip, R.id.tv_should_pay));
        tap(list, 1);
        assertEquals("¥0", text(vip, R.id.tv_should_pay));
        tap(list, 3);
        assertEquals("¥0", text(vip, R.id.tv_should_pay));
        click(vip, R.id.btn_pay);
        waitForToast("请选择套餐");
        tap(list, 2);
        assertEquals("¥260", text(vip, R.id.tv_should_pay));

        pay(vip, "支付宝");
        waitForToast("支付失败");
        // Row 2 is sent as package id "3".
        assertEquals("3", server.orders().get(0).packageId);
        assertEquals("alipayMobilePaymentPlugin", server.orders().get(0).pluginId);

        // The reset makes the check below see only toasts from the WeChat attempt.
        ShadowToast.reset();
        pay(vip, "微信");
        waitFor(() -> server.orders().size() == 2);
        idle(300);
        assertFalse(ShadowToast.showedToast("支付失败"));
        assertEquals("weixinMobilePaymentPlugin", server.orders().get(1).pluginId);
        // A pay response with ERR_COMM is packed into a bundle and sent through the SDK channel to
        // WXPayEntryActivity, as the WeChat app would reply.
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_COMM;
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args reply = new MMessageActV2.Args();
        reply.targetPkgName = vip.getPackageName();
        reply.targetClassName = WXPayEntryActivity.class.getName();
        reply.content = "weixin://pay";
        reply.bundle = b;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), reply);
        assertTrue(follow(nextStarted()).isFinishing());
        waitForToast("支付失败");
        assertFalse(vip.isFinishing());
    }

    /**
     * Clicks pay, then clicks the first view in the latest dialog whose text matches the given
     * way.
     */
    private void pay(ToVipActivity vip, String way) {
        click(vip, R.id.btn_pay);
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, way, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** A finger tap on the list's row (the footer is the last row). */
    private void tap(ListView list, int position) {
        View row = list.getChildAt(position);
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, y, 0));
        // Runs the main looper for one second so the list's posted click handling finishes before
        // the caller reads the price.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
