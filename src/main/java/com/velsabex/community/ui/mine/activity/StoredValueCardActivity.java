/*
 * Lists the user's stored-value cards, opens a card's payment-voucher screen on tap, and offers a
 * top-right button to top up at a store. bindViews takes the heading from the "title" extra and
 * attaches an adapter that shares mStoredValueCardList. processLogic shows a loading dialog and
 * asks the presenter for the cards. The success callback appends the parsed JSONArray and shows or
 * hides the empty view, and both callbacks close the dialog.
 */
package com.velsabex.community.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.mine.StoredValueCardBean;
import com.velsabex.community.presenter.mine.storedvalue.StoredValueCardPresenter;
import com.velsabex.community.ui.mine.activity.storedvalue.StoredValueActivity;
import com.velsabex.community.ui.mine.activity.storedvalue.StoredValueCardInfoActivity;
import com.velsabex.community.ui.mine.adapter.StoredValueCardAdapter;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.view.mine.storedvalue.StoredValueCardView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 门店储蓄卡列表界面
 */
public class StoredValueCardActivity extends BaseMvpActivity<StoredValueCardPresenter> implements StoredValueCardView, View.OnClickListener {

    /**
     * The adapter is built on this same list, so it must be changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<StoredValueCardBean> mStoredValueCardList = new ArrayList<>();
    private StoredValueCardAdapter mStoredValueCardAdapter;

    @Override
    protected StoredValueCardPresenter createPresenter() {
        return new StoredValueCardPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_service_package);
    }

    @Override
    protected void bindViews() {
        title = getIntent().getStringExtra("title");
        initTitleBar();
        initRecyclerView();
        commonTitle.setText("" + title);
        rightBtn.setText("门店储值");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mStoredValueCardAdapter = new StoredValueCardAdapter(mStoredValueCardList);
        recyclerView.setAdapter(mStoredValueCardAdapter);
        // The empty-view text reuses the heading, for example 暂无 + title + 相关信息~.
        ViewInitUtil.initEmptyView(emptyView, "暂无" + title + "相关信息~");
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // A presenter is created when none exists or its mvpView is null, so the callbacks reach
        // this activity.
        if (mvpPresenter == null || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
        LoadDialogUtils.createLoadingDialog(this, getString(R.string.loadding)).show();
        mvpPresenter.getStoredValueCardInfo();
    }

    @Override
    protected void setView() {
        rightBtn.setOnClickListener(this);
        mStoredValueCardAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(StoredValueCardActivity.this, StoredValueCardInfoActivity.class);
                intent.putExtra("title", "支付凭证");
                intent.putExtra("desc", mStoredValueCardList.get(position).getCardRule());
                intent.putExtra("cardNo", mStoredValueCardList.get(position).getCardNo());
                intent.putExtra("pdfUrl", mStoredValueCardList.get(position).getContractPath());
                // validStart joins the start and end values as "S至E" when an end is present; with
                // an empty end only S is sent.
                intent.putExtra("validStart", mStoredValueCardList.get(position).getValidStart() + (MyStringUtil.isEmpty(mStoredValueCardList.get(position).getValidEnd()) ? "" : ("至" + mStoredValueCardList.get(position).getValidEnd())));
                startActivity(intent);
            }
        });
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
    public void onClick(View view) {
        // Only right_btn is handled. It opens StoredValueActivity with the int extra type 4 and
        // the title 门店储值.
        switch (view.getId()) {
            case R.id.right_btn:
                Intent intent = new Intent(this, StoredValueActivity.class);
                intent.putExtra("type", 4);
                intent.putExtra("title", "门店储值");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onGetStoredValueCardInfoSuccess(Object object) {
        LoadDialogUtils.closeDialog();
        // The presenter's result must be a JSONArray; any other type makes the cast throw.
        JSONArray jsonObject = (JSONArray) object;
        // Entries are appended, and the request is made only from processLogic, so the list holds
        // one response.
        mStoredValueCardList.addAll(MyJsonUtils.getStoredValueCardList(jsonObject));
        mStoredValueCardAdapter.notifyDataSetChanged();
        // Only the empty view is toggled; the RecyclerView keeps its visibility.
        if (mStoredValueCardList.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetStoredValueCardInfoError(Throwable throwable) {
        LoadDialogUtils.closeDialog();
    }
}
