/*
 * Shows a paged list of comments for one goods item, filtered by a comment type, with
 * pull-to-refresh and load-more. setView reads the arguments stored by newInstance and wires the
 * adapter and the SpringView listener, and processLogic then requests the first page through the
 * presenter. Each success callback appends the returned page to goodsCommentList and switches
 * between the list and the empty view. It then compares the list size with the total count to
 * either advance page or swap in a no-more footer. The fields page and canLoadmore are shared by
 * the refresh listener, the load-more listener and the success callback.
 */
package com.velsabex.community.ui.mall.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.liaoinstan.springview.widget.SpringView;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpFragment;
import com.velsabex.community.model.mall.GoodsCommentBean;
import com.velsabex.community.presenter.mall.CommentListPresenter;
import com.velsabex.community.ui.mall.adapter.GoodsCommentQuickAdapter;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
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

/**
 * 商品评论列表fragment
 */
public class GoodsCommentListFragment extends BaseMvpFragment<CommentListPresenter> implements  CommentListView {


    protected SpringView springView;
    protected RecyclerView recyclerView;
    protected HavePicTextView emptyView;
    private String goodsId;
    private String commentType;

    private GoodsCommentQuickAdapter adapter;
    private List<GoodsCommentBean> goodsCommentList;
    /**
     * Page numbers start at 1, and page always holds the next page to request; it advances only
     * after a successful response shows that more comments remain.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Gates onLoadmore: it is reset to true on refresh and set to false once the loaded count
     * reaches the server's total.
     */
    private boolean canLoadmore;

    @Override
    protected CommentListPresenter createPresenter() {
        return new CommentListPresenter(this);
    }

    /**
     * Values travel in the Bundle under the keys "goodsId" and "commentType", and setView reads
     * them back under the same keys.
     */
    public static GoodsCommentListFragment newInstance(String goodsId, String commentType) {
        GoodsCommentListFragment mainFragment = new GoodsCommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsId);
        bundle.putString("commentType", commentType);
        mainFragment.setArguments(bundle);
        return mainFragment;
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        View view= inflater.inflate(R.layout.goods_comment_list_fragment_layout,null);
        return view;
    }

    @Override
    protected void bindViews(View view) {
        springView = (SpringView) get(R.id.spring_view);
        recyclerView = (RecyclerView) get(R.id.recycler_view);
        emptyView = (HavePicTextView) get(R.id.empty_view);

    }

    @Override
    protected void processLogic() {
        upDataUi();
    }

    public void upDataUi(){
        getCommentInfo();

    }

    @Override
    protected void setView() {
        // getArguments() is used without a null check, which holds when the fragment is built
        // through newInstance.
        goodsId = getArguments().getString("goodsId");
        commentType = getArguments().getString("commentType");
        ViewInitUtil.initEmptyView(emptyView, "还没有用户发表评论哦～");
        // The empty view starts hidden; onGetCommentListSuccess decides whether to show it.
        emptyView.setVisibility(View.GONE);
        goodsCommentList = new ArrayList<>();

        adapter = new GoodsCommentQuickAdapter(goodsCommentList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        //下拉刷新加载
        springView.setHeader(new MyDefaultHeader(getActivity()));
        springView.setFooter(new MyDefaultFooter(getActivity()));
        canLoadmore = true;
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Refresh clears the list and rewinds to page 1 before requesting, so the response
                // replaces the old data instead of extending it. The default footer is restored in
                // case a NoMoretFooter had been swapped in.
                goodsCommentList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                canLoadmore = true;
                springView.setFooter(new MyDefaultFooter(getActivity()));
                getCommentInfo();
            }

            @Override
            public void onLoadmore() {
                if (canLoadmore) {
                    getCommentInfo();
                } else {
                    // With nothing left to load, the footer animation is ended at once and no
                    // request is sent.
                    springView.onFinishFreshAndLoad();
                }
            }
        });
    }

    /**
     * 获取评论列表
     */

    private void getCommentInfo() {
        try {
            JSONObject params = new JSONObject();
            params.put("goodsId", goodsId);
            // A null or empty commentType is sent as "0".
            params.put("commentType", MyStringUtil.isEmpty(commentType)?"0" :commentType);
            params.put("page", page);
            params.put("pageSize", pageSize);
            // If the presenter no longer holds a view, a fresh presenter bound to this fragment is
            // created before the request.
            if(mvpPresenter.mvpView==null){
                mvpPresenter=createPresenter();
            }
            mvpPresenter.getCommentList(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onGetCommentListSuccess(Object o) {
        try {
            JSONObject data = (JSONObject) o;
            // Pages are appended, so the list grows across load-more calls until a refresh clears
            // it.
            if (data.has("tGoodsCommentList")) {
                goodsCommentList.addAll(MyJsonUtils.getGoodsCommentList(data.getJSONArray("tGoodsCommentList")));
                adapter.notifyDataSetChanged();
            }

            // The whole accumulated list is tested, so the empty view appears only when no comment
            // has been loaded at all, and the SpringView is hidden with it.
            if (goodsCommentList.size() == 0) {
                springView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                springView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                if (data.has("tGoodsCommentCount")) {
                    // With pageSize 10 and a count of 25, the sizes after each load are 10 and
                    // then 20, so page moves to 2 and then 3; after the third load the size is 25,
                    // which is not below 25, so the no-more footer is set. Without a count,
                    // neither page nor canLoadmore changes.
                    if (goodsCommentList.size() < data.getInt("tGoodsCommentCount")) {
                        page++;
                    } else {
                        springView.setFooter(new NoMoretFooter(getActivity()));
                        canLoadmore = false;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Ends the refresh or load animation whether parsing succeeded or threw.
            springView.onFinishFreshAndLoad();
        }
    }

    @Override
    public void onGetvCommentListError(Throwable e) {
        // A failed request only stops the animation; page and the list stay unchanged, so the next
        // load-more asks for the same page again.
        springView.onFinishFreshAndLoad();
    }

}
