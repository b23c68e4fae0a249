/*
 * Registers member cars and updates member car records on the server. registerMemberCar combines
 * the caller's car details with user data read from SharedPreferencesUtil and the channel name
 * from MyToolsUtil at call time. Because of that, the phone, names, logic id and recommend id must
 * already be stored before the call. Both methods pass the server's raw reply to the view, but
 * only the registration error path hands the view the Throwable.
 */
package com.velsabex.community.presenter.mine.userinfo;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.view.mine.userinfo.ChooseCarInfoListView;

/**
 * 选择车辆列表Presenter
 */
public class ChooseCarInfoListPresenter extends BasePresenter<ChooseCarInfoListView> {

    public ChooseCarInfoListPresenter(ChooseCarInfoListView mvpView) {
        super(mvpView);
    }

    // 登记会员车辆
    public void registerMemberCar(String carNumber, String vin, String vehicleId, String carBrand, String picUrl, String target) {
        // The name sent depends on the stored verification state: when
        // SharedPreferencesUtil.isVerfiy() returns true, the value of getAppName() is sent, and
        // otherwise getTrueName() is sent. The eleven arguments must stay in the exact order that
        // registerMemberCar declares in the API service.
        addSubscription(CommonAClient.getApiService().registerMemberCar(SharedPreferencesUtil.getUserPhone(),
                SharedPreferencesUtil.isVerfiy() ? SharedPreferencesUtil.getAppName() : SharedPreferencesUtil.getTrueName(),
                carNumber,
                vin,
                vehicleId,
                carBrand,
                SharedPreferencesUtil.getUserLogicId(),
                SharedPreferencesUtil.getRecommendId(),
                MyToolsUtil.getChannelName(),
                picUrl,
                target), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String s) {
                mvpView.onRegisterMemberCarSuccess(s);
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onRegisterMemberCarError(e);
            }
        });
    }

    // 更新会员车辆信息
    public void memberCarUpdate(String params) {
        // Unlike registration, the update takes one prebuilt params string, and its error callback
        // gives the view no details.
        addSubscription(CommonAClient.getApiService().memberCarUpdate(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String s) {
                mvpView.onMemberCarUpdateSuccess(s);
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onMemberCarUpdateError();
            }
        });
    }

}
