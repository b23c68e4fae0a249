/*
 * Shows the coupons or cards inside one service-package item and opens a detail screen for the one
 * tapped. Launch extras set up both the request and the display. processLogic sends the request
 * through the presenter behind a loading dialog. The success callback then parses the returned
 * JSON array into the shared list that backs the adapter. The type and isCard extras steer three
 * choices: whether serviceYear is sent, which parse mode is used, and which detail activity a tap
 * opens.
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
import com.velsabex.community.model.keepcar.ServicePackageCouponBean;
import com.velsabex.community.presenter.keepcar.ServicePackageCouponListPresenter;
import com.velsabex.community.ui.keepcar.adapter.ServicePackageCouponQuickAdapter;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.DateUtils;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.view.keepcar.ServicePackageCouponListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServicePackageCouponListActivity extends BaseMvpActivity<ServicePackageCouponListPresenter> implements ServicePackageCouponListView, View.OnClickListener {

    private LinearLayout backBtn;
    private TextView commonTitle;
    private RecyclerView recyclerView;
    private ServicePackageCouponQuickAdapter adapter;
    private HavePicTextView emptyView;
    /**
     * Backing list for the adapter. The same instance is handed to the adapter and later filled in
     * place, so only notifyDataSetChanged is needed to show new rows.
     */
    private List<ServicePackageCouponBean> list;

    private String title;
    private String itemId;
    private String orderId;
    private String packageName;
    private String usedCar;
    /**
     * Read from the launch intent, defaulting to 0. The value 2 adds serviceYear to the request
     * and makes taps route by keepCardType.
     */
    private int type;
    /**
     * Defaults to 0. When it is 1, parsing uses mode 2 whatever the type, while taps still route
     * by keepCardType if type is 2.
     */
    private int isCard;
    /**
     * Defaults to 1 when the extra is absent, and is sent with the request only when type is 2.
     */
    private int serviceYear;
    private String infoHeadStr;
    private String number;
    /**
     * Not sent to the server. It is forwarded only to the card detail screen, when isCard is 1 and
     * type is not 2.
     */
    private String limitMileage;

    private Dialog loadingDialog;

    @Override
    protected ServicePackageCouponListPresenter createPresenter() {
        return new ServicePackageCouponListPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_service_package_coupon_list);
    }

    @Override
    protected void bindViews() {
        // Every extra is read before the adapter is built, because packageName, infoHeadStr,
        // usedCar and number go into its constructor. Missing string extras arrive as null.
        title = getIntent().getStringExtra("title");
        itemId = getIntent().getStringExtra("itemId");
        orderId = getIntent().getStringExtra("orderId");
        packageName = getIntent().getStringExtra("packageName");
        usedCar = getIntent().getStringExtra("usedCar");
        type = getIntent().getIntExtra("type", 0);
        isCard = getIntent().getIntExtra("isCard", 0);
        serviceYear = getIntent().getIntExtra("serviceYear", 1);
        infoHeadStr = getIntent().getStringExtra("infoHeadStr");
        number = getIntent().getStringExtra("number");
        limitMileage=getIntent().getStringExtra("limitMileage");
        commonTitle = (TextView) get(R.id.common_title);
        commonTitle.setText(title);
        backBtn = (LinearLayout) get(R.id.common_back);
        backBtn.setOnClickListener(this);
        recyclerView = (RecyclerView) get(R.id.recycler_view);
        emptyView = (HavePicTextView) get(R.id.empty_view);
        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter shares the list reference, so rows added in
        // onGetServicePackageCouponListSuccess appear after notifyDataSetChanged.
        adapter = new ServicePackageCouponQuickAdapter(list, packageName, infoHeadStr, usedCar, number);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void processLogic(Bundle savedStanceState) {
        // Recreates the presenter when it or its attached view is missing, so the request below
        // goes through a presenter bound to this activity.
        if (null == mvpPresenter || null == mvpPresenter.mvpView) {
            mvpPresenter = createPresenter();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Request body holds the user logic id from preferences plus orderId, itemId and type
            // from the intent. For example, type 2 with serviceYear 3 yields those four keys plus
            // serviceYear 3.
            jsonObject.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            jsonObject.put("orderId", orderId);
            jsonObject.put("itemId", itemId);
            jsonObject.put("type", type);
            if (2 == type) {
                jsonObject.put("serviceYear",serviceYear);
            }
            // The dialog is shown just before the request and closed in both the success and error
            // callbacks. A JSONException from any put above skips both the dialog and the request.
            LoadDialogUtils.createLoadingDialog(this, getString(R.string.loadding)).show();
            mvpPresenter.getServicePackageCouponList(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setView() {
        ViewInitUtil.initCardPackageEmptyView(emptyView,"暂无卡券相关信息～");
    }

    @Override
    protected void setListener() {
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Navigation happens only when ViewInitUtil.isFastClick() returns true; otherwise
                // the tap does nothing.
                if (ViewInitUtil.isFastClick()) {
                    if (2 == type) {
                        // With type 2, keepCardType "0" or "1" opens the card detail screen with
                        // card number, service type, module title and coupon name. Any other
                        // string opens the insurance detail screen.
                        switch (list.get(pos).getKeepCardType()) {
                            case "0":
                            case "1":
                                Intent intent1 = new Intent(ServicePackageCouponListActivity.this, ServicePackageCardInfoActivity.class);
                                intent1.putExtra("infoData", list.get(pos).getInsuranceListData());
                                intent1.putExtra("desc", list.get(pos).getInsuranceContent());
                                // Validity label: start and end times are reformatted from
                                // yyyy-MM-dd into a year-month-day form and joined into one
                                // string.
                                intent1.putExtra("date", "有效期：" + DateUtils.dateFormat(list.get(pos).getStarttime(), "yyyy-MM-dd", "yyyy年MM月dd日") + "至" + DateUtils.dateFormat(list.get(pos).getEndtime(), "yyyy-MM-dd", "yyyy年MM月dd日"));
                                intent1.putExtra("keepCardType", list.get(pos).getKeepCardType());
                                intent1.putExtra("cardNo", list.get(pos).getScanCode());
                                intent1.putExtra("cardServiceType", list.get(pos).getCardServiceType());
                                intent1.putExtra("moduleTitle", list.get(pos).getModuleTitle());
                                intent1.putExtra("title", list.get(pos).getCouponName());
                                startActivity(intent1);
                                break;
                            default:
                                Intent intent = new Intent(ServicePackageCouponListActivity.this, ServicePackageInsuranceInfoActivity.class);
                                intent.putExtra("infoData", list.get(pos).getInsuranceListData());
                                intent.putExtra("infoContent", list.get(pos).getInsuranceContent());
                                intent.putExtra("date", "有效期：" + DateUtils.dateFormat(list.get(pos).getStarttime(), "yyyy-MM-dd", "yyyy年MM月dd日") + "至" + DateUtils.dateFormat(list.get(pos).getEndtime(), "yyyy-MM-dd", "yyyy年MM月dd日"));
                                startActivity(intent);
                                break;
                        }

                    } else {
                        // Outside type 2, isCard 1 sends the coupon description, validity label
                        // and limitMileage to the card detail screen. Otherwise only the name,
                        // description and scan code go to the coupon detail screen.
                        if (1 == (isCard)) {
                            Intent intent2 = new Intent(ServicePackageCouponListActivity.this, ServicePackageCardInfoActivity.class);
                            intent2.putExtra("desc", list.get(pos).getCouponDesc());
                            intent2.putExtra("cardNo", list.get(pos).getScanCode());
                            intent2.putExtra("cardServiceType", list.get(pos).getCardServiceType());
                            intent2.putExtra("date", "有效期：" + DateUtils.dateFormat(list.get(pos).getStarttime(), "yyyy-MM-dd", "yyyy年MM月dd日") + "至" + DateUtils.dateFormat(list.get(pos).getEndtime(), "yyyy-MM-dd", "yyyy年MM月dd日"));
                            intent2.putExtra("limitMileage",limitMileage);
                            intent2.putExtra("moduleTitle", list.get(pos).getModuleTitle());
                            intent2.putExtra("title", list.get(pos).getCouponName());
                            startActivity(intent2);
                        } else {
                            Intent intent = new Intent(ServicePackageCouponListActivity.this, ServicePackageCouponInfoActivity.class);
                            intent.putExtra("title", list.get(pos).getCouponName());
                            intent.putExtra("desc", list.get(pos).getCouponDesc());
                            intent.putExtra("scanCode", list.get(pos).getScanCode());
                            startActivity(intent);
                        }
                    }
                }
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
    public void onGetServicePackageCouponListSuccess(Object response) {
        LoadDialogUtils.closeDialog();
        // The presenter is expected to deliver a JSONArray here; the cast fails on any other type.
        JSONArray jsonArray = (JSONArray) response;

        // Parse mode is chosen in this order: isCard 1 gives mode 2 whatever the type, otherwise
        // type 2 gives mode 1, and anything else gives mode 0. For example, isCard 0 with type 2
        // uses mode 1.
        switch (isCard) {
            case 1:
                list.addAll(MyJsonUtils.getServicePackageCouponList(jsonArray, 2));
                break;
            default:
                if (2 == type) {
                    list.addAll(MyJsonUtils.getServicePackageCouponList(jsonArray, 1));
                } else {
                    list.addAll(MyJsonUtils.getServicePackageCouponList(jsonArray, 0));
                }
                break;
        }

        // Rows are appended to whatever the list already holds. The empty view is hidden only when
        // the list ends up with at least one entry.
        if (list.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetServicePackageCouponListError(Throwable e) {
        // On failure only the loading dialog is closed; the list and the empty view stay as they
        // were.
        LoadDialogUtils.closeDialog();
    }
}
