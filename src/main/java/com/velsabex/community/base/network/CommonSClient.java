/*
 * Uses CommonAClient's per-URL cache, so if both properties resolve to the same address, both
 * clients return the same ApiService instance.
 */
package com.velsabex.community.base.network;

import com.velsabex.community.base.ApiService;

/**
 * 接口服务（ApiService.JAVAHOST），地址可用系统属性 community.javahost 改指
 */
public class CommonSClient {

    public static ApiService getApiService() {
        return CommonAClient.getApiService(System.getProperty("community.javahost", ApiService.JAVAHOST));
    }
}
