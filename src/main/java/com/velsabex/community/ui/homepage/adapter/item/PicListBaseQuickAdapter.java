package com.velsabex.community.ui.homepage.adapter.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

/**
 * view  图片列表
 */
public class PicListBaseQuickAdapter extends BaseQuickAdapter<String> {

    /**
     * The delete handler calls this without a null check, so setListener must be called before any
     * delete icon can be tapped.
     */
    private OnViewClickListener listener;

    /**
     * Used for both width and height of the cell and the picture, so each thumbnail is a 210
     * square by default.
     */
    private int picHeight = 210;
    private int[] picMargins = new int[]{10, 10, 10, 10};

    public PicListBaseQuickAdapter(List<String> list) {
        super(R.layout.pic_list_itme_layout, list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {

        RelativeLayout rootLayout = helper.getView(R.id.root_layout);
        ViewSizeUtil.configViewInLinearLayout(rootLayout, picHeight, picHeight, picMargins, null);

        ImageView picView = helper.getView(R.id.pic);
        ViewSizeUtil.configViewInRelativeLayout(picView, picHeight, picHeight, null, null, new int[]{RelativeLayout.CENTER_IN_PARENT});
        picView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        ImageView delView = helper.getView(R.id.del_pic);
        // ALIGN_PARENT_RIGHT puts the 50 square delete icon at the right edge of the cell, over
        // the picture.
        ViewSizeUtil.configViewInRelativeLayout(delView, 50, 50, null, null, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});
        delView.setImageResource(R.drawable.icon_del);

        if (!MyStringUtil.isEmpty(item)) {
            ImageLoaderUtils.getImageLoader().displayImage("file:///" + item, picView);
        }

        delView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so after an earlier item is removed and the
                // list shifts, it still names the row that was tapped.
                listener.onDelViewClickListener(helper.getLayoutPosition());
            }
        });

    }

    public void setListener(OnViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Read on each bind, so rows bound earlier keep the old size until they are bound again.
     */
    public void setPicHeight(int picHeight) {
        this.picHeight = picHeight;
    }

    public void setPicMargins(int[] picMargins) {
        this.picMargins = picMargins;
    }

    public interface OnViewClickListener {
        /**
         * view  图片列表 内部 按钮点击
         *
         * @param position 条目位置
         */
        void onDelViewClickListener(int position);
    }

}
