/*
 * Callback pair for face authentication; failure carries no cause, success an untyped Object.
 */
package com.velsabex.community.view.mine.userinfo;

public interface FaceApproveView {
    /**
     * 人脸认证失败
     */
    void onDoFaceAuthError();
    /**
     * 人脸认证成功
     * @param data
     * */
    void onDoFaceAuthSuccess(Object data);
}
