/*
 * Requests the maintenance history list for a phone number and hands the server's raw string to
 * the view without running it through MyJsonUtils, so parsing is left to the view. Errors are
 * forwarded with their Throwable after the base callback's own onError(Throwable) runs.
 */
package com.velsabex.community.presenter.mine.upkeephistory;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.mine.upkeephistory.MineUpKeepHistoryListView;

/**
 * 我的保养历史列表Presenter
 */
public class MineUpKeepHistoryListPresenter extends BasePresenter<MineUpKeepHistoryListView> {

    public MineUpKeepHistoryListPresenter(MineUpKeepHistoryListView mvpView) {
        super(mvpView);
    }

    // 获取保养历史列表
    public void getUpKeepHistoryList(String phone) {
        addSubscription(CommonAClient.getApiService().getUpKeepList(phone), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String s) {
                mvpView.onUpKeepListSuccess(s);
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onUpKeepListListError(e);
            }
        });
    }

}
