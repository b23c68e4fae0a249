/*
 * Loads articles from a followed user and toggles following that user. Both kinds of failure go to
 * a single Error callback with no cause attached. Articles are requested with lastid and
 * followed_user exactly as the caller gives them, because the presenter keeps no position of its
 * own between calls.
 */
package com.velsabex.community.presenter.mine.fansandconcern;

import com.velsabex.community.base.ApiService;
import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.mine.fansandconcern.FaBiaoView2;

public class FabiaoPresenter2 extends BasePresenter<FaBiaoView2> {
    public FabiaoPresenter2(FaBiaoView2 mvpView) {
        super(mvpView);
    }

    public void requestAttentionArticleList(String lastid, String followed_user){
        addSubscription(CommonAClient.getApiService().attentionArticleList(lastid,followed_user), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String data) {

                // The article response reaches the view unparsed and is not logged, unlike the
                // list requests in the attention presenters.
                mvpView.onAttentionArticleReturn(data);
            }

            @Override
            protected void onError() {
                super.onError();
                mvpView.Error();
            }
        });
    }

//    true为取关，false为关注
    public void toggleAttention(String userLogicId, String selectedUserLogicId, boolean toggle){
        ApiService apiService = CommonAClient.getApiService();
        // This uses the same selection as AttentionPresenter.toggleAttention. The reply reaches
        // onAttentionToggle as a raw string, so the view must work out the new follow state from
        // that reply or from the toggle value it passed.
        addSubscription(toggle ? apiService.cancelAttention(userLogicId, selectedUserLogicId) : apiService.payAttention(userLogicId, selectedUserLogicId), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String data) {
                mvpView.onAttentionToggle(data);
            }

            @Override
            protected void onError() {
                super.onError();
                mvpView.Error();
            }
        });
    }
}
