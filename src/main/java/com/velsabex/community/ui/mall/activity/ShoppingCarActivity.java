/*
 * Runs the mall shopping cart screen, which shows one list of shops and their goods in two modes:
 * a buy mode where valid goods are chosen and totalled for an order, and an edit mode where goods
 * are marked for deletion. Both RecyclerViews are backed by the same list, and the isEdit flag
 * decides whether the helper methods read and write the selected/allSelected flags or the
 * del/allDel flags. Button clicks build JSON requests and hand them to ShoppingCarPresenter, whose
 * callbacks into this activity update the shared list, the empty view and the footer. Changed
 * quantities are only sent to the server when the activity stops.
 */
package com.velsabex.community.ui.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.mall.ShoppingCarGoodsBean;
import com.velsabex.community.model.mall.ShoppingCarShopGoodsBean;
import com.velsabex.community.presenter.mall.ShoppingCarPresenter;
import com.velsabex.community.ui.mall.adapter.ShoppingCarListQuickAdapter;
import com.velsabex.community.ui.mine.activity.order.MallOrderDetailActivity;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.SendDataHandler;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.mall.ShoppingCarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the ShoppingCarView that receives the presenter's results and as the click listener
 * for the footer buttons of both modes.
 */
public class ShoppingCarActivity extends BaseMvpActivity<ShoppingCarPresenter> implements ShoppingCarView, View.OnClickListener {
    //按钮布局
    private LinearLayout mAllChooseBt;
    private LinearLayout mDelAllChooseBt;
    private LinearLayout mLlBuyBt;
    private RelativeLayout shoppingCarBuyLayou, shoppingCarDelLaout;
    private SpringView springView;
    private RecyclerView recyclerView, delRecyclerView;
    /**
     * Chooses the mode: false is buy mode, true is edit mode. Every selection helper below
     * branches on it, so it must be set before those helpers run for the new mode.
     */
    private boolean isEdit = false;

    //尾部
    private ImageView allChoosePic, shoppingCarBuyPic, delAllChoosePic;
    private TextView allChooseText, shoppingCarBuyText, delAllChooseText, delAll, del, totalAmount;
    /**
     * Two adapters over one list, one for each mode; only the RecyclerView of the current mode's
     * layout is visible at a time.
     */
    private ShoppingCarListQuickAdapter adapter, delAdapter;
    /**
     * Shared by both adapters and mutated in place, so it must never be reassigned once the
     * adapters hold it; loading replaces its contents with clear and addAll instead.
     */
    private List<ShoppingCarShopGoodsBean> shoppingCarListBeanShopGoods;

    @Override
    protected ShoppingCarPresenter createPresenter() {
        return new ShoppingCarPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.shopping_car_activity);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        emptyView = (HavePicTextView) get(R.id.empty_view);
        rightBtn.setText("编辑");
        commonTitle.setText("购物车");
        ViewInitUtil.initEmptyView(emptyView, "购物车竟然是空的");
        // Shown from the start and hidden only by isListEmpty once a loaded list turns out to be
        // non-empty, so a user with no login id keeps seeing the empty view.
        emptyView.setVisibility(View.VISIBLE);
        //头部、中部
        mAllChooseBt = (LinearLayout) get(R.id.all_choose_btn);
        mDelAllChooseBt = (LinearLayout) get(R.id.del_all_choose_btn);
        shoppingCarBuyLayou = (RelativeLayout) get(R.id.shoppingcar_buy_layout);
        springView = (SpringView) get(R.id.shoppingcar_springview);
        recyclerView = (RecyclerView) get(R.id.shoppingcar_recyclerview);
        //尾部
        allChoosePic = (ImageView) get(R.id.all_choose_pic);
        allChooseText = (TextView) get(R.id.all_choose_text);
        totalAmount = (TextView) get(R.id.total_amount);
        shoppingCarBuyPic = (ImageView) get(R.id.shoppingcar_buy_pic);
        shoppingCarBuyText = (TextView) get(R.id.shoppingcar_buy_text);
        //删除布局
        shoppingCarDelLaout = (RelativeLayout) get(R.id.shoppingcar_del_layout);
        delRecyclerView = (RecyclerView) get(R.id.shoppingcar_del_recyclerview);
        delAllChoosePic = (ImageView) get(R.id.del_all_choose_pic);
        delAllChooseText = (TextView) get(R.id.del_all_choose_text);
        delAll = (TextView) get(R.id.del_all);
        del = (TextView) get(R.id.del_choosed);
        mLlBuyBt = (LinearLayout) get(R.id.shoppingcar_buy_btn);

        mAllChooseBt.setOnClickListener(this);
        mDelAllChooseBt.setOnClickListener(this);
        del.setOnClickListener(this);
        delAll.setOnClickListener(this);
        mLlBuyBt.setOnClickListener(this);
        // Toggles between the modes. Each branch swaps the footer layouts and the button text,
        // then refreshes the list and footer for the mode being entered.
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEdit) {
                    //isEdit=false时，表示要进行操作状态，
                    shoppingCarBuyLayou.setVisibility(View.VISIBLE);
                    shoppingCarDelLaout.setVisibility(View.GONE);
                    rightBtn.setText("编辑");
                    // The flag is cleared before the loop because checkShopAllSelected branches on
                    // isEdit; flipping it afterwards would recompute the deletion flags instead of
                    // the buy flags.
                    isEdit = false;
                    // Each shop's allSelected flag is rebuilt here because deletions made in edit
                    // mode can leave it stale, and checkShoppingCarAllSelected below reads only
                    // these cached shop flags.
                    for (int i = 0; i < shoppingCarListBeanShopGoods.size(); i++) {
                        checkShopAllSelected(shoppingCarListBeanShopGoods.get(i));
                    }
                    isListEmpty(adapter);

                    if (checkShoppingCarAllSelected(shoppingCarListBeanShopGoods)) {
                        allChoosePic.setImageResource(R.mipmap.icon_checked);
                    } else {
                        allChoosePic.setImageResource(R.mipmap.icon_uncheck);
                    }
                } else {
                    //isEdit=true时，表示要进行编辑状态，
                    shoppingCarBuyLayou.setVisibility(View.GONE);
                    shoppingCarDelLaout.setVisibility(View.VISIBLE);
                    rightBtn.setText("完成");
                    isEdit = true;
                    // isEdit is already true at this point, so the footer recomputed inside
                    // isListEmpty shows the delete count rather than the total.
                    isListEmpty(delAdapter);
                    checkShoppingCarAllSelected(shoppingCarListBeanShopGoods);
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Starts the first load; the list is filled later in onGetShoppingCarGoodsListSuccess.
        getShoppingCarList();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Quantity edits are kept locally while the screen is in use and are sent to the server
        // here in one batch.
        upDataShoppingCar();
    }

    @Override
    protected void setView() {
        ViewSizeUtil.configViewInLinearLayout(allChoosePic, 44, 44, new int[]{20, 0, 15, 0}, null);
        ViewSizeUtil.configViewInLinearLayout(allChooseText, 100, 100, 30, R.color.color_3b3b3b);
        ViewSizeUtil.configViewInLinearLayout(totalAmount, 300, 100, new int[]{0, 0, 20, 0}, null, 26, R.color.text_color_4D4D4D);
        ViewSizeUtil.configViewInLinearLayout(shoppingCarBuyPic, 30, 30);
        shoppingCarBuyPic.setVisibility(View.GONE);
        ViewSizeUtil.configViewInLinearLayout(shoppingCarBuyText, -2, -2, 32, R.color.color_FFFFFF);

        //删除
        ViewSizeUtil.configViewInLinearLayout(delAllChoosePic, 44, 44, new int[]{20, 0, 15, 0}, null);
        ViewSizeUtil.configViewInLinearLayout(delAllChooseText, 100, 100, 30, R.color.color_3b3b3b);
        ViewSizeUtil.configViewInLinearLayout(delAll, -2, -2, new int[]{20, 0, 20, 0}, null, 30, R.color.text_color_4D4D4D);
        ViewSizeUtil.configViewInLinearLayout(del, 200, 100, 30, R.color.color_FFFFFF);
        del.setGravity(Gravity.CENTER);


        // Created here before either adapter so that both receive the same list instance.
        shoppingCarListBeanShopGoods = new ArrayList<>();
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Buy-mode adapter; its callbacks keep the shop flags, the select-all icon and the total
        // in step after each tap.
        adapter = new ShoppingCarListQuickAdapter(shoppingCarListBeanShopGoods, new ShoppingCarListQuickAdapter.OnShoppingCarListener() {
            @Override
            public void onShopChoosedClick(int carListPosition) {
                // Toggles the whole shop: fully chosen shops are cleared, otherwise every valid
                // item is chosen. setShopAllSelect writes the buy flags here because isEdit is
                // false while this list is shown.
                if (shoppingCarListBeanShopGoods.get(carListPosition).isAllSelected()) {
                    setShopAllSelect(shoppingCarListBeanShopGoods.get(carListPosition), false);
                } else {
                    setShopAllSelect(shoppingCarListBeanShopGoods.get(carListPosition), true);
                }
                //判断全选状态，并设置
                if (checkShoppingCarAllSelected(shoppingCarListBeanShopGoods)) {
                    allChoosePic.setImageResource(R.mipmap.icon_checked);
                } else {
                    allChoosePic.setImageResource(R.mipmap.icon_uncheck);
                }
                adapter.notifyDataSetChanged();
                onFootViewInfo();
            }

            @Override
            public void onChoosedClick(int carListPosition, int goodsListPosition) {
                // Rebuilds the tapped item's shop flag from its items first; the cart-wide check
                // is only worth doing when that shop is fully chosen, because otherwise the cart
                // cannot be fully chosen either.
                if (checkShopAllSelected(shoppingCarListBeanShopGoods.get(carListPosition))) {
                    //判断购物车全选状态，并设置
                    if (checkShoppingCarAllSelected(shoppingCarListBeanShopGoods)) {
                        allChoosePic.setImageResource(R.mipmap.icon_checked);
                    } else {
                        allChoosePic.setImageResource(R.mipmap.icon_uncheck);
                    }
                } else {
                    allChoosePic.setImageResource(R.mipmap.icon_uncheck);
                }
                adapter.notifyDataSetChanged();
                onFootViewInfo();
            }

            @Override
            public void onNumAddClick(int carListPosition, int goodsListPosition) {
                // Only the display and the footer are refreshed here; changed quantities reach the
                // server in upDataShoppingCar when the screen stops.
                adapter.notifyDataSetChanged();
                onFootViewInfo();
            }

            @Override
            public void onNumSubClick(int carListPosition, int goodsListPosition) {
                adapter.notifyDataSetChanged();
                onFootViewInfo();
            }
        });

        recyclerView.setAdapter(adapter);
        //编辑删除列表
        delRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Edit-mode adapter over the same list; its callbacks work on the deletion flags and
        // update the delete count instead of the total.
        delAdapter = new ShoppingCarListQuickAdapter(shoppingCarListBeanShopGoods, new ShoppingCarListQuickAdapter.OnShoppingCarListener() {
            @Override
            public void onShopChoosedClick(int carListPosition) {
                // Reads isAllDel rather than isAllSelected because this list is only shown while
                // isEdit is true.
                if (shoppingCarListBeanShopGoods.get(carListPosition).isAllDel()) {
                    setShopAllSelect(shoppingCarListBeanShopGoods.get(carListPosition), false);
                } else {
                    setShopAllSelect(shoppingCarListBeanShopGoods.get(carListPosition), true);
                }
                //判断购物车全选状态，并设置
                if (checkShoppingCarAllSelected(shoppingCarListBeanShopGoods)) {
                    delAllChoosePic.setImageResource(R.mipmap.icon_checked);
                } else {
                    delAllChoosePic.setImageResource(R.mipmap.icon_uncheck);
                }
                delAdapter.notifyDataSetChanged();
                onFootViewInfo();
            }

            @Override
            public void onChoosedClick(int carListPosition, int goodsListPosition) {
                if (checkShopAllSelected(shoppingCarListBeanShopGoods.get(carListPosition))) {
                    //判断购物车全选状态，并设置
                    if (checkShoppingCarAllSelected(shoppingCarListBeanShopGoods)) {
                        delAllChoosePic.setImageResource(R.mipmap.icon_checked);
                    } else {
                        delAllChoosePic.setImageResource(R.mipmap.icon_uncheck);
                    }
                } else {
                    delAllChoosePic.setImageResource(R.mipmap.icon_uncheck);
                }
                delAdapter.notifyDataSetChanged();
                onFootViewInfo();
            }

            @Override
            public void onNumAddClick(int carListPosition, int goodsListPosition) {

            }

            @Override
            public void onNumSubClick(int carListPosition, int goodsListPosition) {

            }
        });
        // Marks this adapter as the editing one, which is the only difference from the buy
        // adapter's setup.
        delAdapter.setEdit(true);
        delRecyclerView.setAdapter(delAdapter);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_choose_btn:
                // Acts as a toggle: a fully chosen cart is cleared, anything less becomes fully
                // chosen.
                if (checkShoppingCarAllSelected(shoppingCarListBeanShopGoods)) {
                    setShoppingCarAllSelect(shoppingCarListBeanShopGoods, false);
                    allChoosePic.setImageResource(R.mipmap.icon_uncheck);
                    // With nothing chosen the total is known to be zero, so the text is set
                    // directly instead of going through onFootViewInfo.
                    totalAmount.setText("合计： ￥0.0元");
                } else {
                    setShoppingCarAllSelect(shoppingCarListBeanShopGoods, true);
                    allChoosePic.setImageResource(R.mipmap.icon_checked);
                    onFootViewInfo();
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.del_all:
                clearShoppingCar();
                break;
            case R.id.del_all_choose_btn:
                if (checkShoppingCarAllSelected(shoppingCarListBeanShopGoods)) {
                    setShoppingCarAllSelect(shoppingCarListBeanShopGoods, false);
                    delAllChoosePic.setImageResource(R.mipmap.icon_uncheck);
                    // The delete count is likewise zero after clearing every deletion mark, so no
                    // recount is needed.
                    del.setText("删除(0)");
                } else {
                    setShoppingCarAllSelect(shoppingCarListBeanShopGoods, true);
                    delAllChoosePic.setImageResource(R.mipmap.icon_checked);
                    onFootViewInfo();
                }
                delAdapter.notifyDataSetChanged();
                break;
            case R.id.del_choosed:
                delShoppingCarGoods();
                break;
            case R.id.shoppingcar_buy_btn:
                createOrder();
                break;
        }
    }


    /**
     * Recomputes and caches a shop's all-chosen flag for the current mode and returns it. In edit
     * mode every item counts; in buy mode only items whose getValid() is "1" count, so a shop
     * whose items are all non-valid, or a shop with no items, comes out as fully chosen. Example:
     * items A (valid, chosen) and B (valid, not chosen) give false and leave allSelected false.
     */
    private boolean checkShopAllSelected(ShoppingCarShopGoodsBean bean) {
        if (isEdit) {
            for (int j = 0; j < bean.getShoppingCarGoodsBeanList().size(); j++) {
                if (!bean.getShoppingCarGoodsBeanList().get(j).isDel()) {
                    bean.setAllDel(false);
                    return false;
                }
            }
            bean.setAllDel(true);
        } else {
            for (int j = 0; j < bean.getShoppingCarGoodsBeanList().size(); j++) {
                // Items whose getValid() is not "1" are skipped, so they can never stop a shop
                // from being fully chosen.
                if ("1".equals(bean.getShoppingCarGoodsBeanList().get(j).getValid())) {
                    if (!bean.getShoppingCarGoodsBeanList().get(j).isSelected()) {
                        bean.setAllSelected(false);
                        return false;
                    }
                }
            }
            bean.setAllSelected(true);
        }
        return true;
    }

    /**
     * Returns true only if every shop's cached flag for the current mode is set; it does not look
     * at items, so shop flags must be current. An empty cart returns false so the select-all icon
     * stays unchecked.
     */
    private boolean checkShoppingCarAllSelected(List<ShoppingCarShopGoodsBean> bean) {
        if (bean.size() == 0) {
            return false;
        }
        if (isEdit) {
            for (int i = 0; i < bean.size(); i++) {
                if (!bean.get(i).isAllDel()) {
                    return false;
                }
            }
        } else {
            for (int i = 0; i < bean.size(); i++) {
                if (!bean.get(i).isAllSelected()) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Applies one choice to a whole shop. Edit mode marks every item for deletion, whatever
     * getValid() returns; buy mode changes only items whose getValid() is "1", leaving the others
     * unchosen.
     */
    private void setShopAllSelect(ShoppingCarShopGoodsBean bean, boolean isSelect) {
        if (isEdit) {
            for (int j = 0; j < bean.getShoppingCarGoodsBeanList().size(); j++) {
                bean.getShoppingCarGoodsBeanList().get(j).setDel(isSelect);
            }
            bean.setAllDel(isSelect);
        } else {
            for (int j = 0; j < bean.getShoppingCarGoodsBeanList().size(); j++) {
                if ("1".equals(bean.getShoppingCarGoodsBeanList().get(j).getValid())) {
                    bean.getShoppingCarGoodsBeanList().get(j).setSelected(isSelect);
                }
            }
            bean.setAllSelected(isSelect);
        }
    }

    /**
     * Applies the choice to every shop in the cart through setShopAllSelect, using the same mode
     * rules.
     */
    private void setShoppingCarAllSelect(List<ShoppingCarShopGoodsBean> listBeanShopGoods, boolean isSelect) {
        if (isEdit) {
            for (int i = 0; i < listBeanShopGoods.size(); i++) {
                setShopAllSelect(listBeanShopGoods.get(i), isSelect);
                listBeanShopGoods.get(i).setAllDel(isSelect);
            }
        } else {
            for (int i = 0; i < listBeanShopGoods.size(); i++) {
                setShopAllSelect(listBeanShopGoods.get(i), isSelect);
                listBeanShopGoods.get(i).setAllSelected(isSelect);
            }
        }
    }

    /**
     * Recomputes the footer for the current mode. Edit mode sums getGoodsAlterNum over items
     * marked for deletion into the delete button text; buy mode sums the same quantities over
     * chosen items whose getValid() is "1" and accumulates their price totals into the total text.
     */
    private void onFootViewInfo() {
        //总件数
        int count = 0;
        // The quantity counted is getGoodsAlterNum, the locally edited amount, not the amount last
        // loaded from the server. Example: marked items with quantities 2 and 1 give "删除(3)".
        if (isEdit) {
            for (int i = 0; i < shoppingCarListBeanShopGoods.size(); i++) {
                for (int j = 0; j < shoppingCarListBeanShopGoods.get(i).getShoppingCarGoodsBeanList().size(); j++) {
                    if (shoppingCarListBeanShopGoods.get(i).getShoppingCarGoodsBeanList().get(j).isDel()) {
                        count += shoppingCarListBeanShopGoods.get(i).getShoppingCarGoodsBeanList().get(j).getGoodsAlterNum();
                    }
                }
            }
            del.setText("删除(" + count + ")");
        } else {
            double totalAll = 0.0;
            Double totalAmount;
            for (int i = 0; i < shoppingCarListBeanShopGoods.size(); i++) {
                for (int j = 0; j < shoppingCarListBeanShopGoods.get(i).getShoppingCarGoodsBeanList().size(); j++) {
                    if ("1".equals(shoppingCarListBeanShopGoods.get(i).getShoppingCarGoodsBeanList().get(j).getValid())) {
                        if (shoppingCarListBeanShopGoods.get(i).getShoppingCarGoodsBeanList().get(j).isSelected()) {
                            count += shoppingCarListBeanShopGoods.get(i).getShoppingCarGoodsBeanList().get(j).getGoodsAlterNum();
                            // Quantity times the price string, both handed to MyToolsUtil as
                            // doubles. Example: a chosen valid item with quantity 2 and price
                            // "3.5" adds the product of 2 and 3.5 to totalAll; a price string that
                            // is not a number makes parseDouble throw.
                            totalAmount = MyToolsUtil.ddmul(Double.parseDouble(String.valueOf(shoppingCarListBeanShopGoods.get(i).getShoppingCarGoodsBeanList().get(j).getGoodsAlterNum())), Double.parseDouble(shoppingCarListBeanShopGoods.get(i).getShoppingCarGoodsBeanList().get(j).getGoodsPrice()));
                            totalAll = MyToolsUtil.ddadd(totalAll, totalAmount);
                        }
                    }
                }
            }
            //设置合计文本
            this.totalAmount.setText("合计： ￥" + totalAll + "元");
        }
    }

    /**
     * Switches between the empty view and the two lists, and on an empty cart resets both footers'
     * texts and select-all icons. The given adapter is the one whose data just changed; only that
     * one is notified.
     */
    private void isListEmpty(ShoppingCarListQuickAdapter adapter) {
        if (shoppingCarListBeanShopGoods.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            delRecyclerView.setVisibility(View.GONE);
            del.setText("删除(0)");
            totalAmount.setText("合计： ￥0.0元");
            allChoosePic.setImageResource(R.mipmap.icon_uncheck);
            delAllChoosePic.setImageResource(R.mipmap.icon_uncheck);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            delRecyclerView.setVisibility(View.VISIBLE);
        }
        // Runs on both paths, so the footer always ends up matching the list contents in the
        // current mode.
        onFootViewInfo();
        adapter.notifyDataSetChanged();
    }


    /**
     * 获取购物车列表
     */
    private void getShoppingCarList() {
        // Without a stored user logic id nothing is requested and the screen stays on the empty
        // view.
        if (MyStringUtil.isEmpty(SharedPreferencesUtil.getUserLogicId())) {
            return;
        }
        try {
            // A presenter whose view reference is null is replaced with a new one bound to this
            // activity before use; the same check precedes every request below.
            if (mvpPresenter.mvpView == null) {
                mvpPresenter = createPresenter();
            }
            JSONObject params = new JSONObject();
            params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            // This loading dialog is closed in both the success and the error callback of the list
            // request.
            LoadDialogUtils.createLoadingDialog(this, getString(R.string.loadding)).show();
            mvpPresenter.getShoppingCarList(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除该购物车商品
     */
    private void delShoppingCarGoods() {
        try {
            JSONArray paramsArray = new JSONArray();
            //删除数量
            for (int i = 0; i < shoppingCarListBeanShopGoods.size(); i++) {
                for (int j = 0; j < shoppingCarListBeanShopGoods.get(i).getShoppingCarGoodsBeanList().size(); j++) {
                    if (shoppingCarListBeanShopGoods.get(i).getShoppingCarGoodsBeanList().get(j).isDel()) {
                        JSONObject paramsObject = new JSONObject();
                        paramsObject.put("id", shoppingCarListBeanShopGoods.get(i).getShoppingCarGoodsBeanList().get(j).getShoppingCarId());
                        paramsArray.put(paramsObject);
                    }
                }
            }
            // No request is sent when nothing is marked for deletion.
            if (paramsArray.length() > 0) {
                if (mvpPresenter.mvpView == null) {
                    mvpPresenter = createPresenter();
                }
                mvpPresenter.delShoppingCarGoods(paramsArray.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空购物车
     */
    private void clearShoppingCar() {
        try {
            JSONObject params = new JSONObject();
            params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            if (mvpPresenter.mvpView == null) {
                mvpPresenter = createPresenter();
            }
            mvpPresenter.clearShoppingCar(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成订单
     */
    private void createOrder() {
        try {
            JSONArray paramsArray = new JSONArray();
            JSONArray shopGoodsArray;
            // Groups the order by shop: each shop gets its own object holding only its chosen
            // items whose getValid() is "1", and shops with no such items are left out. Example:
            // two shops where only the first has one chosen valid item produce an array with a
            // single shop object whose details hold one entry.
            for (int i = 0; i < shoppingCarListBeanShopGoods.size(); i++) {
                shopGoodsArray = new JSONArray();
                for (int j = 0; j < shoppingCarListBeanShopGoods.get(i).getShoppingCarGoodsBeanList().size(); j++) {
                    if (shoppingCarListBeanShopGoods.get(i).getShoppingCarGoodsBeanList().get(j).isSelected() && "1".equals(shoppingCarListBeanShopGoods.get(i).getShoppingCarGoodsBeanList().get(j).getValid())) {
                        JSONObject paramsObject = new JSONObject();
                        paramsObject.put("goodsType", shoppingCarListBeanShopGoods.get(i).getShoppingCarGoodsBeanList().get(j).getOrderType());
                        paramsObject.put("quantity", shoppingCarListBeanShopGoods.get(i).getShoppingCarGoodsBeanList().get(j).getGoodsAlterNum());
                        paramsObject.put("specId", shoppingCarListBeanShopGoods.get(i).getShoppingCarGoodsBeanList().get(j).getGoodsSpecId());
                        paramsObject.put("goodsId", shoppingCarListBeanShopGoods.get(i).getShoppingCarGoodsBeanList().get(j).getGoodsId());
                        paramsObject.put("goodsDesc", "");
                        paramsObject.put("promoteId", shoppingCarListBeanShopGoods.get(i).getShoppingCarGoodsBeanList().get(j).getPromoteId());
                        paramsObject.put("carErpkey", shoppingCarListBeanShopGoods.get(i).getShoppingCarGoodsBeanList().get(j).getCarErpkey());
                        paramsObject.put("goodsParams", shoppingCarListBeanShopGoods.get(i).getShoppingCarGoodsBeanList().get(j).getGoodsParams());
                        paramsObject.put("productBrandId", shoppingCarListBeanShopGoods.get(i).getShoppingCarGoodsBeanList().get(j).getBrandId());
                        shopGoodsArray.put(paramsObject);
                    }
                }
                if (shopGoodsArray.length() > 0) {
                    JSONObject shopObject = new JSONObject();
                    shopObject.put("orderType", "0");
                    shopObject.put("shopErpkey", shoppingCarListBeanShopGoods.get(i).getShopErpkey());
                    shopObject.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
                    shopObject.put("memberErpkey", SharedPreferencesUtil.getMemberErpKey());
                    shopObject.put("details", shopGoodsArray);
                    shopObject.put("goodsRecommender", SharedPreferencesUtil.getRecommendId());
                    paramsArray.put(shopObject);
                }
            }
            // An empty array means nothing orderable is chosen, so the user is prompted instead of
            // a request being sent.
            if (paramsArray.length() > 0) {
                if (mvpPresenter.mvpView == null) {
                    mvpPresenter = createPresenter();
                }
                LoadDialogUtils.createLoadingDialog(this, getString(R.string.submiting)).show();
                Log.i("shopcarparams", paramsArray.toString());
                mvpPresenter.createShoppingCarOrder(paramsArray.toString());
            } else {
                MyToast.showToastSHORT("请选择商品");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 购物车商品数量变动更新
     */
    private void upDataShoppingCar() {
        try {
            JSONArray paramsArray = new JSONArray();
            for (int i = 0; i < shoppingCarListBeanShopGoods.size(); i++) {
                for (int j = 0; j < shoppingCarListBeanShopGoods.get(i).getShoppingCarGoodsBeanList().size(); j++) {
                    // Only items whose edited quantity differs from the loaded quantity are sent,
                    // each as its cart id and new quantity. Example: loaded 1, edited to 3, gives
                    // an entry with quantity 3; an item left at 1 is omitted.
                    if (shoppingCarListBeanShopGoods.get(i).getShoppingCarGoodsBeanList().get(j).getGoodsAlterNum() != shoppingCarListBeanShopGoods.get(i).getShoppingCarGoodsBeanList().get(j).getGoodsNum()) {
                        JSONObject goodsObject = new JSONObject();
                        goodsObject.put("id", shoppingCarListBeanShopGoods.get(i).getShoppingCarGoodsBeanList().get(j).getShoppingCarId());
                        goodsObject.put("quantity", shoppingCarListBeanShopGoods.get(i).getShoppingCarGoodsBeanList().get(j).getGoodsAlterNum());
                        paramsArray.put(goodsObject);
                    }
                }
            }
            if (paramsArray.length() > 0) {
                // Sending happens only when at least one quantity changed.
                new SendDataHandler(this, paramsArray.toString(), 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetShoppingCarGoodsListSuccess(Object response) {
        // The list is cleared and refilled in place because both adapters hold this exact
        // instance.
        shoppingCarListBeanShopGoods.clear();
        JSONArray data = (JSONArray) response;
        shoppingCarListBeanShopGoods.addAll(MyJsonUtils.getShoppingCarList(data));
        isListEmpty(adapter);
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onGetShoppingCarGoodsListError(Throwable e) {
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onDelShoppingCarGoodsSuccess(String response) {
        try {
            JSONObject data = new JSONObject(response);
            // The server's message, when present, is shown whether or not the deletion succeeded.
            if (data.has("mes")) {
                MyToast.showToastSHORT(data.optString("mes"));
            }
            // Only a status of 200 removes the marked items locally; any other status leaves the
            // list as it was.
            if (data.has("status") && data.optInt("status") == 200) {
                for (int i = 0; i < shoppingCarListBeanShopGoods.size(); i++) {
                    for (int j = 0; j < shoppingCarListBeanShopGoods.get(i).getShoppingCarGoodsBeanList().size(); j++) {
                        if (shoppingCarListBeanShopGoods.get(i).getShoppingCarGoodsBeanList().get(j).isDel()) {
                            shoppingCarListBeanShopGoods.get(i).getShoppingCarGoodsBeanList().remove(j);
                            // Removing element j shifts the next item into position j, so j is
                            // stepped back to check that position again. Example: with A and B
                            // both marked, removing A at 0 moves B to 0, and j-- makes the loop
                            // look at 0 again.
                            j--;
                        }
                    }
                    // A shop left without goods is removed, with the same step back on i so the
                    // following shop is not skipped.
                    if (shoppingCarListBeanShopGoods.get(i).getShoppingCarGoodsBeanList().size() == 0) {
                        shoppingCarListBeanShopGoods.remove(i);
                        i--;
                    }
                }
                isListEmpty(delAdapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Closes the dialog on every path, including a response that is not valid JSON.
            LoadDialogUtils.closeDialog();
        }
    }

    @Override
    public void onDelShoppingCarGoodsError(Throwable e) {
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onClearShoppingCarSuccess(String response) {
        try {
            JSONObject data = new JSONObject(response);
            if (data.has("mes")) {
                MyToast.showToastSHORT(data.optString("mes"));
            }
            if (data.has("status") && data.optInt("status") == 200) {
                shoppingCarListBeanShopGoods.clear();
                // The cart is cleared in place and the empty state shown; this callback runs from
                // the edit-mode footer, so delAdapter is the one refreshed.
                isListEmpty(delAdapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClearShoppingCarError(Throwable e) {

    }

    @Override
    public void onCreateShoppingCarOrderSuccess(Object response) {
        LoadDialogUtils.closeDialog();
        JSONObject data = (JSONObject) response;
        // An empty response object is treated as no order: the cart is left untouched and no
        // screen is opened.
        if (data.length() > 0) {
            for (int i = 0; i < shoppingCarListBeanShopGoods.size(); i++) {
                for (int j = 0; j < shoppingCarListBeanShopGoods.get(i).getShoppingCarGoodsBeanList().size(); j++) {
                    // Every chosen item is removed here with the same step-back indexing as the
                    // delete callback, and shops left empty are dropped.
                    if (shoppingCarListBeanShopGoods.get(i).getShoppingCarGoodsBeanList().get(j).isSelected()) {
                        shoppingCarListBeanShopGoods.get(i).getShoppingCarGoodsBeanList().remove(j);
                        j--;
                    }
                }
                if (shoppingCarListBeanShopGoods.get(i).getShoppingCarGoodsBeanList().size() == 0) {
                    shoppingCarListBeanShopGoods.remove(i);
                    i--;
                }
            }
            isListEmpty(adapter);
            // Opens the order detail screen with the orderId and orderType values returned by the
            // server.
            Intent order = new Intent(this, MallOrderDetailActivity.class);
            order.putExtra("orderId", data.optString("orderId"));
            order.putExtra("orderType", data.optString("orderType"));
            startActivity(order);
        }
    }

    @Override
    public void onCreateShoppingCarOrderError(Throwable e) {
        LoadDialogUtils.closeDialog();
    }
}
