/*
 * Builds OkHttp request bodies typed application/json with charset UTF-8. One method serializes a
 * map with Gson; the other wraps a JSON string as it is.
 */
package com.zalrivan.sart.utils;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GsonDateUtils {
    public static RequestBody getDate(Map<String, Object> map) {
        Gson gson = new Gson();
        String json = gson.toJson(map);
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
    }


    public static RequestBody setDateString(String json) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
    }
}
