/*
 * Lets the user choose a vehicle, edit its frame (VIN) and engine numbers with a custom popup
 * keyboard, and start QueryResultActivity with them. The vehicle comes from a "carBean" intent
 * extra, or else from a default-car request through SendDataHandler, or later from
 * MemberCarListActivity via onActivityResult. Each of these three paths goes through setCarDate,
 * which copies the numbers into the working strings vinNumber and engineNumber and into the
 * fields. Keyboard callbacks edit those strings and write them back to the fields, and the query
 * button checks the fields and carBean before launching the result screen.
 */
package com.velsabex.community.ui.homepage.activity.trafficViolations;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseActivity;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.publicmodel.car.MemberCarBean;
import com.velsabex.community.ui.homepage.view.trafficviolations.NumberWordKeyBoardPopupWindow;
import com.velsabex.community.ui.mine.view.CarInfoView;
import com.velsabex.community.ui.publicmodel.activity.MemberCarListActivity;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.SendDataHandler;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交通违章
 */
public class TrafficViolationsActivity extends BaseActivity implements View.OnClickListener {

    private String title;
    private CarInfoView carInfoView;
    private TextView engineNoTitle;
    private EditText engineNo;
    private TextView vinTitle;
    private EditText vin;
    private TextView queryBtn;
    /**
     * Stays null until one of the three sources supplies a car; the query button refuses to
     * continue while it is null.
     */
    private MemberCarBean carBean;
    /**
     * Working copies edited by the popup keyboards; the fields are always rewritten from them.
     * Starting at "" keeps the first key press from producing text that begins with "null".
     */
    private String vinNumber = "", engineNumber = "";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.traffic_violation_layout);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        // The title extra is required; it is shown in the title bar.
        title = getIntent().getExtras().getString("title");
        commonTitle.setText(title);
        carInfoView = (CarInfoView) get(R.id.car_info_view);
        engineNoTitle = (TextView) get(R.id.engine_no_title);
        engineNo = (EditText) get(R.id.engine_no);
        vinTitle = (TextView) get(R.id.vin_title);
        vin = (EditText) get(R.id.vin);
        queryBtn = (TextView) get(R.id.query_btn);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Without a car passed in, the user's default car is requested instead.
        if (getIntent().getSerializableExtra("carBean") == null) {
            new SendDataHandler(this, new SendDataHandler.GetDefaultCarInfoListener() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // When the response has no defaultCar, nothing is filled in and carBean
                        // stays null, so a query is refused later.
                        if (jsonObject.has("defaultCar")) {
                            carBean = MyJsonUtils.getMemberCar(jsonObject.getJSONObject("defaultCar"));
                            setCarDate();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError() {

                }
            });
        } else {
            carBean = (MemberCarBean) getIntent().getSerializableExtra("carBean");
            setCarDate();
        }
    }

    @Override
    protected void setView() {
        ViewSizeUtil.configViewInLinearLayout(engineNoTitle, -2, -2, null, new int[]{34, 20, 34, 20}, 28, R.color.color_000000);
        ViewSizeUtil.configViewInLinearLayout(engineNo, -1, -2, null, new int[]{0, 20, 34, 20}, 28, R.color.color_000000);
        // 不弹出系统键盘，由自定义键盘输入
        engineNo.setInputType(InputType.TYPE_NULL);
        ViewSizeUtil.configViewInLinearLayout(vinTitle, -2, -2, null, new int[]{34, 20, 34, 20}, 28, R.color.color_000000);
        ViewSizeUtil.configViewInLinearLayout(vin, -1, -2, null, new int[]{0, 20, 34, 20}, 28, R.color.color_000000);
        vin.setInputType(InputType.TYPE_NULL);

        // Full-width query button; the click listeners set below all route to onClick.
        ViewSizeUtil.configViewInLinearLayout(queryBtn, -1, -2, new int[]{33,150,33,0}, new int[]{0, 20, 0, 20}, 36, R.color.color_FFFFFF);
        queryBtn.setText("查询");
        queryBtn.setGravity(Gravity.CENTER);
        queryBtn.setOnClickListener(this);
        carInfoView.setOnClickListener(this);
        // Both number fields use TYPE_NULL, so a click here opens the custom keyboard popup
        // instead of the system keyboard.
        vin.setOnClickListener(this);
        engineNo.setOnClickListener(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a car list answer with both matching codes is taken; the chosen car arrives in the
        // "memberCarBean" extra and replaces the current one.
        if (requestCode == Constant.CARLISTREQUESTCODE && resultCode == Constant.CARLISTRESULTCODE) {
            carBean = (MemberCarBean) data.getSerializableExtra("memberCarBean");
            setCarDate();
        }
    }

    /**
     * Does nothing for a null car; otherwise it overwrites anything already typed in both number
     * fields with the car's own numbers.
     */
    private void setCarDate() {
        if(carBean != null) {
            vinNumber = carBean.getVin();
            engineNumber = carBean.getEngineNo();
            vin.setText(vinNumber);
            engineNo.setText(engineNumber);
            carInfoView.setCarInfo(carBean);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.car_info_view:
                Intent intent = new Intent(this, MemberCarListActivity.class);
                // The flag "isResule" goes to the car list; this screen only takes back its answer
                // when it returns with CARLISTRESULTCODE.
                intent.putExtra("isResule", true);
                startActivityForResult(intent, Constant.CARLISTREQUESTCODE);
                break;
            case R.id.vin:
                // Each click builds a new popup whose callbacks edit vinNumber and rewrite the VIN
                // field.
                new NumberWordKeyBoardPopupWindow(this, new NumberWordKeyBoardPopupWindow.OnClickListener() {
                    @Override
                    public void onDelClick() {
                        // Delete on an empty string does nothing; otherwise it drops the last
                        // character, e.g. "AB" becomes "A".
                        if (vinNumber.length() > 0) {
                            vinNumber = vinNumber.substring(0, vinNumber.length() - 1);
                            vin.setText(vinNumber);
                        }
                    }

                    @Override
                    public void onKeyBoardClick(String keyValue) {
                        // Keys append to the end, e.g. "LS" plus "V" gives "LSV".
                        vinNumber = vinNumber + keyValue;
                        vin.setText(vinNumber);
                    }

                    @Override
                    public void onDoneClick() {
                        // Done only rewrites the current text; the query still needs the button.
                        vin.setText(vinNumber);
                    }
                });
                break;
            case R.id.engine_no:
                // Same keyboard handling as the VIN field, applied to engineNumber and the engine
                // field.
                new NumberWordKeyBoardPopupWindow(this, new NumberWordKeyBoardPopupWindow.OnClickListener() {
                    @Override
                    public void onDelClick() {
                        if (engineNumber.length() > 0) {
                            engineNumber = engineNumber.substring(0, engineNumber.length() - 1);
                            engineNo.setText(engineNumber);
                        }

                    }

                    @Override
                    public void onKeyBoardClick(String keyValue) {
                        engineNumber = engineNumber + keyValue;
                        engineNo.setText(engineNumber);
                    }

                    @Override
                    public void onDoneClick() {
                        engineNo.setText(engineNumber);
                    }
                });
                break;
            case R.id.query_btn:
                // Checks run in order VIN, engine number, car; the first failure shows its toast
                // and ends the click without launching.
                if(MyStringUtil.isEmpty(vin.getText().toString())) {
                    MyToast.showToastSHORT("车架号码不能为空");
                    break;
                }
                if(MyStringUtil.isEmpty(engineNo.getText().toString())) {
                    MyToast.showToastSHORT("发动机号不能为空");
                    break;
                }
                // The car is needed here because carErpkey comes only from carBean, not from any
                // field.
                if(carBean == null){
                    MyToast.showToastSHORT("获取车辆信息失败");
                    break;
                }
                Intent intent1 = new Intent(this, QueryResultActivity.class);
                intent1.putExtra("vin", vin.getText().toString());
                intent1.putExtra("carErpkey", carBean.getCarErpkey());
                intent1.putExtra("engineNo", engineNo.getText().toString());
                // The plate text shown by CarInfoView becomes "number", which the result screen
                // uses as its title and sends as plantNum.
                intent1.putExtra("number", carInfoView.getCarNumber().getText().toString());
                startActivity(intent1);
                break;
        }
    }
}
