/*
 * Grid adapter that shows one page of a shared list of recommended goods. Each instance is given a
 * page index and a page size and exposes only that slice, turning a grid position i into list
 * index currentindex * pagesize + i. Each cell is a full-width image 300 high, loaded from the
 * goods image URL after MyStringUtil.checkUrl has checked it.
 */
package com.velsabex.community.ui.homepage.adapter.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velsabex.community.R;
import com.velsabex.community.model.mall.GoodsBean;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

/**
 * @desc  首页推荐商品分组小块 适配器
 */

public class TuiJianGoodsGvAdapter extends BaseAdapter {

    private Context mContext;

    private List<GoodsBean> mList;

    private int mPagesize ;

    private int mCurrentindex;

    public TuiJianGoodsGvAdapter(Context context, List<GoodsBean> list, int currentindex, int pagesize){
        mContext = context;
        mList = list;
        mCurrentindex = currentindex;
        mPagesize = pagesize;
    }

    @Override
    public int getCount() {
        int count;
        // A full page is returned while items remain past this page, otherwise the remainder. With
        // 10 items and a page size of 4, page 0 gives 4 and page 2 gives 10 - 8 = 2. The page
        // index must stay within the list, because page 3 would give -2.
        if ( mList.size() > ( mCurrentindex + 1 ) * mPagesize ){
            count = mPagesize;
        } else {
            count = mList.size() - mCurrentindex * mPagesize;
        }
        return count;
    }

    @Override
    public Object getItem(int i) {
        // The same page offset as getView, so a position maps to the same item in both.
        int index = mCurrentindex * mPagesize +  i ;
        return mList.get(index);
    }

    @Override
    public long getItemId(int i) {
        return  mCurrentindex * mPagesize + i;
    }
    class ViewHolder{
        ImageView mImageView;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;
        // The holder is made once, when the cell is inflated, and kept in the view's tag, so a
        // reused cell skips findViewById.
        if ( view == null ){
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.item_home_tuijian_goods,null);
            holder.mImageView = (ImageView) view.  findViewById(R.id.iv_item_tuijian_good);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Turns the grid position into a list position; for example page 1 with a page size of 4
        // and i = 2 gives index 6.
        int pageIndex = i + mCurrentindex * mPagesize;
        ViewSizeUtil.configViewInLinearLayout(holder.mImageView,LinearLayout.LayoutParams.MATCH_PARENT,300);
        ImageLoaderUtils.defaultDisplayImage(MyStringUtil.checkUrl(mList.get(pageIndex).getGoodsImageUrl()),holder.mImageView);
        return view;
    }


}
