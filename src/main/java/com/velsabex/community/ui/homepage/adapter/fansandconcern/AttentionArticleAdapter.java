/*
 * Renders a feed of posts from followed users, each with avatar, name, relative time, optional
 * text and a follow toggle. Below that it shows one of three media layouts chosen by the post
 * type. All media addresses are built by putting the same fixed base address before the stored
 * file name. Follow-button taps go to a Callback, with the author's logic id as the button tag.
 */
package com.velsabex.community.ui.homepage.adapter.fansandconcern;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.velsabex.community.R;
import com.velsabex.community.model.mine.fansandconcern.FabiaoBean;
import com.velsabex.community.ui.mine.view.NineGridTestLayout;
import com.velsabex.community.utils.tools.DateUtils;
import com.velsabex.community.utils.tools.ImageLoaderUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

public class AttentionArticleAdapter extends BaseQuickAdapter<FabiaoBean> {


    private Callback mCallback;
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true)
            .considerExifParams(true)
            .displayer(new RoundedBitmapDisplayer(0)).build();
    public AttentionArticleAdapter(List<FabiaoBean> data, Callback callback) {
        super(R.layout.attention_article_item, data);
        mCallback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, FabiaoBean item) {

        CircleImageView imageView = helper.getView(R.id.fabiao_userhead);
        TextView textViewname = helper.getView(R.id.fabiao_username);
        TextView textViewprice = helper.getView(R.id.fabiao_usertime);
        TextView textViewcontent = helper.getView(R.id.fabiao_content);
        RelativeLayout fabiao_rlRightImg = helper.getView(R.id.fabiao_rlRightImg);
        JCVideoPlayerStandard jcVideoPlayer = helper.getView(R.id.fabiao_videoplayer);
        NineGridTestLayout nineGridTestLayout = helper.getView(R.id.fabiao_ninepic);
        TextView attentionBtn = helper.getView(R.id.attention_btn);

        // The stored avatar value is a path under the fixed media base, so it is joined to that
        // base before loading.
        ImageLoaderUtils.defaultDisplayImage("http://media-bucket.example/"+item.getHead(),imageView);
        textViewname.setText(item.getUser_name());
        textViewprice.setText(DateUtils.timet(item.getCreatetime()));
        String cstr = item.getContent();
        // Null or empty content hides the text view; otherwise it is shown again, which reused
        // rows need.
        if(null == cstr || "".equals(cstr)){
            textViewcontent.setVisibility(View.GONE);
        }else{
            textViewcontent.setVisibility(View.VISIBLE);
        }
        textViewcontent.setText(item.getContent());
        // is_follow of 1 shows the unfollow text on the second button style with black text; any
        // other value shows follow on the first style with white text.
        if (item.getIs_follow()==1){
            attentionBtn.setText("取消关注");
            attentionBtn.setBackgroundResource(R.drawable.comm_txt_btn2);
            attentionBtn.setTextColor(Color.BLACK);
        }else{
            attentionBtn.setText("关注");
            attentionBtn.setBackgroundResource(R.drawable.comm_txt_btn);
            attentionBtn.setTextColor(Color.WHITE);
        }
        // The author's logic id travels on the button tag so the callback knows whose follow state
        // to change.
        attentionBtn.setTag(item.getUser_logicid());
        attentionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.click(v);
            }
        });

        // Type "0" is text only and hides both media areas, "1" shows the image grid, and every
        // other value is treated as video.
        if(item.getType().equals("0")){
            fabiao_rlRightImg.setVisibility(View.GONE);
            nineGridTestLayout.setVisibility(View.GONE);
        }else if(item.getType().equals("1")){//图片
            fabiao_rlRightImg.setVisibility(View.GONE);
            nineGridTestLayout.setVisibility(View.VISIBLE);
            // Images come as one comma-separated string; e.g. "a.jpg,b.jpg" yields two full
            // addresses for the grid, each with the media base in front.
            String[] str = item.getImgs().split(",");
            List<String> list = new ArrayList<>();
            for(int i=0;i<str.length;i++){
                list.add("http://media-bucket.example/"+str[i]);
            }
            nineGridTestLayout.setUrlList(list);
        }else{  //视频
            fabiao_rlRightImg.setVisibility(View.VISIBLE);
            nineGridTestLayout.setVisibility(View.GONE);
            // The video address and its thumbnail are both built from the media base, and the
            // thumbnail is loaded into the player's own thumbnail view.
            jcVideoPlayer.setUp("http://media-bucket.example/" + item.getVideo(),
                    1, " ");
            ImageLoaderUtils.defaultDisplayImage("http://media-bucket.example/" + item.getVideoimg(),jcVideoPlayer.thumbImageView);
        }
    }

    public interface Callback{
        void click(View v);
    }
}
