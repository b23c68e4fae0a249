/*
 * Real-name verification form with name, ID number, bank card, phone and SMS code fields. Users
 * the preferences mark as verified get the first three fields locked and filled from stored data,
 * with the name and phone masked; everyone else types them in. Requesting a code sends the card
 * details through the presenter, and a status of 200 starts SmsAsyncTask, a countdown on the
 * button driven by the shared count field. Submitting sends the user id and the code; a status of
 * 200 stores the name and a verified flag, then closes the activity. The presenter reports each
 * step through the InfoApproveView callbacks.
 */
package com.velsabex.community.ui.mine.fragment.userinfo;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpFragment;
import com.velsabex.community.presenter.mine.userinfo.InfoApprovePresenter;
import com.velsabex.community.ui.mine.activity.userinfo.SupportingBankActivity;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.mine.userinfo.InfoApproveView;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoApproveFragment extends BaseMvpFragment<InfoApprovePresenter> implements InfoApproveView, View.OnClickListener {

    private LinearLayout infoLayout;
    private HavePicTextView nameTitle, idCardTitle, bankCardTitle, phoneTitle, smsCodeTitle, showSupportBank;
    private EditText nameET, idCardET, bankCardET, smsCodeET;
    private TextView phone, getSmsCode, submit;
    /**
     * Holds the running countdown so that a new code request or onDestroy can cancel it.
     */
    private SmsAsyncTask smsAsyncTask;
    /**
     * StringBuffer is used because replace in processLogic masks these values in place, so after
     * that call appName and phoneNo hold the masked text, not the stored values.
     */
    private StringBuffer phoneNo;
    private StringBuffer appName, idCard, bankCard;

    @Override
    protected InfoApprovePresenter createPresenter() {
        return new InfoApprovePresenter(this);
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_real_name_approve, null);
    }

    @Override
    protected void bindViews(View view) {
        infoLayout = get(R.id.info_layout);

        nameTitle = get(R.id.name_title);
        nameET = get(R.id.name_et);

        idCardTitle = get(R.id.id_card_title);
        idCardET = get(R.id.id_card_et);

        bankCardTitle = get(R.id.bank_card_title);
        bankCardET = get(R.id.bank_card_et);

        showSupportBank = get(R.id.show_support_bank);
        showSupportBank.setOnClickListener(this);

        phoneTitle = get(R.id.phone_title);
        phone = get(R.id.phone_et);

        smsCodeTitle = get(R.id.sms_code_title);
        smsCodeET = get(R.id.sms_code_et);
        getSmsCode = get(R.id.get_sms_code);
        getSmsCode.setOnClickListener(this);

        submit = get(R.id.submit);
        submit.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        ViewInitUtil.getFocus(infoLayout);
        appName = new StringBuffer(SharedPreferencesUtil.getAppName());
        phoneNo = new StringBuffer(SharedPreferencesUtil.getUserPhone());
        // Verified users cannot edit name, ID or card. The ID and card are shown unmasked from
        // stored data, while the name and phone are masked below.
        if (SharedPreferencesUtil.isVerfiy()) {
            nameET.setEnabled(false);
            idCardET.setEnabled(false);
            bankCardET.setEnabled(false);
            idCard = new StringBuffer(SharedPreferencesUtil.getData(getActivity(), "idCard", "").toString());
            bankCard = new StringBuffer(SharedPreferencesUtil.getData(getActivity(), "bankCard", "").toString());

            if (!MyStringUtil.isEmpty(appName.toString())) {
                // Keeps the first character and replaces the rest with two stars if the name is
                // longer than two characters, otherwise one. For example, "ABC" becomes "A**",
                // "AB" becomes "A*", and "A" becomes "A*" because replace at the end inserts.
                nameET.setText(appName.replace(1, appName.length(), appName.length() > 2 ? "**" : "*"));
            }
            idCardET.setText(idCard);
            bankCardET.setText(bankCard);
            if (!MyStringUtil.isEmpty(phoneNo.toString())) {
                // Keeps the first three and the last four characters. For example, 11 digits
                // "13812345678" become "138***5678". A number shorter than seven characters makes
                // start exceed end, and replace then throws.
                phone.setText(phoneNo.replace(3, phoneNo.length() - 4, "***"));
            }
        } else {
            nameET.setEnabled(true);
            idCardET.setEnabled(true);
            bankCardET.setEnabled(true);
            // The phone is a TextView, not an EditText, so the stored number is the only value the
            // user can send.
            phone.setText(phoneNo);
            // Moves the cursor to the end of any existing name text.
            nameET.setSelection(nameET.getText().length());
        }
    }

    @Override
    protected void setView() {
        ViewSizeUtil.configViewInLinearLayout(infoLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, new int[]{28, 38, 28, 38});
        initTitleView(nameTitle, "姓　名：");
        initContentView(nameET, "请输入真实姓名", R.id.name_title);

        initTitleView(idCardTitle, "身份证：");
        initContentView(idCardET, "请输入身份证号", R.id.id_card_title);

        initTitleView(bankCardTitle, "银行卡：");
        initContentView(bankCardET, "请输入银行卡号", R.id.bank_card_title);

        initTitleView(phoneTitle, "手机号：");
        // 15 is the value of RelativeLayout.CENTER_VERTICAL, and -1 is RelativeLayout.TRUE, the
        // anchor that rule takes. The second rule places the view to the right of its title.
        ViewSizeUtil.configViewInRelativeLayout(phone, ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT, 30, R.color.color_000000, new int[]{15, RelativeLayout.RIGHT_OF}, new int[]{-1, R.id.phone_title});

        initTitleView(smsCodeTitle, "验证码：");
        initContentView(smsCodeET, "请输验证码", R.id.sms_code_title);

        ViewSizeUtil.configViewInRelativeLayout(getSmsCode, ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT, null, new int[]{14, 8, 14, 8}, 24, R.color.color_ff333333, new int[]{RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_RIGHT});

        ViewSizeUtil.configViewInRelativeLayout(showSupportBank
                , ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                , new int[]{0, 38, 0, 0}, null, new int[]{RelativeLayout.CENTER_HORIZONTAL});
        showSupportBank.setMarginSize(0);
        showSupportBank.setView(HavePicTextView.PicType.Right, 30, 30, 26, R.color.color_fff24927);
        TextUtils.addBottomLine(showSupportBank.getTextView());
        showSupportBank.setText("查看支持银行");
        showSupportBank.setImageResource(R.drawable.right_red_icon);

        ViewSizeUtil.configViewInRelativeLayout(submit, LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{28, 0, 28, 28}
                , new int[]{0, 18, 0, 18}, 34, R.color.color_FFFFFF, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
        submit.setGravity(Gravity.CENTER);
    }

    private void initTitleView(HavePicTextView hpt, String str) {
        ViewSizeUtil.configViewInRelativeLayout(hpt, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                , new int[]{0, 20, 48, 20}, null, new int[]{RelativeLayout.ALIGN_PARENT_LEFT});
        hpt.setMarginSize(16);
        hpt.setView(HavePicTextView.PicType.Left, 8, 8, 30, R.color.color_000000);
        hpt.setText(str + "");
        hpt.setImageResource(R.drawable.color_fff24724_point_bg);
    }

    /**
     * Builds the code request from the card, phone, ID, name and user id. When the user is
     * verified, the name and phone views hold masked text, so those two values come from
     * preferences instead. The ID and card views hold the unmasked stored values in that case.
     */
    private void getCode() {
        try {
            JSONObject data = new JSONObject();
            data.put("cardno", bankCardET.getText().toString());
            data.put("mobile", SharedPreferencesUtil.isVerfiy() ? SharedPreferencesUtil.getUserPhone() : phone.getText().toString());
            data.put("idno", idCardET.getText().toString());
            data.put("name", SharedPreferencesUtil.isVerfiy() ? SharedPreferencesUtil.getAppName() : nameET.getText().toString());
            data.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            // Rebuilds the presenter if its view reference is gone, so the response reaches this
            // fragment.
            if (mvpPresenter.mvpView == null) {
                mvpPresenter = createPresenter();
            }
            mvpPresenter.getCode(data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the user id and the entered code are sent here. The card details travelled with the
     * earlier code request.
     */
    private void sendInfo() {
        try {
            JSONObject data = new JSONObject();
            data.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            data.put("code", smsCodeET.getText().toString());
            if (mvpPresenter.mvpView == null) {
                mvpPresenter = createPresenter();
            }
            LoadDialogUtils.createLoadingDialog(getActivity(), getString(R.string.loadding)).show();
            mvpPresenter.approve(data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting count to 0 makes the countdown loop fail its next check. cancel(true) interrupts
        // the sleep, so the background thread ends at once.
        count = 0;
        if (smsAsyncTask != null) {
            smsAsyncTask.cancel(true);
        }
    }

    private void initContentView(EditText et, String hint, int id) {
        ViewSizeUtil.configViewInRelativeLayout(et, ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT, 30, R.color.color_000000, new int[]{15, RelativeLayout.RIGHT_OF}, new int[]{-1, id});
        et.setHint(hint + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_sms_code:
                // The code request only checks that the fields are not empty. The 18-character ID
                // rule is applied only on submit.
                if (MyStringUtil.isEmpty(nameET.getText().toString())) {
                    MyToast.showToastSHORT("请输入真实姓名");
                    return;
                } else if (MyStringUtil.isEmpty(idCardET.getText().toString())) {
                    MyToast.showToastSHORT("请输入正确的身份证号");
                    return;
                } else if (MyStringUtil.isEmpty(bankCardET.getText().toString())) {
                    MyToast.showToastSHORT("请输入银行卡号");
                    return;
                }
                // The button stays unclickable until a response arrives. It is re-enabled by a
                // non-200 status, a parse failure, the error callback or the end of the countdown.
                getSmsCode.setClickable(false);
                getCode();
                break;
            case R.id.show_support_bank:
                Intent intent = new Intent(getActivity(), SupportingBankActivity.class);
                startActivity(intent);
                break;
            case R.id.submit:
                if (MyStringUtil.isEmpty(nameET.getText().toString())) {
                    MyToast.showToastSHORT("请输入真实姓名");
                } else if (MyStringUtil.isEmpty(idCardET.getText().toString()) || idCardET.getText().length() != 18) {
                    MyToast.showToastSHORT("请输入正确的身份证号");
                } else if (MyStringUtil.isEmpty(bankCardET.getText().toString())) {
                    MyToast.showToastSHORT("请输入银行卡号");
                } else if (MyStringUtil.isEmpty(smsCodeET.getText().toString())) {
                    MyToast.showToastSHORT("请输入验证码");
                } else {
                    MyToolsUtil.hideSoftInputFromWindow(getActivity());
                    sendInfo();
                }
                break;
        }
    }

    @Override
    public void onDoInfoValidSuccess(String response) {
        try {
            JSONObject data = new JSONObject(response);
            // A status of 200 replaces any running countdown with a new one. Any other status
            // re-enables the button right away, so the user can retry.
            if (data.optInt("status") == 200) {
                if (smsAsyncTask != null) {
                    smsAsyncTask.cancel(true);
                }
                smsAsyncTask = new SmsAsyncTask();
                smsAsyncTask.execute();
            } else {
                getSmsCode.setClickable(true);
            }
            // The server message is shown whatever the status, so failures also explain
            // themselves.
            if (data.has("mes")) {
                MyToast.showToastSHORT(data.optString("mes"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // An unparsable response also re-enables the button, so the user is not locked out.
            getSmsCode.setClickable(true);
        }
    }

    @Override
    public void onDoInfoValidError(Throwable e) {
        LoadDialogUtils.closeDialog();
        getSmsCode.setClickable(true);
    }

    @Override
    public void onDoCodeValidCodeSuccess(String response) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject data = new JSONObject(response);
            if (data.optInt("status") == 200) {
                // On a status of 200, the entered name and the string "1" under the key "isVerfiy"
                // are saved before the activity closes. On any other status the form stays open.
                SharedPreferencesUtil.saveData(getActivity(), "appName", nameET.getText().toString());
                SharedPreferencesUtil.saveData(getActivity(), "isVerfiy", "1");
                getActivity().finish();
            }
            if (data.has("mes")) {
                MyToast.showToastSHORT(data.optString("mes"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDoCodeValidError(Throwable e) {
        LoadDialogUtils.closeDialog();
    }

    /**
     * Shared between the fragment and SmsAsyncTask. It counts the seconds left, starts at 60, is
     * reset to 60 when a countdown ends, and is forced to 0 in onDestroy.
     */
    private int count = 60;

    public class SmsAsyncTask extends AsyncTask<Void, Integer, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            // Publishes 60, 59, and so on down to 1, sleeping one second after each, so the button
            // counts down for about a minute before onPostExecute.
            while (count > 0) {
                publishProgress(count);
                --count;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Runs on the main thread, so it can update the button. For example, a value of 42
            // shows "42秒可重发".
            getSmsCode.setText(values[0] + "秒可重发");
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Restores the label and clickability, and resets count so the next countdown starts
            // from 60. AsyncTask skips this method for a cancelled task.
            getSmsCode.setText("获取验证码");
            getSmsCode.setClickable(true);
            count = 60;
        }
    }
}
