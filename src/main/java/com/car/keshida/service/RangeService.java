/*
 * Mirrors LocalService with the roles swapped. It runs a version check when created and every
 * LocalService.DURATION milliseconds after, binds to LocalService on each start, and restarts and
 * rebinds LocalService when that connection drops. Its binder only reports the name RangeService.
 * onDestroy stops the check loop and unbinds.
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

public class RangeService extends Service {

    private MyConn conn;
    private MyBinder myBinder;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            handler.obtainMessage();
            switch (msg.what) {
                case 1:
                    checkVersion();
                    // Shares LocalService's two-hour interval, so both services check on the same
                    // period.
                    handler.sendEmptyMessageDelayed(1, LocalService.DURATION);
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
        // A single connection instance lets unbindService match the bindService call.
        if (conn == null) {
            conn = new MyConn();
        }
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // Binding to LocalService from here makes each service watch the other.
        bindService(new Intent(this, LocalService.class), conn, Context.BIND_IMPORTANT);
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
            return "RangeService";
        }
    }

    class MyConn implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d("++ Mr ZAN ++", "onServiceConnected: 本地服务绑定成功");
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Toast.makeText(RangeService.this, "本地服务被杀死", Toast.LENGTH_LONG).show();
            //重启被杀死的服务
            Intent localIntent=new Intent(RangeService.this,LocalService.class);
            // Starting the service before binding brings LocalService back in the started state,
            // not only bound.
            startService(localIntent);
            bindService(new Intent(RangeService.this,LocalService.class), conn, Context.BIND_IMPORTANT);
        }
    }

}
