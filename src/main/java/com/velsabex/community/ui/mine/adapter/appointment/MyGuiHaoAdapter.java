/*
 * Binds each MyAppointmentGuiHaoBean to a list row with a bold title, a content line and a "查看地图"
 * link with a red arrow icon. Tapping the link reports the row's layout position to the listener
 * passed to the constructor, and a null listener makes the tap do nothing.
 */
package com.velsabex.community.ui.mine.adapter.appointment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.mine.appointment.MyAppointmentGuiHaoBean;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class MyGuiHaoAdapter extends BaseQuickAdapter<MyAppointmentGuiHaoBean> {

    /**
     * Set once in the constructor and null-checked on every tap.
     */
    private OnBtnClickListener listener;

    public MyGuiHaoAdapter(List<MyAppointmentGuiHaoBean> data, OnBtnClickListener listener) {
        super(R.layout.item_guihao_list, data);
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, MyAppointmentGuiHaoBean bean) {
        LinearLayout llBg = holder.getView(R.id.ll_item_guihao_bg);
        ViewSizeUtil.configViewInLinearLayout(llBg, -1, -2, new int[]{0, 0, 0, 0}, new int[]{30, 0, 30, 0});
        TextView tvTitle = holder.getView(R.id.tv_item_guihao_title);
        ViewSizeUtil.configViewInLinearLayout(tvTitle, -2, -2, new int[]{0, 60, 0, 10}, null, 26, R.color.color_484848);
        TextUtils.textBold(tvTitle);
        // Concatenating with "" turns a null title into the text "null".
        tvTitle.setText(bean.getTitle() + "");

        TextView tvContent = holder.getView(R.id.tv_item_guihao_content);
        ViewSizeUtil.configViewInLinearLayout(tvContent, -2, -2, new int[]{0, 0, 0, 60}, null, 20, R.color.color_40000000);
        // The same concatenation applies to the content, so a null content shows "null".
        tvContent.setText(bean.getContent() + "");
        HavePicTextView hptvSee = holder.getView(R.id.hptv_item_guihao_see);
        ViewSizeUtil.configViewInLinearLayout(hptvSee, -2, -2, new int[]{30, 10, 0, 10}, null);
        hptvSee.setMarginSize(10);
        hptvSee.setView(HavePicTextView.PicType.Right, 10, 20, 24, R.color.color_CC2F29);
        TextUtils.textBold(hptvSee.getTextView());
        hptvSee.setImageResource(R.drawable.icon_right_red);
        hptvSee.setText("查看地图");
        hptvSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    // The position is read when the link is tapped, not when the row is bound, so
                    // it reflects where the row sits in the layout at that moment.
                    listener.onShowBtnClick(holder.getLayoutPosition());
                }
            }
        });
    }

    /**
     * Receives the layout position of the row whose map link was tapped.
     */
    public interface OnBtnClickListener{
        void onShowBtnClick(int position);
    }
}
