/*
 * Backs the news details screen: loading a news item, posting a comment, liking the item and
 * liking a comment. Only the detail load uses CommonAClient and passes the view what
 * MyJsonUtils.getData extracts. The other three go through CommonSClient and hand back the raw
 * response string. The three write actions override the no-argument onError, so their views learn
 * only that the call failed, while the detail load forwards the throwable.
 */
package com.velsabex.community.presenter.homepage.news;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.CommonSClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.homepage.news.NewsDetailsView;

/**
 * describe:
 *           新闻详情
 */

public class NewsDetailsPresenter extends BasePresenter<NewsDetailsView> {

    public NewsDetailsPresenter(NewsDetailsView mvpView) {
        super(mvpView);
    }

    /**
     * 接口：获取新闻详情
     */
    public void getNewsDetailInfo(String params) {
        addSubscription(CommonAClient.getApiService().getNewsDetailInfo(params), new SubscriberCallBack<String>() {

            @Override
            protected void onSuccess(String response) {
                mvpView.onGetNewsDetailInfoSuccess(MyJsonUtils.getData(response, 1, false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetNewsDetailInfoError(e);
            }
        });
    }

    /**
     * 接口：评论
     */
    public void sendComments(String user_logicid, String news_logicid, String content) {
        // The user id, news id and comment text go to the API as separate arguments, not as one
        // prebuilt params string like the one sendCommentLaud takes.
        addSubscription(CommonSClient.getApiService().sendNewsPing(user_logicid, news_logicid, content),
                new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.sendCommentsSuccess(response);
            }

            // This is the no-argument onError overload, so no throwable reaches the view from this
            // callback.
            @Override
            protected void onError() {
                super.onError();
                mvpView.sendCommentsError();
            }
        });
    }

    /**
     * 接口：点赞
     */
    public void sendPraise(String user_logicid, String news_logicid) {
        // Takes the same two ids as sendComments, without content, and the response string is
        // passed back unparsed.
        addSubscription(CommonSClient.getApiService().clickNewsZ(user_logicid, news_logicid), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                mvpView.sendPraiseSuccess(response);
            }

            @Override
            protected void onError() {
                super.onError();
                mvpView.sendPraiseError();
            }
        });
    }

    /**
     * 接口：评论点赞
     */
    public void sendCommentLaud(String params) {
        // Unlike the other two write actions, the comment like takes a single caller-built params
        // string.
        addSubscription(CommonSClient.getApiService().sendCommentLaud(params), new SubscriberCallBack<String>() {

            @Override
            protected void onSuccess(String response) {
                mvpView.sendCommentLaudSuccess(response);
            }

            @Override
            protected void onError() {
                super.onError();
                mvpView.sendCommentLaudError();
            }
        });
    }
}
