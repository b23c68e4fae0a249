/*
 * Turns each report-history record into one card in a list, with the name and status on the top
 * row, the date below, an optional reason, an optional sideways strip of network images and an
 * optional video thumbnail. Every bind sets each view's size, spacing, text size, colour and
 * position in code through ViewSizeUtil, so the layout rules for this card live here. Optional
 * parts are shown or set to GONE on each bind from whether their source field is empty. The status
 * text colour comes from getStatusNameColor, and tapping the thumbnail opens a PlayVideoView for
 * the record's video URL.
 */
package com.velsabex.community.ui.homepage.adapter.item;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.homepage.item.ReportHistoryInfoBean;
import com.velsabex.community.ui.homepage.view.item.PlayVideoView;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

//举报
public class ReportHistoryInfoAdapter extends BaseQuickAdapter<ReportHistoryInfoBean> {

    public ReportHistoryInfoAdapter(List<ReportHistoryInfoBean> list){
        super(R.layout.item_report_history_info,list);

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void convert(BaseViewHolder baseViewHolder, final ReportHistoryInfoBean bean) {
        RelativeLayout rootView = baseViewHolder.getView(R.id.root_view);
        // Width fills the parent and height wraps the content, while the last array gives this
        // card its four side values of spacing.
        ViewSizeUtil.configViewInLinearLayout(rootView,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,null,new int[]{25, 25, 25, 39});
        rootView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_color_ffffff_line_e9e9e9_only_bottom));

        TextView name = baseViewHolder.getView(R.id.name);
        ViewSizeUtil.configViewInRelativeLayout(name,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT
                ,26,R.color.color_333333
                ,new int[]{RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.ALIGN_PARENT_TOP});
        name.setText(bean.getName());

        TextView date = baseViewHolder.getView(R.id.date);
        // The rule array and the anchor array pair up by index: ALIGN_PARENT_LEFT takes no anchor,
        // so its slot holds -1, and BELOW uses R.id.name, which puts the date under the name.
        ViewSizeUtil.configViewInRelativeLayout(date,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT
                ,new int[]{0, 20, 0, 20},null,24,R.color.color_a7a7a7
                ,new int[]{RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.BELOW},new int[]{-1,R.id.name});
        date.setText(bean.getDate());

        TextView reason = baseViewHolder.getView(R.id.reason);
        ViewSizeUtil.configViewInRelativeLayout(reason,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT
                ,new int[]{0, 0, 0, 20},null,24,R.color.color_373643
                ,new int[]{RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.BELOW},new int[]{-1,R.id.date});
        // Both branches set the visibility because holders are reused, so a row with no reason
        // must hide a view that an earlier row may have shown. setSingleLine(false) lets a long
        // reason wrap over several lines.
        if ( ! MyStringUtil.isEmpty(bean.getReason())){
            reason.setSingleLine(false);
            reason.setText(bean.getReason());
            reason.setVisibility(View.VISIBLE);
        } else {
            reason.setVisibility(View.GONE);
        }

        RecyclerView picRecyclerView = baseViewHolder.getView(R.id.pic_recycler_view);
        ViewSizeUtil.configViewInRelativeLayout(picRecyclerView,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT
                ,new int[]{RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.BELOW},new int[]{-1,R.id.reason});
        // A new horizontal adapter is built on every bind from the list that
        // MyToolsUtil.getStringList makes of the bean's image list, with images 208 high and 23 of
        // space after each one.
        if (! MyStringUtil.isEmpty(bean.getImageList())){
            picRecyclerView.setVisibility(View.VISIBLE);
            picRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            NetImageListBaseQuickAdapter adapter = new NetImageListBaseQuickAdapter(MyToolsUtil.getStringList(bean.getImageList()));
            adapter.setPicHeight(208);
            adapter.setPicMargins(new int[]{0,0,23,0});
            picRecyclerView.setAdapter(adapter);
        } else{
            picRecyclerView.setVisibility(View.GONE);
        }


        final RelativeLayout videoLayout = baseViewHolder.getView(R.id.video_layout);
        // The 208 by 208 video box sits to the right of the image strip and below the reason, so
        // the thumbnail follows the pictures on the same row.
        ViewSizeUtil.configViewInRelativeLayout(videoLayout,208,208
                ,new int[]{RelativeLayout.RIGHT_OF,RelativeLayout.BELOW}
                ,new int[]{R.id.pic_recycler_view,R.id.reason});
        final ImageView videoPic = baseViewHolder.getView(R.id.video_pic);
        videoPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ViewSizeUtil.configViewInRelativeLayout(videoPic,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,new int[]{RelativeLayout.CENTER_IN_PARENT});
        ImageView videoPlyaPic = baseViewHolder.getView(R.id.video_play_pic);
        ViewSizeUtil.configViewInRelativeLayout(videoPlyaPic,100,100,new int[]{RelativeLayout.CENTER_IN_PARENT});
        videoPlyaPic.setImageResource(R.drawable.palyicon_video_textpage);
        // With no thumbnail URL the whole video box is hidden and no image is loaded, so only rows
        // that show a thumbnail can take a tap on it.
        if ( MyStringUtil.isEmpty(bean.getVideoPicUrl())){
            videoLayout.setVisibility(View.GONE);
        } else {
            ImageLoaderUtils.defaultDisplayImage(bean.getVideoPicUrl(),videoPic);
            videoLayout.setVisibility(View.VISIBLE);
        }
        videoPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new PlayVideoView from the record's video URL; the thumbnail
                // URL is used only for the picture.
                new PlayVideoView(mContext,bean.getVideoUrl());
            }
        });

        TextView status_name = baseViewHolder.getView(R.id.status_name);
        // The status label is pinned to the top right, across from the name, in a colour chosen by
        // its status code.
        ViewSizeUtil.configViewInRelativeLayout(status_name,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT
                ,26,getStatusNameColor(bean.getStatus())
                ,new int[]{RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.ALIGN_PARENT_TOP});
        status_name.setText(bean.getStatusName());
    }

    /**
     * Status codes "4" and "5" give color_CC2F29, and every other code keeps the default
     * color_a7a7a7. The status must not be null, because a switch on a null String throws a
     * NullPointerException.
     */
    private int getStatusNameColor(String status){
        int color = R.color.color_a7a7a7;
        switch (status){
            case "4":
            case "5":
                color = R.color.color_CC2F29;
                break;
        }
        return color;
    }
}
