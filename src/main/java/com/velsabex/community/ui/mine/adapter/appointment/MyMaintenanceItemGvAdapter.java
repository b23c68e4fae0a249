/*
 * Binds a list of maintenance pictures to grid cells, each an image above a wrapping, centered
 * title. getView inflates a cell only when the grid passes in no recycled view, and it caches the
 * cell's two child views in a ViewHolder stored as the view's tag, so later binds skip
 * findViewById. Sizes, the image and the text are applied again on every bind, because a recycled
 * cell still carries the previous item's content.
 */
package com.velsabex.community.ui.mine.adapter.appointment;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.model.mine.appointment.MyMaintenanceBean;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class MyMaintenanceItemGvAdapter extends BaseAdapter {

    private Context mContext;
    private List<MyMaintenanceBean.MyMaintenancePicBean> mList;

    public MyMaintenanceItemGvAdapter(Context mContext,List<MyMaintenanceBean.MyMaintenancePicBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        // A null view means there is no cell to reuse; otherwise the holder is read back from the
        // tag that was set when the cell was first inflated.
        if(view == null){
           viewHolder = new ViewHolder();
            view = View.inflate(mContext, R.layout.item_my_maintenance_gv,null);
            viewHolder.mImageView = (ImageView) view.findViewById(R.id.iv_item_my_maintenance);
            viewHolder.mTextView = (TextView) view.findViewById(R.id.tv_item_my_maintenance);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }

        ViewSizeUtil.configViewInLinearLayout(viewHolder.mImageView, 90, 90, new int[]{0, 30, 0, 20}, null);
        // The picture address goes through MyStringUtil.checkUrl before the loader shows it in the
        // cached image view.
        ImageLoaderUtils.defaultDisplayImage(MyStringUtil.checkUrl(mList.get(i).getImg()), viewHolder.mImageView);
        ViewSizeUtil.configViewInLinearLayout(viewHolder.mTextView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{5, 0, 5, 30}, null, 28,R.color.color_999999);
        viewHolder.mTextView.setText(mList.get(i).getTitle());
        // Multi-line mode is on so that long titles wrap under the 90-unit image instead of
        // staying on one line.
        viewHolder.mTextView.setSingleLine(false);
        viewHolder.mTextView.setGravity(Gravity.CENTER);

        return view;
    }

    class ViewHolder{
        ImageView mImageView;
        TextView mTextView;
    }




}
