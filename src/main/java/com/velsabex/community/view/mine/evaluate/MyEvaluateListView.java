package com.velsabex.community.view.mine.evaluate;

/**
 * Pending list, evaluated list and banner results; only the banner error carries a throwable, the
 * two list errors carry nothing.
 */
public interface MyEvaluateListView {
    /**
     * 查询待评价列表失败
     */
    void getMyNoEvaluateListError();
    /**
     * 查询待评价列表成功
     * @param result
     * */
    void getMyNoEvaluateListSuccess(String result);

    /**
     * 获取banner失败
     */
    void onGetBannerError(Throwable throwable);
    /**
     * 获取banner成功
     * @param result
     * */
    void onGetBannerSuccess(String result);

    /**
     * 查询已评价列表失败
     */
    void getMyEvaluateListError();
    /**
     * 查询已评价列表成功
     * @param result
     * */
    void getMyEvaluateListSuccess(String result);
}
