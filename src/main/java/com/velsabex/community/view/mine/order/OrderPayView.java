package com.velsabex.community.view.mine.order;

/**
 * Pay channel list and pay info results; each has its own error carrying the cause.
 */
public interface OrderPayView {
    /**
     * 获取支付渠道失败
     */
    void onGetPayChannelError(Throwable throwable);
    /**
     * 获取支付渠道成功
     * @param data
     * */
    void onGetPayChannelSuccess(Object data);

    /**
     * 获取pay info 失败
     */
    void onGetPayInfoError(Throwable throwable);
    /**
     * 获取pay info 成功
     * @param code
     * */
    void onGetPayInfoSuccess(String code);
}
