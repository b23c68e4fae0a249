/*
 * Adds a wash-car list callback pair to everything DefaultCarView requires of implementers.
 */
package com.velsabex.community.view.homepage.wash;

import com.velsabex.community.view.publicmodel.DefaultCarView;

public interface WashCarView extends DefaultCarView {
    void onGetWashCarListSuccess(Object param);
    void onGetWashCarListError(Throwable ex);
}
