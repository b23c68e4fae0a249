/*
 * Shows the member's service packages in a list and opens a detail screen for a tapped package.
 * bindViews finds the views and binds the adapter to list; processLogic shows a loading dialog and
 * requests the packages; onGetMemberCouponPackageSuccess converts the reply through MyJsonUtils
 * into list, refreshes the adapter and toggles the empty view. setListener reads from the same
 * list by position to build the extras for ServicePackageInfoActivity.
 */
package com.velsabex.community.ui.keepcar.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.keepcar.ServicePackageBean;
import com.velsabex.community.presenter.keepcar.ServicePackagePresenter;
import com.velsabex.community.ui.keepcar.adapter.ServicePackageAdapter;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.view.keepcar.ServicePackageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ServicePackageActivity extends BaseMvpActivity<ServicePackagePresenter> implements ServicePackageView, View.OnClickListener {

    private String title;

    private TextView commonTitle;
    private LinearLayout backBtn;

    private RecyclerView recyclerView;
    private HavePicTextView emptyView;

    /**
     * Shared with the adapter from bindViews on; items are only added in place, and item clicks
     * index into it by position.
     */
    private List<ServicePackageBean> list;
    private ServicePackageAdapter adapter;

    private Dialog loadingDialog;

    @Override
    protected ServicePackagePresenter createPresenter() {
        return new ServicePackagePresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_service_package);
    }

    @Override
    protected void bindViews() {
        title = getIntent().getStringExtra("title");
        commonTitle = (TextView) get(R.id.common_title);
        commonTitle.setText(title);

        backBtn = (LinearLayout) get(R.id.common_back);
        backBtn.setOnClickListener(this);

        emptyView = (HavePicTextView) get(R.id.empty_view);
        // The empty text embeds the screen title, e.g. a title of 卡包 gives 暂无卡包相关信息~.
        ViewInitUtil.initCardPackageEmptyView(emptyView, "暂无" + title + "相关信息~");

        recyclerView = (RecyclerView) get(R.id.recycler_view);

        list = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ServicePackageAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Recreates the presenter when none exists or its view reference has been cleared, so the
        // request below goes through a presenter attached to this activity.
        if(mvpPresenter == null || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
        LoadDialogUtils.createLoadingDialog(this, getString(R.string.loadding)).show();
        mvpPresenter.getMemberCouponPackage();
    }

    @Override
    protected void setView() {

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void setListener() {
        // Relies on the adapter created in bindViews; it is null until bindViews has run.
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ServicePackageBean servicePackageBean = list.get(position);

                Intent intent = new Intent(ServicePackageActivity.this, ServicePackageInfoActivity.class);
                intent.putExtra("title", "卡包");
                // infoData is passed in its toString() form, so the detail screen receives text
                // rather than the object.
                intent.putExtra("infoData", servicePackageBean.getInfoData().toString());
                intent.putExtra("secondHeadStr", servicePackageBean.getSecondHeadStr());
                // Appending "" turns the version number into a string extra; limitMileage below is
                // built the same way, e.g. 5000 becomes "5000公里".
                intent.putExtra("packageName", servicePackageBean.getVersionNumber() + "");
                intent.putExtra("usedCar", "VIN：" + servicePackageBean.getVin());
                // An empty plate number sends an empty string; otherwise the plate is prefixed
                // with 适用于 ("applies to").
                intent.putExtra("number", MyStringUtil.isEmpty(servicePackageBean.getPlateNum()) ? "" : "适用于：" + servicePackageBean.getPlateNum());
                intent.putExtra("limitMileage", servicePackageBean.getLimitMileage() + "公里");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                finish();
                break;
        }
    }

    @Override
    public void onGetMemberCouponPackageSuccess(Object o) {
        LoadDialogUtils.closeDialog();
        // The presenter must pass a JSONArray here; any other type throws ClassCastException.
        JSONArray jsonArray = (JSONArray)o;
        // Results are appended without clearing, so each successful reply adds to what the list
        // already holds.
        list.addAll(MyJsonUtils.getServicePackageList(jsonArray, 1));

        adapter.notifyDataSetChanged();

        if (list.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetMemberCouponPackageError(Throwable throwable) {
        // Only closes the loading dialog; no message is shown and the list stays as it was.
        LoadDialogUtils.closeDialog();
    }
}
