/*
 * One callback pair: parts-mall home data as an Object, or the failure's Throwable.
 */
package com.velsabex.community.view.mall;

/**
 * 获取配件商城首页的信息
 */

public interface PartsMallView {
    void onPartsMallHomeSuccess(Object obj);
    void onPartsMallHomeError(Throwable throwable);
}
