/*
 * Robolectric test of the message center list. The test server holds 21 car messages, and the
 * screen shows them 20 at a time. An upward drag at the bottom loads more, and a downward drag at
 * the top refreshes. The test then opens the newest message's detail and deletes that message
 * through a confirm dialog. The row, rowText and drag helpers wait for laid-out rows and build
 * finger gestures.
 */
package com.car.keshida.messages;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.car.keshida.AppTestCase;
import com.car.keshida.R;
import com.car.keshida.activity.mine.MessageCenterActivity;
import com.car.keshida.activity.mine.MessageDetialActivity;
import com.car.keshida.server.StandInServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MessageCenterTest extends AppTestCase {

    @Test
    public void pagesOpensAndDeletesTheCarsMessages() throws Exception {
        StandInServer.User u = loggedIn("13800000001");
        StandInServer.Device d = server.bind(u, server.addDevice("D1", "89860000000000000001", "123456"));
        // Twenty ignition events a minute apart come first, then one collision event, which is the
        // newest and so becomes the first row.
        for (int i = 0; i < 20; i++) d.event("点火", 39.9, 116.4, new Date(1500000000000L + i * 60000L));
        d.event("碰撞", 39.9, 116.4);
        // Index 20 is the last of the 21 messages added, the collision one.
        String newest = u.messages.get(20).content;

        MessageCenterActivity a = start(MessageCenterActivity.class, null);
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerView);
        View refresh = a.findViewById(R.id.refreshLayout);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("车辆碰撞报警", rowText(list, 0, R.id.tv_title));
        assertTrue(rowText(list, 0, R.id.tv_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));

        // The list must sit at its last row before an upward drag loads the second page.
        list.scrollToPosition(19);
        idle(100);
        drag(refresh, 300, 20);
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        // A downward drag at the top refreshes back to the first page of 20.
        list.scrollToPosition(0);
        idle(100);
        drag(refresh, 20, 300);
        waitFor(() -> list.getAdapter().getItemCount() == 20);

        row(list, 0).performClick();
        Intent detail = nextStarted();
        assertEquals(newest, text(follow(detail), R.id.tv_content));
        // Started without extras, the detail screen shows its placeholder text.
        assertEquals("暂无内容", text(start(MessageDetialActivity.class, null), R.id.tv_content));

        assertTrue(row(list, 0).performLongClick());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("您确定要删除吗？", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        waitForToast("删除成功");
        // Deleting the collision message leaves the ignition reminder on top, with 20 messages
        // both on the server and in the list.
        waitFor(() -> "车辆点火提醒".equals(rowText(list, 0, R.id.tv_title)));
        assertEquals(20, u.messages.size());
        assertEquals(20, list.getAdapter().getItemCount());
    }

    /**
     * RecyclerView lays out rows after adapter changes, so this waits until the holder for the
     * position exists before returning its view.
     */
    private View row(final RecyclerView list, final int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** A finger dragged down (toY > fromY) or up over the view. */
    private void drag(View v, float fromY, float toY) {
        // Five moves 10 ms apart split the path evenly. For a drag from 300 to 20 they land at
        // 244, 188, 132, 76 and 20, and the up event comes at 60 ms.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) * i / 5, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 50, toY, 0));
    }
}
