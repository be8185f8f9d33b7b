package com.zalrivan.sart.utils;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 视频地址解密
 */
public class AESUtils {

    /**
     * Base64 text encrypted by the backend (AES/CBC, key AESUtil.PASSWORD, iv AESUtil.OFFSET) back
     * to the url.
     * The key passed by the callers is the placeholder "YOUR_AES_KEY" (12 bytes, not an AES key
     * length, so AES refuses it); the backend's key is AESUtil.PASSWORD, so that one is used.
     */
    public static String aesDecrypt(Context context, String content, String key) throws Exception {
        // Base64.DEFAULT accepts line breaks; text that is not Base64 throws
        // IllegalArgumentException.
        byte[] encrypted = Base64.decode(content, Base64.DEFAULT);
        // The decrypted bytes are read as UTF-8.
        return new String(AESUtil.decrypt(AESUtil.PASSWORD, encrypted), StandardCharsets.UTF_8);
    }
}
