/*
 * Builds a full-screen popup that plays the video at the given URL, with a close button in the
 * top-right corner. The constructor shows the popup at once, so creating an instance is enough to
 * display it. Tapping the button dismisses the popup.
 */
package com.velsabex.community.ui.homepage.view.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velsabex.community.R;
import com.velsabex.community.ui.publicmodel.view.base.NewBasePopupWindow;
import com.velsabex.community.utils.system.PhoneInfoUtil;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class PlayVideoView extends NewBasePopupWindow {
    private RelativeLayout rootView;
    private ImageView back;
    private JCVideoPlayerStandard jcVideoPlayerStandard;

    public PlayVideoView(Context context, String url){
        rootView = new RelativeLayout(context);
        ViewSizeUtil.configViewInLinearLayout(rootView,-1,-1);
        back = new ImageView(context);
        // A 70x70 button aligned to the right edge, 20 in from that edge and pushed down by
        // PhoneInfoUtil.getIdentifierHeight() plus 20.
        ViewSizeUtil.configViewInRelativeLayout(back,70,70,new int[]{0, PhoneInfoUtil.getIdentifierHeight()+20,20,0},null,new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});
        back.setImageResource(R.drawable.close_icon_white);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //播放视频
        jcVideoPlayerStandard = new JCVideoPlayerStandard(context);
        ViewSizeUtil.configViewInRelativeLayout(jcVideoPlayerStandard,-1,-1,new int[]{RelativeLayout.CENTER_IN_PARENT});

        // The URL first goes through MyStringUtil.checkUrl, and a single space is passed as the
        // title.
        jcVideoPlayerStandard.setUp(MyStringUtil.checkUrl(url), 1, " ");

        // The player is added before the close button. As the later child of the RelativeLayout,
        // the button is drawn above the full-screen player and still gets taps.
        rootView.addView(jcVideoPlayerStandard);
        rootView.addView(back);
        setView(context,rootView);
        show();
    }
}
