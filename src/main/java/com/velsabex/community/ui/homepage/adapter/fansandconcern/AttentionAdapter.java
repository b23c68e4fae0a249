/*
 * Shows a list of users as rows with avatar, name, introduction and a follow button, and sends
 * button taps to a Callback. Each button carries the row user's logic id as its tag, so the
 * callback tells users apart by the clicked view alone. setFans switches the adapter into a mode
 * that hides the button.
 */
package com.velsabex.community.ui.homepage.adapter.fansandconcern;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.velsabex.community.R;
import com.velsabex.community.model.mine.fansandconcern.User;
import com.velsabex.community.utils.tools.ImageLoaderUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AttentionAdapter extends BaseQuickAdapter<User> {


    /**
     * Starts false; set through setFans and read on each bind to decide whether the follow button
     * is hidden.
     */
    private boolean isFans = false;
    private Callback mCallback;
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true)
            .considerExifParams(true)
            .displayer(new RoundedBitmapDisplayer(0)).build();
    public AttentionAdapter(List<User> data, Callback callback) {
        super(R.layout.attention_item, data);
        mCallback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, User item) {

        CircleImageView userhead = helper.getView(R.id.userhead);
        TextView username = helper.getView(R.id.username);
        TextView introduce = helper.getView(R.id.introduce);
        TextView attentionBtn = helper.getView(R.id.attention_btn);

        // Only hides the button; nothing in convert sets it visible again.
        if (isFans){
            attentionBtn.setVisibility(View.GONE);
        }

        ImageLoaderUtils.headViewDisplayImage(item.getHead(),userhead);
        username.setText(item.getUserName());
        introduce.setText(item.getIntroduce());
        // The tag carries the user's logic id, which the callback reads from the view it receives
        // to know which user was tapped.
        attentionBtn.setTag(item.getUserLogicId());
        attentionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.click(v);
            }
        });
    }

    public void setFans(boolean isFans){
        this.isFans = isFans;
    }


    public interface Callback{
        void click(View v);
    }
}
