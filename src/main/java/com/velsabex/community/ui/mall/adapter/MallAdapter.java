/*
 * Binds a list of GoodsProjectBean to grid cells, each showing a remote picture and a name. A new
 * cell is inflated from a layout, its two views are sized once, and both are cached in a
 * ViewHolder tag. A recycled cell reuses that holder, and every call requests the picture URL
 * through ImageLoaderUtils and resets the name.
 */
package com.velsabex.community.ui.mall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.model.mall.GoodsProjectBean;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

/**
 * 小車商城首页 项目宫格 适配器
 */
public class MallAdapter extends BaseAdapter {

    private Context mContext;

    private List<GoodsProjectBean> mList;

    public MallAdapter(Context context, List<GoodsProjectBean> list) {
        mContext = context;
        mList = list;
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

    class ViewHolder {
        ImageView mPic;
        TextView mName;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.item_mall_gv, null);
            holder.mPic = (ImageView) view.findViewById(R.id.iv_mall_project);
            holder.mName = (TextView) view.findViewById(R.id.tv_mall_project);
            // Sizing runs only when a cell is inflated, because a recycled cell keeps its layout
            // params and text style.
            ViewSizeUtil.configViewInLinearLayout(holder.mPic, 160, 160);
            ViewSizeUtil.configViewInLinearLayout(holder.mName, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 12, 0, 0}, null, 24, R.color.text_color_4D4D4D);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Loading is requested on every bind, new or recycled, so a reused cell is pointed at this
        // position's URL.
        ImageLoaderUtils.defaultDisplayImage(mList.get(i).getGoodsProjectUrl(), holder.mPic);
        holder.mName.setText(mList.get(i).getGoodsProjectName());
        return view;
    }
}
