/*
 * Models the JSON payload of custom chat messages, where version selects between call notices (3,
 * 4, 5) and goods cards (6), and draws each kind into a message bubble. A lazily created shared
 * instance serves only as the drawing entry point, and the data to draw always arrives as a
 * separate CustomMessage argument. onDraw turns the action code into a bracketed status label,
 * prefixes it by call kind, and makes it tappable to start a new call. onGoodsDraw fills a product
 * card from the mesJson object and wires a tap to open a detail page. isVideoOrAudioCallData scans
 * raw SDK messages for one-to-one call notices.
 */
package com.tencent.qcloud.im.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.im.utils.DemoLog;
import com.tencent.qcloud.liteav.login.UserModel;
import com.tencent.qcloud.liteav.trtcaudiocall.ui.TRTCAudioCallActivity;
import com.tencent.qcloud.liteav.trtcvideocall.ui.TRTCVideoCallActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseApplication;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.JumpToActivityUtil;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
* 音视频通话及商品的自定义消息
* */
public class CustomMessage {

    public static final int JSON_VERSION_3_ANDROID_IOS_TRTC = 3;// 实时音视频
    public static final int JSON_VERSION_4_ANDROID_IOS_TRTC = 4;// 实时视频
    public static final int JSON_VERSION_5_ANDROID_IOS_TRTC = 5;// 实时音频
    public static final int JSON_VERSION_6 = 6;// 自定义商品

    private static final String TAG = "CustomMessage";
    /**
     * Created on the first getInstance call and never reset afterwards.
     */
    private static CustomMessage mController;

    public static CustomMessage getInstance() {
        if (null == mController){
            mController = new CustomMessage();
        }
        return mController;
    }

    /**
     * These four instance fields are the JSON keys, both when Gson serializes and when it parses.
     * The initializers are the values kept when a key is absent. Version 1 matches no draw branch,
     * and action -1 gets the unrecognized-command label.
     */
    public int version = 1;
    public int action = VIDEO_CALL_ACTION_UNKNOWN;
    public int duration = 0;
    public String mesJson;// 自定义json字段

    /*
     * 视频通话
     * */
    public static final int VIDEO_CALL_ACTION_UNKNOWN = -1;
    /**
     * These are read from "action" and mapped to a label in onDraw. Any other value, including -1,
     * falls to the default label.
     */
    public static final int VIDEO_CALL_ACTION_DIALING = 0;
    public static final int VIDEO_CALL_ACTION_SPONSOR_CANCEL = 1;
    public static final int VIDEO_CALL_ACTION_REJECT = 2;
    public static final int VIDEO_CALL_ACTION_SPONSOR_TIMEOUT = 3;
    public static final int VIDEO_CALL_ACTION_ACCEPTED = 4;
    public static final int VIDEO_CALL_ACTION_HANGUP = 5;
    public static final int VIDEO_CALL_ACTION_LINE_BUSY = 6;

    /**
     * The view is inflated and attached before the null check, so null data still leaves an empty
     * card in the bubble. For example, version 4 with action 5 shows "视频[结束通话]". Version 3 gets no
     * prefix.
     */
    public void onDraw(ICustomMessageViewGroup parent/*根布局*/, final CustomMessage data/*通话类型数据*/, final List<UserModel> userModelList) {
        View mCallingView = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.test_custom_message_av_layout1, null, false);
        parent.addMessageContentView(mCallingView);
        if (data == null) {
            DemoLog.i(TAG, "onCalling null data");
            return;
        }

        /*
         * 视频通话
         * 设置通话状态文字，如：请求通话、取消通话、拒绝通话、开始通话、结束通话
         * */
        TextView tvCallingTitle = mCallingView.findViewById(R.id.test_custom_message_tv);
        String strLine = "";
        switch (data.action) {
            case VIDEO_CALL_ACTION_DIALING:
                strLine = "[请求通话]";
                break;
            case VIDEO_CALL_ACTION_SPONSOR_CANCEL:
                strLine = "[取消通话]";
                break;
            case VIDEO_CALL_ACTION_REJECT:
                strLine = "[拒绝通话]";
                break;
            case VIDEO_CALL_ACTION_SPONSOR_TIMEOUT:
                strLine = "[无应答]";
                break;
            case VIDEO_CALL_ACTION_ACCEPTED:
                strLine = "[开始通话]";
                break;
            case VIDEO_CALL_ACTION_HANGUP:
                strLine = "[结束通话]";
                break;
            case VIDEO_CALL_ACTION_LINE_BUSY:
                strLine = "[正在通话中]";
                break;
            default:
                DemoLog.e(TAG, "unknown data.action: " + data.action);
                strLine = "[不能识别的通话指令]";
                break;
        }
        switch (data.version) {
            case JSON_VERSION_4_ANDROID_IOS_TRTC:// 视频
                tvCallingTitle.setText("视频"+strLine);
                break;
            case JSON_VERSION_5_ANDROID_IOS_TRTC:// 语音
                tvCallingTitle.setText("语音"+strLine);
                break;
            default:
                tvCallingTitle.setText(strLine);
                break;
        }
        //语音、视频邀请条点击事件
        tvCallingTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.version == JSON_VERSION_4_ANDROID_IOS_TRTC) {
                    TRTCVideoCallActivity.startCallSomeone(BaseApplication.getInstance(), userModelList);
                } else if (data.version == JSON_VERSION_5_ANDROID_IOS_TRTC) {
                    TRTCAudioCallActivity.startCallSomeone(BaseApplication.getInstance(), userModelList);
                }
            }
        });
    }

    /**
     * 是否是语音通话或者视频通话
     * */
    public static boolean isVideoOrAudioCallData(List<TIMMessage> data) {
        boolean result = false;
        if (data == null || data.size() == 0) {
            return result;
        }
        for (TIMMessage message : data) {
            TIMConversation conversation = message.getConversation();
            TIMConversationType type  = conversation.getType();
            if (type == TIMConversationType.C2C) {
                List<MessageInfo> infos = MessageInfoUtil.TIMMessage2MessageInfo(message, false);
                for (final MessageInfo messageInfo : infos) {
                    if (messageInfo.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM) {
                        if (!(messageInfo.getElement() instanceof TIMCustomElem)) {
                            continue;
                        }
                        TIMCustomElem e = (TIMCustomElem) messageInfo.getElement();
                        CustomMessage data1 = null;
                        try {
                            Gson gson = new Gson();
                            data1 = gson.fromJson(new String(e.getData()), CustomMessage.class);
                        } catch (Exception ex) {
                            DemoLog.e(TAG, "invalid json: " + new String(e.getData()) + " " + ex.getMessage());
                        }
                        if (data1 == null) {
                            DemoLog.e(TAG, "No Custom Data: " + new String(e.getData()));
                            continue;
                        } else if (data1.version == JSON_VERSION_4_ANDROID_IOS_TRTC) {
                            return true;
                        } else if (data1.version == JSON_VERSION_5_ANDROID_IOS_TRTC) {
                            return true;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * As in onDraw, the card is attached before the null check, so null data leaves the inflated
     * layout with its default content.
     */
    public void onGoodsDraw(ICustomMessageViewGroup parent/*根布局*/, final CustomMessage data/*商品数据*/) {
        View mCallingView = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.layout_custom_mes_goods_info, null, false);
        parent.addMessageContentView(mCallingView);
        if (data == null) {
            DemoLog.i(TAG, "onCalling null data");
            return;
        }

        LinearLayout rootView = mCallingView.findViewById(R.id.root_view);
        ImageView goodsPic = mCallingView.findViewById(R.id.goods_pic);
        ViewSizeUtil.configViewInLinearLayout(goodsPic, 150, 150, new int[]{0,0,10,0}, null);
        TextView goodsName = mCallingView.findViewById(R.id.goods_name);
        ViewSizeUtil.configViewInLinearLayout(goodsName,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 32, R.color.color_000000);
        TextView goodsDesc = mCallingView.findViewById(R.id.goods_desc);
        ViewSizeUtil.configViewInLinearLayout(goodsDesc,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0,10,0,10}, null, 20, R.color.color_ff999999);
        // The description may wrap but is capped at two lines.
        goodsDesc.setSingleLine(false);
        goodsDesc.setMaxLines(2);
        TextView goodsPrice = mCallingView.findViewById(R.id.goods_price);
        ViewSizeUtil.configViewInLinearLayout(goodsPrice,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 28, R.color.color_fff24724);
        // optString never throws, so a JSONException can only come from the JSONObject
        // constructor. A malformed mesJson therefore leaves every field of the card unset.
        if(!MyStringUtil.isEmpty(data.mesJson)) {
            try {
                JSONObject mesJson = new JSONObject(data.mesJson);
                // optString gives "" for a missing key, so an absent field shows as empty text.
                goodsName.setText("" + mesJson.optString("goodsName"));
                goodsDesc.setText("" + mesJson.optString("goodsDesc"));
                goodsPrice.setText("" + mesJson.optString("goodsPrice"));
                ImageLoaderUtils.defaultDisplayImage(mesJson.optString("goodsImgUrl"), goodsPic);
                String goodsType = mesJson.optString("goodsType");
                String goodsId = mesJson.optString("goodsId");
                // The root view gets a click listener only when both goodsType and goodsId are
                // non-empty.
                if(!MyStringUtil.isEmpty(goodsType) && !MyStringUtil.isEmpty(goodsId)) {
                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // mesJson carries goodsType, goodsId and carErpkey, the params A6.7.1.1 reads.
                            new JumpToActivityUtil(v.getContext(), "", "A6.7.1.1", data.mesJson);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
