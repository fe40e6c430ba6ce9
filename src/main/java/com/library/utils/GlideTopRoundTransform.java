/*
 * Variant of the rounded-corner transformation whose bottom corners stay square.
 */
package com.library.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

//只有上边两角是圆角
public class GlideTopRoundTransform extends GlideRoundTransform {

    public GlideTopRoundTransform(Context context, int dp) {
        super(context, dp);
    }

    @Override
    protected void drawShape(Canvas canvas, Paint paint, int width, int height) {
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Repaints the lower half as a plain rectangle to square off the bottom corners. This
        // keeps the top corners intact only while the radius is at most half the height.
        canvas.drawRect(new RectF(0, height / 2f, width, height), paint);
    }
}
