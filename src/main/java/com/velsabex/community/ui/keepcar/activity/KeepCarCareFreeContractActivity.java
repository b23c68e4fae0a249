/*
 * Lists the user's care-free contracts fetched through the presenter and lets the user open and
 * sign one. processLogic shows a loading dialog and asks for contracts; onCampactSuccess parses
 * the JSON reply into contractBeanList, which the adapter built in setView shares, and toggles the
 * empty view. Tapping an item first requires storage read and write permission, then opens a
 * contract popup whose button signs an unsigned contract through sendFreeIndex; that reply arrives
 * in onFreeIndexSuccess. Permission results for request code 1003 come back through the annotated
 * callbacks.
 */
package com.velsabex.community.ui.keepcar.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mylhyl.superdialog.SuperDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.keepcar.ContractBean;
import com.velsabex.community.presenter.keepcar.KeepCarCareFreeContractPresenter;
import com.velsabex.community.ui.keepcar.adapter.ContractListBaseQuickAdapter;
import com.velsabex.community.ui.mall.view.MyContractPopupWindow;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.AndPermissionUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.view.keepcar.KeepCarCareFreeContractView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KeepCarCareFreeContractActivity extends BaseMvpActivity<KeepCarCareFreeContractPresenter> implements KeepCarCareFreeContractView {

    /**
     * One list instance shared with the adapter; replies clear and refill it in place so the
     * adapter sees the changes.
     */
    private List<ContractBean> contractBeanList;

    private ContractListBaseQuickAdapter contractListAdapter;

    @Override
    protected KeepCarCareFreeContractPresenter createPresenter() {
        return new KeepCarCareFreeContractPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_keep_car_care_free_contract);
    }

    @Override
    protected void bindViews() {
        initTitleBar();

        initRecyclerView();

        // title, commonTitle and emptyView are inherited from the base activity; the title text
        // comes from the launching intent's "title" extra.
        title = getIntent().getStringExtra("title");
        commonTitle.setText(title);
        // setView hands this same instance to the adapter, so later refills must mutate it rather
        // than assign a new list.
        contractBeanList = new ArrayList<>();

        ViewInitUtil.initEmptyView(emptyView, "暂无合同");
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        LoadDialogUtils.createLoadingDialog(this, "加载中").show();
        mvpPresenter.getCpmpact();
    }

    @Override
    protected void setView() {
        contractListAdapter = new ContractListBaseQuickAdapter(this, contractBeanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(contractListAdapter);
        contractListAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Both storage permissions are checked on every tap; without them no popup opens
                // and a rationale dialog asks for them under request code 1003.
                if (AndPermission.hasPermission(KeepCarCareFreeContractActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                    // An agree value of "0" marks an unsigned contract and labels the button 签署
                    // (sign); any other value, including null, labels it 取消 (cancel).
                    new MyContractPopupWindow(KeepCarCareFreeContractActivity.this, "合同", contractBeanList.get(position).getContent(),
                            contractBeanList.get(position).getPdfUrl(), "0".equals(contractBeanList.get(position).getAgree()) ? "签署" : "取消"
                            , new MyContractPopupWindow.OnButClickListen() {

                        @Override
                        public void onSubmitClick(PopupWindow view) {
                            // Only unsigned contracts trigger a request; for others the button
                            // just closes the popup. Signing also needs the isVerfiy flag saved
                            // from the last contract reply, otherwise the real-name approval
                            // dialog is shown instead.
                            if("0".equals(contractBeanList.get(position).getAgree())) {
                                if (SharedPreferencesUtil.isVerfiy()) {
                                    LoadDialogUtils.createLoadingDialog(KeepCarCareFreeContractActivity.this, getResources().getString(R.string.submiting)).show();
                                    mvpPresenter.sendFreeIndex(contractBeanList.get(position).getErpkey());
                                } else {
                                    ViewInitUtil.showRealNameApproveDialog(KeepCarCareFreeContractActivity.this, "");
                                }
                            }
                            // Runs in every branch, so the popup closes whether a request was
                            // sent, the approval dialog appeared or nothing happened.
                            view.dismiss();
                        }
                    });
                } else {
                    AndPermissionUtils.showRationaleDialog(KeepCarCareFreeContractActivity.this, 1003,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    // 申请权限成功  回调
    @PermissionYes(1003)
    private void getSucceed(@NonNull List<String> grantPermissions) {
     }

    // 申请权限失败  回调
    @PermissionNo(1003)
    private void getDefeated(@NonNull List<String> deniedPermissions) {
        // Only when the user has chosen never to be asked again is the settings dialog offered; an
        // ordinary denial does nothing more.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            // 用默认的提示语。
            AndPermission.defaultSettingDialog(this, 1003).show();
        }
    }

    @Override
    public void onCampactSuccess(String s) {
        // Cleared before parsing so a reply replaces, rather than appends to, the earlier
        // contracts.
        contractBeanList.clear();
        try {
            JSONObject jsonObject = new JSONObject(s);
            // Only status 200 is acted on; other statuses fall straight through to closing the
            // loading dialog.
            switch (jsonObject.optInt("status")) {
                case 200:
                    // Saves the verification flag that onSubmitClick checks before sending a
                    // signing request.
                    SharedPreferencesUtil.saveVerfiy(jsonObject.optString("isVerfiy"));
                    if (jsonObject.has("contractPdfList")) {
                        // If contractPdfList is not an array, optJSONArray returns null and the
                        // loop throws, which the catch below handles.
                        JSONArray contractArray = jsonObject.optJSONArray("contractPdfList");
                        // Each key is copied only if present, so missing ones leave the bean's
                        // field unset; e.g. {"erpkey":"A1","agree":"0"} yields a bean with that
                        // key, shown as unsigned, with no PDF URL or name.
                        for (int i = 0; i < contractArray.length(); i++) {
                            JSONObject object = contractArray.getJSONObject(i);
                            ContractBean contractBean = new ContractBean();
                            if (object.has("erpkey")) {
                                contractBean.setErpkey(object.optString("erpkey"));
                            }
                            if (object.has("agree")) {
                                contractBean.setAgree(object.optString("agree"));
                            }
                            if (object.has("contractNumber")) {
                                contractBean.setContractNumber(object.optString("contractNumber"));
                            }
                            if (object.has("contractPath")) {
                                contractBean.setPdfUrl(MyStringUtil.checkUrl(object.optString("contractPath")));
                            }
                            if (object.has("versionName")) {
                                contractBean.setContractName(object.optString("versionName"));
                            }
                            contractBeanList.add(contractBean);
                        }

                        if (contractBeanList.size() > 0) {
                            emptyView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }

                        contractListAdapter.notifyDataSetChanged();
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On a failure partway through, the contracts parsed so far stay in the list and are
            // shown.
            emptyView.setVisibility(contractBeanList.size() > 0 ? View.GONE : View.VISIBLE);
            contractListAdapter.notifyDataSetChanged();
        }
        // Reached after success and after any caught exception, so the loading dialog from
        // processLogic closes either way.
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onCampactError() {
        // Only closes the dialog; the list and empty view keep their current state.
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onFreeIndexSuccess(String s) {
        // Closes the dialog opened in onSubmitClick before parsing, so it closes even when the
        // reply is not valid JSON.
        LoadDialogUtils.closeDialog();
        try {
            JSONObject jsonObject = new JSONObject(s);
            switch (jsonObject.optInt("status")) {
                case 200:
                    new SuperDialog.Builder(this)
                            .setRadius(10)
                            .setMessage(jsonObject.optString("mes"))
                            .setCancelable(false)
                            .setPositiveButton("签署", new SuperDialog.OnClickPositiveListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .build();
                    break;
                default:
                    // Any non-200 status shows the server's "mes" text as a short toast.
                    MyToast.showToastSHORT(jsonObject.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFreeIndexError() {
        LoadDialogUtils.closeDialog();
    }
}
