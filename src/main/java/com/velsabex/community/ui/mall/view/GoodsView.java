/*
 * Renders one goods card: a picture with an optional type label, a name, and either a price block
 * (current price, market price, activity tag) or a description block, chosen by the goods type.
 * The constructors build nothing; setBean stores the bean, and initView inflates the layout on
 * first use, looks up the children, then sizes and fills them from the bean. Both branches set the
 * visibility of activityTag, price, marketPrice, goodsDesc and distribution, so a card rebound to
 * other goods shows no views left over from the previous one.
 */
package com.velsabex.community.ui.mall.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseApplication;
import com.velsabex.community.model.mall.GoodsBean;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

public class GoodsView extends LinearLayout {

    private RelativeLayout picLayout;
    private TextView goodsType;
    private ImageView pic;
    private TextView name;
    private TextView spec;
    private TextView price;
    private TextView marketPrice;
    private TextView activityTag;
    private TextView goodsDesc; //商品描述
    private TextView distribution;
    private Context context;
    private GoodsBean bean;

    public GoodsView(Context context) {
        this(context, null);
    }

    public GoodsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // No inflation here; the children exist only after the first setBean call.
        this.context = context;
    }

    /**
     * The first call inflates goods_view_layout into this view; each call restyles every child.
     */
    public void setBean(GoodsBean bean) {
        this.bean = bean;
        initView();
    }

    private void initView() {
        // A rebound card (a recycled list row) keeps its one copy of the layout.
        View view = getChildCount() > 0 ? this : LayoutInflater.from(context).inflate(R.layout.goods_view_layout, this);
        picLayout = view.findViewById(R.id.pic_layout);
        goodsType = view.findViewById(R.id.goods_type);
        pic = view.findViewById(R.id.pic);
        name = view.findViewById(R.id.name);
        spec = view.findViewById(R.id.spec);
        price = view.findViewById(R.id.price);
        marketPrice = view.findViewById(R.id.market_price);
        activityTag = view.findViewById(R.id.activity_tag);
        distribution = view.findViewById(R.id.distribution);
        goodsDesc = view.findViewById(R.id.goods_desc);

        ViewSizeUtil.configViewInLinearLayout(picLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{30, 20, 22, 20}, null);

        ViewSizeUtil.configViewInRelativeLayout(goodsType, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null,
                new int[]{10, 0, 10, 0},
                24, R.color.color_FFFFFF,
                new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
        goodsType.setText("" + bean.getGoodsTypeName());
        goodsType.setBackgroundColor(context.getResources().getColor(R.color.default_theme_color));
        // The type label shows only for type "3".
        goodsType.setVisibility("3".equals(bean.getType()) ? VISIBLE : GONE);

        ViewSizeUtil.configViewInRelativeLayout(pic, 280, 216, new int[]{10}, null);
        ImageLoaderUtils.defaultDisplayImage(MyStringUtil.checkUrl(bean.getGoodsImageUrl()), pic);

        ViewSizeUtil.configViewInLinearLayout(name, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{0, 0, 30, 20}, null, 26, R.color.color_3b3b3b);
        name.setText(bean.getGoodsName());
        ViewSizeUtil.setLetterSpacingNull(name);
        name.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        name.setSingleLine(false);
        // The name may wrap, but to at most three lines.
        name.setMaxLines(3);

        ViewSizeUtil.configViewInLinearLayout(spec, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{0, 0, 30, 20}, null, 26, R.color.color_3b3b3b);
        spec.setText(bean.getGoodsDes());
        ViewSizeUtil.setLetterSpacingNull(spec);
        // spec is given text and styling but is always hidden.
        spec.setVisibility(GONE);

        // Type "1" shows no activity tag, also when the card showed one for its previous goods.
        if ("1".equals(bean.getType())) {
            activityTag.setVisibility(GONE);
            // Type "1" shows the red distribution label and the description, and hides both
            // prices.
            ViewSizeUtil.configViewInLinearLayout(distribution, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 0, 30, 20}, new int[]{20, 10, 20, 10}, 20, R.color.color_C81F18);
            distribution.setGravity(Gravity.LEFT);

            ViewSizeUtil.configViewInLinearLayout(goodsDesc, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 0, 30, 20}, null, 20, R.color.color_8a8989);
            goodsDesc.setText(bean.getGoodsDes());
            goodsDesc.setGravity(Gravity.LEFT);
            goodsDesc.setVisibility(VISIBLE);
            distribution.setVisibility(VISIBLE);
            price.setVisibility(GONE);
            marketPrice.setVisibility(GONE);
        } else {
            ViewSizeUtil.configViewInLinearLayout(price, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 20, 0, 20}, null, 32, R.color.color_C81F18);
            ViewSizeUtil.setLetterSpacingNull(price);
            price.getPaint().setTypeface(BaseApplication.tfNumber);
            // Promote type "5" or type "3" shows activityPrice, any other goods shows goodsPrice;
            // e.g. promoteType "5", activity price "9.9", goods price "19.9" gives "¥9.9" here,
            // sized 24 and 32.
            price.setText(MyStringUtil.getGoodsPriceString("\u00A5" + (("5".equals(bean.getPromoteType()) || "3".equals(bean.getType())) ? bean.getActivityPrice() : bean.getGoodsPrice()), 24, 32));
            price.setGravity(Gravity.BOTTOM | Gravity.LEFT);

            ViewSizeUtil.configViewInLinearLayout(marketPrice, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{20, 20, 30, 20}, null, 24, R.color.color_808080);
            ViewSizeUtil.addLine(marketPrice);
            ViewSizeUtil.setLetterSpacingNull(marketPrice);
            marketPrice.getPaint().setTypeface(BaseApplication.tfNumber);
            // goodsPrice is parsed on every non-type-1 card, even when marketPrice ends up hidden,
            // so it must be a number or Double.parseDouble throws NumberFormatException; it is
            // then formatted with the pattern "0.00".
            marketPrice.setText("\u00A5" + MyStringUtil.getPoint(Double.parseDouble(bean.getGoodsPrice()), "0.00"));
            marketPrice.setGravity(Gravity.BOTTOM | Gravity.LEFT);
            // The market price shows under the same condition that put activityPrice in the main
            // price, so the goods price appears beside the activity price.
            marketPrice.setVisibility(("5".equals(bean.getPromoteType()) || "3".equals(bean.getType())) ? VISIBLE : GONE);

            // An empty activity tag hides the tag view; otherwise it is styled and shown with the
            // tag text.
            if (MyStringUtil.isEmpty(bean.getActivityTag())) {
                activityTag.setVisibility(GONE);
            } else {
                ViewSizeUtil.configViewInLinearLayout(activityTag, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        new int[]{15, 20, 10, 20}, new int[]{10, 5, 10, 5}, 20, R.color.color_C81F18);
                activityTag.setText(bean.getActivityTag());
                ViewSizeUtil.setLetterSpacingNull(activityTag);
                activityTag.setVisibility(VISIBLE);
            }

            price.setVisibility(VISIBLE);
            goodsDesc.setVisibility(GONE);
            distribution.setVisibility(GONE);
        }
    }
}
