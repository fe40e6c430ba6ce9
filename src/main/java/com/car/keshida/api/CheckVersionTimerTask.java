/*
 * Fetches version data from the URL in the version_url string resource and compares the apkVersion
 * it names with the installed version. When the remote version is higher, it offers a confirmation
 * dialog whose positive button starts a DownLoadThread. The response callback only stores apkUrl
 * and remark into path and md5Code and then posts an empty message; the Handler builds the dialog
 * on its own thread. onClick later reads those two fields, so a check must succeed before a click
 * can download anything.
 */
package com.car.keshida.api;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.car.keshida.base.AppApplication;
import com.car.keshida.util.DownLoadThread;
import com.car.keshida.util.Utils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查版本更新
 */
public class CheckVersionTimerTask implements DialogInterface.OnClickListener {
    /**
     * Computed once when the class loads, so every download in this process writes to the same
     * external-storage file, named from the time of that first load.
     */
    public static final String savePath = Environment.getExternalStorageDirectory() + "/zkzx_" + Utils.formatTime(System.currentTimeMillis()) + ".apk";
    private Context context;
    String md5Code;
    String path;
    private CarHttpClient carHttpClient;

    /**
     * The no-argument Handler constructor binds this Handler to the Looper of the thread that
     * constructs the task, so construction must happen on a thread with a Looper, where the dialog
     * is then shown.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(AppApplication.activity);
                builder.setTitle("温馨提示");
                builder.setMessage("确定版本更新吗?");
                // Both buttons route to this object's onClick, which tells them apart by its which
                // argument.
                builder.setPositiveButton("确定", CheckVersionTimerTask.this);
                builder.setNegativeButton("取消", CheckVersionTimerTask.this);
                builder.create();
                builder.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public CheckVersionTimerTask(Context context){
        this.context=context;
        carHttpClient=CarHttpClient.getInstance(context);
    }

    public void checkVersion() {
        try {
            String url=context.getString(com.car.keshida.R.string.version_url);
            carHttpClient.requestByGet(url, new IResultListener() {
                @Override
                public void onSuccess(ResponseBody body) {
                    try {
                        String resultJson=body.string();
                        JSONObject jobj = new JSONObject(resultJson);
                        if(jobj.getInt("code")==1){  //有新版本信息
                            String objectStr=jobj.optString("result");
                            JSONObject object=new JSONObject(objectStr);
                            String version=object.optString("apkVersion");
                            String currentVersion= Utils.getVersion(context);
                            int current=Utils.parseVersion(currentVersion);
                            int latest=Utils.parseVersion(version);
                            // An empty apkVersion, or one whose parsed number is equal or lower,
                            // shows nothing; code 2 and any other code are ignored the same way.
                            if (!TextUtils.isEmpty(version) && latest > current){
                                path = object.optString("apkUrl");
                                // remark is kept as md5Code and passed to DownLoadThread together
                                // with apkUrl and savePath.
                                md5Code =object.optString("remark");
                                // The message's what value is unused; handleMessage shows the
                                // dialog for any message.
                                handler.sendEmptyMessage(0);
                            }
                        }else if(jobj.getInt("code")==2){  //当前已是最新版本，无需更新
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int resultCode, String message) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case AlertDialog.BUTTON_POSITIVE://"确定"按钮开始下载新版本
                DownLoadThread downLoadThread = new DownLoadThread(context, path, savePath, md5Code);
                downLoadThread.start();
                break;
            case AlertDialog.BUTTON_NEGATIVE://"取消"按钮关闭对话框
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
