/*
 * Sends an evaluation and marks items as read, two independent requests that each report back
 * through their own pair of view callbacks. Both log the raw response before using it. Both
 * override the no-argument onError, so the view learns that a request failed but receives no
 * Throwable. The send path extracts data through MyJsonUtils.getData, while the read-state path
 * passes the raw string on.
 */
package com.velsabex.community.presenter.mine.evaluate;

import com.orhanobut.logger.Logger;
import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.mine.evaluate.EvaluateView;

public class EvaluatePresenter extends BasePresenter<EvaluateView> {
    public EvaluatePresenter(EvaluateView mvpView) {
        super(mvpView);
    }

    /**
     * 请求发送评论接口
     */
    public void SendEvaluateInfo(String param){
        // param goes to sendEvaluate unchanged, so the caller must build the evaluation into it.
        addSubscription(CommonAClient.getApiService().sendEvaluate(param), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String data) {
                Logger.i(data.toString());
                mvpView.onGetEvaluateSuccess(MyJsonUtils.getData(data,1,false));
            }

            @Override
            protected void onError() {
                super.onError();
                mvpView.onEvaluateError();
            }
        });
    }

    /**
     * Nothing here stops this running while SendEvaluateInfo is in flight, so the two callbacks
     * can arrive in either order.
     */
    public void updateReadState(String param){
        addSubscription(CommonAClient.getApiService().updateReadState(param), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String data) {
                Logger.i(data.toString());
                mvpView.onUpdateSuccess(data);
            }

            @Override
            protected void onError() {
                super.onError();
                mvpView.onUpdateError();
            }
        });
    }
}
