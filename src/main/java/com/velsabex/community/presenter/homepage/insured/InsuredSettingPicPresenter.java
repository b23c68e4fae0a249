/*
 * Uploads an image through upLoadImgInsured using a params string. The view receives either the
 * reply parsed as a JSONObject or the exception from a failed parse or call.
 */
package com.velsabex.community.presenter.homepage.insured;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.view.homepage.insured.InsuredSettingPicView;

import org.json.JSONException;
import org.json.JSONObject;

public class InsuredSettingPicPresenter extends BasePresenter<InsuredSettingPicView>{

    public InsuredSettingPicPresenter(InsuredSettingPicView mvpView) {
        super(mvpView);
    }

    /**
     * params is forwarded unchanged with no check here. Success depends only on the reply parsing,
     * not on any upload status inside it.
     */
    public void upLoadImg(String params) {

        addSubscription(CommonAClient.getApiService().upLoadImgInsured(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String result) {
                try {
                    // A reply that is not a JSON object is printed and passed to the upload error
                    // callback.
                    JSONObject object = new JSONObject(result);
                    mvpView.onUpLoadImgSuccess(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mvpView.onUpLoadImgError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The parent onError runs first. Then the same upload error callback used for
                // parse failures receives the Throwable.
                super.onError(e);
                mvpView.onUpLoadImgError(e);
            }
        });
    }
}
