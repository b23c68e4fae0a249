/*
 * Shows the user's stored value cards as a vertical list. bindViews sets the title from the
 * "title" intent extra, sets the empty placeholder and builds an adapter over the list field.
 * processLogic asks the presenter for the cards, and the success callback refills that same list
 * and shows or hides the empty view. bindViews has to run before the success callback, because the
 * callback writes into the list and adapter it creates.
 */
package com.velsabex.community.ui.mine.activity.storedvalue;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.mine.StoreValueBean;
import com.velsabex.community.presenter.mine.storedvalue.StoredValuePresenter;
import com.velsabex.community.ui.mine.adapter.StoredValueAdapter;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.view.mine.storedvalue.StoredValueView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 储值卡信息界面
 */
public class StoredValueActivity extends BaseMvpActivity<StoredValuePresenter> implements StoredValueView{
    //储值卡信息列表
    private StoredValueAdapter adapter;
    private List<StoreValueBean> list;
    //标题
    private String title;

    @Override
    protected StoredValuePresenter createPresenter() {
        return new StoredValuePresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_stored_value);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        initRecyclerView();
        title=getIntent().getStringExtra("title");
        ViewInitUtil.initEmptyView(emptyView,"很抱歉，还没有您的储值卡信息。");
        commonTitle.setText(title);
        // The list is created before the adapter, so the adapter is handed the same instance that
        // onGetStoredValueListSuccess later clears and refills.
        list=new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        adapter=new StoredValueAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Rebuilds the presenter when it is missing or no longer holds its view, so the request
        // below has a presenter tied to this activity.
        if (null == mvpPresenter || null == mvpPresenter.mvpView) {
            mvpPresenter = createPresenter();
        }
        mvpPresenter.getStoredValueList();
    }

    @Override
    protected void setView() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    public void onGetStoredValueListSuccess(Object object) {
        // Clearing first makes a repeated response replace the old rows instead of appending to
        // them. The payload is cast to JSONArray, so any other type throws ClassCastException
        // here.
        list.clear();
        list.addAll(MyJsonUtils.getStoreValueList((JSONArray) object));
        // An empty parsed array shows the placeholder text set in bindViews, and one or more rows
        // hide it again.
        if(list.size()==0){
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetStoredValueListError(Throwable throwable) {

    }
}
