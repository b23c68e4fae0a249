/*
 * Shows picked pictures from path strings. Each picture is 140 by 140 and has a 40 by 40 delete
 * button overlapping its corner, and both are aligned to the parent's right. A tap on the delete
 * button only reports the row's position to the OnViewListener given in the constructor; removing
 * the item and refreshing is left to that listener.
 */
package com.velsabex.community.ui.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class SendPicQuickAdapter extends BaseQuickAdapter<String> {

    private OnViewListener listener;
    public SendPicQuickAdapter(List<String> data, OnViewListener onViewListener) {
        super(R.layout.send_pic_item, data);
        this.listener = onViewListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {

        ImageView sendPic = holder.getView(R.id.pic);
        // Both views use ALIGN_PARENT_RIGHT, and the delete button's spacing of 100 and 25 places
        // it over the picture's upper part.
        ViewSizeUtil.configViewInRelativeLayout(sendPic,140,140,new int []{10,25,10,25},null,new int []{RelativeLayout.ALIGN_PARENT_RIGHT});
        ImageView del = holder.getView(R.id.del);
        ImageLoaderUtils.defaultDisplayImage(s,sendPic);
        ViewSizeUtil.configViewInRelativeLayout(del,40,40,
                new int []{100,25,0,0},null,new int []{RelativeLayout.ALIGN_PARENT_RIGHT});

        //删除按钮始终显示
        del.setVisibility(View.VISIBLE);
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not captured at bind time, so it
                // matches the row's current place after earlier items have been removed and the
                // list laid out again.
                listener.onDelClick(holder.getLayoutPosition());
            }
        });

    }
    public interface OnViewListener{
        void onDelClick(int position);
    }
}
