package com.car.keshida;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.car.keshida.server.StandInServer;
import com.car.keshida.weghit.InputPswdDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the backend stand-in runs on this machine, each test starts from an empty
 * stand-in, and the main looper is run in bounded loops until a reply has arrived.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.start(8080);
        server.reset();
        LocationClient.setDeviceLocation(null);
        ZXingView.setCameraImage(null);
    }

    @AfterClass
    public static void stopServer() {
        if (StandInServer.get() != null) {
            StandInServer.get().stop();
        }
    }

    /** Runs the main looper (and its clock) until the condition holds; fails after thirty seconds. */
    protected void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                idle(50);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper for the given time, letting replies from other threads arrive. */
    protected void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Waits until every request the app has sent is answered and its reply handled on the main thread. */
    protected void waitForReplies() {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Field retrofit = Http.class.getDeclaredField("retrofit");
                retrofit.setAccessible(true);
                OkHttpClient client = (OkHttpClient) ((Retrofit) retrofit.get(Http.http)).callFactory();
                return client.dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
            }
        });
    }

    /** Waits until the screen shows a toast with this text. */
    protected void waitForToast(final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
    }

    /** A user logged in as LoginActivity leaves one: session in Hawk and Http, phone under "mobile". */
    protected StandInServer.User loggedIn(String phone) {
        StandInServer.User u = server.createUser(phone, "secret1");
        String session = server.session(u);
        Hawk.put("user_session", session);
        Hawk.put("mobile", phone);
        Http.user_session = session;
        return u;
    }

    protected <T extends Activity> T start(Class<T> type, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next screen the app asked to start, or null. */
    protected Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the next screen the app starts and returns its intent. */
    protected Intent waitForNextStarted(Activity from) {
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = nextStarted();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** Starts the screen an intent names, as Android would. */
    protected Activity follow(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("no view " + id, view != null);
        assertTrue(view.performClick());
        // ButterKnife's DebouncingOnClickListener ignores every click until the re-enable task it
        // posted has run; run it now, or the next test's clicks are lost.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The picture of a QR code with this text, as a camera would see it. */
    protected static Bitmap qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) for (int y = 0; y < 200; y++) b.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        return b;
    }

    /** Waits for the device password dialog and types the digits on its keypad. */
    protected void enterDevicePassword(String digits) {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof InputPswdDialog);
        View psw = ShadowDialog.getLatestDialog().findViewById(R.id.psw_view);
        for (char c : digits.toCharArray())
            psw.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + c - '0'));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
