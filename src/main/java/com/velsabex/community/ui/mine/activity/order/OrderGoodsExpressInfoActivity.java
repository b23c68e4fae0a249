/*
 * Shows the shipment tracking for one express number, which it receives as the "expressNo" intent
 * extra. processLogic sends that number to the presenter, and onGetExpressInfoSuccess fills the
 * three header texts and the tracking-step list. The list is created in setView and shared with
 * the adapter, and the success callback depends on that.
 */
package com.velsabex.community.ui.mine.activity.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.mine.order.ExpressBean;
import com.velsabex.community.presenter.mine.order.OrderGoodsExpressInfoPresenter;
import com.velsabex.community.ui.mine.adapter.order.ExpressListAdapter;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.mine.order.OrderGoodsExpressInfoView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderGoodsExpressInfoActivity extends BaseMvpActivity<OrderGoodsExpressInfoPresenter> implements OrderGoodsExpressInfoView {

    private String expressNo;//快递单号

    private TextView name, number, date;
    private RecyclerView recyclerView;

    /**
     * This is the same list instance the adapter holds, so clear and addAll followed by
     * notifyDataSetChanged refresh the screen.
     */
    private List<ExpressBean> list;
    private ExpressListAdapter adapter;

    @Override
    protected OrderGoodsExpressInfoPresenter createPresenter() {
        return new OrderGoodsExpressInfoPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_order_goods_express_info);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        // Read in bindViews so getExpressInfo can send it once processLogic runs.
        expressNo = getIntent().getStringExtra("expressNo");
        commonTitle.setText("物流信息");
        name = get(R.id.name);
        number = get(R.id.number);
        date = get(R.id.date);
        recyclerView = get(R.id.recycler_view);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        getExpressInfo();
    }

    @Override
    protected void setView() {
        ViewSizeUtil.configViewInLinearLayout(number, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{30, 30, 30, 0}, null, 28, R.color.color_000000);
        ViewSizeUtil.configViewInLinearLayout(name, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{30, 10, 30, 0}, null, 28, R.color.color_000000);
        ViewSizeUtil.configViewInLinearLayout(date, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{30, 10, 30, 30}, null, 28, R.color.color_000000);

        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ExpressListAdapter(list);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    private void getExpressInfo(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("expressNo", expressNo);
            // The dialog is closed in both the success and the error callback.
            LoadDialogUtils.createLoadingDialog(this, this.getString(R.string.loadding)).show();
            mvpPresenter.getExpressInfo(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetExpressInfoSuccess(Object result) {
        // Cleared first so a repeated response replaces the steps instead of adding to them.
        list.clear();
        LoadDialogUtils.closeDialog();
        JSONObject jsonObject = (JSONObject) result;
        // optString gives an empty string for a missing key, so the label still shows, with no
        // value after it.
        number.setText("运单号：" + jsonObject.optString("number"));
        name.setText("物流公司：" + jsonObject.optString("expName"));
        // This estimate is fixed text and doesn't come from the response.
        date.setText("预计送达：" + "预计三到五天送达");
        try {
            // If "list" is missing, the JSONException is caught and the list stays empty, because
            // it was already cleared.
            list.addAll(MyJsonUtils.getExpressBeanList(jsonObject.getJSONArray("list")));
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetExpressInfoError() {
        // On error, the dialog is dismissed and the screen keeps whatever it already showed.
        LoadDialogUtils.closeDialog();
    }
}
