/*
 * Shows one mall product's detail page and turns the user's choices into cart, order, contract and
 * browse-record requests. bindViews reads goodsId, orderType and the car key from the launching
 * Intent, and processLogic asks the presenter for the goods detail. onGetGoodsDetailSuccess parses
 * the reply into goodsBean, comments, brands, share data and the shop, then calls upDataUi, which
 * calls showPromoteView and isShowActivity to render it. The pickers write the selected spec,
 * promotion, quantity, shop key and brand id into fields, and addShoppingCar, createOrder,
 * createGroupOrder and getAgreement read those fields back when they build their JSON. Order type
 * "3" takes its own path for the spec picker, the shop chooser type, the price display and order
 * creation.
 */
package com.velsabex.community.ui.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.tencent.qcloud.im.utils.IMUtils;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseApplication;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.homepage.insured.InsuredXiaLaBean;
import com.velsabex.community.model.mall.GoodsBean;
import com.velsabex.community.model.mall.GoodsCommentBean;
import com.velsabex.community.model.mall.GoodsPromoteBean;
import com.velsabex.community.model.mall.GoodsSpecBean;
import com.velsabex.community.model.publicmodel.car.MemberCarBean;
import com.velsabex.community.model.publicmodel.share.GoodsShareBean;
import com.velsabex.community.presenter.mall.MallDefaultGoodsDetailPresenter;
import com.velsabex.community.ui.homepage.view.insured.InsuredXiaLaPopupWindow;
import com.velsabex.community.ui.mall.adapter.GoodsCommentQuickAdapter;
import com.velsabex.community.ui.mall.view.GoodsBannerHlderView;
import com.velsabex.community.ui.mall.view.GoodsPromoteView;
import com.velsabex.community.ui.mall.view.GoodsSpecChooseView;
import com.velsabex.community.ui.mall.view.GroupGoodsSpecChooseView;
import com.velsabex.community.ui.mall.view.MyContractPopupWindow;
import com.velsabex.community.ui.mall.view.PromoteChooseView;
import com.velsabex.community.ui.mine.activity.ShopChooseActivity;
import com.velsabex.community.ui.mine.activity.order.MallOrderDetailActivity;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.ui.publicmodel.view.NoScrollWebView;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.tools.LogUtil;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.SendDataHandler;
import com.velsabex.community.utils.tools.ShareUtils;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.mall.MallDefaultGoodsDetailView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the presenter's view, receiving every request result through the
 * MallDefaultGoodsDetailView callbacks, and as the shared click listener for the bottom bar, the
 * view-all-comments row and the share button.
 */
public class MallDefaultGoodsDetailNewActivity extends BaseMvpActivity<MallDefaultGoodsDetailPresenter> implements MallDefaultGoodsDetailView, View.OnClickListener {
    /**
     * Comes from the "goodsId" Intent extra and goes into the detail, cart, order, comment-list
     * and browse requests; createGroupOrder sends it as "cPkgId".
     */
    private String goodsId;
    /**
     * Comes from the Intent and may be null; most switches and request builders treat an empty
     * value as "0".
     */
    private String orderType;
    /**
     * Taken from the Intent unless activityType is 1, in which case onDefaultCarSuccess fills it;
     * a detail reply that carries "carErpkey" overwrites it either way.
     */
    private String carErpkey;
    private HavePicTextView imBtn;
    private RelativeLayout shoppingCarBtn;
    private ImageView shoppingCarPic;
    private TextView shoppingCarTitle;
    private TextView shoppingCarNum;
    private TextView mTvGoodsAddShoppingCar;
    private HavePicTextView showAgreementBtn;
    private TextView goodsBuy;
    private LinearLayout btnLayout;
    private FrameLayout bannerLayout;
    private ConvenientBanner commenBanner;
    private TextView goodsName;
    private TextView goodsDec;
    private TextView goodsPrice;
    private TextView goodsSpecTitle;
    private TextView goodsSpec;
    private TextView goodsNum;
    private String goodsSpecInfo;
    private RelativeLayout shopLayout;
    private TextView goodsShopTitle;
    private TextView goodsShop;
    private ImageView specPic;
    private ImageView shopPic;
    private TextView goodsPromoteSlogan;
    private LinearLayout promoteLayout;
    private TextView promoteTitle;
    private GoodsPromoteView goodsPromoteView;
    private TextView goodsDesTitle;
    private WebView goodsDesAllWebView;
    private NoScrollWebView goodsInfoWebView;
    private GoodsCommentQuickAdapter adapter;
    private RecyclerView mRvEvaluate;
    /**
     * Holds at most three comments parsed from the detail reply; setView builds the adapter around
     * this list.
     */
    private List<GoodsCommentBean> goodsCommentList;
    /**
     * Starts as an empty bean so the getters and click handlers have an object before the detail
     * arrives; onGetGoodsDetailSuccess replaces it with the parsed one.
     */
    private GoodsBean goodsBean;
    /**
     * Starts at 1 and changes only through the spec pickers' callbacks; it is sent as "quantity"
     * with cart and order requests.
     */
    private int quantity = 1;
    /**
     * Index into the spec list, 0 by default; the request builders check it against the list size
     * and send an empty specId when it is out of range.
     */
    private int specSelected;
    /**
     * Index into the promotion list, 0 by default; request builders send an empty promoteId unless
     * the goods has promotions and the index is within the list.
     */
    private int promoteSelected;
    private HavePicTextView goodsInfoTitle;
    private HavePicTextView mHptvEvaluateTitle;
    private HavePicTextView mHptvEvaluateAll;
    private TextView tvActivityPrice;
    private TextView activityPrompt;
    /**
     * Non-empty only while a promotion of type "5" is selected, or for order type "3" after
     * upDataUi; the customer-service click sends it in place of the spec price when it is set.
     */
    private String activityPrice;
    /**
     * True when the goods JSON has "isContract" equal to "1"; it makes checkBuy show the contract
     * before creating an order.
     */
    private boolean hasAgreement;
    /**
     * Becomes true only when the user taps the agree button in the contract popup, which lets the
     * next buy tap reach createOrder.
     */
    private boolean isShowAgreement;
    /**
     * Filled from the goods JSON or from the shop chooser result; while it is empty, both
     * add-to-cart and buy open the shop chooser instead of sending anything.
     */
    private String mShopErpkey;
    private String mShopName;
    /**
     * Copied as is from the goods JSON and echoed back as "goodsParams" in cart and order
     * requests.
     */
    private String mGoodsParams;
    /**
     * Key of the browse record returned by the server; once it is set, onStop closes the record
     * and updateBrowseProducts updates it, and it is handed to the order detail screen.
     */
    private String goodsKey;

    private GoodsShareBean goodsShareBean;
    /**
     * Defaults to the first entry of the brand list and changes when the brand popup is used; it
     * is sent as "productBrandId" only when non-empty.
     */
    private String mBrandId;
    private TextView mTvBrand;
    private TextView mTvBrandTitle;
    private ImageView mIvBrand;
    private RelativeLayout mRlBrand;
    private View mViewPingJia;
    /**
     * Cleared at the start of each detail parse and refilled from "bandList"; the brand popup is
     * given this same list.
     */
    private List<InsuredXiaLaBean> mBrandList = new ArrayList<>();
    private HavePicTextView shoppingCarView;

    /**
     * The four share values come from the reply's "shareInfo"; the share button is only wired up
     * when mShareUrl is non-empty.
     */
    private String mShareTitle;
    private String mShareContent;
    private String mShareUrl;
    private String mShareImg;

    /**
     * Called again elsewhere whenever the current presenter's mvpView is null, so that requests
     * always go through a presenter bound to this activity.
     */
    @Override
    protected MallDefaultGoodsDetailPresenter createPresenter() {
        return new MallDefaultGoodsDetailPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mall_default_goods_detail);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        commonTitle.setText("商品详情");

        // Only the raw extras are read here; the detail request is not sent until processLogic.
        goodsId = getIntent().getStringExtra("goodsId");
        // getIntExtra returns 0 when "activityType" is absent, so a plain launch takes the else
        // branch and reads "carErpkey" from the Intent.
        if (getIntent().getIntExtra("activityType", 0) == 1) {
            // Without a stored member key no default-car request is sent, and carErpkey stays null
            // unless the detail reply supplies one.
            if (!MyStringUtil.isEmpty(SharedPreferencesUtil.getMemberErpKey())) {
                // Replaces a presenter that has lost its view before making the call.
                if (mvpPresenter.mvpView == null) {
                    mvpPresenter = createPresenter();
                }
                // The answer arrives in onDefaultCarSuccess, which copies the default car's key
                // into carErpkey.
                mvpPresenter.getDefaultCarInfo(MyJsonUtils.getDefaultCar());
            }
        } else {
            carErpkey = getIntent().getStringExtra("carErpkey");
        }

        orderType = getIntent().getStringExtra("orderType");
        shoppingCarBtn = (RelativeLayout) get(R.id.shoppingcar_btn);
        shoppingCarPic = (ImageView) get(R.id.shoppingcar_pic);
        shoppingCarTitle = (TextView) get(R.id.shoppingcar_title);
        shoppingCarNum =  (TextView)get(R.id.shoppingcar_num);
        mTvGoodsAddShoppingCar =  (TextView)get(R.id.tv_goods_add_shoppingcar);
        showAgreementBtn = (HavePicTextView) get(R.id.show_agreement_btn);
        goodsBuy = (TextView) get(R.id.goods_buy);
        // The empty list and bean let listeners and getters run before the detail reply arrives
        // without dereferencing null.
        goodsCommentList = new ArrayList<>();
        goodsBean = new GoodsBean();

        btnLayout = (LinearLayout) get(R.id.btn_layout);
        imBtn = (HavePicTextView) get(R.id.im_btn);
        shoppingCarView = (HavePicTextView) get(R.id.shopping_car_view);
        bannerLayout = (FrameLayout) get(R.id.banner_layout);
        commenBanner = (ConvenientBanner) get(R.id.commen_banner);

        goodsName = (TextView) get(R.id.goods_name);
        goodsDec = (TextView) get(R.id.goods_dec);
        goodsPrice = (TextView) get(R.id.goods_price);
        goodsSpecTitle = (TextView) get(R.id.goods_spec_title);
        goodsSpec = (TextView) get(R.id.goods_spec);

        goodsNum = (TextView) get(R.id.goods_num);
        specPic = (ImageView) get(R.id.spec_pic);
        shopLayout = (RelativeLayout) get(R.id.shop_layout);
        goodsShopTitle = (TextView) get(R.id.goods_shop_title);
        goodsShop = (TextView) get(R.id.goods_shop);
        shopPic = (ImageView) get(R.id.shop_pic);
        goodsPromoteSlogan = (TextView) get(R.id.goods_promote_slogan);
        promoteLayout = (LinearLayout) get(R.id.promote_layout);
        promoteTitle = (TextView) get(R.id.promote_title);
        goodsPromoteView = (GoodsPromoteView) get(R.id.promote_view);

        tvActivityPrice = (TextView) get(R.id.activity_price);
        activityPrompt = (TextView) get(R.id.activity_prompt);
        goodsDesTitle = (TextView) get(R.id.goods_des_title);
        goodsDesAllWebView = (WebView) get(R.id.goods_des_all);
        goodsInfoTitle = (HavePicTextView) get(R.id.htpyv_goods_info_title);
        goodsInfoWebView = (NoScrollWebView) get(R.id.goods_info_html);
        // Both web views get the same setup because both are later filled with HTML through
        // loadDataWithBaseURL.
        ViewInitUtil.setWebView(this, goodsDesAllWebView);
        ViewInitUtil.setWebView(this, goodsInfoWebView);
        mHptvEvaluateTitle = (HavePicTextView) get(R.id.hptv_good_details_evaluate_title);
        mHptvEvaluateAll = (HavePicTextView) get(R.id.hptv_good_details_evaluate_all);
        mRvEvaluate = (RecyclerView) get(R.id.rv_good_detalis_evaluate);

        mRlBrand = (RelativeLayout) get(R.id.rl_mall_brand);
        mTvBrandTitle = (TextView) get(R.id.tv_mall_brand_title);
        mTvBrand = (TextView) get(R.id.tv_mall_brand);
        mIvBrand = (ImageView) get(R.id.iv_mall_brand);
        mViewPingJia = get(R.id.view_details_pingjia);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // This dialog is closed in the finally block of onGetGoodsDetailSuccess or in
        // onGetGoodsDetailError, so it is closed on a JSON error too.
        LoadDialogUtils.createLoadingDialog(this, getString(R.string.loadding)).show();
        getGoodsInfo();

        // A browse record is opened with type "0" only for a logged-in user; its reply sets
        // goodsKey, which onStop needs before it can send type "1".
        if (!MyStringUtil.isEmpty(SharedPreferencesUtil.getUserLogicId())){
            saveBrowseProducts("0");
        }
    }


    @Override
    protected void setView() {
        ViewSizeUtil.configViewInLinearLayout(imBtn, 120, 100, null, new int[] {20, 0, 0, 0});
        imBtn.setMarginSize(5);
        imBtn.setView(HavePicTextView.PicType.Top, 32, 34, 22, R.color.color_8A8A8A);
        imBtn.setImageResource(R.drawable.gray_im);
        imBtn.setText("客服");
        imBtn.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        //购物车布局
        ViewSizeUtil.configViewInLinearLayout(shoppingCarBtn, 120, 100);
        ViewSizeUtil.configViewInRelativeLayout(shoppingCarView,120 ,100 ,null
                ,new int[] {0, 0, 20, 0},new int[] {RelativeLayout.CENTER_IN_PARENT});
        shoppingCarView.setMarginSize(5);
        shoppingCarView.setView(HavePicTextView.PicType.Top, 36, 34, 22, R.color.color_8A8A8A);
        shoppingCarView.setImageResource(R.drawable.gray_shop_car);
        shoppingCarView.setText("购物车");
        shoppingCarView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);


        //购物车数量
        ViewSizeUtil.configViewInRelativeLayout(shoppingCarNum, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[] {0, 5, 35, 0}, new int[] {10, 5, 10, 5}, 14, R.color.color_000000, new int[] {RelativeLayout.ALIGN_PARENT_RIGHT});

        //购物车图片
        ViewSizeUtil.configViewInLinearLayout(shoppingCarPic, 40, 40, new int[] {0, 23, 0, 0}, null);
        //购物车文字
        ViewSizeUtil.configViewInLinearLayout(shoppingCarTitle, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, new int[] {0, 10, 0, 0}, 18, R.color.color_000000);
        ViewSizeUtil.setLetterSpacingNull(shoppingCarTitle);
        shoppingCarTitle.setText("购物车");

        //购买
        ViewSizeUtil.configViewInLinearLayout(goodsBuy, 0, 72, 1.0F, new int[] {0, 0, 32, 0}, null, 32, R.color.color_FFFFFF);
        goodsBuy.setGravity(Gravity.CENTER);


        // These five views share the onClick switch below; the view-all-comments row is added at
        // the end of setView, and the share button only once share info has arrived.
        imBtn.setOnClickListener(this);
        shoppingCarBtn.setOnClickListener(this);
        mTvGoodsAddShoppingCar.setOnClickListener(this);
        showAgreementBtn.setOnClickListener(this);
        goodsBuy.setOnClickListener(this);

        // The two drawables are the indicator dots for the inactive and active banner pages.
        commenBanner.setPageIndicator(new int[] {R.drawable.shape_item_index_white, R.drawable.shape_item_index_red});
        commenBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);


        if (goodsCommentList == null) {
            goodsCommentList = new ArrayList<>();
        }

        ViewSizeUtil.configViewInLinearLayout(bannerLayout, ViewGroup.LayoutParams.MATCH_PARENT, 650);
        //价格
        ViewSizeUtil.configViewInLinearLayout(tvActivityPrice, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[] {36, 0, 36, 0}, null, 48, R.color.color_CC2F29);
        TextUtils.textBold(tvActivityPrice);
        ViewSizeUtil.configViewInLinearLayout(goodsPrice, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, new int[] {36, 30, 0, 0}, 46, R.color.color_ed370b);
        goodsPrice.getPaint().setTypeface(BaseApplication.tfNumber);
        //活动提示
        ViewSizeUtil.configViewInLinearLayout(activityPrompt, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, new int[] {36, 10, 20, 0}, 26, R.color.color_ed370b);
        TextUtils.textBold(activityPrompt);
        activityPrompt.setSingleLine(false);
        //标题
        ViewSizeUtil.configViewInLinearLayout(goodsName, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[] {36, 26, 36, 0}, null, 34, R.color.color_000000);
        goodsName.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        goodsName.getPaint().setFakeBoldText(true);
        goodsName.setSingleLine(false);

        //描述
        ViewSizeUtil.configViewInLinearLayout(goodsDec, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[] {36, 12, 36, 34}, null, 24, R.color.color_8A8A8A);
        goodsDec.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        goodsDec.setSingleLine(false);

        //推荐
        ViewSizeUtil.configViewInLinearLayout(goodsPromoteSlogan, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[] {36, 0, 20, 25}, null, 26, R.color.color_ed370b);
        goodsPromoteSlogan.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        goodsPromoteSlogan.setSingleLine(false);

        //优惠
        ViewSizeUtil.configViewInLinearLayout(promoteTitle, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[] {36, 34, 32, 34}, null, 30, R.color.color_000000);
        TextUtils.textBold(promoteTitle);
        //规格
        ViewSizeUtil.configViewInLinearLayout(goodsSpecTitle, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[] {36, 34, 32, 34}, null, 30, R.color.color_000000);
        TextUtils.textBold(goodsSpecTitle);
        // Order type "3" labels this row as service items instead of specs; the label is fixed
        // here and does not change when the order type is read later.
        goodsSpecTitle.setText("3".equals(getOrderType()) ? "服务项目" : "规格");
        //规格类别描述
        ViewSizeUtil.configViewInLinearLayout(goodsSpec, 0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F, new int[] {0, 36, 0, 36}, null, 26, R.color.color_8A8A8A);
        goodsSpec.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        //规格数量
        ViewSizeUtil.configViewInLinearLayout(goodsNum, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[] {20, 0, 30, 0}, null, 26, R.color.color_8A8A8A);
        //规格箭头
        ViewSizeUtil.configViewInLinearLayout(specPic, 36, 10, new int[] {0, 0, 36, 0}, null);

        //商家
        ViewSizeUtil.configViewInLinearLayout(goodsShopTitle, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[] {36, 34, 32, 34}, null, 30, R.color.color_000000);
        TextUtils.textBold(goodsShopTitle);
        //商家描述
        ViewSizeUtil.configViewInLinearLayout(goodsShop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[] {0, 40, 20, 40}, null, 26, R.color.color_8A8A8A);
        goodsShop.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        //商家箭头
        ViewSizeUtil.configViewInRelativeLayout(shopPic, 36, 10, null, new int[] {0, 0, 36, 0}, new int[] {RelativeLayout.ALIGN_PARENT_RIGHT});

        //品牌title
        ViewSizeUtil.configViewInLinearLayout(mTvBrandTitle, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[] {23, 20, 0, 20}, null, 26, R.color.color_333333);
        //品牌描述
        ViewSizeUtil.configViewInLinearLayout(mTvBrand, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[] {45, 20, 20, 20}, null, 26, R.color.color_3d3d3d);
        mTvBrand.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        //品牌箭头
        ViewSizeUtil.configViewInRelativeLayout(mIvBrand, 55, 40, null, new int[] {0, 30, 20, 0}, new int[] {RelativeLayout.ALIGN_PARENT_RIGHT});


        // Shows the brand list from the last detail reply; picking an entry updates both the label
        // and mBrandId, which cart and order requests then send.
        mTvBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new InsuredXiaLaPopupWindow(MallDefaultGoodsDetailNewActivity.this, mBrandList, new InsuredXiaLaPopupWindow.OnViewItemClickListener() {
                    @Override
                    public void onItemClick(PopupWindow mPopupWindow, InsuredXiaLaBean bean) {
                        mTvBrand.setText(""+bean.getValue());
                        mBrandId = ""+bean.getKey();
                        mPopupWindow.dismiss();
                    }
                });
            }
        });

        // Tapping the shop name opens the shop chooser; the result comes back through
        // onActivityResult.
        goodsShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseShop();
            }
        });

        // An empty order type counts as "0"; "0" and "4" open the spec picker with the spec list,
        // "3" opens the group picker with the whole bean, and any other type opens nothing.
        goodsSpec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (MyStringUtil.isEmpty(getOrderType()) ? "0" : getOrderType()) {
                    case "0":
                    case "4":
                        // The spec picker also gets the current quantity, the contract flag and
                        // the activity price; its callbacks write the user's choice back into this
                        // activity's fields.
                        new GoodsSpecChooseView(MallDefaultGoodsDetailNewActivity.this, getGoodsBean().getSpecBeanList(), getQuantity(), getGoodsBean().getIsContract(), new GoodsSpecChooseView.OnSpecClickListener() {
                            @Override
                            public void onSpecChooseClick(int pos) {
                                setSpecSelected(pos);
                                // The chosen spec's name and price replace what upDataUi showed;
                                // the activity price label is left as it is.
                                goodsSpec.setText(getGoodsBean().getSpecBeanList().get(pos).getSpecName());
                                goodsNum.setText(" x" + getQuantity());
                                goodsPrice.setText(MyStringUtil.getGoodsPriceString("¥" + getGoodsBean().getSpecBeanList().get(pos).getSpecPrice(), 24, 30));
                                // Stores the chosen spec's HTML info; goodsDesAllWebView keeps
                                // showing the first spec's info loaded by upDataUi.
                                setGoodsSpecInfo(getGoodsBean().getSpecBeanList().get(pos).getSpecInfo());
                            }

                            @Override
                            public void onNumAddClick(int pos, int num) {
                                setQuantity(num);
                                goodsNum.setText(" x" + getQuantity());
                            }

                            @Override
                            public void onNumSubClick(int pos, int num) {
                                setQuantity(num);
                                goodsNum.setText(" x" + getQuantity());
                            }

                            @Override
                            public void onBuyClick(int num) {
                                // The quantity from the buy tap is stored before checkBuy so that
                                // the order request sends it.
                                setQuantity(num);
                                checkBuy();
                            }

                            @Override
                            public void onAddShoppingClick(int num) {
                                // Adding to the cart uses the quantity last stored by the add and
                                // subtract callbacks; the num passed here is not stored.
                                checkAddShoppingCar();
                            }
                        }, getActivityPrice());
                        break;
                    case "3":
                        // The group picker receives the whole bean, because group goods are priced
                        // per package and not per spec.
                        new GroupGoodsSpecChooseView(MallDefaultGoodsDetailNewActivity.this, getGoodsBean(), getQuantity(), new GroupGoodsSpecChooseView.OnSpecClickListener() {
                            @Override
                            public void onNumClick(int num) {
                                setQuantity(num);
                                goodsNum.setText(" x" + getQuantity());
                            }

                            @Override
                            public void onBuyClick(int num) {
                                // The group buy relies on the quantity already stored by
                                // onNumClick.
                                checkBuy();
                            }

                            @Override
                            public void onAddShoppingClick(int num) {
                                checkAddShoppingCar();
                            }
                        });
                        break;
                }


            }
        });

        promoteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing a promotion updates the slogan, the promotion view and promoteSelected,
                // then isShowActivity switches the price display and the restriction prompt to
                // match the new choice.
                new PromoteChooseView(MallDefaultGoodsDetailNewActivity.this, getGoodsBean().getGoodsPromoteBeanList(), new PromoteChooseView.OnPromoteClickListener() {
                    @Override
                    public void onChooseClick(GoodsPromoteBean bean, int pos) {
                        goodsPromoteSlogan.setText(bean.getSlogan());
                        goodsPromoteView.setSingleLine(true);
                        goodsPromoteView.setBean(bean);
                        setPromoteSelected(pos);

                        isShowActivity(bean);
                    }
                });
            }
        });

        ViewSizeUtil.configViewInLinearLayout(goodsDesTitle, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, new int[] {25, 20, 25, 20}, 32, R.color.text_color_4D4D4D);
        //标题
        ViewSizeUtil.configViewInLinearLayout(goodsInfoTitle, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{36, 40, 36, 24}, null);
        goodsInfoTitle.setView(HavePicTextView.PicType.Left, 8, 8, 36, R.color.color_000000);
        goodsInfoTitle.setText("商品详情");
        goodsInfoTitle.setImageResource(R.drawable.tab_dd5346_oval);
        goodsInfoTitle.setMarginSize(5);
        TextUtils.textBold(goodsInfoTitle.getTextView());
        //商品评价标题
        ViewSizeUtil.configViewInLinearLayout(mHptvEvaluateTitle, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{36, 60, 36, 22}, null);
        mHptvEvaluateTitle.setView(HavePicTextView.PicType.Left, 8, 8, 36, R.color.color_000000);
        mHptvEvaluateTitle.setText("评价");
        mHptvEvaluateTitle.setImageResource(R.drawable.tab_1d4059_oval);
        mHptvEvaluateTitle.setMarginSize(5);
        TextUtils.textBold(mHptvEvaluateTitle.getTextView());
        //查看所有评价
        ViewSizeUtil.configViewInLinearLayout(mHptvEvaluateAll, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{25, 34, 25, 80}, null, 25, R.color.color_666666);
        mHptvEvaluateAll.setView(HavePicTextView.PicType.Right, 15, 20, 24, R.color.color_80000000);
        mHptvEvaluateAll.setText("查看全部评价");
        mHptvEvaluateAll.setImageResource(R.mipmap.icon_right_gray);
        mHptvEvaluateAll.setMarginSize(20);
        mHptvEvaluateAll.setGravity(Gravity.CENTER);
        //评论列表
        goodsCommentList = new ArrayList<>();
        adapter = new GoodsCommentQuickAdapter(goodsCommentList);
        mRvEvaluate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvEvaluate.setAdapter(adapter);
        // Turning off nested scrolling lets the page's outer scroll container move the comment
        // list along with the rest of the page.
        mRvEvaluate.setNestedScrollingEnabled(false);

        mHptvEvaluateAll.setOnClickListener(this);
    }

    /**
     * Promote type "5" is an activity price. It shows the activity price in large type and shrinks
     * and strikes through the normal price. Any other type clears activityPrice and restores the
     * normal price style. Group orders (type "3") keep the activity price set in upDataUi. Code
     * that sends or shows the price checks activityPrice for emptiness.
     */
    private void isShowActivity(GoodsPromoteBean bean) {
        // Example: with promote type "5" and order type "0", an activity price of 99 becomes the
        // string "99", shown as "¥99" while the spec price shrinks and gets a line through it.
        if ("5".equals(bean.getPromoteType()) && !"3".equals(getOrderType())) {
            setActivityPrice(bean.getActivityPrice()+"");
            tvActivityPrice.setVisibility(View.VISIBLE);
            ViewSizeUtil.setViewInit(goodsPrice, this, 30, R.color.color_808080);
            ViewSizeUtil.addLine(goodsPrice);
            tvActivityPrice.setText(MyStringUtil.getGoodsPriceString("¥" + getActivityPrice(), 36, 48));
        } else if (!"3".equals(getOrderType())) {
            setActivityPrice("");
            tvActivityPrice.setVisibility(View.GONE);
            ViewSizeUtil.setViewInit(goodsPrice, this, 46, R.color.color_ed370b);
            ViewSizeUtil.removeLine(goodsPrice);
        }

        // The restriction prompt is decided separately from the price, so it is shown for group
        // orders as well.
        if (bean.isRestricted()) {
            activityPrompt.setVisibility(View.VISIBLE);
            activityPrompt.setText(""+bean.getRestrictedContent());
        } else {
            activityPrompt.setVisibility(View.GONE);
        }
    }

    /**
     * Renders goodsBean: the banner and texts, the price for the current order type, the
     * promotion, the shop row and both HTML sections.
     */
    public void upDataUi(GoodsBean goodsBean, String shopName) {
        if (goodsBean != null) {
            // Name, description, price, spec and quantity are only written when the bean has a
            // banner list; the promotion, shop and web views are updated in either case.
            if (goodsBean.getGoodsBannerList() != null) {
                commenBanner.setPages(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new GoodsBannerHlderView();
                    }
                }, goodsBean.getGoodsBannerList());
                // The banner list size decides whether the banner loops.
                ViewInitUtil.isCanLoop(commenBanner, goodsBean.getGoodsBannerList().size());

                goodsName.setText(goodsBean.getGoodsName());
                goodsDec.setText(goodsBean.getGoodsDes());
                switch (MyStringUtil.isEmpty(getOrderType()) ? "0" : getOrderType()) {
                    case "0":
                    case "4":
                        // The spec price is shown only when the selected index exists; otherwise
                        // the price and spec texts keep their previous values.
                        if (goodsBean.getSpecBeanList() != null && goodsBean.getSpecBeanList().size() > getSpecSelected()) {
                            Log.i("price", "¥" + goodsBean.getSpecBeanList().get(getSpecSelected()).getSpecPrice());
                            goodsPrice.setText(MyStringUtil.getGoodsPriceString("¥" + goodsBean.getSpecBeanList().get(getSpecSelected()).getSpecPrice(), 24, 30));
                            goodsSpec.setText(goodsBean.getSpecBeanList().get(getSpecSelected()).getSpecName());
                        }

                        break;
                    // Group goods show the goods name as the spec and always show the activity
                    // price large, with the base price struck through.
                    case "3":
                        goodsPrice.setText(MyStringUtil.getGoodsPriceString("¥" + goodsBean.getGoodsPrice(), 24, 30));
                        goodsSpec.setText(goodsBean.getGoodsName());

                        setActivityPrice(goodsBean.getActivityPrice()+"");
                        tvActivityPrice.setVisibility(View.VISIBLE);
                        ViewSizeUtil.setViewInit(goodsPrice, this, 30, R.color.color_808080);
                        ViewSizeUtil.addLine(goodsPrice);
                        tvActivityPrice.setText(MyStringUtil.getGoodsPriceString("¥" + getActivityPrice(), 36, 48));
                        break;
                }
                // With the default quantity this shows " x1".
                goodsNum.setText(" x" + getQuantity());
            }
            showPromoteView(goodsBean);
        }

        // An empty shop name, such as the "" that optString returns when "shopName" is missing,
        // shows the choose-shop hint in a light color.
        if (MyStringUtil.isEmpty(shopName)) {
            goodsShop.setHint(BaseApplication.getInstance().getResources().getString(R.string.please_choose_shop));
            goodsShop.setHintTextColor(getResources().getColor(R.color.color_ffcccccc));
            goodsShop.setText("");
        } else {
            goodsShop.setText(shopName);
        }

        // The spec section always shows the first spec's info, whichever spec is selected.
        if (goodsBean.getSpecBeanList() != null && goodsBean.getSpecBeanList().size() > 0) {
            goodsDesAllWebView.loadDataWithBaseURL(null,goodsBean.getSpecBeanList().get(0).getSpecInfo(),"text/html","UTF-8", null);
        }
        goodsInfoWebView.loadDataWithBaseURL(null,goodsBean.getGoodsInfo(),"text/html","UTF-8", null);
        // The server can hide the shop row; checkAddShoppingCar and checkBuy still require a shop
        // key.
        if (goodsBean.isHiddenShop()) {
            shopLayout.setVisibility(View.GONE);
        } else {
            shopLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows only the promotion at promoteSelected, and only when the goods has promotions and a
     * non-empty list; otherwise the promotion row, the slogan and the restriction prompt are
     * hidden.
     */
    private void showPromoteView(GoodsBean goodsBean) {
        if (goodsBean.isHasPromotion() && goodsBean.getGoodsPromoteBeanList() != null && goodsBean.getGoodsPromoteBeanList().size() > 0) {
            GoodsPromoteBean bean = goodsBean.getGoodsPromoteBeanList().get(getPromoteSelected());
            goodsPromoteSlogan.setText(bean.getSlogan());
            goodsPromoteView.setSingleLine(true);
            goodsPromoteView.setBean(bean);
            promoteLayout.setVisibility(View.VISIBLE);
            goodsPromoteSlogan.setVisibility(View.VISIBLE);
            // Runs the same price switch as a manual promotion choice, so a first promotion of
            // type "5" shows the activity price as soon as the page loads.
            isShowActivity(bean);
        } else {
            promoteLayout.setVisibility(View.GONE);
            goodsPromoteSlogan.setVisibility(View.GONE);
            activityPrompt.setVisibility(View.GONE);
        }
    }
    /**
     * The chooser type is "9" for order type "3" and "2" for every other type; the chosen shop
     * comes back through onActivityResult under Constant.SHOPCHOOSEREQUESTCODE.
     */
    public void chooseShop() {
        Intent goodsShop = new Intent(MallDefaultGoodsDetailNewActivity.this, ShopChooseActivity.class);
        goodsShop.putExtra("goodsId", getGoodsBean().getGoodsId());
        if ("3".equals(getOrderType())) {
            goodsShop.putExtra("type", "9");
        } else {
            goodsShop.putExtra("type", "2");
        }

        startActivityForResult(goodsShop, Constant.SHOPCHOOSEREQUESTCODE);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    /**
     * The cart badge is refreshed on every resume, so it reflects changes made on the cart screen
     * after the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        new SendDataHandler(this, new SendDataHandler.GetShoppingCarNumListener() {
            @Override
            public void onSuccess(int num) {
                setShoppingCarNumView(num);
            }
        });
    }

    /**
     * Closes the open browse record with type "1", but only if saveBrowseProducts has already
     * received a key.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (!MyStringUtil.isEmpty(goodsKey)){
            saveBrowseProducts("1");
        }
    }
    /**
     * Sends an empty order type as "0"; a null carErpkey leaves that name out, because org.json's
     * put with a null value removes the name.
     */
    private void getGoodsInfo() {
        try {
            JSONObject params = new JSONObject();
            params.put("goodsId", goodsId);
            params.put("orderType", MyStringUtil.isEmpty(orderType) ? "0" : orderType);
            params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            params.put("carErpkey", carErpkey);
            if (mvpPresenter.mvpView == null) {
                mvpPresenter = createPresenter();
            }
            mvpPresenter.getGoodsDetail(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Type "0" opens a browse record and "1" closes it; on the first call goodsKey is still null,
     * so "goodKey" is left out, and the success callback stores whatever key the server returns.
     */
    private void saveBrowseProducts(String type){
        JSONObject params = new JSONObject();
        try {
            params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            params.put("goodId",goodsId);
            params.put("type",type);
            params.put("goodKey",goodsKey);
            new SendDataHandler(params.toString(), new SendDataHandler.SaveBrowseProductsListener() {
                @Override
                public void onSuccess(String goodsKey1) {
                    goodsKey = goodsKey1;
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Runs after an order request is sent and does nothing until a browse key exists; it sends
     * type 1 for the stored key.
     */
    private void updateBrowseProducts(){
        if (!MyStringUtil.isEmpty(goodsKey)){
            JSONObject params = new JSONObject();
            try {
                params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
                params.put("goodKey",goodsKey);
                params.put("type",1);
                new SendDataHandler(MallDefaultGoodsDetailNewActivity.this, params.toString(), 30);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the selected spec and promotion ids, each empty when its index is out of range, with
     * the car and shop keys; onGetAgreementSuccess shows the contract that comes back.
     */
    public void getAgreement() {
        // Unlike the other request builders, this also handles a null presenter.
        if (mvpPresenter == null || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
        JSONObject params = new JSONObject();
        try {
            params.put("specId", getGoodsBean().getSpecBeanList() != null && getGoodsBean().getSpecBeanList().size() > specSelected ? getGoodsBean().getSpecBeanList().get(specSelected).getSpecId() : "");
            params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            params.put("carErpkey", carErpkey);
            params.put("shopErpkey", mShopErpkey);
            params.put("promoteId", getGoodsBean().isHasPromotion() && getGoodsBean().getGoodsPromoteBeanList() != null && getGoodsBean().getGoodsPromoteBeanList().size() > promoteSelected ? getGoodsBean().getGoodsPromoteBeanList().get(promoteSelected).getPromoteId() : "");
            LoadDialogUtils.createLoadingDialog(this, getString(R.string.loadding)).show();
            mvpPresenter.getAgreement(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * With no shop chosen yet, the chooser opens and nothing is added; once the chooser returns,
     * the user has to tap add again.
     */
    public void checkAddShoppingCar() {
        if (MyStringUtil.isEmpty(mShopErpkey)) {
            getShopInfo();
        } else {
            addShoppingCar();
        }
    }

    /**
     * Builds the same chooser Intent as chooseShop; onActivityResult only stores the shop, so the
     * pending cart or buy action is not resumed automatically.
     */
    private void getShopInfo() {
        Intent goodsShop = new Intent(MallDefaultGoodsDetailNewActivity.this, ShopChooseActivity.class);
        goodsShop.putExtra("goodsId", getGoodsBean().getGoodsId());
        if ("3".equals(getOrderType())) {
            goodsShop.putExtra("type", "9");
        } else {
            goodsShop.putExtra("type", "2");
        }
        startActivityForResult(goodsShop, Constant.SHOPCHOOSEREQUESTCODE);
    }

    /**
     * A count of 3 shows "3" on the badge; 0 or a negative count hides it.
     */
    public void setShoppingCarNumView(int num) {
        if (num > 0) {
            shoppingCarNum.setText(num + "");
            shoppingCarNum.setBackground(getResources().getDrawable(R.drawable.bg_color_ffffff_line_ed2100_round_10dp));
            shoppingCarNum.setVisibility(View.VISIBLE);
        } else {
            shoppingCarNum.setVisibility(View.GONE);
        }
    }

    private void addShoppingCar() {
        try {
            JSONObject params = new JSONObject();
            params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            params.put("shopErpkey", mShopErpkey);
            // Group goods send an empty specId; other types send the selected spec's id when the
            // index is within the list.
            params.put("specId", "3".equals(orderType) ? "" : getGoodsBean().getSpecBeanList() != null && getGoodsBean().getSpecBeanList().size() > specSelected ? getGoodsBean().getSpecBeanList().get(specSelected).getSpecId() : "");
            params.put("quantity", quantity);
            params.put("goodsId", goodsId);
            params.put("promoteId", getGoodsBean().isHasPromotion() && getGoodsBean().getGoodsPromoteBeanList() != null && getGoodsBean().getGoodsPromoteBeanList().size() > promoteSelected ? getGoodsBean().getGoodsPromoteBeanList().get(promoteSelected).getPromoteId() : "");
            params.put("carErpkey", carErpkey);
            params.put("orderType", MyStringUtil.isEmpty(orderType) ? "0" : orderType);
            params.put("goodsParams", mGoodsParams);
            // The brand id is sent only when a brand list was supplied and gave a default or the
            // user picked one.
            if (!MyStringUtil.isEmpty(mBrandId)) {
                params.put("productBrandId", mBrandId);
            }
            if (mvpPresenter.mvpView == null) {
                mvpPresenter = createPresenter();
            }
            Log.i("productBrandId", params.toString());
            LoadDialogUtils.createLoadingDialog(this, getString(R.string.submiting)).show();
            mvpPresenter.addShoppingCar(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every path needs a shop key first. Example: order type null, shop set, hasAgreement true and
     * isShowAgreement false, so getAgreement runs; after the user agrees in the popup, the next
     * buy tap calls createOrder and updateBrowseProducts.
     */
    public void checkBuy() {
        switch (MyStringUtil.isEmpty(orderType) ? "0" : orderType) {
            // Group orders skip the contract step altogether.
            case "3":
                if (MyStringUtil.isEmpty(mShopErpkey)) {
                    getShopInfo();
                } else {
                    createGroupOrder();
                    updateBrowseProducts();
                }
                break;
            default:
                if (MyStringUtil.isEmpty(mShopErpkey)) {
                    getShopInfo();
                } else {
                    if (hasAgreement && !isShowAgreement) {
                        getAgreement();
                    } else {
                        createOrder();
                        updateBrowseProducts();
                    }
                }
                break;
        }
    }
    /**
     * Builds an array holding one order, whose "details" array holds this one goods line; the
     * result arrives in onCreateGoodsOrderSuccess.
     */
    private void createOrder() {
        try {
            JSONArray paramsArray = new JSONArray();
            JSONObject params = new JSONObject();
            params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            // Here the raw orderType is sent, without the "0" substitution the other builders
            // apply.
            params.put("orderType", orderType);
            params.put("shopErpkey", mShopErpkey);
            params.put("memberErpkey", SharedPreferencesUtil.getMemberErpKey());
            params.put("carErpkey",  carErpkey);
            params.put("goodsRecommender", SharedPreferencesUtil.getRecommendId());

            JSONArray goodsArray = new JSONArray();
            JSONObject goods = new JSONObject();
            goods.put("specId", getGoodsBean().getSpecBeanList() != null && getGoodsBean().getSpecBeanList().size() > specSelected ? getGoodsBean().getSpecBeanList().get(specSelected).getSpecId() : "");
            goods.put("quantity", quantity);
            goods.put("goodsId", goodsId);
            goods.put("goodsDesc", "");
            goods.put("promoteId", getGoodsBean().isHasPromotion() && getGoodsBean().getGoodsPromoteBeanList() != null && getGoodsBean().getGoodsPromoteBeanList().size() > promoteSelected ? getGoodsBean().getGoodsPromoteBeanList().get(promoteSelected).getPromoteId() : "");
            goods.put("carErpkey",  carErpkey);
            goods.put("goodsParams", mGoodsParams);
            if (!MyStringUtil.isEmpty(mBrandId)) {
                goods.put("productBrandId", mBrandId);
            }
            goodsArray.put(goods);

            params.put("details", goodsArray);
            paramsArray.put(params);
            if (mvpPresenter.mvpView == null) {
                mvpPresenter = createPresenter();
            }
            Log.i("productBrandId", params.toString());
            LoadDialogUtils.createLoadingDialog(this, getString(R.string.submiting)).show();
            mvpPresenter.createGoodsOrder(paramsArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Group orders are identified by "cPkgId" and carry the bean's activity price and the current
     * quantity; the result arrives in onCreateGroupGoodsOrderSuccess.
     */
    private void createGroupOrder() {
        try {
            JSONObject params = new JSONObject();
            params.put("cPkgId", goodsId);
            params.put("orderType", "3");
            params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            params.put("shopErpkey", mShopErpkey);
            params.put("carErpkey",  carErpkey);
            params.put("price", goodsBean.getActivityPrice());
            params.put("quantity", quantity);
            params.put("goodsRecommender", SharedPreferencesUtil.getRecommendId());
            if (mvpPresenter.mvpView == null) {
                mvpPresenter = createPresenter();
            }
            LoadDialogUtils.createLoadingDialog(this, getString(R.string.submiting)).show();
            mvpPresenter.createGroupGoodsOrder(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    public GoodsBean getGoodsBean() {
        return goodsBean;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setShopErpkey(String shopErpkey) {
        this.mShopErpkey = shopErpkey;
    }

    public String getShopName() {
        return mShopName;
    }

    public void setShopName(String shopName) {
        mShopName = shopName;
    }

    public void setGoodsSpecInfo(String goodsSpecInfo) {
        this.goodsSpecInfo = goodsSpecInfo;
    }

    public int getSpecSelected() {
        return specSelected;
    }

    public void setSpecSelected(int specSelected) {
        this.specSelected = specSelected;
    }

    public int getPromoteSelected() {
        return promoteSelected;
    }

    public void setPromoteSelected(int promoteSelected) {
        this.promoteSelected = promoteSelected;
    }

    public String getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(String activityPrice) {
        this.activityPrice = activityPrice;
    }

    /**
     * Returns the raw value, which may be null; callers map empty to "0" or compare against string
     * literals such as "3".
     */
    public String getOrderType() {
        return orderType;
    }

    /**
     * Builds the bottom bar once the detail arrives: contract goods replace both cart buttons with
     * the agree button labelled with the contract name, other goods show the add-to-cart and cart
     * buttons; either way the bar is made visible.
     */
    private void isShowAgreement(String contractName) {
        LogUtil.i("mallDetail", "" + "1".equals(goodsBean.getIsContract()));
        if ("1".equals(goodsBean.getIsContract())) {
            ViewSizeUtil.configViewInLinearLayout(showAgreementBtn, 360, 100);
            showAgreementBtn.setMarginSize(5);
            showAgreementBtn.setView(HavePicTextView.PicType.Left, 25, 25, 18, R.color.color_ff151515);
            showAgreementBtn.setText("同意《" + contractName + "》");
            TextUtils.addBottomLine(showAgreementBtn.getTextView());
            showAgreementBtn.setImageResource(R.drawable.agreement_unselected_icon);
            mTvGoodsAddShoppingCar.setVisibility(View.GONE);
            shoppingCarBtn.setVisibility(View.GONE);
            showAgreementBtn.setVisibility(View.VISIBLE);
        } else {
            ViewSizeUtil.configViewInLinearLayout(mTvGoodsAddShoppingCar, 0, 72, 1.0F, new int[] {0, 20, 12, 20}, null, 32, R.color.color_FFFFFF);
            mTvGoodsAddShoppingCar.setGravity(Gravity.CENTER);
            showAgreementBtn.setVisibility(View.GONE);
            mTvGoodsAddShoppingCar.setVisibility(View.VISIBLE);
            shoppingCarBtn.setVisibility(View.VISIBLE);
        }
        btnLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Share and view-all-comments are dispatched here along with the five bottom-bar views.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_btn:
                // The price sent to the chat is the selected spec's price, or the goods price when
                // there is no matching spec.
                String price = getGoodsBean().getSpecBeanList() != null && getGoodsBean().getSpecBeanList().size() > specSelected ? getGoodsBean().getSpecBeanList().get(specSelected).getSpecPrice() : getGoodsBean().getGoodsPrice();
                // A non-empty activity price takes the place of that price in the goods card sent
                // to customer service.
                IMUtils.startGoodsImChat(IMUtils.getGoodsJson(goodsBean, orderType, !MyStringUtil.isEmpty(activityPrice) ? activityPrice : price, carErpkey));
                break;
            case R.id.shoppingcar_btn:
                Intent shoppingCar = new Intent(this,ShoppingCarActivity.class);
                startActivity(shoppingCar);
                break;
            case R.id.tv_goods_add_shoppingcar:
                checkAddShoppingCar();
                break;
            case R.id.show_agreement_btn:
                if (hasAgreement) {
                    // The agree button refetches and shows the contract only for goods flagged as
                    // contracts.
                    getAgreement();
                }
                break;
            case R.id.goods_buy:
                checkBuy();
                break;
            // Opens the full comment list for this goods, passing the order type as the comment
            // type.
            case R.id.hptv_good_details_evaluate_all:
                Intent intent = new Intent(this,GoodsEvaluateListActivity.class);
                intent.putExtra("goodsId",goodsId);
                intent.putExtra("commentType",orderType);
                startActivity(intent);
                break;
            case R.id.right_btn://分享
                // The share icon is only wired up when a URL arrived, so this guards against an
                // empty URL.
                if (MyStringUtil.isEmpty(mShareUrl)){
                    MyToast.showToastSHORT("获取分享信息失败，请重新打开页面");
                    return;
                }

                new ShareUtils(MallDefaultGoodsDetailNewActivity.this, mShareUrl, mShareTitle, mShareContent, mShareImg, new ShareUtils.OnShareCallBackListen() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onResult() {

                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
        }
    }

    /**
     * Parses the reply in a fixed order, then renders it in one call to upDataUi; any
     * JSONException skips the rest of the parse and the render, and the finally block still closes
     * the loading dialog.
     */
    @Override
    public void onGetGoodsDetailSuccess(Object json) {
        try {
            // Clearing the list keeps brands from being added twice if a detail reply is handled
            // again.
            mBrandList.clear();
            JSONObject data = (JSONObject) json;
            JSONObject goodsJson = data.getJSONObject("goods");
            goodsBean = MyJsonUtils.getGoodsBean(goodsJson);

            if (data.has("tGoodsPicList")){
                goodsBean.setGoodsBannerList(MyJsonUtils.getGoodsBannerList(data.getJSONArray("tGoodsPicList")));
            }
            // Only types "0" and "4" read the "goodsSpec" array, which getJSONArray requires to be
            // present; for "3" the bean keeps whatever specs the bean parser set.
            switch (MyStringUtil.isEmpty(orderType) ? "0" : orderType) {
                case "0":
                case "4":
                    List<GoodsSpecBean> specList = MyJsonUtils.getGoodsSpecList(data.getJSONArray("goodsSpec"));
                    goodsBean.setSpecBeanList(specList);
                    // Marks the spec at the current index as chosen so the picker opens with it
                    // selected.
                    if (specList.size() > specSelected) {
                        specList.get(specSelected).setChoosed(true);
                        goodsSpecInfo = specList.get(specSelected).getSpecInfo();
                    }
                    break;
                case "3":
                    break;
            }
            // optString gives "" for a missing name, so a missing shop key leaves mShopErpkey
            // empty and sends add-to-cart and buy to the shop chooser.
            mShopErpkey = goodsJson.optString("shopErpkey");
            mShopName = goodsJson.optString("shopName");
            mGoodsParams = goodsJson.optString("goodsParams");
            // At most three comments are listed. With 5 in the reply, 3 are shown and the view-all
            // row appears; with 2, both are shown and the row stays hidden.
            if (data.has("tGoodsCommentList")){
                int num = 0;
                if (data.getJSONArray("tGoodsCommentList").length() > 3){
                    num = 3;
                    mHptvEvaluateAll.setVisibility(View.VISIBLE);
                    mViewPingJia.setVisibility(View.VISIBLE);
                }else {
                    num = data.getJSONArray("tGoodsCommentList").length();
                    mHptvEvaluateAll.setVisibility(View.GONE);
                    mViewPingJia.setVisibility(View.GONE);
                }
                for (int i = 0;i < num;i++){
                    try {
                        JSONObject jsonObject = data.getJSONArray("tGoodsCommentList").getJSONObject(i);
                        goodsCommentList.add(MyJsonUtils.getGoodsComment(jsonObject));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed entry stops the loop but keeps the comments already added.
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }
            // The count in the title is the number of comments listed, so 5 comments in the reply
            // show as 3.
            if (goodsCommentList.size() > 0){
                mHptvEvaluateTitle.setText("评价（"+goodsCommentList.size()+"）");
                mHptvEvaluateTitle.setVisibility(View.VISIBLE);
            }else {
                mHptvEvaluateTitle.setVisibility(View.GONE);
                mHptvEvaluateAll.setVisibility(View.GONE);
            }
            if (data.has("carErpkey")) {
                carErpkey = data.optString("carErpkey");
            }
            // The contract flag is left as it was when the goods JSON has no "isContract".
            if (goodsJson.has("isContract")) {
                hasAgreement = "1".equals(goodsJson.optString("isContract"));
            }
            setShoppingCarNumView(data.optInt("prepurchaseCnt"));
            isShowAgreement(data.optString("contractName"));
            if (data.has("shareInfo")){
                goodsShareBean = MyJsonUtils.getGoodsShare(data.getJSONObject("shareInfo"));
            }
            // The first brand becomes the default label and id; an empty or missing list hides the
            // brand row, and mBrandId keeps its last value.
            if (data.has("bandList")){//品牌列表
                JSONArray bandArray = data.getJSONArray("bandList");
                if (bandArray.length()>0){
                    mRlBrand.setVisibility(View.VISIBLE);
                    for (int i = 0;i<bandArray.length();i++){
                        JSONObject bandObject = bandArray.getJSONObject(i);
                        InsuredXiaLaBean bean = new InsuredXiaLaBean();
                        bean.setKey(bandObject.optString("cProductBrandId"));
                        bean.setValue(bandObject.optString("cProductBrandName"));
                        mBrandList.add(bean);
                    }
                    mTvBrand.setText(mBrandList.get(0).getValue());
                    mBrandId = mBrandList.get(0).getKey();
                }else {
                    mRlBrand.setVisibility(View.GONE);
                }
            }else {
                mRlBrand.setVisibility(View.GONE);
            }

            // The share icon is shown and wired only when a share URL is present; the title,
            // content and image may still be empty.
            if (data.has("shareInfo")){//分享
                JSONObject shareInfoJson = data.getJSONObject("shareInfo");
                mShareContent = shareInfoJson.optString("shareContent");
                mShareTitle = shareInfoJson.optString("shareTitle");
                mShareUrl = shareInfoJson.optString("shareUrl");
                mShareImg = shareInfoJson.optString("shareImg");
                if (!MyStringUtil.isEmpty(mShareUrl)){
                    rightBtn.setBackgroundResource(R.drawable.icon_share_white_yuan);
                    ViewSizeUtil.configViewInRelativeLayout(rightBtn, 34, 34, new int[] {0, 0, 35, 0}, null, new int[] {RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL});
                    rightBtn.setOnClickListener(this);
                }

            }
            // Rendering comes last, after every field it reads has been set.
            upDataUi(goodsBean, mShopName);
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.e("mallDetail", e.toString() + "");
        } finally {
            LoadDialogUtils.closeDialog();
        }
    }

    @Override
    public void onGetGoodsDetailError(Throwable e) {
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onAddShoppingCarSuccess(String json) {
        try {
            JSONObject data = new JSONObject(json);
            if (data.has("mes")) {
                MyToast.showToastSHORT(data.optString("mes"));
            }
            setShoppingCarNumView(data.optInt("prepurchaseCnt"));
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            LoadDialogUtils.closeDialog();
        }
    }

    @Override
    public void onAddShoppingCarError(Throwable e) {
        LoadDialogUtils.closeDialog();
    }

    /**
     * Status 200 opens the order detail with the new order's id and type plus the browse key, then
     * closes this page; 101 shows the real-name dialog with the server message; any other status
     * only shows the message.
     */
    @Override
    public void onCreateGoodsOrderSuccess(String json) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject data = new JSONObject(json);
            switch (data.optInt("status")) {
                case 200:
                    JSONObject dataJSONObject = data.getJSONObject("data");
                    Intent order = new Intent(this, MallOrderDetailActivity.class);
                    order.putExtra("orderId", dataJSONObject.optString("orderId"));
                    order.putExtra("orderType", dataJSONObject.optString("orderType"));
                    order.putExtra("goodKey", goodsKey);
                    startActivity(order);
                    finish();
                    break;
                case 101:
                    ViewInitUtil.showRealNameApproveDialog(MallDefaultGoodsDetailNewActivity.this, data.optString("mes"));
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
    public void onCreateGoodsOrderError(Throwable e) {
        LoadDialogUtils.closeDialog();
    }

    /**
     * An empty reply object leaves the user on this page with the dialog closed; any non-empty one
     * opens the order detail and closes this page.
     */
    @Override
    public void onCreateGroupGoodsOrderSuccess(Object json) {
        LoadDialogUtils.closeDialog();
        JSONObject data = (JSONObject) json;
        if (data.length() > 0) {
            Intent order = new Intent(this, MallOrderDetailActivity.class);
            order.putExtra("orderId", data.optString("orderId"));
            order.putExtra("orderType", data.optString("orderType"));
            order.putExtra("goodKey", goodsKey);
            startActivity(order);
            finish();
        }
    }

    @Override
    public void onCreateGroupGoodsOrderError(Throwable e) {
        LoadDialogUtils.closeDialog();

    }

    /**
     * On status 200 the contract popup appears; agreeing sets isShowAgreement and checks the icon,
     * so the next buy tap goes to createOrder.
     */
    @Override
    public void onGetAgreementSuccess(String json) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject data = new JSONObject(json);
            switch (data.optInt("status")) {
                case 200:
                    final JSONObject dataJSONObject = data.getJSONObject("data");
                    new MyContractPopupWindow(this, dataJSONObject.optString("title"), dataJSONObject.optString("content"), "同意", new MyContractPopupWindow.OnButClickListen() {
                        @Override
                        public void onSubmitClick(PopupWindow contractView) {
                            isShowAgreement = true;
                            showAgreementBtn.setImageResource(R.drawable.agreement_selected_icon);
                            contractView.dismiss();
                        }
                    });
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
    public void onGetAgreementError(Throwable e) {
        LoadDialogUtils.closeDialog();
    }


    /**
     * Only request code 2 with the shop result code is handled; it stores the chosen shop's key
     * and name and shows the name, after which add-to-cart and buy can proceed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                if (resultCode == Constant.SHOPCHOOSERESULTCODE) {
                    setShopErpkey(data.getStringExtra("shopErpkey"));
                    setShopName(data.getStringExtra("shopName"));
                    goodsShop.setText(data.getStringExtra("shopName"));
                }
                break;
        }
    }

    /**
     * Sets carErpkey only when the reply has "defaultCar"; otherwise the key keeps its previous
     * value.
     */
    @Override
    public void onDefaultCarSuccess(String json) {
        try {
            JSONObject data = new JSONObject(json);
            if (data.has("defaultCar")){
                MemberCarBean bean = MyJsonUtils.getMemberCar(data.getJSONObject("defaultCar"));
                carErpkey = bean.getCarErpkey();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDefaultCarError(Throwable e) {
    }
}
