/*
 * Runs one-shot requests against the app's server, each started just by constructing the handler.
 * A constructor stores a listener and, for some requests, a request body in params, then queues an
 * empty message. handleMessage maps the message's what code to one request method. Each request
 * goes through CommonAClient, or CommonSClient for the STS token, runs on the RxJava io scheduler
 * and reports on the Android main thread. Most responses are JSON with a status field where 200
 * means success, and the result goes to the listener, SharedPreferencesUtil or a toast; one path
 * chains the IM account lookup into TUIKit and ProfileManager logins.
 */
package com.velsabex.community.utils.tools;

import android.content.Context;
import android.os.Message;

import com.baidu.mapapi.model.LatLng;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.qcloud.liteav.login.ProfileManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.velsabex.community.base.network.BaseDataHandle;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.CommonSClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.model.publicmodel.ShareBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Each constructor queues at most one message, so an instance normally carries one request and one
 * listener. Codes 1, 10, 12, 13, 27 and 30 have no dedicated constructor and are reached only
 * through the two generic constructors that take a raw code.
 */
public class SendDataHandler extends BaseDataHandle {
    /**
     * Each listener field is assigned by exactly one constructor, the one whose request reports to
     * it, so on any instance every other listener field stays null.
     */
    private GetUnReadMesNumListener getUnReadMesNumListener;

    private GetSysDictListListener getSysDictListListener;

    private GetProvinceListListener getProvinceListListener;

    private GetWeatherInfoListener getWeatherInfoListener;

    private GetContentListener getContentListener;

    private GetDefaultCarInfoListener getDefaultCarInfoListener;

    private GetFirstPageDefaultCarRemindInfoListener getFirstPageDefaultCarRemindInfoListener;

    private UploadCommunicationInfoListener uploadCommunicationInfoListener;

    private SaveBrowseProductsListener saveBrowseProductsListener;

    private GetShoppingCarNumListener getShoppingCarNumListener;

    private GetStsTokenListener getStsTokenListener;

    private GetUserImAccountInfoListener getUserImAccountInfoListener;

    private GetUserImAccountInfoByLogicIdListener getUserImAccountInfoByLogicIdListener;

    private ShareInfoListener shareInfoListener;

    /**
     * Sets no listener, so it fits only codes whose request method calls no listener, such as 10
     * (version check) or 12 (recommendation save). A code whose method calls a listener would find
     * that listener null.
     */
    public SendDataHandler(final Context context, int what){
        this.context =  context;
        subscription = new CompositeSubscription();
        sendEmptyMessage(what);

    }

    /**
     * params is sent unchanged as the request body by codes that read it, for example 1 (cart
     * quantity update), 13, 27 and 30.
     */
    public SendDataHandler(final Context context,String param, int what){
        this.context =  context;
        this.params = param;
        subscription = new CompositeSubscription();
        sendEmptyMessage(what);

    }


    public SendDataHandler(Context context,GetDefaultCarInfoListener getDefaultCarInfoListener){
        // With no stored user logic id the constructor returns before setting the context, the
        // listener or the subscription, so no message is queued and the listener is never called.
        if(MyStringUtil.isEmpty(SharedPreferencesUtil.getUserLogicId())){
            return;
        }
        this.context =  context;
        this.getDefaultCarInfoListener = getDefaultCarInfoListener;
        subscription = new CompositeSubscription();
        sendEmptyMessage(4);
    }

    private void getDefaultCar(){
        // The body comes from MyJsonUtils.getDefaultCar(), and the raw response string goes to the
        // listener with no status check. There is no onError override, so a failed call reaches
        // only the SubscriberCallBack base handling.
        subscription.add(CommonAClient.getApiService()
                .getDefaultCar(MyJsonUtils.getDefaultCar())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        getDefaultCarInfoListener.onSuccess(data);
                    }
                }));
    }

    public interface GetDefaultCarInfoListener{
         void onSuccess(String data);
         void onError();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            case 1:
                shoppingCarUpData();
                break;
            case 2:
                getShoppingCarNum();
                break;
            case 3:
                getStsToken();
                break;
            case 4:
                getDefaultCar();
                break;
            case 5:
                getProvinceList();
                break;
            case 6:
                getContentText();
                break;
            case 8:
                getShareInfo();
                break;
            case 9:
                getMesNum();
                break;
            case 10:
                getVersionCode();
                break;
            case 12:
                saveRecommendUser();
                break;
            case 13:
                // Code 13 sends params and ignores the response, so the caller gets no success or
                // failure signal.
                addSubscription(CommonAClient.getApiService().commitHistoryShareInfo(params), new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String data) {
                    }
                });
                break;
            case 16:
                getWeatherInfo();
                break;
            case 18:
                getSysDictList();
                break;
            case 23:
                getUserImAccountInfoByLogicId();
                break;
            case 25:
                getFirstPageDefaultCarRemindInfo();
                break;

            case 26:
            case 27:
                uploadCommunicationInfo();
                break;
            case 29:
                saveBrowseProducts();
                break;
            case 30:
                updateBrowseProducts();
                break;
            case 32:
                getUserImAccountInfo();
                break;
        }

    }

    /**
     * Sends params and ignores the response; code 30 reaches this only through the generic
     * constructor that takes params.
     */
    private void updateBrowseProducts() {
        addSubscription(
                CommonAClient.getApiService().updateBrowseProducts(params), new SubscriberCallBack<String>(){
                    @Override
                    protected void onSuccess(String data) {
                    }
                }
        );
    }

    /**
     * The body is built when the message is handled, from three values read from
     * SharedPreferencesUtil. A JSONException only prints its stack trace, and the request is still
     * sent with whatever fields were put before it.
     */
    private void saveRecommendUser() {
        JSONObject object = new JSONObject();
        try {
            object.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            object.put("recommendUserLogicid", SharedPreferencesUtil.getRecommendId());
            object.put("goodsProject", SharedPreferencesUtil.getRecommendGoodsProjectId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addSubscription(CommonAClient.getApiService().saveRecommendUser(object.toString()),new SubscriberCallBack<String>(){
            @Override
            protected void onSuccess(String data) {
                LogUtil.i("zqr","提交保存商品推荐成功"+data);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
            }
        });
    }

    /**
     * Reports the platform and the installed version from MyToolsUtil.getVersion(), and only the
     * server's reply decides whether an update dialog appears.
     */
    private void getVersionCode(){
        try {
            JSONObject object = new JSONObject();
            object.put("devicetype","android");
            object.put("version",MyToolsUtil.getVersion());

            // The outer try covers only building the request JSON; errors while parsing the reply
            // are caught inside onSuccess.
            subscription.add(CommonAClient.getApiService()
                    .getAppVersion(object.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubscriberCallBack<String>() {
                        @Override
                        protected void onSuccess(String data) {
                            try {
                                JSONObject json = new JSONObject(data);
                                int status = json.optInt("status");
                                // A reply whose status is not 200 shows nothing, and no listener
                                // exists for this request.
                                if (status == 200){
                                    String updateText = json.optString("updateText");
                                    String downloadUrl = json.optString("downLoadUrl");
                                    // optInt gives 0 when isUpdate is missing, which falls to
                                    // default and shows no dialog. For example, a reply
                                    // {"status":200,"isUpdate":2,...} opens the dialog with the
                                    // forced flag set to true.
                                    switch (json.optInt("isUpdate")){
                                        case 1:
                                            //小版本升级，用户可选择
                                            ViewUtils.upDateDialog(context,updateText,downloadUrl,false);
                                            break;
                                        case 2:
                                        //大版本升级，强制升级
                                            ViewUtils.upDateDialog(context,updateText,downloadUrl,true);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //表示根据业务id获取userSign;
    public SendDataHandler(Context context, GetUserImAccountInfoByLogicIdListener getUserImAccountInfoByLogicIdListener){
        // The body holds only userLogicid and is read from SharedPreferencesUtil when the
        // constructor runs, not when the message is handled.
        this.context = context;
        this.getUserImAccountInfoByLogicIdListener = getUserImAccountInfoByLogicIdListener;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userLogicid",SharedPreferencesUtil.getUserLogicId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        params = jsonObject.toString();
        sendEmptyMessage(23);
    }
    public interface GetUserImAccountInfoByLogicIdListener{
        void  onSuccess();
        void  onError();
    }

    /**
     * Looks up the IM account, stores its signature and account id, and then runs the TUIKit and
     * ProfileManager logins. Every failure path calls onError except a JSONException while
     * parsing, which is only printed.
     */
    public  void  getUserImAccountInfoByLogicId(){

        addSubscription(CommonAClient.getApiService().getUserImAccountInfoByLogicid
                                (params),
                        new SubscriberCallBack<String>(
                        ) {

            @Override
            protected void onSuccess(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    switch (object.optInt("status")){
                        case 200:
                            // getJSONObject throws when data is absent, which skips the saves and
                            // the login, and the listener is not called.
                            JSONObject jsonObject = object.getJSONObject("data");
                            SharedPreferencesUtil.saveUserSig(jsonObject.optString("userSign"));
                            SharedPreferencesUtil.saveIMUserId(jsonObject.optString("account"));
                            // The login reads back the values just saved, so it uses exactly what
                            // this response supplied. optString makes a missing field an empty
                            // string.
                            TUIKit.login(SharedPreferencesUtil.getIMUserId(), SharedPreferencesUtil.getUserSig(), new IUIKitCallBack() {

                                @Override
                                public void onError(String module, final int errCode, final String errMsg) {
                                    LogUtil.i("zqr","imLogin errorCode = " + errCode + ", errorInfo = " + errMsg);
                                    getUserImAccountInfoByLogicIdListener.onError();
                                }

                                @Override
                                public void onSuccess(Object data) {
                                    // This second login starts only after the TUIKit login
                                    // succeeds, and it passes an empty string as its second
                                    // argument. The listener's onSuccess fires only when both
                                    // logins succeed. A TUIKit error or a failure here goes to
                                    // the listener's onError.
                                    ProfileManager.getInstance().login(SharedPreferencesUtil.getIMUserId(), "", new ProfileManager.ActionCallback() {
                                        @Override
                                        public void onSuccess() {
                                            // Offline push is enabled only after both logins
                                            // succeed, and before the listener is told.
                                            TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
                                            settings.setEnabled(true);
                                            TIMManager.getInstance().setOfflinePushSettings(settings);
                                            getUserImAccountInfoByLogicIdListener.onSuccess();
                                        }
                                        @Override
                                        public void onFailed(int code, String desc) {
                                            getUserImAccountInfoByLogicIdListener.onError();
                                        }
                                    });
                                    // This log line runs as soon as the profile login has been
                                    // started, before its callback reports success or failure.
                                    LogUtil.i("zqr","IM登录成功");

                                }
                            });
                                break;
                        default:
                            // Any status other than 200 shows the server's mes text as a toast and
                            // calls onError without starting a login.
                            MyToast.showToastSHORT(object.optString("mes"));
                            getUserImAccountInfoByLogicIdListener.onError();
                                break;

                            }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                getUserImAccountInfoByLogicIdListener.onError();
            }
        });
    }


       /**
        * Stores no context and always queues code 26, so the upload's response goes to this
        * listener.
        */
       public SendDataHandler(String param, UploadCommunicationInfoListener uploadCommunicationInfoListener){
        this.params = param;
        this.uploadCommunicationInfoListener = uploadCommunicationInfoListener;
        subscription = new CompositeSubscription();
        sendEmptyMessage(26);

       }


    private void uploadCommunicationInfo() {
        // Reached by code 26 from the listener constructor, or by code 27 from the generic
        // constructor with params.
        addSubscription(CommonAClient.getApiService().uploadCommunicationInfo(params),
                new SubscriberCallBack<String>(){
                    @Override
                    protected void onSuccess(String data) {
                        // With a listener, the status decides the callback. Without one, as on the
                        // generic constructor path, the response is only logged and not parsed.
                        if (uploadCommunicationInfoListener != null) {
                            LogUtil.d("zqr", "视频聊天开始记录成功");
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                switch (jsonObject.optInt("status")) {
                                    case 200:
                                        // On status 200 the listener gets the id field, or an
                                        // empty string if it is missing.
                                        uploadCommunicationInfoListener.onSuccess(jsonObject.optString("id"));
                                        break;
                                    default:
                                        uploadCommunicationInfoListener.onError();
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else {
                            LogUtil.d("zqr", "视频聊天结束记录成功");
                        }

                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        // The null check keeps listener-less uploads from failing on a network
                        // error.
                        if (uploadCommunicationInfoListener != null) {
                            uploadCommunicationInfoListener.onError();
                        }
                    }
                });

    }

    public interface UploadCommunicationInfoListener {
        void onSuccess(String data);

        void onError();
    }

    public SendDataHandler(Context context,GetStsTokenListener getStsTokenListener){
        this.context = context;
        this.getStsTokenListener = getStsTokenListener;
        subscription = new CompositeSubscription();
        sendEmptyMessage(3);
    }

    /**
     * Uses CommonSClient rather than CommonAClient and sends an empty string body. No user id is
     * added here.
     */
    private void getStsToken() {
        subscription.add(CommonSClient.getApiService()
                        .StsToken("")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SubscriberCallBack<String>() {
                            @Override
                            protected void onSuccess(String data) {
                                try {
                                    JSONObject object = new JSONObject(data);
                                    // getInt throws when status is missing, and the catch leaves
                                    // the listener uncalled.
                                    int status = object.getInt("status");
                                    if(status == 200){
                                        LogUtil.d("zqr","获取权限成功");
                                        // The whole response object is passed to
                                        // saveFederationToken before the listener is told, so the
                                        // token is stored when onSuccess runs.
                                        SharedPreferencesUtil.saveFederationToken(object);
                                        getStsTokenListener.onSuccess();
                                    }else{
                                        // A non-200 status shows the server's mes text and then
                                        // calls onError.
                                        MyToast.showToastSHORT(object.optString("mes"));
                                        getStsTokenListener.onError();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable error) {
                                super.onError(error);
                                getStsTokenListener.onError();
                            }
                        }));
    }
    public interface GetStsTokenListener{
        void onSuccess();
        void onError();
    }

    public SendDataHandler(Context context,String params,ShareInfoListener shareInfoListener){
        this.context = context;
        this.params = params;
        this.shareInfoListener = shareInfoListener;
        subscription = new CompositeSubscription();
        sendEmptyMessage(8);
    }

    private void getShareInfo() {
        subscription.add(CommonAClient.getApiService()
                .getShareInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        // MyJsonUtils.getData with type 1 is cast to JSONObject here; the same
                        // cast appears in the weather request.
                        JSONObject object = (JSONObject) MyJsonUtils.getData(data,1,false);
                        // An empty object shows a fixed toast and calls neither listener method.
                        // onShopInfoError is reached only from a network error.
                        if (object.length()>0){
                            shareInfoListener.onShareInfoSuccess(MyJsonUtils.getShare(object));
                        }else{
                            MyToast.showToastSHORT("获取分享信息失败");
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        shareInfoListener.onShopInfoError(error);
                    }
                }));
    }

    /**
     * onShareInfoSuccess receives the ShareBean built by MyJsonUtils.getShare from the response
     * object.
     */
    public interface ShareInfoListener{
        void onShareInfoSuccess(ShareBean info);
        void onShopInfoError(Throwable error);
    }

    public SendDataHandler(Context context, GetUnReadMesNumListener GetUnReadMesNumListener){
        this.context =  context;
        this.getUnReadMesNumListener = GetUnReadMesNumListener;
        subscription = new CompositeSubscription();
        sendEmptyMessage(9);
    }

    /**
     * The body comes from MyJsonUtils.getJsonUserLogicId with the key userLogicid, built when the
     * message is handled.
     */
    private void getMesNum() {
        subscription.add(CommonAClient.getApiService()
                        .getUnReadMesNum(MyJsonUtils.getJsonUserLogicId("userLogicid"))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        try {
                            JSONObject json = new JSONObject(data);
                            int status = json.optInt("status");
                            switch (status){
                                case 200:
                                    // optInt gives 0 when data is missing or not a number, so a
                                    // malformed 200 reply reports zero unread messages rather than
                                    // an error.
                                    getUnReadMesNumListener.onGetUnReadMesNumSuccess(json.optInt("data"));
                                    break;
                                default:
                                    getUnReadMesNumListener.onGetUnReadMesNumError();
                                    break;
                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON is only printed, and neither listener
                            // method is called.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        getUnReadMesNumListener.onGetUnReadMesNumError();
                    }
                        }));

    }

    public interface GetUnReadMesNumListener {
        void onGetUnReadMesNumSuccess(int num);
        void onGetUnReadMesNumError();
    }


    public interface GetProvinceListListener {
        void onSuccess(Object data);
    }

    /**
     * Stores no context and always queues code 29, with param as the request body.
     */
    public SendDataHandler(String param, SaveBrowseProductsListener saveBrowseProductsListener) {
        this.params = param;
        this.saveBrowseProductsListener = saveBrowseProductsListener;
        subscription = new CompositeSubscription();
        sendEmptyMessage(29);
    }

    private void saveBrowseProducts() {
        addSubscription(CommonAClient.getApiService().saveBrowseProducts(params),new SubscriberCallBack<String>(){
            @Override
            protected void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);

                    // Only status 200 with a goodKey field calls the listener. Every other status,
                    // a missing goodKey, a parse error or a network failure leaves it uncalled,
                    // since there is no error method.
                    switch (jsonObject.optInt("status")){
                        case 200:
                            if (jsonObject.has("goodKey")){
                                saveBrowseProductsListener.onSuccess(jsonObject.optString("goodKey"));
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public interface SaveBrowseProductsListener {
        void onSuccess(String data);
    }

    public SendDataHandler(Context context, GetShoppingCarNumListener getShoppingCarNumListener){
        this.context = context;
        this.getShoppingCarNumListener = getShoppingCarNumListener;
        subscription = new CompositeSubscription();
        sendEmptyMessage(2);
    }

    /**
     * The body holds only userLogicid and is built when the message is handled.
     */
    private void getShoppingCarNum() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscription.add(CommonAClient.getApiService()
                        .getShoppingCarNum(jsonObject.toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SubscriberCallBack<String>() {
                                @Override
                                protected void onSuccess(String data) {
                                    try {
                                        JSONObject object = new JSONObject(data);
                                        // getInt throws when status is missing, and the catch only
                                        // prints, so the listener is not called.
                                        int status = object.getInt("status");
                                        switch (status) {
                                            case 200:
                                                // optInt gives 0 when prepurchaseCnt is missing.
                                                // Non-200 replies reach the silent default branch,
                                                // and the listener has no error method.
                                                getShoppingCarNumListener.onSuccess(object.optInt("prepurchaseCnt"));
                                                break;

                                            default:
                                                break;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                        }
        }));

    }

    public interface GetShoppingCarNumListener {
        void onSuccess(int data);
    }

    /**
     * Code 1 reaches this only through the generic constructor with params; the response is only
     * logged.
     */
    private void shoppingCarUpData() {
        subscription.add(CommonAClient.getApiService()
                        .updataShoppingCarGoodsNum(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SubscriberCallBack<String>() {
                            @Override
                            protected void onSuccess(String data) {
                                LogUtil.d("zqr","更新购物车成功");
                            }
                        }));
    }

    public SendDataHandler(Context context, String param, GetContentListener getContentListener) {
        this.context = context;
        this.getContentListener = getContentListener;
        this.params = param;
        subscription = new CompositeSubscription();
        sendEmptyMessage(6);
    }

    public interface GetContentListener {
        void onSuccess(Object data);
    }


    private void getContentText(){
        subscription.add(CommonAClient.getApiService()
                        .getContent(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SubscriberCallBack<String>() {
                            @Override
                            protected void onSuccess(String data) {
                                // The listener receives MyJsonUtils.getData with type 1 as a plain
                                // Object and must cast it. Failures have no listener callback.
                                getContentListener.onSuccess(MyJsonUtils.getData(data,1,false));
                            }
                        }));
    }

    public SendDataHandler(Context context, GetUserImAccountInfoListener getUserImAccountInfoListener){
        this.context = context;
        this.getUserImAccountInfoListener = getUserImAccountInfoListener;
        sendEmptyMessage(32);
    }
    /**
     * Unlike getUserImAccountInfoByLogicId, this stores the signature and account id but starts no
     * login.
     */
    public void getUserImAccountInfo(){
        addSubscription(CommonAClient.getApiService()
                        .getUserImAccountInfo(MyJsonUtils.getJsonUserLogicId("userLogicid")),
                new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            switch (object.optInt("status")){
                                case 200:
                                    JSONObject jsonObject = object.getJSONObject("data");
                                    String userID = jsonObject.optString("account");
                                    String sign = jsonObject.optString("userSign");
                                    // optString returns an empty string when adviserAccount is
                                    // missing, and that empty value is still passed to onSuccess.
                                    String advId = jsonObject.optString("adviserAccount");
                                    SharedPreferencesUtil.saveUserSig(sign);
                                    SharedPreferencesUtil.saveIMUserId(userID);
                                    getUserImAccountInfoListener.onSuccess(advId);
                                    break;
                                default:
                                    // A non-200 status shows the server's mes text and calls
                                    // onError.
                                    MyToast.showToastSHORT(object.optString("mes"));
                                    getUserImAccountInfoListener.onError();
                                    break;

                            }
                        } catch (JSONException e) {
                            // A parse error or a missing data object ends here without calling
                            // either listener method.
                            e.printStackTrace();
                        }


                    }
                    // A network error calls the listener's onError.
                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        getUserImAccountInfoListener.onError();
                    }
                });

    }

        public interface GetUserImAccountInfoListener{
        void onSuccess(String adviserAccount);
        void onError();
        }
    public SendDataHandler(Context context,String carErpkey,
                           GetFirstPageDefaultCarRemindInfoListener getFirstPageDefaultCarRemindInfoListener){
        this.context = context;
        this.getFirstPageDefaultCarRemindInfoListener = getFirstPageDefaultCarRemindInfoListener;
        // The body pairs the given carErpkey with the stored user logic id, read when the
        // constructor runs.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("carErpkey",carErpkey);
            jsonObject.put("userLogicid",SharedPreferencesUtil.getUserLogicId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params = jsonObject.toString();
        sendEmptyMessage(25);
    }

    public void getFirstPageDefaultCarRemindInfo() {
        addSubscription(CommonAClient.getApiService().getFirstPageDefaultCarRemindInfo
                        (params),
                new SubscriberCallBack<String>(
                ) {

                    @Override
                    protected void onSuccess(String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            // The server's mes text is shown as a toast for every parsed reply,
                            // before the status is checked, so success replies show it too.
                            MyToast.showToastSHORT(object.optString("mes"));
                            switch (object.optInt("status")){
                                case 200:

                                    // The listener gets the defaultCar object nested inside data.
                                    // If either level is missing, getJSONObject throws and the
                                    // listener is not called.
                                    getFirstPageDefaultCarRemindInfoListener.onSuccess(object.getJSONObject("data").getJSONObject("defaultCar"));
                                    break;
                                default:
                                    getFirstPageDefaultCarRemindInfoListener.onError();
                                    break;

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        getFirstPageDefaultCarRemindInfoListener.onError();
                    }
                });
    }

    public interface GetFirstPageDefaultCarRemindInfoListener{
        void onSuccess(JSONObject data);
        void onError();
    }

    public SendDataHandler(Context context, GetProvinceListListener getProvinceListListener){
        this.context = context;
        this.getProvinceListListener = getProvinceListListener;
        subscription = new CompositeSubscription();
        sendEmptyMessage(5);
    }

    /**
     * Sends no body. The listener receives MyJsonUtils.getData with type 2 as an Object, and
     * failures have no listener callback.
     */
    private void getProvinceList(){
        subscription.add(CommonAClient.getApiService()
                        .getProvinceList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SubscriberCallBack<String>() {
                            @Override
                            protected void onSuccess(String data) {
                                getProvinceListListener.onSuccess(MyJsonUtils.getData(data,2,false));
                            }
                        }));
    }

    public SendDataHandler(Context context, GetWeatherInfoListener getWeatherInfoListener){

        this.context = context;
        this.getWeatherInfoListener = getWeatherInfoListener;
        sendEmptyMessage(16);
    }

    /**
     * The coordinates are read from the stored default city when the message is handled, so they
     * follow any change made after the constructor ran.
     */
    public void getWeatherInfo() {

        JSONObject jsonObject = new JSONObject();
        LatLng mLatlng = SharedPreferencesUtil.getDefaulCity().getLatLng();
        try {
            // latitude and longitude from the Baidu LatLng are put as numbers under lat and lng.
            jsonObject.put("lat", mLatlng.latitude);
            jsonObject.put("lng",mLatlng.longitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addSubscription(CommonAClient.getApiService().getWeatherInfo
                        (jsonObject.toString()),
                new SubscriberCallBack<String>(
                ) {

                    @Override
                    protected void onSuccess(String data) {

                        JSONObject jsonObject = (JSONObject) MyJsonUtils.getData(data,1,false);
                        // An empty result object is treated like a failure and calls
                        // onGetCardListError, the same method a network error calls.
                        if (jsonObject.length() > 0){
                            getWeatherInfoListener.onGetCardListSuccess(jsonObject);
                        }else {
                            getWeatherInfoListener.onGetCardListError();
                        }

                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        getWeatherInfoListener.onGetCardListError();
                    }
                });
    }

    public interface GetWeatherInfoListener{
        void onGetCardListSuccess(JSONObject data);
        void onGetCardListError();
    }

    /**
     * type is stored as params and sent unchanged as the request body, not wrapped in JSON here.
     */
    public SendDataHandler(Context context, String type, GetSysDictListListener getSysDictListListener){

        this.context = context;
        this.getSysDictListListener = getSysDictListListener;
        this.params = type;
        sendEmptyMessage(18);
    }

    public void getSysDictList() {
        addSubscription(CommonAClient.getApiService().getSysDictList
                        (params),
                new SubscriberCallBack<String>(
                ) {

                    @Override
                    protected void onSuccess(String data) {
                       // MyJsonUtils.getData with type 2 is cast to JSONArray and passed on
                       // without any length check, so an empty array still counts as success.
                       JSONArray array = (JSONArray) MyJsonUtils.getData(data,2,false);
                       getSysDictListListener.onGetSysDictListSuccess(array);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        getSysDictListListener.onGetSysDictListError();
                    }
                });
    }

    public interface GetSysDictListListener{
        void onGetSysDictListSuccess(JSONArray data);
        void onGetSysDictListError();
    }


}
