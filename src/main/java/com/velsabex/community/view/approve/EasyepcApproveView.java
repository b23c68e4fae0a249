package com.velsabex.community.view.approve;

/**
 * Callbacks for the easyepc approval flow. Each request has a success and an error method. Most
 * success payloads are untyped Object, and only the province error carries the cause.
 */
public interface EasyepcApproveView {

    //easyepc  提交认证信息返回
    void onSendapprinfo(String sendapprinfo);
    //easyepc  提交认证信息失败
    void onSendapprinfoError();

    //easyepc  获取省信息 回调

    void  onGetProvinceSuccess(Object  getProvinceInfo);

    //easyepc   获取省信息 失败回调
    void onGetProvinceError(Throwable throwable);

    //easyepc  获取品牌列表信息 回调

    void  onGetBrandListForEasyEpcSuccess(Object getBrandListInfo);
    // easyepc  获取品牌列表信息 失败回调
    void onGetBrandListForEasyEpcError();


    //easyepc  获取车系列表信息 回调
    void onGetSeriesListForEasyEpcSuccess(Object getSeriesListInfo);
    // easyepc  获取车系列表信息 失败回调
    void onGetSeriesListForEasyEpcError();

    //easyepc  获取车型列表信息 回调
    void onGetModelListForEasyEpcSuccess(Object getModelListInfo);
    // easyepc  获取车型列表信息 失败回调
    void onGetModelListForEasyEpcError();

    //easyepc  获取发动机描述列表信息 回调
    void onGetEngineDescListForEasyEpcSuccess(Object getEngineDescListInfo);
    // easyepc  获取发动机描述列表信息 失败回调
    void onGetEngineDescListForEasyEpcError();

    //easyepc  获取年款列表信息 回调
    void onGetYearPatternListForEasyEpcSuccess(Object getYearPatternListInfo);
    // easyepc  获取年款列表信息 失败回调
    void onGetYearPatternListForEasyEpcError();
}
