/*
 * Lists third-party accounts. Each row shows the channel icon and name on the left and a bind
 * status with a right arrow on the right. getChannelPic picks the icon from the channel type
 * string. The status reads "已绑定" (bound) only when isBind equals "1"; any other value, null
 * included, shows "未绑定" (not bound).
 */
package com.velsabex.community.ui.mine.adapter.userinfo;

import android.support.annotation.DrawableRes;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.mine.userinfo.ThirdAccountNumberBean;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class BindAccountNumberAdapter extends BaseQuickAdapter<ThirdAccountNumberBean> {


    public BindAccountNumberAdapter(List<ThirdAccountNumberBean> beans) {
        super(R.layout.item_bind_account_number, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ThirdAccountNumberBean item) {
        RelativeLayout rootView = helper.getView(R.id.root_view);
        ViewSizeUtil.configViewInLinearLayout(rootView, -1, -2, new int[]{30, 10, 30, 10}, null);
        // The background drawable is reset on every bind, so recycled rows look the same.
        rootView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_color_ffffff_line_e9e9e9_only_bottom));

        HavePicTextView channelName = helper.getView(R.id.channel_name);
        ViewSizeUtil.configViewInRelativeLayout(channelName, -2, -2, new int[]{RelativeLayout.ALIGN_PARENT_LEFT});
        channelName.setMarginSize(6);
        channelName.setView(HavePicTextView.PicType.Left, 88, 88, 30, R.color.color_ff333333);
        channelName.setImageResource(getChannelPic(item.getChannelType()));
        // The "" + concatenation shows a null channel name as the text "null".
        channelName.setText(""+item.getChannelName());

        HavePicTextView bindStatus = helper.getView(R.id.bind_status);
        ViewSizeUtil.configViewInRelativeLayout(bindStatus, -2, -2, new int[]{11, 15});
        bindStatus.setMarginSize(4);
        bindStatus.setView(HavePicTextView.PicType.Right, 44, 44, 26, R.color.color_ff999999);
        bindStatus.setImageResource(R.drawable.right_gray_icon);
        // "1".equals(...) puts the constant first, so a null isBind shows as unbound and does not
        // throw.
        bindStatus.setText("1".equals(item.getIsBind())?"已绑定":"未绑定");
    }

    /**
     * Maps the channel type to an icon: "1" gives wx_icon, and any other string falls to the
     * default icon. Switching on a null String throws NullPointerException, so channelType must
     * not be null.
     */
    @DrawableRes
    private int getChannelPic(String channelType){
        int channelPic;
        switch (channelType){
            case "1":
                channelPic = R.drawable.wx_icon;
                break;
            default:
                channelPic = R.drawable.icon;
                break;
        }
        return channelPic;
    }
}
