/*
 * Shows the maintenance items offered for a member's car at a given mileage, lets the user tick
 * goods and see their total, and places an order for the ticked goods. The car comes from the
 * "memberCar" extra. processLogic shows the car's plate and model and requests goods through
 * getGoodsInfoByProject, which runs again whenever the mileage field fires an editor action.
 * onGetGoodsInfoByProjectSuccess refills the shared list and stores shopErpkey, and the adapter's
 * check callback recomputes the total through setPayMoney. The submit button builds the order JSON
 * in getJsonParams before calling createGoodsOrder, and a successful order opens
 * MallOrderDetailActivity and closes this screen.
 */
package com.velsabex.community.ui.homepage.activity.maintenance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.homepage.maintenance.MaintenanceProjectBean;
import com.velsabex.community.model.publicmodel.car.MemberCarBean;
import com.velsabex.community.presenter.homepage.maintenance.MaintenanceProjectListPresenter;
import com.velsabex.community.ui.homepage.adapter.maintenance.MaintenanceProjectListAdapter;
import com.velsabex.community.ui.mine.activity.order.MallOrderDetailActivity;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.text.TextStyleUtil;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.homepage.maintenance.MaintenanceProjectListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Title: 汽车保养项目列表
 */

public class MaintenanceProjectListActivity extends BaseMvpActivity<MaintenanceProjectListPresenter>
    implements MaintenanceProjectListView, View.OnClickListener{

    private TextView carInfo;
    private LinearLayout mLlMileageBg, mileageLayout;
    private TextView mileageTitle;
    private EditText mileageET;
    private ImageView mIvEdit;
    private TextView payMoney;
    private TextView submitBtn;

    private MaintenanceProjectListAdapter adapter;
    /**
     * Shared by reference with MaintenanceProjectListAdapter; each group holds a goods list whose
     * checked flags drive both the total and the order details.
     */
    private List<MaintenanceProjectBean> list = new ArrayList<>();
    // members
    private MemberCarBean carBean;
    /**
     * Taken from the goods response and sent as the order's shop key, so it stays null until a
     * goods load succeeds with status 200.
     */
    private String shopErpkey;
    /**
     * Rebuilt by every getJsonParams call with the name and price of each checked good; onClick
     * reads it right after building the params to tell whether anything was selected.
     */
    private JSONArray showGoodsArray;
    /**
     * Running total of the checked goods' prices, reset to 0 at the start of each setPayMoney
     * call.
     */
    private double amount;

    @Override
    protected MaintenanceProjectListPresenter createPresenter() {
        return new MaintenanceProjectListPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_maintenance_project_list);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        // Falls back to the default heading when the inherited title field is empty.
        commonTitle.setText(MyStringUtil.isEmpty(title) ? "汽车保养" : title);
        carBean = (MemberCarBean) getIntent().getSerializableExtra("memberCar");
        recyclerView = (RecyclerView) get(R.id.recycler_view);
        carInfo = (TextView) get(R.id.car_info);
        mLlMileageBg = (LinearLayout) get(R.id.ll_mileage_bg);
        mileageLayout = (LinearLayout) get(R.id.mileage_layout);
        mileageTitle = (TextView) get(R.id.mileage_title);
        mileageET = (EditText) get(R.id.mileage_et);
        mIvEdit = (ImageView) get(R.id.iv_mileage_edit);
        payMoney = (TextView) get(R.id.pay_money);
        submitBtn = (TextView) get(R.id.submit_btn);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new MaintenanceProjectListAdapter(list);
        recyclerView.setAdapter(adapter);
        if(carBean!=null){
            // Prefills the mileage that getGoodsInfoByProject sends, so the first request uses the
            // mileage the car check-up passed on, else the car's estimated mileage.
            mileageET.setText(getIntent().hasExtra("mileage") ? getIntent().getStringExtra("mileage") : carBean.getEstimateMileage());
        }
        // The list is still empty at this point, so the total shows a count of 0 and a zero amount
        // until goods load.
        setPayMoney();

        // 清除 edittext 光标
        ViewInitUtil.getFocus(commonTitle);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Without a car there is no key to query, so no goods request is made and only a toast is
        // shown.
        if(carBean!=null){
            // The appended space separates the plate from the model line, and the size span below
            // covers the plate plus that space; a 7-character plate gives a span from 0 to 8.
            String number = carBean.getNumber()+"　";
            TextStyleUtil carInfoString = new TextStyleUtil(number+"\n"+carBean.getModel());
            carInfoString.changeTextSize(new int[]{30}, new int[]{0}, new int[]{number.length()});
            carInfo.setText(carInfoString.getBuilder());
            getGoodsInfoByProject();
        }else{
            MyToast.showToastSHORT( "获取车辆信息失败，请退出重新进入页面");
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    protected void setView() {
        ViewSizeUtil.configViewInLinearLayout(carInfo,
                0,
                108,
                1.6f,
                new int[]{0, 10, 8, 0},
                new int[]{40, 12, 40, 12},
                24,
                R.color.color_FFFFFF);
        carInfo.setSingleLine(false);
        carInfo.setGravity(Gravity.CENTER_VERTICAL);
        carInfo.setLineSpacing(10f, 1f); // 行距

        ViewSizeUtil.configViewInLinearLayout(mileageLayout,
                0,
                108,
                1f,
                new int[]{0,10,0,0},
                new int[]{24,5,24,5});

        ViewSizeUtil.configViewInLinearLayout(mileageTitle,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                new int[]{0,10,5,10},
                null,
                28,
                R.color.color_FFFFFF);
        mileageTitle.setText("当前里程 ( km )");

        ViewSizeUtil.configViewInLinearLayout(mLlMileageBg,
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f,
                new int[]{12, 0,0,0},
                null);

        ViewSizeUtil.configViewInLinearLayout(mileageET,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                new int[]{0, 0, 0, 0},
                null,
                24,
                R.color.color_FFFFFF);

        ViewSizeUtil.configViewInLinearLayout(mIvEdit,
                32, 32,
                new int[]{36, 0, 10, 0}, null);

        ViewSizeUtil.configViewInLinearLayout(payMoney,
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f, new int[]{30,0,20,0}, null, 26, R.color.color_3E3A39);

        ViewSizeUtil.configViewInLinearLayout(submitBtn,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                62, new int[]{0, 24, 26, 24},
                new int[]{40, 0, 40, 0}, 28, R.color.color_FFFFFF);
        TextUtils.textBold(submitBtn);
    }

    @Override
    protected void setListener() {
        submitBtn.setOnClickListener(this);

        adapter.setListener(new MaintenanceProjectListAdapter.OnChildClickListener() {
            @Override
            public void onCheckBtnClick() {
                setPayMoney();
                adapter.notifyDataSetChanged();
            }
        });

        // 设置 里程输入完成事件监听器
        mileageET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String keyword = v.getText().toString().trim();
                if(MyStringUtil.isEmpty(keyword)){
                    MyToast.showToastSHORT("请输入里程");
                }else{
                    getGoodsInfoByProject();
                }
                // Returns true for every editor action, so the event is always consumed; an empty
                // field only shows a toast and sends no request.
                return true;
            }
        });
    }

    /**
     * 组合下单参数 jsonarray 格式
     */
    private String getJsonParams(){
        // The payload is a one-element array holding a single order object, whose details array
        // has one entry per checked good.
        JSONArray paramsArray = new JSONArray();
        JSONObject params = new JSONObject();
        try {
            params.put("userLogicid",SharedPreferencesUtil.getUserLogicId());
            params.put("orderType","0");
            params.put("shopErpkey",shopErpkey);
            params.put("memberErpkey",SharedPreferencesUtil.getMemberErpKey());
            params.put("carErpkey",carBean.getCarErpkey());

            JSONArray goodsArray = new JSONArray();
            showGoodsArray = new JSONArray();
            for(int i=0; i<list.size(); i++){
                for(int j=0; j<list.get(i).getGoodsList().size(); j++){
                    if(list.get(i).getGoodsList().get(j).isChecked()){
                        JSONObject goods = new JSONObject();
                        goods.put("goodsType", "0");
                        // specId comes from the good's first spec, or is an empty string when the
                        // good has no specs.
                        goods.put("specId", (list.get(i).getGoodsList().get(j).getGoodsSpecList()==null
                            || list.get(i).getGoodsList().get(j).getGoodsSpecList().size()==0) ? "" :
                                list.get(i).getGoodsList().get(j).getGoodsSpecList().get(0).getSpecId());
                        goods.put("promoteId", "");
                        goods.put("price", list.get(i).getGoodsList().get(j).getCPrice());
                        // Each checked good is ordered with quantity 1, which matches setPayMoney
                        // adding each checked price once.
                        goods.put("quantity", "1");
                        goods.put("goodsId", list.get(i).getGoodsList().get(j).getGoodsId());
                        goods.put("goodsDesc", "");
                        goods.put("carErpkey", carBean.getCarErpkey());
                        goods.put("goodsParams", list.get(i).getGoodsList().get(j).getGoodsParams());
                        // cProductBrandId is added only when the good has a brand list, and it is
                        // taken from the entry at the good's selected bank position.
                        if(list.get(i).getGoodsList().get(j).getBankList()!=null
                                && list.get(i).getGoodsList().get(j).getBankList().size()>0){
                            goods.put("cProductBrandId", list.get(i).getGoodsList().get(j).getBankList().get(
                                    list.get(i).getGoodsList().get(j).getBankPosition()).getCProductBrandId());
                        }
                        goodsArray.put(goods);

                        // 已选商品的名称金额 json
                        JSONObject showGoods = new JSONObject();
                        showGoods.put("cPrice", list.get(i).getGoodsList().get(j).getCPrice());
                        showGoods.put("goodsName", list.get(i).getGoodsList().get(j).getGoodsName());
                        showGoodsArray.put(showGoods);
                    }
                }
            }

            params.put("details", goodsArray);
            params.put("carErpkey",carBean.getCarErpkey());
            paramsArray.put(params);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Because the return sits in finally, a JSONException still yields the array as built
            // so far; if the exception came before the order object was added, the result is an
            // empty array.
            return paramsArray.toString();
        }
    }

    /**
     * 设置合计
     */
    private void setPayMoney(){
        // Counts and sums only the checked goods across all groups; for example, two checked goods
        // at 30 and 45.5 give a count of 2 and an amount of 75.5, which is then formatted with the
        // "0.00" pattern.
        amount = 0;
        int size = 0;
        for(int i=0; i<list.size(); i++){
            for(int j=0; j<list.get(i).getGoodsList().size(); j++){
                if(list.get(i).getGoodsList().get(j).isChecked()){
                    size ++;
                    amount = MyToolsUtil.ddadd(amount, list.get(i).getGoodsList().get(j).getCPrice());
                }
            }
        }
        String left = "合计  (共"+size+"件)  :  ¥";
        String right = "" + MyStringUtil.getPoint(amount, "0.00");
        String amountString = left + right;

        TextStyleUtil textStyleUtil = new TextStyleUtil(amountString);
        // The span starts at left.length()-1, which is the index of the final "¥" in left, so the
        // currency sign and amount are coloured while the count text is not.
        textStyleUtil.changeTextColor(
                new int[]{R.color.color_C81F18},
                new int[]{left.length()-1},
                new int[]{amountString.length()});
        // The size span starts at the same "¥" and runs to the string's end.
        textStyleUtil.changeTextSize(new int[]{28}, new int[]{left.length()-1}, new int[]{amountString.length()});
        payMoney.setText(textStyleUtil.getBuilder());
    }

    private void getGoodsInfoByProject(){
        JSONObject params = new JSONObject();
        try {
            params.put("carErpkey", carBean.getCarErpkey());
            params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            // Mileage is sent as typed, without trimming; the editor listener only checks that the
            // trimmed text is not empty.
            params.put("mile", mileageET.getText().toString());
            LoadDialogUtils.createLoadingDialog(this, getString(R.string.loadding)).show();
            mvpPresenter.getGoodsInfoByProject(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.submit_btn:
                // getJsonParams must run before the check below, because it rebuilds
                // showGoodsArray from the current ticks.
                String params = getJsonParams();
                if(showGoodsArray==null || showGoodsArray.length()==0){
                    MyToast.showToastSHORT("请选择商品");
                }else{
                    LoadDialogUtils.createLoadingDialog(this, getString(R.string.submiting)).show();
                    mvpPresenter.createGoodsOrder(params);
                }
                break;
        }
    }

    @Override
    public void onGetGoodsInfoByProjectSuccess(String response) {
        // The list is cleared before parsing, so a non-200 status or a parse error leaves it
        // empty, and the notify at the end redraws it that way.
        list.clear();
        LoadDialogUtils.closeDialog();
        try {
            JSONObject data = new JSONObject(response);
            switch (data.optInt("status")) {
                case 200:
                    JSONObject object = data.getJSONObject("data");
                    list.addAll(MyJsonUtils.getMaintenanceProjectList(object.getJSONArray("careList")));
                    // optString turns a missing shopErpkey into an empty string instead of
                    // throwing.
                    shopErpkey = object.optString("shopErpkey");
                    // The list is hidden when the project list comes back empty and shown
                    // otherwise; this only happens on status 200.
                    if(list.size()>0){
                        recyclerView.setVisibility(View.VISIBLE);
                    }else{
                        recyclerView.setVisibility(View.GONE);
                    }
                    break;
                default:
                    MyToast.showToastSHORT(data.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetGoodsInfoByProjectError() {
        LoadDialogUtils.closeDialog();
    }

    /**
     * 创建订单成功
     */
    @Override
    public void onCreateGoodsOrderSuccess(String response) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject data = new JSONObject(response);
            // Status 200 opens the order detail page with the returned orderId and orderType and
            // closes this screen; other statuses keep the screen open.
            switch (data.optInt("status")){
                case 200:
                    JSONObject orderData = data.getJSONObject("data");
                    Intent order = new Intent(this, MallOrderDetailActivity.class);
                    order.putExtra("orderId", orderData.optString("orderId"));
                    order.putExtra("orderType", orderData.optString("orderType"));
                    startActivity(order);
                    finish();
                    break;
                case 101:
                    // Status 101 shows the real-name approval dialog with the server message in
                    // place of a toast.
                    ViewInitUtil.showRealNameApproveDialog(this, data.optString("mes"));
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
    public void onCreateGoodsOrderError(Throwable e) {
        // Only the loading dialog is closed; the current selection stays, so the user can submit
        // again.
        LoadDialogUtils.closeDialog();
    }

}
