/*
 * Shows a complaint entry screen: a banner carousel, a list of complaint types and a button that
 * opens an in-app chat. processLogic starts two loads, the banner list through the presenter,
 * answered in onGetBannerSuccess, and the "Community_Complaint" dictionary through
 * SendDataHandler, whose callback refills mComplaintList. Tapping a type opens
 * SubmitComplaintActivity with that type's key, the title-bar right button opens
 * ComplaintQueryActivity, and onClick routes both button clicks by view id.
 */
package com.velsabex.community.ui.mine.activity.complaint;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stx.xhb.xbanner.XBanner;
import com.tencent.qcloud.im.utils.IMUtils;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.homepage.banner.BannerBean;
import com.velsabex.community.model.mine.OnlyHaveTextBean;
import com.velsabex.community.presenter.mine.complaint.ComplaintPresenter;
import com.velsabex.community.ui.mine.adapter.complaint.ComplaintAdapter;
import com.velsabex.community.ui.publicmodel.adapter.BannerAdapter;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.SendDataHandler;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.mine.complaint.ComplaintView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintActivity extends BaseMvpActivity<ComplaintPresenter> implements ComplaintView, View.OnClickListener {
    private XBanner mXbanner;
    private TextView mTvTypeTitle;
    private View mViewTypeTitle;
    private RecyclerView mRvComplaintType;
    private TextView mTvComplaintIm;
    /**
     * Holds the caller's "title" extra, shown as the screen heading.
     */
    private String title;

    /**
     * Filled by onGetBannerSuccess and read by the banner click listener, which looks up the
     * tapped position here.
     */
    private List<BannerBean> mBannerList = new ArrayList<>();
    /**
     * Backs the type list adapter; the dictionary callback replaces its contents wholesale.
     */
    private List<OnlyHaveTextBean> mComplaintList = new ArrayList<>();
    private ComplaintAdapter mComplaintAdapter;

    @Override
    protected ComplaintPresenter createPresenter() {
        return new ComplaintPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_loan_calculator);
    }

    @Override
    protected void bindViews() {
        initTitleBar();

        title = getIntent().getStringExtra("title");
        commonTitle.setText(title);

        // Resizes the title bar's right button and pins it to the right edge, centred vertically,
        // before giving it an icon and routing its clicks to onClick.
        ViewSizeUtil.configViewInRelativeLayout(rightBtn, 52, 40, new int[]{0,0,35,0},null, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL});
        rightBtn.setBackgroundResource(R.drawable.my_complaint);
        rightBtn.setOnClickListener(this);

        mXbanner = (XBanner) get(R.id.xbanner_complaint);

        mTvTypeTitle = (TextView) get(R.id.tv_complaint_type_title);
        mViewTypeTitle = get(R.id.view_complaint_type_title);
        mRvComplaintType = (RecyclerView) get(R.id.rv_complaint_type);

        mTvComplaintIm = (TextView) get(R.id.tv_complaint_im);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The banner and dictionary requests run independently, so the two sections may fill in
        // either order.
        mvpPresenter.getBannerList();
        new SendDataHandler(this, MyJsonUtils.getDictType("Community_Complaint"), new SendDataHandler.GetSysDictListListener() {
            @Override
            public void onGetSysDictListSuccess(JSONArray array) {
                // Dictionary entries are mapped to OnlyHaveTextBean using the "value" and "key"
                // fields; clearing first means a repeat response replaces rather than duplicates
                // rows.
                mComplaintList.clear();
                mComplaintList.addAll(MyJsonUtils.getOnlyHaveTextList(array, "value", "key"));
                mComplaintAdapter.notifyDataSetChanged();
            }

            @Override
            public void onGetSysDictListError() {

            }
        });
    }

    @Override
    protected void setView() {
        mXbanner.loadImage(new BannerAdapter(new BannerAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The tapped banner's bean is passed whole to MyToolsUtil.goToCommonWebActivity.
                MyToolsUtil.goToCommonWebActivity(ComplaintActivity.this, mBannerList.get(position));
            }
        }));
        ViewSizeUtil.configViewInLinearLayout(mXbanner, -1, 360);

        ViewSizeUtil.configViewInLinearLayout(mTvTypeTitle, -2, -2,
                new int[]{30,30,30,30}, new int[]{15,5,15,5}, 30, R.color.color_FFFFFF);
        ViewSizeUtil.configViewInLinearLayout(mViewTypeTitle, -1, 1, new int[]{30,0,30,0},null);

        mRvComplaintType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mComplaintAdapter = new ComplaintAdapter(mComplaintList);
        mRvComplaintType.setAdapter(mComplaintAdapter);
        mComplaintAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(ComplaintActivity.this, SubmitComplaintActivity.class);
                // Only the key of the tapped type is passed on, as the "type" extra.
                intent.putExtra("type", mComplaintList.get(position).getKey());
                startActivity(intent);
            }
        });

        ViewSizeUtil.configViewInLinearLayout(mTvComplaintIm, -1, 90, new int[]{30,30,30,30},
            null, 30, R.color.color_FFFFFF);
        mTvComplaintIm.setGravity(Gravity.CENTER);
        // Shares the right button's listener; onClick tells the two apart by view id.
        mTvComplaintIm.setOnClickListener(this);

    }
    /**
     *  沉浸式状态栏
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_btn:
                startActivity(new Intent(this, ComplaintQueryActivity.class));
                break;
            case R.id.tv_complaint_im:
                // Chat opens only when both ViewInitUtil.checkVerification (with argument 1) and
                // MyToolsUtil.checkPermission return true; the && skips the permission check once
                // verification fails.
                if (ViewInitUtil.checkVerification(this, 1) && MyToolsUtil.checkPermission(this)) {
                    IMUtils.startGoodsImChat(this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetBannerSuccess(String response) {
        // Cleared before parsing, so a non-200 status or a parse error leaves the list empty while
        // setBannerData is not called again.
        mBannerList.clear();
        try {
            JSONObject data = new JSONObject(response);
            switch (data.optInt("status")) {
                case 200:
                    mBannerList.addAll(MyJsonUtils.getBannerList(data.getJSONArray("bannerlist")));
                    // The carousel gets the same list object the click listener reads, so tapped
                    // positions line up with mBannerList.
                    mXbanner.setBannerData(R.layout.item_banner, mBannerList);
                    break;
                default:
                    MyToast.showToastSHORT(data.optString("mes"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetBannerError(Throwable e) {

    }
}
