/*
 * Shows a paged list of car wash and beauty goods for the member's current car, with
 * pull-to-refresh and load-more. When a member key is stored, processLogic asks the presenter for
 * the default car; onDefaultCarSuccess then fills mCarBean, and setCarInfo draws the car panel and
 * requests the list. Without a member key, the car panel is hidden and the list is requested with
 * empty car fields. getWashCarList sends the current page, and onGetWashCarListSuccess appends the
 * results, then either advances mPage or switches to the no-more footer. Tapping the car panel
 * opens the car list for a result; a returned car resets paging and reloads the list.
 */
package com.velsabex.community.ui.homepage.activity.wash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.mall.GoodsBean;
import com.velsabex.community.model.publicmodel.car.MemberCarBean;
import com.velsabex.community.presenter.homepage.wash.WashCarPresenter;
import com.velsabex.community.ui.mall.activity.CareFreeGoodsDetailActivity;
import com.velsabex.community.ui.mall.activity.MallDefaultGoodsDetailNewActivity;
import com.velsabex.community.ui.mall.adapter.GoodsBaseQuickAdapter;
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
import com.velsabex.community.view.homepage.wash.WashCarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WashCarActivity extends BaseMvpActivity<WashCarPresenter> implements WashCarView,View.OnClickListener {

    /**
     * Next page to request, starting at 1; it only advances after a successful response that still
     * leaves items unloaded.
     */
    private int mPage = 1;
    /**
     * False once the loaded count reaches infoCount; load-more then only closes the spinner.
     */
    private boolean mCanLoadmore;
    private LinearLayout mCarRootView;
    private ImageView mCarPic;
    private TextView mTvCarBrand;
    private TextView mTvCarModel;
    private TextView mCarNumber;
    private HavePicTextView mMoreCar;
    private GoodsBaseQuickAdapter mGoodsBaseQuickAdapter;
    private List<GoodsBean> mGoodsBeanList = new ArrayList<>();
    /**
     * Car whose goods are listed; while it is null, every request and detail intent sends empty
     * car keys.
     */
    private MemberCarBean mCarBean;

    @Override
    protected WashCarPresenter createPresenter() {
        return new WashCarPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_wash_car);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        initRecyclerView();
        // Uses the title field when it is not empty, otherwise a fixed default title.
        commonTitle.setText("" + (MyStringUtil.isEmpty(title)?"洗车美容":title));
        ViewInitUtil.getFocus(commonTitle);
        ViewInitUtil.initEmptyView(emptyView, "暂无商品");
        mCarRootView = (LinearLayout) get(R.id.car_root_view);
        mCarPic = (ImageView) get(R.id.car_pic);
        mTvCarBrand = (TextView) get(R.id.tv_car_brand);
        mTvCarModel = (TextView) get(R.id.tv_car_model);
        mCarNumber = (TextView) get(R.id.car_number);
        mMoreCar = (HavePicTextView) get(R.id.more_car);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        if(mCarBean == null) {
            if(!MyStringUtil.isEmpty(SharedPreferencesUtil.getMemberErpKey())) {
                // Builds a new presenter when the current one has no view attached, so the
                // response has a view to report to.
                if(mvpPresenter.mvpView == null)mvpPresenter = createPresenter();
                mvpPresenter.getDefaultCarInfo(MyJsonUtils.getDefaultCar());
                // The panel is shown before the car arrives; the list request waits for
                // onDefaultCarSuccess to call setCarInfo.
                mCarRootView.setVisibility(View.VISIBLE);
            }else {
                mCarRootView.setVisibility(View.GONE);
                // No member key, so no car lookup is made and the list is fetched straight away
                // without car filters.
                getWashCarList();
            }
        }else setCarInfo();
    }

    @Override
    protected void setView() {
        ViewSizeUtil.setCarInfoView(mCarRootView, mCarPic, mTvCarBrand, mTvCarModel, mCarNumber, mMoreCar);
        springView.setHeader(new MyDefaultHeader(this));
        springView.setFooter(new MyDefaultFooter(this));
        // Load-more starts enabled and is turned off only when the loaded count reaches infoCount.
        mCanLoadmore = true;
        mGoodsBaseQuickAdapter = new GoodsBaseQuickAdapter(this, mGoodsBeanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mGoodsBaseQuickAdapter);
        mCarRootView.setOnClickListener(this);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A refresh clears the list and sets mPage back to 1 before fetching, so page 1 is
                // not appended to the old rows. It also restores the default footer in place of a
                // NoMoretFooter.
                mGoodsBeanList.clear();
                mPage = 1;
                mCanLoadmore = true;
                springView.setFooter(new MyDefaultFooter(WashCarActivity.this));
                mGoodsBaseQuickAdapter.notifyDataSetChanged();
                getWashCarList();
            }

            @Override
            public void onLoadmore() {
                // Once every item is loaded, no request is sent and only the loading animation is
                // stopped.
                if(mCanLoadmore) {
                    getWashCarList();
                }else springView.onFinishFreshAndLoad();
            }
        });
        mGoodsBaseQuickAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Intent goodsIntent = new Intent();
                // A goods type of "1" opens the care-free detail screen, and any other type opens
                // the default detail screen. The type is also passed on as orderType.
                switch (mGoodsBeanList.get(i).getType()) {
                    case "1":
                        goodsIntent.setClass(WashCarActivity.this, CareFreeGoodsDetailActivity.class);
                        break;
                    default:
                        goodsIntent.setClass(WashCarActivity.this, MallDefaultGoodsDetailNewActivity.class);
                        break;
                }
                // An empty car key is sent when no car has been chosen.
                goodsIntent.putExtra("carErpkey", mCarBean == null?"":mCarBean.getCarErpkey());
                goodsIntent.putExtra("goodsId", mGoodsBeanList.get(i).getGoodsId());
                goodsIntent.putExtra("orderType", mGoodsBeanList.get(i).getType());
                startActivity(goodsIntent);
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    /**
     * 设置车辆信息
     * */
    public void setCarInfo() {
        // Does nothing without a car. Otherwise it fetches page mPage, so callers that change the
        // car must reset mPage and the list first, as onActivityResult does.
        if(mCarBean != null) {
            mCarRootView.setVisibility(View.VISIBLE);
            mTvCarBrand.setText(mCarBean.getBrand());
            mTvCarModel.setText(mCarBean.getModel());
            mCarNumber.setText(mCarBean.getNumber());
            ImageLoaderUtils.defaultDisplayImage(mCarBean.getBrandUrl(), mCarPic);
            getWashCarList();
        }
    }

    /**
     * 获取洗车美容列表
     * */
    private void getWashCarList() {
        try {
            JSONObject params = new JSONObject();
            // Car-related fields are empty strings when no car is set.
            params.put("carErpkey", mCarBean == null?"":mCarBean.getCarErpkey());
            params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            params.put("memberErpkey", SharedPreferencesUtil.getMemberErpKey());
            params.put("modelErpkey", mCarBean == null?"":mCarBean.getModelErpkey());
            params.put("khlb", mCarBean == null?"":mCarBean.getKhlb());
            // The page is sent but not advanced here; only onGetWashCarListSuccess moves it
            // forward.
            params.put("page", mPage);
            params.put("isNew", "1");
            params.put("pageSize", 10);
            if(mvpPresenter.mvpView == null)mvpPresenter = createPresenter();
            // The dialog shown here is closed in both the success and the error callback.
            LoadDialogUtils.createLoadingDialog(this).show();
            mvpPresenter.getWashCarList(params.toString());
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the car list opened in onClick, with its success code, is handled.
        if(requestCode == Constant.CARLISTREQUESTCODE && resultCode == Constant.CARLISTRESULTCODE) {
            mCarBean = (MemberCarBean) data.getSerializableExtra("memberCarBean");
            // Reset only when a car came back, as a pull refresh does, so the new car's goods
            // start from page 1 and are not appended to the old ones.
            if(mCarBean != null) {
                mGoodsBeanList.clear();
                mPage = 1;
                mCanLoadmore = true;
                springView.setFooter(new MyDefaultFooter(this));
                mGoodsBaseQuickAdapter.notifyDataSetChanged();
            }
            // Called whether or not a car came back; with a null car it does nothing.
            setCarInfo();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.car_root_view:
                Intent carIntent = new Intent(this, MemberCarListActivity.class);
                // Passes the "isResule" flag and waits for the result under CARLISTREQUESTCODE,
                // which onActivityResult handles.
                carIntent.putExtra("isResule", true);
                startActivityForResult(carIntent, Constant.CARLISTREQUESTCODE);
                break;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onDefaultCarSuccess(String response) {
        try {
            JSONObject data = new JSONObject(response);
            // The car is applied only when the response contains a defaultCar object.
            if(data.has("defaultCar")) {
                mCarBean = MyJsonUtils.getMemberCar(data.getJSONObject("defaultCar"));
                setCarInfo();
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDefaultCarError(Throwable e) {

    }

    @Override
    public void onGetWashCarListSuccess(Object response) {
        // The dialog and the spinner are closed before parsing, so they stop even if parsing
        // throws.
        LoadDialogUtils.closeDialog();
        springView.onFinishFreshAndLoad();
        try {
            // The presenter is expected to deliver a JSONObject here.
            JSONObject data = (JSONObject)response;
            if(data.has("goodsInfoList")) {
                mGoodsBeanList.addAll(MyJsonUtils.getGoodsList(data.getJSONArray("goodsInfoList")));
                mGoodsBaseQuickAdapter.notifyDataSetChanged();
            }
            // The empty view depends on the whole accumulated list, not just this page.
            if(mGoodsBeanList.size() == 0) {
                springView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }else {
                springView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                if(data.has("infoCount")) {
                    // Example with infoCount 25 and pages of 10: after page 1 the list holds 10,
                    // so mPage becomes 2. After page 2 it holds 20, so mPage becomes 3. After page
                    // 3 it holds 25, which is not less than 25, so the no-more footer is set and
                    // load-more stops.
                    if (mGoodsBeanList.size() < data.getInt("infoCount")) {
                        mPage++;
                    } else {
                        springView.setFooter(new NoMoretFooter(this));
                        mCanLoadmore = false;
                    }
                }
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetWashCarListError(Throwable e) {
        // mPage is left unchanged, so the next load-more asks for the same page again.
        LoadDialogUtils.closeDialog();
        springView.onFinishFreshAndLoad();
    }
}
