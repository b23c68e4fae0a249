/*
 * Gathers the app's shared constants in one class: path segments, page size, order and service
 * type codes, screen request and result codes, permission request codes, share types, and map
 * defaults for the Baidu map SDK. All members are static, so callers read them without an
 * instance. The final primitives and strings are compile-time constants that get copied into the
 * code using them, so changing one means recompiling that code. The map settings, coordinates,
 * location mode, search terms, radii, adviser names and DATA are plain static fields, and any
 * change to them is seen by every class in the process.
 */
package com.velsabex.community.base;

import com.baidu.mapapi.map.MyLocationConfiguration;

public class Constant {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WXPAY_URL = "";
    public static final String ALIPAY_URL = "";
    public static final String UPPAY_URL = "";
    /**
     * Most of these segments end in a slash; KEEPCARMALL, PARTSMALL, CCB_H5 and WX_APP do not, so
     * any code joining those four with a further segment has to add the separator itself.
     */
    public static final String TEST = "test/";
    public static final String INTERACTION = "interaction/";//其他
    public static final String KEEPCARMALL = "keep_car_mall";//保养商城
    public static final String USER = "user/";//无条件
    public static final String COMPLAINT = "complaint/";//无条件
    public static final String RESCUE = "rescue/";//无条件
    public static final String PARTSMALL = "parts_mall";//配件商城
    public static final String COMMUNITY = "community/";//无条件
    public static final String INSUREANCE = "insurance/";//保险
    public static final String DRIVING = "easyepc/ocr/driving/";//行驶证
    public static final String SENDGOODSCOMMENTPIC = "tgoodscomment/";//商品评论晒单
    public static final String COMMENT = "comment/";//评论文章
    public static final String TAKEGIVECARORDER = "takegivecarorder/";//保养提车送车
    public static final String PROPAGANDIST_VIDEO = "propagandist_video/";//推广员视频上传
    public static final String CCB_H5 = "CCB_H5";//建行支付H5页面
    public static final String WX_APP = "WX_APP";//微信的第三方编号

    /**
     * A single shared page length, so changing it alters every paged list that reads it at once.
     */
    public static final int PageSize = 10;
    //保养商城商品列表
    public static final int KEEPCARMALLPROJECTTYPE = 1;
    //配件商城商品列表
    public static final int PARTSMALLPROJECTTYPE = 2;
    public static final String NoPoint = "0";
    public static final String TwoPoint = "0.00";
    public static final String DefaultGoods = "2";
    public static final String RecommendType = "1";
    public static final String SaleChannel = "105";
    public static final String DEVICE_ANDROID = "android";
    public static final String DEVICE_TYPE = "1";


    /**
     * The three order creation codes are the strings "0", "1" and "2"; group orders take "1" and
     * shopping-car orders "2", even though they are declared in the opposite order.
     */
    public static final String CREATE_ORDER = "0";
    /**
     * 集团 创建购物车订单
     */
    public static final String CREATE_SHOPPING_CAR_ORDER = "2";
    /**
     * 集团 创建团购订单
     */
    public static final String CREATE_GROUP_ORDER = "1";
    public static final int PROJECTLISTTYPE = 3;
    public static final int HOMEPROJECTLISTTYPE = 4;
    /**
     * From here on the codes are ints, often in request/result pairs with adjacent values, e.g.
     * after-sale 105/106 and station appointment 107/108; values are not unique across the class,
     * since 105 is also GET_APPOINTMENT_MAINTENANCE_RESULT_CODE.
     */
    public static final int AFTER_SALE_REQUEST_CODE = 105;
    public static final int AFTER_SALE_RESULT_CODE = 106;
    public static final int CAMERA_REQUEST_CODE = 100;
    public static final int LOCAL_VIDEO_REQUEST_CODE = 101;
    public static final int LOCAL_VIDEO_RESULT_CODE = 102;
    public static final int APPOINTMENT_COMMUNITY_REQUEST_CODE = 103;
    public static final int APPOINTMENT_COMMUNITY_RESULT_CODE = 104;
    public static final int APPOINTMENT_STATION_REQUEST_CODE = 107;
    public static final int APPOINTMENT_STATION_RESULT_CODE = 108;
    /**
     * In these pairs the request and result codes carry the same number (1/1, 2/2, 3/3);
     * BMCHOOSERESULTCODE 4 and TSSJCHOOSERESULTCODE 5 have no matching request constant.
     */
    public static final int CARLISTREQUESTCODE = 1;
    public static final int CARLISTRESULTCODE = 1;
    public static final int SHOPCHOOSEREQUESTCODE = 2;
    public static final int SHOPCHOOSERESULTCODE = 2;
    public static final int CITYCHOOSEREQUESTCODE = 3;
    public static final int CITYCHOOSERESULTCODE = 3;
    public static final int BMCHOOSERESULTCODE = 4;
    public static final int TSSJCHOOSERESULTCODE = 5;
    /**
     * 获取我的评价请求码
     */
    public static final int GET_MY_EVALUATE_REQUEST_CODE = 100;
    /**
     * 获取我的评价结果码
     */
    public static final int GET_MY_EVALUATE_RESULT_CODE = 101;
    /**
     * 获取预约合同请求码
     */
    public static final int GET_APPOINTMENT_HETONG_REQUEST_CODE = 102;
    /**
     * 获取预约合同结果码
     */
    public static final int GET_APPOINTMENT_HETONG_RESULT_CODE = 103;
    /**
     * 获取预约维修请求码
     */
    public static final int GET_APPOINTMENT_MAINTENANCE_REQUEST_CODE = 104;
    /**
     * 获取预约维修结果码
     */
    public static final int GET_APPOINTMENT_MAINTENANCE_RESULT_CODE = 105;
    /**
     * 获取订单报红包请求码
     */
    public static final int GET_PACKET_RESULT_REQUEST_CODE = 109;
    /**
     * 获取订单报红包结果码
     */
    public static final int GET_PACKET_RESULT_RESULT_CODE = 110;
    /**
     * 获取取消原因报红包请求码
     */
    public static final int GET_CANCELLATION_REQUEST_CODE = 111;
    /**
     * 获取取消原因报红包结果码
     */
    public static final int GET_CANCELLATION_RESULT_CODE = 112;
    /**
     * These pairs again use one number for both sides, e.g. goods comment 6/6 and care-free goods
     * detail 16/16.
     */
    public static final int GOODS_COMMENT_REQUEST_CODE = 6;
    public static final int GOODS_COMMENT_RESULT_CODE = 6;
    public static final int CARE_FREE_GOODS_DETAIL_REQUEST_CODE = 16;
    public static final int CARE_FREE_GOODS_DETAIL_RESULT_CODE = 16;
    public static final int INVOICE_LIST_REQUEST_CODE = 10;
    public static final int INVOICE_LIST_RESULT_CODE = 10;
    public static final int MAKE_RECORDER_REQUEST_CODE = 7;
    /**
     * Unlike its neighbours, this result code, 2, differs from its request code, 7.
     */
    public static final int MAKE_RECORDER_RESULT_CODE = 2;
    public static final int OPEN_MINE_CAMERA_REQUEST_CODE = 9;
    public static final int OPEN_MINE_CAMERA_RESULT_CODE = 9;
    /**
     * select_topic_list选择话题列表请求码
     */
    public static final int SELECT_TOPIC_LIST_REQUEST_CODE = 13;
    public static final int SELECT_TOPIC_LIST_RESULT_CODE = 13;
    /**
     * shipping_address_list收货地址列表请求码
     */
    public static final int SHIPPING_ADDRESS_LIST_REQUEST_CODE = 14;
    public static final int SHIPPING_ADDRESS_LIST_RESULT_CODE = 14;
    public static final int UP_DATA_CAR_INFO_REQUEST_CODE = 12;
    public static final int UP_DATA_CAR_INFO_RESULT_CODE = 12;
    /**
     * 获取优惠券卡列表请求码
     */
    public static final int GET_CARD_LIST_CODE = 15;
    /**
     * get_weather_info获取天气信息请求码
     */
    public static final int GET_WEATHER_INFO_CODE = 16;
    /**
     * get_member_car_info获取当前会员车辆信息请求码
     */
    public static final int GET_MEMBER_CAR_INFO_CODE = 17;
    /**
     * get_sys_dict_List 获取数据字典列表
     */
    public static final int GET_SYS_DICT_LIST_CODE = 18;
    /**
     * 获取销售顾问列表请求码
     */
    public static final int GET_SALE_ADVISER_LIST_CODE = 19;
    /**
     * 创建融云账号请求码
     */
    public static final int CREATE_USER_IM_ACCOUNT_CODE = 20;
    /**
     * 获取首页默认车辆提醒信息请求码
     */
    public static final int GET_FIRST_PAGE_DEFAULT_CAR_REMIND_INFO_CODE = 25;
    /**
     * 上传通讯录信息-start请求码
     */
    public static final int UPLOAD_COMMUNICATION_INFO_START_CODE = 26;
    /**
     * 上传通讯录信息-end请求码
     */
    public static final int UPLOAD_COMMUNICATION_INFO_END_CODE = 27;
    /**
     * 提交用户车的购买意向代金券请求码
     */
    public static final int COMMIT_CAR_DEAL_TIMES_TEMP_CODE = 28;
    /**
     * 保存用户浏览商品详情请求码
     */
    public static final int SAVE_BROWSE_PRODUCTS_CODE = 29;
    /**
     * 融云中聊天控制器的发现再次分享请求码
     */
    public static final int GET_DISCOVER_SHARE_CODE = 31;
    /**
     * 获取融云用户账户信息请求码
     */
    public static final int GET_USER_IM_ACCOUNT_INFO_CODE = 32;
    /**
     * These four reuse the numbers 11 to 14, which the request and result codes above also use, so
     * a value alone does not identify a single constant.
     */
    public static final int GET_GOODS_SHARE_INFO_CODE = 11;
    public static final int SAVE_RECOMMEND_USER_CODE = 12;
    public static final int COMMIT_HISTORY_SHARE_INFO_CODE = 13;
    public static final int GET_ACTIVITY_INFO_CODE = 14;
    /**
     * 获取版本信息请求码
     */
    public static final int GET_VERSION_CODE = 10;
    /**
     * Permission request codes sit in the 1001 to 1006 range, apart from the small screen codes
     * above.
     */
    public static final int PERMISSION_SDCARD_CAMERA_CODE = 1001;
    public static final int PERMISSION_SDCARD_CAMERA_RECORD_CODE = 1002;
    public static final int PERMISSION_SDCARD_CODE = 1003;
    /**
     * 位置权限请求
     */
    public static final int PERMISSION_LOCATION_CODE = 1004;
    /**
     * Holds 1005, the same value as the next constant, so a permission result carrying 1005
     * matches both.
     */
    public static final int PERMISSION_CAMERA_CODE = 1005;
    public static final int PERMISSION_TENCENT_IM_CODE = 1005;
    public static final int PERMISSION_READ_PHONE_LOCATION_STATE = 1006;
    /**
     * Written in hex: 0x000b is 11 in decimal, the same value as GET_GOODS_SHARE_INFO_CODE.
     */
    public static final int REQUEST_CAMERA_AND_SELECT_CODE = 0x000b;
    /**
     * These four small codes, 8, 9, 1 and 2, repeat values already held by other constants in the
     * class.
     */
    public static final int UPDATE_USER_INFO_ESULT_CODE = 8;
    public static final int GET_MES_NUM = 9;
    public static final int UP_DATA_SHOPPING_CAR = 1;
    public static final int GET_SHOPPING_CAR_NUM = 2;
    /**
     * 保存个人点赞请求码
     */
    public static final int SAVE_PERSONAL_LAUD_CODE = 21;
    /**
     * 保存个人关注请求码
     */
    public static final int SAVE_PERSONAL_FOLLOW_CODE = 22;
    /**
     * 获取融云用户账户信息请求码
     */
    public static final int GET_USER_IM_ACCOUNT_INFO_BY_LOGICID_CODE = 23;
    /**
     * 注册抽奖用户请求码
     */
    public static final int REGISTER_LOTTERY_USER_CODE = 24;
    /**
     * 更新浏览商品请求码
     */
    public static final int UPDATE_BROWSE_PRODUCTS_CODE = 30;
    /**
     * 融云IMKF消息平台接入标识
     */
    public static final String IMKFACCESSID = "YOUR_IMKF_ACCESS_ID";
    /**
     * 社区界面微信登录渠道
     */
    public static final String LOGIN_CHANNEL_WX = "1";
    /**
     * 商户自己微信公众号网页授权页带参，恢复到首页
     */
    public static final String BIND_CHANNEL_WX = "1";
    /**
     * 自己商户微信绑定授权界面带参票据
     */
    public static final String BIND_WX_ACCOUNT_SUCCESS = "bind_wx_account_success";
    /**
     * 切换地址提示广播
     */
    public static final String CAR_ME_HOME_CHANGED = "car_me_home_changed";
    /**
     * 保养提车
     */
    public static final String SERVICE_SCOOTER = "3";
    /**
     * 提车延时
     */
    public static final String SERVICE_SCOOTER_DELAY_ORDER = "4";
    /**
     * Continues the service type strings after "3" and "4" as "5".
     */
    public static final String SERVICE_SCOOTER_OVERDUE_ORDER = "5";
    /**
     * 上传图片数量
     */
    public static final int uploadPicNum = 9;
    /**
     * Holds the same value, 9, as uploadPicNum, but the two are separate fields, so changing one
     * leaves the other at 9.
     */
    public static final int UPLOAD_PIC_NUM = 9;
    /**
     * 支付宝、微信支付需要的整个项目的签名key
     */
    public static final String signKey = "YOUR_SIGN_KEY";
    /**
     * 系统字典：道路救援类型
     */
    public static final String SYS_DICT_TYPE_RESCUE_SERVICE = "RESCUE_SERVICE_TYPE";
    /**
     * SUBMIT and SELECT are word strings, while EDIT is the digit string "1".
     */
    public static final String SUBMIT = "submit";
    public static final String SELECT = "select";
    public static final String EDIT = "1";
    /**
     * 保养订单类型
     **/
    public static final String KEEP_CARE_CAR_ORDER = "1";
    /**
     * 代驾订单类型
     */
    public static final String DRIVE_CAR_ORDER = "8";
    /**
     * 商城类型订单
     **/
    public static final String DEFAULT_ORDER = "0";
    /**
     * 配件订单类型
     */
    public static final String MALL_ORDER = "1";
    /**
     * 自助加水订单类型
     */
    public static final String SELF_HELP_ORDER = "2";
    /**
     * 新车购买意向订单类型
     */
    public static final String NEW_CAR_SELL_INTENTION_ORDER = "6";
    /**
     * Across the order type strings, "1" is used by both KEEP_CARE_CAR_ORDER and MALL_ORDER, and
     * "2" by both SELF_HELP_ORDER and TAKE_SEND_CAR_ORDER, so a code string alone does not pick
     * one order type.
     */
    public static final String USED_CAR_ORDER = "9";
    /**
     * 套餐卡订单
     */
    public static final String PACKAGE_ORDER = "3";
    /**
     * 面值卡卡订单
     */
    public static final String VALUE_CARD_ORDER = "4";
    /**
     * 送车订单类型
     */
    public static final String TAKE_SEND_CAR_ORDER = "2";
    /**
     * 油卡订单类型
     */
    public static final String OIL_DEPOSIT_CARD_ORDER = "7";
    /**
     * Prefixed with the application id, unlike the short key strings that follow it.
     */
    public static final String LOGIN_STATUS_CHANGED = "com.velsabex.community.idchanged";
    public static final String LOGIN_USERINFO = "userinfo";
    /**
     * Not final: any class can reassign DATA, and every later reader sees the new value.
     */
    public static String DATA = "data";
    /**
     * Share types are the ints 0, 1 and 2, with news at 0, registration at 1 and goods at 2.
     */
    public static final int registeredShareType = 1;
    public static final int goodsShareType = 2;
    public static final int newsShareType = 0;
    public static final String REGISTERED_TYPE_PHONE = "1";
    public static final String REGISTERED_TYPE_Third = "2";
    public static final String ShowLeadPageVersion = "showLeadPageVersion";
    /**
     * These ints, 3 to 8, overlap other codes in the class; for example, 3 is also
     * CITYCHOOSEREQUESTCODE.
     */
    public static final int Get_Sts_Token = 3;
    public static final int Get_Default_Car = 4;
    public static final int Get_Province_List = 5;
    public static final int Get_Content_Text = 6;
    public static final int Get_Shop_List = 7;
    public static final int Get_Share_Info = 8;
    /**
     * 选择照片请求码
     */
    public static final int PHOTO_CHOOSE_REQUEST_CODE = 99;
    /**
     * 101 is also LOCAL_VIDEO_REQUEST_CODE and GET_MY_EVALUATE_RESULT_CODE.
     */
    public static final int PHOTO_ALBUM_REQUEST_CODE = 101;
    /**
     * Map zoom levels are non-final floats: 13 for the general map, 14 for petrol stations, 15 and
     * 17 for the 500 m and 100 m names, and 17 for parks; a reassignment at runtime changes the
     * level for every later reader.
     */
    public static float MAPZOOM = 13;
    public static float MAPPARKZOOM = 17;
    public static float MAPPETROLSTATIONZOOM = 14;
    public static float MAPZOOM_500M = 15;
    public static float MAPZOOM_100M = 17;
    /**
     * Default latitude and longitude as decimal degrees; both are non-final, so they can be
     * overwritten at runtime and the new values read from anywhere.
     */
    public static double mLantitude = 41.720915;
    public static double mLongitude = 123.455986;
    /**
     * Starts in the map SDK's NORMAL location mode and, like the coordinates, can be reassigned.
     */
    public static MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
    /**
     * The two strings are the Chinese words for petrol station and parking lot.
     */
    public static String PIOPETROLSTATION = "加油站";
    public static String PIOPARK = "停车场";
    /**
     * Non-final ints, 1000 for parks and 5000 for petrol stations, so the petrol station radius is
     * five times the park one.
     */
    public static int SEARCHRADIUSPARK = 1000;
    public static int SEARCHRADIUSPETROLSTATION = 5000;
    /**
     * Five adviser titles in a fixed order; the field is non-final and array elements can be
     * replaced, so positions 0 to 4 are shared mutable state.
     */
    public static String[] advNameArray = {"购车顾问", "养车顾问", "保险顾问", "旧车顾问", "客服专员"};
}
