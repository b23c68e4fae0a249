/*
 * Friend recommendation screen. processLogic starts three requests: banner items arrive in
 * onGetBanner, the descriptive text in onGetContent, and share details through SendDataHandler
 * into shareInfo. Tapping reconmm_linked calls shareApp, which needs shareInfo and passes its
 * fields to ShareUtils. When ShareUtils reports a result, another SendDataHandler call records the
 * share.
 */
package com.velsabex.community.ui.approve.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stx.xhb.xbanner.XBanner;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.homepage.banner.BannerBean;
import com.velsabex.community.model.publicmodel.ShareBean;
import com.velsabex.community.presenter.approve.RecommendPresenter;
import com.velsabex.community.ui.publicmodel.adapter.BannerAdapter;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.SendDataHandler;
import com.velsabex.community.utils.tools.ShareUtils;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.approve.RecommendView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendActivity extends BaseMvpActivity<RecommendPresenter> implements RecommendView, View.OnClickListener {

    private XBanner bannerView;
    private TextView contentView;
    private LinearLayout reconmmLinked;
    private List<BannerBean> recommendBannerBeanList;
    /**
     * Null until the share-info request succeeds. shareApp checks it before sharing.
     */
    private ShareBean shareInfo;

    @Override
    protected RecommendPresenter createPresenter() {
        return new RecommendPresenter(this);
    }


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_recommend);
    }


    @Override
    protected void bindViews() {
        initTitleBar();
        commonTitle.setText("推荐好友");
        bannerView = (XBanner) get(R.id.banner_view);
        contentView = (TextView) get(R.id.recommend_content);
        reconmmLinked = (LinearLayout) get(R.id.reconmm_linked);
        // Banner clicks in setView index this list, and onGetBanner fills it.
        recommendBannerBeanList = new ArrayList<>();
    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Replies arrive in onGetBanner/onGetBannerError and onGetContent/onGetContentError, and
        // each updates only its own view.
        mvpPresenter.getRecommendBanner("1");
        mvpPresenter.getRecommendContent("23");
        getShareInfo();

    }


    @Override
    protected void setView() {
        ViewSizeUtil.configViewInLinearLayout(bannerView,-1,405);
        bannerView.loadImage(new BannerAdapter(new BannerAdapter.OnItemClickListener() {
            @Override
            public void onClick(final int postion) {
                // postion indexes the same list that was handed to setBannerData, so carousel
                // positions match list entries.
                MyToolsUtil.goToCommonWebActivity(RecommendActivity.this, recommendBannerBeanList.get(postion));
            }
        }));
    }

    /**
     * 请求分享信息
     */
    private void getShareInfo() {
        try {
            JSONObject params = new JSONObject();
            params.put("type","0");
            // The user logic id is read from SharedPreferencesUtil when the request is built.
            params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            new SendDataHandler(this, params.toString(), new SendDataHandler.ShareInfoListener() {
                @Override
                public void onShareInfoSuccess(ShareBean shareBean) {
                    // Only this success path assigns shareInfo. If the request fails it stays
                    // null, and shareApp shows a toast.
                    shareInfo=shareBean;

                }

                @Override
                public void onShopInfoError(Throwable e) {

                }
            });
        } catch (Exception e) {
            // The broad catch covers both building the JSON parameters and constructing
            // SendDataHandler.
            e.printStackTrace();
        }
    }



    @Override
    protected void setListener() {
        reconmmLinked.setOnClickListener(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }






    /*
    * 分享应用
    * */
    private void shareApp() {

        // The share-info request runs only from processLogic, so the toast asks the user to reopen
        // the page to retry it.
        if (shareInfo == null) {
            MyToast.showToastSHORT("获取分享信息失败，请重新打开页面");
        } else {
            new ShareUtils(this, shareInfo.getUrl(), shareInfo.getTitle(),
                    shareInfo.getContent(), shareInfo.getShareImg(), new ShareUtils.OnShareCallBackListen() {
                @Override
                public void onStart() {
                }

                @Override
                public void onResult() {
                    // After a share completes, a record built by getShareTypeInfo(1, "") is sent
                    // with code 13; the other ShareUtils callbacks do nothing.
                    new SendDataHandler(RecommendActivity.this, MyJsonUtils
                            .getShareTypeInfo(1, ""),13);

                }

                @Override
                public void onError() {

                }

                @Override
                public void onCancel() {

                }

            });

        }
    }

    /**
     * 推荐好友界面banner
     *
     * @param object
     */
    @Override
    public void onGetBanner(String object) {
        // Cleared before parsing, so after a non-200 status or a parse error the list is empty,
        // while the carousel keeps whatever data it was last given.
        recommendBannerBeanList.clear();

        try {
            JSONObject jsonObject = new JSONObject(object);
            // getInt throws if "status" is missing, and the catch below handles that.
            if (jsonObject.getInt("status") == 200) {
                recommendBannerBeanList.addAll(MyJsonUtils.getBannerList(jsonObject.getJSONArray("bannerlist")));
                bannerView.setBannerData(R.layout.item_banner, recommendBannerBeanList);
            } else {
                MyToast.showToastSHORT(jsonObject.getString("mes"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetBannerError() {
        MyToast.showToastSHORT("网络连接错误");

    }

    /**
     * 获取推荐有奖页面图文描述
     *
     * @param object
     */
    @Override
    public void onGetContent(String object) {
        try {
            JSONObject jsonObject = new JSONObject(object);
            if (jsonObject.getInt("status") == 200) {
                // isNull is true both when "introduce" is absent and when it is JSON null; in
                // either case the text view keeps its current text.
                if (!jsonObject.isNull("introduce")) {
                    // getString throws if "introduce" has no "content", and the catch handles it.
                    String content = jsonObject.getJSONObject("introduce").getString("content");
                    contentView.setText(content);
                }
            } else {
                MyToast.showToastSHORT(jsonObject.getString("mes"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetContentError() {
        MyToast.showToastSHORT("网络连接错误");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only reconmm_linked registers this listener, in setListener.
            case R.id.reconmm_linked:
                //分享
                shareApp();
                break;
            default:

                break;
        }
    }
}
