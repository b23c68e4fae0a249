/*
 * Builds and at once shows a bottom PopupWindow for choosing a goods spec and a quantity, and
 * reports each choice to its owner through OnSpecClickListener. The constructor finds the spec
 * marked chosen, then initView inflates and sizes the layout, binds that spec's picture, price and
 * summary, fills the spec list, shows the window and wires the listeners. selectPos and num are
 * the shared state: item clicks change selectPos and the chosen flags on the list beans, the plus
 * and minus buttons change num, and each refreshes the summary text and tells the listener.
 * Add-to-cart and buy compare num with the chosen spec's minimum quantity and ask for confirmation
 * when it is lower; the window is dismissed in both cases.
 */
package com.velsabex.community.ui.mall.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseApplication;
import com.velsabex.community.model.mall.GoodsSpecBean;
import com.velsabex.community.ui.mall.adapter.SpecQuickAdapter;
import com.velsabex.community.ui.publicmodel.view.popupwindow.PromptView;
import com.velsabex.community.utils.system.PhoneInfoUtil;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class GoodsSpecChooseView implements View.OnClickListener {

    private Context context;
    private List<GoodsSpecBean> list;
    private PopupWindow popupWindow;
    private TextView specTitle;
    private int selectPos; //当前选中的规格
    private SpecQuickAdapter adapter;
    private LinearLayout rootView;
    private RecyclerView recyclerView;
    private TextView addShopping, specBuy;
    private ImageView numAdd, numSub;
    private LinearLayout numLayout;
    private TextView numTitle, specNum;
    private ImageView close;
    /**
     * Current quantity; the minus button never takes it below 1, but the starting value is used as
     * passed in.
     */
    private int num;
    private TextView specInfo;
    private TextView specPrice;
    private OnSpecClickListener listener;
    private String type; //为"1"时隐藏数量加减与加入购物车
    private String goodsId;
    private RelativeLayout infoView; //整个规格信息区域
    private ImageView specPic;
    private String activityPrice; //活动价，为空时显示规格价格

    /**
     * list must hold at least one spec: the one marked chosen (else index 0) supplies the first
     * picture, price and summary, and selectPos starts at it. type must not be null, because switching on a null String
     * throws NullPointerException.
     */
    public GoodsSpecChooseView(Context context, List<GoodsSpecBean> list, int num, String goodsId, String type, OnSpecClickListener listener, String activityPrice) {
        this.context = context;
        this.list = list;
        this.type = type;
        this.listener = listener;
        this.goodsId = goodsId;
        this.num = num;
        this.activityPrice = activityPrice;
        // If several specs are marked chosen the last one wins; if none is, selectPos keeps its
        // default of 0.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChoosed()) selectPos = i;
        }
        // Must run after selectPos is found, since initView binds that spec's picture, price and
        // summary.
        initView();
    }

    public GoodsSpecChooseView(Context context, List<GoodsSpecBean> list, int num, String type, OnSpecClickListener listener, String activityPrice) {
        this(context, list, num, "", type, listener, activityPrice);
    }

    private void initView() {
        // The view has no parent here; the PopupWindow built in setPopupWindow becomes its host.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.goods_spec_choose_layout, null, false);
        rootView = view.findViewById(R.id.root_view);
        // rootView must be focusable in touch mode so it holds focus and receives the back key
        // handled in setListener.
        rootView.setFocusableInTouchMode(true);
        rootView.setFocusable(true);
        // A tap on the root itself reaches the close case in onClick and dismisses the window.
        rootView.setOnClickListener(this);

        infoView = view.findViewById(R.id.info_view);
        // infoView gets this listener so it is clickable and takes taps itself; onClick has no
        // case for its id, so taps inside the panel do nothing instead of closing the window
        // through root_view.
        infoView.setOnClickListener(this);

        specPic = view.findViewById(R.id.spec_pic);
        ViewSizeUtil.configViewInLinearLayout(specPic, 210, 210, new int[]{28, 30, 10, 50}, null);
        ImageLoaderUtils.defaultDisplayImage(list.get(selectPos).getSpecPicUrl(), specPic);

        specPrice = view.findViewById(R.id.spec_price);
        ViewSizeUtil.configViewInLinearLayout(specPrice, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{10, 0, 10, 50}, null, 35, R.color.color_ed370b);
        ViewSizeUtil.setLetterSpacingNull(specPrice);
        specPrice.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        specPrice.getPaint().setTypeface(BaseApplication.tfNumber);
        // Shows activityPrice when it is non-empty, otherwise the chosen spec's price; e.g.
        // activityPrice empty and spec price "59.90" hand "¥59.90" to getGoodsPriceString with
        // sizes 25 and 25.
        specPrice.setText(MyStringUtil.getGoodsPriceString("\u00A5" + (MyStringUtil.isEmpty(activityPrice) ? list.get(selectPos).getSpecPrice() : (activityPrice)), 25, 25));

        specInfo = view.findViewById(R.id.spec_choose_info);
        ViewSizeUtil.configViewInLinearLayout(specInfo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                null, new int[]{10, 0, 10, 50}, 24, R.color.color_555555);
        specInfo.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // Summary of spec name and quantity; e.g. spec "M" with num 2 reads "已选: M， 2件". The same
        // text is rebuilt on every spec or quantity change.
        specInfo.setText("已选: " + list.get(selectPos).getSpecName() + "， " + num + "件");
        specInfo.setSingleLine(false);


        specTitle = view.findViewById(R.id.spec_list_title);
        ViewSizeUtil.configViewInLinearLayout(specTitle, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                null, new int[]{30, 0, 30, 10}, 24, R.color.text_color_4D4D4D);
        specTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        recyclerView = view.findViewById(R.id.goods_spec_recyclerview);
        ViewSizeUtil.configViewInLinearLayout(recyclerView, 750, 230, null, new int[]{25, 10, 40, 20});
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter is built from this same list; item clicks in setListener edit the beans in
        // it and then call notifyDataSetChanged.
        adapter = new SpecQuickAdapter(list);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        numTitle = view.findViewById(R.id.spec_num_title);
        ViewSizeUtil.configViewInLinearLayout(numTitle, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{30, 50, 0, 67}, null, 24, R.color.color_3d3d3d);

        numLayout = view.findViewById(R.id.num_layout);
        ViewSizeUtil.configViewInLinearLayout(numLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{0, 50, 36, 67}, null);

        numSub = view.findViewById(R.id.spec_num_sub);
        ViewSizeUtil.configViewInLinearLayout(numSub, 46, 46, null, new int[]{10, 10, 10, 10});

        specNum = view.findViewById(R.id.spec_num);
        ViewSizeUtil.configViewInLinearLayout(specNum, 100, 46, 20, R.color.color_3d3d3d);
        // Starts from the quantity passed in; the plus and minus handlers keep this text in step
        // with num.
        specNum.setText(num + "");
        specNum.setGravity(Gravity.CENTER);

        numAdd = view.findViewById(R.id.spec_num_add);
        ViewSizeUtil.configViewInLinearLayout(numAdd, 46, 46, null, new int[]{10, 10, 10, 10});

        addShopping = view.findViewById(R.id.spec_add_shopping);
        ViewSizeUtil.configViewInLinearLayout(addShopping, 375, 100, 30, R.color.color_FFFFFF);
        addShopping.setGravity(Gravity.CENTER);

        specBuy = view.findViewById(R.id.spec_buy);
        specBuy.setOnClickListener(this);

        // A String switch compares with equals. Type "1" hides plus, minus and add-to-cart and
        // widens buy to 750; any other value shows all three, makes buy and add-to-cart 375 each,
        // and only then attaches the click listeners of plus, minus and add-to-cart.
        switch (type) {
            case "1":
                numAdd.setVisibility(View.GONE);
                numSub.setVisibility(View.GONE);
                addShopping.setVisibility(View.GONE);
                ViewSizeUtil.configViewInLinearLayout(specBuy, 750, 100, 30, R.color.color_FFFFFF);
                break;
            default:
                numAdd.setOnClickListener(this);
                numSub.setOnClickListener(this);
                addShopping.setOnClickListener(this);
                numAdd.setVisibility(View.VISIBLE);
                numSub.setVisibility(View.VISIBLE);
                addShopping.setVisibility(View.VISIBLE);
                ViewSizeUtil.configViewInLinearLayout(specBuy, 375, 100, 30, R.color.color_FFFFFF);
                break;
        }
        specBuy.setGravity(Gravity.CENTER);

        close = view.findViewById(R.id.close);
        ViewSizeUtil.configViewInRelativeLayout(close, 66, 57, null, new int[]{0, 34, 25, 0},
                new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});
        close.setOnClickListener(this);

        // The window is shown here, during construction, so creating the object is enough to
        // display it.
        setPopupWindow(view);
        // Wired after the window exists, because the back-key handler dismisses popupWindow.
        setListener();
    }

    private void setPopupWindow(View view) {
        // Full width; the height is getScreenSize(2) minus getIdentifierHeight(), and that same
        // subtracted amount is the bottom offset used in showAtLocation below.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, PhoneInfoUtil.getScreenSize(2) - PhoneInfoUtil.getIdentifierHeight());
        // Focusable lets the window take key input so the back key reaches rootView; PopupWindow
        // on older Android releases also needs a non-null background to handle outside touches and
        // the back key.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Anchored at the bottom and lifted by getIdentifierHeight() pixels.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, PhoneInfoUtil.getIdentifierHeight());
    }

    private void setListener() {
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returns true only for the back key, consuming it; other keys go on to normal
                // handling.
                boolean flag = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {//监控/拦截/屏蔽返回键
                    popupWindow.dismiss();
                    popupWindow = null;
                    flag = true;
                }
                return flag;
            }
        });
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // selectPos changes first so later plus, minus, cart and buy clicks refer to the
                // newly picked spec.
                selectPos = pos;
                ImageLoaderUtils.displayRoundImage(list.get(pos).getSpecPicUrl(), specPic);
                // Same price rule as in initView: a non-empty activityPrice wins over the picked
                // spec's own price.
                specPrice.setText(MyStringUtil.getGoodsPriceString("\u00A5" + (MyStringUtil.isEmpty(activityPrice) ? list.get(pos).getSpecPrice() : activityPrice), 25, 25));
                // Keeps the current num; only the spec name changes.
                specInfo.setText("已选: " + list.get(pos).getSpecName() + "， " + num + "件");
                // Clears every chosen flag, then sets only pos, so exactly one bean is marked
                // chosen when the list redraws.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setChoosed(false);
                }
                list.get(pos).setChoosed(true);
                listener.onSpecChooseClick(pos);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both the close icon and a tap on the root dismiss the window without calling the
            // listener.
            case R.id.close:
            case R.id.root_view:
                popupWindow.dismiss();
                break;
            case R.id.spec_add_shopping: //加入购物车
                // Below the spec's minimum quantity a PromptView asks first, and only its left
                // button ("继续") calls onAddShoppingClick; the right button does nothing. E.g.
                // minQty 3 with num 2 shows the prompt, num 3 calls the listener at once.
                if (num < list.get(selectPos).getMinQty()) {
                    new PromptView(context, "购买数量不符合优惠条件无法享受优惠", "继续", "再看看", new PromptView.OnClickListener() {
                        @Override
                        public void onRightClick() {

                        }

                        @Override
                        public void onLeftClick() {
                            listener.onAddShoppingClick(num);
                        }
                    });
                } else {
                    listener.onAddShoppingClick(num);
                }
                // Dismissed straight away, also while the prompt is still open, so the left-button
                // callback runs after the window is gone.
                popupWindow.dismiss();
                break;
            case R.id.spec_buy: //立即购买
                // Same minimum-quantity check as for add-to-cart, ending in onBuyClick.
                if (num < list.get(selectPos).getMinQty()) {
                    new PromptView(context, "购买数量不符合优惠条件无法享受优惠", "继续", "再看看", new PromptView.OnClickListener() {
                        @Override
                        public void onRightClick() {

                        }

                        @Override
                        public void onLeftClick() {
                            listener.onBuyClick(num);
                        }
                    });
                } else {
                    listener.onBuyClick(num);
                }
                popupWindow.dismiss();
                break;
            case R.id.spec_num_add:
                // No upper bound is applied here; the listener gets the new count.
                num++;
                specInfo.setText("已选: " + list.get(selectPos).getSpecName() + "， " + num + "件");
                specNum.setText(num + "");
                listener.onNumAddClick(selectPos, num);
                break;
            case R.id.spec_num_sub:
                // num stays at least 1, yet the listener is still called; e.g. at num 1 it
                // receives onNumSubClick(selectPos, 1).
                if (num > 1) {
                    num--;
                }
                specInfo.setText("已选: " + list.get(selectPos).getSpecName() + "， " + num + "件");
                specNum.setText(num + "");
                listener.onNumSubClick(selectPos, num);
                break;
        }
    }

    /**
     * Callbacks to the popup's owner; pos is an index into the list given to the constructor and
     * num is the current quantity.
     */
    public interface OnSpecClickListener {
        void onSpecChooseClick(int pos); //选择规格

        void onNumAddClick(int pos, int num); //点击+号 ,pos:当前选择的规格，num: 当前+后的数量

        void onNumSubClick(int pos, int num); //点击-号

        /**
         * Called with the quantity at the time of the click, possibly after the user confirms in
         * the prompt.
         */
        void onAddShoppingClick(int num); //加入购物车

        void onBuyClick(int num); //立即购买
    }
}
