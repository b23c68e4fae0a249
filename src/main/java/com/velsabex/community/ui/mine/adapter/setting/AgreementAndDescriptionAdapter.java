/*
 * Lists agreement titles, one row per AgreementAndDescriptionBean, with the context and typed
 * getItem lookup coming from BaseListAdapter. A new row is inflated and its title styled once.
 * Every call then finds the title and sets it from the item at that position.
 */
package com.velsabex.community.ui.mine.adapter.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.model.mine.setting.AgreementAndDescriptionBean;
import com.velsabex.community.ui.publicmodel.adapter.BaseListAdapter;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

/**
 * 协议与声明列表：每行一个协议标题
 */
public class AgreementAndDescriptionAdapter extends BaseListAdapter<AgreementAndDescriptionBean> {

    public AgreementAndDescriptionAdapter(Context mContext, List<AgreementAndDescriptionBean> mDataList) {
        super(mContext, mDataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_agreement_and_description, parent, false);
            TextView title = (TextView) convertView.findViewById(R.id.title);
            // Styling runs only for a newly inflated row; -2 equals
            // ViewGroup.LayoutParams.WRAP_CONTENT.
            ViewSizeUtil.configViewInLinearLayout(title, 0, -2, 1, new int[]{28, 30, 28, 30}, null, 30, R.color.color_ff333333);
        }
        // The title is looked up again outside the block above, so recycled rows, which skip that
        // block, also get a reference.
        TextView title = (TextView) convertView.findViewById(R.id.title);
        title.setText(getItem(position).getTitle());
        return convertView;
    }
}
