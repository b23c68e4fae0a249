/*
 * Loads one page of the accounts a user follows and toggles following for a selected account. List
 * results go to onDataReturn and toggle results go to onAttentionToggle, each as the raw response
 * string. Both requests report failure through onDataError, so the view cannot tell from that
 * callback whether the list load or the toggle failed.
 */
package com.velsabex.community.presenter.mine.fansandconcern;

import com.orhanobut.logger.Logger;
import com.velsabex.community.base.ApiService;
import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.mine.fansandconcern.AttentionView;

public class AttentionPresenter extends BasePresenter<AttentionView> {
    public AttentionPresenter(AttentionView mvpView) {
        super(mvpView);
    }

    public void requestAttentionList(String user_logicid,String pageNum){
        // pageNum is passed through as a string; the presenter keeps no paging state, so the
        // caller decides which page to ask for.
        addSubscription(CommonAClient.getApiService().myAttentionList(user_logicid,pageNum), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String data) {
                Logger.i(data.toString());
                mvpView.onDataReturn(data);
            }

            @Override
            protected void onError() {
                super.onError();
                mvpView.onDataError();
            }
        });
    }
    //    true为取关，false为关注
    public void toggleAttention(String userLogicId, String selectedUserLogicId, boolean toggle){
        // One Observable is chosen before subscribing, so each call sends exactly one request. For
        // example, toggle true calls cancelAttention(userLogicId, selectedUserLogicId), and false
        // calls payAttention with the same pair.
        ApiService apiService = CommonAClient.getApiService();
        addSubscription(toggle ? apiService.cancelAttention(userLogicId, selectedUserLogicId) : apiService.payAttention(userLogicId, selectedUserLogicId), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String data) {
                mvpView.onAttentionToggle(data);
            }

            @Override
            protected void onError() {
                super.onError();
                mvpView.onDataError();
            }
        });
    }
}
