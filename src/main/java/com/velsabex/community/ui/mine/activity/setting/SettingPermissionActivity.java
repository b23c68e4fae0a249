/*
 * Lists five runtime permissions and shows whether each one is currently granted, with a button
 * that opens the system app-details screen. setView builds the adapter over
 * mSettingPermissionList, and setInfo refills that same list and notifies the adapter, so setInfo
 * depends on setView having run. setInfo runs on every onResume, so returning from system settings
 * shows any changes to the permissions.
 */
package com.velsabex.community.ui.mine.activity.setting;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseActivity;
import com.velsabex.community.model.mine.setting.SettingPermissionBean;
import com.velsabex.community.ui.mine.adapter.setting.SettingPermissionAdapter;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统设置权限
 *
 * @说明: com.velsabex.community.ui.mine.activity.setting
 */
public class SettingPermissionActivity extends BaseActivity {

    /**
     * The list object is never reassigned, only cleared and refilled, because the adapter holds
     * this same instance.
     */
    private List<SettingPermissionBean> mSettingPermissionList = new ArrayList<>();
    private SettingPermissionAdapter mSettingPermissionAdapter;
    private TextView mTvBt;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_setting_permission);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        commonTitle.setText("系统设置权限");

        mTvBt = (TextView) get(R.id.tv_setting_permission_bt);
        initRecyclerView();
        // The empty view is hidden because setInfo always adds exactly five entries.
        emptyView.setVisibility(View.GONE);

    }

    @Override
    protected void setView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is created here, and setInfo calls notifyDataSetChanged on it.
        mSettingPermissionAdapter = new SettingPermissionAdapter(mSettingPermissionList);
        recyclerView.setAdapter(mSettingPermissionAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        ViewSizeUtil.configViewInLinearLayout(mTvBt, 350, 90, new int[]{100, 30, 100, 30}, null, 30, R.color.color_FFFFFF);
        mTvBt.setGravity(Gravity.CENTER);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Permission state is re-read on each resume, including after the user comes back from the
        // app-details screen.
        setInfo();
    }

    private void setInfo() {
        // Clearing first keeps repeated resumes from piling up duplicate rows; five entries remain
        // after each call.
        mSettingPermissionList.clear();
        SettingPermissionBean SettingPermissionBean1 = new SettingPermissionBean();
        SettingPermissionBean1.setTitle("允许访问系统读取权限");
        SettingPermissionBean1.setContent("提供读取系统文件信息,主要用于我的微聊以及其他功能视频图片上传到服务器读取功能");
        // Each check uses TUIKit's application context, and setType(true) means the permission is
        // granted.
        if (ActivityCompat.checkSelfPermission(TUIKit.getAppContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            SettingPermissionBean1.setType(false);
        } else {
            SettingPermissionBean1.setType(true);
        }
        mSettingPermissionList.add(SettingPermissionBean1);

        SettingPermissionBean SettingPermissionBean2 = new SettingPermissionBean();
        SettingPermissionBean2.setTitle("允许访问系统写入权限");
        SettingPermissionBean2.setContent("提供写入文件信息,主要用于保存视频图片和文件信息写入到手机系统功能");
        if (ActivityCompat.checkSelfPermission(TUIKit.getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            SettingPermissionBean2.setType(false);
        } else {
            SettingPermissionBean2.setType(true);
        }
        mSettingPermissionList.add(SettingPermissionBean2);

        SettingPermissionBean SettingPermissionBean3 = new SettingPermissionBean();
        SettingPermissionBean3.setTitle("允许访问系统相机权限");
        SettingPermissionBean3.setContent("进行扫码,拍摄,用于直接拍摄上传图片等");
        if (ActivityCompat.checkSelfPermission(TUIKit.getAppContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            SettingPermissionBean3.setType(false);
        } else {
            SettingPermissionBean3.setType(true);
        }
        mSettingPermissionList.add(SettingPermissionBean3);

        SettingPermissionBean SettingPermissionBean4 = new SettingPermissionBean();
        SettingPermissionBean4.setTitle("允许访问系统麦克风权限");
        SettingPermissionBean4.setContent("为您提供语言服务，联系客服服务。");
        if (ActivityCompat.checkSelfPermission(TUIKit.getAppContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            SettingPermissionBean4.setType(false);
        } else {
            SettingPermissionBean4.setType(true);
        }
        mSettingPermissionList.add(SettingPermissionBean4);

        SettingPermissionBean SettingPermissionBean5 = new SettingPermissionBean();
        SettingPermissionBean5.setTitle("允许访问系统定位权限");
        SettingPermissionBean5.setContent("根据您位置提供更契合您的定位需求,比如代驾功能,首页天气功能,相关推荐覆盖物展示,路线规划等相关地图功能");
        // Only fine location is checked for this row, so a grant of coarse location alone shows as
        // not granted.
        if (ActivityCompat.checkSelfPermission(TUIKit.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            SettingPermissionBean5.setType(false);
        } else {
            SettingPermissionBean5.setType(true);
        }
        mSettingPermissionList.add(SettingPermissionBean5);


        // The adapter is notified once, after all five rows have been added.
        mSettingPermissionAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setListener() {
        mTvBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppDetails();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    /**
     * A confirmation dialog comes first; only the positive button leaves the app.
     */
    private void openAppDetails() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否请到 “应用信息 -> 权限” 中授予！");
        builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // A "package:" URI with this app's package name opens its details page rather than
                // the general settings list.
                intent.setData(Uri.parse("package:" + getPackageName()));
                // The settings screen is launched in its own task, kept out of the back history
                // and out of the recents list.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

}
