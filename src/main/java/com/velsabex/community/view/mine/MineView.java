/*
 * Callback pair for member info: an Object payload, or the failure's Throwable.
 */
package com.velsabex.community.view.mine;

public interface MineView {
    void onGetMemberInfoSuccess(Object obj);
    void onGetMemberInfoError(Throwable throwable);
}
