/*
 * Shows the traffic-violation query result for one vehicle: a header with three totals and a list
 * of individual violations. bindViews reads the vehicle's vin, engineNo, number and carErpkey from
 * the launching intent, and processLogic sends them with the stored user id to the presenter as a
 * JSON string. The presenter answers through onResultListSuccess, which fills the totals and
 * refills the list that the adapter shows. That callback uses the list and adapter created in
 * setView, so the result must arrive after setView has run.
 */
package com.velsabex.community.ui.homepage.activity.trafficViolations;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.homepage.trafficviolations.QueryResultBean;
import com.velsabex.community.presenter.homepage.trafficviolations.QueryResultPresenter;
import com.velsabex.community.ui.homepage.adapter.trafficviolations.QueryResultQuickAdapter;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.homepage.trafficviolations.QueryResultView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询列表
 */
public class QueryResultActivity extends BaseMvpActivity<QueryResultPresenter> implements QueryResultView {

    /**
     * Header holding the three value/title pairs below: unhandled count, points deducted and fine
     * total.
     */
    private LinearLayout topViewLayout;
    private TextView count, countTitle;
    private TextView points, pointsTitle;
    private TextView money, moneyTitle;
    /**
     * The same list instance is handed to the adapter, so results are cleared and added in place
     * rather than replaced by a new list.
     */
    private List<QueryResultBean> list;
    private QueryResultQuickAdapter adapter;
    /**
     * Copied from intent extras in bindViews; number is also the screen title and is sent to the
     * server as plantNum.
     */
    private String vin, engineNo, number, carErpkey;

    @Override
    protected QueryResultPresenter createPresenter() {
        // The presenter gets this activity as its view, so its answers come back to
        // onResultListSuccess and onResultListError.
        return new QueryResultPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.query_result_layout);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        initRecyclerView();
        // This message is shown by the empty view whenever the result list has no entries.
        ViewInitUtil.initEmptyView(emptyView, "太棒了，没有违章哦～");
        topViewLayout = (LinearLayout) get(R.id.top_view_layout);
        count = (TextView) get(R.id.count);
        countTitle = (TextView) get(R.id.count_title);
        points = (TextView) get(R.id.points);
        pointsTitle = (TextView) get(R.id.points_title);
        money = (TextView) get(R.id.money);
        moneyTitle = (TextView) get(R.id.money_title);
        // The activity must be started with extras; all four strings come from the intent built by
        // TrafficViolationsActivity's query button.
        vin = getIntent().getExtras().getString("vin");
        engineNo = getIntent().getExtras().getString("engineNo");
        number = getIntent().getExtras().getString("number");
        carErpkey = getIntent().getExtras().getString("carErpkey");
        commonTitle.setText(number);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Request body for the presenter; the plate number goes under the key plantNum, and the
        // user id is read from SharedPreferences.
        JSONObject params = new JSONObject();
        try {
            params.put("vin",vin);
            params.put("engineNo",engineNo);
            params.put("plantNum",number);
            params.put("carErpkey",carErpkey);
            params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            // If any put above throws JSONException, this call is skipped and no request is sent.
            mvpPresenter.getViolationList(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
    }

    @Override
    protected void setView() {
        ViewSizeUtil.configViewInLinearLayout(topViewLayout, -1, -2, new int[]{30, 33, 30, 40}, null);
        ViewSizeUtil.configViewInLinearLayout(count, -2, -2, null, new int[]{0, 20, 0, 20}, 40, R.color.color_FFFFFF);
        ViewSizeUtil.setLetterSpacingNull(count);
        // Each total shows "0" until the server result replaces it.
        count.setText("0");
        ViewSizeUtil.configViewInLinearLayout(countTitle, -2, -2, null, new int[]{0, 20, 0, 20}, 26, R.color.color_FFFFFF);
        ViewSizeUtil.setLetterSpacingNull(countTitle);
        countTitle.setText("未处理违章");

        ViewSizeUtil.configViewInLinearLayout(points, -2, -2, null, new int[]{0, 20, 0, 20}, 40, R.color.color_FFFFFF);
        ViewSizeUtil.setLetterSpacingNull(points);
        points.setText("0");
        ViewSizeUtil.configViewInLinearLayout(pointsTitle, -2, -2, null, new int[]{0, 20, 0, 20}, 26, R.color.color_FFFFFF);
        ViewSizeUtil.setLetterSpacingNull(pointsTitle);
        pointsTitle.setText("共扣分");

        ViewSizeUtil.configViewInLinearLayout(money, -2, -2, null, new int[]{0, 20, 0, 20}, 40, R.color.color_FFFFFF);
        ViewSizeUtil.setLetterSpacingNull(money);
        money.setText("0");
        ViewSizeUtil.configViewInLinearLayout(moneyTitle, -2, -2, null, new int[]{0, 20, 0, 20}, 26, R.color.color_FFFFFF);
        ViewSizeUtil.setLetterSpacingNull(moneyTitle);
        moneyTitle.setText("共罚款");

        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter keeps a reference to list; later changes reach the screen only through
        // notifyDataSetChanged.
        adapter = new QueryResultQuickAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    public void onResultListSuccess(Object object) {
        // Clearing first means a repeated result replaces the old rows instead of appending
        // duplicates.
        list.clear();
        JSONObject obj = (JSONObject) object;
        // optString returns an empty string for a missing key, so an absent total shows blank
        // instead of throwing.
        count.setText(obj.optString("notHandledCount"));
        points.setText(obj.optString("totalCFen"));
        money.setText(obj.optString("totalCMoney"));
        try {
            // getJSONArray throws when "list" is missing or not an array; the totals are then
            // already set, but the visibility switch and notify below are skipped.
            list.addAll(MyJsonUtils.getQueryResultList(obj.getJSONArray("list")));
            // With at least one row the list is shown; with zero rows the empty view with its
            // message takes its place.
            if (list.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResultListError(Throwable e) {

    }
}
