/*
 * Shows one maintenance appointment from the owner's side as a stack of collapsible sections: car
 * info, service worker, key handover, inspection media, workshop cameras, quality check, car
 * return and review. It also drives the key and return steps from that screen. Requests go out as
 * JSON strings through the presenter, and each success or error callback closes the loading dialog
 * and usually reloads through getAppointmentDetail. getAppointmentDetailSuccess switches on
 * cOrderStatus to pick the visible sections and buttons, then stores the codes, cabinet numbers,
 * media paths and photo lists that later clicks and requests read. Scanner results return through
 * onActivityResult, where mScanType decides between matching the pickup code and looking up a
 * cabinet that then chains door opening and key pickup.
 */
package com.velsabex.community.ui.mine.activity.appointment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.liaoinstan.springview.widget.SpringView;
import com.mylhyl.superdialog.SuperDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.mine.appointment.MyCheJianBean;
import com.velsabex.community.model.mine.evaluate.MyEvaluateBean;
import com.velsabex.community.presenter.mine.appointment.MyMaintenanceDetailPresenter;
import com.velsabex.community.ui.mine.activity.evaluate.ReleaseMyEvaluateActivity;
import com.velsabex.community.ui.mine.adapter.appointment.MyCheJianAdapter;
import com.velsabex.community.ui.mine.adapter.appointment.MyMaintenanceDetailsPicAdapter;
import com.velsabex.community.ui.mine.view.MyAppointmentCodeWindow;
import com.velsabex.community.ui.mine.view.QueRenKaiGuiPop;
import com.velsabex.community.ui.publicmodel.activity.PlayVideoActivity;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.ui.publicmodel.view.MyGridView;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultHeader;
import com.velsabex.community.ui.publicmodel.view.popupwindow.PhotoShowView;
import com.velsabex.community.utils.text.TextStyleUtil;
import com.velsabex.community.utils.tools.AndPermissionUtils;
import com.velsabex.community.utils.tools.DateUtils;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.view.MediaUtils;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.utils.zxing.ZXingUtils;
import com.velsabex.community.view.mine.appointment.MyMaintenanceDetailView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：预约详情
 */
public class MyAppointmentDetailsActivity extends BaseMvpActivity<MyMaintenanceDetailPresenter> implements MyMaintenanceDetailView, View.OnClickListener {


    /**
     * 下拉刷新
     */
    private SpringView mSv;
    /**
     * 车辆信息标题
     */
    private LinearLayout mLlInfoTitle;
    private TextView mTvInfoTitle;
    private ImageView mIvInfoTitle;
    /**
     * 车辆信息内容
     */
    private LinearLayout mLlInfoContent;
    private TextView mTvInfoCar;
    private TextView mTvInfoService;
    private TextView mTvInfoCommunity;
    private TextView mTvInfoStation;
    private TextView mTvInfoTime;
    private TextView mTvInfoDelete;
    /**
     * 维保人员信息标题
     */
    private LinearLayout mLlOrderTitle;
    private TextView mTvOrderTitle;
    private ImageView mIvOrderTitle;
    /**
     * 维保人员信息内容
     */
    private LinearLayout mLlOrderContent;
    private ImageView mIvOrderContent;
    private TextView mTvOrderContentName;
    private TextView mTvOrderContentNum;

    private TextView mTvOrderContentPhone;
    private TextView mTvOrderContentPhoneTiShi;
    /**
     * 取车钥匙标题
     */
    private LinearLayout mLlKeyTitle;
    private TextView mTvKeyTitle;
    private ImageView mIvKeyTitle;
    /**
     * 取车钥匙内容
     */
    private LinearLayout mLlKeyContent;
    private TextView mTvKeySee;
    private TextView mTvKeyBt;
    //钥匙码
    private LinearLayout mLlKeyCode;
    private TextView mTvKeyCodeTitle;
    private TextView mTvKeyCode;
    //钥匙柜存取信息
    private LinearLayout mLlCunSaoMa;
    private TextView mTvCunSaoMaTitle;
    private TextView mTvCunGuiZi;
    private TextView mTvCunAddress;
    private TextView mTvCunPicTitle;
    private ImageView mIvCunPic;

    /**
     * 环检标题
     */
    private LinearLayout mLlCheckPicTitle;
    private TextView mTvCheckPicTitle;
    private ImageView mIvCheckPicTitle;
    /**
     * 环检内容
     */
    private LinearLayout mLlCheckPicContent;
    private HavePicTextView mHptvCheKuang;

    private TextView mTvHuanJianPicTitle;
    private MyGridView mGvCheckPic;

    private TextView mTvHuanJianVideoTitle;
    private ImageView mIvCheckVideo;
    private TextView mTvCheckVideoTime;
    private TextView mTvCheckPicBt;
    /**
     * 视频标题
     */
    private LinearLayout mLlVideoBg;
    private LinearLayout mLlVideoTitle;
    private TextView mTvVideoTitle;
    private ImageView mIvVideoTitle;
    /**
     * 视频内容
     */
    private LinearLayout mLlVideoContent;
    private MyGridView mGvCheJian;
    /**
     * 质检标题
     */
    private LinearLayout mLlTestingTitle;
    private TextView mTvTestingTitle;
    private ImageView mIvTestingTitle;
    /**
     * 质检内容
     */
    private LinearLayout mLlTestingContent;

    private TextView mTvZhiJianPicTitle;
    private MyGridView mGvTesting;

    private TextView mTvZhiJianVideoTitle;
    private ImageView mIvTestingVideo;
    private TextView mTvTestingVideoTime;
    /**
     * 取车完成标题
     */
    private LinearLayout mLlFinishedTitle;
    private TextView mTvFinishedTitle;
    private ImageView mIvFinishedTitle;
    /**
     * 取车完成内容
     */
    private LinearLayout mLlFinishedContent;
    private TextView mTvFinishedSee;
    private TextView mTvFinishedBt;
    private TextView mTvFinishedTiShi;
    private LinearLayout mLlFinishedKeyCode;
    private TextView mTvFinishedKeyCodeTitle;
    private TextView mTvFinishedKeyCode;
    private LinearLayout mLlFinishedKeySaoMa;
    private TextView mTvFinishedKeySaoMaTitle;
    private TextView mTvFinishedKeySaoMaGuiZi;

    /**
     * 维保评价标题
     */
    private LinearLayout mLlEvaluateTitle;
    private TextView mTvEvaluateTitle;
    private ImageView mIvEvaluateTitle;
    /**
     * 维保评价内容
     */
    private LinearLayout mLlEvaluateContent;
    private TextView mTvEvaluateBt;

    /**
     * 维保环检图片的适配器
     */
    private MyMaintenanceDetailsPicAdapter mMyMaintenanceDetailsCheckAdapter;
    /**
     * 取车钥匙验证码
     */
    private String mCVerifycode = "";
    /**
     * 服务完成的钥匙码
     */
    private String mCHiveNo = "";
    /**
     * 环检图片的list
     */
    private List<String> mPicList = new ArrayList<>();
    /**
     * 环检视频的地址
     */

    private String mHuanJianVideoPath;
    /**
     * 质检图片的list
     */
    private List<String> mPicFinishList = new ArrayList<>();
    /**
     * 质检图片的适配器
     */
    private MyMaintenanceDetailsPicAdapter mMyMaintenanceTestingAdapter;
    /**
     * 质检视频的地址
     */

    private String mZhiJianVideoPath;
    /**
     * 车间摄像头列表
     */
    private List<MyCheJianBean> mCheJianList = new ArrayList<>();
    /**
     * Adapter for the workshop camera grid, built in setView over mCheJianList, which
     * getVideoToAppSuccess clears and refills before notifying it.
     */
    private MyCheJianAdapter mMyCheJianAdapter;
    /**
     * Sent as the type extra to MyAppointmentDetailsSee when a camera tile is tapped; statuses 5
     * and 6 set it to 1 before loading the camera list, and otherwise it keeps its default 0.
     */
    private int mSeeType;
    /**
     * 柜号
     */
    private String mTer;
    /**
     * 存取钥匙的箱号
     */
    private String mNumber;
    /**
     * 存取钥匙的地址
     */
    private String mAddress;
    /**
     * 服务订单id
     */
    private String mCOrderId;
    /**
     * Appointment id from the cid extra. The detail load sends it as cId, and the return-car, key
     * pickup and cabinet key requests send it as id.
     */
    private String mCid;
    private String mCode1;
    private String mFlag = "";
    /**
     * Refilled by each successful detail load and handed whole to ReleaseMyEvaluateActivity; if
     * the review button were reached before any load, it would carry only its default contents.
     */
    private MyEvaluateBean mMyEvaluateBean = new MyEvaluateBean();
    /**
     * 取车钥匙的存放柜号、箱号和地址
     */
    private String mCTakeArk;
    private String mCTakeBox;
    private String mCAddress;
    /**
     * 还车钥匙的存放柜号和箱号
     */
    private String mCReturnArk;
    private String mCReturnBox;
    /**
     * 还车钥匙的存放地址
     */
    private String mCEmpAddress;
    private String mXiangMen;
    /**
     * 柜号
     */
    private String mGuiHao;
    /**
     * 存取钥匙的状态
     */
    private String mStatusMen;
    private String mLocation;
    /**
     * 1是还车时扫码获取柜号，2是扫取车钥匙码
     */
    private int mScanType;
    /**
     * 是否切换版块的展开状态，刷新时置为false以保持当前状态
     */
    private boolean mZhanKai = true;
    /**
     * Set from cCommunityId in the detail response and passed on to MyAppointmentKeyActivity; it
     * is the empty string until a detail load succeeds.
     */
    private String mCommunityId = "";
    /**
     * 维修人员的电话
     */
    private String mCInspectorPhone;

    /**
     * The presenter is built with this activity as its view, so its results arrive through the
     * MyMaintenanceDetailView callbacks further down.
     */
    @Override
    protected MyMaintenanceDetailPresenter createPresenter() {
        return new MyMaintenanceDetailPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_appointment_detail);
    }

    /**
     * Only reads extras and looks up views by id; sizes, listeners and adapters are set in
     * setView, so a view added here also needs its setup there.
     */
    @Override
    protected void bindViews() {
        // cid feeds the detail, return and key requests, and cOrderId feeds the cancel, give-key,
        // check-up, workshop video, key cabinet screen and review payloads; a missing extra leaves
        // the field null.
        mCid = getIntent().getStringExtra("cid");
        mCOrderId = getIntent().getStringExtra("cOrderId");
        initTitleBar();
        commonTitle.setText("预约详情");
        ViewInitUtil.getFocus(commonTitle);
        mSv = get(R.id.sv_appointment_detail);
        mLlInfoTitle = get(R.id.ll_my_maintenance_detail_info_title);
        mTvInfoTitle = get(R.id.tv_my_maintenance_detail_info_title);
        mIvInfoTitle = get(R.id.iv_my_maintenance_detail_info_title);
        mLlInfoContent = get(R.id.ll_my_maintenance_detail_info_content);
        mTvInfoCar = get(R.id.tv_my_maintenance_detail_info_car);
        mTvInfoService = get(R.id.tv_my_maintenance_detail_info_service);
        mTvInfoCommunity = get(R.id.tv_my_maintenance_detail_info_community);
        mTvInfoStation = get(R.id.tv_my_maintenance_detail_info_stations);
        mTvInfoTime = get(R.id.tv_my_maintenance_detail_info_time);
        mTvInfoDelete = get(R.id.tv_my_maintenance_detail_info_delete);
        mLlOrderTitle = get(R.id.ll_my_maintenance_detail_order_title);
        mTvOrderTitle = get(R.id.tv_my_maintenance_detail_order_title);
        mIvOrderTitle = get(R.id.iv_my_maintenance_detail_order_title);
        mLlOrderContent = get(R.id.ll_my_maintenance_detail_order_content);
        mIvOrderContent = get(R.id.iv_my_maintenance_detail_order_content);
        mTvOrderContentName = get(R.id.tv_my_maintenance_detail_order_content_name);
        mTvOrderContentNum = get(R.id.tv_my_maintenance_detail_order_content_num);
        mTvOrderContentPhone = get(R.id.tv_my_maintenance_detail_order_content_phone);
        mTvOrderContentPhoneTiShi = get(R.id.tv_my_maintenance_detail_order_content_phone_tishi);
        mLlKeyTitle = get(R.id.ll_my_maintenance_detail_key_title);
        mTvKeyTitle = get(R.id.tv_my_maintenance_detail_key_title);
        mIvKeyTitle = get(R.id.iv_my_maintenance_detail_key_title);
        mLlKeyContent = get(R.id.ll_my_maintenance_detail_key_content);
        mTvKeySee = get(R.id.tv_my_maintenance_detail_key_see);
        mTvKeyBt = get(R.id.tv_my_maintenance_detail_key_bt);
        mLlKeyCode = get(R.id.ll_my_maintenance_detail_key_code);
        mTvKeyCodeTitle = get(R.id.tv_my_maintenance_detail_key_code_title);
        mTvKeyCode = get(R.id.tv_my_maintenance_detail_key_code);
        mLlCunSaoMa = get(R.id.ll_my_maintenance_detail_key_saoma);
        mTvCunSaoMaTitle = get(R.id.tv_my_maintenance_detail_key_saoma_title);
        mTvCunGuiZi = get(R.id.tv_my_maintenance_detail_key_saoma_guizi);
        mTvCunAddress = get(R.id.tv_my_maintenance_detail_key_saoma_address);
        mTvCunPicTitle = get(R.id.tv_my_maintenance_detail_key_saoma_pic_title);
        mIvCunPic = get(R.id.iv_my_maintenance_detail_key_saoma_pic);
        mLlCheckPicTitle = get(R.id.ll_my_maintenance_detail_check_pic_title);
        mTvCheckPicTitle = get(R.id.tv_my_maintenance_detail_check_pic_title);
        mIvCheckPicTitle = get(R.id.iv_my_maintenance_detail_check_pic_title);
        mLlCheckPicContent = get(R.id.ll_my_maintenance_detail_check_pic_content);
        mHptvCheKuang = get(R.id.hptv_my_maintenance_detail_chekuang);
        mTvHuanJianPicTitle = get(R.id.tv_my_maintenance_detail_pic_huanjian_title);
        mGvCheckPic = get(R.id.gv_my_maintenance_detail_check_pic);
        mTvHuanJianVideoTitle = get(R.id.tv_my_maintenance_detail_huanjian_video_title);
        mIvCheckVideo = get(R.id.iv_my_maintenance_detail_check_video);
        mTvCheckVideoTime = get(R.id.tv_my_maintenance_detail_check_video_time);
        mTvCheckPicBt = get(R.id.tv_my_maintenance_detail_check_pic_bt);
        mLlVideoBg = get(R.id.ll_my_maintenance_detail_video_bg);
        mLlVideoTitle = get(R.id.ll_my_maintenance_detail_video_title);
        mTvVideoTitle = get(R.id.tv_my_maintenance_detail_video_title);
        mIvVideoTitle = get(R.id.iv_my_maintenance_detail_video_title);
        mLlVideoContent = get(R.id.ll_my_maintenance_detail_video_content);
        mGvCheJian = get(R.id.gv_my_maintenance_detail_chejian);
        mLlTestingTitle = get(R.id.ll_my_maintenance_detail_testing_title);
        mTvTestingTitle = get(R.id.tv_my_maintenance_detail_testing_title);
        mIvTestingTitle = get(R.id.iv_my_maintenance_detail_testing_title);
        mLlTestingContent = get(R.id.ll_my_maintenance_detail_testing_content);
        mTvZhiJianPicTitle = get(R.id.tv_my_maintenance_detail_pic_zhijian_title);
        mGvTesting = get(R.id.gv_my_maintenance_detail_testing);
        mTvZhiJianVideoTitle = get(R.id.tv_my_maintenance_detail_zhijian_video_title);
        mIvTestingVideo = get(R.id.iv_my_maintenance_detail_testing_video);
        mTvTestingVideoTime = get(R.id.tv_my_maintenance_detail_testing_video_time);
        mLlFinishedTitle = get(R.id.ll_my_maintenance_detail_finished_title);
        mTvFinishedTitle = get(R.id.tv_my_maintenance_detail_finished_title);
        mIvFinishedTitle = get(R.id.iv_my_maintenance_detail_finished_title);
        mLlFinishedContent = get(R.id.ll_my_maintenance_detail_finished_content);
        mTvFinishedSee = get(R.id.tv_my_maintenance_detail_finished_see);
        mTvFinishedBt = get(R.id.tv_my_maintenance_detail_finished_bt);
        mTvFinishedTiShi = get(R.id.tv_my_maintenance_detail_finished_tishi);
        mLlFinishedKeyCode = get(R.id.ll_my_maintenance_detail_finished_key_code);
        mTvFinishedKeyCodeTitle = get(R.id.tv_my_maintenance_detail_finished_key_code_title);
        mTvFinishedKeyCode = get(R.id.tv_my_maintenance_detail_finished_key_code);
        mLlFinishedKeySaoMa = get(R.id.ll_my_maintenance_detail_finished_key_saoma);
        mTvFinishedKeySaoMaTitle = get(R.id.tv_my_maintenance_detail_finished_key_saoma_title);
        mTvFinishedKeySaoMaGuiZi = get(R.id.tv_my_maintenance_detail_key_finished_saoma_guizi);
        mLlEvaluateTitle = get(R.id.ll_my_maintenance_detail_evaluate_title);
        mTvEvaluateTitle = get(R.id.tv_my_maintenance_detail_evaluate_title);
        mIvEvaluateTitle = get(R.id.iv_my_maintenance_detail_evaluatetitle);
        mLlEvaluateContent = get(R.id.ll_my_maintenance_detail_evaluate_content);
        mTvEvaluateBt = get(R.id.tv_my_maintenance_detail_evaluate_bt);
    }

    /**
     * Starts the first detail load. mZhanKai still holds its initial true here, so the first
     * response flips every content block that its status branch passes to viewIsVisible.
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {
        getAppointmentDetail();
    }

    /**
     * Sizes every view, attaches listeners and adapters, and registers the refresh listener. The
     * -1 and -2 values handed to ViewSizeUtil as width or height equal Android's MATCH_PARENT and
     * WRAP_CONTENT layout constants.
     */
    @Override
    protected void setView() {
        //设置下拉刷新头部
        mSv.setHeader(new MyDefaultHeader(this));

        // Each section header goes through setTitleSize, which also makes the header row
        // clickable, so a tap on it reaches onClick and toggles the matching content block.
        setTitleSize(mTvInfoTitle, mIvInfoTitle, mLlInfoTitle);
        // 上 gives the first info line its 34 top spacing, 中 gives the middle lines an 8 top
        // spacing, and 下 adds 34 at the bottom as well, so the car number opens the block and the
        // service items close it.
        setTextViewSize(mTvInfoCar, "上");
        setTextViewSize(mTvInfoTime, "中");
        setTextViewSize(mTvInfoCommunity, "中");
        setTextViewSize(mTvInfoStation, "中");
        setTextViewSize(mTvInfoService, "下");
        // The cancel link is only made visible in status 1; tapping it asks for confirmation in
        // onClick before deleteMaintenance runs.
        ViewSizeUtil.configViewInLinearLayout(mTvInfoDelete, -2, -2,
                new int[]{30, 0, 30, 36}, null, 24, R.color.color_DD5346);
        mTvInfoDelete.setOnClickListener(this);
        setTitleSize(mTvOrderTitle, mIvOrderTitle, mLlOrderTitle);
        ViewSizeUtil.configViewInLinearLayout(mIvOrderContent, 134, 180, new int[]{34, 34, 20, 34}, null);
        ViewSizeUtil.configViewInLinearLayout(mTvOrderContentName, -2, -2,
                new int[]{0, 0, 34, 10}, null, 20, R.color.color_6D7278);
        ViewSizeUtil.configViewInLinearLayout(mTvOrderContentNum, -2, -2,
                new int[]{0, 0, 34, 10}, null, 20, R.color.color_6D7278);
        ViewSizeUtil.configViewInLinearLayout(mTvOrderContentPhone, -2, -2,
                new int[]{0, 0, 34, 16}, null, 20, R.color.color_1D4059);
        // Tapping the number shows it in a SuperDialog and, on confirm, opens the dialer; the
        // clickable span built in the detail response opens the same kind of dialog.
        mTvOrderContentPhone.setOnClickListener(this);
        ViewSizeUtil.configViewInLinearLayout(mTvOrderContentPhoneTiShi, -2, -2,
                new int[]{0, 0, 34, 0}, null, 20, R.color.color_6D7278);


        // mTvKeySee and mTvKeyBt both get width 0 with weight 1, so when both are visible they
        // split the row's free space equally.
        ViewSizeUtil.configViewInLinearLayout(mTvKeySee, 0, 68, 1f, new int[]{70, 60, 70, 60}, null, 32, R.color.white);
        mTvKeySee.setGravity(Gravity.CENTER);
        // Starts the pickup code scan: onClick checks the camera permission, sets mScanType to 2
        // and launches the scanner.
        mTvKeySee.setOnClickListener(this);
        setTitleSize(mTvKeyTitle, mIvKeyTitle, mLlKeyTitle);
        ViewSizeUtil.configViewInLinearLayout(mTvKeyBt, 0, 68, 1f, new int[]{70, 60, 0, 60}, null, 32, R.color.white);
        mTvKeyBt.setGravity(Gravity.CENTER);
        // Opens MyAppointmentKeyActivity to store the key in a cabinet; its result is read in
        // onActivityResult under request code 100.
        mTvKeyBt.setOnClickListener(this);
        ViewSizeUtil.configViewInLinearLayout(mTvKeyCodeTitle, 0, -2, 1f, new int[]{40, 35, 30, 35}, null, 28, R.color.color_5B5654);
        ViewSizeUtil.configViewInLinearLayout(mTvKeyCode, -2, -2, new int[]{0, 0, 40, 0}, null, 28, R.color.color_CC2F29);

        ViewSizeUtil.configViewInLinearLayout(mTvCunSaoMaTitle, -1, -2,
                new int[]{30, 40, 30, 44}, null, 28, R.color.color_CC2F29);
        mTvCunSaoMaTitle.setGravity(Gravity.CENTER);
        ViewSizeUtil.configViewInLinearLayout(mTvCunGuiZi, -1, -2,
                new int[]{34, 0, 34, 10}, null, 24, R.color.color_6D7278);
        // Single-line mode is turned off because this line joins cabinet, box and address into one
        // string that can run past one row.
        mTvCunGuiZi.setSingleLine(false);
        ViewSizeUtil.configViewInLinearLayout(mTvCunAddress, -1, -2,
                new int[]{34, 0, 34, 10}, null, 24, R.color.color_6D7278);
        mTvCunAddress.setSingleLine(false);
        ViewSizeUtil.configViewInLinearLayout(mTvCunPicTitle, -2, -2,
                new int[]{34, 0, 34, 32}, null, 24, R.color.color_6D7278);
        ViewSizeUtil.configViewInLinearLayout(mIvCunPic, -1, 360,
                new int[]{54, 0, 54, 40}, null);

        ViewSizeUtil.configViewInLinearLayout(mHptvCheKuang, -2, -2,
                new int[]{34, 20, 34, 48}, null);
        mHptvCheKuang.setMarginSize(12);
        mHptvCheKuang.setView(HavePicTextView.PicType.Left, 10, 10, 24, R.color.color_1D4059);
        mHptvCheKuang.setImageResource(R.drawable.tab_1d4059_oval);
        ViewSizeUtil.configViewInLinearLayout(mTvHuanJianPicTitle, -2, -2,
                new int[]{54, 0, 54, 0}, null, 22, R.color.color_6D7278);
        ViewSizeUtil.configViewInLinearLayout(mGvCheckPic, -1, -2,
                new int[]{54, 14, 54, 70}, null);
        setTitleSize(mTvCheckPicTitle, mIvCheckPicTitle, mLlCheckPicTitle);
        // The adapter is built over mPicList itself. getAppointmentDetailSuccess clears and
        // refills that same list and then calls notifyDataSetChanged, so the field is never
        // reassigned.
        mMyMaintenanceDetailsCheckAdapter = new MyMaintenanceDetailsPicAdapter(this, mPicList);
        mGvCheckPic.setVerticalSpacing(ViewSizeUtil.uiWidthCalculate(30));
        mGvCheckPic.setHorizontalSpacing(ViewSizeUtil.uiWidthCalculate(30));
        mGvCheckPic.setAdapter(mMyMaintenanceDetailsCheckAdapter);
        //添加点击图片放大查看
        mGvCheckPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mPicList, the list the grid's adapter was given, so the
                // enlarged photo matches the tapped cell.
                new PhotoShowView(MyAppointmentDetailsActivity.this, mPicList.get(position), "");
            }
        });
        //环检视频
        ViewSizeUtil.configViewInLinearLayout(mTvHuanJianVideoTitle, -2, -2,
                new int[]{54, 0, 54, 0}, null, 22, R.color.color_6D7278);
        ViewSizeUtil.configViewInRelativeLayout(mIvCheckVideo, 188, 188,
                new int[]{54, 16, 54, 56}, null, new int[]{RelativeLayout.CENTER_IN_PARENT}, null);
        //环检视频的时间
        ViewSizeUtil.configViewInRelativeLayout(mTvCheckVideoTime, -2, -2,
                new int[]{5, 5, 5, 5}, null, 32, R.color.color_FFFFFF,
                new int[]{RelativeLayout.CENTER_IN_PARENT}, null);
        // Tapping the thumbnail plays mHuanJianVideoPath; the detail response sets that path when
        // it lists an inspection video and hides the thumbnail when it lists none.
        mIvCheckVideo.setOnClickListener(this);
        ViewSizeUtil.configViewInLinearLayout(mTvCheckPicBt, -1, 60, new int[]{60, 0, 60, 40}, null, 30, R.color.white);
        mTvCheckPicBt.setGravity(Gravity.CENTER);
        // Opens a confirmation dialog in onClick; only its positive button calls submitCheckUp.
        mTvCheckPicBt.setOnClickListener(this);
        setTitleSize(mTvVideoTitle, mIvVideoTitle, mLlVideoTitle);
        setTitleSize(mTvTestingTitle, mIvTestingTitle, mLlTestingTitle);
        ViewSizeUtil.configViewInLinearLayout(mTvZhiJianPicTitle, -2, -2,
                new int[]{54, 30, 54, 0}, null, 22, R.color.color_6D7278);
        ViewSizeUtil.configViewInLinearLayout(mGvTesting, -1, -2,
                new int[]{54, 14, 54, 70}, null);
        // Same arrangement as the inspection grid, over mPicFinishList, which the detail response
        // clears and refills from cboImgQualityList.
        mMyMaintenanceTestingAdapter = new MyMaintenanceDetailsPicAdapter(this, mPicFinishList);
        mGvTesting.setVerticalSpacing(ViewSizeUtil.uiWidthCalculate(30));
        mGvTesting.setHorizontalSpacing(ViewSizeUtil.uiWidthCalculate(30));
        mGvTesting.setAdapter(mMyMaintenanceTestingAdapter);
        //添加点击图片放大查看
        mGvTesting.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                new PhotoShowView(MyAppointmentDetailsActivity.this, mPicFinishList.get(position), "");
            }
        });
        ViewSizeUtil.configViewInLinearLayout(mTvZhiJianVideoTitle, -2, -2,
                new int[]{54, 0, 54, 0}, null, 22, R.color.color_6D7278);
        ViewSizeUtil.configViewInRelativeLayout(mIvTestingVideo, 188, 188,
                new int[]{54, 16, 54, 56}, null, new int[]{RelativeLayout.CENTER_IN_PARENT}, null);
        // Tapping plays mZhiJianVideoPath, set from the first entry of cboVideoQualityList.
        mIvTestingVideo.setOnClickListener(this);

        //质检视频的时间
        ViewSizeUtil.configViewInRelativeLayout(mTvTestingVideoTime, -2, -2,
                new int[]{5, 5, 5, 5}, null, 32, R.color.color_FFFFFF,
                new int[]{RelativeLayout.CENTER_IN_PARENT}, null);

        setTitleSize(mTvFinishedTitle, mIvFinishedTitle, mLlFinishedTitle);
        ViewSizeUtil.configViewInLinearLayout(mTvFinishedSee, 0, 60, 1f, new int[]{70, 30, 70, 30}, null, 28, R.color.white);
        mTvFinishedSee.setGravity(Gravity.CENTER);
        // Starts the return key scan: onClick checks the camera permission and sets mScanType to
        // 1, which makes the scanned text a cabinet code looked up by getGuiHao.
        mTvFinishedSee.setOnClickListener(this);
        ViewSizeUtil.configViewInLinearLayout(mTvFinishedTiShi, -1, -2,
                new int[]{30, 40, 30, 0}, null, 28, R.color.color_5B5654);
        mTvFinishedTiShi.setGravity(Gravity.CENTER);
        ViewSizeUtil.configViewInLinearLayout(mTvFinishedBt, 0, 60, 1f, new int[]{70, 30, 70, 30}, null, 28, R.color.white);
        mTvFinishedBt.setGravity(Gravity.CENTER);
        // What this button does depends on its current label, which the status branches set: 面对面交接
        // in status 8 and 确认还车 in status 12.
        mTvFinishedBt.setOnClickListener(this);
        ViewSizeUtil.configViewInLinearLayout(mTvFinishedKeyCodeTitle, 0, -2, 1f, new int[]{40, 35, 30, 35}, null, 28, R.color.color_5B5654);
        ViewSizeUtil.configViewInLinearLayout(mTvFinishedKeyCode, -2, -2, new int[]{0, 0, 40, 0}, null, 28, R.color.color_DD5346);
        ViewSizeUtil.configViewInLinearLayout(mTvFinishedKeySaoMaTitle, -1, -2,
                new int[]{30, 30, 30, 15}, null, 28, R.color.color_CC2F29);
        mTvFinishedKeySaoMaTitle.setGravity(Gravity.CENTER);
        ViewSizeUtil.configViewInLinearLayout(mTvFinishedKeySaoMaGuiZi, -1, -2,
                new int[]{34, 0, 34, 30}, null, 24, R.color.color_6D7278);
        mTvFinishedKeySaoMaGuiZi.setSingleLine(false);


        setTitleSize(mTvEvaluateTitle, mIvEvaluateTitle, mLlEvaluateTitle);
        ViewSizeUtil.configViewInLinearLayout(mTvEvaluateBt, -1, 62, new int[]{70, 40, 70, 40}, null, 30, R.color.white);
        mTvEvaluateBt.setGravity(Gravity.CENTER);
        // Starts the review screen and sets the success result for the caller first; see onClick.
        mTvEvaluateBt.setOnClickListener(this);
        //下拉刷新时重新获取详情，保持各版块当前展开状态
        mSv.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Clearing mZhanKai before reloading makes every viewIsVisible call in the
                // response a no-op. Both detail callbacks set it back to true and end the refresh
                // animation with onFinishFreshAndLoad.
                mZhanKai = false;
                getAppointmentDetail();
            }

            // Load-more is left empty, so only the pull-down gesture triggers a request.
            @Override
            public void onLoadmore() {
            }
        });

        ViewSizeUtil.configViewInLinearLayout(mGvCheJian, -1, -2,
                new int[]{50, 50, 50, 50}, null);
        // The camera adapter is given mCheJianList, which getVideoToAppSuccess clears and refills
        // in place.
        mMyCheJianAdapter = new MyCheJianAdapter(this, mCheJianList);
        mGvCheJian.setVerticalSpacing(ViewSizeUtil.uiWidthCalculate(30));
        mGvCheJian.setHorizontalSpacing(ViewSizeUtil.uiWidthCalculate(30));
        mGvCheJian.setAdapter(mMyCheJianAdapter);
        mGvCheJian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each camera tile opens MyAppointmentDetailsSee with that tile's device serial
                // and channel number, the token copied onto every camera from the list response,
                // and mSeeType.
                Intent intent = new Intent(MyAppointmentDetailsActivity.this, MyAppointmentDetailsSee.class);
                intent.putExtra("type", mSeeType);
                intent.putExtra("token", mCheJianList.get(position).getToken());
                intent.putExtra("deviceSerial", mCheJianList.get(position).getcDeviceSerial());
                intent.putExtra("channelNo", mCheJianList.get(position).getcChannelNo());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * 设置标题大小
     */
    private void setTitleSize(TextView title, ImageView ivTltle, LinearLayout llTitle) {
        // Builds a 110-high full-width header row with a weighted title that takes the space left
        // of the 40 by 10 arrow, and registers this activity as the row's click listener. onClick
        // matches the row's id, so a header set up here without a case in onClick does nothing
        // when tapped.
        ViewSizeUtil.configViewInLinearLayout(llTitle, -1, 110, new int[]{4, 0, 0, 2}, null);
        ViewSizeUtil.configViewInLinearLayout(title, 0, -2, 1f, new int[]{34, 0, 30, 0},
                null, 32, R.color.color_333333);
        ViewSizeUtil.configViewInLinearLayout(ivTltle, 40, 10, new int[]{0, 0, 34, 0}, null);
        llTitle.setOnClickListener(this);
    }

    /**
     * 设置维保车辆信息某个版块的字体大小
     */
    private void setTextViewSize(TextView textView, String type) {
        // A type other than 上, 中 or 下 skips the sizing and only turns off single-line mode.
        if (type.equals("上")) {
            ViewSizeUtil.configViewInLinearLayout(textView, -2, -2,
                    new int[]{34, 34, 34, 0}, null, 24, R.color.color_333333);
        } else if (type.equals("中")) {
            ViewSizeUtil.configViewInLinearLayout(textView, -2, -2,
                    new int[]{34, 8, 34, 0}, null, 24, R.color.color_333333);
        } else if (type.equals("下")) {
            ViewSizeUtil.configViewInLinearLayout(textView, -2, -2,
                    new int[]{34, 8, 34, 34}, null, 24, R.color.color_333333);
        }
        textView.setSingleLine(false);
    }


    /**
     * Overrides the Activity hook with an empty body, so pointer capture changes are ignored on
     * this screen.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Runs the base immersion setup first, then hands the same mImmersionBar to ViewInitUtil for
     * this screen's settings.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    /**
     * 获取预约详情
     */
    private void getAppointmentDetail() {
        // Sends cId and requestSource 0 as a JSON string. With org.json, putting a null value
        // removes the key, so a missing cid extra sends no cId at all. The loading dialog opens
        // only after the puts succeed, so a JSONException leaves no dialog open; both detail
        // callbacks close it.
        JSONObject params = new JSONObject();
        try {
            params.put("cId", mCid);
            params.put("requestSource", "0");
            LoadDialogUtils.createLoadingDialog(this).show();
            mvpPresenter.getAppointmentDetail(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消维保
     */
    private void deleteMaintenance() {
        // Cancels by order id rather than by cid. On status 200, deleteMaintenanceSuccess sets the
        // success result and finishes the activity.
        JSONObject params = new JSONObject();
        try {
            params.put("orderId", mCOrderId);
            LoadDialogUtils.createLoadingDialog(this).show();
            mvpPresenter.deleteMaintenance(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交交钥匙
     */
    private void submitGiveKey() {
        // Sends the order id with mCVerifycode, the pickup code taken from the last detail
        // response; before any load succeeds, that code is still the initial empty string.
        JSONObject params = new JSONObject();
        try {
            params.put("orderId", mCOrderId);
            params.put("cVerifycode", mCVerifycode);
            LoadDialogUtils.createLoadingDialog(this).show();
            mvpPresenter.submitGiveKey(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 确认环检完成
     */
    private void submitCheckUp() {
        // Confirms the inspection by order id; submitCheckUpSuccess then reloads with the sections
        // kept as they are.
        JSONObject params = new JSONObject();
        try {
            params.put("orderId", mCOrderId);
            LoadDialogUtils.createLoadingDialog(this).show();
            mvpPresenter.submitCheckUp(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 确认还车
     */
    private void submitFinishedCar() {
        // Confirms the car return under the key id, with the value from the cid extra, not the
        // order id; submitFinishedCarSuccess reloads and sets the success result.
        JSONObject params = new JSONObject();
        try {
            params.put("id", mCid);
            LoadDialogUtils.createLoadingDialog(this).show();
            mvpPresenter.submitFinishedCar(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 车间查看视频
     */
    private void getVideoToApp() {
        // Uses the lower-case corderid key, unlike the orderId key of the other order requests. It
        // is only called from the status 5 and 6 branches of the detail response, after that
        // response has already closed its own dialog, so this call opens a fresh one.
        JSONObject params = new JSONObject();
        try {
            params.put("corderid", mCOrderId);
            Log.i("mCOrderId", mCOrderId);
            LoadDialogUtils.createLoadingDialog(this).show();
            mvpPresenter.getVideoToApp(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从小区钥匙柜取出钥匙后提交
     */
    private void takeCommunityKey() {
        // Reports the key taken out of the return box, sending cid and mCHiveNo from the last
        // detail load. It is only called from onSubmitOpenDoorSuccess while mScanType is 1.
        JSONObject params = new JSONObject();
        try {
            params.put("id", mCid);
            params.put("hiveNo", mCHiveNo);
            LoadDialogUtils.createLoadingDialog(this).show();
            mvpPresenter.takeCommunityKey(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 取钥匙
     */
    private void takeKey() {
        // Only reached after a scanned text equals mCVerifycode exactly; the request carries
        // nothing but cid.
        JSONObject params = new JSONObject();
        try {
            params.put("id", mCid);
            LoadDialogUtils.createLoadingDialog(this).show();
            mvpPresenter.takeKey(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * isGone和isVisible来切换
     */
    private void viewIsVisible(View v, ImageView imageBut) {
        // Toggles only while mZhanKai is true. When it is false, the call changes no view. The flag
        // stays false until the detail load ends, so every viewIsVisible call made while handling
        // that response is skipped.
        if (mZhanKai) {
            // The arrow sits at 90 degrees while the block is open and at 0 while it is closed.
            // The visibility change takes effect at once, with the alpha animation started
            // alongside it.
            if (v.getVisibility() == View.VISIBLE) {
                //箭头转回0度
                imageBut.animate().rotation(0);
                //这个时候就把视图隐藏
                v.animate().alpha(0.0f);
                v.setVisibility(View.GONE);
            } else {
                //箭头旋转到90度
                imageBut.animate().rotation(90);
                v.animate().alpha(1.0f);
                v.setVisibility(View.VISIBLE);
            }
        } else {
            // This section keeps whatever visibility it had before the reload instead of being
            // flipped. The detail load callbacks set mZhanKai back to true.
        }
    }

    /**
     * 扫码获取柜号
     */
    private void getGuiHao(String code) {
        // Sends the raw scanned text as AESter with type 2. onGetGuiHaoSuccess reads ter, number
        // and address from the reply. Only the return key scan (mScanType 1) calls this method.
        JSONObject params = new JSONObject();
        try {
            params.put("AESter", code);
            params.put("type", "2");
            LoadDialogUtils.createLoadingDialog(this).show();
            mvpPresenter.getGuiHao(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开柜门 type = 1  存入钥匙 ，type = 2  取出钥匙
     */
    private void submitOpenDoor(String type) {
        // Uses mTer and mNumber as left by onGetGuiHaoSuccess. On the return path that method
        // overwrites mNumber with mCReturnBox, so the box opened is the one named in the detail
        // response rather than the scanned one.
        JSONObject params = new JSONObject();
        try {
            params.put("ter", mTer);
            params.put("cabinet", mNumber);
            params.put("type", type);
            LoadDialogUtils.createLoadingDialog(this).show();
            mvpPresenter.submitOpenDoor(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Single dispatcher for every click listener set in setView and setTitleSize; an id without a
     * case here is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //取消预约
            case R.id.tv_my_maintenance_detail_info_delete:
                // The positive button runs deleteMaintenance; the negative one has an empty
                // handler, so it only closes the dialog.
                AlertDialog.Builder normalDialogdelete =
                        new AlertDialog.Builder(this);
                normalDialogdelete.setTitle("是否取消预约");
                normalDialogdelete.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteMaintenance();
                            }
                        });
                normalDialogdelete.setNegativeButton("关闭",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                // 显示
                normalDialogdelete.show();

                break;
            //拨打维保人员电话
            case R.id.tv_my_maintenance_detail_order_content_phone:
                // The positive button builds a tel: URI from mCInspectorPhone and uses
                // ACTION_DIAL, which opens the dialer with the number filled in rather than
                // placing the call.
                new SuperDialog.Builder(this)
                        .setRadius(10)
                        .setMessage(mCInspectorPhone, getResources().getColor(R.color.black))
                        .setPositiveButton("确定", new SuperDialog.OnClickPositiveListener() {
                            @Override
                            public void onClick(View v) {
                                Uri uri = Uri.parse("tel:" + mCInspectorPhone);
                                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .build();
                break;
            // Header taps toggle content blocks through viewIsVisible. While a reload is in flight
            // mZhanKai is false, so a tap at that moment changes nothing.
            case R.id.ll_my_maintenance_detail_key_title:
                viewIsVisible(mLlKeyContent, mIvKeyTitle);
                break;
            case R.id.ll_my_maintenance_detail_info_title:
                viewIsVisible(mLlInfoContent, mIvInfoTitle);
                break;
            case R.id.ll_my_maintenance_detail_order_title:
                viewIsVisible(mLlOrderContent, mIvOrderTitle);
                break;
            case R.id.ll_my_maintenance_detail_check_pic_title:
                viewIsVisible(mLlCheckPicContent, mIvCheckPicTitle);
                break;
            case R.id.ll_my_maintenance_detail_testing_title:
                viewIsVisible(mLlTestingContent, mIvTestingTitle);
                break;
            case R.id.ll_my_maintenance_detail_finished_title:
                viewIsVisible(mLlFinishedContent, mIvFinishedTitle);
                break;
            case R.id.ll_my_maintenance_detail_evaluate_title:
                viewIsVisible(mLlEvaluateContent, mIvEvaluateTitle);
                break;
            case R.id.iv_my_maintenance_detail_check_video:
                // The stored path goes through MyStringUtil.checkUrl before PlayVideoActivity gets
                // it, the same helper used for the image and thumbnail paths in the detail
                // response.
                Intent intentHuanJian = new Intent(mContext, PlayVideoActivity.class);
                intentHuanJian.putExtra("path", MyStringUtil.checkUrl(mHuanJianVideoPath));
                startActivity(intentHuanJian);
                break;
            case R.id.iv_my_maintenance_detail_testing_video:
                Intent intentZhiJian = new Intent(mContext, PlayVideoActivity.class);
                intentZhiJian.putExtra("path", MyStringUtil.checkUrl(mZhiJianVideoPath));
                startActivity(intentZhiJian);
                break;
            //车间视频
            case R.id.ll_my_maintenance_detail_video_title:
                viewIsVisible(mLlVideoContent, mIvVideoTitle);
                break;


            /**
             * 跳页面存钥匙
             */
            case R.id.tv_my_maintenance_detail_key_bt:
                // Passes the community and order ids plus the pickup cabinet, box and address from
                // the last detail load, with type 1. It uses request code 100, so onActivityResult
                // only reloads if the screen returns result code 101 with MyEvaluateDetails set to
                // 成功.
                Intent intentKey = new Intent(this, MyAppointmentKeyActivity.class);
                intentKey.putExtra("communityId", mCommunityId);//社区ID
                intentKey.putExtra("orderId", mCOrderId);//工单ID
                intentKey.putExtra("cTakeArk", mCTakeArk);//自己柜号
                intentKey.putExtra("cTakeBox", mCTakeBox);//自己箱号
                intentKey.putExtra("cAddress", mCAddress);//自己地址
                intentKey.putExtra("type", "1");
                startActivityForResult(intentKey, 100);
                break;
            /**
             * 扫取车钥匙码
             */
            case R.id.tv_my_maintenance_detail_key_see:
                // With CAMERA granted, mScanType is set before the scanner starts, so
                // onActivityResult reads the result as a pickup code. Without it, the rationale
                // dialog is shown under request code 1005, the code the PermissionYes and
                // PermissionNo handlers listen on.
                if (AndPermission.hasPermission(this, android.Manifest.permission.CAMERA)) {
                    mScanType = 2;
                    ZXingUtils.toScan(MyAppointmentDetailsActivity.this);
                } else {
                    AndPermissionUtils.showRationaleDialog(this, 1005, android.Manifest.permission.CAMERA);
                }
                break;
            /**
             * 确认环检
             */
            case R.id.tv_my_maintenance_detail_check_pic_bt:
                // Same confirmation pattern as the cancel dialog: only the positive button sends
                // submitCheckUp.
                AlertDialog.Builder normalDialogCheck =
                        new AlertDialog.Builder(this);
                normalDialogCheck.setTitle("是否确认环检");
                normalDialogCheck.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                submitCheckUp();
                            }
                        });
                normalDialogCheck.setNegativeButton("关闭",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                // 显示
                normalDialogCheck.show();
                break;
            /**
             * 维保评价
             */
            case R.id.tv_my_maintenance_detail_evaluate_bt:
                //将成功不成功字段带跳前一个页面，刷新列表
                Intent i = new Intent();
                // The success result is set before the review screen starts, so whenever this
                // activity later finishes, its caller receives
                // GET_APPOINTMENT_MAINTENANCE_RESULT_CODE with 成功, whatever happens in the review
                // screen.
                i.putExtra("appointmentMaintenance", "成功");
                setResult(Constant.GET_APPOINTMENT_MAINTENANCE_RESULT_CODE, i);

                Intent intentEvaluate = new Intent(this, ReleaseMyEvaluateActivity.class);
                intentEvaluate.putExtra("type", 2);
                intentEvaluate.putExtra("MyEvaluateBean", mMyEvaluateBean);
                // Request code 100 is shared with the key cabinet screen; either one returning 101
                // with 成功 triggers a reload that keeps the sections' state.
                startActivityForResult(intentEvaluate, 100);
                break;
            /**
             * 面对面交接或确认还车
             */
            case R.id.tv_my_maintenance_detail_finished_bt:
                // The switch compares the label text, so these two strings must stay identical to
                // the ones set in the status 8 and 12 branches; any other label does nothing.
                switch (mTvFinishedBt.getText().toString()) {
                    case "面对面交接":
                        // Hands mCHiveNo, the hive number from the last detail load, to
                        // MyAppointmentCodeWindow.
                        new MyAppointmentCodeWindow(this, mCHiveNo);
                        break;
                    case "确认还车":
                        AlertDialog.Builder normalDialogFinished =
                                new AlertDialog.Builder(this);
                        normalDialogFinished.setTitle("是否确认还车");
                        normalDialogFinished.setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        submitFinishedCar();
                                    }
                                });
                        normalDialogFinished.setNegativeButton("关闭",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                        // 显示
                        normalDialogFinished.show();
                        break;

                }
                break;
            /**
             * 扫码获取柜号取出还车钥匙
             */
            case R.id.tv_my_maintenance_detail_finished_see:
                // Same permission gate as the pickup scan, but mScanType 1 sends the scanned text
                // to getGuiHao for a cabinet lookup.
                if (AndPermission.hasPermission(this, android.Manifest.permission.CAMERA)) {
                    mScanType = 1;
                    ZXingUtils.toScan(MyAppointmentDetailsActivity.this);
                } else {
                    AndPermissionUtils.showRationaleDialog(this, 1005, android.Manifest.permission.CAMERA);
                }
                break;

        }
    }

    /**
     * A granted 1005 request starts nothing here; the scan begins the next time the user taps a
     * scan button.
     */
    @PermissionYes(1005)
    private void getSucceed(List<String> grantedPermissions) {

    }

    /**
     * A plain denial does nothing; the settings dialog only appears once the permission is
     * permanently denied.
     */
    @PermissionNo(1005)
    private void getDefeated(List<String> deniedPermissions) {
        // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
        if (AndPermission.hasAlwaysDeniedPermission(MyAppointmentDetailsActivity.this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(MyAppointmentDetailsActivity.this, 1005).show();
        }
    }

    /**
     * Handles two kinds of result: a return from the key cabinet or review screen (request 100)
     * and the barcode scanner's result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 101) {
            // data is read without a null check here, so any screen that ends request 100 with
            // result 101 must return an Intent carrying MyEvaluateDetails.
            if (data.getStringExtra("MyEvaluateDetails").equals("成功")) {
                //表示成功然后刷新界面
                mZhanKai = false;
                getAppointmentDetail();
            }
        }
        // Every request code other than 101, including 100, goes to
        // IntentIntegrator.parseActivityResult, which returns null when the request code is not
        // the scanner's. Non-scan results therefore drop out at the null check.
        if (requestCode == 101) {
            String scanCode = ZXingUtils.getScanCode(data);
            if (!MyStringUtil.isEmpty(scanCode)) {
            }
        } else {
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            // A cancelled scan gives null contents and is dropped. mScanType, set when the scan
            // was started, decides what the text means.
            if ((scanResult != null) && !MyStringUtil.isEmpty(scanResult.getContents())) {
                if (mScanType == 1) {
                    //扫码获取柜号
                    getGuiHao(scanResult.getContents());
                } else if (mScanType == 2) {
                    //校验取车钥匙码后取钥匙
                    if (scanResult.getContents().equals(mCVerifycode)) {
                        // The scanned text must equal mCVerifycode exactly; a mismatch shows a
                        // toast and sends nothing.
                        takeKey();
                    } else {
                        MyToast.showToastSHORT("交钥匙二维码不正确");
                    }

                }
            }
        }

    }

    private void setTextChangeColor(TextView view, String title, String content) {
        view.setText(MyStringUtil.getDifferentSizeAndColorString(title + content,
                new int[]{24},
                new int[]{0},
                new int[]{title.length()},
                new int[]{R.color.color_6D7278},
                new int[]{0},
                new int[]{title.length()}));
    }

    /**
     * 车主预约详情
     */
    @Override
    public void getAppointmentDetailSuccess(String response) {
        // Closes the dialog and ends the refresh animation first. Then it empties both photo
        // lists, so a reload never appends to the previous images, and a failed parse leaves them
        // empty.
        LoadDialogUtils.closeDialog();
        mSv.onFinishFreshAndLoad();
        mPicList.clear();
        mPicFinishList.clear();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A status other than 200 only shows the mes text. The sections keep what they showed
            // before, while the photo grids are left empty by the clear above.
            switch (jsonObject.optInt("status")) {
                case 200:
                    // getJSONObject here and the getJSONArray calls below throw JSONException when
                    // their key is missing. The catch then skips the rest of the filling, and
                    // mZhanKai is still reset after it.
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    //取车钥匙的柜号字段
                    mCommunityId = dataObject.optString("cCommunityId");
                    // The cabinet fields are stored before the status switch because its texts and
                    // later clicks read them: the pickup trio goes to MyAppointmentKeyActivity,
                    // and the return trio is compared with the scanned cabinet in
                    // onGetGuiHaoSuccess. optString yields an empty string for a missing key,
                    // which is what the isEmpty(mCReturnArk) checks rely on.
                    mCTakeArk = dataObject.optString("cTakeArk");
                    mCTakeBox = dataObject.optString("cTakeBox");
                    mCAddress = dataObject.optString("cAddress");
                    //还车钥匙的柜号字段
                    mCReturnArk = dataObject.optString("cReturnArk");
                    mCReturnBox = dataObject.optString("cReturnBox");
                    mCEmpAddress = dataObject.optString("cEmpAddress");
                    // Each order status string picks which headers and buttons show. A status not
                    // listed changes no section, but the info, worker, code and media fields after
                    // the switch are still filled. Whole strings are compared, so 11 and 12 are
                    // separate cases from 1 and 2.
                    switch (dataObject.optString("cOrderStatus")) {
                        // Status 1 is the only case that shows the cancel link and the only one
                        // that hides the worker header. It flips the info and key blocks.
                        case "1":
                            mLlInfoTitle.setVisibility(View.VISIBLE);
                            mTvInfoDelete.setVisibility(View.VISIBLE);
                            viewIsVisible(mLlInfoContent, mIvInfoTitle);

                            mLlOrderTitle.setVisibility(View.GONE);
                            //这个取车钥匙版块一直显示
                            mLlKeyTitle.setVisibility(View.VISIBLE);
                            viewIsVisible(mLlKeyContent, mIvKeyTitle);
                            // optInt returns 0 for a missing or non-numeric
                            // cIsnotKeycabinetCustomer, so that lands in the no-cabinet branch.
                            // Any other number matches neither branch and leaves the store button
                            // as it was.
                            if (dataObject.optInt("cIsnotKeycabinetCustomer") == 0) {
//                                车主不使用钥匙柜
                                mTvKeyBt.setVisibility(View.GONE);
                            } else if (dataObject.optInt("cIsnotKeycabinetCustomer") == 1) {
//                                车主使用钥匙柜
                                if (MyStringUtil.isEmpty(dataObject.optString("cParkRemark"))) {
//                                    表示未存钥匙
                                    mTvKeyBt.setVisibility(View.VISIBLE);
                                } else {
                                    // With a parking remark present, the key counts as stored.
                                    // Both key buttons go away, and the pickup cabinet, box and
                                    // address appear with the remark and, if cParkImg is set, the
                                    // parking photo.
                                    mTvKeyBt.setVisibility(View.GONE);
                                    mTvKeySee.setVisibility(View.GONE);
                                    mLlCunSaoMa.setVisibility(View.VISIBLE);
                                    mTvCunSaoMaTitle.setText("钥匙已成功存入");
                                    mTvCunGuiZi.setText("柜号: " + mCTakeArk + ", 箱号: " + mCTakeBox + ", 地址: " + mCAddress);
                                    mTvCunAddress.setText("车辆停放位置: " + dataObject.optString("cParkRemark"));
                                    if (!MyStringUtil.isEmpty(dataObject.optString("cParkImg"))) {
//                                        如果存在图片地址，需要显示图片
                                        mTvCunPicTitle.setVisibility(View.VISIBLE);
                                        mIvCunPic.setVisibility(View.VISIBLE);
                                        ImageLoaderUtils.defaultDisplayImage(MyStringUtil.checkUrl
                                                (dataObject.optString("cParkImg")), mIvCunPic);
                                    } else {
//                                        如果为空，也需要进行隐藏
                                        mTvCunPicTitle.setVisibility(View.GONE);
                                        mIvCunPic.setVisibility(View.GONE);
                                    }
                                }
                            }

                            //隐藏取车钥匙码
                            mLlKeyCode.setVisibility(View.GONE);
                            //环检图片显示和配置
                            mLlCheckPicTitle.setVisibility(View.GONE);
                            mTvCheckPicBt.setVisibility(View.GONE);
                            mLlCheckPicContent.setVisibility(View.GONE);
                            //车间视频
                            mLlVideoBg.setVisibility(View.GONE);
                            mLlVideoTitle.setVisibility(View.GONE);
                            mGvCheJian.setVisibility(View.GONE);
                            //质检图片显示和配置
                            mLlTestingTitle.setVisibility(View.GONE);
                            //完成维保界面
                            mLlFinishedTitle.setVisibility(View.GONE);
                            //还车按钮
                            mTvFinishedBt.setVisibility(View.GONE);
                            //车主评价详情
                            mLlEvaluateTitle.setVisibility(View.GONE);
                            mTvEvaluateBt.setVisibility(View.GONE);
                            break;
                        // Status 11 hides both key buttons. With no parking remark it shows the
                        // pickup code block; otherwise it shows the cabinet block under the
                        // staff-took-the-key title. It flips the worker and key blocks.
                        case "11":
                            mLlInfoTitle.setVisibility(View.VISIBLE);
                            mTvInfoDelete.setVisibility(View.GONE);
                            mLlOrderTitle.setVisibility(View.VISIBLE);
                            viewIsVisible(mLlOrderContent, mIvOrderTitle);
                            //这个取车钥匙版块一直显示
                            mLlKeyTitle.setVisibility(View.VISIBLE);
                            //隐藏存钥匙和扫码按钮
                            mTvKeyBt.setVisibility(View.GONE);
                            mTvKeySee.setVisibility(View.GONE);
                            if (MyStringUtil.isEmpty(dataObject.optString("cParkRemark"))) {
//                                    未存入钥匙柜，显示取车钥匙码
                                mLlKeyCode.setVisibility(View.VISIBLE);
                                mLlCunSaoMa.setVisibility(View.GONE);
                            } else {
                                //钥匙柜存取信息
                                mLlKeyCode.setVisibility(View.GONE);
                                mLlCunSaoMa.setVisibility(View.VISIBLE);
                                mTvCunSaoMaTitle.setText("员工已成功取出车钥匙");
                                mTvCunGuiZi.setText("柜号: " + mCTakeArk + ", 箱号: " + mCTakeBox + ", 地址: " + mCAddress);
                                mTvCunAddress.setText("车辆停放位置: " + dataObject.optString("cParkRemark"));
                                if (!MyStringUtil.isEmpty(dataObject.optString("cParkImg"))) {
//                                        如果存在图片地址，需要显示图片
                                    mTvCunPicTitle.setVisibility(View.VISIBLE);
                                    mIvCunPic.setVisibility(View.VISIBLE);
                                    ImageLoaderUtils.defaultDisplayImage(MyStringUtil.checkUrl
                                            (dataObject.optString("cParkImg")), mIvCunPic);
                                } else {
//                                        如果为空，也需要进行隐藏
                                    mTvCunPicTitle.setVisibility(View.GONE);
                                    mIvCunPic.setVisibility(View.GONE);
                                }
                            }


                            viewIsVisible(mLlKeyContent, mIvKeyTitle);
                            //环检图片显示和配置
                            mLlCheckPicTitle.setVisibility(View.GONE);
                            mTvCheckPicBt.setVisibility(View.GONE);
                            //车间视频
                            mLlVideoTitle.setVisibility(View.GONE);
                            mGvCheJian.setVisibility(View.GONE);
                            //质检图片显示和配置
                            mLlTestingTitle.setVisibility(View.GONE);
                            //完成维保界面
                            mLlFinishedTitle.setVisibility(View.GONE);
                            //还车按钮
                            mTvFinishedBt.setVisibility(View.GONE);
                            //车主评价详情
                            mLlEvaluateTitle.setVisibility(View.GONE);
                            mTvEvaluateBt.setVisibility(View.GONE);
                            break;
                        // Status 2 repeats the status 1 key cabinet logic with the worker header
                        // shown and no cancel link, and flips both the worker and key blocks.
                        case "2":
                            //维保人员信息
                            mLlInfoTitle.setVisibility(View.VISIBLE);
                            mTvInfoDelete.setVisibility(View.GONE);
                            mLlOrderTitle.setVisibility(View.VISIBLE);
                            viewIsVisible(mLlOrderContent, mIvOrderTitle);
                            //取车钥匙版块
                            mLlKeyTitle.setVisibility(View.VISIBLE);
                            if (dataObject.optInt("cIsnotKeycabinetCustomer") == 0) {
//                                车主不使用钥匙柜
                                mTvKeyBt.setVisibility(View.GONE);
                            } else if (dataObject.optInt("cIsnotKeycabinetCustomer") == 1) {
//                                车主使用钥匙柜
                                if (MyStringUtil.isEmpty(dataObject.optString("cParkRemark"))) {
//                                    表示未存钥匙
                                    mTvKeyBt.setVisibility(View.VISIBLE);
                                } else {
                                    mTvKeyBt.setVisibility(View.GONE);
                                    mTvKeySee.setVisibility(View.GONE);
                                    mLlCunSaoMa.setVisibility(View.VISIBLE);
                                    mTvCunSaoMaTitle.setText("钥匙已成功存入");
                                    mTvCunGuiZi.setText("柜号: " + mCTakeArk + ", 箱号: " + mCTakeBox + ", 地址: " + mCAddress);
                                    mTvCunAddress.setText("车辆停放位置: " + dataObject.optString("cParkRemark"));
                                    if (!MyStringUtil.isEmpty(dataObject.optString("cParkImg"))) {
//                                        如果存在图片地址，需要显示图片
                                        mTvCunPicTitle.setVisibility(View.VISIBLE);
                                        mIvCunPic.setVisibility(View.VISIBLE);
                                        ImageLoaderUtils.defaultDisplayImage(MyStringUtil.checkUrl
                                                (dataObject.optString("cParkImg")), mIvCunPic);
                                    } else {
//                                        如果为空，也需要进行隐藏
                                        mTvCunPicTitle.setVisibility(View.GONE);
                                        mIvCunPic.setVisibility(View.GONE);
                                    }
                                }
                            }

                            mLlKeyCode.setVisibility(View.GONE);
                            viewIsVisible(mLlKeyContent, mIvKeyTitle);

                            //环检图片显示和配置
                            mLlCheckPicTitle.setVisibility(View.GONE);
                            mLlCheckPicContent.setVisibility(View.GONE);
                            mTvCheckPicBt.setVisibility(View.GONE);
                            //车间视频
                            mLlVideoBg.setVisibility(View.GONE);
                            mLlVideoTitle.setVisibility(View.GONE);
                            mGvCheJian.setVisibility(View.GONE);
                            //质检图片显示和配置
                            mLlTestingTitle.setVisibility(View.GONE);
                            //完成维保界面
                            mLlFinishedTitle.setVisibility(View.GONE);
                            //还车按钮
                            mTvFinishedBt.setVisibility(View.GONE);
                            //车主评价详情
                            mLlEvaluateTitle.setVisibility(View.GONE);
                            mTvEvaluateBt.setVisibility(View.GONE);
                            break;
                        // Status 12 shows the inspection, quality and finish headers, labels the
                        // finish button 确认还车 and hides the return scan button. Only the finish
                        // block is flipped, at the end.
                        case "12":
                            //维保人员信息
                            mLlInfoTitle.setVisibility(View.VISIBLE);
                            mTvInfoDelete.setVisibility(View.GONE);
                            mLlOrderTitle.setVisibility(View.VISIBLE);
                            //取车钥匙版块
                            mLlKeyTitle.setVisibility(View.VISIBLE);
                            mTvKeyBt.setVisibility(View.GONE);
                            mTvKeySee.setVisibility(View.GONE);
                            if (MyStringUtil.isEmpty(dataObject.optString("cParkRemark"))) {
//                                    未存入钥匙柜，显示取车钥匙码
                                mLlKeyCode.setVisibility(View.VISIBLE);
                                mLlCunSaoMa.setVisibility(View.GONE);
                            } else {
                                //钥匙柜存取信息
                                mLlKeyCode.setVisibility(View.GONE);
                                mLlCunSaoMa.setVisibility(View.VISIBLE);
                                mTvCunSaoMaTitle.setText("员工已成功取出车钥匙");
                                mTvCunGuiZi.setText("柜号: " + mCTakeArk + ", 箱号: " + mCTakeBox + ", 地址: " + mCAddress);
                                mTvCunAddress.setText("车辆停放位置: " + dataObject.optString("cParkRemark"));
                                if (!MyStringUtil.isEmpty(dataObject.optString("cParkImg"))) {
//                                        如果存在图片地址，需要显示图片
                                    mTvCunPicTitle.setVisibility(View.VISIBLE);
                                    mIvCunPic.setVisibility(View.VISIBLE);
                                    ImageLoaderUtils.defaultDisplayImage(MyStringUtil.checkUrl
                                            (dataObject.optString("cParkImg")), mIvCunPic);
                                } else {
//                                        如果为空，也需要进行隐藏
                                    mTvCunPicTitle.setVisibility(View.GONE);
                                    mIvCunPic.setVisibility(View.GONE);
                                }
                            }

                            //环检图片显示和配置
                            mLlCheckPicTitle.setVisibility(View.VISIBLE);
                            mTvCheckPicBt.setVisibility(View.GONE);
                            //车间视频
                            mLlVideoBg.setVisibility(View.GONE);
                            mLlVideoTitle.setVisibility(View.GONE);
                            mGvCheJian.setVisibility(View.GONE);
                            //质检图片显示和配置
                            mLlTestingTitle.setVisibility(View.VISIBLE);
                            //完成维保界面
                            mLlFinishedTitle.setVisibility(View.VISIBLE);
                            mTvFinishedTiShi.setVisibility(View.GONE);
                            //还车按钮
                            mTvFinishedBt.setVisibility(View.VISIBLE);
                            mTvFinishedBt.setText("确认还车");
                            //隐藏扫码按钮
                            mTvFinishedSee.setVisibility(View.GONE);

                            // A value of 0, which is also what a missing field reads as, shows the
                            // hive number block. A value of 1 shows it only while mCReturnArk is
                            // empty; otherwise it shows the return cabinet, box and address under
                            // 钥匙已成功取出.
                            if (dataObject.optInt("cIsnotKeycabinetEmployees") == 0) {
//                                员工不使用钥匙柜
                                mLlFinishedKeyCode.setVisibility(View.VISIBLE);
                                mLlFinishedKeySaoMa.setVisibility(View.GONE);
                                mTvFinishedKeySaoMaTitle.setVisibility(View.GONE);
                            } else if (dataObject.optInt("cIsnotKeycabinetEmployees") == 1) {
                                if (MyStringUtil.isEmpty(mCReturnArk)) {
                                    //未存钥匙
                                    mLlFinishedKeyCode.setVisibility(View.VISIBLE);
                                    mLlFinishedKeySaoMa.setVisibility(View.GONE);
                                    mTvFinishedKeySaoMaTitle.setVisibility(View.GONE);
                                } else {
                                    //存钥匙
                                    mLlFinishedKeyCode.setVisibility(View.GONE);
                                    mLlFinishedKeySaoMa.setVisibility(View.VISIBLE);
                                    mTvFinishedKeySaoMaGuiZi.setText("柜号: " + mCReturnArk + ", 箱号: " + mCReturnBox + ", 地址: " + mCEmpAddress);
                                    mTvFinishedKeySaoMaTitle.setVisibility(View.VISIBLE);
                                    mTvFinishedKeySaoMaTitle.setText("钥匙已成功取出");
                                }
                            }


                            viewIsVisible(mLlFinishedContent, mIvFinishedTitle);

                            //车主评价详情
                            mLlEvaluateTitle.setVisibility(View.GONE);
                            mTvEvaluateBt.setVisibility(View.GONE);
                            break;
                        // Statuses 3 and 4 show the inspection header and offer the
                        // confirm-inspection button only when cConfirmCheck is 0 and cProblem is
                        // 1. Missing fields read as 0, which hides the button.
                        case "3":
                            //维保人员信息
                            mLlInfoTitle.setVisibility(View.VISIBLE);
                            mTvInfoDelete.setVisibility(View.GONE);
                            mLlOrderTitle.setVisibility(View.VISIBLE);
                            //取车钥匙版块
                            mLlKeyTitle.setVisibility(View.VISIBLE);
                            mTvKeyBt.setVisibility(View.GONE);
                            mTvKeySee.setVisibility(View.GONE);

                            if (MyStringUtil.isEmpty(dataObject.optString("cParkRemark"))) {
//                                    未存入钥匙柜，显示取车钥匙码
                                mLlKeyCode.setVisibility(View.VISIBLE);
                                mLlCunSaoMa.setVisibility(View.GONE);
                            } else {
                                //钥匙柜存取信息
                                mLlKeyCode.setVisibility(View.GONE);
                                mLlCunSaoMa.setVisibility(View.VISIBLE);
                                mTvCunSaoMaTitle.setText("员工已成功取出车钥匙");
                                mTvCunGuiZi.setText("柜号: " + mCTakeArk + ", 箱号: " + mCTakeBox + ", 地址: " + mCAddress);
                                mTvCunAddress.setText("车辆停放位置: " + dataObject.optString("cParkRemark"));
                                if (!MyStringUtil.isEmpty(dataObject.optString("cParkImg"))) {
//                                        如果存在图片地址，需要显示图片
                                    mTvCunPicTitle.setVisibility(View.VISIBLE);
                                    mIvCunPic.setVisibility(View.VISIBLE);
                                    ImageLoaderUtils.defaultDisplayImage(MyStringUtil.checkUrl
                                            (dataObject.optString("cParkImg")), mIvCunPic);
                                } else {
//                                        如果为空，也需要进行隐藏
                                    mTvCunPicTitle.setVisibility(View.GONE);
                                    mIvCunPic.setVisibility(View.GONE);
                                }
                            }

                            //环检图片显示和配置
                            mLlCheckPicTitle.setVisibility(View.VISIBLE);
                            if (dataObject.optInt("cConfirmCheck") == 0) {
//                                    进行环检中
                                if (dataObject.optInt("cProblem") == 1) {
//                                    问题为是
                                    mTvCheckPicBt.setVisibility(View.VISIBLE);
                                } else if (dataObject.optInt("cProblem") == 0) {
                                    mTvCheckPicBt.setVisibility(View.GONE);
                                }
                            } else if (dataObject.optInt("cConfirmCheck") == 1) {
//                                表示已经进行环检完
                                mTvCheckPicBt.setVisibility(View.GONE);
                            }
                            // Flips the inspection block, which holds the condition line, photos,
                            // video and the confirm button.
                            viewIsVisible(mLlCheckPicContent, mIvCheckPicTitle);
                            //车间视频
                            mLlVideoTitle.setVisibility(View.GONE);
                            mGvCheJian.setVisibility(View.GONE);
                            //质检图片显示和配置
                            mLlTestingTitle.setVisibility(View.GONE);
                            //完成维保界面
                            mLlFinishedTitle.setVisibility(View.GONE);
                            //还车按钮
                            mTvFinishedBt.setVisibility(View.GONE);
                            //车主评价详情
                            mLlEvaluateTitle.setVisibility(View.GONE);
                            mTvEvaluateBt.setVisibility(View.GONE);
                            break;
                        // Same sections and button rule as status 3; this case also hides the
                        // workshop video background.
                        case "4":
                            //维保人员信息
                            mLlInfoTitle.setVisibility(View.VISIBLE);
                            mTvInfoDelete.setVisibility(View.GONE);
                            mLlOrderTitle.setVisibility(View.VISIBLE);
                            //取车钥匙版块
                            mLlKeyTitle.setVisibility(View.VISIBLE);
                            mTvKeyBt.setVisibility(View.GONE);
                            mTvKeySee.setVisibility(View.GONE);

                            if (MyStringUtil.isEmpty(dataObject.optString("cParkRemark"))) {
//                                    未存入钥匙柜，显示取车钥匙码
                                mLlKeyCode.setVisibility(View.VISIBLE);
                                mLlCunSaoMa.setVisibility(View.GONE);
                            } else {
                                //钥匙柜存取信息
                                mLlKeyCode.setVisibility(View.GONE);
                                mLlCunSaoMa.setVisibility(View.VISIBLE);
                                mTvCunSaoMaTitle.setText("员工已成功取出车钥匙");
                                mTvCunGuiZi.setText("柜号: " + mCTakeArk + ", 箱号: " + mCTakeBox + ", 地址: " + mCAddress);
                                mTvCunAddress.setText("车辆停放位置: " + dataObject.optString("cParkRemark"));
                                if (!MyStringUtil.isEmpty(dataObject.optString("cParkImg"))) {
//                                        如果存在图片地址，需要显示图片
                                    mTvCunPicTitle.setVisibility(View.VISIBLE);
                                    mIvCunPic.setVisibility(View.VISIBLE);
                                    ImageLoaderUtils.defaultDisplayImage(MyStringUtil.checkUrl
                                            (dataObject.optString("cParkImg")), mIvCunPic);
                                } else {
//                                        如果为空，也需要进行隐藏
                                    mTvCunPicTitle.setVisibility(View.GONE);
                                    mIvCunPic.setVisibility(View.GONE);
                                }
                            }


                            //环检图片显示和配置
                            mLlCheckPicTitle.setVisibility(View.VISIBLE);
                            if (dataObject.optInt("cConfirmCheck") == 0) {
//                                    进行环检中
                                if (dataObject.optInt("cProblem") == 1) {
//                                    问题为是
                                    mTvCheckPicBt.setVisibility(View.VISIBLE);
                                } else if (dataObject.optInt("cProblem") == 0) {
                                    mTvCheckPicBt.setVisibility(View.GONE);
                                }
                            } else if (dataObject.optInt("cConfirmCheck") == 1) {
//                                表示已经进行环检完
                                mTvCheckPicBt.setVisibility(View.GONE);
                            }
                            viewIsVisible(mLlCheckPicContent, mIvCheckPicTitle);
                            //车间视频
                            mLlVideoBg.setVisibility(View.GONE);
                            mLlVideoTitle.setVisibility(View.GONE);
                            mGvCheJian.setVisibility(View.GONE);
                            //质检图片显示和配置
                            mLlTestingTitle.setVisibility(View.GONE);
                            //完成维保界面
                            mLlFinishedTitle.setVisibility(View.GONE);
                            //还车按钮
                            mTvFinishedBt.setVisibility(View.GONE);
                            //车主评价详情
                            mLlEvaluateTitle.setVisibility(View.GONE);
                            mTvEvaluateBt.setVisibility(View.GONE);
                            break;
                        // Status 5 shows the workshop camera section, flips its content block and
                        // loads the camera list.
                        case "5":
                            //维保人员信息
                            mLlInfoTitle.setVisibility(View.VISIBLE);
                            mTvInfoDelete.setVisibility(View.GONE);
                            mLlOrderTitle.setVisibility(View.VISIBLE);
                            //取车钥匙版块
                            mLlKeyTitle.setVisibility(View.VISIBLE);
                            mTvKeyBt.setVisibility(View.GONE);
                            mTvKeySee.setVisibility(View.GONE);
                            if (MyStringUtil.isEmpty(dataObject.optString("cParkRemark"))) {
//                                    未存入钥匙柜，显示取车钥匙码
                                mLlKeyCode.setVisibility(View.VISIBLE);
                                mLlCunSaoMa.setVisibility(View.GONE);
                            } else {
                                //钥匙柜存取信息
                                mLlKeyCode.setVisibility(View.GONE);
                                mLlCunSaoMa.setVisibility(View.VISIBLE);
                                mTvCunSaoMaTitle.setText("员工已成功取出车钥匙");
                                mTvCunGuiZi.setText("柜号: " + mCTakeArk + ", 箱号: " + mCTakeBox + ", 地址: " + mCAddress);
                                mTvCunAddress.setText("车辆停放位置: " + dataObject.optString("cParkRemark"));
                                if (!MyStringUtil.isEmpty(dataObject.optString("cParkImg"))) {
//                                        如果存在图片地址，需要显示图片
                                    mTvCunPicTitle.setVisibility(View.VISIBLE);
                                    mIvCunPic.setVisibility(View.VISIBLE);
                                    ImageLoaderUtils.defaultDisplayImage(MyStringUtil.checkUrl
                                            (dataObject.optString("cParkImg")), mIvCunPic);
                                } else {
//                                        如果为空，也需要进行隐藏
                                    mTvCunPicTitle.setVisibility(View.GONE);
                                    mIvCunPic.setVisibility(View.GONE);
                                }
                            }


                            //环检图片显示和配置
                            mLlCheckPicTitle.setVisibility(View.VISIBLE);
                            mTvCheckPicBt.setVisibility(View.GONE);
                            //车间视频
                            mLlVideoBg.setVisibility(View.VISIBLE);
                            mLlVideoTitle.setVisibility(View.VISIBLE);
                            mGvCheJian.setVisibility(View.VISIBLE);
                            viewIsVisible(mLlVideoContent, mIvVideoTitle);
                            // mSeeType has to hold its value when a tile is tapped, because it is
                            // read only when MyAppointmentDetailsSee is opened.
                            mSeeType = 1;
                            // Opens a second loading dialog after this response has already closed
                            // its own; getVideoToAppSuccess or getVideoToAppError closes it, and
                            // the success path refills mCheJianList.
                            getVideoToApp();
                            //质检图片显示和配置
                            mLlTestingTitle.setVisibility(View.GONE);
                            //完成维保界面
                            mLlFinishedTitle.setVisibility(View.GONE);
                            //还车按钮
                            mTvFinishedBt.setVisibility(View.GONE);
                            //车主评价详情
                            mLlEvaluateTitle.setVisibility(View.GONE);
                            mTvEvaluateBt.setVisibility(View.GONE);
                            break;
                        // Status 6 loads the camera list like status 5 but flips the quality block
                        // instead of the camera block.
                        case "6":
                            //维保人员信息
                            mLlInfoTitle.setVisibility(View.VISIBLE);
                            mTvInfoDelete.setVisibility(View.GONE);
                            mLlOrderTitle.setVisibility(View.VISIBLE);
                            //取车钥匙版块
                            mLlKeyTitle.setVisibility(View.VISIBLE);
                            mTvKeyBt.setVisibility(View.GONE);
                            mTvKeySee.setVisibility(View.GONE);

                            if (MyStringUtil.isEmpty(dataObject.optString("cParkRemark"))) {
//                                    未存入钥匙柜，显示取车钥匙码
                                mLlKeyCode.setVisibility(View.VISIBLE);
                                mLlCunSaoMa.setVisibility(View.GONE);
                            } else {
                                //钥匙柜存取信息
                                mLlKeyCode.setVisibility(View.GONE);
                                mLlCunSaoMa.setVisibility(View.VISIBLE);
                                mTvCunSaoMaTitle.setText("员工已成功取出车钥匙");
                                mTvCunGuiZi.setText("柜号: " + mCTakeArk + ", 箱号: " + mCTakeBox + ", 地址: " + mCAddress);
                                mTvCunAddress.setText("车辆停放位置: " + dataObject.optString("cParkRemark"));
                                if (!MyStringUtil.isEmpty(dataObject.optString("cParkImg"))) {
//                                        如果存在图片地址，需要显示图片
                                    mTvCunPicTitle.setVisibility(View.VISIBLE);
                                    mIvCunPic.setVisibility(View.VISIBLE);
                                    ImageLoaderUtils.defaultDisplayImage(MyStringUtil.checkUrl
                                            (dataObject.optString("cParkImg")), mIvCunPic);
                                } else {
//                                        如果为空，也需要进行隐藏
                                    mTvCunPicTitle.setVisibility(View.GONE);
                                    mIvCunPic.setVisibility(View.GONE);
                                }
                            }

                            //环检图片显示和配置
                            mLlCheckPicTitle.setVisibility(View.VISIBLE);
                            mTvCheckPicBt.setVisibility(View.GONE);
                            //车间视频
                            mLlVideoBg.setVisibility(View.VISIBLE);
                            mLlVideoTitle.setVisibility(View.VISIBLE);
                            mGvCheJian.setVisibility(View.VISIBLE);
                            mSeeType = 1;
                            getVideoToApp();
                            //质检图片显示和配置
                            mLlTestingTitle.setVisibility(View.VISIBLE);
                            viewIsVisible(mLlTestingContent, mIvTestingTitle);
                            //完成维保界面
                            mLlFinishedTitle.setVisibility(View.GONE);
                            //还车按钮
                            mTvFinishedBt.setVisibility(View.GONE);
                            //车主评价详情
                            mLlEvaluateTitle.setVisibility(View.GONE);
                            mTvEvaluateBt.setVisibility(View.GONE);
                            break;
                        // Status 7 hides the camera section again and flips the quality block.
                        case "7":
                            //维保人员信息
                            mLlInfoTitle.setVisibility(View.VISIBLE);
                            mTvInfoDelete.setVisibility(View.GONE);
                            mLlOrderTitle.setVisibility(View.VISIBLE);
                            //取车钥匙版块
                            mLlKeyTitle.setVisibility(View.VISIBLE);
                            mTvKeyBt.setVisibility(View.GONE);
                            mTvKeySee.setVisibility(View.GONE);
                            if (MyStringUtil.isEmpty(dataObject.optString("cParkRemark"))) {
//                                    未存入钥匙柜，显示取车钥匙码
                                mLlKeyCode.setVisibility(View.VISIBLE);
                                mLlCunSaoMa.setVisibility(View.GONE);
                            } else {
                                //钥匙柜存取信息
                                mLlKeyCode.setVisibility(View.GONE);
                                mLlCunSaoMa.setVisibility(View.VISIBLE);
                                mTvCunSaoMaTitle.setText("员工已成功取出车钥匙");
                                mTvCunGuiZi.setText("柜号: " + mCTakeArk + ", 箱号: " + mCTakeBox + ", 地址: " + mCAddress);
                                mTvCunAddress.setText("车辆停放位置: " + dataObject.optString("cParkRemark"));
                                if (!MyStringUtil.isEmpty(dataObject.optString("cParkImg"))) {
//                                        如果存在图片地址，需要显示图片
                                    mTvCunPicTitle.setVisibility(View.VISIBLE);
                                    mIvCunPic.setVisibility(View.VISIBLE);
                                    ImageLoaderUtils.defaultDisplayImage(MyStringUtil.checkUrl
                                            (dataObject.optString("cParkImg")), mIvCunPic);
                                } else {
//                                        如果为空，也需要进行隐藏
                                    mTvCunPicTitle.setVisibility(View.GONE);
                                    mIvCunPic.setVisibility(View.GONE);
                                }
                            }


                            //环检图片显示和配置
                            mLlCheckPicTitle.setVisibility(View.VISIBLE);
                            mTvCheckPicBt.setVisibility(View.GONE);
                            //车间视频
                            mLlVideoBg.setVisibility(View.GONE);
                            mLlVideoTitle.setVisibility(View.GONE);
                            mGvCheJian.setVisibility(View.GONE);
                            //质检图片显示和配置
                            mLlTestingTitle.setVisibility(View.VISIBLE);
                            viewIsVisible(mLlTestingContent, mIvTestingTitle);
                            //完成维保界面
                            mLlFinishedTitle.setVisibility(View.GONE);
                            //还车按钮
                            mTvFinishedBt.setVisibility(View.GONE);
                            //车主评价详情
                            mLlEvaluateTitle.setVisibility(View.GONE);
                            mTvEvaluateBt.setVisibility(View.GONE);
                            break;
                        // Status 8 opens the finish section with the 面对面交接 label. The rest depends
                        // on whether staff use the cabinet and whether a return cabinet is on
                        // record.
                        case "8":
                            //维保人员信息
                            mLlInfoTitle.setVisibility(View.VISIBLE);
                            mTvInfoDelete.setVisibility(View.GONE);
                            mLlOrderTitle.setVisibility(View.VISIBLE);
                            //取车钥匙版块
                            mLlKeyTitle.setVisibility(View.VISIBLE);
                            mTvKeyBt.setVisibility(View.GONE);
                            mTvKeySee.setVisibility(View.GONE);
                            if (MyStringUtil.isEmpty(dataObject.optString("cParkRemark"))) {
//                                    未存入钥匙柜，显示取车钥匙码
                                mLlKeyCode.setVisibility(View.VISIBLE);
                                mLlCunSaoMa.setVisibility(View.GONE);
                            } else {
                                //钥匙柜存取信息
                                mLlKeyCode.setVisibility(View.GONE);
                                mLlCunSaoMa.setVisibility(View.VISIBLE);
                                mTvCunSaoMaTitle.setText("员工已成功取出车钥匙");
                                mTvCunGuiZi.setText("柜号: " + mCTakeArk + ", 箱号: " + mCTakeBox + ", 地址: " + mCAddress);
                                mTvCunAddress.setText("车辆停放位置: " + dataObject.optString("cParkRemark"));
                                if (!MyStringUtil.isEmpty(dataObject.optString("cParkImg"))) {
//                                        如果存在图片地址，需要显示图片
                                    mTvCunPicTitle.setVisibility(View.VISIBLE);
                                    mIvCunPic.setVisibility(View.VISIBLE);
                                    ImageLoaderUtils.defaultDisplayImage(MyStringUtil.checkUrl
                                            (dataObject.optString("cParkImg")), mIvCunPic);
                                } else {
//                                        如果为空，也需要进行隐藏
                                    mTvCunPicTitle.setVisibility(View.GONE);
                                    mIvCunPic.setVisibility(View.GONE);
                                }
                            }


                            //环检图片显示和配置
                            mLlCheckPicTitle.setVisibility(View.VISIBLE);
                            mTvCheckPicBt.setVisibility(View.GONE);
                            //车间视频
                            mLlVideoBg.setVisibility(View.GONE);
                            mLlVideoTitle.setVisibility(View.GONE);
                            mGvCheJian.setVisibility(View.GONE);
                            //质检图片显示和配置
                            mLlTestingTitle.setVisibility(View.VISIBLE);
                            //完成维保界面
                            mLlFinishedTitle.setVisibility(View.VISIBLE);
                            //还车按钮
                            mTvFinishedBt.setVisibility(View.VISIBLE);
                            mTvFinishedBt.setText("面对面交接");
                            // Without employee cabinet use, or with the field missing, only the
                            // hand-over button and hint remain. With cabinet use, the scan button
                            // appears. A non-empty mCReturnArk then swaps the button and hint for
                            // the return cabinet details and the prompt to scan.
                            if (dataObject.optInt("cIsnotKeycabinetEmployees") == 0) {
//                                    员工不使用钥匙柜，只能面对面交车
                                mTvFinishedSee.setVisibility(View.GONE);
                                mTvFinishedTiShi.setVisibility(View.VISIBLE);
                                mTvFinishedKeySaoMaTitle.setVisibility(View.GONE);
                            } else if (dataObject.optInt("cIsnotKeycabinetEmployees") == 1) {
//                                    员工使用钥匙柜，有面对面和从钥匙柜取钥匙两种操作
                                mTvFinishedSee.setVisibility(View.VISIBLE);
                                if (MyStringUtil.isEmpty(mCReturnArk)) {
//                                    表示未存钥匙
                                    mTvFinishedBt.setVisibility(View.VISIBLE);
                                    mTvFinishedTiShi.setVisibility(View.VISIBLE);
                                    mTvFinishedKeySaoMaTitle.setVisibility(View.GONE);
                                } else {
//                                    表示钥匙已存入柜子
                                    mTvFinishedKeySaoMaTitle.setVisibility(View.VISIBLE);
                                    mTvFinishedKeySaoMaTitle.setText("服务人员已送还钥匙,请扫码取出钥匙");
                                    mTvFinishedTiShi.setVisibility(View.GONE);
                                    mTvFinishedBt.setVisibility(View.GONE);
                                    mLlFinishedKeySaoMa.setVisibility(View.VISIBLE);
                                    mTvFinishedKeySaoMaGuiZi.setText("柜号: " + mCReturnArk + ", 箱号: " + mCReturnBox + ", 地址: " + mCEmpAddress);
                                }
                            }

                            viewIsVisible(mLlFinishedContent, mIvFinishedTitle);
                            //车主评价详情
                            mLlEvaluateTitle.setVisibility(View.GONE);
                            mTvEvaluateBt.setVisibility(View.GONE);
                            break;
                        // Status 9 shows the review header and button and flips the review block;
                        // the finish content is set directly rather than flipped.
                        case "9":
                            //维保人员信息
                            mLlInfoTitle.setVisibility(View.VISIBLE);
                            mTvInfoDelete.setVisibility(View.GONE);
                            mLlOrderTitle.setVisibility(View.VISIBLE);

                            //取车钥匙版块
                            mLlKeyTitle.setVisibility(View.VISIBLE);
                            mTvKeyBt.setVisibility(View.GONE);
                            mTvKeySee.setVisibility(View.GONE);
                            if (MyStringUtil.isEmpty(dataObject.optString("cParkRemark"))) {
//                                    未存入钥匙柜，显示取车钥匙码
                                mLlKeyCode.setVisibility(View.VISIBLE);
                                mLlCunSaoMa.setVisibility(View.GONE);
                            } else {
                                //钥匙柜存取信息
                                mLlKeyCode.setVisibility(View.GONE);
                                mLlCunSaoMa.setVisibility(View.VISIBLE);
                                mTvCunSaoMaTitle.setText("员工已成功取出车钥匙");
                                mTvCunGuiZi.setText("柜号: " + mCTakeArk + ", 箱号: " + mCTakeBox + ", 地址: " + mCAddress);
                                mTvCunAddress.setText("车辆停放位置: " + dataObject.optString("cParkRemark"));
                                if (!MyStringUtil.isEmpty(dataObject.optString("cParkImg"))) {
//                                        如果存在图片地址，需要显示图片
                                    mTvCunPicTitle.setVisibility(View.VISIBLE);
                                    mIvCunPic.setVisibility(View.VISIBLE);
                                    ImageLoaderUtils.defaultDisplayImage(MyStringUtil.checkUrl
                                            (dataObject.optString("cParkImg")), mIvCunPic);
                                } else {
//                                        如果为空，也需要进行隐藏
                                    mTvCunPicTitle.setVisibility(View.GONE);
                                    mIvCunPic.setVisibility(View.GONE);
                                }
                            }


                            //环检图片显示和配置
                            mLlCheckPicTitle.setVisibility(View.VISIBLE);
                            mTvCheckPicBt.setVisibility(View.GONE);
                            //车间视频
                            mLlVideoBg.setVisibility(View.GONE);
                            mLlVideoTitle.setVisibility(View.GONE);
                            mGvCheJian.setVisibility(View.GONE);
                            //质检图片显示和配置
                            mLlTestingTitle.setVisibility(View.VISIBLE);
                            //完成维保界面
                            mLlFinishedTitle.setVisibility(View.VISIBLE);
                            //还车按钮
                            mTvFinishedBt.setVisibility(View.GONE);
                            mTvFinishedSee.setVisibility(View.GONE);
                            mTvFinishedTiShi.setVisibility(View.GONE);
                            // The no-cabinet path and the cabinet path with an empty mCReturnArk
                            // both hide the finish content block and set the hive number block
                            // visible. A recorded return cabinet shows its details under 钥匙已成功取出.
                            if (dataObject.optInt("cIsnotKeycabinetEmployees") == 0) {
//                                    员工不使用钥匙柜，只能面对面交车
                                mTvFinishedKeySaoMaTitle.setVisibility(View.GONE);
                                mTvFinishedTiShi.setVisibility(View.GONE);
                                mLlFinishedContent.setVisibility(View.GONE);
                                mLlFinishedKeyCode.setVisibility(View.VISIBLE);
                                mLlFinishedKeySaoMa.setVisibility(View.GONE);
                            } else if (dataObject.optInt("cIsnotKeycabinetEmployees") == 1) {
//                                    员工使用钥匙柜，有面对面和从钥匙柜取钥匙两种操作
                                if (MyStringUtil.isEmpty(mCReturnArk)) {
//                                    表示未存钥匙
                                    mTvFinishedKeySaoMaTitle.setVisibility(View.GONE);
                                    mTvFinishedTiShi.setVisibility(View.GONE);
                                    mLlFinishedContent.setVisibility(View.GONE);
                                    mLlFinishedKeyCode.setVisibility(View.VISIBLE);
                                    mLlFinishedKeySaoMa.setVisibility(View.GONE);
                                } else {
//                                    表示钥匙已存入柜子
                                    mTvFinishedKeySaoMaTitle.setVisibility(View.VISIBLE);
                                    mTvFinishedKeySaoMaTitle.setText("钥匙已成功取出");
                                    mLlFinishedKeyCode.setVisibility(View.GONE);
                                    mLlFinishedKeySaoMa.setVisibility(View.VISIBLE);
                                    mTvFinishedKeySaoMaGuiZi.setText("柜号: " + mCReturnArk + ", 箱号: " + mCReturnBox + ", 地址: " + mCEmpAddress);
                                }
                            }


                            // Flips the review block, which holds the button that opens
                            // ReleaseMyEvaluateActivity.
                            viewIsVisible(mLlEvaluateContent, mIvEvaluateTitle);
                            mLlEvaluateTitle.setVisibility(View.VISIBLE);
                            mTvEvaluateBt.setVisibility(View.VISIBLE);
                            break;
                        // Status 10 fills the finish section like status 9 but hides the review
                        // header and flips the finish block instead.
                        case "10":
                            //维保人员信息
                            mLlInfoTitle.setVisibility(View.VISIBLE);
                            mTvInfoDelete.setVisibility(View.GONE);
                            mLlOrderTitle.setVisibility(View.VISIBLE);

                            //取车钥匙版块
                            mLlKeyTitle.setVisibility(View.VISIBLE);
                            mTvKeyBt.setVisibility(View.GONE);
                            mTvKeySee.setVisibility(View.GONE);
                            if (MyStringUtil.isEmpty(dataObject.optString("cParkRemark"))) {
//                                    未存入钥匙柜，显示取车钥匙码
                                mLlKeyCode.setVisibility(View.VISIBLE);
                                mLlCunSaoMa.setVisibility(View.GONE);
                            } else {
                                //钥匙柜存取信息
                                mLlKeyCode.setVisibility(View.GONE);
                                mLlCunSaoMa.setVisibility(View.VISIBLE);
                                mTvCunSaoMaTitle.setText("员工已成功取出车钥匙");
                                mTvCunGuiZi.setText("柜号: " + mCTakeArk + ", 箱号: " + mCTakeBox + ", 地址: " + mCAddress);
                                mTvCunAddress.setText("车辆停放位置: " + dataObject.optString("cParkRemark"));
                                if (!MyStringUtil.isEmpty(dataObject.optString("cParkImg"))) {
//                                        如果存在图片地址，需要显示图片
                                    mTvCunPicTitle.setVisibility(View.VISIBLE);
                                    mIvCunPic.setVisibility(View.VISIBLE);
                                    ImageLoaderUtils.defaultDisplayImage(MyStringUtil.checkUrl
                                            (dataObject.optString("cParkImg")), mIvCunPic);
                                } else {
//                                        如果为空，也需要进行隐藏
                                    mTvCunPicTitle.setVisibility(View.GONE);
                                    mIvCunPic.setVisibility(View.GONE);
                                }
                            }


                            //环检图片显示和配置
                            mLlCheckPicTitle.setVisibility(View.VISIBLE);
                            mTvCheckPicBt.setVisibility(View.GONE);
                            //车间视频
                            mLlVideoBg.setVisibility(View.GONE);
                            mLlVideoTitle.setVisibility(View.GONE);
                            mGvCheJian.setVisibility(View.GONE);
                            //质检图片显示和配置
                            mLlTestingTitle.setVisibility(View.VISIBLE);
                            //完成维保界面
                            mLlFinishedTitle.setVisibility(View.VISIBLE);
                            //还车按钮
                            mTvFinishedBt.setVisibility(View.GONE);
                            mTvFinishedSee.setVisibility(View.GONE);
                            mTvFinishedTiShi.setVisibility(View.GONE);
                            if (dataObject.optInt("cIsnotKeycabinetEmployees") == 0) {
//                                    员工不使用钥匙柜，只能面对面交车
                                mTvFinishedKeySaoMaTitle.setVisibility(View.GONE);
                                mTvFinishedTiShi.setVisibility(View.GONE);
                                mLlFinishedContent.setVisibility(View.GONE);
                                mLlFinishedKeyCode.setVisibility(View.VISIBLE);
                                mLlFinishedKeySaoMa.setVisibility(View.GONE);
                            } else if (dataObject.optInt("cIsnotKeycabinetEmployees") == 1) {
//                                    员工使用钥匙柜，有面对面和从钥匙柜取钥匙两种操作
                                if (MyStringUtil.isEmpty(mCReturnArk)) {
//                                    表示未存钥匙
                                    mTvFinishedKeySaoMaTitle.setVisibility(View.GONE);
                                    mTvFinishedTiShi.setVisibility(View.GONE);
                                    mLlFinishedContent.setVisibility(View.GONE);
                                    mLlFinishedKeyCode.setVisibility(View.VISIBLE);
                                    mLlFinishedKeySaoMa.setVisibility(View.GONE);
                                } else {
//                                    表示钥匙已存入柜子
                                    mTvFinishedKeySaoMaTitle.setVisibility(View.VISIBLE);
                                    mTvFinishedKeySaoMaTitle.setText("钥匙已成功取出");
                                    mLlFinishedKeyCode.setVisibility(View.GONE);
                                    mLlFinishedKeySaoMa.setVisibility(View.VISIBLE);
                                    mTvFinishedKeySaoMaGuiZi.setText("柜号: " + mCReturnArk + ", 箱号: " + mCReturnBox + ", 地址: " + mCEmpAddress);
                                }
                            }


                            // When mZhanKai is true, this flips mLlFinishedContent after the
                            // branches above may have set it to GONE, so on those paths it ends up
                            // VISIBLE. During a reload it stays as set above.
                            viewIsVisible(mLlFinishedContent, mIvFinishedTitle);
                            //车主评价详情
                            mLlEvaluateTitle.setVisibility(View.GONE);
                            mTvEvaluateBt.setVisibility(View.GONE);
                            break;
                    }
                    //车辆信息
                    mTvInfoCar.setText("车牌号:  " + dataObject.optString("cNumber"));
                    //服务项目: 名称 * 数量，以逗号分隔
                    JSONArray careOrderDetailList = dataObject.getJSONArray("careOrderDetailList");
                    // Joins each service item as name * quantity, separated by commas. For items A
                    // with quantity 2 and B with quantity 1, the line reads 服务项目:  A * 2,B * 1; an
                    // empty array leaves only the label.
                    String service = "";
                    for (int i = 0; i < careOrderDetailList.length(); i++) {
                        JSONObject jsonBean = careOrderDetailList.getJSONObject(i);
                        if (i == 0) {
                            service = jsonBean.optString("cName") + " * " + jsonBean.optString("quantity");
                        } else {
                            service = service + "," + jsonBean.optString("cName") + " * " + jsonBean.optString("quantity");
                        }

                    }
                    mTvInfoService.setText("服务项目:  " + service);
                    mTvInfoCommunity.setText("社区地址:  " + dataObject.optString("cCommunityName"));
                    mTvInfoStation.setText("服务站点:  " + dataObject.optString("cServiceSiteName"));
                    mTvInfoTime.setText("预约时间:  " + dataObject.optString("cAppointmentTimeStr"));
                    /**
                     * 维保人员信息
                     */
                    //维修员图片
                    ImageLoaderUtils.defaultDisplayImage(MyStringUtil.checkUrl
                            (dataObject.optString("cInspectorPicture")), mIvOrderContent);
                    // The three worker lines share one format. mCInspectorPhone is stored here
                    // because the phone tap and the hint's span dial it later.
                    setTextChangeColor(mTvOrderContentName, "姓名:　", dataObject.optString("cInspectorName"));
                    setTextChangeColor(mTvOrderContentNum, "编号:　", dataObject.optString("cInspectorIdcard"));
                    mCInspectorPhone = dataObject.optString("cInspectorPhone");
                    setTextChangeColor(mTvOrderContentPhone, "手机号:　", mCInspectorPhone);
                    //不同颜色字体
                    String promptString = "有问题?  试试";
                    // Builds the hint with one clickable range. 有问题?  试试 is 8 characters, so the
                    // span starts at 8. Appending the 6 characters of "直接联系", quotes included,
                    // puts the end at 14.
                    int[] startPos = new int[1];
                    startPos[0] = promptString.length();
                    promptString += "\"直接联系\"";
                    int[] endPos = new int[1];
                    endPos[0] = promptString.length();
                    TextStyleUtil.MyClickableSpan[] span = new TextStyleUtil.MyClickableSpan[1];
                    span[0] = new TextStyleUtil.MyClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            new SuperDialog.Builder(MyAppointmentDetailsActivity.this)
                                    .setRadius(10)
                                    .setMessage(mCInspectorPhone, getResources().getColor(R.color.black))
                                    .setPositiveButton("确定", new SuperDialog.OnClickPositiveListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Uri uri = Uri.parse("tel:" + mCInspectorPhone);
                                            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                                            startActivity(intent);
                                        }
                                    })
                                    .setNegativeButton("取消", null)
                                    .build();
                        }
                    };
                    // Appended after endPos is taken, so this tail lies outside the clickable
                    // range.
                    promptString += "接单人员吧";
                    TextStyleUtil textStyleUtil = new TextStyleUtil(promptString);
                    textStyleUtil.addTextClick(startPos, endPos, span);
                    //是否支持超链接
                    mTvOrderContentPhoneTiShi.setMovementMethod(LinkMovementMethod.getInstance());
                    // LinkMovementMethod is set so that taps on the ClickableSpan reach its
                    // onClick; without it the styled text shows but does not respond.
                    mTvOrderContentPhoneTiShi.setText(textStyleUtil.getBuilder());
                    // The pickup code shown in the key block is also the value an mScanType 2 scan
                    // must match before takeKey runs.
                    mCVerifycode = dataObject.optString("cVerifycode");
                    //取车钥匙码
                    mTvKeyCode.setText(mCVerifycode);
                    //车况
                    String cProblem = dataObject.optString("cProblem");
                    // Color 333333 is given for positions 0 to 4, the 车况: label. A cProblem other
                    // than 0 or 1 leaves the line with its previous text.
                    if (cProblem.equals("0")) {
                        mHptvCheKuang.setText(MyStringUtil.changeColorInDifferentPos
                                ("车况:  车辆完好", R.color.color_333333,
                                        new int[]{0}, new int[]{4}));
                    } else if (cProblem.equals("1")) {
                        mHptvCheKuang.setText(MyStringUtil.changeColorInDifferentPos
                                ("车况:  车辆有损", R.color.color_333333,
                                        new int[]{0}, new int[]{4}));
                    }


                    // Only cMediaPath of each entry is kept, added to mPicList as is, without
                    // checkUrl; the grid adapter receives those raw paths.
                    JSONArray cboImgCheckList = dataObject.getJSONArray("cboImgCheckList");
                    for (int i = 0; i < cboImgCheckList.length(); i++) {
                        JSONObject jsonBean = cboImgCheckList.getJSONObject(i);
                        mPicList.add(jsonBean.optString("cMediaPath"));
                    }
                    mMyMaintenanceDetailsCheckAdapter.notifyDataSetChanged();

                    // Only the first entry of cboVideoCheckList is used. With none, the thumbnail
                    // is hidden and mHuanJianVideoPath keeps any earlier value.
                    if (dataObject.getJSONArray("cboVideoCheckList").length() > 0) {
                        JSONObject cboVideoCheckBean = dataObject.getJSONArray("cboVideoCheckList").getJSONObject(0);
                        mHuanJianVideoPath = cboVideoCheckBean.optString("cMediaPath");
                        mIvCheckVideo.setVisibility(View.VISIBLE);
                        // MediaUtils reports through two callbacks: the frame it returns becomes
                        // the thumbnail, and the time feeds the duration label.
                        MediaUtils.getImageForVideo(MyStringUtil.checkUrl(mHuanJianVideoPath),
                                new MediaUtils.OnLoadVideoImageListener() {
                                    @Override
                                    public void onLoadImage(Bitmap file) {//实现成功回调
                                        //获得视频第一帧并显示
                                        mIvCheckVideo.setImageBitmap(file);
                                    }

                                    @Override
                                    public void onLoadTime(float time) {
                                        // The cast binds before the division, so 65432.7 becomes
                                        // 65432 and then 65 by integer division before
                                        // DateUtils.getTime; appending an empty string turns the
                                        // result into text.
                                        mTvCheckVideoTime.setText(DateUtils.getTime((int) time / 1000) + "");
                                    }
                                });
                    } else {
                        mIvCheckVideo.setVisibility(View.GONE);
                    }
                    // The quality photos follow the same path as the inspection photos, into
                    // mPicFinishList and then the quality grid.
                    JSONArray cboImgQualityList = dataObject.getJSONArray("cboImgQualityList");
                    for (int i = 0; i < cboImgQualityList.length(); i++) {
                        JSONObject jsonBean = cboImgQualityList.getJSONObject(i);
                        mPicFinishList.add(jsonBean.optString("cMediaPath"));
                    }
                    mMyMaintenanceTestingAdapter.notifyDataSetChanged();

                    // Only the first quality video is used; with none, its thumbnail is hidden and
                    // mZhiJianVideoPath keeps any earlier value.
                    if (dataObject.getJSONArray("cboVideoQualityList").length() > 0) {
                        JSONObject cboVideoQualityBean = dataObject.getJSONArray("cboVideoQualityList").getJSONObject(0);
                        mZhiJianVideoPath = cboVideoQualityBean.optString("cMediaPath");
                        mIvTestingVideo.setVisibility(View.VISIBLE);
                        MediaUtils.getImageForVideo(MyStringUtil.checkUrl(mZhiJianVideoPath),
                                new MediaUtils.OnLoadVideoImageListener() {
                                    @Override
                                    public void onLoadImage(Bitmap file) {//实现成功回调
                                        //获得视频第一帧并显示
                                        mIvTestingVideo.setImageBitmap(file);
                                    }

                                    @Override
                                    public void onLoadTime(float time) {
                                        mTvTestingVideoTime.setText(DateUtils.getTime((int) time / 1000) + "");
                                    }
                                });
                    } else {
                        mIvTestingVideo.setVisibility(View.GONE);
                    }
                    // The hive number is shown in the finish block, sent as hiveNo by
                    // takeCommunityKey, and handed to the hand-over window.
                    mCHiveNo = dataObject.optString("cHiveNo");
                    mTvFinishedKeyCode.setText(mCHiveNo);

                    /**
                     * 车主评价
                     */
                    mMyEvaluateBean.setCAppointmentTime(dataObject.optString("cAppointmentTime"));
                    // The review bean gets the raw cAppointmentTime, not the cAppointmentTimeStr
                    // shown in the info block, along with the car number and the order id from the
                    // Intent.
                    mMyEvaluateBean.setCNumber(dataObject.optString("cNumber"));
                    mMyEvaluateBean.setCOrderId(mCOrderId);
                    // One entry per service item, holding only its name, built from the same
                    // careOrderDetailList array that produced the service line above; the list is
                    // rebuilt on each load.
                    List<MyEvaluateBean.CareOrderDetailListBean> careOrderDetailListSize = new ArrayList<>();
                    for (int j = 0; j < careOrderDetailList.length(); j++) {
                        JSONObject jsonOrderObject = careOrderDetailList.getJSONObject(j);
                        MyEvaluateBean.CareOrderDetailListBean careOrderDetailListBean = new MyEvaluateBean.CareOrderDetailListBean();
                        careOrderDetailListBean.setCName(jsonOrderObject.optString("cName"));
                        careOrderDetailListSize.add(careOrderDetailListBean);
                    }
                    mMyEvaluateBean.setCareOrderDetailList(careOrderDetailListSize);
                    break;
                default:
                    // The error text here is read from mes.
                    MyToast.showToastSHORT(jsonObject.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached after success, a non-200 status or a parse failure alike, so header taps and
        // later loads toggle normally again.
        mZhanKai = true;
    }

    /**
     * Mirrors the end of the success path: resets mZhanKai, stops the refresh animation and closes
     * the dialog, leaving every section as it was.
     */
    @Override
    public void getAppointmentDetailError() {
        mZhanKai = true;
        mSv.onFinishFreshAndLoad();
        LoadDialogUtils.closeDialog();
    }

    /**
     * On status 200, sets the success result and finishes so the caller can refresh. For other
     * statuses the toast text here comes from msg, not mes.
     */
    @Override
    public void deleteMaintenanceSuccess(String response) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject data = new JSONObject(response);
            switch (data.optInt("status")) {
                case 200:
                    //将成功不成功字段带跳前一个页面，刷新列表
                    Intent i = new Intent();
                    i.putExtra("appointmentMaintenance", "成功");
                    setResult(Constant.GET_APPOINTMENT_MAINTENANCE_RESULT_CODE, i);
                    finish();
                    break;
                default:
                    MyToast.showToastSHORT(data.optString("msg"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteMaintenanceError() {
        LoadDialogUtils.closeDialog();
    }

    /**
     * On status 200, reloads with mZhanKai cleared so the sections keep their state, and sets the
     * success result now so the caller refreshes whenever this screen closes.
     */
    @Override
    public void submitGiveKeySuccess(String response) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject data = new JSONObject(response);
            switch (data.optInt("status")) {
                case 200:
                    MyToast.showToastSHORT(data.optString("mes"));
                    //表示成功然后刷新界面
                    mZhanKai = false;
                    // The dialog closed at the top of this callback is replaced by the one this
                    // reload opens; getAppointmentDetailSuccess or getAppointmentDetailError
                    // closes it.
                    getAppointmentDetail();
                    //将成功不成功字段带跳前一个页面，刷新列表
                    Intent i = new Intent();
                    i.putExtra("appointmentMaintenance", "成功");
                    setResult(Constant.GET_APPOINTMENT_MAINTENANCE_RESULT_CODE, i);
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
    public void submitGiveKeyError() {
        LoadDialogUtils.closeDialog();
    }

    /**
     * Same pattern as submitGiveKeySuccess: a toast, a reload that keeps the sections' state, and
     * the success result for the caller.
     */
    @Override
    public void submitCheckUpSuccess(String response) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject data = new JSONObject(response);
            switch (data.optInt("status")) {
                case 200:
                    MyToast.showToastSHORT(data.optString("mes"));
                    //表示成功然后刷新界面
                    mZhanKai = false;
                    getAppointmentDetail();
                    //将成功不成功字段带跳前一个页面，刷新列表
                    Intent i = new Intent();
                    i.putExtra("appointmentMaintenance", "成功");
                    setResult(Constant.GET_APPOINTMENT_MAINTENANCE_RESULT_CODE, i);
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
    public void submitCheckUpError() {
        LoadDialogUtils.closeDialog();
    }

    /**
     * After the return is confirmed, the reload brings back a new status that decides which finish
     * and review sections appear.
     */
    @Override
    public void submitFinishedCarSuccess(String response) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject data = new JSONObject(response);
            switch (data.optInt("status")) {
                case 200:
                    MyToast.showToastSHORT(data.optString("mes"));
                    //表示成功然后刷新界面
                    mZhanKai = false;
                    getAppointmentDetail();
                    //将成功不成功字段带跳前一个页面，刷新列表
                    Intent i = new Intent();
                    i.putExtra("appointmentMaintenance", "成功");
                    setResult(Constant.GET_APPOINTMENT_MAINTENANCE_RESULT_CODE, i);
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
    public void submitFinishedCarError() {
        LoadDialogUtils.closeDialog();
    }

    /**
     * Empties mCheJianList before parsing. Only the 200 path calls notifyDataSetChanged
     * afterwards, and for other statuses the error text comes from msg.
     */
    @Override
    public void getVideoToAppSuccess(String response) {
        LoadDialogUtils.closeDialog();
        mCheJianList.clear();
        try {
            JSONObject data = new JSONObject(response);
            switch (data.optInt("status")) {
                case 200:
                    JSONArray jsonArray = data.getJSONArray("list");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonBean = jsonArray.getJSONObject(i);
                        MyCheJianBean myCheJianBean = new MyCheJianBean();
                        myCheJianBean.setName(jsonBean.optString("cDesc"));
                        myCheJianBean.setcChannelNo(jsonBean.optString("cChannelNo"));
                        myCheJianBean.setcDeviceSerial(jsonBean.optString("cDeviceSerial"));
                        // Every camera gets the same top-level token from the response, not a
                        // value from its own entry.
                        myCheJianBean.setToken(data.optString("token"));
                        mCheJianList.add(myCheJianBean);
                    }
                    mMyCheJianAdapter.notifyDataSetChanged();
                    break;
                default:
                    MyToast.showToastSHORT(data.optString("msg"));
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getVideoToAppError() {
        LoadDialogUtils.closeDialog();
    }

    /**
     * Reached after the scanned pickup code matched; on status 200 it toasts, reloads and sets the
     * success result.
     */
    @Override
    public void takeKeySuccess(String response) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject data = new JSONObject(response);
            switch (data.optInt("status")) {
                case 200:
                    MyToast.showToastSHORT(data.optString("mes"));
                    mZhanKai = false;
                    getAppointmentDetail();
                    // If mZhanKai is still false here, this call changes nothing. The flag stays
                    // false until the reload ends, so the detail response keeps the sections'
                    // state.
                    viewIsVisible(mLlKeyContent, mIvKeyTitle);
                    Intent i = new Intent();
                    i.putExtra("appointmentMaintenance", "成功");
                    setResult(Constant.GET_APPOINTMENT_MAINTENANCE_RESULT_CODE, i);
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
    public void takeKeyError() {
        LoadDialogUtils.closeDialog();
    }

    /**
     * Ends the return chain that started with the cabinet scan: on status 200 it reloads with the
     * sections kept and sets the success result.
     */
    @Override
    public void takeCommunityKeySuccess(String response) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject data = new JSONObject(response);
            switch (data.optInt("status")) {
                case 200:
                    MyToast.showToastSHORT(data.optString("mes"));
                    mZhanKai = false;
                    getAppointmentDetail();
                    Intent i = new Intent();
                    i.putExtra("appointmentMaintenance", "成功");
                    setResult(Constant.GET_APPOINTMENT_MAINTENANCE_RESULT_CODE, i);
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
    public void takeCommunityKeyError() {
        LoadDialogUtils.closeDialog();
    }

    /**
     * Stores the scanned cabinet's ter, number and address, then branches on mScanType, which
     * getGuiHao's caller set to 1.
     */
    @Override
    public void onGetGuiHaoSuccess(String response) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject jsonObject = new JSONObject(response);
            switch (jsonObject.optInt("status")) {
                case 200:
                    mTer = jsonObject.optString("ter");
                    mNumber = jsonObject.optString("number");
                    mAddress = jsonObject.optString("address");
                    if (mScanType == 1) {
                        // The return path requires the scanned cabinet id to equal cReturnArk from
                        // the last detail load. A cabinet with a different ter only shows the
                        // retry toast and opens nothing.
                        if (mTer.equals(mCReturnArk)) {
                            // The box comes from the detail response, not from the scanned number.
                            // It is written into mNumber because submitOpenDoor reads the box from
                            // there.
                            mNumber = mCReturnBox;
                            new QueRenKaiGuiPop(this,
                                    mTer, mCReturnBox, mAddress, "未取钥匙",
                                    new QueRenKaiGuiPop.OnQueRenKaiGuiPopListener() {
                                        @Override
                                        public void onQueDing() {
//                                            开门取钥匙
                                            submitOpenDoor("2");
                                        }
                                    });
                        } else {
                            MyToast.showToastSHORT("柜号不一样,请重新扫码");
                        }
                    } else {
                        // Any other mScanType shows the 未存钥匙 popup with the scanned box;
                        // confirming opens it with type 1.
                        new QueRenKaiGuiPop(this,
                                mTer, mNumber, mAddress, "未存钥匙",
                                new QueRenKaiGuiPop.OnQueRenKaiGuiPopListener() {
                                    @Override
                                    public void onQueDing() {
//                                            开门存钥匙
                                        submitOpenDoor("1");
                                    }
                                });
                    }

                    break;
                default:
                    MyToast.showToastSHORT(jsonObject.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only closes the dialog; the scanned values stay as they were, and the user can scan again.
     */
    @Override
    public void onGetGuiHaoError(Throwable e) {
        LoadDialogUtils.closeDialog();
    }

    /**
     * After the door opens on the return path (mScanType 1), the chain continues with
     * takeCommunityKey. For other scan types the success only shows the mes toast.
     */
    @Override
    public void onSubmitOpenDoorSuccess(String response) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject jsonObject = new JSONObject(response);
            switch (jsonObject.optInt("status")) {
                case 200:
                    MyToast.showToastSHORT(jsonObject.optString("mes"));
                    if (mScanType == 1) {
//                        从小区柜子取出钥匙
                        takeCommunityKey();
                    }
                    break;
                default:
                    MyToast.showToastSHORT(jsonObject.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSubmitOpenDoorError(Throwable e) {
        LoadDialogUtils.closeDialog();
    }
}
