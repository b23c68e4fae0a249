/*
 * Adds prompt content callbacks to DefaultCarView, so an implementer must supply both sets of
 * methods.
 */
package com.velsabex.community.view.homepage.item;

import com.velsabex.community.view.publicmodel.DefaultCarView;

public interface PromptContentView extends DefaultCarView {
    void onGetPromptContentSuccess(Object o);
    void onGetPromptContentError(Throwable throwable);
}
