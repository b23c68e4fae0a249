/*
 * Shows the table of supported banks: a fixed header row (index, bank, debit card, credit card)
 * above a vertical RecyclerView of BankBean rows. processLogic asks the presenter for the list,
 * and the presenter reports back through onGetBankListSuccess or onGetBankListError. The success
 * path expects a JSONArray and refills the single list shared with the adapter, while the error
 * path does nothing, so the table simply stays empty.
 */
package com.velsabex.community.ui.mine.activity.userinfo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.mine.userinfo.BankBean;
import com.velsabex.community.presenter.mine.userinfo.SupportingBankPresenter;
import com.velsabex.community.ui.mine.adapter.userinfo.BankQuickAdapter;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.mine.userinfo.SupportingBankView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 支持的银行
 */

public class SupportingBankActivity extends BaseMvpActivity<SupportingBankPresenter> implements SupportingBankView {
    private RecyclerView bankView;
    private BankQuickAdapter adapter;
    /**
     * The same list instance is handed to the adapter in bindViews, so clearing and refilling it
     * here is what the adapter shows.
     */
    private List<BankBean> bankBeanList;
    /**
     * Header cells, sized as fixed-width columns in setView.
     */
    private TextView no, name, isDebit, isCrebit;

    @Override
    protected SupportingBankPresenter createPresenter() {
        return new SupportingBankPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_bank_list_layout);
    }

    @Override
    protected void bindViews() {
        //初始化标题栏
        initTitleBar();

        commonTitle.setText("支持的银行");

        bankView = get(R.id.recycler_view);
        no = get(R.id.no);
        name = get(R.id.name);
        isDebit = get(R.id.isdebit);
        isCrebit = get(R.id.iscrebit);


        no.setText("序号");
        name.setText("银行");
        isDebit.setText("储蓄卡");
        isCrebit.setText("信用卡");

        bankBeanList = new ArrayList<>();
        bankView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new BankQuickAdapter(bankBeanList);
        bankView.setAdapter(adapter);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Replaces the presenter when it no longer holds a view, so the result callback has a live
        // view to reach.
        if (mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
        mvpPresenter.getBankList();
    }

    @Override
    protected void setView() {
        // Column widths 100, 300, 175 and 175 add up to 750, in whatever units ViewSizeUtil uses,
        // with the same padding, text size and colour for every header cell.
        ViewSizeUtil.configViewInLinearLayout(no, 100, -2, null, new int[]{0, 10, 0, 10}, 28, R.color.text_color_4D4D4D);
        ViewSizeUtil.configViewInLinearLayout(name, 300, -2, null, new int[]{0, 10, 0, 10}, 28, R.color.text_color_4D4D4D);
        ViewSizeUtil.configViewInLinearLayout(isDebit, 175, -2, null, new int[]{0, 10, 0, 10}, 28, R.color.text_color_4D4D4D);
        ViewSizeUtil.configViewInLinearLayout(isCrebit, 175, -2, null, new int[]{0, 10, 0, 10}, 28, R.color.text_color_4D4D4D);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    /**
     * 获取银行列表成功
     *
     * @param object 银行列表数据（JSONArray）
     */
    @Override
    public void onGetBankListSuccess(Object object) {
        bankBeanList.clear();
        // A payload that is not a JSONArray throws ClassCastException here, before the list is
        // refilled.
        JSONArray array = (JSONArray) object;
        bankBeanList.addAll(MyJsonUtils.getBankList(array));
        // The adapter is given back the list it already holds, and the explicit notify makes it
        // redraw every row.
        adapter.setNewData(bankBeanList);
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取银行列表错误
     *
     * @param throwable 请求错误对象
     */
    @Override
    public void onGetBankListError(Throwable throwable) {
    }
}
