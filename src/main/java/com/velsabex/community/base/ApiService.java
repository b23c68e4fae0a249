/*
 * Declares the app's HTTP API for Retrofit: a table of string constants for relative endpoint
 * paths, hosts and storage settings, then method declarations whose annotations map each call to
 * an HTTP verb, a path and form-encoded fields. Retrofit builds the implementation at runtime.
 * Every method returns an RxJava 1 Observable of the raw response body as a String, so the
 * Retrofit instance needs an RxJava call adapter and a converter that yields String, and
 * subscribers parse the text themselves. No request is sent until an Observable is subscribed, and
 * each subscription sends its own request. The annotations repeat each path as a literal without a
 * leading slash instead of using the constants, so a path resolves under the base URL's path and
 * editing a constant alone moves no request. Many calls put their whole payload in one form field
 * named params, while others spread it across many named fields.
 */
package com.velsabex.community.base;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Every field of an interface is implicitly public static final, and these literal-initialised
 * String, int and boolean fields are compile-time constants that javac copies into each class that
 * reads them, so a changed value reaches only callers that are recompiled. Retrofit checks a
 * method's annotations when that method is first used (unless eager validation is on), and it
 * throws there if a method has no HTTP verb annotation or has more than one.
 */
public interface ApiService {

    /**
     * Root host ending in '/'. Retrofit refuses a base URL whose path does not end in '/', and
     * that trailing slash is what lets relative paths such as those below be appended rather than
     * replace the last segment. The value is identical to JAVAHOST.
     */
    String HOST = "https://app.acme.example/";
    /**
     * No path in this table starts with '/'. Joined to a base URL ending in '/', this value is
     * appended after the base's own path. A leading '/' would resolve from the host root and drop
     * any path segment the base carries.
     */
    String ADD_DRIVE_CAR = "app/designatedDrvingCar/addDesignatedDrvingCar";
    /**
     * setAddOilCard posts its params field to this same path, but its annotation holds its own
     * copy of the string, so editing only this constant leaves that request unchanged.
     */
    String ADD_OIL_CARD = "app/fuel/saveFuelCustCard";
    String ADD_RELEASE_EVALUATE = "app/evaluate/addEvaluateInfo";
    String ADD_VIDEO = "App_S_Somethingnewvideo/addvideo";
    /**
     * An absolute http origin ending in '/', unlike the relative paths around it, so a caller can
     * append an object key directly. Its host is BUCKET, then a dot, then the host part of
     * ENDPOINT, so those three values have to be changed together to stay consistent.
     */
    String ALIYUN_HTTP = "http://acmebucket.oss-cn-beijing.aliyuncs.com/";
    /**
     * FindPwdLogin posts mobile, verifycode and pwd to this path. It belongs to the
     * underscore-style path family used by the older-looking method names, not to the
     * slash-separated app/ or community/ families.
     */
    String API_FINDPASS = "App_Ir/update";
    /**
     * The name keeps a lowercase l as written. PwdLogin posts mobile, pwd, devicetype and deviceid
     * here as four plain form fields.
     */
    String API_PASSlOGIN = "App_Login/index";
    String BAOYANG_BAOXIAN_PIC = "App_A_Picturedisplay/list";
    String BAOYANG_ITEMS = "App_A_Maintenance/items";
    /**
     * A bucket name, not an API path. It equals the first host label of ALIYUN_HTTP, so renaming
     * one without the other leaves the two values naming different buckets.
     */
    String BUCKET = "acmebucket";
    String BX_RESULT = "App_A_Insurancecompute/result";
    String BY_LIST = "App_A_Owncar/maintenance";
    String CALCULATION_INSURED_CAR_PRICE = "app/insuranceYbService/getActualPrice";
    String CANCEL_RENTAL_CAR_ORDER = "app/rentalcarOrder/cancelOrder";
    String CARD_INFO = "App_A_Owncar/promote";
    String CAR_FRIEND = "App_A_Interaction/carfriend";
    String CAR_TEJIA = "App_A_Cars/bargainmap";
    String CHANGE_DEFAULT_OIL_CARD = "app/fuel/defaultFuelCustCard";
    String CHECK_DRIVING_CARD_INFO = "community/appMember/appScanDrivingPermit";
    String CHECK_HAVE_RED_PACKET = "app/member/hasAwardIsusedCoupon";
    String CHECK_VEHICLE_TYPE = "community/appMember/appCheckVehicleType";
    String COMMIT_CAR_DEAL_TIMES_TEMP = "app/tNewCarIntentOrder/commitCarDealTimestemp";
    String COMMIT_COME_SHOP_APPOINTMENT = "app/comeShopAppointment/commitComeShopAppointment";
    String COMMIT_DRIVE_CAR_APPRAISE = "app/designatedDrvingCar/commitDesignatedDrvingCar";
    String COMMIT_HISTORY_SHARE_INFO = "app/history/commitHistoryShareInfo";
    String COMMIT_LOWER_PRICE_NOTICE = "app/tNewCarInfo/commitLowerPriceNotice";
    String COMMIT_NEW_CAR_ENQUIRY = "app/tNewCarInfo/commitNewCarenquiry";
    String COMMIT_REPORT = "app/rescue/commitRescueMsg";
    /**
     * Differs from GET_RETURN_CAR_INFO only by the Order segment. commitReturnOrder posts here and
     * getReturnCarInfo posts to the other path, both with one params field, so the two are easy to
     * swap by mistake.
     */
    String COMMIT_RETURN_CAR_ORDER = "app/rentalcarOrder/rentalcarOrderReturn";
    String COMMIT_TEST_DRIVE_APPOINTMENT = "app/testDriveAppointment/commitAppointment";
    String COMMIT_THIRD_LOGIN_CHANNEL_INFO = "app/thirdLogin/commitThirdLoginChannelInfo";
    String COUPON_LIST = "App_A_Owncar/coupons";
    String CREATE_DELAY_ORDER = "app/rentalcarOrder/createDelayOrder";
    String CREATE_FUEl_ORDER = "app/fuel/createFuelOrder";
    String CREATE_GOODS_ORDER_NEW = "app/order/createGoodsOrderNew";
    String CREATE_GROUP_GOODS_ORDER = "community/appOrder/createDiscountPackageGoodsOrder";
    String CREATE_INTENT_ORDER = "app/tNewCarIntentOrder/createIntentOrder";
    String CREATE_RENTAL_CAR_ORDER = "app/rentalcarOrder/createOrder";
    String CREATE_RETURN_CAR_ORDER = "app/rentalcarOrder/createOverdueOrder";
    /**
     * Sits under app/prepurchase with a Newest suffix, while JAVA_CreateShoppingCarOrder sits
     * under community/prepurchase. createGoodsOrderByShoppingCartNew uses this path and
     * createShoppingCarOrder uses the other.
     */
    String CREATE_SHOPPING_CAR_ORDER_NEW = "app/prepurchase/createGoodsOrderByShoppingCartNewest";
    String CREATE_USER_IM_ACCOUNT = "app/tNewCarIntentOrder/getUserImAccountInfo";
    String CREATR_USED_CAR_PAY_ORDER = "app/tSecondCarInfo/createSecondOrder";
    /**
     * A local file name, not an API path. As an interface constant it is visible to every class
     * that implements or references ApiService without qualification.
     */
    String DB_NAME = "acme.db";
    /**
     * The only int constant in the table. It is inlined at compile time like the strings, so
     * classes compiled against an earlier value keep that value until they are rebuilt.
     */
    int DB_VERSION = 19;
    String DELETE_DRIVE_CAR_ORDER = "app/designatedDrvingCar/cancelDesignatedDrvingCar";
    String DELETE_MAINTENANCE = "community/appTcboCareResOrder/deleTCboCareResOrder";
    String DELETE_USER_ADDRESS = "app/uaddress/deleUserAddress";
    String DO_FACE_AUTH = "app/tsign/doFaceAuthWeb";
    String D_COMPANY = "App_S_Member/cooperate";
    String EDIT_OIL_CARD = "app/fuel/editFuelCustCard";
    /**
     * A regional storage endpoint written with its scheme and without a trailing slash, unlike
     * HOST. ALIYUN_HTTP uses this host with the BUCKET label placed in front of it.
     */
    String ENDPOINT = "https://oss-cn-beijing.aliyuncs.com";
    String EVABACK_LIST = "App_S_Complaint/evaluate";
    String FINDCAR_RESULT = "App_A_Cars/findmap";
    String FIND_CONDITION = "App_A_Cars/condition";
    String FINISH_RENTAL_CAR_ORDER = "app/rentalcarOrder/rentalcarOrderConfirm";
    String GET_ACTIVITY_INFO = "app/member/getActivityInfo";
    String GET_ACTIVITY_INFO_BY_ACTIVE_KEY = "app/member/getActivityInfoByActiveKey";
    String GET_ALL_AUTO_PARTS_INFO_BY_PAGE = "app/goods/getAllAutoPartsInfoByPage";
    String GET_ALL_CARMAKE_LIST = "app/tSecondCarInfo/getTEasyepcBrandList";
    String GET_ALL_CONTRACT = "app/goods/getAllContract";
    String GET_APPOINTMENT_DETAIL = "community/organization/getTCboCareResOrderDetail";
    String GET_APPOINTMENT_GUIHAO = "community/organization/findTCboServiceStationByCommunityid";
    /**
     * Same string as GET_APPOINTMENT_DETAIL. getAppointmentDetail and getAppointmentInfo both post
     * a single params field to it, so the two calls send identical requests.
     */
    String GET_APPOINTMENT_INFO = "community/organization/getTCboCareResOrderDetail";
    String GET_APPOINTMENT_INTERVAL = "community/organization/getAppointmentSlot";
    String GET_APPOINTMENT_LIST = "community/organization/getTCboCareResOrderBooking";
    String GET_APPOINTMENT_SERVICE = "community/appOrder/getGoodsOrderDetails";
    String GET_APPOINTMENT_TIME = "community/organization/getAppointmentTime";
    String GET_APPOINTMENT_TIMES_LOT = "app/testDriveAppointment/getAppointmentTimesLot";
    String GET_BRAND_CAR_TYPE_APP = "app/brandCarType/getBrandCarTypeApp";
    String GET_BRAND_LIST_FOR_EASYEPC = "community/appMember/getAppBrandListForEasyepc";
    String GET_CALL_BACK_CAR_INFO = "app/carCallBack/getCallBackCarInfo";
    String GET_CALL_BACK_CAR_LIST = "app/carCallBack/getCallBackCarList";
    String GET_CARD_LIST = "app/tCardInfo/getCardList";
    String GET_CARE_ACTIVITIES_LIST = "app/careActivities/getCareActivitiesList";
    String GET_CARMAKE_LIST = "app/tSecondCarInfo/getTEasyepcBrandUpShelfList";
    String GET_CAR_CIRCLE = "app/personalStatus/getCarCircle";
    String GET_CAR_CIRCLE_ALL = "app/personalStatus/getCarCircleAll";
    String GET_CAR_CIRCLE_INFO = "app/carCircle/getCarCircleApp";
    String GET_CAR_CIRCLE_TOPIC = "app/carCircle/getCarCircleTopic";
    String GET_CHAT_QUESTION = "community/CustomerQA/getCustomerQAList";
    /**
     * Same value as JAVA_GET_BIHU_CITY_CODE. getCityBiHu and getBiHuCityCodeList both send a
     * body-less POST to it and cannot be told apart on the wire.
     */
    String GET_CITY_BIHU = "app/insurance/getCitys_BiHu";
    String GET_CLASS_GOODS_LIST = "community/appGoods/getMemberCenterList";
    String GET_COUPON_TYPE_LIST = "community/appMember/getAppMemberCouponTypes";
    String GET_DELAY_PAY_INFO = "app/rentalcarOrder/delayOrderPayment";
    String GET_DISCOVER_FAN_LIST = "app/PersonalFollow/fanList";
    String GET_DISCOVER_FOLLOW_LIST = "app/PersonalFollow/followList";
    String GET_DISCOVER_SHARE = "app/personalStatus/share";
    String GET_DRIVE_CAR_AGREEMENT = "app/designatedDrvingCar/getDesignatedDrvingCarContract";
    String GET_DRIVE_CAR_LOCATION_INFO = "app/designatedDrvingCar/getInitInfo";
    String GET_DRIVE_CAR_ORDER_DETAILS = "app/designatedDrvingCar/getDesignatedDrvingCarDetail";
    String GET_DRIVE_CAR_ORDER_LIST = "app/designatedDrvingCar/getDesignatedDrvingCarList";
    /**
     * Ends in getEDriverTrace like JAVA_DrivingTrack but under a different prefix.
     * getDriveCarTrace sends a params string here, while getDrivingTrack sends an int id to the
     * other path.
     */
    String GET_DRIVE_CAR_TRACE = "app/designatedDrvingCar/getEDriverTrace";
    String GET_ENGINE_DESC_LIST_FOR_EASYEPC = "community/appMember/getAppEngineDescListForEasyepc";
    String GET_EXPRESS_INFO = "app/order/getExpressInfo";
    String GET_FIRST_PAGE_DEFAULT_CAR_REMIND_INFO = "community/appFirstPage/getAppFirstPageDefaultCarRemindInfo";
    String GET_FIRST_PAGE_INFO_DETAIL = "community/appFirstPage/getAppFirstPageInfoDetail";
    String GET_GOODS_INFO_BY_PROJECT = "community/appGoods/getGoodsInfoByProject";
    String GET_GOODS_ORDER_DETAIL_CAN_REFOUND = "community/appOrder/getGoodsOrderDetailCanRefound";
    /**
     * Only four constants use the admin/ prefix. The methods getGuiHao, getOpenStatus,
     * submitOpenDoor and getVideoToApp post to them, each with a single params field.
     */
    String GET_GUI_HAO = "admin/tCboKeyCabinet/getEquipmentNumber";
    String GET_HOME_PAGE_INFO_NEW = "community/appFirstPage/getAppFirstPageInfoNew";
    String GET_IMAGE_TEXT = "app/personalStatus/getImageText";
    String GET_IMAGE_TEXT_BOT = "app/personalStatus/getImageTextBot";
    String GET_INSURANCE_COMPANY = "app/insurance/getInsuranceCompany";
    String GET_INSURANCE_HISTORY_LIST = "app/insurance/getInsuranceRow";
    String GET_INSURED_BASICS_INFO = "app/insuranceYbService/queryPolicyConfig";
    String GET_INSURED_INSURANCE = "app/insuranceYbService/intentionInsurance";
    String GET_INSURED_ORDER_LIST = "app/insuranceYbService/queryPolicyList";
    String GET_INSURED_QUERY_BASE_INFO = "app/insuranceYbService/queryBaseInfor";
    String GET_INSURED_QUERY_LAST_YEAR = "app/insuranceYbService/queryRenewal";
    String GET_INSURED_QUERY_MODEL = "app/insuranceYbService/queryModel";
    String GET_INTENT_ORDER_INFO = "app/tNewCarIntentOrder/getIntentOrderInfo";
    String GET_INTENT_ORDER_LIST = "app/tNewCarIntentOrder/getIntentOrderList";
    String GET_INVOICE_APPLICATION = "community/appInvoiceApplication/getInvoiceApplication";
    String GET_INVOICE_APPLICATION_TITLE = "community/appInvoiceApplication/getInvoiceApplicationTitle";
    String GET_INVOICE_COMMENT = "app/invoicecomment/getInvoiceComment";
    String GET_INVOICE_COMMENT_CONTENT = "app/invoicecomment/getInvoiceCommentContent";
    String GET_LIVELIST = "App_A_Live/livelist";
    String GET_MEMBER_CAR_BY_CAR_KEY = "community/appMember/getAppMemberCarByCarKey";
    String GET_MEMBER_CAR_INFO = "app/memberCar/getMemberCarInfo";
    String GET_MEMBER_COUPON_BY_PARAMS = "app/couponPkg/getMemberCouponByParams";
    String GET_MEMBER_COUPON_PACKAGE = "app/couponPkg/getMemberCouponPackage";
    String GET_MEMBER_INTRODUCE = "app/goods/getMemberIntroduce";
    String GET_MODEL_LIST_FOR_EASYEPC = "community/appMember/getAppModelListForEasyepc";
    String GET_MY_EVALUATE_LIST = "community/organization/getEvaluatedList";
    String GET_MY_NO_EVALUATE_LIST = "community/organization/getNoEvaluatedList";
    String GET_MY_QUESTIONNAIRE_LIST = "app/question/getQuestionnaireList";
    String GET_NEW_CAR_INFO = "app/tNewCarInfo/getTNewCarInfoNew";
    String GET_NEW_CAR_LIST_BY_BRAND = "app/tNewCarInfo/getTNewCarInfoByBrand";
    String GET_NEW_RENTAL_CAR_ORDER = "app/rentalcarOrder/getNewestRentalcarOrder";
    String GET_OIL_CARD_LIST = "app/fuel/getFuelCustCardListApp";
    String GET_OIL_DEPOSIT_PRICE = "app/fuel/getFuelGoodsList";
    String GET_OIL_HELP = "app/fuel/getHelpDocIntroduce";
    String GET_OIL_ISSIGN = "app/gasRecord/isSignUp";
    String GET_OIL_ORDER_DEPOSIT_LIST = "app/fuel/getFuelCardOrder";
    String GET_OIL_ORDER_DETAILS = "app/fuel/getFuelOrderDetail";
    String GET_OIL_SHARE = "app/fuel/getFuelShare";
    String GET_OPEN_STATUS = "admin/tCboKeyCabinet/GetLockState";
    String GET_PAYINFO = "App_S_Owncar/prepay";
    String GET_PAY_CHANNEL = "app/pay/getPayChannel";
    String GET_PAY_RESULT = "app/pay/getPayResult";
    String GET_PERSONAL_CENTER = "app/personalStatus/getPersonalCenter";
    String GET_PERSONAL_CENTER_TOP = "app/personalStatus/getPersonalCenterTop";
    String GET_PERSONAL_STATUS = "app/personalStatus/getPersonalStatus";
    String GET_PUSH_LIST_INFO = "community/appMember/getAppPushListInfo";
    String GET_QUERY_ORGANIZATION = "app/insuranceYbService/queryOrganization";
    String GET_QUESTIONNAIRE_CHANGE = "app/question/getQuestionAnswerStatus";
    String GET_RECOMMEND_VIDEOLIST = "App_A_Propagandistvideo/recommendvideo";
    String GET_RED_PACKET_LIST = "app/member/getActiveCouponInfo";
    String GET_RENTAL_CAR_CONTRACT = "app/rentalcarOrder/getRentalcarServiceRules";
    String GET_RENTAL_CAR_COUPON_LIST = "app/rentalcarOrder/getMenberCouponByLogicid";
    String GET_RENTAL_CAR_ORDER_CONFIRM_INFO = "app/rentalcarOrder/getRentalcarOrderConfirmInfo";
    String GET_RENTAL_CAR_ORDER_INFO = "app/rentalcarOrder/getRentalcarOrderInfo";
    String GET_RENTAL_CAR_ORDER_LIST = "app/rentalcarOrder/getRentalcarOrderList";
    String GET_RENTAL_CAR_PAY_INFO = "app/rentalcarOrder/orderPayment";
    String GET_RENTAL_CAR_SCROLL_LIST = "app/rentalcar/getRentalcarScrollList";
    String GET_RENTAL_CAR_SHOP_LIST = "app/rentalcar/getShopList";
    String GET_REPORT_HISTORY_INFO = "app/rescue/getTRescueUserMsgInfo";
    String GET_REPORT_HISTORY_LIST = "app/rescue/getTRescueUserMsgList";
    String GET_REPORT_SHIELDING = "community/appNews/getAppReportShielding";
    String GET_REPORT_USER_INFO = "app/rescue/getUserTotalRescueReward";
    String GET_RESCUE_SERVICE_TYPE_LIST = "app/rescue/getRescueServiceTypeList";
    String GET_RETURN_CAR_INFO = "app/rentalcarOrder/rentalcarReturn";
    String GET_RETURN_CAR_PAY_INFO = "app/rentalcarOrder/overdueOrderPayment";
    String GET_REWARD_LIST = "app/rescue/getRescueRewardList";
    String GET_SALE_ADVISER_LIST_BY_SHOP = "app/tNewCarIntentOrder/getSaleAdviserListByShop";
    String GET_SERIES_LIST = "app/member/getSeriesListByBrand";
    String GET_SERIES_LIST_FOR_EASYEPC = "community/appMember/getAppSeriesListForEasyepc";
    String GET_SERVICE_STATION = "community/organization/getServiceStation";
    String GET_SHARE_GOODS_INFO = "community/appOrder/getShareGoodsInfo";
    String GET_SHARE_INFO = "app/introduce/getShareInfo";
    String GET_STORED_VALUE_CARD_CONTRACT = "app/goods/getCardContract";
    String GET_STORED_VALUE_CARD_SCAN_CODE = "app/tCardInfo/getScanCode";
    String GET_STORED_VALUE_CARD_USED_RECORD_LIST = "app/tCardInfo/getCardUseRecordList";
    String GET_SYS_DICT_LIST = "app/sysDict/getSysDictList";
    String GET_TAKE_SEND_CAR_COUPON_LIST = "app/takegivecar/getMemberCouponList";
    String GET_TCBO_COMMUNITY = "community/organization/getTCboCommunity";
    String GET_THIRD_LOGIN_CHANNEL_INFO = "app/thirdLogin/getThirdLoginChannelInfo";
    String GET_TODAY_OIL_PRICE = "app/fuel/fuelIndex";
    String GET_T_NEW_CAR_INFO_BY_PAGE_NEW = "app/tNewCarInfo/getTNewCarInfoByPageNew";
    String GET_UN_READ_MES_NUM = "community/appMember/getAppPushListNotReadCount";
    String GET_USED_CAR_LIST = "app/tSecondCarInfo/getSecondCar";
    String GET_USED_CAR_TYPE_LIST = "app/tSecondCarInfo/getTEasyepcVehicleList";
    String GET_USED_CHEXI_LIST = "app/tSecondCarInfo/getTEasyepcFamilyList";
    String GET_USER_ADDRESS = "app/uaddress/getUserAddress";
    String GET_USER_CARD_INFO_LIST = "app/tCardInfo/getUserCardInfoList";
    String GET_USER_IM_ACCOUNT_INFO = "app/goods/getUserImAccountInfo";
    String GET_USER_IM_ACCOUNT_INFO_BY_LOGICID = "app/tNewCarIntentOrder/getUserImAccountInfoByLogicid";
    String GET_USER_INTEGRATION_LIST = "app/userIntegration/getUserIntegrationInfo";
    String GET_USER_SIGN_IN_INFO = "app/userSignIn/getUserSignInInfo";
    String GET_VEHICLE_INFORMATION_NEW = "app/insurance/getVehicleinformationNew";
    String GET_VIDEOLIST = "App_A_Propagandistvideo/list";
    String GET_VIDEOSTYLE = "App_A_Propagandistvideo/taglist";
    String GET_VIDEO_COMMENT_LIST = "App_A_Propagandistvideo/commentlist";
    String GET_VIDEO_LIST = "app/personalStatus/getVideoList";
    String GET_VIDEO_TO_APP = "admin/Camera/Device/videoToApp";
    String GET_WASH_CAR_LIST = "community/appGoods/getWashGoodsByPage";
    String GET_WEATHER_INFO = "community/appFirstPage/getAppWeatherInfo";
    String GET_YEAR_PATTERN_LIST_FOR_EASYEPC = "community/appMember/getAppYearPatternListForEasyepc";
    String GET_YUYUE = "App_S_Repair/myrepairs";
    String GetMaintenanceGoodsList = "app/goods/getMaintenanceGoodsList";
    String GetTGoodsBaleList = "app/tGoodsBale/getTGoodsBaleList";
    String IS_EXIST_RENTAL_CAR_ORDER = "app/rentalcar/isExistOrder";
    String IS_MOBILE_HAS_REGISTER = "community/login/appIsMobileHasRegister";
    String IS_VERFIY = "app/tsign/IsVerfiy";
    /**
     * A boolean compile-time constant. An if on it in another class is decided when that class is
     * compiled, and javac may leave out the unreachable branch, so flipping it has no effect until
     * the dependent classes are rebuilt.
     */
    boolean IsJava = true;
    /**
     * The same string as HOST, character for character. Keeping the two in step is left to whoever
     * edits either one.
     */
    String JAVAHOST = "https://app.acme.example/";
    String JAVA_AGRDESWeb = "community/appMember/getAppAgreementList";
    /**
     * getCode posts mobile and type here. Login posts to JAVA_API_lOGIN with mobile, verifycode
     * and ten more fields, for twelve in total.
     */
    String JAVA_API_GETCODE = "community/login/appreceive";
    String JAVA_API_lOGIN = "community/login/applogin";
    String JAVA_APPR_BANNER = "app/member/getScrollMemberList";
    String JAVA_APPR_CONTENT = "app/introduce/getIntroduce";
    String JAVA_APPR_SENDINFO = "community/appMember/appMemberBind";
    /**
     * The trailing _1 is part of the path itself. attentionArticleList posts lastid and
     * followed_user to exactly this string, and dropping the suffix would address a different
     * endpoint.
     */
    String JAVA_ATTENTIONARTICLELIST = "community/appMember/getAppMyFollowList_1";
    String JAVA_AddShoppingCar = "community/prepurchase/insertGoodsPrepurchase";
    String JAVA_BALANCE_LIST = "app/accountStatements/getAccountStatements";
    String JAVA_BAOYANG_INFORMATION_TABLE = "community/appMaintenance/getTHealthProject";
    String JAVA_BAOYANG_RESULT = "community/appMaintenance/getMaintenanceResult";
    String JAVA_BEFOREHAND_PAY = "app/accountStatements/createOrder";
    String JAVA_BRAND_INFO = "app/member/getCarList";
    String JAVA_BX_CS = "app/insurance/getInsuranceCompanies";
    String JAVA_BX_SHISUAN = "app/insurance/commitInsuranceCompute";
    /**
     * The trailing 2 belongs to the path. getByJlList posts a single number field to it.
     */
    String JAVA_BaoYangJiLu = "community/appMember/getAppMemberMaintenance2";
    String JAVA_CANCEL_ATTENTION = "app/interaction/NoFollowInteraction";
    String JAVA_CHECK_INFO = "app/member/check";
    String JAVA_CJBBF = "community/appMember/getAppMemberRights2";
    String JAVA_CLICK_NEWS_ZAN = "community/newsComment/appDoLaud";
    String JAVA_CLICK_ZAN = "app/interaction/ClickLaudInteraction";
    String JAVA_COMMIT_RESCUE = "app/rescue/commitRescueNew";
    String JAVA_COMPLAINT_RESULT = "community/appComplaint/getAppComplainProcess";
    String JAVA_COMPLAIN_TYPES = "community/appComplaint/getAppComplainTypes";
    String JAVA_COORD_LIST = "app/rescue/getRescueList";
    String JAVA_CPMPACT = "app/tempcarApply/getTempcarContract";
    String JAVA_CPMPACT2 = "app/keepCar/getKeepCarContract";
    String JAVA_C_SPINNER = "community/appMaintenance/getMaintenanceShops";
    /**
     * Both this value and JAVA_UPDATE_PAY_STATE end in cancelPayOrder but sit under different
     * prefixes. cancelPayOrder targets this one and updatePay targets the other, each with one
     * params field.
     */
    String JAVA_CancelPayOrder = "app/pay/cancelPayOrder";
    /**
     * A full absolute address with a '#/' fragment route, not a Retrofit path. Browsers and HTTP
     * clients do not send the fragment to the server, so everything after '#' is read only by the
     * page once it has loaded.
     */
    String JAVA_CarExamineResult = "https://app.acme.example/#/thealthResultShare";
    /**
     * Built like JAVA_CarExamineResult: the same host with a different fragment route. It must not
     * be joined to a base URL, because it already carries scheme and host.
     */
    String JAVA_Car_Valuation = "https://app.acme.example/#/guzhiResultShare";
    String JAVA_ClearShoppingCar = "community/prepurchase/emptyGoodsPrepurchase";
    String JAVA_CommentList = "app/goods/getTGoodsComment";
    String JAVA_CommitWashCarOrder = "app/washCarOrder/commitWashCarOrder";
    String JAVA_CreateGoodsOrder = "community/appOrder/createGoodsOrder";
    String JAVA_CreateShoppingCarOrder = "community/prepurchase/createGoodsOrderByShoppingCart";
    String JAVA_DelShoppingCarGoods = "community/prepurchase/deleteGoodsPrepurchase";
    String JAVA_DoCodeValid = "app/tsign/doCodeValid";
    String JAVA_DoInfoValid = "app/tsign/doInfoValid";
    String JAVA_DrivingTrack = "app/takegivecar/getEDriverTrace";
    String JAVA_EVALUATE = "community/appComplaint/appCommitEvaluate";
    String JAVA_EVA_LIST = "community/appComplaint/getAppComplaintList";
    String JAVA_EdriverApply = "app/takegivecar/createEDriveOrder";
    String JAVA_EdriverCancelApply = "app/takegivecar/cancelTakeGiveCar";
    String JAVA_FAST_RESCUE_INFO = "app/rescue/getFastRescueInfo";
    String JAVA_FREEINDEX = "app/keepCar/commitKeepCarContract";
    String JAVA_GETFeedBackTYPE = "community/appMember/getAppUserFeedbackTypeList";
    String JAVA_GETRONG_TOKEN = "app/gettoken/gettoken";
    String JAVA_GET_APPOINTMENT_LIST = "app/member/getAppointmentList";
    String JAVA_GET_BIHU_CITY_CODE = "app/insurance/getCitys_BiHu";
    String JAVA_GET_BRAND = "app/member/getBrandList";
    String JAVA_GET_CARMODEL = "app/member/getModelClassList";
    String JAVA_GET_CONTENT = "app/introduce/getIntroduceInfo";
    String JAVA_GET_LASTYEAR_VEHICLE = "app/insurance/getVehicleinformation";
    String JAVA_GET_MODEL = "app/member/getModelList";
    String JAVA_GET_MYCAR = "app/memberCar/getMemberCarList";
    /**
     * Despite the name, getBalancePayInfo is the method whose annotation uses this path.
     * getPayInfo posts to JAVA_GetPayInfo instead.
     */
    String JAVA_GET_PAY_INFO = "app/accountStatements/createOrderNew";
    String JAVA_GET_PROVINCE = "app/member/provinceForShort";
    String JAVA_GET_RECOMMEND_LIST = "app/member/getMemberFollowersByUserLogicid";
    String JAVA_GET_SERIES = "app/member/getSeriesList";
    String JAVA_GET_STATEMENTS = "app/accountStatements/getMerchantInfo";
    String JAVA_GET_TIME = "app/maintenance/getTimeslot";
    String JAVA_GET_VERSIONCODE = "app/versionManage/getVersionManageNew";
    String JAVA_GET_VIOLATION = "app/violation/getVehicleViolation";
    /**
     * Only three constants use the web/ prefix, and getNewAD, getIndexUrl and getOSSUrl post to
     * them. Of those three, only getNewAD sends a form field.
     */
    String JAVA_GetAD = "web/httphtml/getAdvertisingPage";
    String JAVA_GetAssessmentCenterList = "community/appOrder/getGoodsCommentList";
    String JAVA_GetCitys = "app/insurance/getCitys";
    String JAVA_GetCouponList = "community/appMember/getAppMemberCouponsByMemberErpkey";
    String JAVA_GetDefaultCar = "app/memberCar/getDefaultCar";
    String JAVA_GetGoodsInfo = "community/appGoods/getAutoPartsInfo";
    String JAVA_GetGoodsOrderList = "community/appOrder/getGoodsOrderListNew";
    String JAVA_GetHomePageInfo = "app/firstPage/getFirstPageInfo";
    String JAVA_GetIndexURL = "web/httphtml/getStartupPage";
    String JAVA_GetKeepCarHtml = "app/goods/getKeepCarHtml";
    String JAVA_GetLocation = "app/login/getLocation";
    String JAVA_GetMemberInfo = "community/appMember/getAppMemberAllInfo";
    String JAVA_GetMyMes = "community/appMember/getAppPushListByUserLogicid";
    String JAVA_GetNewsDetailInfo = "community/appNews/getAppNewsByLogicid";
    String JAVA_GetOSSUrl = "web/httphtml/getOssUrl";
    String JAVA_GetOrderInfo = "community/appOrder/getGoodsOrderInfo";
    String JAVA_GetPayInfo = "app/pay/createPayOrderByType";
    String JAVA_GetScooterCarPayInfo = "app/tempcarApply/createOrder";
    String JAVA_GetShopInfo = "app/goods/getGoodsShopVoList";
    String JAVA_GetShoppingCarList = "community/prepurchase/getGoodsPrepurchaseList";
    String JAVA_GetWashCarOrderSlot = "app/washCarOrder/getWashCarOrderSlot";
    String JAVA_GoodsList = "community/appGoods/getAppAutoPartsInfoByPage";
    String JAVA_HELP_CAR_LIST = "app/rescue/getShopsAndCars";
    String JAVA_HELP_CONTENT = "app/rescue/getIntroduce";
    String JAVA_HUDONG_GGLIST = "app/interaction/getInteractionNoticeList";
    String JAVA_HUDONG_LIST = "app/interaction/getInteractionList";
    String JAVA_IF_NEWS_ZAN = "community/newsComment/appIslaud";
    String JAVA_IF_ZAN = "community/newsComment/isclicklaud";
    String JAVA_INSERE = "app/insurance/commitInsuranceInsure";
    String JAVA_ISSUE_INFO = "app/rescue/commitRescue";
    String JAVA_JZG_Brands = "app/guzhi/getBrands";
    String JAVA_JZG_City = "app/guzhi/getCity";
    String JAVA_JZG_Commit_Valuation = "app/guzhi/commitCarValuation";
    String JAVA_JZG_Model = "app/guzhi/getModel";
    String JAVA_JZG_Province = "app/guzhi/getProvince";
    String JAVA_JZG_Series = "app/guzhi/getSeries";
    String JAVA_KeepCarMallHomePage = "app/goods/getKeepCarHomePage";
    String JAVA_LOAN_CALCULATOR = "app/loan/commitLoanintent";
    String JAVA_LoanratioList = "app/loan/getLoanRatio";
    String JAVA_LoantermList = "app/loan/getLoanTerm";
    String JAVA_MAINTENANCE_ADVISERS = "app/maintenance/getMaintenanceAppointmentSlot";
    /**
     * Same value as JAVA_APPR_CONTENT. ApprInfo and ApprContent both post a single type field to
     * this path and differ only in the order of their two annotations, which Retrofit ignores.
     */
    String JAVA_MEMBER_INTRODUCE = "app/introduce/getIntroduce";
    String JAVA_MYATTENTIONLIST = "app/member/getMyFollowList";
    String JAVA_MYFANSLIST = "app/member/getFansList";
    String JAVA_NEWS_BANNER = "app/scrollindex/getScrollindexList";
    String JAVA_NEWS_COMMENT_LIST = "community/newsComment/getAppNewsCommentList";
    String JAVA_NEWS_LIST = "app/news/getNewsList";
    String JAVA_NEW_NEWS_LIST = "community/appNews/getAppNewsList1";
    String JAVA_PAY_ATTENTION = "app/interaction/FollowInteraction";
    /**
     * A local asset viewer address that ends with an open file= query parameter, so a caller
     * appends a document location to it. An appended value containing '&' or '#' needs
     * URL-encoding, otherwise the viewer reads only the part before that character.
     */
    String JAVA_PDF_Reader = "file:///android_asset/pdfjs/web/viewer.html?file=";
    String JAVA_PINGLUN_LIST = "community/newsComment/getInterActionCommentList";
    String JAVA_PREPURCHASE_CNT = "community/prepurchase/getPrepurchaseCnt";
    String JAVA_PUBLIC_HUDONG = "app/interaction/indexInteraction";
    String JAVA_PartsHomePage = "community/appGoods/getAutoPartsHomePage";
    String JAVA_ProjectList = "community/appGoods/getAutoPartsProjects";
    String JAVA_REQUEST_BAOJIA = "app/insurance/requestOffer";
    String JAVA_RESCUE_RECODE = "app/rescue/getRescueRecode";
    /**
     * getApplyStatus posts erpkey, return_shop and return_time to this path, not to RETURN, whose
     * value differs in both prefix and letter case.
     */
    String JAVA_RETURN = "app/tempcarApply/returnCar";
    String JAVA_SAVE_USER_LOG = "app/userLog/saveUserLog";
    String JAVA_SELECT_APPLY = "app/tempcarApply/selectCarTempcarApply";
    String JAVA_SELECT_NEW_APPLY = "app/tempcarApply/selectNewestNotFinishedTempcarApply";
    String JAVA_SENDUSERFEEDBACK = "community/appMember/addAppUserFeedback";
    String JAVA_SEND_BAOYANG = "community/appMaintenance/commitMaintenanceAppointment";
    String JAVA_SEND_CALL = "app/history/callhistory";
    String JAVA_SEND_COMPLAINT = "community/appComplaint/appCommitComplaint";
    String JAVA_SEND_NEWS_PING = "community/newsComment/addAppNewsComment";
    String JAVA_SEND_PING = "app/interaction/CommentInteraction";
    String JAVA_SEND_SHARE = "app/history/sharehistory";
    String JAVA_SHOP_DEPARTMENTS = "community/appComplaint/getAppShopDepartments";
    String JAVA_SaveMemberCar = "app/memberCar/saveMemberCar";
    String JAVA_SendCommentInfo = "app/goods/commitTGoodsComment";
    String JAVA_SendMileagePic = "app/takegivecar/commitTakeCar";
    String JAVA_SendShopApply = "app/takegivecar/addTakeGiveCar";
    String JAVA_SetDefaultCar = "app/memberCar/setDefaultCar";
    String JAVA_SupporingBankList = "app/tsign/getESignBankPerson";
    String JAVA_TEMPCAR_APPLY = "app/tempcarApply/commitTempcarApply";
    String JAVA_TEMPCAR_STATUS_NEW = "app/tempcarApply/selectTempcarApplyInfo";
    String JAVA_TakeGiveCarCheckApply = "app/takegivecar/qscpd";
    String JAVA_TakeGiveCarContract = "app/takegivecar/getTakeGiveCarContract";
    String JAVA_TakeGiveCarPromptContent = "app/prompt/TakegivecarpromptContent";
    String JAVA_TakeSendCarHistoryList = "app/takegivecar/getTakeGiveCarList";
    String JAVA_TakeSendCarPayInfo = "app/takegivecar/createOrder";
    String JAVA_TakeSendCarProcess = "app/takegivecar/getTakeGiveCarDetail";
    String JAVA_UPDATE_PAY_STATE = "app/accountStatements/cancelPayOrder";
    String JAVA_UPDATE_UNREAD = "community/appComplaint/appReadComplain";
    /**
     * Three methods post a single type field here: getBannerList, getRentalCarScrollList and
     * getUpkeep. Given the same argument they send identical requests.
     */
    String JAVA_UPKEEP_BANNER = "app/scroll/getScrollList";
    /**
     * StsToken sends a GET here with category as a query parameter. It is the only call in the
     * interface that uses the query string instead of a form body.
     */
    String JAVA_UPLOAD_FILE = "app/aliyun/sts";
    String JAVA_UpKeepList = "community/organization/getMaintenanceList";
    String JAVA_UpdataShoppingCarGoodsNum = "community/prepurchase/modifyGoodsPrepurchase";
    String JAVA_ZULIN_ORDER_NEW = "app/tempcarOrder/getTempcarOrderNew";
    String JAVA_ZULIN_TEMPCAR = "app/tempcar/getTempcarList";
    String LEXIANG_BAOXIAN = "App_A_Insurance/happylist";
    String LIUIMGNAME = "livephoto/acme/phonelivetime.jpg";
    /**
     * A streaming address with the rtmp scheme and a vhost query parameter. Retrofit's URL parsing
     * accepts only http and https, so this value cannot serve as a base URL or a request path.
     */
    String LIUNAME = "rtmp://video-center-bj.alivecdn.com/acme/phonelivetime?vhost=live.acme.example";
    String LIVE_LIST = "App_A_Owncar/mylife";
    String MALL_BEFOREHAND_PAY = "App_A_Tyxdzfsc/create";
    String MALL_UPDATE_PAY_STATE = "App_A_Tyxdzfsc/save";
    String MEMBER_CAR_UPDATE = "app/member/memberCarUpdate";
    String NEARBY_GAS_STATION = "app/fuel/getFuelStation";
    String NEWCARALL = "App_A_Cars/findmodel";
    String NEWCAR_BRAND = "App_A_Cars/brand";
    String NEWCAR_BRANDLIST = "App_A_Cars/series";
    String NEWCAR_SH = "App_A_Cars/newmap";
    String NEW_CAR_HOME_PAGE = "app/tNewCarInfo/getTNewCarFirstPage";
    String NEW_GET_FREE_RENTAL_CAR_LIST = "app/rentalcar/getRentalcarList";
    String NewCarGetCarsList = "app/tNewCarInfo/getTNewCarInfoByPage";
    String NewCarGetDetailInfo = "app/tNewCarInfo/getTNewCarInfo";
    String NewCarGetSelectInfo = "app/tNewCarInfo/getSelectCondition";
    String PD_NUMBER = "App_A_Interaction/commentnum";
    /**
     * Uses the same rtmp scheme as LIUNAME but with no query part. The same limit applies: it is
     * not usable as a Retrofit URL.
     */
    String PLAYNAME = "rtmp://live.acme.example/acme/phonelivetime";
    String QUERY_COMPLAIN = "community/complain/getComplain";
    String QUERY_INSURED_RISK_IMG = "app/insuranceYbService/queryRiskImg";
    String QUOTED_PRICE_INSURED = "app/insuranceYbService/quote";
    String RECOMMEND_MAKE_LIST = "app/tSecondCarIndexBrand/getSecondCarIndexBrand";
    String REGISTER_LOTTERY_USER = "app/member/registerLotteryUser";
    String REGISTER_MEMBER_CAR = "community/appMember/appMemberCarRegister";
    String REQUEST_OFFER_NEW = "app/insurance/requestOfferNew";
    String RETURN = "App_S_Tempcar/returncar";
    String SAVE_BROWSE_PRODUCTS = "app/browseProducts/saveBrowseProducts";
    String SAVE_CUN_KEY_INFO = "community/organization/saveTakeArkBox";
    String SAVE_INSURED_CAR_INFO = "app/insuranceYbService/saveVehicleApplicants";
    String SAVE_INSURED_INFO = "app/insuranceYbService/saveTrialInsuranceItems";
    String SAVE_INVOICE_APPLICATION_TITLE = "community/InvoiceApplication/saveInvoiceApplicationTitle";
    String SAVE_INVOICE_COMMENT_DETAIL = "app/invoicecomment/saveInvoiceCommentDetail";
    String SAVE_ITC_PERSONAL_LAUD = "app/personalLaud/saveItcPersonalLaud";
    String SAVE_KEY_LOCATION_INFO = "community/organization/saveCParkImg";
    String SAVE_OIL_RECORD = "app/gasRecord/saveGasRecord";
    String SAVE_PERSONAL_FOLLOW = "app/PersonalFollow/savePersonalFollow";
    String SAVE_PERSONAL_INTERACTION = "app/personalInteraction/savePersonalInteraction";
    String SAVE_PERSONAL_LAUD = "app/personalLaud/savePersonalLaud";
    String SAVE_PERSONAL_STATUS = "app/personalStatus/savePersonalStatus";
    String SAVE_RECOMMEND_USER = "community/appOrder/saveRecommendUser";
    String SAVE_REPORTED_OR_SHIELD = "community/appNewsReported/saveAppReportedOrShield";
    String SAVE_SALE_CAR_ORDER_INFO = "app/guzhi/saveSaleCarOrderInfo";
    String SAVE_T_GOODS_EXPRESS = "app/TGoodsExpress/goodsOrderRefund";
    String SAVE_T_GOODS_ORDER_DETAIL = "app/TGoodsExpress/saveTGoodsOrderDetail";
    String SAVE_USER_ADDRESS = "app/uaddress/saveUserAddress";
    String SCORE_VALUE = "App_S_Owncar/lifeconvert";
    String SEND_COMMENT_LAUD = "community/newsComment/appDoCommentLaud";
    String SEND_SIGN_IN = "app/userSignIn/SignIn";
    String SERVICE_PRICE_TRAIL = "app/keepCar/servicePriceTrail";
    String SHOP_IS_EXIST_RENTAL_CAR = "app/rentalcar/isExist";
    String START_LIVE = "App_S_Live/onlive";
    String SUBMIT_APPOINTMENT = "community/organization/addTCboCareResOrderBooking";
    String SUBMIT_CHANGE_COMMUNITY = "community/appMember/appUpdateUserInfo";
    String SUBMIT_CHECK_UP = "community/appTcboCareResOrder/updataTCboCareResOrder";
    String SUBMIT_COMPLAINT = "community/complain/saveComplain";
    String SUBMIT_FINISHED_CAR = "community/appTcboCareResOrder/confirmedKey";
    String SUBMIT_GIVE_KEY = "community/organization/updateResOrderStatusCode";
    String SUBMIT_INVOICE_APPLY = "community/fpkjFptCommunity/commitFpkjkpt";
    String SUBMIT_OPEN_DOOR = "admin/tCboKeyCabinet/OpenDoor";
    String SUBMIT_USER_CANCELLATION = "app/login/cancellationUser";
    String SendBaleOrder = "community/appOrder/createBaleGoodsOrder";
    String TAKE_COMMUNITY_KEY = "community/appTcboCareResOrder/turnkey";
    String TAKE_KEY = "community/appTcboCareResOrder/takeKey";
    String TGoodsBaleInsure = "app/tGoodsBale/tGoodsBaleInsure";
    String THIRD_CHANNEL_REGISTER = "community/login/appThirdChannelRegister";
    String THIRD_CHANNEL_REG_LOGIN = "community/login/appThirdChannelReglogin";
    String UPDATE_BROWSE_PRODUCTS = "app/browseProducts/updateBrowseProducts";
    String UPDATE_COUPON = "App_S_Member/couponreceive";
    String UPDATE_INVOICE_APPLICATION = "community/appInvoiceApplication/updateInvoiceApplication";
    String UPDATE_ORDER_STATUS = "app/rentalcarOrder/getRentalcarOrderStatus";
    String UPDATE_USER_ADDRESS = "app/uaddress/upUserAddress";
    /**
     * Same path as SUBMIT_CHANGE_COMMUNITY. updateUserInfo and submitChangeCommunity send
     * identical requests: a single params field to this path.
     */
    String UPDATE_USER_INFO = "community/appMember/appUpdateUserInfo";
    String UPLOAD_COMMUNICATION_INFO = "app/communication/uploadCommunicationInfo";
    String UPLOAD_FILE = "App_S_Ost/sts";
    String UPLOAGIMG_INSURED = "app/insuranceYbService/uploadImg";
    String USED_ADD_MIN_PRICE = "app/tSecondCarMinPrice/addSecondCarMinPrice";
    String USED_CAR_ASSESS = "app/tSecondCarInfo/secondCarValuation";
    String USED_CAR_DETAIL = "app/tSecondCarInfo/getSecondCarDetail";
    String USED_CAR_ORDER_LIST = "app/tSecondCarInfo/getSecondCarOrderInfoList";
    String USED_CAR_PAY_ORDER_DETAIL = "app/tSecondCarInfo/getSecondOrderInfo";
    String USED_CAR_STRING = "app/tSecondCarInfo/getSysDictTypeNotDelete";
    String USED_SALE_CAR = "app/tSecondCarInfo/addSecondCar";
    String USED_SHOP_APPOINTMENT = "app/tSecondCarAppointment/addSecondCarAppointment";
    String VIDEO_COMMENT = "App_S_Propagandistvideo/comment";
    String VIDEO_LAUD = "App_S_Propagandistvideo/laud";
    String VIDEO_REPLY_COMMENT = "App_S_Propagandistvideo/replycomment";
    String VIEW_E_INVOICE = "community/appInvoiceApplication/ViewEInvoice";
    String WEIXIU_REPAIR = "App_S_Repair/index";
    String WEIXIU_SCORE = "App_A_Repair/repairscore";
    String XiCheWeb = "App_A_Washcar/listinfo";
    String YC_LIST = "App_A_Owncar/card";
    String YangCheWeb = "App_A_Introduce/introduce";
    String livetime = "livetime";
    String phone = "phone";
    String yangCheMall = "App_A_Mall/carefree";
    String yangCheMallOrder = "App_S_Mall/order";
    String yangCheMallOrderDetall = "App_A_Mall/goodsdetail";
    /**
     * Constant naming mixes upper snake case, camel case and lower case across the table. The
     * style of a name says nothing about which path family its value belongs to.
     */
    String yangCheOrder = "App_A_Mall/orderdetail";


    //获取验证码
    @POST("community/login/appreceive")
    @FormUrlEncoded
    Observable<String> getCode(@Field("mobile") String mobile
                                , @Field("type") String type);

    //登录(验证码登录)
    @POST("community/login/applogin")
    @FormUrlEncoded
    Observable<String> Login(@Field("mobile") String mobile
                            , @Field("verifycode") String verifycode
                            , @Field("devicetype") String devicetype
                            , @Field("deviceid") String deviceid
                            , @Field("isMember") String isMember
                            , @Field("version") String version
                            , @Field("recommender") String recommender
                            , @Field("mainChannelSource") String mainChannelSource
                            , @Field("secondChannelSource") String secondChannelSource
                            , @Field("thirdChannelSource") String thirdChannelSource
                            , @Field("authenticationChannel") String authenticationChannel
                            , @Field("type") String type);

    //获取市县
    @POST("app/insurance/getCitys")
    Observable<String> getCitysInfo();

    //获取定位市县编码
    @FormUrlEncoded
    @POST("app/login/getLocation")
    Observable<String> getCityLocation(@Field("params") String params);

    //获取滚动权益信息
    @FormUrlEncoded
    @POST("app/member/getScrollMemberList")
    Observable<String> ApprBanner(@Field("type") String type);

    //获取会员介绍信息
    @FormUrlEncoded
    @POST("app/introduce/getIntroduce")
    Observable<String> ApprInfo(@Field("type") String type);
    //获取会员详细权益内容
    @POST("app/introduce/getIntroduce")
    @FormUrlEncoded
    Observable<String> ApprContent(@Field("type") String type);
    //提交会员信息绑定
    @POST("community/appMember/appMemberBind")
    @FormUrlEncoded
    Observable<String> sendApprInfo(@Field("name") String name,@Field("number") String number,@Field("vin") String vin,@Field("model") String model,@Field("referrer_logicid") String referrer_logicid,@Field("mobile") String mobile,@Field("verifycode") String verifycode,
                                    @Field("user_logicid") String user_logicid,@Field("brand") String brand,@Field("modelErpkey") String modelErpkey,@Field("seriesErpkey") String seriesErpkey,@Field("channel") String channel,
                                    @Field("vehicleId") String vehicleId,@Field("target") String target);

    //获取品牌地区信息
    @GET("app/member/getCarList")
    Observable<String> GetBrandInfo();

    //更新密码登录
    @POST("App_Ir/update")
    @FormUrlEncoded
    Observable<String> FindPwdLogin(@Field("mobile") String mobile,
                                    @Field("verifycode") String verifycode,
                                    @Field("pwd") String pwd);

    //密码登录
    @POST("App_Login/index")
    @FormUrlEncoded
    Observable<String> PwdLogin(@Field("mobile") String mobile,
                                @Field("pwd") String pwd,
                                @Field("devicetype") String devicetype,
                                @Field("deviceid") String deviceid);

    //绑定车辆信息
    @POST("community/appMember/appMemberCarRegister")
    @FormUrlEncoded
    Observable<String> registerMemberCar(@Field("mobile") String mobile
                             , @Field("name") String name
                             , @Field("plateNum") String plateNum
                             , @Field("vin") String vin
                             , @Field("vehicleId") String vehicleId
                             , @Field("brandName") String brandName
                             , @Field("user_logicid") String user_logicid
                             , @Field("referrer_logicid") String referrer_logicid
                             , @Field("channel") String channel
                             , @Field("picUrl") String picUrl
                             , @Field("target") String target);

    //公共互动
    @POST("app/interaction/indexInteraction")
    @FormUrlEncoded
    Observable<String> PublicHD(@Field("type") String type,
                                @Field("user_logicid") String user_logicid,
                                @Field("imgs") String imgs,
                                @Field("videoimg") String videoimg,
                                @Field("video") String video,
                                @Field("content") String content);


    //添加评论
    @POST("app/interaction/CommentInteraction")
    @FormUrlEncoded
    Observable<String> sendPing(@Field("user_logicid") String user_logicid,
                            @Field("interaction_logicid") String interaction_logicid,
                            @Field("content") String content);

    //新闻视频
    @POST("App_S_Somethingnewvideo/addvideo")
    @FormUrlEncoded
    Observable<String> SendsnewsVideo(@Field("type") String type,
                                @Field("user_logicid") String user_logicid,
                                @Field("videoimg") String videoimg,
                                @Field("video") String video,
                                @Field("title") String title);

    //预约保养地址下拉
    @POST("community/appMaintenance/getMaintenanceShops")
    @FormUrlEncoded
    Observable<String> GetShopSpinner(@Field("canrepair") String canrepair
                                            , @Field("appointmentType") String appointmentType);

    //保养非保养
    @POST("App_S_Repair/myrepairs")
    @FormUrlEncoded
    Observable<String> getYuyue(@Field("member_erpkey") String member_erpkey,
                                @Field("lasttime") String lasttime);

    //提交保养信息
    @POST("community/appMaintenance/commitMaintenanceAppointment")
    @FormUrlEncoded
    Observable<String> SendBYInfo(@Field("params") String params);

    //获取保养时间段
    @POST("app/maintenance/getTimeslot")
    @FormUrlEncoded
    Observable<String> getT(@Field("type") String type);

    //根据品牌获取车系列表
    @POST("App_A_Cars/series")
    @FormUrlEncoded
    Observable<String> getbrandlist(@Field("brand_erpkey") String brand_erpkey);

    @POST("App_A_Cars/findmap")
    @FormUrlEncoded
    Observable<String> getResult(
            @Field("brand_erpkey") String brand_erpkey,
            @Field("price_min") String price_min,
            @Field("price_max") String price_max,
            @Field("type") String type,
            @Field("grade") String grade,
            @Field("structure") String structure,
            @Field("displacement_min") String displacement_min,
            @Field("displacement_max") String displacement_max,
            @Field("transmission") String transmission,
            @Field("made") String made,
            @Field("seat_min") String seat_min,
            @Field("seat_max") String seat_max,
            @Field("drive") String drive,
            @Field("energy") String energy,
            @Field("intake") String intake);

    /**
     * A GET with no parameters and no body, at the FIND_CONDITION path. The RxJava adapter emits
     * the body as one String and completes, or calls onError with an HttpException when the status
     * is outside 2xx.
     */
    @GET("App_A_Cars/condition")
    Observable<String> getFlow();

    //保险必虎
    @POST("app/insurance/getInsuranceCompany")
    Observable<String> getInsuranceCompany();

    /**
     * Takes no arguments, so every call asks for the same resource. Each subscription goes to the
     * network again unless the underlying HTTP client has a response cache configured.
     */
    @GET("App_A_Cars/newmap")
    Observable<String> GetShinfo();

    @GET("app/insurance/getInsuranceCompanies")
    Observable<String> GetBxcs();

    @POST("app/insurance/getCitys_BiHu")
    Observable<String> getCityBiHu();
    //根据车系列表获取车款式列表
    @POST("App_A_Cars/findmodel")
    @FormUrlEncoded
    Observable<String> GetNewCarAll(@Field("series_erpkey") String series_erpkey);

    /**
     * A GET with no inputs at the CAR_TEJIA path. Like the other parameterless GETs here, it
     * returns the raw response text and leaves parsing to the subscriber.
     */
    @GET("App_A_Cars/bargainmap")
    Observable<String> GetTjinfo();

    //乐享车险
    @GET("App_A_Insurance/happylist")
    Observable<String> GetLeXiang();

    //获取新车品牌
    @GET("App_A_Cars/brand")
    Observable<String> getNewBrand();

    //获取保养项目
    @POST("App_A_Maintenance/items")
    @FormUrlEncoded
    Observable<String> getBaoyangItems(@Field("brand") String brand,
                                       @Field("model") String model,
                                       @Field("number_date") String number_date,
                                       @Field("mileage") String mileage,
                                       @Field("lastdate") String lastdate,
                                       @Field("last_mileage") String last_mileage,
                                       @Field("vin") String vin);

    //提交报错信息
    @POST("app/rescue/commitRescue")
    @FormUrlEncoded
    Observable<String> SendIssueInfo(@Field("user_logicid") String user_logicid,
                                     @Field("member_erpkey") String member_erpkey,
                                     @Field("title") String title,
                                     @Field("mobile") String mobile,
                                     @Field("address") String address,
                                     @Field("lat") String lat,
                                     @Field("lng") String lng,
                                     @Field("imgs") String imgs,
                                     @Field("video") String video,
                                     @Field("videoimg") String videoimg,
                                     @Field("type") String type,
                                     @Field("type2") String type2);


    /**
     * Sends one form field, params, and adds nothing else, so the caller builds the whole payload.
     * With a null argument the field is omitted and the form body goes out empty.
     */
    @POST("app/insurance/getVehicleinformationNew")
    @FormUrlEncoded
    Observable<String> getVehicleinformationNew(@Field("params") String params);

    /**
     * Same single-field shape as its insuranceYbService neighbours. The form encoding
     * percent-escapes the params value, so a value such as "a b&c" travels as params=a+b%26c and
     * does not split the form.
     */
    @POST("app/insuranceYbService/queryBaseInfor")
    @FormUrlEncoded
    Observable<String> getInsuredQueryBaseInfo(@Field("params") String params);

    /**
     * Another single params post under the insuranceYbService path. The interface does not
     * constrain what the string holds, so its format is agreed between caller and server.
     */
    @POST("app/insuranceYbService/queryModel")
    @FormUrlEncoded
    Observable<String> getInsuredQueryModel(@Field("params") String params);

    /**
     * Single params post whose path ends in queryRenewal (GET_INSURED_QUERY_LAST_YEAR). The method
     * name and the constant name describe the same endpoint with different words.
     */
    @POST("app/insuranceYbService/queryRenewal")
    @FormUrlEncoded
    Observable<String> getInsuredQueryLastYear(@Field("params") String params);

    /**
     * Posts params to intentionInsurance. Any failure before a response, such as a network error,
     * arrives at the subscriber's onError, not as a String.
     */
    @POST("app/insuranceYbService/intentionInsurance")
    @FormUrlEncoded
    Observable<String> getInsuredInsurance(@Field("params") String params);

    /**
     * No arguments and no form annotation, so Retrofit sends a POST with an empty body to
     * queryPolicyConfig.
     */
    @POST("app/insuranceYbService/queryPolicyConfig")
    Observable<String> getInsuredBasicsInfo();

    /**
     * The path ends in getActualPrice and the constant is CALCULATION_INSURED_CAR_PRICE. The
     * method only transports params; any price arithmetic happens on the server or in the caller.
     */
    @POST("app/insuranceYbService/getActualPrice")
    @FormUrlEncoded
    Observable<String> calculationInsuredCarPrice(@Field("params") String params);

    /**
     * Posts params to saveVehicleApplicants. Each subscription posts again, so subscribing twice
     * to one returned Observable submits the data twice.
     */
    @POST("app/insuranceYbService/saveVehicleApplicants")
    @FormUrlEncoded
    Observable<String> saveInsuredCarInfo(@Field("params") String params);

    //提交车辆信息

    @POST("app/insurance/commitInsuranceCompute")
    @FormUrlEncoded
    Observable<String> sendSS(@Field("user_logicid") String user_logicid,
                              @Field("member_erpkey") String member_erpkey,
                              @Field("number") String number,
                              @Field("mobile") String mobile,
                              @Field("last_company_erpkey") String last_company_erpkey,
                              @Field("company_erpkey") String company_erpkey,
                              @Field("company") String company,
                              @Field("last_company") String last_company,
                              @Field("city") String city);


    /**
     * Posts params to saveTrialInsuranceItems, the path in SAVE_INSURED_INFO. Its shape matches
     * saveInsuredCarInfo, so only the path tells the two apart.
     */
    @POST("app/insuranceYbService/saveTrialInsuranceItems")
    @FormUrlEncoded
    Observable<String> saveInsuredInfo(@Field("params") String params);


    //车辆信息
    @POST("app/insurance/getVehicleinformation")
    @FormUrlEncoded
    Observable<String> getVehicle(@Field("LicenseNo") String licenseNo,
                                  @Field("CityCode") String cityCode,
                                  @Field("Custkey") String custkey);

    //获取保险试算结果
    @POST("App_A_Insurancecompute/result")
    @FormUrlEncoded
    Observable<String> bxResult(@Field("number") String number
                                    , @Field("company_erpkey") String company_erpkey
                                    , @Field("user_logicid") String user_logicid
                                    , @Field("member_erpkey") String member_erpkey);

    //获取必虎保险结果
    @POST("app/insurance/getInsuranceRow")
    @FormUrlEncoded
    Observable<String> getInsuranceHistoryList(@Field("params") String params);

    /**
     * A POST without parameters under app/tsign, sent with an empty body. The name's spelling
     * matches its constant JAVA_SupporingBankList.
     */
    @POST("app/tsign/getESignBankPerson")
    Observable<String> getSupporingBankList();

    /**
     * First of four single params calls under app/tsign. Each hits its own path, and the interface
     * imposes no order among them.
     */
    @POST("app/tsign/doFaceAuthWeb")
    @FormUrlEncoded
    Observable<String> doFaceAuth(@Field("params") String params);

    /**
     * Posts params to doInfoValid. Like every call here, the response text is returned unparsed
     * whether the server reports success or a business error with a 2xx status.
     */
    @POST("app/tsign/doInfoValid")
    @FormUrlEncoded
    Observable<String> doInfoValid(@Field("params") String params);

    /**
     * Posts params to doCodeValid, the path in JAVA_DoCodeValid.
     */
    @POST("app/tsign/doCodeValid")
    @FormUrlEncoded
    Observable<String> doCodeValid(@Field("params") String params);

    /**
     * The path keeps the spelling IsVerfiy with a capital I, and URL paths are case-sensitive, so
     * the literal must stay as written.
     */
    @POST("app/tsign/IsVerfiy")
    @FormUrlEncoded
    Observable<String> isVerfiy(@Field("params") String params);
    //必虎报价
    @POST("app/insurance/requestOffer")
    @FormUrlEncoded
    Observable<String> requestBaojia(@Field("CustKey") String CustKey, @Field("LicenseNo") String LicenseNo, @Field("QuoteGroup") String QuoteGroup, @Field("SubmitGroup") String SubmitGroup, @Field("CityCode") String CityCode, @Field("EngineNo") String EngineNo, @Field("CarVin") String CarVin, @Field("RegisterDate") String RegisterDate, @Field("MoldName") String MoldName, @Field("ForceTimeStamp") String ForceTimeStamp, @Field("BizTimeStamp") String BizTimeStamp, @Field("BuJiMianCheSun") String BuJiMianCheSun, @Field("CheSun") String CheSun, @Field("BuJiMianSanZhe") String BuJiMianSanZhe, @Field("SanZhe") String SanZhe, @Field("BuJiMianSiJi") String BuJiMianSiJi, @Field("SiJi") String SiJi, @Field("BuJiMianChengKe") String BuJiMianChengKe, @Field("ChengKe") String ChengKe, @Field("BuJiMianDaoQiang") String BuJiMianDaoQiang, @Field("DaoQiang") String DaoQiang, @Field("BuJiMianHuaHen") String BuJiMianHuaHen, @Field("HuaHen") String HuaHen , @Field("BoLi") String BoLi , @Field("BuJiMianZiRan") String BuJiMianZiRan , @Field("ZiRan") String ZiRan , @Field("BuJiMianSheShui") String BuJiMianSheShui , @Field("SheShui") String SheShui, @Field("brandErpkey") String brandErpkey, @Field("seriesErpkey") String seriesErpkey, @Field("modelErpkey") String modelErpkey, @Field("purchasePrice") String purchasePrice, @Field("userLogicid") String userLogicid);
    //必虎报价
    @POST("app/insurance/requestOfferNew")
    @FormUrlEncoded
    Observable<String> requestOfferNew(@Field("params") String params);

    //查找车辆信息
    @POST("app/member/check")
    @FormUrlEncoded
    Observable<String> check(@Field("mobile") String mobile
                             , @Field("vin") String vin
                             , @Field("number") String number);

    //获取地区省市
    @POST("app/member/provinceForShort")
    Observable<String> getProvinceList();
    /**
     * A GET without parameters for the guzhi province list. getCity, just below, is a POST with a
     * provinceId field, so the two cannot share one request shape.
     */
    @GET("app/guzhi/getProvince")
    Observable<String> getProvince();
    //获取城市
    @POST("app/guzhi/getCity")
    @FormUrlEncoded
    Observable<String> getCity(@Field("provinceId") String provinceId);
    //获取品牌
    @GET("app/guzhi/getBrands")
    Observable<String> getBrand();
    //获取车型
    @POST("app/guzhi/getSeries")
    @FormUrlEncoded
    Observable<String> getSeries(@Field("makeId") String makeId);

    //获取车型
    @POST("app/guzhi/getModel")
    @FormUrlEncoded
    Observable<String> getTrim(@Field("modelId") String modelId);

    //提交估值
    @POST("app/guzhi/commitCarValuation")
    @FormUrlEncoded
    Observable<String> lovecarValuation(@Field("number") String number
                                        , @Field("mobile") String mobile
                                        , @Field("makeid") String makeid
                                        , @Field("makename") String makename
                                        , @Field("modelid") String modelid
                                        , @Field("modelname") String modelname
                                        , @Field("trimid") String trimid
                                        , @Field("trimname") String trimname
                                        , @Field("mileage") String mileage
                                        , @Field("shengfenid") String shengfenid
                                        , @Field("shengfenname") String shengfenname
                                        , @Field("cityid") String cityid
                                        , @Field("cityname") String cityname
                                        , @Field("buycardate") String buycardate);

    /**
     * Posts a single type field to getLoanRatio. loantermList has the identical shape but a
     * different path.
     */
    @POST("app/loan/getLoanRatio")
    @FormUrlEncoded
    Observable<String> loanratioList(@Field("type") String type);

    /**
     * Same one-field shape as loanratioList, posting type to getLoanTerm.
     */
    @POST("app/loan/getLoanTerm")
    @FormUrlEncoded
    Observable<String> loantermList(@Field("type") String type);

    //提交贷款计算
    @POST("app/loan/commitLoanintent")
    @FormUrlEncoded
    Observable<String> loanCalulator(@Field("type") String type
                                        , @Field("city") String city
                                        , @Field("brand_erpkey") String brand_erpkey
                                        , @Field("series_erpkey") String series_erpkey
                                        , @Field("mobile") String mobile
                                        , @Field("price") String price
                                        , @Field("buy_date") String buy_date
                                        , @Field("term") String term
                                        , @Field("ratio") String ratio);

    //获取便民查询信息
    @POST("app/violation/getVehicleViolation")
    @FormUrlEncoded
    Observable<String> getViolationList(@Field("params") String params);

    //提交取送车申请
    @POST("app/takegivecar/addTakeGiveCar")
    @FormUrlEncoded
    Observable<String> sendShopApply(@Field("member_erpkey") String member_erpkey
                                        , @Field("user_logicid") String user_logicid
                                        ,@Field("appointment_type")int  appointment_type
                                        , @Field("number") String number
                                        , @Field("shop_erpkey") String shop_erpkey
                                        , @Field("startlng") double startlng
                                        , @Field("startlat") double startlat
                                        , @Field("startaddress") String startaddress
                                        , @Field("endlng") double endlng
                                        , @Field("endlat") double endlat
                                        , @Field("endaddress") String endaddress
                                        , @Field("appointment_time") long appointment_time
                                        , @Field("appointment_mobile") String appointment_mobile
                                        , @Field("carErpkey") String carErpkey);

    /**
     * 获取故障开始救援信息
     */
    @POST("app/rescue/getRescueList")
    @FormUrlEncoded
    Observable<String> getHelp(@Field("canrepair") String canrepair
                                    , @Field("carErpkey") String carErpkey);

    /**
     * Uses the commitRescueNew path and puts everything in params, whereas SendIssueInfo posts
     * twelve separate fields to the commitRescue path without the suffix.
     */
    @POST("app/rescue/commitRescueNew")
    @FormUrlEncoded
    Observable<String> commitRescue(@Field("params") String params);

    //获取商铺信息
    @POST("app/rescue/getRescueList")
    @FormUrlEncoded
    Observable<String> getShopList(@Field("canrepair") String canrepair
                                        , @Field("city") String city);
    //获取跟踪司机的位置信息
    @POST("app/takegivecar/getEDriverTrace")
    @FormUrlEncoded
    Observable<String> getDrivingTrack(@Field("id") int id);
    //司机线下进度
    @POST("app/takegivecar/getTakeGiveCarDetail")
    @FormUrlEncoded
    Observable<String> getProcessDetail(@Field("id") int id
                                        , @Field("orderId") String orderId);

    /**
     * The int id is sent as its decimal text, so 42 becomes id=42. A primitive cannot be null, so
     * the field is always present, and 0 is sent as id=0 rather than left out.
     */
    @POST("app/takegivecar/createEDriveOrder")
    @FormUrlEncoded
    Observable<String> sendEdriverApply(@Field("id") int id);

    /**
     * Same id-only shape as sendEdriverApply but a different path, cancelTakeGiveCar. Apart from
     * the path, the two requests match byte for byte for the same id.
     */
    @POST("app/takegivecar/cancelTakeGiveCar")
    @FormUrlEncoded
    Observable<String> sendEdriverCancelApply(@Field("id") int id);

    /**
     * Posts params to getTakeGiveCarContract (JAVA_TakeGiveCarContract).
     */
    @POST("app/takegivecar/getTakeGiveCarContract")
    @FormUrlEncoded
    Observable<String> getTakeGiveCarContract(@Field("params") String params);

    /**
     * Sends number, member_erpkey and user_logicid. The parameters are all Strings, so a call site
     * that passes them in the wrong order still compiles.
     */
    @POST("app/prompt/TakegivecarpromptContent")
    @FormUrlEncoded
    Observable<String> getTakeGiveCarPromptContent(@Field("number") String number
                                        , @Field("member_erpkey") String member_erpkey
                                        , @Field("user_logicid") String user_logicid);

    /**
     * Sends member_erpkey and user_logicid to getTakeGiveCarList. Passing null for either drops
     * that field from the form.
     */
    @POST("app/takegivecar/getTakeGiveCarList")
    @FormUrlEncoded
    Observable<String> getTakeSendCarHistoryList(@Field("member_erpkey") String member_erpkey
                , @Field("user_logicid") String user_logicid);

    //存车柜对接
    //APP查询柜号
    @POST("admin/tCboKeyCabinet/getEquipmentNumber")
    @FormUrlEncoded
    Observable<String> getGuiHao(@Field("params") String params);
    //APP生成开门信息
    @POST("community/organization/saveCParkImg")
    @FormUrlEncoded
    Observable<String> saveKeyLoctaionInfo(@Field("params") String params);
    //APP通知模块交易完成
    @POST("community/organization/updateResOrderStatusCode")
    @FormUrlEncoded
    Observable<String> submitGiveKey(@Field("params") String params);
    //APP通知模块存车
    @POST("community/appTcboCareResOrder/turnkey")
    @FormUrlEncoded
    Observable<String> takeCommunityKey(@Field("params") String params);
    //APP通知模块取车
    @POST("community/appTcboCareResOrder/takeKey")
    @FormUrlEncoded
    Observable<String> takeKey(@Field("params") String params);
    //保养结束
    @POST("community/appTcboCareResOrder/confirmedKey")
    @FormUrlEncoded
    Observable<String> submitFinishedCar(@Field("params") String params);
    //保养没开始前删除项目或保养
    @POST("community/appTcboCareResOrder/deleTCboCareResOrder")
    @FormUrlEncoded
    Observable<String> deleteMaintenance(@Field("params") String params);
    //取消收起存车信息
    @POST("community/organization/saveTakeArkBox")
    @FormUrlEncoded
    Observable<String> saveCunKeyInfo(@Field("params") String params);

    //车友信息
    @GET("App_A_Interaction/carfriend")
    Observable<String> cheyou();

    //根据经销商获取顾问
    @POST("app/maintenance/getMaintenanceAppointmentSlot")
    @FormUrlEncoded
    Observable<String> getMaintenanceAdvisers(@Field("shop_erpkey") String shop_erpkey
                                                , @Field("appointment_date") String appointment_date);

    //预约保养获取时间段
    @POST("community/organization/getAppointmentSlot")
    @FormUrlEncoded
    Observable<String> getAppointmentInterval(@Field("params") String params);

    //预约保养获取时间点
    @POST("community/organization/getAppointmentTime")
    @FormUrlEncoded
    Observable<String> getAppointmentTime(@Field("params") String params);

    //获取交车人信息
    @POST("community/organization/findTCboServiceStationByCommunityid")
    @FormUrlEncoded
    Observable<String> getAppointmentGuiHaoList(@Field("params") String params);
    //提交预约时间信息
    @POST("community/organization/addTCboCareResOrderBooking")
    @FormUrlEncoded
    Observable<String> submitAppointment(@Field("params") String params);

    //保养预约列表
    @POST("community/organization/getTCboCareResOrderBooking")
    @FormUrlEncoded
    Observable<String> getMyAppointmentList(@Field("params") String params);

    //获取保养详情预约详情
    @POST("community/organization/getTCboCareResOrderDetail")
    @FormUrlEncoded
    Observable<String> getAppointmentDetail(@Field("params") String params);

    //获取我的车辆列表
    @POST("app/memberCar/getMemberCarList")
    @FormUrlEncoded
    Observable<String> getMyCar(@Field("member_erpkey") String member_erpkey);

    /**
     * Second overload of getMyCar on the same path. Java picks the overload by argument count, and
     * each overload sends exactly the fields it declares, so this one adds user_logicid to the
     * one-argument form.
     */
    @POST("app/memberCar/getMemberCarList")
    @FormUrlEncoded
    Observable<String> getMyCar(@Field("member_erpkey") String member_erpkey
            , @Field("user_logicid") String user_logicid);

    /**
     * Three-argument overload. All three parameters are Strings, so swapping type and user_logicid
     * at a call site compiles and sends each value under the other key.
     */
    @POST("app/memberCar/getMemberCarList")
    @FormUrlEncoded
    Observable<String> getMyCar(@Field("member_erpkey") String member_erpkey
            , @Field("type") String type
            , @Field("user_logicid") String user_logicid);


    @POST("app/introduce/getIntroduceInfo")
    @FormUrlEncoded

    Observable<String> getContent(@Field("params") String params);


    //首页接口
    @POST("app/firstPage/getFirstPageInfo")
    @FormUrlEncoded
    Observable<String> getHomePageInfo(@Field("params") String params);

    //反馈类型
    @POST("community/appMember/getAppUserFeedbackTypeList")
    Observable<String> getUserBeedBackType();

    //获取环信技术支持ID
    @POST("app/gettoken/gettoken")
    @FormUrlEncoded
    Observable<String> getRoToken(@Field("logicid") String logicid
                                    , @Field("username") String username
                                    , @Field("headimg") String headimg);

    //提交用户反馈
    @POST("community/appMember/addAppUserFeedback")
    @FormUrlEncoded
    Observable<String> sendUserBeedBackInfo(@Field("user_logicid") String user_logicid
                                            , @Field("type") String type
                                            , @Field("content") String content);

    //上传通讯信息
    @POST("app/communication/uploadCommunicationInfo")
    @FormUrlEncoded
    Observable<String> uploadCommunicationInfo(@Field("params") String params);

    //获取订单列表
    @POST("community/appOrder/getGoodsOrderListNew")
    @FormUrlEncoded
    Observable<String> getGoodsOrderList(@Field("params") String params);

    //附近加油站
    @POST("app/fuel/getFuelStation")
    @FormUrlEncoded
    Observable<String> getNearbyGasStation(@Field("params") String params);

    //今日油价
    @POST("app/fuel/fuelIndex")
    @FormUrlEncoded
    Observable<String> getTodayOilPrice(@Field("params") String params);

    //油卡预充金额页面
    @POST("app/fuel/getFuelGoodsList")
    Observable<String> getOilDepositPrice();

    //卡列表
    @POST("app/fuel/getFuelCustCardListApp")
    @FormUrlEncoded
    Observable<String> getOilCardList(@Field("params") String params);

    //编辑油卡
    @POST("app/fuel/editFuelCustCard")
    @FormUrlEncoded
    Observable<String> editOilCard(@Field("params") String params);

    //添加油卡
    @POST("app/fuel/saveFuelCustCard")
    @FormUrlEncoded
    Observable<String> setAddOilCard(@Field("params") String params);

    //设置默认油卡
    @POST("app/fuel/defaultFuelCustCard")
    @FormUrlEncoded
    Observable<String> changeDefaultOilCard(@Field("params") String params);

    //获取存油订单列表
    @POST("app/fuel/getFuelCardOrder")
    @FormUrlEncoded
    Observable<String> GetOilOrderDepositList(@Field("params") String params);

    //获取存油订单详情
    @POST("app/fuel/getFuelOrderDetail")
    @FormUrlEncoded
    Observable<String> getOilOrderDetals(@Field("params") String params);

    //创建存油订单
    @POST("app/fuel/createFuelOrder")
    @FormUrlEncoded
    Observable<String> createFuelOrder(@Field("params") String params);

    //预存油获取支付方式
    @POST("app/pay/getPayChannel")
    @FormUrlEncoded
    Observable<String> getPayChannel(@Field("params") String params);

    //预存油获取支付信息
    @POST("app/pay/createPayOrderByType")
    @FormUrlEncoded
    Observable<String> getPayInfo(@Field("params") String params);

    //预存油取消支付信息
    @POST("app/accountStatements/cancelPayOrder")
    @FormUrlEncoded
    Observable<String> updatePay(@Field("params") String params);

    //购物车列表
    @POST("community/prepurchase/getGoodsPrepurchaseList")
    @FormUrlEncoded
    Observable<String> getShoppingCarList(@Field("params") String params);

    //查询购物车数量
    @POST("community/prepurchase/getPrepurchaseCnt")
    @FormUrlEncoded
    Observable<String> getShoppingCarNum(@Field("params") String params);

    //购物车删除物品
    @POST("community/prepurchase/deleteGoodsPrepurchase")
    @FormUrlEncoded
    Observable<String> delShoppingCarGoods(@Field("params") String params);

    //更新购物车商品数量
    @POST("community/prepurchase/modifyGoodsPrepurchase")
    @FormUrlEncoded
    Observable<String> updataShoppingCarGoodsNum(@Field("params") String params);

    //加入到购物车
    @POST("community/prepurchase/insertGoodsPrepurchase")
    @FormUrlEncoded
    Observable<String> addShoppingCar(@Field("params") String params);

    //清空购物车
    @POST("community/prepurchase/emptyGoodsPrepurchase")
    @FormUrlEncoded
    Observable<String> clearShoppingCar(@Field("params") String params);

    //获取购物车在线支付信息
    @POST("community/prepurchase/createGoodsOrderByShoppingCart")
    @FormUrlEncoded
    Observable<String> createShoppingCarOrder(@Field("params") String params);

    //存油充值优惠券列表
    @POST("community/appMember/getAppMemberCouponsByMemberErpkey")
    @FormUrlEncoded
    Observable<String> getCouponList(@Field("userLogicid") String userLogicid
            , @Field("couponType") String couponType);

    //存油优惠券调用
    @POST("community/appOrder/getGoodsOrderInfo")
    @FormUrlEncoded
    Observable<String> getOrderInfo(@Field("params") String params);

    //获取商品分享信息
    @POST("community/appOrder/getShareGoodsInfo")
    @FormUrlEncoded
    Observable<String> getShareGoodsInfo(@Field("params") String params);

    //提交推荐商品信息
    @POST("community/appOrder/saveRecommendUser")
    @FormUrlEncoded
    Observable<String> saveRecommendUser(@Field("params") String params);

    //获取油卡分享信息
    @POST("app/fuel/getFuelShare")
    @FormUrlEncoded
    Observable<String> getOilShare(@Field("params") String params);

    //获取帮助页面介绍
    @POST("app/fuel/getHelpDocIntroduce")
    Observable<String> getOilHelp();

    //获取车辆信息
    @POST("community/appMember/getAppMemberCarByCarKey")
    @FormUrlEncoded
    Observable<String> getMemberCarByCarKey(@Field("params") String params);


    /**
     * Body-less POST for the Easyepc brand list. The series, model, year pattern and engine
     * lookups below each take one params field instead.
     */
    @POST("community/appMember/getAppBrandListForEasyepc")
    Observable<String> getBrandListForEasyepc();
    //二手车对接
    //查询品牌列表
    @POST("app/tSecondCarInfo/getTEasyepcBrandList")
    Observable<String> getAllCarMakeList();
    //查询品牌列表地区上架
    @POST("app/tSecondCarInfo/getTEasyepcBrandUpShelfList")
    Observable<String> getCarMakeList();
    //查询热门品牌列表
    @POST("app/tSecondCarIndexBrand/getSecondCarIndexBrand")
    Observable<String> getRecommendMakeList();

    //查询车系列表
    @POST("app/tSecondCarInfo/getTEasyepcFamilyList")
    @FormUrlEncoded
    Observable<String> getUsedCheXiList(@Field("params") String params);
    //查询车型列表
    @POST("app/tSecondCarInfo/getTEasyepcVehicleList")
    @FormUrlEncoded
    Observable<String> getUsedCarTypeList(@Field("params") String params);

    /**
     * Posts params to the Easyepc engine description path. It has the same shape as the other
     * Easyepc lookups, so only the path separates them.
     */
    @POST("community/appMember/getAppEngineDescListForEasyepc")
    @FormUrlEncoded
    Observable<String> getEngineDescListForEasyepc(@Field("params") String params);
    //查询车辆列表
    @POST("app/tSecondCarInfo/getSecondCar")
    @FormUrlEncoded
    Observable<String> getUsedCarList(@Field("params") String params);

    /**
     * Posts params to the Easyepc year pattern path.
     */
    @POST("community/appMember/getAppYearPatternListForEasyepc")
    @FormUrlEncoded
    Observable<String> getYearPatternListForEasyepc(@Field("params") String params);
    /**
     * Posts params to the Easyepc model path. Note that its path segment is Model while the
     * constant GET_MODEL_LIST_FOR_EASYEPC names it the same way.
     */
    @POST("community/appMember/getAppModelListForEasyepc")
    @FormUrlEncoded
    Observable<String> getModelListForEasyepc(@Field("params") String params);
    /**
     * Posts params to the Easyepc series path, the last of the four params-based Easyepc lookups
     * declared together here.
     */
    @POST("community/appMember/getAppSeriesListForEasyepc")
    @FormUrlEncoded
    Observable<String> getSeriesListForEasyepc(@Field("params") String params);
    //估值接口
    @POST("app/tSecondCarInfo/secondCarValuation")
    @FormUrlEncoded
    Observable<String> getCarAssess(@Field("params") String params);
    //最低价格添加
    @POST("app/tSecondCarMinPrice/addSecondCarMinPrice")
    @FormUrlEncoded
    Observable<String> addUsedCarMinPrice(@Field("params") String params);
    //卖车信息提交
    @POST("app/tSecondCarInfo/addSecondCar")
    @FormUrlEncoded
    Observable<String> usedSaleCar(@Field("params") String params);
    //购车意向
    @POST("app/tSecondCarAppointment/addSecondCarAppointment")
    @FormUrlEncoded
    Observable<String> addShopAppointment(@Field("params") String params);
    //获取必虎城市编码
    @POST("app/insurance/getCitys_BiHu")
    Observable<String> getBiHuCityCodeList();

    /**
     * Posts params to appScanDrivingPermit. Whatever the caller encodes into params, Retrofit
     * sends it as form text, not as a multipart upload.
     */
    @POST("community/appMember/appScanDrivingPermit")
    @FormUrlEncoded
    Observable<String> getDrivingCardInfo(@Field("params") String params);

    /**
     * Posts params to appCheckVehicleType under community/appMember.
     */
    @POST("community/appMember/appCheckVehicleType")
    @FormUrlEncoded
    Observable<String> checkVehicleType(@Field("params") String params);

    //获取轮播图
    @POST("app/scroll/getScrollList")
    @FormUrlEncoded
    Observable<String> getBannerList(@Field("type") String type);

    //获取二手车订单列表
    @POST("app/tSecondCarInfo/getSecondCarOrderInfoList")
    @FormUrlEncoded
    Observable<String> getUsedCarOrderList(@Field("params") String params);

    //获取预约信息
    @POST("community/organization/getTCboCareResOrderDetail")
    @FormUrlEncoded
    Observable<String> getAppointmentInfo(@Field("params") String params);


    //二手车支付订单详情
    @POST("app/tSecondCarInfo/getSecondOrderInfo")
    @FormUrlEncoded
    Observable<String> getCarPayOrderDetail(@Field("params") String params);

    //生成订单支付信息
    @POST("app/tSecondCarInfo/createSecondOrder")
    @FormUrlEncoded
    Observable<String> createUsedCarPayOrder(@Field("params") String params);

    //估值二手车详情
    @POST("app/tSecondCarInfo/getSecondCarDetail")
    @FormUrlEncoded
    Observable<String> getUsedCarDetail(@Field("params") String params);

    //获取发票抬头
    @POST("community/appInvoiceApplication/getInvoiceApplicationTitle")
    @FormUrlEncoded
    Observable<String> getInvoiceApplicationTitle(@Field("params") String params);

    //获取开票申请
    @POST("community/appInvoiceApplication/getInvoiceApplication")
    @FormUrlEncoded
    Observable<String> getInvoiceApplication(@Field("params") String params);

    //保存发票抬头
    @POST("community/InvoiceApplication/saveInvoiceApplicationTitle")
    @FormUrlEncoded
    Observable<String> saveInvoiceApplicationTitle(@Field("params") String params);

    //更改开票信息
    @POST("community/appInvoiceApplication/updateInvoiceApplication")
    @FormUrlEncoded
    Observable<String> updateInvoiceApplication(@Field("params") String params);

    //电子发票重发
    @POST("community/appInvoiceApplication/ViewEInvoice")
    @FormUrlEncoded
    Observable<String> viewEInvoice(@Field("params") String params);

    //开票
    @POST("community/fpkjFptCommunity/commitFpkjkpt")
    @FormUrlEncoded
    Observable<String> submitInvoiceApply(@Field("params") String params);

    //查询电子发票评价结果
    @POST("app/invoicecomment/getInvoiceComment")
    @FormUrlEncoded
    Observable<String> getInvoiceComment(@Field("params") String params);

    //查询电子发票评价项
    @POST("app/invoicecomment/getInvoiceCommentContent")
    @FormUrlEncoded
    Observable<String> getInvoiceCommentContent(@Field("params") String params);

    //评价电子发票
    @POST("app/invoicecomment/saveInvoiceCommentDetail")
    @FormUrlEncoded
    Observable<String> saveInvoiceCommentDetail(@Field("params") String params);

    //获取资讯接口
    @POST("community/appNews/getAppNewsList1")
    @FormUrlEncoded
    Observable<String> getNewsList(@Field("params") String params);

    //提交降价通知
    @POST("app/tNewCarInfo/commitLowerPriceNotice")
    @FormUrlEncoded
    Observable<String> commitLowerPriceNotice(@Field("params") String params);

    //获取个人中心消息列表
    @POST("community/appMember/getAppPushListByUserLogicid")
    @FormUrlEncoded
    Observable<String> getMeMessInfo(@Field("params") String params);

    //获取个人中心列表
    @POST("app/personalStatus/getPersonalCenter")
    @FormUrlEncoded
    Observable<String> getPersonalCenter(@Field("params") String params);

    //取消关注
    @POST("app/PersonalFollow/savePersonalFollow")
    @FormUrlEncoded
    Observable<String> savePersonalFollow(@Field("params") String params);

    //个人中心点赞
    @POST("app/personalLaud/savePersonalLaud")
    @FormUrlEncoded
    Observable<String> savePersonalLaud(@Field("params") String params);

    //个人中心评论
    @POST("app/personalInteraction/savePersonalInteraction")
    @FormUrlEncoded
    Observable<String> savePersonalInteraction(@Field("params") String params);


    //保存个人中心
    @POST("app/personalStatus/savePersonalStatus")
    @FormUrlEncoded
    Observable<String> savePersonalStatus(@Field("params") String params);

    //获取个人中心list
    @POST("app/personalStatus/getVideoList")
    @FormUrlEncoded
    Observable<String> getVideoList(@Field("params") String params);

    //获取个人中心list
    @POST("app/personalStatus/getPersonalCenterTop")
    @FormUrlEncoded
    Observable<String> getPersonalCenterTop(@Field("params") String params);

    //获取个人关注列表
    @POST("app/personalStatus/getPersonalStatus")
    @FormUrlEncoded
    Observable<String> getPersonalStatus(@Field("params") String params);

    //获取车友圈各种分类
    @POST("app/carCircle/getCarCircleApp")
    Observable<String> getCarCircleInfo();

    //获取车友圈话题
    @POST("app/carCircle/getCarCircleTopic")
    @FormUrlEncoded
    Observable<String> getCarCircleTopic(@Field("params") String params);

    //获取车友圈
    @POST("app/personalStatus/getCarCircle")
    @FormUrlEncoded
    Observable<String> getCarCircle(@Field("params") String params);

    //获取全部车友圈
    @POST("app/personalStatus/getCarCircleAll")
    @FormUrlEncoded
    Observable<String> getCarCircleAll(@Field("params") String params);

    //获取图文详情
    @POST("app/personalStatus/getImageText")
    @FormUrlEncoded
    Observable<String> getImageText(@Field("params") String params);

    //获取图文详情评论点赞
    @POST("app/personalStatus/getImageTextBot")
    @FormUrlEncoded
    Observable<String> getImageTextBot(@Field("params") String params);

    //获取资讯详情
    @POST("community/appNews/getAppNewsByLogicid")
    @FormUrlEncoded
    Observable<String> getNewsDetailInfo(@Field("params") String params);

    //获取公共资讯举报屏蔽列表
    @POST("community/appNews/getAppReportShielding")
    Observable<String> getReportShielding();

    /**
     * Posts params to saveAppReportedOrShield. getReportShielding, just above, is a body-less POST
     * under a different prefix.
     */
    @POST("community/appNewsReported/saveAppReportedOrShield")
    @FormUrlEncoded
    Observable<String> saveReportedOrShield(@Field("params") String params);

    //取消关注
    @POST("app/interaction/NoFollowInteraction")
    @FormUrlEncoded
    Observable<String> cancelAttention(@Field("follow_user") String follow_user
            , @Field("followed_user") String followed_user);

    //关注
    @POST("app/interaction/FollowInteraction")
    @FormUrlEncoded
    Observable<String> payAttention(@Field("follow_user") String follow_user
            , @Field("followed_user") String followed_user);

    //获取展示图片
    @POST("App_A_Picturedisplay/list")
    @FormUrlEncoded
    Observable<String> getImgUrl(@Field("type") String type);

    //获取互动的主跟评论
    @POST("community/newsComment/getInterActionCommentList")
    @FormUrlEncoded
    Observable<String> getList(@Field("lastid") String lastid
            , @Field("interaction_logicid") String interaction_logicid
            , @Field("user_logicid") String user_logicid);

    //视频点赞
    @POST("App_S_Propagandistvideo/laud")
    @FormUrlEncoded
    Observable<String> videoLaud(@Field("user_logicid") String user_logicid
            , @Field("video_logicid") String video_logicid);

    //资讯视频评论信息
    @POST("App_A_Propagandistvideo/commentlist")
    @FormUrlEncoded
    Observable<String> getVideoCommentList(@Field("lastid") String lastid
            , @Field("video_logicid") String video_logicid
            , @Field("user_logicid") String user_logicid);

    //视频评论
    @POST("App_S_Propagandistvideo/comment")
    @FormUrlEncoded
    Observable<String> videoComment(@Field("user_logicid") String user_logicid
            , @Field("video_logicid") String video_logicid
            , @Field("content") String content);

    //评论回复
    @POST("App_S_Propagandistvideo/replycomment")
    @FormUrlEncoded
    Observable<String> videoReplyComment(@Field("user_logicid") String user_logicid
            , @Field("comment_logicid") String comment_logicid
            , @Field("content") String content);


    //获取视频标签
    @GET("App_A_Propagandistvideo/taglist")
    Observable<String> getVideoStyle();


    //评论点赞
    @POST("community/newsComment/appDoCommentLaud")
    @FormUrlEncoded
    Observable<String> sendCommentLaud(@Field("params") String params);

    //评论内容点赞
    @POST("community/newsComment/appDoLaud")
    @FormUrlEncoded
    Observable<String> clickNewsZ(@Field("user_logicid") String user_logicid
            , @Field("news_logicid") String news_logicid
            );

    //是否点赞
    @POST("community/newsComment/isclicklaud")
    @FormUrlEncoded
    Observable<String> ifDianzan(@Field("user_logicid") String user_logicid
            , @Field("interaction_logicid") String interaction_logicid
    );


    //添加评论
    @POST("community/newsComment/addAppNewsComment")
    @FormUrlEncoded
    Observable<String> sendNewsPing(@Field("user_logicid") String user_logicid
            , @Field("news_logicid") String news_logicid
            , @Field("content") String content
    );


    //保存车圈浏览信息
    @POST("app/browseProducts/saveBrowseProducts")
    @FormUrlEncoded
    Observable<String> saveBrowseProducts(@Field("params") String params);

    //更新车圈浏览信息
    @POST("app/browseProducts/updateBrowseProducts")
    @FormUrlEncoded
    Observable<String> updateBrowseProducts(@Field("params") String params);

    //车圈评论
    @POST("app/evaluate/addEvaluateInfo")
    @FormUrlEncoded
    Observable<String> addReleaseEvaluate(@Field("params") String params);

    //获取热点资讯
    @GET("app/scrollindex/getScrollindexList")
    Observable<String> getNewsBanner();

    //获取推送列表信息
    @POST("community/appMember/getAppPushListInfo")
    @FormUrlEncoded
    Observable<String> getPushListInfo(@Field("params") String params);

    //获取积分详情
    @POST("app/userIntegration/getUserIntegrationInfo")
    @FormUrlEncoded
    Observable<String> getUserIntegrationList(@Field("params") String params);

    //获取签到信息
    @POST("app/userSignIn/getUserSignInInfo")
    @FormUrlEncoded
    Observable<String> getUserSignInInfo(@Field("params") String params);

    //签到
    @POST("app/userSignIn/SignIn")
    @FormUrlEncoded
    Observable<String> sendSignIn(@Field("params") String params);

    //提交投诉
    @POST("community/complain/saveComplain")
    @FormUrlEncoded
    Observable<String> submitComplaint(@Field("params") String params);

    //查询投诉
    @POST("community/complain/getComplain")
    @FormUrlEncoded
    Observable<String> queryComplaint(@Field("params") String params);

    //添加车辆信息
    @POST("app/memberCar/saveMemberCar")
    @FormUrlEncoded
    Observable<String> saveMemberCar(@Field("params") String params);

    //更改车辆信息
    @POST("app/member/memberCarUpdate")
    @FormUrlEncoded
    Observable<String> memberCarUpdate(@Field("params") String params);

    //设置默认车辆
    @POST("app/memberCar/setDefaultCar")
    @FormUrlEncoded
    Observable<String> setDefaultCar(@Field("params") String params);

    //获取车辆信息
    @POST("app/memberCar/getMemberCarInfo")
    @FormUrlEncoded
    Observable<String> getMemberCarInfo(@Field("params") String params);

    //APP保存用户埋点
    @POST("app/userLog/saveUserLog")
    @FormUrlEncoded
    Observable<String> savaUserLog(@Field("params") String params);

    //APP检测版本更新
    @POST("app/versionManage/getVersionManageNew")
    @FormUrlEncoded
    Observable<String> getAppVersion(@Field("params") String params);

    //获取品牌列表
    @POST("app/member/getBrandList")
    Observable<String> getBrandList();

    //获取车型列表
    @POST("app/member/getModelList")
    @FormUrlEncoded
    Observable<String> getModelList(@Field("seriesErpkey") String seriesErpkey);

    //获取车系列表
    @POST("app/member/getSeriesList")
    @FormUrlEncoded
    Observable<String> getSeriesList(@Field("classErpkey") String classErpkey);

    //根据品牌获取车系列表
    @POST("app/member/getSeriesListByBrand")
    @FormUrlEncoded
    Observable<String> getSeriesListByBrand(@Field("brandErpkey") String brandErpkey);

    //获取车型分类列表
    @POST("app/member/getModelClassList")
    @FormUrlEncoded
    Observable<String> getCarModelList(@Field("brandErpkey") String brandErpkey);

    //三方登录渠道信息提交
    @POST("app/thirdLogin/commitThirdLoginChannelInfo")
    @FormUrlEncoded
    Observable<String> commitThirdLoginChannelInfo(@Field("params") String params);

    //三方登录渠道获取渠道信息接口
    @POST("app/thirdLogin/getThirdLoginChannelInfo")
    @FormUrlEncoded
    Observable<String> getThirdLoginChannelInfo(@Field("params") String params);

    //三方登录走第三方是否注册过
    @POST("community/login/appThirdChannelRegister")
    @FormUrlEncoded
    Observable<String> thirdChannelRegister(@Field("params") String params);

    //未注册过三方登录绑定手机号提交
    @POST("community/login/appThirdChannelReglogin")
    @FormUrlEncoded
    Observable<String> thirdChannelRegLogin(@Field("params") String params);

    //手机号码是否注册未注册过跳转到验证码登录页
    @POST("community/login/appIsMobileHasRegister")
    @FormUrlEncoded
    Observable<String> isMobileHasRegister(@Field("params") String params);

    //分享获取文章详情信息
    @POST("app/introduce/getShareInfo")
    @FormUrlEncoded
    Observable<String> getShareInfo(@Field("params") String params);

    //获取未读消息数
    @POST("community/appMember/getAppPushListNotReadCount")
    @FormUrlEncoded
    Observable<String> getUnReadMesNum(@Field("params") String params);

    //获取首页跟换默认车辆的接口
    @POST("community/appFirstPage/getAppFirstPageDefaultCarRemindInfo")
    @FormUrlEncoded
    Observable<String> getFirstPageDefaultCarRemindInfo(@Field("params") String params);

    //获取首页详情
    @POST("community/appFirstPage/getAppFirstPageInfoDetail")
    @FormUrlEncoded
    Observable<String> getFirstPageInfoDetail(@Field("params") String params);

    //查看指定储值卡合同
    @POST("app/goods/getCardContract")
    @FormUrlEncoded
    Observable<String> getStoredValueCardContract(@Field("params") String params);

    //查看卡使用情况
    @POST("app/tCardInfo/getCardUseRecordList")
    @FormUrlEncoded
    Observable<String> getStoredValueCardUsedRecordList(@Field("params") String params);

    //获取储值卡扫码信息
    @POST("app/tCardInfo/getScanCode")
    @FormUrlEncoded
    Observable<String> getStoredValueCardScanCode(@Field("params") String params);

    //根据维修点返回维修部门列表
    @POST("community/appComplaint/getAppShopDepartments")
    @FormUrlEncoded
    Observable<String> getShopDepartments(@Field("params") String params);

    //投诉类型
    @POST("community/appComplaint/getAppComplainTypes")
    Observable<String> getComplainTypes();

    //查询投诉进度
    @POST("community/appComplaint/getAppComplainProcess")
    @FormUrlEncoded
    Observable<String> getTraffic(@Field("params") String params);

    //APP客户评价
    @POST("community/appComplaint/appCommitEvaluate")
    @FormUrlEncoded
    Observable<String> evluate(@Field("params") String params);

    //获取租赁订单
    @POST("app/tempcarOrder/getTempcarOrderNew")
    @FormUrlEncoded
    Observable<String> GetZulinOrder(@Field("carErpkey") String carErpkey
    );

    //消息列表已读
    @POST("community/appComplaint/appReadComplain")
    @FormUrlEncoded
    Observable<String> updateReadState(@Field("params") String params);


    //抢游戏币
    @POST("app/member/registerLotteryUser")
    @FormUrlEncoded
    Observable<String> registerLotteryUser(@Field("params") String params);

    //获取活动信息
    @POST("app/member/getActivityInfo")
    @FormUrlEncoded
    Observable<String> getActivityInfo(@Field("params") String params);

    //根据活动key获取活动信息
    @POST("app/member/getActivityInfoByActiveKey")
    @FormUrlEncoded
    Observable<String> getActivityInfoByActiveKey(@Field("params") String params);

    //上传预约看车信息
    @POST("app/tNewCarIntentOrder/commitCarDealTimestemp")
    @FormUrlEncoded
    Observable<String> commitCarDealTimesTemp(@Field("params") String params);

    //创建意向订单
    @POST("app/tNewCarIntentOrder/createIntentOrder")
    @FormUrlEncoded
    Observable<String> createIntentOrder(@Field("params") String params);

    //获取用户im信息
    @POST("app/tNewCarIntentOrder/getUserImAccountInfo")
    @FormUrlEncoded
    Observable<String> createUserImAccount(@Field("params") String params);

    //获取意向订单列表
    @POST("app/tNewCarIntentOrder/getIntentOrderList")
    @FormUrlEncoded
    Observable<String> getIntentOrderList(@Field("params") String params);

    //获取意向订单详情
    @POST("app/tNewCarIntentOrder/getIntentOrderInfo")
    @FormUrlEncoded
    Observable<String> getIntentOrderInfo(@Field("params") String params);

    //根据logicid获取用户im信息
    @POST("app/tNewCarIntentOrder/getUserImAccountInfoByLogicid")
    @FormUrlEncoded
    Observable<String> getUserImAccountInfoByLogicid(@Field("params") String params);


    //获取里程保养信息
    @POST("community/organization/getMaintenanceList")
    @FormUrlEncoded
    Observable<String> getUpKeepList(@Field("params") String params);

    //券包下单支付创建订单信息
    @POST("app/tGoodsBale/tGoodsBaleInsure")
    @FormUrlEncoded
    Observable<String> tGoodsBaleInsure(@Field("params") String params);

    //券包购买列表接口
    @POST("app/tGoodsBale/getTGoodsBaleList")
    @FormUrlEncoded
    Observable<String> getTGoodsBaleList(@Field("params") String params);

    //新车详情接口
    @POST("app/tNewCarInfo/getTNewCarInfoNew")
    @FormUrlEncoded
    Observable<String> getNewCarInfo(@Field("params") String params);

    //新车通用接口
    @POST("app/tNewCarInfo/getTNewCarInfoByPageNew")
    @FormUrlEncoded
    Observable<String> getTNewCarInfoByPageNew(@Field("params") String params);

    //获取车型列表根据品牌code
    @POST("app/tNewCarInfo/getTNewCarInfoByBrand")
    @FormUrlEncoded
    Observable<String> getNewCarListByBrand(@Field("params") String params);

    //获取保养到店推荐维修站
    @POST("community/organization/getTCboCommunity")
    @FormUrlEncoded
    Observable<String> getTcboCommunity(@Field("params") String params);

    //查询全部问卷
    @POST("app/question/getQuestionnaireList")
    @FormUrlEncoded
    Observable<String> getMyQuestionnaireList(@Field("params") String params);

    //查询问卷是否答过
    @POST("app/question/getQuestionAnswerStatus")
    @FormUrlEncoded
    Observable<String> getQuestionnaireChange(@Field("params") String params);
    //预存油卡服务条款列表展示
    @POST("app/goods/getAllContract")
    @FormUrlEncoded
    Observable<String> getAllContract(@Field("params") String params);

    //代驾公里数金额对应接口
    @POST("app/designatedDrvingCar/getInitInfo")
    @FormUrlEncoded
    Observable<String> getDriveCarLocationInfo(@Field("params") String params);

    //代驾协议
    @POST("app/designatedDrvingCar/getDesignatedDrvingCarContract")
    Observable<String> getDriveCarAgreement();

    //提交代驾信息
    @POST("app/designatedDrvingCar/addDesignatedDrvingCar")
    @FormUrlEncoded
    Observable<String> addDriveCar(@Field("params") String params);

    //取消代驾信息
    @POST("app/designatedDrvingCar/cancelDesignatedDrvingCar")
    @FormUrlEncoded
    Observable<String> deleteDriveCarOrder(@Field("params") String params);

    //更换社区
    @POST("community/appMember/appUpdateUserInfo")
    @FormUrlEncoded
    Observable<String> submitChangeCommunity(@Field("params") String params);

    //代驾订单列表
    @POST("app/designatedDrvingCar/getDesignatedDrvingCarList")
    @FormUrlEncoded
    Observable<String> getDriveCarOrderList(@Field("params") String params);

    //查询代驾订单状况
    @POST("app/designatedDrvingCar/getDesignatedDrvingCarDetail")
    @FormUrlEncoded
    Observable<String> getDriveCarOrderDetails(@Field("params") String params);

    //提交代驾评价信息
    @POST("app/designatedDrvingCar/commitDesignatedDrvingCar")
    @FormUrlEncoded
    Observable<String> commitDriceCarAppraise(@Field("params") String params);

    //查询轨迹
    @POST("app/designatedDrvingCar/getEDriverTrace")
    @FormUrlEncoded
    Observable<String> getDriveCarTrace(@Field("params") String params);

    //会员商品介绍
    @POST("app/goods/getMemberIntroduce")
    @FormUrlEncoded
    Observable<String> getMemberIntroduce(@Field("params") String params);

    //获取洗车信息
    @POST("community/appGoods/getWashGoodsByPage")
    @FormUrlEncoded
    Observable<String> getWashCarList(@Field("params") String params);

    //获取保养商品列表
    @POST("app/goods/getMaintenanceGoodsList")
    @FormUrlEncoded
    Observable<String> getMaintenanceGoodsList(@Field("params") String params);

    //获取洗车时间段
    @POST("app/washCarOrder/getWashCarOrderSlot")
    @FormUrlEncoded
    Observable<String> getWashCarOrderSlot(@Field("params") String params);

    //提交洗车订单
    @POST("app/washCarOrder/commitWashCarOrder")
    @FormUrlEncoded
    Observable<String> commitWashCarOrder(@Field("params") String params);

    //根据项目获取商品信息
    @POST("community/appGoods/getGoodsInfoByProject")
    @FormUrlEncoded
    Observable<String> getGoodsInfoByProject(@Field("params") String params);

    //获取会员中心商品列表
    @POST("community/appGoods/getMemberCenterList")
    @FormUrlEncoded
    Observable<String> getClassGoodList(@Field("params") String params);

    //获取租车列表
    @POST("app/rentalcar/getRentalcarList")
    @FormUrlEncoded
    Observable<String> getFreeRentalCarList(@Field("params") String params);

    //获取租车订单确认信息
    @POST("app/rentalcarOrder/getRentalcarOrderConfirmInfo")
    @FormUrlEncoded
    Observable<String> getRentalCarOrderConfirmInfo(@Field("params") String params);


    //校验店铺是否支持租车
    @POST("app/rentalcar/isExist")
    @FormUrlEncoded
    Observable<String> shopIsExistRentalCar(@Field("params") String params);


    //获取租车优惠券
    @POST("app/rentalcarOrder/getMenberCouponByLogicid")
    @FormUrlEncoded
    Observable<String> getRentalCarCouponList(@Field("params") String params);

    //校验客户是否已有订单
    @POST("app/rentalcar/isExistOrder")
    @FormUrlEncoded
    Observable<String> isExistRentalCarOrder(@Field("params") String params);

    //获取租车订单状态
    @POST("app/rentalcarOrder/getRentalcarOrderStatus")
    @FormUrlEncoded
    Observable<String> upDateOrderStatus(@Field("params") String params);

    //获取租车服务规则
    @POST("app/rentalcarOrder/getRentalcarServiceRules")
    @FormUrlEncoded
    Observable<String> getRentalCarContract(@Field("params") String params);

    //生成订单
    @POST("app/rentalcarOrder/createOrder")
    @FormUrlEncoded
    Observable<String> createRentalCarOrder(@Field("params") String params);

    //根据订单id获取
    @POST("app/rentalcarOrder/getRentalcarOrderInfo")
    @FormUrlEncoded
    Observable<String> getRentalCarOrderInfo(@Field("params") String params);

    //获取余额支付信息
    @POST("app/accountStatements/createOrderNew")
    @FormUrlEncoded
    Observable<String> getBalancePayInfo(@Field("params") String params);

    //获取租车订单列表
    @POST("app/rentalcarOrder/getRentalcarOrderList")
    @FormUrlEncoded
    Observable<String> getRentalCarOrderList(@Field("params") String params);

    //获取物流信息
    @POST("app/order/getExpressInfo")
    @FormUrlEncoded
    Observable<String> getExpressInfo(@Field("params") String params);

    //保存用户地址
    @POST("app/uaddress/saveUserAddress")
    @FormUrlEncoded
    Observable<String> saveUserAddress(@Field("params") String params);

    //获取字典列表
    @POST("app/sysDict/getSysDictList")
    @FormUrlEncoded
    Observable<String> getSysDictList(@Field("params") String params);

    //删除用户地址
    @POST("app/uaddress/deleUserAddress")
    @FormUrlEncoded
    Observable<String> deleteUserAddress(@Field("params") String params);

    //修改用户地址
    @POST("app/uaddress/upUserAddress")
    @FormUrlEncoded
    Observable<String> updateUserAddress(@Field("params") String params);

    //获取用户地址
    @POST("app/uaddress/getUserAddress")
    @FormUrlEncoded
    Observable<String> getUserAddress(@Field("params") String params);

    //获取配件项目列表
    @POST("community/appGoods/getAutoPartsProjects")
    @FormUrlEncoded
    Observable<String> getProjectList(@Field("params") String params);

    //获取天气信息
    @POST("community/appFirstPage/getAppWeatherInfo")
    @FormUrlEncoded
    Observable<String> getWeatherInfo(@Field("params") String params);

    //获取健康检测项目
    @POST("community/appMaintenance/getTHealthProject")
    @FormUrlEncoded
    Observable<String> getTable(@Field("params") String params);

    //获取救援介绍
    @POST("app/rescue/getIntroduce")
    @FormUrlEncoded
    Observable<String> getHelpContent(@Field("params") String params);

    //获取车辆救援
    @POST("app/rescue/getShopsAndCars")
    @FormUrlEncoded
    Observable<String> getHelpCarList(@Field("canrepair") String canrepair);

    //获取救援工单历史记录接口
    @POST("app/rescue/getRescueRecode")
    @FormUrlEncoded
    Observable<String> getFastHelpHistoryList(@Field("params") String params);

    //获取奖励规则接口
    @POST("app/rescue/getRescueRewardList")
    Observable<String> getRewardList();

    //获取互动列表
    @POST("app/interaction/getInteractionList")
    @FormUrlEncoded
    Observable<String> getHDList(@Field("lastid") String lastid
            , @Field("user_logicid") String user_logicid);

    //获取互动公告列表
    @POST("app/interaction/getInteractionNoticeList")
    @FormUrlEncoded
    Observable<String> getGgList(@Field("pageNum") String pageNum);

    //获取救援服务类型
    @POST("app/rescue/getRescueServiceTypeList")
    Observable<String> getRescueServiceTypeList();

    //获取会员信息
    @POST("community/appMember/getAppMemberAllInfo")
    @FormUrlEncoded
    Observable<String> getMemberInfo(@Field("params") String params);

    //成功推荐列表
    @POST("app/member/getMemberFollowersByUserLogicid")
    @FormUrlEncoded
    Observable<String> getRecommendList(@Field("userLogicid") String userLogicid);

    //获取用户储值卡信息
    @POST("app/tCardInfo/getUserCardInfoList")
    @FormUrlEncoded
    Observable<String> getStoredValueCardInfo(@Field("params") String params);

    //获取卡列表
    @POST("app/tCardInfo/getCardList")
    @FormUrlEncoded
    Observable<String> getCardList(@Field("params") String params);

    //更新用户信息
    @POST("community/appMember/appUpdateUserInfo")
    @FormUrlEncoded
    Observable<String> updateUserInfo(@Field("params") String params);

    //获取服务站
    @POST("community/organization/getServiceStation")
    @FormUrlEncoded
    Observable<String> getServiceStation(@Field("params") String params);


    /**
     * The path segment starts with a capital T (TGoodsExpress). Servers usually match paths
     * case-sensitively, so the literal must keep that case.
     */
    @POST("app/TGoodsExpress/saveTGoodsOrderDetail")
    @FormUrlEncoded
    Observable<String> saveTGoodsOrderDetail(@Field("params") String params);

    //短视频地址获取
    @POST("admin/Camera/Device/videoToApp")
    @FormUrlEncoded
    Observable<String> getVideoToApp(@Field("params") String params);

    //粉丝列表
    @POST("app/member/getFansList")
    @FormUrlEncoded
    Observable<String> myFansList(@Field("user_logicid") String user_logicid, @Field("pageNum") String pageNum);

    //商品订单退款
    @POST("app/TGoodsExpress/goodsOrderRefund")
    @FormUrlEncoded
    Observable<String> saveTGoodsExpress(@Field("params") String params);

    /**
     * Posts fourteen fields to commitTempcarApply. starttime, endtime, drive_start and drive_end
     * are plain Strings, so their format is whatever the caller passes; Retrofit does no date
     * handling.
     */
    @POST("app/tempcarApply/commitTempcarApply")
    @FormUrlEncoded
    Observable<String> ApplyTempcar(@Field("brand") String brand
            , @Field("series") String series
            , @Field("number") String number
            , @Field("shop_erpkey") String shop_erpkey
            , @Field("member_erpkey") String member_erpkey
            , @Field("starttime") String starttime
            , @Field("endtime") String endtime
            , @Field("order_num") String order_num
            , @Field("user_name") String user_name
            , @Field("user_address") String user_address
            , @Field("user_idcard") String user_idcard
            , @Field("user_driving") String user_driving
            , @Field("drive_start") String drive_start
            , @Field("drive_end") String drive_end);

    /**
     * Sends a single shop_erpkey field to getTempcarList.
     */
    @POST("app/tempcar/getTempcarList")
    @FormUrlEncoded
    Observable<String> GetTempCar(@Field("shop_erpkey") String shop_erpkey);

    /**
     * Posts twenty named fields to the WEIXIU_REPAIR path. Any field whose argument is null is
     * left out of the body, so the server sees only the keys that were given values.
     */
    @POST("App_S_Repair/index")
    @FormUrlEncoded
    Observable<String> SendWeixiuInfo(@Field("mobile") String mobile
            , @Field("member_erpkey") String member_erpkey
            , @Field("vin") String vin
            , @Field("imgs") String imgs
            , @Field("videoimg") String videoimg
            , @Field("video") String video
            , @Field("employee_erpkey") String employee_erpkey
            , @Field("shop_erpkey") String shop_erpkey
            , @Field("appointment_time") String appointment_time
            , @Field("content") String content
            , @Field("type") String type
            , @Field("lastdate") String lastdate
            , @Field("last_mileage") String last_mileage
            , @Field("number_date") String number_date
            , @Field("mileage") String mileage
            , @Field("brand") String brand
            , @Field("model") String model
            , @Field("slot_id") String slot_id
            , @Field("number") String number
            , @Field("user_logicid") String user_logicid);

    @GET("app/aliyun/sts")
    Observable<String> StsToken(@Query("category") String category);

    /**
     * Posts params to selectTempcarApplyInfo (JAVA_TEMPCAR_STATUS_NEW).
     */
    @POST("app/tempcarApply/selectTempcarApplyInfo")
    @FormUrlEncoded
    Observable<String> TempcarStatus(@Field("params") String params);

    /**
     * Sends lastid and followed_user to getAppMyFollowList_1. Passing null as lastid omits that
     * key rather than sending an empty value.
     */
    @POST("community/appMember/getAppMyFollowList_1")
    @FormUrlEncoded
    Observable<String> attentionArticleList(@Field("lastid") String lastid
            , @Field("followed_user") String followed_user);

    /**
     * Targets the app/pay cancelPayOrder path. updatePay posts to the app/accountStatements path
     * with the same last segment.
     */
    @POST("app/pay/cancelPayOrder")
    @FormUrlEncoded
    Observable<String> cancelPayOrder(@Field("params") String params);

    /**
     * Posts params to the rental cancelOrder path. Repeated subscriptions repeat the request.
     */
    @POST("app/rentalcarOrder/cancelOrder")
    @FormUrlEncoded
    Observable<String> cancelRentalCarOrder(@Field("params") String params);

    /**
     * Posts four fields to the qscpd path (JAVA_TakeGiveCarCheckApply). The path is used as
     * written.
     */
    @POST("app/takegivecar/qscpd")
    @FormUrlEncoded
    Observable<String> checkApply(@Field("number") String number
            , @Field("member_erpkey") String member_erpkey
            , @Field("user_logicid") String user_logicid
            , @Field("carErpkey") String carErpkey);

    /**
     * Posts params to hasAwardIsusedCoupon.
     */
    @POST("app/member/hasAwardIsusedCoupon")
    @FormUrlEncoded
    Observable<String> checkHaveRedPacket(@Field("params") String params);

    /**
     * Sends user_logicid and interaction_logicid to ClickLaudInteraction. clickNewsZ uses
     * news_logicid on a different path, so the two cannot share one request.
     */
    @POST("app/interaction/ClickLaudInteraction")
    @FormUrlEncoded
    Observable<String> clickZ(@Field("user_logicid") String user_logicid
            , @Field("interaction_logicid") String interaction_logicid);

    /**
     * Posts params to commitComeShopAppointment.
     */
    @POST("app/comeShopAppointment/commitComeShopAppointment")
    @FormUrlEncoded
    Observable<String> commitComeShopAppointment(@Field("params") String params);

    /**
     * Posts params to commitHistoryShareInfo. sendShare posts two named fields to a different
     * history path.
     */
    @POST("app/history/commitHistoryShareInfo")
    @FormUrlEncoded
    Observable<String> commitHistoryShareInfo(@Field("params") String params);

    /**
     * The path spells commitNewCarenquiry with a lowercase e while the method name capitalises it.
     * Only the path string reaches the server.
     */
    @POST("app/tNewCarInfo/commitNewCarenquiry")
    @FormUrlEncoded
    Observable<String> commitNewCarEnquiry(@Field("params") String params);

    /**
     * Despite the name, it posts to commitRescueMsg, the value of COMMIT_REPORT.
     */
    @POST("app/rescue/commitRescueMsg")
    @FormUrlEncoded
    Observable<String> commitReport(@Field("params") String params);

    /**
     * Posts params to rentalcarOrderReturn. getReturnCarInfo uses the nearly identical
     * rentalcarReturn path.
     */
    @POST("app/rentalcarOrder/rentalcarOrderReturn")
    @FormUrlEncoded
    Observable<String> commitReturnOrder(@Field("params") String params);

    /**
     * Posts params to the test drive commitAppointment path.
     */
    @POST("app/testDriveAppointment/commitAppointment")
    @FormUrlEncoded
    Observable<String> commitTestDriveAppointment(@Field("params") String params);

    /**
     * Posts params to createDelayOrder. getRentalCarDelayPayInfo sends its own params to
     * delayOrderPayment.
     */
    @POST("app/rentalcarOrder/createDelayOrder")
    @FormUrlEncoded
    Observable<String> createDelayOrder(@Field("params") String params);

    /**
     * Posts params to community/appOrder/createGoodsOrder. createGoodsOrderNew targets a different
     * prefix and segment.
     */
    @POST("community/appOrder/createGoodsOrder")
    @FormUrlEncoded
    Observable<String> createGoodsOrder(@Field("params") String params);

    /**
     * The method name ends in New but the path ends in Newest, under app/prepurchase.
     */
    @POST("app/prepurchase/createGoodsOrderByShoppingCartNewest")
    @FormUrlEncoded
    Observable<String> createGoodsOrderByShoppingCartNew(@Field("params") String params);

    /**
     * Posts params to app/order/createGoodsOrderNew.
     */
    @POST("app/order/createGoodsOrderNew")
    @FormUrlEncoded
    Observable<String> createGoodsOrderNew(@Field("params") String params);

    /**
     * Posts params to createDiscountPackageGoodsOrder, the value of CREATE_GROUP_GOODS_ORDER.
     */
    @POST("community/appOrder/createDiscountPackageGoodsOrder")
    @FormUrlEncoded
    Observable<String> createGroupGoodsOrder(@Field("params") String params);

    /**
     * Despite the name, it posts to createOverdueOrder, the value of CREATE_RETURN_CAR_ORDER.
     */
    @POST("app/rentalcarOrder/createOverdueOrder")
    @FormUrlEncoded
    Observable<String> createReturnOrder(@Field("params") String params);

    /**
     * Posts params to rentalcarOrderConfirm.
     */
    @POST("app/rentalcarOrder/rentalcarOrderConfirm")
    @FormUrlEncoded
    Observable<String> finishRentalCarOrder(@Field("params") String params);

    /**
     * A body-less POST to getAppAgreementList. It has no arguments, so each call requests the same
     * resource.
     */
    @POST("community/appMember/getAppAgreementList")
    Observable<String> getAgrdespWeb();

    /**
     * Posts params to app/goods/getAllAutoPartsInfoByPage. getGoodsList targets a
     * community/appGoods path with a similar name.
     */
    @POST("app/goods/getAllAutoPartsInfoByPage")
    @FormUrlEncoded
    Observable<String> getAllAutoPartsInfoByPage(@Field("params") String params);

    /**
     * Despite the name, it posts erpkey, return_shop and return_time to the returnCar path held in
     * JAVA_RETURN.
     */
    @POST("app/tempcarApply/returnCar")
    @FormUrlEncoded
    Observable<String> getApplyStatus(@Field("erpkey") String erpkey
            , @Field("return_shop") String return_shop
            , @Field("return_time") String return_time);

    /**
     * Posts params to app/member/getAppointmentList.
     */
    @POST("app/member/getAppointmentList")
    @FormUrlEncoded
    Observable<String> getAppointmentList(@Field("params") String params);

    /**
     * Posts params to getGoodsOrderDetails, which is GET_APPOINTMENT_SERVICE.
     */
    @POST("community/appOrder/getGoodsOrderDetails")
    @FormUrlEncoded
    Observable<String> getAppointmentService(@Field("params") String params);

    /**
     * The path segment reads getAppointmentTimesLot, and the method name matches it exactly.
     */
    @POST("app/testDriveAppointment/getAppointmentTimesLot")
    @FormUrlEncoded
    Observable<String> getAppointmentTimesLot(@Field("params") String params);

    /**
     * Posts params to getGoodsCommentList.
     */
    @POST("community/appOrder/getGoodsCommentList")
    @FormUrlEncoded
    Observable<String> getAssessmentCenterList(@Field("params") String params);

    /**
     * Sends six fields, including clientIp, reqKey and resKey. Retrofit fills none of them, so
     * each value comes from the caller. getMBeforehandPay has a similar shape with order_id and
     * channelId.
     */
    @POST("app/accountStatements/createOrder")
    @FormUrlEncoded
    Observable<String> getBBeforehandPay(@Field("statements_no") String statements_no
            , @Field("subject") String subject
            , @Field("body") String body
            , @Field("clientIp") String clientIp
            , @Field("reqKey") String reqKey
            , @Field("resKey") String resKey);

    /**
     * Sends one number field to getAccountStatements.
     */
    @POST("app/accountStatements/getAccountStatements")
    @FormUrlEncoded
    Observable<String> getBalanceList(@Field("number") String number);

    /**
     * A body-less POST to getBrandCarTypeApp.
     */
    @POST("app/brandCarType/getBrandCarTypeApp")
    Observable<String> getBrandCarTypeApp();

    /**
     * Sends number to the Maintenance2 path; the 2 is part of the path.
     */
    @POST("community/appMember/getAppMemberMaintenance2")
    @FormUrlEncoded
    Observable<String> getByJlList(@Field("number") String number);

    /**
     * Sends member_erpkey to the underscore-style App_A_Owncar/maintenance path.
     */
    @POST("App_A_Owncar/maintenance")
    @FormUrlEncoded
    Observable<String> getByWyList(@Field("member_erpkey") String member_erpkey);

    /**
     * type is an int here, while most type fields in this interface are Strings. It is sent as its
     * decimal text, so 2 becomes type=2, and because it is primitive it is never omitted.
     */
    @POST("community/appMember/getAppMemberRights2")
    @FormUrlEncoded
    Observable<String> getCJBBFList(@Field("member_erpkey") String member_erpkey
            , @Field("type") int type
            , @Field("user_logicid") String user_logicid);

    /**
     * Posts params to getCallBackCarInfo. getCallBackCarList, just below, has the same shape.
     */
    @POST("app/carCallBack/getCallBackCarInfo")
    @FormUrlEncoded
    Observable<String> getCallBackCarInfo(@Field("params") String params);

    /**
     * Posts params to getCallBackCarList.
     */
    @POST("app/carCallBack/getCallBackCarList")
    @FormUrlEncoded
    Observable<String> getCallBackCarList(@Field("params") String params);

    /**
     * Posts params to getCareActivitiesList.
     */
    @POST("app/careActivities/getCareActivitiesList")
    @FormUrlEncoded
    Observable<String> getCareActivitiesList(@Field("params") String params);

    /**
     * A body-less POST to the CustomerQA list path, which has an uppercase QA segment.
     */
    @POST("community/CustomerQA/getCustomerQAList")
    Observable<String> getChatQuestion();

    /**
     * Posts params to getTGoodsComment. sendCommentInfo posts to commitTGoodsComment.
     */
    @POST("app/goods/getTGoodsComment")
    @FormUrlEncoded
    Observable<String> getCommentList(@Field("params") String params);

    /**
     * Posts params to getAppMemberCouponTypes.
     */
    @POST("community/appMember/getAppMemberCouponTypes")
    @FormUrlEncoded
    Observable<String> getCouponTypeList(@Field("params") String params);

    /**
     * Sends the same thirteen fields as ApplyTempcar minus order_num, but member_erpkey comes
     * seventh here and fifth there, so an argument list copied between the two must be reordered.
     */
    @POST("app/tempcarApply/getTempcarContract")
    @FormUrlEncoded
    Observable<String> getCpmpact(@Field("brand") String brand
            , @Field("series") String series
            , @Field("number") String number
            , @Field("shop_erpkey") String shop_erpkey
            , @Field("starttime") String starttime
            , @Field("endtime") String endtime
            , @Field("member_erpkey") String member_erpkey
            , @Field("user_name") String user_name
            , @Field("user_address") String user_address
            , @Field("user_idcard") String user_idcard
            , @Field("user_driving") String user_driving
            , @Field("drive_start") String drive_start
            , @Field("drive_end") String drive_end);

    /**
     * Sends number, member_erpkey, vin and user_logicid to getKeepCarContract.
     */
    @POST("app/keepCar/getKeepCarContract")
    @FormUrlEncoded
    Observable<String> getCpmpact2(@Field("number") String number
            , @Field("member_erpkey") String member_erpkey
            , @Field("vin") String vin
            , @Field("user_logicid") String user_logicid);

    /**
     * Posts params to getDefaultCar. setDefaultCar posts to its own path with the same shape.
     */
    @POST("app/memberCar/getDefaultCar")
    @FormUrlEncoded
    Observable<String> getDefaultCar(@Field("params") String params);

    /**
     * Posts params to PersonalFollow/fanList. The P in PersonalFollow is uppercase in the path.
     */
    @POST("app/PersonalFollow/fanList")
    @FormUrlEncoded
    Observable<String> getDiscoverFanList(@Field("params") String params);

    /**
     * Posts params to PersonalFollow/followList.
     */
    @POST("app/PersonalFollow/followList")
    @FormUrlEncoded
    Observable<String> getDiscoverFollowList(@Field("params") String params);

    /**
     * Sends a single contentKey field; a null key leaves the form empty.
     */
    @POST("app/personalStatus/share")
    @FormUrlEncoded
    Observable<String> getDiscoverShare(@Field("contentKey") String contentKey);

    /**
     * Posts params to getFastRescueInfo.
     */
    @POST("app/rescue/getFastRescueInfo")
    @FormUrlEncoded
    Observable<String> getFastRescueInfo(@Field("params") String params);

    /**
     * Posts params to getAppAutoPartsInfoByPage under community/appGoods.
     */
    @POST("community/appGoods/getAppAutoPartsInfoByPage")
    @FormUrlEncoded
    Observable<String> getGoodsList(@Field("params") String params);

    /**
     * The path keeps the spelling Refound, and the method name copies it.
     */
    @POST("community/appOrder/getGoodsOrderDetailCanRefound")
    @FormUrlEncoded
    Observable<String> getGoodsOrderDetailCanRefound(@Field("params") String params);

    /**
     * Posts params to getAppFirstPageInfoNew. getHomePageInfo posts to
     * app/firstPage/getFirstPageInfo instead.
     */
    @POST("community/appFirstPage/getAppFirstPageInfoNew")
    @FormUrlEncoded
    Observable<String> getHomePageInfoNew(@Field("params") String params);

    /**
     * A body-less POST to getStartupPage, one of the three web/ paths.
     */
    @POST("web/httphtml/getStartupPage")
    Observable<String> getIndexUrl();

    /**
     * Posts params to queryPolicyList.
     */
    @POST("app/insuranceYbService/queryPolicyList")
    @FormUrlEncoded
    Observable<String> getInsuredOrderList(@Field("params") String params);

    /**
     * Posts params to getKeepCarHtml. The response is returned as a String like every other call
     * here.
     */
    @POST("app/goods/getKeepCarHtml")
    @FormUrlEncoded
    Observable<String> getKeepCarHtml(@Field("params") String params);

    /**
     * The method name says Mail but the path says getKeepCarHomePage.
     */
    @POST("app/goods/getKeepCarHomePage")
    @FormUrlEncoded
    Observable<String> getKeepCarMailHomePage(@Field("params") String params);

    /**
     * Sends only lastid to livelist. A null lastid drops the field.
     */
    @POST("App_A_Live/livelist")
    @FormUrlEncoded
    Observable<String> getLList(@Field("lastid") String lastid);

    /**
     * Sends seven fields: getBBeforehandPay's set with order_id instead of statements_no, plus
     * channelId. Its path is the underscore-style App_A_Tyxdzfsc/create.
     */
    @POST("App_A_Tyxdzfsc/create")
    @FormUrlEncoded
    Observable<String> getMBeforehandPay(@Field("order_id") String order_id
            , @Field("subject") String subject
            , @Field("body") String body
            , @Field("clientIp") String clientIp
            , @Field("reqKey") String reqKey
            , @Field("resKey") String resKey
            , @Field("channelId") String channelId);

    /**
     * Despite the name, it posts params to getAutoPartsInfo.
     */
    @POST("community/appGoods/getAutoPartsInfo")
    @FormUrlEncoded
    Observable<String> getMallGoodsDetail(@Field("params") String params);

    /**
     * Posts params to couponPkg/getMemberCouponByParams.
     */
    @POST("app/couponPkg/getMemberCouponByParams")
    @FormUrlEncoded
    Observable<String> getMemberCouponByParams(@Field("params") String params);

    /**
     * Posts params to couponPkg/getMemberCouponPackage.
     */
    @POST("app/couponPkg/getMemberCouponPackage")
    @FormUrlEncoded
    Observable<String> getMemberCouponPackage(@Field("params") String params);

    /**
     * Posts params to getEvaluatedList. getMyNoEvaluateList uses getNoEvaluatedList with the same
     * shape.
     */
    @POST("community/organization/getEvaluatedList")
    @FormUrlEncoded
    Observable<String> getMyEvaluateList(@Field("params") String params);

    /**
     * Posts params to getNoEvaluatedList.
     */
    @POST("community/organization/getNoEvaluatedList")
    @FormUrlEncoded
    Observable<String> getMyNoEvaluateList(@Field("params") String params);

    /**
     * Sends a single model field to getAdvertisingPage under web/.
     */
    @POST("web/httphtml/getAdvertisingPage")
    @FormUrlEncoded
    Observable<String> getNewAD(@Field("model") String model);

    /**
     * Posts params to getTNewCarInfo, without the New suffix that getNewCarInfo's path carries.
     */
    @POST("app/tNewCarInfo/getTNewCarInfo")
    @FormUrlEncoded
    Observable<String> getNewCarGoodsDetail(@Field("params") String params);

    /**
     * Posts params to getTNewCarInfoByPage. getTNewCarInfoByPageNew is a separate path used by
     * another method.
     */
    @POST("app/tNewCarInfo/getTNewCarInfoByPage")
    @FormUrlEncoded
    Observable<String> getNewCarGoodsList(@Field("params") String params);

    /**
     * Posts params to getTNewCarFirstPage.
     */
    @POST("app/tNewCarInfo/getTNewCarFirstPage")
    @FormUrlEncoded
    Observable<String> getNewCarHomePage(@Field("params") String params);

    /**
     * A body-less POST to getSelectCondition.
     */
    @POST("app/tNewCarInfo/getSelectCondition")
    Observable<String> getNewCarSelectInfo();

    /**
     * Posts params to getNewestRentalcarOrder.
     */
    @POST("app/rentalcarOrder/getNewestRentalcarOrder")
    @FormUrlEncoded
    Observable<String> getNewRentalCarOrder(@Field("params") String params);

    /**
     * Sends lasttime, searchTxt, lastpos, type and tags. A null value omits that key, and a
     * searchTxt with spaces is sent with '+' in their place by the form encoding.
     */
    @POST("app/news/getNewsList")
    @FormUrlEncoded
    Observable<String> getNews(@Field("lasttime") String lasttime
            , @Field("searchTxt") String searchTxt
            , @Field("lastpos") String lastpos
            , @Field("type") String type
            , @Field("tags") String tags);

    /**
     * Sends interaction_logicid alone to the commentnum path.
     */
    @POST("App_A_Interaction/commentnum")
    @FormUrlEncoded
    Observable<String> getNumber(@Field("interaction_logicid") String interaction_logicid);

    /**
     * A body-less POST to getOssUrl.
     */
    @POST("web/httphtml/getOssUrl")
    Observable<String> getOSSUrl();

    /**
     * Posts params to gasRecord/isSignUp.
     */
    @POST("app/gasRecord/isSignUp")
    @FormUrlEncoded
    Observable<String> getOilIsSign(@Field("params") String params);

    /**
     * Posts params to the admin GetLockState path. The path uses the capitalised segments as
     * written.
     */
    @POST("admin/tCboKeyCabinet/GetLockState")
    @FormUrlEncoded
    Observable<String> getOpenStatus(@Field("params") String params);

    /**
     * A body-less POST to getAutoPartsHomePage.
     */
    @POST("community/appGoods/getAutoPartsHomePage")
    Observable<String> getPartsHomePage();

    /**
     * Posts params to app/pay/getPayResult.
     */
    @POST("app/pay/getPayResult")
    @FormUrlEncoded
    Observable<String> getPayResult(@Field("params") String params);

    /**
     * Sends nine fields to prepay. cnt and payment are Strings, so any number formatting is done
     * by the caller.
     */
    @POST("App_S_Owncar/prepay")
    @FormUrlEncoded
    Observable<String> getPayinfo(@Field("mobile") String mobile
            , @Field("number") String number
            , @Field("type") String type
            , @Field("member_erpkey") String member_erpkey
            , @Field("product_erpkey") String product_erpkey
            , @Field("product") String product
            , @Field("cnt") String cnt
            , @Field("payment") String payment
            , @Field("shop_erpkey") String shop_erpkey);

    /**
     * Posts params to queryOrganization.
     */
    @POST("app/insuranceYbService/queryOrganization")
    @FormUrlEncoded
    Observable<String> getQueryOrganization(@Field("params") String params);

    /**
     * Sends video_logicid, user_logicid and tag to recommendvideo.
     */
    @POST("App_A_Propagandistvideo/recommendvideo")
    @FormUrlEncoded
    Observable<String> getRVideoList(@Field("video_logicid") String video_logicid
            , @Field("user_logicid") String user_logicid
            , @Field("tag") String tag);

    /**
     * Posts params to getActiveCouponInfo.
     */
    @POST("app/member/getActiveCouponInfo")
    @FormUrlEncoded
    Observable<String> getRedPacketList(@Field("params") String params);

    /**
     * Posts params to delayOrderPayment, the first of three rental payment paths declared here.
     */
    @POST("app/rentalcarOrder/delayOrderPayment")
    @FormUrlEncoded
    Observable<String> getRentalCarDelayPayInfo(@Field("params") String params);

    /**
     * Posts params to orderPayment.
     */
    @POST("app/rentalcarOrder/orderPayment")
    @FormUrlEncoded
    Observable<String> getRentalCarPayInfo(@Field("params") String params);

    /**
     * Posts params to overdueOrderPayment.
     */
    @POST("app/rentalcarOrder/overdueOrderPayment")
    @FormUrlEncoded
    Observable<String> getRentalCarReturnPayInfo(@Field("params") String params);

    /**
     * Same path and field as getBannerList and getUpkeep, so the three methods send identical
     * requests for the same type.
     */
    @POST("app/scroll/getScrollList")
    @FormUrlEncoded
    Observable<String> getRentalCarScrollList(@Field("type") String type);

    /**
     * Posts params to rentalcar/getShopList.
     */
    @POST("app/rentalcar/getShopList")
    @FormUrlEncoded
    Observable<String> getRentalCarShopList(@Field("params") String params);

    /**
     * Posts params to getTRescueUserMsgInfo.
     */
    @POST("app/rescue/getTRescueUserMsgInfo")
    @FormUrlEncoded
    Observable<String> getReportHistoryInfo(@Field("params") String params);

    /**
     * Posts params to getTRescueUserMsgList.
     */
    @POST("app/rescue/getTRescueUserMsgList")
    @FormUrlEncoded
    Observable<String> getReportHistoryList(@Field("params") String params);

    /**
     * Posts params to getUserTotalRescueReward.
     */
    @POST("app/rescue/getUserTotalRescueReward")
    @FormUrlEncoded
    Observable<String> getReportUserInfo(@Field("params") String params);

    /**
     * Posts params to rentalcarReturn. Compare rentalcarOrderReturn, which commitReturnOrder uses.
     */
    @POST("app/rentalcarOrder/rentalcarReturn")
    @FormUrlEncoded
    Observable<String> getReturnCarInfo(@Field("params") String params);

    /**
     * Posts params to getSaleAdviserListByShop.
     */
    @POST("app/tNewCarIntentOrder/getSaleAdviserListByShop")
    @FormUrlEncoded
    Observable<String> getSaleAdviserListByShop(@Field("params") String params);

    /**
     * Posts params to selectNewestNotFinishedTempcarApply.
     */
    @POST("app/tempcarApply/selectNewestNotFinishedTempcarApply")
    @FormUrlEncoded
    Observable<String> getScooterCarNewApply(@Field("params") String params);

    /**
     * Posts params to tempcarApply/createOrder.
     */
    @POST("app/tempcarApply/createOrder")
    @FormUrlEncoded
    Observable<String> getScooterCarPayInfo(@Field("params") String params);

    /**
     * Sends user_logicid and member_erpkey to repairscore.
     */
    @POST("App_A_Repair/repairscore")
    @FormUrlEncoded
    Observable<String> getScore(@Field("user_logicid") String user_logicid
            , @Field("member_erpkey") String member_erpkey);

    /**
     * Posts params to selectCarTempcarApply.
     */
    @POST("app/tempcarApply/selectCarTempcarApply")
    @FormUrlEncoded
    Observable<String> getSelectCarApply(@Field("params") String params);

    /**
     * Posts params to getGoodsShopVoList.
     */
    @POST("app/goods/getGoodsShopVoList")
    @FormUrlEncoded
    Observable<String> getShopInfo(@Field("params") String params);

    /**
     * Sends shop_erpkey alone to getMerchantInfo.
     */
    @POST("app/accountStatements/getMerchantInfo")
    @FormUrlEncoded
    Observable<String> getStatements(@Field("shop_erpkey") String shop_erpkey);

    /**
     * Posts params to takegivecar/getMemberCouponList.
     */
    @POST("app/takegivecar/getMemberCouponList")
    @FormUrlEncoded
    Observable<String> getTakeSendCarCouponList(@Field("params") String params);

    /**
     * Posts params to takegivecar/createOrder. The last segment matches other createOrder paths,
     * but the prefix differs.
     */
    @POST("app/takegivecar/createOrder")
    @FormUrlEncoded
    Observable<String> getTakeSendCarPayInfo(@Field("params") String params);

    /**
     * Posts params to getMaintenanceResult.
     */
    @POST("community/appMaintenance/getMaintenanceResult")
    @FormUrlEncoded
    Observable<String> getTijianResult(@Field("params") String params);

    /**
     * The third method on the getScrollList path with a single type field.
     */
    @POST("app/scroll/getScrollList")
    @FormUrlEncoded
    Observable<String> getUpkeep(@Field("type") String type);

    /**
     * Posts params to getSysDictTypeNotDelete.
     */
    @POST("app/tSecondCarInfo/getSysDictTypeNotDelete")
    @FormUrlEncoded
    Observable<String> getUsedCarString(@Field("params") String params);

    /**
     * Posts params to app/goods/getUserImAccountInfo. createUserImAccount posts to a
     * tNewCarIntentOrder path with the same last segment.
     */
    @POST("app/goods/getUserImAccountInfo")
    @FormUrlEncoded
    Observable<String> getUserImAccountInfo(@Field("params") String params);

    /**
     * Overloads the one-argument getVideoList but targets a different path. Java picks the
     * overload by arity, so a single String reaches personalStatus/getVideoList, and four Strings
     * reach this path.
     */
    @POST("App_A_Propagandistvideo/list")
    @FormUrlEncoded
    Observable<String> getVideoList(@Field("lasttime") String lasttime
            , @Field("lastpos") String lastpos
            , @Field("tag") String tag
            , @Field("user_logicid") String user_logicid);

    /**
     * Sends number and member_erpkey to App_A_Washcar/listinfo.
     */
    @POST("App_A_Washcar/listinfo")
    @FormUrlEncoded
    Observable<String> getWaitTimeAndHistory(@Field("number") String number
            , @Field("member_erpkey") String member_erpkey);

    /**
     * type is an int sent as decimal text and is always present, because a primitive cannot be
     * null.
     */
    @POST("App_A_Introduce/introduce")
    @FormUrlEncoded
    Observable<String> getWeb(@Field("type") int type);

    /**
     * Sends member_erpkey to App_A_Owncar/card.
     */
    @POST("App_A_Owncar/card")
    @FormUrlEncoded
    Observable<String> getYcWyList(@Field("member_erpkey") String member_erpkey);

    /**
     * Sends a single model field to App_A_Mall/carefree.
     */
    @POST("App_A_Mall/carefree")
    @FormUrlEncoded
    Observable<String> getYcWyMall(@Field("model") String model);

    /**
     * Sends goods_id alone to App_A_Mall/goodsdetail.
     */
    @POST("App_A_Mall/goodsdetail")
    @FormUrlEncoded
    Observable<String> getYcWyMallDetail(@Field("goods_id") String goods_id);

    /**
     * Sends thirteen order fields. total_amount and quantity are Strings, so the caller controls
     * their number format, and Retrofit only form-encodes them.
     */
    @POST("App_S_Mall/order")
    @FormUrlEncoded
    Observable<String> getYcWyMallOrder(@Field("member_erpkey") String member_erpkey
            , @Field("order_type") String order_type
            , @Field("shop_erpkey") String shop_erpkey
            , @Field("shop_name") String shop_name
            , @Field("total_amount") String total_amount
            , @Field("number") String number
            , @Field("car_erpkey") String car_erpkey
            , @Field("goods_id") String goods_id
            , @Field("goods_name") String goods_name
            , @Field("goods_desc") String goods_desc
            , @Field("spec_id") String spec_id
            , @Field("spec_name") String spec_name
            , @Field("quantity") String quantity);

    /**
     * Sends order_id to App_A_Mall/orderdetail.
     */
    @POST("App_A_Mall/orderdetail")
    @FormUrlEncoded
    Observable<String> getYcWyOrderMes(@Field("order_id") String order_id);

    /**
     * Sends member_erpkey, isStore, grade and price to App_A_Owncar/promote.
     */
    @POST("App_A_Owncar/promote")
    @FormUrlEncoded
    Observable<String> getcard(@Field("member_erpkey") String member_erpkey
            , @Field("isStore") String isStore
            , @Field("grade") String grade
            , @Field("price") String price);

    /**
     * Sends member_erpkey to App_A_Owncar/mylife.
     */
    @POST("App_A_Owncar/mylife")
    @FormUrlEncoded
    Observable<String> getliveList(@Field("member_erpkey") String member_erpkey);

    /**
     * Sends order_id and status to App_A_Tyxdzfsc/save.
     */
    @POST("App_A_Tyxdzfsc/save")
    @FormUrlEncoded
    Observable<String> mallUpdatePay(@Field("order_id") String order_id
            , @Field("status") String status);

    /**
     * Sends user_logicid and pageNum to getMyFollowList. pageNum is a String, so a page number is
     * passed as text such as "1".
     */
    @POST("app/member/getMyFollowList")
    @FormUrlEncoded
    Observable<String> myAttentionList(@Field("user_logicid") String user_logicid
            , @Field("pageNum") String pageNum);

    /**
     * Sends member_erpkey to App_A_Owncar/coupons.
     */
    @POST("App_A_Owncar/coupons")
    @FormUrlEncoded
    Observable<String> myCoupons(@Field("member_erpkey") String member_erpkey);

    /**
     * Posts params to queryRiskImg.
     */
    @POST("app/insuranceYbService/queryRiskImg")
    @FormUrlEncoded
    Observable<String> queryInsuredRiskImg(@Field("params") String params);

    /**
     * Posts params to insuranceYbService/quote.
     */
    @POST("app/insuranceYbService/quote")
    @FormUrlEncoded
    Observable<String> quotedPriceInsured(@Field("params") String params);

    /**
     * Posts params to saveItcPersonalLaud. savePersonalLaud targets a sibling path.
     */
    @POST("app/personalLaud/saveItcPersonalLaud")
    @FormUrlEncoded
    Observable<String> saveItcPersonalLaud(@Field("params") String params);

    /**
     * Posts params to gasRecord/saveGasRecord.
     */
    @POST("app/gasRecord/saveGasRecord")
    @FormUrlEncoded
    Observable<String> saveOilRecord(@Field("params") String params);

    /**
     * Posts params to guzhi/saveSaleCarOrderInfo.
     */
    @POST("app/guzhi/saveSaleCarOrderInfo")
    @FormUrlEncoded
    Observable<String> saveSaleCarOrderInfo(@Field("params") String params);

    /**
     * Posts params to createBaleGoodsOrder.
     */
    @POST("community/appOrder/createBaleGoodsOrder")
    @FormUrlEncoded
    Observable<String> sendBaleOrder(@Field("params") String params);

    /**
     * Sends user_logicid alone to history/callhistory.
     */
    @POST("app/history/callhistory")
    @FormUrlEncoded
    Observable<String> sendCall(@Field("user_logicid") String user_logicid);

    /**
     * Posts params to commitTGoodsComment.
     */
    @POST("app/goods/commitTGoodsComment")
    @FormUrlEncoded
    Observable<String> sendCommentInfo(@Field("params") String params);

    /**
     * Sends mobile, user_logicid, enterprise_name, intention, address and industry to
     * App_S_Member/cooperate.
     */
    @POST("App_S_Member/cooperate")
    @FormUrlEncoded
    Observable<String> sendDcompanyInfo(@Field("mobile") String mobile
            , @Field("user_logicid") String user_logicid
            , @Field("enterprise_name") String enterprise_name
            , @Field("intention") String intention
            , @Field("address") String address
            , @Field("industry") String industry);

    /**
     * Sends logicid, evaluation and evaluationtxt to the underscore-style complaint evaluate path.
     */
    @POST("App_S_Complaint/evaluate")
    @FormUrlEncoded
    Observable<String> sendEvaBack(@Field("logicid") String logicid
            , @Field("evaluation") String evaluation
            , @Field("evaluationtxt") String evaluationtxt);

    /**
     * Despite the name, it posts params to getAppComplaintList.
     */
    @POST("community/appComplaint/getAppComplaintList")
    @FormUrlEncoded
    Observable<String> sendEvaluate(@Field("params") String params);

    /**
     * Sends five fields, including agree, to commitKeepCarContract. agree is a String, so its
     * accepted values are set by the server.
     */
    @POST("app/keepCar/commitKeepCarContract")
    @FormUrlEncoded
    Observable<String> sendFreeIndex(@Field("member_erpkey") String member_erpkey
            , @Field("number") String number
            , @Field("agree") String agree
            , @Field("erpkey") String erpkey
            , @Field("user_logicid") String user_logicid);

    /**
     * Sends user_logicid, videoimg, video and starttime to App_S_Live/onlive.
     */
    @POST("App_S_Live/onlive")
    @FormUrlEncoded
    Observable<String> sendLive(@Field("user_logicid") String user_logicid
            , @Field("videoimg") String videoimg
            , @Field("video") String video
            , @Field("starttime") String starttime);

    /**
     * The int id is always sent, while a null member_mileage_img is dropped from the form.
     */
    @POST("app/takegivecar/commitTakeCar")
    @FormUrlEncoded
    Observable<String> sendMileagePic(@Field("id") int id
            , @Field("member_mileage_img") String member_mileage_img);

    /**
     * Sends nine fields, including cnt, price and score, all as Strings, to lifeconvert.
     */
    @POST("App_S_Owncar/lifeconvert")
    @FormUrlEncoded
    Observable<String> sendScValue(@Field("member_erpkey") String member_erpkey
            , @Field("number") String number
            , @Field("type") String type
            , @Field("buy_type") String buy_type
            , @Field("product_erpkey") String product_erpkey
            , @Field("shop_erpkey") String shop_erpkey
            , @Field("cnt") String cnt
            , @Field("price") String price
            , @Field("score") String score);

    /**
     * Posts params to appCommitComplaint. submitComplaint posts to a separate
     * complain/saveComplain path.
     */
    @POST("community/appComplaint/appCommitComplaint")
    @FormUrlEncoded
    Observable<String> sendSendComplaintInfo(@Field("params") String params);

    /**
     * Sends user_logicid and shareurl. A URL value is percent-encoded by the form encoding, so its
     * '&' and '=' arrive intact.
     */
    @POST("app/history/sharehistory")
    @FormUrlEncoded
    Observable<String> sendShare(@Field("user_logicid") String user_logicid
            , @Field("shareurl") String shareurl);

    /**
     * Posts params to servicePriceTrail. The path keeps the spelling Trail.
     */
    @POST("app/keepCar/servicePriceTrail")
    @FormUrlEncoded
    Observable<String> servicePriceTrail(@Field("params") String params);

    /**
     * Sends ten fields to commitInsuranceInsure, including enddate as a caller-formatted String.
     */
    @POST("app/insurance/commitInsuranceInsure")
    @FormUrlEncoded
    Observable<String> submit(@Field("user_logicid") String user_logicid
            , @Field("number") String number
            , @Field("brand") String brand
            , @Field("series") String series
            , @Field("company_erpkey") String company_erpkey
            , @Field("company") String company
            , @Field("last_company_erpkey") String last_company_erpkey
            , @Field("last_company") String last_company
            , @Field("enddate") String enddate
            , @Field("mobile") String mobile);

    /**
     * The path keeps the spelling updataTCboCareResOrder. The method posts params there.
     */
    @POST("community/appTcboCareResOrder/updataTCboCareResOrder")
    @FormUrlEncoded
    Observable<String> submitCheckUp(@Field("params") String params);

    /**
     * Posts params to the admin OpenDoor path.
     */
    @POST("admin/tCboKeyCabinet/OpenDoor")
    @FormUrlEncoded
    Observable<String> submitOpenDoor(@Field("params") String params);

    /**
     * Posts params to login/cancellationUser.
     */
    @POST("app/login/cancellationUser")
    @FormUrlEncoded
    Observable<String> submitUserCancellation(@Field("params") String params);

    /**
     * Posts params to insuranceYbService/uploadImg as form text, not as a multipart file part.
     */
    @POST("app/insuranceYbService/uploadImg")
    @FormUrlEncoded
    Observable<String> upLoadImgInsured(@Field("params") String params);

    /**
     * Sends member_erpkey and coupon_code to App_S_Member/couponreceive.
     */
    @POST("App_S_Member/couponreceive")
    @FormUrlEncoded
    Observable<String> upateCoupon(@Field("member_erpkey") String member_erpkey
            , @Field("coupon_code") String coupon_code);
}
