/*
 * Shows one mall product's detail tab. The tab holds an image banner, name, description, price,
 * chosen spec and quantity, selected promotion, shop and a comment list, and it lets the user
 * change the spec, promotion and shop. newInstance packs the goods bean, comment list and shop
 * name into arguments; bindViews reads them and builds the comment adapter, processLogic hands
 * them to upDataUi, and setView sizes the views and wires the click handlers. Selection state
 * (spec index, quantity, promote index, activity price, shop) lives on the parent
 * MallDefaultGoodsDetailActivity, so this fragment works only when hosted by that activity. The
 * parent's order type picks the regular spec flow ("0", "4" or empty) or the group flow ("3").
 */
package com.velsabex.community.ui.mall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.liaoinstan.springview.widget.SpringView;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseApplication;
import com.velsabex.community.base.BaseFragment;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.mall.GoodsBean;
import com.velsabex.community.model.mall.GoodsCommentBean;
import com.velsabex.community.model.mall.GoodsPromoteBean;
import com.velsabex.community.model.mall.GoodsSpecBean;
import com.velsabex.community.ui.mall.activity.MallDefaultGoodsDetailActivity;
import com.velsabex.community.ui.mall.adapter.GoodsCommentQuickAdapter;
import com.velsabex.community.ui.mall.view.GoodsBannerHlderView;
import com.velsabex.community.ui.mall.view.GoodsPromoteView;
import com.velsabex.community.ui.mall.view.GoodsSpecChooseView;
import com.velsabex.community.ui.mall.view.GroupGoodsSpecChooseView;
import com.velsabex.community.ui.mall.view.MyDefaultGoodsFooter;
import com.velsabex.community.ui.mall.view.PromoteChooseView;
import com.velsabex.community.ui.mine.activity.ShopChooseActivity;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DefaultGoodsInfoFragment extends BaseFragment {
    private TextView activityPrompt;
    private TextView activityPrice;
    private TextView goodsDec;
    private TextView goodsName;
    private TextView goodsNum;
    private TextView goodsShop;
    private TextView goodsPrice;
    private TextView goodsSpec;
    private ImageView specPic;
    private TextView goodsSpecTitle;
    private TextView goodsShopTitle;
    private TextView goodsPromoteSlogan;
    private TextView promoteTitle;
    private ImageView shopPic;
    private HavePicTextView commentListTitle;
    private ConvenientBanner commenBanner;
    private RecyclerView commentRecyclerView;
    private FrameLayout bannerLayout;
    private RelativeLayout shopLayout;
    private LinearLayout promoteLayout;
    private SpringView springView;

    /**
     * Read from the arguments in bindViews; setView reads isHiddenShop from this copy, while the
     * click handlers read the parent's goods bean instead.
     */
    private GoodsBean goodsBean;
    /**
     * Replaced by upDataUi whenever it receives a non-null list, so it holds the list the adapter
     * was last given.
     */
    private List< GoodsCommentBean > goodsCommentList;
    private GoodsCommentQuickAdapter adapter;
    /**
     * Filled lazily by getParentActivity; use that method rather than this field directly.
     */
    private MallDefaultGoodsDetailActivity parentActivity;
    private String shopName;
    private GoodsPromoteView goodsPromoteView;

    /**
     * The comment list is cast to Serializable, so the list type passed in must implement it; a
     * null list passes the cast and bindViews turns it into an empty one.
     */
    public static DefaultGoodsInfoFragment newInstance( GoodsBean goodsBean, List< GoodsCommentBean > goodsCommentList
            , String shopName) {
        DefaultGoodsInfoFragment defaultGoodsInfoFragment = new DefaultGoodsInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("goodsBean", goodsBean);
        bundle.putSerializable("goodsCommentList", (Serializable) goodsCommentList);
        bundle.putString("shopName", shopName);
        defaultGoodsInfoFragment.setArguments(bundle);
        return defaultGoodsInfoFragment;
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        // Inflating with a null parent means the root view's layout_ attributes from the XML are
        // not applied.
        View view = inflater.inflate(R.layout.default_goods_info_layout, null);
        return view;
    }

    @Override
    protected void bindViews( View view ) {
        springView = get( R.id.spring_view );
        bannerLayout = get( R.id.banner_layout );
        commenBanner = get( R.id.commen_banner );
        goodsName = get( R.id.goods_name );
        goodsDec = get( R.id.goods_dec );
        goodsPrice = get( R.id.goods_price );
        goodsSpecTitle = get( R.id.goods_spec_title );
        goodsSpec = get( R.id.goods_spec );
        goodsNum = get( R.id.goods_num );
        specPic = get( R.id.spec_pic );
        shopLayout = get( R.id.shop_layout );
        goodsShopTitle = get( R.id.goods_shop_title );
        goodsShop = get( R.id.goods_shop );
        shopPic = get( R.id.shop_pic );
        commentListTitle = get( R.id.comment_list_title );
        commentRecyclerView = get( R.id.comment_recycler_view );
        goodsPromoteSlogan = get( R.id.goods_promote_slogan );
        promoteLayout = get( R.id.promote_layout );
        promoteTitle = get( R.id.promote_title );
        goodsPromoteView = get( R.id.promote_view );
        activityPrice = get( R.id.activity_price );
        activityPrompt = get( R.id.activity_prompt );
        // Arguments are expected from newInstance; a fragment built any other way has none, and
        // this line then fails.
        goodsBean = ( GoodsBean ) getArguments().getSerializable("goodsBean");
        goodsCommentList = ( List< GoodsCommentBean > ) getArguments().getSerializable("goodsCommentList");
        shopName = getArguments().getString("shopName");
        commenBanner.setPageIndicator(new int[] { R.drawable.shape_item_index_white, R.drawable.shape_item_index_red });
        commenBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // An absent list becomes empty so the adapter and upDataUi always have a list.
        if ( goodsCommentList == null )
            goodsCommentList = new ArrayList<>();
        adapter = new GoodsCommentQuickAdapter( goodsCommentList );
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                OrientationHelper.VERTICAL, false));
        commentRecyclerView.setAdapter(adapter);
        // With nested scrolling off, the comment list moves with the enclosing page instead of
        // scrolling on its own.
        commentRecyclerView.setNestedScrollingEnabled(false);
        // This footer is what the user pulls to trigger onLoadmore, which setView wires to switch
        // tabs.
        springView.setFooter(new MyDefaultGoodsFooter( getActivity() ) );
    }

    @Override
    protected void processLogic() {
        upDataUi( goodsBean, goodsCommentList, shopName  );
    }

    @Override
    protected void setView() {
        // The -1 and -2 sizes passed to these helpers below equal Android's MATCH_PARENT and
        // WRAP_CONTENT values.
        ViewSizeUtil.configViewInLinearLayout( bannerLayout, 750, 750 );
        ViewSizeUtil.configViewInLinearLayout( activityPrice, -2, -2, null, new int[]{25, 29, 0, 0}, 50, R.color.color_ed370b );
        activityPrice.getPaint().setTypeface( BaseApplication.tfNumber );
        ViewSizeUtil.setLetterSpacingNull( activityPrice );
        ViewSizeUtil.configViewInLinearLayout( goodsPrice, -2, -2, null, new int[]{25, 29, 0, 0}, 46, R.color.color_ed370b );
        goodsPrice.getPaint().setTypeface( BaseApplication.tfNumber );
        ViewSizeUtil.setLetterSpacingNull( goodsPrice );
        ViewSizeUtil.configViewInLinearLayout( activityPrompt, -1, -2, null, new int[]{25, 10, 20, 0}, 26, R.color.color_ed370b );
        activityPrompt.setGravity( Gravity.LEFT|Gravity.BOTTOM );
        activityPrompt.setSingleLine( false );
        ViewSizeUtil.configViewInLinearLayout( goodsName, -1, -2, new int[]{25, 27, 20, 0}, null, 30, R.color.color_302e2f );
        goodsName.setGravity( Gravity.LEFT|Gravity.CENTER_VERTICAL );
        goodsName.getPaint().setFakeBoldText(true);
        goodsName.setSingleLine( false );
        ViewSizeUtil.configViewInLinearLayout( goodsDec, -1, -2, new int[]{25, 15, 20, 15}, null, 26, R.color.color_302e2f );
        goodsDec.setGravity( Gravity.LEFT|Gravity.CENTER_VERTICAL );
        goodsDec.setSingleLine( false );
        ViewSizeUtil.configViewInLinearLayout( goodsPromoteSlogan, -1, -2, new int[]{25, 0, 20, 25}, null, 26, R.color.color_ed370b );
        goodsPromoteSlogan.setGravity( Gravity.LEFT|Gravity.CENTER_VERTICAL );
        goodsPromoteSlogan.setSingleLine( false );
        ViewSizeUtil.configViewInLinearLayout(promoteTitle, -2, -2, new int[]{25, 20, 20, 20}, new int[]{0, 5, 0, 3}, 26, R.color.color_848487);
        ViewSizeUtil.configViewInLinearLayout(goodsSpecTitle, -2, -2, new int[]{23, 20, 0, 20}, null, 26, R.color.color_848487);
        // Group orders (type "3") label this row as service items ("服务项目"); every other type
        // labels it as the selected spec ("已选规格").
        goodsSpecTitle.setText( "3".equals( getParentActivity().getOrderType() ) ? "服务项目" : "已选规格" );
        ViewSizeUtil.configViewInLinearLayout( goodsSpec, -1, -2, new int[]{45, 20, 0, 20},
                new int[]{0, 0, 200, 0}, 26, R.color.color_3d3d3d );
        goodsSpec.setGravity( Gravity.LEFT|Gravity.CENTER_VERTICAL );
        ViewSizeUtil.configViewInRelativeLayout( goodsNum, -2, -2, new int[]{0, 20, 100, 20}, null, 26, R.color.color_3d3d3d, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT} );
        ViewSizeUtil.configViewInRelativeLayout( specPic, 55, 40, null, new int[]{0, 30, 20, 0}, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT } );
        ViewSizeUtil.configViewInLinearLayout(goodsShopTitle, -2, -2, new int[]{23, 20, 0, 20}, null, 26, R.color.color_848487);
        ViewSizeUtil.configViewInLinearLayout( goodsShop, -1, -2, new int[]{45, 20, 20, 20}, null, 26, R.color.color_3d3d3d );
        goodsShop.setGravity( Gravity.LEFT|Gravity.CENTER_VERTICAL );
        ViewSizeUtil.configViewInRelativeLayout( shopPic, 55, 40, null, new int[]{0, 30, 20, 0}, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT } );
        // Depends on goodsBean read in bindViews, so setView must run after bindViews.
        if ( goodsBean.isHiddenShop() )
            shopLayout.setVisibility(View.GONE);
        else
            shopLayout.setVisibility(View.VISIBLE);
        ViewSizeUtil.configViewInLinearLayout( commentListTitle, -1, -2, null, new int[]{10, 20, 0, 20} );
        commentListTitle.setView(HavePicTextView.PicType.Left, 10, 30, 26, R.color.color_3d3d3d );//相对title的大小进行调整
        commentListTitle.setImageResource( R.color.color_fff24724 );
        commentListTitle.setGravity( Gravity.LEFT|Gravity.CENTER_VERTICAL );
        // The chosen shop comes back through onActivityResult, which updates both the parent and
        // this row.
        goodsShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseShop();
            }
        });
        goodsSpec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty order type is treated as "0". Any value other than "0", "4" or
                // "3" matches no case, and the tap then does nothing.
                switch ( MyStringUtil.isEmpty( getParentActivity().getOrderType() ) ? "0" : getParentActivity().getOrderType() ) {
                    case "0":
                    case "4":
                        // The regular flow passes the parent's spec list, current quantity,
                        // contract flag and activity price. Its callbacks write the chosen spec
                        // and quantity back to the parent and refresh the spec, count and price
                        // rows here.
                        new GoodsSpecChooseView( getActivity(), getParentActivity().getGoodsBean().getSpecBeanList(), getParentActivity().getQuantity(), getParentActivity().getGoodsBean().getIsContract(), new GoodsSpecChooseView.OnSpecClickListener() {
                            @Override
                            public void onSpecChooseClick(int position) {
                                // The parent's spec index is stored first; the rows below then
                                // read the spec at the same position. For example, picking
                                // position 1 shows that spec's name and "¥" plus its price.
                                getParentActivity().setSpecSelected( position );
                                goodsSpec.setText( getParentActivity().getGoodsBean().getSpecBeanList().get( position ).getSpecName() );
                                // Quantity is shown with a leading " x", so a quantity of 2 reads
                                // " x2".
                                goodsNum.setText( " x" + getParentActivity().getQuantity() );
                                goodsPrice.setText( MyStringUtil.getGoodsPriceString( "¥" + getParentActivity().getGoodsBean().getSpecBeanList().get( position ).getSpecPrice(), 24, 30));
                                // The chosen spec's info is also handed to the parent along with
                                // its index.
                                getParentActivity().setGoodsSpecInfo( getParentActivity().getGoodsBean().getSpecBeanList().get( position ).getSpecInfo() );
                            }

                            @Override
                            public void onNumAddClick(int position, int num) {
                                getParentActivity().setQuantity( num );
                                goodsNum.setText( " x" + getParentActivity().getQuantity() );
                            }

                            @Override
                            public void onNumSubClick(int position, int num) {
                                getParentActivity().setQuantity( num );
                                goodsNum.setText( " x" + getParentActivity().getQuantity() );
                            }

                            @Override
                            public void onBuyClick( int num ) {
                                // The count from the chooser is stored before checkBuy, so the
                                // parent checks the quantity the user just set.
                                getParentActivity().setQuantity( num );
                                getParentActivity().checkBuy();
                            }

                            @Override
                            public void onAddShoppingClick(int num) {
                                getParentActivity().checkAddShoppingCar();
                            }
                        } ,getParentActivity().getActivityPrice());
                        break;
                    case "3":
                        // The group flow passes the whole goods bean. Here the quantity reaches
                        // the parent only through onNumClick; the buy callback calls checkBuy
                        // without storing num.
                        new GroupGoodsSpecChooseView( getActivity(), getParentActivity().getGoodsBean(), getParentActivity().getQuantity(), new GroupGoodsSpecChooseView.OnSpecClickListener() {
                            @Override
                            public void onNumClick( int num ) {
                                getParentActivity().setQuantity( num );
                                goodsNum.setText( " x" + getParentActivity().getQuantity() );
                            }

                            @Override
                            public void onBuyClick( int num ) {
                                getParentActivity().checkBuy();
                            }

                            @Override
                            public void onAddShoppingClick(int num) {
                                getParentActivity().checkAddShoppingCar();
                            }
                        });
                        break;
                }
            }
        });
        promoteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing a promotion updates the slogan and promote view, stores its index on
                // the parent, then lets isShowActivity switch the price display to match the
                // promote type.
                new PromoteChooseView( getActivity(), getParentActivity().getGoodsBean().getGoodsPromoteBeanList(), new PromoteChooseView.OnPromoteClickListener() {
                    @Override
                    public void onChooseClick( GoodsPromoteBean bean, final int pos ) {
                        goodsPromoteSlogan.setText( bean.getSlogan() );
                        goodsPromoteView.setSingleLine( true );
                        goodsPromoteView.setBean( bean );
                        getParentActivity().setPromoteSelected( pos );
                        isShowActivity( bean );
                    }
                });
            }
        });
        // Refresh does nothing. Load-more switches the parent to tab 1 and ends the footer state
        // at once, so the page can be pulled again later.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadmore() {
                getParentActivity().setTabSelection( 1 );
                springView.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * Promote type "5" stores the promote's activity price in the parent, shows it, and shrinks
     * the original price to grey size 30 with a strike line. Any other type clears the stored
     * price to "" and restores the original price to red size 46. Group orders (type "3") keep the
     * activity price set in upDataUi. A restricted promote also shows its restriction text.
     */
    private void isShowActivity( GoodsPromoteBean bean ) {
        if ( "5".equals( bean.getPromoteType() ) && !"3".equals( getParentActivity().getOrderType() )) {//活动价
            // Appending "" turns the bean's price into the String the parent stores; the label
            // below is then built from that stored value.
            getParentActivity().setActivityPrice( bean.getActivityPrice() + "" );
            activityPrice.setVisibility(View.VISIBLE);
            ViewSizeUtil.setViewInit(goodsPrice, getActivity(), 30, R.color.color_808080);
            ViewSizeUtil.addLine( goodsPrice );
            activityPrice.setText( MyStringUtil.getGoodsPriceString( "¥" + getParentActivity().getActivityPrice(), 24, 40 ));
        } else if ( !"3".equals( getParentActivity().getOrderType() )) {
            getParentActivity().setActivityPrice( "" );
            activityPrice.setVisibility( View.GONE );
            ViewSizeUtil.setViewInit(goodsPrice, getActivity(), 46, R.color.color_ed370b);
            ViewSizeUtil.removeLine( goodsPrice );
        }
        if ( bean.isRestricted() ) {//限购
            activityPrompt.setVisibility( View.VISIBLE );
            // Appending "" makes the text a String; a null restriction content would show as the
            // word null.
            activityPrompt.setText( bean.getRestrictedContent() + "" );
        } else {
            activityPrompt.setVisibility( View.GONE );
        }
    }

    /**
     * Fills every data-driven view from the given values. A null goods bean or a null comment list
     * leaves its section unchanged, but the shop row is rewritten on every call.
     */
    public void upDataUi( GoodsBean goodsBean, List< GoodsCommentBean > goodsCommentList , String shopName) {
        if ( goodsBean != null ) {
            // Name, description, price, spec and quantity are all set inside this banner check, so
            // a bean without a banner list leaves them unchanged.
            if ( goodsBean.getGoodsBannerList() != null ) {
                commenBanner.setPages(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new GoodsBannerHlderView();
                    }
                }, goodsBean.getGoodsBannerList() );
                ViewInitUtil.isCanLoop( commenBanner, goodsBean.getGoodsBannerList().size() ); //如果只有一张，不轮播
                goodsName.setText( goodsBean.getGoodsName() );//商品名称
                goodsDec.setText( goodsBean.getGoodsDes() );//商品简介
                switch ( MyStringUtil.isEmpty( getParentActivity().getOrderType() ) ? "0" : getParentActivity().getOrderType() ) {
                    case "0":
                    case "4":
                        // The parent's spec index must be inside the list. With 2 specs and index
                        // 2, the check 2 > 2 fails, and the price and spec rows keep their
                        // previous text.
                        if ( goodsBean.getSpecBeanList() != null && goodsBean.getSpecBeanList().size() > getParentActivity().getSpecSelected() ) {
                            // Writes the shown price to logcat under the tag "price".
                            Log.i("price", "¥" + goodsBean.getSpecBeanList().get(getParentActivity().getSpecSelected()).getSpecPrice() );
                            goodsPrice.setText( MyStringUtil.getGoodsPriceString( "¥" + goodsBean.getSpecBeanList().get( getParentActivity().getSpecSelected() ).getSpecPrice(), 24, 30));
                            goodsSpec.setText(goodsBean.getSpecBeanList().get( getParentActivity().getSpecSelected() ).getSpecName());
                        }
                        break;
                    case "3":
                        // Group orders show the goods' own price, use the goods name as the spec
                        // text, and store the goods' activity price on the parent. The original
                        // price is then shrunk to grey size 30 and struck through, with the
                        // activity price shown beside it.
                        goodsPrice.setText( MyStringUtil.getGoodsPriceString( "¥" + goodsBean.getGoodsPrice(), 24, 30));
                        goodsSpec.setText( goodsBean.getGoodsName() );
                        getParentActivity().setActivityPrice( goodsBean.getActivityPrice() + "" );
                        activityPrice.setVisibility(View.VISIBLE);
                        ViewSizeUtil.setViewInit(goodsPrice, getActivity(), 30, R.color.color_808080);
                        ViewSizeUtil.addLine( goodsPrice );
                        activityPrice.setText( MyStringUtil.getGoodsPriceString( "¥" + getParentActivity().getActivityPrice(), 24, 40 ));
                        break;
                }
                // Shown for every order type, including ones that match no case above.
                goodsNum.setText( " x" + getParentActivity().getQuantity() );
            }
            // This runs after the order-type switch. Order type "3" keeps the struck-through
            // price and activity price set just above, whatever promote is selected.
            showPromoteView( goodsBean );
        }
        if ( goodsCommentList != null ) {
            this.goodsCommentList = goodsCommentList;
            adapter.setNewData( goodsCommentList );
            // The title is set here only: processLogic runs this right after bindViews.
            if ( goodsCommentList.size() > 0 ) {
                commentListTitle.setText("评价（" + goodsCommentList.size() + "）");
                commentListTitle.setVisibility(View.VISIBLE);
            } else {
                commentListTitle.setVisibility(View.GONE);
            }
        }
        // Falls back to the please_choose_shop string when no shop name is given.
        goodsShop.setText( MyStringUtil.isEmpty( shopName ) ? BaseApplication.getInstance().getResources().getString( R.string.please_choose_shop ) : shopName );
    }

    /**
     * Passes the goods id, plus type "9" for group orders and "2" otherwise. Starting from the
     * fragment sends the result to this fragment's onActivityResult under SHOPCHOOSEREQUESTCODE.
     */
    public void chooseShop() {
        Intent goodsShop = new Intent(getActivity(), ShopChooseActivity.class);
        goodsShop.putExtra("goodsId", getParentActivity().getGoodsBean().getGoodsId() );
        goodsShop.putExtra("type", "3".equals( getParentActivity().getOrderType() ) ? "9" : "2");
        startActivityForResult(goodsShop, Constant.SHOPCHOOSEREQUESTCODE);
    }

    /**
     * Casts the host activity once and caches it. If the fragment is not attached, getActivity
     * returns null, nothing is cached, and the next call tries again. A host of any other class
     * makes the cast throw.
     */
    public MallDefaultGoodsDetailActivity getParentActivity() {
        if ( parentActivity == null )
            parentActivity = (MallDefaultGoodsDetailActivity) getActivity();
        return parentActivity;
    }

    /**
     * 显示优惠信息
     *
     * @param goodsBean 商品
     */
    private void showPromoteView( GoodsBean goodsBean ) {
        // The promote row needs the promotion flag and a non-empty list. Otherwise the promote
        // layout, slogan and restriction prompt are all hidden, while the price display is left as
        // the order-type switch set it.
        if (goodsBean.isHasPromotion() && goodsBean.getGoodsPromoteBeanList() != null && goodsBean.getGoodsPromoteBeanList().size() > 0 ) {
            // The parent's promote index must be below the list size; it starts wherever the
            // parent sets it and changes when the user picks a promotion.
            GoodsPromoteBean goodsPromoteBean = goodsBean.getGoodsPromoteBeanList().get( getParentActivity().getPromoteSelected() );
            goodsPromoteSlogan.setText( goodsPromoteBean.getSlogan() );
            goodsPromoteView.setSingleLine( true );
            goodsPromoteView.setBean( goodsPromoteBean );
            promoteLayout.setVisibility(View.VISIBLE);
            goodsPromoteSlogan.setVisibility(View.VISIBLE);
            isShowActivity( goodsPromoteBean );
        } else {
            promoteLayout.setVisibility(View.GONE);
            goodsPromoteSlogan.setVisibility(View.GONE);
            activityPrompt.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a shop-chooser result with the matching result code is handled; any other result,
        // including a cancelled one, is ignored. For a match, data is expected to carry shopErpkey
        // and shopName.
        if( requestCode == Constant.SHOPCHOOSEREQUESTCODE  && resultCode == Constant.SHOPCHOOSERESULTCODE){
            // The shop key and name go to the parent for later order steps; only the name is shown
            // here.
            getParentActivity().setShopErpkey( data.getStringExtra("shopErpkey") );
            getParentActivity().setShopName( data.getStringExtra("shopName") );
            goodsShop.setText( data.getStringExtra("shopName") );
        }
    }
}
