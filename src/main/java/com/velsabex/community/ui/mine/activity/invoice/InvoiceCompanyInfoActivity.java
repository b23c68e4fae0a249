/*
 * Shows a form for creating or editing an invoice header made of company name, tax number,
 * address, phone, bank and bank account. When the launching Intent carries an "invoiceReceiptBean"
 * extra, the fields are filled from it and its id is kept, which turns the save into an update.
 * The save button checks the name and tax number and asks for confirmation. It then builds a JSON
 * body from the six fields plus the user ids held by SharedPreferencesUtil and passes it to the
 * presenter's create or update call. The presenter answers through the view callbacks, which close
 * the loading dialog, show the server's "mes" text and finish the screen on status 200.
 */
package com.velsabex.community.ui.mine.activity.invoice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.mine.invoice.InvoiceReceiptBean;
import com.velsabex.community.presenter.mine.invoice.InvoiceCompanyInfoPresenter;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.mine.invoice.InvoiceCompanyInfoView;

import org.json.JSONException;
import org.json.JSONObject;

/*
 *  抬头信息
 */
public class InvoiceCompanyInfoActivity extends BaseMvpActivity<InvoiceCompanyInfoPresenter> implements InvoiceCompanyInfoView, View.OnClickListener {

    /**
     * Primary key of the header being edited. It stays null when the screen opens without a bean,
     * and showDialogsBt uses its emptiness to choose between saveInvoiceApplicationTitle and
     * updateInvoiceApplication.
     */
    private String id;
    /**
     * Each EditText below has a label TextView before it; setView styles every pair with
     * initTitleView and initContentView.
     */
    private TextView companyNameTitle;
    private EditText companyName;
    private TextView companyIrdTitle;
    private EditText companyIrd;
    private TextView companyAddressTitle;
    private EditText companyAddress;
    private TextView companyPhoneTitle;
    private EditText companyPhone;
    private TextView companyBankTitle;
    private EditText companyBank;
    private TextView bankNumberTitle;
    private EditText bankNumber;
    private TextView saveBtn;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_invoice_company_info);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        commonTitle.setText("新增发票抬头");
        // These lookups fill the fields that processLogic, setView and the save methods read, so
        // those methods rely on bindViews having run first.
        companyNameTitle = (TextView) get(R.id.company_name_title);
        companyName = (EditText) get(R.id.company_name);
        companyIrdTitle = (TextView) get(R.id.company_ird_title);
        companyIrd = (EditText) get(R.id.company_ird);
        companyAddressTitle = (TextView) get(R.id.company_address_title);
        companyAddress = (EditText) get(R.id.company_address);
        companyPhoneTitle = (TextView) get(R.id.company_phone_title);
        companyPhone = (EditText) get(R.id.company_phone);
        companyBankTitle = (TextView) get(R.id.company_bank_title);
        companyBank = (EditText) get(R.id.company_bank);
        bankNumberTitle = (TextView) get(R.id.bank_number_title);
        bankNumber = (EditText) get(R.id.bank_number);
        saveBtn = (TextView) get(R.id.save_btn);
        ViewInitUtil.getFocus(commonTitle);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // A non-null extra selects edit mode. Without it, every field stays empty and id stays
        // null, so saving creates a new record.
        if (getIntent().getSerializableExtra("invoiceReceiptBean")!=null){
            InvoiceReceiptBean invoiceReceiptBean=  (InvoiceReceiptBean)getIntent().getSerializableExtra("invoiceReceiptBean");
            // The empty-string concatenation turns each bean value into a String before setText.
            companyName.setText(""+invoiceReceiptBean.getDwMc());
            companyIrd.setText(""+invoiceReceiptBean.getDwSh());
            companyAddress.setText(""+invoiceReceiptBean.getDwDz());
            companyPhone.setText(""+invoiceReceiptBean.getDwDh());
            companyBank.setText(""+invoiceReceiptBean.getDwKhyh());
            bankNumber.setText(""+invoiceReceiptBean.getDwYhzh());
            // Keeping the bean's id here is what later routes the confirmed save to
            // updateInvoiceApplication.
            id=invoiceReceiptBean.getId();
        }
    }

    @Override
    protected void setView() {
        // Labels and inputs are styled in pairs with the same two helpers, so all six rows share
        // one look.
        initTitleView(companyNameTitle);
        initContentView(companyName);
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
        ViewSizeUtil.configViewInLinearLayout(saveBtn, LinearLayout.LayoutParams.WRAP_CONTENT
                , LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{0, 50, 0, 20},
                new int[]{50, 10, 50, 10}, 30, R.color.color_FFFFFF);
    }

    @Override
    protected void setListener() {
        saveBtn.setOnClickListener(this);
    }

    /**
     * Shared styling for a field label, with wrap-content width and the grey text colour.
     */
    private void initTitleView(TextView view) {
        ViewSizeUtil.configViewInLinearLayout(view, LinearLayout.LayoutParams.WRAP_CONTENT
                , LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{26, 36, 20, 0},
                null, 24, R.color.color_a9a9a9);
    }

    /**
     * Shared styling for an input, with full width and black text.
     */
    private void initContentView(EditText view) {
        ViewSizeUtil.configViewInLinearLayout(view, LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{0, 36, 0, 0},
                new int[]{10, 0, 36, 26}, 24, R.color.color_000000);
    }

    /**
     * 保存发票抬头
     */
    private void saveInvoiceApplicationTitle() {
        // Request body for a new header. The keys are the server field names listed in the comment
        // below, and there is no id, which separates a create from an update.
        JSONObject params = new JSONObject();
        try {
            //dwmc(单位名称), dwsh(单位税号), dwdz(单位地址), dwdh(单位电话), dwkhyh(单位开户银行), dwyhzh(单位银行帐号)
            //userLogicid(用户id), memberErpkey(会员id)
            params.put("dwmc", companyName.getText().toString());
            params.put("dwsh", companyIrd.getText().toString());
            params.put("dwdz", companyAddress.getText().toString());
            params.put("dwdh", companyPhone.getText().toString());
            params.put("dwkhyh", companyBank.getText().toString());
            params.put("dwyhzh", bankNumber.getText().toString());
            // The two user identifiers are read from SharedPreferencesUtil when the request is
            // built, not from the form.
            params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            params.put("memberErpkey", SharedPreferencesUtil.getMemberErpKey());

            // The loading dialog is shown only after every put succeeded. Each presenter callback,
            // success or error, closes it with LoadDialogUtils.closeDialog.
            LoadDialogUtils.createLoadingDialog(this, getString(R.string.loadding)).show();
            mvpPresenter.saveInvoiceApplicationTitle(params.toString());
        } catch (JSONException e) {
            // On a JSONException, neither the dialog nor the request happens; the error is only
            // printed.
            e.printStackTrace();
        }
    }

    /**
     * 编辑发票抬头信息
     */
    private void updateInvoiceApplication() {
        JSONObject params = new JSONObject();
        try {
            //id(主键),dwmc(单位名称), dwsh(单位税号), dwdz(单位地址), dwdh(单位电话), dwkhyh(单位开户银行), dwyhzh(单位银行帐号)
            //userLogicid(用户id), memberErpkey(会员id)
            params.put("id", id);
            params.put("dwmc", companyName.getText().toString());
            params.put("dwsh", companyIrd.getText().toString());
            params.put("dwdz", companyAddress.getText().toString());
            params.put("dwdh", companyPhone.getText().toString());
            params.put("dwkhyh", companyBank.getText().toString());
            params.put("dwyhzh", bankNumber.getText().toString());
            params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            params.put("memberErpkey", SharedPreferencesUtil.getMemberErpKey());

            // The dialog is shown just before the update request and is closed by
            // updateInvoiceApplicationSuccess or updateInvoiceApplicationError.
            LoadDialogUtils.createLoadingDialog(this, getString(R.string.loadding)).show();
            mvpPresenter.updateInvoiceApplication(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    protected InvoiceCompanyInfoPresenter createPresenter() {
        return new InvoiceCompanyInfoPresenter(this);
    }

    @Override
    public void saveInvoiceApplicationTitleSuccess(String response) {
        // The dialog is closed before parsing, so it goes away even when the response is not valid
        // JSON.
        LoadDialogUtils.closeDialog();
        try {
            JSONObject data = new JSONObject(response);
            // The server message is shown for every status, not only for failures.
            MyToast.showToastSHORT(data.optString("mes"));
            // optInt yields 0 when "status" is missing, which takes the default branch. Only 200
            // closes the screen; any other status keeps the form open for another try.
            switch (data.optInt("status")) {
                case 200:
                    finish();
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void saveInvoiceApplicationTitleError() {
        // On a failed request only the dialog closes; the entered values stay in the form.
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void updateInvoiceApplicationSuccess(String response) {
        // Same handling as the create response: close the dialog, show "mes", and finish only on
        // status 200.
        LoadDialogUtils.closeDialog();
        try {
            JSONObject data = new JSONObject(response);
            MyToast.showToastSHORT(data.optString("mes"));
            switch (data.optInt("status")) {
                case 200:
                    finish();
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateInvoiceApplicationError() {
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_btn:
                // Only the company name and the tax number are required, and they are checked in
                // that order. The first empty one shows its toast and stops the save; the other
                // four fields may be left blank.
                if (MyStringUtil.isEmpty(companyName.getText().toString())) {
                    MyToast.showToastSHORT("请填写公司名称");
                    break;
                }
                if (MyStringUtil.isEmpty(companyIrd.getText().toString())) {
                    MyToast.showToastSHORT("请填写公司税号");
                    break;
                }
                // The request is sent only after the confirmation dialog, not directly from the
                // click.
                showDialogsBt();
                break;
        }
    }

    private void showDialogsBt() {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle("是否保存抬头信息");
        normalDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A null or empty id means there is no existing record, so a new header is
                // created; otherwise the loaded one is updated.
                if (MyStringUtil.isEmpty(id)) {
                    saveInvoiceApplicationTitle();
                } else {
                    updateInvoiceApplication();
                }
            }
        });
        // The close button has an empty listener; the AlertDialog dismisses itself when a button
        // is pressed, so nothing more is needed.
        normalDialog.setNegativeButton("关闭",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        normalDialog.show();
    }
}
