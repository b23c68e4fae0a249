/*
 * Shows the goods of one project in a paged, pull-to-refresh grid, filtered by the member's car
 * when one is known. The car comes from the launching intent, from a default-car request to the
 * presenter, or from the car list screen. Each of these paths ends in getGoodsInfo, which posts
 * the current page and car keys through the presenter. The presenter answers on
 * onGetGoodsListSuccess or onGetGoodsListError, which append results, advance the page and swap
 * the footer. The fields page, canLoadmore and goodsBeanList hold the paging state, and refresh
 * and car changes reset them together.
 */
package com.velsabex.community.ui.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.mall.GoodsBean;
import com.velsabex.community.model.publicmodel.car.MemberCarBean;
import com.velsabex.community.presenter.mall.GoodsListPressenter;
import com.velsabex.community.ui.mall.adapter.GoodsListAdapter;
import com.velsabex.community.ui.publicmodel.activity.MemberCarListActivity;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultFooter;
import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultHeader;
import com.velsabex.community.ui.publicmodel.view.loadding.NoMoretFooter;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.mall.GoodsListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：商品列表
 */

public class GoodsListActivity extends BaseMvpActivity<GoodsListPressenter> implements GoodsListView, View.OnClickListener {
    /**
     * Selected car. When it is null, goods are requested with empty car keys and the detail screen
     * gets an empty carErpkey.
     */
    private MemberCarBean carBean;
    private String goodsProjectId, goodsProjectName;
    private List<GoodsBean> goodsBeanList;
    /**
     * Turns false once the loaded count reaches the server's infoCount; while it is false, a
     * pull-up only stops the animation.
     */
    private boolean canLoadmore;
    /**
     * Next page to request, starting at 1. It advances only after a successful response that still
     * leaves items unloaded.
     */
    private int page = 1;
    private GoodsListAdapter mGoodsListAdapter;
    private GridView mGv;
    private LinearLayout carRootView;//选择车辆
    private ImageView carPic;//车品牌小图标
    private TextView mTvCarBrand;//车品牌
    private TextView mTvCarModel;//车型号
    private TextView carNumber;//车牌号
    private HavePicTextView mMoreCar;//更多车辆

    @Override
    protected GoodsListPressenter createPresenter() {
        return new GoodsListPressenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.goods_list_layout);
    }

    @Override
    protected void bindViews() {
        SharedPreferencesUtil.saveHidePacketHelpPicTag("0");
        initTitleBar();
        springView = (SpringView) get(R.id.spring_view);
        emptyView = (HavePicTextView) get(R.id.empty_view);
        ViewInitUtil.initEmptyView(emptyView, "暂无商品");
        // The project id from the launcher goes into every goods request as projectId, and the
        // name becomes the title.
        goodsProjectId = getIntent().getStringExtra("goodsProjectId");
        goodsProjectName = getIntent().getStringExtra("goodsProjectName");
        commonTitle.setText("" + goodsProjectName);
        // The car extra is read only when present, and a car passed this way makes processLogic
        // skip the default-car lookup.
        if (getIntent().getSerializableExtra("memberCar") != null) {
            carBean = (MemberCarBean) getIntent().getSerializableExtra("memberCar");
        }
        mGv = (GridView) get(R.id.gr_goods_list);
        carRootView = (LinearLayout) get(R.id.car_root_view);
        carPic = (ImageView) get(R.id.car_pic);
        mTvCarBrand = (TextView) get(R.id.tv_car_brand);
        mTvCarModel = (TextView) get(R.id.tv_car_model);
        carNumber = (TextView) get(R.id.car_number);
        mMoreCar = (HavePicTextView) get(R.id.more_car);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // There are three starts. A passed car loads at once through setCarInfo. When a member key
        // is stored, the default car is requested first and onDefaultCarSuccess then loads.
        // Otherwise the car bar is hidden and goods load without car keys.
        if (carBean == null) {
            if (!MyStringUtil.isEmpty(SharedPreferencesUtil.getMemberErpKey())) {
                // If the presenter's view reference is null, a new presenter bound to this
                // activity replaces it before the request.
                if (mvpPresenter.mvpView == null)
                    mvpPresenter = createPresenter();
                mvpPresenter.getDefaultCarInfo(MyJsonUtils.getDefaultCar());
                // The car bar is shown before the default car arrives, so it stays visible even
                // when the answer carries no car.
                carRootView.setVisibility(View.VISIBLE);
            } else {
                carRootView.setVisibility(View.GONE);
                getGoodsInfo();
            }
        } else {
            setCarInfo();
        }
    }

    @Override
    protected void setView() {
        // The list is created here and handed to the adapter. The success callback appends to this
        // same list, so it must exist before the first response arrives.
        goodsBeanList = new ArrayList<>();
        ViewSizeUtil.configViewInRelativeLayout(springView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, new int[]{30, 30, 30, 30}, null, new int[]{RelativeLayout.CENTER_IN_PARENT});
        // Grid spacing uses the same value of 30, scaled by the UI width helper, in both
        // directions.
        mGv.setHorizontalSpacing(ViewSizeUtil.uiWidthCalculate(30));
        mGv.setVerticalSpacing(ViewSizeUtil.uiWidthCalculate(30));
        mGoodsListAdapter = new GoodsListAdapter(GoodsListActivity.this, goodsBeanList);
        mGv.setAdapter(mGoodsListAdapter);
        springView.setHeader(new MyDefaultHeader(this));
        springView.setFooter(new MyDefaultFooter(this));
        canLoadmore = true;
        ViewSizeUtil.setCarInfoView(carRootView, carPic, mTvCarBrand, mTvCarModel, carNumber, mMoreCar);
        carRootView.setOnClickListener(this);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging. It clears the list, goes back to page 1, allows
                // load-more again and restores the normal footer that a NoMoretFooter may have
                // replaced.
                goodsBeanList.clear();
                page = 1;
                canLoadmore = true;
                springView.setFooter(new MyDefaultFooter(GoodsListActivity.this));
                getGoodsInfo();
            }

            @Override
            public void onLoadmore() {
                // Once everything is loaded no request is sent, and finishing the fresh state just
                // ends the pull animation.
                if (canLoadmore) {
                    getGoodsInfo();
                } else {
                    springView.onFinishFreshAndLoad();
                }
            }
        });
        mGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent goodsIntent = new Intent();
                Log.i("goodsBean",goodsBeanList.get(position).getType()+"@@@");
               // Type "1" opens the care-free detail screen and any other type opens the default
               // detail screen. The type must be non-null, because a switch on a null String
               // throws NullPointerException.
               switch (goodsBeanList.get(position).getType())
               {
                   case "1":
                       goodsIntent.setClass(GoodsListActivity.this, CareFreeGoodsDetailActivity.class);
                       break;
                       default:
                           goodsIntent.setClass(GoodsListActivity.this, MallDefaultGoodsDetailNewActivity.class);
                           break;
               }
                // The item's type is passed on as orderType, and carErpkey is empty when no car is
                // selected.
                goodsIntent.putExtra("carErpkey", carBean == null ? "" : carBean.getCarErpkey());
                goodsIntent.putExtra("goodsId", goodsBeanList.get(position).getGoodsId());
                goodsIntent.putExtra("orderType",goodsBeanList.get(position).getType());
                startActivity(goodsIntent);
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.car_root_view://选择车辆
                Intent carIntent = new Intent(this, MemberCarListActivity.class);
                carIntent.putExtra("isResule", true);
                // The chosen car comes back in onActivityResult, matched by CARLISTREQUESTCODE.
                startActivityForResult(carIntent, Constant.CARLISTREQUESTCODE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The car list returns result code 1 with the chosen car. A new car resets paging before
        // setCarInfo reloads, because loads append to the list. If no car came back, the current
        // car and list stay.
        if (requestCode == Constant.CARLISTREQUESTCODE && resultCode == Constant.CARLISTRESULTCODE) {
            MemberCarBean newCar = (MemberCarBean) data.getSerializableExtra("memberCarBean");
            if (newCar != null) {
                carBean = newCar;
                goodsBeanList.clear();
                page = 1;
                canLoadmore = true;
                springView.setFooter(new MyDefaultFooter(this));
                setCarInfo();
            }
        }
    }

    /**
     * 设置车的相关信息
     */
    public void setCarInfo() {
        // Without a car this does nothing, not even load goods, so callers must set carBean first.
        // With a car it fills the car bar, loads the brand icon and requests the current page.
        if (carBean != null) {
            carRootView.setVisibility(View.VISIBLE);
            mTvCarBrand.setText(carBean.getBrand());
            mTvCarModel.setText(carBean.getModel());
            carNumber.setText(carBean.getNumber());
            ImageLoaderUtils.defaultDisplayImage(carBean.getBrandUrl(), carPic);
            getGoodsInfo();
        }
    }

    /**
     * 获取商品列表
     */
    private void getGoodsInfo() {
        try {
            JSONObject params = new JSONObject();
            // Car keys fall back to empty strings, so the request has the same shape with or
            // without a car.
            params.put("carErpkey", carBean == null ? "" : carBean.getCarErpkey());
            params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            params.put("memberErpkey", SharedPreferencesUtil.getMemberErpKey());
            params.put("projectId", goodsProjectId);
            params.put("modelErpkey", carBean == null ? "" : carBean.getModelErpkey());
            params.put("khlb", carBean == null ? "" : carBean.getKhlb());
            // page is the only paging input. With pageSize 10 and infoCount 25, pages 1, 2 and 3
            // are requested before onGetGoodsListSuccess stops paging.
            params.put("page", page);
            params.put("isNew", "1");
            params.put("pageSize", 10);
            if (mvpPresenter.mvpView == null)
                mvpPresenter = createPresenter();
            // The loading dialog opened here is closed in both onGetGoodsListSuccess and
            // onGetGoodsListError.
            LoadDialogUtils.createLoadingDialog(this).show();
            mvpPresenter.getGoodsInfo(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //获取商品列表数据成功
    @Override
    public void onGetGoodsListSuccess(Object response) {
        LoadDialogUtils.closeDialog();
        try {
            // The presenter must hand over a JSONObject. Only JSONException is caught, though the
            // finally block still runs on other exceptions.
            JSONObject data = (JSONObject) response;
            if (data.has("goodsInfoList")) {
                // Results are appended, not replaced, which is why refresh and a car change clear
                // the list first.
                goodsBeanList.addAll(MyJsonUtils.getGoodsList(data.getJSONArray("goodsInfoList")));
                mGoodsListAdapter.updateListView(goodsBeanList);
            }
            // If the list is still empty after the response, the refresh view is hidden and the
            // empty view with 暂无商品 is shown.
            if (goodsBeanList.size() == 0) {
                springView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                springView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                // Worked example with pageSize 10 and infoCount 25: after page 1 the list holds
                // 10, and 10 < 25 gives page 2. After page 2 it holds 20, and 20 < 25 gives page
                // 3. After page 3 it holds 25, which is not below 25, so the NoMoretFooter goes in
                // and canLoadmore turns false. Without infoCount, page and canLoadmore stay as
                // they are.
                if (data.has("infoCount")) {
                    if (goodsBeanList.size() < data.getInt("infoCount")) {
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
            // Runs on every outcome, so the header or footer never stays in its loading state.
            springView.onFinishFreshAndLoad();
        }
    }

    //获取商品列表数据失败
    @Override
    public void onGetGoodsListError(Throwable e) {
        // On failure the list, page and canLoadmore stay unchanged, so the next pull requests the
        // same page again.
        LoadDialogUtils.closeDialog();
        springView.onFinishFreshAndLoad();
    }

    //获取默认车辆成功
    @Override
    public void onDefaultCarSuccess(String response) {
        try {
            JSONObject data = new JSONObject(response);
            // A default car goes through setCarInfo, which also loads goods. With no defaultCar
            // key, or JSON that fails to parse, goods load without car keys instead.
            if (data.has("defaultCar")) {
                carBean = MyJsonUtils.getMemberCar(data.getJSONObject("defaultCar"));
                setCarInfo();
            } else {
                getGoodsInfo();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            getGoodsInfo();
        }
    }

    //获取默认车辆失败
    @Override
    public void onDefaultCarError(Throwable e) {

    }

}
