/*
 * Binds each reply under a comment to an item_comments_reply row, showing avatar, bold user name,
 * time as yyyy-MM-dd HH:mm, the reply text, and a praise count with a red or gray icon. The reply
 * text starts with "回复" and the parent author's name, and these two parts get their own colors.
 * NewsDetailCommentsAdapter creates one instance for each comment row, passing that comment's
 * author as replyName and its reply list as data.
 */
package com.velsabex.community.ui.homepage.adapter.news;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.homepage.news.Reply;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.utils.text.TextStyleUtil;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.tools.DateUtils;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.view.ViewSizeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 回复,二级评论适配器
 */
public class CommentsReplyAdapter extends BaseQuickAdapter<Reply> {
    /**
     * Name of the author being replied to, shown after the "回复" prefix on every row; it must be
     * non-null because convert takes its length.
     */
    private String replyName;

    public CommentsReplyAdapter(String replyName, List<Reply> data) {
        super(R.layout.item_comments_reply, data);
        this.replyName = replyName;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Reply bean) {
        RelativeLayout rootView = helper.getView(R.id.root_view);
        ViewSizeUtil.configViewInLinearLayout(rootView, -1, -2, new int[]{0, 40, 0, 0}, null);

        CircleImageView headPic = helper.getView(R.id.head_pic);
        ViewSizeUtil.configViewInRelativeLayout(headPic, 80, 80, new int[]{0, 0, 20, 0}, null, new int[]{RelativeLayout.ALIGN_PARENT_LEFT});
        ImageLoaderUtils.headViewDisplayImage(bean.getHead(), headPic);

        TextView name = helper.getView(R.id.name);
        ViewSizeUtil.configViewInRelativeLayout(name, -2, -2, new int[]{0, 2, 2, 0}, null, 26, R.color.color_ff232323,
                new int[]{RelativeLayout.RIGHT_OF}, new int[]{R.id.head_pic});
        // Concatenating with "" turns a null user name into the text "null" rather than passing
        // null to setText.
        name.setText("" + bean.getUser_name());
        TextUtils.textBold(name);

        TextView time = helper.getView(R.id.time);
        ViewSizeUtil.configViewInRelativeLayout(time, -2, -2, new int[]{0, 2, 2, 0}, null, 20, R.color.color_ff999999,
                new int[]{RelativeLayout.RIGHT_OF, RelativeLayout.ALIGN_BOTTOM}, new int[]{R.id.name, R.id.name});
        time.setText("" + DateUtils.dateToString(bean.getCreatetime(), "yyyy-MM-dd HH:mm"));

        TextView content = helper.getView(R.id.content);
        ViewSizeUtil.configViewInRelativeLayout(content, -2, -2, new int[]{0, 12, 5, 0}, null, 30, R.color.color_ff353535,
                new int[]{RelativeLayout.RIGHT_OF, RelativeLayout.BELOW}, new int[]{R.id.head_pic, R.id.name});
        content.setSingleLine(false);

        // For replyName "Ann" and content "hi" this builds "回复Ann：hi"; the "回复" prefix is always
        // two characters, which the offsets on the next line rely on.
        TextStyleUtil contentString = new TextStyleUtil("回复" + replyName + "：" + bean.getContent());
        // Colors two spans, paired by index: offsets 0 to 2 cover "回复", and 2 to
        // replyName.length()+2 cover the name, so for "Ann" that is 2 to 5; the colon and reply
        // text fall outside both spans.
        contentString.changeTextColor(new int[]{R.color.color_ff4c4c4c, R.color.color_ff999999}, new int[]{0, 2}, new int[]{2, replyName.length() + 2});

        content.setText(contentString.getBuilder());
        HavePicTextView praiseView = helper.getView(R.id.praise_view);
        ViewSizeUtil.configViewInRelativeLayout(praiseView, -2, -2,
                new int[]{6, 11}, new int[]{R.id.name, -1});
        // The praise flag drives both this label color and the icon below, so they stay in step;
        // unlike the comment rows, the count is shown here even when it is zero.
        praiseView.setView(HavePicTextView.PicType.Right, 26, 26, 22, bean.isPraise() ? R.color.color_fff91814 : R.color.color_ff9d9d9d);
        praiseView.setText("" + bean.getPraiseNum());
        praiseView.setImageResource(bean.isPraise() ? R.drawable.icon_praise_red : R.drawable.icon_praise_gray);
    }
}
