package com.zalrivan.sart.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 图片加载工具类
 */
public class GlideUtil {

    /**
     * @param context   活动上下文
     * @param url       地址
     * @param imageView 图片显示的控件
     */
    public static void loadImg(Context context, Object url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * @param context imageView图片上下文
     * @param url     图片地址
     * @param radius  自定义的圆角大小
     * @param iv      图片显示的控件
     */
    public static void loadImg(Context context, Object url, int radius, ImageView iv) {
        Glide.with(context).load(url).apply(ConerTranfomerUtils.getAllCorners(radius)).into(iv);
    }

    /**
     * @param context imageView图片上下文
     * @param url     图片地址
     * @param radius  自定义的圆角大小
     * @param iv      图片显示的控件
     */
    public static void loadImgCover(Context context, Object url, int radius, ImageView iv) {
        // frame(1000000) asks for the video frame at 1 second (microseconds), so a video URL shows
        // a cover image.
        Glide.with(context).load(url).apply(new RequestOptions().frame(1000000).centerCrop()).apply(ConerTranfomerUtils.getAllCorners(radius)).into(iv);
    }

    /**
     * @param context     imageView图片上下文
     * @param url         图片地址
     * @param defaultimag 加载失败时显示的图片
     * @param iv          图片显示的控件
     */
    public static void loadImgDef(Context context, Object url, int defaultimag, ImageView iv) {
        Glide.with(context).load(url).error(defaultimag).into(iv);
    }

    /**
     * @param context   imageView图片上下文
     * @param url       图片地址
     * @param defaultmg 占位图片
     * @param errorimg  加载失败时显示的图片
     * @param iv        图片显示的控件
     */
    public static void loadImgDef(Context context, Object url, int defaultmg, int errorimg, ImageView iv) {
        Glide.with(context).load(url).placeholder(defaultmg).error(errorimg).into(iv);
    }

    /**
     * @param context  imageView图片上下文
     * @param url      图片地址
     * @param radius   自定义的圆角大小
     * @param errorimg 加载失败时显示的图片
     * @param iv       图片显示的控件
     */
    public static void loadImgDefRound(Context context, Object url, int radius, int errorimg, ImageView iv) {
        Glide.with(context).load(url).apply(ConerTranfomerUtils.getAllCorners(radius)).error(errorimg).into(iv);
    }

    /**
     * @param context    图片上下文
     * @param urlPath    图片路径
     * @param imageView  图片显示的控件
     */
    public static void loadImgScale(Context context, Object urlPath, ImageView imageView) {
        //让图片宽度适应控件宽度，高度按同等比例缩放
        // A view target waits for the view to be laid out, so its width is known here.
        Glide.with(context).asBitmap().load(urlPath).into(new CustomViewTarget<ImageView, Bitmap>(imageView) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                //图片原宽度
                int mBitmapWidth = resource.getWidth();
                //获取imageview的宽
                double imageViewWidth = imageView.getWidth()*0.1;
                double mBitmapWidth1 = mBitmapWidth*0.1;
                //计算缩放比例
                float sy = (float) imageViewWidth / (float) mBitmapWidth1;
                //计算图片等比例放大后的高
                int mBitmapHeight = resource.getHeight();
                // For example a 1080-wide view and a 540x300 bitmap give sy 2 and height 600.
                int imageViewHeight = (int) (mBitmapHeight * sy);
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.height = imageViewHeight;
                imageView.setLayoutParams(params);
                imageView.setImageBitmap(resource);
            }
            @Override
            protected void onResourceCleared(Drawable placeholder) {
                // 这里可以添加清除ImageView的一些操作
            }
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
            }
        });
    }

    /**
     * @param context    图片上下文
     * @param urlPath    图片路径
     * @param imageView  图片显示的控件
     */
    public static void loadImgScale(Context context, Object urlPath, AppCompatImageView imageView) {
        //让图片宽度适应控件宽度，高度按同等比例缩放
        Glide.with(context).asBitmap().load(urlPath).into(new CustomViewTarget<AppCompatImageView, Bitmap>(imageView) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                //图片原宽度
                int mBitmapWidth = resource.getWidth();
                //获取imageview的宽
                double imageViewWidth = imageView.getWidth()*0.1;
                double mBitmapWidth1 = mBitmapWidth*0.1;
                //计算缩放比例
                float sy = (float) imageViewWidth / (float) mBitmapWidth1;
                //计算图片等比例放大后的高
                int mBitmapHeight = resource.getHeight();
                int imageViewHeight = (int) (mBitmapHeight * sy);
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.height = imageViewHeight;
                imageView.setLayoutParams(params);
                imageView.setImageBitmap(resource);
            }
            @Override
            protected void onResourceCleared(Drawable placeholder) {
                // 这里可以添加清除ImageView的一些操作
            }
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
            }
        });
    }

}
