/*
 * Submits a goods comment built by the caller through sendCommentInfo. It forwards the raw reply,
 * or the Throwable after the base handler, to SendGoodsCommentView.
 */
package com.velsabex.community.presenter.mall;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.mall.SendGoodsCommentView;

/**
 * 发送评论
 */
public class SendGoodsCommentPresenter extends BasePresenter<SendGoodsCommentView> {
    public SendGoodsCommentPresenter(SendGoodsCommentView mvpView) {
        super(mvpView);
    }

    public void sendGoodsComment(String params){
        addSubscription(CommonAClient.getApiService().sendCommentInfo(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                // The view receives the full reply unparsed.
                mvpView.onSendGoodsComentSuccess(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onSendGoodsComentError(e);
            }
        });
    }
}
