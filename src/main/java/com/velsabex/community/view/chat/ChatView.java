package com.velsabex.community.view.chat;

/**
 * 聊天提问界面
 */
public interface ChatView {

    /**
     * 获取banner成功
     * @param obj banner数据
     */
    void onGetBannerSuccess(String obj);

    /**
     * 获取banner失败
     */
    void onGetBannerError();

    /**
     * 得到聊天问题集合成功
     * @param obj 问题集合
     */
    void onGetChatQuestionSuccess(Object obj);

    /**
     * 得到聊天问题集合失败
     */
    void onGetChatQuestionError();
}
