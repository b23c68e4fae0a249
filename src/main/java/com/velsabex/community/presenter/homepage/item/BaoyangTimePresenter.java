/*
 * Drives the Baoyang time screen. It fetches shop data, adviser data for a shop key and time, time
 * data, the default car, prompt text and help entries, and it sends the info collected on the
 * screen. Every method but SendbyInfo goes through CommonAClient; SendbyInfo uses CommonSClient.
 * Each reply reaches the view through its own success or error method, and the class holds no
 * fields, so the view alone decides the order of calls.
 */
package com.velsabex.community.presenter.homepage.item;

import com.orhanobut.logger.Logger;
import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.CommonSClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.homepage.item.BaoyangTimeView;

public class BaoyangTimePresenter extends BasePresenter<BaoyangTimeView> {
    public BaoyangTimePresenter(BaoyangTimeView mvpView) {
        super(mvpView);
    }

    /**
     * The two literal arguments never change, so every call asks for the same shop listing, and
     * the raw reply goes to getMenDian.
     */
    public void getshopsInfo() {
        addSubscription(CommonAClient.getApiService().GetShopSpinner("1", "2"),
                new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        mvpView.getMenDian(data);
                    }

                    // This overrides the no-argument onError, so getMenDianError gets no exception
                    // and can only react to the fact of failure.
                    @Override
                    protected void onError() {
                        super.onError();
                        mvpView.getMenDianError();
                    }
                });
    }

    /**
     * Both arguments go straight to getMaintenanceAdvisers without checks, and a failure hands the
     * exception to the view.
     */
    public void getUpKeepFormInfo(String shopErpKey,String time) {
        addSubscription(CommonAClient.getApiService().getMaintenanceAdvisers(shopErpKey,time),
                new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        mvpView.onUpKeepFormInfoSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mvpView.onUpKeepFormInfoError(e);
                    }
                });
    }

    public void getTime(String s) {
        addSubscription(CommonAClient.getApiService().getT(s),
                new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        // The full reply is logged before the view receives it.
                        Logger.i(data.toString());
                        mvpView.getBaoyangTime(data);
                    }

                    @Override
                    protected void onError() {
                        super.onError();
                        mvpView.getBaoyangTimeError();
                    }
                });
    }

    public void getDefaultCarInfo(String params){
        addSubscription(CommonAClient.getApiService().getDefaultCar(params),
                new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        mvpView.onDefaultCarSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mvpView.onDefaultCarError(e);
                    }
                });
    }


    public void getPromptContent(String params){
        addSubscription(CommonAClient.getApiService().getContent(params),
                new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        // Unlike the other methods here, the reply is passed through
                        // MyJsonUtils.getData with 1 and false before it reaches the view.
                        mvpView.onGetPromptContentSuccess(MyJsonUtils.getData(data,1,false));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mvpView.onGetPromptContentError(e);
                    }
                });
    }



    /**
     * Sends through CommonSClient rather than CommonAClient, then logs the reply and passes it raw
     * to SendInfo.
     */
    public void SendbyInfo(String params) {
        addSubscription(CommonSClient.getApiService().SendBYInfo(params),
                new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        Logger.i(data.toString());
                        mvpView.SendInfo(data);
                    }

                    @Override
                    protected void onError() {
                        super.onError();
                        mvpView.SendInfoError();
                    }
                });
    }



    public void getHelpList(String erpKey){
        // The first argument is fixed at "1", and only the erp key varies from call to call.
        addSubscription(CommonAClient.getApiService().getHelp("1",erpKey),
                new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        mvpView.getHelpSuccess(data);
                    }

                    @Override
                    protected void onError() {
                        super.onError();
                        mvpView.onHelpError();
                    }
                });

    }

}
