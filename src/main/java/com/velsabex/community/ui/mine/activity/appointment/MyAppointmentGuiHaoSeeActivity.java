/*
 * Displays one image whose address arrives as the "imgUrl" intent extra, under a title reading
 * "查看地图". bindViews stores the extra and looks up the ImageView, and processLogic later hands the
 * URL, after MyStringUtil.checkUrl, to ImageLoaderUtils to load into that view.
 */
package com.velsabex.community.ui.mine.activity.appointment;

import android.os.Bundle;
import android.widget.ImageView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseActivity;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewInitUtil;

public class MyAppointmentGuiHaoSeeActivity extends BaseActivity {
    private String mImgUrl;
    private ImageView mImageView;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_appointment_guihao_see);
    }

    @Override
    protected void bindViews() {
        initTitleBar();

        commonTitle.setText("查看地图");
        ViewInitUtil.getFocus(commonTitle);

        mImgUrl = getIntent().getStringExtra("imgUrl");
        mImageView = (ImageView) get(R.id.iv_guihao_see);
    }

    @Override
    protected void setView() {
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        ImageLoaderUtils.defaultDisplayImage(MyStringUtil.checkUrl(mImgUrl), mImageView);
    }

    /**
     *  沉浸式状态栏
     */
    @Override
    protected void initImmersionBar() {
        // Base setup runs first, then ViewInitUtil applies its shared status-bar styling to the
        // mImmersionBar field.
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }
}
