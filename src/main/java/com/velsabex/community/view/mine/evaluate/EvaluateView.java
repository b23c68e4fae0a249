/*
 * Two callback pairs, for fetching and for updating an evaluation; neither error callback carries
 * a cause.
 */
package com.velsabex.community.view.mine.evaluate;

public interface EvaluateView {
    void onEvaluateError();

    void onGetEvaluateSuccess(Object data);

    void onUpdateError();

    void onUpdateSuccess(String data);
}
