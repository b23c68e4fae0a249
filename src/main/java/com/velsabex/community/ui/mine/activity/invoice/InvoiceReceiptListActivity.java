/*
 * Shows the user's saved invoice headers and reloads them in onStart, so a header added on the
 * form screen appears on return. When the launching Intent has "isBack" set to true, tapping a
 * header puts it into that same Intent as "invoiceReceiptBean", sets it as the result with
 * Constant.INVOICE_LIST_RESULT_CODE and finishes. Otherwise a tap does nothing. The right title
 * button opens InvoiceCompanyInfoActivity with no extra, which creates a new header.
 */
package com.velsabex.community.ui.mine.activity.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.mine.invoice.InvoiceReceiptBean;
import com.velsabex.community.presenter.mine.invoice.InvoiceReceiptPresenter;
import com.velsabex.community.ui.mine.adapter.invoice.InvoiceReceiptListAdapter;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.view.mine.invoice.InvoiceReceiptView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/*
 *  发票抬头列表
 */
public class InvoiceReceiptListActivity extends BaseMvpActivity<InvoiceReceiptPresenter> implements InvoiceReceiptView, View.OnClickListener {

    private RecyclerView recyclerView;
    private HavePicTextView emptyView;
    private InvoiceReceiptListAdapter adapter;
    /**
     * Created in bindViews and shared with the adapter, so later updates go through clear, addAll
     * and notifyDataSetChanged.
     */
    private List<InvoiceReceiptBean> list;

    @Override
    protected InvoiceReceiptPresenter createPresenter() {
        return new InvoiceReceiptPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_invoice_receipt_list);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        commonTitle.setText("发票抬头列表");
        recyclerView = (RecyclerView) get(R.id.recycler_view);
        emptyView = (HavePicTextView) get(R.id.empty_view);
        rightBtn.setText("新增");
        // The list must exist before the adapter is built on it just below.
        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new InvoiceReceiptListAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setView() {
        // The empty view only gets its text here; its visibility is set after each load.
        ViewInitUtil.initEmptyView(emptyView, "暂无抬头信息");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the screen becomes visible, including on return from the header
        // form, so the list is fetched again and a loading dialog is shown each time.
        LoadDialogUtils.createLoadingDialog(this, getString(R.string.loadding)).show();
        mvpPresenter.getInvoiceApplicationTitle();
    }

    @Override
    protected void setListener() {
        rightBtn.setOnClickListener(this);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The incoming Intent is reused as the result, so the caller gets back its own
                // extras with the chosen header added.
                Intent request=getIntent();
                if (request.getBooleanExtra("isBack", false)) {
                    // The bean is sent as a Serializable, the same form in which
                    // InvoiceCompanyInfoActivity reads the "invoiceReceiptBean" extra.
                    request.putExtra("invoiceReceiptBean",(Serializable)list.get(i));
                    setResult(Constant.INVOICE_LIST_RESULT_CODE, request);
                    finish();
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    public void onGetInvoiceApplicationTitleSuccess(Object response) {
        LoadDialogUtils.closeDialog();
        list.clear();
        // The fetched rows replace the old ones; the response is cast to JSONArray before it is
        // converted to beans.
        list.addAll(MyJsonUtils.getInvoiceReceiptList((JSONArray) response));
        adapter.notifyDataSetChanged();
        // The empty view appears only when no headers were returned.
        if (list.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetInvoiceApplicationTitleError() {
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_btn:
                // No bean is passed, so the form opens with an empty id and saves a new header.
                MyToolsUtil.goToActivity(this, InvoiceCompanyInfoActivity.class);
                break;
        }
    }
}
