/*
 * Shows the signed-in user's orders on two tabs, orders still to be evaluated and orders already
 * evaluated, with a tappable banner carousel above the list. processLogic requests the banner data
 * and the pending list; results arrive through the MyEvaluateListView callbacks, which clear and
 * refill the one shared mMyEvaluateList that the single MyEvaluateAdapter displays. mType records
 * the active tab, so pull-to-refresh and tab clicks fetch the matching list. Tapping an item opens
 * ReleaseMyEvaluateActivity for a result, and a successful result reloads the pending list.
 */
package com.velsabex.community.ui.mine.activity.evaluate;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;
import com.stx.xhb.xbanner.XBanner;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.homepage.banner.BannerBean;
import com.velsabex.community.model.mine.evaluate.MyEvaluateBean;
import com.velsabex.community.presenter.mine.evaluate.MyEvaluateListPresenter;
import com.velsabex.community.ui.mine.adapter.MyEvaluateAdapter;
import com.velsabex.community.ui.publicmodel.adapter.BannerAdapter;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultHeader;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.mine.evaluate.MyEvaluateListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyEvaluateListActivity extends BaseMvpActivity<MyEvaluateListPresenter> implements MyEvaluateListView,View.OnClickListener {
    private LinearLayout mLlWeiPingJia;
    private TextView mTvWeiPingJia;
    private View mViewWeiPingJia;
    private LinearLayout mLlPingJia;
    private TextView mTvPingJia;
    private View mViewPingJia;
    /**
     * Backing list shared by both tabs: the adapter is built on this same instance, each success
     * callback clears and refills it in place, and the item click listener indexes into it by
     * adapter position.
     */
    private List<MyEvaluateBean> mMyEvaluateList= new ArrayList<>();
    private MyEvaluateAdapter mMyEvaluateAdapter;
    /**
     * Active tab: 1 is pending, 2 is evaluated. It stays 0 only until processLogic runs, and with
     * 0 the refresh listener requests nothing.
     */
    private int mType = 0;
    /**
     * banner
     */
    private XBanner mXbanner;
    /**
     * Banner data in carousel order, so the position given by a banner click indexes straight into
     * this list. It is replaced on each banner success.
     */
    private List<BannerBean> mBannerList = new ArrayList<>();
    @Override
    protected MyEvaluateListPresenter createPresenter() {
        // The presenter gets this activity as its view, so its results come back through the
        // callbacks below.
        return new MyEvaluateListPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_evaluate_list);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        initRecyclerView();
        // Callers may pass a "title" extra; when it is empty the default heading is used instead.
        // title, commonTitle and emptyView come from the base activity.
        title = getIntent().getStringExtra("title");
        commonTitle.setText(MyStringUtil.isEmpty(title)?"我的评价":title);
        ViewInitUtil.initEmptyView(emptyView,"很抱歉，还没有您的评价信息。");
        mLlWeiPingJia = (LinearLayout) get(R.id.ll_my_evalueate_weipingjia);
        mTvWeiPingJia = (TextView) get(R.id.tv_my_evalueate_weipingjia);
        mViewWeiPingJia = get(R.id.view_my_evalueate_weipingjia);
        mLlPingJia = (LinearLayout) get(R.id.ll_my_evalueate_pingjia);
        mTvPingJia = (TextView) get(R.id.tv_my_evalueate_pingjia);
        mViewPingJia = get(R.id.view_my_evalueate_pingjia);
        mXbanner = (XBanner) get(R.id.xbanner_evaluate);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The banner and the list are two independent requests, and either one may finish first.
        mvpPresenter.getBannerList();
        // Set before the first load so that refresh matches the pending tab, which setView styles
        // as selected.
        mType = 1;
        getMyNoEvaluateList();
    }

    @Override
    protected void setView() {
        mXbanner.loadImage(new BannerAdapter(new BannerAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Opens a web page for the tapped banner; position matches mBannerList because
                // that same list is given to setBannerData.
                MyToolsUtil.goToCommonWebActivity(MyEvaluateListActivity.this,mBannerList.get(position));
            }
        }));
        ViewSizeUtil.configViewInLinearLayout(mXbanner,ViewGroup.LayoutParams.MATCH_PARENT,360);
        ViewSizeUtil.configViewInLinearLayout(mLlWeiPingJia, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,new int[]{65,30,85,30},null);
        // Initial styling: pending text gets color_333333 (selected) and evaluated text gets
        // color_ffcccccc, matching mType = 1. onClick swaps the two colours.
        ViewSizeUtil.configViewInLinearLayout(mTvWeiPingJia, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,32,R.color.color_333333);
        ViewSizeUtil.configViewInLinearLayout(mViewWeiPingJia,ViewGroup.LayoutParams.MATCH_PARENT,5,new int[]{20,15,20,0},null);
        // A non-clickable TextView lets taps fall through to the enclosing layout, which carries
        // the listener.
        mTvWeiPingJia.setClickable(false);
        mLlWeiPingJia.setOnClickListener(this);
        ViewSizeUtil.configViewInLinearLayout(mLlPingJia, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,new int[]{0,30,60,30},null);
        ViewSizeUtil.configViewInLinearLayout(mTvPingJia, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,32,R.color.color_ffcccccc);
        ViewSizeUtil.configViewInLinearLayout(mViewPingJia,ViewGroup.LayoutParams.MATCH_PARENT,5,new int[]{20,15,20,0},null);
        mLlPingJia.setOnClickListener(this);
        springView.setHeader(new MyDefaultHeader(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        // The adapter reports a type with each click. Types 1 and 2 put that type and the tapped
        // bean into the intent; any other type launches the screen with no extras. All launches
        // share one request code, which onActivityResult checks.
        mMyEvaluateAdapter = new MyEvaluateAdapter(this, mMyEvaluateList, new MyEvaluateAdapter.OnMyEvaluateListener() {
            @Override
            public void onClick(int position, int type) {
                Intent intent = new Intent(mContext, ReleaseMyEvaluateActivity.class);
                switch (type){
                    case 1 ://未评价
                        intent.putExtra("type",1);
                        intent.putExtra("MyEvaluateBean", (Serializable) mMyEvaluateList.get(position));
                        break;
                    case 2 ://我的评价
                        intent.putExtra("type",2);
                        intent.putExtra("MyEvaluateBean", (Serializable) mMyEvaluateList.get(position));
                        break;
                    default:
                        break;
                }
                startActivityForResult(intent,Constant.GET_MY_EVALUATE_REQUEST_CODE);
            }
        });
        recyclerView.setAdapter(mMyEvaluateAdapter);
        // Refresh reloads the whole list for the active tab. Load-more is a no-op because each
        // request returns the full list in one response.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                if (mType == 1){
                    getMyNoEvaluateList();
                }else if (mType == 2){
                    getMyEvaluateList();
                }
            }

            @Override
            public void onLoadmore() {

            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    public void onClick(View v) {
        // Each tab click makes its own layout non-clickable and the other clickable, so tapping
        // the active tab again does not refetch. It also swaps underline visibility and text
        // colours, sets mType, then loads that tab's list.
        switch (v.getId()){
            case R.id.ll_my_evalueate_pingjia ://评价
                mType = 2;
                mLlWeiPingJia.setClickable(true);
                mLlPingJia.setClickable(false);
                mViewWeiPingJia.setVisibility(View.INVISIBLE);
                mViewPingJia.setVisibility(View.VISIBLE);
                mTvWeiPingJia.setTextColor(getResources().getColor(R.color.color_ffcccccc));
                mTvPingJia.setTextColor(getResources().getColor(R.color.color_333333));
                getMyEvaluateList();
                break;
            case R.id.ll_my_evalueate_weipingjia ://未评价
                mType = 1;
                mLlWeiPingJia.setClickable(false);
                mLlPingJia.setClickable(true);
                mViewWeiPingJia.setVisibility(View.VISIBLE);
                mViewPingJia.setVisibility(View.INVISIBLE);
                mTvWeiPingJia.setTextColor(getResources().getColor(R.color.color_333333));
                mTvPingJia.setTextColor(getResources().getColor(R.color.color_ffcccccc));
                getMyNoEvaluateList();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload needs both the matching request code and result code, plus the
        // "MyEvaluateDetails" extra equal to "成功". It reloads the pending list and leaves mType
        // and tab styling as they are.
        if(requestCode == Constant.GET_MY_EVALUATE_REQUEST_CODE && resultCode == Constant.GET_MY_EVALUATE_RESULT_CODE){
            if (data.getStringExtra("MyEvaluateDetails").equals("成功")){//刷新
                getMyNoEvaluateList();
            }
        }
    }

    /**
     * 未评价
     */
    private void getMyNoEvaluateList() {
        // Request body is a JSON object with a single "userLogicid" field. The loading dialog is
        // shown before the call, and both the success and error callbacks close it.
        JSONObject params = new JSONObject();
        try {
            params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            LoadDialogUtils.createLoadingDialog(MyEvaluateListActivity.this).show();
            mvpPresenter.getMyNoEvaluateList(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 我的评价
     */
    private void getMyEvaluateList() {
        // Same request shape as the pending list; only the presenter method differs.
        JSONObject params = new JSONObject();
        try {
            params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            LoadDialogUtils.createLoadingDialog(MyEvaluateListActivity.this).show();
            mvpPresenter.getMyEvaluateList(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 未评价  成功
     */
    @Override
    public void getMyNoEvaluateListSuccess(String response) {
        // Clearing and notifying before parsing means a non-200 status or a parse failure never
        // leaves the other tab's items on screen.
        LoadDialogUtils.closeDialog();
        mMyEvaluateList.clear();
        mMyEvaluateAdapter.notifyDataSetChanged();
        springView.onFinishFreshAndLoad();
        try {
            JSONObject data = new JSONObject(response);
            switch (data.optInt("status")) {
                case 200:
                    // Each entry becomes one item of type 2. Its nested careOrderDetailList keeps
                    // only each entry's "cName". getJSONArray throws when the key is absent, which
                    // jumps to the catch block.
                    JSONArray careResOrderList = data.getJSONArray("careResOrderList");
                    for (int i = 0;i < careResOrderList.length();i++){
                        JSONObject jsonBean = careResOrderList.getJSONObject(i);
                        MyEvaluateBean myEvaluateBean = new MyEvaluateBean();
                        myEvaluateBean.setItemType(2);
                        myEvaluateBean.setCAppointmentTime(jsonBean.optString("cAppointmentTime"));
                        myEvaluateBean.setCNumber(jsonBean.optString("cNumber"));
                        JSONArray careOrderDetailArray = jsonBean.getJSONArray("careOrderDetailList");
                        myEvaluateBean.setCOrderId(jsonBean.optString("cOrderId"));
                        List<MyEvaluateBean.CareOrderDetailListBean> careOrderDetailList = new ArrayList<>();
                        for (int j = 0;j < careOrderDetailArray.length();j++){
                            JSONObject jsonObject = careOrderDetailArray.getJSONObject(j);
                            MyEvaluateBean.CareOrderDetailListBean careOrderDetailListBean = new MyEvaluateBean.CareOrderDetailListBean();
                            careOrderDetailListBean.setCName(jsonObject.optString("cName"));
                            careOrderDetailList.add(careOrderDetailListBean);
                        }
                        myEvaluateBean.setCareOrderDetailList(careOrderDetailList);
                        mMyEvaluateList.add(myEvaluateBean);
                    }
                    mMyEvaluateAdapter.notifyDataSetChanged();
                    // Shows either the list or the empty view. Example: a 200 response with an
                    // empty careResOrderList leaves size 0, so the empty-message view is shown.
                    if (mMyEvaluateList.size()>0){
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }else {
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    // Any status other than 200 shows the server's "mes" text. The list stays
                    // empty, but list/empty-view visibility is not updated here.
                    MyToast.showToastSHORT(data.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Items parsed before the exception stay in the list; this notify shows them, and
            // visibility is left unchanged.
            mMyEvaluateAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 未评价 失败
     */
    @Override
    public void getMyNoEvaluateListError() {
        LoadDialogUtils.closeDialog();
        springView.onFinishFreshAndLoad();
    }
    /**
     * 我的评价成功
     */
    @Override
    public void getMyEvaluateListSuccess(String response) {
        // Unlike the pending callback, the refresh spinner is stopped before clearing, but the net
        // effect is the same: the old items are gone before parsing starts.
        LoadDialogUtils.closeDialog();
        springView.onFinishFreshAndLoad();
        mMyEvaluateList.clear();
        mMyEvaluateAdapter.notifyDataSetChanged();
        try {
            JSONObject data = new JSONObject(response);
            switch (data.optInt("status")) {
                case 200:
                    // The evaluated view merges two arrays: care orders first, as type 4, then
                    // goods orders, as type 3. Example: 2 care and 3 goods entries give positions
                    // 0–1 of type 4 and positions 2–4 of type 3.
                    JSONArray careResOrderList = data.getJSONArray("careResOrderList");
                    if (careResOrderList.length()>0){
                        for (int i = 0;i < careResOrderList.length();i++){
                            JSONObject jsonBean = careResOrderList.getJSONObject(i);
                            MyEvaluateBean myEvaluateBean = new MyEvaluateBean();
                            myEvaluateBean.setItemType(4);
                            myEvaluateBean.setCAppointmentTime(jsonBean.optString("cAppointmentTime"));
                            myEvaluateBean.setCNumber(jsonBean.optString("cNumber"));
                            myEvaluateBean.setMediaPath(jsonBean.optString("mediaPath"));
                            myEvaluateBean.setCRating(jsonBean.optString("rating"));
                            myEvaluateBean.setCContext(jsonBean.optString("context"));
                            JSONArray careOrderDetailArray = jsonBean.getJSONArray("careOrderDetailList");
                            List<MyEvaluateBean.CareOrderDetailListBean> careOrderDetailList = new ArrayList<>();
                            for (int j = 0;j < careOrderDetailArray.length();j++){
                                JSONObject jsonObject = careOrderDetailArray.getJSONObject(j);
                                MyEvaluateBean.CareOrderDetailListBean careOrderDetailListBean = new MyEvaluateBean.CareOrderDetailListBean();
                                careOrderDetailListBean.setCName(jsonObject.optString("cName"));
                                careOrderDetailList.add(careOrderDetailListBean);
                            }
                            myEvaluateBean.setCareOrderDetailList(careOrderDetailList);
                            mMyEvaluateList.add(myEvaluateBean);
                        }
                    }
                    // Both arrays must be present; a missing goodsOrderList throws after the care
                    // items are already added.
                    JSONArray goodsOrderList = data.getJSONArray("goodsOrderList");
                    if (goodsOrderList.length()>0){
                        for (int i = 0;i < goodsOrderList.length();i++){
                            JSONObject jsonBean = goodsOrderList.getJSONObject(i);
                            MyEvaluateBean myEvaluateBean = new MyEvaluateBean();
                            myEvaluateBean.setItemType(3);
                            myEvaluateBean.setOrderTime(jsonBean.optString("orderTime"));
                            myEvaluateBean.setSpecName(jsonBean.optString("specName"));
                            myEvaluateBean.setSpecImg(jsonBean.optString("specImg"));
                            myEvaluateBean.setGoodsName(jsonBean.optString("goodsName"));
                            // optDouble yields NaN when "price" is absent or not numeric.
                            myEvaluateBean.setPrice(jsonBean.optDouble("price"));
                            myEvaluateBean.setMediaPath(jsonBean.optString("mediaPath"));
                            myEvaluateBean.setCRating(jsonBean.optString("rating"));
                            myEvaluateBean.setCContext(jsonBean.optString("context"));
                            mMyEvaluateList.add(myEvaluateBean);
                        }
                    }
                    mMyEvaluateAdapter.notifyDataSetChanged();
                    if (mMyEvaluateList.size()>0){
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }else {
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    MyToast.showToastSHORT(data.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mMyEvaluateAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 我的评价 失败
     */
    @Override
    public void getMyEvaluateListError() {
        // On failure only the dialog and spinner are closed; the list keeps whatever the earlier
        // clear left in it.
        springView.onFinishFreshAndLoad();
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onGetBannerSuccess(String response) {
        // Cleared first, so a failed or non-200 response leaves an empty list. The carousel is
        // only given new data on status 200.
        mBannerList.clear();
        try {
            JSONObject data = new JSONObject(response);
            switch (data.optInt("status")) {
                case 200:
                    mBannerList.addAll(MyJsonUtils.getBannerList(data.getJSONArray("bannerlist")));
                    mXbanner.setBannerData(R.layout.item_banner,mBannerList);
                    break;
                default:
                    MyToast.showToastSHORT(data.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetBannerError(Throwable e) {

    }
}
