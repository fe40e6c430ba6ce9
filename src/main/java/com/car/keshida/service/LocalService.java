/*
 * Runs a version check as soon as the service is created and again every DURATION milliseconds,
 * through a Handler message that re-posts itself. It is paired with RangeService: each start binds
 * to RangeService, and when that connection drops it shows a toast, restarts RangeService and
 * binds again. The binder it returns only reports the name LocalService. onDestroy cancels the
 * pending check and unbinds.
 */
package com.car.keshida.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.car.keshida.api.CheckVersionTimerTask;
import com.okl.carcloudcommon.ProcessService;

public class LocalService extends Service {

    private MyConn conn;
    private MyBinder myBinder;
    /**
     * 2 × 60 × 60 × 1000 = 7,200,000 ms, two hours; RangeService reuses the same interval.
     */
    public static final int DURATION = 2 * 60 * 60 * 1000;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            handler.obtainMessage();
            switch (msg.what) {
                case 1:
                    checkVersion();
                    // Re-posting after each check keeps the loop going until onDestroy removes
                    // message 1.
                    handler.sendEmptyMessageDelayed(1, DURATION);
                    break;
            }
        }
    };

    private void checkVersion() {
        CheckVersionTimerTask task = new CheckVersionTimerTask(this);
        task.checkVersion();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return myBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        myBinder = new MyBinder();
        // One connection object is kept so that unbindService receives the same instance
        // bindService registered.
        if (conn == null) {
            conn = new MyConn();
        }
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // Binding happens on each start request rather than in onCreate.
        bindService(new Intent(this, RangeService.class), conn, Context.BIND_IMPORTANT);
    }

    @Override
    public void onDestroy() {
        handler.removeMessages(1);
        unbindService(conn);
        super.onDestroy();
    }

    class MyBinder extends ProcessService.Stub{
        @Override
        public String getServiceName() throws RemoteException {
            return "LocalService";
        }
    }

    class MyConn implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d("++ Mr ZAN ++", "onServiceConnected: 远程服务连接成功");
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Toast.makeText(LocalService.this, "远程服务被杀死", Toast.LENGTH_LONG).show();
            //重启被杀死的服务
            Intent localIntent=new Intent(LocalService.this,RangeService.class);
            startService(localIntent);
            // Rebinds with the same conn, so a later disconnect triggers this restart path again.
            bindService(new Intent(LocalService.this,RangeService.class), conn, Context.BIND_IMPORTANT);
        }
    }

}
