/*
 * Shows one service product's details for a given car and lets the user request a price trial for
 * it. The intent extras fix the goods, order type and car. processLogic shows a loading dialog and
 * asks the presenter for details. onGetGoodsDetailSuccess then fills the banner, texts, car info,
 * default shop, HTML description and share data, and closes the dialog. Car fields parsed there
 * are shared state: the trial button checks them and servicePriceTrail sends them. A successful
 * trial opens one of two result screens, chosen by the returned product class. Returning from car
 * editing or from the packet result reloads the details.
 */
package com.velsabex.community.ui.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.tencent.qcloud.im.utils.IMUtils;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseApplication;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.mall.GoodsBean;
import com.velsabex.community.model.mall.GoodsPromoteBean;
import com.velsabex.community.model.mall.GoodsSpecBean;
import com.velsabex.community.model.publicmodel.car.MemberCarBean;
import com.velsabex.community.model.publicmodel.share.GoodsShareBean;
import com.velsabex.community.presenter.mall.CareFreeGoodsDetailPresenter;
import com.velsabex.community.ui.mall.view.GoodsBannerHlderView;
import com.velsabex.community.ui.mine.activity.ShopChooseActivity;
import com.velsabex.community.ui.mine.activity.userinfo.UpDataCarInfoActivity;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.ui.publicmodel.view.popupwindow.PromptView;
import com.velsabex.community.utils.text.TextStyleUtil;
import com.velsabex.community.utils.tools.LogUtil;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.SendDataHandler;
import com.velsabex.community.utils.tools.ShareUtils;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.tools.ViewUtils;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.mall.CareFreeGoodsDetailView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情页
 */
public class CareFreeGoodsDetailActivity extends BaseMvpActivity<CareFreeGoodsDetailPresenter>
        implements CareFreeGoodsDetailView, View.OnClickListener {

    /**
     * Goods identifier from the intent; it is sent with the detail request, both footprint types,
     * the share record and the packet result screen.
     */
    private String goodsId;
    /**
     * Car key from the intent; it is sent with the detail request, the customer-service payload,
     * the order parameters and both result screens.
     */
    private String carErpkey;
    private String orderType;

    private LinearLayout leftBtn;//返回按钮
    private HavePicTextView imBtn;//在线客服
    private LinearLayout shareBtn;//分享按钮

    private FrameLayout bannerLayout;//商品轮播图的布局
    private ConvenientBanner commenBanner;//商品轮播图

    private TextView goodsName;//商品名称
    private TextView goodsDesc;//商品描述
    private TextView specInfo;//规格信息

    private TextView carNumber;//车牌
    private TextView carModel;//车型
    private TextView carGuidePrice;//厂家指导价
    private TextView carRegisterDate;//上牌日期

    private LinearLayout shopLayout;//门店选择的布局
    private TextView shopTitle;//门店选择的标题
    private HavePicTextView shopChoose;//门店选择

    private HavePicTextView goodsInfoTitle;//商品详情的标题

    private WebView goodsDescView;//图文详情

    private RelativeLayout btnLayout;//底部布局
    private TextView mileageTitle;//里程的标题
    private EditText mileageEt;//里程输入框
    private TextView mileageUnit;//里程单位的文本
    private TextView trialBtn;//试算的按钮


    private GoodsBean goodsBean;//商品详情的数据
    /**
     * Never changed in this class; it is only written into the single details entry built by
     * getJsonParams.
     */
    private int quantity = 1;//选择商品的数量
    private GoodsShareBean goodsShareBean;//分享信息

    private String number;//车牌号
    private String vin;//车架号
    private String modelErpkey;//车型key
    /**
     * Read with optInt, so it becomes 0 when carRegisterInfo lacks the key; it keeps its previous
     * value when carRegisterInfo itself is absent.
     */
    private int registerType;//车辆信息是否完善，1已完善
    private String guidePrice;//厂家指导价
    private String mileage;//里程
    private String numberDate;//上牌时间
    /**
     * Set either from the goods' default shop or from the shop chooser result; the trial button
     * refuses to run while it is empty.
     */
    private String shopErpkey;//门店key
    /**
     * Null until the first footprint request answers; saveBrowseProducts sends the current value
     * and the callback replaces it with the returned key.
     */
    private String goodKey;//商品key
    /**
     * Taken from goods.contractNumber on each detail load and sent as versionNumber in the trial
     * request.
     */
    private String contractNumber;//版本号
    /**
     * The exact JSON string sent for the last trial, kept so the packet result screen receives the
     * same parameters.
     */
    private String trialParams;//试算参数

    /**
     * Serializable car passed in by the caller and forwarded to the packet result screen.
     */
    private MemberCarBean mMemberCarBean;//车辆信息

    @Override
    protected CareFreeGoodsDetailPresenter createPresenter() {
        // The presenter gets this activity as its view; getGoodsInfo creates another one the same
        // way when the current one has no view.
        return new CareFreeGoodsDetailPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_care_free_goods_detail);
        // Each of these four extras is read once here; later code uses the fields and does not
        // read these keys from the intent again.
        goodsId = getIntent().getStringExtra("goodsId");
        carErpkey = getIntent().getStringExtra("carErpkey");
        orderType = getIntent().getStringExtra("orderType");
        mMemberCarBean = (MemberCarBean) getIntent().getSerializableExtra("memberCar");
    }

    @Override
    protected void bindViews() {
        // An empty bean is set before details arrive, so the customer-service and shop buttons can
        // read it without a null check; onGetGoodsDetailSuccess replaces it.
        goodsBean = new GoodsBean();
        leftBtn = (LinearLayout) get(R.id.common_back);
        imBtn = (HavePicTextView) get(R.id.im_btn);
        shareBtn = (LinearLayout) get(R.id.share_btn);
        bannerLayout = (FrameLayout) get(R.id.banner_layout);
        commenBanner = (ConvenientBanner) get(R.id.commen_banner);
        goodsName = (TextView) get(R.id.goods_name);
        goodsDesc = (TextView) get(R.id.goods_desc);
        specInfo = (TextView) get(R.id.spec_info);
        carNumber = (TextView) get(R.id.car_number);
        carModel = (TextView) get(R.id.car_model);
        carGuidePrice = (TextView) get(R.id.car_guide_price);
        carRegisterDate = (TextView) get(R.id.car_register_date);
        shopLayout = (LinearLayout) get(R.id.shop_layout);
        shopTitle = (TextView) get(R.id.shop_title);
        shopChoose = (HavePicTextView) get(R.id.shop_choose);
        goodsInfoTitle = (HavePicTextView) get(R.id.goods_info_title);
        goodsDescView = (WebView) get(R.id.goods_desc_view);
        btnLayout = (RelativeLayout) get(R.id.btn_layout);
        mileageTitle = (TextView) get(R.id.mileage_title);
        mileageEt = (EditText) get(R.id.mileage_et);
        mileageUnit = (TextView) get(R.id.mileage_unit);
        trialBtn = (TextView) get(R.id.trial_btn);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The dialog opened here is closed by both detail callbacks; the success callback closes
        // it in a finally block, so it also closes when parsing fails.
        LoadDialogUtils.createLoadingDialog(this, getString(R.string.loadding)).show();
        getGoodsInfo();
        // Footprints are recorded only for a logged-in user, judged by a non-empty logic id; type
        // "0" marks a view.
        if (!MyStringUtil.isEmpty(SharedPreferencesUtil.getUserLogicId())) {
            saveBrowseProducts("0");
        }
    }

    @Override
    protected void setView() {
        ViewSizeUtil.configViewInLinearLayout(bannerLayout, ViewGroup.LayoutParams.MATCH_PARENT, 720);
        ViewSizeUtil.configViewInLinearLayout(goodsName, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{30, 20, 0, 10}, null, 40, R.color.color_000000);
        ViewSizeUtil.configViewInLinearLayout(goodsDesc, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{30, 0, 0, 20}, null, 28, R.color.color_8a8989);
        goodsDesc.setSingleLine(false);
        ViewSizeUtil.configViewInLinearLayout(specInfo, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{30, 20, 0, 20}, null, 28, R.color.color_8a8989);
        ViewSizeUtil.configViewInLinearLayout(carNumber, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{30, 20, 0, 0}, null, 28, R.color.color_8a8989);
        ViewSizeUtil.configViewInLinearLayout(carModel, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{30, 20, 0, 0}, null, 28, R.color.color_8a8989);
        ViewSizeUtil.configViewInLinearLayout(carGuidePrice, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{30, 20, 0, 0}, null, 28, R.color.color_8a8989);
        ViewSizeUtil.configViewInLinearLayout(carRegisterDate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{30, 20, 0, 20}, null, 28, R.color.color_8a8989);
        ViewSizeUtil.configViewInLinearLayout(shopTitle, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, new int[]{30, 20, 0, 20}, 28, R.color.color_8a8989);
        ViewSizeUtil.configViewInLinearLayout(shopChoose, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{30, 20, 20, 20}, null);
        shopChoose.setView(HavePicTextView.PicType.Right, 55, 40, 28, R.color.color_000000);
        shopChoose.setImageResource(R.drawable.promote_right_icon);
        ViewSizeUtil.configViewInLinearLayout(shopChoose.getTextView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
        shopChoose.getTextView().setHint(BaseApplication.getInstance().getResources().getString(R.string.please_choose_shop));

        ViewSizeUtil.configViewInLinearLayout(goodsInfoTitle, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{28, 20, 0, 20}, null);
        goodsInfoTitle.setMarginSize(17);
        goodsInfoTitle.setView(HavePicTextView.PicType.Left, 6, 28, 40, R.color.color_000000);
        goodsInfoTitle.setText("商品详情");
        goodsInfoTitle.setImageResource(R.drawable.bg_gradient_fff22424_to_ffffb2a9_270_round);

        // The bottom bar is pinned to the parent bottom and its children are placed by id rules:
        // the mileage title sits right of im_btn, the input is placed against mileage_title and
        // mileage_unit, the unit against trial_btn, and the button at the parent's right. Renaming
        // any of these ids breaks the row.
        ViewSizeUtil.configViewInRelativeLayout(btnLayout, ViewGroup.LayoutParams.MATCH_PARENT, 110, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
        ViewSizeUtil.configViewInRelativeLayout(imBtn, 100, 100, new int[]{16, 0, 10, 0}, null, new int[]{RelativeLayout.CENTER_VERTICAL});
        imBtn.setMarginSize(5);
        imBtn.setView(HavePicTextView.PicType.Top, 50, 50, 18, R.color.color_ff333333);
        imBtn.setImageResource(R.drawable.icon_customer);
        imBtn.setText("客服");
        ViewSizeUtil.configViewInRelativeLayout(mileageTitle, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 0, 10, 0}, null, 28, R.color.color_ffde5153, new int[]{RelativeLayout.CENTER_VERTICAL, RelativeLayout.RIGHT_OF}, new int[]{-1, R.id.im_btn});
        ViewSizeUtil.configViewInRelativeLayout(mileageEt, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, new int[]{0, 10, 0, 10}, 28, R.color.color_ff333333, new int[]{RelativeLayout.RIGHT_OF, 0, RelativeLayout.CENTER_VERTICAL}, new int[]{R.id.mileage_title, R.id.mileage_unit, -1});
        ViewSizeUtil.configViewInRelativeLayout(mileageUnit, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{10, 0, 2, 0}, null, 28, R.color.color_000000, new int[]{0, RelativeLayout.CENTER_VERTICAL}, new int[]{R.id.trial_btn, -1});
        ViewSizeUtil.configViewInRelativeLayout(trialBtn, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{25, 0, 16, 0}, new int[]{36, 12, 36, 12}, 32, R.color.color_FFFFFF, new int[]{RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_RIGHT});

        // Two indicator drawables are given, in the library's order of unselected page then
        // selected page.
        commenBanner.setPageIndicator(new int[]{R.drawable.news_banner_item_indicator_c6cacc, R.drawable.news_banner_item_indicator_d1121b});
        commenBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        ViewInitUtil.setWebView(this, goodsDescView);
        ViewInitUtil.getFocus(mileageTitle);

        // All five listeners point to this activity and onClick dispatches on the view id, so a
        // new clickable view needs both a listener here and a case there.
        leftBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        imBtn.setOnClickListener(this);
        trialBtn.setOnClickListener(this);
        shopChoose.setOnClickListener(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.im_btn://在线客服
                // Passes the current goodsBean, which is still the empty placeholder if details
                // have not loaded, with an empty third argument.
                IMUtils.startGoodsImChat(IMUtils.getGoodsJson(goodsBean, orderType, "", carErpkey));
                break;
            case R.id.share_btn://分享
                // Tapping share does nothing until a detail response containing shareInfo has set
                // goodsShareBean; without shareInfo the button is hidden.
                if (goodsShareBean != null) {
                    new ShareUtils(this,
                            goodsShareBean.getShareUrl(),
                            goodsShareBean.getShareTitle(),
                            goodsShareBean.getShareContent(),
                            goodsShareBean.getShareImg(),
                            new ShareUtils.OnShareCallBackListen() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onResult() {
                                    // After a share completes, the bind prompt is shown according
                                    // to the share info's isBind value. A share record built from
                                    // the fixed type 2 and goodsId is then sent with the constant
                                    // 13.
                                    ViewUtils.isShowBandDialog(CareFreeGoodsDetailActivity.this, goodsShareBean.getIsBind());
                                    new SendDataHandler(CareFreeGoodsDetailActivity.this, MyJsonUtils.getShareTypeInfo(2, goodsId), 13);
                                }

                                @Override
                                public void onError() {
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                }
                break;
            case R.id.shop_choose://门店选择
                chooseShop();
                break;
            case R.id.trial_btn://开始试算
                // Only a car marked complete (registerType 1) may be trialled. Mileage and shop
                // are then checked in that order, and each failure shows a toast and returns
                // before any request is sent.
                if (registerType == 1) {
                    // Only emptiness is checked; the text is sent as typed and is not parsed as a
                    // number.
                    if (MyStringUtil.isEmpty(mileageEt.getText().toString())) {
                        MyToast.showToastSHORT("请输入行驶里程");
                        return;
                    }
                    if (MyStringUtil.isEmpty(shopErpkey)) {
                        MyToast.showToastSHORT("请选择门店");
                        return;
                    }
                    servicePriceTrail();
                } else {
                    // Otherwise a prompt offers to complete the car. Its right button opens the
                    // car editor with the plate number; the editor's result code makes
                    // onActivityResult reload the details, which refreshes registerType.
                    PromptView promptView = new PromptView(this, "车辆信息不完善无法获取报价，请完善后再获取报价", "再想想", "去完善", new PromptView.OnClickListener() {
                        @Override
                        public void onLeftClick() {
                        }

                        @Override
                        public void onRightClick() {
                            Intent intent = new Intent(CareFreeGoodsDetailActivity.this, UpDataCarInfoActivity.class);
                            intent.putExtra("carNumber", number);
                            startActivityForResult(intent, Constant.CARE_FREE_GOODS_DETAIL_REQUEST_CODE);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * 保存足迹 type:类型(0 浏览，5 服务试算)
     */
    private void saveBrowseProducts(String type) {
        // On the first call goodKey is still null; after that, each call sends back the key stored
        // by the previous response.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            jsonObject.put("goodId", goodsId);
            jsonObject.put("type", type);
            jsonObject.put("goodKey", goodKey);


            // The response arrives in this listener, which overwrites goodKey; servicePriceTrail
            // records a type "5" footprint only once this key exists.
            SendDataHandler sendDataHandler = new SendDataHandler(jsonObject.toString(), new SendDataHandler.SaveBrowseProductsListener() {
                @Override
                public void onSuccess(String key) {
                    goodKey = key;
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询商品详情
     */
    private void getGoodsInfo() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("goodsId", goodsId);
            jsonObject.put("orderType", orderType);
            jsonObject.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            jsonObject.put("carErpkey", carErpkey);
            // If the presenter has lost its view, a new presenter bound to this activity replaces
            // it before the request; this path also runs on reloads triggered from
            // onActivityResult.
            if (mvpPresenter.mvpView == null) {
                mvpPresenter = createPresenter();
            }
            // The response comes back through onGetGoodsDetailSuccess or onGetGoodsDetailError.
            mvpPresenter.getGoodsDetail(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 试算商品价格
     */
    private void servicePriceTrail() {
        // Car fields come from the last detail response, mileage straight from the input, the shop
        // from the chooser or the goods default, and versionNumber from the goods' contractNumber.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mileage", mileageEt.getText().toString());
            jsonObject.put("vin", vin);
            jsonObject.put("numberDate", numberDate);
            jsonObject.put("modelErpkey", modelErpkey);
            jsonObject.put("guidePrice", guidePrice);
            jsonObject.put("shopErpkey", shopErpkey);
            jsonObject.put("versionNumber", contractNumber);
            jsonObject.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            jsonObject.put("serviceType", goodsBean.getServiceType());
            // The same string is kept in trialParams so the packet result screen gets the exact
            // request body.
            trialParams = jsonObject.toString();
            // This dialog is closed by both trial callbacks.
            LoadDialogUtils.createLoadingDialog(this, "产品报价中，请稍候").show();
            mvpPresenter.servicePriceTrail(jsonObject.toString());
            // The type "5" footprint is sent only when an earlier footprint has returned a key, so
            // a guest user or an unanswered browse footprint records no trial.
            if (!MyStringUtil.isEmpty(goodKey)) {
                saveBrowseProducts("5");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 选择门店
     */
    public void chooseShop() {
        Intent goodsShop = new Intent(this, ShopChooseActivity.class);
        // The goods id comes from the loaded bean rather than the intent field. The result is
        // handled in onActivityResult under SHOPCHOOSEREQUESTCODE.
        goodsShop.putExtra("goodsId", goodsBean.getGoodsId());
        goodsShop.putExtra("type", "2");
        startActivityForResult(goodsShop, Constant.SHOPCHOOSEREQUESTCODE);
    }

    /**
     * 处理特殊文字的样式
     */
    private void getTextString(TextView textView, String str, int textStartIndex) {
        TextStyleUtil textStyleUtil = new TextStyleUtil(str);
        // Colors the characters from textStartIndex to the end of str with color_000000 and leaves
        // the label prefix as it was. For "车牌: " plus a plate, index 4 skips the two characters,
        // the colon and the space, so only the plate is colored.
        textStyleUtil.changeTextColor(new int[]{R.color.color_000000}, new int[]{textStartIndex}, new int[]{str.length()});
        textView.setText(textStyleUtil.getBuilder());
    }

    /**
     * 生成json参数，数据封装
     */
    private String getJsonParams() {
        // Builds the order parameters handed to both result screens. Top level holds user, order
        // type, shop, member and car; one details entry holds the first spec and the quantity;
        // serviceParams holds the register date, guide price, mileage and service type.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            jsonObject.put("orderType", orderType);
            jsonObject.put("shopErpkey", shopErpkey);
            jsonObject.put("memberErpkey", SharedPreferencesUtil.getMemberErpKey());
            jsonObject.put("carErpkey", carErpkey);

            JSONArray jsonArray = new JSONArray();
            JSONObject preferential = new JSONObject();
            // With no specs the specId is an empty string, so get(0) is never reached on an empty
            // list.
            preferential.put("specId", goodsBean.getSpecBeanList() != null && goodsBean.getSpecBeanList().size() > 0 ? goodsBean.getSpecBeanList().get(0).getSpecId() : "");
            preferential.put("quantity", quantity);
            preferential.put("goodsId", goodsId);
            preferential.put("goodsDesc", "");
            // promoteId is the first promotion only when the goods reports hasPromotion and the
            // list is non-empty; otherwise it is an empty string.
            preferential.put("promoteId", goodsBean.isHasPromotion() && goodsBean.getGoodsPromoteBeanList() != null && goodsBean.getGoodsPromoteBeanList().size() > 0 ? goodsBean.getGoodsPromoteBeanList().get(0).getPromoteId() : "");
            preferential.put("carErpkey", carErpkey);
            jsonArray.put(preferential);
            jsonObject.put("details", jsonArray);

            JSONObject serviceParams = new JSONObject();
            serviceParams.put("numberDate", numberDate);
            serviceParams.put("guidePrice", guidePrice);
            serviceParams.put("mileage", mileageEt.getText().toString());
            serviceParams.put("serviceType", goodsBean.getServiceType());
            jsonObject.put("serviceParams", serviceParams);
            jsonObject.put("carErpkey", carErpkey);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Returning from finally yields whatever JSON was built before any JSONException, so
            // callers always receive a string.
            return jsonObject.toString();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The car editor and the packet result screen each trigger a full reload when they report
        // their own result codes; other combinations are ignored.
        if (requestCode == Constant.CARE_FREE_GOODS_DETAIL_REQUEST_CODE && resultCode == Constant.CARE_FREE_GOODS_DETAIL_RESULT_CODE) {
            getGoodsInfo();
        } else if (requestCode == Constant.SHOPCHOOSEREQUESTCODE) {
            // The shop is taken only on SHOPCHOOSERESULTCODE; any other result keeps the previous
            // shopErpkey and text.
            if (resultCode == Constant.SHOPCHOOSERESULTCODE) {
                // The key and the visible name are set together, so the shop sent in the trial
                // matches the one shown.
                shopErpkey = data.getStringExtra("shopErpkey");
                shopChoose.setText(data.getStringExtra("shopName"));
            }
        } else if (requestCode == Constant.GET_PACKET_RESULT_REQUEST_CODE && resultCode == Constant.GET_PACKET_RESULT_RESULT_CODE) {
            getGoodsInfo();
        }
    }

    @Override
    public void onGetGoodsDetailSuccess(Object object) {
        try {
            JSONObject js = (JSONObject) object;
            // "goods" and "goodsSpec" are read with getJSONObject and getJSONArray, so a response
            // missing either throws. The remaining fill is then skipped and only logged, while the
            // finally block still closes the dialog.
            JSONObject jsGoods = js.getJSONObject("goods");
            goodsBean = MyJsonUtils.getGoodsBean(jsGoods);
            if (goodsBean.isHiddenShop()) {//为true则要隐藏门店
                shopLayout.setVisibility(View.GONE);
            } else {
                shopLayout.setVisibility(View.VISIBLE);
            }
            // The banner is rebuilt only when a picture list is present, and looping is decided by
            // ViewInitUtil from the page count.
            if (js.has("tGoodsPicList")) {
                goodsBean.setGoodsBannerList(MyJsonUtils.getGoodsBannerList(js.getJSONArray("tGoodsPicList")));
                commenBanner.setPages(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new GoodsBannerHlderView();
                    }
                }, goodsBean.getGoodsBannerList());
                ViewInitUtil.isCanLoop(commenBanner, goodsBean.getGoodsBannerList().size());
            }
            goodsName.setText("" + goodsBean.getGoodsName());
            goodsDesc.setText("" + goodsBean.getGoodsDes());
            List<GoodsSpecBean> goodsSpecBeanList = MyJsonUtils.getGoodsSpecList(js.getJSONArray("goodsSpec"));
            goodsBean.setSpecBeanList(goodsSpecBeanList);
            if (goodsSpecBeanList.size() > 0) {
                // The label "已选规格：" is four characters plus a full-width colon, so index 5 colors
                // the spec name and the fixed count of one item.
                getTextString(specInfo, "已选规格：" + goodsBean.getSpecBeanList().get(0).getSpecName() + "，1件", 5);
            }
            JSONObject jsCar = null;
            // Car fields are overwritten only when carRegisterInfo is present; otherwise earlier
            // values persist and are still used below for the guide price and date labels.
            if (js.has("carRegisterInfo")) {
                jsCar = js.getJSONObject("carRegisterInfo");
                number = jsCar.optString("plateNum");
                vin = jsCar.optString("vin");
                modelErpkey = jsCar.optString("modelErpkey");
                registerType = jsCar.optInt("registerType");
                guidePrice = jsCar.optString("guidePrice");
                // numberDate becomes an empty string when the field is missing or empty.
                numberDate = MyStringUtil.isEmpty(jsCar.optString("numberDate")) ? "" : jsCar.optString("numberDate");

                getTextString(carNumber, "车牌: " + number, 4);
                getTextString(carModel, "车型: " + jsCar.optString("modelName"), 4);
            }
            // "厂家指导价: " is five characters plus a colon and a space, so index 7 colors only the
            // price; "上牌日期: " gives 6 the same way.
            getTextString(carGuidePrice, "厂家指导价: " + guidePrice, 7);
            getTextString(carRegisterDate, "上牌日期: " + numberDate, 6);

            // The goods' own shopErpkey is taken only while no shop is set, so a shop picked
            // earlier survives reloads after returning from another screen and matches shopChoose.
            if (MyStringUtil.isEmpty(shopErpkey)) {
                shopErpkey = jsGoods.optString("shopErpkey");
            }
            contractNumber = jsGoods.optString("contractNumber");

            // Loaded with a null base URL, so the HTML from goodsInfo is rendered as given, as
            // UTF-8 text.
            goodsDescView.loadDataWithBaseURL(null, goodsBean.getGoodsInfo(), "text/html", "UTF-8", null);

            //为true则要隐藏门店
            if (goodsBean.isHiddenShop()) {
                shopLayout.setVisibility(View.GONE);
            } else {
                shopLayout.setVisibility(View.VISIBLE);
            }

            // Share data is replaced on each load that has shareInfo; the button's visibility
            // follows whether the latest response contained it.
            if (js.has("shareInfo")) {
                goodsShareBean = MyJsonUtils.getGoodsShare(js.getJSONObject("shareInfo"));
                shareBtn.setVisibility(View.VISIBLE);
            } else {
                shareBtn.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.e("zqr", "" + e.toString());
        } finally {
            LoadDialogUtils.closeDialog();
        }
    }

    @Override
    public void onGetGoodsDetailError(Throwable e) {
        // Only the dialog is closed; the page keeps whatever content it already showed.
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onServicePriceTrailSuccess(String data) {
        // The dialog is closed before parsing, so it is hidden whatever the outcome.
        LoadDialogUtils.closeDialog();
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Status 200 leads to a result screen; any other status shows the response's mes text
            // as a toast.
            switch (jsonObject.optInt("status")) {
                case 200:
                    // A response without an order object throws here; the exception is caught
                    // below and no screen opens.
                    JSONObject orderJson = jsonObject.getJSONObject("order");
                    String cProductClass = orderJson.optString("cProductClass");
                    // Class "1" opens the care-free result with startActivity and class "2" opens
                    // the packet result for a result; any other class does nothing.
                    if ("1".equals(cProductClass)) {
                        Intent intent = new Intent(this, CareFreeTrialResultActivity.class);
                        intent.putExtra("data", data);
                        intent.putExtra("carErpkey", carErpkey);
                        intent.putExtra("number", number);
                        intent.putExtra("params", getJsonParams());
                        intent.putExtra("goodKey", goodKey);
                        intent.putExtra("serviceType", goodsBean.getServiceType());
                        // The name is whatever the chooser displays. When the shop key came from
                        // the goods default and none was picked, this is an empty string, because
                        // the hint is not part of the text.
                        intent.putExtra("shopName", shopChoose.getTextView().getText().toString());
                        intent.putExtra("goodsName", goodsBean.getGoodsName());
                        intent.putExtra("goodsImageUrl", goodsBean.getGoodsImageUrl());
                        intent.putExtra("goodsSpecName", goodsBean.getSpecBeanList().size() > 0 ? goodsBean.getSpecBeanList().get(0).getSpecName() : "");
                        intent.putExtra("distribution", goodsBean.getDistribution());
                        startActivity(intent);
                    } else if ("2".equals(cProductClass)) {
                        Intent intent = new Intent(this, PacketTrialResultActivity.class);
                        intent.putExtra("data", data);
                        intent.putExtra("carErpkey", carErpkey);
                        intent.putExtra("number", number);
                        intent.putExtra("params", getJsonParams());
                        intent.putExtra("goodKey", goodKey);
                        intent.putExtra("serviceType", goodsBean.getServiceType());

                        // Falls back to "10000" when the input is empty. The trial button already
                        // requires a value, so the fallback only applies if the field was cleared
                        // after the request was sent.
                        intent.putExtra("inputMileage", MyStringUtil.isEmpty(mileageEt.getText().toString()) ? "10000" : mileageEt.getText().toString());
                        intent.putExtra("trialParams", trialParams);
                        intent.putExtra("goodsId", goodsId);
                        intent.putExtra("specId", goodsBean.getSpecBeanList() != null && goodsBean.getSpecBeanList().size() > 0 ? goodsBean.getSpecBeanList().get(0).getSpecId() : "");
                        intent.putExtra("goodPrice", goodsBean.getSpecBeanList() != null && goodsBean.getSpecBeanList().size() > 0 ? goodsBean.getSpecBeanList().get(0).getSpecId() : "");
                        intent.putExtra("shopErpkey", shopErpkey);
                        intent.putExtra("orderType", orderType);
                        intent.putExtra("numberDate", numberDate);
                        intent.putExtra("guidePrice", guidePrice);

                        // These two come from this screen's own intent and are forwarded
                        // unchanged; they are null when the caller did not supply them.
                        intent.putExtra("userLogicid", getIntent().getStringExtra("userLogicid"));
                        intent.putExtra("parentOrderId", getIntent().getStringExtra("parentOrderId"));
                        intent.putExtra("memberCar", mMemberCarBean);
                        // Returning with GET_PACKET_RESULT_RESULT_CODE reloads the details in
                        // onActivityResult.
                        startActivityForResult(intent, Constant.GET_PACKET_RESULT_REQUEST_CODE);
                    }
                    break;
                default:
                    MyToast.showToastSHORT(jsonObject.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            // Malformed response data is only logged; no screen opens.
            e.printStackTrace();
        }
    }

    @Override
    public void onServicePriceTrailError() {
        // Only the dialog is closed; no message is shown for a failed trial.
        LoadDialogUtils.closeDialog();
    }
}
