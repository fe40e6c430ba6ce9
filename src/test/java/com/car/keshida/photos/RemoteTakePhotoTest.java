/*
 * Robolectric tests of the remote photo album. Each test logs a user in on the test server, binds
 * one device, adds photos with chosen addresses and ages, and then drives the list screen. The
 * helpers open the screen, wait for an exact row count, build row views straight from the adapter,
 * fake pull gestures on the refresh layout and pick entries from the popup menu. The tests cover
 * paging newest first, day filters, taking a photo or video, the offline refusal, viewing, saving
 * and deleting.
 */
package com.car.keshida.photos;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.car.keshida.AppTestCase;
import com.car.keshida.R;
import com.car.keshida.activity.main.LookPicActivity;
import com.car.keshida.activity.main.MyVideoActivity;
import com.car.keshida.activity.main.RemoteTakePhotoActivity;
import com.car.keshida.server.StandInServer;
import com.car.keshida.util.Utils;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RemoteTakePhotoTest extends AppTestCase {

    /**
     * The device bound in logIn. Tests add photos to it and read its photos list and pending
     * count.
     */
    private StandInServer.Device device;

    /**
     * The session is stored both in Hawk and in Http.user_session, so the app's requests carry it
     * from the first screen on.
     */
    @Before
    public void logIn() {
        StandInServer.User user = server.createUser("13900000013", "secret1");
        String session = server.session(user);
        Hawk.put("user_session", session);
        Http.user_session = session;
        device = server.bind(user, server.addDevice("D1300", "13900001300", ""));
    }

    /**
     * Adds a photo to the device dated ageMillis before now, so a smaller age means a newer photo.
     */
    private StandInServer.Photo photo(String address, long ageMillis) {
        StandInServer.Photo p = device.photo();
        p.address = address;
        p.time = new Date(System.currentTimeMillis() - ageMillis);
        return p;
    }

    /**
     * Clicks iv_exit, then waits for every reply and for exactly rows list entries.
     */
    private RemoteTakePhotoActivity open(final int rows) {
        RemoteTakePhotoActivity a = start(RemoteTakePhotoActivity.class, null);
        click(a, R.id.iv_exit);
        waitForReplies();
        waitForRows(a, rows);
        return a;
    }

    private void waitForRows(final Activity a, final int n) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list(a).getAdapter().getCount() == n;
            }
        });
    }

    private static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.list_view);
    }

    /**
     * getView with a null convertView builds a fresh row, so rows that are not on screen can be
     * read too.
     */
    private static View row(Activity a, int i) {
        return list(a).getAdapter().getView(i, null, list(a));
    }

    private static String rowText(Activity a, int i, int id) {
        return ((TextView) row(a, i).findViewById(id)).getText().toString();
    }

    /**
     * Sends a down event at y 200, two moves and an up that stays at the end point. With dy -400
     * the y values are 200, 0, -200 and -200, an upward drag that loads more. A positive dy pulls
     * down to refresh.
     */
    private void drag(Activity a, float dy) {
        View v = a.findViewById(R.id.ref_layout);
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 100, 200 + dy * Math.min(i, 2) / 2, 0));
        }
    }

    /**
     * The latest popup window is the menu that iv_right opened.
     */
    private void pick(int id) {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
    }

    /**
     * Position and id are both i. The next started intent must target the given class, and it is
     * then started.
     */
    private Activity tapRow(Activity a, int i, Class<?> next) throws Exception {
        list(a).performItemClick(row(a, i), i, i);
        Intent intent = waitForNextStarted(a);
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return follow(intent);
    }

    @Test
    public void albumPagesNewestFirstAndTheMenuPicksTheDays() {
        // Nine photos come from the last few minutes, one is four days old, and the oldest is a
        // minute older still. The default view shows only the nine.
        for (int i = 0; i < 9; i++) photo("地点" + i, i * 60000L);
        photo("地点9", 4 * 86400000L);
        StandInServer.Photo oldest = photo("地点10", 4 * 86400000L + 60000);
        RemoteTakePhotoActivity a = open(9);
        assertEquals("地点0", rowText(a, 0, R.id.tv_address));
        click(a, R.id.iv_right);
        // tv_seven shows ten rows, the first page, so the eleventh and oldest photo needs the
        // upward drag at the last row.
        pick(R.id.tv_seven);
        waitForRows(a, 10);
        list(a).setSelection(9);
        idle(100);
        drag(a, -400);
        waitForRows(a, 11);
        assertEquals("地点10", rowText(a, 10, R.id.tv_address));
        assertEquals(Utils.formatTime(oldest.time.getTime()), rowText(a, 10, R.id.tv_time));
        click(a, R.id.iv_right);
        // tv_mounth reloads to the first page of ten.
        pick(R.id.tv_mounth);
        waitForRows(a, 10);
        assertEquals("地点0", rowText(a, 0, R.id.tv_address));
        click(a, R.id.iv_right);
        pick(R.id.tv_today);
        waitForRows(a, 9);
    }

    @Test
    public void takePhotoAddsTheDevicePhotoToTheList() {
        RemoteTakePhotoActivity a = open(0);
        View button = a.findViewById(R.id.btn_take_photo);
        assertEquals(View.VISIBLE, button.getVisibility());
        // Read before the main looper runs: the stand-in's reply may already be waiting there.
        assertTrue(button.performClick());
        // The button is disabled while the request runs and enabled again after the success toast.
        assertFalse(button.isEnabled());
        shadowOf(Looper.getMainLooper()).idle();
        waitForToast("拍照成功");
        assertTrue(button.isEnabled());
        // The new row is only expected after nine seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        waitForRows(a, 1);
        assertEquals(1, device.photos.size());
        assertEquals(device.photos.get(0).address, rowText(a, 0, R.id.tv_address));
    }

    @Test
    public void photoAndVideoFromTheGuideWhileTheDeviceIsOfflineShowTheRefusal() {
        // With the device offline both icons are refused, the guide stays visible, and no command
        // is queued and no photo made.
        device.online(false);
        RemoteTakePhotoActivity a = start(RemoteTakePhotoActivity.class, null);
        waitForReplies();
        click(a, R.id.iv_photo);
        waitForToast("设备不在线");
        assertTrue(a.findViewById(R.id.btn_take_photo).isEnabled());
        // The reset means the second wait needs a fresh toast from the video click.
        ShadowToast.reset();
        click(a, R.id.iv_video);
        waitForToast("设备不在线");
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_guide_one).getVisibility());
        assertEquals(0, device.pending);
        assertTrue(device.photos.isEmpty());
    }

    @Test
    public void photoRowShowsThePictureAndSaveStoresIt() throws Exception {
        StandInServer.Photo p = photo("地点", 0);
        final Activity look = tapRow(open(1), 0, LookPicActivity.class);
        assertEquals(p.url, look.getIntent().getStringExtra("url"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) look.findViewById(R.id.iv_pic)).getDrawable() instanceof GlideBitmapDrawable;
            }
        });
        // External storage is reported as mounted so the save can write its file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(look, R.id.pic_save);
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals("您确定下载图片吗？", ((TextView) hint.findViewById(R.id.tv_message)).getText().toString());
        hint.findViewById(R.id.tv_confirm).performClick();
        final File dir = new File(Environment.getExternalStorageDirectory(), "zhikaerqi");
        // The toast names the canonical path of the zhikaerqi folder, which must then hold exactly
        // one file.
        waitForToast("图片已成功保存到" + dir.getCanonicalPath());
        assertEquals(1, dir.list().length);
    }

    @Test
    public void videoIconTakesAVideoWhoseRowPlaysIt() throws Exception {
        RemoteTakePhotoActivity a = start(RemoteTakePhotoActivity.class, null);
        waitForReplies();
        click(a, R.id.iv_video);
        waitForToast("拍摄成功");
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_take_photo).getVisibility());
        // A downward drag refreshes the list so the new video row appears.
        drag(a, 400);
        waitForRows(a, 1);
        StandInServer.Photo v = device.photos.get(0);
        // Type 2 marks the entry as a video, whose row opens the player screen rather than the
        // picture screen.
        assertEquals(2, v.type);
        Activity video = tapRow(a, 0, MyVideoActivity.class);
        assertEquals(v.url, video.getIntent().getStringExtra("url"));
        assertEquals(v.url, shadowOf((VideoView) video.findViewById(R.id.video_view)).getVideoURIString());
    }

    @Test
    public void longPressDeletesTheRow() {
        // Newest first, the order is gone, kept, then 地点0 to 地点9. The first page holds ten, so the
        // drag loads the remaining two.
        for (int i = 0; i < 10; i++) photo("地点" + i, 120000 + i * 60000L);
        StandInServer.Photo kept = photo("旧地点", 60000);
        StandInServer.Photo gone = photo("新地点", 0);
        RemoteTakePhotoActivity a = open(10);
        list(a).setSelection(9);
        idle(100);
        drag(a, -400);
        waitForRows(a, 12);
        // The long-click listener is called directly on row 0, the newest photo.
        list(a).getOnItemLongClickListener().onItemLongClick(list(a), row(a, 0), 0, 0);
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals("您确定要删除吗？", ((TextView) hint.findViewById(R.id.tv_message)).getText().toString());
        hint.findViewById(R.id.tv_confirm).performClick();
        waitForToast("删除成功");
        // After the delete the list reloads to a first page of ten headed by the kept photo, and
        // the server keeps 11 photos.
        waitForRows(a, 10);
        assertEquals("旧地点", rowText(a, 0, R.id.tv_address));
        assertEquals(11, device.photos.size());
        assertTrue(device.photos.contains(kept));
        assertFalse(device.photos.contains(gone));
    }
}
