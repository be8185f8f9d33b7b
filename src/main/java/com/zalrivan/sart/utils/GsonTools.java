package com.zalrivan.sart.utils;

import com.google.gson.Gson;

/**
 * JSON to bean.
 */
public class GsonTools {

    /**
     * One shared instance; Gson is safe to use from several threads.
     */
    private static final Gson GSON = new Gson();

    /** Null JSON gives null; malformed JSON throws Gson's JsonSyntaxException. */
    public static <T> T changeGsonToBean(String gsonString, Class<T> cls) {
        return GSON.fromJson(gsonString, cls);
    }
}
