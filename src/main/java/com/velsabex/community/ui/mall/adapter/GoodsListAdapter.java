/*
 * ListView adapter for a product list. It inflates item_my_goods_list only for new rows, keeps the
 * row's five views in a ViewHolder stored as the row's tag, and refills them from mDataList on
 * each getView call. Each row shows the image, the name, an activity tag when there is one, and a
 * price area whose content depends on the goods type and promote type codes. mContext must be an
 * Activity, because its layout inflater is used.
 */
package com.velsabex.community.ui.mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseApplication;
import com.velsabex.community.model.mall.GoodsBean;
import com.velsabex.community.ui.publicmodel.adapter.BaseListAdapter;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class GoodsListAdapter extends BaseListAdapter<GoodsBean> {


	public GoodsListAdapter(Context context, List<GoodsBean> objects) {
		super(context, objects);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A layout is inflated and its views looked up only when the list offers no recycled row.
		// Recycled rows reuse the holder from the tag, so every branch below must reset any
		// visibility or text it changes.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = ((Activity) mContext).getLayoutInflater().inflate(
					R.layout.item_my_goods_list, parent, false);
			holder.mImageView = (ImageView) convertView
					.findViewById(R.id.iv_item_goods_list);
			holder.mTvName = (TextView) convertView
					.findViewById(R.id.tv_item_goods_list_name);
			holder.mTvTag = (TextView) convertView
					.findViewById(R.id.tv_item_goods_list_tag);
			holder.mTvPrice = (TextView) convertView
					.findViewById(R.id.tv_item_goods_list_price);
			holder.mTvMarketPrice = (TextView) convertView
					.findViewById(R.id.tv_item_goods_list_market_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ViewSizeUtil.configViewInLinearLayout(holder.mImageView, ViewGroup.LayoutParams.MATCH_PARENT, 280, new int[]{3,3,3,0}, null);
		ImageLoaderUtils.defaultDisplayImage( mDataList.get(position).getGoodsImageUrl(), holder.mImageView);
		ViewSizeUtil.configViewInLinearLayout(holder.mTvName, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{28,14,28,14}, null, 30, R.color.color_484848);
		holder.mTvName.setText(mDataList.get(position)
				.getGoodsName());
		ViewSizeUtil.setLetterSpacingNull(holder.mTvName);
		// An empty tag hides the view. The else branch makes it visible again because a recycled
		// row may have hidden it.
		if(MyStringUtil.isEmpty(mDataList.get(position)
				.getActivityTag())) {
			holder.mTvTag.setVisibility(View.GONE);
		}else {
			ViewSizeUtil.configViewInLinearLayout(holder.mTvTag, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{20,0,20,20}, new int[]{10,5,10,5}, 20, R.color.color_CC2F29);
			holder.mTvTag.setText(mDataList.get(position)
					.getActivityTag());
			ViewSizeUtil.setLetterSpacingNull(holder.mTvTag);
			holder.mTvTag.setVisibility(View.VISIBLE);
		}

		ViewSizeUtil.configViewInLinearLayout(holder.mTvMarketPrice, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0,0,20,20}, null, 24,R.color.color_808080);
		ViewSizeUtil.addLine(holder.mTvMarketPrice);
		ViewSizeUtil.setLetterSpacingNull(holder.mTvMarketPrice);
		holder.mTvMarketPrice.getPaint().setTypeface(BaseApplication.tfNumber);
		// The base price string is parsed with Double.parseDouble, so it must be numeric even in
		// rows where the market price view ends up hidden. It is formatted with the pattern "0.00"
		// and given a ¥ prefix.
		holder.mTvMarketPrice.setText("¥"+ MyStringUtil.getPoint(Double.parseDouble( mDataList.get(position)
				.getGoodsPrice()), "0.00"));
		holder.mTvMarketPrice.setGravity(Gravity.LEFT | Gravity.BOTTOM);

		// Type "1" replaces the price with the description text in a smaller grey bold style and
		// hides the market price.
		if("1".equals(mDataList.get(position).getType())) {
			holder.mTvMarketPrice.setVisibility(View.GONE);
			ViewSizeUtil.configViewInLinearLayout(holder.mTvPrice, 0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f, new int[]{28,0,28,14}, null, 20, R.color.color_AAAAAA);
			ViewSizeUtil.setLetterSpacingNull(holder.mTvPrice);
			TextUtils.textBold(holder.mTvPrice);
			holder.mTvPrice.setText(mDataList.get(position).getGoodsDes());
		}else {
			ViewSizeUtil.configViewInLinearLayout(holder.mTvPrice, 0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f, new int[]{28,0,28,14}, null,30, R.color.color_CC2F29);
			ViewSizeUtil.setLetterSpacingNull(holder.mTvPrice);
			holder.mTvPrice.getPaint().setTypeface(BaseApplication.tfNumber);
			// The activity price is shown when promoteType is "5" or type is "3"; otherwise the
			// regular goods price is shown. The same condition shows the market price view next to
			// it. For example, type "3" with promoteType "2" shows both the activity price and the
			// market price.
			holder.mTvPrice.setText(MyStringUtil.getGoodsPriceString("¥"+("5".equals(mDataList.get(position).getPromoteType()) || "3".equals(mDataList.get(position).getType())?mDataList.get(position).getActivityPrice():mDataList.get(position).getGoodsPrice()),30, 30));
			holder.mTvMarketPrice.setVisibility("5".equals(mDataList.get(position).getPromoteType()) || "3".equals(mDataList.get(position).getType())?View.VISIBLE:View.GONE);
		}

		return convertView;
	}

	private int getScreenWidth(){
		DisplayMetrics displayMetric = Resources.getSystem().getDisplayMetrics();
		return  displayMetric.widthPixels;
	}
	private int getScreenHeight(){
		DisplayMetrics displayMetric = Resources.getSystem().getDisplayMetrics();
		return  displayMetric.heightPixels;
	}


	/**
	 * Holds the row's looked-up views so recycled rows skip findViewById. Its fields are filled
	 * only when a new row is inflated.
	 */
	private static class ViewHolder {
		ImageView mImageView;
		TextView mTvName;
		TextView mTvTag;
		TextView mTvPrice;
		TextView mTvMarketPrice;
	}

}
