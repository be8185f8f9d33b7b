package com.zalrivan.sart.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * base64 字符串与图片的转换
 */
public class ImageBase64Utils {

    /**
     * @param base64 the image's base64 text, without a data-URI prefix
     * @return the decoded image, or null when the bytes are no image
     */
    public static Bitmap base64ToBitmap(String base64) {
        // Text that is not Base64 throws IllegalArgumentException rather than giving null.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
