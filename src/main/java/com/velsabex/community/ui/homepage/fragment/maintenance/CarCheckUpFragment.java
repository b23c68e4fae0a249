/*
 * Shows a member's vehicle check-up page: it loads the user's default car, asks the presenter for
 * an HTML introduction matching that car, and renders it in a WebView. On startup, processLogic
 * opens a loading dialog and calls getDate. getDate decides whether a car is needed, then
 * getMemberIntroduce posts the user id and car key. The presenter's success or error callback
 * closes the dialog and sets which button row is visible. carBean is shared by the car lookup, the
 * result from the car-picker screen and the maintenance button, so each of these refreshes the
 * introduction from the current car.
 */
package com.velsabex.community.ui.homepage.fragment.maintenance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpFragment;
import com.velsabex.community.model.publicmodel.car.MemberCarBean;
import com.velsabex.community.presenter.homepage.maintenance.CarCheckUpPresenter;
import com.velsabex.community.ui.homepage.activity.maintenance.MaintenanceProjectListActivity;
import com.velsabex.community.ui.publicmodel.view.MemberCarInfoView;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.SendDataHandler;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.homepage.maintenance.CarCheckUpView;

import org.json.JSONException;
import org.json.JSONObject;

public class CarCheckUpFragment extends BaseMvpFragment<CarCheckUpPresenter> implements CarCheckUpView, View.OnClickListener {

    /**
     * type and goodsProjectId are empty until a status-200 introduction response fills them;
     * goodsProjectId is later passed on as the "orderId" extra.
     */
    private String type = "";
    private String goodsProjectId;
    /**
     * 当前会员车辆
     */
    private MemberCarBean carBean;

    private MemberCarInfoView carInfoView;
    private WebView webView;
    private RelativeLayout btnLayout;
    private TextView mileageTitle;
    private EditText mileageEt;
    private TextView mileageUnit;

    private TextView memberBtnView;
    private TextView buyGoodsView;

    /**
     * Created in bindViews and unregistered in onDestroyView, so each created view registers
     * exactly one receiver.
     */
    private BroadcastReceiver broadcastReceiver;

    @Override
    protected CarCheckUpPresenter createPresenter() {
        return new CarCheckUpPresenter(this);
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        // Inflated without a parent, so the root's layout params come from whatever container the
        // base class adds it to.
        return inflater.inflate(R.layout.fragment_car_check_up, null);
    }

    @Override
    protected void bindViews(View view) {
        carInfoView = get(R.id.car_info_view);
        webView = get(R.id.web_view);
        btnLayout = get(R.id.btn_layout);
        mileageTitle = get(R.id.mileage_title);
        mileageEt = get(R.id.mileage_et);
        mileageUnit = get(R.id.mileage_unit);
        memberBtnView = get(R.id.member_btn_view);
        buyGoodsView = get(R.id.buy_goods_view);

        ViewInitUtil.getFocus(mileageTitle);
        // Registration happens per view creation, matching the unregister in onDestroyView; moving
        // it elsewhere would unbalance the pair.
        registerDynamicReceiver();
    }

    @Override
    protected void processLogic() {
        // This loading dialog is closed in the introduction success or error callbacks, or when
        // the default car request fails.
        LoadDialogUtils.createLoadingDialog(getActivity(), getString(R.string.loadding)).show();
        // Must run after the dialog is shown, because every path out of the request chain closes
        // it through LoadDialogUtils.closeDialog.
        getDate();
    }

    @Override
    protected void setView() {
        ViewInitUtil.setWebView(getActivity(), webView, new ViewInitUtil.OnWebViewListener() {
            @Override
            public void onLoadFinish() {

            }
        });
        ViewSizeUtil.configViewInLinearLayout(memberBtnView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                new int[]{30, 10, 30, 10}, new int[]{0, 20, 0, 20}, 32, R.color.color_FFFFFF);
        memberBtnView.setText("会员购买");
        memberBtnView.setGravity(Gravity.CENTER);

        ViewSizeUtil.configViewInLinearLayout(btnLayout, LinearLayout.LayoutParams.MATCH_PARENT, 110);

        ViewSizeUtil.configViewInRelativeLayout(mileageTitle, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT,
                new int[]{27, 0, 10, 0}, null, 32, R.color.color_ffde5153, new int[]{RelativeLayout.CENTER_VERTICAL});
        // The mileage field fills the space between the title on its left and the unit label on
        // its right.
        ViewSizeUtil.configViewInRelativeLayout(mileageEt, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT,
                null, new int[]{0, 10, 0, 10}, 32, R.color.color_ff333333, new int[]{RelativeLayout.RIGHT_OF, RelativeLayout.LEFT_OF, RelativeLayout.CENTER_VERTICAL},
                new int[]{R.id.mileage_title, R.id.mileage_unit, -1});
        // The unit sits left of the buy button, which is pinned to the parent's right edge, so the
        // row reads title, input, unit, button.
        ViewSizeUtil.configViewInRelativeLayout(mileageUnit, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT,
                new int[]{10, 0, 2, 0}, null, 32, R.color.color_000000, new int[]{RelativeLayout.LEFT_OF, RelativeLayout.CENTER_VERTICAL}, new int[]{R.id.buy_goods_view, -1});
        ViewSizeUtil.configViewInRelativeLayout(buyGoodsView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT,
                new int[]{30, 0, 30, 0}, new int[]{36, 12, 36, 12}, 32, R.color.color_FFFFFF,
                new int[]{RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_RIGHT});
        buyGoodsView.setText("去保养");
        buyGoodsView.setGravity(Gravity.CENTER);


    }

    @Override
    protected void setListener() {
        memberBtnView.setOnClickListener(this);
        buyGoodsView.setOnClickListener(this);
        carInfoView.setOnClickListener(this);

    }

    /**
     * 动态注册广播（注册登录状态的广播，登录状态发生变化时同步更新界面数据）
     */
    private void registerDynamicReceiver() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A matching action reloads the car and introduction so the page follows login
                // changes without being recreated.
                switch (intent.getAction()) {
                    case "com.velsabex.community.idchanged":
                        getDate();
                        break;
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(getResources().getString(R.string.login_status_changed));
        // Local broadcasts stay inside this app process, so only this app's own senders reach the
        // receiver.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver, filter);
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
        super.onDestroyView();
    }


    @Override
    protected void onInVisible() {
        super.onInVisible();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    /**
     * 获取信息
     */
    private void getDate() {
        // With no logged-in user there is no car to look up, so the introduction is requested at
        // once with an empty car key and the car card is hidden.
        if(MyStringUtil.isEmpty(SharedPreferencesUtil.getUserLogicId())){
            carBean = null;
            getMemberIntroduce();
            carInfoView.setVisibility(View.GONE);
        }else {
            new SendDataHandler(getActivity(), new SendDataHandler.GetDefaultCarInfoListener() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        // A response without "defaultCar" clears carBean.
                        if(object.has("defaultCar")){
                            carBean = MyJsonUtils.getMemberCar(object.getJSONObject("defaultCar"));
                            carInfoView.setCarInfo(carBean);
                            carInfoView.setVisibility(View.VISIBLE);
                        }else{
                            carBean = null;
                            carInfoView.setVisibility(View.GONE);
                        }
                        // Called only after carBean is settled, so the request carries the default
                        // car's key or an empty one; a malformed response jumps to the catch and
                        // skips this call.
                        getMemberIntroduce();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError() {
                    // The car lookup failed, so no introduction is requested and only the dialog
                    // is closed.
                    LoadDialogUtils.closeDialog();
                }
            });
        }
    }

    /**
     * 获取会员介绍
     */
    private void getMemberIntroduce() {
        // Recreates the presenter when it is missing or its view reference has been cleared, so
        // the callbacks reach this fragment again.
        if (mvpPresenter == null || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
        JSONObject object = new JSONObject();
        try {
            object.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            // Sends an empty string rather than omitting the key when no car is selected, for
            // example after logout or a response without defaultCar.
            object.put("carErpkey", carBean == null ? "" : carBean.getCarErpkey());

            mvpPresenter.getMemberIntroduce(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击事件
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buy_goods_view://购买商品

                // An empty mileage stops navigation with a toast; the text is not otherwise
                // checked, so any non-empty input passes.
                if(MyStringUtil.isEmpty(mileageEt.getText().toString())){
                    MyToast.showToastSHORT("请输入行驶里程");
                    return;
                }

                Intent intent = new Intent(getActivity(), MaintenanceProjectListActivity.class);
                // carBean may be null here when the user has no default car; it goes into the
                // intent as it is.
                intent.putExtra("memberCar",carBean);
                intent.putExtra("mileage",mileageEt.getText().toString());
                intent.putExtra("orderId",goodsProjectId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1; any other result leaves the current car and introduction
        // untouched.
        if(requestCode == 1 && resultCode == 1){
            carBean = (MemberCarBean) data.getSerializableExtra("memberCarBean");
            carInfoView.setCarInfo(carBean);
            // Re-requests the introduction so content and button visibility match the newly chosen
            // car.
            getMemberIntroduce();
        }
    }

    @Override
    public void onGetMemberIntroduceSuccess(String response) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject object = new JSONObject(response);
            // optInt returns 0 when "status" is absent, which falls to the default branch and
            // shows the "mes" text.
            switch (object.optInt("status")){
                case 200:
                    // A null base URL means relative links in the HTML content have no base to
                    // resolve against.
                    webView.loadDataWithBaseURL(null, object.optString("content"), "text/html", "utf-8", null);
                    type = object.optString("type");
                    goodsProjectId = object.optString("goodsProject");
                    // Type "1" shows the mileage and maintenance row and hides the member purchase
                    // button; any other value, including empty, does the reverse.
                    if("1".equals(type)){
                        btnLayout.setVisibility(View.VISIBLE);
                        memberBtnView.setVisibility(View.GONE);
                    }else {
                        btnLayout.setVisibility(View.GONE);
                        memberBtnView.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    MyToast.showToastSHORT(object.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetMemberIntroduceError() {
        // Only closes the dialog; the WebView and button visibility keep their previous state.
        LoadDialogUtils.closeDialog();
    }
}
