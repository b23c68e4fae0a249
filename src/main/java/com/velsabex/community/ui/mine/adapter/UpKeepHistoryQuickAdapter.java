/*
 * Fills one maintenance-history card per UpKeepHistoryBean. Each text line is a label followed by
 * a value. getTextStyle recolours and resizes just the label span and hands back the styled
 * builder. The bean's image list decides whether the embedded grid gets a fresh adapter or is
 * cleared. The total line ends the card.
 */
package com.velsabex.community.ui.mine.adapter;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.mine.UpKeepHistoryBean;
import com.velsabex.community.ui.mine.adapter.appointment.MyUpKeepPicGvAdapter;
import com.velsabex.community.ui.publicmodel.view.MyGridView;
import com.velsabex.community.utils.text.TextStyleUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class UpKeepHistoryQuickAdapter extends BaseQuickAdapter<UpKeepHistoryBean> {
    public UpKeepHistoryQuickAdapter(List<UpKeepHistoryBean> data) {
        super(R.layout.item_upkeep_history, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, UpKeepHistoryBean bean) {
        LinearLayout rootView = holder.getView(R.id.ll_item_upkeep);
        // Only the row at layout position 0 gets a top margin of 20. Later rows get 0 and rely on
        // the bottom margin of 20 of the row above for spacing.
        ViewSizeUtil.configViewInLinearLayout(rootView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{30, holder.getLayoutPosition() == 0 ? 20 : 0, 30, 20}, null);

        TextView tvCarNumber = holder.getView(R.id.tv_item_upkeep_car_number);
        ViewSizeUtil.configViewInLinearLayout(tvCarNumber, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{26, 30, 26, 0}, null, 26, R.color.color_cacaca);
        // The range 0..4 covers "车牌号:" (four characters), so only the label and its colon take the
        // black colour and size 30.
        tvCarNumber.setText(getTextStyle("车牌号:  " + bean.getNumber(), 0, 4, 30).getBuilder());

        TextView tvDate = holder.getView(R.id.tv_item_upkeep_date);
        ViewSizeUtil.configViewInLinearLayout(tvDate, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{26, 24, 26, 0}, null, 26, R.color.color_cacaca);
        // The range 0..3 spans "日期:". The date and time slot are joined with two spaces after the
        // label.
        tvDate.setText(getTextStyle("日期:  " + bean.getCAppointmentDate()+"  "+bean.getCTimeSlot(), 0, 3, 30).getBuilder());

        TextView tvContent = holder.getView(R.id.tv_item_upkeep_content);
        ViewSizeUtil.configViewInLinearLayout(tvContent, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{26, 24, 26, 0}, null, 26, R.color.color_cacaca);
        tvContent.setText(getTextStyle("内容:  " + bean.getContent(), 0, 3, 30).getBuilder());
        // Single-line mode is switched off so long maintenance content wraps instead of being cut
        // to one line.
        tvContent.setSingleLine(false);

        TextView tvName = holder.getView(R.id.tv_item_upkeep_name);
        ViewSizeUtil.configViewInLinearLayout(tvName, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{26, 24, 26, 0}, null, 26, R.color.color_cacaca);
        // The range 0..5 spans the five characters "保养人员:". The inspector's name and phone number
        // follow.
        tvName.setText(getTextStyle("保养人员:  " + bean.getCInspectorName()+"  "+bean.getCInspectorPhone(), 0, 5, 30).getBuilder());

        TextView tvStatus = holder.getView(R.id.tv_item_upkeep_status);
        ViewSizeUtil.configViewInLinearLayout(tvStatus, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{26, 24, 26, 0}, null, 26, R.color.default_theme_color);
        // The status text is the fixed string 正常 (normal), not a value from the bean. Only its
        // five-character label is restyled.
        tvStatus.setText(getTextStyle("质检状态:  正常", 0, 5, 30).getBuilder());

        TextView tvInusual = holder.getView(R.id.tv_item_upkeep_unusual);
        ViewSizeUtil.configViewInLinearLayout(tvInusual, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{26, 24, 26, 24}, null, 26, R.color.default_theme_color);
        // The range 0..5 again covers only the label "异常状况:". The advice content keeps the view's
        // theme colour and size 26.
        tvInusual.setText(getTextStyle("异常状况:  " + bean.getCAdviceContent(), 0, 5, 30).getBuilder());


        // A null image list throws here. An empty list only clears the grid's adapter.
        if(bean.getCboImgCheckList().size()>0){
            MyGridView myGridView = holder.getView(R.id.gv_item_upkeep);
            // The grid's margins and spacing are set only when there are images to show.
            ViewSizeUtil.configViewInLinearLayout(myGridView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{26, 50, 26, 60}, null);
            // Both spacings go through ViewSizeUtil.uiWidthCalculate(26), so the vertical and
            // horizontal gaps come out equal.
            myGridView.setVerticalSpacing(ViewSizeUtil.uiWidthCalculate(26));
            myGridView.setHorizontalSpacing(ViewSizeUtil.uiWidthCalculate(26));

            // Each bind builds a new picture adapter for this bean's list, since the holder may be
            // reused for a different record.
            MyUpKeepPicGvAdapter myUpKeepPicGvAdapter = new MyUpKeepPicGvAdapter(mContext,bean.getCboImgCheckList());
            myGridView.setAdapter(myUpKeepPicGvAdapter);

            myGridView.setClickable(false);
            myGridView.setPressed(false);
            // The grid is made non-clickable, not pressed and disabled, so its cells do not
            // respond to touch.
            myGridView.setEnabled(false);
        } else {
            MyGridView myGridView = holder.getView(R.id.gv_item_upkeep);
            // Clearing the adapter stops a recycled row from showing the previous record's
            // pictures.
            myGridView.setAdapter(null);
        }


        TextView tvPrice = holder.getView(R.id.tv_item_upkeep_price);
        ViewSizeUtil.configViewInLinearLayout(tvPrice, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{26, 40, 26, 40}, null, 30, R.color.default_theme_color);
        tvPrice.setGravity(Gravity.RIGHT);
        // The range 0..3 covers "总计" plus the first space and gets size 22. The amount keeps the
        // view's size 30, and the line is right-aligned by the gravity set above.
        tvPrice.setText(getTextStyle("总计  ¥" + bean.getSumAmount(), 0, 3, 22).getBuilder());
    }


    /**
     * Applies black colour and the given size to the one range [start, end) of text. It returns
     * the TextStyleUtil itself, so callers chain getBuilder to get the styled text.
     */
    private TextStyleUtil getTextStyle(String text, int start, int end, int size) {
        TextStyleUtil textStyleUtil = new TextStyleUtil(text);
        textStyleUtil.changeTextColor(new int[]{R.color.color_000000}, new int[]{start}, new int[]{end});
        textStyleUtil.changeTextSize(new int[]{size}, new int[]{start}, new int[]{end});
        return textStyleUtil;
    }
}
