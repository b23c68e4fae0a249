/*
 * Screen where the user picks car insurance coverages for a quote trial, sets start dates for the
 * compulsory and the commercial part, and submits the choice through the presenter. The form is
 * filled in one of two ways. With type 1 the coverages come from an InsuredInfoBean in the intent
 * and the vehicle price is requested at once. With type 2 the saved trial is fetched by trialId
 * and echoed back, and that echo makes one price request. Each coverage is tracked by a group of
 * fields, and a non-empty code is what puts it into the saved request. Picking an amount sets
 * mBaseType, fetches the option lists, opens a popup from the matching list and writes the pick
 * through setXiaLaType.
 */
package com.velsabex.community.ui.homepage.activity.insured;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.suke.widget.SwitchButton;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.homepage.insured.InsuredInfoBean;
import com.velsabex.community.model.homepage.insured.InsuredXiaLaBean;
import com.velsabex.community.presenter.homepage.insured.InsuredSchemePresenter;
import com.velsabex.community.ui.homepage.view.insured.InsuredSunShiXianPopupWindow;
import com.velsabex.community.ui.homepage.view.insured.InsuredXiaLaPopupWindow;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.DateUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.SelectUtils;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.homepage.insured.InsuredSchemeView;
import com.velsabex.community.view.publicmodel.HaveTitleTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//保险方案界面
public class InsuredSchemeActivity extends BaseMvpActivity<InsuredSchemePresenter> implements InsuredSchemeView, SwitchButton.OnCheckedChangeListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private TextView mTvJiaoQiangXian;//交强险
    /**
     * Compulsory-insurance switch. The SwitchButton overload of onCheckedChanged shows or hides
     * mLlJiaoQiangXian from it and mirrors its state into mJiaoQiangXian, which decides whether
     * the save sends the shown date or an empty one.
     */
    private SwitchButton mSwbJiaoQiangXian;//交强险
    private TextView mTvJiaoQiangXianDateTitle;//交强险时间显示
    private TextView mTvJiaoQiangXianDate;//交强险时间
    private ImageView mIvJiaoQiangXianDate;//交强险时间
    private TextView mTvShangYeXian;//商业险
    /**
     * Commercial-insurance switch, handled like the compulsory one but tied to mLlShangYeXian and
     * mShangYeQian. isZhuXian also turns this switch off whenever none of the four main coverage
     * boxes is checked, so main-coverage checks can change it without the user touching it.
     */
    private SwitchButton mSwbShangYeXian;//商业险
    /**
     * Clickable row that holds the compulsory start date. A click opens the day picker, and the
     * row is hidden while the switch is off; hiding it keeps its text, so turning the switch on
     * again shows the earlier date.
     */
    private LinearLayout mLlJiaoQiangXian;//交强险布局
    private LinearLayout mLlShangYeXian;//商业险布局
    private TextView mTvZhuXian;//主险
    private CheckBox mCbJiDongChe;//机动车损失险
    private TextView mTvJiDongChe;//机动车损失险文字
    private CheckBox mCbDiSanZhe;//第三者责任险
    /**
     * Shows the vehicle-damage amount. It first gets the price text from the calculation response
     * and later any price picked in InsuredSunShiXianPopupWindow. Its current text is what the
     * save sends as the a100 amount.
     */
    private HaveTitleTextView mHttvJiDongChe;//机动车损失险
    private TextView mTvDiSanZhe;//第三者责任险
    private CheckBox mCbSiJiZeRen;//车上司机责任险
    private TextView mTvSiJiZeRen;//车上司机责任险
    private HaveTitleTextView mHttvDiSanZhe;//第三者责任险
    private CheckBox mCbChengKe;//车上乘客责任险
    private TextView mTvChengKe;//车上乘客责任险
    private HaveTitleTextView mHttvSiJiZeRen;//车上司机责任险
    private TextView mTvFuJia;//副加
    private CheckBox mCbCheLun;//车轮损失险
    private TextView mTvCheLun;//车轮损失险
    private HaveTitleTextView mHttvChengKe;//车上乘客责任险
    private CheckBox mCbXiuLi;//送修费用附加条款-修理期间费用补偿险
    private TextView mTvXiuLi;//送修费用附加条款-修理期间费用补偿险
    private CheckBox mCbCheShenHuaHen;//不计免赔特约险：车身划痕险
    private HaveTitleTextView mHttvCheLun;//车轮损失险
    private TextView mTvCheShenHuaHen;//不计免赔特约险：车身划痕险
    private CheckBox mCbFaDongJi;//不计免赔特约险: 发动机进水不赔特约
    private TextView mTvFaDongJi;//不计免赔特约险: 发动机进水不赔特约
    private CheckBox mCbSanZheJieJiaRi;//三者险责任限制扩展特约(节假日不计免赔)
    private TextView mTvSanZheJieJiaRi;//三者险责任限制扩展特约(节假日不计免赔)
    private CheckBox mCbJingShenSanZhe;//精神损害抚慰金责任险--第三者
    private TextView mTvJingShenSanZhe;//精神损害抚慰金责任险--第三者
    private CheckBox mCbJingShenSiJi;//精神损害抚慰金责任险--司机
    private HaveTitleTextView mHttvCheShenHuaHen;//不计免赔特约险：车身划痕险
    private TextView mTvJingShenSiJi;//精神损害抚慰金责任险--司机
    private CheckBox mCbJingShenChengKe;//精神损害抚慰金责任险-乘客
    private HaveTitleTextView mHttvJingShenSanZhe;//精神损害抚慰金责任险--第三者
    private TextView mTvJingShenChengKe;//精神损害抚慰金责任险-乘客
    private CheckBox mCbYiBaoSanZhe;//指定修理厂险
    private TextView mTvYiBaoSanZhe;//指定修理厂险
    private HaveTitleTextView mHttvJingShenSiJi;//精神损害抚慰金责任险--司机
    private CheckBox mCbYiBaoSiJi;//指定修理厂险
    private TextView mTvYiBaoSiJi;//指定修理厂险
    private HaveTitleTextView mHttvJingShenChengKe;//精神损害抚慰金责任险-乘客
    private CheckBox mCbYiBaoChengKe;//指定修理厂险
    private TextView mTvYiBaoChengKe;//指定修理厂险
    private HaveTitleTextView mHttvYiBaoSanZhe;//指定修理厂险
    private CheckBox mCbDaoLuJiuYuan;//不计免赔特约险：救援服务特约条款
    private TextView mTvDaoLuJiuYuan;//不计免赔特约险：救援服务特约条款
    private HaveTitleTextView mHttvYiBaoSiJi;//指定修理厂险
    private CheckBox mCbCheLiangJianCe;//不计免赔特约险：车辆安全检验合格证明特约
    private TextView mTvCheLiangJianCe;//不计免赔特约险：车辆安全检验合格证明特约
    private HaveTitleTextView mHttvYiBaoChengKe;//指定修理厂险
    private ImageView mIvShangYeXianDate;//商业险时间
    private TextView mTvShangYeXianDateTitle;//商业险时间显示
    private TextView mTvShangYeXianDate;//商业险时间
    private CheckBox mCbDaiWeiJiaShi;//不计免赔特约险：代为驾驶时增补责任限额特约条款
    private TextView mTvDaiWeiJiaShi;//不计免赔特约险：代为驾驶时增补责任限额特约条款
    private CheckBox mCbDaiWeiSongJian;//不计免赔特约险：代为送检条款
    private TextView mTvDaiWeiSongJian;//不计免赔特约险：代为送检条款
    private CheckBox mCbMianPeiCar;//不计免赔险-车损
    private TextView mTvMianPeiCar;//不计免赔险-车损
    private HaveTitleTextView mHttvMianPeiCar;//不计免赔险-车损
    private CheckBox mCbMianPeiSanZhe;//不计免赔险-第三者
    private TextView mTvMianPeiSanZhe;//不计免赔险-第三者
    private HaveTitleTextView mHttvMianPeiSanZhe;//不计免赔险-第三者
    private CheckBox mCbMianPeiSiJi;//不计免赔险-司机
    private TextView mTvMianPeiSiJi;//不计免赔险-司机
    private HaveTitleTextView mHttvMianPeiSiJi;//不计免赔险-司机
    private CheckBox mCbMianPeiChengKe;//不计免赔险-乘客
    private TextView mTvMianPeiChengKe;//不计免赔险-乘客
    private HaveTitleTextView mHttvMianPeiChengKe;//不计免赔险-乘客
    /**
     * Filled only when mType is 1, from the insuredInfoBean intent extra; its risks list drives
     * setXiaLaValue. With type 2 it stays null and the echo response plays the same role.
     */
    private InsuredInfoBean mInsuredInfoBean;//保险信息
    private TextView mTvSubmit;//提交
    /**
     * 1 loads coverages and dates from the intent, and 2 echoes a saved trial by mTrialId. The
     * default 0, or any other value, matches neither branch in processLogic, so the form starts
     * blank.
     */
    private int mType;//类型
    /**
     * Trial the whole form belongs to. It is the key of the echo query, it is put into every save
     * request, and a successful save passes it on to the quoted-price screen.
     */
    private String mTrialId;//试算id


    /**
     * Which value field was clicked, 1 to 15 in the order used by onClick. The base-info callback
     * reads it to choose the option list, and setXiaLaType reads it again to choose the field and
     * key to write, so it must stay the same from the click until the popup pick.
     */
    private int mBaseType;//基本显示类型


    //下拉框
    private List<InsuredXiaLaBean> mTitleList = new ArrayList<>();

    //按规定设置code、id、rowId、trialId
    private String mJiDongCode;
    /**
     * Each coverage has a group of these fields. Code is what saveInsuredInfo tests: a non-empty
     * code adds an item, and the checkbox listeners set or clear it. Id, RowId and TrialId are
     * filled only by the echo in onGetQueryBaseInfoSuccess and stay null otherwise, which makes
     * the save leave those keys out. Key, where present, holds the server value of the chosen
     * amount or deductible rate, not the label shown to the user.
     */
    private String mJiDongId;
    private String mJiDongRowId;
    private String mJiDongTrialId;
    private String mDiSanZheCode;
    private String mDiSanZheId;
    private String mDiSanZheRowId;
    private String mDiSanZheTrialId;
    private String mDiSanZheKey;
    private String mSiJiZeRenCode;
    private String mSiJiZeRenRowId;
    private String mSiJiZeRenTrialId;
    private String mSiJiZeRenKey;
    private String mSiJiZeRenId;
    private String mChengKeZeRenCode;
    private String mChengKeZeRenId;
    private String mChengKeZeRenRowId;
    private String mChengKeZeRenTrialId;
    private String mChengKeZeRenKey;
    private String mCheShenHuaHenCode;
    private String mCheShenHuaHenId;
    private String mCheShenHuaHenRowId;
    private String mCheShenHuaHenTrialId;
    private String mCheShenHuaHenKey;
    private String mCheLunCode;
    private String mCheLunId;
    private String mCheLunRowId;
    private String mCheLunTrialId;
    private String mCheLunKey;
    private String mFaDongJiCode;
    private String mFaDongJiId;
    private String mFaDongJiRowId;
    private String mFaDongJiTrialId;
    private String mSanZheJieJiaRiCode;
    private String mSanZheJieJiaRiId;
    private String mSanZheJieJiaRiRowId;
    private String mSanZheJieJiaRiTrialId;
    private String mJingShenSanZheCode;
    private String mJingShenSanZheId;
    private String mJingShenSanZheRowId;
    private String mJingShenSanZheTrialId;
    private String mJingShenSanZheKey;
    private String mJingShenSiJiCode;
    private String mJingShenSiJiId;
    private String mJingShenSiJiRowId;
    private String mJingShenSiJiTrialId;
    private String mJingShenSiJiKey;
    private String mJingShenChengKeCode;
    private String mJingShenChengKeId;
    private String mJingShenChengKeRowId;
    private String mJingShenChengKeTrialId;
    private String mJingShenChengkeKey;
    private String mYiBaoSanZheCode;
    private String mYiBaoSanZheId;
    private String mYiBaoSanZheRowId;
    private String mYiBaoSanZheTrialId;
    private String mYiBaoSanZheKey;
    private String mYiBaoSiJiCode;
    private String mYiBaoSiJiId;
    private String mYiBaoSiJiRowId;
    private String mYiBaoSiJiTrialId;
    private String mYiBaoSiJiKey;
    private String mYiBaoChengKeCode;
    private String mYiBaoChengKeId;
    private String mYiBaoChengKeRowId;
    private String mYiBaoChengKeTrialId;
    private String mCarJianCeCode;
    private String mCarJianCeId;
    private String mCarJianCeRowId;
    private String mCarJianCeTrialId;
    private String mXiuLiCode="";
    private String mXiuLiId;
    private String mXiuLiRowId;
    private String mXiuLiTrialId="";
    private String mDaoLuJiuYuanCode;
    private String mDaoLuJiuYuanId;
    private String mDaoLuJiuYuanRowId;
    private String mDaoLuJiuYuanTrialId;
    private String mDaiWeiSongJianCode;
    private String mDaiWeiSongJianId;
    private String mDaiWeiSongJianRowId;
    private String mDaiWeiSongJianTrialId;
    private String mDaiWeiJiaShiCode;
    private String mDaiWeiJiaShiId;
    private String mDaiWeiJiaShiRowId;
    private String mDaiWeiJiaShiTrialId;

    private String mMianPeiCarCode;
    private String mMianPeiCarId;
    private String mMianPeiCarRowId;
    private String mMianPeiCarTrialId;
    private String mMianPeiCarKey;
    private String mMianPeiSanZheCode;
    private String mMianPeiSanZheId;
    private String mMianPeiSanZheRowId;
    private String mMianPeiSanZheTrialId;
    private String mMianPeiSanZheKey;
    private String mMianPeiSiJiCode;
    private String mMianPeiSiJiId;
    private String mMianPeiSiJiRowId;
    private String mMianPeiSiJiTrialId;
    private String mMianPeiSiJiKey;
    private String mMianPeiChengKeCode;
    private String mMianPeiChengKeId;
    private String mMianPeiChengKeRowId;
    private String mMianPeiChengKeTrialId;
    private String mMianPeiChengKeKey;
    /**
     * Starts as an empty string, unlike the other keys, which start null. So if the a118 box is
     * checked by hand without a pick, the save sends unitAmount as an empty string, where a null
     * key would have been left out by JSONObject.put.
     */
    private String mYiBaoChengKeKey="";
    private boolean mJiaoQiangXian = true;//是否选择交强险
    private boolean mShangYeQian = true;//是否选择商业险
    /**
     * Price from the calculation response, read from data.actualPrice. It is 0.0 until that
     * response arrives, and it is handed to InsuredSunShiXianPopupWindow as its base price;
     * picking a price in the popup changes the label, not this field.
     */
    private double mActualPrice;
    private boolean mJiSuan = true;//车辆报价只在回显时请求一次


    /**
     * The presenter gets this activity as its view; every request made through mvpPresenter below
     * is answered through one of the on...Success or on...Error overrides further down.
     */
    @Override
    protected InsuredSchemePresenter createPresenter() {
        return new InsuredSchemePresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        // The layout must hold every id looked up in bindViews, since each get result is cast and
        // used without a null check.
        setContentView(R.layout.activity_insured_scheme);
    }

    @Override
    protected void bindViews() {
        // Decides which branch processLogic takes; a missing extra yields 0, which loads nothing.
        mType = getIntent().getIntExtra("type", 0);
        // May be null when the extra is absent. It is then left out of the echo query and of the
        // save request, because JSONObject.put drops a key whose value is null.
        mTrialId = getIntent().getStringExtra("trialId");
        getIntent().getIntExtra("id", -1);

        // The title bar is set up before commonTitle is used on the next two lines.
        initTitleBar();
        ViewInitUtil.getFocus(commonTitle);
        commonTitle.setText("选择险种");

        //交强险日期选择布局
        mLlJiaoQiangXian = (LinearLayout) get(R.id.ll_insured_scheme_jiaoqiangxian_date);
        //交强险
        mTvJiaoQiangXian = (TextView) get(R.id.tv_insured_scheme_jiaoqiangxian);
        //交强险配置开关
        mSwbJiaoQiangXian = (SwitchButton) get(R.id.swb_insured_scheme_jiaoqiangxian);
        //交强险日期：标题
        mTvJiaoQiangXianDateTitle = (TextView) get(R.id.tv_insured_scheme_jiaoqiangxian_date_title);
        //交强险日期
        mTvJiaoQiangXianDate = (TextView) get(R.id.tv_insured_scheme_jiaoqiangxian_date);
        //交强险日期点击图标
        mIvJiaoQiangXianDate = (ImageView) get(R.id.iv_insured_scheme_jiaoqiangxian_date);

        //商业险日期选择布局
        mLlShangYeXian = (LinearLayout) get(R.id.ll_insured_scheme_shangyexian);
        //商业险
        mTvShangYeXian = (TextView) get(R.id.tv_insured_scheme_shangyexian);
        //商业险配置开关
        mSwbShangYeXian = (SwitchButton) get(R.id.swb_insured_scheme_shangyexian);
        //商业险日期：标题
        mTvShangYeXianDateTitle = (TextView) get(R.id.tv_insured_scheme_shangyexian_date_title);
        //商业险日期
        mTvShangYeXianDate = (TextView) get(R.id.tv_insured_scheme_shangyexian_date);
        //商业险日期点击图标
        mIvShangYeXianDate = (ImageView) get(R.id.iv_insured_scheme_shangyexian_date);


        //主险
        mTvZhuXian = (TextView) get(R.id.tv_insured_scheme_zhuxian);
        //机动车损失险
        mCbJiDongChe = (CheckBox) get(R.id.cb_insured_scheme_jidongche);
        //机动车损失险文字
        mTvJiDongChe = (TextView) get(R.id.tv_insured_scheme_jidongche);
        //机动车损失险
        mHttvJiDongChe = (HaveTitleTextView) get(R.id.httv_insured_scheme_jidongche);
        //第三者责任险
        mCbDiSanZhe = (CheckBox) get(R.id.cb_insured_scheme_disanzhe);
        //第三者责任险
        mTvDiSanZhe = (TextView) get(R.id.tv_insured_scheme_disanzhe);
        //第三者责任险
        mHttvDiSanZhe = (HaveTitleTextView) get(R.id.httv_insured_scheme_disanzhe);
        //车上司机责任险
        mCbSiJiZeRen = (CheckBox) get(R.id.cb_insured_scheme_sijizeren);
        //车上司机责任险
        mTvSiJiZeRen = (TextView) get(R.id.tv_insured_scheme_sijizeren);
        //车上司机责任险
        mHttvSiJiZeRen = (HaveTitleTextView) get(R.id.httv_insured_scheme_sijizeren);
        //车上乘客责任险
        mCbChengKe = (CheckBox) get(R.id.cb_insured_scheme_chengke);
        //车上乘客责任险
        mTvChengKe = (TextView) get(R.id.tv_insured_scheme_chengke);
        //车上乘客责任险
        mHttvChengKe = (HaveTitleTextView) get(R.id.httv_insured_scheme_chengke);
        //副加
        mTvFuJia = (TextView) get(R.id.tv_insured_scheme_fujia);
        //车轮损失险
        mCbCheLun = (CheckBox) get(R.id.cb_insured_scheme_chelun);
        //车轮损失险
        mTvCheLun = (TextView) get(R.id.tv_insured_scheme_chelun);
        //车轮损失险
        mHttvCheLun = (HaveTitleTextView) get(R.id.httv_insured_scheme_chelun);
        //送修费用附加条款-修理期间费用补偿险
        mCbXiuLi = (CheckBox) get(R.id.cb_insured_scheme_xiuli);
        //送修费用附加条款-修理期间费用补偿险
        mTvXiuLi = (TextView) get(R.id.tv_insured_scheme_xiuli);
        //不计免赔特约险：车身划痕险
        mCbCheShenHuaHen = (CheckBox) get(R.id.cb_insured_scheme_cheshenhuahen);
        //不计免赔特约险：车身划痕险
        mTvCheShenHuaHen = (TextView) get(R.id.tv_insured_scheme_cheshenhuahen);
        //不计免赔特约险：车身划痕险
        mHttvCheShenHuaHen = (HaveTitleTextView) get(R.id.httv_insured_scheme_cheshenhuahen);
        //不计免赔特约险: 发动机进水不赔特约
        mCbFaDongJi = (CheckBox) get(R.id.cb_insured_scheme_fadongji);
        //不计免赔特约险: 发动机进水不赔特约
        mTvFaDongJi = (TextView) get(R.id.tv_insured_scheme_fadongji);
        //三者险责任限制扩展特约(节假日不计免赔)
        mCbSanZheJieJiaRi = (CheckBox) get(R.id.cb_insured_scheme_sanzhejiejiari);
        //三者险责任限制扩展特约(节假日不计免赔)
        mTvSanZheJieJiaRi = (TextView) get(R.id.tv_insured_scheme_sanzhejiejiari);
        //精神损害抚慰金责任险--第三者
        mCbJingShenSanZhe = (CheckBox) get(R.id.cb_insured_scheme_jingshen_sanzhe);
        //精神损害抚慰金责任险--第三者
        mTvJingShenSanZhe = (TextView) get(R.id.tv_insured_scheme_jingshen_sanzhe);
        //精神损害抚慰金责任险--第三者
        mHttvJingShenSanZhe = (HaveTitleTextView) get(R.id.httv_insured_scheme_jingshen_sanzhe);
        //精神损害抚慰金责任险--司机
        mCbJingShenSiJi = (CheckBox) get(R.id.cb_insured_scheme_jingshen_siji);
        //精神损害抚慰金责任险--司机
        mTvJingShenSiJi = (TextView) get(R.id.tv_insured_scheme_jingshen_siji);
        //精神损害抚慰金责任险--司机
        mHttvJingShenSiJi = (HaveTitleTextView) get(R.id.httv_insured_scheme_jingshen_siji);
        //精神损害抚慰金责任险-乘客
        mCbJingShenChengKe = (CheckBox) get(R.id.cb_insured_scheme_jingshen_chengke);
        //精神损害抚慰金责任险-乘客
        mTvJingShenChengKe = (TextView) get(R.id.tv_insured_scheme_jingshen_chengke);
        //精神损害抚慰金责任险-乘客
        mHttvJingShenChengKe = (HaveTitleTextView) get(R.id.httv_insured_scheme_jingshen_chengke);
        //指定修理厂险
        mCbYiBaoSanZhe = (CheckBox) get(R.id.cb_insured_scheme_yibao_sanzhe);
        //指定修理厂险
        mTvYiBaoSanZhe = (TextView) get(R.id.tv_insured_scheme_yibao_sanzhe);
        //指定修理厂险
        mHttvYiBaoSanZhe = (HaveTitleTextView) get(R.id.httv_insured_scheme_yibao_sanzhe);
        //指定修理厂险
        mCbYiBaoSiJi = (CheckBox) get(R.id.cb_insured_scheme_yibao_siji);
        //指定修理厂险
        mTvYiBaoSiJi = (TextView) get(R.id.tv_insured_scheme_yibao_siji);
        //指定修理厂险
        mHttvYiBaoSiJi = (HaveTitleTextView) get(R.id.httv_insured_scheme_yibao_siji);
        //指定修理厂险
        mCbYiBaoChengKe = (CheckBox) get(R.id.cb_insured_scheme_yibao_chengke);
        //指定修理厂险
        mTvYiBaoChengKe = (TextView) get(R.id.tv_insured_scheme_yibao_chengke);
        //指定修理厂险
        mHttvYiBaoChengKe = (HaveTitleTextView) get(R.id.httv_insured_scheme_yibao_chengke);
        //不计免赔特约险：救援服务特约条款
        mCbDaoLuJiuYuan = (CheckBox) get(R.id.cb_insured_scheme_daolujiuyuan);
        //不计免赔特约险：救援服务特约条款
        mTvDaoLuJiuYuan = (TextView) get(R.id.tv_insured_scheme_daolujiuyuan);
        //不计免赔特约险：车辆安全检验合格证明特约
        mCbCheLiangJianCe = (CheckBox) get(R.id.cb_insured_scheme_cheliang_jiance);
        //不计免赔特约险：车辆安全检验合格证明特约
        mTvCheLiangJianCe = (TextView) get(R.id.tv_insured_scheme_cheliang_jiance);
        //不计免赔特约险：代为驾驶时增补责任限额特约条款
        mCbDaiWeiJiaShi = (CheckBox) get(R.id.cb_insured_scheme_daiwei_jiashi);
        //不计免赔特约险：代为驾驶时增补责任限额特约条款
        mTvDaiWeiJiaShi = (TextView) get(R.id.tv_insured_scheme_daiwei_jiashi);
        //不计免赔特约险：代为送检条款
        mCbDaiWeiSongJian = (CheckBox) get(R.id.cb_insured_scheme_daiwei_songjian);
        //不计免赔特约险：代为送检条款
        mTvDaiWeiSongJian = (TextView) get(R.id.tv_insured_scheme_daiwei_songjian);
        //不计免赔险-车损
        mCbMianPeiCar = (CheckBox) get(R.id.cb_insured_scheme_mianpei_car);
        //不计免赔险-车损
        mTvMianPeiCar = (TextView) get(R.id.tv_insured_scheme_daiwei_mianpei_car);
        //不计免赔险-车损
        mHttvMianPeiCar = (HaveTitleTextView) get(R.id.httv_insured_scheme_daiwei_mianpei_car);
        //不计免赔险-第三者
        mCbMianPeiSanZhe = (CheckBox) get(R.id.cb_insured_scheme_daiwei_mianpei_sanzhe);
        //不计免赔险-第三者
        mTvMianPeiSanZhe = (TextView) get(R.id.tv_insured_scheme_daiwei_mianpei_sanzhe);
        //不计免赔险-第三者
        mHttvMianPeiSanZhe = (HaveTitleTextView) get(R.id.httv_insured_scheme_daiwei_mianpei_sanzhe);
        //不计免赔险-司机
        mCbMianPeiSiJi = (CheckBox) get(R.id.cb_insured_scheme_daiwei_mianpei_siji);
        //不计免赔险-司机
        mTvMianPeiSiJi = (TextView) get(R.id.tv_insured_scheme_daiwei_mianpei_siji);
        //不计免赔险-司机
        mHttvMianPeiSiJi = (HaveTitleTextView) get(R.id.httv_insured_scheme_daiwei_mianpei_siji);
        //不计免赔险-乘客
        mCbMianPeiChengKe = (CheckBox) get(R.id.cb_insured_scheme_daiwei_mianpei_chengke);
        //不计免赔险-乘客
        mTvMianPeiChengKe = (TextView) get(R.id.tv_insured_scheme_daiwei_mianpei_chengke);
        //不计免赔险-乘客
        mHttvMianPeiChengKe = (HaveTitleTextView) get(R.id.httv_insured_scheme_daiwei_mianpei_chengke);
        //提交
        mTvSubmit = (TextView) get(R.id.tv_insured_scheme_submit);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Type 1 path: dates and coverages come straight from the intent, and the vehicle price is
        // requested right away instead of waiting for any server echo.
        if (mType == 1) {
            // The cast result is used on the next lines without a null check, so type 1 requires
            // the insuredInfoBean extra to be present.
            mInsuredInfoBean = (InsuredInfoBean) getIntent().getSerializableExtra("insuredInfoBean");
            // Start dates are shown exactly as received. The commercial date must be in its view
            // before the price request below, because calculationInsuredCarPrice reads it back
            // from mTvShangYeXianDate.
            mTvJiaoQiangXianDate.setText(getIntent().getStringExtra("tciStartDate"));
            mTvShangYeXianDate.setText(getIntent().getStringExtra("vciStartDate"));
            List<InsuredInfoBean.RisksBean> risksList = mInsuredInfoBean.getRisks();
            if (risksList != null) {
                // A null risks list skips the pre-checking entirely; an empty list runs the loop
                // zero times. Either way no box is checked and no code is set.
                setXiaLaValue(risksList);
            }
            // purchasePrice arrives as a double and is sent as text, e.g. 150000 becomes
            // "150000.0"; a missing extra gives "0.0". enrollDate may be null, in which case the
            // key is left out of the request.
            calculationInsuredCarPrice(getIntent().getStringExtra("enrollDate"),"" +getIntent().getDoubleExtra("purchasePrice",0.0));
        } else if (mType == 2) {
            // Type 2 path: the form is filled later, in onGetQueryBaseInfoSuccess, which also
            // sends the single price request.
            getQueryBaseInfo(mTrialId);
        }
    }

    @Override
    protected void setView() {
        //交强险文字
        ViewSizeUtil.configViewInLinearLayout(mTvJiaoQiangXian,
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f,
                new int[]{40, 20, 40, 20},
                null,
                25,
                R.color.color_000000);
        //交强险配置开关
        ViewSizeUtil.configViewInLinearLayout(mSwbJiaoQiangXian,
                90,
                55,
                new int[]{10, 0, 40, 0},
                null);
        // Sets the switch's starting state and attaches the listener; setSwitchButton attaches the
        // listener last so that the setup itself does not run onCheckedChanged.
        setSwitchButton(mSwbJiaoQiangXian);

        //交强险日期标题
        ViewSizeUtil.configViewInLinearLayout(mTvJiaoQiangXianDateTitle,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                new int[]{40, 20, 40, 20},
                null,
                25,
                R.color.color_000000);
        //交强险日期
        ViewSizeUtil.configViewInLinearLayout(mTvJiaoQiangXianDate,
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f,
                new int[]{0, 0, 20, 0},
                null,
                25,
                R.color.color_666666);
        //交强险日期图标
        ViewSizeUtil.configViewInLinearLayout(mIvJiaoQiangXianDate,
                30,
                30,
                new int[]{0, 0, 40, 0},
                null);
        //商业险文字
        ViewSizeUtil.configViewInLinearLayout(mTvShangYeXian,
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f,
                new int[]{40, 20, 40, 20},
                null,
                25,
                R.color.color_000000);
        //商业险配置开关
        ViewSizeUtil.configViewInLinearLayout(mSwbShangYeXian,
                90,
                55,
                new int[]{10, 0, 40, 0},
                null);
        // Same setup for the commercial switch, whose dependent row is mLlShangYeXian.
        setSwitchButton(mSwbShangYeXian);
        //商业险日期标题
        ViewSizeUtil.configViewInLinearLayout(mTvShangYeXianDateTitle,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                new int[]{40, 20, 40, 20},
                null,
                25,
                R.color.color_000000);
        //商业险日期
        ViewSizeUtil.configViewInLinearLayout(mTvShangYeXianDate,
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f,
                new int[]{0, 0, 20, 0},
                null,
                25,
                R.color.color_666666);
        //商业险日期图标
        ViewSizeUtil.configViewInLinearLayout(mIvShangYeXianDate,
                30,
                30,
                new int[]{0, 0, 40, 0},
                null);

        //主险
        ViewSizeUtil.configViewInLinearLayout(mTvZhuXian,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                new int[]{40, 20, 40, 10},
                null,
                30,
                R.color.color_666666);
        //机动车损失险
        ViewSizeUtil.configViewInLinearLayout(mCbJiDongChe,
                35,
                35,
                new int[]{40, 0, 0, 0},
                null);
        // Width 0 with weight 1 lets the label take all the width left over by the checkbox and
        // the value field in the same row; every coverage label below uses this pattern.
        ViewSizeUtil.configViewInLinearLayout(mTvJiDongChe,
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f,
                new int[]{20, 20, 40, 20},
                null,
                30,
                R.color.color_000000);
        // The value field gets the fixed width from initItemView and an empty title. Its content
        // comes later from the price callback, the price popup, setXiaLaValue or the echo.
        initItemView(mHttvJiDongChe, "");
        // Gray background for every value field; the same three steps repeat for each field below.
        mHttvJiDongChe.setContentBackgroundResource(R.drawable.httv_gray_all_bg);
        // Every value field starts with setClick(false). Each path that checks a box sets its
        // field to true, and each uncheck sets it back to false.
        mHttvJiDongChe.setClick(false);
        //第三者责任险
        ViewSizeUtil.configViewInLinearLayout(mCbDiSanZhe,
                35,
                35,
                new int[]{40, 0, 0, 0},
                null);
        // Label for the third-party row, sized like the vehicle-damage label.
        ViewSizeUtil.configViewInLinearLayout(mTvDiSanZhe,
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f,
                new int[]{20, 20, 40, 20},
                null,
                30,
                R.color.color_000000);
        // Third-party amount field. A click sets mBaseType 1 and, once the lists arrive, offers
        // the SanZheList options.
        initItemView(mHttvDiSanZhe, "");
        mHttvDiSanZhe.setContentBackgroundResource(R.drawable.httv_gray_all_bg);
        mHttvDiSanZhe.setClick(false);
        //车上司机责任险
        ViewSizeUtil.configViewInLinearLayout(mCbSiJiZeRen,
                35,
                35,
                new int[]{40, 0, 0, 0},
                null);
        ViewSizeUtil.configViewInLinearLayout(mTvSiJiZeRen,
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f,
                new int[]{20, 20, 40, 20},
                null,
                30,
                R.color.color_000000);
        // Driver amount field, mBaseType 1 → no: mBaseType 2, offered from SiJiList.
        initItemView(mHttvSiJiZeRen, "");
        mHttvSiJiZeRen.setContentBackgroundResource(R.drawable.httv_gray_all_bg);
        mHttvSiJiZeRen.setClick(false);
        //车上乘客责任险
        ViewSizeUtil.configViewInLinearLayout(mCbChengKe,
                35,
                35,
                new int[]{40, 0, 0, 0},
                null);
        ViewSizeUtil.configViewInLinearLayout(mTvChengKe,
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f,
                new int[]{20, 20, 40, 20},
                null,
                30,
                R.color.color_000000);
        // Passenger field, mBaseType 3, offered from ChengKeList. Its key is saved under
        // unitAmount rather than amount.
        initItemView(mHttvChengKe, "");
        mHttvChengKe.setContentBackgroundResource(R.drawable.httv_gray_all_bg);
        mHttvChengKe.setClick(false);

        //副加
        ViewSizeUtil.configViewInLinearLayout(mTvFuJia,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                new int[]{40, 20, 40, 10},
                null,
                30,
                R.color.color_666666);
        //车轮损失险
        ViewSizeUtil.configViewInLinearLayout(mCbCheLun,
                35,
                35,
                new int[]{40, 0, 0, 0},
                null);
        // Wheel row label; the row becomes active only while the vehicle-damage box is checked.
        ViewSizeUtil.configViewInLinearLayout(mTvCheLun,
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f,
                new int[]{20, 20, 40, 20},
                null,
                30,
                R.color.color_000000);
        // Wheel amount field, mBaseType 9, offered from ChelunList.
        initItemView(mHttvCheLun, "");
        mHttvCheLun.setContentBackgroundResource(R.drawable.httv_gray_all_bg);
        mHttvCheLun.setClick(false);
        //送修费用附加条款-修理期间费用补偿险
        ViewSizeUtil.configViewInLinearLayout(mCbXiuLi,
                35,
                35,
                new int[]{40, 0, 0, 0},
                null);
        // The repair-period row has no value field; its checkbox only sets or clears mXiuLiCode
        // and is guarded by the vehicle-damage box.
        ViewSizeUtil.configViewInLinearLayout(mTvXiuLi,
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f,
                new int[]{20, 20, 40, 20},
                null,
                30,
                R.color.color_000000);
        //不计免赔特约险：车身划痕险
        ViewSizeUtil.configViewInLinearLayout(mCbCheShenHuaHen,
                35,
                35,
                new int[]{40, 0, 0, 0},
                null);
        // Scratch row label; scratch is another dependent of vehicle damage.
        ViewSizeUtil.configViewInLinearLayout(mTvCheShenHuaHen,
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f,
                new int[]{20, 20, 40, 20},
                null,
                30,
                R.color.color_000000);
        // Scratch amount field, mBaseType 4, offered from HuaHenList.
        initItemView(mHttvCheShenHuaHen, "");
        mHttvCheShenHuaHen.setContentBackgroundResource(R.drawable.httv_gray_all_bg);
        mHttvCheShenHuaHen.setClick(false);
        //不计免赔特约险: 发动机进水不赔特约
        ViewSizeUtil.configViewInLinearLayout(mCbFaDongJi,
                35,
                35,
                new int[]{40, 0, 0, 0},
                null);
        // Engine-water row: checkbox only, no value field, allowed only while the vehicle-damage
        // box is checked.
        ViewSizeUtil.configViewInLinearLayout(mTvFaDongJi,
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f,
                new int[]{20, 20, 40, 20},
                null,
                30,
                R.color.color_000000);
        //三者险责任限制扩展特约(节假日不计免赔)
        ViewSizeUtil.configViewInLinearLayout(mCbSanZheJieJiaRi,
                35,
                35,
                new int[]{40, 0, 0, 0},
                null);
        // Holiday row: checkbox only, allowed only while the third-party box is checked.
        ViewSizeUtil.configViewInLinearLayout(mTvSanZheJieJiaRi,
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f,
                new int[]{20, 20, 40, 20},
                null,
                30,
                R.color.color_000000);
        //精神损害抚慰金责任险--第三者
        ViewSizeUtil.configViewInLinearLayout(mCbJingShenSanZhe,
                35,
                35,
                new int[]{40, 0, 0, 0},
                null);
        // Label for mental damage to a third party, which depends on the third-party box.
        ViewSizeUtil.configViewInLinearLayout(mTvJingShenSanZhe,
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f,
                new int[]{20, 20, 40, 20},
                null,
                30,
                R.color.color_000000);
        // Mental-damage third-party field, mBaseType 10. Types 10 to 15 all take their options
        // from OrdinaryList.
        initItemView(mHttvJingShenSanZhe, "");
        mHttvJingShenSanZhe.setContentBackgroundResource(R.drawable.httv_gray_all_bg);
        mHttvJingShenSanZhe.setClick(false);
        //精神损害抚慰金责任险--司机
        ViewSizeUtil.configViewInLinearLayout(mCbJingShenSiJi,
                35,
                35,
                new int[]{40, 0, 0, 0},
                null);
        ViewSizeUtil.configViewInLinearLayout(mTvJingShenSiJi,
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f,
                new int[]{20, 20, 40, 20},
                null,
                30,
                R.color.color_000000);
        // Mental-damage driver field, mBaseType 11, allowed only while the driver box is checked.
        initItemView(mHttvJingShenSiJi, "");
        mHttvJingShenSiJi.setContentBackgroundResource(R.drawable.httv_gray_all_bg);
        mHttvJingShenSiJi.setClick(false);
        //精神损害抚慰金责任险-乘客
        ViewSizeUtil.configViewInLinearLayout(mCbJingShenChengKe,
                35,
                35,
                new int[]{40, 0, 0, 0},
                null);
        ViewSizeUtil.configViewInLinearLayout(mTvJingShenChengKe,
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f,
                new int[]{20, 20, 40, 20},
                null,
                30,
                R.color.color_000000);
        // Mental-damage passenger field, mBaseType 12. Its key is saved under unitAmount.
        initItemView(mHttvJingShenChengKe, "");
        mHttvJingShenChengKe.setContentBackgroundResource(R.drawable.httv_gray_all_bg);
        mHttvJingShenChengKe.setClick(false);
        //指定修理厂险
        ViewSizeUtil.configViewInLinearLayout(mCbYiBaoSanZhe,
                35,
                35,
                new int[]{40, 0, 0, 0},
                null);
        ViewSizeUtil.configViewInLinearLayout(mTvYiBaoSanZhe,
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f,
                new int[]{20, 20, 40, 20},
                null,
                30,
                R.color.color_000000);
        // Designated-repair third-party field, mBaseType 13.
        initItemView(mHttvYiBaoSanZhe, "");
        mHttvYiBaoSanZhe.setContentBackgroundResource(R.drawable.httv_gray_all_bg);
        mHttvYiBaoSanZhe.setClick(false);
        //指定修理厂险
        ViewSizeUtil.configViewInLinearLayout(mCbYiBaoSiJi,
                35,
                35,
                new int[]{40, 0, 0, 0},
                null);
        ViewSizeUtil.configViewInLinearLayout(mTvYiBaoSiJi,
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f,
                new int[]{20, 20, 40, 20},
                null,
                30,
                R.color.color_000000);
        // Designated-repair driver field, mBaseType 14.
        initItemView(mHttvYiBaoSiJi, "");
        mHttvYiBaoSiJi.setContentBackgroundResource(R.drawable.httv_gray_all_bg);
        mHttvYiBaoSiJi.setClick(false);
        //指定修理厂险
        ViewSizeUtil.configViewInLinearLayout(mCbYiBaoChengKe,
                35,
                35,
                new int[]{40, 0, 0, 0},
                null);
        ViewSizeUtil.configViewInLinearLayout(mTvYiBaoChengKe,
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f,
                new int[]{20, 20, 40, 20},
                null,
                30,
                R.color.color_000000);
        // Designated-repair passenger field, mBaseType 15. Its key starts as an empty string and
        // is saved under unitAmount.
        initItemView(mHttvYiBaoChengKe, "");
        mHttvYiBaoChengKe.setContentBackgroundResource(R.drawable.httv_gray_all_bg);
        mHttvYiBaoChengKe.setClick(false);
        //不计免赔特约险：救援服务特约条款
        ViewSizeUtil.configViewInLinearLayout(mCbDaoLuJiuYuan,
                35,
                35,
                new int[]{40, 0, 0, 0},
                null);
        // Rescue row: checkbox only, allowed while any one of the four main coverages is checked.
        ViewSizeUtil.configViewInLinearLayout(mTvDaoLuJiuYuan,
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f,
                new int[]{20, 20, 40, 20},
                null,
                30,
                R.color.color_000000);
        //不计免赔特约险：车辆安全检验合格证明特约
        ViewSizeUtil.configViewInLinearLayout(mCbCheLiangJianCe,
                35,
                35,
                new int[]{40, 0, 0, 0},
                null);
        // Safety-inspection row: checkbox only, under the same any-main-coverage rule as the
        // rescue row.
        ViewSizeUtil.configViewInLinearLayout(mTvCheLiangJianCe,
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f,
                new int[]{20, 20, 40, 20},
                null,
                30,
                R.color.color_000000);
        //不计免赔特约险：代为驾驶时增补责任限额特约条款
        ViewSizeUtil.configViewInLinearLayout(mCbDaiWeiJiaShi,
                35,
                35,
                new int[]{40, 0, 0, 0},
                null);
        // Substitute-driving row: checkbox only, also allowed while any main coverage is checked.
        ViewSizeUtil.configViewInLinearLayout(mTvDaiWeiJiaShi,
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f,
                new int[]{20, 20, 40, 20},
                null,
                30,
                R.color.color_000000);
        //不计免赔特约险：代为送检条款
        ViewSizeUtil.configViewInLinearLayout(mCbDaiWeiSongJian,
                35,
                35,
                new int[]{40, 0, 0, 0},
                null);
        // Inspection-on-behalf row: checkbox only, the last of the four boxes that need any main
        // coverage.
        ViewSizeUtil.configViewInLinearLayout(mTvDaiWeiSongJian,
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f,
                new int[]{20, 20, 40, 20},
                null,
                30,
                R.color.color_000000);
        //不计免赔险-车损
        ViewSizeUtil.configViewInLinearLayout(mCbMianPeiCar,
                35,
                35,
                new int[]{40, 0, 0, 0},
                null);
        ViewSizeUtil.configViewInLinearLayout(mTvMianPeiCar,
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f,
                new int[]{20, 20, 40, 20},
                null,
                30,
                R.color.color_000000);
        // Vehicle-damage deductible field, mBaseType 5. Types 5 to 8 share AddiTionalList, and
        // their keys are saved as deductibleRate.
        initItemView(mHttvMianPeiCar, "");
        mHttvMianPeiCar.setContentBackgroundResource(R.drawable.httv_gray_all_bg);
        mHttvMianPeiCar.setClick(false);
        //不计免赔险-第三者
        ViewSizeUtil.configViewInLinearLayout(mCbMianPeiSanZhe,
                35,
                35,
                new int[]{40, 0, 0, 0},
                null);
        ViewSizeUtil.configViewInLinearLayout(mTvMianPeiSanZhe,
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f,
                new int[]{20, 20, 40, 20},
                null,
                30,
                R.color.color_000000);
        // Third-party deductible field, mBaseType 6.
        initItemView(mHttvMianPeiSanZhe, "");
        mHttvMianPeiSanZhe.setContentBackgroundResource(R.drawable.httv_gray_all_bg);
        mHttvMianPeiSanZhe.setClick(false);
        //不计免赔险-司机
        ViewSizeUtil.configViewInLinearLayout(mCbMianPeiSiJi,
                35,
                35,
                new int[]{40, 0, 0, 0},
                null);
        ViewSizeUtil.configViewInLinearLayout(mTvMianPeiSiJi,
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f,
                new int[]{20, 20, 40, 20},
                null,
                30,
                R.color.color_000000);
        // Driver deductible field, mBaseType 7.
        initItemView(mHttvMianPeiSiJi, "");
        mHttvMianPeiSiJi.setContentBackgroundResource(R.drawable.httv_gray_all_bg);
        mHttvMianPeiSiJi.setClick(false);
        //不计免赔险-乘客
        ViewSizeUtil.configViewInLinearLayout(mCbMianPeiChengKe,
                35,
                35,
                new int[]{40, 0, 0, 0},
                null);
        ViewSizeUtil.configViewInLinearLayout(mTvMianPeiChengKe,
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f,
                new int[]{20, 20, 40, 20},
                null,
                30,
                R.color.color_000000);
        // Passenger deductible field, mBaseType 8.
        initItemView(mHttvMianPeiChengKe, "");
        mHttvMianPeiChengKe.setContentBackgroundResource(R.drawable.httv_gray_all_bg);
        mHttvMianPeiChengKe.setClick(false);

        //提交
        ViewSizeUtil.configViewInLinearLayout(mTvSubmit,
                ViewGroup.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                new int[]{60, 20, 60, 20},
                new int[]{0, 30, 0, 30},
                30,
                R.color.white);
        // The submit view spans the full width, so its text is centred.
        mTvSubmit.setGravity(Gravity.CENTER);
    }

    /**
     * Gives every value field the same fixed width of 200 and the same margins, then sets its
     * title. Every call in this class passes an empty title.
     */
    private void initItemView(HaveTitleTextView view, String text) {
        ViewSizeUtil.configViewInLinearLayout(view,
                200,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{0, 0, 40, 0},
                null);
        view.setTitleText(text);
    }

    //设置配置开关
    private void setSwitchButton(SwitchButton switchButton) {
        // These state calls all run before the listener is attached on the last line, so none of
        // them reaches onCheckedChanged. mJiaoQiangXian and mShangYeQian keep their true defaults
        // until the user or the echo changes them.
        switchButton.setChecked(true);
        switchButton.isChecked();
        switchButton.toggle();
        switchButton.toggle(false);
        switchButton.setShadowEffect(true);
        switchButton.setEnabled(true);
        switchButton.setEnableEffect(false);//disable the switch animation
        // From here on, every change the switch reports runs the SwitchButton overload of
        // onCheckedChanged.
        switchButton.setOnCheckedChangeListener(this);
    }

    /**
     * Pre-checks boxes and fills labels from the intent's risks for type 1. Each entry's code
     * picks a coverage; older codes such as a0 are folded into the current ones, so the stored
     * code is always a current code. Id, RowId and TrialId are not set here, so the save leaves
     * them out. Checking a box also runs its checkbox listener, so a dependent stays checked only
     * if its parent was checked before it; otherwise the guard unchecks the box and toasts, while
     * the code set just before stays.
     */
    private void setXiaLaValue(List<InsuredInfoBean.RisksBean> risksList) {
        for (int i = 0; i < risksList.size(); i++) {
            // A switch on a String throws NullPointerException for a null code; unknown codes fall
            // through and are ignored.
            switch (risksList.get(i).getRiskCode()) {
                //机动车损失险
                case "a100":
                // a0 is treated as a100. No amount is read, because the vehicle-damage amount
                // comes from the price calculation instead.
                case "a0":
                    mJiDongCode = "a100";
                    // If the box was unchecked, this runs the checkbox listener, which enables the
                    // field and writes the same a100 code again.
                    mCbJiDongChe.setChecked(true);
                    mHttvJiDongChe.setClick(true);
                    break;
                //第三者责任险
                case "a101":
                // a2 is treated as a101.
                case "a2":
                    mDiSanZheCode = "a101";
                    mCbDiSanZhe.setChecked(true);
                    mHttvDiSanZhe.setClick(true);
                    // The key keeps the raw amount text, but a label is shown only when that text
                    // exactly matches a listed option. For example 300000 shows 30万, while 250000
                    // is not listed for this coverage and leaves the label unchanged even though
                    // the key holds it.
                    mDiSanZheKey = risksList.get(i).getAmount() + "";
                    switch (risksList.get(i).getAmount() + "") {
                        case "50000":
                            mHttvDiSanZhe.setContentText("5万元");
                            break;
                        case "100000":
                            mHttvDiSanZhe.setContentText("10万元");
                            break;
                        case "150000":
                            mHttvDiSanZhe.setContentText("15万");
                            break;
                        case "200000":
                            mHttvDiSanZhe.setContentText("20万");
                            break;
                        case "300000":
                            mHttvDiSanZhe.setContentText("30万");
                            break;
                        case "500000":
                            mHttvDiSanZhe.setContentText("50万");
                            break;
                        case "1000000":
                            mHttvDiSanZhe.setContentText("100万");
                            break;
                        case "1500000":
                            mHttvDiSanZhe.setContentText("150万");
                            break;
                        case "2000000":
                            mHttvDiSanZhe.setContentText("200万");
                            break;
                        case "2500000":
                            mHttvDiSanZhe.setContentText("250万");
                            break;
                        case "3000000":
                            mHttvDiSanZhe.setContentText("300万");
                            break;
                        case "5000000":
                            mHttvDiSanZhe.setContentText("500万");
                            break;
                        case "10000000":
                            mHttvDiSanZhe.setContentText("1000万");
                            break;
                    }
                    break;
                //车上司机责任险
                case "a102":
                // a3 is treated as a102.
                case "a3":
                    mSiJiZeRenCode = "a102";
                    mCbSiJiZeRen.setChecked(true);
                    mHttvSiJiZeRen.setClick(true);
                    // Unlike the third-party list, this list includes 250000 (25万) and stops at
                    // 500000; e.g. 40000 shows 4万.
                    mSiJiZeRenKey = risksList.get(i).getAmount() + "";
                    switch (risksList.get(i).getAmount() + "") {
                        case "10000":
                            mHttvSiJiZeRen.setContentText("1万");
                            break;
                        case "20000":
                            mHttvSiJiZeRen.setContentText("2万");
                            break;
                        case "30000":
                            mHttvSiJiZeRen.setContentText("3万");
                            break;
                        case "40000":
                            mHttvSiJiZeRen.setContentText("4万");
                            break;
                        case "50000":
                            mHttvSiJiZeRen.setContentText("5万");
                            break;
                        case "100000":
                            mHttvSiJiZeRen.setContentText("10万");
                            break;
                        case "150000":
                            mHttvSiJiZeRen.setContentText("15万");
                            break;
                        case "200000":
                            mHttvSiJiZeRen.setContentText("20万");
                            break;
                        case "250000":
                            mHttvSiJiZeRen.setContentText("25万");
                            break;
                        case "300000":
                            mHttvSiJiZeRen.setContentText("30万");
                            break;
                        case "500000":
                            mHttvSiJiZeRen.setContentText("50万");
                            break;
                    }
                    break;
                //车上乘客责任险
                case "a103":
                // a4 is treated as a103.
                case "a4":
                    mChengKeZeRenCode = "a103";
                    mCbChengKe.setChecked(true);
                    mHttvChengKe.setClick(true);
                    // The risk's own amount is not read here; the key is fixed to 10000 with the
                    // label 1万/座.
                    mChengKeZeRenKey = "10000";
                    mHttvChengKe.setContentText("1万/座");
                    break;
                //车身划痕
                case "a109":
                // a5 is treated as a109.
                case "a5":
                    mCheShenHuaHenCode = "a109";
                    mCbCheShenHuaHen.setChecked(true);
                    mHttvCheShenHuaHen.setClick(true);
                    // Scratch amounts run from 2000 to 20000, e.g. 5000 shows 5千.
                    mCheShenHuaHenKey = risksList.get(i).getAmount() + "";
                    switch (risksList.get(i).getAmount() + "") {
                        case "2000":
                            mHttvCheShenHuaHen.setContentText("2千");
                            break;
                        case "5000":
                            mHttvCheShenHuaHen.setContentText("5千");
                            break;
                        case "10000":
                            mHttvCheShenHuaHen.setContentText("1万");
                            break;
                        case "20000":
                            mHttvCheShenHuaHen.setContentText("2万");
                            break;
                    }
                    break;
                //车轮险
                case "a108":
                    // Wheel has no older alias; only a108 maps here.
                    mCheLunCode = "a108";
                    mCbCheLun.setChecked(true);
                    mHttvCheLun.setClick(true);
                    mCheLunKey = risksList.get(i).getAmount() + "";
                    // 500 keeps the plain number as its label, and larger values use 千 or 万, e.g.
                    // 8000 shows 8千.
                    switch (risksList.get(i).getAmount() + "") {
                        case "500":
                            mHttvCheLun.setContentText("500");
                            break;
                        case "1000":
                            mHttvCheLun.setContentText("1千");
                            break;
                        case "2000":
                            mHttvCheLun.setContentText("2千");
                            break;
                        case "3000":
                            mHttvCheLun.setContentText("3千");
                            break;
                        case "4000":
                            mHttvCheLun.setContentText("4千");
                            break;
                        case "5000":
                            mHttvCheLun.setContentText("5千");
                            break;
                        case "8000":
                            mHttvCheLun.setContentText("8千");
                            break;
                        case "10000":
                            mHttvCheLun.setContentText("1万");
                            break;
                    }
                    break;
                //精神损害抚慰金责任险--第三者
                case "a113":
                    // Mental damage to a third party; this and the next five coverages share the
                    // options 10000, 20000, 50000 and 100000.
                    mJingShenSanZheCode = "a113";
                    mCbJingShenSanZhe.setChecked(true);
                    mHttvJingShenSanZhe.setClick(true);
                    mJingShenSanZheKey = risksList.get(i).getAmount() + "";
                    switch (risksList.get(i).getAmount() + "") {
                        case "10000":
                            mHttvJingShenSanZhe.setContentText("1万");
                            break;
                        case "20000":
                            mHttvJingShenSanZhe.setContentText("2万");
                            break;
                        case "50000":
                            mHttvJingShenSanZhe.setContentText("5万");
                            break;
                        case "100000":
                            mHttvJingShenSanZhe.setContentText("10万");
                            break;
                    }
                    break;
                //精神损害抚慰金责任险--司机
                case "a114":
                    // Mental damage for the driver; it needs the driver box, so it only stays
                    // checked if a102 came earlier.
                    mJingShenSiJiCode = "a114";
                    mCbJingShenSiJi.setChecked(true);
                    mHttvJingShenSiJi.setClick(true);
                    mJingShenSiJiKey = risksList.get(i).getAmount() + "";
                    switch (risksList.get(i).getAmount() + "") {
                        case "10000":
                            mHttvJingShenSiJi.setContentText("1万");
                            break;
                        case "20000":
                            mHttvJingShenSiJi.setContentText("2万");
                            break;
                        case "50000":
                            mHttvJingShenSiJi.setContentText("5万");
                            break;
                        case "100000":
                            mHttvJingShenSiJi.setContentText("10万");
                            break;
                    }
                    break;
                //精神损害抚慰金责任险-乘客
                case "a115":
                    mJingShenChengKeCode = "a115";
                    mCbJingShenChengKe.setChecked(true);
                    mHttvJingShenChengKe.setClick(true);
                    // Read from getAmount here, although the save sends this key under unitAmount.
                    mJingShenChengkeKey = risksList.get(i).getAmount() + "";

                    switch (risksList.get(i).getAmount() + "") {
                        case "10000":
                            mHttvJingShenChengKe.setContentText("1万");
                            break;
                        case "20000":
                            mHttvJingShenChengKe.setContentText("2万");
                            break;
                        case "50000":
                            mHttvJingShenChengKe.setContentText("5万");
                            break;
                        case "100000":
                            mHttvJingShenChengKe.setContentText("10万");
                            break;
                    }
                    break;
                //指定修理厂险--第三者
                case "a116":
                    // Designated repair for a third party, requiring the third-party box.
                    mYiBaoSanZheCode = "a116";
                    mCbYiBaoSanZhe.setChecked(true);
                    mHttvYiBaoSanZhe.setClick(true);
                    mYiBaoSanZheKey = risksList.get(i).getAmount() + "";
                    switch (risksList.get(i).getAmount() + "") {
                        case "10000":
                            mHttvYiBaoSanZhe.setContentText("1万");
                            break;
                        case "20000":
                            mHttvYiBaoSanZhe.setContentText("2万");
                            break;
                        case "50000":
                            mHttvYiBaoSanZhe.setContentText("5万");
                            break;
                        case "100000":
                            mHttvYiBaoSanZhe.setContentText("10万");
                            break;
                    }
                    break;
                //指定修理厂险--司机
                case "a117":
                    // Designated repair for the driver, requiring the driver box.
                    mYiBaoSiJiCode = "a117";
                    mCbYiBaoSiJi.setChecked(true);
                    mHttvYiBaoSiJi.setClick(true);
                    mYiBaoSiJiKey = risksList.get(i).getAmount() + "";
                    switch (risksList.get(i).getAmount() + "") {
                        case "10000":
                            mHttvYiBaoSiJi.setContentText("1万");
                            break;
                        case "20000":
                            mHttvYiBaoSiJi.setContentText("2万");
                            break;
                        case "50000":
                            mHttvYiBaoSiJi.setContentText("5万");
                            break;
                        case "100000":
                            mHttvYiBaoSiJi.setContentText("10万");
                            break;
                    }
                    break;
                //指定修理厂险-乘客
                case "a118":
                    mYiBaoChengKeCode = "a118";
                    mCbYiBaoChengKe.setChecked(true);
                    mHttvYiBaoChengKe.setClick(true);
                    // Read from getAmount here; the save sends it as unitAmount.
                    mYiBaoChengKeKey = risksList.get(i).getAmount() + "";
                    switch (risksList.get(i).getAmount() + "") {
                        case "10000":
                            mHttvYiBaoChengKe.setContentText("1万");
                            break;
                        case "20000":
                            mHttvYiBaoChengKe.setContentText("2万");
                            break;
                        case "50000":
                            mHttvYiBaoChengKe.setContentText("5万");
                            break;
                        case "100000":
                            mHttvYiBaoChengKe.setContentText("10万");
                            break;
                    }
                    break;
                //不计免赔险-车损
                case "a104":
                    // Vehicle-damage deductible; this and a105 to a107 read the deductible rate
                    // instead of an amount.
                    mMianPeiCarCode = "a104";
                    mCbMianPeiCar.setChecked(true);
                    mHttvMianPeiCar.setClick(true);
                    // The rate text must read exactly 0.05, 0.1, 0.15 or 0.2; for example 0.1
                    // shows 10%, while text such as 0.10 shows no label but is still kept as the
                    // key.
                    mMianPeiCarKey = risksList.get(i).getDeductibleRate() + "";
                    switch (risksList.get(i).getDeductibleRate() + "") {
                        case "0.05":
                            mHttvMianPeiCar.setContentText("5%");
                            break;
                        case "0.1":
                            mHttvMianPeiCar.setContentText("10%");
                            break;
                        case "0.15":
                            mHttvMianPeiCar.setContentText("15%");
                            break;
                        case "0.2":
                            mHttvMianPeiCar.setContentText("20%");
                            break;
                    }
                    break;
                //不计免赔险-第三者
                case "a105":
                    // Third-party deductible, requiring the third-party box.
                    mMianPeiSanZheCode = "a105";
                    mCbMianPeiSanZhe.setChecked(true);
                    mHttvMianPeiSanZhe.setClick(true);
                    mMianPeiSanZheKey = risksList.get(i).getDeductibleRate() + "";
                    switch (risksList.get(i).getDeductibleRate() + "") {
                        case "0.05":
                            mHttvMianPeiSanZhe.setContentText("5%");
                            break;
                        case "0.1":
                            mHttvMianPeiSanZhe.setContentText("10%");
                            break;
                        case "0.15":
                            mHttvMianPeiSanZhe.setContentText("15%");
                            break;
                        case "0.2":
                            mHttvMianPeiSanZhe.setContentText("20%");
                            break;
                    }
                    break;
                //不计免赔险-司机
                case "a106":
                    // Driver deductible, requiring the driver box.
                    mMianPeiSiJiCode = "a106";
                    mCbMianPeiSiJi.setChecked(true);
                    mHttvMianPeiSiJi.setClick(true);
                    mMianPeiSiJiKey = risksList.get(i).getDeductibleRate() + "";
                    switch (risksList.get(i).getDeductibleRate() + "") {
                        case "0.05":
                            mHttvMianPeiSiJi.setContentText("5%");
                            break;
                        case "0.1":
                            mHttvMianPeiSiJi.setContentText("10%");
                            break;
                        case "0.15":
                            mHttvMianPeiSiJi.setContentText("15%");
                            break;
                        case "0.2":
                            mHttvMianPeiSiJi.setContentText("20%");
                            break;
                    }
                    break;
                //不计免赔险-乘客
                case "a107":
                    // Passenger deductible, requiring the passenger box.
                    mMianPeiChengKeCode = "a107";
                    mCbMianPeiChengKe.setChecked(true);
                    mHttvMianPeiChengKe.setClick(true);
                    mMianPeiChengKeKey = risksList.get(i).getDeductibleRate() + "";
                    switch (risksList.get(i).getDeductibleRate() + "") {
                        case "0.05":
                            mHttvMianPeiChengKe.setContentText("5%");
                            break;
                        case "0.1":
                            mHttvMianPeiChengKe.setContentText("10%");
                            break;
                        case "0.15":
                            mHttvMianPeiChengKe.setContentText("15%");
                            break;
                        case "0.2":
                            mHttvMianPeiChengKe.setContentText("20%");
                            break;
                    }
                    break;
            }
        }

    }

    /**
     * Runs after setView. Click listeners go to the submit view, the two date rows and the value
     * fields; checked-change listeners go to every coverage box. The two switches got their
     * listener in setSwitchButton.
     */
    @Override
    protected void setListener() {
        //提交
        mTvSubmit.setOnClickListener(this);
        //机动车损失险
        mHttvJiDongChe.setOnClickListener(this);
        //交强险日期选择
        mLlJiaoQiangXian.setOnClickListener(this);
        //商业险日期选择
        mLlShangYeXian.setOnClickListener(this);

        //机动车损失险
        mCbJiDongChe.setOnCheckedChangeListener(this);
        //第三者责任险
        mCbDiSanZhe.setOnCheckedChangeListener(this);
        // A click on this field maps to mBaseType 1 in onClick.
        mHttvDiSanZhe.setOnClickListener(this);
        //车上司机责任险
        mCbSiJiZeRen.setOnCheckedChangeListener(this);
        mHttvSiJiZeRen.setOnClickListener(this);
        //车上乘客责任险
        mCbChengKe.setOnCheckedChangeListener(this);
        // Passenger field click maps to mBaseType 3.
        mHttvChengKe.setOnClickListener(this);

        //不计免赔特约险：车身划痕险
        mCbCheShenHuaHen.setOnCheckedChangeListener(this);
        // Scratch field click maps to mBaseType 4.
        mHttvCheShenHuaHen.setOnClickListener(this);
        //不计免赔险-车损
        mCbMianPeiCar.setOnCheckedChangeListener(this);
        // Vehicle-damage deductible field click maps to mBaseType 5.
        mHttvMianPeiCar.setOnClickListener(this);
        //不计免赔险-第三者
        mCbMianPeiSanZhe.setOnCheckedChangeListener(this);
        mHttvMianPeiSanZhe.setOnClickListener(this);
        //不计免赔险-司机
        mCbMianPeiSiJi.setOnCheckedChangeListener(this);
        mHttvMianPeiSiJi.setOnClickListener(this);
        //不计免赔险-乘客
        mCbMianPeiChengKe.setOnCheckedChangeListener(this);
        mHttvMianPeiChengKe.setOnClickListener(this);
        //车轮损失险
        mCbCheLun.setOnCheckedChangeListener(this);
        // Wheel field click maps to mBaseType 9.
        mHttvCheLun.setOnClickListener(this);
        //送修费用附加条款-修理期间费用补偿险
        mCbXiuLi.setOnCheckedChangeListener(this);
        //三者险责任限制扩展特约(节假日不计免赔)
        mCbSanZheJieJiaRi.setOnCheckedChangeListener(this);
        //不计免赔特约险：救援服务特约条款
        mCbDaoLuJiuYuan.setOnCheckedChangeListener(this);
        //不计免赔特约险：车辆安全检验合格证明特约
        mCbCheLiangJianCe.setOnCheckedChangeListener(this);
        //不计免赔特约险：代为驾驶时增补责任限额特约条款
        mCbDaiWeiJiaShi.setOnCheckedChangeListener(this);
        //不计免赔特约险：代为送检条款
        mCbDaiWeiSongJian.setOnCheckedChangeListener(this);
        //精神损害抚慰金责任险--第三者
        mCbJingShenSanZhe.setOnCheckedChangeListener(this);
        // Mental-damage third-party field click maps to mBaseType 10.
        mHttvJingShenSanZhe.setOnClickListener(this);
        //精神损害抚慰金责任险--司机
        mCbJingShenSiJi.setOnCheckedChangeListener(this);
        mHttvJingShenSiJi.setOnClickListener(this);
        //精神损害抚慰金责任险-乘客
        mCbJingShenChengKe.setOnCheckedChangeListener(this);
        mHttvJingShenChengKe.setOnClickListener(this);
        //指定修理厂险
        mCbYiBaoSanZhe.setOnCheckedChangeListener(this);
        // The designated-repair fields map to mBaseType 13, 14 and 15 in this order.
        mHttvYiBaoSanZhe.setOnClickListener(this);
        mCbYiBaoSiJi.setOnCheckedChangeListener(this);
        mHttvYiBaoSiJi.setOnClickListener(this);
        mCbYiBaoChengKe.setOnCheckedChangeListener(this);
        mHttvYiBaoChengKe.setOnClickListener(this);
        //不计免赔特约险: 发动机进水不赔特约
        mCbFaDongJi.setOnCheckedChangeListener(this);

    }

    @Override
    protected void initImmersionBar() {
        // The base class sets up mImmersionBar before the shared util styles it.
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    //SwitchButton切换监听
    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {

        // Each switch shows or hides its date row and sets its flag. saveInsuredInfo reads the
        // flag and sends an empty start date when it is false. A hidden row keeps its text, so
        // switching back on restores the earlier date.
        switch (view.getId()) {
            case R.id.swb_insured_scheme_jiaoqiangxian:
                if (isChecked) {
                    MyToast.showToastSHORT("选中");
                    mLlJiaoQiangXian.setVisibility(View.VISIBLE);
                    mJiaoQiangXian = true;
                } else {
                    MyToast.showToastSHORT("取消选中");
                    mLlJiaoQiangXian.setVisibility(View.GONE);
                    mJiaoQiangXian = false;
                }
                break;
            case R.id.swb_insured_scheme_shangyexian:
                if (isChecked) {
                    MyToast.showToastSHORT("选中");
                    mLlShangYeXian.setVisibility(View.VISIBLE);
                    mShangYeQian = true;
                } else {
                    MyToast.showToastSHORT("取消选中");
                    mLlShangYeXian.setVisibility(View.GONE);
                    mShangYeQian = false;
                }
                break;
        }
    }

    //点击监听
    @Override
    public void onClick(View v) {
        // Each value-field id sets mBaseType and requests the option lists; the popup appears only
        // when the response arrives. The vehicle-damage field instead opens a price popup at once,
        // and the two date rows open a day picker.
        switch (v.getId()) {
            case R.id.httv_insured_scheme_disanzhe:
                // The numbers 1 to 15 set here must match the lists chosen in
                // onGetInsuredBasicsInfoSuccess and the fields written in setXiaLaType.
                mBaseType = 1;
                getBaseXiaLa();
                break;
            case R.id.httv_insured_scheme_sijizeren:
                mBaseType = 2;
                getBaseXiaLa();
                break;
            case R.id.httv_insured_scheme_chengke:
                mBaseType = 3;
                getBaseXiaLa();
                break;
            case R.id.httv_insured_scheme_cheshenhuahen:
                mBaseType = 4;
                getBaseXiaLa();
                break;
            case R.id.httv_insured_scheme_daiwei_mianpei_car:
                mBaseType = 5;
                getBaseXiaLa();
                break;
            case R.id.httv_insured_scheme_daiwei_mianpei_sanzhe:
                mBaseType = 6;
                getBaseXiaLa();
                break;
            case R.id.httv_insured_scheme_daiwei_mianpei_siji:
                mBaseType = 7;
                getBaseXiaLa();
                break;
            case R.id.httv_insured_scheme_daiwei_mianpei_chengke:
                mBaseType = 8;
                getBaseXiaLa();
                break;
            case R.id.httv_insured_scheme_chelun:
                mBaseType = 9;
                getBaseXiaLa();
                break;
            case R.id.httv_insured_scheme_jingshen_sanzhe:
                mBaseType = 10;
                getBaseXiaLa();
                break;
            case R.id.httv_insured_scheme_jingshen_siji:
                mBaseType = 11;
                getBaseXiaLa();
                break;
            case R.id.httv_insured_scheme_jingshen_chengke:
                mBaseType = 12;
                getBaseXiaLa();
                break;
            case R.id.httv_insured_scheme_yibao_sanzhe:
                mBaseType = 13;
                getBaseXiaLa();
                break;
            case R.id.httv_insured_scheme_yibao_siji:
                mBaseType = 14;
                getBaseXiaLa();
                break;
            case R.id.httv_insured_scheme_yibao_chengke:
                mBaseType = 15;
                getBaseXiaLa();
                break;
            case R.id.httv_insured_scheme_jidongche:
                // mActualPrice is still 0.0 if no price response has arrived. The picked price
                // text becomes the label, and the label is what the save reads; mActualPrice
                // itself is left unchanged.
                new InsuredSunShiXianPopupWindow(this, mActualPrice, new InsuredSunShiXianPopupWindow.OnViewClickListener() {
                    @Override
                    public void onItemClick(PopupWindow view, String price) {
                        mHttvJiDongChe.setContentText(price);
                        view.dismiss();
                    }
                });
                break;
            case R.id.ll_insured_scheme_jiaoqiangxian_date:
                // The picked date is formatted with yyyy-MM-dd and only shown; nothing is sent
                // until submit.
                SelectUtils.showDayView(this, "时间选择", "1900-01-01 00:00:00", "2200-12-31", new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        mTvJiaoQiangXianDate.setText(DateUtils.getTime(date, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.ll_insured_scheme_shangyexian:
                // Changing the commercial date does not request a new price;
                // calculationInsuredCarPrice reads this text only when it runs, at load time.
                SelectUtils.showDayView(this, "时间选择", "1900-01-01 00:00:00", "2200-12-31", new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        mTvShangYeXianDate.setText(DateUtils.getTime(date, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.tv_insured_scheme_submit:

                // Builds the request from the fields as they stand now; coverages with an empty
                // code simply add no item.
                saveInsuredInfo();
                break;

        }
    }

    /**
     * 回显
     */
    private void getQueryBaseInfo(String trialId) {
        // Sends an object with only trialId; a null trialId is dropped by put, so the body is then
        // an empty object.
        JSONObject params = new JSONObject();
        try {
            params.put("trialId", trialId);
            Log.i("param", params.toString());

            // Both echo callbacks close this dialog.
            LoadDialogUtils.createLoadingDialog(this, "正在加载").show();
            mvpPresenter.getQueryBaseInfo(params.toString());
        } catch (JSONException e) {
            // If put threw, the dialog and the request would both be skipped, since they come
            // after it in the try block.
            e.printStackTrace();
        }
    }

    /**
     * 是否已经选中主险，选中后才能选中其他复选框
     */
    private boolean isZhuXian() {
        // Returns true when at least one of the four main boxes is checked. When none is, it also
        // turns the commercial switch off, so calling it is not a pure test. It runs first in each
        // guard for a119 to a122, even when the box is being unchecked.
        boolean zhuXian = false;
        if (!mCbJiDongChe.isChecked() && !mCbDiSanZhe.isChecked() && !mCbSiJiZeRen.isChecked() && !mCbChengKe.isChecked()) {
            // Turning off the commercial switch here is a side effect of every call that finds no
            // main coverage.
            mSwbShangYeXian.setChecked(false);

            zhuXian = false;
        } else {
            zhuXian = true;
        }
        return zhuXian;
    }

    /**
     * 是否已经选中机动车损失险，选中后才能选中其他复选框
     */
    private boolean isJiDongChe() {
        // Reads only the vehicle-damage box. The toast shows whenever it returns false, which
        // includes a guard calling it for an uncheck cascaded from that box.
        boolean zhuXian = false;
        if (mCbJiDongChe.isChecked()) {
            zhuXian = true;
        } else {
            // For example, unchecking vehicle damage while scratch and wheel are checked shows
            // this toast twice, once from each dependent's guard.
            MyToast.showToastSHORT("该险种需要选择机动车损失险");
            zhuXian = false;
        }
        return zhuXian;
    }

    /**
     * 是否已经选中第三者责任险，选中后才能选中其他复选框
     */
    private boolean isSanZhe() {
        // Same test for the third-party box, with its own toast when it is unchecked.
        boolean zhuXian = false;
        if (mCbDiSanZhe.isChecked()) {
            zhuXian = true;
        } else {
            MyToast.showToastSHORT("该险种需要选择第三者责任险");
            zhuXian = false;
        }
        return zhuXian;
    }

    /**
     * 是否已经选中司机责任险，选中后才能选中其他复选框
     */
    private boolean isSiJi() {
        // Same test for the driver box.
        boolean zhuXian = false;
        if (mCbSiJiZeRen.isChecked()) {
            zhuXian = true;
        } else {
            MyToast.showToastSHORT("该险种需要选择司机责任险");
            zhuXian = false;
        }
        return zhuXian;
    }

    /**
     * 是否已经选中乘客责任险，选中后才能选中其他复选框
     */
    private boolean isChengKe() {
        // Same test for the passenger box.
        boolean zhuXian = false;
        if (mCbChengKe.isChecked()) {
            zhuXian = true;
        } else {
            MyToast.showToastSHORT("该险种需要选择乘客责任险");
            zhuXian = false;
        }
        return zhuXian;
    }

    //获取下拉框基本信息
    private void getBaseXiaLa() {
        // Every click fetches all the option lists again; the response handler keeps only the one
        // that mBaseType selects. The request goes out before the dialog is shown.
        mvpPresenter.getBasicsInfo();
        LoadDialogUtils.createLoadingDialog(this, "正在加载").show();
    }

    //车辆报价
    private void calculationInsuredCarPrice(String enrollDate, String purchasePrice) {
        // Sends the commercial start date, enrollDate and purchasePrice, all as text. The reply
        // sets mActualPrice and the vehicle-damage label.
        JSONObject params = new JSONObject();
        try {
            // Read from the view and trimmed, so callers must set mTvShangYeXianDate first; both
            // callers do.
            params.put("vciStartDate", mTvShangYeXianDate.getText().toString().trim());
            params.put("enrollDate", enrollDate);
            params.put("purchasePrice", purchasePrice);
            LoadDialogUtils.createLoadingDialog(this, "正在加载").show();
            Log.i("params@@@@",params.toString());
            // The answer arrives in onCalculationInsuredCarPriceSuccess or
            // onCalculationInsuredCarPriceError, which close the dialog shown above.
            mvpPresenter.calculationInsuredCarPrice(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //保存保险信息
    private void saveInsuredInfo() {
        // Builds one request with trialId, the two start dates and trialInsuranceItems. Each
        // coverage block below adds an item only when its code is non-empty.
        JSONObject params = new JSONObject();
        try {
            params.put("trialId", mTrialId);
            // A date is sent as an empty string while its switch flag is off; otherwise the shown
            // text is trimmed and sent.
            if (mJiaoQiangXian) {
                params.put("tciStartDate", mTvJiaoQiangXianDate.getText().toString().trim());
            } else {
                params.put("tciStartDate", "");
            }
            if (mShangYeQian) {
                params.put("vciStartDate", mTvShangYeXianDate.getText().toString().trim());
            } else {
                params.put("vciStartDate", "");
            }
            // Items are appended in a fixed order that does not follow the user's clicks: the four
            // main coverages, then scratch, wheel, mental damage, designated repair and the
            // deductibles.
            JSONArray trialInsuranceItemsArray = new JSONArray();

            //机动车损失险
            if (!MyStringUtil.isEmpty(mJiDongCode)) {
                JSONObject jiDongObject = new JSONObject();
                // id, rowId and trialId come only from the echo. Where they are null, put leaves
                // the key out, so a newly chosen item carries only its code and its value.
                jiDongObject.put("id", mJiDongId);
                jiDongObject.put("rowId", mJiDongRowId);
                jiDongObject.put("trialId", mJiDongTrialId);
                jiDongObject.put("code", mJiDongCode);
                // amount is the shown price: the calculated one, or the one picked in the popup.
                jiDongObject.put("amount", mHttvJiDongChe.getContentText());
                trialInsuranceItemsArray.put(jiDongObject);
            }
            //第三者责任险
            if (!MyStringUtil.isEmpty(mDiSanZheCode)) {
                JSONObject diSanZheObject = new JSONObject();
                diSanZheObject.put("id", mDiSanZheId);
                diSanZheObject.put("rowId", mDiSanZheRowId);
                diSanZheObject.put("trialId", mDiSanZheTrialId);
                diSanZheObject.put("code", mDiSanZheCode);
                // The key holds the option's value, not its label; for example an echoed 300000 is
                // sent as amount "300000".
                diSanZheObject.put("amount", mDiSanZheKey);
                trialInsuranceItemsArray.put(diSanZheObject);
            }
            //司机责任险
            if (!MyStringUtil.isEmpty(mSiJiZeRenCode)) {
                JSONObject siJiZeRenObject = new JSONObject();
                siJiZeRenObject.put("id", mSiJiZeRenId);
                siJiZeRenObject.put("rowId", mSiJiZeRenRowId);
                siJiZeRenObject.put("trialId", mSiJiZeRenTrialId);
                siJiZeRenObject.put("code", mSiJiZeRenCode);
                siJiZeRenObject.put("amount", mSiJiZeRenKey);
                trialInsuranceItemsArray.put(siJiZeRenObject);
            }
            //乘客责任险
            if (!MyStringUtil.isEmpty(mChengKeZeRenCode)) {
                JSONObject chengKeZeRenObject = new JSONObject();
                chengKeZeRenObject.put("id", mChengKeZeRenId);
                chengKeZeRenObject.put("rowId", mChengKeZeRenRowId);
                chengKeZeRenObject.put("trialId", mChengKeZeRenTrialId);
                chengKeZeRenObject.put("code", mChengKeZeRenCode);
                // The passenger item uses unitAmount, not amount. Both load paths set it to 10000,
                // and a pick from ChengKeList replaces it.
                chengKeZeRenObject.put("unitAmount", mChengKeZeRenKey);
                trialInsuranceItemsArray.put(chengKeZeRenObject);
            }
            //不计免赔特约险：车身划痕险
            if (!MyStringUtil.isEmpty(mCheShenHuaHenCode)) {
                JSONObject cheShenHuaHenObject = new JSONObject();
                cheShenHuaHenObject.put("id", mCheShenHuaHenId);
                cheShenHuaHenObject.put("rowId", mCheShenHuaHenRowId);
                cheShenHuaHenObject.put("trialId", mCheShenHuaHenTrialId);
                cheShenHuaHenObject.put("code", mCheShenHuaHenCode);
                // A null key is dropped by put, so a scratch box checked by hand without a pick
                // sends only its code.
                cheShenHuaHenObject.put("amount", mCheShenHuaHenKey);
                trialInsuranceItemsArray.put(cheShenHuaHenObject);
            }
            //车轮
            if (!MyStringUtil.isEmpty(mCheLunCode)) {
                JSONObject cheLunObject = new JSONObject();
                cheLunObject.put("id", mCheLunId);
                cheLunObject.put("rowId", mCheLunRowId);
                cheLunObject.put("trialId", mCheLunTrialId);
                cheLunObject.put("code", mCheLunCode);
                // The wheel key is set by setXiaLaValue, by the echo or by a pick of mBaseType 9.
                cheLunObject.put("amount", mCheLunKey);
                trialInsuranceItemsArray.put(cheLunObject);
            }
            //精神损害第三者
            if (!MyStringUtil.isEmpty(mJingShenSanZheCode)) {
                JSONObject jingShenSanZheObject = new JSONObject();
                jingShenSanZheObject.put("id", mJingShenSanZheId);
                jingShenSanZheObject.put("rowId", mJingShenSanZheRowId);
                jingShenSanZheObject.put("trialId", mJingShenSanZheTrialId);
                jingShenSanZheObject.put("code", mJingShenSanZheCode);
                jingShenSanZheObject.put("amount", mJingShenSanZheKey);
                trialInsuranceItemsArray.put(jingShenSanZheObject);
            }
            //精神损害司机
            if (!MyStringUtil.isEmpty(mJingShenSiJiCode)) {
                JSONObject jingShenSiJiObject = new JSONObject();
                jingShenSiJiObject.put("id", mJingShenSiJiId);
                jingShenSiJiObject.put("rowId", mJingShenSiJiRowId);
                jingShenSiJiObject.put("trialId", mJingShenSiJiTrialId);
                jingShenSiJiObject.put("code", mJingShenSiJiCode);
                jingShenSiJiObject.put("amount", mJingShenSiJiKey);
                trialInsuranceItemsArray.put(jingShenSiJiObject);
            }
            //精神损害乘客
            if (!MyStringUtil.isEmpty(mJingShenChengKeCode)) {
                JSONObject jingShenChengKeObject = new JSONObject();
                jingShenChengKeObject.put("id", mJingShenChengKeId);
                jingShenChengKeObject.put("rowId", mJingShenChengKeRowId);
                jingShenChengKeObject.put("trialId", mJingShenChengKeTrialId);
                jingShenChengKeObject.put("code", mJingShenChengKeCode);
                // The passenger mental-damage item also goes out as unitAmount.
                jingShenChengKeObject.put("unitAmount", mJingShenChengkeKey);
                trialInsuranceItemsArray.put(jingShenChengKeObject);
            }
            //指定修理厂险第三者
            if (!MyStringUtil.isEmpty(mYiBaoSanZheCode)) {
                JSONObject yiBaoSanZheObject = new JSONObject();
                yiBaoSanZheObject.put("id", mYiBaoSanZheId);
                yiBaoSanZheObject.put("rowId", mYiBaoSanZheRowId);
                yiBaoSanZheObject.put("trialId", mYiBaoSanZheTrialId);
                yiBaoSanZheObject.put("code", mYiBaoSanZheCode);
                yiBaoSanZheObject.put("amount", mYiBaoSanZheKey);
                trialInsuranceItemsArray.put(yiBaoSanZheObject);
            }
            //指定修理厂险司机
            if (!MyStringUtil.isEmpty(mYiBaoSiJiCode)) {
                JSONObject yiBaoSiJiObject = new JSONObject();
                yiBaoSiJiObject.put("id", mYiBaoSiJiId);
                yiBaoSiJiObject.put("rowId", mYiBaoSiJiRowId);
                yiBaoSiJiObject.put("trialId", mYiBaoSiJiTrialId);
                yiBaoSiJiObject.put("code", mYiBaoSiJiCode);
                yiBaoSiJiObject.put("amount", mYiBaoSiJiKey);
                trialInsuranceItemsArray.put(yiBaoSiJiObject);
            }
            //指定修理厂险乘客
            if (!MyStringUtil.isEmpty(mYiBaoChengKeCode)) {
                JSONObject yiBaoChengKeObject = new JSONObject();
                yiBaoChengKeObject.put("id", mYiBaoChengKeId);
                yiBaoChengKeObject.put("rowId", mYiBaoChengKeRowId);
                yiBaoChengKeObject.put("trialId", mYiBaoChengKeTrialId);
                yiBaoChengKeObject.put("code", mYiBaoChengKeCode);
                // The a118 item also uses unitAmount; with its empty-string default, a box checked
                // by hand without a pick sends unitAmount as "".
                yiBaoChengKeObject.put("unitAmount", mYiBaoChengKeKey);
                trialInsuranceItemsArray.put(yiBaoChengKeObject);
            }
            //不计免赔-车损
            if (!MyStringUtil.isEmpty(mMianPeiCarCode)) {
                JSONObject mianPeiCarObject = new JSONObject();
                mianPeiCarObject.put("id", mMianPeiCarId);
                mianPeiCarObject.put("rowId", mMianPeiCarRowId);
                mianPeiCarObject.put("trialId", mMianPeiCarTrialId);
                mianPeiCarObject.put("code", mMianPeiCarCode);
                // Deductible items send their rate text under deductibleRate, e.g. "0.15".
                mianPeiCarObject.put("deductibleRate", mMianPeiCarKey);
                trialInsuranceItemsArray.put(mianPeiCarObject);
            }
            //不计免赔-第三者
            if (!MyStringUtil.isEmpty(mMianPeiSanZheCode)) {
                JSONObject mianPeiSanZheObject = new JSONObject();
                mianPeiSanZheObject.put("id", mMianPeiSanZheId);
                mianPeiSanZheObject.put("rowId", mMianPeiSanZheRowId);
                mianPeiSanZheObject.put("trialId", mMianPeiSanZheTrialId);
                mianPeiSanZheObject.put("code", mMianPeiSanZheCode);
                mianPeiSanZheObject.put("deductibleRate", mMianPeiSanZheKey);
                trialInsuranceItemsArray.put(mianPeiSanZheObject);
            }
            //不计免赔-司机
            if (!MyStringUtil.isEmpty(mMianPeiSiJiCode)) {
                JSONObject mianPeiSiJiObject = new JSONObject();
                mianPeiSiJiObject.put("id", mMianPeiSiJiId);
                mianPeiSiJiObject.put("rowId", mMianPeiSiJiRowId);
                mianPeiSiJiObject.put("trialId", mMianPeiSiJiTrialId);
                mianPeiSiJiObject.put("code", mMianPeiSiJiCode);
                mianPeiSiJiObject.put("deductibleRate", mMianPeiSiJiKey);
                trialInsuranceItemsArray.put(mianPeiSiJiObject);
            }
            //不计免赔-乘客
            if (!MyStringUtil.isEmpty(mMianPeiChengKeCode)) {
                JSONObject mianPeiChengKeObject = new JSONObject();
                mianPeiChengKeObject.put("id", mMianPeiChengKeId);
                mianPeiChengKeObject.put("rowId", mMianPeiChengKeRowId);
                mianPeiChengKeObject.put("trialId", mMianPeiChengKeTrialId);
                mianPeiChengKeObject.put("code", mMianPeiChengKeCode);
                mianPeiChengKeObject.put("deductibleRate", mMianPeiChengKeKey);
                trialInsuranceItemsArray.put(mianPeiChengKeObject);
            }
            // The array is put even when it is empty, so a save with no coverage sends
            // trialInsuranceItems as [].
            params.put("trialInsuranceItems", trialInsuranceItemsArray);
            // Either save callback closes this dialog.
            LoadDialogUtils.createLoadingDialog(this, "正在加载").show();
            Log.i("参数", params.toString());
            mvpPresenter.saveInsuredInfo(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //CheckBox切换监听
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Handles every coverage checkbox. The SwitchButton overload above handles the two
        // switches, and Java picks between them by parameter type. The four main coverages, a100
        // to a103, set or clear their own code, and when unchecked they also uncheck the boxes
        // that depend on them. Every other box checks its parent (and toasts if it is missing) and
        // can be checked only with it. a104, a108, a109, a110 and
        // a111 need 机动车损失险. a105, a112, a113 and a116 need 第三者责任险. a106, a114 and a117 need 司机责任险.
        // a107, a115 and a118 need 乘客责任险. a119 to a122 need any one of the four. CompoundButton
        // notifies only when the state actually changes, so each setChecked(false) on a box that
        // was checked runs this method again for that box.
        switch (buttonView.getId()) {
            //机动车损失险
            case R.id.cb_insured_scheme_jidongche:
                // Enables the field and writes the current code; this overwrites an echoed older
                // code such as a0 when the box changes from unchecked.
                if (isChecked) {
                    mHttvJiDongChe.setClick(true);
                    mJiDongCode = "a100";
                } else {
                    mHttvJiDongChe.setClick(false);
                    mJiDongCode = "";
                    // Each dependent uncheck runs this method again for that box. Its guard calls
                    // isJiDongChe, which now returns false and toasts once for every dependent
                    // that was checked.
                    mCbFaDongJi.setChecked(false);
                    mCbCheShenHuaHen.setChecked(false);
                    mCbXiuLi.setChecked(false);
                    mCbCheLun.setChecked(false);
                    mCbMianPeiCar.setChecked(false);
                    // All four main boxes are tested again, because any one still checked keeps
                    // a119 to a122 allowed; e.g. with third-party still checked, the rescue box
                    // stays checked.
                    if (!mCbJiDongChe.isChecked() && !mCbDiSanZhe.isChecked() && !mCbSiJiZeRen.isChecked() && !mCbChengKe.isChecked()) {
                        mCbDaoLuJiuYuan.setChecked(false);
                        mCbCheLiangJianCe.setChecked(false);
                        mCbDaiWeiJiaShi.setChecked(false);
                        mCbDaiWeiSongJian.setChecked(false);
                    }
                }
                break;
            //第三者责任险
            case R.id.cb_insured_scheme_disanzhe:
                if (isChecked) {
                    mHttvDiSanZhe.setClick(true);
                    mDiSanZheCode = "a101";
                } else {
                    mHttvDiSanZhe.setClick(false);
                    mDiSanZheCode = "";
                    // These four boxes are the third-party dependents; each runs its own guard and
                    // clears its own code.
                    mCbMianPeiSanZhe.setChecked(false);
                    mCbSanZheJieJiaRi.setChecked(false);
                    mCbJingShenSanZhe.setChecked(false);
                    mCbYiBaoSanZhe.setChecked(false);
                    if (!mCbJiDongChe.isChecked() && !mCbDiSanZhe.isChecked() && !mCbSiJiZeRen.isChecked() && !mCbChengKe.isChecked()) {
                        mCbDaoLuJiuYuan.setChecked(false);
                        mCbCheLiangJianCe.setChecked(false);
                        mCbDaiWeiJiaShi.setChecked(false);
                        mCbDaiWeiSongJian.setChecked(false);
                    }
                }
                break;
            //司机责任险
            case R.id.cb_insured_scheme_sijizeren:
                if (isChecked) {
                    mHttvSiJiZeRen.setClick(true);
                    mSiJiZeRenCode = "a102";
                } else {
                    mHttvSiJiZeRen.setClick(false);
                    mSiJiZeRenCode = "";
                    // These three boxes are the driver dependents.
                    mCbMianPeiSiJi.setChecked(false);
                    mCbJingShenSiJi.setChecked(false);
                    mCbYiBaoSiJi.setChecked(false);
                    if (!mCbJiDongChe.isChecked() && !mCbDiSanZhe.isChecked() && !mCbSiJiZeRen.isChecked() && !mCbChengKe.isChecked()) {
                        mCbDaoLuJiuYuan.setChecked(false);
                        mCbCheLiangJianCe.setChecked(false);
                        mCbDaiWeiJiaShi.setChecked(false);
                        mCbDaiWeiSongJian.setChecked(false);
                    }
                }
                break;
            //乘客责任险
            case R.id.cb_insured_scheme_chengke:
                if (isChecked) {
                    mHttvChengKe.setClick(true);
                    mChengKeZeRenCode = "a103";
                } else {
                    mHttvChengKe.setClick(false);
                    mChengKeZeRenCode = "";
                    // These three boxes are the passenger dependents.
                    mCbMianPeiChengKe.setChecked(false);
                    mCbJingShenChengKe.setChecked(false);
                    mCbYiBaoChengKe.setChecked(false);
                    if (!mCbJiDongChe.isChecked() && !mCbDiSanZhe.isChecked() && !mCbSiJiZeRen.isChecked() && !mCbChengKe.isChecked()) {
                        mCbDaoLuJiuYuan.setChecked(false);
                        mCbCheLiangJianCe.setChecked(false);
                        mCbDaiWeiJiaShi.setChecked(false);
                        mCbDaiWeiSongJian.setChecked(false);
                    }
                }
                break;
            //车身划痕
            case R.id.cb_insured_scheme_cheshenhuahen:
                // A box checked without its parent is unchecked again and keeps its empty code;
                // CompoundButton does not call this method again from inside it. An uncheck, also
                // one cascaded from the parent, passes the guard and clears the code.
                if (!isJiDongChe() && isChecked) {
                    mCbCheShenHuaHen.setChecked(false);
                    return;
                }
                if (isChecked) {
                    mHttvCheShenHuaHen.setClick(true);
                    mCheShenHuaHenCode = "a109";
                } else {
                    mHttvCheShenHuaHen.setClick(false);
                    mCheShenHuaHenCode = "";
                }
                break;
            //车轮
            case R.id.cb_insured_scheme_chelun:
                if (!isJiDongChe() && isChecked) {
                    mCbCheLun.setChecked(false);
                    return;
                }
                if (isChecked) {
                    mHttvCheLun.setClick(true);
                    mCheLunCode = "a108";
                } else {
                    mHttvCheLun.setClick(false);
                    mCheLunCode = "";
                }
                break;
            //送修费用附加条款-修理期间费用补偿险
            case R.id.cb_insured_scheme_xiuli:
                // The repair-period box has no value field, so only its code changes.
                if (!isJiDongChe() && isChecked) {
                    mCbXiuLi.setChecked(false);
                    return;
                }
                if (isChecked) {
                    mXiuLiCode="a110";
                } else {
                    mXiuLiCode="";
                }
                break;
            //不计免赔险 车损
            case R.id.cb_insured_scheme_mianpei_car:
                if (!isJiDongChe() && isChecked) {
                    mCbMianPeiCar.setChecked(false);
                    return;
                }
                if (isChecked) {
                    mHttvMianPeiCar.setClick(true);
                    mMianPeiCarCode = "a104";
                } else {
                    mHttvMianPeiCar.setClick(false);
                    mMianPeiCarCode = "";
                }
                break;
            //不计免赔险 第三者
            case R.id.cb_insured_scheme_daiwei_mianpei_sanzhe:
                // Same guard shape, with isSanZhe as the parent test.
                if (!isSanZhe() && isChecked) {
                    mCbMianPeiSanZhe.setChecked(false);
                    return;
                }
                if (isChecked) {
                    mHttvMianPeiSanZhe.setClick(true);
                    mMianPeiSanZheCode = "a105";
                } else {
                    mHttvMianPeiSanZhe.setClick(false);
                    mMianPeiSanZheCode = "";
                }
                break;
            //不计免赔险 司机
            case R.id.cb_insured_scheme_daiwei_mianpei_siji:
                if (!isSiJi() && isChecked) {
                    mCbMianPeiSiJi.setChecked(false);
                    return;
                }
                if (isChecked) {
                    mHttvMianPeiSiJi.setClick(true);
                    mMianPeiSiJiCode = "a106";
                } else {
                    mHttvMianPeiSiJi.setClick(false);
                    mMianPeiSiJiCode = "";
                }
                break;
            //不计免赔险 乘客
            case R.id.cb_insured_scheme_daiwei_mianpei_chengke:
                if (!isChengKe() && isChecked) {
                    mCbMianPeiChengKe.setChecked(false);
                    return;
                }
                if (isChecked) {
                    mHttvMianPeiChengKe.setClick(true);
                    mMianPeiChengKeCode = "a107";
                } else {
                    mHttvMianPeiChengKe.setClick(false);
                    mMianPeiChengKeCode = "";
                }
                break;
            //三者险责任限制扩展特约(节假日不计免赔)
            case R.id.cb_insured_scheme_sanzhejiejiari:
                // The holiday box depends on third-party and has no value field.
                if (!isSanZhe() && isChecked) {
                    mCbSanZheJieJiaRi.setChecked(false);
                    return;
                }
                if (isChecked) {
                    mSanZheJieJiaRiCode = "a112";
                } else {
                    mSanZheJieJiaRiCode = "";
                }
                break;
            //代为送检险
            case R.id.cb_insured_scheme_daiwei_songjian:
                // This guard calls isZhuXian, which also turns the commercial switch off whenever
                // no main box is checked, even when isChecked is false.
                if (!isZhuXian() && isChecked) {
                    mCbDaiWeiSongJian.setChecked(false);
                    return;
                }
                if (isChecked) {
                    mDaiWeiSongJianCode = "a122";
                } else {
                    mDaiWeiSongJianCode = "";
                }
                break;
            //代为驾驶险
            case R.id.cb_insured_scheme_daiwei_jiashi:
                if (!isZhuXian() && isChecked) {
                    mCbDaiWeiJiaShi.setChecked(false);
                    return;
                }
                if (isChecked) {
                    mDaiWeiJiaShiCode = "a121";
                } else {
                    mDaiWeiJiaShiCode = "";
                }
                break;
            //救援险
            case R.id.cb_insured_scheme_daolujiuyuan:
                // Rescue uses the same any-main-coverage guard.
                if (!isZhuXian() && isChecked) {
                    mCbDaoLuJiuYuan.setChecked(false);
                    return;
                }
                if (isChecked) {
                    mDaoLuJiuYuanCode = "a119";
                } else {
                    mDaoLuJiuYuanCode = "";
                }
                break;
            //车辆检测险
            case R.id.cb_insured_scheme_cheliang_jiance:
                if (!isZhuXian() && isChecked) {
                    mCbCheLiangJianCe.setChecked(false);
                    return;
                }
                if (isChecked) {
                    mCarJianCeCode = "a120";
                } else {
                    mCarJianCeCode = "";
                }
                break;
            //精神损害第三者
            case R.id.cb_insured_scheme_jingshen_sanzhe:
                if (!isSanZhe() && isChecked) {
                    mCbJingShenSanZhe.setChecked(false);
                    return;
                }
                if (isChecked) {
                    mHttvJingShenSanZhe.setClick(true);
                    mJingShenSanZheCode = "a113";
                } else {
                    mHttvJingShenSanZhe.setClick(false);
                    mJingShenSanZheCode = "";
                }
                break;
            //精神损害司机
            case R.id.cb_insured_scheme_jingshen_siji:
                if (!isSiJi() && isChecked) {
                    mCbJingShenSiJi.setChecked(false);
                    return;
                }
                if (isChecked) {
                    mHttvJingShenSiJi.setClick(true);
                    mJingShenSiJiCode = "a114";
                } else {
                    mHttvJingShenSiJi.setClick(false);
                    mJingShenSiJiCode = "";
                }
                break;
            //精神损害乘客
            case R.id.cb_insured_scheme_jingshen_chengke:
                if (!isChengKe() && isChecked) {
                    mCbJingShenChengKe.setChecked(false);
                    return;
                }
                // The code is set before the field is enabled here, the reverse of the other
                // cases; the order has no effect on the result.
                if (isChecked) {
                    mJingShenChengKeCode = "a115";
                    mHttvJingShenChengKe.setClick(true);
                } else {
                    mHttvJingShenChengKe.setClick(false);
                    mJingShenChengKeCode = "";
                }
                break;
            //指定修理厂险第三者
            case R.id.cb_insured_scheme_yibao_sanzhe:
                if (!isSanZhe() && isChecked) {
                    mCbYiBaoSanZhe.setChecked(false);
                    return;
                }
                if (isChecked) {
                    mHttvYiBaoSanZhe.setClick(true);
                    mYiBaoSanZheCode = "a116";
                } else {
                    mHttvYiBaoSanZhe.setClick(false);
                    mYiBaoSanZheCode = "";
                }
                break;
            //指定修理厂险司机
            case R.id.cb_insured_scheme_yibao_siji:
                if (!isSiJi() && isChecked) {
                    mCbYiBaoSiJi.setChecked(false);
                    return;
                }
                if (isChecked) {
                    mHttvYiBaoSiJi.setClick(true);
                    mYiBaoSiJiCode = "a117";
                } else {
                    mHttvYiBaoSiJi.setClick(false);
                    mYiBaoSiJiCode = "";
                }
                break;
            //指定修理厂险乘客
            case R.id.cb_insured_scheme_yibao_chengke:
                if (!isChengKe() && isChecked) {
                    mCbYiBaoChengKe.setChecked(false);
                    return;
                }
                if (isChecked) {
                    mHttvYiBaoChengKe.setClick(true);
                    mYiBaoChengKeCode = "a118";
                } else {
                    mHttvYiBaoChengKe.setClick(false);
                    mYiBaoChengKeCode = "";
                }
                break;
            //发动机进水不赔特约
            case R.id.cb_insured_scheme_fadongji:
                // Engine water depends on vehicle damage and has no value field.
                if (!isJiDongChe() && isChecked) {
                    mCbFaDongJi.setChecked(false);
                    return;
                }
                if (isChecked) {
                    mFaDongJiCode = "a111";
                } else {
                    mFaDongJiCode = "";
                }
                break;
        }
    }

    //设置下拉框显示
    private void setXiaLaType(String key, String value) {
        // Writes the popup pick: the field shows value (the option's name) and the matching key
        // takes key (its value). An mBaseType outside 1 to 15 writes nothing.
        switch (mBaseType) {
            case 1:
                mHttvDiSanZhe.setContentText(value);
                mDiSanZheKey = key;
                break;
            case 2:
                mHttvSiJiZeRen.setContentText(value);
                mSiJiZeRenKey = key;
                break;
            case 3:
                mHttvChengKe.setContentText(value);
                mChengKeZeRenKey = key;
                break;
            case 4:
                mHttvCheShenHuaHen.setContentText(value);
                mCheShenHuaHenKey = key;
                break;
            case 5:
                mHttvMianPeiCar.setContentText(value);
                mMianPeiCarKey = key;
                break;
            case 6:
                mHttvMianPeiSanZhe.setContentText(value);
                mMianPeiSanZheKey = key;
                break;
            case 7:
                mHttvMianPeiSiJi.setContentText(value);
                mMianPeiSiJiKey = key;
                break;
            case 8:
                mHttvMianPeiChengKe.setContentText(value);
                mMianPeiChengKeKey = key;
                break;
            case 9:
                mHttvCheLun.setContentText(value);
                mCheLunKey = key;
                break;
            case 10:
                mHttvJingShenSanZhe.setContentText(value);
                mJingShenSanZheKey = key;
                break;
            case 11:
                mHttvJingShenSiJi.setContentText(value);
                mJingShenSiJiKey = key;
                break;
            case 12:
                mHttvJingShenChengKe.setContentText(value);
                mJingShenChengkeKey = key;
                break;
            case 13:
                mHttvYiBaoSanZhe.setContentText(value);
                mYiBaoSanZheKey = key;
                break;
            case 14:
                mHttvYiBaoSiJi.setContentText(value);
                mYiBaoSiJiKey = key;
                break;
            case 15:
                mHttvYiBaoChengKe.setContentText(value);
                mYiBaoChengKeKey = key;
                break;
        }
    }


    //保险基本信息回调
    @Override
    public void onGetInsuredBasicsInfoSuccess(Object response) {
        // The dialog is closed first, so it goes away even if parsing throws below.
        LoadDialogUtils.closeDialog();
        // The list is rebuilt for every response, so the popup never mixes options from an earlier
        // field.
        mTitleList.clear();
        try {
            JSONObject jsonObjects = (JSONObject) response;
            // Status is compared as text; 200 becomes "200", and a missing status reads as 0 and
            // becomes "0", which falls to the toast.
            String status = jsonObjects.optInt("status") + "";
            switch (status) {
                case "200":
                    switch (mBaseType) {
                        //第三者
                        case 1:
                            // getJSONArray throws if the list is missing; the catch only prints,
                            // so no popup opens.
                            JSONArray sanZheListArray = jsonObjects.getJSONArray("SanZheList");
                            for (int i = 0; i < sanZheListArray.length(); i++) {
                                JSONObject jsonBean = sanZheListArray.getJSONObject(i);
                                InsuredXiaLaBean insuredXiaLaBean = new InsuredXiaLaBean();
                                // Each option keeps the server's value as its key and its name as
                                // the label; setXiaLaType stores the key for the save and shows
                                // the label.
                                insuredXiaLaBean.setKey(jsonBean.optString("value"));
                                insuredXiaLaBean.setValue(jsonBean.optString("name"));
                                mTitleList.add(insuredXiaLaBean);
                            }
                            break;
                        case 2:
                            // Driver options come from SiJiList.
                            JSONArray siJiListArray = jsonObjects.getJSONArray("SiJiList");
                            for (int i = 0; i < siJiListArray.length(); i++) {
                                JSONObject jsonBean = siJiListArray.getJSONObject(i);
                                InsuredXiaLaBean insuredXiaLaBean = new InsuredXiaLaBean();
                                insuredXiaLaBean.setKey(jsonBean.optString("value"));
                                insuredXiaLaBean.setValue(jsonBean.optString("name"));
                                mTitleList.add(insuredXiaLaBean);
                            }
                            break;
                        case 3:
                            // Passenger options come from ChengKeList.
                            JSONArray chengKeListArray = jsonObjects.getJSONArray("ChengKeList");
                            for (int i = 0; i < chengKeListArray.length(); i++) {
                                JSONObject jsonBean = chengKeListArray.getJSONObject(i);
                                InsuredXiaLaBean insuredXiaLaBean = new InsuredXiaLaBean();
                                insuredXiaLaBean.setKey(jsonBean.optString("value"));
                                insuredXiaLaBean.setValue(jsonBean.optString("name"));
                                mTitleList.add(insuredXiaLaBean);
                            }
                            break;
                        case 4:
                            // Scratch options come from HuaHenList.
                            JSONArray huaHenListArray = jsonObjects.getJSONArray("HuaHenList");
                            for (int i = 0; i < huaHenListArray.length(); i++) {
                                JSONObject jsonBean = huaHenListArray.getJSONObject(i);
                                InsuredXiaLaBean insuredXiaLaBean = new InsuredXiaLaBean();
                                insuredXiaLaBean.setKey(jsonBean.optString("value"));
                                insuredXiaLaBean.setValue(jsonBean.optString("name"));
                                mTitleList.add(insuredXiaLaBean);
                            }
                            break;
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                            // All four deductible fields share AddiTionalList, so the same rates
                            // are offered for each.
                            JSONArray addiTionalListArray = jsonObjects.getJSONArray("AddiTionalList");
                            for (int i = 0; i < addiTionalListArray.length(); i++) {
                                JSONObject jsonBean = addiTionalListArray.getJSONObject(i);
                                InsuredXiaLaBean insuredXiaLaBean = new InsuredXiaLaBean();
                                insuredXiaLaBean.setKey(jsonBean.optString("value"));
                                insuredXiaLaBean.setValue(jsonBean.optString("name"));
                                mTitleList.add(insuredXiaLaBean);
                            }
                            break;
                        case 9:
                            // Wheel options come from ChelunList.
                            JSONArray chelunListArray = jsonObjects.getJSONArray("ChelunList");
                            for (int i = 0; i < chelunListArray.length(); i++) {
                                JSONObject jsonBean = chelunListArray.getJSONObject(i);
                                InsuredXiaLaBean insuredXiaLaBean = new InsuredXiaLaBean();
                                insuredXiaLaBean.setKey(jsonBean.optString("value"));
                                insuredXiaLaBean.setValue(jsonBean.optString("name"));
                                mTitleList.add(insuredXiaLaBean);
                            }
                            break;
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                            // The six mental-damage and designated-repair fields share
                            // OrdinaryList.
                            JSONArray ordinaryListArray = jsonObjects.getJSONArray("OrdinaryList");
                            for (int i = 0; i < ordinaryListArray.length(); i++) {
                                JSONObject jsonBean = ordinaryListArray.getJSONObject(i);
                                InsuredXiaLaBean insuredXiaLaBean = new InsuredXiaLaBean();
                                insuredXiaLaBean.setKey(jsonBean.optString("value"));
                                insuredXiaLaBean.setValue(jsonBean.optString("name"));
                                mTitleList.add(insuredXiaLaBean);
                            }
                            break;
                    }
                    if (mTitleList != null) {

                        // Nothing here calls a show method; the pick callback writes through
                        // setXiaLaType with the current mBaseType and then dismisses the popup.
                        new InsuredXiaLaPopupWindow(InsuredSchemeActivity.this, mTitleList, new InsuredXiaLaPopupWindow.OnViewItemClickListener() {
                            @Override
                            public void onItemClick(PopupWindow view, InsuredXiaLaBean insuredXiaLaBean) {
                                setXiaLaType(insuredXiaLaBean.getKey(), insuredXiaLaBean.getValue());
                                view.dismiss();
                            }
                        });
                    }
                    break;
                default:
                    // For a non-200 status the server's mes text is toasted; a missing mes toasts
                    // an empty string.
                    MyToast.showToastSHORT("" + jsonObjects.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetInsuredBasicsInfoError(Throwable e) {
        // An error only closes the dialog; no message is shown and no popup opens.
        LoadDialogUtils.closeDialog();
    }


    //车辆报价
    @Override
    public void onCalculationInsuredCarPriceSuccess(Object response) {
        LoadDialogUtils.closeDialog();
        mTitleList.clear();
        try {
            JSONObject jsonObjects = (JSONObject) response;
            String status = jsonObjects.optInt("status") + "";
            switch (status) {
                case "200":
                    // getJSONObject throws if data is missing. optDouble gives NaN when
                    // actualPrice is missing or not a number, and the label then reads NaN.
                    mActualPrice = jsonObjects.getJSONObject("data").optDouble("actualPrice");
                    // The label shows Java's double text, e.g. 98000 becomes "98000.0". The save
                    // sends this text as the a100 amount unless a popup pick has replaced it.
                    mHttvJiDongChe.setContentText(mActualPrice + "");
                    break;
                default:
                    // On failure mActualPrice and the label keep their previous values.
                    MyToast.showToastSHORT("" + jsonObjects.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCalculationInsuredCarPriceError(Throwable e) {
        LoadDialogUtils.closeDialog();
    }

    //保存保险信息
    @Override
    public void onSaveInsuredInfoSuccess(Object response) {
        // Save response; no JSON parsing here can throw, since only optInt and optString are used.
        LoadDialogUtils.closeDialog();
        JSONObject jsonObjects = (JSONObject) response;
        String status = jsonObjects.optInt("status") + "";
        switch (status) {
            case "200":
                // Opens the quoted-price screen with the same trialId; this screen is not
                // finished, so Back returns to it.
                Intent intent = new Intent(InsuredSchemeActivity.this, InsuredQuotedPriceActivity.class);
                intent.putExtra("trialId", mTrialId);
                startActivity(intent);
                break;
            default:
                MyToast.showToastSHORT("" + jsonObjects.optString("mes"));
                break;
        }
    }

    @Override
    public void onSaveInsuredInfoError(Throwable e) {
        // An error only closes the dialog, and the form stays as it was.
        LoadDialogUtils.closeDialog();
    }

    //回显
    @Override
    public void onGetQueryBaseInfoSuccess(Object response) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject jsonObjects = (JSONObject) response;
            String status = jsonObjects.optInt("status") + "";
            switch (status) {
                case "200":
                    // vehicleInfo is required; if it is missing this throws, and the catch leaves
                    // the form blank.
                    JSONObject vehicleInfo = jsonObjects.getJSONObject("vehicleInfo");
                    //交强险
                    if (MyStringUtil.isEmpty(vehicleInfo.optString("tciStartDate"))) {
                        mJiaoQiangXian = false;
                        // The flag is set directly as well as through the switch, so it is right
                        // whether or not the switch reports the change.
                        mSwbJiaoQiangXian.setChecked(false);
                    } else {
                        mTvJiaoQiangXianDate.setText(vehicleInfo.optString("tciStartDate"));
                        mJiaoQiangXian = true;
                        mSwbJiaoQiangXian.setChecked(true);
                    }
                    //商业险
                    if (MyStringUtil.isEmpty(vehicleInfo.optString("vciStartDate"))) {
                        mShangYeQian = false;
                        mSwbShangYeXian.setChecked(false);
                    } else {
                        mTvShangYeXianDate.setText(vehicleInfo.optString("vciStartDate"));
                        mShangYeQian = true;
                        mSwbShangYeXian.setChecked(true);
                    }
                    Log.i("vciStartDate",vehicleInfo.optString("vciStartDate")+"!!!@@@@@");
                    // risks is required too. Entries are applied in array order, which matters for
                    // dependent coverages.
                    JSONArray risksArray = jsonObjects.getJSONArray("risks");
                    for (int i = 0; i < risksArray.length(); i++) {
                        JSONObject jsonBean = risksArray.getJSONObject(i);
                        // Matches on the raw code; unknown codes set nothing but still reach the
                        // price step at the end of the loop body.
                        switch (jsonBean.optString("code")) {
                            //机动车损失险
                            case "a100":
                            case "a0":
                                // Unlike setXiaLaValue, the echo keeps the server's id, rowId and
                                // trialId so the save can send them back. The code is stored as
                                // received, so a0 stays a0 unless the box changes state and the
                                // listener rewrites it.
                                mJiDongId = jsonBean.optString("id");
                                mJiDongRowId = jsonBean.optString("rowId");
                                mJiDongTrialId = jsonBean.optString("trialId");
                                mJiDongCode = jsonBean.optString("code");
                                // Runs the checkbox listener when the box changes from unchecked;
                                // for a main coverage this only enables the field and rewrites the
                                // code.
                                mCbJiDongChe.setChecked(true);
                                mHttvJiDongChe.setClick(true);
                                break;
                            //第三者责任险
                            case "a101":
                            case "a2":
                                mDiSanZheId = jsonBean.optString("id");
                                mDiSanZheRowId = jsonBean.optString("rowId");
                                mDiSanZheTrialId = jsonBean.optString("trialId");
                                mDiSanZheCode = jsonBean.optString("code");
                                mCbDiSanZhe.setChecked(true);
                                mHttvDiSanZhe.setClick(true);
                                // "100000" matches and shows 10万元; a value not listed leaves the
                                // label as it was but is still kept as the key.
                                mDiSanZheKey = jsonBean.optString("amount") + "";
                                switch (jsonBean.optString("amount") + "") {
                                    case "50000":
                                        mHttvDiSanZhe.setContentText("5万元");
                                        break;
                                    case "100000":
                                        mHttvDiSanZhe.setContentText("10万元");
                                        break;
                                    case "150000":
                                        mHttvDiSanZhe.setContentText("15万");
                                        break;
                                    case "200000":
                                        mHttvDiSanZhe.setContentText("20万");
                                        break;
                                    case "300000":
                                        mHttvDiSanZhe.setContentText("30万");
                                        break;
                                    case "500000":
                                        mHttvDiSanZhe.setContentText("50万");
                                        break;
                                    case "1000000":
                                        mHttvDiSanZhe.setContentText("100万");
                                        break;
                                    case "1500000":
                                        mHttvDiSanZhe.setContentText("150万");
                                        break;
                                    case "2000000":
                                        mHttvDiSanZhe.setContentText("200万");
                                        break;
                                    case "2500000":
                                        mHttvDiSanZhe.setContentText("250万");
                                        break;
                                    case "3000000":
                                        mHttvDiSanZhe.setContentText("300万");
                                        break;
                                    case "5000000":
                                        mHttvDiSanZhe.setContentText("500万");
                                        break;
                                    case "10000000":
                                        mHttvDiSanZhe.setContentText("1000万");
                                        break;
                                }
                                break;
                            //车上司机责任险
                            case "a102":
                            case "a3":
                                mSiJiZeRenId = jsonBean.optString("id");
                                mSiJiZeRenRowId = jsonBean.optString("rowId");
                                mSiJiZeRenTrialId = jsonBean.optString("trialId");
                                mSiJiZeRenCode = jsonBean.optString("code");
                                mCbSiJiZeRen.setChecked(true);
                                mHttvSiJiZeRen.setClick(true);
                                // Driver amounts follow the same list as in setXiaLaValue, e.g.
                                // "150000" shows 15万.
                                mSiJiZeRenKey = jsonBean.optString("amount") + "";
                                switch (jsonBean.optString("amount") + "") {
                                    case "10000":
                                        mHttvSiJiZeRen.setContentText("1万");
                                        break;
                                    case "20000":
                                        mHttvSiJiZeRen.setContentText("2万");
                                        break;
                                    case "30000":
                                        mHttvSiJiZeRen.setContentText("3万");
                                        break;
                                    case "40000":
                                        mHttvSiJiZeRen.setContentText("4万");
                                        break;
                                    case "50000":
                                        mHttvSiJiZeRen.setContentText("5万");
                                        break;
                                    case "100000":
                                        mHttvSiJiZeRen.setContentText("10万");
                                        break;
                                    case "150000":
                                        mHttvSiJiZeRen.setContentText("15万");
                                        break;
                                    case "200000":
                                        mHttvSiJiZeRen.setContentText("20万");
                                        break;
                                    case "250000":
                                        mHttvSiJiZeRen.setContentText("25万");
                                        break;
                                    case "300000":
                                        mHttvSiJiZeRen.setContentText("30万");
                                        break;
                                    case "500000":
                                        mHttvSiJiZeRen.setContentText("50万");
                                        break;
                                }
                                break;
                            //车上乘客责任险
                            case "a103":
                            case "a4":
                                mChengKeZeRenId = jsonBean.optString("id");
                                mChengKeZeRenRowId = jsonBean.optString("rowId");
                                mChengKeZeRenTrialId = jsonBean.optString("trialId");
                                mChengKeZeRenCode = jsonBean.optString("code");
                                mCbChengKe.setChecked(true);
                                mHttvChengKe.setClick(true);
                                // The server's passenger amount is not read; the echo uses 10000
                                // and 1万/座 like the intent path.
                                mChengKeZeRenKey = "10000";
                                mHttvChengKe.setContentText("1万/座");
                                break;
                            //车身划痕
                            case "a109":
                            case "a5":
                                mCheShenHuaHenId = jsonBean.optString("id");
                                mCheShenHuaHenRowId = jsonBean.optString("rowId");
                                mCheShenHuaHenTrialId = jsonBean.optString("trialId");
                                mCheShenHuaHenCode = jsonBean.optString("code");
                                // For this and every later dependent, the box stays checked only
                                // if its parent's entry came earlier in the array. Otherwise the
                                // guard unchecks it and toasts, while the code and ids set just
                                // before remain.
                                mCbCheShenHuaHen.setChecked(true);
                                mHttvCheShenHuaHen.setClick(true);
                                mCheShenHuaHenKey = jsonBean.optString("amount") + "";
                                switch (jsonBean.optString("amount") + "") {
                                    case "2000":
                                        mHttvCheShenHuaHen.setContentText("2千");
                                        break;
                                    case "5000":
                                        mHttvCheShenHuaHen.setContentText("5千");
                                        break;
                                    case "10000":
                                        mHttvCheShenHuaHen.setContentText("1万");
                                        break;
                                    case "20000":
                                        mHttvCheShenHuaHen.setContentText("2万");
                                        break;
                                }
                                break;
                            case "a108":
                                mCheLunId = jsonBean.optString("id");
                                mCheLunRowId = jsonBean.optString("rowId");
                                mCheLunTrialId = jsonBean.optString("trialId");
                                mCheLunCode = jsonBean.optString("code");
                                mCbCheLun.setChecked(true);
                                mHttvCheLun.setClick(true);
                                // Wheel amounts: "500" shows 500, "1000" shows 1千.
                                mCheLunKey = jsonBean.optString("amount") + "";
                                switch (jsonBean.optString("amount") + "") {
                                    case "500":
                                        mHttvCheLun.setContentText("500");
                                        break;
                                    case "1000":
                                        mHttvCheLun.setContentText("1千");
                                        break;
                                    case "2000":
                                        mHttvCheLun.setContentText("2千");
                                        break;
                                    case "3000":
                                        mHttvCheLun.setContentText("3千");
                                        break;
                                    case "4000":
                                        mHttvCheLun.setContentText("4千");
                                        break;
                                    case "5000":
                                        mHttvCheLun.setContentText("5千");
                                        break;
                                    case "8000":
                                        mHttvCheLun.setContentText("8千");
                                        break;
                                    case "10000":
                                        mHttvCheLun.setContentText("1万");
                                        break;
                                }
                                break;
                            case "a113":
                                mJingShenSanZheId = jsonBean.optString("id");
                                mJingShenSanZheRowId = jsonBean.optString("rowId");
                                mJingShenSanZheTrialId = jsonBean.optString("trialId");
                                mJingShenSanZheCode = jsonBean.optString("code");
                                mCbJingShenSanZhe.setChecked(true);
                                mHttvJingShenSanZhe.setClick(true);
                                // Mental-damage amounts: "20000" shows 2万.
                                mJingShenSanZheKey = jsonBean.optString("amount") + "";
                                switch (jsonBean.optString("amount") + "") {
                                    case "10000":
                                        mHttvJingShenSanZhe.setContentText("1万");
                                        break;
                                    case "20000":
                                        mHttvJingShenSanZhe.setContentText("2万");
                                        break;
                                    case "50000":
                                        mHttvJingShenSanZhe.setContentText("5万");
                                        break;
                                    case "100000":
                                        mHttvJingShenSanZhe.setContentText("10万");
                                        break;
                                }
                                break;
                            case "a114":
                                mJingShenSiJiId = jsonBean.optString("id");
                                mJingShenSiJiRowId = jsonBean.optString("rowId");
                                mJingShenSiJiTrialId = jsonBean.optString("trialId");
                                mJingShenSiJiCode = jsonBean.optString("code");
                                mCbJingShenSiJi.setChecked(true);
                                mHttvJingShenSiJi.setClick(true);
                                mJingShenSiJiKey = jsonBean.optString("amount") + "";
                                switch (jsonBean.optString("amount") + "") {
                                    case "10000":
                                        mHttvJingShenSiJi.setContentText("1万");
                                        break;
                                    case "20000":
                                        mHttvJingShenSiJi.setContentText("2万");
                                        break;
                                    case "50000":
                                        mHttvJingShenSiJi.setContentText("5万");
                                        break;
                                    case "100000":
                                        mHttvJingShenSiJi.setContentText("10万");
                                        break;
                                }
                                break;
                            case "a115":
                                mJingShenChengKeId = jsonBean.optString("id");
                                mJingShenChengKeRowId = jsonBean.optString("rowId");
                                mJingShenChengKeTrialId = jsonBean.optString("trialId");
                                mJingShenChengKeCode = jsonBean.optString("code");
                                mCbJingShenChengKe.setChecked(true);
                                mHttvJingShenChengKe.setClick(true);
                                // Passenger mental damage is read from unitAmount here, matching
                                // the key name the save uses for it.
                                mJingShenChengkeKey = jsonBean.optString("unitAmount") + "";
                                switch (jsonBean.optString("unitAmount") + "") {
                                    case "10000":
                                        mHttvJingShenChengKe.setContentText("1万");
                                        break;
                                    case "20000":
                                        mHttvJingShenChengKe.setContentText("2万");
                                        break;
                                    case "50000":
                                        mHttvJingShenChengKe.setContentText("5万");
                                        break;
                                    case "100000":
                                        mHttvJingShenChengKe.setContentText("10万");
                                        break;
                                }
                                break;
                            case "a116":
                                mYiBaoSanZheId = jsonBean.optString("id");
                                mYiBaoSanZheRowId = jsonBean.optString("rowId");
                                mYiBaoSanZheTrialId = jsonBean.optString("trialId");
                                mYiBaoSanZheCode = jsonBean.optString("code");
                                mCbYiBaoSanZhe.setChecked(true);
                                mHttvYiBaoSanZhe.setClick(true);
                                mYiBaoSanZheKey = jsonBean.optString("amount") + "";
                                switch (jsonBean.optString("amount") + "") {
                                    case "10000":
                                        mHttvYiBaoSanZhe.setContentText("1万");
                                        break;
                                    case "20000":
                                        mHttvYiBaoSanZhe.setContentText("2万");
                                        break;
                                    case "50000":
                                        mHttvYiBaoSanZhe.setContentText("5万");
                                        break;
                                    case "100000":
                                        mHttvYiBaoSanZhe.setContentText("10万");
                                        break;
                                }
                                break;
                            case "a117":
                                mYiBaoSiJiId = jsonBean.optString("id");
                                mYiBaoSiJiRowId = jsonBean.optString("rowId");
                                mYiBaoSiJiTrialId = jsonBean.optString("trialId");
                                mYiBaoSiJiCode = jsonBean.optString("code");
                                mCbYiBaoSiJi.setChecked(true);
                                mHttvYiBaoSiJi.setClick(true);
                                mYiBaoSiJiKey = jsonBean.optString("amount") + "";
                                switch (jsonBean.optString("amount") + "") {
                                    case "10000":
                                        mHttvYiBaoSiJi.setContentText("1万");
                                        break;
                                    case "20000":
                                        mHttvYiBaoSiJi.setContentText("2万");
                                        break;
                                    case "50000":
                                        mHttvYiBaoSiJi.setContentText("5万");
                                        break;
                                    case "100000":
                                        mHttvYiBaoSiJi.setContentText("10万");
                                        break;
                                }
                                break;
                            case "a118":
                                mYiBaoChengKeId = jsonBean.optString("id");
                                mYiBaoChengKeRowId = jsonBean.optString("rowId");
                                mYiBaoChengKeTrialId = jsonBean.optString("trialId");
                                mYiBaoChengKeCode = jsonBean.optString("code");
                                mCbYiBaoChengKe.setChecked(true);
                                mHttvYiBaoChengKe.setClick(true);
                                // Designated-repair passenger is read from unitAmount as well.
                                mYiBaoChengKeKey = jsonBean.optString("unitAmount") + "";
                                switch (jsonBean.optString("unitAmount") + "") {
                                    case "10000":
                                        mHttvYiBaoChengKe.setContentText("1万");
                                        break;
                                    case "20000":
                                        mHttvYiBaoChengKe.setContentText("2万");
                                        break;
                                    case "50000":
                                        mHttvYiBaoChengKe.setContentText("5万");
                                        break;
                                    case "100000":
                                        mHttvYiBaoChengKe.setContentText("10万");
                                        break;
                                }
                                break;
                            case "a104":
                                mMianPeiCarId = jsonBean.optString("id");
                                mMianPeiCarRowId = jsonBean.optString("rowId");
                                mMianPeiCarTrialId = jsonBean.optString("trialId");
                                mMianPeiCarCode = jsonBean.optString("code");
                                mCbMianPeiCar.setChecked(true);
                                mHttvMianPeiCar.setClick(true);
                                // The rate is read as text; "0.1" matches 10%, while "0.10" would
                                // leave the label unset.
                                mMianPeiCarKey = jsonBean.optString("deductibleRate") + "";
                                switch (jsonBean.optString("deductibleRate") + "") {
                                    case "0.05":
                                        mHttvMianPeiCar.setContentText("5%");
                                        break;
                                    case "0.1":
                                        mHttvMianPeiCar.setContentText("10%");
                                        break;
                                    case "0.15":
                                        mHttvMianPeiCar.setContentText("15%");
                                        break;
                                    case "0.2":
                                        mHttvMianPeiCar.setContentText("20%");
                                        break;
                                }
                                break;
                            case "a105":
                                mMianPeiSanZheId = jsonBean.optString("id");
                                mMianPeiSanZheRowId = jsonBean.optString("rowId");
                                mMianPeiSanZheTrialId = jsonBean.optString("trialId");
                                mMianPeiSanZheCode = jsonBean.optString("code");
                                mCbMianPeiSanZhe.setChecked(true);
                                mHttvMianPeiSanZhe.setClick(true);
                                mMianPeiSanZheKey = jsonBean.optString("deductibleRate") + "";
                                switch (jsonBean.optString("deductibleRate") + "") {
                                    case "0.05":
                                        mHttvMianPeiSanZhe.setContentText("5%");
                                        break;
                                    case "0.1":
                                        mHttvMianPeiSanZhe.setContentText("10%");
                                        break;
                                    case "0.15":
                                        mHttvMianPeiSanZhe.setContentText("15%");
                                        break;
                                    case "0.2":
                                        mHttvMianPeiSanZhe.setContentText("20%");
                                        break;
                                }
                                break;
                            case "a106":
                                mMianPeiSiJiId = jsonBean.optString("id");
                                mMianPeiSiJiRowId = jsonBean.optString("rowId");
                                mMianPeiSiJiTrialId = jsonBean.optString("trialId");
                                mMianPeiSiJiCode = jsonBean.optString("code");
                                mCbMianPeiSiJi.setChecked(true);
                                mHttvMianPeiSiJi.setClick(true);
                                mMianPeiSiJiKey = jsonBean.optString("deductibleRate") + "";
                                switch (jsonBean.optString("deductibleRate") + "") {
                                    case "0.05":
                                        mHttvMianPeiSiJi.setContentText("5%");
                                        break;
                                    case "0.1":
                                        mHttvMianPeiSiJi.setContentText("10%");
                                        break;
                                    case "0.15":
                                        mHttvMianPeiSiJi.setContentText("15%");
                                        break;
                                    case "0.2":
                                        mHttvMianPeiSiJi.setContentText("20%");
                                        break;
                                }
                                break;
                            case "a107":
                                mMianPeiChengKeId = jsonBean.optString("id");
                                mMianPeiChengKeRowId = jsonBean.optString("rowId");
                                mMianPeiChengKeTrialId = jsonBean.optString("trialId");
                                mMianPeiChengKeCode = jsonBean.optString("code");
                                mCbMianPeiChengKe.setChecked(true);
                                mHttvMianPeiChengKe.setClick(true);
                                mMianPeiChengKeKey = jsonBean.optString("deductibleRate") + "";
                                switch (jsonBean.optString("deductibleRate") + "") {
                                    case "0.05":
                                        mHttvMianPeiChengKe.setContentText("5%");
                                        break;
                                    case "0.1":
                                        mHttvMianPeiChengKe.setContentText("10%");
                                        break;
                                    case "0.15":
                                        mHttvMianPeiChengKe.setContentText("15%");
                                        break;
                                    case "0.2":
                                        mHttvMianPeiChengKe.setContentText("20%");
                                        break;
                                }
                                break;
                        }
                        // This check sits inside the loop, so the price request goes out while the
                        // first risk entry is handled, using vehicleInfo's enrollDate and
                        // purchasePrice. mJiSuan then blocks any repeat in this activity. An empty
                        // risks array sends no price request.
                        if (mJiSuan) {
                            calculationInsuredCarPrice(vehicleInfo.optString("enrollDate"), vehicleInfo.optString("purchasePrice"));
                            mJiSuan=false;
                        }

                    }


                    break;
                default:
                    // For a non-200 status the form is left unfilled and the server's mes is
                    // toasted.
                    MyToast.showToastSHORT("" + jsonObjects.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetQueryBaseInfoError(Throwable e) {
        // An error only closes the dialog; the form stays blank and no price request is sent.
        LoadDialogUtils.closeDialog();
    }


}
