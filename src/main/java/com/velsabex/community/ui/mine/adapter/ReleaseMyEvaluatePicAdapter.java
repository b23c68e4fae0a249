/*
 * Shows the pictures picked for an evaluation as 210-square tiles, each loaded from a local file
 * path, with a delete icon at the top right. The adapter only reports delete taps by position
 * through OnReleaseMyEvaluatePicListener. Removing the path from the list and refreshing the
 * adapter is left to the listener.
 */
package com.velsabex.community.ui.mine.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

import static android.widget.RelativeLayout.ALIGN_PARENT_RIGHT;
import static android.widget.RelativeLayout.CENTER_IN_PARENT;

/**
 * 评价图片adapter
 */
public class ReleaseMyEvaluatePicAdapter extends BaseQuickAdapter<String> {
    private OnReleaseMyEvaluatePicListener mOnReleaseMyEvaluatePicListener;

    public ReleaseMyEvaluatePicAdapter(List<String> data, OnReleaseMyEvaluatePicListener onReleaseMyEvaluatePicListener) {
        super(R.layout.item_release_my_evaluate_pic, data);
        // Keeps the same list reference that was handed to the base adapter.
        this.mDataList = data;
        this.mOnReleaseMyEvaluatePicListener = onReleaseMyEvaluatePicListener;
    }

    private final List<String> mDataList;

    @Override
    protected void convert(final BaseViewHolder holder, String picPath) {
        //根节点
        RelativeLayout rootLayout = holder.getView(R.id.rv_item_pic);
        ViewSizeUtil.configViewInLinearLayout(rootLayout, 210,
                210, new int[]{0, 20, 0, 20}, null);
        //图片
        ImageView picView = holder.getView(R.id.iv_item_pic);
        ViewSizeUtil.configViewInRelativeLayout(picView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, new int[]{0, 15, 15, 0}, null, new int[]{CENTER_IN_PARENT});
        picView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoaderUtils.getImageLoader().displayImage("file:///" + picPath, picView);
        //删除
        ImageView ivDelete = holder.getView(R.id.iv_item_delete);
        ViewSizeUtil.configViewInRelativeLayout(ivDelete, 50, 50, null, null, new int[]{ALIGN_PARENT_RIGHT});
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the icon is tapped, not when the row was bound, so it
                // matches the current layout even after earlier deletions.
                mOnReleaseMyEvaluatePicListener.onDeleteClick(holder.getLayoutPosition());
            }
        });
    }

    /**
     * 删除图片回掉接口
     */
    public interface OnReleaseMyEvaluatePicListener {
        void onDeleteClick(int position);
    }
}
