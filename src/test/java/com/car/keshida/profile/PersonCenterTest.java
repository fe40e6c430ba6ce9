/*
 * Drives the profile screen against the server object: text rows go through the editor screen,
 * sex, birthday and area through their dialogs, and the avatar through the picture grid and the
 * camera, gallery and crop flows. Each test starts with open(), which marks external storage
 * mounted and creates the app's folders, logs the user in, and waits for the phone number to
 * appear so the profile has loaded before any click. The checks read the screen, the server's user
 * record and the Hawk flag IS_CHANGE.
 */
package com.car.keshida.profile;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;

import com.car.keshida.AppTestCase;
import com.car.keshida.R;
import com.car.keshida.activity.mine.PersonCenterActivity;
import com.car.keshida.dialog.ChooseOtherAddrDialog;
import com.car.keshida.server.StandInServer;
import com.library.utils.SdCardUtil;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonCenterTest extends AppTestCase {
    private static final String PHONE = "13800000001";
    /**
     * Server record of the logged-in user, set by open(); the tests read its fields to see what
     * the screen saved.
     */
    private StandInServer.User user;

    private PersonCenterActivity open() {
        // On a phone external storage is mounted, so the app made its folders when it started.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SdCardUtil.initFileDir(RuntimeEnvironment.getApplication());
        user = loggedIn(PHONE);
        final PersonCenterActivity pc = start(PersonCenterActivity.class, null);
        // The phone number appears only once the profile reply has arrived, so clicks made after
        // this wait see loaded data.
        waitFor(() -> text(pc, R.id.tv_phone_number).equals(PHONE));
        return pc;
    }

    /**
     * Finds a view in the most recently shown dialog, so it is only meaningful right after a click
     * that opens one.
     */
    private static View dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void nameRowsAreEditedInTheEditor() throws Exception {
        PersonCenterActivity pc = open();
        // The three arrays run in parallel: row i opens the editor, and the value typed there must
        // come back in view shown[i].
        int[] rows = {R.id.rl_nick_name, R.id.rl_name, R.id.rl_address};
        int[] shown = {R.id.tv_nick_name1, R.id.tv_name, R.id.tv_address};
        String[] values = {"小明", "王明", "天河路1号"};
        for (int i = 0; i < 3; i++) {
            click(pc, rows[i]);
            Intent edit = nextStarted();
            final Activity editor = follow(edit);
            // An empty entry is refused with a toast and the editor stays open, so the loop can
            // type the real value into the same editor.
            type(editor, R.id.et_content, "");
            click(editor, R.id.ibtn_right);
            assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
            type(editor, R.id.et_content, values[i]);
            click(editor, R.id.ibtn_right);
            waitFor(editor::isFinishing);
            // Robolectric does not pass results between activities on its own, so the editor's
            // result intent is handed to the profile screen here.
            shadowOf(pc).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
            assertEquals(values[i], text(pc, shown[i]));
        }
        // Only the latest toast is kept, so this checks the reply to the third save.
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小明 王明 天河路1号", user.nickname + " " + user.relName + " " + user.location);
        assertTrue(Hawk.get("IS_CHANGE", false));
    }

    @Test
    public void sexBirthdayAndAreaComeFromTheirPickers() {
        final PersonCenterActivity pc = open();
        click(pc, R.id.rl_sex);
        // tv_third is the choice that the screen shows as "女".
        dialogView(R.id.tv_third).performClick();
        waitFor(() -> text(pc, R.id.tv_sex).equals("女"));

        click(pc, R.id.rl_birthday);
        // The birthday dialog's content holds a layout whose first child is the DatePicker and
        // whose second is the confirm view.
        ViewGroup picker = (ViewGroup) ((ViewGroup) dialogView(android.R.id.content)).getChildAt(0);
        ((DatePicker) picker.getChildAt(0)).updateDate(1990, 4, 6);
        picker.getChildAt(1).performClick();
        waitFor(() -> text(pc, R.id.tv_birthday).equals("1990-05-06"));

        click(pc, R.id.rl_iv_area);
        AdapterView<?> list = (AdapterView<?>) dialogView(R.id.listView);
        final View progress = dialogView(R.id.progressbar);
        // The area dialog is walked three levels deep, taking the first entry each time; the
        // progress bar shows while the next level loads, so each tap waits for it to hide.
        for (int i = 0; i < 3; i++) {
            list.performItemClick(null, 0, 0);
            waitFor(() -> progress.getVisibility() != View.VISIBLE);
        }
        waitFor(() -> text(pc, R.id.tv_area).equals("广东 广州 荔湾区"));
        assertEquals("女 广东 广州 荔湾区", user.sex + " " + user.area);
        assertTrue(Hawk.get("IS_CHANGE", false));
    }

    @Test
    public void areaRowDoesNothingWhileNoProfileHasLoaded() {
        // The server is stopped before the screen starts, so the profile request fails and no
        // profile data is ever loaded.
        loggedIn(PHONE);
        server.stop();
        PersonCenterActivity pc = start(PersonCenterActivity.class, null);
        waitForReplies();
        click(pc, R.id.rl_iv_area);
        // Some other dialog may be the latest; only the area picker must not have appeared.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ChooseOtherAddrDialog);
    }

    @Test
    public void systemPictureIsUploadedAsTheAvatar() throws Exception {
        PersonCenterActivity pc = open();
        // Storage may be granted only after the app started, so its folder may not be there yet.
        File dir = new File(Environment.getExternalStorageDirectory(), "KaiSiDa");
        // Emptying and then removing the folder checks that picking a picture still works when it
        // is absent; delete() returns false on a folder that is not empty.
        for (File f : dir.listFiles()) f.delete();
        assertTrue(dir.delete());
        click(pc, R.id.iv_user);
        // tv_system opens the app's own picture grid, whose first item is chosen below.
        dialogView(R.id.tv_system).performClick();
        Intent pick = nextStarted();
        Activity pics = follow(pick);
        ((AdapterView<?>) pics.findViewById(R.id.gv_pic)).performItemClick(null, 0, 0);
        shadowOf(pc).receiveResult(pick, Activity.RESULT_OK, shadowOf(pics).getResultIntent());
        waitForToast("头像更新成功");
        // The server files each upload under the last path segment of the avatar URL, so a
        // non-empty file there means the bytes arrived.
        assertTrue(server.file(user.avatar.substring(user.avatar.lastIndexOf('/') + 1)).length > 0);
    }

    /** Hands back what the camera, gallery and crop apps would. */
    @Test
    public void cameraAndGalleryPicturesAreCroppedAndUploaded() throws Exception {
        // Registers MediaStoreStandIn under the MediaStore authority, so media-store calls the app
        // makes reach it.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        PersonCenterActivity pc = open();
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // tv_second starts the camera and tv_third the gallery; each leads on to a crop request.
        int[] rows = {R.id.tv_second, R.id.tv_third};
        for (int i = 0; i < 2; i++) {
            click(pc, R.id.iv_user);
            dialogView(rows[i]).performClick();
            Intent app = nextStarted();
            // The camera writes to the address the app put in EXTRA_OUTPUT and returns no data,
            // while the gallery returns the picked URI as data; either must be what the crop
            // request is given.
            Uri out = i == 0 ? (Uri) app.getParcelableExtra(MediaStore.EXTRA_OUTPUT) : picked;
            shadowOf(pc).receiveResult(app, Activity.RESULT_OK, i == 0 ? null : new Intent().setData(picked));
            Intent crop = nextStarted();
            assertEquals(out, crop.getData());
            byte[] cropped = ("cropped " + i).getBytes();
            // Writes bytes to the file named in the crop request, as a crop app would, so the
            // upload can be compared with them.
            try (FileOutputStream f = new FileOutputStream(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
                f.write(cropped);
            }
            // String.valueOf turns a null avatar into "null", so the wait below also works for the
            // first upload.
            final String before = String.valueOf(user.avatar);
            shadowOf(pc).receiveResult(crop, Activity.RESULT_OK, null);
            waitFor(() -> !before.equals(String.valueOf(user.avatar)));
            assertArrayEquals(cropped, server.file(user.avatar.substring(user.avatar.lastIndexOf('/') + 1)));
        }
        assertEquals("头像更新成功", ShadowToast.getTextOfLatestToast());
    }

    /** The phone's media store: it files the camera's output file and hands back its address. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Answers every call with a file URI built from the path argument under EXTRA_STREAM,
         * ignoring the method name and extras.
         */
        @Override public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }
        @Override public boolean onCreate() { return true; }
        /**
         * The other operations do nothing: queries, types and inserts give null, and deletes and
         * updates report zero rows.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }
}
