package com.zalrivan.sart.utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain OkHttp requests outside the Retrofit API (e.g. the upload-token endpoint).
 */
public class OkHttpUtils {

    private static volatile OkHttpUtils instance;

    /**
     * One client for all calls, so connections and threads are shared.
     */
    private final OkHttpClient client = new OkHttpClient();

    private OkHttpUtils() {
    }

    public static OkHttpUtils getInstance() {
        // Double-checked locking; volatile makes a fully built instance visible to other threads.
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils();
                }
            }
        }
        return instance;
    }

    /**
     * GET url asynchronously. The callback runs on OkHttp's background thread, not on the main
     * thread; success gets any HTTP answer (whatever its status) and must read or close the body.
     */
    public void getDataAsynFromNet(String url, final MyNetCall myNetCall) {
        // An invalid url throws IllegalArgumentException here, on the caller's thread, before any
        // request.
        Request request = new Request.Builder().url(url).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Reached on network errors, timeouts and cancellation; no response exists then.
                myNetCall.failed(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                myNetCall.success(call, response);
            }
        });
    }

    public interface MyNetCall {
        void success(Call call, Response response) throws IOException;

        void failed(Call call, IOException e);
    }
}
