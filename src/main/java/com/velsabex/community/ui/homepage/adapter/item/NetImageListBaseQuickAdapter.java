/*
 * Shows a list of image URLs as square thumbnails, each loaded through ImageLoaderUtils and
 * center-cropped to fill the square. Size and margins are adapter-wide fields, defaulting to 150
 * and {0, 10, 20, 10}, and are read on every bind. Cells already bound keep their old size until
 * they are rebound. Tapping a thumbnail opens PhotoChooseUtils.gotoShowPicActivity with the whole
 * URL list and the tapped index.
 */
package com.velsabex.community.ui.homepage.adapter.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.PhotoChooseUtils;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

/**
 * view  图片列表
 */
public class NetImageListBaseQuickAdapter extends BaseQuickAdapter<String> {

    private OnViewClickListener listener;

    /**
     * Used for both width and height, so every thumbnail is square.
     */
    private int picHeight = 150;
    private int[] picMargins = new int[]{0, 10, 20, 10};

    public NetImageListBaseQuickAdapter(List<String> list) {
        super(R.layout.item_net_image_list, list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {

        RelativeLayout rootView = helper.getView(R.id.root_view);
        // picMargins must hold at least four values, or this indexing throws
        // ArrayIndexOutOfBoundsException. The values are copied into a fresh array on each bind.
        ViewSizeUtil.configViewInLinearLayout(rootView, picHeight, picHeight
                , new int[]{picMargins[0], picMargins[1], picMargins[2], picMargins[3]}, null);

        ImageView picView = helper.getView(R.id.pic);
        ViewSizeUtil.configViewInRelativeLayout(picView, picHeight, picHeight, new int[]{RelativeLayout.CENTER_IN_PARENT});
        picView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoaderUtils.defaultDisplayImage(item, picView);

        picView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it indexes correctly into the current list
                // from getData() that is passed with it.
                PhotoChooseUtils.gotoShowPicActivity(mContext, getData(), helper.getLayoutPosition());
            }
        });

    }

    public void setListener(OnViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Takes effect only for rows bound after the call, so set it before the list is shown or
     * refresh the adapter.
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
