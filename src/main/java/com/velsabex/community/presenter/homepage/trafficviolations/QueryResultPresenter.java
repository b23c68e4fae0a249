/*
 * Runs a traffic-violation query for the query-result screen. The caller builds the params string
 * and the call is registered through addSubscription. On success the view receives what
 * MyJsonUtils.getData extracts rather than the raw text. On failure the base callback's error
 * handling runs first and then the throwable is passed to the view.
 */
package com.velsabex.community.presenter.homepage.trafficviolations;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.homepage.trafficviolations.QueryResultView;

/**
 * describe:查询结果
 */

public class QueryResultPresenter extends BasePresenter<QueryResultView> {

    public QueryResultPresenter(QueryResultView mvpView) {
        super(mvpView);
    }

    /**
     * 接口：根据参数查询违章
     */
    public void getViolationList(String params) {
        addSubscription(CommonAClient.getApiService().getViolationList(params), new SubscriberCallBack<String>() {

            @Override
            protected void onSuccess(String response) {
                mvpView.onResultListSuccess(MyJsonUtils.getData(response, 1, false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onResultListError(e);
            }
        });
    }
}
