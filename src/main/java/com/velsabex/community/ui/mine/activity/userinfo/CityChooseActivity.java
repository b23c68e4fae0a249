/*
 * Shows a list of province groups headed by letters, with a letter side bar for scrolling, and
 * returns the picked city name plus "市" as this activity's result. bindViews builds the shared
 * list and adapter, processLogic asks the presenter for city data, and onGetCityInfoSuccess fills
 * that list and the side bar letters. Tapping a province opens a city popup. A picked city is
 * returned at once in pick-only mode. In save mode the presenter first looks up its coordinates,
 * which are stored before returning. Save mode also runs a location lookup to show the current
 * city.
 */
package com.velsabex.community.ui.mine.activity.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.publicmodel.city.CityBean;
import com.velsabex.community.model.publicmodel.city.ProvinceBean;
import com.velsabex.community.model.publicmodel.city.ProvinceChooseBean;
import com.velsabex.community.presenter.mine.userinfo.CityChoosePresenter;
import com.velsabex.community.ui.mine.view.LetterSideBar;
import com.velsabex.community.ui.publicmodel.adapter.ProvinceChooseQuickAdapter;
import com.velsabex.community.ui.publicmodel.view.popupwindow.CityPopupWindow;
import com.velsabex.community.utils.baidu.BaiDuMapUtil;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.mine.userinfo.CityChooseView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 城市选择页面
 */
public class CityChooseActivity extends BaseMvpActivity<CityChoosePresenter> implements CityChooseView {

    private RecyclerView provinceRecyclerView;
    private List<ProvinceChooseBean> provinceChooseBeanList;
    private ProvinceChooseQuickAdapter provinceChooseQuickAdapter;
    private LetterSideBar letterSideBar;
    private TextView mask;
    private TextView defaultCity;
    private TextView defaultCityTitle;
    private List<String> letterList;
    /**
     * When the "isSaveCity" extra is absent this stays true, so callers must pass false explicitly
     * to get pick-only mode.
     */
    private boolean isSaveCity = true;
    private LocationClient locationClient;
    /**
     * Holds the city name chosen in the popup until the presenter's location callback adds
     * coordinates; both result paths read its name.
     */
    private CityBean bean;


    @Override
    protected CityChoosePresenter createPresenter() {
        return new CityChoosePresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.city_choose_layout);
        if (getIntent().hasExtra("isSaveCity")) {
            isSaveCity = getIntent().getBooleanExtra("isSaveCity", false);
        }
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        defaultCityTitle = (TextView) get(R.id.default_city_title);
        defaultCity = (TextView) get(R.id.default_city);
        provinceRecyclerView = (RecyclerView) get(R.id.province_recyclerview);
        letterSideBar = (LetterSideBar) get(R.id.sidebar);
        mask = (TextView) get(R.id.id_tv_mask);

        if (isSaveCity) {
            commonTitle.setText("当前城市");
            getLocationCity();
        } else {
            commonTitle.setText("城市选择");
            defaultCityTitle.setVisibility(View.GONE);
            defaultCity.setVisibility(View.GONE);
        }

        // The list is created before the adapter because the adapter gets this same reference, and
        // onGetCityInfoSuccess later adds into it.
        bean = new CityBean();
        provinceChooseBeanList = new ArrayList<>();
        letterList = new ArrayList<>();


        provinceRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        provinceChooseQuickAdapter = new ProvinceChooseQuickAdapter(provinceChooseBeanList, new ProvinceChooseQuickAdapter.OnProvinceChooseListener() {
            @Override
            public void onProvinceNameClick(View view, int provincePosition, int cityPosition) {
                // provincePosition picks the letter group and cityPosition the entry in its
                // province list; that entry's city list fills the popup, anchored at the header
                // view.
                new CityPopupWindow(CityChooseActivity.this, get(R.id.base_header_rel), provinceChooseBeanList.get(provincePosition).getProvinceList().get(cityPosition).getCityList(), new CityPopupWindow.OnItemListener() {
                    @Override
                    public void onItemClick(CityBean cityBean) {
                        bean.setName(cityBean.getName());
                        // In save mode finishing is deferred until the presenter answers through
                        // onGetCityLocationSuccess or onGetCityLocationError.
                        if (isSaveCity) {
                            mvpPresenter.getCityLoaction(cityBean.getName());
                        } else {
                            Intent intent = getIntent();
                            // The bare name gets the suffix, so a picked "杭州" is returned as
                            // "杭州市".
                            intent.putExtra("cityName", bean.getName() + "市");
                            setResult(Constant.CITYCHOOSERESULTCODE, intent);
                            finish();
                        }
                    }

                    @Override
                    public void onDismiss() {
                        // view is the tapped province row from the adapter; its name color is
                        // reset once the popup closes.
                        TextView tv = (TextView) view.findViewById(R.id.province_item_name);
                        tv.setTextColor(mContext.getResources().getColor(R.color.color_ff333333));
                    }
                });
            }
        });
        provinceRecyclerView.setAdapter(provinceChooseQuickAdapter);

        letterSideBar.setOverLayTextView(mask);
        letterSideBar.setDefaultColor(R.color.color_ff333333);
        letterSideBar.setSelectColor(R.color.color_ff999999);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // If the presenter has no view attached, a new one bound to this activity is made before
        // the request.
        if (mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
        mvpPresenter.getCitysInfo();
    }

    @Override
    protected void setView() {
        //默认城市
        ViewSizeUtil.configViewInLinearLayout(defaultCityTitle, -1, -2, new int[]{0, 0, 50, 0}, new int[]{28, 10, 0, 10}, 26, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(defaultCity, -2, -2, new int[]{28, 10, 0, 10}, new int[]{30, 20, 30, 20}, 28, R.color.color_ff333333);

        //城市选择
        ViewSizeUtil.configViewInRelativeLayout(provinceRecyclerView, -1, -1, new int[]{0}, new int[]{R.id.sidebar});
        ViewSizeUtil.configViewInRelativeLayout(letterSideBar, 50, 700, new int[]{11, 15});
        ViewSizeUtil.configViewInRelativeLayout(mask, 160, 160, 40, R.color.color_FFFFFF, new int[]{13});
        mask.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        letterSideBar.setOnTouchLetterListener(new LetterSideBar.OnTouchLetterListener() {
            @Override
            public void onLetterSelected(String letter, int position) {
                // letterList is filled one entry per group in list order, so the side bar position
                // is used directly as the adapter row.
                provinceRecyclerView.smoothScrollToPosition(position);
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    private void getLocationCity() {
        // Kept in a field so onStop can stop it; it only exists in save mode.
        locationClient = new LocationClient(this);

        new BaiDuMapUtil(this, locationClient, new BaiDuMapUtil.OnBaiDuMapUtilListener() {
            @Override
            public void onLocationListener(BDLocation bdLocation, CityBean cityBean, MyLocationConfiguration configuration) {
                // The default-city title and label are shown only once a location result arrives.
                commonTitle.setText("当前城市 " + cityBean.getName());
                defaultCity.setText(cityBean.getName());
                defaultCityTitle.setVisibility(View.VISIBLE);
                defaultCity.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onStop() {
        // Null in pick-only mode, since getLocationCity is never called there.
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onStop();
    }

    @Override
    public void onGetCityInfoSuccess(Object object) {
        JSONArray jsonArray = (JSONArray) object;
        // addAll appends, so a second success callback would add the groups and their letters
        // again.
        provinceChooseBeanList.addAll(MyJsonUtils.getProcinceChooseList(jsonArray));

        provinceChooseQuickAdapter.notifyDataSetChanged();
        // One letter per group in list order; repeated head letters are not merged.
        for (int i = 0; i < provinceChooseBeanList.size(); i++) {
            letterList.add(provinceChooseBeanList.get(i).getHeadChar());
        }
        // Font size is scaled from 24 design units to the screen width before the letters are set.
        letterSideBar.setTextSize(ViewSizeUtil.uiWidthCalculate(24));
        letterSideBar.setmLetters(letterList);
    }

    /**
     * Load errors are ignored; the list and side bar stay empty.
     */
    @Override
    public void onGetCityInfoError(Throwable ex) {

    }

    @Override
    public void onGetCityLocationSuccess(Object object) {
        JSONObject cityObj = (JSONObject) object;
        // optDouble yields NaN for a missing key, and that value is stored unchanged in the saved
        // city.
        bean.setLatLng(new LatLng(cityObj.optDouble("lat"), cityObj.optDouble("lng")));
        SharedPreferencesUtil.saveDefaulCity(bean);
        Intent intent = getIntent();
        intent.putExtra("cityName", bean.getName() + "市");
        setResult(Constant.CITYCHOOSERESULTCODE, intent);
        finish();
    }

    @Override
    public void onGetCityLocationError(Throwable ex) {
        // On lookup failure the chosen name is still returned, but nothing is saved to
        // preferences.
        Intent intent = getIntent();
        intent.putExtra("cityName", bean.getName() + "市");
        setResult(Constant.CITYCHOOSERESULTCODE, intent);
        finish();
    }
}
