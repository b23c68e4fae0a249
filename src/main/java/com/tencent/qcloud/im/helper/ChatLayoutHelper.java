/*
 * Sets up a chat screen for one peer. It installs a renderer for custom messages and adds
 * video-call and audio-call buttons to the input panel's extra actions. When goods data was given,
 * it also sends that data at once as a goods card. The constructor stores the peer id and builds a
 * one-entry contact list, which the renderer hands to CustomMessage so a tapped call card can dial
 * the same peer. Incoming custom elements are parsed by getCustomMessage into a CustomMessage, and
 * the renderer dispatches on its version to CustomMessage's call-card or goods-card drawing.
 */
package com.tencent.qcloud.im.helper;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.im.utils.DemoLog;
import com.tencent.qcloud.liteav.login.UserModel;
import com.tencent.qcloud.liteav.trtcaudiocall.ui.TRTCAudioCallActivity;
import com.tencent.qcloud.liteav.trtcvideocall.ui.TRTCVideoCallActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.velsabex.community.R;
import com.velsabex.community.utils.tools.LogUtil;
import com.velsabex.community.utils.tools.MyStringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatLayoutHelper {
    private static final String TAG = ChatLayoutHelper.class.getSimpleName();
    /**
     * Holds exactly one UserModel, the peer, built once in the constructor and passed to every
     * call card drawn by CustomMessageDraw.
     */
    private List<UserModel> mContactList;
    private String userId;
    private Context mContext;
    /**
     * A null or empty value means customizeChatLayout sends no goods card.
     */
    private String goodsJson;// 商品信息
    public ChatLayoutHelper(Context context, String userId, String goodsJson) {
        mContext = context;
        this.userId = userId;
        this.goodsJson = goodsJson;
        getUserList();
    }

    /**
     * Both id and display name are the peer id, while phone and avatar are left blank, since only
     * the id is known here.
     */
    private void getUserList(){
        mContactList = new ArrayList<UserModel>();
        UserModel model = new UserModel();
        model.userId = this.userId;
        model.phone = "";
        model.userName = this.userId;
        model.userAvatar = "";
        mContactList.add(model);
    }

    public void customizeChatLayout(ChatLayout layout) {
        MessageLayout messageLayout = layout.getMessageLayout();
        // 处理自定义消息UI
        messageLayout.setOnCustomMessageDrawListener(new CustomMessageDraw());

        InputLayout inputLayout = layout.getInputLayout();

        // Each call button first sends a plain text invitation into the chat and then opens the
        // call screen with a new one-entry list. The peer therefore sees a text line in the
        // conversation as well as the call itself.
        InputMoreActionUnit videoAction = new InputMoreActionUnit();
        videoAction.setIconResId(R.drawable.ic_more_video);
        videoAction.setTitleId(R.string.video_call);
        videoAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageInfo info = MessageInfoUtil.buildTextMessage("邀请视频通话");
                layout.sendMessage(info, false);
                // This local list shadows the field but has the same single entry, rebuilt on each
                // tap.
                List<UserModel> mContactList = new ArrayList<UserModel>();
                UserModel model = new UserModel();
                model.userId = userId;
                model.phone = "";
                model.userName = userId;
                model.userAvatar = "";
                mContactList.add(model);
                LogUtil.i("dev","视频被邀请人id======"+userId);
                TRTCVideoCallActivity.startCallSomeone(mContext, mContactList);
            }
        });
        inputLayout.addAction(videoAction);

        InputMoreActionUnit audioAction = new InputMoreActionUnit();
        audioAction.setIconResId(R.drawable.icon_audio);
        audioAction.setTitleId(R.string.audio_call);
        audioAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageInfo info = MessageInfoUtil.buildTextMessage("邀请音频通话");
                layout.sendMessage(info, false);
                List<UserModel> mContactList = new ArrayList<UserModel>();
                UserModel model = new UserModel();
                model.userId = userId;
                model.phone = "";
                model.userName = userId;
                model.userAvatar = "";
                mContactList.add(model);
                LogUtil.i("dev","音频被邀请人id======"+userId);
                TRTCAudioCallActivity.startCallSomeone(mContext, mContactList);
            }
        });
        inputLayout.addAction(audioAction);

        // 商品咨询：把商品卡片（version 6，mesJson 为商品信息）作为一条自定义消息发出
        if (!MyStringUtil.isEmpty(goodsJson)) {
            CustomMessage goods = new CustomMessage();
            goods.version = CustomMessage.JSON_VERSION_6;
            goods.mesJson = goodsJson;
            layout.sendMessage(MessageInfoUtil.buildCustomMessage(new Gson().toJson(goods)), false);
        }
    }

    /**
     * 处理自定义消息UI
     */
    public class CustomMessageDraw implements IOnCustomMessageDrawListener {

        /**
         * Only TIMCustomElem messages are drawn, and other elements leave parent untouched.
         * Versions 3, 4 and 5 go to the call card with the contact list, and version 6 goes to the
         * goods card. Any other version, including the default 1 left when parsing fails, is only
         * logged.
         */
        @Override
        public void onDraw(ICustomMessageViewGroup parent, MessageInfo messageInfo) {
            if (messageInfo.getElement() instanceof TIMCustomElem) {
                TIMCustomElem e = (TIMCustomElem) messageInfo.getElement();
                CustomMessage data = null;
                // getCustomMessage handles only JSONException, so this catch takes any other
                // runtime exception thrown while reading the element.
                try {
                    data = getCustomMessage(e);
                } catch (Exception ex) {
                    DemoLog.e(TAG, "invalid json: " + new String(e.getData()) + " " + ex.getMessage());
                }
                if (data == null) {
                    DemoLog.e(TAG, "No Custom Data: " + new String(e.getData()));
                } else if (data.version == CustomMessage.JSON_VERSION_3_ANDROID_IOS_TRTC) {
                    DemoLog.e(TAG, "实时音视频 version: " + data.version);
                    CustomMessage.getInstance().onDraw(parent, data, mContactList);
                } else if (data.version == CustomMessage.JSON_VERSION_4_ANDROID_IOS_TRTC) {
                    DemoLog.e(TAG, "实时视频 version: " + data.version);
                    CustomMessage.getInstance().onDraw(parent, data, mContactList);
                } else if (data.version == CustomMessage.JSON_VERSION_5_ANDROID_IOS_TRTC) {
                    DemoLog.e(TAG, "实时音频 version: " + data.version);
                    CustomMessage.getInstance().onDraw(parent, data, mContactList);
                } else if (data.version == CustomMessage.JSON_VERSION_6) {
                    CustomMessage.getInstance().onGoodsDraw(parent, data);
                    DemoLog.e(TAG, "自定义商品 version: " + data.version);
                } else {
                    DemoLog.e(TAG, "unsupported version: " + data.version);
                }
            }
        }
    }

    /**
     * The raw bytes are decoded with the platform default charset and parsed with org.json. optInt
     * gives 0 for a missing key, so a missing "version" becomes 0 (unsupported) and a missing
     * "action" becomes 0, which is DIALING. If the text is not valid JSON, the bean keeps its
     * defaults: version 1 and action -1. mesJson is accepted either as a string or as a nested
     * object, which is turned back into text so onGoodsDraw parses both forms the same way. Any
     * other type leaves mesJson null.
     */
    private CustomMessage getCustomMessage(TIMCustomElem e){
        CustomMessage bean = new CustomMessage();
        try {
            JSONObject obj = new JSONObject(new String(e.getData()));
            bean.version = obj.optInt("version");
            Object mesJson = obj.opt("mesJson");
            if (mesJson instanceof String) {
                bean.mesJson = obj.optString("mesJson");// String类型
            } else if (mesJson instanceof JSONObject) {
                bean.mesJson = obj.getJSONObject("mesJson").toString();// json类型
            }
            bean.action = obj.optInt("action");
            bean.duration = obj.optInt("duration");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return bean;
    }
}
