/*
 * Phone-number entry screen of a sign-in or registration flow: it reads the caller's intent
 * extras, asks the presenter for the agreement list and builds a clickable agreement prompt from
 * the reply. The next button works only after the agreement box is ticked and the number passes
 * checkPhoneNumber. When registeredType is "1", the presenter first asks the server whether the
 * number is registered, and the reply decides between going on and offering the login screen. The
 * screen then hands the phone number and the forwarded extras to GetVerifyCodeActivity.
 */
package com.velsabex.community.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.mine.setting.AgreementAndDescriptionBean;
import com.velsabex.community.presenter.login.InputPhonePresenter;
import com.velsabex.community.ui.mine.activity.setting.AgreementAndDescriptionActivity;
import com.velsabex.community.ui.publicmodel.activity.CommonWebActivity;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.ui.publicmodel.view.popupwindow.PromptView;
import com.velsabex.community.utils.text.TextStyleUtil;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.login.InputPhoneView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view for both server calls and as the click listener for the next button
 * and the agreement checkbox.
 */
public class InputPhoneActivity extends BaseMvpActivity<InputPhonePresenter> implements InputPhoneView ,View.OnClickListener {

    private TextView phoneTitle;
    private EditText phoneEt;
    private TextView nextBtn;
    /**
     * This extra and registeredType, openId and userInfo are passed on unchanged to
     * GetVerifyCodeActivity.
     */
    private String channelId;

    private HavePicTextView mHptvuserPrompt;
    private TextView mTvUserPrompt;
    /**
     * Starts false, so the unchecked icon set in setView matches it; only the checkbox click flips
     * it, and the next button refuses to proceed while it is false.
     */
    private boolean isAgree;
    private String registeredType;
    private String openId;
    private String userInfo;
    /**
     * Filled by onAgrdespWebSuccess; an empty list makes setUserPromptText fall back to a single
     * built-in agreement link.
     */
    private List<AgreementAndDescriptionBean> mAgreementAndDescriptionList =new ArrayList<>();
    /**
     * Optional phone from the caller, used only to prefill the input field.
     */
    private String mPhone;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_input_phone);
    }

    @Override
    protected void bindViews() {
        initTitleBar();

        title = getIntent().getStringExtra("title");
        registeredType = getIntent().getStringExtra("registeredType");
        openId = getIntent().getStringExtra("openId");
        channelId = getIntent().getStringExtra("channelId");
        userInfo = getIntent().getStringExtra("userInfo");
        mPhone = getIntent().getStringExtra("phone");

        // Concatenating with an empty string passes a String to setText even when the extra is
        // absent.
        commonTitle.setText(""+title);

        phoneTitle = (TextView)get(R.id.phone_title);
        phoneEt = (EditText)get(R.id.phone_et);
        nextBtn = (TextView)get(R.id.next_btn);
        mHptvuserPrompt = (HavePicTextView)get(R.id.hptv_register_user_prompt);
        mTvUserPrompt = (TextView) get(R.id.tv_register_user_prompt);

        if(!MyStringUtil.isEmpty(mPhone)){
            phoneEt.setText(mPhone);
        }
        ViewInitUtil.getFocus(commonTitle);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Starts the agreement request and shows a loading dialog; both onAgrdespWebSuccess and
        // onAgrdespWebError close that dialog.
        mvpPresenter.getWeb();
        LoadDialogUtils.createLoadingDialog(this,getString(R.string.loadding)).show();
        phoneEt.addTextChangedListener(
                new TextWatcher() {
                    public void afterTextChanged(Editable s) {
                    }
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Only the length is checked here, so any 11 characters hide the keyboard;
                        // the number's format is validated later on the next-button click.
                        if (s.length() == 11) {
                            //隐藏软键盘
                            View v = getWindow().peekDecorView();
                            // peekDecorView returns null when the window has no decor view yet, so
                            // the keyboard is then left alone.
                            if (v != null) {
                                InputMethodManager imm = (InputMethodManager)getSystemService( Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            }
                        }
                    }
                }
        );
    }

    @Override
    protected void setView() {
        ViewSizeUtil.configViewInLinearLayout(phoneTitle,-2,-2,new int[]{58,62,0,0},null,46,R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(phoneEt,-1,-2,new int[]{58,66,58,0},new int[]{32,20,32,20},26,R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(nextBtn,-1,-2,new int[]{58,304,58,0},new int[]{0,20,0,20},30,R.color.color_FFFFFF);
        nextBtn.setGravity(Gravity.CENTER);

        ViewSizeUtil.configViewInLinearLayout(mHptvuserPrompt,-2,-2,null,new int[]{56,40,20,20});
        mHptvuserPrompt.setView(HavePicTextView.PicType.Left,30,30,24,R.color.default_theme_color);
        mHptvuserPrompt.setImageResource(R.drawable.icon_uncheck_red);

        ViewSizeUtil.configViewInLinearLayout(mTvUserPrompt,-1,-2,null,new int[]{0,20,56,20},24,R.color.color_ff999999);
        mTvUserPrompt.setSingleLine(false);
    }

    @Override
    protected void setListener() {
        nextBtn.setOnClickListener(this);
        mHptvuserPrompt.setOnClickListener(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    /**
     * Sends the phone exactly as typed; finish drops this screen, so going back from the code
     * screen skips it.
     */
    private void goToNextActivity() {
        Intent intent = new Intent(this,GetVerifyCodeActivity.class);
        intent.putExtra("title","获取验证码");
        intent.putExtra("phone",phoneEt.getText().toString());
        intent.putExtra("registeredType",registeredType);
        intent.putExtra("openId",openId);
        intent.putExtra("channelId",channelId);
        intent.putExtra("userInfo",userInfo);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.hptv_register_user_prompt:
                isAgree = !isAgree;
                mHptvuserPrompt.setImageResource(isAgree ? R.drawable.icon_checked_red : R.drawable.icon_uncheck_red);
                break;
            case R.id.next_btn:
                // Agreement is checked before the phone format, so an unticked box always gives
                // the toast whatever the number is.
                if(!isAgree){
                    MyToast.showToastSHORT("您需要先勾选同意《"+getString(R.string.app_name)+"用户协议》");
                    break;
                }else{
                    if(MyStringUtil.checkPhoneNumber(phoneEt.getText().toString())){
                        // Only registeredType "1" asks the server first; any other value,
                        // including null, goes straight to the code screen.
                        if("1".equals(registeredType)){//检验手机号是否已经注册
                            // Rebuilds the presenter if it is missing or its view has been
                            // detached, so the call below has a live view to report back to.
                            if((mvpPresenter == null) || (null == mvpPresenter.mvpView)){
                                mvpPresenter = createPresenter();
                            }
                            JSONObject params = new JSONObject();
                            try {
                                params.put("mobile",phoneEt.getText().toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // This dialog is closed by onIsMobileHasRegisterSuccess or
                            // onIsMobileHasRegisterError.
                            LoadDialogUtils.createLoadingDialog(InputPhoneActivity.this,"检验手机号中请稍后……").show();
                            mvpPresenter.isMobileHasRegister(params.toString());
                        }else{
                            goToNextActivity();
                        }
                    }
                }
            default:
                break;
        }
    }

    /**
     * Builds "同意" followed by each title in 《》 joined by 和; every span covers a title with its
     * brackets but not the joining 和. Example with titles "X" and "YZ": i=0 gives start 2, text
     * "同意《X》和" of length 6, end 5; i=1 gives start 6, text "同意《X》和《YZ》", end 10.
     */
    private void setUserPromptText() {
        int[] startPos;
        int[] endPos;
        TextStyleUtil.MyClickableSpan[] span;
        String promptString = "同意";
        if(mAgreementAndDescriptionList.size()>0){
            startPos = new int[mAgreementAndDescriptionList.size()];
            endPos = new int[mAgreementAndDescriptionList.size()];
            span = new TextStyleUtil.MyClickableSpan[mAgreementAndDescriptionList.size()];
            for(int i = 0; i<mAgreementAndDescriptionList.size(); i++){
                startPos[i] = promptString.length();
                if(i == mAgreementAndDescriptionList.size()-1){
                    promptString = promptString+"《"+mAgreementAndDescriptionList.get(i).getTitle()+"》";
                    endPos[i] = promptString.length();
                }else{
                    promptString = promptString+"《"+mAgreementAndDescriptionList.get(i).getTitle()+"》和";
                    endPos[i] = promptString.length()-1;
                }
                // The anonymous span needs an effectively final copy of the loop index to know
                // which entry it opens.
                final int finalI = i;
                span[i] = new TextStyleUtil.MyClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(InputPhoneActivity.this,CommonWebActivity.class);
                        intent.putExtra("title",mAgreementAndDescriptionList.get(finalI).getTitle());
                        // The entry at index 1 opens a fixed web page by URL; every other entry
                        // passes its own content to the web screen.
                        if(finalI == 1){
                            intent.putExtra("url","http://app.community-host.example:9090/vhtml/privacyPolicy");
                        }else{
                            intent.putExtra("content",mAgreementAndDescriptionList.get(finalI).getContent());
                        }
                        startActivity(intent);
                    }
                };
            }
        }else{
            // Without server entries, one span covers the app-name agreement title and opens the
            // local agreement screen.
            startPos = new int[]{promptString.length()};
            promptString = promptString+"《"+getString(R.string.app_name)+"用户协议》";
            endPos = new int[] {promptString.length()};
            span = new TextStyleUtil.MyClickableSpan[]{
                    new TextStyleUtil.MyClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intent intent = new Intent(InputPhoneActivity.this,AgreementAndDescriptionActivity.class);
                            startActivity(intent);
                        }
                    }
            };
        }

        TextStyleUtil textStyleUtil = new TextStyleUtil(promptString);
        textStyleUtil.addTextClick(startPos,endPos,span);
        // Without LinkMovementMethod the TextView would not dispatch taps to the ClickableSpans.
        mTvUserPrompt.setMovementMethod(LinkMovementMethod.getInstance());
        mTvUserPrompt.setText(textStyleUtil.getBuilder());
    }

    @Override
    public void onIsMobileHasRegisterSuccess(String result) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject responseObj = new JSONObject(result);
            // optInt gives 0 for a missing status, which lands in the default branch and toasts
            // the message.
            switch (responseObj.optInt("status")){
                case 102:
                    // Status 102 offers a choice: the left button only dismisses, the right one
                    // opens login and closes this screen.
                    new PromptView(InputPhoneActivity.this, responseObj.optString("mes"), "取消", "去登录", new PromptView.OnClickListener() {
                        @Override
                        public void onLeftClick() {
                        }

                        @Override
                        public void onRightClick() {
                            MyToolsUtil.goToLoginActivity(InputPhoneActivity.this);
                            finish();
                        }
                    });
                    break;
                case 200:
                    // Status 200 means the number may continue to the verification-code screen.
                    goToNextActivity();
                    break;
                default:
                    MyToast.showToastSHORT(responseObj.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIsMobileHasRegisterError() {
        // Only the dialog is closed; the user stays on this screen and can tap next again.
        LoadDialogUtils.closeDialog();
    }

    /**
     * 获取用户协议
     */
    @Override
    public void onAgrdespWebSuccess(String result) {
        LoadDialogUtils.closeDialog();
        // Cleared first so a repeated response does not append duplicate entries.
        mAgreementAndDescriptionList.clear();
        // The checkbox is made visible only here; the error callback leaves its visibility as it
        // is.
        mHptvuserPrompt.setVisibility(View.VISIBLE);
        try {
            JSONObject responseObj = new JSONObject(result);
            // On a non-200 status the prompt text falls back to the built-in link.
            if(responseObj.optInt("status")==200){
                // getJSONArray and getString throw on missing keys; the catch below then skips
                // setUserPromptText, so the prompt text stays unset and the list may be partly
                // filled.
                JSONArray jsonArray = responseObj.getJSONArray("list");
                for (int i=0; i<jsonArray.length(); i++) {
                    String title = jsonArray.getJSONObject(i).getString("title");
                    String content = jsonArray.getJSONObject(i).getString("content");
                    mAgreementAndDescriptionList.add(new AgreementAndDescriptionBean(title, content));
                }
                setUserPromptText();
            }else{
                setUserPromptText();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAgrdespWebError() {
        // Only the dialog is closed; setUserPromptText is not called, so no agreement prompt text
        // is built.
        LoadDialogUtils.closeDialog();
    }

    @Override
    protected InputPhonePresenter createPresenter() {
        // Called by the base class and again by onClick when the presenter or its view is gone.
        return new InputPhonePresenter(this);
    }
}
