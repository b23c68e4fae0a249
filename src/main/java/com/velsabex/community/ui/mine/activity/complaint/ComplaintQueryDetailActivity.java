/*
 * Shows one complaint handed over in the intent under "ComplaintBean": its type, date and content,
 * a grid of its pictures and, only when a reply exists, the reply and its time. All filling
 * happens in setView; processLogic does nothing. The comma-separated pic field is split into
 * mPicList, which feeds both the grid adapter and the tap handler that opens a PhotoShowView for
 * the tapped picture.
 */
package com.velsabex.community.ui.mine.activity.complaint;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseActivity;
import com.velsabex.community.model.mine.complaint.ComplaintBean;
import com.velsabex.community.ui.mine.adapter.appointment.MyMaintenancePicAdapter;
import com.velsabex.community.ui.publicmodel.view.MyGridView;
import com.velsabex.community.ui.publicmodel.view.popupwindow.PhotoShowView;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 投诉-进度查询详情Activity
 */
public class ComplaintQueryDetailActivity extends BaseActivity {

    private TextView mTvContent, mTvType, mTvDate, mTvReplyTime, mTvReply;

    private MyGridView mGv;
    private MyMaintenancePicAdapter mMyMaintenancePicAdapter;//网格布局适配器
    /**
     * Starts empty so that a complaint with no pictures still gets an adapter with an empty list.
     */
    private List<String> mPicList = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_complaint_query_detail);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        commonTitle.setText("投诉详情");
        mTvContent = get(R.id.tv_complaint_detalis_content);
        mGv = get(R.id.gv_complaint_detalis);
        mTvType = get(R.id.tv_complaint_detalis_type);
        mTvDate = get(R.id.tv_complaint_detalis_date);
        mTvReply = get(R.id.tv_complaint_detalis_reply);
        mTvReplyTime = get(R.id.tv_complaint_detalis_reply_time);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setView() {
        // The extra must have been put under this exact key; a bean sent under any other key comes
        // back null.
        ComplaintBean mComplaintBean = (ComplaintBean) getIntent().getSerializableExtra("ComplaintBean");
        // The type line uses text size 30 in the theme colour, while date, content and reply below
        // use 26 in grey or dark grey.
        ViewSizeUtil.configViewInLinearLayout(mTvType, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{30, 30, 30, 0}, null, 30, R.color.default_theme_color);
        mTvType.setText(mComplaintBean.getType());
        ViewSizeUtil.configViewInLinearLayout(mTvDate, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{30, 30, 30, 0}, null, 26, R.color.color_ffcccccc);
        mTvDate.setText(mComplaintBean.getDate());
        ViewSizeUtil.configViewInLinearLayout(mTvContent, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{30, 30, 30, 0}, null, 26, R.color.color_ff333333);
        // Single-line mode is turned off so long complaint text wraps instead of being cut to one
        // line.
        mTvContent.setSingleLine(false);
        mTvContent.setText("投诉内容:  " + mComplaintBean.getContent());

        //设置网格布局参数
        ViewSizeUtil.configViewInLinearLayout(mGv,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                new int[]{30, 30, 30, 30}, null);

        // For a pic value of "a.jpg,b.jpg" the split gives two entries and the grid shows two
        // cells; the Arrays.asList result is fixed-size, backed by the split array.
        if (!MyStringUtil.isEmpty(mComplaintBean.getPic())) {
            mPicList = Arrays.asList(mComplaintBean.getPic().split(","));
        }

        //设置网格布局适配器
        mMyMaintenancePicAdapter = new MyMaintenancePicAdapter(this, mPicList);
        // Grid gaps go through uiWidthCalculate so the 30-unit spacing scales the same way as the
        // rest of the layout.
        mGv.setVerticalSpacing(ViewSizeUtil.uiWidthCalculate(30));
        mGv.setHorizontalSpacing(ViewSizeUtil.uiWidthCalculate(30));
        mGv.setAdapter(mMyMaintenancePicAdapter);
        mGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes mPicList directly, which matches because the adapter was
                // built from the same list.
                new PhotoShowView(ComplaintQueryDetailActivity.this, mPicList.get(i), "");
            }
        });

        // With no reply, the reply and reply-time views are not configured or filled and keep
        // whatever the layout defines.
        if (!MyStringUtil.isEmpty(mComplaintBean.getReply())) {
            ViewSizeUtil.configViewInLinearLayout(mTvReply, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{30, 30, 30, 0}, null, 26, R.color.color_ff333333);
            mTvReply.setSingleLine(false);
            mTvReply.setText("反馈内容:  " + mComplaintBean.getReply());
            ViewSizeUtil.configViewInLinearLayout(mTvReplyTime, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{30, 30, 30, 0}, null, 26, R.color.color_ffcccccc);
            mTvReplyTime.setText(mComplaintBean.getReplyTime());
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }
}
