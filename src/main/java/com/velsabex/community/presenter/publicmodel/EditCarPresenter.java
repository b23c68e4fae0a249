/*
 * Wraps two car-record requests for the car editing screen and routes each outcome to EditCarView.
 * editCarInfo sends the caller's string to saveMemberCar and forwards the reply after
 * MyJsonUtils.getData. getMemberCarByCarKey fetches one car and passes the reply string through
 * untouched. For both requests, the base onError runs before the view hears of a failure.
 */
package com.velsabex.community.presenter.publicmodel;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.publicmodel.EditCarView;

public class EditCarPresenter extends BasePresenter<EditCarView> {
    public EditCarPresenter(EditCarView mvpView) {
        super(mvpView);
    }

    public void editCarInfo(String object) {
        addSubscription(CommonAClient.getApiService().saveMemberCar(object), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String object) {
               // Here getData gets true as its third argument, where the other presenters shown
               // pass false. The view receives whatever that variant returns.
               mvpView.onEditCarSuccess(MyJsonUtils.getData(object,1,true));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onEditCarError(e);
            }
        });
    }


    public void getMemberCarByCarKey(String object) {
        addSubscription(CommonAClient.getApiService().getMemberCarByCarKey(object), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String object) {
                // Unprocessed response string; the view parses it itself.
                mvpView.onGetMemberCarByCarKeySuccess(object);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The Throwable is not forwarded here, unlike onEditCarError.
                mvpView.onGetMemberCarByCarKeyError();
            }
        });
    }

}
