/*
 * Shows one promotion row: a tag with the promotion type name, the promotion name, an image button
 * and, when the promotion has gifts, a vertical list of those gifts. The constructors only inflate
 * goods_promote_layout into this view. setBean stores the bean and does all child lookup, sizing
 * and text binding in one pass. isSingleLine is read only during that pass, so setSingleLine must
 * be called before setBean to affect the info text and the gift adapter. setBtnPic uses btn, which
 * is found in setBean, so it must come after it.
 */
package com.velsabex.community.ui.mall.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.velsabex.community.model.mall.GoodsPromoteBean;
import com.velsabex.community.ui.mall.adapter.PromoteGiftQuickAdapter;
import com.velsabex.community.utils.view.ViewSizeUtil;

public class GoodsPromoteView extends LinearLayout {

    private View mInflate;
    TextView tag;
    TextView info;
    ImageView btn;
    RecyclerView recyclerView;
    private Context context;
    private GoodsPromoteBean bean;
    private PromoteGiftQuickAdapter adapter;
    private boolean isSingleLine; //文本是否单行

    public GoodsPromoteView(Context context) {
        this(context, null);
    }

    public GoodsPromoteView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsPromoteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root attaches the layout's children here and returns this
        // view, so mInflate refers to this view itself.
        mInflate = LayoutInflater.from(context).inflate(R.layout.goods_promote_layout, this);
        this.context = context;
    }

    public void setBean(GoodsPromoteBean bean) {
        this.bean = bean;
        initView();
    }

    private void initView() {
        tag = mInflate.findViewById(R.id.tag);
        info = mInflate.findViewById(R.id.info);
        btn = mInflate.findViewById(R.id.btn);
        recyclerView = mInflate.findViewById(R.id.recycler_view);

        ViewSizeUtil.configViewInLinearLayout(tag, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{10, 20, 0, 20}, new int[]{15, 5, 15, 3}, 20, R.color.default_theme_color);
        tag.setText(bean.getPromoteTypeName());

        ViewSizeUtil.configViewInLinearLayout(info, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{10, 20, 90, 20}, new int[]{0, 5, 0, 3}, 26, R.color.color_3b3b3b);
        info.setText(bean.getPromoteName());
        info.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // Takes the flag as it stands now; a later setSingleLine call changes nothing until
        // setBean runs again.
        info.setSingleLine(isSingleLine);

        // Without gifts the list is only hidden; an adapter set by an earlier bean stays attached
        // but is not shown.
        if (bean.isHasGift()) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            // A new adapter is built on every setBean call, and it gets the same single-line flag
            // as the info text.
            adapter = new PromoteGiftQuickAdapter(bean.getPromoteGiftBeanList());
            adapter.setSingleLine(isSingleLine);
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(VISIBLE);
        } else {
            recyclerView.setVisibility(GONE);
        }

        // The button is placed at the right edge of its RelativeLayout parent and centred
        // vertically.
        ViewSizeUtil.configViewInRelativeLayout(btn, 35, 15,
                new int[]{0, 0, 30, 0}, null, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL});

    }

    /**
     * btn is null until setBean has run, so call this afterwards.
     */
    public void setBtnPic(int resID) {
        btn.setImageResource(resID);
    }

    public void setSingleLine(boolean singleLine) {
        isSingleLine = singleLine;
    }

}
