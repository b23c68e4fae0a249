/*
 * Pages through a store list for a goods item and returns the tapped store to the calling screen.
 * bindViews reads the intent extras: type, goodsId, a brand key for type "5" or a city name for
 * type "6", and coordinates that default to the saved default city. getShopList sends these, with
 * page and pageSize, to the presenter. onShopInfoSuccess appends the results, and while fewer than
 * total are loaded it advances page; otherwise it turns off load-more. Pull-to-refresh clears the
 * list and restarts at page 1. A tap writes the store's fields onto the launching intent and
 * finishes with SHOPCHOOSERESULTCODE.
 */
package com.velsabex.community.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.mine.ShopBean;
import com.velsabex.community.model.publicmodel.city.CityBean;
import com.velsabex.community.presenter.mine.ShopChoosePresenter;
import com.velsabex.community.ui.mine.adapter.ShopBaseQuickAdapter;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultFooter;
import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultHeader;
import com.velsabex.community.ui.publicmodel.view.loadding.NoMoretFooter;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.view.mine.ShopChooseView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门店选择界面
 */
public class ShopChooseActivity extends BaseMvpActivity<ShopChoosePresenter> implements ShopChooseView {
    private List<ShopBean> shopBeanList = new ArrayList<>();
    private ShopBaseQuickAdapter adapter;
    /**
     * page is the next page to request and is advanced only after a success that still leaves the
     * list short of the server's total.
     */
    private int page = 1, pageSize = 10,total;
    /**
     * canLoadMore turns false once the list reaches total, and only a refresh sets it back to
     * true.
     */
    private boolean canLoadMore;
    private CityBean cityBean;
    private String type;
    /**
     * The origin coordinates sent with each request.
     */
    private double cLng, cLat;
    private String city;
    private String goodsId;
    private String brandErpkey;

    @Override
    protected ShopChoosePresenter createPresenter() {
        return new ShopChoosePresenter(this);
    }

    @Override
    protected void loadViewLayout() {

        setContentView(R.layout.activity_shop_recyclerview);
    }

    @Override
    protected void bindViews() {

        type = getIntent().getStringExtra("type");
        cityBean = SharedPreferencesUtil.getDefaulCity();
        goodsId = getIntent().getStringExtra("goodsId");
        if ("5".equals(type)) {
            brandErpkey = getIntent().getStringExtra("brandErpkey");
        } else if ("6".equals(type)) {
            // A missing city becomes "", and otherwise every 市 character is removed, so "广州市" is
            // sent as "广州".
            city = getIntent().getStringExtra("city") == null ? "" : getIntent().getStringExtra("city").replaceAll("市", "");
        }
        // Both default values are evaluated even when the extras are present, so getDefaulCity
        // must return a city with a non-null LatLng.
        cLat = getIntent().getDoubleExtra("cLat", cityBean.getLatLng().latitude);
        cLng = getIntent().getDoubleExtra("cLng", cityBean.getLatLng().longitude);

        initTitleBar();
        initRecyclerView();
        commonTitle.setText("门店选择");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ViewInitUtil.initEmptyView(emptyView, "暂无门店");
        springView.setHeader(new MyDefaultHeader(this));
        springView.setFooter(new MyDefaultFooter(this));
        // Load-more starts enabled, before the first response reports a total.
        canLoadMore = true;
        adapter = new ShopBaseQuickAdapter(this, shopBeanList);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        getShopList();
    }

    @Override
    protected void setView() {

        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The list is cleared before page is reset, so page-1 results are not appended to
                // the old ones. The footer is restored because it may have been swapped for
                // NoMoretFooter.
                shopBeanList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                canLoadMore = true;
                springView.setFooter(new MyDefaultFooter(ShopChooseActivity.this));
                getShopList();
            }

            @Override
            public void onLoadmore() {
                // After the last page, pulling up only ends the load animation and sends no
                // request.
                if (canLoadMore) {
                    getShopList();
                } else {
                    springView.onFinishFreshAndLoad();
                }
            }
        });

        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                shopBeanList.get(i).setChoose(true);
                adapter.notifyDataSetChanged();
                // The launching intent is reused as the result, so its original extras (type,
                // goodsId and others) go back to the caller along with the store fields.
                Intent intent = getIntent();
                intent.putExtra("shopErpkey", shopBeanList.get(i).getShopErpkey());
                intent.putExtra("shopName", shopBeanList.get(i).getShopName());
                intent.putExtra("lat", shopBeanList.get(i).getShopLat());
                intent.putExtra("lng", shopBeanList.get(i).getShopLng());
                intent.putExtra("address", shopBeanList.get(i).getShopAddress());
                // The cast requires ShopBean to implement Serializable; otherwise it throws
                // ClassCastException at tap time.
                intent.putExtra("shopBean", (Serializable) shopBeanList.get(i));
                setResult(Constant.SHOPCHOOSERESULTCODE, intent);
                finish();
            }
        });
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    private void getShopList() {
        try {
            if (mvpPresenter.mvpView == null) {
                mvpPresenter = createPresenter();
            }
            JSONObject object = new JSONObject();
            object.put("type", type);
            object.put("goodsId", goodsId);
            if ("5".equals(type)) {
                object.put("brandErpkey", brandErpkey);
            } else if ("6".equals(type)) {
                object.put("city", city);
            }
            object.put("page", page);
            object.put("pageSize", pageSize);
            object.put("cLat", cLat);
            object.put("cLng", cLng);
            // The dialog shown here is closed by both onShopInfoSuccess and onShopInfoError.
            LoadDialogUtils.createLoadingDialog(this).show();
            mvpPresenter.getShopInfo(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onShopInfoSuccess(Object o) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject jsonObject = (JSONObject) o;
            if (jsonObject.has("shop")) {
                shopBeanList.addAll(MyJsonUtils.getShopList(jsonObject.getJSONArray("shop")));
                adapter.notifyDataSetChanged();
            }
            if (shopBeanList.size() == 0) {
                springView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                springView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                // Example with total 23 and pageSize 10: after page 1, 10 < 23 so page becomes 2.
                // After page 2, 20 < 23 so page becomes 3. After page 3, 23 is not less than 23,
                // so the no-more footer is shown and load-more stops. Without a "total" key, page
                // stays where it is.
                if (jsonObject.has("total")) {
                    if (shopBeanList.size() < jsonObject.getInt("total")) {
                        page++;
                    } else {
                        //到底了  不能再加载了
                        springView.setFooter(new NoMoretFooter(ShopChooseActivity.this));
                        canLoadMore = false;
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // The refresh and load animation ends on every path, including a JSONException.
            springView.onFinishFreshAndLoad();
        }
    }

    @Override
    public void onShopInfoError(Throwable throwable) {
        // On error, page and the list are left unchanged, so the next load-more asks for the same
        // page again.
        springView.onFinishFreshAndLoad();
        LoadDialogUtils.closeDialog();
    }
}
