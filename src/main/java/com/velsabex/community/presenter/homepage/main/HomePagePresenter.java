/*
 * Builds the home page requests and forwards their results to a HomePageView. getHomePageInfo
 * assembles its JSON body itself from the stored user logic id, the given car key and the app
 * version. getNewsList sends a caller-built string unchanged. Both register the call through
 * addSubscription and, on success, hand the view what MyJsonUtils.getData extracts rather than the
 * raw text. On failure they run the base callback's error handling first, then pass the throwable
 * to the view.
 */
package com.velsabex.community.presenter.homepage.main;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.view.homepage.main.HomePageView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * describe:
 *            主页
 */

public class HomePagePresenter extends BasePresenter<HomePageView> {

    public HomePagePresenter(HomePageView mvpView) {
        super(mvpView);
    }

    /**
     * 接口：主页面接口(新)
     */
    public void getHomePageInfo(String carErpKey) {
        // The request body is the string form of this object. If a put throws, the exception is
        // printed and the request still goes out with only the keys added before it.
        JSONObject params = new JSONObject();
        try {
            params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            params.put("carErpkey", carErpKey);
            params.put("version", MyToolsUtil.getVersionName());//版本号
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addSubscription(CommonAClient.getApiService().getHomePageInfoNew(params.toString()), new SubscriberCallBack<String>() {

            @Override
            protected void onSuccess(String response) {
                mvpView.onGetHomePageInfoNewSuccess(MyJsonUtils.getData(response, 1, false));
            }

            @Override
            public void onError(Throwable e) {
                // The base callback's handling runs before the view is told, so any shared error
                // reaction happens first.
                super.onError(e);
                mvpView.onGetHomePageInfoNewError(e);
            }
        });
    }

    /**
     * 接口：获取新闻列表
     */
    public void getNewsList(String params) {
        addSubscription(CommonAClient.getApiService().getNewsList(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.onGetNewsListSuccess(MyJsonUtils.getData(response, 1, false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetNewsListError(e);
            }
        });
    }
}
