/*
 * Shows the vending cabinets near a community, whose id comes from the intent. processLogic sends
 * a single request, with a loading dialog, when the screen is created. The success callback
 * rebuilds the list from a JSON array, pulling an image URL out of a nested JSON string, and then
 * switches between the list and the empty message. Tapping a row's button opens
 * MyAppointmentGuiHaoSeeActivity with that row's image URL.
 */
package com.velsabex.community.ui.mine.activity.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.mine.appointment.MyAppointmentGuiHaoBean;
import com.velsabex.community.presenter.mine.appointment.MyAppointmentGuiHaoPresenter;
import com.velsabex.community.ui.mine.adapter.appointment.MyGuiHaoAdapter;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.view.mine.appointment.MyAppointmentGuiHaoView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附近柜机页面
 */
public class MyAppointmentGuiHaoActivity extends BaseMvpActivity<MyAppointmentGuiHaoPresenter> implements MyAppointmentGuiHaoView {

    /**
     * Read from the intent in bindViews and sent as cCommunityId. A missing extra leaves it null.
     */
    private String mCommunityId;
    /**
     * Created at declaration, so the adapter built in setView and the success callback share the
     * same instance.
     */
    private List<MyAppointmentGuiHaoBean> mMyAppointmentGuiHaoList = new ArrayList<>();
    private MyGuiHaoAdapter mMyGuiHaoAdapter;
    @Override
    protected MyAppointmentGuiHaoPresenter createPresenter() {
        return new MyAppointmentGuiHaoPresenter(this);
    }

    @Override
    protected void loadViewLayout() { setContentView(R.layout.activity_my_appointment_guihao);}

    @Override
    protected void bindViews() {
        // title
        initTitleBar();
        commonTitle.setText("附近柜机");
        ViewInitUtil.getFocus(commonTitle);
        // 初始化 view
        initRecyclerView();
        ViewInitUtil.initEmptyView(emptyView, "很抱歉, 附近暂时没有柜机");

        mCommunityId = getIntent().getStringExtra("communityId");

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        // The list is loaded once per creation; there is no refresh gesture on this screen.
        getAppointmentGuiHao();
    }

    @Override
    protected void setView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The click callback indexes into the same list the adapter shows, so position maps
        // directly to a row.
        mMyGuiHaoAdapter = new MyGuiHaoAdapter(mMyAppointmentGuiHaoList, new MyGuiHaoAdapter.OnBtnClickListener() {
            @Override
            public void onShowBtnClick(int position) {
                Intent intent = new Intent(MyAppointmentGuiHaoActivity.this, MyAppointmentGuiHaoSeeActivity.class);
                // The URL is null for rows whose cImg was empty.
                intent.putExtra("imgUrl",mMyAppointmentGuiHaoList.get(position).getUrl());
                startActivity(intent);

            }
        });
        recyclerView.setAdapter(mMyGuiHaoAdapter);

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    private void getAppointmentGuiHao() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("cCommunityId", mCommunityId);
            // The dialog is opened before the request, and both callbacks close it.
            LoadDialogUtils.createLoadingDialog(MyAppointmentGuiHaoActivity.this).show();
            mvpPresenter.getAppointmentGuiHao(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetGuiHaoListSuccess(Object o) {

        LoadDialogUtils.closeDialog();

        // Each response fully replaces the list; nothing is appended.
        mMyAppointmentGuiHaoList.clear();

        try {
            JSONArray jsonArray = (JSONArray) o;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonBean = jsonArray.getJSONObject(i);
                MyAppointmentGuiHaoBean myAppointmentGuiHaoBean = new MyAppointmentGuiHaoBean();
                myAppointmentGuiHaoBean.setTitle(jsonBean.optString("cName"));
                myAppointmentGuiHaoBean.setContent(jsonBean.optString("cAddress"));
                // cImg carries a JSON object serialised as a string, so it is parsed a second time
                // and its url field is read. An empty cImg leaves the row's URL unset.
                if (!MyStringUtil.isEmpty(jsonBean.optString("cImg"))){
                    myAppointmentGuiHaoBean.setUrl(new JSONObject(jsonBean.optString("cImg")).optString("url"));
                }
                mMyAppointmentGuiHaoList.add(myAppointmentGuiHaoBean);
            }

            mMyGuiHaoAdapter.notifyDataSetChanged();

            // The empty message shows only when the array had no entries.
            if (mMyAppointmentGuiHaoList.size() > 0){

                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);

            }else {

                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);

            }


        } catch (JSONException e) {
            // If an entry fails to parse, the rows added before it stay in the list, but the
            // adapter refresh and the visibility switch are skipped.
            e.printStackTrace();
        }

    }

    @Override
    public void onGetGuiHaoListError(Throwable e) {
        // Error only dismisses the dialog. The list and the views keep their previous state.
        LoadDialogUtils.closeDialog();
    }


}
