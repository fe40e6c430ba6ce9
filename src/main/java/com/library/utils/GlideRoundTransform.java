/*
 * Glide transformation that returns a center-cropped bitmap of the requested size. transform first
 * crops into a pooled bitmap, then paints that crop through a shader onto a second bitmap. The
 * shape it fills comes from drawShape, which subclasses override.
 */
package com.library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

//居中裁剪后四角圆角，radius 单位 dp
public class GlideRoundTransform extends BitmapTransformation {

    /**
     * Holds the corner radius in pixels and is protected so that subclass drawShape methods can
     * use it.
     */
    protected final float radius;

    public GlideRoundTransform(Context context, int dp) {
        super(context);
        // Converts dp to pixels without rounding, so 8dp at density 2.0 gives 16.0.
        radius = dp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // centerCrop scales toTransform to cover outWidth by outHeight, crops the overflow, and
        // draws into the pooled bitmap when one is available.
        Bitmap source = TransformationUtils.centerCrop(pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888),
                toTransform, outWidth, outHeight);
        // Reuses a pooled bitmap of the cropped size for the output, and creates a new one when
        // the pool returns null.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints the cropped pixels wherever the shape is filled, so the shape's
        // outline clips the image.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        drawShape(canvas, paint, source.getWidth(), source.getHeight());
        return result;
    }

    protected void drawShape(Canvas canvas, Paint paint, int width, int height) {
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
    }

    @Override
    public String getId() {
        // Builds the Glide cache key from the class name plus the rounded pixel radius, so
        // different radii or subclasses get separate cache entries. A radius of 12.0 gives the
        // class name followed by 12.
        return getClass().getName() + Math.round(radius);
    }
}
