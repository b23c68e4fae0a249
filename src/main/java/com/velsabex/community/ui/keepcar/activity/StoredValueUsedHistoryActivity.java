/*
 * Lists the usage records of one stored-value card, identified by the cardNo extra. processLogic
 * shows a loading dialog and asks the presenter for the records, sending a JSON body that holds
 * cardNo. The presenter answers through the success or error callback, and both close the dialog.
 * On success, the shared list gets a blank placeholder at index 0 followed by the parsed records,
 * and the adapter is refreshed. Tapping any row except the placeholder opens the detail screen for
 * that record.
 */
package com.velsabex.community.ui.keepcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.keepcar.StoredValueHistoryBean;
import com.velsabex.community.presenter.keepcar.StoredValueUsedHistoryPresenter;
import com.velsabex.community.ui.keepcar.adapter.StoredValueHistoryAdapter;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.view.keepcar.StoredValueUsedHistoryView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预付卡使用记录列表页
 */
public class StoredValueUsedHistoryActivity extends BaseMvpActivity<StoredValueUsedHistoryPresenter> implements StoredValueUsedHistoryView, View.OnClickListener {

    private LinearLayout backBtn;
    private TextView commonTitle;

    private HavePicTextView emptyView;

    private RecyclerView recyclerView;
    private StoredValueHistoryAdapter adapter;

    /**
     * This same instance is handed to the adapter, so anything added here shows after
     * notifyDataSetChanged. Position 0 is the placeholder once data has arrived.
     */
    private List<StoredValueHistoryBean> list;

    private String cardNo;

    @Override
    protected StoredValueUsedHistoryPresenter createPresenter() {
        return new StoredValueUsedHistoryPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_stored_value_used_history);
    }

    @Override
    protected void bindViews() {
        cardNo = getIntent().getStringExtra("cardNo");
        commonTitle = get(R.id.common_title);
        commonTitle.setText("使用记录");
        backBtn = get(R.id.common_back);
        backBtn.setOnClickListener(this);

        emptyView = get(R.id.empty_view);

        list = new ArrayList<>();
        recyclerView = get(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));

        adapter = new StoredValueHistoryAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The presenter is rebuilt if it is missing or has lost its view, so the result callbacks
        // reach this activity.
        if (mvpPresenter == null || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }

        LoadDialogUtils.createLoadingDialog(this, getString(R.string.loadding)).show();
        JSONObject params = new JSONObject();
        // With org.json, putting a null value removes the key. A missing cardNo extra therefore
        // sends "{}".
        try {
            params.put("cardNo", cardNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mvpPresenter.getStoredValueCardUsedRecordList(this, params.toString());
    }

    @Override
    protected void setView() {
        ViewInitUtil.initCardPackageEmptyView(emptyView, "暂无使用记录");
    }

    @Override
    protected void setListener() {
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                if (i != 0) {//第0条为占位条目
                    Intent intent = new Intent(StoredValueUsedHistoryActivity.this, StoredValueUsedHistoryInfoActivity.class);
                    // The index from the adapter is used directly because list and adapter share
                    // positions. The bean is cast to Serializable so it can travel as an extra,
                    // and the detail screen reads it back under "infoBean".
                    intent.putExtra("infoBean", (Serializable) list.get(i));
                    startActivity(intent);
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
        }
    }

    @Override
    public void onGetStoredValueCardUsedRecordListSuccess(Object object) {
        LoadDialogUtils.closeDialog();
        // The placeholder goes in before the records, so record n sits at position n. Three
        // records give a size of 4, with records at positions 1 to 3.
        list.add(new StoredValueHistoryBean());
        list.addAll(MyJsonUtils.getStoredValueHistoryList((JSONArray) object));
        adapter.notifyDataSetChanged();

        //除占位条目外还有记录
        if (list.size() > 1) {
            // Zero records leave only the placeholder, so the size is 1 and the empty view is
            // shown.
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetStoredValueCardUsedRecordListError(Throwable throwable) {
        // Only the dialog is closed here. The list stays as it was and the empty view keeps its
        // current visibility.
        LoadDialogUtils.closeDialog();
    }


}
