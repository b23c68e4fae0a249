/*
 * Builds and immediately shows a bottom-anchored popup where the user picks a quantity for a
 * group-buy goods item and then buys it or adds it to the cart. The constructor stores the
 * context, goods, starting quantity and listener, then initView inflates the layout, sizes and
 * fills each widget from goodsBean, and creates and shows the PopupWindow last, so creating an
 * instance is what displays it. One onClick handler routes the buttons by id. The plus and minus
 * buttons change num, refresh the summary line and the counter, and report the new value; buy and
 * add-to-cart report num and close the window. The back key, the close icon and a tap on the root
 * layout also dismiss it.
 */
package com.velsabex.community.ui.mall.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseApplication;
import com.velsabex.community.model.mall.GoodsBean;
import com.velsabex.community.ui.mall.adapter.GroupGoodsSpecQuickAdapter;
import com.velsabex.community.utils.system.PhoneInfoUtil;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

/**
 * Acts as its own click listener, so onClick must tell views apart by id; any view that registers
 * this needs a matching case there.
 */
public class GroupGoodsSpecChooseView implements View.OnClickListener{
    private RelativeLayout infoView; //商品相关信息
    private LinearLayout numLayout; //数量选择layout
    private Context context;
    private PopupWindow popupWindow; //弹出窗口
    private ImageView close;
    private TextView specTitle, specBuy;
    private LinearLayout rootView;
    private ImageView specPic, numSub, numAdd;
    private TextView specPrice, specInfo,  specNum,  numTitle, addShopping;
    private RecyclerView recyclerView;
    /**
     * Receives every quantity change and the final purchase choice; it is called without a null
     * check, so callers must pass a non-null listener.
     */
    private OnSpecClickListener listener;
    /**
     * Chooses the layout mode in initView: 1 hides the quantity buttons and the add-to-cart
     * button, and any other value shows them and wires their clicks.
     */
    private int type;
    private GroupGoodsSpecQuickAdapter adapter;
    /**
     * Current quantity, shared by the summary text, the counter and every listener call;
     * decrements stop at 1 but increments have no upper limit.
     */
    private int num;
    private GoodsBean goodsBean;

    /**
     * All fields must be set before initView, because it reads goodsBean and num while building
     * the views and shows the popup before returning.
     */
    public GroupGoodsSpecChooseView(Context context, GoodsBean goodsBean, int num, OnSpecClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.num = num;
        this.goodsBean = goodsBean;
        initView();
    }


    private void initView(){
        View itemView = ((LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.goods_spec_choose_layout, null, false);
        rootView = (LinearLayout) itemView.findViewById(R.id.root_view);
        // The root layout must be focusable in touch mode to receive the back key handled in
        // setListener; its click handler also closes the window.
        rootView.setFocusableInTouchMode(true);
        rootView.setFocusable(true);
        rootView.setOnClickListener(this);

        specPic = (ImageView) itemView.findViewById(R.id.spec_pic);
        ViewSizeUtil.configViewInLinearLayout(specPic, 210, 210, new int[]{28,30,10,50}, null);
        ImageLoaderUtils.displayRoundImage(goodsBean.getGoodsImageUrl(), specPic);

        specPrice = (TextView) itemView.findViewById(R.id.spec_price);
        ViewSizeUtil.configViewInLinearLayout(specPrice, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{10, 0, 10, 50},
                null, 35, R.color.color_ed370b);
        ViewSizeUtil.setLetterSpacingNull(specPrice);
        specPrice.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        specPrice.getPaint().setTypeface(BaseApplication.tfNumber);
        specPrice.setText(MyStringUtil.getGoodsPriceString("¥" + goodsBean.getActivityPrice(), 25, 25));

        specInfo = (TextView) itemView.findViewById(R.id.spec_choose_info);
        ViewSizeUtil.configViewInLinearLayout(specInfo, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, null, new int[]{10, 0, 10, 50},
                24, R.color.color_555555);
        specInfo.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // The summary is built from the goods name and the quantity; onClick rebuilds the same
        // text whenever num changes, so the format must match in all three places.
        specInfo.setText("已选: " + goodsBean.getGoodsName() + "， " + num + "件");
        specInfo.setSingleLine(false);

        specTitle = (TextView) itemView.findViewById(R.id.spec_list_title);
        ViewSizeUtil.configViewInLinearLayout(specTitle, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, null, new int[]{30, 0, 30, 10},
                24, R.color.text_color_4D4D4D);
        specTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        specTitle.setText("服务项目:");

        recyclerView = (RecyclerView) itemView.findViewById(R.id.goods_spec_recyclerview);
        ViewSizeUtil.configViewInLinearLayout(recyclerView, 750, 280, null, new int[]{25, 10, 40, 20});
        recyclerView.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.VERTICAL, false));
        adapter = new GroupGoodsSpecQuickAdapter(goodsBean.getGroupGoodsDescList());
        // Nested scrolling is disabled, so the list does not hand its scroll gestures on to an
        // enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
            }
        });

        numTitle = (TextView) itemView.findViewById(R.id.spec_num_title);
        ViewSizeUtil.configViewInLinearLayout(numTitle, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{30, 50, 0, 67}, null, 24, R.color.color_3d3d3d);
        numLayout = (LinearLayout) itemView.findViewById(R.id.num_layout);
        ViewSizeUtil.configViewInLinearLayout(numLayout, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{0, 50, 36, 67}, null);
        numSub = (ImageView) itemView.findViewById(R.id.spec_num_sub);
        ViewSizeUtil.configViewInLinearLayout(numSub, 46, 46, null, new int[]{10, 10, 10, 10});
        specNum = (TextView) itemView.findViewById(R.id.spec_num);
        ViewSizeUtil.configViewInLinearLayout(specNum, 100, 46, null, null,
                20, R.color.color_3d3d3d);
        // The counter starts at the quantity passed in; concatenating with an empty string turns
        // the int into text, because setText with a bare int would be read as a resource id.
        specNum.setText("" + num);
        specNum.setGravity(Gravity.CENTER);
        numAdd = (ImageView) itemView.findViewById(R.id.spec_num_add);
        ViewSizeUtil.configViewInLinearLayout(numAdd, 46, 46, null, new int[]{10, 10, 10, 10});

        addShopping = (TextView) itemView.findViewById(R.id.spec_add_shopping);
        ViewSizeUtil.configViewInLinearLayout(addShopping, 375, 100, null, null, 30
                , R.color.color_FFFFFF);

        specBuy = (TextView) itemView.findViewById(R.id.spec_buy);
        specBuy.setOnClickListener(this);
        specBuy.setGravity(Gravity.CENTER);
        // In mode 1 the quantity and add-to-cart controls are hidden and never get click
        // listeners, which leaves only the buy button; specBuy is sized the same way in both
        // branches.
        if (type == 1) {
            numAdd.setVisibility(View.GONE);
            numSub.setVisibility(View.GONE);
            addShopping.setVisibility(View.GONE);
            ViewSizeUtil.configViewInLinearLayout(specBuy, 375, 100,
                    null, null, 30, R.color.color_FFFFFF);
        } else {
            numAdd.setOnClickListener(this);
            numSub.setOnClickListener(this);
            addShopping.setOnClickListener(this);
            numAdd.setVisibility(View.VISIBLE);
            numSub.setVisibility(View.VISIBLE);
            addShopping.setVisibility(View.VISIBLE);
            ViewSizeUtil.configViewInLinearLayout(specBuy, 375, 100,
                    null, null, 30, R.color.color_FFFFFF);
        }

        close = (ImageView) itemView.findViewById(R.id.close);
        ViewSizeUtil.configViewInRelativeLayout(close, 66, 57, null,
                new int[]{0, 34, 25, 0}, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});
        close.setOnClickListener(this);

        // The popup is created and shown only after every child view is configured; setListener
        // then adds back-key handling to the root layout.
        setPopupWindow(itemView);
        setListener();

    }

    /**
     * The window is as wide as the screen and as tall as PhoneInfoUtil.getScreenSize(2) minus
     * getIdentifierHeight(). It is shown against the bottom edge, raised by that same identifier
     * height.
     */
    private void setPopupWindow(View view) {
        popupWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.MATCH_PARENT,
                PhoneInfoUtil.getScreenSize(2) - PhoneInfoUtil
                        .getIdentifierHeight());
        // Making the window focusable lets it take key events such as back; the empty
        // ColorDrawable gives it a transparent background.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0,
                PhoneInfoUtil.getIdentifierHeight());
    }


    private void setListener() {

        // A back press closes the popup and clears the reference, returning true so the key is
        // consumed; other keys return false and pass on.
        this.rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindow.dismiss();
                    popupWindow = null;
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

        // The close icon and the root layout share one case, so tapping either dismisses the
        // window without notifying the listener.
        switch (view.getId()){
            case R.id.close:
            case R.id.root_view:
                popupWindow.dismiss();
                break;

            case R.id.spec_num_add:
                num ++;
                specInfo.setText("已选: " + goodsBean.getGoodsName() + "， " + num + "件");
                specNum.setText(num + "");
                listener.onNumClick(num);
                break;
            case R.id.spec_num_sub:
                // This button never takes the quantity below 1, but the text refresh and
                // onNumClick still run; for example, at num 1 a tap leaves the value at 1 and
                // reports onNumClick(1) again.
                if (num > 1)
                    num --;
                specInfo.setText("已选: " + goodsBean.getGoodsName() + "， " + num + "件");
                specNum.setText(num + "");
                listener.onNumClick(num);
                break;

            case R.id.spec_buy:
                // The listener is told first and the window closes afterwards, so the callback
                // runs while the popup is still showing.
                listener.onBuyClick(num);
                popupWindow.dismiss();
                break;

            case R.id.spec_add_shopping:
                listener.onAddShoppingClick(num);
                popupWindow.dismiss();
                break;
        }

    }


    /**
     * Each callback receives the current quantity. onNumClick fires on every plus or minus tap,
     * and onBuyClick and onAddShoppingClick fire just before the window is dismissed.
     */
    public interface OnSpecClickListener{
        void onNumClick(int num);
        void onBuyClick(int num);
        void onAddShoppingClick(int num);
    }
}
