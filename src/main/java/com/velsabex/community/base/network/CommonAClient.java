/*
 * Keeps one Retrofit ApiService per base URL in a static map. The community.host property is read
 * on every call, so changing it sends later calls to another cached or newly built service, while
 * earlier instances stay in the map. Response bodies are converted as scalars and calls are
 * returned as RxJava observables.
 */
package com.velsabex.community.base.network;

import com.velsabex.community.base.ApiService;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 接口服务（ApiService.HOST），地址可用系统属性 community.host 改指
 */
public class CommonAClient {

    private static final Map<String, ApiService> services = new HashMap<>();

    public static ApiService getApiService() {
        return getApiService(System.getProperty("community.host", ApiService.HOST));
    }

    /** 每个地址一个服务实例，设置改了下次调用即生效 */
    static synchronized ApiService getApiService(String baseUrl) {
        ApiService service = services.get(baseUrl);
        if (service == null) {
            // Retrofit's builder throws for an invalid base URL or one whose path does not end in
            // "/". In that case nothing is cached and the exception reaches the caller.
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            services.put(baseUrl, service);
        }
        return service;
    }
}
