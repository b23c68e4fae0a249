/*
 * Drives a booking form for a car service appointment. The user picks a car, then a shop, then a
 * date, then a time slot together with an adviser, and the filled form is posted through
 * BaoyangTimePresenter. Shops for the chosen car are fetched from the presenter and drawn as image
 * markers on a Baidu map. Tapping a marker, or returning from the shop chooser, plans a driving
 * route from the last location fix and appends its length in kilometres to the shop label. The
 * selections live in shared fields: erpkey for the shop, erpkey1 for the adviser, and shiduanid,
 * mintime and maxtime for the slot. Each earlier choice blanks the slot and adviser shown after
 * it, so the steps must be redone in order before submission passes its checks.
 */
package com.velsabex.community.ui.homepage.activity.item;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.blankj.utilcode.util.ToastUtils;
import com.mylhyl.superdialog.SuperDialog;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.homepage.item.AppointmentAdviserBean;
import com.velsabex.community.model.homepage.item.AppointmentTimeBean2;
import com.velsabex.community.model.homepage.item.Departments;
import com.velsabex.community.model.homepage.item.Employees;
import com.velsabex.community.model.homepage.item.ShiduanBean;
import com.velsabex.community.model.homepage.item.Shops;
import com.velsabex.community.model.homepage.item.UpKeepFormBean;
import com.velsabex.community.model.publicmodel.HelpBean;
import com.velsabex.community.model.publicmodel.car.MemberCarBean;
import com.velsabex.community.model.publicmodel.city.CityBean;
import com.velsabex.community.presenter.homepage.item.BaoyangTimePresenter;
import com.velsabex.community.ui.homepage.view.item.AppointmentFormView;
import com.velsabex.community.ui.mine.activity.ShopChooseActivity;
import com.velsabex.community.ui.publicmodel.activity.MemberCarListActivity;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.baidu.BaiDuMapUtil;
import com.velsabex.community.utils.baidu.MyOrientationListener;
import com.velsabex.community.utils.tools.DateUtils;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.LogUtil;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.homepage.item.BaoyangTimeView;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.TimeSelector;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view: each request started here answers through one of the success or
 * error callbacks below, and every one of those callbacks closes the loading dialog.
 */
public class SendBaoyangInfoActivity extends BaseMvpActivity<BaoyangTimePresenter> implements BaoyangTimeView,
        View.OnClickListener{
    private static final String TAG = "SendBaoyangInfoActivity";
    /**
     * Filled from the launching Intent in bindViews. vin, spdate, dqnumber, swdate, last_mileage
     * and items are forwarded unchanged into the submission JSON, while carnum is replaced
     * whenever a car is applied.
     */
    private String vin, carnum, pname, mType, last_mileage, cname, spdate, swdate, dqnumber, items;
    private LinearLayout carRootView;
    private ImageView carPic;
    private TextView mTvCarBrand;
    private TextView mTvCarModel;
    private TextView carNumber;
    private HavePicTextView mMoreCar;
    private RelativeLayout baseHeaderRel;
    private TextView timeShopTxt;
    private LinearLayout timeShopSanjiao;
    private LinearLayout timeShop;
    private TextView timeTxt;
    private LinearLayout timeSanjiao;
    private LinearLayout timeLinear;
    private TextView timeTxt1;
    private LinearLayout timeSanjiao1;
    private LinearLayout timeLinear1;
    private TextView sendBaoyanginfo;
    private TextView timeGuwenTxt;
    private LinearLayout timeGuwen;
    private TextView promptText;
    private EditText baoyangLiuyan;
    private List<Shops> shopsList = new ArrayList<Shops>();
    private List<Departments> departmentsList = new ArrayList<Departments>();
    private List<Employees> employeesList = new ArrayList<Employees>();
    private List<String> list = new ArrayList<String>();
    private List<String> list2;
    /**
     * Erp key of the chosen shop. While it is empty, the date picker and the submission both stop
     * with a toast asking for a shop.
     */
    private String erpkey = "";
    /**
     * Erp key of the chosen adviser. It is set only when a free cell of the adviser table is
     * tapped, and emptied whenever the car, shop or date changes.
     */
    private String erpkey1 = "";
    /**
     * Logic id of the chosen slot, sent as slotId with the booking.
     */
    private String shiduanid = "";
    /**
     * Start time of the chosen slot. It is joined to the date to build appointmentTime, and it is
     * passed with maxtime to the date selector.
     */
    private String mintime = "";
    private String maxtime = "";
    //保养部门
    private Departments departments;
    //时段名称集合
    private List<String> shiduanstr;
    //时段
    private ShiduanBean shiduanBean;
    //时段列表
    private List<ShiduanBean> shiduanBeanList;
    private String carErpkey;
    private Shops shops;
    //顾问
    private Employees employees;
    /**
     * Earliest selectable day in yyyy-MM-dd form, recomputed each time the date picker opens.
     */
    private String starttime = "";
    private List<Object> ls;
    private List<Employees> employeesList1=new ArrayList<Employees>();
    private String allprice="";
    private String zheprice="";
    private String product_erpkey="";
    private Map<String,Object> zhanmap=new HashMap<>();

    private String title;
    //MapView
    private MapView mapView;

    private BaiduMap mBaiduMap;
    private BitmapDescriptor mIconMaker;


    //定位
    private LocationClient mLocationClient;
    private MyOrientationListener myOrientationListener;
    /**
     * Last fix's accuracy and coordinates, kept so the compass callback can rebuild the location
     * data with only the heading changed. The coordinates stay 0.0 until the first fix arrives.
     */
    private float mCurrentAccracy;
    private int mXDirection;
    private double mCurrentLantitude;
    private double mCurrentLongitude;
    /**
     * True until the first fix has centred the map; after that, fixes only move the location dot.
     */
    private volatile boolean isFristLocation = true;
    private MyLocationConfiguration.LocationMode mCurrentMode=MyLocationConfiguration.LocationMode.NORMAL;

    private List<HelpBean> listinfo=new ArrayList<>();
    private List<HelpBean> jyuanCarBeanList=new ArrayList<>();
    private ScrollView scrollView;//解决滑动冲突的scrollview
    //地址经纬度
    private LatLng addressLatLon;
    //纬度
    private Double latitute = null;
    //经度
    private Double longitude = null;

    private LinearLayout mLlType;
    private TextView mTvType;


    /**
     * The presenter is built with this activity as its view, so its answers come back to the
     * callbacks below.
     */
    @Override
    protected BaoyangTimePresenter createPresenter() {
        return new BaoyangTimePresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        // The map SDK is initialised with the application context before the layout containing the
        // MapView is inflated, because the Baidu MapView needs an initialised SDK.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.baoyang_time_activity);
    }

    @Override
    protected void bindViews() {
        // Extras that are missing leave their fields null, and those nulls are later put into the
        // submission JSON as they are.
        vin = getIntent().getStringExtra("vin");
        carnum=getIntent().getStringExtra("carnum");
        pname=getIntent().getStringExtra("pname");
        mType = getIntent().getStringExtra("type");
        last_mileage=getIntent().getStringExtra("last_mileage");
        cname=getIntent().getStringExtra("cname");
        spdate=getIntent().getStringExtra("spdate");
        swdate=getIntent().getStringExtra("swdate");
        dqnumber=getIntent().getStringExtra("dqnumber");
        items=getIntent().getStringExtra("items");
        allprice=getIntent().getStringExtra("allprice");
        zheprice=getIntent().getStringExtra("zheprice");
        product_erpkey=getIntent().getStringExtra("product_erpkey");
        carRootView = get(R.id.car_root_view);
        carPic = get(R.id.car_pic);
        mTvCarBrand = get(R.id.tv_car_brand);
        mTvCarModel = get(R.id.tv_car_model);
        carNumber = get(R.id.car_number);
        mMoreCar = get(R.id.more_car);
        scrollView = get(R.id.baoyang_scrollview);
        baseHeaderRel = get(R.id.base_header_rel);
        timeShopTxt = get(R.id.time_shop_txt);
        timeShopSanjiao = get(R.id.time_shop_sanjiao);
        timeShop = get(R.id.time_shop);
        timeTxt = get(R.id.time_txt);
        timeSanjiao = get(R.id.time_sanjiao);
        timeLinear = get(R.id.time_linear);
        timeTxt1 = get(R.id.time_txt1);
        timeSanjiao1 = get(R.id.time_sanjiao1);
        timeLinear1 = get(R.id.time_linear1);
        sendBaoyanginfo=get(R.id.send_baoyanginfo);
        timeGuwenTxt=get(R.id.time_guwen_txt);
        timeGuwen=get(R.id.time_guwen);
        promptText=get(R.id.prompt_text);
        baoyangLiuyan=get(R.id.baoyang_liuyan);
        mapView=get(R.id.baoyang_bmapView);

        mLlType = get(R.id.ll_type);
        mTvType = get(R.id.tv_type);

        title=getIntent().getStringExtra("title");
        initTitleBar();
        commonTitle.setText(title);

        // Type 1 and type 2 pick one of the two labels; any other value leaves the label as laid
        // out, while mType is still sent as appointmentType.
        if (mType.equals("1")){
            mTvType.setText("钣金预约");
        }else if (mType.equals("2")){
            mTvType.setText("诊断预约");
        }
        ViewInitUtil.getFocus(commonTitle);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        LoadDialogUtils.createLoadingDialog(this, "正在获取中...").show();

        // Recreates the presenter when its view reference is null. It then either uses the car
        // passed in as carBean or asks for the member's default car, and both paths end in
        // setCarInfo. The prompt text request runs alongside and fills promptText.
        if (mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
        if (getIntent().getSerializableExtra("carBean") == null){
            mvpPresenter.getDefaultCarInfo(MyJsonUtils.getDefaultCar());
        } else {
            MemberCarBean carBean = (MemberCarBean) getIntent().getSerializableExtra("carBean");
            setCarInfo(carBean);
        }
        mvpPresenter.getPromptContent(MyJsonUtils.getContentParams("39","1"));
    }

    @Override
    protected void setView() {
        ViewSizeUtil.setCarInfoView(carRootView, carPic, mTvCarBrand, mTvCarModel, carNumber, mMoreCar);
    }

    @Override
    protected void setListener() {
        // Only these six views react to taps, and all of them are routed to onClick.
        carRootView.setOnClickListener(this);
        timeShop.setOnClickListener(this);
        timeGuwen.setOnClickListener(this);
        timeLinear.setOnClickListener(this);
        timeLinear1.setOnClickListener(this);
        sendBaoyanginfo.setOnClickListener(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mapView is dereferenced right after super.onCreate, so it must already be bound by then.
        super.onCreate(savedInstanceState);
        // Reset here so the first fix after creation recentres the map.
        isFristLocation = true;
        mBaiduMap = mapView.getMap();
        // This asset icon is recycled in onDestroy.
        mIconMaker = BitmapDescriptorFactory.fromAsset("images/Icon_bus_station.png");

        // One route search instance serves every route request on this screen and is destroyed in
        // onDestroy.
        mSearch = RoutePlanSearch.newInstance();

        mSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                LogUtil.i("zqr", drivingRouteResult + "");

                // Only a result with route lines is drawn. Any previous overlay is removed, the
                // first route line is drawn, and the map zooms to fit it.
                if (drivingRouteResult.getRouteLines() != null) {
                    if (drivingRouteOverlay != null) {
                        drivingRouteOverlay.removeFromMap();
                    }
                    drivingRouteOverlay=new DrivingRouteOverlay(mBaiduMap);
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.setData(drivingRouteResult.getRouteLines().get(0));
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                    // getDistance is in metres, so a distance of 12345 is passed as ddDiv(12345,
                    // 1000.00) and the quotient is appended after a comma to the shop name. The
                    // label is reset to the plain shop name before each route is requested.
                    timeShopTxt.append("," + MyToolsUtil.ddDiv(Double.parseDouble(drivingRouteResult.getRouteLines().get(0).getDistance() + ""), 1000.00) + " 公里");
                }

            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
            }
        });
        // 初始化定位配置
        initMyLocation();
        initOritationListener();

        // 初始化标注点击事件监听
        initMarkerClickEvent();
        // 初始化地图点击事件监听
        initMapClickEvent();
        // Touches go to the map's first child. While a finger is down or moving, the enclosing
        // ScrollView is told not to intercept, so dragging pans the map instead of scrolling the
        // page, and ACTION_UP hands scrolling back. Returning false leaves the event for the map
        // to handle.
        View v=mapView.getChildAt(0);
        v.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_UP){
                    scrollView.requestDisallowInterceptTouchEvent(false);
                }else{
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
    }

    /**
     * Applies a chosen car; a null bean changes nothing. Shops are fetched per car, so the shop,
     * adviser and slot selections are cleared and the shop list is reloaded through getHelpList,
     * whose answer redraws the markers. The date in timeTxt1 and shiduanid are kept.
     */
    private void setCarInfo(MemberCarBean carBean) {
        if(null != carBean){
            carRootView.setVisibility(View.VISIBLE);
            mTvCarBrand.setText(carBean.getBrand());
            mTvCarModel.setText(carBean.getModel());
            carNumber.setText(carBean.getNumber());
            ImageLoaderUtils.defaultDisplayImage(carBean.getBrandUrl(), carPic);
            carnum = carBean.getNumber();
            carErpkey = carBean.getCarErpkey();
            erpkey = "";
            timeShopTxt.setText("");
            timeGuwenTxt.setText("");
            timeTxt.setText("");
            erpkey1 = "";
            LoadDialogUtils.createLoadingDialog(this, getString(R.string.loadding)).show();
            mvpPresenter.getHelpList(carErpkey);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The car picked in the car list goes through setCarInfo, so the selections that depend on
        // the car are reset.
        if (requestCode == Constant.CARLISTREQUESTCODE && resultCode == Constant.CARLISTRESULTCODE) {//选择车辆界面回来
            MemberCarBean memberCarBean = (MemberCarBean) data.getSerializableExtra("memberCarBean");
            setCarInfo(memberCarBean);
        }

        if (requestCode == Constant.SHOPCHOOSEREQUESTCODE && resultCode == Constant.SHOPCHOOSERESULTCODE){
            // The shop chooser returns the key, name and coordinates as strings, and a non-numeric
            // lat or lng throws NumberFormatException at the parse below. The adviser and slot are
            // cleared because they belonged to the previous shop.
            erpkey = data.getStringExtra("shopErpkey");
            timeShopTxt.setText(data.getStringExtra("shopName"));
            //开始路线规划
            startRoutePlan(new LatLng(Double.parseDouble(data.getStringExtra("lat")),Double.parseDouble(data.getStringExtra("lng"))));
            timeGuwenTxt.setText("");
            timeTxt.setText("");
            erpkey1 = "";
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.car_root_view://选择爱车
                // Opens the car list for a result, which is handled in onActivityResult under
                // CARLISTREQUESTCODE.
                Intent carIntent = new Intent(this, MemberCarListActivity.class);
                carIntent.putExtra("isResule",true);
                startActivityForResult(carIntent,Constant.CARLISTREQUESTCODE);
                break;
            case R.id.time_shop:
                // The shop chooser is given type 1 and the current car key, so a car should be
                // applied before a shop is picked.
                Intent shopChoose= new Intent(this, ShopChooseActivity.class);
                shopChoose.putExtra("type","1");
                shopChoose.putExtra("carErpkey",carErpkey);
                startActivityForResult(shopChoose,Constant.SHOPCHOOSEREQUESTCODE);
                break;
            case R.id.time_linear:
                //顾问
                if (MyStringUtil.isEmpty(timeTxt1.getText().toString())) {
                    MyToast.showToastSHORT("请选择日期");
                } else {
                        LoadDialogUtils.createLoadingDialog(this, "正在获取中...").show();
                        if (mvpPresenter.mvpView == null) {
                            mvpPresenter = createPresenter();
                        }
                        // The answer comes back in onUpKeepFormInfoSuccess or
                        // onUpKeepFormInfoError.
                        mvpPresenter.getUpKeepFormInfo(erpkey,timeTxt1.getText().toString());
                }
                break;
            case R.id.time_linear1:
                if (TextUtils.isEmpty(erpkey)){
                    MyToast.showToastSHORT("请选择门店");
                }else {
                    // Hides the soft keyboard, which may be open from the message field, before
                    // the date selector appears.
                    InputMethodManager imm = (InputMethodManager)getSystemService(this.INPUT_METHOD_SERVICE);
                    if(imm!=null) {
                        if (imm.isActive()){
                            if (getCurrentFocus()!=null){
                                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),  InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }
                    }
                    //简单的SimpleDateFormat对象
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd") ;
                    //Calendar初始化
                    Calendar calendar = Calendar.getInstance();
                    //当前时间的小时
                    int hours = calendar.get(Calendar.HOUR_OF_DAY);
                    //晚间判断（17点以后默认从第二天开始预约）
                    if (hours >= 17) {
                        // From 17:00 onwards the first selectable day is tomorrow, found by adding
                        // 24 hours in milliseconds to now. At 18:30 the range starts tomorrow; at
                        // 10:00 it starts today.
                        Calendar c = Calendar.getInstance();
                        c.setTime(new Date(c.getTime().getTime() + 1000 * 60 * 60 * 24));
                        starttime  = df.format(c.getTime());
                        System.out.println("############################ss" + starttime + " 00:00");
                    }else {
                        Date now = new Date();
                        starttime  = df.format(now);
                        System.out.println("############################ss" + starttime + " 00:00");
                    }
                    Date currentTime = df.parse(starttime , new ParsePosition(0)) ;
                    Calendar calendar1 = Calendar.getInstance();
                    calendar1.setTime(currentTime) ;
                    //最晚一天提供后天的预约
                    calendar.add(calendar.DATE,2);
                    //结束日期
                    Date date = calendar.getTime();
                    // The end date comes from calendar, which still holds the current moment plus
                    // two days. At 18:30 the range is therefore tomorrow and the day after; at
                    // 10:00 it is three days starting today.
                    String endtime  = df.format(date);
                    // handle keeps only the part of the picked value before the first space. A new
                    // date clears the slot and adviser, because both belong to a particular day.
                    // mintime and maxtime from any earlier slot choice are passed as the last two
                    // arguments, and the selector runs in non-looping year-month-day mode.
                    TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
                        @Override
                        public void handle(String time) {
                            timeTxt1.setText(time.split(" ")[0]);
                            timeGuwenTxt.setText("");
                            timeTxt.setText("");
                            erpkey1 = "";
                        }
                    }, starttime + " 00:00", endtime + " 23:59",mintime,maxtime);
                    timeSelector.setIsLoop(false);
                    timeSelector.setMode(TimeSelector.MODE.YMD);
                    timeSelector.show();
                }
                break;
            case R.id.send_baoyanginfo:
                // The checks run in form order and stop at the first missing piece, each with its
                // own toast. The slot is checked through its label text and the adviser through
                // erpkey1.
                if (MyStringUtil.isEmpty(carnum)){
                    MyToast.showToastSHORT("请选择车辆");
                }else if (TextUtils.isEmpty(erpkey)){
                    MyToast.showToastSHORT("请选择门店");
                }else if (TextUtils.isEmpty(timeTxt1.getText().toString())){
                    MyToast.showToastSHORT("请选择时间");
                }else if (TextUtils.isEmpty(timeTxt.getText().toString())){
                    MyToast.showToastSHORT("请选择时段");
                }else if (TextUtils.isEmpty(erpkey1)){
                    MyToast.showToastSHORT("请选择顾问");
                }else {
                    // Builds the booking payload. appointmentTime is DateUtils.getSTime applied to
                    // the yyyy-MM-dd date, a space and the slot start, for example the chosen day
                    // joined with 09:00. The member phone, key and logic id come from
                    // SharedPreferencesUtil.
                    JSONObject params = new JSONObject();
                    try {
                        params.put("mobile", SharedPreferencesUtil.getUserPhone());
                        params.put("memberErpkey", SharedPreferencesUtil.getMemberErpKey());
                        params.put("vin",vin);//VIN
                        params.put("numberDate", spdate);//上牌时间
                        params.put("mileage",dqnumber);//当前里程数
                        params.put("lastdate", swdate);//上次保养时间
                        params.put("lastMileage",last_mileage);//上次里程数
                        params.put("items",items);//项目名称
                        params.put("price",allprice);//项目价格
                        params.put("discountedPrice", zheprice);//项目折扣价格
                        params.put("employeeErpkey", erpkey1);//顾问ERPKEY
                        params.put("shopErpkey", erpkey);//门店ERPKEY
                        params.put("appointmentTime", DateUtils.getSTime(timeTxt1.getText().toString().trim()+" "+mintime));//日期
                        params.put("content",baoyangLiuyan.getText().toString());//内容
                        params.put("number",carnum);
                        params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
                        params.put("productErpkey", product_erpkey);
                        params.put("slotId", shiduanid);
                        params.put("appointmentType", mType);
                        Log.i("yuyue",params.toString());
                        LoadDialogUtils.createLoadingDialog(this, "正在获取中...").show();
                        // The result comes back in SendInfo or SendInfoError. A JSONException here
                        // is only printed, and in that case neither the request nor the loading
                        // dialog is started.
                        mvpPresenter.SendbyInfo(params.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }


    @Override
    public void getMenDian(String response) {
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void getMenDianError() {
        LoadDialogUtils.closeDialog();
        MyToast.showToastSHORT("网络连接失败");
    }

    @Override
    public void getBaoyangTime(String response) {
        LoadDialogUtils.closeDialog();
        shiduanBeanList = new ArrayList<ShiduanBean>();
        shiduanstr = new ArrayList<String>();
        //当前日期
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        System.out.println("#######################################" + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt("status") == 200) {
                JSONArray jsonArray = jsonObject.getJSONArray("list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    shiduanBean = new ShiduanBean();
                    shiduanBean.setLogicid(jsonObject1.getString("logicid"));
                    shiduanBean.setDiscount(jsonObject1.getString("discount"));
                    shiduanBean.setMaxtime(jsonObject1.getString("maxtime"));
                    shiduanBean.setMintime(jsonObject1.getString("mintime"));
                    shiduanBean.setTimeslot(jsonObject1.getString("timeslot"));
                    shiduanBean.setTimeslot(jsonObject1.getString("type"));

                    // 判断预约日期
                    if (DateUtils.isDateBigger(timeTxt1.getText().toString(),
                            str)) {
                        shiduanstr.add(jsonObject1.getString("timeslot"));
                        shiduanBeanList.add(shiduanBean);
                    } else {
                        // 获取现在时刻的小时，判断是否大于某时刻
                        Calendar calendar2 = Calendar.getInstance();
                        int hours = calendar2.get(Calendar.HOUR_OF_DAY);
                        System.out.println("dddddddddddddddddddddddddddddddddd"
                                + hours);
                        String hours2 = jsonObject1.getString("mintime").split(
                                ":")[0];
                        int slotStartHour = Integer.valueOf(hours2);
                        System.out.println("ddddddddddddddddddddddddddddddddddd"
                                + slotStartHour);

                        // 某时刻的时间大于现在时刻
                        if (slotStartHour > hours) {
                            shiduanstr.add(jsonObject1.getString("timeslot"));
                            shiduanBeanList.add(shiduanBean);
                        }

                    }
                }
                // The dialog cannot be dismissed by touching outside it. Choosing a row copies
                // that slot's label, logic id and both times into the shared selection fields.
                new SuperDialog.Builder(this)
                        .setShowAtLocation(Gravity.CENTER_VERTICAL, 0, 0)
                        .setCanceledOnTouchOutside(false)
                        .setItems(shiduanstr, this.getResources().getColor(R.color.black), 40, 100,
                                new SuperDialog.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        timeTxt.setText(shiduanstr.get(position));
                                        shiduanid = shiduanBeanList.get(position).getLogicid();
                                        mintime=shiduanBeanList.get(position).getMintime();
                                        maxtime=shiduanBeanList.get(position).getMaxtime();
                                    }
                                })
                        .build();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getBaoyangTimeError() {
        LoadDialogUtils.closeDialog();
        MyToast.showToastSHORT("网络连接失败");
    }

    @Override
    public void SendInfo(String response) {
        LoadDialogUtils.closeDialog();
        System.out.println("#############zqr##################" + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt("status")==200){
                ToastUtils.showShort(jsonObject.optString("mes"));
                finish();
            }else {
                MyToast.showToastSHORT(jsonObject.getString("mes"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void SendInfoError() {
        MyToast.showToastSHORT("网络连接失败");
        LoadDialogUtils.closeDialog();
    }

    /**
     * 加载数据
     */
    @Override
    public void getHelpSuccess(String response) {
        LoadDialogUtils.closeDialog();
        Log.e(TAG, "getHelpSuccess: " + response);
        listinfo=new ArrayList<HelpBean>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            Log.i(TAG, "getHelpSuccess: \njsonObject----> " + jsonObject);
            if (jsonObject.getInt("status") == 200) {
                JSONArray jsonArray = jsonObject.getJSONArray("shops");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    HelpBean helpBean = new HelpBean();
                    helpBean.setErpkey(jsonObject1.getString("erpkey"));
                    helpBean.setName(jsonObject1.getString("name"));
                    helpBean.setImg(jsonObject1.getString("img"));
                    helpBean.setType("0");
                    helpBean.setAddress(jsonObject1.getString("address"));
                    helpBean.setLat(jsonObject1.getString("lat"));
                    helpBean.setLng(jsonObject1.getString("lng"));
                    listinfo.add(helpBean);
                }
                addInfosOverlay(listinfo,jyuanCarBeanList);
            } else {
                MyToast.showToastSHORT(jsonObject.getString("mes"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDefaultCarSuccess(String response) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("defaultCar")) {
                MemberCarBean memberCarBean = MyJsonUtils.getMemberCar(jsonObject.getJSONObject("defaultCar"));
                setCarInfo(memberCarBean);
                carRootView.setVisibility(View.VISIBLE);
            } else {
                carRootView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDefaultCarError(Throwable e) {
        LoadDialogUtils.closeDialog();
    }



    @Override
    public void onHelpError() {
        LoadDialogUtils.closeDialog();
        Log.i(TAG, "onHelpError: ");
    }

    @Override
    public void onUpKeepFormInfoSuccess(String response) {
        LoadDialogUtils.closeDialog();
        try {
            LogUtil.i("zqr",  response.toString());
            JSONObject object = new JSONObject(response);
            switch (object.optInt("status")) {
                case 200:
                    UpKeepFormBean upKeepFormBean = new UpKeepFormBean();
                    List<AppointmentTimeBean2> slotTimeList = new ArrayList<>();
                    List<AppointmentAdviserBean> adviserList = new ArrayList<>();
                    // Every key of each slot_time object becomes a slot. The key is its logic id,
                    // and a value such as 09:00-10:00 is split at the first dash into start 09:00
                    // and end 10:00. A value without a dash throws StringIndexOutOfBoundsException
                    // at the substring.
                    if (object.has("slot_time")) {
                        JSONArray slotTimeArray = object.getJSONArray("slot_time");
                        for (int i = 0; i < slotTimeArray.length(); i++) {
                            JSONObject slotTimeObject = slotTimeArray.getJSONObject(i);
                            AppointmentTimeBean2 slotTimeBean = new AppointmentTimeBean2();
                            Iterator<?> keys = slotTimeObject.keys();
                            while (keys.hasNext()) {
                                String key = keys.next().toString();
                                slotTimeBean.setTimeSlot(slotTimeObject.optString(key));
                                slotTimeBean.setMinTime(slotTimeBean.getTimeSlot().substring(0, slotTimeBean.getTimeSlot().indexOf("-")));
                                slotTimeBean.setMaxTime(slotTimeBean.getTimeSlot().substring(slotTimeBean.getTimeSlot().indexOf("-")+1));
                                slotTimeBean.setLogicid(key);
                                slotTimeList.add(slotTimeBean);
                            }
                        }
                    }
                    if (object.has("advisers")) {
                        JSONArray advisers = object.optJSONArray("advisers");

                        for (int i = 0; i < advisers.length(); i++) {
                            JSONObject adviser = advisers.optJSONObject(i);
                            AppointmentAdviserBean adviserBean = new AppointmentAdviserBean();
                            adviserBean.setEmployeeName(adviser.optString("employee_name"));
                            adviserBean.setEmployeeErpkey(adviser.optString("employee_erpkey"));
                            // An adviser without a slot object gets an empty map, so every one of
                            // that adviser's cells is flagged 0.
                            JSONObject slotMaps = adviser.optJSONObject("slot") != null ? adviser.optJSONObject("slot") : new JSONObject();
                            Map<String, Integer> slotMap = new HashMap<>();
                            Iterator<?> keys = slotMaps.keys();
                            while (keys.hasNext()) {
                                String key =  keys.next().toString();
                                int value = slotMaps.optInt(key);
                                slotMap.put(key, value);
                            }

                            // Builds one flag per column, in slotTimeList order: 1 when the
                            // adviser's slot keys contain that slot's text, such as 09:00-10:00,
                            // and 0 otherwise. Column indices in the grid therefore match
                            // slotTimeList indices.
                            List<String> slotList = new ArrayList<>();
                            for (int j = 0; j < slotTimeList.size(); j++) {
                                if (slotMap.containsKey(slotTimeList.get(j).getTimeSlot())) {
                                    slotList.add("1");
                                } else {
                                    slotList.add("0");
                                }
                            }
                            adviserBean.setSlotList(slotList);
                            adviserList.add(adviserBean);
                        }
                        upKeepFormBean.setSlotTimeList(slotTimeList);
                        upKeepFormBean.setAdviserList(adviserList);
                    }
                    // The grid opens only when at least one adviser came back; otherwise the
                    // server message is shown, if it is non-empty.
                    if (upKeepFormBean.getAdviserList().size() > 0) {
                        new AppointmentFormView(SendBaoyangInfoActivity.this, upKeepFormBean, new AppointmentFormView.OnViewClick() {
                            @Override
                            public void onClick(PopupWindow view, int linNum, int colNum) {
                                LogUtil.i("zqr", "预约人姓名" + upKeepFormBean.getAdviserList().get(linNum).getEmployeeName() +
                                        "预约人主键" + upKeepFormBean.getAdviserList().get(linNum).getEmployeeErpkey() +
                                        "预约时间" + upKeepFormBean.getSlotTimeList().get(colNum).getTimeSlot());
                                // A cell flagged 1 is refused with a toast. A cell flagged 0 sets
                                // the slot label, slotId, start and end times, adviser key and
                                // adviser name together, then closes the popup.
                                if ("1".equals(upKeepFormBean.getAdviserList().get(linNum).getSlotList().get(colNum))) {
                                    ToastUtils.showShort(getResources().getString(R.string.adviser_is_applied));
                                }else{
                                    timeTxt.setText(upKeepFormBean.getSlotTimeList().get(colNum).getTimeSlot());
                                    shiduanid = upKeepFormBean.getSlotTimeList().get(colNum).getLogicid();
                                    mintime=upKeepFormBean.getSlotTimeList().get(colNum).getMinTime();
                                    maxtime=upKeepFormBean.getSlotTimeList().get(colNum).getMaxTime();

                                    erpkey1 = upKeepFormBean.getAdviserList().get(linNum).getEmployeeErpkey();
                                    timeGuwenTxt.setText(upKeepFormBean.getAdviserList().get(linNum).getEmployeeName());
                                    view.dismiss();
                                }
                            }

                            @Override
                            public void onDismiss(PopupWindow view) {
                                view.dismiss();
                            }
                        });
                    } else {
                        if (object.has("mes") && !MyStringUtil.isEmpty(object.getString("mes"))) {
                            ToastUtils.showShort(object.getString("mes"));
                        }
                    }
                    break;
                default:
                    ToastUtils.showShort(object.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Closes the dialog again whether parsing succeeded or threw.
            LoadDialogUtils.closeDialog();
        }
    }

    @Override
    public void onUpKeepFormInfoError(Throwable e) {
        LoadDialogUtils.closeDialog();
        MyToast.showToastSHORT("网络连接失败");
    }

    /**
     * Driving route overlay whose getStartMarker and getTerminalMarker both return null.
     */
    private class MyDrivingRouteOverlay extends DrivingRouteOverlay {

        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }
        @Override
        public BitmapDescriptor getStartMarker() {
            return null;
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return null;
        }
    }


    // 初始化地图点击事件监听
    private void initMapClickEvent() {
        // A tap on empty map hides any open info window, while taps on POIs do nothing.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener(){
            @Override
            public void onMapClick(LatLng arg0) {
                mBaiduMap.hideInfoWindow();
            }
            @Override
            public void onMapPoiClick(MapPoi arg0) {

            }
        });
    }

    private RoutePlanSearch mSearch = null;
    //第一次定位
    private void initMyLocation(){
        // The location client is created here and handed to BaiDuMapUtil, which reports fixes
        // through onLocationListener. The client is started in onStart, not here.
        mLocationClient = new LocationClient(this);
        new BaiDuMapUtil(this, mLocationClient, new BaiDuMapUtil.OnBaiDuMapUtilListener() {
            @Override
            public void onLocationListener(BDLocation location, CityBean bean, MyLocationConfiguration config) {
                // Both coordinate pairs are updated. latitute and longitude let popupInfo test
                // whether any fix exists, while mCurrentLantitude and mCurrentLongitude feed route
                // planning and the compass callback.
                latitute = location.getLatitude();
                longitude = location.getLongitude();
                mCurrentLantitude = location.getLatitude();
                mCurrentLongitude = location.getLongitude();

                if (location != null && mapView != null) {
                    MyLocationData data = new MyLocationData.Builder()// 构造我当前位置的信息
                            .accuracy(location.getRadius()).direction(mXDirection)// 设置当前位置的精度和方向
                            .latitude(location.getLatitude())// 设置当前位置的纬度
                            .longitude(location.getLongitude())// 设置当前位置的经度
                            .build();
                    mCurrentAccracy = location.getRadius();
                    mBaiduMap.setMyLocationData(data);// 将当前的位置显示到地图
                    mBaiduMap.setMyLocationConfigeration(config);// 设置定位的自定义图片样式
                    // Only the first fix animates the map to the user at Constant.MAPZOOM. The map
                    // view is made visible 500 ms later, and only if onDestroy has not already
                    // nulled it.
                    if (isFristLocation) { // 首次定位时移动到当前位置
                        isFristLocation = false; // 不让地图每次都跳到我的位置
                        LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                        // 定义当前地理位置
                        MapStatus mMapStatus = new MapStatus.Builder().target(ll).zoom(Constant.MAPZOOM).build();
                        // 根据MapStatus 创建MapStatusUpdate
                        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                        // 直接跳到我的定位上
                        mBaiduMap.animateMapStatus(u); // 变化的过程用一个动画效果来实现
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mapView!=null){
                                    mapView.setVisibility(View.VISIBLE);
                                }
                            }
                        }, 500);
                    }
                }
            }
        });
    }
    private void initOritationListener() {
        // Each compass change rebuilds the location data from the new heading and the last stored
        // fix, so the dot turns without waiting for a new fix.
        myOrientationListener = new MyOrientationListener(this);
        myOrientationListener.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
            @Override
            public void onOrientationChanged(float x) {
                mXDirection = (int) x;
                MyLocationData data = new MyLocationData.Builder()
                        .accuracy(mCurrentAccracy)
                        .direction(mXDirection)
                        .latitude(mCurrentLantitude)
                        .longitude(mCurrentLongitude)
                        .build();
                mBaiduMap.setMyLocationData(data);

            }
        });
    }
    private DrivingRouteOverlay drivingRouteOverlay;
    // 初始化标注点击事件监听
    private void initMarkerClickEvent() {
        // A marker carrying a HelpBean under info selects that shop. The markers are redrawn
        // first, which clears the map and the previous route; then the shop key and name are set,
        // the adviser and slot are cleared, and a route to the shop is planned. Every click is
        // consumed by returning true.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {

                if (marker.getExtraInfo() != null && marker.getExtraInfo().get("info") != null) {
                    addInfosOverlay(listinfo,jyuanCarBeanList);
                    HelpBean info = (HelpBean) marker.getExtraInfo().get("info");
                    timeShopTxt.setText(info.getName());
                    erpkey = info.getErpkey();
                    timeGuwenTxt.setText("");
                    timeTxt.setText("");
                    erpkey1 = "";
                    startRoutePlan(new LatLng(Double.parseDouble(info.getLat()),Double.parseDouble(info.getLng())));
                    return true;
                }
                return true;
            }
        });
    }
    //起點
    private OverlayOptions startOverlayOptions;
    //終點
    private OverlayOptions endOverlayOptions;
    //開始路線規劃
    public void startRoutePlan(LatLng shopLatLng) {
        // Plans a driving route from the last stored fix to the shop, and the result is drawn
        // later in onGetDrivingRouteResult. Before any fix has arrived, the start point is 0.0,
        // 0.0.
        addressLatLon =new LatLng(mCurrentLantitude,mCurrentLongitude);
            PlanNode stNode = PlanNode.withLocation(addressLatLon);
            PlanNode enNode = PlanNode.withLocation(shopLatLng);
            // 定义起点Marker
            new MarkerOptions().position(addressLatLon).zIndex(9);
            // 定义终点Marker
            new MarkerOptions().position(shopLatLng).zIndex(9);
            mSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));
    }

    /**
     * 清空地图并为所有门店加载图标标注
     */
    public void addInfosOverlay(List<HelpBean> infos,List<HelpBean> jinfos) {
        // Clearing first removes the old markers and any route overlay. Each shop image loads
        // asynchronously, and its marker is added only when loading completes, so markers appear
        // in load order and a failed image adds no marker. The image host comes from the
        // images.host system property, with a built-in default.
        mBaiduMap.clear();
        List<HelpBean> alllistinfo = new ArrayList<>();
        alllistinfo.addAll(infos);
        alllistinfo.addAll(jinfos);
        for (HelpBean info : alllistinfo) {
            ImageLoaderUtils.loadImage(System.getProperty("images.host", "http://images.example/")+info.getImg(), new MySimpleImageLoadingListener(info));
        }
    }

    /**
     * Holds the shop whose image is loading, so that the finished bitmap can become that shop's
     * marker.
     */
    class MySimpleImageLoadingListener extends SimpleImageLoadingListener {
        HelpBean info;
        MySimpleImageLoadingListener() {
        }
        MySimpleImageLoadingListener(HelpBean info) {
            this.info = info;
        }
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // The loaded picture itself becomes the icon. The marker sits at z-index 5 and stores
            // the shop under info in its extra bundle, which initMarkerClickEvent reads back.
            BitmapDescriptor iconMarker = BitmapDescriptorFactory.fromBitmap(loadedImage);

            LatLng latLng = new LatLng(Double.valueOf(info.getLat()),Double.valueOf(info.getLng()));
            MarkerOptions opts = new MarkerOptions().position(latLng).icon(iconMarker).zIndex(5);
            Marker marker = (Marker) mBaiduMap.addOverlay(opts);

            Bundle bundle = new Bundle();
            bundle.putSerializable("info", info);
            marker.setExtraInfo(bundle);
        }
    }

    /**
     * For shops of any type other than 1, plans a driving route from the stored fix to the shop.
     * If latitute or longitude is still null because no fix has arrived, it shows a retry dialog
     * instead; type 1 only logs.
     */
    protected void popupInfo(HelpBean info) {
        Log.e(TAG, "popupInfo: " + info.toString());
        if (info.getType().equals("1")) {
            Log.e(TAG, "popupInfo: 123546" );
        } else {
            Log.e(TAG, "popupInfo: " + info.toString());
            Double enlatitute = Double.valueOf(info.getLat());
            Double enlongitude = Double.valueOf(info.getLng());
            if (latitute != null && longitude != null) {
                PlanNode stNode = PlanNode.withLocation(new LatLng(latitute, longitude));
                PlanNode enNode = PlanNode.withLocation(new LatLng(enlatitute, enlongitude));

                mSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));
            } else {
                new SuperDialog.Builder(this).setRadius(10).setMessage("正在获取定位信息，请稍后重试").setCancelable(false).setPositiveButton("确定", new SuperDialog.OnClickPositiveListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).build();
            }
        }
    }


    @Override
    protected void onStart() {
        // 开启定位
        mBaiduMap.setMyLocationEnabled(true);
        // Location display, location updates and the compass run only while the screen is visible.
        // The isStarted check keeps the client from being started twice.
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
        //方向传感器
        myOrientationListener.start();
        super.onStart();
    }
    @Override
    protected void onStop() {
        // 关闭定位
        mBaiduMap.setMyLocationEnabled(false);
        // Mirrors onStart, so location and sensor updates stop while the screen is hidden.
        mLocationClient.stop();
        myOrientationListener.stop();
        super.onStop();
    }
    @Override
    protected void onDestroy() {
        // Releases the map view, the marker icon and the route search. mapView is set to null so
        // that the delayed visibility task and the location callback skip it afterwards.
        mapView.onDestroy();
        mIconMaker.recycle();
        mapView = null;
        mSearch.destroy();
        super.onDestroy();
    }

    @Override
    public void onGetPromptContentSuccess(Object response) {
        LoadDialogUtils.closeDialog();
        // The presenter hands back a JSONObject, and its content string fills promptText, or an
        // empty string when the key is missing.
        JSONObject data = (JSONObject) response;
        promptText.setText(data.optString("content"));
    }

    @Override
    public void onGetPromptContentError(Throwable r) {
        LoadDialogUtils.closeDialog();
    }
}
