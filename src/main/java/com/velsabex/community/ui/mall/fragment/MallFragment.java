/*
 * Shows the mall home screen as a grid of goods projects, with a title and a shopping-cart button.
 * processLogic asks the presenter for the home data. onPartsMallHomeSuccess parses that data into
 * goods classes and flattens each class's project list into mGoodsProjectList, the list the grid
 * adapter is built from. A grid tap opens GoodsListActivity for that project, and the cart button
 * opens ShoppingCarActivity, each only when ViewInitUtil.checkVerification returns true. setView
 * must run before any data arrives, because it creates goodsClassList and the adapter that the
 * success callback uses.
 */
package com.velsabex.community.ui.mall.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpFragment;
import com.velsabex.community.model.mall.GoodsClassBean;
import com.velsabex.community.model.mall.GoodsProjectBean;
import com.velsabex.community.presenter.mall.PartsMallPresenter;
import com.velsabex.community.ui.mall.activity.GoodsListActivity;
import com.velsabex.community.ui.mall.activity.ShoppingCarActivity;
import com.velsabex.community.ui.mall.adapter.MallAdapter;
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
 * 小車商城首页
 */
public class MallFragment extends BaseMvpFragment<PartsMallPresenter> implements PartsMallView, View.OnClickListener {

    private GridView mGvMall;

    private MallAdapter mMallAdapter;
    /**
     * Handed to the grid adapter; it is cleared and refilled in place on each successful load and
     * never reassigned.
     */
    private List<GoodsProjectBean> mGoodsProjectList = new ArrayList<>();

    /**
     * Holds the parsed classes only as an intermediate step: the grid gets their projects, not the
     * classes themselves.
     */
    private List<GoodsClassBean> goodsClassList;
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
        View view = inflater.inflate(R.layout.fragment_mall, null);
        return view;
    }


    /**
     * 绑定控件
     *
     * @param view
     */
    @Override
    protected void bindViews(View view) {
        mGvMall = (GridView) get(R.id.gv_mall);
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
        ViewSizeUtil.configViewInRelativeLayout(shoppingCarBtn, 34, 34, new int[]{0, 0, 30, 0}, null, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});

        shoppingCarBtn.setVisibility(View.VISIBLE);

        ViewSizeUtil.configViewInRelativeLayout(shoppingCarNum, -2, -2, new int[]{0, 0, 15, 0}, new int[]{10, 5, 10, 5},
                16, R.color.default_theme_color, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});

        // Created here rather than at its declaration, so onPartsMallHomeSuccess depends on
        // setView having run first.
        goodsClassList = new ArrayList<>();
        commonTitle.setText("小車商城");

        ViewSizeUtil.configViewInLinearLayout(mGvMall, -1, -1, new int[]{30, 28, 30, 28}, null);

        mGvMall.setVerticalSpacing(ViewSizeUtil.uiWidthCalculate(42));
        mGvMall.setHorizontalSpacing(ViewSizeUtil.uiWidthCalculate(42));

        mMallAdapter = new MallAdapter(getContext(), mGoodsProjectList);
        mGvMall.setAdapter(mMallAdapter);

        shoppingCarBtn.setOnClickListener(this);

        mGvMall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is used directly as an index into mGoodsProjectList,
                // matching the order in which projects were flattened. The activity opens only
                // when the check with argument 2 returns true.
                if (ViewInitUtil.checkVerification(getActivity(), 2)) {
                    Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                    intent.putExtra("goodsProjectId", mGoodsProjectList.get(position).getGoodsProjectId());
                    intent.putExtra("goodsProjectName", mGoodsProjectList.get(position).getGoodsProjectName());
                    intent.putExtra("serviceType", mGoodsProjectList.get(position).getServiceType());
                    startActivity(intent);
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
        // Both lists are cleared first, so a repeated load replaces the earlier data instead of
        // appending to it.
        mGoodsProjectList.clear();
        goodsClassList.clear();
        try {
            JSONObject data = (JSONObject) o;
            // The single recommended class, when present, is added first, so its projects lead the
            // grid.
            if (data.has("recommendProjects")) {//推荐项目
                JSONObject jsonObject = data.getJSONObject("recommendProjects");
                goodsClassList.add(MyJsonUtils.getGoodsClass(jsonObject, 2));
            }

            if (data.has("projects")) {//其他项目
                JSONArray jsonArray = data.getJSONArray("projects");
                goodsClassList.addAll(MyJsonUtils.getGoodsClassList(jsonArray, 2));
            }

            if (goodsClassList != null && goodsClassList.size() > 0) {
                // Only the first class receives the selected flag.
                goodsClassList.get(0).setSelected(true);
            }

            // Projects are flattened in class order. For example, a recommended class with 2
            // projects followed by classes with 3 and 1 fills positions 0–1, 2–4 and 5.
            for (int i = 0; i < goodsClassList.size(); i++) {
                mGoodsProjectList.addAll(goodsClassList.get(i).getProjectBeanList());
            }

            // The adapter is notified only when parsing finishes. A JSONException thrown part-way
            // leaves the lists cleared or partly filled with no redraw.
            mMallAdapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onPartsMallHomeError(Throwable e) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shopping_car_btn://购物车
                // The cart passes argument 1 to the check, while project taps pass 2; the cart
                // screen opens only when the check returns true.
                if (ViewInitUtil.checkVerification(getActivity(), 1)) {
                    Intent intent = new Intent(getActivity(), ShoppingCarActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }
}
