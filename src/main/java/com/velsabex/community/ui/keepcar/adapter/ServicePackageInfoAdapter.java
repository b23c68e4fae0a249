/*
 * Builds the expandable groups of a service package detail screen. Each bean becomes a card whose
 * gradient title row shows an up or down arrow and a nested vertical list, both driven by the
 * bean's isOpen() flag. The list gets a new ServicePackageInfoItemAdapter over the bean's child
 * list on every bind. The title view is stored in the name field before the per-type builders run,
 * because each builder resizes it with its own float. Clicks are not handled here but passed to
 * the registered OnItemClickListener as a group position, or a group and child position.
 */
package com.velsabex.community.ui.keepcar.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.keepcar.ServicePackageInfoBean;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

/**
 * 套餐详情adapter
 */
public class ServicePackageInfoAdapter extends BaseMultiItemQuickAdapter<ServicePackageInfoBean> {

    /**
     * May be null; both click paths check it before calling back, so clicks before setListener are
     * dropped.
     */
    private OnItemClickListener listener;
    /**
     * Holds the title view of the holder bound most recently; it is only meaningful during the
     * convert call that set it, which is when the type builders use it.
     */
    private HavePicTextView name;

    public ServicePackageInfoAdapter(List<ServicePackageInfoBean> data) {
        super(data);

        // Types 1, 2, 3 and 5 share the coupon layout; 4, 6 and 7 each have their own.
        addItemType(1, R.layout.item_service_package_info_coupon);
        addItemType(2, R.layout.item_service_package_info_coupon);
        addItemType(3, R.layout.item_service_package_info_coupon);
        addItemType(4, R.layout.item_service_package_info_integrated_service);
        addItemType(5, R.layout.item_service_package_info_coupon);
        addItemType(6, R.layout.item_service_package_info_care_free);
        addItemType(7, R.layout.item_service_package_info_keep_card);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServicePackageInfoBean item) {
        // root layout
        RelativeLayout root = helper.getView(R.id.root_view);
        ViewSizeUtil.configViewInLinearLayout(root, -1, -2,
                new int[]{28, 28, 28 , 0}, null);

        // title
        LinearLayout titleLayout = helper.getView(R.id.title_layout);
        ViewSizeUtil.configViewInRelativeLayout(titleLayout, -1, -2,
                null, new int[]{18, 0, 14, 0}, new int[]{RelativeLayout.ALIGN_PARENT_TOP});
        titleLayout.setBackgroundResource(R.drawable.bg_gradient_ff6589b4_to_ff192c44_0_round);

        // Must be assigned before the type switch below, since getCouponView and the other
        // builders resize this field rather than looking the view up again.
        name = helper.getView(R.id.name);
        name.setMarginSize(14);
        name.setView(
                HavePicTextView.PicType.Left, 14, 14,
                24, R.color.color_FFFFFF);
        name.setText("" + item.getTitle());
        name.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // The arrow and the list visibility below both read isOpen(), so the icon always matches
        // whether the list is shown.
        name.setImageResource(
                item.isOpen() ? R.drawable.white_san_jiao_up_icon : R.drawable.white_san_jiao_down_icon);

        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // A fresh inner adapter is made on each bind, so a child click listener from an earlier
        // bind of this holder is not carried over; it is set again near the end of convert for
        // types other than 6.
        ServicePackageInfoItemAdapter adapter = new ServicePackageInfoItemAdapter(item.getServicePackageInfoItemBeanList());
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setVisibility(item.isOpen() ? View.VISIBLE : View.GONE);

        // helper.getLayoutPosition() is read when the click happens, not at bind time, so the
        // reported group reflects the row's current place in the list.
        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (ViewInitUtil.isFastClick() && listener != null) {
                    listener.onOpenPicClick(helper.getLayoutPosition());
                }
            }
        });

        switch (item.getItemType()) {
            case 1:
            case 2:
            case 3:
            case 5:
                getCouponView(helper, item);
                break;
            case 4:
                getIntegratedServiceView(helper, item);
                break;
            case 6:
                getCareFreeServiceView(helper, item);
                break;
            case 7:
                getKeepCardView(helper);
                break;
        }

        ImageView rightBtn = helper.getView(R.id.right_btn);
        ViewSizeUtil.configViewInLinearLayout(rightBtn, 26, 26,
                new int[]{20, 0, 0, 0}, null);
        rightBtn.setImageResource(R.drawable.white_double_right_icon);
        // The right button is sized and given an icon but always set INVISIBLE, which keeps its
        // space in the row while hiding it.
        rightBtn.setVisibility(View.INVISIBLE);

        // Type 6 groups get no child click listener, so taps on their rows report nothing; for
        // other types the inner adapter's index i is passed on as the child position.
        if (item.getItemType() != 6) {
            adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override public void onItemClick(View view, int i) {
                    if (listener != null) {
                        listener.onItemClick(helper.getLayoutPosition(), i);
                    }
                }
            });
        }
    }

    /**
     * 优惠券、保险保养券 view
     */
    private void getCouponView(BaseViewHolder helper, ServicePackageInfoBean item) {
        // The title gets width 0 and 1.7 here, while each of the four count headers gets 1; the
        // other builders pass 1.5, 2.5 and 1 against their own headers.
        ViewSizeUtil.configViewInLinearLayout(name, 0, -2,
                (float) 1.7, null, new int[]{0, 20, 0, 20});

        ViewInitUtil.initServicePackageInfoTitleView(helper.getView(R.id.num), "发放", (float) 1);
        ViewInitUtil.initServicePackageInfoTitleView(helper.getView(R.id.used_num), "已用", (float) 1);
        ViewInitUtil.initServicePackageInfoTitleView(helper.getView(R.id.expire_view), "失效", (float) 1);
        ViewInitUtil.initServicePackageInfoTitleView(helper.getView(R.id.un_used_num), "剩余", (float) 1);
    }

    /**
     * 无忧服务 view
     */
    private void getCareFreeServiceView(BaseViewHolder helper, ServicePackageInfoBean item) {
        ViewSizeUtil.configViewInLinearLayout(name, 0, -2,
                (float) 1.5, null, new int[]{0, 20, 0, 20});

        // The year headers are set only when the child list has at least one entry; all five year
        // limits are read from the first child's insurance card bean, so later children do not
        // affect them.
        if (item.getServicePackageInfoItemBeanList().size() > 0) {
            TextView firstYear = helper.getView(R.id.first_year);
            ViewInitUtil.initServicePackageInfoTitleView(firstYear, "第一年" , (float) 1);
            ViewInitUtil.isShowCarFreeTitle(firstYear, item.getServicePackageInfoItemBeanList().get(0).getInsuranceCardBean().getFirstYearLimit());

            TextView secondYear = helper.getView(R.id.second_year);
            ViewInitUtil.initServicePackageInfoTitleView(secondYear, "第二年" , (float) 1);
            ViewInitUtil.isShowCarFreeTitle(secondYear, item.getServicePackageInfoItemBeanList().get(0).getInsuranceCardBean().getSecondYearLimit());

            TextView thirdYear = helper.getView(R.id.third_year);
            ViewInitUtil.initServicePackageInfoTitleView(thirdYear, "第三年" , (float) 1);
            ViewInitUtil.isShowCarFreeTitle(thirdYear, item.getServicePackageInfoItemBeanList().get(0).getInsuranceCardBean().getThirdYearLimit());

            TextView fourthYear = helper.getView(R.id.fourth_year);
            ViewInitUtil.initServicePackageInfoTitleView(fourthYear, "第四年" , (float) 1);
            ViewInitUtil.isShowCarFreeTitle(fourthYear, item.getServicePackageInfoItemBeanList().get(0).getInsuranceCardBean().getFourthYearLimit());

            TextView fifthYear = helper.getView(R.id.fifth_year);
            ViewInitUtil.initServicePackageInfoTitleView(fifthYear, "第五年" , (float) 1);
            ViewInitUtil.isShowCarFreeTitle(fifthYear, item.getServicePackageInfoItemBeanList().get(0).getInsuranceCardBean().getFifthYearLimit());
        }
    }

    /**
     * 综合服务券 view
     */
    private void getIntegratedServiceView(BaseViewHolder helper, ServicePackageInfoBean item) {
        ViewSizeUtil.configViewInLinearLayout(name, 0, -2,
                (float) 2.5, null, new int[]{0, 20, 0, 20});

        ViewInitUtil.initServicePackageInfoTitleView(helper.getView(R.id.service_num), "服务次数" , (float) 1);
        ViewInitUtil.initServicePackageInfoTitleView(helper.getView(R.id.used_frequency), "使用频次" , (float) 1);
    }

    /**
     * 保养卡 view
     */
    private void getKeepCardView(BaseViewHolder helper) {
        ViewSizeUtil.configViewInLinearLayout(name, 0, -2,
                (float) 1, null, new int[]{0, 20, 0, 20});

        TextView rules = helper.getView(R.id.rules);
        ViewInitUtil.initServicePackageInfoTitleView(rules, "更换规则", (float) 1.5);
        rules.setGravity(Gravity.LEFT);
    }

    /**
     * 设置条目点击
     */
    public void setListener(OnItemClickListener listener) {
        // Replacing the listener also affects rows already bound, because the click callbacks read
        // this field at click time rather than capturing it.
        this.listener = listener;
    }

    /**
     * 自定义条目点击接口
     */
    public interface OnItemClickListener {

        /**
         * item 条目点击事件
         * @param groupPosition 一级条目位置
         * @param childPosition 二级条目位置
         */
        void onItemClick(int groupPosition, int childPosition);

        /**
         * 展开图条目点击事件
         * @param groupPosition 一级条目位置
         */
        void onOpenPicClick(int groupPosition);
    }

}
