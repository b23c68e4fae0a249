/*
 * Shows a paged list of comments for one goods item, with pull to refresh and load more.
 * getCommentInfo sends the goods id, comment type, page and page size to the presenter, and
 * onGetCommentListSuccess appends the returned comments to the shared list the adapter displays.
 * page advances only while fewer comments are held than the total the server reports; canLoadmore
 * turns off once they match, and refresh clears the list and resets both. Each success or error
 * callback ends the spring view's refresh or load animation.
 */
package com.velsabex.community.ui.mall.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.liaoinstan.springview.widget.SpringView;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.mall.GoodsCommentBean;
import com.velsabex.community.presenter.mall.CommentListPresenter;
import com.velsabex.community.ui.mall.adapter.GoodsCommentQuickAdapter;
import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultFooter;
import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultHeader;
import com.velsabex.community.ui.publicmodel.view.loadding.NoMoretFooter;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.view.mall.CommentListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsEvaluateListActivity extends BaseMvpActivity<CommentListPresenter> implements CommentListView {
    private String goodsId;
    /**
     * One-based page number sent with each request; it rises only after a page arrives and more
     * comments remain.
     */
    private int page = 1;
    private int pageSize = 10;
    private List<GoodsCommentBean> goodsCommentList;
    private GoodsCommentQuickAdapter adapter;
    /**
     * Set false once every comment is loaded; load more then only ends the animation instead of
     * sending a request.
     */
    private boolean canLoadmore;
    private String commentType;

    @Override
    protected CommentListPresenter createPresenter() {
        return new CommentListPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_good_evaluate_list);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        initRecyclerView();

        commonTitle.setText("商品评价");
        goodsId = getIntent().getStringExtra("goodsId");
        commentType =getIntent().getStringExtra("commentType");
        ViewInitUtil.initEmptyView(emptyView, "还没有用户发表评论哦～");
        emptyView.setVisibility(View.GONE);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        getCommentInfo();
    }

    private void getCommentInfo() {
        try {
            JSONObject params = new JSONObject();
            params.put("goodsId", goodsId);
            // An empty or missing comment type is sent as 0.
            params.put("commentType",MyStringUtil.isEmpty(commentType)?"0":commentType);
            params.put("page", page);
            params.put("pageSize", pageSize);
            // A new presenter is created when the current one has a null mvpView, before the
            // request is made.
            if (mvpPresenter.mvpView == null) {
                mvpPresenter = createPresenter();
            }
            mvpPresenter.getCommentList(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setView() {
        goodsCommentList = new ArrayList<>();
        adapter = new GoodsCommentQuickAdapter(goodsCommentList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        springView.setHeader(new MyDefaultHeader(this));
        springView.setFooter(new MyDefaultFooter(this));
        canLoadmore = true;
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The list is cleared first because results are appended; the footer is replaced
                // because the last load may have set a NoMoretFooter.
                goodsCommentList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                canLoadmore = true;
                springView.setFooter(new MyDefaultFooter(GoodsEvaluateListActivity.this));
                getCommentInfo();
            }

            @Override
            public void onLoadmore() {
                if (canLoadmore) {
                    getCommentInfo();
                } else {
                    springView.onFinishFreshAndLoad();
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    public void onGetCommentListSuccess(Object response) {
        try {
            JSONObject data = (JSONObject) response;
            if (data.has("tGoodsCommentList")) {
                // Appends rather than replaces, which is why refresh clears the list before
                // requesting page 1.
                goodsCommentList.addAll(MyJsonUtils.getGoodsCommentList(data.getJSONArray("tGoodsCommentList")));
                adapter.notifyDataSetChanged();
            }
            // An empty result, including one without tGoodsCommentList, hides the list and shows
            // the empty view.
            if (goodsCommentList.size() == 0) {
                springView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                springView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                if (data.has("tGoodsCommentCount")) {
                    // Example with tGoodsCommentCount 23: after each of the first two pages the
                    // list holds 10, then 20, so page moves to 2, then 3. After the third it holds
                    // 23, the no-more footer is set and loading stops. Without the count field,
                    // page is not advanced.
                    if (goodsCommentList.size() < data.getInt("tGoodsCommentCount")) {
                        page++;
                    } else {
                        springView.setFooter(new NoMoretFooter(this));
                        canLoadmore = false;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // finally runs on every path, including a parse failure, so this callback always ends
            // the animation.
            springView.onFinishFreshAndLoad();
        }
    }

    @Override
    public void onGetvCommentListError(Throwable e) {
        // Only ends the animation; page and the list are unchanged, so the next load more requests
        // the same page.
        springView.onFinishFreshAndLoad();
    }
}
