/*
 * Collects a vehicle's details and three party records (the owner or 关系人, the 投保人 and the 被保人) for
 * an insurance trial, then posts them through InsuredCarInfoPresenter. The intent's "type" extra
 * picks where the data comes from. Type 1 fills the form from a passed InsuredInfoBean, or from
 * plain extras plus an empty bean built here, and can show last year's policy and risk list. Type
 * 2 asks the presenter for the saved record by trialId and fills the form in
 * onGetQueryBaseInfoSuccess. Popups, date pickers and the car model screens (through
 * onActivityResult) edit the form and mInsuredInfoBean. saveCarInfo validates everything, resolves
 * the 同车主/同投保人 shortcuts into concrete values, builds the JSON body, and on a status-200 reply
 * opens the next screen chosen by type.
 */
package com.velsabex.community.ui.homepage.activity.insured;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.homepage.insured.InsuredBasicsBean;
import com.velsabex.community.model.homepage.insured.InsuredInfoBean;
import com.velsabex.community.model.homepage.insured.InsuredQuotedPriceBean;
import com.velsabex.community.model.homepage.insured.InsuredXiaLaBean;
import com.velsabex.community.presenter.homepage.insured.InsuredCarInfoPresenter;
import com.velsabex.community.ui.homepage.adapter.insured.InsuredCarInfoAdapter;
import com.velsabex.community.ui.homepage.view.insured.InsuredXiaLaPopupWindow;
import com.velsabex.community.ui.homepage.view.insured.InsuredXiaLaTwoPopupWindow;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.DateUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.SelectUtils;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.homepage.insured.InsuredCarInfoView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明:车辆信息
 */
public class InsuredCarInfoActivity extends BaseMvpActivity<InsuredCarInfoPresenter> implements
InsuredCarInfoView,View.OnClickListener{
    /**
     * Views for the vehicle section and the owner section. bindViews looks each one up once and
     * nothing reassigns it afterwards. setView then sizes and styles them and registers the click
     * listeners that onClick dispatches on.
     */
    private TextView mTvCarInfoTitle,mTvDateTitle,mTvDate,mTvCheXingTitle,mTvCheXingMingXi;
    private LinearLayout mLlDate,mLlCheXing;
    private ImageView mIvDate,mIvCheXing;
    private EditText mEtCheXing;
    private LinearLayout mLlVin;
    private TextView mTvVinTitle;
    private EditText mEtVin;
    private ImageView mIvVin;
    private TextView mTvMotorTitle;
    private EditText mEtMotor;
    /**
     * The two transfer toggles work as a pair. Whichever one is selected is made unclickable and
     * given the theme background, so only the other one reacts to taps. mLlGuoHuDate is visible
     * only while mTvGuoHuYes is the selected one.
     */
    private TextView mTvGuoHuTitle,mTvGuoHuYes,mTvGuoHuNo,mTvGuoHuDateTitle;
    private TextView mTvGuoHuDate;
    private ImageView mIvGuoHuDate;
    private LinearLayout mLlGuoHuDate;
    private TextView mTvGuanXiRenTitle,mTvOwnerTitle;
    private EditText mEtOwner;
    private LinearLayout mLlDocumentType;
    private TextView mTvDocmentTypeTitle;
    private TextView mTvDocmentType;
    private ImageView mIvDocmentType;
    private TextView mTvDocumentNumTitle,mTvAddressTitle;
    private EditText mEtDocumentNum;
    private LinearLayout mLlAddress;
    private EditText mEtAddress;
    private TextView mTvPhoneTitle;
    private EditText mEtPhone;
    private LinearLayout mLlTouBao;
    private TextView mTvTouBaoTitle;
    private TextView mTvTouBao;
    private ImageView mIvTouBao;
    private LinearLayout mLlBeiBao,mLlLastYear;
    private TextView mTvBeiBaoTitle;
    private TextView mTvBeiBao;
    private ImageView mIvBeiBao;
    /**
     * Read-only views for last year's policy block inside mLlLastYear. Only the type-1 path of
     * processLogic writes them, and only when the passed bean has a policy part. The block is
     * hidden on the type-1 path without a bean or without a policy, and on the type-2 path.
     */
    private TextView mTvSub,mTvLastYearTitle,mTvLastYearCompanyTitle,mTvLastYearCompany,
    mTvJiaoQiangXianZhiQiTitle,mTvJiaoQiangXianZhiQi,mTvShangYeXianZhiQiTitle,mTvShangYeXianZhiQi,
    mTvJiaoQiangXianNumTitle,mTvJiaoQiangXianNum,mTvShangYeXianNumTitle,mTvShangYeXianNum,mTvXianZhongTitle,
    mTvXianZhong,mTvJiaoQiangXianTitle,mTvJiaoQiangXian,mTvCheChuanShuiTitle,mTvCheChuanShui,mTvShangYeXianHeJiTitle,
    mTvShangYeXianHeJi;
    /**
     * Shows one row per risk from InsuredInfoBean.getRisks(). setView builds its adapter over
     * mInsuredList.
     */
    private RecyclerView mRecyclerView;
    private InsuredCarInfoAdapter mInsuredCarInfoAdapter;
    /**
     * Holder (TouBao) detail rows sit inside mLlTouBaoRen. That container is hidden whenever
     * mTvTouBao reads "同车主", because saveCarInfo then copies the owner's values into the holder
     * fields at submit time.
     */
    private LinearLayout mLlTouBaoRen;
    private TextView mTvTouBaoRenTitle;
    private EditText mEtTouBaoRen;
    private TextView mTvTouBaoDocumenTypeTitle;
    private TextView mTvTouBaoDocumenType;
    private ImageView mIvTouBaoDocumenType;
    private TextView mTvTouBaoDocumenNum;
    private EditText mEtTouBaoDocumenNum;
    private LinearLayout mLlTouBaoDocumenType;
    private LinearLayout mLlTouBaoAddress;
    private TextView mTvTouBaoAddressTitle;
    private EditText mEtTouBaoAddress;
    private TextView mTvTouBaoPhoneTitle;
    private EditText mEtTouBaoPhone;
    /**
     * Insured (BeiBao) detail rows sit inside mLlBeiBaoRen. They are hidden for both "同车主" and
     * "同投保人", because saveCarInfo then fills them from the owner or from the already resolved
     * holder values.
     */
    private LinearLayout mLlBeiBaoRen;
    private TextView mTvBeiBaoRenTitle;
    private EditText mEtBeiBaoRen;
    private LinearLayout mLlBeiBaoDocumenType;
    private TextView mTvBeiBaoDocumenTypeTitle;
    private TextView mTvBeiBaoDocumenType;
    private ImageView mIvBeiBaoDocumenType;
    private TextView mTvBeiBaoDocumenNum;
    private EditText mEtBeiBaoDocumenNum;
    private LinearLayout mLlBeiBaoAddress;
    private TextView mTvBeiBaoAddressTitle;
    private EditText mEtBeiBaoAddress;
    private TextView mTvBeiBaoPhoneTitle;
    private EditText mEtBeiBaoPhone;
    /**
     * Holds at most one InsuredBasicsBean. onGetInsuredBasicsInfoSuccess clears it and adds the
     * freshly parsed bean before handing the list to the certificate-type popup, so repeated taps
     * never stack old results.
     */
    private List<InsuredBasicsBean> mInsuredBasicsList = new ArrayList<>();//证件类型
    /**
     * Fixed holder choices built in processLogic, keys "1" and "2". Downstream code compares the
     * value text, not the key, so the popup label itself drives every later branch.
     */
    private List<InsuredXiaLaBean> mTouBaoTypeTitleList = new ArrayList<>();//头部投保人类型
    /**
     * Fixed insured choices, keys "1" to "3". "同投保人" sits between the other two.
     */
    private List<InsuredXiaLaBean> mBeiBaoBaoTypeTitleList = new ArrayList<>();//头部被投保人类型
    /**
     * Set from the "type" extra in bindViews, or 0 when the extra is absent. The value 1 or 2
     * selects the load path in processLogic, the start-date source in saveCarInfo and the next
     * screen after a successful save. Any other value skips all three of those branches.
     */
    private int mType;
    /**
     * The three certificate-type row clicks write this just before the presenter request, and the
     * popup callback in onGetInsuredBasicsInfoSuccess reads it later. The chosen type therefore
     * goes to whichever party's row was tapped last before the reply arrived.
     */
    private int mDocumenType;//分别为1= 关系人、2= 投保人、3= 被保人
    /**
     * Taken from the intent in bindViews and overwritten by the server's value in
     * onGetQueryBaseInfoSuccess. It is sent as organizationId in the vehicle object on save.
     */
    private String mOrganizationId;
    /**
     * Certificate type codes such as "101", one per party. They are written by setDocmentType,
     * copied between parties by the shortcuts, and sent as certificateType in each applicant
     * object. An empty string means no type has been chosen yet.
     */
    private String mGuanXiRenZhengJianTypeId = "";//关系人证件id
    private String mTouBaoRenZhengJianTypeId = "";//投保人证件id
    private String mBeiBaoRenZhengJianTypeId = "";//被保人证件id
    /**
     * Stays empty for type 1, so the save body then carries empty ids. onGetQueryBaseInfoSuccess
     * fills this id and the trial id for type 2, and the save echoes them back in the vehicle
     * object.
     */
    private String mCarInfoId = "";//车辆id
    private String mCarTrialId = "";//保单id
    /**
     * Per-party id, rowId and trialId, taken from the loaded applicants array by insuredFlag. Each
     * is echoed back in the matching applicant object of the save body and stays empty when
     * nothing was loaded.
     */
    private String mGuanXiRenId = "";//关系人id
    private String mGuanXiRenRowId = "";//关系人rowId
    private String mGuanXiRenTrialId = "";//关系人trialId
    private String mTouBaoRenId = "";//投保人id
    private String mTouBaoRenRowId = "";//投保人rowId
    private String mTouBaoRenTrialId = "";//投保人trialId
    private String mBeiBaoRenId = "";//被保人id
    private String mBeiBaoRenRowId = "";//被保人rowId
    private String mBeiBaoRenTrialId = "";//被保人trialId
    /**
     * The holder's and insured's address and phone that are actually sent. saveCarInfo assigns
     * them from the owner fields, from the holder values or from the party's own edit texts,
     * depending on the dropdown text. They start out null, until a type-2 load or a save attempt
     * sets them.
     */
    private String mTouBaoAddress;//投保人地址
    private String mTouBaoPhone;//投保人电话
    private String mBeiBaoAddress;//被保人地址
    private String mBeiBaoPhone;//被保人电话
    /**
     * Start dates received in a type-2 load and sent back unchanged by saveCarInfo. Type 1 never
     * reads these fields and computes its dates inside saveCarInfo instead.
     */
    private String mTciStartDate;
    private String mVciStartDate;

    /**
     * Backing list for the risk adapter. The type-1 policy branch of processLogic fills it once
     * and nothing removes items from it.
     */
    private List<InsuredQuotedPriceBean> mInsuredList = new ArrayList<>();

    /**
     * Central vehicle model. Its vehicle part feeds both the validation and the save body, and the
     * whole bean is passed as a Serializable extra to the car model screens and to the scheme
     * screen. For type 1 it comes from the intent or is built empty here; for type 2 the load
     * callback replaces it.
     */
    private InsuredInfoBean mInsuredInfoBean;//车辆信息

    /**
     * The activity implements InsuredCarInfoView, and that interface's success and error callbacks
     * below handle each presenter reply.
     */
    @Override
    protected InsuredCarInfoPresenter createPresenter() {
        return new InsuredCarInfoPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_insured_car_info);
    }

    @Override
    protected void bindViews() {
        // mType and mOrganizationId are read here because processLogic branches on mType. A
        // missing "type" extra yields 0.
        mType = getIntent().getIntExtra("type",0);
        mOrganizationId = getIntent().getStringExtra("organizationId");
        initTitleBar();
        ViewInitUtil.getFocus(commonTitle);
        commonTitle.setText("车辆信息");
        // Every lookup below casts the View returned by get. The layout must contain each id with
        // a matching widget class, otherwise the cast throws while the screen is being set up.
        mTvCarInfoTitle = (TextView)get(R.id.tv_insured_car_info_title);
        mLlDate = (LinearLayout) get(R.id.ll_insured_car_info_date);
        mTvDateTitle = (TextView)get(R.id.tv_insured_car_info_date_title);
        mTvDate = (TextView)get(R.id.tv_insured_car_info_date);
        mIvDate = (ImageView) get(R.id.iv_insured_car_info_date);
        mLlCheXing = (LinearLayout) get(R.id.ll_insured_car_info_chexing);
        mTvCheXingTitle= (TextView)get(R.id.tv_insured_car_info_chexing_title);
        mEtCheXing = (EditText) get(R.id.et_insured_car_info_chexing);
        mTvCheXingMingXi = (TextView)get(R.id.tv_insured_car_info_chexingmingxi);
        mIvCheXing = (ImageView) get(R.id.iv_insured_car_info_chexing);
        mLlVin = (LinearLayout) get(R.id.ll_insured_car_info_vin);
        mTvVinTitle= (TextView)get(R.id.tv_insured_car_info_vin_title);
        mEtVin = (EditText) get(R.id.et_insured_car_info_vin);
        mIvVin = (ImageView) get(R.id.iv_insured_car_info_vin);
        mTvMotorTitle= (TextView)get(R.id.tv_insured_car_info_motor_title);
        mEtMotor = (EditText) get(R.id.et_insured_car_info_motor);
        mTvGuoHuTitle = (TextView)get(R.id.tv_insured_car_info_guohu_title);
        mTvGuoHuYes = (TextView)get(R.id.tv_insured_car_info_guohu_yes);
        mTvGuoHuNo = (TextView)get(R.id.tv_insured_car_info_guohu_no);
        mLlGuoHuDate = (LinearLayout)get(R.id.ll_insured_car_info_guohu_date);
        mTvGuoHuDateTitle= (TextView)get(R.id.tv_insured_car_info_guohu_date_title);
        mTvGuoHuDate = (TextView)get(R.id.tv_insured_car_info_guohu_date);
        mIvGuoHuDate = (ImageView) get(R.id.iv_insured_car_info_guohu_date);
        mTvGuanXiRenTitle = (TextView)get(R.id.tv_insured_guanxiren_title);
        mTvOwnerTitle = (TextView)get(R.id.tv_insured_guanxiren_owner_title);
        mEtOwner = (EditText) get(R.id.et_insured_guanxiren_owner);
        mLlDocumentType = (LinearLayout) get(R.id.ll_insured_guanxiren_documen_type);
        mTvDocmentTypeTitle = (TextView)get(R.id.tv_insured_guanxiren_documen_type_title);
        mTvDocmentType = (TextView)get(R.id.tv_insured_guanxiren_documen_type);
        mIvDocmentType = (ImageView) get(R.id.iv_insured_guanxiren_documen_type);
        mTvDocumentNumTitle = (TextView)get(R.id.tv_insured_guanxiren_documen_num_title);
        mEtDocumentNum = (EditText) get(R.id.et_insured_guanxiren_documen_num);
        mLlAddress = (LinearLayout) get(R.id.ll_insured_guanxiren_address);
        mTvAddressTitle = (TextView)get(R.id.tv_insured_guanxiren_address_title);
        mEtAddress = (EditText) get(R.id.et_insured_guanxiren_address);
        mTvPhoneTitle= (TextView)get(R.id.tv_insured_guanxiren_phone_title);
        mEtPhone = (EditText) get(R.id.et_insured_guanxiren_phone);
        mLlTouBao = (LinearLayout) get(R.id.ll_insured_car_info_toubao);
        mTvTouBaoTitle = (TextView)get(R.id.tv_insured_car_info_toubao_title);
        mTvTouBao = (TextView)get(R.id.tv_insured_car_info_toubao);
        mIvTouBao = (ImageView) get(R.id.iv_insured_car_info_toubao);
        mLlBeiBao = (LinearLayout) get(R.id.ll_insured_car_info_beibao);
        mTvBeiBaoTitle = (TextView)get(R.id.tv_insured_car_info_beibao_title);
        mTvBeiBao = (TextView)get(R.id.tv_insured_car_info_beibao);
        mIvBeiBao = (ImageView) get(R.id.iv_insured_car_info_beibao);
        mTvSub = (TextView)get(R.id.tv_insured_car_info_submit);

        // The last-year block and the recycler view are bound on every path, even though only the
        // type-1 path ever fills them.
        mLlLastYear = (LinearLayout)get(R.id.ll_insured_last_year);
        mTvLastYearTitle = (TextView)get(R.id.tv_insured_last_year_title);
        mTvLastYearCompanyTitle = (TextView)get(R.id.tv_insured_last_year_company_title);
        mTvLastYearCompany = (TextView)get(R.id.tv_insured_last_year_company);
        mTvJiaoQiangXianZhiQiTitle = (TextView)get(R.id.tv_insured_last_year_jiaoqiangxian_zhiqi_title);
        mTvJiaoQiangXianZhiQi = (TextView)get(R.id.tv_insured_last_year_jiaoqiangxian_zhiqi);
        mTvShangYeXianZhiQiTitle = (TextView)get(R.id.tv_insured_last_year_shangyexian_zhiqi_title);
        mTvShangYeXianZhiQi = (TextView)get(R.id.tv_insured_last_year_shangyexian_zhiqi);
        mTvJiaoQiangXianNumTitle = (TextView)get(R.id.tv_insured_last_year_jiaoqiangxian_num_title);
        mTvJiaoQiangXianNum = (TextView)get(R.id.tv_insured_last_year_jiaoqiangxian_num);
        mTvShangYeXianNumTitle = (TextView)get(R.id.tv_insured_last_year_shangyexian_num_title);
        mTvShangYeXianNum = (TextView)get(R.id.tv_insured_last_year_shangyexian_num);
        mTvXianZhongTitle = (TextView)get(R.id.tv_insured_last_year_xianzhong_title);
        mTvXianZhong = (TextView)get(R.id.tv_insured_last_year_xianzhong);
        mTvJiaoQiangXianTitle = (TextView)get(R.id.tv_insured_last_year_jiaoqiangxian_title);
        mTvJiaoQiangXian = (TextView)get(R.id.tv_insured_last_year_jiaoqiangxian);
        mTvCheChuanShuiTitle = (TextView)get(R.id.tv_insured_last_year_chechuanshui_title);
        mTvCheChuanShui = (TextView)get(R.id.tv_insured_last_year_chechuanshui);
        mTvShangYeXianHeJiTitle = (TextView)get(R.id.tv_insured_last_year_shangyexianheji_title);
        mTvShangYeXianHeJi = (TextView)get(R.id.tv_insured_last_year_shangyexianheji);
        mRecyclerView = (RecyclerView)get(R.id.rv_insured_car_info);
        mLlTouBaoRen = (LinearLayout)get(R.id.ll_insured_info_toubaoren);
        mTvTouBaoRenTitle = (TextView)get(R.id.tv_insured_info_toubaoren_title);
        mEtTouBaoRen = (EditText)get(R.id.et_insured_info_toubaoren);
        mLlTouBaoDocumenType = (LinearLayout)get(R.id.ll_insured_toubao_documen_type);
        mTvTouBaoDocumenTypeTitle = (TextView)get(R.id.tv_insured_toubao_documen_type_title);
        mTvTouBaoDocumenType = (TextView)get(R.id.tv_insured_toubao_documen_type);
        mIvTouBaoDocumenType = (ImageView) get(R.id.iv_insured_toubao_documen_type);
        mTvTouBaoDocumenNum = (TextView)get(R.id.tv_insured_toubao_documen_num_title);
        mEtTouBaoDocumenNum = (EditText)get(R.id.et_insured_toubao_documen_num);
        mLlTouBaoAddress = (LinearLayout)get(R.id.ll_insured_toubao_address);
        mTvTouBaoAddressTitle = (TextView)get(R.id.tv_insured_toubao_address_title);
        mEtTouBaoAddress = (EditText) get(R.id.et_insured_toubao_address);
        mTvTouBaoPhoneTitle= (TextView)get(R.id.tv_insured_toubao_phone_title);
        mEtTouBaoPhone = (EditText) get(R.id.et_insured_toubao_phone);
        mLlBeiBaoRen = (LinearLayout)get(R.id.ll_insured_info_beibaoren);
        mTvBeiBaoRenTitle = (TextView)get(R.id.tv_insured_info_beibaoren_title);
        mEtBeiBaoRen = (EditText)get(R.id.et_insured_info_beibaoren);
        mLlBeiBaoDocumenType = (LinearLayout)get(R.id.ll_insured_beibao_documen_type);
        mTvBeiBaoDocumenTypeTitle = (TextView)get(R.id.tv_insured_beibao_documen_type_title);
        mTvBeiBaoDocumenType = (TextView)get(R.id.tv_insured_beibao_documen_type);
        mIvBeiBaoDocumenType = (ImageView) get(R.id.iv_insured_beibao_documen_type);
        mTvBeiBaoDocumenNum = (TextView)get(R.id.tv_insured_beibao_documen_num_title);
        mEtBeiBaoDocumenNum = (EditText)get(R.id.et_insured_beibao_documen_num);
        mLlBeiBaoAddress = (LinearLayout)get(R.id.ll_insured_beibao_address);
        mTvBeiBaoAddressTitle = (TextView)get(R.id.tv_insured_beibao_address_title);
        mEtBeiBaoAddress = (EditText) get(R.id.et_insured_beibao_address);
        mTvBeiBaoPhoneTitle= (TextView)get(R.id.tv_insured_beibao_phone_title);
        mEtBeiBaoPhone = (EditText) get(R.id.et_insured_beibao_phone);



    }

    /**
     * Fills the form according to mType and then builds the two dropdown choice lists. It depends
     * on bindViews having already set mType. The type-1 policy branch also calls
     * notifyDataSetChanged on mInsuredCarInfoAdapter, which setView creates, so that adapter must
     * exist before this branch runs.
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {
        if(mType == 1){
            // Type 1 takes the bean the caller passed. When there is no such extra the bean is
            // null, and the else branch further down seeds the form from separate "model", "vin"
            // and "engineNo" extras instead.
            mInsuredInfoBean = (InsuredInfoBean)getIntent().getSerializableExtra("insuredInfoBean");
            mLlLastYear.setVisibility(View.VISIBLE);
            if(mInsuredInfoBean != null){
                mTvDate.setText(""+mInsuredInfoBean.getVehicle().getEnrollDate());
                mEtCheXing.setText(""+mInsuredInfoBean.getVehicle().getBrandName());
                mEtVin.setText(""+mInsuredInfoBean.getVehicle().getFrameNo());
                mEtMotor.setText(""+mInsuredInfoBean.getVehicle().getEngineNo());
                // An empty transfer date selects the "no" toggle and hides the date row; otherwise
                // "yes" is selected and the stored date is shown. The same colour and clickable
                // swap is repeated in onClick and in onGetQueryBaseInfoSuccess, so a change to one
                // copy needs the same change in the others.
                if(MyStringUtil.isEmpty(""+mInsuredInfoBean.getVehicle().getTransferDate())){
                    mTvGuoHuYes.setClickable(true);
                    mTvGuoHuNo.setClickable(false);
                    mTvGuoHuYes.setBackgroundColor(getResources().getColor(R.color.color_f2f2f2));
                    mTvGuoHuYes.setTextColor(getResources().getColor(R.color.color_ff333333));
                    mTvGuoHuNo.setBackgroundColor(getResources().getColor(R.color.default_theme_color));
                    mTvGuoHuNo.setTextColor(getResources().getColor(R.color.white));
                    mLlGuoHuDate.setVisibility(View.GONE);
                }else{
                    mTvGuoHuYes.setClickable(false);
                    mTvGuoHuNo.setClickable(true);
                    mTvGuoHuYes.setBackgroundColor(getResources().getColor(R.color.default_theme_color));
                    mTvGuoHuYes.setTextColor(getResources().getColor(R.color.white));
                    mTvGuoHuNo.setBackgroundColor(getResources().getColor(R.color.color_f2f2f2));
                    mTvGuoHuNo.setTextColor(getResources().getColor(R.color.color_ff333333));
                    mLlGuoHuDate.setVisibility(View.VISIBLE);
                    mTvGuoHuDate.setText(""+mInsuredInfoBean.getVehicle().getTransferDate());
                }
                // Owner, holder and insured values all come from the applicant part.
                // setDocmentType maps each stored id-type code onto the matching label view and id
                // field, using party numbers 1, 2 and 3.
                if(mInsuredInfoBean.getApplicant() != null){
                    mEtOwner.setText(""+mInsuredInfoBean.getApplicant().getOwnerName());
                    setDocmentType(""+mInsuredInfoBean.getApplicant().getOwnerIdType(),1);
                    mEtDocumentNum.setText(""+mInsuredInfoBean.getApplicant().getOwnerIdNo());
                    mEtAddress.setText(""+mInsuredInfoBean.getApplicant().getOwnerAddr());
                    mEtPhone.setText(""+mInsuredInfoBean.getApplicant().getOwnerPhone());
                    mEtTouBaoRen.setText(""+mInsuredInfoBean.getApplicant().getHolderName());
                    mEtBeiBaoRen.setText(""+mInsuredInfoBean.getApplicant().getInsuredName());
                    setDocmentType(""+mInsuredInfoBean.getApplicant().getHolderIdType(),2);
                    mEtTouBaoDocumenNum.setText(""+mInsuredInfoBean.getApplicant().getHolderIdNo());
                    setDocmentType(""+mInsuredInfoBean.getApplicant().getInsuredIdType(),3);
                    mEtBeiBaoDocumenNum.setText(""+mInsuredInfoBean.getApplicant().getInsuredIdNo());
                    // The holder shortcut is decided by name alone. If the holder's name equals
                    // the owner's name, the dropdown reads "同车主", the holder rows are hidden and
                    // the owner's address and phone are copied in. Otherwise the dropdown reads
                    // "其他" and the stored holder address and phone are shown.
                    if(mInsuredInfoBean.getApplicant().getHolderName().equals(mInsuredInfoBean.
                            getApplicant().getOwnerName())){
                        mTvTouBao.setText("同车主");
                        mLlTouBaoRen.setVisibility(View.GONE);
                        mEtTouBaoRen.setText(mEtOwner.getText().toString().trim());
                        mEtTouBaoAddress.setText(mEtAddress.getText().toString());
                        mEtTouBaoPhone.setText(mEtPhone.getText().toString());
                    }else{
                        mTvTouBao.setText("其他");
                        mLlTouBaoRen.setVisibility(View.VISIBLE);
                        mEtTouBaoRen.setText("");
                        mEtTouBaoDocumenNum.setText("");
                        mEtTouBaoAddress.setText(""+mInsuredInfoBean.getApplicant().getHolderAddr());
                        mEtTouBaoPhone.setText(""+mInsuredInfoBean.getApplicant().getHolderPhone());
                    }
                    // The owner is checked before the holder, so when all three names match the
                    // result is "同车主". Example: owner "A", holder "B", insured "B" gives "同投保人",
                    // which copies the holder's name and number and sets the holder's stored
                    // address and phone.
                    if(mInsuredInfoBean.getApplicant().getInsuredName().equals(mInsuredInfoBean.getApplicant().getOwnerName())){
                        mTvBeiBao.setText("同车主");
                        mLlBeiBaoRen.setVisibility(View.GONE);
                        mEtBeiBaoRen.setText(mEtOwner.getText().toString().trim());
                        mEtBeiBaoDocumenNum.setText(mEtDocumentNum.getText().toString().trim());
                        mEtBeiBaoAddress.setText(mEtAddress.getText().toString());
                        mEtBeiBaoPhone.setText(mEtPhone.getText().toString());
                    }else if(mInsuredInfoBean.getApplicant().getInsuredName().
                            equals(mInsuredInfoBean.getApplicant().getHolderName())){
                        mTvBeiBao.setText("同投保人");
                        mLlBeiBaoRen.setVisibility(View.GONE);
                        mEtBeiBaoRen.setText(mEtTouBaoRen.getText().toString().trim());
                        mEtBeiBaoDocumenNum.setText(mEtTouBaoDocumenNum.getText().toString().trim());
                        mEtBeiBaoAddress.setText(""+mInsuredInfoBean.getApplicant().getHolderAddr());
                        mEtBeiBaoPhone.setText(""+mInsuredInfoBean.getApplicant().getHolderPhone());
                    }else{
                        mTvBeiBao.setText("其他");
                        mLlBeiBaoRen.setVisibility(View.VISIBLE);
                        mEtBeiBaoRen.setText("");
                        mEtBeiBaoDocumenNum.setText("");
                        mEtBeiBaoAddress.setText(""+mInsuredInfoBean.getApplicant().getInsuredAddr());
                        mEtBeiBaoPhone.setText(""+mInsuredInfoBean.getApplicant().getInsuredPhone());
                    }
                }
                // Re-syncs the holder rows' visibility from the dropdown text. This also covers a
                // bean without an applicant part, where neither branch above ran and the text is
                // whatever the layout started with.
                if(mTvTouBao.getText().toString().trim().equals("同车主")){
                    mLlTouBaoRen.setVisibility(View.GONE);
                }else{
                    mLlTouBaoRen.setVisibility(View.VISIBLE);
                }
                if(mInsuredInfoBean.getPolicy() != null){
                    mTvLastYearCompany.setText(""+mInsuredInfoBean.getPolicy().getCompanyName());
                    mTvJiaoQiangXianZhiQi.setText(""+mInsuredInfoBean.getPolicy().getTciPolicyEndDate());
                    mTvShangYeXianZhiQi.setText(""+mInsuredInfoBean.getPolicy().getVciPolicyEndDate());
                    mTvJiaoQiangXianNum.setText(""+mInsuredInfoBean.getPolicy().getTciPolicyNo());
                    mTvShangYeXianNum.setText(""+mInsuredInfoBean.getPolicy().getVciPolicyNo());
                    // Money figures get "¥" prefixed directly. The two policy end dates shown
                    // above are the same values saveCarInfo later uses to derive the new start
                    // dates.
                    mTvJiaoQiangXian.setText("¥"+mInsuredInfoBean.getPolicy().getTciPremium());
                    mTvCheChuanShui.setText("¥"+mInsuredInfoBean.getPolicy().getVehicleTax());
                    mTvShangYeXianHeJi.setText("¥"+mInsuredInfoBean.getPolicy().getVciPremium());
                    // Each risk becomes one title/content row. The amount string is divided by
                    // 10000 and suffixed with "万". For example, an amount of "500000" gives 50.0
                    // before MyStringUtil.getTwoPoint formats it, and an empty amount keeps 0.00.
                    // Double.parseDouble throws NumberFormatException on non-numeric text, and
                    // nothing here catches it.
                    for(int i = 0;i < mInsuredInfoBean.getRisks().size();i++){
                        InsuredQuotedPriceBean insuredQuotedPriceBean = new InsuredQuotedPriceBean();
                        InsuredInfoBean.RisksBean risksBean = mInsuredInfoBean.getRisks().get(i);
                        double ristAll = 0.00;
                        if(!MyStringUtil.isEmpty(risksBean.getAmount())){
                            ristAll = Double.parseDouble(risksBean.getAmount())/10000;
                        }
                        insuredQuotedPriceBean.setTitle(""+risksBean.getRiskName()+"("+MyStringUtil.getTwoPoint(ristAll)+"万)");
                        // A premium that MyStringUtil.isEmptyNaN rejects still produces a row,
                        // whose content is only "¥ ".
                        if(MyStringUtil.isEmptyNaN(""+risksBean.getPremium())){
                            insuredQuotedPriceBean.setContent("¥ ");
                        }else{
                            insuredQuotedPriceBean.setContent(""+"¥ "+risksBean.getPremium());
                        }

                        mInsuredList.add(insuredQuotedPriceBean);
                    }
                    // The rows were appended to mInsuredList, which the adapter was built on in
                    // setView, so the adapter is told to refresh.
                    mInsuredCarInfoAdapter.notifyDataSetChanged();
                }else{
                    // A bean without a policy part hides the last-year block entirely, and the
                    // risk list stays empty.
                    mLlLastYear.setVisibility(View.GONE);
                }
            }else{
                // With no bean passed, the editable fields come from plain extras. An empty bean
                // with empty vehicle, applicant, policy and risk parts is then built, so the car
                // model screens, onActivityResult and saveCarInfo have a vehicle part to fill and
                // read.
                mEtCheXing.setText(getIntent().getStringExtra("model"));//车型
                mEtVin.setText(getIntent().getStringExtra("vin"));//Vin
                mEtMotor.setText(getIntent().getStringExtra("engineNo"));//发动机号
                mInsuredInfoBean = new InsuredInfoBean();
                InsuredInfoBean.VehicleBean vehicleBean = new InsuredInfoBean.VehicleBean();
                InsuredInfoBean.ApplicantBean applicantBean = new InsuredInfoBean.ApplicantBean();
                InsuredInfoBean.PolicyBean policyBean = new InsuredInfoBean.PolicyBean();
                List<InsuredInfoBean.RisksBean> risksList = new ArrayList<>();
                mInsuredInfoBean.setVehicle(vehicleBean);
                mInsuredInfoBean.setApplicant(applicantBean);
                mInsuredInfoBean.setPolicy(policyBean);
                mInsuredInfoBean.setRisks(risksList);
                mLlLastYear.setVisibility(View.GONE);
            }
        }else if(mType == 2){
            // Type 2 loads the saved record asynchronously. The form keeps its layout defaults
            // until onGetQueryBaseInfoSuccess fills it.
            getQueryBaseInfo(getIntent().getStringExtra("trialId"));
            mLlLastYear.setVisibility(View.GONE);
        }

        // Fixed holder choices. Only the value text matters downstream: the popup callbacks,
        // saveCarInfo's switches and the load callback all compare against these exact strings.
        // Renaming one label therefore means changing every comparison that uses it.
        InsuredXiaLaBean touBaoInsuredXiaLaBean1 = new InsuredXiaLaBean();
        touBaoInsuredXiaLaBean1.setValue("同车主");
        touBaoInsuredXiaLaBean1.setKey("1");
        InsuredXiaLaBean touBaoInsuredXiaLaBean2 = new InsuredXiaLaBean();
        touBaoInsuredXiaLaBean2.setValue("其他");
        touBaoInsuredXiaLaBean2.setKey("2");
        mTouBaoTypeTitleList.add(touBaoInsuredXiaLaBean1);
        mTouBaoTypeTitleList.add(touBaoInsuredXiaLaBean2);
        // The insured choices add "同投保人". saveCarInfo resolves it after the holder block has run,
        // reusing the holder values that block has just settled.
        InsuredXiaLaBean beiBaoInsuredXiaLaBean1 = new InsuredXiaLaBean();
        beiBaoInsuredXiaLaBean1.setValue("同车主");
        beiBaoInsuredXiaLaBean1.setKey("1");
        InsuredXiaLaBean beiBaoInsuredXiaLaBean2 = new InsuredXiaLaBean();
        beiBaoInsuredXiaLaBean2.setValue("同投保人");
        beiBaoInsuredXiaLaBean2.setKey("2");
        InsuredXiaLaBean beiBaoInsuredXiaLaBean3 = new InsuredXiaLaBean();
        beiBaoInsuredXiaLaBean3.setValue("其他");
        beiBaoInsuredXiaLaBean3.setKey("3");
        mBeiBaoBaoTypeTitleList.add(beiBaoInsuredXiaLaBean1);
        mBeiBaoBaoTypeTitleList.add(beiBaoInsuredXiaLaBean2);
        mBeiBaoBaoTypeTitleList.add(beiBaoInsuredXiaLaBean3);

    }

    /**
     * Sizes and styles every view through ViewSizeUtil, then attaches the risk adapter and the
     * click listeners. The -1 and -2 size arguments equal the framework's MATCH_PARENT and
     * WRAP_CONTENT constants. In a LinearLayout, a width of 0 with weight 1.0f lets a value view
     * take the width left between its title and its arrow icon.
     */
    @Override
    protected void setView() {
        ViewSizeUtil.configViewInLinearLayout(mTvCarInfoTitle, -1,-2,
                new int[]{40,30, 40, 10}, null, 30, R.color.color_000000);
        ViewSizeUtil.configViewInLinearLayout(mTvDateTitle, -2,-2,
                new int[]{40,18, 30, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mTvDate, 0,-2,1.0f,
                new int[]{0,18, 0, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mIvDate,30,30,
                new int[]{10,0,40,0},null);

        ViewSizeUtil.configViewInLinearLayout(mTvCheXingTitle, -2,-2,
                new int[]{40,18, 30, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mEtCheXing, 0,-2,1.0f,
                new int[]{0,18, 0, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mTvCheXingMingXi, -2,-2,
                new int[]{0,0, 10,0}, new int[]{10,5, 10, 5}, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mIvCheXing,30,30,
                new int[]{10,0,40,0},null);

        ViewSizeUtil.configViewInLinearLayout(mTvVinTitle, -2,-2,
                new int[]{40,18, 30, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mEtVin, 0,-2,1.0f,
                new int[]{0,18, 0, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mIvVin,30,30,
                new int[]{10,0,40,0},null);
        ViewSizeUtil.configViewInLinearLayout(mTvMotorTitle, -2,-2,
                new int[]{40,18, 30, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mEtMotor, 0,-2,1.0f,
                new int[]{0,18, 0, 18}, null, 25, R.color.color_ff333333);

        ViewSizeUtil.configViewInLinearLayout(mTvGuoHuTitle, 0,-2,1.0f,
                new int[]{40,18, 30, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mTvGuoHuYes, -2,-2,
                null, new int[]{35, 10, 35, 10}, 20, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mTvGuoHuNo, -2,-2,
                new int[]{0, 0, 40, 0}, new int[]{35, 10, 35, 10}, 20, R.color.white);
        ViewSizeUtil.configViewInLinearLayout(mTvGuoHuDateTitle, -2,-2,
                new int[]{40,18, 30, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mTvGuoHuDate, 0,-2,1.0f,
                new int[]{0,18, 0, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mIvGuoHuDate,30,30,
                new int[]{10,0,40,0},null);

        ViewSizeUtil.configViewInLinearLayout(mTvGuanXiRenTitle, -1,-2,
                new int[]{40,30, 40, 10}, null, 30, R.color.color_000000);
        ViewSizeUtil.configViewInLinearLayout(mTvOwnerTitle, -2,-2,
                new int[]{40,18, 30, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mEtOwner, 0,-2,1.0f,
                new int[]{0,18,40 , 18}, null, 25, R.color.color_ff333333);

        ViewSizeUtil.configViewInLinearLayout(mTvDocmentTypeTitle, -2,-2,
                new int[]{40,18, 30, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mTvDocmentType, 0,-2,1.0f,
                new int[]{0,18,0, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mIvDocmentType,30,30,
                new int[]{10,0,40,0},null);

        ViewSizeUtil.configViewInLinearLayout(mTvDocumentNumTitle, -2,-2,
                new int[]{40,18, 30, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mEtDocumentNum, 0,-2,1.0f,
                new int[]{0,18,40,18}, null, 25, R.color.color_ff333333);

        ViewSizeUtil.configViewInLinearLayout(mTvAddressTitle, -2,-2,
                new int[]{40,18, 30, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mEtAddress, 0,-2,1.0f,
                new int[]{0,18, 40, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mTvPhoneTitle, -2,-2,
                new int[]{40,18, 30, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mEtPhone, 0,-2,1.0f,
                new int[]{0,18, 40, 18}, null, 25, R.color.color_ff333333);

        ViewSizeUtil.configViewInLinearLayout(mTvTouBaoTitle, -2,-2,
                new int[]{40,18, 30, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mTvTouBao, 0,-2,1.0f,
                new int[]{0,18,0, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mIvTouBao,30,30,
                new int[]{10,0,40,0},null);

        ViewSizeUtil.configViewInLinearLayout(mTvBeiBaoTitle, -2,-2,
                new int[]{40,18, 30, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mTvBeiBao, 0,-2,1.0f,
                new int[]{0,18,0, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mIvBeiBao,30,30,
                new int[]{10,0,40,0},null);

        // The submit button spans the row and its text is centred by the gravity call that
        // follows.
        ViewSizeUtil.configViewInLinearLayout(mTvSub, -1,-2,
                new int[]{60,20,60,20},new int[]{0,30, 0, 30}, 30,R.color.white);
        mTvSub.setGravity(Gravity.CENTER);

        ViewSizeUtil.configViewInLinearLayout(mTvLastYearTitle, -1,-2,
                new int[]{40,30, 40, 10}, null, 30, R.color.color_000000);
        ViewSizeUtil.configViewInLinearLayout(mTvLastYearCompanyTitle, -2,-2,
                new int[]{40,18, 30, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mTvLastYearCompany, 0,-2,1.0f,
                new int[]{0,18, 40, 18}, null, 25, R.color.color_ff333333);
        // Values in the last-year block are right-aligned so they line up at the row's end,
        // opposite their left-hand titles.
        mTvLastYearCompany.setGravity(Gravity.RIGHT);
        ViewSizeUtil.configViewInLinearLayout(mTvJiaoQiangXianZhiQiTitle, -2,-2,
                new int[]{40,18, 30, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mTvJiaoQiangXianZhiQi, 0,-2,1.0f,
                new int[]{0,18, 40, 18}, null, 25, R.color.default_theme_color);
        mTvJiaoQiangXianZhiQi.setGravity(Gravity.RIGHT);
        ViewSizeUtil.configViewInLinearLayout(mTvShangYeXianZhiQiTitle, -2,-2,
                new int[]{40,18, 30, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mTvShangYeXianZhiQi, 0,-2,1.0f,
                new int[]{0,18, 40, 18}, null, 25, R.color.default_theme_color);
        mTvShangYeXianZhiQi.setGravity(Gravity.RIGHT);
        ViewSizeUtil.configViewInLinearLayout(mTvJiaoQiangXianNumTitle, -2,-2,
                new int[]{40,18, 30, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mTvJiaoQiangXianNum, 0,-2,1.0f,
                new int[]{0,18, 40, 18}, null, 25, R.color.color_ff333333);
        mTvJiaoQiangXianNum.setGravity(Gravity.RIGHT);
        ViewSizeUtil.configViewInLinearLayout(mTvShangYeXianNumTitle, -2,-2,
                new int[]{40,18, 30, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mTvShangYeXianNum, 0,-2,1.0f,
                new int[]{0,18, 40, 18}, null, 25, R.color.color_ff333333);
        mTvShangYeXianNum.setGravity(Gravity.RIGHT);
        ViewSizeUtil.configViewInLinearLayout(mTvXianZhongTitle, -2,-2,
                new int[]{40,18, 30, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mTvXianZhong, 0,-2,1.0f,
                new int[]{0,18, 40, 18}, null, 25, R.color.color_ff999999);
        mTvXianZhong.setGravity(Gravity.RIGHT);
        ViewSizeUtil.configViewInLinearLayout(mTvJiaoQiangXianTitle, -2,-2,
                new int[]{40,18, 30, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mTvJiaoQiangXian, 0,-2,1.0f,
                new int[]{0,18, 40, 18}, null, 25, R.color.default_theme_color);
        mTvJiaoQiangXian.setGravity(Gravity.RIGHT);
        ViewSizeUtil.configViewInLinearLayout(mTvCheChuanShuiTitle, -2,-2,
                new int[]{40,18, 30, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mTvCheChuanShui, 0,-2,1.0f,
                new int[]{0,18, 40, 18}, null, 25, R.color.default_theme_color);
        mTvCheChuanShui.setGravity(Gravity.RIGHT);
        ViewSizeUtil.configViewInLinearLayout(mTvShangYeXianHeJiTitle, -2,-2,
                new int[]{40,18, 30, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mTvShangYeXianHeJi, 0,-2,1.0f,
                new int[]{0,18, 40, 18}, null, 25, R.color.default_theme_color);
        mTvShangYeXianHeJi.setGravity(Gravity.RIGHT);

        ViewSizeUtil.configViewInLinearLayout(mTvTouBaoRenTitle, -2,-2,
                new int[]{40,18, 30, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mEtTouBaoRen, 0,-2,1.0f,
                new int[]{0,18, 0, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mTvTouBaoDocumenTypeTitle, -2,-2,
                new int[]{40,18, 30, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mTvTouBaoDocumenType, 0,-2,1.0f,
                new int[]{0,18,0, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mIvTouBaoDocumenType,30,30,
                new int[]{10,0,40,0},null);
        ViewSizeUtil.configViewInLinearLayout(mTvTouBaoDocumenNum, -2,-2,
                new int[]{40,18, 30, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mEtTouBaoDocumenNum, 0,-2,1.0f,
                new int[]{0,18, 0, 18}, null, 25, R.color.color_ff333333);

        ViewSizeUtil.configViewInLinearLayout(mTvTouBaoAddressTitle, -2,-2,
                new int[]{40,18, 30, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mEtTouBaoAddress, 0,-2,1.0f,
                new int[]{0,18, 40, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mTvTouBaoPhoneTitle, -2,-2,
                new int[]{40,18, 30, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mEtTouBaoPhone, 0,-2,1.0f,
                new int[]{0,18, 40, 18}, null, 25, R.color.color_ff333333);

        ViewSizeUtil.configViewInLinearLayout(mTvBeiBaoRenTitle, -2,-2,
                new int[]{40,18, 30, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mEtBeiBaoRen, 0,-2,1.0f,
                new int[]{0,18, 0, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mTvBeiBaoDocumenTypeTitle, -2,-2,
                new int[]{40,18, 30, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mTvBeiBaoDocumenType, 0,-2,1.0f,
                new int[]{0,18,0, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mIvBeiBaoDocumenType,30,30,
                new int[]{10,0,40,0},null);
        ViewSizeUtil.configViewInLinearLayout(mTvBeiBaoDocumenNum, -2,-2,
                new int[]{40,18, 30, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mEtBeiBaoDocumenNum, 0,-2,1.0f,
                new int[]{0,18, 0, 18}, null, 25, R.color.color_ff333333);

        ViewSizeUtil.configViewInLinearLayout(mTvBeiBaoAddressTitle, -2,-2,
                new int[]{40,18, 30, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mEtBeiBaoAddress, 0,-2,1.0f,
                new int[]{0,18, 40, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mTvBeiBaoPhoneTitle, -2,-2,
                new int[]{40,18, 30, 18}, null, 25, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mEtBeiBaoPhone, 0,-2,1.0f,
                new int[]{0,18, 40, 18}, null, 25, R.color.color_ff333333);
        // A vertical, non-reversed list. The adapter is constructed with mInsuredList, the same
        // list object that processLogic later fills for type 1.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mInsuredCarInfoAdapter = new InsuredCarInfoAdapter(mInsuredList);
        mRecyclerView.setAdapter(mInsuredCarInfoAdapter);

        // The twelve views registered here all route to this activity's onClick, which switches on
        // the view id. mLlVin and the text-entry rows get no listener, so they are edited in
        // place.
        mTvGuoHuYes.setOnClickListener(this);
        mTvGuoHuNo.setOnClickListener(this);
        mTvSub.setOnClickListener(this);
        mLlCheXing.setOnClickListener(this);
        mLlDocumentType.setOnClickListener(this);
        mLlDate.setOnClickListener(this);
        mLlGuoHuDate.setOnClickListener(this);
        mLlTouBaoDocumenType.setOnClickListener(this);
        mLlBeiBaoDocumenType.setOnClickListener(this);
        mLlTouBao.setOnClickListener(this);
        mLlBeiBao.setOnClickListener(this);
        mTvCheXingMingXi.setOnClickListener(this);


    }

    /***
     * 设置证件类型
     *  @param type 证件类型
     * @param documenType 1= 关系人、2= 投保人、3= 被保人
     */
    private void setDocmentType(String type,int documenType) {
        // A nested switch. The outer case picks the label for a code, and the inner one picks
        // which party's label view and id field receive it. A code outside the listed ones, or a
        // party number other than 1 to 3, changes nothing, so the previous label and id remain.
        // For example, ("201", 2) sets mTvTouBaoDocumenType to "企业/统一社会信用代码" and
        // mTouBaoRenZhengJianTypeId to "201". type must not be null, because a switch on a null
        // String throws.
        switch (type) {
            case "101"://个人/身份证
                switch (documenType){
                    case 1:
                        mTvDocmentType.setText("个人/身份证");
                        mGuanXiRenZhengJianTypeId = type;
                        break;
                    case 2:
                        mTvTouBaoDocumenType.setText("个人/身份证");
                        mTouBaoRenZhengJianTypeId = type;
                        break;
                    case 3:
                        mTvBeiBaoDocumenType.setText("个人/身份证");
                        mBeiBaoRenZhengJianTypeId = type;
                        break;

                }
                break;
            case "102"://个人/护照
                switch (documenType){
                    case 1:
                        mTvDocmentType.setText("个人/护照");
                        mGuanXiRenZhengJianTypeId = type;
                        break;
                    case 2:
                        mTvTouBaoDocumenType.setText("个人/护照");
                        mTouBaoRenZhengJianTypeId = type;
                        break;
                    case 3:
                        mTvBeiBaoDocumenType.setText("个人/护照");
                        mBeiBaoRenZhengJianTypeId = type;
                        break;
                }
                break;
            case "103"://个人/军人证
                switch (documenType){
                    case 1:
                        mTvDocmentType.setText("个人/军人证");
                        mGuanXiRenZhengJianTypeId = type;
                        break;
                    case 2:
                        mTvTouBaoDocumenType.setText("个人/军人证");
                        mTouBaoRenZhengJianTypeId = type;
                        break;
                    case 3:
                        mTvBeiBaoDocumenType.setText("个人/军人证");
                        mBeiBaoRenZhengJianTypeId = type;
                        break;
                }

                break;
            case "104"://个人/港澳通行证
                switch (documenType){
                    case 1:
                        mTvDocmentType.setText("个人/港澳通行证");
                        mGuanXiRenZhengJianTypeId = type;
                        break;
                    case 2:
                        mTvTouBaoDocumenType.setText("个人/港澳通行证");
                        mTouBaoRenZhengJianTypeId = type;
                        break;
                    case 3:
                        mTvBeiBaoDocumenType.setText("个人/港澳通行证");
                        mBeiBaoRenZhengJianTypeId = type;
                        break;
                }
                break;
            case "105"://个人/台胞证
                switch (documenType){
                    case 1:
                        mTvDocmentType.setText("个人/台胞证");
                        mGuanXiRenZhengJianTypeId = type;
                        break;
                    case 2:
                        mTvTouBaoDocumenType.setText("个人/台胞证");
                        mTouBaoRenZhengJianTypeId = type;
                        break;
                    case 3:
                        mTvBeiBaoDocumenType.setText("个人/台胞证");
                        mBeiBaoRenZhengJianTypeId = type;
                        break;
                }
                break;
            // The 2xx and 3xx groups reuse the same suffixes under different prefixes, so labels
            // differ only by prefix. The stored code, not the label, is what the save request
            // sends.
            case "201"://企业/统一社会信用代码
                switch (documenType){
                    case 1:
                        mTvDocmentType.setText("企业/统一社会信用代码");
                        mGuanXiRenZhengJianTypeId = type;
                        break;
                    case 2:
                        mTvTouBaoDocumenType.setText("企业/统一社会信用代码");
                        mTouBaoRenZhengJianTypeId = type;
                        break;
                    case 3:
                        mTvBeiBaoDocumenType.setText("企业/统一社会信用代码");
                        mBeiBaoRenZhengJianTypeId = type;
                        break;
                }
                break;
            case "202"://企业/组织机构代码
                switch (documenType){
                    case 1:
                        mTvDocmentType.setText("企业/组织机构代码");
                        mGuanXiRenZhengJianTypeId = type;
                        break;
                    case 2:
                        mTvTouBaoDocumenType.setText("企业/组织机构代码");
                        mTouBaoRenZhengJianTypeId = type;
                        break;
                    case 3:
                        mTvBeiBaoDocumenType.setText("企业/组织机构代码");
                        mBeiBaoRenZhengJianTypeId = type;
                        break;
                }
                break;
            case "203"://企业/税务登记证
                switch (documenType){
                    case 1:
                        mTvDocmentType.setText("企业/税务登记证");
                        mGuanXiRenZhengJianTypeId = type;
                        break;
                    case 2:
                        mTvTouBaoDocumenType.setText("企业/税务登记证");
                        mTouBaoRenZhengJianTypeId = type;
                        break;
                    case 3:
                        mTvBeiBaoDocumenType.setText("企业/税务登记证");
                        mBeiBaoRenZhengJianTypeId = type;
                        break;
                }
                break;
            case "204"://企业/营业执照
                switch (documenType){
                    case 1:
                        mTvDocmentType.setText("企业/营业执照");
                        mGuanXiRenZhengJianTypeId = type;
                        break;
                    case 2:
                        mTvTouBaoDocumenType.setText("企业/营业执照");
                        mTouBaoRenZhengJianTypeId = type;
                        break;
                    case 3:
                        mTvBeiBaoDocumenType.setText("企业/营业执照");
                        mBeiBaoRenZhengJianTypeId = type;
                        break;
                }
                break;
            case "299"://企业/其他
                switch (documenType){
                    case 1:
                        mTvDocmentType.setText("企业/其他");
                        mGuanXiRenZhengJianTypeId = type;
                        break;
                    case 2:
                        mTvTouBaoDocumenType.setText("企业/其他");
                        mTouBaoRenZhengJianTypeId = type;
                        break;
                    case 3:
                        mTvBeiBaoDocumenType.setText("企业/其他");
                        mBeiBaoRenZhengJianTypeId = type;
                        break;
                }
                break;
            case "301"://机构/统一社会信用代码
                switch (documenType){
                    case 1:
                        mTvDocmentType.setText("机构/统一社会信用代码");
                        mGuanXiRenZhengJianTypeId = type;
                        break;
                    case 2:
                        mTvTouBaoDocumenType.setText("机构/统一社会信用代码");
                        mTouBaoRenZhengJianTypeId = type;
                        break;
                    case 3:
                        mTvBeiBaoDocumenType.setText("机构/统一社会信用代码");
                        mBeiBaoRenZhengJianTypeId = type;
                        break;
                }
                break;
            case "302"://机构/组织机构代码
                switch (documenType){
                    case 1:
                        mTvDocmentType.setText("机构/组织机构代码");
                        mGuanXiRenZhengJianTypeId = type;
                        break;
                    case 2:
                        mTvTouBaoDocumenType.setText("机构/组织机构代码");
                        mTouBaoRenZhengJianTypeId = type;
                        break;
                    case 3:
                        mTvBeiBaoDocumenType.setText("机构/组织机构代码");
                        mBeiBaoRenZhengJianTypeId = type;
                        break;
                }
                break;
            case "303"://机构/税务登记证
                switch (documenType){
                    case 1:
                        mTvDocmentType.setText("机构/税务登记证");
                        mGuanXiRenZhengJianTypeId = type;
                        break;
                    case 2:
                        mTvTouBaoDocumenType.setText("机构/税务登记证");
                        mTouBaoRenZhengJianTypeId = type;
                        break;
                    case 3:
                        mTvBeiBaoDocumenType.setText("机构/税务登记证");
                        mBeiBaoRenZhengJianTypeId = type;
                        break;
                }
                break;
            case "304"://机构/营业执照
                switch (documenType){
                    case 1:
                        mTvDocmentType.setText("机构/营业执照");
                        mGuanXiRenZhengJianTypeId = type;
                        break;
                    case 2:
                        mTvTouBaoDocumenType.setText("机构/营业执照");
                        mTouBaoRenZhengJianTypeId = type;
                        break;
                    case 3:
                        mTvBeiBaoDocumenType.setText("机构/营业执照");
                        mBeiBaoRenZhengJianTypeId = type;
                        break;
                }
                break;

            case "399"://机构/其他
                switch (documenType){
                    case 1:
                        mTvDocmentType.setText("机构/其他");
                        mGuanXiRenZhengJianTypeId = type;
                        break;
                    case 2:
                        mTvTouBaoDocumenType.setText("机构/其他");
                        mTouBaoRenZhengJianTypeId = type;
                        break;
                    case 3:
                        mTvBeiBaoDocumenType.setText("机构/其他");
                        mBeiBaoRenZhengJianTypeId = type;
                        break;
                }
                break;
        }
    }


    /**
     * Runs the base class's bar setup first, then hands the same mImmersionBar to ViewInitUtil for
     * this screen's adjustments.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    /***
     * 获取保单信息
     * @param trialId
     */
    private void getQueryBaseInfo(String trialId){
        // The request body is the one-key object {"trialId": value}. The loading dialog shown here
        // is closed by whichever query callback fires. If put throws, the catch only logs, and the
        // dialog is never shown because show comes after put.
        JSONObject params = new JSONObject();
        try {
            params.put("trialId",trialId);
            Log.i("param",params.toString());
            LoadDialogUtils.createLoadingDialog(this, "正在加载").show();
            mvpPresenter.getQueryBaseInfo(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /***
     * 提交车辆信息
     */
    private void saveCarInfo(){
        //判断提交的数据
        if(MyStringUtil.isEmpty(mTvDate.getText().toString().trim())){
            // The checks run top to bottom and stop at the first failure with a short toast.
            // Nothing is sent unless every common check passes and the holder and insured blocks
            // below return normally.
            MyToast.showToastSHORT("请先选择注册日期");
        }else if(MyStringUtil.isEmpty(mEtCheXing.getText().toString().trim())){
            MyToast.showToastSHORT("请先选择车型");
        }else if(MyStringUtil.isEmpty(mEtVin.getText().toString().trim())){
            MyToast.showToastSHORT("请先输入车架号");
        }else if(MyStringUtil.isEmpty(mEtMotor.getText().toString().trim())){
            MyToast.showToastSHORT("请先输入发动机号");
        }else if(MyStringUtil.isEmpty(""+mInsuredInfoBean.getVehicle().getPurchasePrice())){
            // These vehicle checks read fields of mInsuredInfoBean that the form never edits
            // directly. onActivityResult copies the seat count, the type, nature, plate and energy
            // fields from either car model screen. It copies the purchase price only when the
            // returned activityType is 2, while a type-2 load or a passed bean may already hold
            // it.
            MyToast.showToastSHORT("新车置购价暂无，请从新选择车型获取。");
        }else if(MyStringUtil.isEmpty(""+mInsuredInfoBean.getVehicle().getSeatCount())){
            MyToast.showToastSHORT("请先去车型明细设置座位数");
        }else if(MyStringUtil.isEmpty(""+mInsuredInfoBean.getVehicle().getVehicleType())){
            MyToast.showToastSHORT("请先去车型明细设置交管车辆类型");
        }else if(MyStringUtil.isEmpty(""+mInsuredInfoBean.getVehicle().getVehicleCategory())){
            MyToast.showToastSHORT("请先去车型明细设置车辆种类");
        }else if(MyStringUtil.isEmpty(""+mInsuredInfoBean.getVehicle().getUseNature())){
            MyToast.showToastSHORT("请先去车型明细设置车辆使用性质");
        }else if(MyStringUtil.isEmpty(""+mInsuredInfoBean.getVehicle().getAttachNature())){
            MyToast.showToastSHORT("请先去车型明细设置使用性质细分");
        }else if(MyStringUtil.isEmpty(""+mInsuredInfoBean.getVehicle().getPlateType())){
            MyToast.showToastSHORT("请先去车型明细设置号牌种类");
        }else if(MyStringUtil.isEmpty(""+mInsuredInfoBean.getVehicle().getPlateColor())){
            MyToast.showToastSHORT("请先去车型明细设置号牌底色");
        }else if(MyStringUtil.isEmpty(""+mInsuredInfoBean.getVehicle().getEnergyType())){
            MyToast.showToastSHORT("请先去车型明细设置能源类型");
        }else if(MyStringUtil.isEmpty(mEtOwner.getText().toString().trim())){
            // The owner checks come last among the common checks. The holder and insured blocks
            // below run only after all of them pass.
            MyToast.showToastSHORT("请先输入车主");
        }else if(MyStringUtil.isEmpty(mTvDocmentType.getText().toString().trim())){
            MyToast.showToastSHORT("请先选择车主证件类型");
        }else if(MyStringUtil.isEmpty(mEtDocumentNum.getText().toString().trim())){
            MyToast.showToastSHORT("请先输入车主证件号");
        }else if(MyStringUtil.isEmpty(mEtAddress.getText().toString().trim())){
            MyToast.showToastSHORT("请输入关系人地址");
        }else if(MyStringUtil.isEmpty(mEtPhone.getText().toString().trim())){
            MyToast.showToastSHORT("请输入关系人电话");
        }else{
            //判断投保人类型，并做赋值及提示
            switch (mTvTouBao.getText().toString().trim()){
                // For "同车主", the owner's name, id type, number, address and phone are copied into
                // the holder's fields before the body is built. The holder object sent then
                // matches the owner object apart from insuredFlag and the row ids.
                case "同车主":
                    mTouBaoAddress = mEtAddress.getText().toString().trim();
                    mTouBaoPhone = mEtPhone.getText().toString().trim();
                    mEtTouBaoRen.setText(mEtOwner.getText().toString().trim());
                    mTouBaoRenZhengJianTypeId = mGuanXiRenZhengJianTypeId;
                    mEtTouBaoDocumenNum.setText(mEtDocumentNum.getText().toString().trim());
                    break;
                // For "其他", every holder input must be filled, and each return leaves the form as
                // it is after one toast. Dropdown text matching neither case leaves the holder
                // fields and variables unchanged.
                case "其他":
                    mTouBaoAddress = mEtTouBaoAddress.getText().toString().trim();
                    mTouBaoPhone = mEtTouBaoPhone.getText().toString().trim();
                    if(MyStringUtil.isEmpty(mEtTouBaoRen.getText().toString().trim())){
                        MyToast.showToastSHORT("请先输入投保人");
                        return;
                    }else if(MyStringUtil.isEmpty(mTvTouBaoDocumenType.getText().toString().trim())){
                        MyToast.showToastSHORT("请先选择投保人证件类型");
                        return;
                    }else if(MyStringUtil.isEmpty(mEtTouBaoDocumenNum.getText().toString().trim())){
                        MyToast.showToastSHORT("请先输入投保人证件号");
                        return;
                    }else if(MyStringUtil.isEmpty(mTouBaoAddress)){
                        MyToast.showToastSHORT("请输入投保人地址");
                        return;
                    }else if(MyStringUtil.isEmpty(mTouBaoPhone)){
                        MyToast.showToastSHORT("请输入投保人电话");
                        return;
                    }
                    break;
            }
            //判断被保人类型，并做赋值及提示
            switch (mTvBeiBao.getText().toString().trim()){
                // For "同车主", the insured receives the owner's name, id type, number, address and
                // phone, whatever the holder choice was.
                case "同车主":
                    mBeiBaoAddress = mEtAddress.getText().toString().trim();
                    mBeiBaoPhone = mEtPhone.getText().toString().trim();
                    mEtBeiBaoRen.setText(mEtOwner.getText().toString().trim());
                    mBeiBaoRenZhengJianTypeId = mGuanXiRenZhengJianTypeId;
                    mEtBeiBaoDocumenNum.setText(mEtDocumentNum.getText().toString().trim());
                    break;
                // This branch uses the holder values the switch above has just resolved, so the
                // two switches must stay in this order. For example, holder "同车主" with insured
                // "同投保人" sends the owner's address and phone for the insured as well.
                case "同投保人":
                    mBeiBaoAddress = mTouBaoAddress;
                    mBeiBaoPhone = mTouBaoPhone;
                    mEtBeiBaoRen.setText(mEtTouBaoRen.getText().toString().trim());
                    mBeiBaoRenZhengJianTypeId = mTouBaoRenZhengJianTypeId;
                    mEtBeiBaoDocumenNum.setText(mEtTouBaoDocumenNum.getText().toString().trim());
                    break;
                // For "其他", every insured input must be filled, and the first empty one stops the
                // save with its own toast.
                case "其他":
                    mBeiBaoAddress = mEtBeiBaoAddress.getText().toString().trim();
                    mBeiBaoPhone = mEtBeiBaoPhone.getText().toString().trim();
                    if(MyStringUtil.isEmpty(mEtBeiBaoRen.getText().toString().trim())){
                        MyToast.showToastSHORT("请先输入被保人");
                        return;
                    }else if(MyStringUtil.isEmpty(mTvBeiBaoDocumenType.getText().toString().trim())){
                        MyToast.showToastSHORT("请先选择被保人证件类型");
                        return;
                    }else if(MyStringUtil.isEmpty(mEtBeiBaoDocumenNum.getText().toString().trim())){
                        MyToast.showToastSHORT("请先输入被保人证件号");
                        return;
                    }else if(MyStringUtil.isEmpty(mBeiBaoAddress)){
                        MyToast.showToastSHORT("请输入被保人地址");
                        return;
                    }else if(MyStringUtil.isEmpty(mBeiBaoPhone)){
                        MyToast.showToastSHORT("请输入被保人电话");
                        return;
                    }
                    break;
            }
            JSONObject params = new JSONObject();
            try {
                // The vehicle object combines ids from a type-2 load (empty for type 1), text
                // typed into the form, and model data held in mInsuredInfoBean's vehicle part.
                JSONObject trialInsuranceVehicleObject = new JSONObject();
                trialInsuranceVehicleObject.put("id",mCarInfoId);
                trialInsuranceVehicleObject.put("trialId",mCarTrialId);
                trialInsuranceVehicleObject.put("licenseNo",mInsuredInfoBean.getVehicle().getLicenseNo());//车牌号
                trialInsuranceVehicleObject.put("brandName",mEtCheXing.getText().toString().trim());
                trialInsuranceVehicleObject.put("modelCode",mInsuredInfoBean.getVehicle().getModelCode());
                trialInsuranceVehicleObject.put("frameNo",mEtVin.getText().toString().trim());
                trialInsuranceVehicleObject.put("engineNo",mEtMotor.getText().toString().trim());
                trialInsuranceVehicleObject.put("enrollDate",mTvDate.getText().toString().trim());
                trialInsuranceVehicleObject.put("issueYear",mInsuredInfoBean.getVehicle().getIssueYear());
                trialInsuranceVehicleObject.put("purchasePrice",mInsuredInfoBean.getVehicle().getPurchasePrice());
                trialInsuranceVehicleObject.put("seatCount",mInsuredInfoBean.getVehicle().getSeatCount());
                trialInsuranceVehicleObject.put("transferDate",mTvGuoHuDate.getText().toString().trim());
                trialInsuranceVehicleObject.put("displacement",mInsuredInfoBean.getVehicle().getDisplacement());
                // saveCarInfo builds ""+curbWeight, which is "NaN" when the load stored
                // optDouble's default. A value that isEmptyNaN rejects is sent as an empty string
                // instead of a number.
                if(MyStringUtil.isEmptyNaN(""+mInsuredInfoBean.getVehicle().getCurbWeight())){
                    trialInsuranceVehicleObject.put("curbWeight","");
                }else{
                    trialInsuranceVehicleObject.put("curbWeight",mInsuredInfoBean.getVehicle().getCurbWeight());
                }
                trialInsuranceVehicleObject.put("tonnage",mInsuredInfoBean.getVehicle().getTonnage());
                trialInsuranceVehicleObject.put("vehicleType",mInsuredInfoBean.getVehicle().getVehicleType());
                trialInsuranceVehicleObject.put("vehicleCategory",mInsuredInfoBean.getVehicle().getVehicleCategory());
                trialInsuranceVehicleObject.put("useNature",mInsuredInfoBean.getVehicle().getUseNature());
                trialInsuranceVehicleObject.put("attachNature",mInsuredInfoBean.getVehicle().getAttachNature());
                trialInsuranceVehicleObject.put("plateType",mInsuredInfoBean.getVehicle().getPlateType());
                trialInsuranceVehicleObject.put("plateColor",mInsuredInfoBean.getVehicle().getPlateColor());
                trialInsuranceVehicleObject.put("energyType",mInsuredInfoBean.getVehicle().getEnergyType());
                // Type 1 derives start dates from last year's policy. With no end date, or when
                // DateUtils.compareNowTime(endDate, 0) returns false, DateUtils.getTomoData() is
                // used. When it returns true, the end date is parsed as yyyy-MM-dd into seconds,
                // 86400 (one day) is added, and getDateFromSeconds converts the sum back. Example:
                // an end date whose seconds value is S gives a start date at S + 86400.
                if(mType == 1){
                    if(mInsuredInfoBean.getPolicy() != null){
                        if(MyStringUtil.isEmpty(mInsuredInfoBean.getPolicy().getTciPolicyEndDate())){
                            trialInsuranceVehicleObject.put("tciStartDate",DateUtils.getTomoData());
                        }else{
                            if(DateUtils.compareNowTime(mInsuredInfoBean.getPolicy().getTciPolicyEndDate(),0)){
                                trialInsuranceVehicleObject.put("tciStartDate",
                                        DateUtils.getDateFromSeconds(String.valueOf(DateUtils.getSecondsFromDate(mInsuredInfoBean.
                                                getPolicy().getTciPolicyEndDate(), "yyyy-MM-dd")+(86400))));
                            }else{
                                trialInsuranceVehicleObject.put("tciStartDate",DateUtils.getTomoData());
                            }
                        }
                        // The vci date follows the same rule, independently of the tci date, so
                        // the two start dates can differ.
                        if(MyStringUtil.isEmpty(mInsuredInfoBean.getPolicy().getVciPolicyEndDate())){
                            trialInsuranceVehicleObject.put("vciStartDate",DateUtils.getTomoData());
                        }else{
                            if(DateUtils.compareNowTime(mInsuredInfoBean.getPolicy().getVciPolicyEndDate(),0)){
                                trialInsuranceVehicleObject.put("vciStartDate",
                                        DateUtils.getDateFromSeconds(String.valueOf(DateUtils.getSecondsFromDate(mInsuredInfoBean.
                                                getPolicy().getVciPolicyEndDate(), "yyyy-MM-dd")+(86400))));
                            }else{
                                trialInsuranceVehicleObject.put("vciStartDate",DateUtils.getTomoData());
                            }
                        }
                    }else{
                        // This branch runs only when the bean has no policy part. The empty bean
                        // built in processLogic does carry a policy part, so it goes through the
                        // end-date checks above instead.
                        trialInsuranceVehicleObject.put("tciStartDate",DateUtils.getTomoData());
                        trialInsuranceVehicleObject.put("vciStartDate",DateUtils.getTomoData());
                    }
                }else if(mType == 2){
                    // Type 2 echoes the dates from the load. Until that load succeeds both fields
                    // are null, and org.json's put drops a key whose value is null, so both keys
                    // are then missing from the object.
                    trialInsuranceVehicleObject.put("tciStartDate",mTciStartDate);
                    trialInsuranceVehicleObject.put("vciStartDate",mVciStartDate);
                }
                trialInsuranceVehicleObject.put("organizationId",mOrganizationId);
                // Three applicant objects are sent in a fixed order: owner (insuredFlag "1"),
                // holder ("3"), insured ("2"). The birthday, sex, email and area fields are always
                // empty strings.
                JSONArray trialInsuranceApplicantsArray = new JSONArray();
                JSONObject guanXiRenObject = new JSONObject();
                guanXiRenObject.put("id",mGuanXiRenId);
                guanXiRenObject.put("rowId",mGuanXiRenRowId);
                guanXiRenObject.put("trialId",mGuanXiRenTrialId);
                guanXiRenObject.put("insuredFlag","1");//1为关系人，2为被保险人，3为投保人
                guanXiRenObject.put("name",mEtOwner.getText().toString().trim());
                guanXiRenObject.put("certificateType",mGuanXiRenZhengJianTypeId);
                guanXiRenObject.put("certificateNo",mEtDocumentNum.getText().toString().trim());
                guanXiRenObject.put("address",mEtAddress.getText().toString().trim());
                guanXiRenObject.put("phone",mEtPhone.getText().toString().trim());
                guanXiRenObject.put("birthday","");
                guanXiRenObject.put("sex","");
                guanXiRenObject.put("email","");
                guanXiRenObject.put("areaName","");
                guanXiRenObject.put("areaCode","");
                trialInsuranceApplicantsArray.put(guanXiRenObject);
                JSONObject touBaoRenObject = new JSONObject();
                touBaoRenObject.put("id",mTouBaoRenId);
                touBaoRenObject.put("rowId",mTouBaoRenRowId);
                touBaoRenObject.put("trialId",mTouBaoRenTrialId);
                touBaoRenObject.put("insuredFlag","3");//1为关系人，2为被保险人，3为投保人
                touBaoRenObject.put("name",mEtTouBaoRen.getText().toString().trim());
                touBaoRenObject.put("certificateType",mTouBaoRenZhengJianTypeId);
                touBaoRenObject.put("certificateNo",mEtTouBaoDocumenNum.getText().toString().trim());
                touBaoRenObject.put("address",mTouBaoAddress);
                touBaoRenObject.put("phone",mTouBaoPhone);
                touBaoRenObject.put("birthday","");
                touBaoRenObject.put("sex","");
                touBaoRenObject.put("email","");
                touBaoRenObject.put("areaName","");
                touBaoRenObject.put("areaCode","");
                trialInsuranceApplicantsArray.put(touBaoRenObject);
                JSONObject beiBaoRenObject = new JSONObject();
                beiBaoRenObject.put("id",mBeiBaoRenId);
                beiBaoRenObject.put("rowId",mBeiBaoRenRowId);
                beiBaoRenObject.put("trialId",mBeiBaoRenTrialId);
                beiBaoRenObject.put("insuredFlag","2");//1为关系人，2为被保险人，3为投保人
                beiBaoRenObject.put("name",mEtBeiBaoRen.getText().toString().trim());
                beiBaoRenObject.put("certificateType",mBeiBaoRenZhengJianTypeId);
                beiBaoRenObject.put("certificateNo",mEtBeiBaoDocumenNum.getText().toString().trim());
                beiBaoRenObject.put("address",mBeiBaoAddress);
                beiBaoRenObject.put("phone",mBeiBaoPhone);
                beiBaoRenObject.put("birthday","");
                beiBaoRenObject.put("sex","");
                beiBaoRenObject.put("email","");
                beiBaoRenObject.put("areaName","");
                beiBaoRenObject.put("areaCode","");
                trialInsuranceApplicantsArray.put(beiBaoRenObject);
                // The body nests the vehicle object and the applicant array under two keys. The
                // loading dialog shown next is closed by the save callbacks.
                params.put("trialInsuranceVehicle",trialInsuranceVehicleObject);
                params.put("trialInsuranceApplicants",trialInsuranceApplicantsArray);
                Log.i("param",params.toString());
                LoadDialogUtils.createLoadingDialog(this, "正在加载").show();
                mvpPresenter.saveInsuredCarInfo(params.toString());
            } catch (JSONException e) {
                // A JSONException during the build only logs. Since show comes after every put, no
                // dialog is left open in that case.
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id. Each case either edits the form in place, opens a picker or
        // popup, or starts a request whose reply comes back through one of the view callbacks
        // below.
        switch (v.getId()){
            case R.id.ll_insured_car_info_beibao:
                if(mBeiBaoBaoTypeTitleList != null){
                    new InsuredXiaLaPopupWindow(this, mBeiBaoBaoTypeTitleList, new InsuredXiaLaPopupWindow.OnViewItemClickListener() {
                        @Override
                        public void onItemClick(PopupWindow view, InsuredXiaLaBean insuredXiaLaBean) {
                            // The chosen value text becomes mTvBeiBao's text, and that text is
                            // what saveCarInfo later switches on.
                            mTvBeiBao.setText(""+insuredXiaLaBean.getValue());
                            // On "同车主" or "同投保人", the name, number and id type are copied from
                            // that party at choice time. saveCarInfo copies them again at submit,
                            // so later edits to the source party still reach the request.
                            if(insuredXiaLaBean.getValue().equals("同车主")){
                                 mLlBeiBaoRen.setVisibility(View.GONE);
                                 mEtBeiBaoRen.setText(mEtOwner.getText().toString().trim());
                                 mEtBeiBaoDocumenNum.setText(mEtDocumentNum.getText().toString().trim());
                                 mBeiBaoRenZhengJianTypeId = mGuanXiRenZhengJianTypeId;
                            }else if(insuredXiaLaBean.getValue().equals("同投保人")){
                                mLlBeiBaoRen.setVisibility(View.GONE);
                                mEtBeiBaoRen.setText(mEtTouBaoRen.getText().toString().trim());
                                mEtBeiBaoDocumenNum.setText(mEtTouBaoDocumenNum.getText().toString().trim());
                                mBeiBaoRenZhengJianTypeId = mTouBaoRenZhengJianTypeId;
                            }else{
                                // Any other choice shows the insured rows and clears the name,
                                // number and id type so they are entered afresh. The label in
                                // mTvBeiBaoDocumenType is left as it was.
                                mLlBeiBaoRen.setVisibility(View.VISIBLE);
                                mEtBeiBaoRen.setText("");
                                mEtBeiBaoDocumenNum.setText("");
                                mBeiBaoRenZhengJianTypeId = "";
                            }
                            // Holder visibility is re-synced from mTvTouBao's current text every
                            // time an insured choice is made.
                            if(mTvTouBao.getText().toString().trim().equals("同车主")){
                                mLlTouBaoRen.setVisibility(View.GONE);
                            }else{
                                mLlTouBaoRen.setVisibility(View.VISIBLE);
                            }
                            view.dismiss();
                        }
                    });
                }

                break;
            case R.id.ll_insured_car_info_chexing:
                //打开车型列表
                if(MyStringUtil.isEmpty(mEtCheXing.getText().toString().trim())){
                    MyToast.showToastSHORT("请先输入品牌在选择车型");
                }else{
                    Intent intentCarModelList = new Intent(this, InsuredCarModelListActivity.class);
                    intentCarModelList.putExtra("brandName",mEtCheXing.getText().toString().trim());
                    intentCarModelList.putExtra("frameNo",mEtVin.getText().toString().trim());
                    intentCarModelList.putExtra("enrollDate",mTvDate.getText().toString().trim());
                    intentCarModelList.putExtra("insuredInfoBean",mInsuredInfoBean);
                    startActivityForResult(intentCarModelList,402);
                }
                break;
            case R.id.ll_insured_car_info_date:
                // The registration date picker is bounded from "1900-01-01" to
                // DateUtils.getSysTimeStr() and opens at the field's current text. The chosen date
                // is written back as yyyy-MM-dd, which is the text the save sends as enrollDate.
                SelectUtils.showDayView(this, "时间选择", "1900-01-01",
                        DateUtils.getSysTimeStr(), mTvDate.getText().toString(), new TimePickerView.OnTimeSelectListener() {

                            @Override
                            public void onTimeSelect(Date date, View v) {
                                mTvDate.setText(DateUtils.getTime(date, "yyyy-MM-dd"));
                            }
                        });
                break;
            case R.id.ll_insured_car_info_toubao:
                if(mTouBaoTypeTitleList != null){
                    new InsuredXiaLaPopupWindow(this, mTouBaoTypeTitleList, new InsuredXiaLaPopupWindow.OnViewItemClickListener() {
                        @Override
                        public void onItemClick(PopupWindow view, InsuredXiaLaBean insuredXiaLaBean) {
                            // For "同车主", only the name and id type are copied here. saveCarInfo
                            // copies the owner's number, address and phone as well at submit, so
                            // the request carries the full set.
                            mTvTouBao.setText(""+insuredXiaLaBean.getValue());
                            if(insuredXiaLaBean.getValue().equals("同车主")){
                                mLlTouBaoRen.setVisibility(View.GONE);
                                mEtTouBaoRen.setText(mEtOwner.getText().toString().trim());
                                mTouBaoRenZhengJianTypeId = mGuanXiRenZhengJianTypeId;
                            }else{
                                // "其他" clears the holder name, number and certificate type.
                                mLlTouBaoRen.setVisibility(View.VISIBLE);
                                mEtTouBaoRen.setText("");
                                mEtTouBaoDocumenNum.setText("");
                                mTvTouBaoDocumenType.setText("");
                                mTouBaoRenZhengJianTypeId = "";
                            }
                            view.dismiss();
                        }
                    });
                }
                break;
            case R.id.ll_insured_car_info_guohu_date:
                // The transfer date picker uses the same lower bound, but its upper limit comes
                // from DateUtils.getSysTimeStr2().
                SelectUtils.showDayView(this, "时间选择", "1900-01-01",
                        DateUtils.getSysTimeStr2(), mTvGuoHuDate.getText().toString(), new TimePickerView.OnTimeSelectListener() {

                            @Override
                            public void onTimeSelect(Date date, View v) {
                                mTvGuoHuDate.setText(DateUtils.getTime(date, "yyyy-MM-dd"));
                            }
                        });

                break;
            case R.id.ll_insured_guanxiren_documen_type:
                // Each certificate-type row records which party it belongs to before requesting
                // the type list. The loading dialog is closed in onGetInsuredBasicsInfoSuccess or
                // in onGetInsuredBasicsInfoError.
                mDocumenType = 1;
                mvpPresenter.getBasicsInfo();
                LoadDialogUtils.createLoadingDialog(this, "正在加载").show();
                break;
            case R.id.ll_insured_toubao_documen_type:
                mDocumenType = 2;
                mvpPresenter.getBasicsInfo();
                LoadDialogUtils.createLoadingDialog(this, "正在加载").show();
                break;
            case R.id.ll_insured_beibao_documen_type:
                mDocumenType = 3;
                mvpPresenter.getBasicsInfo();
                LoadDialogUtils.createLoadingDialog(this, "正在加载").show();
                break;
            case R.id.tv_insured_car_info_chexingmingxi:
                // The detail screen gets the current bean and activityType 1. It shares request
                // code 402 with the model list, so onActivityResult tells the two apart only by
                // the activityType extra in the returned intent.
                if(MyStringUtil.isEmpty(mEtCheXing.getText().toString().trim())){
                    MyToast.showToastSHORT("请先输入品牌，查询车型。");
                }else{
                    Intent intent = new Intent(this, InsuredCarModelDetailsActivity.class);
                    intent.putExtra("insuredInfoBean",mInsuredInfoBean);
                    intent.putExtra("activityType",1);
                    startActivityForResult(intent,402);
                }
                break;
            case R.id.tv_insured_car_info_guohu_no:
                // Selecting "no" makes it unclickable and "yes" clickable, so only the other
                // toggle reacts to a tap. The transfer date row is hidden, but its text is not
                // cleared.
                mTvGuoHuYes.setClickable(true);
                mTvGuoHuNo.setClickable(false);
                mTvGuoHuYes.setBackgroundColor(getResources().getColor(R.color.color_f2f2f2));
                mTvGuoHuYes.setTextColor(getResources().getColor(R.color.color_ff333333));
                mTvGuoHuNo.setBackgroundColor(getResources().getColor(R.color.default_theme_color));
                mTvGuoHuNo.setTextColor(getResources().getColor(R.color.white));
                mLlGuoHuDate.setVisibility(View.GONE);
                break;
            case R.id.tv_insured_car_info_guohu_yes:
                // Selecting "yes" shows the date row again, holding whatever date it last had.
                mTvGuoHuYes.setClickable(false);
                mTvGuoHuNo.setClickable(true);
                mTvGuoHuYes.setBackgroundColor(getResources().getColor(R.color.default_theme_color));
                mTvGuoHuYes.setTextColor(getResources().getColor(R.color.white));
                mTvGuoHuNo.setBackgroundColor(getResources().getColor(R.color.color_f2f2f2));
                mTvGuoHuNo.setTextColor(getResources().getColor(R.color.color_ff333333));
                mLlGuoHuDate.setVisibility(View.VISIBLE);

                break;
            case R.id.tv_insured_car_info_submit:
                // Submitting runs all validation and, when it passes, the save request.
                saveCarInfo();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 403 under request code 402 is handled; any other result, such as a
        // cancelled screen, leaves the bean unchanged. The returned vehicle fields are copied into
        // the existing bean rather than replacing it, so the license number, transfer date and ids
        // it already holds are kept.
        if(requestCode == 402 && resultCode == 403){
            int activityType = data.getIntExtra("activityType",0);
            InsuredInfoBean insuredInfoNewBean = (InsuredInfoBean)data.getSerializableExtra("carModelDetails");
            mInsuredInfoBean.getVehicle().setVehicleType(insuredInfoNewBean.getVehicle().getVehicleType());
            mInsuredInfoBean.getVehicle().setVehicleCategory(insuredInfoNewBean.getVehicle().getVehicleCategory());
            mInsuredInfoBean.getVehicle().setUseNature(insuredInfoNewBean.getVehicle().getUseNature());
            mInsuredInfoBean.getVehicle().setAttachNature(insuredInfoNewBean.getVehicle().getAttachNature());
            mInsuredInfoBean.getVehicle().setPlateType(insuredInfoNewBean.getVehicle().getPlateType());
            mInsuredInfoBean.getVehicle().setPlateColor(insuredInfoNewBean.getVehicle().getPlateColor());
            mInsuredInfoBean.getVehicle().setEnergyType(insuredInfoNewBean.getVehicle().getEnergyType());
            mInsuredInfoBean.getVehicle().setSeatCount(insuredInfoNewBean.getVehicle().getSeatCount());
            // A result with activityType 2 also copies the displacement, model code, brand name,
            // purchase price, issue year and JyModelCode. It also rewrites the brand edit text
            // with the returned brand name.
            if(activityType == 2){
                mInsuredInfoBean.getVehicle().setDisplacement(insuredInfoNewBean.getVehicle().getDisplacement());
                mInsuredInfoBean.getVehicle().setModelCode(insuredInfoNewBean.getVehicle().getModelCode());
                mInsuredInfoBean.getVehicle().setBrandName(insuredInfoNewBean.getVehicle().getBrandName());
                mEtCheXing.setText(insuredInfoNewBean.getVehicle().getBrandName());
                mInsuredInfoBean.getVehicle().setPurchasePrice(insuredInfoNewBean.getVehicle().getPurchasePrice());
                mInsuredInfoBean.getVehicle().setIssueYear(insuredInfoNewBean.getVehicle().getIssueYear());
                mInsuredInfoBean.getVehicle().setJyModelCode(insuredInfoNewBean.getVehicle().getJyModelCode());
            }
        }
    }

    @Override
    public void onGetInsuredBasicsInfoSuccess(Object response) {
        // The dialog is closed first so that it goes away on every reply. The list is then cleared
        // so that only this reply's bean reaches the popup.
        LoadDialogUtils.closeDialog();
        mInsuredBasicsList.clear();
        try {
            JSONObject jsonObjects = (JSONObject) response;
            // Only status 200 is parsed, and any other status shows the reply's "mes" text.
            // getJSONArray throws if any of the four arrays is missing; the popup is then skipped
            // and the exception is only logged.
            switch (jsonObjects.optInt("status")){
                case 200:
                    InsuredBasicsBean insuredBasicsBean = new InsuredBasicsBean();
                    JSONArray certificateTypeListArray = jsonObjects.getJSONArray("CertificateTypeList");
                    List<InsuredBasicsBean.CertificateTypeListBean> certificateTypeList = new ArrayList<>();
                    // All four arrays are read the same way into name/value pairs, using optString
                    // so a missing name or value becomes an empty string. The popup receives all
                    // four groups inside a single InsuredBasicsBean.
                    for(int i = 0;i < certificateTypeListArray.length();i++){
                        JSONObject jsonBean = certificateTypeListArray.getJSONObject(i);
                        InsuredBasicsBean.CertificateTypeListBean certificateTypeListBean = new InsuredBasicsBean.CertificateTypeListBean();
                        certificateTypeListBean.setName(jsonBean.optString("name"));
                        certificateTypeListBean.setValue(jsonBean.optString("value"));
                        certificateTypeList.add(certificateTypeListBean);
                    }
                    insuredBasicsBean.setCertificateTypeList(certificateTypeList);
                    JSONArray certificateTypeListOneArray = jsonObjects.getJSONArray("CertificateTypeListOne");
                    List<InsuredBasicsBean.CertificateTypeListOneBean> certificateTypeOneList = new ArrayList<>();
                    for(int i = 0;i < certificateTypeListOneArray.length();i++){
                        JSONObject jsonBean = certificateTypeListOneArray.getJSONObject(i);
                        InsuredBasicsBean.CertificateTypeListOneBean certificateTypeListOneBean = new InsuredBasicsBean.CertificateTypeListOneBean();
                        certificateTypeListOneBean.setName(jsonBean.optString("name"));
                        certificateTypeListOneBean.setValue(jsonBean.optString("value"));
                        certificateTypeOneList.add(certificateTypeListOneBean);
                    }
                    insuredBasicsBean.setCertificateTypeListOne(certificateTypeOneList);
                    JSONArray certificateTypeListTwoArray = jsonObjects.getJSONArray("CertificateTypeListTwo");
                    List<InsuredBasicsBean.CertificateTypeListTwoBean> certificateTypeTwoList = new ArrayList<>();
                    for(int i = 0;i < certificateTypeListTwoArray.length();i++){
                        JSONObject jsonBean = certificateTypeListTwoArray.getJSONObject(i);
                        InsuredBasicsBean.CertificateTypeListTwoBean certificateTypeListTwoBean = new InsuredBasicsBean.CertificateTypeListTwoBean();
                        certificateTypeListTwoBean.setName(jsonBean.optString("name"));
                        certificateTypeListTwoBean.setValue(jsonBean.optString("value"));
                        certificateTypeTwoList.add(certificateTypeListTwoBean);
                    }
                    insuredBasicsBean.setCertificateTypeListTwo(certificateTypeTwoList);
                    JSONArray certificateTypeListThreeArray = jsonObjects.getJSONArray("CertificateTypeListThree");
                    List<InsuredBasicsBean.CertificateTypeListThreeBean> certificateTypeThreeList = new ArrayList<>();
                    for(int i = 0;i < certificateTypeListThreeArray.length();i++){
                        JSONObject jsonBean = certificateTypeListThreeArray.getJSONObject(i);
                        InsuredBasicsBean.CertificateTypeListThreeBean certificateTypeListThreeBean = new InsuredBasicsBean.CertificateTypeListThreeBean();
                        certificateTypeListThreeBean.setName(jsonBean.optString("name"));
                        certificateTypeListThreeBean.setValue(jsonBean.optString("value"));
                        certificateTypeThreeList.add(certificateTypeListThreeBean);
                    }
                    insuredBasicsBean.setCertificateTypeListThree(certificateTypeThreeList);
                    mInsuredBasicsList.add(insuredBasicsBean);
                    // The popup reports an InsuredXiaLaBean, whose key is passed to setDocmentType
                    // as the code while mDocumenType picks the party. A key outside
                    // setDocmentType's codes leaves that party's label and id unchanged.
                    new InsuredXiaLaTwoPopupWindow(this, mInsuredBasicsList, new InsuredXiaLaTwoPopupWindow.OnViewItemClickListener() {
                        @Override
                        public void onItemClick(PopupWindow view, InsuredXiaLaBean insuredXiaLaBean) {
                            setDocmentType(insuredXiaLaBean.getKey(),mDocumenType);
                            view.dismiss();
                        }
                    });
                    break;
                default:
                    MyToast.showToastSHORT(""+jsonObjects.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onGetInsuredBasicsInfoError(Throwable e) {
        // An error only closes the dialog. No message is shown, and the earlier certificate
        // selection stays.
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onSaveInsuredCarInfoSuccess(Object response) {
        // The dialog is closed on every reply. In both types, the trialId from the returned
        // vehicle object is forwarded to the next screen.
        LoadDialogUtils.closeDialog();
        try {
            JSONObject jsonObjects = (JSONObject) response;
            switch (jsonObjects.optInt("status")){
                case 200:
                    JSONObject trialInsuranceVehicleObject = jsonObjects.getJSONObject("trialInsuranceVehicle");
                    String trialId = trialInsuranceVehicleObject.optString("trialId");
                    if(mType == 1){
                        // Type 1 passes the server's id, purchase price, start dates and
                        // registration date, plus the local bean, to InsuredSchemeActivity. For a
                        // missing key, optInt gives 0, optDouble gives NaN and optString gives an
                        // empty string.
                        int id = trialInsuranceVehicleObject.optInt("id");
                        double purchasePrice = trialInsuranceVehicleObject.optDouble("purchasePrice");
                        String tciStartDate = trialInsuranceVehicleObject.optString("tciStartDate");
                        String vciStartDate = trialInsuranceVehicleObject.optString("vciStartDate");
                        String enrollDate = trialInsuranceVehicleObject.optString("enrollDate");
                        Intent intent = new Intent(this, InsuredSchemeActivity.class);
                        intent.putExtra("type",1);
                        intent.putExtra("trialId",trialId);
                        intent.putExtra("id",id);
                        intent.putExtra("purchasePrice",purchasePrice);
                        intent.putExtra("tciStartDate",tciStartDate);
                        intent.putExtra("vciStartDate",vciStartDate);
                        intent.putExtra("enrollDate",enrollDate);
                        intent.putExtra("insuredInfoBean",mInsuredInfoBean);
                        startActivity(intent);
                    }else if(mType == 2){
                        // Type 2 opens InsuredQuotedPriceActivity with only the trialId, and this
                        // screen stays on the back stack.
                        Intent intent = new Intent(this, InsuredQuotedPriceActivity.class);
                        intent.putExtra("trialId",trialId);
                        startActivity(intent);
                    }
                    break;
                default:
                    MyToast.showToastSHORT(""+jsonObjects.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSaveInsuredCarInfoError(Throwable e) {
        // A failed save only closes the dialog, so the form stays filled for another attempt.
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onGetQueryBaseInfoSuccess(Object response) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject jsonObjects = (JSONObject) response;
            switch (jsonObjects.optInt("status")){
                case 200:
                    JSONObject vehicleInfo = jsonObjects.getJSONObject("vehicleInfo");
                    // Replaces mInsuredInfoBean with a fresh bean that gets only a vehicle part.
                    // The organization id and the vehicle ids are overwritten from vehicleInfo.
                    mInsuredInfoBean = new InsuredInfoBean();
                    mOrganizationId = vehicleInfo.optString("organizationId");//机构id
                    InsuredInfoBean.VehicleBean vehicleBean = new InsuredInfoBean.VehicleBean();
                    // optInt returns 0 for a missing id, so in that case mCarInfoId becomes "0"
                    // rather than staying empty.
                    mCarInfoId = ""+vehicleInfo.optInt("id");//车辆id
                    mCarTrialId = vehicleInfo.optString("trialId");//保单id
                    mTvDate.setText(vehicleInfo.optString("enrollDate"));//注册日期
                    mEtCheXing.setText(vehicleInfo.optString("brandName"));//品牌型号
                    mEtVin.setText(vehicleInfo.optString("frameNo"));//vin
                    mEtMotor.setText(vehicleInfo.optString("engineNo"));//发动机
                    vehicleBean.setLicenseNo(vehicleInfo.optString("licenseNo"));//车牌号
                    vehicleBean.setModelCode(vehicleInfo.optString("modelCode"));//车型编码
                    vehicleBean.setIssueYear(vehicleInfo.optString("issueYear"));
                    vehicleBean.setPurchasePrice(vehicleInfo.optString("purchasePrice"));//新车购置价
                    vehicleBean.setSeatCount(vehicleInfo.optString("seatCount"));//车座位数
                    vehicleBean.setTransferDate(vehicleInfo.optString("transferDate"));//过户
                    // Displacement and curb weight are stored through optDouble, which yields NaN
                    // when the key is absent. The tonnage uses optInt and falls back to 0.
                    vehicleBean.setDisplacement(vehicleInfo.optDouble("displacement"));//排量（升）
                    vehicleBean.setCurbWeight(vehicleInfo.optDouble("curbWeight"));//整备质量（千克）
                    vehicleBean.setTonnage(vehicleInfo.optInt("tonnage"));//吨位
                    vehicleBean.setVehicleType(vehicleInfo.optString("vehicleType"));//交管车辆类型
                    vehicleBean.setVehicleCategory(vehicleInfo.optString("vehicleCategory"));//车辆种类
                    vehicleBean.setUseNature(vehicleInfo.optString("useNature"));//车辆使用性质
                    vehicleBean.setAttachNature(vehicleInfo.optString("attachNature"));//使用性质细分
                    vehicleBean.setPlateType(vehicleInfo.optString("plateType"));//号牌类型
                    vehicleBean.setPlateColor(vehicleInfo.optString("plateColor"));//号牌底色
                    vehicleBean.setEnergyType(vehicleInfo.optString("energyType"));//能源类型
                    // The transfer toggles get the same state as in processLogic: an empty date
                    // selects "no" and hides the row.
                    if(MyStringUtil.isEmpty(vehicleInfo.optString("transferDate"))){
                        mTvGuoHuYes.setClickable(true);
                        mTvGuoHuNo.setClickable(false);
                        mTvGuoHuYes.setBackgroundColor(getResources().getColor(R.color.color_f2f2f2));
                        mTvGuoHuYes.setTextColor(getResources().getColor(R.color.color_ff333333));
                        mTvGuoHuNo.setBackgroundColor(getResources().getColor(R.color.default_theme_color));
                        mTvGuoHuNo.setTextColor(getResources().getColor(R.color.white));
                        mLlGuoHuDate.setVisibility(View.GONE);
                    }else{
                        mTvGuoHuYes.setClickable(false);
                        mTvGuoHuNo.setClickable(true);
                        mTvGuoHuYes.setBackgroundColor(getResources().getColor(R.color.default_theme_color));
                        mTvGuoHuYes.setTextColor(getResources().getColor(R.color.white));
                        mTvGuoHuNo.setBackgroundColor(getResources().getColor(R.color.color_f2f2f2));
                        mTvGuoHuNo.setTextColor(getResources().getColor(R.color.color_ff333333));
                        mLlGuoHuDate.setVisibility(View.VISIBLE);
                        mTvGuoHuDate.setText(vehicleInfo.optString("transferDate"));
                    }
                    mInsuredInfoBean.setVehicle(vehicleBean);
                    JSONArray applicantsArray = jsonObjects.getJSONArray("applicants");
                    // Applicants are matched by insuredFlag. A flag outside "1" to "3" is ignored,
                    // and a repeated flag overwrites the values of the earlier entry.
                    for(int i = 0;i < applicantsArray.length();i++){
                        JSONObject jsonbean = applicantsArray.getJSONObject(i);
                        switch (jsonbean.optString("insuredFlag")){
                            case "1"://1为关系人
                                mGuanXiRenId = ""+jsonbean.optInt("id");//关系人id
                                mGuanXiRenRowId = jsonbean.optString("rowId");//关系人rowId
                                mGuanXiRenTrialId = jsonbean.optString("trialId");//关系人trialId
                                // The code is stored directly and then passed to setDocmentType,
                                // so an unknown code still keeps its raw id even though the label
                                // view is not updated.
                                mGuanXiRenZhengJianTypeId = jsonbean.optString("certificateType");//关系人证件id
                                mEtOwner.setText(jsonbean.optString("name"));//车主
                                setDocmentType(jsonbean.optString("certificateType"),1);//1= 关系人、2= 投保人、3= 被保人
                                mEtDocumentNum.setText(jsonbean.optString("certificateNo"));//证件号
                                mEtAddress.setText(jsonbean.optString("address"));//车主地址
                                mEtPhone.setText(jsonbean.optString("phone"));//车主电话
                                break;
                            case "2"://2为被保险人
                                mBeiBaoRenId = ""+jsonbean.optInt("id");//id
                                mBeiBaoRenRowId = jsonbean.optString("rowId");//rowId
                                mBeiBaoRenTrialId = jsonbean.optString("trialId");//trialId
                                mBeiBaoRenZhengJianTypeId = jsonbean.optString("certificateType");//被保人证件id
                                // The insured's address and phone are kept in fields only and are
                                // not written to the insured address and phone edit texts.
                                mBeiBaoAddress = jsonbean.optString("address");//地址
                                mBeiBaoPhone = jsonbean.optString("phone");//电话
                                mEtBeiBaoRen.setText(jsonbean.optString("name"));//被保人
                                setDocmentType(jsonbean.optString("certificateType"),3);//1= 关系人、2= 投保人、3= 被保人
                                mEtBeiBaoDocumenNum.setText(jsonbean.optString("certificateNo"));//证件号
                                break;
                            case "3"://3为投保人
                                mTouBaoRenId = ""+jsonbean.optInt("id");//id
                                mTouBaoRenRowId = jsonbean.optString("rowId");//rowId
                                mTouBaoRenTrialId = jsonbean.optString("trialId");//trialId
                                mTouBaoRenZhengJianTypeId = jsonbean.optString("certificateType");//投保人证件id
                                // The holder's address and phone are likewise kept in fields only.
                                mTouBaoAddress = jsonbean.optString("address");//地址
                                mTouBaoPhone = jsonbean.optString("phone");//电话
                                mEtTouBaoRen.setText(jsonbean.optString("name"));//投保人
                                setDocmentType(jsonbean.optString("certificateType"),2);//1= 关系人、2= 投保人、3= 被保人
                                mEtTouBaoDocumenNum.setText(jsonbean.optString("certificateNo"));//证件号
                                break;

                        }
                    }

                    //设置投保人类型
                    if(mEtOwner.getText().toString().trim().equals(mEtTouBaoRen.getText().toString().trim())){
                        // The shortcut is inferred only after every applicant has been read,
                        // because both comparisons need the owner's and holder's names in place.
                        // Matching names select "同车主" and hide the holder rows.
                        mTvTouBao.setText("同车主");
                        mLlTouBaoRen.setVisibility(View.GONE);
                        mEtTouBaoRen.setText(mEtOwner.getText().toString().trim());
                    }else{
                        mTvTouBao.setText("其他");
                        mLlTouBaoRen.setVisibility(View.VISIBLE);
                        mEtTouBaoRen.setText("");
                        mEtTouBaoDocumenNum.setText("");
                    }
                    //设置被保人类型
                    if(mEtBeiBaoRen.getText().toString().trim().equals(mEtOwner.getText().toString().trim())){
                        // As in processLogic, the insured is compared with the owner before the
                        // holder, so a name shared by all three parties resolves to "同车主".
                        mTvBeiBao.setText("同车主");
                        mLlBeiBaoRen.setVisibility(View.GONE);
                        mEtBeiBaoRen.setText(mEtOwner.getText().toString().trim());
                        mEtBeiBaoDocumenNum.setText(mEtDocumentNum.getText().toString().trim());
                    }else if(mEtBeiBaoRen.getText().toString().trim().equals(mEtTouBaoRen.getText().toString().trim())){
                        mTvBeiBao.setText("同投保人");
                        mLlBeiBaoRen.setVisibility(View.GONE);
                        mEtBeiBaoRen.setText(mEtTouBaoRen.getText().toString().trim());
                        mEtBeiBaoDocumenNum.setText(mEtTouBaoDocumenNum.getText().toString().trim());
                    }else{
                        mTvBeiBao.setText("其他");
                        mLlBeiBaoRen.setVisibility(View.VISIBLE);
                        mEtBeiBaoRen.setText("");
                        mEtBeiBaoDocumenNum.setText("");
                    }
                    // Re-syncs the holder rows' visibility from the final dropdown text.
                    if(mTvTouBao.getText().toString().trim().equals("同车主")){
                        mLlTouBaoRen.setVisibility(View.GONE);
                    }else{
                        mLlTouBaoRen.setVisibility(View.VISIBLE);
                    }
                    // Stored for saveCarInfo's type-2 branch, which sends these dates back
                    // unchanged.
                    mTciStartDate = vehicleInfo.optString("tciStartDate");
                    mVciStartDate = vehicleInfo.optString("vciStartDate");
                    break;
                default:
                    // A non-200 status shows the reply's "mes" text and leaves the form as laid
                    // out.
                    MyToast.showToastSHORT(""+jsonObjects.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onGetQueryBaseInfoError(Throwable e) {
        // A failed load only closes the dialog. The form keeps its defaults, and the ids stay
        // empty.
        LoadDialogUtils.closeDialog();
    }
}
