/*
 * Shows one mall product and lets the user buy it, add it to the cart, accept its contract, chat
 * with support or share it. At start it shows a loading dialog and asks the presenter for the
 * goods detail. onGetGoodsDetailSuccess parses the reply into goodsBean, the spec list, the shop
 * key, the comments and the agreement flag, then builds the three-page ViewPager and the bottom
 * buttons. The public getters and setters hold the selection state (spec index, promotion index,
 * quantity, shop key, shop name) that the cart, agreement and order requests read when they are
 * sent. Each of those requests opens a loading dialog that its success or error callback closes.
 */
package com.velsabex.community.ui.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.im.utils.IMUtils;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.mall.GoodsBean;
import com.velsabex.community.model.mall.GoodsCommentBean;
import com.velsabex.community.model.mall.GoodsSpecBean;
import com.velsabex.community.model.publicmodel.share.GoodsShareBean;
import com.velsabex.community.presenter.mall.MallDefaultGoodsDetailPresenter;
import com.velsabex.community.ui.mall.adapter.ViewPagerAdapter;
import com.velsabex.community.ui.mall.fragment.DefaultGoodsDetailFragment;
import com.velsabex.community.ui.mall.fragment.DefaultGoodsInfoFragment;
import com.velsabex.community.ui.mall.fragment.GoodsCommentListFragment;
import com.velsabex.community.ui.mall.view.MyContractPopupWindow;
import com.velsabex.community.ui.mine.activity.order.MallOrderDetailActivity;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.text.TextUtils;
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
import com.velsabex.community.view.mall.MallDefaultGoodsDetailView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both as the view the presenter reports results to and as the one click listener for every
 * button, which onClick tells apart by view id.
 */
public class MallDefaultGoodsDetailActivity extends BaseMvpActivity<MallDefaultGoodsDetailPresenter> implements MallDefaultGoodsDetailView, View.OnClickListener {

    private LinearLayout mCommonBack;
    private FrameLayout goodsContent;

    private ImageView shoppingCarPic;
    private TextView shoppingCarTitle;
    private RelativeLayout shoppingCarBtn;
    private TextView shoppingCarNum;
    private TextView goodsAddShoppingCar;
    private HavePicTextView showAgreementBtn;
    private LinearLayout btnLayout;
    private TextView goodsBuy;

    private TextView goodsInfo;
    private TextView goodsDetail;
    private TextView goodsComment;

    private LinearLayout shareView;

    private HavePicTextView imBtn;
    private HavePicTextView shoppingCarView;

    private ViewPager contentViewPage;

    /**
     * Read from the launching Intent's "goodsId" extra. It is sent with the detail, browse, cart
     * and order requests, and as "cPkgId" for group orders.
     */
    private String goodsId;
    /**
     * List order fixes the ViewPager positions: 0 is the info page, 1 the detail page and 2 the
     * comment page. whichSelected, onPageSelected and the tab clicks in onClick all rely on this
     * order.
     */
    private List<Fragment> fragments;

    private DefaultGoodsInfoFragment defaultGoodsInfoFragment;
    private DefaultGoodsDetailFragment defaultGoodsDetailFragment;
    private GoodsCommentListFragment goodsCommentListFragment;

    /**
     * Starts as an empty list in bindViews, so the info fragment gets a non-null list even when
     * the reply has no "tGoodsCommentList".
     */
    private List<GoodsCommentBean> goodsCommentList;
    /**
     * Spec info text of the chosen spec. It is set from the detail reply or through
     * setGoodsSpecInfo, and handed to the detail fragment whenever page 1 is selected.
     */
    private String goodsSpecInfo;
    /**
     * Holds an empty bean from bindViews until the detail reply replaces it. Before that, every
     * spec and promotion lookup falls back to an empty id.
     */
    private GoodsBean goodsBean;
    private GoodsShareBean goodsShareBean;

    /**
     * Comes from the Intent and is overwritten when the detail reply carries "carErpkey".
     */
    private String carErpkey;
    /**
     * Raw string type from the Intent. Most requests send null or empty as "0". "3" takes the
     * group-order path in checkBuy and blanks specId in addShoppingCar.
     */
    private String orderType;
    /**
     * Empty until the detail reply or setShopErpkey fills it. While it is empty, the cart and buy
     * actions ask the info fragment to choose a shop and send nothing.
     */
    private String shopErpkey;
    /**
     * Key returned by the browse-record callback. Once it is non-empty, the stop-time save and
     * updateBrowseProducts run, and it is passed on to the order detail screen.
     */
    private String goodKey;
    /**
     * Copied from the goods object's "goodsParams" and sent unchanged with the cart and order
     * requests.
     */
    private String mGoodsParams;

    /**
     * Starts at 1. For order types "0" and "4" the detail reply replaces it with the first spec's
     * minimum quantity, and setQuantity can change it later.
     */
    private int quantity = 1;

    private ViewPagerAdapter adapter;
    /**
     * Index into the spec list, 0 by default. Each request checks that the list is longer than
     * this index before reading it and sends "" otherwise. For example, with 2 specs and index 2,
     * specId is "".
     */
    private int specSelected;
    /**
     * Index into the promotion list. It is read only when the goods reports a promotion and the
     * list is longer than the index.
     */
    private int promoteSelected;
    /**
     * When non-empty, this is the price sent to the support chat, replacing the spec or goods
     * price.
     */
    private String activityPrice;
    private String shopName;
    /**
     * hasAgreement is true when the goods "isContract" is "1". isShowAgreement turns true only
     * when the user taps agree in the contract popup. While the first is true and the second
     * false, buying fetches the agreement instead of ordering.
     */
    private boolean isShowAgreement, hasAgreement;

    @Override
    protected MallDefaultGoodsDetailPresenter createPresenter() {
        // Rebuilt elsewhere whenever the current presenter's mvpView is null, so requests never go
        // to a presenter with a detached view.
        return new MallDefaultGoodsDetailPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.mall_default_goods_detail_layout);
    }

    @Override
    protected void bindViews() {
        // The extras must be read here, because processLogic sends them in the first detail
        // request. A missing extra stays null.
        goodsId = getIntent().getStringExtra("goodsId");
        carErpkey = getIntent().getStringExtra("carErpkey");
        orderType = getIntent().getStringExtra("orderType");

        mCommonBack = (LinearLayout) get(R.id.common_back);
        goodsContent = (FrameLayout) get(R.id.default_goods_content);
        shoppingCarBtn = (RelativeLayout) get(R.id.shoppingcar_btn);
        shoppingCarPic = (ImageView) get(R.id.shoppingcar_pic);
        shoppingCarTitle = (TextView) get(R.id.shoppingcar_title);
        shoppingCarNum = (TextView) get(R.id.shoppingcar_num);
        goodsAddShoppingCar = (TextView) get(R.id.goods_add_shoppingcar);
        showAgreementBtn = (HavePicTextView) get(R.id.show_agreement_btn);
        goodsBuy = (TextView) get(R.id.goods_buy);

        goodsInfo = (TextView) get(R.id.goods_info);
        goodsDetail = (TextView) get(R.id.goods_detail);
        goodsComment = (TextView) get(R.id.goods_comment);

        shareView = (LinearLayout) get(R.id.share_view);

        contentViewPage = (ViewPager) get(R.id.content_view_page);

        goodsCommentList = new ArrayList<>();
        goodsBean = new GoodsBean();

        btnLayout = (LinearLayout) get(R.id.btn_layout);
        imBtn = (HavePicTextView) get(R.id.im_btn);
        shoppingCarView = (HavePicTextView) get(R.id.shopping_car_view);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        // This dialog is closed in the finally block of onGetGoodsDetailSuccess or in
        // onGetGoodsDetailError.
        LoadDialogUtils.createLoadingDialog(this, getString(R.string.loadding)).show();
        getGoodsInfo();
        // The first browse record is saved only for a logged-in user. It uses type "0" while
        // goodKey is still null, and its callback stores the returned key.
        if (!MyStringUtil.isEmpty(SharedPreferencesUtil.getUserLogicId())) {
            saveBrowseProducts("0");
        }
    }

    @Override
    protected void setView() {
        ViewSizeUtil.configViewInLinearLayout(imBtn, 120, 100, null, new int[]{20, 0, 0, 0});
        imBtn.setMarginSize(5);
        imBtn.setView(HavePicTextView.PicType.Top, 50, 50, 18, R.color.color_ff333333);
        imBtn.setImageResource(R.drawable.icon_customer);
        imBtn.setText("客服");

        ViewSizeUtil.configViewInLinearLayout(shoppingCarBtn, 120, 100);

        ViewSizeUtil.configViewInRelativeLayout(shoppingCarView, 120, 100, null, new int[]{0, 0, 20, 0}, new int[]{RelativeLayout.CENTER_IN_PARENT});
        shoppingCarView.setMarginSize(5);
        shoppingCarView.setView(HavePicTextView.PicType.Top, 50, 50, 18, R.color.color_ff333333);
        shoppingCarView.setImageResource(R.drawable.shopping_car_icon);
        shoppingCarView.setText("购物车");

        // A size of -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the badge grows with its digits
        // and stays aligned to the right of the cart button.
        ViewSizeUtil.configViewInRelativeLayout(shoppingCarNum, -2, -2, new int[]{0, 5, 35, 0}, new int[]{10, 5, 10, 5}, 14, R.color.color_000000, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});

        ViewSizeUtil.configViewInLinearLayout(shoppingCarPic, 40, 40, new int[]{0, 23, 0, 0}, null);
        ViewSizeUtil.configViewInLinearLayout(shoppingCarTitle, -2, -2, null, new int[]{0, 10, 0, 0}, 18, R.color.color_000000);
        ViewSizeUtil.setLetterSpacingNull(shoppingCarTitle);
        shoppingCarTitle.setText("购物车");

        // Only the buy button is sized here. The add-to-cart button is sized in isShowAgreement,
        // because it stays hidden for contract goods.
        ViewSizeUtil.configViewInLinearLayout(goodsBuy, 240, 100, 32, R.color.color_FFFFFF);
        goodsBuy.setGravity(Gravity.CENTER);

        mCommonBack.setOnClickListener(this);
        shareView.setOnClickListener(this);

        // Tab clicks only change the page. The tab highlight follows through onPageSelected.
        goodsInfo.setOnClickListener(this);
        goodsDetail.setOnClickListener(this);
        goodsComment.setOnClickListener(this);

        ViewSizeUtil.configViewInLinearLayout(goodsInfo, -2, -2, 35, R.color.color_FFFFFF);
        ViewSizeUtil.configViewInLinearLayout(goodsDetail, -2, -2, new int[]{40, 0, 40, 0}, null, 35, R.color.color_FFFFFF);
        ViewSizeUtil.configViewInLinearLayout(goodsComment, -2, -2, 35, R.color.color_FFFFFF);

        imBtn.setOnClickListener(this);
        shoppingCarBtn.setOnClickListener(this);
        goodsAddShoppingCar.setOnClickListener(this);
        showAgreementBtn.setOnClickListener(this);
        goodsBuy.setOnClickListener(this);

        // Keeps the tab highlight in step with swipes and clicks. It also refreshes pages 0 and 1
        // with the current bean, comments, shop name and spec info, which can change after the
        // fragments were created. The comment page gets no refresh here.
        contentViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                whichSelected(position);
                contentViewPage.setCurrentItem(position, true);

                switch (position) {
                    case 0:
                        // The fragments exist here, because the adapter is set only in
                        // initViewPager, after they are created, so no page event can fire before
                        // that.
                        defaultGoodsInfoFragment.upDataUi(goodsBean, goodsCommentList, shopName);
                        break;
                    case 1:
                        defaultGoodsDetailFragment.upDataUi(goodsSpecInfo, goodsBean.getGoodsInfo());
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the cart badge on every resume, so the count reflects changes made on the cart
        // screen opened from this one.
        new SendDataHandler(this, new SendDataHandler.GetShoppingCarNumListener() {
            @Override
            public void onSuccess(int shoppingCarCount) {
                setShoppingCarNumView(shoppingCarCount);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The closing browse save runs only after the first save has returned a key. It sends that
        // key back with type "1".
        if (!MyStringUtil.isEmpty(goodKey)) {
            saveBrowseProducts("1");
        }
    }

    /***
     * 设置ViewPager
     */
    public void initViewPager() {

        // Each successful detail reply calls this method, which builds new fragments and a new
        // adapter each time.
        fragments = new ArrayList<>();

        defaultGoodsInfoFragment = DefaultGoodsInfoFragment.newInstance(goodsBean, goodsCommentList, shopName);
        defaultGoodsDetailFragment = DefaultGoodsDetailFragment.newInstance(goodsBean);
        // The comment page gets only the goods id and order type, not the bean, so it does not
        // depend on the parsed detail.
        goodsCommentListFragment = GoodsCommentListFragment.newInstance(goodsId, orderType);

        fragments.add(defaultGoodsInfoFragment);
        fragments.add(defaultGoodsDetailFragment);
        fragments.add(goodsCommentListFragment);

        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        contentViewPage.setAdapter(adapter);
        contentViewPage.setCurrentItem(0, true);
    }

    /***
     * 获取商品详情
     */
    private void getGoodsInfo() {
        try {
            JSONObject params = new JSONObject();
            params.put("goodsId", goodsId);
            // A null or empty order type is sent as "0".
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

    /***
     * 保存浏览产品记录
     */
    private void saveBrowseProducts(String type) {
        // On the first call goodKey is null. Android's JSONObject.put with a null value removes
        // the key, so that first request carries no "goodKey".
        JSONObject params = new JSONObject();
        try {
            params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            params.put("goodId", goodsId);
            params.put("type", type);
            params.put("goodKey", goodKey);
            new SendDataHandler(params.toString(), new SendDataHandler.SaveBrowseProductsListener() {
                @Override
                public void onSuccess(String goodKey) {
                    // Every successful save overwrites the stored key, including the save made
                    // from onStop.
                    MallDefaultGoodsDetailActivity.this.goodKey = goodKey;
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /***
     * 修改商品浏览时间
     */
    private void updateBrowseProducts() {
        // The browse time is updated only once a browse record key is known. The call comes from
        // checkBuy right after an order request is sent, not after it succeeds.
        if (!MyStringUtil.isEmpty(goodKey)) {
            JSONObject params = new JSONObject();
            try {
                params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
                params.put("goodKey", goodKey);
                params.put("type", 1);
                new SendDataHandler(this, params.toString(), 30);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /***
     * 获取商品协议
     */
    public void getAgreement() {
        // Unlike the other senders, this one also rebuilds the presenter when it is null.
        if (mvpPresenter == null || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
        JSONObject params = new JSONObject();
        try {
            // Sends the chosen spec's id when the list exists and is longer than specSelected, and
            // "" otherwise.
            params.put("specId", goodsBean.getSpecBeanList() != null && goodsBean.getSpecBeanList().size() > specSelected ? goodsBean.getSpecBeanList().get(specSelected).getSpecId() : "");
            params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            params.put("carErpkey", carErpkey);
            params.put("shopErpkey", shopErpkey);
            // The promotion id is sent only when the goods has a promotion and promoteSelected is
            // in range, and "" otherwise.
            params.put("promoteId", goodsBean.isHasPromotion() && goodsBean.getGoodsPromoteBeanList() != null && goodsBean.getGoodsPromoteBeanList().size() > promoteSelected ? goodsBean.getGoodsPromoteBeanList().get(promoteSelected).getPromoteId() : "");
            // onGetAgreementSuccess or onGetAgreementError closes this dialog.
            LoadDialogUtils.createLoadingDialog(this, getString(R.string.loadding)).show();
            mvpPresenter.getAgreement(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /***
     * 判断是否可以添加购物车
     */
    public void checkAddShoppingCar() {
        // Without a shop key the request is not sent on this tap. The info fragment's shop chooser
        // is opened instead.
        if (MyStringUtil.isEmpty(shopErpkey)) {
            getShopInfo();
        } else {
            addShoppingCar();
        }
    }

    /***
     * 设置购物车数量
     * @param shoppingCarCount
     */
    public void setShoppingCarNumView(int shoppingCarCount) {
        // A count of zero or less hides the badge. A count of 3, for example, shows "3" on the
        // rounded background.
        if (shoppingCarCount > 0) {
            shoppingCarNum.setText("" + shoppingCarCount);
            shoppingCarNum.setBackground(getResources().getDrawable(R.drawable.bg_color_ffffff_line_ed2100_round_10dp));
            shoppingCarNum.setVisibility(View.VISIBLE);
        } else {
            shoppingCarNum.setVisibility(View.GONE);
        }
    }

    /***
     * 商品添加购物车
     */
    private void addShoppingCar() {
        try {
            JSONObject params = new JSONObject();
            params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            params.put("shopErpkey", shopErpkey);
            // Group orders ("3") always send an empty specId. Other types send the chosen spec id
            // when it is in range.
            params.put("specId", "3".equals(orderType) ? "" : goodsBean.getSpecBeanList() != null && goodsBean.getSpecBeanList().size() > specSelected ? goodsBean.getSpecBeanList().get(specSelected).getSpecId() : "");
            params.put("quantity", quantity);
            params.put("goodsId", goodsId);
            params.put("promoteId", goodsBean.isHasPromotion() && goodsBean.getGoodsPromoteBeanList() != null && goodsBean.getGoodsPromoteBeanList().size() > promoteSelected ? goodsBean.getGoodsPromoteBeanList().get(promoteSelected).getPromoteId() : "");
            params.put("carErpkey", carErpkey);
            params.put("orderType", MyStringUtil.isEmpty(orderType) ? "0" : orderType);
            params.put("goodsParams", mGoodsParams);

            if (mvpPresenter.mvpView == null) {
                mvpPresenter = createPresenter();
            }
            LoadDialogUtils.createLoadingDialog(this, getString(R.string.submiting)).show();
            mvpPresenter.addShoppingCar(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /***
     * 判断是否可以购买
     */
    public void checkBuy() {
        // A null type counts as "0", and any value other than "3" takes the default branch. Group
        // orders skip the agreement step. The default branch checks the shop first, then the
        // agreement, then orders. With hasAgreement true and no acceptance yet, a tap fetches the
        // agreement, and a later tap after agreeing creates the order.
        switch (orderType == null ? "0" : orderType) {
            case "3":
                if (MyStringUtil.isEmpty(shopErpkey)) {
                    getShopInfo();
                } else {
                    createGroupOrder();
                    updateBrowseProducts();
                }
                break;
            default:
                if (MyStringUtil.isEmpty(shopErpkey)) {
                    getShopInfo();
                } else if (hasAgreement && !isShowAgreement) {
                    getAgreement();
                } else {
                    createOrder();
                    updateBrowseProducts();
                }
                break;
        }

    }

    /**
     * Does nothing before the first detail reply, because the info fragment is created only in
     * initViewPager.
     */
    private void getShopInfo() {
        if (defaultGoodsInfoFragment != null) {
            defaultGoodsInfoFragment.chooseShop();
        }
    }

    /***
     * 创建订单
     */
    private void createOrder() {
        // The body is a JSON array holding one order object. That object's "details" array holds a
        // single goods entry.
        try {
            JSONArray paramsArray = new JSONArray();
            JSONObject params = new JSONObject();
            params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            // orderType is sent as received, without the "0" default used by the cart and detail
            // requests. A null value leaves the key out.
            params.put("orderType", orderType);
            params.put("shopErpkey", shopErpkey);
            params.put("memberErpkey", SharedPreferencesUtil.getMemberErpKey());
            params.put("carErpkey", carErpkey);
            params.put("goodsRecommender", SharedPreferencesUtil.getRecommendId());
            JSONArray goodsArray = new JSONArray();
            JSONObject goods = new JSONObject();
            goods.put("specId", goodsBean.getSpecBeanList() != null && goodsBean.getSpecBeanList().size() > specSelected ? goodsBean.getSpecBeanList().get(specSelected).getSpecId() : "");
            goods.put("quantity", quantity);
            goods.put("goodsId", goodsId);
            // The goods description is always sent empty.
            goods.put("goodsDesc", "");
            goods.put("promoteId", goodsBean.isHasPromotion() && goodsBean.getGoodsPromoteBeanList() != null && goodsBean.getGoodsPromoteBeanList().size() > promoteSelected ? goodsBean.getGoodsPromoteBeanList().get(promoteSelected).getPromoteId() : "");
            goods.put("carErpkey", carErpkey);
            goods.put("goodsParams", mGoodsParams);
            goodsArray.put(goods);
            params.put("details", goodsArray);
            paramsArray.put(params);
            if (mvpPresenter.mvpView == null) {
                mvpPresenter = createPresenter();
            }
            LoadDialogUtils.createLoadingDialog(this, getString(R.string.submiting)).show();
            mvpPresenter.createGoodsOrder(paramsArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /***
     * 创建拼团订单
     */
    private void createGroupOrder() {
        try {
            JSONObject params = new JSONObject();
            // Group orders send the goods id as "cPkgId" and take the price from the bean's
            // activity price, not from the activityPrice field.
            params.put("cPkgId", goodsId);
            params.put("orderType", "3");
            params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            params.put("shopErpkey", shopErpkey);
            params.put("carErpkey", carErpkey);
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

    /**
     * This setter and the ones below let other components update the quantity, shop and selection
     * state that the later cart, agreement and order requests read.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setShopErpkey(String shopErpkey) {
        this.shopErpkey = shopErpkey;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setGoodsSpecInfo(String goodsSpecInfo) {
        this.goodsSpecInfo = goodsSpecInfo;
    }

    public int getSpecSelected() {
        return specSelected;
    }

    /**
     * Changing the spec index here does not mark the spec as chosen in the bean. Only the detail
     * reply sets that flag.
     */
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

    public String getOrderType() {
        return orderType;
    }

    /***
     * 处理按钮显示
     */
    private void isShowAgreement(String contractName) {
        LogUtil.i("zqr", "" + "1".equals(goodsBean.getIsContract()));

        // For contract goods ("1"), the agreement button replaces both the add-to-cart button and
        // the cart entry. Otherwise the cart buttons are shown and the agreement button is hidden.
        if ("1".equals(goodsBean.getIsContract())) {
            ViewSizeUtil.configViewInLinearLayout(showAgreementBtn, 360, 100);
            showAgreementBtn.setMarginSize(5);
            showAgreementBtn.setView(HavePicTextView.PicType.Left, 25, 25, 18, R.color.color_ff151515);
            // The label wraps the contract name from the reply, which is empty when the reply has
            // no "contractName".
            showAgreementBtn.setText("同意《" + contractName + "》");
            TextUtils.addBottomLine(showAgreementBtn.getTextView());
            showAgreementBtn.setImageResource(R.drawable.agreement_unselected_icon);
            goodsAddShoppingCar.setVisibility(View.GONE);
            shoppingCarBtn.setVisibility(View.GONE);
            showAgreementBtn.setVisibility(View.VISIBLE);
        } else {
            ViewSizeUtil.configViewInLinearLayout(goodsAddShoppingCar, 240, 100, 32, R.color.color_FFFFFF);
            goodsAddShoppingCar.setGravity(Gravity.CENTER);
            showAgreementBtn.setVisibility(View.GONE);
            goodsAddShoppingCar.setVisibility(View.VISIBLE);
            shoppingCarBtn.setVisibility(View.VISIBLE);
        }

        // The bottom button row is shown only after a detail reply has set up the buttons.
        btnLayout.setVisibility(View.VISIBLE);
    }

    public void setTabSelection(int index) {
        whichSelected(index);
        contentViewPage.setCurrentItem(index, true);
    }

    /**
     * Clears all three tab backgrounds and then highlights one. An index outside 0 to 2 leaves
     * every tab cleared.
     */
    private void whichSelected(int i) {
        goodsInfo.setBackgroundColor(getResources().getColor(R.color.bg_color_00ffffff));
        goodsDetail.setBackgroundColor(getResources().getColor(R.color.bg_color_00ffffff));
        goodsComment.setBackgroundColor(getResources().getColor(R.color.bg_color_00ffffff));

        switch (i) {
            case 0:
                goodsInfo.setBackground(getResources().getDrawable(R.drawable.bg_default_theme_color_line_ffffff_only_bottom));
                break;
            case 1:
                goodsDetail.setBackground(getResources().getDrawable(R.drawable.bg_default_theme_color_line_ffffff_only_bottom));
                break;
            case 2:
                goodsComment.setBackground(getResources().getDrawable(R.drawable.bg_default_theme_color_line_ffffff_only_bottom));
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.shoppingcar_btn:
                Intent shoppingCar = new Intent(this, ShoppingCarActivity.class);
                startActivity(shoppingCar);
                break;
            case R.id.goods_info:
                // Only the page changes here. The highlight is applied by the page change
                // listener.
                contentViewPage.setCurrentItem(0, true);
                break;
            case R.id.goods_detail:
                contentViewPage.setCurrentItem(1, true);
                break;
            case R.id.goods_comment:
                contentViewPage.setCurrentItem(2, true);
                break;
            case R.id.goods_add_shoppingcar:
                checkAddShoppingCar();
                break;
            case R.id.show_agreement_btn:
                // The agreement is fetched only for contract goods. Accepting it happens solely
                // through the popup's agree button.
                if (hasAgreement) {
                    getAgreement();
                }
                break;
            case R.id.goods_buy:
                checkBuy();
                break;
            case R.id.share_view:
                // Share data comes from goodsShareBean, parsed from "shareInfo". The share view is
                // made visible only in the branch that sets that object.
                new ShareUtils(this, goodsShareBean.getShareUrl(), goodsShareBean.getShareTitle(), goodsShareBean.getShareContent(), goodsShareBean.getShareImg(), new ShareUtils.OnShareCallBackListen() {
                    @Override
                    public void onStart() {
                        //分享开始的回调
                    }

                    @Override
                    public void onResult() {
                        //分享成功的回调
                        ViewUtils.isShowBandDialog(MallDefaultGoodsDetailActivity.this, goodsShareBean.getIsBind());
                        new SendDataHandler(MallDefaultGoodsDetailActivity.this, MyJsonUtils.getShareTypeInfo(2, goodsId), 13);

                    }

                    @Override
                    public void onError() {
                        //分享失败的回调
                    }

                    @Override
                    public void onCancel() {
                        //分享取消的回调
                    }
                });
                break;
            case R.id.im_btn:
                // The price is the chosen spec's price when the index is in range and the goods
                // price otherwise. A non-empty activityPrice replaces both.
                String price = goodsBean.getSpecBeanList() != null && goodsBean.getSpecBeanList().size() > specSelected ? goodsBean.getSpecBeanList().get(specSelected).getSpecPrice() : goodsBean.getGoodsPrice();
                IMUtils.startGoodsImChat(IMUtils.getGoodsJson(goodsBean, orderType, !MyStringUtil.isEmpty(activityPrice) ? activityPrice : price, carErpkey));
                break;
        }
    }

    @Override
    public void onGetGoodsDetailSuccess(Object o) {
        try {
            // getJSONObject("goods") throws when the reply has no "goods". The rest of the parsing
            // is then skipped, but the finally block still closes the dialog.
            JSONObject data = (JSONObject) o;
            JSONObject goodsData;
            goodsData = data.getJSONObject("goods");
            goodsBean = MyJsonUtils.getGoodsBean(goodsData);

            if (data.has("tGoodsPicList")) {
                goodsBean.setGoodsBannerList(MyJsonUtils.getGoodsBannerList(data.getJSONArray("tGoodsPicList")));
            }
            // The string order type from the intent is remapped to a local code that shadows the
            // field: "0" or a missing type gives 0, "4" gives 1, "3" gives 2, and anything else
            // gives -1. Only codes 0 and 1 read the spec list below. Group orders and other types
            // keep whatever spec list the goods parser produced.
            int orderType = 0;
            switch (this.orderType == null ? "0" : this.orderType) {
                case "0"://普通订单
                    break;
                case "3"://拼团订单
                    orderType = 2;
                    break;
                case "4"://限时折扣订单
                    orderType = 1;
                    break;
                default:
                    orderType = -1;
                    break;
            }

            switch (orderType) {
                case 0:
                case 1://限时折扣订单
                    // For types "0" and "4", a reply without "goodsSpec" throws here. Parsing
                    // stops before the ViewPager and buttons are built.
                    List<GoodsSpecBean> goodsSpecBeanList = MyJsonUtils.getGoodsSpecList(data.getJSONArray("goodsSpec"));
                    goodsBean.setSpecBeanList(goodsSpecBeanList);
                    if (!goodsSpecBeanList.isEmpty()) {
                        // Marks the spec at specSelected as chosen and copies its info. The
                        // quantity comes from the first spec's minimum, so a first-spec minimum of
                        // 2 starts quantity at 2.
                        goodsBean.getSpecBeanList().get(specSelected).setChoosed(true);
                        goodsSpecInfo = goodsBean.getSpecBeanList().get(specSelected).getSpecInfo();
                        quantity = goodsBean.getSpecBeanList().get(0).getMinQty();
                    }
                    break;
                case 2://拼团订单
                    break;
            }

            // optString gives "" for a missing key. An empty shop key makes the cart and buy
            // actions open the shop chooser.
            shopErpkey = goodsData.optString("shopErpkey");
            mGoodsParams = goodsData.optString("goodsParams");

            if (data.has("tGoodsCommentList")) {
                goodsCommentList = MyJsonUtils.getGoodsCommentList(data.getJSONArray("tGoodsCommentList"));
            }
            if (data.has("carErpkey")) {
                carErpkey = data.optString("carErpkey");
            }
            if (goodsData.has("isContract")) {
                // hasAgreement changes only when the goods object has "isContract". Otherwise it
                // keeps its earlier value, which starts false.
                hasAgreement = "1".equals(goodsData.optString("isContract"));
            }
            // optInt gives 0 when the count is missing, which hides the badge.
            setShoppingCarNumView(data.optInt("prepurchaseCnt"));
            // Runs after every field is parsed, because the fragments receive the bean, comments
            // and shop name when they are created.
            initViewPager();
            isShowAgreement(data.optString("contractName"));
            if (data.has("shareInfo")) {
                goodsShareBean = MyJsonUtils.getGoodsShare(data.getJSONObject("shareInfo"));
                shareView.setVisibility(View.VISIBLE);
            } else {
                shareView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.e("zqr", "" + e.toString());
        } finally {
            // Closes the loading dialog in every case, including a parse failure.
            LoadDialogUtils.closeDialog();
        }
    }

    @Override
    public void onGetGoodsDetailError(Throwable throwable) {
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onAddShoppingCarSuccess(String json) {
        try {
            JSONObject data = new JSONObject(json);
            // A toast appears only when the reply has a "mes" text. The badge then shows the
            // updated count from the same reply.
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
    public void onAddShoppingCarError(Throwable throwable) {
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onCreateGoodsOrderSuccess(String json) {
        LoadDialogUtils.closeDialog();

        try {
            JSONObject data = new JSONObject(json);
            // Status 200 opens the order detail screen with the order id, order type and browse
            // key, then closes this screen. Status 101 shows the real-name dialog with the
            // message, and any other status only shows the message. A 200 reply without "data"
            // throws and is only logged.
            switch (data.optInt("status")) {
                case 200:
                    JSONObject orderData = data.getJSONObject("data");
                    Intent order = new Intent(this, MallOrderDetailActivity.class);
                    order.putExtra("orderId", orderData.optString("orderId"));
                    order.putExtra("orderType", orderData.optString("orderType"));
                    order.putExtra("goodKey", goodKey);
                    startActivity(order);
                    finish();
                    break;
                case 101:
                    ViewInitUtil.showRealNameApproveDialog(this, data.optString("mes"));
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
    public void onCreateGoodsOrderError(Throwable throwable) {
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onCreateGroupGoodsOrderSuccess(Object o) {
        // A non-empty reply object opens the order detail screen and closes this one. An empty
        // object only closes the dialog.
        LoadDialogUtils.closeDialog();

        JSONObject data = (JSONObject) o;
        if (data.length() > 0) {
            Intent order = new Intent(this, MallOrderDetailActivity.class);
            order.putExtra("orderId", data.optString("orderId"));
            order.putExtra("orderType", data.optString("orderType"));
            order.putExtra("goodKey", goodKey);
            startActivity(order);
            finish();
        }
    }

    @Override
    public void onCreateGroupGoodsOrderError(Throwable throwable) {
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onGetAgreementSuccess(String json) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject data = new JSONObject(json);
            switch (data.optInt("status")) {
                case 200:
                    JSONObject contractData = data.getJSONObject("data");
                    // The popup's agree button sets the accepted flag and swaps in the selected
                    // icon. Closing the popup any other way leaves the flag false, so the next buy
                    // tap fetches the agreement again.
                    new MyContractPopupWindow(this, contractData.optString("title"), contractData.optString("content"), "同意", new MyContractPopupWindow.OnButClickListen() {
                        @Override
                        public void onSubmitClick(PopupWindow view) {
                            isShowAgreement = true;
                            showAgreementBtn.setImageResource(R.drawable.agreement_selected_icon);
                            view.dismiss();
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
    public void onGetAgreementError(Throwable throwable) {
        LoadDialogUtils.closeDialog();
    }

    /**
     * Both default-car callbacks belong to the view interface and do nothing on this screen.
     */
    @Override
    public void onDefaultCarSuccess(String json) {

    }

    @Override
    public void onDefaultCarError(Throwable throwable) {

    }
}
