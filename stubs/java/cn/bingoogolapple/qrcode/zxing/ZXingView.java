// Stand-in for BGAQRCode's ZXingView: no camera here; its stand-in camera sees the picture a test hands to
// setCameraImage, and spotting decodes it with zxing core and reports the text to the delegate on the main thread.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class ZXingView extends QRCodeView {
    private static Bitmap cameraImage;
    private static ZXingView spotting;
    private boolean cameraOn;

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Test hook: what the camera sees (null: nothing).
    public static void setCameraImage(Bitmap image) {
        cameraImage = image;
        if (spotting != null) spotting.scan();
    }

    @Override
    public void startCamera() {
        cameraOn = true;
    }

    @Override
    public void stopCamera() {
        cameraOn = false;
        if (spotting == this) spotting = null;
    }

    @Override
    public void startSpot() {
        startCamera();
        spotting = this;
        scan();
    }

    private void scan() {
        Bitmap image = cameraImage;
        if (image == null || !cameraOn) return;
        final String text = decode(image);
        if (text == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (spotting != ZXingView.this || mDelegate == null) return;
                spotting = null;
                mDelegate.onScanQRCodeSuccess(text);
            }
        });
    }

    private static String decode(Bitmap image) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] pixels = new int[w * h];
        image.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
