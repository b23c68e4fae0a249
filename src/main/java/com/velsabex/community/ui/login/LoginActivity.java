/*
 * Runs the phone-and-verification-code login screen, plus a WEIXIN third-party login, handing
 * requests to LoginPresenter and receiving results through the LoginView callbacks. A code request
 * starts a one-second Timer whose CountTimerTask counts the shared count field down from 60 on the
 * UI thread, and the code-error and login-error callbacks reset that countdown. Both login paths
 * send the push deviceId and both are blocked until the isAgree checkbox is ticked. A successful
 * response goes through loginSuccess, which stores the user fields, binds the push account,
 * broadcasts a login-status change locally and closes the screen. The agreement titles requested
 * in processLogic become clickable spans in the prompt text.
 */
package com.velsabex.community.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseApplication;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.mine.setting.AgreementAndDescriptionBean;
import com.velsabex.community.presenter.login.LoginPresenter;
import com.velsabex.community.ui.mine.activity.setting.AgreementAndDescriptionActivity;
import com.velsabex.community.ui.publicmodel.activity.CommonWebActivity;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.ui.publicmodel.view.popupwindow.PromptView;
import com.velsabex.community.utils.text.TextStyleUtil;
import com.velsabex.community.utils.tools.LogUtil;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.SendDataHandler;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.tools.ThirdLoginUtils;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.login.LoginView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the presenter's view and as the click listener for every view registered in
 * bindViews; onClick tells them apart by view id.
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginView, View.OnClickListener {
    private ImageView closeBtn;

    private TextView mTvTop;
    private LinearLayout mLlPhone;
    private ImageView mIvPhone;
    private EditText etPhone;
    private LinearLayout passWordLayout;
    private ImageView mIvCode;
    private EditText etPassword;
    private TextView getCodeBtn;
    private TextView submitBtn;
    private TextView registerBtn;
    private TextView thirdLoginTitle;
    private View bgLine;
    private HavePicTextView wxLoginBtn;
    private HavePicTextView userPromptBtn;
    private TextView userPrompt;



    /**
     * At most one countdown Timer is kept: a new code request cancels the old one before
     * scheduling another, and the error callbacks and onDestroy cancel it and set it to null.
     */
    private Timer timer;
    private int isMember = 1;
    /**
     * Seconds left before another code may be requested; 0 means no countdown is running, and that
     * is the only state in which get_code_btn sends a request.
     */
    private int count = 0;

    private Dialog loadDialogUtils;
    private String deviceId = "";
    /**
     * Phone number passed in by the launching Intent under "phone" and copied into etPhone in
     * bindViews; a missing extra becomes "", so it is never null.
     */
    private String phone = "";

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_login);
        if (getIntent().getStringExtra("phone") == null) {
            phone = "";
        } else {
            phone = getIntent().getStringExtra("phone");
        }

        // deviceId is read here and sent with both login requests. When it is empty, push is
        // initialised and registered, then read again right away, and once more after the register
        // callback reports success.
        deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
        //初始化推送
        if (MyStringUtil.isEmpty(deviceId)) {
            PushServiceFactory.init(BaseApplication.getInstance());
            CloudPushService pushService = PushServiceFactory.getCloudPushService();
            pushService.register(this, new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                    LogUtil.d("dev", "init cloudchannel success" + response.toString());
                    deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    // A failed registration is only logged; deviceId then keeps whatever the last
                    // read returned, possibly empty, and is sent that way with the login requests.
                    LogUtil.d("dev", "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
                }
            });
            deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
        }
    }

    @Override
    protected void setListener() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hides the keyboard only when the length becomes exactly 11; typing past 11 or
                // deleting below it does nothing here.
                if (s.length() == 11) {
                    ViewInitUtil.hideSoftInputFromWindow(LoginActivity.this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule for the code field, at exactly 6 characters.
                if (s.length() == 6) {
                    ViewInitUtil.hideSoftInputFromWindow(LoginActivity.this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 第三方登录
     */
    private String openId;//第三方id
    private String channelId;//渠道
    private String userInfo;//第三方信息

    /**
     * Builds the JSON body for thirdChannelRegLogin from openId, channelId and userInfo, which the
     * WEIXIN callback in onClick sets just before calling this method. The channels array is
     * indexed 0 to 2, so getChannelSources must return at least three entries, or an
     * ArrayIndexOutOfBoundsException is thrown before any request is sent.
     */
    private void thirdChannelLogin() {
        String[] channels = SharedPreferencesUtil.getChannelSources();
        JSONObject params = new JSONObject();
        try {
            params.put("openId", openId);
            params.put("channelType", channelId);
            params.put("deviceid", deviceId);
            params.put("devicetype", "1");
            params.put("version", MyToolsUtil.getVersionName());
            params.put("recommender", SharedPreferencesUtil.getRecommendId());
            //第一层渠道
            params.put("mainChannelSource", channels[0]);
            //第二层渠道
            params.put("secondChannelSource", channels[1]);
            //第三层渠道
            params.put("thirdChannelSource", channels[2]);

            // 认证渠道
            params.put("authenticationChannel", MyToolsUtil.getChannelName());
            //微信用户的信息
            params.put("userInfo", userInfo);
            // If the presenter is missing or no longer holds a view, a fresh one is created so
            // that the request and its callback still reach this activity.
            if ((mvpPresenter == null) || (((LoginPresenter) mvpPresenter).mvpView == null)) {
                mvpPresenter = createPresenter();
            }

            // This dialog is closed by onThirdChannelRegLoginSuccess or
            // onThirdChannelRegLoginError through LoadDialogUtils.closeDialog.
            LoadDialogUtils.createLoadingDialog(this, "正在登录中...").show();

            mvpPresenter.thirdChannelRegLogin(params.toString());

        } catch (JSONException e) {
            // A JSONException while filling params skips both the dialog and the request, since
            // both come after the puts.
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the clicked view id; ids not listed fall through with no action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_btn: // 关闭
                finish();
                break;
            case R.id.submit_btn: // 登录
                // Nothing is shown from this method when checkPhoneNumber fails. After that the
                // code must be non-empty and the agreement ticked, checked in that order, so the
                // empty-code toast appears before the agreement toast.
                if (MyStringUtil.checkPhoneNumber(etPhone.getText().toString())) {            //检查手机号码
                    if (TextUtils.isEmpty(etPassword.getText().toString()))                    //检查是否输入验证码
                        MyToast.showToastSHORT("验证码不能为空");
                    else {
                        if (!isAgree) {
                            ToastUtils.showShort("您需要先勾选同意《" + getString(R.string.app_name) + "用户协议》");
                            return;
                        }
                        LoadDialogUtils.createLoadingDialog(this, "正在登录中...").show();
                        LogUtil.i("dev====渠道", "" + MyToolsUtil.getChannelName());
                        // The loading dialog opened above is closed in onLogin or onLoginError.
                        mvpPresenter.Login(etPhone.getText().toString(), etPassword.getText().toString(), deviceId);
                    }
                }

                break;
            case R.id.get_code_btn: // 获取验证码
                // isFastClick(false) must return true for the press to count. A request is sent
                // only with network, a valid phone and count == 0, so presses during a countdown
                // are ignored.
                if (ViewInitUtil.isFastClick(false)) {        //是否重复点击
                    if (MyToolsUtil.isNetworkAvailable()) {            //是否网络正常
                        if (MyStringUtil.checkPhoneNumber(etPhone.getText().toString())) //检查手机号
                            if (count == 0) {        //是否计时
                                mvpPresenter.getCode(etPhone.getText().toString(), "1"); //获取新的验证码
                                // count is set before the timer starts, so the first tick one
                                // second later lowers it to 59 and shows "59秒可重发".
                                count = 60;        //重新设置计时
                                // 停掉上一轮的计时器，避免多个计时器同时递减
                                if (timer != null) {
                                    timer.cancel();
                                }
                                timer = new Timer();
                                CountTimerTask task = new CountTimerTask();
                                // First run after 1000 ms and then every 1000 ms; the button stays
                                // clickable until that first tick disables it.
                                timer.schedule(task, 1000, 1000);
                            }
                    } else {    //无网络
                        MyToast.showToastSHORT(getString(R.string.no_network));
                    }
                }
                break;
            case R.id.register_btn:   // 注册
                // Hands the trimmed typed phone to InputPhoneActivity with registeredType "1" and
                // closes this screen; the status-101 dialog in onGetCode starts the same Intent.
                Intent registerIntent = new Intent(this, InputPhoneActivity.class);
                registerIntent.putExtra("title", "注册");
                registerIntent.putExtra("registeredType", "1");
                registerIntent.putExtra("phone", etPhone.getText().toString().trim());
                startActivity(registerIntent);
                finish();
                break;
            case R.id.wx_login_btn: // 微信登录
                // The agreement is checked before ThirdLoginUtils is called, so no WEIXIN user
                // info is requested until isAgree is true.
                if (!isAgree) {
                    ToastUtils.showShort("您需要先勾选同意《" + getString(R.string.app_name) + "用户协议》");
                    return;
                }

                ThirdLoginUtils.getUserInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, new ThirdLoginUtils.GetUserInfoListener() {
                    @Override
                    public void onComplete(Map<String, String> data) {
                        // channelId "1" is what this path sends as channelType. onError below does
                        // nothing, so a failed authorisation leaves the screen as it was, with no
                        // dialog.
                        openId = data.get("openid");
                        channelId = "1";
                        userInfo = MyJsonUtils.getLoginUserInfo(data);
                        thirdChannelLogin();
                    }

                    @Override
                    public void onError() {

                    }
                });

                break;
            case R.id.user_prompt_btn: // 同意协议
                // Only this toggle changes isAgree; it starts false, so both login paths stay
                // blocked until the first tap.
                isAgree = !isAgree;
                userPromptBtn.setImageResource(isAgree ? R.drawable.icon_checked_red : R.drawable.icon_uncheck_red);
                break;

            case R.id.user_prompt: // 用户协议
                Intent intent1 = new Intent(this, AgreementAndDescriptionActivity.class);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops further ticks from posting button updates after the activity is
        // gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initDarkImmersionBar(mImmersionBar);
    }

    @Override
    protected void bindViews() {
        closeBtn =  get(R.id.close_btn);
        closeBtn.setOnClickListener(this);

        mTvTop =  get(R.id.tv_login_top);
        mLlPhone =  get(R.id.ll_login_phone);
        mIvPhone =  get(R.id.iv_login_phone);
        etPhone =  get(R.id.et_phone);
        // Prefills the field with the phone read in loadViewLayout, which is "" when no extra was
        // passed.
        etPhone.setText(phone);
        passWordLayout =  get(R.id.password_layout);
        mIvCode =  get(R.id.iv_login_code);
        etPassword =  get(R.id.et_password);
        getCodeBtn =  get(R.id.get_code_btn);
        getCodeBtn.setOnClickListener(this);
        submitBtn =  get(R.id.submit_btn);
        submitBtn.setOnClickListener(this);
        registerBtn =  get(R.id.register_btn);
        registerBtn.setOnClickListener(this);

        thirdLoginTitle =  get(R.id.third_login_title);
        bgLine =  get(R.id.bg_line);
        wxLoginBtn =  get(R.id.wx_login_btn);
        wxLoginBtn.setOnClickListener(this);
        userPromptBtn =  get(R.id.user_prompt_btn);
        userPromptBtn.setOnClickListener(this);
        userPrompt =  get(R.id.user_prompt);
        userPrompt.setOnClickListener(this);

        ViewInitUtil.getFocus(mTvTop);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The agreement list arrives in onAgrdespWebSuccess or onAgrdespWebError, and both build
        // the prompt text, so userPrompt has no text until one of them runs.
        mvpPresenter.getWeb();
    }

    @Override
    protected void setView() {
        ViewSizeUtil.configViewInLinearLayout(closeBtn, 44, 44, new int[]{0, 90, 31, 92}, null);

        ViewSizeUtil.configViewInLinearLayout(mTvTop, -2, -2, new int[]{56, 0, 56, 140}, null, 60, R.color.color_000000);
        com.velsabex.community.utils.text.TextUtils.textBold(mTvTop);

        ViewSizeUtil.configViewInLinearLayout(mLlPhone, -1, 70, new int[]{56, 0, 56, 0}, null);
        mLlPhone.setGravity(Gravity.CENTER_VERTICAL);
        ViewSizeUtil.configViewInLinearLayout(mIvPhone, 24, 36, new int[]{0, 0, 20, 0}, null);
        ViewSizeUtil.configViewInLinearLayout(etPhone, 0, -2, 1.0f, null, null, 26, R.color.color_242424);

        ViewSizeUtil.configViewInLinearLayout(passWordLayout, -1, 70, new int[]{56, 46, 56, 0}, null);
        passWordLayout.setGravity(Gravity.CENTER_VERTICAL);
        ViewSizeUtil.configViewInLinearLayout(mIvCode, 26, 36, new int[]{0, 0, 20, 0}, null);
        ViewSizeUtil.configViewInLinearLayout(etPassword, 0, -2, 1.0f, 26, R.color.color_242424);
        ViewSizeUtil.configViewInLinearLayout(getCodeBtn, -2, -2, new int[]{30, 0, 0, 0}, new int[]{15, 5, 15, 5}, 26, R.color.default_theme_color);

        ViewSizeUtil.configViewInLinearLayout(submitBtn, -1, -2, new int[]{56, 58, 56, 0}, new int[]{0, 20, 0, 20}, 35, R.color.color_FFFFFF);
        submitBtn.setGravity(Gravity.CENTER);

        ViewSizeUtil.configViewInLinearLayout(registerBtn, -1, -2, new int[]{56, 26, 64, 60}, null, 24, R.color.default_theme_color);
        // Positions 0 to 6 cover the six characters before 立即注册, which take the grey colour while
        // the rest keeps the theme colour set in the line above.
        registerBtn.setText(MyStringUtil.changeColorInDifferentPos("还没有账号?立即注册", R.color.color_ff999999, new int[]{0}, new int[]{6}));
        registerBtn.setGravity(Gravity.CENTER);

        ViewSizeUtil.configViewInRelativeLayout(thirdLoginTitle, -2, -2, null, new int[]{40, 60, 40, 0}, new int[]{14});
        thirdLoginTitle.setGravity(Gravity.CENTER);

        ViewSizeUtil.configViewInRelativeLayout(bgLine, -1, 2, new int[]{56, 0, 56, 0}, null, new int[]{RelativeLayout.CENTER_VERTICAL});

        ViewSizeUtil.configViewInRelativeLayout(wxLoginBtn, -2, -2, new int[]{0, 12, 0, 30}, null, new int[]{RelativeLayout.CENTER_HORIZONTAL});
        wxLoginBtn.setMarginSize(0);
        wxLoginBtn.setView(HavePicTextView.PicType.Top, 142, 142, 24, R.color.color_ff999999);
        wxLoginBtn.setText("微信登录");
        wxLoginBtn.setImageResource(R.drawable.wx_icon);

        ViewSizeUtil.configViewInLinearLayout(userPromptBtn, -2, -2, null, new int[]{56, 20, 20, 20});
        userPromptBtn.setView(HavePicTextView.PicType.Left, 30, 30, 24, R.color.default_theme_color);
        // Starts unchecked to match isAgree's initial false; onClick swaps the two drawables on
        // each tap.
        userPromptBtn.setImageResource(R.drawable.icon_uncheck_red);


        ViewSizeUtil.configViewInLinearLayout(userPrompt, -1, -2, null, new int[]{0, 20, 56, 20}, 24, R.color.color_ff999999);
        userPrompt.setSingleLine(false);
    }

    /**
     * Shared by the code login and by the status-200 branch of the third-party login. status is
     * read with getInt, so a missing or non-numeric status throws and nothing is stored. A missing
     * "user" object throws after userCode has already been saved.
     */
    private void loginSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt("status") == 200) {
                SharedPreferencesUtil.saveUserCode(jsonObject.optString("userCode"));
                JSONObject userObject = jsonObject.getJSONObject("user");
                SharedPreferencesUtil.saveUserTag(userObject.optString("tag", ""));
                SharedPreferencesUtil.saveUserToken(userObject.optString("usertoken"));
                SharedPreferencesUtil.saveUserLogicId(userObject.optString("logicid"));
                // The server's "mobile" wins. The typed phone is used only when the server sends
                // none.
                SharedPreferencesUtil.saveUserPhone(MyStringUtil.isEmpty(userObject.optString("mobile")) ? etPhone.getText().toString().trim() : userObject.optString("mobile"));
                SharedPreferencesUtil.saveMemberErpKey(userObject.optString("member_erpkey"));
                //绑定阿里云推送
                CloudPushService pushService = PushServiceFactory.getCloudPushService();
                // The push account is bound to logicid, the same value saved just above. The
                // outcome is only printed and does not hold up the toast, the broadcast or finish.
                pushService.bindAccount(userObject.optString("logicid"), new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        System.out.println("#############################绑定成功");
                    }

                    @Override
                    public void onFailed(String s, String s1) {
                        System.out.println("#############################绑定失败");
                    }
                });
                switch (SharedPreferencesUtil.getShareType()) { // 分享类型
                    case "2":
                        new SendDataHandler(LoginActivity.this, 12);
                        break;
                    default:
                        break;
                }
                MyToast.showToastSHORT("登录成功");
                //发送登录状态变化广播
                Intent intent = new Intent(getString(R.string.login_status_changed));
                LocalBroadcastManager.getInstance(LoginActivity.this).sendBroadcast(intent);

                finish();
            } else {
                // Any status other than 200 shows the server's mes text and keeps the screen open
                // with the entered values intact.
                MyToast.showToastSHORT(jsonObject.optString("mes"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetCode(String response) { //获取验证码
        try {
            JSONObject jsonObject = new JSONObject(response);
            switch (jsonObject.optInt("status")) {
                case 101:
                    new PromptView(this, jsonObject.optString("mes"), "取消", "去注册",
                            new PromptView.OnClickListener() {
                                @Override
                                public void onLeftClick() {

                                }

                                @Override
                                public void onRightClick() {
                                    Intent registerIntent = new Intent(LoginActivity.this, InputPhoneActivity.class);
                                    registerIntent.putExtra("title", "注册");
                                    registerIntent.putExtra("registeredType", "1");
                                    registerIntent.putExtra("phone", etPhone.getText().toString().trim());
                                    startActivity(registerIntent);
                                    finish();
                                }
                            });
                    timer.cancel();
                    timer = null;
                    getCodeBtn.setText("获取验证码");
                    getCodeBtn.setClickable(true);
                    count = 0;
                    break;
                default:
                    MyToast.showToastLONG(jsonObject.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCodeError() {
        LoadDialogUtils.closeDialog();
        timer.cancel();
        timer = null;
        getCodeBtn.setText("获取验证码");
        getCodeBtn.setClickable(true);
        count = 0;
    }

    @Override
    public void onLogin(String response) {
        LoadDialogUtils.closeDialog();
        loginSuccess(response);
    }

    @Override
    public void onLoginError() {
        LoadDialogUtils.closeDialog();
        if (timer != null) timer.cancel();
        timer = null;
        getCodeBtn.setText("获取验证码");
        getCodeBtn.setClickable(true);
        count = 0;
    }

    @Override
    public void onThirdChannelRegLoginSuccess(String response) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject data = new JSONObject(response);
            switch (data.optInt("status")) {
                case 200:
                    loginSuccess(response);
                    break;
                case 101:
                    Intent registerIntent = new Intent(this, InputPhoneActivity.class);
                    registerIntent.putExtra("title", "绑定手机号");
                    registerIntent.putExtra("registeredType", "2");
                    registerIntent.putExtra("openId", openId);
                    registerIntent.putExtra("channelId", channelId);
                    registerIntent.putExtra("userInfo", userInfo);
                    registerIntent.putExtra("phone", etPhone.getText().toString().trim());
                    startActivity(registerIntent);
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
    public void onThirdChannelRegLoginError() {
        LoadDialogUtils.closeDialog();
    }

    /**
     * Agreement documents from the server, rebuilt on each success callback. The span click
     * handlers read it by index later, so an entry must still exist when its span is tapped.
     */
    private List<AgreementAndDescriptionBean> list = new ArrayList<>();
    private boolean isAgree;

    @Override
    public void onAgrdespWebSuccess(String response) {
        list.clear();
        try {
            JSONObject responseObj = new JSONObject(response);
            // A non-200 status leaves list empty and userPromptBtn's visibility unchanged, so the
            // fallback text is built. Any exception, such as a missing title, also empties the
            // list and discards entries already parsed.
            if (responseObj.optInt("status") == 200) {
                JSONArray jsonArray = responseObj.getJSONArray("list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    String title = jsonArray.getJSONObject(i).getString("title");
                    String content = jsonArray.getJSONObject(i).getString("content");
                    list.add(new AgreementAndDescriptionBean(title, content));
                }
                userPromptBtn.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            list.clear();
        }
        setUserPromptText();
    }

    @Override
    public void onAgrdespWebError() {
        setUserPromptText();
    }

    /**
     * Builds "同意" followed by one clickable span per agreement. With titles A and B the text is
     * 同意《A》和《B》: the first span runs from 2 to 5, leaving out 和, and the second from 6 to 9. With
     * an empty list a single span covers 《app name用户协议》 and opens AgreementAndDescriptionActivity.
     */
    private void setUserPromptText() {
        String promptString = "同意";
        int startPos[];
        int endPos[];
        TextStyleUtil.MyClickableSpan span[];

        if (list.size() > 0) {
            startPos = new int[list.size()];
            endPos = new int[list.size()];
            span = new TextStyleUtil.MyClickableSpan[list.size()];
            for (int i = 0; i < list.size(); i++) {
                startPos[i] = promptString.length();
                if (i == list.size() - 1) {
                    promptString += "《" + list.get(i).getTitle() + "》";
                    endPos[i] = promptString.length();
                } else {
                    promptString += "《" + list.get(i).getTitle() + "》和";
                    endPos[i] = promptString.length() - 1;
                }
                // The loop index is copied because the anonymous class can capture only
                // effectively final locals; each span then opens CommonWebActivity with its own
                // title and content.
                final int finalI = i;
                span[i] = new TextStyleUtil.MyClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(LoginActivity.this, CommonWebActivity.class);
                        intent.putExtra("title", list.get(finalI).getTitle());
                        intent.putExtra("content", list.get(finalI).getContent());
                        startActivity(intent);
                    }
                };
            }
        } else {
            startPos = new int[]{promptString.length()};
            promptString += ("《" + getString(R.string.app_name) + "用户协议》");
            endPos = new int[]{promptString.length()};
            span = new TextStyleUtil.MyClickableSpan[]{new TextStyleUtil.MyClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(LoginActivity.this, AgreementAndDescriptionActivity.class);
                    startActivity(intent);
                }
            }};
        }
        TextStyleUtil textStyleUtil = new TextStyleUtil(promptString);
        textStyleUtil.addTextClick(startPos, endPos, span);
        // LinkMovementMethod is what lets the clickable spans respond to taps.
        userPrompt.setMovementMethod(LinkMovementMethod.getInstance());
        userPrompt.setText(textStyleUtil.getBuilder());
    }

    /**
     * Timer calls run() on its own background thread, so every read and write of count, timer and
     * getCodeBtn is posted to the UI thread, where onClick also changes them.
     */
    private class CountTimerTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {		//线程运行在主线程
                @Override
                public void run() {
                    if (getCodeBtn == null) {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                    } else {
                        // While count is above 0, each tick lowers it and shows the seconds left.
                        // At 0 the button is restored, but the Timer keeps ticking until the next
                        // code request, an error callback or onDestroy cancels it.
                        if (count != 0) {
                            count--;
                            getCodeBtn.setText(count + "秒可重发");
                            getCodeBtn.setClickable(false);
                            getCodeBtn.setClickable(false);
                        } else {
                            getCodeBtn.setText("获取验证码");
                            getCodeBtn.setClickable(true);
                            getCodeBtn.setClickable(true);
                            count = 0;
                        }
                    }
                }
            });
        }
    }
}
