/*
 * Fetches the details of one maintenance history record by its track id and passes the processed
 * response to the view. On error the base callback receives the Throwable, but the view's
 * onGetAppointmentInfoError gets no details about the cause.
 */
package com.velsabex.community.presenter.mine.upkeephistory;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.mine.upkeephistory.MineUpKeepHistoryDetailView;

/**
 * 我的保养历史详情Presenter
 */
public class MineUpKeepHistoryDetailPresenter extends BasePresenter<MineUpKeepHistoryDetailView> {

    public MineUpKeepHistoryDetailPresenter(MineUpKeepHistoryDetailView mvpView) {
        super(mvpView);
    }

    // 获取保养历史详情
    public void getAppointmentInfo(String trackId) {
        addSubscription(CommonAClient.getApiService().getAppointmentInfo(trackId), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String s) {
                // Unlike the stored value presenters, this calls getData with 1 rather than 2,
                // with false as the last argument.
                mvpView.onGetAppointmentInfoSuccess(MyJsonUtils.getData(s, 1, false));
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetAppointmentInfoError();
            }
        });
    }

}
