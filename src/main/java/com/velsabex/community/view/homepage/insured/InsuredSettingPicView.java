/*
 * Callbacks reporting an image upload result as an Object, or its Throwable.
 */
package com.velsabex.community.view.homepage.insured;

public interface InsuredSettingPicView {
    void onUpLoadImgSuccess(Object o);
    void onUpLoadImgError(Throwable throwable);
}
