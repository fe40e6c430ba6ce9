/*
 * Static helpers around Glide that load images into views, save a downloaded image to external
 * storage behind a loading dialog, and clear caches. init must run first, because it stores the
 * Context and RequestManager that every other method uses. The loadPicture overloads check isInit
 * and return quietly when init has not run; the other methods assume init has already been called.
 * savePicture shows the shared dialog and downloads the bytes, then dismisses the dialog and
 * writes the file through savaFileToSD.
 */
package com.library.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.library.R;
import com.library.dialog.DialogLoading;

import java.io.File;
import java.io.FileOutputStream;

public class GlideUtil {
    public final static String TAG = "GlideUtil";

    private static Context mContext;
    private static RequestManager mRequestManager;

    private static DialogLoading loading;

    public static void init(Context context) {
        mContext = context;
        // Every later load goes through this single manager created here.
        mRequestManager = Glide.with(context);
    }

    public static boolean isInit(){
        if (mContext == null || mRequestManager == null) {
            LogUtil.i(TAG +"not init");
            return false;
        }
        return true;
    }

    public static void loadPicture(String url, ImageView imageView) {
        loadPicture(url, imageView, R.drawable.loading_default);
    }

    public static void loadPicture(String url, ImageView imageView, int defaultImg) {
        if (!isInit() || imageView == null) {
            return;
        }
        DrawableRequestBuilder builder = mRequestManager.load(url)
                .dontAnimate();
        // -1 means no placeholder; any other value is shown as a drawable resource while loading.
        // For example, the two-argument overload passes R.drawable.loading_default.
        if (defaultImg != -1)
            builder = builder.placeholder(defaultImg);
        builder.into(imageView);
    }

    public static void loadSquarePicture(@DrawableRes int resId, ImageView imageView) {
        // The resource id is boxed as an Integer so that Glide loads it as a drawable resource.
        mRequestManager.load(Integer.valueOf(resId)).dontAnimate().into(imageView);
    }

    public static void loadPicture(String url, GlideDrawableImageViewTarget target, int defaultImg) {
        if (!isInit()) {
            return;
        }
        DrawableRequestBuilder builder = mRequestManager.load(url).dontAnimate();
        if (defaultImg != -1)
            builder = builder.placeholder(defaultImg);
        builder.into(target);
    }

    public static void loadRoundPicture(String url, ImageView imageView) {
        // Corners are rounded by GlideRoundTransform with the value 5; the top-round variant below
        // passes 30.
        mRequestManager.load(url).dontAnimate()
                .transform(new BitmapTransformation[]{new GlideRoundTransform(mContext, 5)})
                .placeholder(R.drawable.default_header_round)
                .into(imageView);
    }
    /**
     * Reuses one static dialog that is created from mContext on the first call and only shown
     * again afterwards, so it stays bound to the context given to init.
     */
    public static void loadIngShow(){
        if (loading !=null){
            loading.show();
        }else {
            loading = new DialogLoading(mContext);
            loading.show();

        }
    }
    public static void loadIngDismiss(){
        // Does nothing if the dialog was never created.
        if (loading !=null){
            loading.dismiss();
        }
    }
    public static void loadTopRoundPicture(String url, ImageView imageView) {
        mRequestManager.load(url).dontAnimate()
                .transform(new BitmapTransformation[]{new GlideTopRoundTransform(mContext, 30)})
                .placeholder(R.drawable.default_header_round)
                .into(imageView);
    }
    public static void savePicture(final String fileName, String url){
        loadIngShow();
        // asBitmap().toBytes() delivers the decoded image to the target as a byte array, which is
        // written to disk as is.
        mRequestManager.load(url).asBitmap().toBytes().into(new SimpleTarget<byte[]>() {


            @Override
            public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                try {
                    // The dialog is dismissed before writing, so it closes even if saving throws;
                    // any exception ends in the failure toast.
                    GlideUtil.loadIngDismiss();
                    GlideUtil.savaFileToSD(fileName,resource);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "图片保存失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                GlideUtil.loadIngDismiss();
                Toast.makeText(mContext, "图片保存失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void savaFileToSD(String filename, byte[] bytes) throws Exception {
//仅在外部存储已挂载时保存

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Files go in a fixed folder under the external storage root, and mkdirs creates that
            // folder on the first save.
            String filePath = Environment .getExternalStorageDirectory().getCanonicalPath() + "/zhikaerqi";
            File dir = new File(filePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            filename = filePath + "/" + filename;
            // FileOutputStream truncates by default, so an existing file with the same name is
            // overwritten.
            FileOutputStream output = new FileOutputStream(filename);
            // Closing in finally releases the stream even when the write fails, and the exception
            // still reaches the caller.
            try {
                output.write(bytes);
            } finally {
                output.close();
            }
            Toast.makeText(mContext, "图片已成功保存到"+filePath , Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, "SD卡不存在或者不可读写", Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Call on the main thread: the memory cache is cleared there, the disk cache on a thread of its own.
     */
    public static void clear(){
        Glide.get(mContext).clearMemory();
        // Each call starts a new thread and nothing waits for it, so clear returns before the disk
        // cache is empty.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(mContext).clearDiskCache();
            }
        }).start();
    }
}
