/*
 * Shows the signed-in user's followed accounts in a paged, pull-to-refresh list, where each row
 * has a follow/unfollow button. Every request goes through AttentionPresenter with the user id
 * from SharedPreferencesUtil and the page in pageNum. Results come back through onDataReturn,
 * onAttentionToggle or onDataError, which close the loading dialog, reset the SpringView and
 * update mData, the list the adapter shares. A button press first checks login, then connects to a
 * URL on a worker thread. Only if that connect succeeds does MyHandler, on the main thread, ask
 * the presenter to toggle, and a successful toggle reloads page 1.
 */
package com.velsabex.community.ui.mine.fragment.fansandconcern;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.velsabex.community.base.BaseApplication;
import com.velsabex.community.base.BaseMvpFragment;
import com.velsabex.community.model.mine.fansandconcern.User;
import com.velsabex.community.presenter.mine.fansandconcern.AttentionPresenter;
import com.velsabex.community.ui.homepage.adapter.fansandconcern.AttentionAdapter;
import com.velsabex.community.ui.login.LoginActivity;
import com.velsabex.community.ui.mine.activity.fansandconcern.MyAttentionActivity;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultFooter;
import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultHeader;
import com.velsabex.community.utils.tools.LogUtil;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.view.mine.fansandconcern.AttentionView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttentionFragment extends BaseMvpFragment<AttentionPresenter> implements AttentionView {

    /**
     * Every result callback calls onFinishFreshAndLoad on this view to end the header or footer
     * animation, whether the request succeeded or failed.
     */
    protected SpringView springView;
    protected RecyclerView recyclerView;

    /**
     * Decides whether pull-up requests the next page; set true on refresh and then to whether the
     * last successful page had any rows.
     */
    private boolean mIsLoadMore;
    /**
     * True only while a load-more request is pending, so rollbackLoadMore can undo that request's
     * pageNum increment without touching refresh requests.
     */
    private boolean mLoadingMore;

    /**
     * Replaced by a new MyHandler on every button press; the worker thread reads this field when
     * it sends, not when it starts.
     */
    Handler handler;

    /**
     * Page number, starting at 1 and sent as a string; page 1 replaces mData, and later pages
     * append to it.
     */
    private int pageNum = 1;
    /**
     * The adapter is built on this same list object, so it is changed in place and followed by
     * notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    private List<User> mData = new ArrayList<>();

    @Override
    protected AttentionPresenter createPresenter() {
        return new AttentionPresenter(this);
    }

    private AttentionAdapter attentionAdapter;

    public static AttentionFragment newInstance() {
        AttentionFragment attentionFragment = new AttentionFragment();
        return attentionFragment;
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.attention_layout, null);
        // mCallback is declared further down, but field initializers run at construction, so it is
        // already set when the adapter is built here; setView later attaches this adapter, so this
        // must run first.
        attentionAdapter = new AttentionAdapter(mData, mCallback);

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



    /**
     * Wires pull-to-refresh and load-more to the presenter, attaches the adapter, and opens a
     * user's page on row tap.
     */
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
                // Refresh turns paging back on and installs a new footer before resetting to page
                // 1.
                mIsLoadMore = true;
                //重置上拉加载控件
                springView.setFooter(new MyDefaultFooter(getContext()));
                LoadDialogUtils.createLoadingDialog(getActivity(), "正在获取中...").show();
                pageNum = 1;
                // The presenter is rebuilt whenever its view reference is null, so the reply has a
                // view to reach; the same check comes before every request in this class.
                if(mvpPresenter.mvpView == null){
                    mvpPresenter = createPresenter();
                }
                String userLogicId = SharedPreferencesUtil.getUserLogicId();
                mvpPresenter.requestAttentionList(userLogicId,String.valueOf(pageNum));
            }

            @Override
            public void onLoadmore() {
                // Example: if page 3 came back with zero rows, mIsLoadMore is false, so pull-up
                // only ends the animation and pageNum stays 3.
                if (mIsLoadMore) {
                    LoadDialogUtils.createLoadingDialog(getActivity(), "正在获取中...").show();
                    // Incremented before the request and flagged in mLoadingMore, so a failure can
                    // step it back.
                    pageNum++;
                    mLoadingMore = true;
                    if(mvpPresenter.mvpView == null){
                        mvpPresenter = createPresenter();
                    }
                    String userLogicId = SharedPreferencesUtil.getUserLogicId();
                    mvpPresenter.requestAttentionList(userLogicId,String.valueOf(pageNum));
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
                // position indexes mData directly, which matches the adapter because both use the
                // same list.
                User user = mData.get(position);
                String selectedUserLogicId = user.getUserLogicId();
                String username = user.getUserName();
                String head  = user.getHead();
                String introduce = user.getIntroduce();
                AttentionArticleFragment af = AttentionArticleFragment.newInstance(selectedUserLogicId,username,head,introduce);
                // The user's article fragment replaces the host's attention_content container and
                // goes on the back stack, so Back returns to this list.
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
        // The host must be a MyAttentionActivity, or the cast throws. Its needRefresh flag is
        // cleared before reloading page 1, so one set flag causes one reload.
        if(((MyAttentionActivity)getActivity()).needRefresh){
            ((MyAttentionActivity)getActivity()).needRefresh = false;
            pageNum = 1;
            if(mvpPresenter.mvpView == null){
                mvpPresenter = createPresenter();
            }
            String userLogicId = SharedPreferencesUtil.getUserLogicId();
            mvpPresenter.requestAttentionList(userLogicId,String.valueOf(pageNum));
        }
    }

    /**
     * fragment懒加载
     */
    @Override
    protected void lazyLoad() {
        // Requests the current pageNum, which is 1 on the first load.
        super.lazyLoad();

        if(mvpPresenter.mvpView == null){
            mvpPresenter = createPresenter();
        }
        String userLogicId = SharedPreferencesUtil.getUserLogicId();
        mvpPresenter.requestAttentionList(userLogicId,String.valueOf(pageNum));

    }

    private AttentionAdapter.Callback mCallback = new AttentionAdapter.Callback() {
        @Override
        public void click(View v) {
            if(isLoginDialog()){
                String userLogicId = SharedPreferencesUtil.getUserLogicId();
                // The button's tag must hold the selected user's id; a null tag throws here.
                // isAttention is true when the button shows the unfollow label and is handed on to
                // toggleAttention.
                String selectedUserLogicId = v.getTag().toString();
                String btnTxtStr = ((TextView)v).getText().toString();
                boolean isAttention ="取消关注".equals(btnTxtStr) ? true : false;

                LoadDialogUtils.createLoadingDialog(getActivity(), "正在提交中...").show();
                //防止被频繁点击
                LogUtil.i("dev"+getClass().getSimpleName(),"设置控件不可点击");
                // The button is disabled for 1000 ms; this Handler is created on the calling
                // thread, so the re-enable runs there.
                v.setClickable(false);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        LogUtil.i("dev"+getClass().getSimpleName(),"一秒中后设置控件可点击");
                        v.setClickable(true);
                    }
                }, 1000);

                handler = new MyHandler(userLogicId,selectedUserLogicId,isAttention);

                // Network access runs on a new thread, because Android throws
                // NetworkOnMainThreadException for network calls on the main thread.
                Runnable networkTask = new Runnable() {

                    @Override
                    public void run() {
                        Message msg = new Message();
                        Bundle data = new Bundle();
                        //取时间
                        try {
                            long ln1= System.currentTimeMillis();
                            URL url = new URL(System.getProperty("follow.probe", "https://www.baidu.com"));
                            URLConnection uc = url.openConnection();
                            uc.setUseCaches(false);
                            uc.connect(); // 此时连接服务器，或得到服务器的相关信息
                            long ld = uc.getDate();
                            if (uc instanceof HttpURLConnection) {
                                ((HttpURLConnection) uc).disconnect();
                            }
                            // Server Date header minus local start time in ms; for example, a Date
                            // of 1,000,500 and a start of 1,000,000 give "500". getDate returns 0
                            // when there is no Date header.
                            String time = String.valueOf(ld-ln1);
                            data.putString("time", time);
                            msg.setData(data);
                            // MyHandler was created on the main thread, so the message is handled
                            // there and the presenter call happens on the UI thread.
                            handler.sendMessage(msg);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                            // No message is sent on failure, so no toggle request is made.
                            onProbeFailed();
                        } catch (IOException e) {
                            e.printStackTrace();
                            onProbeFailed();
                        }
                    }
                };
                new Thread(networkTask).start();
            }

        }
    };

    //关注取关Handler
    public class MyHandler extends Handler {

        /**
         * Arguments for one toggle, captured when the button is pressed.
         */
        String userLogicId;
        String selectedUserLogicId;
        boolean isAttention;

        public MyHandler() {
        }

        public MyHandler(String userLogicId,String selectedUserLogicId,boolean isAttention) {
            setParams(userLogicId,selectedUserLogicId,isAttention);
        }

        public void setParams(String userLogicId,String selectedUserLogicId,boolean isAttention){
            this.userLogicId = userLogicId;
            this.selectedUserLogicId = selectedUserLogicId;
            this.isAttention = isAttention;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(mvpPresenter.mvpView == null){
                mvpPresenter = createPresenter();
            }
            mvpPresenter.toggleAttention(userLogicId,selectedUserLogicId,isAttention);
        }

    }

    /**
     * Returns true when a user id is stored. Otherwise it builds a non-cancelable dialog whose
     * confirm button starts LoginActivity and returns false, so the caller does nothing.
     */
    private boolean isLoginDialog(){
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

    private void onProbeFailed() {
        // Called from the worker thread, so the dialog and toast work is posted to the main
        // looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LoadDialogUtils.closeDialog();
                MyToast.showToastSHORT("网络连接失败");
            }
        });
    }

    /**
     * Example: load-more raised pageNum from 2 to 3 and then failed; it drops back to 2, so the
     * next pull-up asks for 3 again. The pageNum > 1 guard keeps the page at 1 or above.
     */
    private void rollbackLoadMore() {
        if (mLoadingMore && pageNum > 1) {
            pageNum--;
        }
        mLoadingMore = false;
    }



    /**
     * 获取关注人列表成功
     * @param returnJsonStr
     */
    @Override
    public void onDataReturn(String returnJsonStr) {

        LoadDialogUtils.closeDialog();
        //刷新控件复位
        springView.onFinishFreshAndLoad();

        // Page 1 is cleared before parsing, so any page-1 reply, good or bad, drops the old rows.
        if(pageNum == 1){
            mData.clear();
        }
        try {
            JSONObject jsonObject = new JSONObject(returnJsonStr);
            int status = jsonObject.getInt("status");
            if(status == 200){
                // A missing "status" or "list" throws JSONException, which is logged and the adapter
                // refreshed. On page 1 the list is then already cleared.
                JSONArray jsonArray = jsonObject.getJSONArray("list");
                for(int i = 0; i < jsonArray.length(); i++){
                    JSONObject userObj = jsonArray.getJSONObject(i);
                    User user = new User();
                    // optString yields an empty string for a missing key, so a row is still added
                    // with blank fields.
                    user.setUserLogicId(userObj.optString("followed_user"));
                    user.setUserName(userObj.optString("username"));
                    user.setHead(userObj.optString("head"));
                    user.setIntroduce(userObj.optString("introduce"));
                    mData.add(user);
                }
                attentionAdapter.notifyDataSetChanged();
                // Example: a page with zero rows sets this false and stops further load-more
                // requests until the next refresh.
                mIsLoadMore = jsonArray.length() > 0;
                mLoadingMore = false;
            }else{
                // If "mes" is missing, getString throws and the catch runs rollbackLoadMore again;
                // this does nothing because mLoadingMore is already false.
                attentionAdapter.notifyDataSetChanged();
                rollbackLoadMore();
                MyToast.showToastSHORT(jsonObject.getString("mes"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            attentionAdapter.notifyDataSetChanged();
            rollbackLoadMore();
        }
    }

    /**
     * 关注取关
     * @param returnJsonStr
     */
    @Override
    public void onAttentionToggle(String returnJsonStr) {
        LoadDialogUtils.closeDialog();
        //刷新控件复位
        springView.onFinishFreshAndLoad();
        try {
            JSONObject jsonObject = new JSONObject(returnJsonStr);
            int status = jsonObject.getInt("status");
            if(status == 200){
                // On success, page 1 is reloaded so the buttons reflect the server, and the
                // application-wide attentionChanged flag is set.
                pageNum = 1;
                String userLogicId = SharedPreferencesUtil.getUserLogicId();
                mvpPresenter.requestAttentionList(userLogicId,String.valueOf(pageNum));
                BaseApplication.attentionChanged = true;
                MyToast.showToastSHORT(jsonObject.getString("mes"));
            }else{
                MyToast.showToastSHORT(jsonObject.getString("mes"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyToast.showToastSHORT("操作出错");
        }
    }

    /**
     * 数据获取失败 包括-网络错误
     */
    @Override
    public void onDataError() {
        LoadDialogUtils.closeDialog();
        //刷新控件复位
        springView.onFinishFreshAndLoad();
        // Undoes a pending load-more increment so the failed page is requested again.
        rollbackLoadMore();
        MyToast.showToastSHORT("网络连接失败");
    }
}
