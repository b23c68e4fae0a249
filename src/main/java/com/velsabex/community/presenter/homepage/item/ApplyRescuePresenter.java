/*
 * Connects the rescue request screen to the CommonSClient service. Each method starts one request
 * through addSubscription and relays the outcome to the view held in mvpView. commitRescue
 * forwards the server's reply string unchanged. getRescueServiceTypeList passes its reply through
 * MyJsonUtils.getData with 2 and false before handing it over. The class adds no fields of its
 * own, so the two calls can be made in either order.
 */
package com.velsabex.community.presenter.homepage.item;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonSClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.homepage.item.ApplyRescueView;

/**
 * 申请救援
 */
public class ApplyRescuePresenter extends BasePresenter<ApplyRescueView> {

    public ApplyRescuePresenter(ApplyRescueView mvpView) {
        super(mvpView);
    }

    public void commitRescue(String params) {
        addSubscription(CommonSClient.getApiService().commitRescue(params),
                new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        mvpView.onCommitRescueSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs before the view is told, so the view hears of the
                        // failure only after the shared callback handling has finished.
                        super.onError(e);
                        mvpView.onCommitRescueError(e);
                    }
                });
    }

    public void getRescueServiceTypeList() {
        addSubscription(CommonSClient.getApiService().getRescueServiceTypeList(),
                new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        mvpView.getRescueServiceTypeListSuccess(MyJsonUtils.getData(data,2,false));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mvpView.getRescueServiceTypeListError();
                    }
                });
    }
}
