/*
 * Lets the user pick one vehicle model from candidates in a scan result passed as the "data"
 * extra, then either registers the car or updates it. bindViews parses that JSON: the "data" array
 * fills the list, and "vin" and "plateNum" fill the vin and plate fields. A tap on a list item
 * marks exactly one entry selected and records its brandName and vehicleId. The confirm button
 * does nothing but show a toast until vehicleId is set. It then calls memberCarUpdate when the
 * "upDateCarInfo" extra is "1", and registerMemberCar otherwise. A register reply of 200, 201 or
 * 202 shows a success toast and closes the screen. An update reply of 200 sets result code 16 and
 * closes it.
 */
package com.velsabex.community.ui.mine.activity.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.mine.userinfo.ScanDrivingCardResultBean;
import com.velsabex.community.presenter.mine.userinfo.ChooseCarInfoListPresenter;
import com.velsabex.community.ui.approve.activity.MemberApproveActivity;
import com.velsabex.community.ui.mine.adapter.userinfo.ApproveChooseCarInfoAdapter;
import com.velsabex.community.ui.mine.view.ApproveSuccessToast;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.LogUtil;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.mine.userinfo.ChooseCarInfoListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseCarInfoListActivity extends BaseMvpActivity<ChooseCarInfoListPresenter> implements ChooseCarInfoListView, View.OnClickListener {
    private RecyclerView recyclerView;
    private List<ScanDrivingCardResultBean> resultList;
    private ApproveChooseCarInfoAdapter adapter;
    private TextView returnBtn;
    /**
     * vehicleId and brandName stay null until an item is tapped; vin and carNumber come from the
     * parsed scan JSON and data holds the raw extra.
     */
    private String vehicleId, vin, carNumber, brandName, picUrl, isUpDateCarInfo, data;
    private TextView chooseTitle;

    @Override
    protected ChooseCarInfoListPresenter createPresenter() {
        return new ChooseCarInfoListPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_choose_car_info_list);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        commonTitle.setText("选择车型");
        rightBtn.setText("确定");
        chooseTitle = (TextView) get(R.id.choose_title);
        chooseTitle.setText("适配出如下车型，请选择");
        ViewSizeUtil.configViewInLinearLayout(chooseTitle, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, new int[]{28, 20, 28, 20}, 26, R.color.default_theme_color);
        chooseTitle.setBackgroundResource(R.color.color_ffFefceb);
        recyclerView = (RecyclerView) get(R.id.recycler_view);
        returnBtn = (TextView) get(R.id.return_btn);
        ViewSizeUtil.configViewInRelativeLayout(returnBtn,
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                new int[]{0, 12, 0, 12},
                null,
                new int[]{RelativeLayout.BELOW, RelativeLayout.CENTER_HORIZONTAL},
                new int[]{R.id.recycler_view, RelativeLayout.TRUE});
        // The coloured range runs from 11 - 4 = 7 to 11, the last four characters of the
        // eleven-character text.
        returnBtn.setText(MyStringUtil.changeColorInDifferentPos("车辆识别有误？重新上传", R.color.default_theme_color, new int[]{"车辆识别有误？重新扫描".length() - "重新上传".length()}, new int[]{"车辆识别有误？重新扫描".length()}));
        data = getIntent().getStringExtra("data");
        isUpDateCarInfo = getIntent().getStringExtra("upDateCarInfo");
        picUrl = getIntent().getStringExtra("picUrl");
        resultList = new ArrayList<>();
        try {
            // The local data shadows the field; the field holds the raw string and the local holds
            // the parsed object.
            JSONObject data = new JSONObject(this.data);
            // getJSONArray throws when "data" is absent, which skips the vin and plateNum reads
            // and leaves both null.
            resultList.addAll(MyJsonUtils.getScanDrivingCardResultList(data.getJSONArray("data")));
            // optString returns an empty string rather than throwing when a key is missing.
            vin = data.optString("vin");
            carNumber = data.optString("plateNum");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ApproveChooseCarInfoAdapter(resultList);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    protected void setView() {
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // vehicleId is only set by the item tap handler, so this blocks submitting before
                // a model is chosen.
                if (MyStringUtil.isEmpty(vehicleId)) {
                    MyToast.showToastSHORT("请选择车型");
                } else {
                    // Any value other than "1", including a missing extra, takes the registration
                    // path.
                    if ("1".equals(isUpDateCarInfo)) {
                        memberCarUpdate();
                    } else {
                        registerMemberCar();
                    }
                }
            }
        });
        returnBtn.setOnClickListener(this);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Single selection: tapping position 2 of four items leaves only item 2 selected
                // and clears the other three.
                for (int i = 0; i < resultList.size(); i++) {
                    resultList.get(i).setSelected(i == position);
                }
                brandName = resultList.get(position).getBrandName();
                vehicleId = resultList.get(position).getVehicleId();
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_btn:
                // In registration mode the approval screen is reopened before this one closes; in
                // update mode the screen just closes.
                if (!"1".equals(isUpDateCarInfo)) {
                    Intent intent = new Intent(this, MemberApproveActivity.class);
                    intent.putExtra("title", "车主认证");
                    startActivity(intent);
                }
                finish();
                break;
        }
    }

    /**
     * Reports the successful update to the caller as result code 16 with no data intent, then
     * closes.
     */
    public void upDateCarInfo() {
        setResult(16, null);
        finish();
    }

    /**
     * Sends the scanned plate and VIN together with the chosen model and picture URL; the final
     * argument is the fixed string "community".
     */
    public void registerMemberCar() {
        if (mvpPresenter == null || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
        LogUtil.i("dev====渠道", MyToolsUtil.getChannelName() + "");
        LoadDialogUtils.createLoadingDialog(this, getString(R.string.submiting)).show();
        mvpPresenter.registerMemberCar(carNumber, vin, vehicleId, brandName, picUrl, "community");
    }

    /**
     * Builds the update request from the scan values, the chosen model and stored user details.
     */
    public void memberCarUpdate() {
        JSONObject params = new JSONObject();
        try {
            params.put("mobile", SharedPreferencesUtil.getUserPhone());
            params.put("plateNum", carNumber);
            params.put("vin", vin);
            params.put("vehicleId", vehicleId);
            params.put("brandName", brandName);
            params.put("picUrl", picUrl);
            params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());

            // Sends the app name when set, otherwise the true name, and otherwise the user name.
            params.put("name", MyStringUtil.isEmpty(SharedPreferencesUtil.getAppName())
                    ? (MyStringUtil.isEmpty(SharedPreferencesUtil.getTrueName())
                    ? SharedPreferencesUtil.getUserName()
                    : SharedPreferencesUtil.getTrueName())
                    : SharedPreferencesUtil.getAppName());
            // The dialog is shown and the request sent only after every put succeeds; an exception
            // skips both.
            LoadDialogUtils.createLoadingDialog(this, "更新车辆信息中， 请稍候……").show();
            mvpPresenter.memberCarUpdate(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    public void onRegisterMemberCarSuccess(String response) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject data = new JSONObject(response);
            // 200, 201 and 202 all count as success; any other status, including a missing one
            // read as 0, shows the server's "mes" text.
            switch (data.optInt("status")) {
                case 200:
                case 201:
                case 202:
                    // Shows the success toast and then closes the screen; no result is set on this
                    // path.
                    new ApproveSuccessToast(getString(R.string.approve_success), R.drawable.submit_success_icon);
                    finish();
                    break;
                default:
                    MyToast.showToastSHORT(data.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRegisterMemberCarError(Throwable e) {
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onMemberCarUpdateSuccess(String response) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject data = new JSONObject(response);
            // Only 200 counts as success here; other statuses leave the screen open so the user
            // can choose again.
            switch (data.optInt("status")) {
                case 200:
                    upDateCarInfo();
                    break;
                default:
                    MyToast.showToastSHORT(data.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMemberCarUpdateError() {
        LoadDialogUtils.closeDialog();
    }
}
