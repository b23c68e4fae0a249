/*
 * Binds one product comment: the author's avatar and name, the creation time, a star rating, the
 * text, the spec name and a horizontal strip of attached pictures. The strip is a nested
 * GoodsCommentPicQuickAdapter fed from the comment's image string, which MyToolsUtil.getStringList
 * turns into a list. Tapping a picture opens PhotoChooseUtils' viewer on that same list at the
 * tapped position. The rating and the pictures are rebuilt from the bean on every bind.
 */
package com.velsabex.community.ui.mall.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.mall.GoodsCommentBean;
import com.velsabex.community.ui.publicmodel.view.MyRatingBar;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.PhotoChooseUtils;
import com.velsabex.community.utils.view.ViewSizeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GoodsCommentQuickAdapter extends BaseQuickAdapter<GoodsCommentBean> {

    public GoodsCommentQuickAdapter(List<GoodsCommentBean> data) {
        super(R.layout.goods_comment_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsCommentBean bean) {

        LinearLayout rootView = holder.getView(R.id.goods_comment_root_view);
        ViewSizeUtil.configViewInLinearLayout(rootView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, new int[]{40, 30, 40, 30});

        CircleImageView headPic = holder.getView(R.id.goods_comment_head_pic);
        ViewSizeUtil.configViewInLinearLayout(headPic, 100, 100);
        ImageLoaderUtils.headViewDisplayImage( bean.getHead(), headPic);

        TextView userName = holder.getView(R.id.goods_comment_user_name);
        ViewSizeUtil.configViewInLinearLayout(userName, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, new int[]{10, 10, 10, 10}, 28, R.color.color_3d3d3d);
        userName.setText(bean.getUserName());
        TextView date = holder.getView(R.id.goods_comment_date);
        ViewSizeUtil.configViewInLinearLayout(date, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, null, 24, R.color.color_848487);
        date.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // Adding the value to an empty string turns the creation time into text whatever its type;
        // a null value would show as the word null.
        date.setText("" + bean.getCreatetime());
        ViewSizeUtil.setLetterSpacingNull(date);

        MyRatingBar myRatingBar = holder.getView(R.id.goods_comment_ratingbar);
        // The star size is the design value 25 passed through uiWidthCalculate before it reaches
        // the bar.
        myRatingBar.setStarImageSize(ViewSizeUtil.uiWidthCalculate(25));
        myRatingBar.setClickable(false);
        // The level comes as a string. Float.parseFloat throws NumberFormatException on
        // non-numeric text and NullPointerException on null, so the bean must hold a numeric
        // level; for example, "4.5" becomes 4.5f.
        myRatingBar.setStar(Float.parseFloat(bean.getLevel()));

        TextView commentContent = holder.getView(R.id.goods_comment_content);
        ViewSizeUtil.configViewInLinearLayout(commentContent, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{0, 30, 0, 0}, null, 24,  R.color.color_3d3d3d);
        commentContent.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // Single-line mode is turned off so long comment text wraps over several lines.
        commentContent.setSingleLine(false);
        commentContent.setText(bean.getContent());

        TextView commentSpecName = holder.getView(R.id.comment_spec_name);
        // A width of 0 with weight 1 lets the spec name take whatever space is left in its row.
        ViewSizeUtil.configViewInLinearLayout(commentSpecName, 0, 84, 1f, 24, R.color.color_848487);
        commentSpecName.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        ViewSizeUtil.setLetterSpacingNull(commentSpecName);
        commentSpecName.setText(bean.getSpecName());
        RecyclerView commentPic = holder.getView(R.id.goods_comment_pic_recyclerview);
        // The image string is split here and again inside the click handler. Both lists have the
        // same order as long as getImgs returns the same string.
        GoodsCommentPicQuickAdapter adapter = new GoodsCommentPicQuickAdapter(MyToolsUtil.getStringList(bean.getImgs()));
        commentPic.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        commentPic.setAdapter(adapter);
        // The position given to the handler indexes the list split again inside it, so it points
        // at the picture that was tapped.
        adapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PhotoChooseUtils.gotoShowPicActivity(mContext, MyToolsUtil.getStringList(bean.getImgs()), position);
            }
        });

    }
}
