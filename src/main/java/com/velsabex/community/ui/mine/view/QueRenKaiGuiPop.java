/*
 * Shows a confirmation popup that lists an address, a cabinet number and a door value, with one
 * confirm button. The constructor stores the values and the listener, builds the view in initView
 * and calls show at once. The confirm button is the only control that reports back to the caller,
 * through OnQueRenKaiGuiPopListener.onQueDing. The type argument is stored along with the others.
 */
package com.velsabex.community.ui.mine.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.ui.publicmodel.view.base.NewBasePopupWindow;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

public class QueRenKaiGuiPop extends NewBasePopupWindow {
    private Context                     mContext;
    private OnQueRenKaiGuiPopListener   mOnQueRenKaiGuiPopListener;
    private String                      mTer;
    private String                      mCabinet;
    private String                      mAddress;
    private String                      mType;

    public QueRenKaiGuiPop(Context context, String ter, String cabinetNo, String address, String type, OnQueRenKaiGuiPopListener onQueRenKaiGuiPopListener){
        this.mContext                   = context;
        this.mTer                       = ter;
        this.mCabinet                   = cabinetNo;
        this.mAddress                   = address;
        this.mType                      = type;
        this.mOnQueRenKaiGuiPopListener = onQueRenKaiGuiPopListener;
        initView();
        show();
    }
    /** 初始化窗体样式*/
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View conentView = inflater.inflate(R.layout.popup_queren_kaigui, null);
        LinearLayout llBg   = conentView.findViewById(R.id.ll_pop_queren_kaigui_bg);
        ViewSizeUtil.configViewInLinearLayout(llBg,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,new int[]{92,60,92,60},null);
        // The empty listener makes the panel clickable, so taps on it are consumed here instead of
        // reaching whatever lies behind it.
        llBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        TextView  tvTitle = conentView.findViewById(R.id.tv_pop_queren_kaigui_title);
        ViewSizeUtil.configViewInLinearLayout(tvTitle,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,new int[]{30,44,30,70},null,28,R.color.color_333333);
        TextUtils.textBold(tvTitle);
        TextView tvAddress = conentView.findViewById(R.id.tv_pop_queren_kaigui_address);
        ViewSizeUtil.configViewInLinearLayout(tvAddress,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,new int[]{30,0,30,10},null,24, R.color.color_1D4059);
        // The range 0 to 3 covers the three-character label "地址:", which lets the label be
        // coloured differently from the value after the two spaces. A null address still
        // concatenates, giving "地址:  null".
        tvAddress.setText(MyStringUtil.changeColorInDifferentPos("地址:  "+this.mAddress,R.color.color_333333,new int[]{0},new int[]{3}));
        tvAddress.setSingleLine(false);

        TextView  tvGuiHao = conentView.findViewById(R.id.tv_pop_queren_kaigui_guihao);
        ViewSizeUtil.configViewInLinearLayout(tvGuiHao,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,new int[]{30,0,30,10},null,24,R.color.color_1D4059);
        // The 柜号 (cabinet number) line is filled from the ter argument, not from cabinetNo.
        tvGuiHao.setText(MyStringUtil.changeColorInDifferentPos("柜号:  "+this.mTer,R.color.color_333333,new int[]{0},new int[]{3}));
        tvGuiHao.setSingleLine(false);

        TextView  tvXiangMen = conentView.findViewById(R.id.tv_pop_queren_kaigui_xiangmen);
        ViewSizeUtil.configViewInLinearLayout(tvXiangMen,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,new int[]{30,0,30,40},null,24,R.color.color_1D4059);
        // The 箱门 (door) line is the one that shows the cabinetNo argument. Its larger bottom
        // margin of 40 separates the details from the button.
        tvXiangMen.setText(MyStringUtil.changeColorInDifferentPos("箱门:  "+this.mCabinet,R.color.color_333333,new int[]{0},new int[]{3}));
        tvXiangMen.setSingleLine(false);

        TextView tvBt = conentView.findViewById(R.id.tv_pop_queren_kaigui_bt);
        // Unlike the wrap-content views, the button is given a fixed height of 72 design units.
        ViewSizeUtil.configViewInLinearLayout(tvBt,LinearLayout.LayoutParams.MATCH_PARENT,72,new int[]{96,0,96,44},null,28, R.color.color_FFFFFF);
        tvBt.setGravity(Gravity.CENTER);
        tvBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissal sits inside the null check. Without a listener, tapping confirm does
                // nothing and the popup stays open.
                if (mOnQueRenKaiGuiPopListener!=null){
                    mOnQueRenKaiGuiPopListener.onQueDing();
                    dismiss();
                }
            }
        });
        setView(mContext, conentView);
    }

    /**
     * The caller implements this to act once the user confirms; the popup closes right after
     * onQueDing returns.
     */
    public interface OnQueRenKaiGuiPopListener{
        public void onQueDing();
    }
}
