package com.velsabex.community.base.network;

import com.velsabex.community.base.ApiService;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 接口服务（ApiService.JAVAHOST），地址可用系统属性 community.javahost 改指
 */
public class CommonSClient {

    private static final Map<String, ApiService> services = new HashMap<>();

    public static synchronized ApiService getApiService() {
        String baseUrl = System.getProperty("community.javahost", ApiService.JAVAHOST);
        ApiService service = services.get(baseUrl);
        if (service == null) {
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
