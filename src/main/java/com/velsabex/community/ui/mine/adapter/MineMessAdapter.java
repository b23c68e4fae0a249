/*
 * Shows each message's title, content and time. An unread marker appears only for messages whose
 * isRead is the string "0".
 */
package com.velsabex.community.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.mine.MyMessBean;

import java.util.ArrayList;

/**
 * 我的消息
 */
public class MineMessAdapter extends BaseQuickAdapter<MyMessBean> {

    public MineMessAdapter(ArrayList<MyMessBean> myMessList) {
        super(R.layout.item_mine_mess, myMessList);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyMessBean bean) {
        TextView tvTitle = holder.getView(R.id.mine_mess_name);
        tvTitle.setText(bean.getTitle());
        TextView tvContent = holder.getView(R.id.mine_mess_content);
        tvContent.setText(bean.getContent());
        TextView tvTime = holder.getView(R.id.mine_mess_time);
        tvTime.setText(bean.getTime());
        TextView tvTxtAddition = holder.getView(R.id.txtAddition);
        // The txtAddition view is also given getTime, so it shows the same value as
        // mine_mess_time.
        tvTxtAddition.setText(bean.getTime());

        ImageView unReadPic = holder.getView(R.id.un_read_pic);
        unReadPic.setImageResource(R.drawable.new_mes_icon);
        // Writing "0".equals(...) means a null isRead does not throw; it simply hides the marker,
        // as any value other than "0" does.
        unReadPic.setVisibility("0".equals(bean.getIsRead()) ? View.VISIBLE : View.GONE);
    }
}
