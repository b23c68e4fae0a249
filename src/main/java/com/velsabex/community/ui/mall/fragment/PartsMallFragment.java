/*
 * Shows the mall home as two side-by-side lists: goods classes on the left and, on the right, each
 * class with its projects. Both adapters are built over the same goodsClassList, which
 * onPartsMallHomeSuccess clears and refills from the presenter's home data. Tapping a left item
 * moves the selection flag to that class and scrolls the right list to the same index through
 * MoveToPistionUtil. The right list's scroll listener reads that helper's pending-scroll state
 * back to repeat the move once scrolling stops. Project taps open GoodsListActivity after a
 * verification check, a class's more link opens ProjectListActivity, and the cart button opens
 * ShoppingCarActivity.
 */
package com.velsabex.community.ui.mall.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpFragment;
import com.velsabex.community.model.mall.GoodsClassBean;
import com.velsabex.community.model.mall.GoodsProjectBean;
import com.velsabex.community.presenter.mall.PartsMallPresenter;
import com.velsabex.community.ui.mall.activity.GoodsListActivity;
import com.velsabex.community.ui.mall.activity.ProjectListActivity;
import com.velsabex.community.ui.mall.activity.ShoppingCarActivity;
import com.velsabex.community.ui.mall.adapter.GoodsClassQuickAdapter;
import com.velsabex.community.ui.mall.adapter.PartsMallLeftBaseQuickAdapter;
import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultHeader;
import com.velsabex.community.utils.tools.MoveToPistionUtil;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.mall.PartsMallView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城首页
 */
public class PartsMallFragment extends BaseMvpFragment<PartsMallPresenter> implements PartsMallView, View.OnClickListener {

    private PartsMallLeftBaseQuickAdapter leftAdapter;
    private GoodsClassQuickAdapter rightAdapter;
    /**
     * Carries a target position and a should-scroll flag between the left-list click handler and
     * the right list's scroll listener.
     */
    private MoveToPistionUtil moveToPistionUtil;
    /**
     * Shared by both adapters and the click handler; the code treats index i as the same class in
     * the left list, in the right list and here.
     */
    private List<GoodsClassBean> goodsClassList;
    private SpringView springView;


    private RecyclerView leftRecyclerView, rightRecyclerView;
    private TextView commonTitle, shoppingCarNum;
    private ImageView shoppingCarBtn;
    /**
     * Mvp创建
     *
     * @return
     */
    @Override
    protected PartsMallPresenter createPresenter() {
        return new PartsMallPresenter(this);
    }


    /**
     * 加载布局
     *
     * @param inflater
     * @param container
     * @return
     */
    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.patrs_mall_fragment_layout, null);
        return view;
    }


    /**
     * 绑定控件
     *
     * @param view
     */
    @Override
    protected void bindViews(View view) {
        springView = (SpringView) get(R.id.spring_view);
        leftRecyclerView = (RecyclerView) get(R.id.left_recyclerview);
        rightRecyclerView = (RecyclerView) get(R.id.right_recyclerview);
        commonTitle = (TextView) get(R.id.common_title);
        shoppingCarBtn = (ImageView) get(R.id.shopping_car_btn);
        shoppingCarNum = (TextView) get(R.id.shopping_car_num);

    }


    /**
     * 加载数据
     */
    @Override
    protected void processLogic() {
        getPartsMallInfo();
    }


    /**
     * 初始化控件大小
     */
    @Override
    protected void setView() {
        ViewSizeUtil.configViewInRelativeLayout(shoppingCarBtn, 44, 44, new int[]{0, 20, 30, 0},null, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});
        shoppingCarBtn.setVisibility(View.VISIBLE);


        ViewSizeUtil.configViewInRelativeLayout(shoppingCarNum, -2, -2, new int[]{0, 0, 15, 0}, new int[]{10, 5, 10, 5},
                16, R.color.default_theme_color, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});


        ViewSizeUtil.configViewInLinearLayout(leftRecyclerView, 212, -1);

        // Created here, so the success callback and the click handler depend on setView having run
        // first.
        goodsClassList = new ArrayList<>();
        commonTitle.setText("商城");

        leftAdapter = new PartsMallLeftBaseQuickAdapter(getActivity(), goodsClassList);
        rightAdapter = new GoodsClassQuickAdapter(getActivity(), goodsClassList, new GoodsClassQuickAdapter.OnChildListener() {
            @Override
            public void onChildProject(GoodsProjectBean bean) {
                // Project taps must pass the check with argument 2 before the goods list opens;
                // the more link below opens the class's project list with no check.
                if (ViewInitUtil.checkVerification(getActivity(), 2)) {
                    Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                    intent.putExtra("goodsProjectId", bean.getGoodsProjectId());
                    intent.putExtra("goodsProjectName", bean.getGoodsProjectName());
                    intent.putExtra("serviceType", bean.getServiceType());
                    startActivity(intent);
                }

            }

            @Override
            public void onChildMoreClass(GoodsClassBean bean) {
                Intent intent = new Intent(getActivity(), ProjectListActivity.class);
                intent.putExtra("goodsClassName", bean.getGoodsClassName());
                intent.putExtra("goodsClassId", bean.getGoodsClassId());
                startActivity(intent);
            }
        });

        leftRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rightRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        leftRecyclerView.setAdapter(leftAdapter);
        rightRecyclerView.setAdapter(rightAdapter);

        moveToPistionUtil = new MoveToPistionUtil();

        // Only a header is set, so the SpringView serves pull-to-refresh. A refresh re-requests
        // the home data, and the list is cleared in the success callback rather than here.
        springView.setHeader(new MyDefaultHeader(getActivity()));

        shoppingCarBtn.setOnClickListener(this);

        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                getPartsMallInfo();
            }

            @Override
            public void onLoadmore() {

            }
        });


        leftAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Selection is exclusive: every class is cleared and then only the tapped one is
                // flagged. With four classes and a tap on index 2, only class 2 stays selected and
                // the right list is sent to position 2.
                for (int j = 0; j < goodsClassList.size(); j++) {
                    goodsClassList.get(j).setSelected(false);
                }
                goodsClassList.get(i).setSelected(true);

                // The left index is passed unchanged as the right list's target position.
                moveToPistionUtil.smoothMoveToPosition(rightRecyclerView, i);
                // Notified after the flags change so the left list redraws its highlight.
                leftAdapter.notifyDataSetChanged();
            }
        });

        rightRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When MoveToPistionUtil reports a pending move and the right list has come to
                // rest, the flag is cleared first and the move is issued again toward the stored
                // getmToPosition().
                if (moveToPistionUtil.ismShouldScroll() && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    moveToPistionUtil.setmShouldScroll(false);
                    moveToPistionUtil.smoothMoveToPosition(rightRecyclerView, moveToPistionUtil.getmToPosition());
                }
            }
        });

    }


    /**
     * 获取商城首页信息
     */

    private void getPartsMallInfo() {
        // If the presenter no longer holds a view, a fresh presenter bound to this fragment is
        // created before the request.
        if (mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
        mvpPresenter.getPartsMallHome();
    }


    @Override
    public void onPartsMallHomeSuccess(Object o) {
        // The shared list is cleared before parsing and then handed back to both adapters through
        // setNewData.
        goodsClassList.clear();
        try {
            JSONObject data = (JSONObject) o;
            if (data.has("recommendProjects")) {//推荐项目
                JSONObject jsonObject = data.getJSONObject("recommendProjects");
                goodsClassList.add(MyJsonUtils.getGoodsClass(jsonObject, 2));
            }

            if (data.has("projects")) {//其他项目
                JSONArray jsonArray = data.getJSONArray("projects");
                goodsClassList.addAll(MyJsonUtils.getGoodsClassList(jsonArray, 2));
            }

            if (goodsClassList != null && goodsClassList.size() > 0) {
                // The first class starts selected, and it is the recommended one when present; the
                // left list also scrolls back to the top so that class is visible.
                goodsClassList.get(0).setSelected(true);
                leftRecyclerView.smoothScrollToPosition(0);
            }

            leftAdapter.setNewData(goodsClassList);
            rightAdapter.setNewData(goodsClassList);
        } catch (JSONException e) {
            e.printStackTrace();
            // On a parse error both adapters are still notified, so they redraw whatever the list
            // now holds, whether empty or partly filled.
            leftAdapter.notifyDataSetChanged();
            rightAdapter.notifyDataSetChanged();
        } finally {
            // Ends the refresh header in every case, whether parsing succeeded or threw.
            springView.onFinishFreshAndLoad();
        }

    }

    @Override
    public void onPartsMallHomeError(Throwable e) {
        // A failed request only stops the refresh header; the earlier list stays on screen because
        // clearing happens only on success.
        springView.onFinishFreshAndLoad();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shopping_car_btn://购物车
                // The cart passes argument 1 to the check and opens only when it returns true.
                if (ViewInitUtil.checkVerification(getActivity(), 1)) {
                    Intent intent = new Intent(getActivity(), ShoppingCarActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }
}
