/*
 * Lists the user's invoices and lets each one be previewed. The list is loaded once in
 * processLogic through the presenter. The success callback replaces the contents of the list
 * shared with the adapter and shows the empty view when nothing came back. Tapping a row's preview
 * button sends that invoice's xsfBillno to viewEInvoice; on status 200 InvoiceShowActivity is
 * opened with the returned "downFile" URL, and otherwise the server message is shown. The right
 * title button opens the header list screen.
 */
package com.velsabex.community.ui.mine.activity.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.mine.invoice.InvoiceBean;
import com.velsabex.community.presenter.mine.invoice.InvoiceListPresenter;
import com.velsabex.community.ui.mine.adapter.InvoiceListAdapter;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.view.mine.invoice.InvoiceListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 *  我的发票列表
 */
public class InvoiceListActivity extends BaseMvpActivity<InvoiceListPresenter> implements InvoiceListView, View.OnClickListener {

    /**
     * The adapter is given mInvoiceList itself, so the callbacks refresh the rows by changing this
     * list and calling notifyDataSetChanged instead of building a new adapter.
     */
    private InvoiceListAdapter mInvoiceListAdapter;
    private List<InvoiceBean> mInvoiceList = new ArrayList<>();
    @Override
    protected InvoiceListPresenter createPresenter() {
        return new InvoiceListPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_invoice_list);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        initRecyclerView();
        // The title comes from the caller's "title" extra and is written into the inherited title
        // field before it is shown.
        title = getIntent().getStringExtra("title");
        commonTitle.setText(title);
        ViewInitUtil.initEmptyView(emptyView,"暂无发票");
        rightBtn.setText("管理抬头");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mInvoiceListAdapter = new InvoiceListAdapter(mInvoiceList, new InvoiceListAdapter.OnBtnClickListener() {
            @Override
            public void onShowBtnClick(int i) {
                //预览发票
                getPdfUrl(mInvoiceList.get(i).getXsfBillno());
            }
        });
        recyclerView.setAdapter(mInvoiceListAdapter);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Both onGetInvoiceApplicationSuccess and onGetInvoiceApplicationError close this loading
        // dialog.
        LoadDialogUtils.createLoadingDialog(this, getString(R.string.loadding)).show();
        mvpPresenter.getInvoiceApplication();
    }

    @Override
    protected void setView() {
        rightBtn.setOnClickListener(this);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.right_btn:
                MyToolsUtil.goToActivity(this,InvoiceReceiptListActivity.class);
                break;
        }
    }
    /**
     * 预览发票URL
     * @param xsfBillno 发票单号
     */
    private void getPdfUrl(String xsfBillno) {
        JSONObject params = new JSONObject();
        try {
            // Only the invoice number is sent; the reply arrives in onViewEInvoiceSuccess or
            // onViewEInvoiceError, and either one closes the dialog.
            params.put("xsfBillno", xsfBillno);
            LoadDialogUtils.createLoadingDialog(this, getString(R.string.loadding)).show();
            mvpPresenter.viewEInvoice(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetInvoiceApplicationSuccess(Object response) {
        LoadDialogUtils.closeDialog();
        // Clearing first makes each load replace the rows rather than append to them.
        mInvoiceList.clear();
        // The presenter's result is cast to JSONArray, so it must hand over an array for this
        // callback to work.
        mInvoiceList.addAll(MyJsonUtils.getInvoiceList((JSONArray) response));
        mInvoiceListAdapter.notifyDataSetChanged();
        // The empty view is shown only when zero invoices came back.
        if (mInvoiceList.size()>0){
            emptyView.setVisibility(View.GONE);
        }else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetInvoiceApplicationError() {
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onViewEInvoiceSuccess(String response) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject data = new JSONObject(response);
            switch (data.optInt("status")){
                case 200:
                    // The URL passes through MyStringUtil.checkUrl before it is handed to the
                    // viewer screen as the "url" extra.
                    Intent intent=new Intent(mContext, InvoiceShowActivity.class);
                    intent.putExtra("url", MyStringUtil.checkUrl(data.optString("downFile")));
                    mContext.startActivity(intent);
                    break;
                default:
                    // Any status other than 200, including a missing one read as 0, shows the
                    // server's "mes" and stays on the list.
                    MyToast.showToastSHORT(""+data.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewEInvoiceError() {
        LoadDialogUtils.closeDialog();
    }
}
