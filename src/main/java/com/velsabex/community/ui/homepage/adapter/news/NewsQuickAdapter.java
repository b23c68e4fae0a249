/*
 * Binds each News item to a news_item card showing title, publish time, comment count and one
 * media area. The media area shows one of three things: the video cover with a play icon, a single
 * large picture, or a horizontal strip of three pictures driven by a NewsPicQuickAdapter. The
 * choice comes from the video cover string and the parsed image list. Taps on strip pictures go to
 * the OnChildClickListener set through setListener, which gets the whole News rather than the
 * tapped index.
 */
package com.velsabex.community.ui.homepage.adapter.news;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.homepage.news.News;
import com.velsabex.community.utils.tools.DateUtils;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class NewsQuickAdapter extends BaseQuickAdapter<News> {

    /**
     * Set after construction through setListener; while null, strip picture taps are ignored.
     */
    private OnChildClickListener listener;

    public NewsQuickAdapter(List<News> data) {
        super(R.layout.news_item, data);
    }

    public void setListener(OnChildClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final News news) {

        LinearLayout llBg = helper.getView(R.id.ll_item_news_bg);
        //背景
        ViewSizeUtil.configViewInLinearLayout(llBg, -1, -2, new int[]{30, 0, 30, 24}, null);

        //标题
        TextView newsTitle = helper.getView(R.id.news_title);
        ViewSizeUtil.configViewInLinearLayout(newsTitle, -2, -2, new int[]{20, 20, 20, 30}, null, 26, R.color.color_727171);
        newsTitle.setText(news.getTitle());

        List<String> imageList;
        // Caps the pictures at three, so five parsed URLs keep only the first three; subList
        // returns a view backed by the list getStringList returned, not a copy.
        if (MyToolsUtil.getStringList(news.getImages()).size() > 3) {
            imageList = MyToolsUtil.getStringList(news.getImages()).subList(0, 3);
        } else {
            imageList = MyToolsUtil.getStringList(news.getImages());
        }

        //图片
        ImageView bigPic = helper.getView(R.id.big_pic);
        ViewSizeUtil.configViewInRelativeLayout(bigPic, 680, 282, new int[]{20, 0, 20, 0}, null, new int[]{RelativeLayout.CENTER_IN_PARENT});
        ImageView videoPlayPic = helper.getView(R.id.video_play_pic);
        ViewSizeUtil.configViewInRelativeLayout(videoPlayPic, 150, 150, new int[]{RelativeLayout.CENTER_IN_PARENT});

        RecyclerView picRecyclerView = helper.getView(R.id.pic_recyclerview);
        ViewSizeUtil.configViewInRelativeLayout(picRecyclerView, -2, -2, new int[]{20, 0, 20, 0}, null, new int[]{RelativeLayout.CENTER_IN_PARENT});
        // The strip gets a fresh horizontal layout manager and adapter on every bind, built from
        // the capped list even when the strip ends up hidden.
        picRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        NewsPicQuickAdapter adapter = new NewsPicQuickAdapter(imageList);
        picRecyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                if (listener != null) {
                    // The tapped index i is not passed on; the listener gets the whole news item.
                    listener.onChildPicsClick(news);
                }
            }
        });
        //发布时间
        TextView newsType = helper.getView(R.id.news_type);
        ViewSizeUtil.configViewInLinearLayout(newsType, -2, -2, new int[]{20, 20, 20, 20}, null, 22, R.color.color_818282);
        newsType.setText(DateUtils.dateToString(news.getCreatetime(), "yyyy-MM-dd HH:mm:ss"));

        //评论数
        TextView newsTime = helper.getView(R.id.news_time);
        ViewSizeUtil.configViewInLinearLayout(newsTime, -1, -2, new int[]{20, 20, 20, 20}, null, 22, R.color.color_818282);
        // The count is followed by "条评论" and two trailing spaces.
        newsTime.setText(news.getCountComment() + "条评论  ");

        // getVideoimg must be non-null since trim is called on it; any non-blank cover takes the
        // video branch and hides the strip whatever the image count.
        if (MyStringUtil.isEmpty(news.getVideoimg().trim())) { // 没有视频截图
            // imageList holds at most three entries, so these cases cover every size: with two
            // images only the first is shown as the big picture, and only exactly three use the
            // strip.
            switch (imageList.size()) {
                case 0:
                    bigPic.setVisibility(View.GONE);
                    videoPlayPic.setVisibility(View.GONE);
                    picRecyclerView.setVisibility(View.GONE);
                    break;
                case 1:
                case 2:
                    bigPic.setVisibility(View.VISIBLE);
                    videoPlayPic.setVisibility(View.GONE);
                    picRecyclerView.setVisibility(View.GONE);
                    ImageLoaderUtils.defaultDisplayImage(imageList.get(0), bigPic);
                    break;
                case 3:
                    bigPic.setVisibility(View.GONE);
                    videoPlayPic.setVisibility(View.GONE);
                    picRecyclerView.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                    break;

            }
        } else {
            bigPic.setVisibility(View.VISIBLE);
            // The cover URL is loaded untrimmed; only the emptiness check above uses the trimmed
            // value.
            ImageLoaderUtils.defaultDisplayImage(news.getVideoimg(), bigPic);
            videoPlayPic.setVisibility(View.VISIBLE);
            picRecyclerView.setVisibility(View.GONE);
        }
    }

    public interface OnChildClickListener {
        void onChildPicsClick(News news);
    }
}
