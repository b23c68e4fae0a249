/*
 * Shows one shop per row with its picture, name, address, optional introduction, distance and a
 * chosen or not-chosen icon. convert fills each view from the ShopBean. It then passes all of them
 * to ViewInitUtil.setShopInfoView, together with the stored context, to adjust the layout.
 */
package com.velsabex.community.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.mine.ShopBean;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.view.ViewInitUtil;

import java.util.List;

public class ShopBaseQuickAdapter extends BaseQuickAdapter<ShopBean> {
    private Context context;

    public ShopBaseQuickAdapter(Context context, List<ShopBean> data) {
        super(R.layout.item_shop, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopBean shopBean) {
        RelativeLayout shopRootView = (RelativeLayout) holder.getView(R.id.shop_root_view);
        ImageView shopPic = (ImageView) holder.getView(R.id.shop_pic);
        ImageLoaderUtils.defaultDisplayImage(shopBean.getShopPicUrl(), shopPic);
        TextView shopName = (TextView) holder.getView(R.id.shop_name);
        shopName.setText(shopBean.getShopName());
        TextView shopAddress = (TextView) holder.getView(R.id.shop_address);
        shopAddress.setText(shopBean.getShopAddress());
        shopAddress.setSingleLine(false);
        TextView shopIntroduce = (TextView) holder.getView(R.id.shop_introduce);
        // Visibility is set in both branches so a recycled row does not keep the hidden or shown
        // state from an earlier shop.
        if (MyStringUtil.isEmpty(shopBean.getShopIntroduce())) {
            shopIntroduce.setVisibility(View.GONE);
        } else {
            shopIntroduce.setVisibility(View.VISIBLE);
            shopIntroduce.setText(shopBean.getShopIntroduce());
        }
        TextView shopDistance = (TextView) holder.getView(R.id.shop_distance);
        // getDistance is divided by 1000.0 through ddDiv before the kilometre unit is appended.
        // For a distance of 2500, the call is ddDiv(2500, 1000.0).
        shopDistance.setText("距离：" + MyToolsUtil.ddDiv(shopBean.getDistance(), 1000.0) + "公里");
        ImageView shopChoose = (ImageView) holder.getView(R.id.shop_choose);
        // The icon is set from isChoose on every bind, so a change in selection shows once the row
        // is bound again.
        shopChoose.setImageResource(shopBean.isChoose() ? R.mipmap.icon_default_car : R.mipmap.icon_undefault_car);

        //界面适配
        ViewInitUtil.setShopInfoView(context, shopRootView, shopPic, shopName, shopAddress, shopIntroduce, shopDistance, shopChoose);
    }
}
