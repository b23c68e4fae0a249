/*
 * Success delivers a raw String result; the error callback carries no cause.
 */
package com.velsabex.community.view.homepage.maintenance;

public interface CarCheckUpView {
    void onGetMemberIntroduceSuccess(String result);
    void onGetMemberIntroduceError();
}
