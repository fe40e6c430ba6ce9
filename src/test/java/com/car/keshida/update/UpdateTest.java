/*
 * Tests the two background services the splash screen starts and the version check that offers an
 * update. startServices() plays the system: it checks that the splash screen asked for
 * LocalService and then RangeService, creates both, registers each service's binder for
 * bindService, then sends each a start command so they bind one another. The update test sets the
 * version the server offers, drives the confirm dialog across two-hour looper jumps and joins the
 * download threads.
 */
package com.car.keshida.update;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import com.car.keshida.AppTestCase;
import com.car.keshida.activity.auth.SplashActivity;
import com.car.keshida.activity.main.MoreFunctionActivity;
import com.car.keshida.api.CheckVersionTimerTask;
import com.car.keshida.service.LocalService;
import com.car.keshida.service.RangeService;
import com.car.keshida.util.DownLoadThread;
import com.okl.carcloudcommon.ProcessService;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateTest extends AppTestCase {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Plays the system's part: makes the services SplashActivity started and lets each bind the other. */
    private ServiceController<?>[] startServices() {
        Hawk.put("first_in", false);
        start(SplashActivity.class, null);
        ShadowApplication system = shadowOf(app);
        // The two start requests must come in this order, LocalService first.
        assertEquals(LocalService.class.getName(), system.getNextStartedService().getComponent().getClassName());
        assertEquals(RangeService.class.getName(), system.getNextStartedService().getComponent().getClassName());
        ServiceController<?>[] services = {Robolectric.buildService(LocalService.class).create(),
                Robolectric.buildService(RangeService.class).create()};
        for (ServiceController<?> s : services) {
            Intent intent = new Intent(app, s.get().getClass());
            // Without this registration Robolectric would not hand the service's binder to a
            // bindService call for this intent.
            system.setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), s.get().onBind(intent));
        }
        for (ServiceController<?> s : services) {
            // Start flags 0 and start id 1, as for a first plain start.
            s.startCommand(0, 1);
        }
        return services;
    }

    /**
     * Returns the shown alert after checking its message, so any alert that is not the update
     * prompt fails here.
     */
    private AlertDialog waitForDialog() {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                return d != null && d.isShowing();
            }
        });
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定版本更新吗?", shadowOf(d).getMessage().toString());
        return d;
    }

    /**
     * Runs queued main-thread work first, so a confirmed download has its thread, then joins every
     * live DownLoadThread for up to ten seconds each.
     */
    private static void joinDownloads() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof DownLoadThread) t.join(10000);
        }
    }

    @Test
    public void servicesBindEachOtherAndRestartTheKilledOne() throws Exception {
        ServiceController<?>[] services = startServices();
        ShadowApplication system = shadowOf(app);
        idle(500);
        // One connection per service, registered when each bound the other.
        assertEquals(2, system.getBoundServiceConnections().size());
        String[] names = {"LocalService", "RangeService"};
        for (int i = 0; i < 2; i++) {
            IBinder binder = services[i].get().onBind(new Intent());
            // Each binder, read through the ProcessService interface, reports its own service's
            // name.
            assertEquals(names[i], ProcessService.Stub.asInterface(binder).getServiceName());
        }
        ServiceConnection localWatch = system.getBoundServiceConnections().get(0);
        // The first connection's class name begins with LocalService's, showing it is declared
        // inside LocalService.
        assertTrue(localWatch.getClass().getName().startsWith(LocalService.class.getName()));

        // Reporting RangeService lost must make LocalService show a toast, start RangeService
        // again and bind once more with the same connection, giving three registrations.
        localWatch.onServiceDisconnected(new ComponentName(app, RangeService.class));
        assertEquals("远程服务被杀死", ShadowToast.getTextOfLatestToast());
        assertEquals(RangeService.class.getName(), system.getNextStartedService().getComponent().getClassName());
        assertEquals(3, system.getBoundServiceConnections().size());
        assertTrue(system.getBoundServiceConnections().get(2) == localWatch);
        idle(500);
        // The server offers no newer version here, so no alert may appear.
        assertNull("the app is current: no update offered", ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void newerVersionIsOfferedOnTheScreenAndDownloadedWhenConfirmed() throws Exception {
        server.setOfferedVersion("1.0.1");
        start(MoreFunctionActivity.class, null);
        Robolectric.buildService(LocalService.class).create();
        AlertDialog dialog = waitForDialog();
        // Declining closes the prompt; the next check must bring it back.
        assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // Moving the looper two hours on lets the next check run and show the prompt again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
        dialog = waitForDialog();
        // The offer now differs from the one this prompt announced; the assertion below expects
        // that download to be discarded for its MD5.
        server.setOfferedVersion("1.0.2");
        // savePath is fixed when the class loads, under an earlier test's (removed) storage folder
        File apk = new File(CheckVersionTimerTask.savePath);
        // mkdirs() returns true only if it created the folders, so made limits the cleanup to
        // folders this test made.
        boolean made = apk.getParentFile().mkdirs();
        try {
            assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
            joinDownloads();
            assertFalse("a download whose MD5 differs is not kept", apk.exists());

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
            assertTrue(waitForDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick());
            joinDownloads();
            assertArrayEquals(server.apk(), Files.readAllBytes(apk.toPath()));
            // After a kept download an intent typed as an APK package must be started.
            assertEquals("application/vnd.android.package-archive", nextStarted().getType());
        } finally {
            if (made) {
                apk.delete();
                apk.getParentFile().delete();
                // A folder is removed only if it is empty, so folders holding other files stay.
                apk.getParentFile().getParentFile().delete();
            }
        }
    }
}
