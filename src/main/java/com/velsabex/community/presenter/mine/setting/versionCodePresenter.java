/*
 * Asks the server for the app version information of a given channel. It logs the reply and passes
 * the raw string to the view through onGetVersionCode, and failures reach the view through its
 * Error method.
 */
package com.velsabex.community.presenter.mine.setting;

import com.orhanobut.logger.Logger;
import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.mine.setting.versionCodeView;

// 获取当前 app 版本号
public class versionCodePresenter extends BasePresenter<versionCodeView> {

    public versionCodePresenter(versionCodeView mvpView) {
        super(mvpView);
    }

    //获取版本号
    public void getVersion(String channel){
        addSubscription(CommonAClient.getApiService().getAppVersion(channel), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String s) {
                // The response is written to the logger before the view sees it, so each
                // successful version check shows up in the log output.
                Logger.i(s.toString());
                mvpView.onGetVersionCode(s);
            }

            @Override
            protected void onError() {
                super.onError();
                mvpView.Error();
            }
        });
    }

}
