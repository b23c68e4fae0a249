/*
 * Loads a banner list and a set of chat questions for the chat screen and reports each outcome to
 * the ChatView. Both methods start separate requests through addSubscription. On failure the view
 * is told only that an error happened and gets no throwable.
 */
package com.velsabex.community.presenter.chat;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.chat.ChatView;

public class ChatPresenter extends BasePresenter<ChatView> {
    public ChatPresenter(ChatView mvpView) {
        super(mvpView);
    }

    public void getBannerList(){
        // The banner request always sends the fixed argument "19", so callers can't ask for any
        // other value.
        addSubscription(CommonAClient.getApiService().getBannerList("19"), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.onGetBannerSuccess(response);
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetBannerError();
            }
        });
    }

    public void getChatQuestion(){
        addSubscription(CommonAClient.getApiService().getChatQuestion(), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                // Unlike the banner response, this one passes through MyJsonUtils.getData before
                // the view sees it, so the view gets the extracted result and not the raw string.
                mvpView.onGetChatQuestionSuccess(MyJsonUtils.getData(response,2,false));
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetChatQuestionError();
            }
        });
    }

}
