/*
 * Fetches the comment list for the caller-supplied params and hands the view the part of the reply
 * extracted by MyJsonUtils.getData. On failure the view gets the Throwable after the base handler
 * has run.
 */
package com.velsabex.community.presenter.mall;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.mall.CommentListView;

/**
 * 获取商品购买评论
 */
public class CommentListPresenter extends BasePresenter<CommentListView> {
    public CommentListPresenter(CommentListView mvpView) {
        super(mvpView);
    }

    public void getCommentList(String params){
        addSubscription(CommonAClient.getApiService().getCommentList(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                // Uses the same getData arguments (1, false) as the goods list and detail
                // presenters, so the view receives extracted data rather than the raw string.
                mvpView.onGetCommentListSuccess(MyJsonUtils.getData(response,1,false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetvCommentListError(e);
            }
        });

    }
}
