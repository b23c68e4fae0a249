/*
 * Binds each ChatQuestionBean to an item_question row that shows only its title, with a right
 * arrow icon; the bean's content is not displayed in the list.
 */
package com.velsabex.community.ui.chat.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.chat.question.ChatQuestionBean;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class QuestionAdapter extends BaseQuickAdapter<ChatQuestionBean> {

    public QuestionAdapter(List<ChatQuestionBean> data) {
        super(R.layout.item_question, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatQuestionBean bean) {
        TextView titleView=helper.getView(R.id.title_view);
        ViewSizeUtil.configViewInLinearLayout(titleView,-1,-2,new int[]{40,0,40,0},new int[]{0,40,0,40},26,R.color.color_000000);
        titleView.setCompoundDrawables(null,null, MyToolsUtil.getDrawable(R.drawable.right_gray_full_icon, 20, 36),null);
        // String concatenation turns the title into a String, so a null title shows as the text
        // "null" instead of reaching setText as null.
        titleView.setText(""+bean.getTitle());
    }
}
