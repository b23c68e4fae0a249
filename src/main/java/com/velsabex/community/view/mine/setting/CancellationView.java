/*
 * Callback pair for submitting a cancellation; success passes a code string, failure nothing.
 */
package com.velsabex.community.view.mine.setting;

public interface CancellationView {

    void onSubmitCancellationSuccessCode(String code);
    void onSubmitCancellationError();
}
