/*
 * Two callback pairs, for registering a member car and for updating it; both successes return a
 * code string, but only the registration failure carries a Throwable.
 */
package com.velsabex.community.view.mine.userinfo;

public interface ChooseCarInfoListView {
    /**
     * 绑定车辆失败
     */
    void onRegisterMemberCarError(Throwable throwable);
    /**
     * 绑定车辆成功
     * @param code
     * */
    void onRegisterMemberCarSuccess(String code);
    /**
     * 车辆编辑失败
     */
    void onMemberCarUpdateError();
    /**
     * 车辆编辑成功
     * @param code
     * */
    void onMemberCarUpdateSuccess(String code);
}
