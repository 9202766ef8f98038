/*
 * Holds process-wide network settings in an enum singleton and turns them into cached Retrofit
 * instances. Callers register interceptors, a certificate pinner, an event listener, DNS and a
 * cookie jar, and set the base URL, then call getDefaultRetrofit. Each Retrofit is built once per
 * base URL with its own OkHttpClient, a Gson from NullGson and RxJava2 call adapters. Settings
 * changed after that first build do not reach the cached instance.
 */
package com.cylabex.sdk.function.net;

import android.text.TextUtils;

import androidx.collection.SimpleArrayMap;

import com.blankj.utilcode.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.CookieJar;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public enum RetrofitManager {
    INSTANCE;
    /**
     * Pin strings in OkHttp's sha256/ base64 form, for callers building a CertificatePinner.
     */
    public static final String OLD_CERT = "sha256/RRM1dGqnDFsCJXBTHky16vi1obOlCgFFn/yOhI/y+ho=";
    public static final String PIN_DIGICERT_EXTVAL_SERVER_CA = "sha256/5kJvNEMw0KjrCAu7eXY5HZdvyCS13BbA0VJG1RSP91w=";
    /**
     * Static, yet set through instance methods; getOkHttpClientInstance reads them each time a
     * client is built.
     */
    private static EventListener eventListener = null;
    public static Dns mDns = null;
    private static CookieJar cookieJar = null;
    public static boolean isTrust = false;
    public static boolean isDebug = false;
    /**
     * One Retrofit per base URL string, filled lazily by createRetrofit.
     */
    private SimpleArrayMap<String, Retrofit> retrofitMap = new SimpleArrayMap<>();
    private String baseUrl;
    private List<Interceptor> interceptors = new ArrayList<>();
    private CertificatePinner  certificatePinner;


    public void addCertificatePinner(CertificatePinner certificatePinner) {
        this.certificatePinner = certificatePinner;
    }

    public void addEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Appends, so repeated calls accumulate and duplicates stay; a null element is skipped when
     * the client is built.
     */
    public void addInterceptors(Interceptor... interceptors) {
        this.interceptors.addAll(CollectionUtils.newArrayList(interceptors));
    }

    public Retrofit getDefaultRetrofit() {
        // TextUtils.isEmpty treats null and "" alike, so setDefaultBaseUrl must first be called
        // with a non-empty value.
        if (TextUtils.isEmpty(baseUrl)) {
            throw new IllegalArgumentException("you must set baseUrl first!");
        }
        return createRetrofit(baseUrl);
    }

    private Retrofit createRetrofit(String baseUrl) {
        if (retrofitMap.get(baseUrl) == null) {
            retrofitMap.put(baseUrl, new Retrofit.Builder().baseUrl(baseUrl)
                    .client(getOkHttpClientInstance())
                    .addConverterFactory(GsonConverterFactory.create(NullGson.createGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build());
        }
        return retrofitMap.get(baseUrl);
    }


    /**
     * Builds a new client on every call with 30-second connect, write and read timeouts;
     * interceptors are added in the order they were registered.
     */
    public static OkHttpClient getOkHttpClientInstance() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)//设置连接超时时间
                .writeTimeout(30, TimeUnit.SECONDS)//设置写入超时时间
                .readTimeout(30, TimeUnit.SECONDS);//设置读取超时时间

        if (eventListener != null) {
            builder.eventListener(eventListener);
        }
        if (mDns != null) {
            builder.dns(mDns);
        }
        if (cookieJar != null) {
            builder.cookieJar(cookieJar);
        }
        if (INSTANCE.interceptors != null) {
            for (Interceptor interceptor : INSTANCE.interceptors) {
                if (interceptor != null) {
                    builder.addInterceptor(interceptor);
                }
            }
        }
        if (INSTANCE.certificatePinner != null) {
            builder.certificatePinner(INSTANCE.certificatePinner);
        }
        return builder.build();
    }

    public void setCookieJar(CookieJar cookieJar) {
        this.cookieJar = cookieJar;
    }

    public void setDefaultBaseUrl(String defaultBaseUrl) {
        this.baseUrl = defaultBaseUrl;
    }
}
