/*
 * Shows the current user's complaint records as a paged, pull-to-refresh list and opens a record's
 * trace screen after it is marked read. getEvaluateList posts the page number, a fixed page size
 * of 10 and the stored user logic id through the presenter. onGetEvaluateSuccess parses the
 * complaintList array into beans, replacing the list on page 1 and appending otherwise. It then
 * either advances page or switches to a no-more footer by comparing the list size with count.
 * Message 1 from the adapter stores a position and asks the presenter to mark that record read,
 * and onUpdateSuccess then opens TraceActivity for the same position.
 */
package com.velsabex.community.ui.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.liaoinstan.springview.widget.SpringView;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpFragment;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.mine.evaluate.EvaluateListBean;
import com.velsabex.community.presenter.mine.evaluate.EvaluatePresenter;
import com.velsabex.community.ui.mine.activity.TraceActivity;
import com.velsabex.community.ui.mine.adapter.EvaluateListAdapter;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultFooter;
import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultHeader;
import com.velsabex.community.ui.publicmodel.view.loadding.NoMoretFooter;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.view.mine.evaluate.EvaluateView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateFragment extends BaseMvpFragment<EvaluatePresenter> implements EvaluateView {
    private SpringView springView;
    private RecyclerView recyclerView;
    private HavePicTextView emptyView;
    private EvaluateListAdapter evaluateListAdapter;
    /**
     * The adapter is built over this same list instance, so the list is cleared and refilled in
     * place and never reassigned. Each change must be followed by notifyDataSetChanged.
     */
    private List<EvaluateListBean> mEvaluateList = new ArrayList<>();
    private EvaluateListBean mEvaluateBean;
    /**
     * Next page to request, starting at 1. It advances only after a parsed response that still
     * leaves fewer items than count.
     */
    private int page = 1;

    /**
     * Index of the item last sent for read-marking. onUpdateSuccess reads it to pick which record
     * to open.
     */
    private int position;
    private String posi = "";

    /**
     * Becomes false once every record is loaded. A pull-up then only closes the footer without
     * sending a request.
     */
    private boolean canLoadMore;

    public static EvaluateFragment newInstance(String code) {
        EvaluateFragment evaluateFragment=new EvaluateFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Constant.DATA, code);
        evaluateFragment.setArguments(bundle);
        return evaluateFragment;
    }

    @Override
    protected EvaluatePresenter createPresenter() {
        return new EvaluatePresenter(this);
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_evaluate_complaint, null);
        return view;
    }

    @Override
    protected void bindViews(View view) {
        springView = get(R.id.spring_view);
        recyclerView = get(R.id.recycler_view);
        emptyView = get(R.id.empty_view);
        ViewInitUtil.initEmptyView(emptyView, "暂无");
        springView.setHeader(new MyDefaultHeader(getContext()));
        springView.setFooter(new MyDefaultFooter(getContext()));
        // Starts true so the first pull-up can request the next page before any response has been
        // parsed.
        canLoadMore = true;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter receives mHandler so it can post item messages back to this fragment.
        evaluateListAdapter = new EvaluateListAdapter(getContext(), mEvaluateList, mHandler);
        recyclerView.setAdapter(evaluateListAdapter);

    }

    @Override
    protected void processLogic() {
        // First request, for page 1.
        getEvaluateList();
    }

    @Override
    protected void setView() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and puts back the normal footer, undoing a
                // NoMoretFooter set on the last page. The page-1 response then clears the old
                // items.
                page = 1;
                springView.setFooter(new MyDefaultFooter(getActivity()));
                canLoadMore = true;
                getEvaluateList();
            }

            @Override
            public void onLoadmore() {
                if (canLoadMore) {
                    getEvaluateList();
                } else {
                    springView.onFinishFreshAndLoad();
                }
            }
        });
    }

    private void getEvaluateList() {
        JSONObject params = new JSONObject();
        try {
            params.put("page", page);
            params.put("pageSize", 10);
            params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            // If the presenter has lost its view reference, a new presenter bound to this fragment
            // is created before sending.
            if (mvpPresenter.mvpView == null) {
                mvpPresenter = createPresenter();
            }
            mvpPresenter.SendEvaluateInfo(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    // Message 1 from the adapter: mark the item at arg1 as read
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    position = msg.arg1;
                    try {
                        // The erpkey of the item at arg1 is sent as complaintErpkey. The position
                        // stays stored so the success callback opens that same record.
                        mvpPresenter.updateReadState(new JSONObject().put("complaintErpkey", mEvaluateList.get(position).getErpkey()).toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
            }

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 2 is handled. The position extra is parsed as a
        // list index, for example "3" updates the fourth item. Its select_group and content extras
        // become that item's evaluation and evaluation text.
        if (requestCode == 1 && resultCode == 2) {
            System.out.println("----------------------------" + posi);
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("position"))) {
                String p = data.getStringExtra("position");
                mEvaluateList.get(Integer.valueOf(p)).setEvaluation(data.getStringExtra("select_group"));
                mEvaluateList.get(Integer.valueOf(p)).setEvaluationtxt(data.getStringExtra("content"));
                evaluateListAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Performs the same reset as pull-to-refresh: page 1, normal footer, loading enabled, then a
     * reload.
     */
    public void AppUpdataUi(){
        page = 1;
        springView.setFooter(new MyDefaultFooter(getActivity()));
        canLoadMore = true;
        getEvaluateList();
    }
    @Override
    public void onGetEvaluateSuccess(Object response) {
        // Page 1 replaces the list, and later pages append to it.
        if (page == 1) {
            mEvaluateList.clear();
        }
        JSONObject data = (JSONObject) response;
        try {
            // Every key is read with getString, so a missing key throws JSONException. The beans
            // parsed so far stay in the list, while the adapter refresh and paging below are
            // skipped.
            JSONArray jsonArray = data.getJSONArray("complaintList");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                mEvaluateBean = new EvaluateListBean();
                mEvaluateBean.setLogicid(jsonObject.getString("logicid"));
                mEvaluateBean.setErpkey(jsonObject.getString("erpkey"));
                mEvaluateBean.setShopname(jsonObject.getString("shopName"));
                mEvaluateBean.setEmployee_erpkey(jsonObject.getString("employeeErpkey"));
                mEvaluateBean.setEmployeeName(jsonObject.getString("employeeName"));
                mEvaluateBean.setDepartment_erpkey(jsonObject.getString("departmentErpkey"));
                mEvaluateBean.setShop_erpkey(jsonObject.getString("shopErpkey"));
                mEvaluateBean.setIssue(jsonObject.getString("issue"));
                mEvaluateBean.setSolution(jsonObject.getString("solution"));
                mEvaluateBean.setMobile(jsonObject.getString("mobile"));
                mEvaluateBean.setType(jsonObject.getString("type"));
                mEvaluateBean.setTypeName(jsonObject.getString("typeName"));
                mEvaluateBean.setUser_logicid(jsonObject.getString("userLogicid"));
                mEvaluateBean.setErp_process(jsonObject.getString("erpProcess"));
                mEvaluateBean.setStatus(jsonObject.getString("status"));
                mEvaluateBean.setEvaluation(jsonObject.getString("evaluation"));
                mEvaluateBean.setEvaluationtxt(jsonObject.getString("evaluationtxt"));
                mEvaluateBean.setEnterprise_id(jsonObject.getString("enterpriseId"));
                mEvaluateBean.setCreatetime(jsonObject.getString("createtime"));
                mEvaluateBean.setUpdatetime(jsonObject.getString("updatetime"));
                mEvaluateBean.setDeleted(jsonObject.getString("deleted"));
                mEvaluateBean.setDepartmentname(jsonObject.getString("departmentName"));
                mEvaluateList.add(mEvaluateBean);
            }
            evaluateListAdapter.notifyDataSetChanged();    //刷新数据
            // An empty result hides the list container and shows the empty placeholder instead.
            if (mEvaluateList.size() == 0) {
                springView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                springView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                if (data.has("count")) {
                    // Example: with count 25, the list holds 10 after page 1, and 10 < 25 makes
                    // page 2. After page 3 the list holds 25, which is not below 25, so
                    // NoMoretFooter is set and loading stops. Without count, page never advances.
                    if (mEvaluateList.size() < data.getInt("count")) {  //判断当前数据和总数据的大小
                        page++;
                    } else {
                        springView.setFooter(new NoMoretFooter(getActivity()));
                        canLoadMore = false;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // The refresh and load indicators close whether parsing succeeded or threw.
            springView.onFinishFreshAndLoad();
        }
    }

    @Override
    public void onEvaluateError() {
        MyToast.showToastSHORT("网络连接失败");
    }


    @Override
    public void onUpdateSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Status 200 opens TraceActivity with the erpkey and logicid of the record at the
            // stored position. Any other status shows the reply's mes text.
            if (jsonObject.getInt("status") == 200) {
                Intent iA = new Intent(getActivity(), TraceActivity.class);
                iA.putExtra("erpkey", mEvaluateList.get(position).getErpkey());
                iA.putExtra("logicid", mEvaluateList.get(position).getLogicid());
                startActivity(iA);
            } else {
                MyToast.showToastSHORT(jsonObject.optString("mes"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdateError() {
        // A failed read-mark only shows a toast, and no trace screen is opened.
        MyToast.showToastSHORT("网络连接失败");
    }

}
