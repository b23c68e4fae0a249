/*
 * Collects an invoice request for the order whose id arrives in the "cOrderId" intent extra and
 * sends it through InvoiceApplyPresenter. The user picks an invoice type and a title type (个人 or
 * 企业) from popup lists. For 个人 they type a name; for 企业 they choose a saved company title from
 * InvoiceReceiptListActivity, whose result fills the company fields and mInvoiceId. Submit checks
 * the fields that the chosen title type needs and asks for confirmation. It then posts a JSON body
 * and opens a loading dialog, which the presenter's success or error callback closes. setView
 * styles and wires the fields found in bindViews, so bindViews has to run first.
 */
package com.velsabex.community.ui.mine.activity.invoice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.homepage.insured.InsuredXiaLaBean;
import com.velsabex.community.model.mine.invoice.InvoiceReceiptBean;
import com.velsabex.community.presenter.mine.invoice.InvoiceApplyPresenter;
import com.velsabex.community.ui.homepage.view.insured.InsuredXiaLaPopupWindow;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.tools.ViewUtils;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.mine.invoice.InvoiceApplyView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for its own views and as the InvoiceApplyView that receives the
 * presenter's results.
 */
public class InvoiceApplyActivity extends BaseMvpActivity<InvoiceApplyPresenter> implements View.OnClickListener, InvoiceApplyView {
    //申请开发票
    private TextView orderNumberTitle;
    private TextView orderNumber;
    private TextView invoiceTypeTitle;
    private TextView invoiceType;
    private TextView invoiceContentTitle;
    private TextView invoiceContent;
    private TextView receiptTypeTitle;
    private TextView receiptType;
    private LinearLayout mLlUser;
    private TextView mTvUserNameTitle;
    private EditText mEtUserName;
    private TextView mTvUserPhoneTitle;
    private EditText mEtUserPhone;
    private LinearLayout mLlReceiptType;
    private LinearLayout mLlInvoiceType;
    private LinearLayout companyLayout;
    private TextView companyNameTitle;
    private TextView companyName;
    private TextView companyIrdTitle;
    private TextView companyIrd;
    private TextView companyAddressTitle;
    private TextView companyAddress;
    private TextView companyPhoneTitle;
    private TextView companyPhone;
    private TextView companyBankTitle;
    private TextView companyBank;
    private TextView bankNumberTitle;
    private TextView bankNumber;
    private TextView submitBtn;
    private TextView mTvUserMailBoxTitle;
    private EditText mEtUserMailBox;
    /**
     * Filled in processLogic. Picking an entry from the ll_invoice_type popup only copies its
     * value into the invoiceType text.
     */
    private List<InsuredXiaLaBean> mInvoiceTypeList = new ArrayList<>();//默认发票类型列表
    /**
     * The exact strings stored here, 个人 and 企业, are matched in the popup callback, in the submit
     * checks and in submitInvoiceApply, so all of them must change together.
     */
    private List<InsuredXiaLaBean> mReceiptTypeList = new ArrayList<>();//默认抬头类型列表
    /**
     * Shown in orderNumber and sent as cResOrderId. getStringExtra gives null when the extra is
     * absent.
     */
    private String mCOrderId;//关联订单号
    /**
     * Stays null until onActivityResult receives a company title. A 企业 submit is refused while
     * MyStringUtil.isEmpty reports this value empty.
     */
    private String mInvoiceId;//默认开票id

    @Override
    protected InvoiceApplyPresenter createPresenter() {
        // Gives the presenter this activity as its view, which is how the submit results reach
        // submitInvoiceApplySuccess and submitInvoiceApplyError.
        return new InvoiceApplyPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_invoice_apply);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void bindViews() {
        // Read first so that setView can show the order id and submitInvoiceApply can send it.
        mCOrderId = getIntent().getStringExtra("cOrderId");
        initTitleBar();

        commonTitle.setText("申请发票");
        ViewInitUtil.getFocus(commonTitle);

        orderNumberTitle = (TextView) get(R.id.order_number_title);
        orderNumber = (TextView) get(R.id.order_number);
        invoiceTypeTitle = (TextView) get(R.id.invoice_type_title);
        invoiceType = (TextView) get(R.id.invoice_type);
        invoiceContentTitle = (TextView) get(R.id.invoice_content_title);
        invoiceContent = (TextView) get(R.id.invoice_content);
        receiptTypeTitle = (TextView) get(R.id.receipt_type_title);
        receiptType = (TextView) get(R.id.receipt_type);
        mLlUser = (LinearLayout) get(R.id.ll_user_layout);
        mTvUserNameTitle = (TextView) get(R.id.tv_user_name_title);
        mEtUserName = (EditText) get(R.id.et_user_name);
        mTvUserPhoneTitle = (TextView) get(R.id.tv_user_phone_title);
        mEtUserPhone = (EditText) get(R.id.et_user_phone);
        companyLayout = (LinearLayout) get(R.id.company_layout);
        companyNameTitle = (TextView) get(R.id.company_name_title);
        companyName = (TextView) get(R.id.company_name);
        companyIrdTitle = (TextView) get(R.id.company_ird_title);
        companyIrd = (TextView) get(R.id.company_ird);
        companyAddressTitle = (TextView) get(R.id.company_address_title);
        companyAddress = (TextView) get(R.id.company_address);
        companyPhoneTitle = (TextView) get(R.id.company_phone_title);
        companyPhone = (TextView) get(R.id.company_phone);
        companyBankTitle = (TextView) get(R.id.company_bank_title);
        companyBank = (TextView) get(R.id.company_bank);
        bankNumberTitle = (TextView) get(R.id.bank_number_title);
        bankNumber = (TextView) get(R.id.bank_number);
        submitBtn = (TextView) get(R.id.submit_btn);
        mLlInvoiceType = (LinearLayout) get(R.id.ll_invoice_type);
        mLlReceiptType = (LinearLayout) get(R.id.ll_receipt_type);
        mTvUserMailBoxTitle = (TextView) get(R.id.tv_user_mailbox_title);
        mEtUserMailBox = (EditText) get(R.id.et_user_mailbox);
    }

    /**
     * All listeners are attached in setView instead.
     */
    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {


        // Each bean gets only a value. The popup callbacks read that value back with getValue.
        InsuredXiaLaBean invoiceTypeBean = new InsuredXiaLaBean();
        invoiceTypeBean.setValue("电子普通发票");
        mInvoiceTypeList.add(invoiceTypeBean);

        InsuredXiaLaBean invoiceTypeBean1 = new InsuredXiaLaBean();
        invoiceTypeBean1.setValue("电子增值税发票");
        mInvoiceTypeList.add(invoiceTypeBean1);

        // These two values must equal the case labels in onClick and the comparisons in
        // submitInvoiceApply, or the field toggling and checks will not match.
        InsuredXiaLaBean receiptType1 = new InsuredXiaLaBean();
        receiptType1.setValue("个人");
        mReceiptTypeList.add(receiptType1);

        InsuredXiaLaBean receiptType2 = new InsuredXiaLaBean();
        receiptType2.setValue("企业");
        mReceiptTypeList.add(receiptType2);


    }

    @Override
    protected void setView() {

        initTitleView(orderNumberTitle);
        initContentView(orderNumber);
        orderNumber.setText(mCOrderId);

        initTitleView(invoiceTypeTitle);
        initContentView(invoiceType);

        initTitleView(invoiceContentTitle);
        initContentView(invoiceContent);

        initTitleView(receiptTypeTitle);
        initContentView(receiptType);
        // Adds a right-side drawable built by ViewUtils.getDrawable to mark the field as
        // selectable. companyName below gets the same drawable.
        receiptType.setCompoundDrawables(null, null, ViewUtils.getDrawable(R.drawable.promote_right_icon, 35, 6), null);
        initTitleView(mTvUserNameTitle);
        initContentView(mEtUserName);
        // Prefills the personal title with SharedPreferencesUtil.getAppName(), so the 个人 check
        // passes without typing when that value is not blank.
        mEtUserName.setText(SharedPreferencesUtil.getAppName());

        initTitleView(mTvUserPhoneTitle);
        initContentView(mEtUserPhone);

        initTitleView(companyNameTitle);
        initContentView(companyName);
        companyName.setCompoundDrawables(null, null, ViewUtils.getDrawable(R.drawable.promote_right_icon, 35, 6), null);
        // Tapping the company name opens the saved-title list. The company detail fields have no
        // listener and change only through onActivityResult.
        companyName.setOnClickListener(this);

        initTitleView(companyIrdTitle);
        initContentView(companyIrd);

        initTitleView(companyAddressTitle);
        initContentView(companyAddress);

        initTitleView(companyPhoneTitle);
        initContentView(companyPhone);

        initTitleView(companyBankTitle);
        initContentView(companyBank);

        initTitleView(bankNumberTitle);
        initContentView(bankNumber);

        // -1 and -2 equal the Android LayoutParams constants MATCH_PARENT and WRAP_CONTENT.
        ViewSizeUtil.configViewInRelativeLayout(submitBtn, -1, 80, new int[]{50, 30, 50, 30}, null, 35, R.color.color_FFFFFF, new int[]{12, 14});
        submitBtn.setGravity(Gravity.CENTER);

        mLlInvoiceType.setOnClickListener(this);
        mLlReceiptType.setOnClickListener(this);
        submitBtn.setOnClickListener(this);

        // Both sections get the same layout settings. The title-type popup then shows one of them
        // and hides the other.
        ViewSizeUtil.configViewInLinearLayout(mLlUser, -1, -2, new int[]{0, 30, 0, 0}, null);
        ViewSizeUtil.configViewInLinearLayout(companyLayout, -1, -2, new int[]{0, 30, 0, 0}, null);

        initTitleView(mTvUserMailBoxTitle);
        initContentView(mEtUserMailBox);

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is used only when both codes match. Any other result leaves the company fields
        // and mInvoiceId as they were.
        if (resultCode == Constant.INVOICE_LIST_RESULT_CODE && requestCode == Constant.INVOICE_LIST_REQUEST_CODE) {
            InvoiceReceiptBean invoiceReceiptBean = (InvoiceReceiptBean) data.getSerializableExtra("invoiceReceiptBean");
            // The "" + concatenation turns each getter result into text, and a null result becomes
            // the word "null".
            companyName.setText("" + invoiceReceiptBean.getDwMc());
            companyIrd.setText("" + invoiceReceiptBean.getDwSh());
            companyAddress.setText("" + invoiceReceiptBean.getDwDz());
            companyPhone.setText("" + invoiceReceiptBean.getDwDh());
            companyBank.setText("" + invoiceReceiptBean.getDwKhyh());
            bankNumber.setText("" + invoiceReceiptBean.getDwYhzh());
            // Only this id is sent on submit. The company texts above are shown to the user but
            // are not part of the request.
            mInvoiceId = invoiceReceiptBean.getId();
        }
    }

    private void initTitleView(TextView view) {
        // The shared label style, which keeps every title TextView looking the same.
        ViewSizeUtil.configViewInLinearLayout(view, -2, -2, new int[]{26, 36, 20, 0}, null, 24, R.color.color_a9a9a9);
    }

    private void initContentView(TextView view) {
        // The shared value style. The EditTexts pass through here too, since EditText is a
        // TextView.
        ViewSizeUtil.configViewInLinearLayout(view, -1, -2, new int[]{0, 36, 0, 0}, new int[]{10, 0, 36, 26}, 24, R.color.color_000000);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.company_name:
                // Sends isBack=true to the list activity. The request code used here is the one
                // onActivityResult checks.
                Intent companyNameIntent = new Intent(this, InvoiceReceiptListActivity.class);
                companyNameIntent.putExtra("isBack", true);
                startActivityForResult(companyNameIntent, Constant.INVOICE_LIST_REQUEST_CODE);
                break;
            case R.id.ll_invoice_type:
                // The selection callback writes the chosen type into invoiceType and dismisses the
                // popup.
                new InsuredXiaLaPopupWindow(this, mInvoiceTypeList, new InsuredXiaLaPopupWindow.OnViewItemClickListener() {
                    @Override
                    public void onItemClick(PopupWindow view, InsuredXiaLaBean insuredXiaLaBean) {
                        invoiceType.setText("" + insuredXiaLaBean.getValue());
                        view.dismiss();
                    }
                });
                break;
            case R.id.ll_receipt_type:
                new InsuredXiaLaPopupWindow(this, mReceiptTypeList, new InsuredXiaLaPopupWindow.OnViewItemClickListener() {
                    @Override
                    public void onItemClick(PopupWindow view, InsuredXiaLaBean insuredXiaLaBean) {
                        receiptType.setText("" + insuredXiaLaBean.getValue());
                        // 个人 shows the name/phone section and hides the company section, and 企业
                        // does the reverse. Any other value changes neither section.
                        switch (insuredXiaLaBean.getValue()) {
                            case "个人":
                                mLlUser.setVisibility(View.VISIBLE);
                                companyLayout.setVisibility(View.GONE);
                                break;
                            case "企业":
                                companyLayout.setVisibility(View.VISIBLE);
                                mLlUser.setVisibility(View.GONE);
                                break;
                        }
                        view.dismiss();
                    }
                });
                break;
            case R.id.submit_btn:
                // In this class receiptType gets its text only from the title popup, so this check
                // in effect requires a choice there.
                if (MyStringUtil.isEmpty(receiptType.getText().toString().trim())) {
                    MyToast.showToastSHORT("请先选择抬头类型");
                    return;
                }

                // Each title type checks only its own input: 个人 needs a non-blank name, 企业 needs a
                // chosen mInvoiceId. Any other text goes straight on to the dialog.
                switch (receiptType.getText().toString().trim()) {
                    case "个人":
                        if (MyStringUtil.isEmpty(mEtUserName.getText().toString().trim())) {
                            MyToast.showToastSHORT("请先输入个人抬头");
                            return;
                        }
                        break;
                    case "企业":
                        if (MyStringUtil.isEmpty(mInvoiceId)) {
                            MyToast.showToastSHORT("请先选择企业抬头");
                            return;
                        }
                        break;
                }

                // Reached only after the checks pass. Nothing is sent until the dialog's confirm
                // button is pressed.
                showDialogsBt();
                break;
        }
    }

    private void showDialogsBt() {
        // Confirm calls submitInvoiceApply. The close button does nothing beyond the dismissal
        // AlertDialog performs by default.
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this);
        normalDialog.setTitle("是否提交开发票");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitInvoiceApply();
                    }
                });
        normalDialog.setNegativeButton("关闭",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        // 显示
        normalDialog.show();
    }

    //提交开发票
    private void submitInvoiceApply() {
        // Exactly one of TitleId and GMFMC carries data. For example, 企业 with a chosen id sends
        // TitleId equal to that id and an empty GMFMC. A title text that matches neither case adds
        // neither key. The comparison here uses the untrimmed text, which matches because the
        // popup sets the exact value.
        JSONObject params = new JSONObject();
        try {
            params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            params.put("cResOrderId", mCOrderId);
            if (receiptType.getText().toString().equals("个人")) {
                params.put("TitleId", "");
                params.put("GMFMC", mEtUserName.getText().toString().trim());
            } else if (receiptType.getText().toString().equals("企业")) {
                params.put("TitleId", mInvoiceId);
                params.put("GMFMC", "");
            }
            // The loading dialog opens only after every put has succeeded, so a JSONException
            // leaves no dialog open. The success and error callbacks both close it.
            LoadDialogUtils.createLoadingDialog(this, getString(R.string.submit)).show();
            mvpPresenter.submitInvoiceApply(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void submitInvoiceApplySuccess(String response) {
        // Closes the dialog before parsing, so it goes away whatever the response contains.
        LoadDialogUtils.closeDialog();
        try {
            JSONObject data = new JSONObject(response);
            // optInt gives 0 for a missing or non-numeric status, which lands in default. Only 200
            // closes the screen; every status shows the "mes" text, or an empty toast when that
            // field is missing. A body that is not valid JSON is logged and the screen stays open.
            switch (data.optInt("status")) {
                case 200:
                    MyToast.showToastSHORT(data.optString("mes"));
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
    public void submitInvoiceApplyError() {
        // On failure only the loading dialog is closed. No message is shown, and the form keeps
        // its input for another try.
        LoadDialogUtils.closeDialog();
    }

}
