package com.tencent.qcloud.im.utils;

import android.content.Context;
import android.content.Intent;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.im.chat.ChatActivity;
import com.tencent.qcloud.im.main.ImMainActivity;
import com.tencent.qcloud.liteav.login.ProfileManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.velsabex.community.base.BaseApplication;
import com.velsabex.community.model.mall.GoodsBean;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.SendDataHandler;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IMUtils {


    public static void startChatActivity(String advId, String name) {
        startChatActivity(advId, name, "0");
    }

    public static void startChatActivity(String advId, String name, String chatType) {

        ProfileManager.getInstance().login(SharedPreferencesUtil.getIMUserId(), "", new ProfileManager.ActionCallback() {
            @Override
            public void onSuccess() {
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.C2C);
                chatInfo.setId(advId);
                chatInfo.setChatName(name);
                //启动聊天界面
                Intent intent = new Intent(BaseApplication.getInstance(), ChatActivity.class);
                intent.putExtra("chatType", chatType);
                intent.putExtra(Constants.CHAT_INFO, chatInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseApplication.getInstance().startActivity(intent);

            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    public static void openChatList() {
        Intent intent = new Intent(BaseApplication.getInstance(), ImMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getInstance().startActivity(intent);
    }


    public static int getUnReadNum() {
        List<TIMConversation> conversationList = TIMManager.getInstance().getConversationList();

        int unReadCount = 0;
        for (TIMConversation timConversation : conversationList) {
            unReadCount += timConversation.getUnreadMessageNum();
        }
        return unReadCount;
    }


    public static JSONObject getGoodsJson(GoodsBean goodsBean, String goodsType,
                                          String price, String carErpkey) {
        JSONObject object = new JSONObject();
        try {
            try {
                object.put("goodsName", goodsBean.getGoodsName());
                object.put("goodsImgUrl", goodsBean.getGoodsImageUrl());
                object.put("goodsType", goodsType);
                object.put("goodsId", goodsBean.getGoodsId());
                object.put("goodsDesc", goodsBean.getGoodsDes());
                object.put("goodsPrice", price);
                object.put("carErpkey", carErpkey);
                object.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Throwable throwable) {

        }
        return object;

    }

    public static void startGoodsImChat(JSONObject object) {
        new SendDataHandler(BaseApplication.getInstance(), new SendDataHandler.GetUserImAccountInfoListener() {
            @Override
            public void onSuccess(final String advId) {
                TUIKit.login(SharedPreferencesUtil.getIMUserId(), SharedPreferencesUtil.getUserSig(), new IUIKitCallBack() {
                    @Override
                    public void onError(String module, final int errCode, final String errMsg) {
                        ToastUtil.toastLongMessage("登录失败, errCode = " + errCode + ", errInfo = " + errMsg);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
                        settings.setEnabled(true);
                        TIMManager.getInstance().setOfflinePushSettings(settings);
                        List<String> userList = new ArrayList<>();
                        userList.add(advId);
                        TIMFriendshipManager.getInstance().getUsersProfile(userList, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                            @Override
                            public void onError(int i, String s) {
                                startChatActivity(advId, "", object);
                            }

                            @Override
                            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                                if (timUserProfiles != null && timUserProfiles.size() == 1) {
                                    startChatActivity(advId, timUserProfiles.get(0).getNickName(), object);
                                } else {
                                    startChatActivity(advId, "", object);
                                }
                            }
                        });

                    }
                });
            }

            @Override
            public void onError() {

            }
        });
    }

    public static void startGoodsImChat(Context context) {
        LoadDialogUtils.createLoadingDialog(context, "加载中").show();
        new SendDataHandler(BaseApplication.getInstance(), new SendDataHandler.GetUserImAccountInfoListener() {
            @Override
            public void onSuccess(final String advId) {
                TUIKit.login(SharedPreferencesUtil.getIMUserId(), SharedPreferencesUtil.getUserSig(), new IUIKitCallBack() {
                    @Override
                    public void onError(String module, final int errCode, final String errMsg) {
                        LoadDialogUtils.closeDialog();
                        ToastUtil.toastLongMessage("登录失败, errCode = " + errCode + ", errInfo = " + errMsg);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        LoadDialogUtils.closeDialog();
                        TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
                        settings.setEnabled(true);
                        TIMManager.getInstance().setOfflinePushSettings(settings);
                        List<String> userList = new ArrayList<>();
                        userList.add(advId);
                        TIMFriendshipManager.getInstance().getUsersProfile(userList, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                            @Override
                            public void onError(int i, String s) {
                                startChatActivity(advId, "");
                            }

                            @Override
                            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                                if (timUserProfiles != null && timUserProfiles.size() == 1) {
                                    startChatActivity(advId, timUserProfiles.get(0).getNickName());
                                } else {
                                    startChatActivity(advId, "");
                                }
                            }
                        });

                    }
                });
            }

            @Override
            public void onError() {
                LoadDialogUtils.closeDialog();
            }
        });
    }

    public static void startChatActivity(final String advId, final String name, final JSONObject object) {

        ProfileManager.getInstance().login(SharedPreferencesUtil.getIMUserId(), "", new ProfileManager.ActionCallback() {
            @Override
            public void onSuccess() {
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.C2C);
                chatInfo.setId(advId);
                chatInfo.setChatName(name);
                //启动聊天界面
                Intent intent = new Intent(BaseApplication.getInstance(), ChatActivity.class);
                intent.putExtra("chatType", "0");
                intent.putExtra(Constants.CHAT_INFO, chatInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("goodsJson", object.toString());
                BaseApplication.getInstance().startActivity(intent);

            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    public static void startQuestionImChat(Context context, String questionText) {
        LoadDialogUtils.createLoadingDialog(context, "加载中").show();
        new SendDataHandler(BaseApplication.getInstance(), new SendDataHandler.GetUserImAccountInfoListener() {
            @Override
            public void onSuccess(final String advId) {
                TUIKit.login(SharedPreferencesUtil.getIMUserId(), SharedPreferencesUtil.getUserSig(), new IUIKitCallBack() {
                    @Override
                    public void onError(String module, final int errCode, final String errMsg) {
                        LoadDialogUtils.closeDialog();
                        ToastUtil.toastLongMessage("登录失败, errCode = " + errCode + ", errInfo = " + errMsg);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        LoadDialogUtils.closeDialog();
                        TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
                        settings.setEnabled(true);
                        TIMManager.getInstance().setOfflinePushSettings(settings);
                        List<String> userList = new ArrayList<>();
                        userList.add(advId);
                        TIMFriendshipManager.getInstance().getUsersProfile(userList, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                            @Override
                            public void onError(int i, String s) {
                                startQuestionChat(advId, "", questionText);
                            }

                            @Override
                            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                                if (timUserProfiles != null && timUserProfiles.size() == 1) {
                                    startQuestionChat(advId, timUserProfiles.get(0).getNickName(), questionText);
                                } else {
                                    startQuestionChat(advId, "", questionText);
                                }
                            }
                        });

                    }
                });
            }

            @Override
            public void onError() {
                LoadDialogUtils.closeDialog();
            }
        });
    }

    public static void startQuestionChat(final String advId, final String name, String questionText) {

        ProfileManager.getInstance().login(SharedPreferencesUtil.getIMUserId(), "", new ProfileManager.ActionCallback() {
            @Override
            public void onSuccess() {
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.C2C);
                chatInfo.setId(advId);
                chatInfo.setChatName(name);
                //启动聊天界面
                Intent intent = new Intent(BaseApplication.getInstance(), ChatActivity.class);
                intent.putExtra("chatType", "3");
                intent.putExtra(Constants.CHAT_INFO, chatInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("questionText", questionText);
                BaseApplication.getInstance().startActivity(intent);

            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }
}
