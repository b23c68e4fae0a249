/*
 * Shows the cart grouped by shop: each row has a shop check icon, the shop name, and a nested list
 * of that shop's items. The nested list runs on a new ShoppingCarGoodsQuickAdapter that is built
 * on every bind and receives this adapter's edit flag. Item callbacks from it are turned into
 * (shop position, item position) pairs for the outer OnShoppingCarListener. Each bind also
 * recomputes the shop's quantity or delete totals into the bean through getAmount.
 */
package com.velsabex.community.ui.mall.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.mall.ShoppingCarGoodsBean;
import com.velsabex.community.model.mall.ShoppingCarShopGoodsBean;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class ShoppingCarListQuickAdapter extends BaseQuickAdapter<ShoppingCarShopGoodsBean> {
    private OnShoppingCarListener listener;

    public interface OnShoppingCarListener{
        void onShopChoosedClick(int shopPosition);
        void onChoosedClick(int shopPosition,int position);
        void onNumAddClick(int shopPosition,int position);
        void onNumSubClick(int shopPosition,int position);
    }
    /**
     * Copied into each nested adapter on bind, and read by getAmount to choose which totals to
     * compute.
     */
    private boolean isEdit = false;

    public ShoppingCarListQuickAdapter(List<ShoppingCarShopGoodsBean> data, OnShoppingCarListener listener) {
        super(R.layout.shopping_car_list_item, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, ShoppingCarShopGoodsBean bean) {
        LinearLayout rootView = holder.getView(R.id.shoppingcar_list_item_rootview);
        ViewSizeUtil.configViewInLinearLayout(rootView, -1,-2, null,new int[]{20,0,29,0});

        LinearLayout shopChooseBtn = holder.getView(R.id.shop_choose_btn);
        // Only the position is reported; unlike item taps, no bean flag changes here, so updating
        // the shop's aggregate flags is left to the listener.
        shopChooseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShopChoosedClick(holder.getLayoutPosition());
            }
        });

        ImageView shopChoosePic = holder.getView(R.id.shoppingcar_shop_choose_pic);
        ViewSizeUtil.configViewInLinearLayout(shopChoosePic,43,43, new int[]{0,27,20,67},null);
        // The icon shows the stored aggregate flag for the current mode; it is read here, not
        // derived from the items.
        if(isEdit){
            shopChoosePic.setImageResource(bean.isAllDel()?R.mipmap.icon_checked:R.mipmap.icon_uncheck);
        }else{
            shopChoosePic.setImageResource(bean.isAllSelected()?R.mipmap.icon_checked:R.mipmap.icon_uncheck);
        }

        TextView shopName = holder.getView(R.id.shoppingcar_shop_name);
        ViewSizeUtil.configViewInLinearLayout(shopName,-2,-2, null,new int[]{0,27,0,67},28,R.color.color_3d3d3d);
        shopName.setText("购买门店:"+bean.getShopName());


        RecyclerView recyclerView = holder.getView(R.id.shoppingcar_goods_recyclerview);
        // Building a new layout manager and adapter per bind makes the nested list always use the
        // bean's current item list and the current edit flag.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        ShoppingCarGoodsQuickAdapter adapter= new ShoppingCarGoodsQuickAdapter(bean.getShoppingCarGoodsBeanList(), new ShoppingCarGoodsQuickAdapter.OnShoppingCarListener() {
            @Override
            public void onChoosedClick(int position) {
                // The shop position is read when the tap happens rather than at bind time, so it
                // stays correct after rows move.
                listener.onChoosedClick(holder.getLayoutPosition(),position);
            }

            @Override
            public void onNumAddClick(int position) {
                // isEdit is read at tap time, so a stepper tap after the switch to edit mode, but
                // before this row rebinds, is not forwarded.
                if(!isEdit)
                    listener.onNumAddClick(holder.getLayoutPosition(),position);
            }

            @Override
            public void onNumSubClick(int position) {
                if(!isEdit)
                    listener.onNumSubClick(holder.getLayoutPosition(),position);
            }
        });
        // Set before the adapter is attached, so the item rows bind in the same mode as this shop
        // row.
        adapter.setEdit(isEdit);
        recyclerView.setAdapter(adapter);
        TextView count = holder.getView(R.id.shoppingcar_count);
        ViewSizeUtil.configViewInLinearLayout(count,-1,-2, null,new int[]{10,10,10,10},24,R.color.color_3b3b3b);
        // Totals are recomputed from the item flags on every bind, so they follow the latest
        // selection or delete marks.
        getAmount(bean);
        count.setVisibility(isEdit?View.INVISIBLE:View.VISIBLE);
        count.setText("共"+bean.getCount()+"件商品 总计："+bean.getTotalAmount()+"元");
        count.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // This call overrides the visibility chosen above, so the summary stays hidden in both
        // modes even though its text is filled in.
        count.setVisibility(View.GONE);
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * In edit mode, sums goodsAlterNum of items flagged isDel into delCount. Otherwise it sums the
     * quantities of selected items into count, and combines each selected item's quantity and
     * parsed price through MyToolsUtil.ddmul and ddadd into totalAmount, stored as the Double's
     * string form. For example, selected quantities 2 and 1 give a count of 3. An empty list
     * yields 0 and "0.0". Double.parseDouble throws on a null or non-numeric price for a selected
     * item; unselected items are never parsed.
     */
    private void getAmount(ShoppingCarShopGoodsBean bean){
        if(isEdit) {
            int delCount = 0;
            for (int i=0; i<bean.getShoppingCarGoodsBeanList().size(); i++){
                if(bean.getShoppingCarGoodsBeanList().get(i).isDel()){
                    int delAmount = bean.getShoppingCarGoodsBeanList().get(i).getGoodsAlterNum();
                    delCount += delAmount;
                }
            }
            bean.setDelCount(delCount);
        }else{
            int count = 0;
            Double allTotalAmount = 0d;
            //遍历选中商品
            for (int i=0; i<bean.getShoppingCarGoodsBeanList().size(); i++){
                if(bean.getShoppingCarGoodsBeanList().get(i).isSelected()){
                    String price = bean.getShoppingCarGoodsBeanList().get(i).getGoodsPrice();
                    int amount = bean.getShoppingCarGoodsBeanList().get(i).getGoodsAlterNum();
                    Double totalAmount = MyToolsUtil.ddmul(Double.parseDouble(String.valueOf(amount)), Double.parseDouble(price));
                    count += amount;
                    allTotalAmount = MyToolsUtil.ddadd(allTotalAmount,totalAmount);
                }
            }
            bean.setCount(count);
            bean.setTotalAmount(""+allTotalAmount);
        }
    }
}
