/*
 * Binds one top-level comment (a Moment) to each item_news_detail_comments row: avatar, bold name,
 * time, multi-line text and a praise view. Each row also holds a nested vertical list of the
 * comment's replies, rendered by CommentsReplyAdapter. Praise taps go to the OnClickListener given
 * at construction, which gets the row position and the comment's id2. The adapter itself never
 * changes the praise flag or count.
 */
package com.velsabex.community.ui.homepage.adapter.news;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.homepage.news.Moment;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.tools.DateUtils;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.view.ViewSizeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class NewsDetailCommentsAdapter extends BaseQuickAdapter<Moment> {
    /**
     * May be null, in which case praise taps do nothing.
     */
    private OnClickListener listener;

    public NewsDetailCommentsAdapter(List<Moment> data, NewsDetailCommentsAdapter.OnClickListener listener) {
        super(R.layout.item_news_detail_comments, data);
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Moment bean) {
        RelativeLayout rootView = helper.getView(R.id.root_view);
        ViewSizeUtil.configViewInLinearLayout(rootView, -1, -2, new int[]{0, 0, 0, 40}, null);

        CircleImageView headPic = helper.getView(R.id.head_pic);
        ViewSizeUtil.configViewInRelativeLayout(headPic, 80, 80, new int[]{0, 0, 20, 0}, null, new int[]{RelativeLayout.ALIGN_PARENT_LEFT});
        ImageLoaderUtils.headViewDisplayImage(bean.getHead(), headPic);

        TextView name = helper.getView(R.id.name);
        ViewSizeUtil.configViewInRelativeLayout(name, -2, -2, new int[]{0, 2, 2, 0}, null, 26, R.color.color_ff232323,
                new int[]{RelativeLayout.RIGHT_OF}, new int[]{R.id.head_pic});
        name.setText("" + bean.getUser_name());
        TextUtils.textBold(name);

        TextView time = helper.getView(R.id.time);
        ViewSizeUtil.configViewInRelativeLayout(time, -2, -2, new int[]{0, 2, 2, 0}, null, 20, R.color.color_ff999999,
                new int[]{RelativeLayout.RIGHT_OF, RelativeLayout.ALIGN_BOTTOM}, new int[]{R.id.name, R.id.name});
        time.setText("" + DateUtils.dateToString(bean.getCreatetime(), "yyyy-MM-dd HH:mm"));

        TextView content = helper.getView(R.id.content);
        ViewSizeUtil.configViewInRelativeLayout(content, -2, -2, new int[]{0, 12, 5, 0}, null, 30, R.color.color_ff4c4c4c,
                new int[]{RelativeLayout.RIGHT_OF, RelativeLayout.BELOW}, new int[]{R.id.head_pic, R.id.name});
        content.setSingleLine(false);

        content.setText("" + bean.getContent());
        HavePicTextView praiseView = helper.getView(R.id.praise_view);
        ViewSizeUtil.configViewInRelativeLayout(praiseView, -2, -2,
                new int[]{6, 11}, new int[]{R.id.name, -1});
        praiseView.setView(HavePicTextView.PicType.Right, 26, 22, 22, bean.isPraise() ? R.color.color_fff91814 : R.color.color_ff9d9d9d);
        // A zero or negative count gives an empty label, so only the icon shows; reply rows show
        // the number unconditionally.
        praiseView.setText(bean.getPraiseNum() > 0 ? "" + bean.getPraiseNum() : "");
        praiseView.setImageResource(bean.isPraise() ? R.drawable.icon_praise_red : R.drawable.icon_praise_gray);
        praiseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // getLayoutPosition is read at tap time, not at bind time, so it reflects
                    // where the row sits when tapped even if items above moved after binding.
                    listener.onCommentPraise(helper.getLayoutPosition(), bean.getId2());
                }
            }
        });
        RecyclerView replyRecyclerView = helper.getView(R.id.reply_recycler_view);
        // The reply list is laid out below the view with id comments_layout.
        ViewSizeUtil.configViewInRelativeLayout(replyRecyclerView, -1, -2,
                new int[]{RelativeLayout.BELOW}, new int[]{R.id.comments_layout});
        replyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // A new reply adapter is built on every bind, as is the layout manager above; the comment
        // author's name is passed so each reply reads "回复<author>：...", and the comment's reply
        // list becomes its data.
        CommentsReplyAdapter replyAdapter = new CommentsReplyAdapter(bean.getUser_name(), bean.getReplylist());
        replyRecyclerView.setAdapter(replyAdapter);
        // 回复列表嵌在外层列表中，关闭自身的嵌套滑动
        replyRecyclerView.setNestedScrollingEnabled(false);
    }


    /**
     * Callback for taps on a comment's praise view; position is the adapter layout position at tap
     * time, and id is the comment's getId2 value.
     */
    public interface OnClickListener {
        //评论点赞
        void onCommentPraise(int position, String id);
    }


}
