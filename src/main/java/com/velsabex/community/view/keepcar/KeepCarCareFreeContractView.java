/*
 * Two callback pairs, FreeIndex and Campact, passing raw Strings on success and nothing on error.
 */
package com.velsabex.community.view.keepcar;

public interface KeepCarCareFreeContractView {
    void onFreeIndexSuccess(String result);
    void onFreeIndexError();

    void onCampactSuccess(String result);
    void onCampactError();
}
