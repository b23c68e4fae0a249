/*
 * Binds maintenance goods rows, each with a check icon, the goods image, the name with an optional
 * "need" icon, a description, a link to its usage instructions and a price. Tapping the check icon
 * flips the bean's checked flag and then calls OnBtnClickListener. The adapter does not redraw the
 * row itself, so the icon changes only when something binds the row again. The instructions link
 * opens a MaintenanceGoodsPromptView with the goods info, and its button closes the popup.
 */
package com.velsabex.community.ui.homepage.adapter.maintenance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.homepage.maintenance.MaintenanceGoodsBean;
import com.velsabex.community.ui.publicmodel.view.mall.MaintenanceGoodsPromptView;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

//维修保养
public class MaintenanceGoodsListAdapter extends BaseQuickAdapter<MaintenanceGoodsBean> {


    /**
     * While this is null, taps on the check icon do nothing, and the checked flag does not change
     * either.
     */
    private OnBtnClickListener listener;

    public MaintenanceGoodsListAdapter(List<MaintenanceGoodsBean> list){
        super(R.layout.item_maintenance_goods_list,list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final MaintenanceGoodsBean bean) {
        ImageView checkBtn = baseViewHolder.getView(R.id.check_btn);
        ViewSizeUtil.configViewInLinearLayout(checkBtn,40,40,new int[]{0,10,22,10},null);
        // The icon is read from the bean on every bind, so the bean's checked flag is the only
        // checked state.
        checkBtn.setImageResource(bean.isChecked() ? R.drawable.icon_checked_red_white : R.drawable.icon_uncheck_gray_new);

        checkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before the listener runs, so the callback already sees the
                // new state.
                if (listener != null){
                    bean.setChecked(!bean.isChecked());
                    listener.onCheckBtnClick();
                }
            }
        });

        ImageView goodsImg = baseViewHolder.getView(R.id.goods_img);
        ViewSizeUtil.configViewInLinearLayout(goodsImg,110,110,new int[]{0,20,26,20},null);
        ImageLoaderUtils.defaultDisplayImage(bean.getGoodsImg(),goodsImg);

        TextView goodsProjectName = baseViewHolder.getView(R.id.goods_project_name);
        ViewSizeUtil.configViewInLinearLayout(goodsProjectName,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,new int[]{0,0,0,6},null,22,R.color.color_000000);
        // The empty-string join always yields a String, and a null name is shown as the text
        // "null".
        goodsProjectName.setText("" + bean.getGoodsName());
        // Only an isAdvise value of 1 adds the 40 by 25 icon on the right. Any other value clears
        // the drawables, so a reused row does not keep an icon from an earlier item.
        if (bean.getIsAdvise() == 1){
            goodsProjectName.setCompoundDrawables(null,null,MyToolsUtil.getDrawable(R.drawable.icon_need,40,25),null);
        } else {
            goodsProjectName.setCompoundDrawables(null,null,null,null);
        }

        TextView goodsDesc = baseViewHolder.getView(R.id.goods_desc);
        ViewSizeUtil.configViewInLinearLayout(goodsDesc,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,new int[]{0,0,0,4},null,16,R.color.color_6D7278);
        goodsDesc.setText("" + bean.getGoodsDesc());

        TextView usedInstructionsBtn = baseViewHolder.getView(R.id.used_instructions_btn);
        ViewSizeUtil.configViewInLinearLayout(usedInstructionsBtn, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,14,R.color.color_B1B1B1);
        usedInstructionsBtn.setText("<<查看使用说明>>");

        usedInstructionsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup has the title "使用说明", shows the goods info as its body and gets an
                // empty fourth argument; its submit button only closes it.
                new MaintenanceGoodsPromptView(mContext, "使用说明", bean.getGoodsInfo(), "", new MaintenanceGoodsPromptView.OnButClickListen() {
                    @Override
                    public void onSubmitClick(PopupWindow view) {
                        view.dismiss();
                    }
                });

            }
        });

        TextView goodsPrice = baseViewHolder.getView(R.id.goods_price);
        ViewSizeUtil.configViewInLinearLayout(goodsPrice, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,new int[]{20,0,0,0},null,24,R.color.color_DD5346);
        // The price is turned into a Double and passed to MyStringUtil.getPoint with the pattern
        // "0.00", and "¥" is put before the result. A price that Double.valueOf cannot read throws
        // an exception here while the row is being bound.
        goodsPrice.setText("¥" + MyStringUtil.getPoint(Double.valueOf(bean.getCPrice()),"0.00"));
    }

    public OnBtnClickListener getListener() {
        return listener;
    }

    public void setListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Tells the owner that a row's checked flag has just been flipped.
     */
    public interface OnBtnClickListener {
        public void  onCheckBtnClick();
    }
}
