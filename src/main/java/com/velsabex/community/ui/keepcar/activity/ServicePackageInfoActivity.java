/*
 * Lists the benefits of a service package as groups parsed from the infoData JSON extra, and opens
 * the matching coupon screen when an entry is tapped. Most entry types launch
 * ServicePackageCouponListActivity with a type and isCard pair derived from the entry type. That
 * launch also carries extras taken from this screen's own launch intent. Type 4 entries open
 * ServicePackageCouponInfoActivity directly instead. An open-picture click toggles a group's open
 * flag and refreshes the whole list.
 */
package com.velsabex.community.ui.keepcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseActivity;
import com.velsabex.community.model.keepcar.ServicePackageInfoBean;
import com.velsabex.community.model.keepcar.ServicePackageInfoItemBean;
import com.velsabex.community.ui.keepcar.adapter.ServicePackageInfoAdapter;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewInitUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ServicePackageInfoActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backBtn;
    private TextView commonTitle;
    private RecyclerView recyclerView;
    private ServicePackageInfoAdapter adapter;
    /**
     * Groups parsed from infoData. Each group holds the entry list indexed by the child position
     * in item clicks, plus the head string passed on as infoHeadStr.
     */
    private List<ServicePackageInfoBean> list;

    private String title;
    private String infoData;
    private String packageName;
    private String usedCar;
    /**
     * couponName, itemId and orderId are overwritten on each click, and every handled entry type
     * assigns all three before they are read.
     */
    private String couponName;
    private String itemId;
    private String orderId;
    /**
     * Reset to 0 on every item click and set to 2 only for entry type 3.
     */
    private int type;
    private String number;
    /**
     * Forwarded to the list screen only for entry type 7.
     */
    private String limitMileage;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_service_package_info);
    }

    @Override
    protected void bindViews() {
        title = getIntent().getStringExtra("title");
        infoData = getIntent().getStringExtra("infoData");
        packageName = getIntent().getStringExtra("packageName");
        usedCar = getIntent().getStringExtra("usedCar");
        number = getIntent().getStringExtra("number");
        limitMileage = getIntent().getStringExtra("limitMileage");
        commonTitle = (TextView) get(R.id.common_title);
        commonTitle.setText("服务权益");
        backBtn = (LinearLayout) get(R.id.common_back);
        backBtn.setOnClickListener(this);
        recyclerView = (RecyclerView) get(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        list = new ArrayList<>();

        try {
            // Parsing runs only for a non-empty infoData. A malformed string is caught and leaves
            // the list empty, so no groups are shown.
            if (!MyStringUtil.isEmpty(infoData)) {
                JSONArray array = new JSONArray(infoData);
                list.addAll(MyJsonUtils.getServicePackageInfoList(array));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter = new ServicePackageInfoAdapter(list);
        recyclerView.setAdapter(adapter);
        // The scroll to the top is posted so it runs after the adapter is attached and the view
        // has been laid out.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(0);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedStanceState) {

    }

    @Override
    protected void setView() {

    }

    @Override
    protected void setListener() {
        adapter.setListener(new ServicePackageInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pPos, int pos) {
                // pPos selects the group and pos selects the entry inside it.
                ServicePackageInfoItemBean itemBean = list.get(pPos).getServicePackageInfoItemBeanList().get(pos);
                // Type 4 opens the coupon detail screen directly, and only when its item id is
                // non-empty. The item name and remark become the title and description.
                if (4 == itemBean.getItemType()) {
                    if (!MyStringUtil.isEmpty(itemBean.getIntegratedServiceBean().getItemId())) {
                        Intent intent = new Intent(ServicePackageInfoActivity.this, ServicePackageCouponInfoActivity.class);
                        intent.putExtra("title", itemBean.getIntegratedServiceBean().getItemName());
                        intent.putExtra("desc", itemBean.getIntegratedServiceBean().getRemark());
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(ServicePackageInfoActivity.this, ServicePackageCouponListActivity.class);
                    // type and isCard restart at 0 so that values from an earlier click cannot
                    // carry into this one.
                    type = 0;
                    int isCard = 0;
                    // Entry types map to the list screen's modes. Type 3 gives type 2 with
                    // serviceYear, and type 2 gives isCard 1 when its isCard string is "1". Type 7
                    // gives isCard 1 with limitMileage, while types 1 and 5 keep both at 0. For
                    // example, a type 7 entry makes the list screen parse with mode 2 and open the
                    // card detail screen on tap.
                    switch (itemBean.getItemType()) {
                        case 3:
                            couponName = "赠送服务";
                            itemId = itemBean.getCareFreeServiceCouponBean().getItemId();
                            orderId = itemBean.getCareFreeServiceCouponBean().getOrderId();
                            intent.putExtra("serviceYear", itemBean.getCareFreeServiceCouponBean().getServiceYear());
                            type = 2;
                            break;

                        case 1:
                            couponName = itemBean.getCareCouponBean().getCouponName();
                            itemId = itemBean.getCareCouponBean().getItemId();
                            orderId = itemBean.getCareCouponBean().getOrderId();
                            break;

                        case 2:
                            couponName = itemBean.getTravelCouponBean().getCouponName();
                            itemId = itemBean.getTravelCouponBean().getItemId();
                            orderId = itemBean.getTravelCouponBean().getOrderId();
                            if ("1".equals(itemBean.getTravelCouponBean().getIsCard())) {
                                isCard = 1;
                            }
                            break;

                        case 5:
                            couponName = itemBean.getSubstitutionCouponBean().getCouponName();
                            itemId = itemBean.getSubstitutionCouponBean().getItemId();
                            orderId = itemBean.getSubstitutionCouponBean().getOrderId();
                            break;

                        case 7:
                            couponName = itemBean.getCareCouponBean().getCouponName();
                            itemId = itemBean.getCareCouponBean().getItemId();
                            orderId = itemBean.getCareCouponBean().getOrderId();
                            intent.putExtra("limitMileage",limitMileage);
                            isCard = 1;
                            break;

                        // Unknown entry types launch nothing.
                        default:
                            return;
                    }

                    // The list screen opens only when the chosen entry supplies an item id, and
                    // couponName becomes its title.
                    if (!MyStringUtil.isEmpty(itemId)) {
                        intent.putExtra("title", couponName);
                        intent.putExtra("itemId", itemId);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("packageName", packageName);
                        intent.putExtra("usedCar",usedCar);
                        intent.putExtra("type", type);
                        intent.putExtra("isCard", isCard);
                        // The head string of the tapped entry's group goes along with the extras
                        // this screen received; the list screen hands these to its adapter.
                        intent.putExtra("infoHeadStr",list.get(pPos).getInfoHeadStr());
                        intent.putExtra("number",number);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onOpenPicClick(int pPos) {
                // Flips the group's open flag and redraws every row, then scrolls the toggled
                // group into view.
                list.get(pPos).setOpen(!list.get(pPos).isOpen());
                adapter.notifyDataSetChanged();
                recyclerView.smoothScrollToPosition(pPos);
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
}
