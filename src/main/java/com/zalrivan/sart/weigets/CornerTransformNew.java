/*
 * A Glide BitmapTransformation. It first centre-crops the image to the requested size, then paints
 * the cropped bitmap through a clamped shader into a pooled ARGB_8888 bitmap as a rounded
 * rectangle. The rounding leaves the corner areas transparent. The except flags paint square
 * patches back over the chosen corners. equals, hashCode and updateDiskCacheKey all depend on the
 * radius and the four flags, so Glide's caches keep results with different settings apart.
 */
package com.zalrivan.sart.weigets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: centre-crops the picture to the target size and rounds its corners
 * (radius in dp). setExceptCorner keeps chosen corners square.
 */
public class CornerTransformNew extends BitmapTransformation {

    private static final String ID = "com.zalrivan.sart.weigets.CornerTransformNew";

    private final float radius;
    private boolean exceptLeftTop;
    private boolean exceptRightTop;
    private boolean exceptLeftBottom;
    private boolean exceptRightBottom;

    public CornerTransformNew(Context context, float radiusDp) {
        // The radius is stored in pixels; 8 dp at density 2.5 gives 20 px.
        this.radius = radiusDp * context.getResources().getDisplayMetrics().density;
    }

    /** true keeps that corner square (not rounded). */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.exceptLeftTop = leftTop;
        this.exceptRightTop = rightTop;
        this.exceptLeftBottom = leftBottom;
        this.exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Alpha is needed because the rounded corners must stay transparent.
        result.setHasAlpha(true);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // square corners are painted over the rounded ones
        if (exceptLeftTop) {
            // Each patch is a radius-by-radius square painted with the same shader, so it refills
            // the corner the rounding cut away. With radius 20 on a 200×100 bitmap, the
            // right-bottom patch covers x 180–200 and y 80–100.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (exceptRightTop) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (exceptLeftBottom) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (exceptRightBottom) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        // Detaches the canvas from result before result is returned to Glide.
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CornerTransformNew)) {
            return false;
        }
        CornerTransformNew other = (CornerTransformNew) o;
        // The radius and all four flags must match; any instance of this class shares the same ID.
        return radius == other.radius
                && exceptLeftTop == other.exceptLeftTop && exceptRightTop == other.exceptRightTop
                && exceptLeftBottom == other.exceptLeftBottom && exceptRightBottom == other.exceptRightBottom;
    }

    @Override
    public int hashCode() {
        // Mixes the ID hash, the radius bits and the corner mask, so settings that are equal under
        // equals hash the same.
        return ID.hashCode() * 31 + Float.floatToIntBits(radius) * 16 + corners();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        // Five bytes follow the ID: four for the float radius and one for the corner mask.
        messageDigest.update(ByteBuffer.allocate(5).putFloat(radius).put((byte) corners()).array());
    }

    private int corners() {
        // Packs the flags into a mask: left-top 8, right-top 4, left-bottom 2, right-bottom 1.
        // Square top corners only give 12.
        return (exceptLeftTop ? 8 : 0) | (exceptRightTop ? 4 : 0) | (exceptLeftBottom ? 2 : 0) | (exceptRightBottom ? 1 : 0);
    }
}
