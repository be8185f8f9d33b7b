/*
 * Decrypts AES-CBC data with a caller-supplied key and a fixed IV built from OFFSET, and offers
 * helpers for hex output and Base64 text conversion. Every method is static, and the only shared
 * state is the IV spec, created once when the class loads.
 */
package com.zalrivan.sart.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {

    public static final String OFFSET = "YOUR_AES_IV_16B_";
    public static final String PASSWORD = "YOUR_AES_KEY_16B";

    private static final String ALGORITHM = "AES";
    private static final String ALGORITHM_PADDING = "AES/CBC/PKCS7Padding";

    private static final String RAN_TIME_STR = PASSWORD;
    private static final Charset CHARSET_UTF8 = StandardCharsets.UTF_8;

    /**
     * Built once from OFFSET's UTF-8 bytes and reused by every decrypt call; CBC mode needs
     * exactly 16 IV bytes, or cipher.init throws.
     */
    private static IvParameterSpec IV_PARAMETER_SPEC = new IvParameterSpec(OFFSET.getBytes(CHARSET_UTF8));

    /**
     * 解密
     */
    public static byte[] decrypt(String key, byte[] content) throws Exception {
        // The key string's UTF-8 bytes are the raw AES key, so it must encode to 16, 24 or 32
        // bytes or init throws InvalidKeyException; a wrong key or corrupted input usually fails
        // in doFinal with BadPaddingException.
        Key secretKey = toKey(key.getBytes(CHARSET_UTF8));
        byte[] enCodeFormat = secretKey.getEncoded();
        SecretKeySpec seckey = new SecretKeySpec(enCodeFormat, ALGORITHM);
        Cipher cipher = Cipher.getInstance(ALGORITHM_PADDING);
        cipher.init(Cipher.DECRYPT_MODE, seckey, IV_PARAMETER_SPEC);
        return cipher.doFinal(content);
    }

    /**
     * 还原密钥
     */
    private static Key toKey(byte[] key) {
        return new SecretKeySpec(key, ALGORITHM);
    }

    /**
     * 字节数组Hex2字符串
     */
    public static String bytes2Hex(byte[] bts) {
        StringBuilder des = new StringBuilder();
        String tmp;
        for (byte bt : bts) {
            // Masking with 0xFF maps a signed byte to 0 to 255, so -1 becomes ff, and a single
            // digit such as a (for 10) gets a leading 0 to keep two characters per byte.
            tmp = (Integer.toHexString(bt & 0xFF));
            if (tmp.length() == 1) {
                des.append("0");
            }
            des.append(tmp);
        }
        return des.toString();
    }

    /**
     * base64 encode.
     */
    public static String base64Encode(String text) throws UnsupportedEncodingException {
        return Base64.encodeToString(text.getBytes(CHARSET_UTF8), Base64.DEFAULT);
    }

    /**
     * base64 decode.
     */
    public static String base64Decode(String text) throws UnsupportedEncodingException {
        return new String(Base64.decode(text.getBytes(CHARSET_UTF8), Base64.DEFAULT), CHARSET_UTF8);
    }
}
