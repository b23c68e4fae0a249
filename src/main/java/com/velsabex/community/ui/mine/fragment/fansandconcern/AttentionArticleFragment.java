/*
 * Shows the posts of one user in a pull-to-refresh list and lets the viewer follow or unfollow
 * that user. The user's logic id, name, avatar path and introduction arrive as fragment arguments.
 * Paging uses a cursor: lastid is 0 for the first or a refreshed page, and load-more sends the id2
 * of the last loaded post. Each presenter reply is parsed in onAttentionArticleReturn and appended
 * to mData, the same list the adapter reads. The follow button needs a stored login id, then a
 * background thread opens a connection to a probe URL; only if that succeeds does a main-thread
 * MyHandler ask the presenter to toggle the follow, and the reply arrives in onAttentionToggle.
 */
package com.velsabex.community.ui.mine.fragment.fansandconcern;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.mylhyl.superdialog.SuperDialog;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseApplication;
import com.velsabex.community.base.BaseMvpFragment;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.mine.fansandconcern.FabiaoBean;
import com.velsabex.community.presenter.mine.fansandconcern.FabiaoPresenter2;
import com.velsabex.community.ui.homepage.adapter.fansandconcern.AttentionArticleAdapter;
import com.velsabex.community.ui.login.LoginActivity;
import com.velsabex.community.ui.mine.activity.fansandconcern.MyAttentionActivity;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultFooter;
import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultHeader;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.LogUtil;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.view.mine.fansandconcern.FaBiaoView2;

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

/**
 * Shows the posts of one user, taken from the arguments, with a header for that user and a follow
 * toggle. Opened from the follow list (MyAttentionActivity) and, with the toggle hidden, from the
 * fans list (MyAttentionActivity2).
 */
public class AttentionArticleFragment extends BaseMvpFragment<FabiaoPresenter2> implements FaBiaoView2, View.OnClickListener {
    protected RecyclerView recyclerView;
    /**
     * Holds the post most recently built while a reply is parsed, and is also overwritten by an
     * item tap, so its value depends on which of the two happened last.
     */
    private FabiaoBean fabiaoBean;
    protected SpringView springView;
    private AttentionArticleAdapter fabiaoAdapter;
    /**
     * Handed to the adapter by reference in loadViewLayout, so every add or clear here must be
     * followed by notifyDataSetChanged for the list to redraw.
     */
    private List<FabiaoBean> mData = new ArrayList<>();
    private List<String> imglist;
    /**
     * Read only in bindViews, so setFans must be called before the view is bound for the follow
     * button to be hidden.
     */
    private boolean isFans = false;
    /**
     * Paging cursor sent to the presenter: 0 asks for the first page, otherwise it is the id2 of
     * the last post already shown.
     */
    private int lastid;
    LinearLayout sendText;
    LinearLayout sendPic;
    LinearLayout sendVedio;
    TextView txtUsername;
    CircleImageView headView;
    TextView txtIntroduce;
    TextView btnAttention;

    private AttentionArticleAdapter.Callback mCallback = new AttentionArticleAdapter.Callback() {
        @Override
        public void click(View v) {

        }
    };

    @Override
    protected FabiaoPresenter2 createPresenter() {
        return new FabiaoPresenter2(this);
    }

    /**
     * Constant.DATA carries the viewed user's logic id, which every request uses; the other three
     * keys only fill the header in bindViews.
     */
    public static AttentionArticleFragment newInstance(String userLogicId, String username, String head, String introduce) {

        AttentionArticleFragment fabiaoFragment = new AttentionArticleFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Constant.DATA, userLogicId);
        bundle.putString("username", username);
        bundle.putString("head", head);
        bundle.putString("introduce", introduce);
        fabiaoFragment.setArguments(bundle);
        return fabiaoFragment;
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.attention_article_layout, null);
        // The adapter is created here, before bindViews and setView, so setView can attach it and
        // processLogic can register its item listener.
        fabiaoAdapter = new AttentionArticleAdapter(mData, mCallback);
        // Resetting the cursor on each inflation makes a recreated view start again from the first
        // page.
        lastid = 0;
        return view;
    }

    @Override
    protected void bindViews(View view) {
        springView = (SpringView) get(R.id.spring_view);
        recyclerView = (RecyclerView) get(R.id.recycler_view);

        sendText = (LinearLayout) get(R.id.send_text);
        sendPic = (LinearLayout) get(R.id.send_pic);
        sendVedio = (LinearLayout) get(R.id.send_vedio);
        txtUsername = (TextView) get(R.id.username);
        headView = (CircleImageView) get(R.id.userhead);
        txtIntroduce = (TextView) get(R.id.introduce);
        btnAttention = (TextView) get(R.id.attention_btn);
        getActivity().setTitle("发布列表");
        // Hides the whole container that holds the send text, picture and video buttons, since
        // this screen only shows another user's posts.
        View parent = (View) sendText.getParent();
        parent.setVisibility(View.GONE);
//给头部赋值
        txtUsername.setText(getArguments().getString("username"));
        // The avatar URL is the host from the images.host system property, or the default host,
        // followed by the path from the arguments; for head "u/1.png" it is the default host with
        // u/1.png appended.
        ImageLoaderUtils.defaultDisplayImage(System.getProperty("images.host", "http://images.example/") + getArguments().getString("head"), headView);
        txtIntroduce.setText(getArguments().getString("introduce"));
        if (isFans) {
            btnAttention.setVisibility(View.GONE);
        }

    }

    @Override
    protected void processLogic() {
        springView.setHeader(new MyDefaultHeader(getContext()));
        springView.setFooter(new MyDefaultFooter(getContext()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The loading dialog shown here is closed in onAttentionArticleReturn once the
                // page arrives.
                LoadDialogUtils.createLoadingDialog(getActivity(), "正在获取中...").show();
                // the adapter holds this list, so it is cleared rather than replaced
                mData.clear();
                fabiaoAdapter.notifyDataSetChanged();
                // Refresh always restarts paging at 0, so the first page fills the cleared list.
                lastid = 0;
                // If the presenter has lost its view, a new one bound to this fragment is made so
                // the reply still reaches onAttentionArticleReturn.
                if (mvpPresenter.mvpView == null) {
                    mvpPresenter = createPresenter();
                }
                String selectedUserLogicId = getArguments().getString(Constant.DATA);
                mvpPresenter.requestAttentionArticleList(String.valueOf(lastid), selectedUserLogicId);
            }

            @Override
            public void onLoadmore() {
                LoadDialogUtils.createLoadingDialog(getActivity(), "正在获取中...").show();
                // The id2 of the last shown post becomes the next cursor. If the last post's id2
                // is "57", the request sends "57"; an empty list falls back to 0. id2 must be
                // numeric text, or Integer.valueOf throws.
                lastid = mData.isEmpty() ? 0 : Integer.valueOf(mData.get(mData.size() - 1).getId2());
                if (mvpPresenter.mvpView == null) {
                    mvpPresenter = createPresenter();
                }
                String selectedUserLogicId = getArguments().getString(Constant.DATA);
                mvpPresenter.requestAttentionArticleList(String.valueOf(lastid), selectedUserLogicId);
            }
        });
        // A tap only records the tapped post in fabiaoBean; no screen is opened here.
        fabiaoAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                fabiaoBean = mData.get(position);//这个是点击帖子
            }
        });
    }


    @Override
    protected void setView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(fabiaoAdapter);
        // The follow button is routed to onClick, which switches on the view id.
        btnAttention.setOnClickListener(this);
    }


    public void setFans(boolean fans) {
        isFans = fans;
    }

    @Override
    protected void lazyLoad() {
        // First visible load: requests the page at the current cursor, which is 0 after
        // loadViewLayout, for the user id in the arguments.
        super.lazyLoad();
        if (mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
        String selectedUserLogicId = getArguments().getString(Constant.DATA);
        mvpPresenter.requestAttentionArticleList(String.valueOf(lastid), selectedUserLogicId);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.attention_btn:
                String userLogicId = SharedPreferencesUtil.getUserLogicId();
                String selectedUserLogicId = getArguments().getString(Constant.DATA);
                String btnTxtStr = btnAttention.getText().toString();
                boolean isAttention = "取消关注".equals(btnTxtStr);//如果原来是"取消关注",则点击后的请求中设置关注的状态为"true"

                // With no stored login id, isLoginDialog has already shown the login prompt and
                // nothing else happens.
                if (isLoginDialog()) {
                    LoadDialogUtils.createLoadingDialog(getActivity(), "正在提交中...").show();
                    LogUtil.i("dev" + getClass().getSimpleName(), "设置控件不可点击");
                    // The button is disabled for one second to absorb repeated taps; the runnable
                    // that re-enables it is posted to a Handler made on the main thread.
                    btnAttention.setClickable(false);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            LogUtil.i("dev" + getClass().getSimpleName(), "一秒中后设置控件可点击");
                            btnAttention.setClickable(true);
                        }
                    }, 1000);
                    // Built on the main thread with this click's ids and follow state, so
                    // handleMessage later runs the toggle on the main thread with exactly these
                    // values.
                    handler = new MyHandler(userLogicId, selectedUserLogicId, isAttention);
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            Message msg = new Message();
                            URL url = null;
                            try {
                                long startTime = System.currentTimeMillis();
                                // The probe target comes from the follow.probe system property or
                                // its default; only a successful connect lets the toggle request
                                // go out.
                                url = new URL(System.getProperty("follow.probe", "https://www.baidu.com"));
                                URLConnection uc = url.openConnection();
                                uc.setUseCaches(false);
                                uc.connect();
                                long date = uc.getDate();
                                if (uc instanceof HttpURLConnection) {
                                    ((HttpURLConnection) uc).disconnect();
                                }
                                String time = String.valueOf((date - startTime));
                                Bundle bundle = new Bundle();
                                bundle.putString("time", time);
                                msg.setData(bundle);
                                // Sending the message from the worker thread hands control back to
                                // the main thread, where MyHandler issues the toggle.
                                handler.sendMessage(msg);
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                                // A bad probe URL and any I/O failure end the same way: the dialog
                                // is closed and Error shows the network toast, both on the main
                                // thread.
                                postProbeFailure();
                            } catch (IOException e) {
                                e.printStackTrace();
                                postProbeFailure();
                            }
                        }
                    };
                    new Thread(runnable).start();
                }
                break;
        }
    }


    /**
     * Replaced on every follow click; a click's worker thread reads this field when it finishes.
     */
    MyHandler handler;

    /**
     * Posts through the handler so the dialog and toast calls run on the main thread and not on
     * the worker thread.
     */
    private void postProbeFailure() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                LoadDialogUtils.closeDialog();
                Error();
            }
        });
    }

    /**
     * Main-thread handler that carries one click's parameters; any message it receives triggers a
     * follow toggle.
     */
    public class MyHandler extends Handler {
        String userLogicId;
        String selectedUserLogicId;
        boolean isAttention;

        public MyHandler() {
        }

        /**
         * The no-argument constructor leaves these fields null until setParams is called.
         */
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
            super.handleMessage(msg);
            if (mvpPresenter.mvpView == null) {
                mvpPresenter = createPresenter();
            }
            // isAttention comes from the button text at click time; the reply comes back in
            // onAttentionToggle.
            mvpPresenter.toggleAttention(userLogicId, selectedUserLogicId, isAttention);
        }
    }

    @Override
    public void onAttentionArticleReturn(final String response) {
        // The dialog and the refresh or load-more animation are both ended before parsing, so a
        // malformed reply still leaves the screen idle.
        LoadDialogUtils.closeDialog();
        springView.onFinishFreshAndLoad();
        try {
            System.out.println("=======AttentionArticleFragment======" + response.toString());
            JSONObject jsonObject = new JSONObject(response);
            // Only status 200 appends posts; any other status shows the server's "mes" text and
            // keeps the current list.
            if (jsonObject.getInt("status") == 200) {
                JSONArray jsonArray = jsonObject.getJSONArray("list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    // A new bean is made per entry, so each list item is its own object even
                    // though each passes through the same field.
                    fabiaoBean = new FabiaoBean();
                    fabiaoBean.setId2(jsonObject1.getString("id2"));
                    fabiaoBean.setCreatetime(jsonObject1.getString("createtime"));
                    fabiaoBean.setContent(jsonObject1.getString("content"));
                    fabiaoBean.setImgs(jsonObject1.getString("imgs"));
                    fabiaoBean.setLaudnum(jsonObject1.getString("laudnum"));
                    // commentnum is read as a number and turned into text, and every other field
                    // is read as a string. A missing key throws JSONException and ends the loop,
                    // with the earlier entries of this page already in mData.
                    fabiaoBean.setCommentnum(jsonObject1.getInt("commentnum") + "");
                    fabiaoBean.setLogicid(jsonObject1.getString("logicid"));
                    fabiaoBean.setLooknum(jsonObject1.getString("looknum"));
                    fabiaoBean.setType(jsonObject1.getString("type"));
                    fabiaoBean.setVideo(jsonObject1.getString("video"));
                    fabiaoBean.setVideoimg(jsonObject1.getString("videoimg"));
                    fabiaoBean.setHead(jsonObject1.getString("head"));
                    fabiaoBean.setUser_name(jsonObject1.getString("user_name"));
                    fabiaoBean.setUser_logicid(jsonObject1.getString("user_logicid"));
                    mData.add(fabiaoBean);
                }
                // Entries are only appended, never replaced, so load-more pages stack after
                // earlier ones; a refresh relies on onRefresh having cleared the list.
                fabiaoAdapter.notifyDataSetChanged();
            } else {
                MyToast.showToastSHORT(jsonObject.getString("mes"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttentionToggle(String returnJsonStr) {
        LoadDialogUtils.closeDialog();
        springView.onFinishFreshAndLoad();
        try {
            JSONObject jsonObject = new JSONObject(returnJsonStr);
            // On success, sets the app-wide attentionChanged flag and the host activity's
            // needRefresh so those screens reload, then hides the button so it cannot be tapped
            // again.
            if (jsonObject.getInt("status") == 200) {
                BaseApplication.attentionChanged = true;
                ((MyAttentionActivity) getActivity()).needRefresh = true;
                btnAttention.setVisibility(View.GONE);
                MyToast.showToastSHORT(jsonObject.getString("mes"));
            } else {
                MyToast.showToastSHORT(jsonObject.getString("mes"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyToast.showToastSHORT("操作出错");
        }
    }

    @Override
    public void Error() {
        MyToast.showToastSHORT("网络连接失败");
    }

    /**
     * 非登录无法使用该功能
     */
    private boolean isLoginDialog() {
        // Returns true only when a non-empty login id is stored. Otherwise it builds a dialog
        // whose confirm button opens LoginActivity and whose cancel button does nothing, and
        // returns false so the caller sends no request.
        if (MyStringUtil.isEmpty(SharedPreferencesUtil.getUserLogicId())) {
            new SuperDialog.Builder(getActivity())
                    .setRadius(10)
                    .setMessage("尚未登录，请先登录!")
                    .setCancelable(false)
                    .setPositiveButton("确定", new SuperDialog.OnClickPositiveListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent1);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .build();
            return false;
        }
        return true;
    }

}
