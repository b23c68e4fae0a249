/*
 * Shows the user's coupons, fetched in one request and split locally into four status tabs.
 * getCouponList sends the user id and couponType to the presenter. onGetCouponSuccess stores the
 * whole result in allList, and whichBtn copies the coupons whose status matches the chosen tab
 * into couponBeanList, which the adapter displays. Switching tabs only filters allList again
 * without a new request, while pull-to-refresh fetches everything again. Both lists are created in
 * setView, so they must exist before the first answer arrives.
 */
package com.velsabex.community.ui.mine.activity.coupon;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.mine.coupon.CouponBean;
import com.velsabex.community.presenter.mine.coupon.NewCouponPresenter;
import com.velsabex.community.ui.mine.adapter.coupon.CouponQuickAdapter;
import com.velsabex.community.ui.publicmodel.view.ScanQRView;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultHeader;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.mine.coupon.NewCouponView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类功能描述：  卡券列表
 */
public class NewCouponActivity extends BaseMvpActivity<NewCouponPresenter> implements NewCouponView, View.OnClickListener {

    /**
     * Tab labels whose text colour marks the selected tab; the ImageViews below them are the
     * matching underlines.
     */
    private TextView unActivation, unUsed, used, timeOut;
    private ImageView unActivationLine, unUsedLine, usedLine, timeOutLine;
    private LinearLayout mLlUnUsedBt, mLlUsedBt, mLlTimeOutBt;
    /**
     * allList holds every coupon from the last successful response, and couponBeanList holds the
     * subset for the current tab that the adapter shows.
     */
    private List<CouponBean> couponBeanList, allList;
    private CouponQuickAdapter adapter;
    /**
     * Status code of the tab selected after each load: 0, 1, 2 or 99, as in whichBtn. Tab clicks
     * pass their own code and leave this field alone, so every reload returns to this tab.
     */
    private int type;
    private String couponType = ""; //卡券类型列表传入的类型，为空时查全部


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.new_coupon_layout);
    }

    @Override
    protected void bindViews() {
        initTitleBar();/*初始化标题栏*/
        initRecyclerView();
        commonTitle.setText("卡券列表");
        if (getIntent() != null) {
            // With no "type" extra this is 0, which selects the tab for coupons still to be used.
            type = getIntent().getIntExtra("type", 0);
            // The hasExtra check keeps the empty default when the caller passes no type, as
            // happens when the screen is opened without one.
            if (getIntent().hasExtra("couponType")) couponType = getIntent().getStringExtra("couponType");
        }

        ViewInitUtil.initEmptyView(emptyView, getString(R.string.coupon_empty_view_text));/*初始化空数据视图*/
        unActivation = (TextView) get(R.id.un_activation);//未激活
        unActivationLine = (ImageView) get(R.id.un_activation_line);//未激活下面线
        unUsed = (TextView) get(R.id.un_used);//待使用
        unUsedLine = (ImageView) get(R.id.un_used_line);//待使用下面线
        used = (TextView) get(R.id.used);//已使用
        usedLine = (ImageView) get(R.id.used_line);//已使用下面线
        timeOut = (TextView) get(R.id.time_out);//已过期
        timeOutLine = (ImageView) get(R.id.time_out_line);//已过期下面线
        mLlUnUsedBt = (LinearLayout) get(R.id.un_used_btn);//待使用按钮父布局
        mLlUsedBt = (LinearLayout) get(R.id.used_btn);//已使用按钮父布局
        mLlTimeOutBt = (LinearLayout) get(R.id.time_out_btn);//已过期按钮父布局

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        getCouponList();
    }

    @Override
    protected void setView() {
        // Of the four labels, only the tab for coupons still to be used starts in the theme
        // colour; this matches the default type of 0, although whichBtn repaints all tabs once
        // data arrives.
        ViewSizeUtil.configViewInLinearLayout(unActivation, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, new int[]{0, 20, 0, 20}, 28, R.color.text_color_4D4D4D);
        unActivation.setGravity(Gravity.CENTER_HORIZONTAL);
        ViewSizeUtil.configViewInLinearLayout(unActivationLine, ViewGroup.LayoutParams.MATCH_PARENT, 5);

        ViewSizeUtil.configViewInLinearLayout(unUsed, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, new int[]{0, 20, 0, 20}, 28, R.color.default_theme_color);
        unUsed.setGravity(Gravity.CENTER_HORIZONTAL);
        ViewSizeUtil.configViewInLinearLayout(unUsedLine, ViewGroup.LayoutParams.MATCH_PARENT, 5);

        ViewSizeUtil.configViewInLinearLayout(used, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, new int[]{0, 20, 0, 20}, 28, R.color.text_color_4D4D4D);
        used.setGravity(Gravity.CENTER_HORIZONTAL);
        ViewSizeUtil.configViewInLinearLayout(usedLine, ViewGroup.LayoutParams.MATCH_PARENT, 5);

        ViewSizeUtil.configViewInLinearLayout(timeOut, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, new int[]{0, 20, 0, 20}, 28, R.color.text_color_4D4D4D);
        timeOut.setGravity(Gravity.CENTER_HORIZONTAL);
        ViewSizeUtil.configViewInLinearLayout(timeOutLine, ViewGroup.LayoutParams.MATCH_PARENT, 5);

        // The lists are created before the adapter because the adapter is built on couponBeanList.
        couponBeanList = new ArrayList<>();
        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new CouponQuickAdapter(couponBeanList);
        recyclerView.setAdapter(adapter);
        springView.setHeader(new MyDefaultHeader(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                getCouponList();
            }

            @Override
            public void onLoadmore() {

            }
        });

        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only coupons with status 0 react to a tap, and the isFastClick check must also
                // pass. A String switch throws NullPointerException if getInfoSource returns null.
                if ("0".equals(couponBeanList.get(position).getStatus())) {
                    if (ViewInitUtil.isFastClick()) {
                        switch (couponBeanList.get(position).getInfoSource()) {
                            // Source "1" opens the scan view with the card number; every other
                            // source does nothing.
                            case "1":
                                new ScanQRView(NewCouponActivity.this, "扫描券码即可消费", couponBeanList.get(position).getCardNumber());
                                break;
                            default:
                                break;
                        }

                    }
                }
            }
        });
        unActivation.setOnClickListener(this);
        mLlUnUsedBt.setOnClickListener(this);
        mLlUsedBt.setOnClickListener(this);
        mLlTimeOutBt.setOnClickListener(this);

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);/*初始化沉浸式*/
    }

    @Override
    protected NewCouponPresenter createPresenter() {
        return new NewCouponPresenter(NewCouponActivity.this);
    }

    /**
     * 获取卡券列表
     */
    private void getCouponList() {
        // Only the presenter's view reference is checked here, so mvpPresenter itself must already
        // be set when this runs.
        if (mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
        // Unlike the type list, this opens the dialog on every call, including pull-to-refresh.
        LoadDialogUtils.createLoadingDialog(NewCouponActivity.this, "正在获取中...").show();/*开启加载框*/
        mvpPresenter.getCouponList(SharedPreferencesUtil.getUserLogicId(), couponType);
    }

    @Override
    public void onClick(View v) {
        // Each click target maps to the status code that whichBtn filters on; other ids are
        // ignored.
        switch (v.getId()) {
            case R.id.un_used_btn://待使用
                whichBtn(0);
                break;
            case R.id.used_btn://已使用
                whichBtn(1);
                break;
            case R.id.time_out_btn://已过期
                whichBtn(2);
                break;
            case R.id.un_activation://未激活
                whichBtn(99);
                break;
        }
    }


    /**
     * 选中按钮并按状态筛选卡券
     */
    private void whichBtn(int type) {
        // clearBtn empties couponBeanList and resets all four tabs, so each call rebuilds the
        // subset from allList. Example: allList statuses 0, 1, 0, 99 with type 0 yields two
        // coupons and hides the empty view, while type 2 yields none and shows it. A code outside
        // the four cases highlights no tab and shows the empty view.
        clearBtn();
        switch (type) {
            case 0:
                unUsed.setTextColor(getResources().getColor(R.color.default_theme_color));
                unUsedLine.setBackgroundColor(getResources().getColor(R.color.default_theme_color));
                for (int i = 0; i < allList.size(); i++) {
                    if ("0".equals(allList.get(i).getStatus())) {
                        couponBeanList.add(allList.get(i));
                    }
                }
                break;
            case 1:
                used.setTextColor(getResources().getColor(R.color.default_theme_color));
                usedLine.setBackgroundColor(getResources().getColor(R.color.default_theme_color));
                for (int i = 0; i < allList.size(); i++) {
                    if ("1".equals(allList.get(i).getStatus())) {
                        couponBeanList.add(allList.get(i));
                    }
                }
                break;
            case 2:
                timeOut.setTextColor(getResources().getColor(R.color.default_theme_color));
                timeOutLine.setBackgroundColor(getResources().getColor(R.color.default_theme_color));
                for (int i = 0; i < allList.size(); i++) {
                    if ("2".equals(allList.get(i).getStatus())) {
                        couponBeanList.add(allList.get(i));
                    }
                }
                break;
            case 99:
                unActivation.setTextColor(getResources().getColor(R.color.default_theme_color));
                unActivationLine.setBackgroundColor(getResources().getColor(R.color.default_theme_color));
                for (int i = 0; i < allList.size(); i++) {
                    if ("99".equals(allList.get(i).getStatus())) {
                        couponBeanList.add(allList.get(i));
                    }
                }
                break;
        }
        // The empty view depends only on the filtered subset, so a tab can look empty while
        // allList still holds coupons.
        if (couponBeanList.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        // The adapter is refreshed with the list it already wraps, now refilled.
        adapter.setNewData(couponBeanList);
    }

    /**
     * 清空按钮
     */
    private void clearBtn() {
        // Clearing here is what lets whichBtn refill the list instead of adding duplicates to the
        // previous tab's coupons.
        couponBeanList.clear();
        unActivation.setTextColor(getResources().getColor(R.color.text_color_4D4D4D));
        // Every underline is set back to the unselected background colour, and whichBtn then
        // paints only the chosen one.
        unActivationLine.setBackgroundColor(getResources().getColor(R.color.bg_color_00ffffff));

        unUsed.setTextColor(getResources().getColor(R.color.text_color_4D4D4D));
        unUsedLine.setBackgroundColor(getResources().getColor(R.color.bg_color_00ffffff));

        used.setTextColor(getResources().getColor(R.color.text_color_4D4D4D));
        usedLine.setBackgroundColor(getResources().getColor(R.color.bg_color_00ffffff));

        timeOut.setTextColor(getResources().getColor(R.color.text_color_4D4D4D));
        timeOutLine.setBackgroundColor(getResources().getColor(R.color.bg_color_00ffffff));
    }

    @Override
    public void onGetCouponSuccess(Object object) {
        LoadDialogUtils.closeDialog();/*关闭加载框*/
        springView.onFinishFreshAndLoad();
        try {
            JSONObject jo = (JSONObject) object;
            // If the response has no "coupons" key, both lists and the current tab stay unchanged,
            // though the dialog and refresh were already closed above.
            if (jo.has("coupons")) {
                allList.clear();
                // allList is fully replaced, then the tab stored in the type field is applied
                // again to rebuild the shown subset.
                allList.addAll(MyJsonUtils.getCouponList(jo.getJSONArray("coupons"),2));
                whichBtn(type);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onGetCouponError(Throwable throwable) {
        LoadDialogUtils.closeDialog();/*关闭加载框*/
        // On failure allList and the current tab's coupons stay as they were.
        springView.onFinishFreshAndLoad();
    }

}
