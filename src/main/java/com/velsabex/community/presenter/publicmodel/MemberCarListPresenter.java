/*
 * Loads the current member's bound cars and marks one as the default, reporting each result to
 * MemberCarListView. getCarInfo calls getMyCar and hands the raw response to the view.
 * setDefaultCar sends the caller's string to setDefaultCar and passes the reply through
 * MyJsonUtils.getData first. Both error paths run the base onError and then give the Throwable to
 * the view.
 */
package com.velsabex.community.presenter.publicmodel;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.view.publicmodel.MemberCarListView;

/**
 * 用户绑定车辆列表
 * */
public class MemberCarListPresenter extends BasePresenter<MemberCarListView> {
    public MemberCarListPresenter(MemberCarListView mvpView) {
        super(mvpView);
    }


    /**
     * 获取车辆信息
     * @param memberErpKey
     *
     * */
    public void getCarInfo(String memberErpKey){
        // Besides the caller's member key, this sends the fixed string "3" and the user logic id.
        // That id is read from SharedPreferencesUtil at the moment of the call, so it reflects
        // whatever is stored then.
        addSubscription(CommonAClient.getApiService().getMyCar(memberErpKey,"3", SharedPreferencesUtil.getUserLogicId()), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String object) {
               // The raw JSON string goes to the view, which does its own parsing.
               mvpView.onCarSuccess(object);
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onCarError(e);
            }
        });
    }


    /**
     * 设置默认车辆
     * @param object
     * */
    public void setDefaultCar(String object){
        addSubscription(CommonAClient.getApiService().setDefaultCar(object), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String object) {
                // Unlike getCarInfo, the reply is passed through getData(object, 1, false) before
                // reaching the view.
                mvpView.onDefaultCarSuccess(MyJsonUtils.getData(object,1,false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onDefaultCarError(e);
            }
        });
    }
}
