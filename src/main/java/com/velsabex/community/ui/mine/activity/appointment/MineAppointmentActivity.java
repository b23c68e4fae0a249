/*
 * Shows the user's appointment records as a paged list with pull-to-refresh and load-more. The
 * list, adapter and refresh listener are set up in setView, and onResume is what issues the first
 * request, so data reloads from page 1 every time the screen comes back to the front. The success
 * callback replaces or appends rows, switches between the list and the empty view, and compares
 * the row count with listCount to either advance page or show the no-more footer. Paging state
 * lives in page and canLoadMore, which both refresh and onResume reset.
 */
package com.velsabex.community.ui.mine.activity.appointment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.liaoinstan.springview.widget.SpringView;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.mine.appointment.MineAppointmentBean;
import com.velsabex.community.presenter.mine.appointment.MineAppointmentPresenter;
import com.velsabex.community.ui.homepage.adapter.appointment.MineAppointmentQuickAdapter;
import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultFooter;
import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultHeader;
import com.velsabex.community.ui.publicmodel.view.loadding.NoMoretFooter;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.view.mine.appointment.MineAppointmentView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的预约
 */
public class MineAppointmentActivity extends BaseMvpActivity<MineAppointmentPresenter> implements MineAppointmentView {

    /**
     * Shared with the adapter. It is replaced on a page-1 response and appended to otherwise.
     */
    private List<MineAppointmentBean> appointmentBeanList;
    private MineAppointmentQuickAdapter adapter;

    /**
     * Page to request next. It is advanced only when fewer rows than listCount are loaded.
     */
    private int page = 1;

    /**
     * Set to false when the loaded rows reach listCount. After that, load-more only finishes the
     * animation.
     */
    private boolean canLoadMore = true;

    @Override
    protected MineAppointmentPresenter createPresenter() {
        return new MineAppointmentPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.mine_appointment_activity_layout);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        initRecyclerView();
        commonTitle.setText("我的预约");
        ViewInitUtil.initEmptyView(emptyView,"暂无记录");
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    protected void setView() {
        appointmentBeanList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        adapter = new MineAppointmentQuickAdapter(appointmentBeanList);
        recyclerView.setAdapter(adapter);
        springView.setFooter(new MyDefaultFooter(this));
        springView.setHeader(new MyDefaultHeader(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Refresh does not clear the list here. The page-1 response replaces it, so the
                // old rows stay visible until then.
                page = 1;
                canLoadMore = true;
                // Swaps back to the default footer in case the end-of-list footer was showing.
                springView.setFooter(new MyDefaultFooter(MineAppointmentActivity.this));
                getAppointmentList();
            }

            @Override
            public void onLoadmore() {
                if (canLoadMore) {
                    getAppointmentList();
                } else {
                    springView.onFinishFreshAndLoad();
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    /**
     * Loads the first page when the screen opens and again every time it returns to the
     * foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Resetting paging here means returning from another screen always shows a fresh first
        // page.
        page = 1;
        canLoadMore = true;
        springView.setFooter(new MyDefaultFooter(this));
        getAppointmentList();
    }

    private void getAppointmentList() {

        try {
            if (mvpPresenter.mvpView == null) {
                mvpPresenter = createPresenter();
            }
            JSONObject object = new JSONObject();
            // The body sends both the member key and the user id, with a fixed page size of 10.
            object.put("memberErpkey", SharedPreferencesUtil.getMemberErpKey());
            object.put("page", page);
            object.put("pageSize", 10);
            object.put("user_logicid", SharedPreferencesUtil.getUserLogicId());
            mvpPresenter.getAppointmentList(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetAppointmentListSuccess(Object o) {
        JSONObject jsonObject = (JSONObject) o;
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("maintenanceList");
            // Parsing happens before clearing. If the JSON is bad, the exception skips the clear
            // and the rows already shown are kept.
            List<MineAppointmentBean> parsedList = MyJsonUtils.getMineAppointmentList(jsonArray);
            if (page == 1) {
                appointmentBeanList.clear();
            }
            appointmentBeanList.addAll(parsedList);
            adapter.notifyDataSetChanged();
            // An empty result hides the whole refresh container and shows the empty text instead.
            if (appointmentBeanList.size()==0){
                springView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setText("暂无记录");
            }else {
                springView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                emptyView.setText("");
                // Without listCount, page does not advance and canLoadMore stays true, so the next
                // load-more requests the same page again.
                if (jsonObject.has("listCount")) {
                    // Example with listCount 23: after page 1, 10 < 23 so page becomes 2; after
                    // page 2, 20 < 23 so page becomes 3; after page 3, 23 is not < 23, so
                    // NoMoretFooter is set and loading stops.
                    if (appointmentBeanList.size() < jsonObject.getInt("listCount")) {
                        page += 1;
                    } else {
                        springView.setFooter(new NoMoretFooter(this));
                        canLoadMore = false;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Ends the refresh or load animation whether or not parsing succeeded.
            springView.onFinishFreshAndLoad();
        }
    }

    @Override
    public void onGetAppointmentListError(Throwable e) {
        // On error the list and paging state are unchanged, so a retry requests the same page.
        springView.onFinishFreshAndLoad();
    }
}
