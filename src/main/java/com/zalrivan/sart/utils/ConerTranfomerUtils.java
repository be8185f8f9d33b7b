package com.zalrivan.sart.utils;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide options for images with rounded corners.
 */
public class ConerTranfomerUtils {

    /**
     * The image is centre-cropped, then all four corners are rounded.
     *
     * @param radius 圆角大小 (dp); Java callers pass an int, which widens to float
     */
    public static RequestOptions getAllCorners(float radius) {
        // Cropping comes first so the corners are rounded on the final frame; the other order
        // would crop the rounded corners away. dp2px turns dp into pixels for the screen density.
        return new RequestOptions().transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(radius)));
    }
}
