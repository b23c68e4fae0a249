/*
 * Lets the user pick a city from provinces grouped by first letter and returns the city name to
 * the caller. The presenter loads the city data. onGetCityInfoSuccess turns it into province
 * groups, fills the list, and builds the letter side bar from each group's head character. Tapping
 * a province name opens a popup of its cities. Choosing a city puts its name into the launching
 * intent as cityName, sets Constant.CITYCHOOSERESULTCODE as the result and closes the screen.
 * Touching a letter scrolls the list to that letter's position.
 */
package com.velsabex.community.ui.homepage.activity.insured;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.publicmodel.city.CityBean;
import com.velsabex.community.model.publicmodel.city.ProvinceBean;
import com.velsabex.community.model.publicmodel.city.ProvinceChooseBean;
import com.velsabex.community.presenter.homepage.insured.InsuredCityPresenter;
import com.velsabex.community.ui.mine.view.LetterSideBar;
import com.velsabex.community.ui.publicmodel.adapter.ProvinceChooseQuickAdapter;
import com.velsabex.community.ui.publicmodel.view.popupwindow.CityPopupWindow;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.homepage.insured.InsuredCityView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 选择城市界面
 */
public class InsuredCityActivity extends BaseMvpActivity<InsuredCityPresenter> implements InsuredCityView {

    /**
     * 城市数据
     */
    private RecyclerView mRvCity;
    /**
     * 省份数据集合
     */
    private List<ProvinceChooseBean> mProvinceChooseBeanList;
    /**
     * 省份适配器
     */
    private ProvinceChooseQuickAdapter mProvinceChooseQuickAdapter;
    /**
     * 选择
     */
    private LetterSideBar mSbCity;
    /**
     * 遮罩
     */
    private TextView mTvMask;
    /**
     * 字母列表
     */
    private List<String> mLetterList;
    /**
     * 选中的城市
     */
    private CityBean mCityBean;

    @Override
    protected InsuredCityPresenter createPresenter() {
        return new InsuredCityPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_insured_city);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        ViewInitUtil.getFocus(commonTitle);
        commonTitle.setText("选择城市");
        mRvCity = get(R.id.rv_insured_city);
        mSbCity = get(R.id.sb_insured_city);
        mTvMask = get(R.id.tv_insured_mask);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // If the presenter has lost its view reference, a new presenter bound to this activity
        // replaces it before the load starts.
        if (mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
        mvpPresenter.getCitysInfo();
    }

    @Override
    protected void setView() {
        // The list fills the space to the left of the side bar.
        ViewSizeUtil.configViewInRelativeLayout(mRvCity, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, new int[]{RelativeLayout.LEFT_OF}, new int[]{R.id.sb_insured_city});
        // The side bar is 50 wide and 700 high, on the right edge and centered vertically.
        ViewSizeUtil.configViewInRelativeLayout(mSbCity, 50,
                700, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL});
        // The mask is a 160 by 160 box centered on the screen; it becomes the side bar's overlay
        // below.
        ViewSizeUtil.configViewInRelativeLayout(mTvMask, 160,
                160, 40, R.color.color_FFFFFF, new int[]{RelativeLayout.CENTER_IN_PARENT});
        mTvMask.setGravity(Gravity.CENTER);

        // The adapter and side bar keep these list instances, so they are created here and filled
        // later in onGetCityInfoSuccess.
        mProvinceChooseBeanList = new ArrayList<>();
        mLetterList = new ArrayList<>();
        mCityBean = new CityBean();
        mRvCity.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mProvinceChooseQuickAdapter = new ProvinceChooseQuickAdapter(mProvinceChooseBeanList, new ProvinceChooseQuickAdapter.OnProvinceChooseListener() {
            @Override
            public void onProvinceNameClick(final View view, int provincePosition, int cityPosition) {
                // provincePosition selects the letter group and cityPosition selects the province
                // inside it; the popup, anchored to the header, shows that province's city list.
                new CityPopupWindow(InsuredCityActivity.this, get(R.id.base_header_rel), mProvinceChooseBeanList.get(provincePosition).
                        getProvinceList().get(cityPosition).getCityList(), new CityPopupWindow.OnItemListener() {
                    @Override
                    public void onItemClick(CityBean cityBean) {
                        // Only the name of the chosen city is kept.
                        mCityBean.setName(cityBean.getName());
                        // The launching intent itself is returned, so the caller gets back its own
                        // extras with cityName added.
                        Intent request = getIntent();
                        request.putExtra("cityName", mCityBean.getName());
                        setResult(Constant.CITYCHOOSERESULTCODE, request);
                        finish();
                    }

                    @Override
                    public void onDismiss() {
                        // When the popup closes, the tapped province name goes back to the default
                        // text color.
                        TextView provinceName = view.findViewById(R.id.province_item_name);
                        provinceName.setTextColor(mContext.getResources().getColor(R.color.color_ff333333));
                    }
                });
            }
        });
        mRvCity.setAdapter(mProvinceChooseQuickAdapter);
        mSbCity.setOverLayTextView(mTvMask);
        mSbCity.setDefaultColor(R.color.color_ff333333);
        mSbCity.setSelectColor(R.color.color_ff999999);
        mSbCity.setOnTouchLetterListener(new LetterSideBar.OnTouchLetterListener() {
            @Override
            public void onLetterSelected(String letter, int position) {
                // Letters are added one per province group in list order, so letter index i leads
                // to list position i.
                mRvCity.smoothScrollToPosition(position);
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    public void onGetCityInfoSuccess(Object response) {
        JSONArray data = ((JSONArray) response);
        // Parsed groups are appended to the list the adapter already holds.
        mProvinceChooseBeanList.addAll(MyJsonUtils.getProcinceChooseList(data));
        mProvinceChooseQuickAdapter.notifyDataSetChanged();
        // One letter is added per group in the same order, so two groups with the same head
        // character give that letter twice.
        for (int i = 0; i < mProvinceChooseBeanList.size(); i++) {
            mLetterList.add(mProvinceChooseBeanList.get(i).getHeadChar());
        }

        mSbCity.setTextSize(ViewSizeUtil.uiWidthCalculate(24));
        // The text size is set before the letters are handed to the side bar.
        mSbCity.setmLetters(mLetterList);

    }

    @Override
    public void onGetCityInfoError(Throwable e) {

    }
}
