/*
 * Shows a popup containing a single image loaded from a URL. The constructor stores the context,
 * URL and listener, builds the content view in configView and then calls show, so the fields must
 * be assigned before configView reads them. configView inflates the popup layout, sizes the image
 * through ViewSizeUtil, starts loading the URL into it and hands the content view to
 * BasePopupWindow through setView.
 */
package com.velsabex.community.ui.homepage.view.insured;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.velsabex.community.R;
import com.velsabex.community.ui.publicmodel.view.popupwindow.BasePopupWindow;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.view.ViewSizeUtil;

public class InsuredPayWindow extends BasePopupWindow {

    private Context mContext;
    private OnViewClickListener mListener;
    private String mUrl;

    public InsuredPayWindow(Context context, String url, OnViewClickListener listener){
        super();
        mContext = context;
        mUrl = url;
        mListener = listener;
        configView();
        show();
    }

    private void configView(){
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View conentView = inflater.inflate(R.layout.popup_insured_pay, null);

        ImageView ivPay = (ImageView) conentView.findViewById(R.id.iv_pop_insured_pay);
        // Width and height are both 580, so the image slot is square.
        ViewSizeUtil.configViewInLinearLayout(ivPay,580, 580, null, null);
        ImageLoaderUtils.defaultDisplayImage(mUrl, ivPay);

        Log.i("mUrl", mUrl);

        ivPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //设置视图和组件
        setView(mContext, conentView);
    }

    public interface OnViewClickListener{
        public void onItemClick(PopupWindow pw, String modelTypePop);
    }
}
