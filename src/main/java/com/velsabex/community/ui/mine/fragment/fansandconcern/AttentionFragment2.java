/*
 * Shows a paged, pull-to-refresh list of users fetched through AttentionPresenter2.requestFansList
 * for the signed-in user, using the shared AttentionAdapter with setFans(true). mPage tracks the
 * page: page 1 replaces mData and later pages append to it, and the presenter replies through
 * onDataReturn or onDataError. Tapping a row opens AttentionArticleFragment with setFans(true) on
 * the back stack. A row's button checks login, then connects to a URL on a worker thread and sends
 * MyHandler a message only if the connect succeeds.
 */
package com.velsabex.community.ui.mine.fragment.fansandconcern;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.mylhyl.superdialog.SuperDialog;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpFragment;
import com.velsabex.community.model.mine.fansandconcern.User;
import com.velsabex.community.presenter.mine.fansandconcern.AttentionPresenter2;
import com.velsabex.community.ui.homepage.adapter.fansandconcern.AttentionAdapter;
import com.velsabex.community.ui.login.LoginActivity;
import com.velsabex.community.ui.mine.activity.fansandconcern.MyAttentionActivity2;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultFooter;
import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultHeader;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.view.mine.fansandconcern.AttentionView2;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttentionFragment2 extends BaseMvpFragment<AttentionPresenter2> implements AttentionView2{

    /**
     * Page number, starting at 1 and sent as a string; reset to 1 by refresh and onResume, and
     * raised by load-more.
     */
    private int mPage = 1; // 当前页码
    protected SpringView springView;
    protected RecyclerView recyclerView;
    /**
     * Set true in setView and on each refresh; pull-up requests the next page only while it is
     * true.
     */
    private boolean mIsLoadMore;

    /**
     * Set to a new MyHandler on each button press before the worker thread starts, so
     * showConnectFailed finds it non-null.
     */
    Handler handler;
    /**
     * Shared with the adapter built in loadViewLayout, so it is changed in place rather than
     * reassigned.
     */
    private List<User> mData = new ArrayList<>();
    @Override
    protected AttentionPresenter2 createPresenter() {
        return new AttentionPresenter2(this);
    }

    private AttentionAdapter attentionAdapter;

    public static AttentionFragment2 newInstance() {
        AttentionFragment2 attentionFragment = new AttentionFragment2();
        return attentionFragment;
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.attention_layout, null);
        // mCallback is initialized at construction, before this method runs, so the adapter gets a
        // non-null callback.
        attentionAdapter = new AttentionAdapter(mData, mCallback);
        attentionAdapter.setFans(true);
        return view;
    }

    @Override
    protected void bindViews(View view) {
        springView = (SpringView) get(R.id.spring_view);
        recyclerView = (RecyclerView) get(R.id.recycler_view);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setView() {
        /**
         * 下拉刷新
         */
        //可上拉加载更多
        mIsLoadMore = true;
        springView.setHeader(new MyDefaultHeader(getContext()));
        //初始化上拉加载控件
        springView.setFooter(new MyDefaultFooter(getContext()));
        //设置SpringView的回调监听
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                mIsLoadMore = true;
                //重置上拉加载控件
                springView.setFooter(new MyDefaultFooter(getContext()));

                LoadDialogUtils.createLoadingDialog(getActivity(), "正在获取中...").show();

                // Refresh resets to page 1 so onDataReturn clears the list before adding rows.
                mPage = 1;
                // The presenter is recreated whenever its view reference is null, so the reply can
                // reach this fragment.
                if (mvpPresenter.mvpView == null) {
                    mvpPresenter = createPresenter();
                }
                String userLogicId = SharedPreferencesUtil.getUserLogicId();
                mvpPresenter.requestFansList(userLogicId, String.valueOf(mPage));

            }

            @Override
            public void onLoadmore() {
                if (mIsLoadMore) {
                    LoadDialogUtils.createLoadingDialog(getActivity(), "正在获取中...").show();
                    // Incremented before the request; the next successful reply is appended
                    // because mPage is no longer 1.
                    mPage++;
                    if (mvpPresenter.mvpView == null) {
                        mvpPresenter = createPresenter();
                    }
                    String userLogicId = SharedPreferencesUtil.getUserLogicId();
                    mvpPresenter.requestFansList(userLogicId, String.valueOf(mPage));

                } else {
                    //load控件显示暂无更多数据
                    springView.onFinishFreshAndLoad();
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(attentionAdapter);
        attentionAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // position indexes mData, which is the adapter's own list, so the two stay
                // aligned.
                User user = mData.get(position);
                String selectedUserLogicId = user.getUserLogicId();
                String username = user.getUserName();
                String head = user.getHead();
                String introduce = user.getIntroduce();

                AttentionArticleFragment af = AttentionArticleFragment.newInstance(selectedUserLogicId, username, head, introduce);
                af.setFans(true);
                // Replaces the host's attention_content container and adds the change to the back
                // stack, so Back returns to this list.
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.addToBackStack(null);
                ft.replace(R.id.attention_content, af);
                ft.commit();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The host must be a MyAttentionActivity2 for this cast. Its needRefresh flag is cleared
        // first, so one set flag causes one reload of page 1.
        if(((MyAttentionActivity2)getActivity()).needRefresh){
            ((MyAttentionActivity2)getActivity()).needRefresh = false;
            mPage = 1;
            if(mvpPresenter.mvpView == null){
                mvpPresenter = createPresenter();
            }
            String userLogicId = SharedPreferencesUtil.getUserLogicId();
            mvpPresenter.requestFansList(userLogicId,String.valueOf(mPage));
        }
    }

    /**
     * fragment懒加载
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();

        if(mvpPresenter.mvpView == null){
            mvpPresenter = createPresenter();
        }
        String userLogicId = SharedPreferencesUtil.getUserLogicId();
        // Uses the current mPage, which is 1 unless paging has already moved it.
        mvpPresenter.requestFansList(userLogicId,String.valueOf(mPage));
    }

    /**
     * 请求数据结果返回
     * @param returnJsonStr
     */
    @Override
    public void onDataReturn(String returnJsonStr) {

        //加载控件消失
        LoadDialogUtils.closeDialog();
        //刷新控件复位
        springView.onFinishFreshAndLoad();
        // Page 1 is cleared before parsing, so a page-1 reply that fails to parse leaves mData
        // empty.
        if (mPage == 1) {
            mData.clear();
        }

        try {
            JSONObject jsonObject = new JSONObject(returnJsonStr);
            int status = jsonObject.getInt("status");
            if(status == 200){
                JSONArray jsonArray = jsonObject.getJSONArray("list");
                for(int i = 0; i < jsonArray.length(); i++){
                    JSONObject userObj = jsonArray.getJSONObject(i);
                    User user = new User();
                    // Each row's id is read from "follow_user"; optString gives an empty string
                    // for missing keys, so incomplete rows are still added.
                    user.setUserLogicId(userObj.optString("follow_user"));
                    user.setUserName(userObj.optString("username"));
                    user.setHead(userObj.optString("head"));
                    user.setIntroduce(userObj.optString("introduce"));
                    mData.add(user);
                }
                attentionAdapter.notifyDataSetChanged();
            }else{
                MyToast.showToastSHORT(jsonObject.getString("mes"));
            }
        } catch (JSONException e) {
            // JSON errors, including a missing "mes" in the non-200 branch, are only logged here.
            e.printStackTrace();
        }
    }

    /**
     * 数据获取失败 包括-网络错误
     */
    @Override
    public void onDataError() {
        MyToast.showToastSHORT("网络连接失败");
        //加载控件消失
        LoadDialogUtils.closeDialog();
        //刷新控件复位
        springView.onFinishFreshAndLoad();
    }

    private AttentionAdapter.Callback mCallback = new AttentionAdapter.Callback() {
        @Override
        public void click(View v) {
            if (isLoginDialog()) {
                String userLogicId = SharedPreferencesUtil.getUserLogicId();
                // The tag must hold the selected user's id; the button text decides isAttention,
                // which is true for the unfollow label.
                String selectedUserLogicId = v.getTag().toString();
                String btnTxtStr = ((TextView) v).getText().toString();
                boolean isAttention = "取消关注".equals(btnTxtStr) ? true : false;
                // Built on the main thread during the click, so both its messages and runnables
                // posted to it run on the UI thread.
                handler = new MyHandler(userLogicId, selectedUserLogicId, isAttention);

                // The connection runs off the main thread. A message is sent only if connect
                // succeeds; on MalformedURLException or IOException a failure toast is shown instead.
                Runnable networkTask = new Runnable() {

                    @Override
                    public void run() {
                        Message msg = new Message();
                        Bundle data = new Bundle();
                        //取时间
                        try {
                            long ln1 = System.currentTimeMillis();
                            URL url = new URL(System.getProperty("follow.probe", "https://www.baidu.com"));
                            URLConnection uc = url.openConnection();
                            uc.setUseCaches(false);
                            uc.connect(); // 此时连接服务器，或得到服务器的相关信息
                            long ld = uc.getDate();
                            // Server Date header minus local start time in ms; getDate returns 0
                            // when the header is absent.
                            String time = String.valueOf(ld - ln1);
                            data.putString("time", time);
                            msg.setData(data);
                            // Sent from the worker thread and delivered on the thread where
                            // handler was created.
                            handler.sendMessage(msg);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                            showConnectFailed();
                        } catch (IOException e) {
                            e.printStackTrace();
                            showConnectFailed();
                        }
                    }
                };
                new Thread(networkTask).start();
            }

        }
    };

    private void showConnectFailed() {
        // Posted through handler because the caller is the worker thread and the toast must be
        // shown on the UI thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                MyToast.showToastSHORT("网络连接失败");
            }
        });
    }

    //关注取关Handler
    public class MyHandler extends Handler {

        /**
         * Arguments for one button press, set through the constructor or setParams.
         */
        String userLogicId;
        String selectedUserLogicId;
        boolean isAttention;

        public MyHandler() {
        }

        public MyHandler(String userLogicId, String selectedUserLogicId, boolean isAttention) {
            setParams(userLogicId, selectedUserLogicId, isAttention);
        }

        public void setParams(String userLogicId, String selectedUserLogicId, boolean isAttention) {
            this.userLogicId = userLogicId;
            this.selectedUserLogicId = selectedUserLogicId;
            this.isAttention = isAttention;
        }

        @Override
        public void handleMessage(Message msg) {
            // Runs on the UI thread for each message the worker thread sends.
            super.handleMessage(msg);
        }

    }

    /**
     * Returns true when a user id is stored. Otherwise it builds a non-cancelable dialog whose
     * confirm button starts LoginActivity and returns false, so the click does nothing further.
     */
    private boolean isLoginDialog() {
        boolean isLogin = true;
        if (MyStringUtil.isEmpty(SharedPreferencesUtil.getUserLogicId())) { //判断用户是否登录
            isLogin = false;
            //加载对话框
            new SuperDialog.Builder(getActivity()).setRadius(10)
                    .setMessage("尚未登录，请先登录!")
                    .setCancelable(false)
                    .setPositiveButton("确定", new SuperDialog.OnClickPositiveListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .build();
        }
        return isLogin;
    }
}
