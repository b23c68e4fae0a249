/*
 * Drives the last step of sign-in by phone verification code, for both plain phone login and
 * third-party channel registration. Intent extras pick the flow and supply the phone number and
 * channel data. Tapping the request button asks the presenter for a code and starts a one-second
 * Timer countdown that locks the button. Submit sends the typed code through the presenter, and
 * its callbacks close the loading dialog. On a 200 status, loginSuccess stores the user's
 * credentials, binds the push account, broadcasts a login change and finishes the activity.
 */
package com.velsabex.community.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseApplication;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.presenter.login.RegisteredPresenter;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.LogUtil;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.SendDataHandler;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.login.RegisteredView;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class GetVerifyCodeActivity extends BaseMvpActivity<RegisteredPresenter> implements RegisteredView, View.OnClickListener{

    /**
     * Seconds left before another code may be requested. Zero means idle and the request button is
     * enabled. onClick sets it to 60, the timer task counts it down, and the error callbacks reset
     * it to zero.
     */
    private int count=0;
    
    private TextView verifyCodeTitle;
    private TextView sendHint;
    private TextView getVerifyCode;
    private TextView submitBtn;
    private RelativeLayout verifyCodeLayout;
    private EditText verifyCodeEt;

    private String phone;
    /**
     * Comes from the intent. "1" selects phone login and "2" selects third-channel registration.
     * It decides both the verify type sent with the code request and which submit path runs.
     */
    private String registeredType;

    /**
     * Holds at most one countdown timer. It is replaced on each new request and cancelled on error
     * or in onDestroy.
     */
    private Timer timer;
    private String deviceId;
    /**
     * openId, channelId and userInfo are read only by thirdChannelLogin, so they matter only when
     * registeredType is "2".
     */
    private String openId;
    private String channelId;
    private String userInfo;

    @Override
    protected RegisteredPresenter createPresenter() {
        return new RegisteredPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_get_verify_code);
    }

    @Override
    protected void bindViews() {
        // Without a push device id, the push service is initialised and registered here, then the
        // id is read again. The register callback reads the id once more after registration
        // succeeds, so deviceId is filled in when it becomes available.
        deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
        if (MyStringUtil.isEmpty(deviceId)) {
            PushServiceFactory.init(BaseApplication.getInstance());
            CloudPushService pushService = PushServiceFactory.getCloudPushService();
            pushService.register(this, new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    LogUtil.d("dev","init cloudchannel success"+s.toString());
                    deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
                }

                @Override
                public void onFailed(String s, String s1) {
                    LogUtil.d("dev","init cloudchannel failed -- errorcode:" + s + " -- errorMessage:" + s1);
                }
            });
            deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
        }
        initTitleBar();
        // title is not declared here and is set from the intent before the title bar text uses it.
        title = getIntent().getStringExtra("title");
        phone = getIntent().getStringExtra("phone");
        registeredType = getIntent().getStringExtra("registeredType");
        openId = getIntent().getStringExtra("openId");
        channelId = getIntent().getStringExtra("channelId");
        userInfo = getIntent().getStringExtra("userInfo");
        commonTitle.setText(""+title);
        verifyCodeTitle = (TextView) get(R.id.verify_code_title);
        sendHint = (TextView) get(R.id.send_hint);
        getVerifyCode = (TextView) get(R.id.get_verify_code);
        submitBtn = (TextView) get(R.id.submit_btn);
        verifyCodeLayout = (RelativeLayout) get(R.id.verify_code_layout);
        verifyCodeEt = (EditText) get(R.id.verify_code_et);
        ViewInitUtil.getFocus(commonTitle);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setView() {
        ViewSizeUtil.configViewInLinearLayout(verifyCodeTitle, -2, -2,new int[] {58,62,0,0}, null, 46, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(sendHint, -2, -2,new int[] {58,12,0,0}, null, 20, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(verifyCodeLayout, -1, -2,new int[] {58,28,58,0}, new int[] {32,20,32,20}, 26, R.color.color_ff333333);
        ViewSizeUtil.configViewInRelativeLayout(verifyCodeEt,-1,-2,26,R.color.color_ff333333,new int[] {0,15},new int[] {R.id.get_verify_code,-1});
        ViewSizeUtil.configViewInRelativeLayout(getVerifyCode, -2, -2,null, new int[] {20,0,0,0}, new int[] {RelativeLayout.ALIGN_PARENT_RIGHT});
        ViewSizeUtil.configViewInLinearLayout(submitBtn, -1, -2,new int[] {58,286,58,0}, new int[] {0,20,0,20}, 30, R.color.color_FFFFFF);
        submitBtn.setGravity(Gravity.CENTER);
    }

    @Override
    protected void setListener() {
        getVerifyCode.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.get_verify_code:
                if (MyToolsUtil.isNetworkAvailable()){
                    // The count==0 guard ignores taps while a countdown is running. If the phone
                    // number fails the check, the tap does nothing and shows no message.
                    if (MyStringUtil.checkPhoneNumber(phone) && count==0){
                        mvpPresenter.getCode(phone,getVerifyType());
                        // The countdown starts before the presenter reply arrives. The first tick
                        // fires after 1000 ms and shows 59, and the tick after the one that shows
                        // 0 restores the idle texts, about 61 seconds after the tap.
                        count = 60;
                        // An earlier timer is cancelled first, so only one task decrements count
                        // at a time.
                        if (timer!=null){
                            timer.cancel();
                        }
                        timer = new Timer();
                        CountTimerTask task = new CountTimerTask();
                        timer.schedule(task, 1000, 1000);
                    }
                }else{
                    MyToast.showToastSHORT(getString(R.string.no_network));
                }
                break;
            case R.id.submit_btn:
                // An empty code is rejected locally with a toast, and no request is sent.
                if (TextUtils.isEmpty(verifyCodeEt.getText().toString())){
                    MyToast.showToastSHORT("验证码不能为空");
                }else{
                    // Any registeredType other than "1" or "2" leaves submit with no effect.
                    switch (registeredType){
                        case "1":
                            phoneLogin();
                            break;
                        case "2":
                            thirdChannelLogin();
                            break;
                    }
                }
                break;
        }

    }

    /**
     * Shows a loading dialog that stays up until onLogin or onLoginError closes it.
     */
    public void phoneLogin(){
        //登录接口调用
        LoadDialogUtils.createLoadingDialog(this, "正在登录中...").show();
        mvpPresenter.Login(phone,verifyCodeEt.getText().toString(),deviceId);
    }

    private void thirdChannelLogin() {
        // The three channel-source entries are read at indexes 0, 1 and 2, so the stored array
        // must have at least three elements.
        String[] channels = SharedPreferencesUtil.getChannelSources();
        JSONObject params = new JSONObject();
        try {
            params.put("openId", openId);
            params.put("channelType", channelId);
            params.put("deviceid", deviceId);
            params.put("mobile", phone);
            params.put("verifycode", verifyCodeEt.getText().toString());
            params.put("devicetype", "1");
            params.put("version", MyToolsUtil.getVersionName());
            params.put("recommender", SharedPreferencesUtil.getRecommendId());
            params.put("mainChannelSource", channels[0]);
            params.put("secondChannelSource", channels[1]);
            params.put("thirdChannelSource", channels[2]);
            params.put("authenticationChannel", MyToolsUtil.getChannelName());
            params.put("userInfo", userInfo);
            // The presenter is rebuilt when it is missing or has lost its view, so the register
            // result still reaches this activity's callbacks.
            if (mvpPresenter==null || ((RegisteredPresenter)mvpPresenter).mvpView==null){
                mvpPresenter = createPresenter();
            }
            // The dialog opens only after every field is put. If a put throws, neither the dialog
            // nor the request happens, and onThirdChannelRegisterSuccess or
            // onThirdChannelRegisterError closes the dialog otherwise.
            LoadDialogUtils.createLoadingDialog(this, "正在登录中...").show();
            mvpPresenter.thirdChannelRegister(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * @Description  获取验证码类型
     *
     */
    private String getVerifyType(){
        // Maps the flow to the code-request type sent to the presenter. For example,
        // registeredType "1" gives "3" and "2" gives "4", and any other value gives an empty
        // string.
        String verifyType="";
        switch (registeredType){
            case "1":
                verifyType = "3";
                break;
            case "2":
                verifyType = "4";
                break;
        }
        return verifyType;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the background ticks from posting UI updates after the activity is
        // gone.
        if (timer!=null){
            timer.cancel();
            timer = null;
        }
    }


    /**
     * Runs on the Timer's own thread. All reads and writes of count and the views are posted to
     * the UI thread, the same thread onClick and the presenter callbacks use to change them.
     */
    private class CountTimerTask extends TimerTask {
        @Override
        public void run() {
            if (this != null) {
                GetVerifyCodeActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // If the view reference is gone, the timer is stopped and nulled instead
                        // of updating anything.
                        if(getVerifyCode==null){
                            if (timer!=null){
                                timer.cancel();
                                timer = null;
                            }
                            return;
                        }

                        // The timer is not cancelled at zero. It keeps ticking every second and
                        // re-applies the idle texts until an error handler, a new request or
                        // onDestroy cancels it.
                        if (count != 0) {
                            count--;
                            sendHint.setText("验证码已发送至"+phone);
                            getVerifyCode.setText(count + "秒可重发");
                            getVerifyCode.setClickable(false);
                            getVerifyCode.setClickable(false);
                        } else {
                            sendHint.setText(" ");
                            getVerifyCode.setText("获取验证码");
                            getVerifyCode.setClickable(true);
                            getVerifyCode.setClickable(true);
                            count=0;
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onGetCode(String response) {
        JSONObject object= null;
        try {
            object = new JSONObject(response.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (object!=null){
            MyToast.showToastLONG(object.optString("mes"));
            if (!(object.optInt("status")==200)){
                timer.cancel();
                timer=null;
                sendHint.setText(" ");
                getVerifyCode.setText("获取验证码");
                getVerifyCode.setClickable(true);
                count=0;
            }
        }
    }

    @Override
    public void onCodeError() {
        timer.cancel();
        timer=null;
        sendHint.setText(" ");
        getVerifyCode.setText("获取验证码");
        getVerifyCode.setClickable(true);
        count=0;
    }



    /**
     * The dialog is closed before the response is examined, so it also disappears when
     * loginSuccess reports a server error.
     */
    @Override
    public void onLogin(String response) {
        LoadDialogUtils.closeDialog();
        loginSuccess(response);
    }

    @Override
    public void onLoginError() {
        //登录失败
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onThirdChannelRegisterSuccess(String response) {
        LoadDialogUtils.closeDialog();
        loginSuccess(response);
    }

    @Override
    public void onThirdChannelRegisterError() {
        LoadDialogUtils.closeDialog();
    }

    /**
     * Only status 200 stores user code, tag, token, logic id and phone, then finishes. Other
     * statuses toast "mes" and keep the screen open. A missing "status" or "user" key throws and
     * is caught, so nothing is stored and the activity stays.
     */
    private void loginSuccess(String response){
        try {
            JSONObject object = new JSONObject(response);
            if (object.getInt("status")==200){
                SharedPreferencesUtil.saveUserCode(object.optString("userCode"));
                JSONObject userObj = object.getJSONObject("user");
                SharedPreferencesUtil.saveUserTag(userObj.optString("tag",""));
                SharedPreferencesUtil.saveUserToken(userObj.optString("usertoken"));
                SharedPreferencesUtil.saveUserLogicId(userObj.optString("logicid"));
                // When no phone came with the intent, the mobile number returned in the user
                // object is saved instead.
                SharedPreferencesUtil.saveUserPhone(MyStringUtil.isEmpty(phone)?userObj.optString("mobile"):phone);
                //绑定阿里推送账号
                CloudPushService pushService = PushServiceFactory.getCloudPushService();
                // The push account is bound to the same logicid that was just saved. Its result is
                // only printed and does not block the rest of the login.
                pushService.bindAccount(userObj.optString("logicid"), new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        System.out.println("#############################绑定成功");
                    }

                    @Override
                    public void onFailed(String s, String s1) {
                        System.out.println("#############################绑定失败");
                    }
                });
                // Only share type "2" triggers the extra SendDataHandler step, and other values
                // skip it.
                switch (SharedPreferencesUtil.getShareType()){
                    case "2":
                        new SendDataHandler(this,12);
                        break;
                }
                //发送消息，刷新主界面状态
                MyToast.showToastSHORT("登录成功");
                // The local broadcast uses the login_status_changed string as its action, so
                // receivers registered for that action can refresh their login state before this
                // screen finishes.
                Intent intent = new Intent(getString(R.string.login_status_changed));
                LocalBroadcastManager.getInstance(GetVerifyCodeActivity.this).sendBroadcast(intent);
                finish();
            }else{
                MyToast.showToastSHORT(object.optString("mes"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
