/*
 * Shows one picture whose URL comes in the bundle under "url" and saves it on request. The back
 * control finishes the activity. The save control goes through showAlert, which does nothing for
 * an empty URL and otherwise asks before the first save.
 */
package com.car.keshida.activity.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.car.keshida.R;
import com.car.keshida.base.BasicActivity;
import com.car.keshida.dialog.HintDialog;
import com.library.utils.GlideUtil;

public class LookPicActivity extends BasicActivity {

    private String url;
    private boolean isShow = false;
    HintDialog hintDialog;

    @Override
    protected void onGetBundle(Bundle bundle) {
        url = bundle.getString("url");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_look_pic;
    }

    @Override
    protected void init() {
        ImageView imageView = (ImageView) findViewById(R.id.iv_pic);
        GlideUtil.loadPicture(url, imageView);
        GlideUtil.init(this);

    }

    /**
     * Switches on the tapped view's id; ids other than back and save are ignored.
     */
    public void onMyClick(View view){
        switch(view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.pic_save:
                showAlert();
                break;
        }
    }

    private void showAlert() {
        if(!TextUtils.isEmpty(url)){
            // The first tap asks for confirmation. isShow is reset when the dialog is cancelled, so
            // only taps after a confirmed save skip the question.
            if(!isShow){
                isShow = true;
                hintDialog = new HintDialog(context, "您确定下载图片吗？",new String[]{"取消","确定"});
                hintDialog.setCallback(new HintDialog.Callback() {
                    @Override
                    public void callback() {
                        // Each save takes its file name from the current time in milliseconds, for
                        // example 12345 gives 12345.jpg, so saves made at different milliseconds
                        // go to different files.
                        GlideUtil.savePicture(System.currentTimeMillis()+".jpg",url);
                    }

                    @Override
                    public void cancle() {
                        isShow = false;
                        hintDialog.dismiss();
                    }
                });
                hintDialog.show();
            }else{
                GlideUtil.savePicture(System.currentTimeMillis()+".jpg",url);
            }
        }
    }
}
