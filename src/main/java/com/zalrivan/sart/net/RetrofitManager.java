/*
 * Builds one shared Retrofit lazily on the first getServer call, with OkHttp timeouts of 15 s to
 * connect and 30 s to read, Gson bodies and RxJava2 Observables. The interceptor reads the token
 * on each request, not when the client is built, so a new token stored by login or a student
 * switch applies without rebuilding anything.
 */
package com.zalrivan.sart.net;

import com.zalrivan.sart.BuildConfig;
import com.zalrivan.sart.appmanager.AppDataManager;
import com.zalrivan.sart.utils.CheckUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the app's backend (BuildConfig.BASE_URL); every request carries the stored
 * token in the Authorization header.
 */
public class RetrofitManager {

    private static Retrofit retrofit;

    /**
     * synchronized, so two threads that arrive before the first build still get the same instance.
     */
    private static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        // Read anew for every request; when logged out it is empty and the request
                        // goes without the header.
                        String token = AppDataManager.getToken();
                        if (CheckUtil.isNotEmpty(token)) {
                            request = request.newBuilder().header("Authorization", token).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            // Retrofit rejects a base URL whose path does not end in "/", which also holds for the
            // sart.base.url override.
            retrofit = new Retrofit.Builder()
                    .baseUrl(BuildConfig.BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static <T> T getServer(Class<T> service) {
        // create makes a new proxy on each call, but each one shares the single client and
        // interceptor.
        return getRetrofit().create(service);
    }
}
