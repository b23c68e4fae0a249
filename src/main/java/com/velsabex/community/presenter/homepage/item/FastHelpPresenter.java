/*
 * Loads the fast rescue info for the stored user. getFastRescueInfo builds a JSON body holding
 * SharedPreferencesUtil.getUserLogicId() under "userLogicid". It sends that body through
 * CommonAClient and passes the reply through MyJsonUtils.getData with 1 and false to the view.
 */
package com.velsabex.community.presenter.homepage.item;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.view.homepage.item.FastHelpView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一键救援
 */
public class FastHelpPresenter extends BasePresenter<FastHelpView> {

    public FastHelpPresenter(FastHelpView mvpView) {
        super(mvpView);
    }

    public void getFastRescueInfo() {
        try {
            JSONObject object = new JSONObject();
            object.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            addSubscription(CommonAClient.getApiService().getFastRescueInfo(object.toString()),
                    new SubscriberCallBack<String>() {
                        @Override
                        protected void onSuccess(String data) {
                            mvpView.onFastRescueInfoSuccess(MyJsonUtils.getData(data,1,false));
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        } catch (JSONException e) {
            // If building the body throws, addSubscription is never reached, so no request is sent
            // and the view hears nothing.
            e.printStackTrace();
        }


    }

}
