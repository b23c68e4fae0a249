/*
 * Builds the member profile screen and keeps it in step with the server. The screen has a header
 * with avatar, name, intro and four counters, a four-column order-status grid, a nine-entry
 * service grid and three row buttons. getOwnInfo sends the cached user logic id through the
 * presenter, and onGetMemberInfoSuccess paints the response and writes the user fields to
 * SharedPreferencesUtil through saveUserInfo. onResume later repaints the header from those cached
 * values, so the two paths share state through preferences. A load starts from processLogic, a
 * pull-down on the SpringView, or one of two local broadcasts. setListenter needs the adapters
 * that setView creates, which is why setView calls it last.
 */
package com.velsabex.community.ui.mine.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.tencent.qcloud.im.main.ImMainActivity;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpFragment;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.mine.MineMenuBtnBean;
import com.velsabex.community.model.publicmodel.car.MemberCarBean;
import com.velsabex.community.presenter.mine.MinePresenter;
import com.velsabex.community.ui.approve.activity.RecommendActivity;
import com.velsabex.community.ui.keepcar.activity.KeepCarCareFreeContractActivity;
import com.velsabex.community.ui.mine.activity.MyMessActivity;
import com.velsabex.community.ui.mine.activity.StoredValueCardActivity;
import com.velsabex.community.ui.mine.activity.appointment.MineAppointmentActivity;
import com.velsabex.community.ui.mine.activity.appointment.MyAppointmentListActivity;
import com.velsabex.community.ui.mine.activity.complaint.ComplaintActivity;
import com.velsabex.community.ui.mine.activity.coupon.NewCouponActivity;
import com.velsabex.community.ui.mine.activity.evaluate.MyEvaluateListActivity;
import com.velsabex.community.ui.mine.activity.fansandconcern.MyAttentionActivity;
import com.velsabex.community.ui.mine.activity.fansandconcern.MyAttentionActivity2;
import com.velsabex.community.ui.mine.activity.invoice.InvoiceListActivity;
import com.velsabex.community.ui.mine.activity.order.MallOrderListActivity;
import com.velsabex.community.ui.mine.activity.setting.MineSetActivity;
import com.velsabex.community.ui.mine.activity.upkeephistory.MineUpKeepHistoryListActivity;
import com.velsabex.community.ui.mine.activity.userinfo.OwnInfoActivity;
import com.velsabex.community.ui.mine.adapter.MineMenuQuickAdapter;
import com.velsabex.community.ui.mine.adapter.order.MineOrderQuickAdapter;
import com.velsabex.community.ui.publicmodel.activity.MemberCarListActivity;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultHeader;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.tools.ViewUtils;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.mine.MineView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的
 */
public class MineFragment extends BaseMvpFragment<MinePresenter> implements MineView, View.OnClickListener {

    /**
     * Round avatar. onResume fills it from the cached head URL or a default drawable; a server
     * response replaces it with the returned head or a fallback mipmap.
     */
    private CircleImageView imgAvatar;
    private HavePicTextView txtName;
    private ImageView infoRightPic;
    private TextView txtFans, titleFans, txtAttention, titleAttention, txtReservationRecord, titleReservationRecord,
            txtRecommend, titleRecommend, mTvCarBrand, mTvCarNumber, mTvCarModel, mTvJianJie;
    private LinearLayout fansBtn, attentionBtn, reservationRecordBtn, recommendBtn,
            carLayout,
            mLlAnNiu, mLlCheKu, mLlBaoYang, mLlSetting;
    private HavePicTextView mHptvAllOrder, mHptvCheKu, mHptvBaoYang, mHptvSetting, myCarTitle;
    private ImageView mIvCar, mIvCheKu, mIvBaoYang, mIvSetting;
    /**
     * Holds the most recent "defaultCar" parsed in onGetMemberInfoSuccess. It is written only
     * there and stays null until a response carries that key.
     */
    private MemberCarBean memberCarBean;
    private SpringView springView;
    // 服务item
    private LinearLayout mLlService;
    private HavePicTextView mHptvService;
    // 更多服务
    private RecyclerView mRvService;
    private MineMenuQuickAdapter mMineMenuQuickAdapter;
    /**
     * Backing list for the service grid. The same list object goes to MineMenuQuickAdapter, so the
     * click listener's position indexes both the adapter and this list, and the bean at that
     * position supplies the id it switches on.
     */
    private List<MineMenuBtnBean> mMineMenuBtnList = new ArrayList<>();
    // 上边
    private RelativeLayout mRlTop;
    private LinearLayout topLayout;
    // 我的订单
    private LinearLayout mLlMineOrder;
    private TextView mTvMineOrderTitle;
    private RecyclerView mRvOrder;
    private MineOrderQuickAdapter mMineOrderQuickAdapter;
    /**
     * Backing list for the order-status grid, shared with MineOrderQuickAdapter in the same way;
     * each bean's id selects the "type" extra when it is tapped.
     */
    private List<MineMenuBtnBean> mMineOrderBtnList = new ArrayList<MineMenuBtnBean>();

    /**
     * Receiver that reloads member info. It is created and registered in onCreateView and
     * unregistered in onDestroyView; the null check covers a destroy that follows no registration.
     */
    private RefreshErpReceiver erpReceiver = null;

    @Override
    protected MinePresenter createPresenter() {
        // Passes this fragment as the MineView, so the presenter's results come back through
        // onGetMemberInfoSuccess and onGetMemberInfoError. getOwnInfo calls this again when the
        // presenter no longer holds a view.
        return new MinePresenter(this);
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        // Inflates with a null parent, so the layout is not attached here and the root's layout_
        // attributes are not resolved against a container.
        return inflater.inflate(R.layout.fragment_mine, null);
    }

    @Override
    protected void bindViews(View rootView) {
        // Resolves every view reference once. setView, the listeners, onResume and the response
        // handlers work on these fields, so a new view used elsewhere must be looked up here
        // first.
        springView = get(R.id.spv_mine);
        // 上边
        mRlTop = get(R.id.rl_mine_top);
        mLlService = get(R.id.ll_mine_service);
        mHptvService = get(R.id.hptv_mine_service);
        mRvService = get(R.id.btn_recyclerview);
        topLayout = get(R.id.top_layout);
        imgAvatar = get(R.id.img_avatar);
        txtName = get(R.id.txt_Name);
        mTvJianJie = get(R.id.tv_mine_jianjie);
        infoRightPic = get(R.id.info_right_pic);
        fansBtn = get(R.id.fans_btn);
        txtFans = get(R.id.txt_fans);
        titleFans = get(R.id.title_fans);
        attentionBtn = get(R.id.attention_btn);
        txtAttention = get(R.id.txt_attention);
        titleAttention = get(R.id.title_attention);
        reservationRecordBtn = get(R.id.reservation_record_btn);
        txtReservationRecord = get(R.id.txt_reservation_record);
        titleReservationRecord = get(R.id.title_reservation_record);
        recommendBtn = get(R.id.recommend_btn);
        txtRecommend = get(R.id.txt_recommend);
        titleRecommend = get(R.id.title_recommend);
        carLayout = get(R.id.car_layout);
        myCarTitle = get(R.id.my_car_title);
        mIvCar = get(R.id.iv_mine_car);
        mTvCarBrand = get(R.id.tv_mine_car_brand);
        mTvCarNumber = get(R.id.tv_mine_car_number);
        mTvCarModel = get(R.id.tv_mine_car_model);
        // 我的订单
        mLlMineOrder = get(R.id.ll_mine_order);
        mTvMineOrderTitle = get(R.id.tv_mine_order_title);
        mHptvAllOrder = get(R.id.hptv_my_all_order);
        mRvOrder = get(R.id.rv_order);
        // 安牛
        mLlAnNiu = get(R.id.ll_mine_anniu);
        mLlCheKu = get(R.id.ll_mine_cheku);
        mHptvCheKu = get(R.id.hptv_mine_cheku);
        mIvCheKu = get(R.id.iv_mine_cheku);
        mLlBaoYang = get(R.id.ll_mine_baoyang);
        mHptvBaoYang = get(R.id.hptv_mine_baoyang);
        mIvBaoYang = get(R.id.iv_mine_baoyang);
        mLlSetting = get(R.id.ll_mine_setting);
        mHptvSetting = get(R.id.hptv_mine_setting);
        mIvSetting = get(R.id.iv_mine_setting);
    }

    @Override
    protected void processLogic() {
        // First load of member info once the views are ready; later loads come from
        // pull-to-refresh and the broadcast receiver.
        getOwnInfo();
    }

    @Override
    public void onDestroyView() {
        // Unregisters the receiver that onCreateView registered. This keeps one registration per
        // view lifetime, because each new view registers a fresh receiver.
        super.onDestroyView();
        if (null != erpReceiver) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(erpReceiver);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view first; the receiver is registered afterwards, so a
        // broadcast can only trigger getOwnInfo once this call has returned a view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        registerDynamicReceiver();
        return view;
    }

    //注册动态广播来接收更新Erp信息的通知
    private void registerDynamicReceiver() {
        // Listens for three local actions. RefreshErpReceiver reloads on the login-status action
        // and on "car_me_home_changed"; the unread-count action reaches it but causes no reload.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getString(R.string.login_status_changed));
        intentFilter.addAction(getString(R.string.im_un_read_num));
        intentFilter.addAction("car_me_home_changed");
        erpReceiver = new RefreshErpReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(erpReceiver, intentFilter);//注册动态广播
    }

    /**
     * Sizes and styles every section, fills both grids with fixed entries and finishes by
     * attaching listeners. It must run after bindViews because every call here goes through the
     * bound fields.
     */
    @Override
    protected void setView() {
        // 上边
        ViewSizeUtil.configViewInLinearLayout(mRlTop, -1, 600);
        // 我的订单
        ViewSizeUtil.configViewInRelativeLayout(mLlMineOrder, -1, -2, new int[]{30, 10, 30, 0}, new int[]{36, 0, 36, 0}, new int[]{12});
        ViewSizeUtil.configViewInLinearLayout(mTvMineOrderTitle, 0, -2, 1f, new int[]{0, 36, 15, 36}, null, 32, R.color.color_3E3A39);
        ViewSizeUtil.configViewInLinearLayout(mHptvAllOrder, -2, -2, new int[]{0, 0, 0, 0}, null);
        mHptvAllOrder.setMarginSize(15);
        mHptvAllOrder.setView(HavePicTextView.PicType.Right, 18, 28, 28, R.color.color_3E3A39);
        mHptvAllOrder.setText("全部订单");
        mHptvAllOrder.setImageResource(R.drawable.icon_mine_right_black);
        // 我的订单
        ViewSizeUtil.configViewInLinearLayout(mRvOrder, -1, -2, new int[]{0, 50, 0, 45}, null);
        // The order buttons carry ids "1" to "4" in display order; the order click listener maps
        // these ids to the "type" extras 1 to 4 for MallOrderListActivity.
        MineMenuBtnBean mineOrderBtBean1 = new MineMenuBtnBean();
        mineOrderBtBean1.setName("待付款");
        mineOrderBtBean1.setId("1");
        mineOrderBtBean1.setImageSrc(R.drawable.mine_daifukuan);
        mineOrderBtBean1.setVerification(1);
        mMineOrderBtnList.add(mineOrderBtBean1);
        MineMenuBtnBean mineOrderBtBean2 = new MineMenuBtnBean();
        mineOrderBtBean2.setName("待服务");
        mineOrderBtBean2.setId("2");
        mineOrderBtBean2.setImageSrc(R.drawable.mine_daifuwu);
        mineOrderBtBean2.setVerification(1);
        mMineOrderBtnList.add(mineOrderBtBean2);
        MineMenuBtnBean mineOrderBtBean3 = new MineMenuBtnBean();
        mineOrderBtBean3.setName("已完成");
        mineOrderBtBean3.setId("3");
        mineOrderBtBean3.setImageSrc(R.drawable.mine_yiwancheng);
        mineOrderBtBean3.setVerification(1);
        mMineOrderBtnList.add(mineOrderBtBean3);
        MineMenuBtnBean mineOrderBtBean4 = new MineMenuBtnBean();
        mineOrderBtBean4.setName("已取消");
        mineOrderBtBean4.setId("4");
        mineOrderBtBean4.setImageSrc(R.drawable.mine_yiquxiao);
        mineOrderBtBean4.setVerification(1);
        mMineOrderBtnList.add(mineOrderBtBean4);
        // Four columns for four order buttons give a single row.
        mRvOrder.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mMineOrderQuickAdapter = new MineOrderQuickAdapter(mMineOrderBtnList);
        mRvOrder.setAdapter(mMineOrderQuickAdapter);
        // Nested scrolling is turned off so the grid does not take part in nested scrolling with
        // the scrolling container above it.
        mRvOrder.setNestedScrollingEnabled(false);
        // 更多服务
        ViewSizeUtil.configViewInLinearLayout(mLlService, -1, -2, new int[]{30, 44, 30, 44}, new int[]{36, 0, 36, 0});
        ViewSizeUtil.configViewInLinearLayout(mHptvService, -2, -2, new int[]{0, 40, 0, 40}, new int[]{0, 0, 0, 0});
        configTitleView(mHptvService, "我的服务");
        ViewSizeUtil.configViewInLinearLayout(mHptvAllOrder, -2, -2, new int[]{0, 0, 0, 0}, null);
        mHptvAllOrder.setMarginSize(15);
        mHptvAllOrder.setView(HavePicTextView.PicType.Right, 18, 28, 28, R.color.color_3E3A39);
        mHptvAllOrder.setText("全部订单");
        mHptvAllOrder.setImageResource(R.drawable.icon_mine_right_black);
        // 服务菜单
        MineMenuBtnBean mineMenuBtnBean1 = new MineMenuBtnBean();
        // Service entries are added in display order, but ids do not follow position: the entry
        // with id "9" is third. The click listener therefore switches on the id, not on the
        // position.
        mineMenuBtnBean1.setName("预约");
        mineMenuBtnBean1.setId("1");
        mineMenuBtnBean1.setImageSrc(R.drawable.mine_yuyue);
        mineMenuBtnBean1.setVerification(1);
        mMineMenuBtnList.add(mineMenuBtnBean1);
        MineMenuBtnBean mineMenuBtnBean2 = new MineMenuBtnBean();
        mineMenuBtnBean2.setName("卡券");
        mineMenuBtnBean2.setId("2");
        mineMenuBtnBean2.setImageSrc(R.drawable.mine_kaquan);
        mineMenuBtnBean2.setVerification(1);
        mMineMenuBtnList.add(mineMenuBtnBean2);
        MineMenuBtnBean mineMenuBtnBean9 = new MineMenuBtnBean();
        mineMenuBtnBean9.setName("储值卡");
        mineMenuBtnBean9.setId("9");
        mineMenuBtnBean9.setImageSrc(R.drawable.mine_chuzhika);
        mineMenuBtnBean9.setVerification(1);
        mMineMenuBtnList.add(mineMenuBtnBean9);
        MineMenuBtnBean mineMenuBtnBean3 = new MineMenuBtnBean();
        mineMenuBtnBean3.setName("发票");
        mineMenuBtnBean3.setId("3");
        mineMenuBtnBean3.setImageSrc(R.drawable.mine_fapiao);
        mineMenuBtnBean3.setVerification(1);
        mMineMenuBtnList.add(mineMenuBtnBean3);
        MineMenuBtnBean mineMenuBtnBean4 = new MineMenuBtnBean();
        mineMenuBtnBean4.setName("合同");
        mineMenuBtnBean4.setId("4");
        mineMenuBtnBean4.setImageSrc(R.drawable.mine_hetong);
        mineMenuBtnBean4.setVerification(1);
        mMineMenuBtnList.add(mineMenuBtnBean4);
        MineMenuBtnBean mineMenuBtnBean5 = new MineMenuBtnBean();
        mineMenuBtnBean5.setName("评价");
        mineMenuBtnBean5.setId("5");
        mineMenuBtnBean5.setImageSrc(R.drawable.mine_pingjia);
        mineMenuBtnBean5.setVerification(1);
        mMineMenuBtnList.add(mineMenuBtnBean5);
        MineMenuBtnBean mineMenuBtnBean6 = new MineMenuBtnBean();
        mineMenuBtnBean6.setName("客服");
        mineMenuBtnBean6.setId("6");
        mineMenuBtnBean6.setImageSrc(R.drawable.mine_im);
        mineMenuBtnBean6.setVerification(1);
        mMineMenuBtnList.add(mineMenuBtnBean6);
        MineMenuBtnBean mineMenuBtnBean7 = new MineMenuBtnBean();
        mineMenuBtnBean7.setName("投诉");
        mineMenuBtnBean7.setId("7");
        mineMenuBtnBean7.setImageSrc(R.drawable.mine_tousu);
        mineMenuBtnBean7.setVerification(1);
        mMineMenuBtnList.add(mineMenuBtnBean7);
        MineMenuBtnBean mineMenuBtnBean8 = new MineMenuBtnBean();
        mineMenuBtnBean8.setName("消息");
        mineMenuBtnBean8.setId("8");
        mineMenuBtnBean8.setImageSrc(R.drawable.mine_mess);
        mineMenuBtnBean8.setVerification(1);
        mMineMenuBtnList.add(mineMenuBtnBean8);
        ViewSizeUtil.configViewInRelativeLayout(mRvService, -1, -2, new int[]{0, 40, 0, 0}, null, new int[]{10});
        // Nine service entries in four columns fill three rows.
        mRvService.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // The adapter gets the same list instance that the click listener reads, so the two never
        // disagree about what sits at a position.
        mMineMenuQuickAdapter = new MineMenuQuickAdapter(mMineMenuBtnList);
        mRvService.setAdapter(mMineMenuQuickAdapter);
        mRvService.setNestedScrollingEnabled(false);
        // top...
        ViewSizeUtil.configViewInRelativeLayout(topLayout, -1, -2, null, new int[]{0, 50, 0, 200}, new int[]{10});
        ViewSizeUtil.configViewInLinearLayout(imgAvatar, 146, 146, new int[]{30, 20, 40, 20}, null);
        ViewSizeUtil.configViewInLinearLayout(txtName, -2, -2);
        txtName.setView(HavePicTextView.PicType.Right, 144, 62, 36, R.color.color_FFFFFF);
        txtName.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        ViewSizeUtil.configViewInLinearLayout(mTvJianJie, -2, -2, new int[]{0, 0, 0, 0}, null, 26, R.color.color_FFFFFF);
        ViewSizeUtil.configViewInRelativeLayout(infoRightPic, 44, 44, new int[]{0, 0, 60, 0}, null, new int[]{11, 15});
        ViewSizeUtil.configViewInLinearLayout(fansBtn, -1, -2, 1.0f, null, new int[]{0, 30, 0, 20});
        ViewSizeUtil.configViewInLinearLayout(txtFans, -2, -2, new int[]{0, 0, 0, 12}, null, 30, R.color.color_FFFFFF);
        ViewSizeUtil.configViewInLinearLayout(titleFans, -2, -2, 30, R.color.color_FFFFFF);
        ViewSizeUtil.configViewInLinearLayout(attentionBtn, -1, -2, 1.0f, null, new int[]{0, 30, 0, 20});
        ViewSizeUtil.configViewInLinearLayout(txtAttention, -2, -2, new int[]{0, 0, 0, 12}, null, 30, R.color.color_FFFFFF);
        ViewSizeUtil.configViewInLinearLayout(titleAttention, -2, -2, 30, R.color.color_FFFFFF);
        ViewSizeUtil.configViewInLinearLayout(reservationRecordBtn, -1, -2, 1.0f, null, new int[]{0, 30, 0, 20});
        ViewSizeUtil.configViewInLinearLayout(txtReservationRecord, -2, -2, new int[]{0, 0, 0, 12}, null, 30, R.color.color_FFFFFF);
        ViewSizeUtil.configViewInLinearLayout(titleReservationRecord, -2, -2, 30, R.color.color_FFFFFF);
        ViewSizeUtil.configViewInLinearLayout(recommendBtn, -1, -2, 1.0f, null, new int[]{0, 30, 0, 20});
        ViewSizeUtil.configViewInLinearLayout(txtRecommend, -2, -2, new int[]{0, 0, 0, 12}, null, 30, R.color.color_FFFFFF);
        ViewSizeUtil.configViewInLinearLayout(titleRecommend, -2, -2, 30, R.color.color_FFFFFF);
        ViewSizeUtil.configViewInLinearLayout(carLayout, -1, -2, new int[]{15, 20, 15, 0}, null);
        ViewSizeUtil.configViewInLinearLayout(myCarTitle, -2, -2, null, new int[]{0, 0, 0, 18});
        configTitleView(myCarTitle, "我的爱车");
        ViewSizeUtil.configViewInLinearLayout(mIvCar, 120, 120, new int[]{30, 30, 30, 30}, null);
        ViewSizeUtil.configViewInLinearLayout(mTvCarBrand, -2, -2, 28, R.color.color_000000);
        ViewSizeUtil.configViewInLinearLayout(mTvCarNumber, -2, -2, new int[]{15, 0, 30, 0}, new int[]{10, 3, 10, 3}, 15, R.color.white);
        ViewSizeUtil.configViewInLinearLayout(mTvCarModel, -2, -2, new int[]{0, 15, 30, 0}, null, 24, R.color.color_666666);
        // 三个按钮
        ViewSizeUtil.configViewInLinearLayout(mLlAnNiu, -1, -2, new int[]{30, 0, 30, 30}, new int[]{40, 0, 40, 0});
        // Each setAnNiu call also registers this fragment as the row's click listener, so taps on
        // the three rows arrive in onClick under their layout ids.
        setAnNiu(mLlCheKu, mHptvCheKu, mIvCheKu, "我的车库", R.drawable.mine_cheku);
        setAnNiu(mLlBaoYang, mHptvBaoYang, mIvBaoYang, "我的保养", R.drawable.mine_baoyang);
        setAnNiu(mLlSetting, mHptvSetting, mIvSetting, "我的设置", R.drawable.mine_setting);
        // The car card starts hidden whether or not a user logic id is cached; onResume and
        // onGetMemberInfoSuccess also leave it hidden.
        if (!MyStringUtil.isEmpty(SharedPreferencesUtil.getUserLogicId())) {
            carLayout.setVisibility(View.GONE);
        } else {
            carLayout.setVisibility(View.GONE);
        }
        // Runs last because the item listeners are attached to mMineMenuQuickAdapter and
        // mMineOrderQuickAdapter, which are created just above.
        setListenter();
    }

    private void setListenter() {
        // Pull-down calls getOwnInfo. The refresh indicator is cleared only by
        // springView.onFinishFreshAndLoad in the success handler's finally block or in the error
        // handler.
        springView.setHeader(new MyDefaultHeader(getActivity()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                getOwnInfo();
            }

            @Override
            public void onLoadmore() {

            }
        });
        // A tap acts only when ViewInitUtil.isFastClick and ViewInitUtil.checkVerification, given
        // the entry's verification value (1 for every entry here), both return true.
        mMineMenuQuickAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ViewInitUtil.isFastClick() && ViewInitUtil.checkVerification(getActivity(), mMineMenuBtnList.get(position).getVerification())) {
                    // The cases match the ids set in setView, "1" to "9". An id not listed here
                    // does nothing.
                    switch (mMineMenuBtnList.get(position).getId()) {
                        case "1":
                            Intent intent2 = new Intent(getActivity(), MyAppointmentListActivity.class);
                            intent2.putExtra("title", getActivity().getResources().getString(R.string.my_maintenance));
                            startActivity(intent2);
                            break;
                        case "2":
                            Intent kaquanIntent = new Intent(getContext(), NewCouponActivity.class);
                            startActivity(kaquanIntent);
                            break;
                        case "9":
                            Intent in9 = new Intent(getActivity(), StoredValueCardActivity.class);
                            in9.putExtra("title", mMineMenuBtnList.get(position).getName());
                            startActivity(in9);
                            break;
                        case "3":
                            Intent in1 = new Intent(getActivity(), InvoiceListActivity.class);
                            in1.putExtra("title", "我的发票");
                            startActivity(in1);
                            break;
                        case "4":
                            Intent in5 = new Intent(getActivity(), KeepCarCareFreeContractActivity.class);
                            in5.putExtra("title", mMineMenuBtnList.get(position).getName());
                            startActivity(in5);
                            break;
                        case "5":
                            Intent in = new Intent(getActivity(), MyEvaluateListActivity.class);
                            in.putExtra("title", getActivity().getResources().getString(R.string.my_evaluate));
                            startActivity(in);
                            break;
                        case "6":
                            //客服
                            if (checkPermission()) {
                                // The chat screen opens only when checkPermission finds everything
                                // already granted. Otherwise checkPermission starts a request and
                                // this tap does nothing, so the user has to tap again after
                                // granting.
                                MyToolsUtil.goToActivity(getActivity(), ImMainActivity.class);
                            }
                            break;
                        case "7":
                            Intent in7 = new Intent(getActivity(), ComplaintActivity.class);
                            in7.putExtra("title", getActivity().getResources().getString(R.string.user_feedback));
                            startActivity(in7);
                            break;
                        case "8":
                            Intent in8 = new Intent(getActivity(), MyMessActivity.class);
                            in8.putExtra("title", getActivity().getResources().getString(R.string.message));
                            startActivity(in8);
                            break;
                    }
                }
            }
        });
        // One MallOrderListActivity intent serves all four buttons; only the "type" extra differs,
        // taken from the bean id ("3" gives type 3). An id outside "1" to "4" starts the list with
        // no type extra.
        mMineOrderQuickAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ViewInitUtil.isFastClick() && ViewInitUtil.checkVerification(getActivity(), mMineOrderBtnList.get(position).getVerification())) {
                    Intent in = new Intent(getActivity(), MallOrderListActivity.class);
                    in.putExtra("title", "我的订单");
                    switch (mMineOrderBtnList.get(position).getId()) {
                        case "1":
                            in.putExtra("type", 1);
                            break;
                        case "2":
                            in.putExtra("type", 2);
                            break;
                        case "3":
                            in.putExtra("type", 3);
                            break;
                        case "4":
                            in.putExtra("type", 4);
                            break;
                    }
                    startActivity(in);
                }
            }
        });
        get(R.id.user_info_layout).setOnClickListener(this);
        // Header counters, the car card and the all-orders link all go to onClick, where the view
        // id picks the target screen.
        fansBtn.setOnClickListener(this);
        attentionBtn.setOnClickListener(this);
        reservationRecordBtn.setOnClickListener(this);
        recommendBtn.setOnClickListener(this);
        carLayout.setOnClickListener(this);
        mHptvAllOrder.setOnClickListener(this);
    }

    /**
     * Shared setup for the three row buttons: registers the click listener, gives the label a
     * weight of 1 with its picture on the left, and sizes the trailing arrow image to 16 by 28.
     */
    private void setAnNiu(LinearLayout llBg, HavePicTextView view, ImageView imageView, String title, @DrawableRes int img) {
        llBg.setOnClickListener(this);
        ViewSizeUtil.configViewInLinearLayout(view, 0, -2, 1f, new int[]{0, 26, 10, 26}, null);
        view.setMarginSize(22);
        view.setView(HavePicTextView.PicType.Left, 48, 48, 28, R.color.color_3E3A39);
        view.setText(title);
        view.setImageResource(img);
        view.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        ViewSizeUtil.configViewInLinearLayout(imageView, 16, 28, new int[]{0, 0, 0, 0}, null);
    }

    /**
     * Styles a section title with a picture slot on the left, then hides that picture so only the
     * text shows. The "" + text concatenation turns a null title into the text "null".
     */
    private void configTitleView(HavePicTextView view, String text) {
        view.setMarginSize(0);
        view.setView(HavePicTextView.PicType.Left, 8, 22, 32, R.color.color_3E3A39);
        view.setText("" + text);
        view.getImageView().setVisibility(View.GONE);
    }

    private void getUnMesNum() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_info_layout:
                if (ViewInitUtil.checkVerification(getActivity(), 1)) {
                    MyToolsUtil.goToActivity(getActivity(), OwnInfoActivity.class);
                }
                break;
            case R.id.car_layout:
                if (ViewInitUtil.checkVerification(getActivity(), 1)) {
                    Intent i = new Intent(getActivity(), MemberCarListActivity.class);
                    i.putExtra("isResule", false);
                    startActivity(i);
                }
                break;
            case R.id.fans_btn:
                if (ViewInitUtil.checkVerification(getActivity(), 1)) {
                    Intent intent = new Intent(getActivity(), MyAttentionActivity2.class);
                    startActivity(intent);
                }
                break;
            case R.id.attention_btn:
                if (ViewInitUtil.checkVerification(getActivity(), 1)) {
                    Intent in = new Intent(getActivity(), MyAttentionActivity.class);
                    startActivity(in);
                }
                break;
            case R.id.reservation_record_btn:
                if (ViewInitUtil.checkVerification(getActivity(), 1)) {
                    Intent in1 = new Intent(getActivity(), MineAppointmentActivity.class);
                    startActivity(in1);
                }
                break;
            case R.id.recommend_btn:
                if (ViewInitUtil.checkVerification(getActivity(), 1)) {
                    Intent intentR = new Intent(getActivity(), RecommendActivity.class);
                    startActivity(intentR);
                }
                break;
            case R.id.hptv_my_all_order:
                if (ViewInitUtil.checkVerification(getActivity(), 1)) {
                    Intent in2 = new Intent(getActivity(), MallOrderListActivity.class);
                    in2.putExtra("title", "我的订单");
                    startActivity(in2);
                }
                break;
            case R.id.ll_mine_cheku:
                if (ViewInitUtil.checkVerification(getActivity(), 1)) {
                    Intent i = new Intent(getActivity(), MemberCarListActivity.class);
                    i.putExtra("isResule", false);
                    startActivity(i);
                }
                break;
            case R.id.ll_mine_baoyang:
                if (ViewInitUtil.checkVerification(getActivity(), 1)) {
                    Intent in2 = new Intent(getActivity(), MineUpKeepHistoryListActivity.class);
                    startActivity(in2);
                }
                break;
            case R.id.ll_mine_setting:
                // The settings row opens without a verification check, so it is reachable without
                // passing checkVerification.
                Intent in3 = new Intent(getActivity(), MineSetActivity.class);
                startActivity(in3);
                break;
        }
    }

    /**
     * Styles a row label: picture on the left, text stretched to full width, and a 32 by 32
     * right-arrow drawable set as the text's end compound drawable.
     */
    private void configBottomBtnView(HavePicTextView view) {
        view.setMarginSize(24);
        view.setView(HavePicTextView.PicType.Left, 37, 36, 30, R.color.color_000000);
        ViewSizeUtil.configViewInLinearLayout(view.getTextView(), -1, -2, 30, R.color.color_000000);
        view.getTextView().setCompoundDrawables(null, null, ViewUtils.getDrawable(R.drawable.right_black_icon, 32, 32), null);
    }

    private void showImUnReadNum() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repaints the header from cached preferences on every resume, so values saved by
        // saveUserInfo show without a new request. With no cached logic id it shows the login
        // prompt, zeroes the counters through clearLog and hides the intro and car card.
        if (!MyStringUtil.isEmpty(SharedPreferencesUtil.getUserLogicId())) {
            String strhead = SharedPreferencesUtil.getUserHeadUrl();
            String str = SharedPreferencesUtil.getUserName();
            // An empty cached name shows the edit-nickname prompt instead of a blank header.
            if (MyStringUtil.isEmpty(str)) {
                txtName.setText("点击修改昵称");
            } else {
                txtName.setText(str);
            }
            txtName.getImageView().setVisibility(View.VISIBLE);
            ImageLoaderUtils.headViewDisplayImage(MyStringUtil.checkUrl(strhead), imgAvatar);
            mTvJianJie.setVisibility(View.VISIBLE);
            if (MyStringUtil.isEmpty(SharedPreferencesUtil.getUserIntroduce())) {
                mTvJianJie.setText("这个人很懒, 什么都没有留下");
            } else {
                mTvJianJie.setText("个人简介:  " + SharedPreferencesUtil.getUserIntroduce());
            }
        } else {
            imgAvatar.setImageResource(R.drawable.icon_touxiang_red);
            clearLog();
            txtName.setText("点击登录");
            txtName.getImageView().setVisibility(View.GONE);
            carLayout.setVisibility(View.GONE);
            mTvJianJie.setVisibility(View.GONE);
        }
    }

    //设置信息
    private void setLog(JSONObject joLog) {
        // funnum shows only when the key exists and parses to a positive int: 12 shows "12", while
        // a missing key, 0 or a non-numeric value shows "0".
        if (joLog.has("funnum") && joLog.optInt("funnum") > 0) {
            txtFans.setText(joLog.optString("funnum"));
        } else {
            txtFans.setText("0");
        }
        // appointmentnum and recommendnum are shown as returned by optString, so a missing key
        // leaves the counter with empty text rather than "0".
        txtReservationRecord.setText(joLog.optString("appointmentnum"));
        txtAttention.setText(joLog.optString("follownum"));
        // Overwrites the follownum text set just above: it keeps the value only when it parses
        // above zero, otherwise it shows "0", the same rule as funnum.
        if (joLog.has("follownum") && joLog.optInt("follownum") > 0) {
            txtAttention.setText(joLog.optString("follownum"));
        } else {
            txtAttention.setText("0");
        }
        txtRecommend.setText(joLog.optString("recommendnum"));
    }

    private void clearLog() {
        // Resets all four counters for the logged-out state shown in onResume.
        txtReservationRecord.setText("0");
        txtFans.setText("0");
        txtAttention.setText("0");
        txtRecommend.setText("0");
    }

    private void getOwnInfo() {
        // The cached logic id is sent as-is, so a logged-out user still triggers a request with
        // whatever value SharedPreferencesUtil returns.
        String user_logicid = SharedPreferencesUtil.getUserLogicId();
        //CallVelsabex	string	从ERP获取最新的用户信息	0（不从ERP获取最新用户信息，默认） 1（从ERP获取最新用户信息）
        String callVelsabex;
        // needRefreshErp in the "userinfo" preferences, default false, selects callVelsabex "1". It
        // is only read here, so it keeps its stored value across refreshes.
        boolean isFirst = (boolean) SharedPreferencesUtil.get(getActivity(), "userinfo", "needRefreshErp", false);
        if (isFirst) {
            callVelsabex = "1";
        } else {
            callVelsabex = "0";
        }
        // Rebuilds the presenter when its view reference is gone, so that the response is still
        // delivered to this fragment.
        if (mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
        // Request body fields: userLogicid, callVelsabex ("0" or "1" from the flag above), isNew
        // and the app version name, serialised to a string for getMemberInfo.
        JSONObject params = new JSONObject();
        try {
            params.put("userLogicid", user_logicid);
            params.put("callVelsabex", callVelsabex);
            params.put("isNew", "2");
            params.put("version", MyToolsUtil.getVersionName());
            // The call sits inside the try, so if any put throws JSONException no request is sent.
            mvpPresenter.getMemberInfo(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetMemberInfoSuccess(Object object) {
        try {
            JSONObject responseObjt = (JSONObject) object;
            if (responseObjt.has("user")) {
                JSONObject userObject = responseObjt.getJSONObject("user");
                txtName.setText(userObject.optString("name"));
                // An empty introduce shows the placeholder sentence; otherwise the text is
                // prefixed with the intro label, the same rule onResume applies to the cached
                // value.
                if (MyStringUtil.isEmpty(userObject.optString("introduce"))) {
                    mTvJianJie.setText("这个人很懒, 什么都没有留下");
                } else {
                    mTvJianJie.setText("个人简介:  " + userObject.optString("introduce"));
                }
                // An empty head falls back to a mipmap, unlike onResume's logged-out state, which
                // uses a drawable.
                if (MyStringUtil.isEmpty(userObject.optString("head"))) {
                    imgAvatar.setImageResource(R.mipmap.person);
                } else {
                    ImageLoaderUtils.headViewDisplayImage(userObject.optString("head"), imgAvatar);
                }
                // Saves after painting, so the next onResume repaints the header from these same
                // values.
                saveUserInfo(userObject);
            }
            // Reads the ERP key that saveUserInfo has just written, so this check reflects the
            // current response whenever "user" was present.
            if (MyStringUtil.isEmpty(SharedPreferencesUtil.getMemberErpKey())) {
                carLayout.setVisibility(View.GONE);
            }
            if (responseObjt.has("defaultCar")) {
                // Fills the car card fields from "defaultCar"; the card's visibility is set to
                // GONE in both branches.
                memberCarBean = MyJsonUtils.getMemberCar(responseObjt.getJSONObject("defaultCar"));
                mTvCarBrand.setText(memberCarBean.getBrand());
                mTvCarModel.setText(memberCarBean.getModel());
                mTvCarNumber.setText(memberCarBean.getNumber());
                ImageLoaderUtils.defaultDisplayImage(memberCarBean.getBrandUrl(), mIvCar);
                carLayout.setVisibility(View.GONE);
            } else {
                carLayout.setVisibility(View.GONE);
            }
            // Counters update only when "log" is present; otherwise they keep their earlier
            // values.
            if (responseObjt.has("log")) {
                JSONObject joLog = responseObjt.getJSONObject("log");
                setLog(joLog);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            springView.onFinishFreshAndLoad();
        }
    }

    @Override
    public void onGetMemberInfoError(Throwable throwable) {
        // Only ends the refresh animation; every view keeps its previous content.
        springView.onFinishFreshAndLoad();
    }

    private void saveUserInfo(JSONObject userObject) {
        // The bind flag is reset to "0" first, then set to "1" only when thirdInfo.isBind equals
        // "1". A thirdInfo with isBind "0", or no thirdInfo at all, leaves "0".
        try {
            SharedPreferencesUtil.saveBind(getActivity(), "0");
            if (userObject.has("thirdInfo") && "1".equals(userObject.getJSONObject("thirdInfo").optString("isBind"))) {
                SharedPreferencesUtil.saveBind(getActivity(), userObject.getJSONObject("thirdInfo").optString("isBind"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The tag is stored only when the object has a membertype key, and it is taken from "tag",
        // not from membertype.
        if (userObject.has("membertype")) {
            SharedPreferencesUtil.saveUserTag(userObject.optString("tag"));
        }
        // The remaining fields are saved without key checks through optString, so a key missing
        // from the response replaces the cached value with empty text.
        SharedPreferencesUtil.saveMemberID(userObject.optString("userMemberCardCode"));
        SharedPreferencesUtil.saveMemberQRCode(userObject.optString("userScanCode"));
        SharedPreferencesUtil.saveVerfiy(userObject.optString("isVerfiy"));
        SharedPreferencesUtil.saveAppName(userObject.optString("appName"));
        SharedPreferencesUtil.saveTrueName(userObject.optString("truename"));
        SharedPreferencesUtil.saveUserName(userObject.optString("name"));
        SharedPreferencesUtil.saveUserHeadUrl(getActivity(), userObject.optString("head"));
        //用于保存用户的userLogicid
        SharedPreferencesUtil.saveUserLogicId(userObject.optString("logicid"));
        SharedPreferencesUtil.saveUserPhone(userObject.optString("mobile"));
        SharedPreferencesUtil.saveUserSex(userObject.optString("sex"));
        SharedPreferencesUtil.saveUserArea(userObject.optString("area"));
        SharedPreferencesUtil.saveUserIntroduce(userObject.optString("introduce"));
        SharedPreferencesUtil.saveUserBirthday(userObject.optString("birthday"));
        SharedPreferencesUtil.saveUserCommunity(userObject.optString("communityName"));
        SharedPreferencesUtil.saveMemberErpKey(userObject.optString("member_erpkey"));
    }

    /**
     * 在需要相关权限的页面进行判断
     */
    private boolean checkPermission() {
        // Runtime permissions apply only from API 23 (M); on older versions the method returns
        // true at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            // The checks use the TUIKit application context, while the request goes through this
            // fragment, so that onRequestPermissionsResult below receives its result.
            if (ActivityCompat.checkSelfPermission(TUIKit.getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(TUIKit.getAppContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(TUIKit.getAppContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (ActivityCompat.checkSelfPermission(TUIKit.getAppContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (ActivityCompat.checkSelfPermission(TUIKit.getAppContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            // All missing permissions are requested together with PERMISSION_TENCENT_IM_CODE, and
            // false tells the caller not to open the chat screen yet.
            if (permissions.size() != 0) {
                requestPermissions(permissions.toArray(new String[0]),
                        Constant.PERMISSION_TENCENT_IM_CODE);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For the chat request code, the first denied permission shows a single toast and stops
        // the loop. An empty result array, as when the request is cancelled, shows nothing. Other
        // codes go to the superclass.
        switch (requestCode) {
            case Constant.PERMISSION_TENCENT_IM_CODE:
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        // Permission Denied
                        MyToast.showToastSHORT("未全部授权，部分功能可能无法使用！");
                        break;
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //接收更新信息的通知，刷新页面
    public class RefreshErpReceiver extends BroadcastReceiver {
        /**
         * Inner receiver that calls getOwnInfo on the fragment. A login-status change reloads;
         * "car_me_home_changed" reloads unless the action equals the unread-count action; any
         * other action is ignored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(getString(R.string.login_status_changed))) {
                getOwnInfo();
            } else if (!intent.getAction().equals(getString(R.string.im_un_read_num))
                    && intent.getAction().equals("car_me_home_changed")) {
                getOwnInfo();
            }
        }
    }
}
