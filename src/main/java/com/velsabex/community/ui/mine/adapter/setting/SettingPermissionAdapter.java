/*
 * Lists app permissions. Each row shows a bold title, a description that may wrap, and a status
 * line. isType chooses the status: true shows "已授权" (authorized) in the same grey as the
 * description, and false shows "未授权" (not authorized) in the other colour.
 */
package com.velsabex.community.ui.mine.adapter.setting;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.mine.setting.SettingPermissionBean;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class SettingPermissionAdapter extends BaseQuickAdapter<SettingPermissionBean> {


    public SettingPermissionAdapter(List<SettingPermissionBean> data) {
        super(R.layout.item_setting_permission, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SettingPermissionBean item) {
        LinearLayout llBg = helper.getView(R.id.ll_item_setting_permission);
        ViewSizeUtil.configViewInLinearLayout(llBg,-1,-2,null,new int[]{35,0,35,0});

        TextView tvTitle = helper.getView(R.id.tv_item_setting_permission_title);
        // The title uses size 35 and the description size 25; both go through the same helper that
        // sets margins, text size and colour.
        ViewSizeUtil.configViewInLinearLayout(tvTitle,-1,-2,new int[]{0,30,20,0},null,35, R.color.color_484848);
        TextUtils.textBold(tvTitle);
        tvTitle.setText(item.getTitle());

        TextView tvContent = helper.getView(R.id.tv_item_setting_permission_content);
        ViewSizeUtil.configViewInLinearLayout(tvContent,-1,-2,new int[]{0,20,20,30},null,25, R.color.color_FF9E9FB4);
        tvContent.setText(item.getContent());
        // Turning single-line off lets long permission descriptions wrap onto more lines.
        tvContent.setSingleLine(false);

        TextView tvStatus = helper.getView(R.id.tv_item_setting_permission_status);
        // Both branches set the status colour and text on every bind. Without this, a recycled row
        // could show the previous row's colour.
        if (item.isType()){
            ViewSizeUtil.configViewInLinearLayout(tvStatus,-2,-2,new int[]{0,0,0,0},null,28, R.color.color_FF9E9FB4);
            tvStatus.setText("已授权");
        }else {
            ViewSizeUtil.configViewInLinearLayout(tvStatus,-2,-2,new int[]{0,0,0,0},null,28, R.color.color_FFFD6151);
            tvStatus.setText("未授权");
        }
    }
}
