package com.zalrivan.sart.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 保存图片到系统相册
 */
public class SaveBitmapUtil {

    /**
     * Adds the image to the gallery (MediaStore) as a JPEG.
     *
     * @param fileName the name in the gallery; null names it by the current time
     * @return true when the image was written
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap, String fileName) {
        if (bitmap == null) return false;
        ContentValues values = new ContentValues();
        // Without a name the file is called by the current milliseconds plus ".jpg".
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName != null ? fileName : System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // insert gives null when the provider refuses the row.
        if (uri == null) return false;
        // try-with-resources closes the stream; openOutputStream failing throws
        // FileNotFoundException, an IOException, so it lands in the catch.
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // Quality 100 is the least JPEG compression.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            LogUtil.e("保存图片失败：" + e.getMessage());
            // Removes the row inserted above so the gallery keeps no empty entry.
            resolver.delete(uri, null, null);
            return false;
        }
    }
}
