/*
 * Binds four row kinds to separate layouts by the bean's item type. Types 1 and 2 show an order
 * with an action button that reports the row position and type to OnMyEvaluateListener. Types 3
 * and 4 show the saved evaluation text, a picture grid and a rating. Goods rows (1 and 3) show
 * image, name and price. Reservation rows (2 and 4) show appointment time, number and a LabelsView
 * of care detail names, built in the one mLabelList that the adapter shares between binds. Every
 * view is sized through ViewSizeUtil on each bind.
 */
package com.velsabex.community.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.velsabex.community.R;
import com.velsabex.community.model.mine.evaluate.MyEvaluateBean;
import com.velsabex.community.ui.publicmodel.view.MyGridView;
import com.velsabex.community.utils.tools.DateUtils;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyEvaluateAdapter extends BaseMultiItemQuickAdapter<MyEvaluateBean> {

    /**
     * Passed to each MyEvaluatePicAdapter that is created for a picture grid.
     */
    private Context mContext;
    /**
     * Called directly on button clicks, so it must be non-null for types 1 and 2.
     */
    private OnMyEvaluateListener mOnMyEvaluateListener;
    /**
     * One scratch list reused by every reservation bind. It is cleared at the start of each case 2
     * or 4 fill, so names from the row bound before it do not leak in.
     */
    private ArrayList<String> mLabelList = new ArrayList<>();


    /**
     * Maps item types 1 to 4 onto their layouts. A bean whose getItemType returns some other value
     * matches no case in convert, so none of its views are filled.
     */
    public MyEvaluateAdapter(Context context, List<MyEvaluateBean> data, OnMyEvaluateListener onMyEvaluateListener) {
        super(data);
        addItemType(1, R.layout.item_no_evaluate_goods);
        addItemType(2, R.layout.item_no_evaluate_care_res);
        addItemType(3, R.layout.item_evaluate_goods);
        addItemType(4, R.layout.item_evaluate_care_res);
        mContext = context;
        mOnMyEvaluateListener = onMyEvaluateListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, MyEvaluateBean item) {

        // The case numbers must match the addItemType ids registered in the constructor.
        switch (item.getItemType()) {
            case 1:// 待评价商品
                LinearLayout llWeiGoodBg = helper.getView(R.id.ll_item_no_evaluate_good);
                ViewSizeUtil.configViewInLinearLayout(llWeiGoodBg, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{30, 5, 30, 5}, null);

                TextView tvWeiGoodTitle = helper.getView(R.id.tv_item_no_evaluate_good_title);
                ViewSizeUtil.configViewInLinearLayout(tvWeiGoodTitle, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{30, 15, 30, 15}, null, 26, R.color.color_999999);
                // The title is the order time and spec name joined by two spaces.
                tvWeiGoodTitle.setText(item.getOrderTime() + "  " + item.getSpecName());

                ImageView ivWeiGood = helper.getView(R.id.iv_item_no_evaluate_good);
                // The image is a fixed 150 by 150 in ViewSizeUtil units, and ImageLoaderUtils
                // loads the spec image URL into it.
                ViewSizeUtil.configViewInLinearLayout(ivWeiGood, 150, 150, new int[]{30, 0, 15, 0}, null);
                ImageLoaderUtils.defaultDisplayImage(item.getSpecImg(), ivWeiGood);

                TextView tvWeiGoodName = helper.getView(R.id.tv_item_no_evaluate_good_name);
                ViewSizeUtil.configViewInLinearLayout(tvWeiGoodName, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, null, null, 30, R.color.color_333333);
                tvWeiGoodName.setText(item.getGoodsName());

                TextView tvWeiGoodPrice = helper.getView(R.id.tv_item_no_evaluate_good_price);
                ViewSizeUtil.configViewInLinearLayout(tvWeiGoodPrice, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 40, 0, 0}, null, 30, R.color.color_333333);
                // The price is shown after a yen sign and a space, exactly as the bean returns it.
                tvWeiGoodPrice.setText("¥ " + item.getPrice());

                TextView tvWeiGoodBt = helper.getView(R.id.tv_item_no_evaluate_bt);
                ViewSizeUtil.configViewInLinearLayout(tvWeiGoodBt, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 15, 30, 15}, new int[]{40, 6, 40, 6}, 28, R.color.default_theme_color);
                tvWeiGoodBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Type 1 tells the listener this is a goods row still awaiting evaluation.
                        // The position is read at click time.
                        mOnMyEvaluateListener.onClick(helper.getLayoutPosition(), 1);
                    }
                });

                break;
            case 2:// 待评价护理预约
                LinearLayout llWeiReserve = helper.getView(R.id.ll_item_no_evaluate_reserve);
                ViewSizeUtil.configViewInLinearLayout(llWeiReserve, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{30, 5, 30, 5}, null);

                TextView tvWeiReserveTime = helper.getView(R.id.tv_item_no_evaluate_reserve_time);
                ViewSizeUtil.configViewInLinearLayout(tvWeiReserveTime, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{30, 15, 30, 0}, null, 26, R.color.color_999999);
                // The pattern gives a four-digit year and a 24-hour time with seconds, followed by
                // two spaces and the number.
                tvWeiReserveTime.setText(DateUtils.dateToString(item.getCAppointmentTime(), "yyyy-MM-dd HH:mm:ss")
                        + "  " + item.getCNumber());

                LabelsView labelsNoWei = helper.getView(R.id.labels_no_evaluate);
                // Label text size, padding and margins are scaled through uiWidthCalculate, so
                // they grow with screen width as the other sizes do.
                labelsNoWei.setLabelTextSize(ViewSizeUtil.uiWidthCalculate(22));
                labelsNoWei.setLabelTextPadding(ViewSizeUtil.uiWidthCalculate(15), ViewSizeUtil.uiWidthCalculate(5),
                        ViewSizeUtil.uiWidthCalculate(15), ViewSizeUtil.uiWidthCalculate(5));
                labelsNoWei.setLineMargin(ViewSizeUtil.uiWidthCalculate(15));
                labelsNoWei.setWordMargin(ViewSizeUtil.uiWidthCalculate(15));
                // Must come before the loop, because the same list also serves case 4 and earlier
                // rows.
                mLabelList.clear();
                // setLabels is called on each pass with the growing list. With three detail
                // entries it is called three times, and the last call holds all three names in
                // list order.
                for (int i = 0; i < item.getCareOrderDetailList().size(); i++) {
                    mLabelList.add(item.getCareOrderDetailList().get(i).getCName());
                    labelsNoWei.setLabels(mLabelList);
                }

                TextView tvWeiResBt = helper.getView(R.id.tv_item_no_evaluate_res_bt);
                ViewSizeUtil.configViewInLinearLayout(tvWeiResBt, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 0, 30, 15}, new int[]{40, 6, 40, 6}, 28, R.color.default_theme_color);
                tvWeiResBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Type 2 tells the listener this is a reservation row still awaiting
                        // evaluation.
                        mOnMyEvaluateListener.onClick(helper.getLayoutPosition(), 2);
                    }
                });
                break;
            case 3:// 已评价商品
                LinearLayout llYiGood = helper.getView(R.id.ll_item_evaluate_good);
                ViewSizeUtil.configViewInLinearLayout(llYiGood, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{30, 5, 30, 5}, null);

                TextView tvYiGoodTitle = helper.getView(R.id.tv_item_evaluate_good_title);
                ViewSizeUtil.configViewInLinearLayout(tvYiGoodTitle, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{30, 15, 30, 15}, null, 26, R.color.color_999999);
                tvYiGoodTitle.setText(item.getOrderTime() + "  " + item.getSpecName());

                ImageView ivYiGood = helper.getView(R.id.iv_item_evaluate_good);
                ViewSizeUtil.configViewInLinearLayout(ivYiGood, 150, 150, new int[]{30, 0, 15, 0}, null);
                ImageLoaderUtils.defaultDisplayImage(item.getSpecImg(), ivYiGood);

                TextView tvYiGoodName = helper.getView(R.id.tv_item_evaluate_good_name);
                ViewSizeUtil.configViewInLinearLayout(tvYiGoodName, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, null, null, 30, R.color.color_333333);
                tvYiGoodName.setText(item.getGoodsName());
                // Turning off single line lets long goods names wrap rather than being cut to one
                // line.
                tvYiGoodName.setSingleLine(false);


                TextView tvYiGoodPrice = helper.getView(R.id.tv_item_evaluate_good_price);
                ViewSizeUtil.configViewInLinearLayout(tvYiGoodPrice, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 40, 0, 0}, null, 30, R.color.color_333333);
                tvYiGoodPrice.setText("¥ " + item.getPrice());

                TextView tvYiGoodContent = helper.getView(R.id.tv_item_evaluate_content);
                ViewSizeUtil.configViewInLinearLayout(tvYiGoodContent, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{30, 40, 30, 0}, null, 30, R.color.color_333333);
                tvYiGoodContent.setSingleLine(false);
                // When the text is empty, as MyStringUtil judges it, a fixed placeholder sentence
                // is shown instead of a blank line.
                if (MyStringUtil.isEmpty(item.getCContext())) {
                    tvYiGoodContent.setText("此用户什么都未评价");
                } else {
                    tvYiGoodContent.setText(item.getCContext());
                }

                MyGridView myGridView = helper.getView(R.id.mygv_item_evaluate);
                ViewSizeUtil.configViewInLinearLayout(myGridView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{30, 30, 30, 30}, null);
                myGridView.setHorizontalSpacing(ViewSizeUtil.uiWidthCalculate(30));
                myGridView.setVerticalSpacing(ViewSizeUtil.uiWidthCalculate(30));

                // With no media path the grid is hidden entirely. Otherwise it is shown again,
                // which matters for recycled views that were hidden before.
                if (MyStringUtil.isEmpty(item.getMediaPath())) {
                    myGridView.setVisibility(View.GONE);
                } else {
                    // The path is a comma-separated list. String.split drops trailing empty parts,
                    // so "a.jpg,b.jpg," gives two entries and a grid of two pictures.
                    List<String> idList = Arrays.asList(item.getMediaPath().split(","));
                    myGridView.setVisibility(View.VISIBLE);
                    // A new picture adapter is built on every bind, so the grid always reflects
                    // this item's list.
                    final MyEvaluatePicAdapter myEvaluatePicAdapter = new MyEvaluatePicAdapter(mContext, idList);
                    myGridView.setAdapter(myEvaluatePicAdapter);
                }

                TextView tvRating = helper.getView(R.id.tv_item_evaluate_rating);
                ViewSizeUtil.configViewInLinearLayout(tvRating, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{30, 30, 30, 30}, null, 30, R.color.color_999999);
                // The rating is appended after a fixed label as returned, without any formatting.
                tvRating.setText("综合评分:  " + item.getCRating());
                break;
            case 4:// 已评价护理预约
                LinearLayout llYiReserve = helper.getView(R.id.ll_item_evaluate_reserve);
                ViewSizeUtil.configViewInLinearLayout(llYiReserve, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{30, 5, 30, 5}, null);

                TextView tvYiReserveTime = helper.getView(R.id.tv_item_evaluate_reserve_time);
                ViewSizeUtil.configViewInLinearLayout(tvYiReserveTime, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{30, 15, 30, 0}, null, 26, R.color.color_999999);
                // Same time-and-number line as case 2, bound to this layout's own view id.
                tvYiReserveTime.setText(DateUtils.dateToString(item.getCAppointmentTime(), "yyyy-MM-dd HH:mm:ss")
                        + "  " + item.getCNumber());

                final LabelsView labelsYi = helper.getView(R.id.labels_evaluate);
                labelsYi.setLabelTextSize(ViewSizeUtil.uiWidthCalculate(22));
                labelsYi.setLabelTextPadding(ViewSizeUtil.uiWidthCalculate(15), ViewSizeUtil.uiWidthCalculate(5),
                        ViewSizeUtil.uiWidthCalculate(15), ViewSizeUtil.uiWidthCalculate(5));
                labelsYi.setLineMargin(ViewSizeUtil.uiWidthCalculate(15));
                labelsYi.setWordMargin(ViewSizeUtil.uiWidthCalculate(15));
                // Clears the shared list before refilling it, as case 2 does, so reservation
                // labels belong only to this item.
                mLabelList.clear();
                for (int i = 0; i < item.getCareOrderDetailList().size(); i++) {
                    mLabelList.add(item.getCareOrderDetailList().get(i).getCName());
                    labelsYi.setLabels(mLabelList);
                }

                TextView tvYiResContent = helper.getView(R.id.tv_item_evaluate_res_content);
                ViewSizeUtil.configViewInLinearLayout(tvYiResContent, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{30, 40, 30, 0}, null, 30, R.color.color_333333);
                tvYiResContent.setSingleLine(false);
                // Same placeholder rule as goods evaluations, for the reservation's text.
                if (MyStringUtil.isEmpty(item.getCContext())) {
                    tvYiResContent.setText("此用户什么都未评价");
                } else {
                    tvYiResContent.setText(item.getCContext());
                }

                MyGridView myGridViewRes = helper.getView(R.id.mygv_item_evaluate_res);
                ViewSizeUtil.configViewInLinearLayout(myGridViewRes, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{30, 30, 30, 30}, null, 30, R.color.color_333333);
                myGridViewRes.setHorizontalSpacing(ViewSizeUtil.uiWidthCalculate(30));
                myGridViewRes.setVerticalSpacing(ViewSizeUtil.uiWidthCalculate(30));

                // Same comma-split picture rule as case 3. An empty path hides this grid.
                if (MyStringUtil.isEmpty(item.getMediaPath())) {
                    myGridViewRes.setVisibility(View.GONE);
                } else {
                    List<String> idListRes = Arrays.asList(item.getMediaPath().split(","));
                    myGridViewRes.setVisibility(View.VISIBLE);
                    final MyEvaluatePicAdapter myEvaluatePicResAdapter = new MyEvaluatePicAdapter(mContext, idListRes);
                    myGridViewRes.setAdapter(myEvaluatePicResAdapter);
                }

                TextView tvRatingRes = helper.getView(R.id.tv_item_evaluate_res_rating);
                ViewSizeUtil.configViewInLinearLayout(tvRatingRes, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{30, 30, 30, 30}, null, 30, R.color.color_999999);
                // Shows this reservation's rating in the same way as the goods rating.
                tvRatingRes.setText("综合评分:  " + item.getCRating());
                break;
        }
    }

    /**
     * Position is the layout position at click time. Type is 1 for a goods row and 2 for a
     * reservation row, and only rows awaiting evaluation call it.
     */
    public interface OnMyEvaluateListener {
        void onClick(int position, int type);
    }
}
