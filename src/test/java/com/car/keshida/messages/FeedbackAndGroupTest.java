/*
 * Robolectric tests of two flows reached from the mine area: sending feedback from the settings
 * screen, and creating a friend group that a second user then joins by scanning its QR code. Each
 * step follows the intent that the previous click started. Results are checked on the test
 * server's feedback and group lists. The order of clicks matters, because empty input must be
 * refused before the valid submission.
 */
package com.car.keshida.messages;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.car.keshida.AppTestCase;
import com.car.keshida.R;
import com.car.keshida.activity.mine.CreateFriendGroupActivity;
import com.car.keshida.activity.mine.FeedbackActivity;
import com.car.keshida.activity.mine.MineActivity;
import com.car.keshida.activity.mine.SettingActivity;
import com.car.keshida.server.StandInServer;
import com.car.keshida.zing.CaptureActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FeedbackAndGroupTest extends AppTestCase {

    @Test
    public void feedbackFromSettingsIsSentAndCloses() throws Exception {
        StandInServer.User u = loggedIn("13800000001");
        click(start(SettingActivity.class, null), R.id.rl_feedback);
        final Activity f = follow(nextStarted());
        assertTrue(f instanceof FeedbackActivity);
        click(f, R.id.btn_submit);
        // The empty content is refused before any request reaches the server.
        waitForToast("输入不能为空");
        type(f, R.id.et_content, "导航有时不准");
        click(f, R.id.btn_submit);
        waitForToast("提交成功");
        assertTrue(f.isFinishing());
        assertEquals("导航有时不准", server.feedbacks().get(0).content);
        assertEquals(u.id, server.feedbacks().get(0).userId);
    }

    @Test
    public void friendGroupFromMineIsCreatedWithNonMemberCapAndJoinedByScanning() throws Exception {
        StandInServer.User u = loggedIn("13800000001");
        MineActivity mine = start(MineActivity.class, null);
        waitFor(() -> Hawk.get("USER_INFO") != null);
        click(mine, R.id.rl_friend_group);
        final Activity g = follow(nextStarted());
        assertTrue(g instanceof CreateFriendGroupActivity);
        // Three plus clicks give 3, but three minus clicks stop at 1 rather than 0, so one more
        // plus leaves 2, the maxNum checked below.
        for (int i = 0; i < 3; i++) click(g, R.id.iv_jia);
        assertEquals("3", text(g, R.id.tv_num));
        for (int i = 0; i < 3; i++) click(g, R.id.iv_jian);
        assertEquals("1", text(g, R.id.tv_num));
        click(g, R.id.iv_jia);
        click(g, R.id.btn_create);
        waitForToast("小组名不能为空");
        type(g, R.id.et_group_name, "周末自驾");
        type(g, R.id.et_intro, "一起去郊游");
        ((CheckBox) g.findViewById(R.id.cb_share)).setChecked(true);
        click(g, R.id.btn_create);
        waitFor(() -> g.isFinishing());
        StandInServer.Group group = server.groups().get(0);
        assertEquals("周末自驾", group.name);
        assertEquals(2, group.maxNum);
        assertEquals("一起去郊游", group.description);
        // The checked share box is sent as the string "1".
        assertEquals("1", group.agreeShare);
        assertEquals(u.id, group.ownerId);

        // Logging in a second phone switches the session to the friend, while the group made by
        // the first user stays on the server.
        StandInServer.User friend = loggedIn("13800000002");
        MineActivity friendMine = start(MineActivity.class, null);
        waitForReplies();
        click(friendMine, R.id.rl_join_group);
        Intent scan = nextStarted();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The QR image for the group link is set before the capture screen is started, so its scan
        // reads this group's id and binds the friend to it.
        ZXingView.setCameraImage(qr("http://127.0.0.1/group?id=" + group.id));
        follow(scan);
        waitForToast("绑定成功");
        assertTrue(server.groups().get(0).members.contains(friend.id));
    }
}
