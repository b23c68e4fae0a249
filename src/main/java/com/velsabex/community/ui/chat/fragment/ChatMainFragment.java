/*
 * Drives the chat tab, which has a banner carousel, a chat button, a call button and a list of
 * common questions whose answers open in ChatWebActivity. getData asks ChatPresenter for banners
 * and questions on first load and on pull-to-refresh, and the ChatView callbacks refill the
 * fragment's lists and refresh the views. The question list is handed to QuestionAdapter once and
 * is then updated in place, followed by notifyDataSetChanged. The chat entry points need a
 * logged-in user and, from Android 6.0, the runtime permissions that checkPermission requests.
 */
package com.velsabex.community.ui.chat.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.stx.xhb.xbanner.XBanner;
import com.tencent.qcloud.im.utils.IMUtils;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpFragment;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.chat.question.ChatQuestionBean;
import com.velsabex.community.model.homepage.banner.BannerBean;
import com.velsabex.community.presenter.chat.ChatPresenter;
import com.velsabex.community.ui.chat.activity.ChatWebActivity;
import com.velsabex.community.ui.chat.adapter.QuestionAdapter;
import com.velsabex.community.ui.publicmodel.adapter.BannerAdapter;
import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultHeader;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.ViewUtils;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.chat.ChatView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatMainFragment extends BaseMvpFragment<ChatPresenter> implements ChatView, View.OnClickListener {

    private SpringView springView;
    private RelativeLayout topView;
    private TextView topViewTitle;
    private ImageView topViewPic;
    private XBanner bannerView;
    private ImageView chatBtn;
    private ImageView callBtn;
    private RecyclerView recyclerView;
    private QuestionAdapter adapter;

    /**
     * Created in bindViews, not here, so banner callbacks must not arrive before bindViews has
     * run.
     */
    private List<BannerBean> bannerList;
    /**
     * Given to QuestionAdapter in bindViews and also indexed directly by the item click listener,
     * so a row position is an index into this list.
     */
    private List<ChatQuestionBean> mChatQuestionList = new ArrayList<>();

    @Override
    protected ChatPresenter createPresenter() {
        return new ChatPresenter(this);
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_chat, null);
        return view;
    }

    @Override
    protected void bindViews(View view) {
        bannerList = new ArrayList<>();
        springView = (SpringView) get(R.id.spring_view);
        topView = (RelativeLayout) get(R.id.top_view_layout);
        topViewTitle = (TextView) get(R.id.top_view_title);
        topViewPic = (ImageView) get(R.id.top_view_pic);
        bannerView = (XBanner) get(R.id.banner_view);
        chatBtn = (ImageView) get(R.id.chat_btn);
        callBtn = (ImageView) get(R.id.call_btn);
        recyclerView = (RecyclerView) get(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new QuestionAdapter(mChatQuestionList);
        recyclerView.setAdapter(adapter);
        springView.setHeader(new MyDefaultHeader(getActivity()));
    }

    @Override
    protected void processLogic() {
        getData();
    }

    /**
     * Sends both requests together with no ordering between the replies; each reply is handled by
     * its own callback.
     */
    private void getData() {
        mvpPresenter.getBannerList();
        mvpPresenter.getChatQuestion();
    }

    @Override
    protected void setView() {
        ViewSizeUtil.configViewInLinearLayout(topView, -1, -2, null, new int[]{0, 15, 0, 15});

        ViewSizeUtil.configViewInRelativeLayout(topViewTitle, -2, -2, new int[]{0, 20, 0, 0}, null, 30, R.color.color_FFFFFF, new int[]{RelativeLayout.CENTER_IN_PARENT});

        ViewSizeUtil.configViewInRelativeLayout(topViewPic, 42, 42, new int[]{0, 0, 30, 0}, null, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL});
        topViewPic.setOnClickListener(this);

        ViewSizeUtil.configViewInLinearLayout(bannerView, -1, 405);
        // The image loader is attached before any data; setBannerData in onGetBannerSuccess later
        // supplies the items it draws.
        bannerView.loadImage(new BannerAdapter());

        ViewSizeUtil.configViewInLinearLayout(chatBtn, -1, 346, 1.0f, new int[]{30, 60, 15, 30}, null);
        chatBtn.setOnClickListener(this);

        ViewSizeUtil.configViewInLinearLayout(callBtn, -1, 346, 1.0f, new int[]{15, 60, 30, 30}, null);
        callBtn.setOnClickListener(this);

        // Pull-down reloads both banners and questions; onLoadmore is empty, so the question list
        // is never paged.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadmore() {

            }
        });

        // The answer HTML and the title go out as the "Html" and "title" extras that
        // ChatWebActivity reads, and nothing opens unless the login check passes.
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //是否是登录成功用户
                if (ViewInitUtil.checkVerification(getActivity(), 1)){
                    Intent intent=new Intent(getContext(), ChatWebActivity.class);
                    intent.putExtra("Html",mChatQuestionList.get(position).getContent());
                    intent.putExtra("title",mChatQuestionList.get(position).getTitle());
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    public void onGetBannerSuccess(String response) {
        // The refresh header is closed here, when a banner reply arrives, whatever its
        // status, and when the banner request fails. Question replies and question errors never
        // close it.
        springView.onFinishFreshAndLoad();
        try {
            JSONObject data = new JSONObject(response);
            // optInt gives 0 when status is missing or not a number, which falls to the default
            // branch and shows the "mes" text.
            switch (data.optInt("status")) {
                case 200:
                    // The list is cleared before getJSONArray runs. If "bannerlist" is absent, the
                    // JSONException leaves bannerList empty and skips setBannerData, so the
                    // carousel keeps showing its previous images.
                    bannerList.clear();
                    bannerList.addAll(MyJsonUtils.getBannerList(data.getJSONArray("bannerlist")));
                    bannerView.setBannerData(R.layout.item_banner, bannerList);
                    break;
                default:
                    MyToast.showToastSHORT(data.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetBannerError() {
        springView.onFinishFreshAndLoad();
    }

    @Override
    public void onGetChatQuestionSuccess(Object response) {
        // Cleared before parsing, so a JSONException on, say, the third element keeps the first
        // two questions, and notifyDataSetChanged still runs after the catch.
        mChatQuestionList.clear();
        try {
            // The presenter must pass a JSONArray; any other type throws ClassCastException, which
            // the JSONException catch does not handle.
            JSONArray jsonArray = (JSONArray) response;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonBean = jsonArray.getJSONObject(i);
                ChatQuestionBean chatQuestionBean = new ChatQuestionBean();
                // optString does not throw on a missing title or content, so an incomplete entry
                // still becomes a row.
                chatQuestionBean.setTitle(jsonBean.optString("title"));
                chatQuestionBean.setContent(jsonBean.optString("content"));
                mChatQuestionList.add(chatQuestionBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * On a failed question request the rows already shown stay as they are.
     */
    @Override
    public void onGetChatQuestionError() {

    }

    @Override
    public void onClick(View v) {
        // The top-right icon and the chat button share one path: login check, then
        // checkPermission, then the goods IM chat. The call button needs neither check.
        switch (v.getId()) {
            case R.id.call_btn:
                ViewUtils.showCall96767(getActivity());
                break;
            case R.id.chat_btn:
            case R.id.top_view_pic:
                //是否是登录成功用户
                if (ViewInitUtil.checkVerification(getActivity(), 1)) {
                    if (checkPermission(getActivity())) {
                        //有了权限，具体的动作
                        IMUtils.startGoodsImChat(getActivity());
                    }
                }
                break;
        }
    }

    /**
     * Returns true when the IM chat may start now. Below Android 6.0 (API 23) it returns true at
     * once, because permissions there are granted at install. From 6.0 on it gathers each of the
     * five permissions not yet granted, checking them against the TUIKit application context, not
     * the given activity. If any are missing, it requests them through the activity under
     * PERMISSION_TENCENT_IM_CODE and returns false, and the chat does not start here.
     */
    public static boolean checkPermission(Activity context) {
        /**
         * 6.0才用动态权限
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //1,创建一个mPermissionList，逐个判断哪些权限未授予，未授予的权限存储到mPermissionList中
            List<String> mPermissionList = new ArrayList<>();
            //逐个判断你要的权限是否已经通过
            if (ActivityCompat.checkSelfPermission(TUIKit.getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //没有权限
                mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(TUIKit.getAppContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                //没有权限
                mPermissionList.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(TUIKit.getAppContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                //没有权限
                mPermissionList.add(Manifest.permission.RECORD_AUDIO);
            }
            if (ActivityCompat.checkSelfPermission(TUIKit.getAppContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                //没有权限
                mPermissionList.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (ActivityCompat.checkSelfPermission(TUIKit.getAppContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //没有权限
                mPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            //2.判断未授予的权限是否为空？不为空的话进行授权申请

            if (mPermissionList.size() != 0) {

                //请求权限方法
                String[] permissions = mPermissionList.toArray(new String[1]);//将List转为数组
                // Example: with only CAMERA and RECORD_AUDIO denied, the array is {CAMERA,
                // RECORD_AUDIO}, in the order of the checks. toArray fills the one-slot array when
                // a single permission is missing and allocates a larger one otherwise.
                ActivityCompat.requestPermissions(context, permissions, Constant.PERMISSION_TENCENT_IM_CODE);
                return false;
            }
        }
        // Reached on devices before 6.0 and when all five permissions are already granted.
        return true;
    }
}
