/*
 * Drives a booking screen for a car maintenance or wash appointment. A Baidu map centred on the
 * device location shows nearby communities as markers, and a column of rows collects car, service
 * type, service items, community, station, date and time slot; an agreement checkbox must be
 * ticked before submitting. Requests go out through the presenter and come back through the view
 * callbacks, each of which closes the loading dialog first. The selections form a chain held in
 * fields such as mCarErpkey, mCisWash, mCommunityId and mStationsId and in the date, interval and
 * service text views, and picking a link clears the later choices that depend on it. The first
 * location fix fetches communities, and a community flagged as default fetches its stations in
 * turn.
 */
package com.velsabex.community.ui.homepage.activity.appointment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.bigkoo.pickerview.TimePickerView;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.homepage.appointment.AppointmentCommunityBean;
import com.velsabex.community.model.homepage.appointment.AppointmentServiceBean;
import com.velsabex.community.model.homepage.appointment.AppointmentTimeBean;
import com.velsabex.community.model.homepage.insured.InsuredXiaLaBean;
import com.velsabex.community.model.publicmodel.HelpBean;
import com.velsabex.community.model.publicmodel.car.MemberCarBean;
import com.velsabex.community.model.publicmodel.city.CityBean;
import com.velsabex.community.presenter.homepage.appointment.AppointmentMaintenancePresenter;
import com.velsabex.community.ui.homepage.view.appointment.AppointmentIntervalWindow;
import com.velsabex.community.ui.homepage.view.appointment.AppointmentServiceWindow;
import com.velsabex.community.ui.homepage.view.insured.InsuredXiaLaPopupWindow;
import com.velsabex.community.ui.mine.activity.appointment.MyAppointmentListActivity;
import com.velsabex.community.ui.publicmodel.activity.MemberCarListActivity;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.baidu.BaiDuMapUtil;
import com.velsabex.community.utils.baidu.MyOrientationListener;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.tools.DateUtils;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.SelectUtils;
import com.velsabex.community.utils.tools.SendDataHandler;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.homepage.appointment.AppointmentMaintenanceView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives lifecycle hooks from BaseMvpActivity. setView uses mBaiDuMap and the row views, which
 * are only assigned in bindViews, so bindViews has to run before setView. The same instance is the
 * MVP view and the click listener for every row.
 */
public class AppointmentMaintenanceActivity extends BaseMvpActivity<AppointmentMaintenancePresenter> implements AppointmentMaintenanceView, View.OnClickListener {
    public MapView mMapView;
    private View mInfoView;
    private BaiduMap mBaiDuMap;
    /**
     * True until the first location fix after initMapView. The location callback flips it, so the
     * camera move and the community request happen once; later fixes only update the location
     * data.
     */
    private volatile boolean isFristLocation = true;
    private LocationClient mLocationClient;
    private MyOrientationListener myOrientationListener;
    /**
     * The last heading, accuracy and coordinates are kept so that the location callback and the
     * orientation callback can each rebuild a complete MyLocationData. Until the first fix
     * arrives, the coordinates stay at 0.0.
     */
    private int mXDirection;
    private float mCurrentAccracy;
    private double mCurrentLantitude;
    private double mCurrentLongitude;
    private ScrollView mSv;
    private LinearLayout mLlCar;     //车辆
    private TextView mTvCarTitle;
    private TextView mTvCar;
    private ImageView mIvCar;
    private LinearLayout mLlType;     //服务类型
    private TextView mTvTypeTitle;
    private TextView mTvType;
    private ImageView mIvType;
    private LinearLayout mLlService;    //服务项目
    private TextView mTvServiceTitle;
    private TextView mTvService;
    private ImageView mIvService;
    private LinearLayout mLlCommunity;    //社区
    private TextView mTvCommunityTitle;
    private TextView mTvCommunity;
    private ImageView mIvCommunity;
    private LinearLayout mLlStation;    //服务站
    private TextView mTvStationTitle;
    private TextView mTvStation;
    private ImageView mIvStation;
    private LinearLayout mLlTime;      //日期
    private TextView mTvTimeTitle;
    private TextView mTvTime;
    private ImageView mIvTime;
    private LinearLayout mLlInterval;   //时段
    private TextView mTvIntervalTitle;
    private TextView mTvInterval;
    private ImageView mIvInterval;
    private LinearLayout mLlHeTong;    //合同
    private CheckBox mCbHeTong;
    private TextView mTvHeTong;
    private TextView mTvBt;
    private InfoWindow mInfoWindow;
    private InfoWindow.OnInfoWindowClickListener mListener;
    /**
     * One HelpBean per community from the last community response, holding the marker position as
     * strings plus name and id; addInfosOverlay draws markers from it.
     */
    private List<HelpBean> mInfoList = new ArrayList<>();
    /**
     * Community list from the same response, handed to AppointmentCommunityActivity as a
     * Serializable extra when the community row is tapped.
     */
    private List<AppointmentCommunityBean> mAppointmentCommunitList = new ArrayList<>();
    /**
     * Stations of the current community. It is cleared at every station request, and its size
     * decides whether the station row opens a picker or shows a toast.
     */
    private List<AppointmentCommunityBean> mAppointmentStationList = new ArrayList<>();
    /**
     * Every purchased service returned for the car, shown in AppointmentServiceWindow.
     * mAppointmentServiceNewList below holds only the items the user picked, and that selection is
     * what the date, interval and submit requests send.
     */
    private List<AppointmentServiceBean> mAppointmentServiceList = new ArrayList<>();
    /**
     * Reused for every slot request: getAppointmentIntervalSuccess overwrites its time_type and
     * slot_time before passing it to AppointmentIntervalWindow.
     */
    private AppointmentTimeBean mAppointmentTimeBean = new AppointmentTimeBean();
    /**
     * Selection ids stay empty strings until chosen, and the click checks use MyStringUtil.isEmpty
     * on them to tell what is still missing.
     */
    private String mCommunityId = "";
    private String mCarErpkey = "";
    private String mStationsId = "";
    /**
     * Agreement body from the prompt content request, passed as the Html extra whenever the
     * agreement page is opened.
     */
    private String mContent = "";
    private List<AppointmentServiceBean> mAppointmentServiceNewList = new ArrayList<>();
    /**
     * Car currently chosen, either from the default-car lookup or from the car list result;
     * setCarDate copies its erp key into mCarErpkey.
     */
    private MemberCarBean mCarBean;
    /**
     * Set only in the type popup to the chosen key, so it is never null. For example, picking the
     * key "1" entry gives mCisWash "1" and mGoodsItem "2", and submit then adds cType 49.
     */
    private String mCisWash = "";//服务类型（0：不洗车、1：洗车）
    private String mGoodsItem = "";//服务项目（1：保养项目、2：洗车项目）
    /**
     * Fixed choices for the service type popup, filled in processLogic with keys "0" and "1"; the
     * chosen key becomes mCisWash.
     */
    private List<InsuredXiaLaBean> mTypeList = new ArrayList<>();

    @Override
    protected AppointmentMaintenancePresenter createPresenter() {
        // The presenter is given this activity as its view, so its results come back through the
        // Success and Error callbacks below.
        return new AppointmentMaintenancePresenter(this);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_appointment_maintenance);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        // Uses the inherited title when it is not empty, otherwise the default heading; the
        // leading empty string keeps the argument a String.
        commonTitle.setText("" + (MyStringUtil.isEmpty(title) ? "预约保养" : title));
        ViewInitUtil.getFocus(commonTitle);
        rightBtn.setText("预约列表");
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The appointment list opens only when ViewInitUtil.checkVerification accepts this
                // activity with argument 2; otherwise the tap does nothing here.
                if (ViewInitUtil.checkVerification(AppointmentMaintenanceActivity.this, 2)) {
                    Intent maintenance = new Intent(AppointmentMaintenanceActivity.this, MyAppointmentListActivity.class);
                    maintenance.putExtra("title", getResources().getString(R.string.my_maintenance));
                    startActivity(maintenance);
                }
            }
        });
        // Each row is a LinearLayout holding a title, a content text and an arrow image; setView
        // sizes them and makes each row clickable.
        mSv = (ScrollView) get(R.id.sv_appointment);
        mMapView = (MapView) get(R.id.bdmap_appointment_mainenance);//百度地图
        mLlCar = (LinearLayout) get(R.id.ll_appointment_car);    //车辆
        mTvCarTitle = (TextView) get(R.id.tv_appointment_car_title);
        mTvCar = (TextView) get(R.id.tv_appointment_car);
        mIvCar = (ImageView) get(R.id.iv_appointment_car);
        mLlType = (LinearLayout) get(R.id.ll_appointment_type);    //服务类型
        mTvTypeTitle = (TextView) get(R.id.tv_appointment_type_title);
        mTvType = (TextView) get(R.id.tv_appointment_type);
        mIvType = (ImageView) get(R.id.iv_appointment_type);
        mLlService = (LinearLayout) get(R.id.ll_appointment_service);      //服务项目
        mTvServiceTitle = (TextView) get(R.id.tv_appointment_service_title);
        mTvService = (TextView) get(R.id.tv_appointment_service);
        mIvService = (ImageView) get(R.id.iv_appointment_service);

        mLlCommunity = (LinearLayout) get(R.id.ll_appointment_community);   //社区
        mTvCommunityTitle = (TextView) get(R.id.tv_appointment_community_title);
        mTvCommunity = (TextView) get(R.id.tv_appointment_community);
        mIvCommunity = (ImageView) get(R.id.iv_appointment_community);
        mLlStation = (LinearLayout) get(R.id.ll_appointment_station);     //服务站
        mTvStationTitle = (TextView) get(R.id.tv_appointment_station_title);
        mTvStation = (TextView) get(R.id.tv_appointment_station);
        mIvStation = (ImageView) get(R.id.iv_appointment_station);
        mLlTime = (LinearLayout) get(R.id.ll_appointment_time);      //日期
        mTvTimeTitle = (TextView) get(R.id.tv_appointment_time_title);
        mTvTime = (TextView) get(R.id.tv_appointment_time);
        mIvTime = (ImageView) get(R.id.iv_appointment_time);
        mLlInterval = (LinearLayout) get(R.id.ll_appointment_interval);    //时段
        mTvIntervalTitle = (TextView) get(R.id.tv_appointment_interval_title);
        mTvInterval = (TextView) get(R.id.tv_appointment_interval);
        mIvInterval = (ImageView) get(R.id.iv_appointment_interval);
        mLlHeTong = (LinearLayout) get(R.id.ll_appointment_hetong);     //合同
        mCbHeTong = (CheckBox) get(R.id.cb_appointment_hetong);
        mTvHeTong = (TextView) get(R.id.tv_appointment_hetong);
        mTvBt = (TextView) get(R.id.tv_appointment_bt);
        // Called last so that mMapView is already bound. It sets mBaiDuMap, which setView and the
        // location callbacks use.
        initMapView();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mInfoList.clear();
        // Rebuilds the presenter when its view reference is null, so the requests below report
        // back to this activity.
        if(mvpPresenter.mvpView == null){
            mvpPresenter = createPresenter();
        }
        // Fetches the agreement title and body. The answer lands in onGetPromptContentSuccess,
        // which fills mTvHeTong and mContent.
        mvpPresenter.getPromptContent(MyJsonUtils.getContentParams("71","2"));
        // Looks up a default car only when a member erp key is stored. When the response has
        // defaultCar, it becomes mCarBean and is shown through setCarDate. A response without it,
        // a parse error or onError leave the car row empty for the user to fill.
        if(!MyStringUtil.isEmpty(SharedPreferencesUtil.getMemberErpKey())){
            new SendDataHandler(this, new SendDataHandler.GetDefaultCarInfoListener() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if(jsonObject.has("defaultCar")){
                            mCarBean =  MyJsonUtils.getMemberCar(jsonObject.getJSONObject("defaultCar"));
                            setCarDate();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError() {

                }
            });
        }
        // Two fixed entries for the type popup: in onClick, key "0" maps mGoodsItem to "1" and key
        // "1" maps it to "2".
        InsuredXiaLaBean insuredXiaLaBean = new InsuredXiaLaBean();
        insuredXiaLaBean.setKey("0");
        insuredXiaLaBean.setValue("保养服务");
        mTypeList.add(insuredXiaLaBean);
        InsuredXiaLaBean insuredXiaLaBean2 = new InsuredXiaLaBean();
        insuredXiaLaBean2.setKey("1");
        insuredXiaLaBean2.setValue("洗车服务");
        mTypeList.add(insuredXiaLaBean2);
    }

    @Override
    protected void setView() {
        // Gives the map a height of 600 and a bottom margin of 20 inside its LinearLayout.
        ViewSizeUtil.configViewInLinearLayout(mMapView,-1,600,new int[]{0,0,0,20},null);
        // The map sits inside mSv, so while a finger is down or moving, the ScrollView is told not
        // to intercept and the map can pan and zoom; ACTION_UP hands interception back. Returning
        // false leaves the event for the map itself.
        mMapView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP){
                    mSv.requestDisallowInterceptTouchEvent(false);
                } else {
                    mSv.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        // The fifth flag picks the arrow image size: 20 by 40 for car and community, 40 by 20 for
        // the rest. The sixth flag gives only the community text the theme colour.
        setViewSize(mLlCar,mTvCarTitle , mTvCar, mIvCar,true,false);
        setViewSize(mLlType, mTvTypeTitle, mTvType, mIvType,false,false);
        setViewSize(mLlService, mTvServiceTitle, mTvService, mIvService,false,false);
        setViewSize(mLlCommunity, mTvCommunityTitle, mTvCommunity, mIvCommunity,true,true);
        setViewSize(mLlStation, mTvStationTitle, mTvStation, mIvStation,false,false);
        setViewSize(mLlTime, mTvTimeTitle, mTvTime, mIvTime,false,false);
        setViewSize(mLlInterval, mTvIntervalTitle, mTvInterval, mIvInterval,false,false);
        // A box of size 38 with margins around it, followed by the agreement link text at size 28.
        ViewSizeUtil.configViewInLinearLayout(mCbHeTong,38,38,new int[]{30,28,15,28},null);
        ViewSizeUtil.configViewInLinearLayout(mTvHeTong,-2,-2,new int[]{0,0,30,0},null,28,R.color.color_6D7278);
        // The agreement text and the submit button both go to onClick, which switches on their
        // ids.
        mTvHeTong.setOnClickListener(this);
        ViewSizeUtil.configViewInLinearLayout(mTvBt,-1,62,new int[]{30,0,30,30},null,28,R.color.white);
        mTvBt.setGravity(Gravity.CENTER);
        mTvBt.setOnClickListener(this);
        // Does nothing. The submit branch in onClick reads isChecked directly, and
        // onActivityResult ticks the box when the agreement page returns its result code.
        mCbHeTong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });

        // Only markers carrying an info bundle, as set in addInfosOverlay, open a window. The
        // HelpBean's string coordinates are parsed back to doubles, and a non-numeric value throws
        // NumberFormatException. The window is placed with a vertical offset of -77 from the
        // marker position. Returning true consumes the click.
        mBaiDuMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (marker.getExtraInfo() != null && marker.getExtraInfo().get("info") != null) {
                    HelpBean info = (HelpBean) marker.getExtraInfo().get("info");
                    LatLng latLng = new LatLng(Double.parseDouble(info.getLat()), Double.parseDouble(info.getLng()));
                    InfoWindow currentInfoWindow = new InfoWindow(getInfoWindoView(marker,"" + info.getName()), latLng, -77);
                    mBaiDuMap.showInfoWindow(currentInfoWindow);
                }
                return true;
            }
        });
    }

    /**
     * Applies the common row layout. The row fills the width and the title is bold at size 32. The
     * content has width 0 and weight 1, so it takes the space left between title and image, and it
     * is right-aligned over several lines. type chooses a 20 by 40 or 40 by 20 image, and text
     * chooses the theme or grey colour for the content. The row is also registered with onClick,
     * which switches on its id.
     */
    private void setViewSize(LinearLayout linearLayout ,TextView tvTitle,TextView tvContent,ImageView imageView,boolean type,boolean text){
        ViewSizeUtil.configViewInLinearLayout(linearLayout,-1,-2,new int[]{30,0,50,0},null);
        ViewSizeUtil.configViewInLinearLayout(tvTitle,-2,-2,new int[]{0,0,30,0},null,32,R.color.color_333333);
        TextUtils.textBold(tvTitle);
        if(type){
            ViewSizeUtil.configViewInLinearLayout(imageView,20,40,null,null);
        }else{
            ViewSizeUtil.configViewInLinearLayout(imageView,40,20,null,null);
        }
        if(text){
            ViewSizeUtil.configViewInLinearLayout(tvContent,0,-2,1.0f,new int[]{0,32,20,32},null,32,R.color.default_theme_color);
        }else{
            ViewSizeUtil.configViewInLinearLayout(tvContent,0,-2,1.0f,new int[]{0,32,20,32},null,32,R.color.color_333333);
        }
        tvContent.setGravity(Gravity.RIGHT);
        tvContent.setSingleLine(false);
        linearLayout.setOnClickListener(this);
    }

    //实例化InfoView,通过Marker来显示InfoWindow
    private View getInfoWindoView(final Marker marker, String title) {
        // One view is inflated and reused for every marker, so each call resets its title text and
        // click listener to the marker being shown.
        if (mInfoView == null) {
            mInfoView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.item_baidu_pop, null);
        }
        TextView tvTitle = (TextView) mInfoView.findViewById(R.id.tv_item_baidu_pop_title);
        // A fixed 350 by 90 title with a bottom margin of 30; longer names wrap because
        // single-line mode is turned off.
        ViewSizeUtil.configViewInLinearLayout(tvTitle,350,90,new int[]{0,0,0,30},null,30,R.color.color_333333);
        tvTitle.setText("" + title);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setSingleLine(false);
        // Tapping the info window title picks that marker's community. It sets the community id,
        // clears the station text and reloads the stations, because stations belong to a community.
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpBean info = (HelpBean) marker.getExtraInfo().get("info");
                mTvCommunity.setText("" + info.getName());
                mCommunityId = info.getErpkey();
                mTvStation.setText("");
                getServiceStation();
            }
        });
        return mInfoView;
    }

    //初始化百度地图
    private void initMapView() {
        // Reset here so the first fix after setting up the map centres the camera and triggers the
        // community request.
        isFristLocation =true;
        mBaiDuMap = mMapView.getMap();
        mMapView.showScaleControl(true);//显示比例尺
        mMapView.showZoomControls(false);//隐藏缩放按钮
        // Removes the MapView's child at index 1; the touch listener in setView is attached to the
        // child at index 0.
        mMapView.removeViewAt(1);
        // Location setup comes first; the orientation listener reuses the coordinates and accuracy
        // that the location callback stores.
        initMyLocation();
        initOritationListener();
    }

    //初始化定位
    private void initMyLocation() {
        // The client is created here and passed to BaiDuMapUtil, which reports fixes to the
        // listener below; onStart and onStop start and stop it.
        mLocationClient = new LocationClient(this);
        new BaiDuMapUtil(this, mLocationClient,new BaiDuMapUtil.OnBaiDuMapUtilListener() {
            @Override
            public void onLocationListener(BDLocation location, CityBean bean, MyLocationConfiguration config) {
                // Skips a fix that has no location, and any fix that arrives after the map has
                // been destroyed.
                if (location == null || mMapView == null) {
                    return;
                }
                // Stored before the request further down, so getTcboCommunity sends the
                // coordinates of this very fix.
                mCurrentLantitude = location.getLatitude();
                mCurrentLongitude = location.getLongitude();

                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .direction(mXDirection)   //方向信息
                        .latitude(location.getLatitude())//位置
                        .longitude(location.getLongitude()).build();
                // Kept so the orientation callback can resend the same accuracy with a new
                // heading.
                mCurrentAccracy = location.getRadius();
                mBaiDuMap.setMyLocationData(locData);
                mBaiDuMap.setMyLocationConfigeration(config);
                // Only on the first fix: animates to the position at zoom Constant.MAPZOOM_100M
                // and asks for nearby communities. Later fixes just update the location data and
                // configuration.
                if (isFristLocation) {
                    isFristLocation = false;
                    LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                    MapStatus msu = new MapStatus.Builder().target(ll).zoom(Constant.MAPZOOM_100M).build();

                    MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(msu);
                    mBaiDuMap.animateMapStatus(u);

                    getTcboCommunity();
                }
                Log.i("mCurrentLongitude",mCurrentLongitude + "@@@");
                Log.i("mCurrentLantitude",mCurrentLantitude + "@@@");
            }
        });

        // Taps on the map and on its points of interest are caught but do nothing; only marker
        // clicks act.
        mBaiDuMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {     //当用户点击百度地图时触发

            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {      //当用户点击地图上的POI时触发
            }
        });
    }

    //设置方向传感器的监听
    private void initOritationListener() {
        // Each heading update is truncated to an int, so 123.7 becomes 123. It is sent with the
        // last stored position and accuracy; before the first fix, that position is 0.0, 0.0.
        myOrientationListener = new MyOrientationListener(AppointmentMaintenanceActivity.this);
        myOrientationListener.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
            @Override
            public void onOrientationChanged(float x) {
                mXDirection = (int) x;
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(mCurrentAccracy)
                        .direction(mXDirection)   //方向信息
                        .latitude(mCurrentLantitude)//位置
                        .longitude(mCurrentLongitude).build();
                mBaiDuMap.setMyLocationData(locData);
            }
        });
    }

    @Override
    protected void onStart() {
        // Turns on the location layer, starts the client only if it is not already running, and
        // starts the heading listener; onStop reverses all three.
        mBaiDuMap.setMyLocationEnabled(true);
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
        myOrientationListener.start();
        super.onStart();
    }

    @Override
    public void onResume() {
        // The MapView follows the activity's resume and pause through these calls.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mBaiDuMap.setMyLocationEnabled(false);
        // Stops the location client that was handed to BaiDuMapUtil. A later onStart restarts
        // it.
        mLocationClient.stop();
        myOrientationListener.stop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // After destruction mMapView is null, which is the value the guard at the top of the
        // location callback tests.
        super.onDestroy();
        mMapView.onDestroy();
        mMapView = null;

    }

    /**
     * 获取社区
     */
    private void getTcboCommunity(){
        // Sends the current longitude, latitude and user logic id. The loading dialog shown here
        // is closed in getTcboCommunitySuccess or getTcboCommunityError.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("startlng",mCurrentLongitude);
            jsonObject.put("startlat",mCurrentLantitude);
            jsonObject.put("logicid",SharedPreferencesUtil.getUserLogicId());
            LoadDialogUtils.createLoadingDialog(this).show();
            mvpPresenter.getTcboCommunity(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取服务站
     */
    private void getServiceStation(){
        // The station list, station id and interval are reset before the request, so nothing from
        // the previous community survives even if the request fails. Callers clear the station
        // text themselves.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("startlng",mCurrentLongitude);
            jsonObject.put("startlat",mCurrentLantitude);
            jsonObject.put("cCommunityid",mCommunityId);
            mAppointmentStationList.clear();
            mStationsId = "";
            mTvInterval.setText("");
            LoadDialogUtils.createLoadingDialog(this).show();
            mvpPresenter.getServiceStation(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取服务项目
     */
    private void getAppointmentService(){
        // Asks for page 1 with a page size of Integer.MAX_VALUE, so every purchased service for
        // this car and goodsItem comes back in one response.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userLogicid",SharedPreferencesUtil.getUserLogicId());
            jsonObject.put("carErpkey",mCarErpkey);
            jsonObject.put("goodsItem",mGoodsItem);
            jsonObject.put("page",1);
            jsonObject.put("pageSize",Integer.MAX_VALUE);
            LoadDialogUtils.createLoadingDialog(this).show();
            mvpPresenter.getAppointmentService(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取预约时段
     */
    private void getAppointmentInterval(){
        // Time slots depend on station, date, community, wash flag and the chosen items, so all of
        // them go into the request; the date is read straight from mTvTime.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("stationsId",mStationsId);
            jsonObject.put("dateStr",mTvTime.getText().toString().trim());
            jsonObject.put("communityId",mCommunityId);
            jsonObject.put("c_iswash",mCisWash);
            JSONArray jsonArray = new JSONArray();
            // Each chosen item becomes one entry holding its id, quantity, name, image and spec
            // id, at the same index it has in the list.
            for (int i = 0; i < mAppointmentServiceNewList.size(); i++) {
                JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("cDetailId",mAppointmentServiceNewList.get(i).getId());
                jsonObject2.put("quantity",mAppointmentServiceNewList.get(i).getNum());
                jsonObject2.put("cName",mAppointmentServiceNewList.get(i).getTitle());
                jsonObject2.put("cImg",mAppointmentServiceNewList.get(i).getGoodsImg());
                jsonObject2.put("specId",mAppointmentServiceNewList.get(i).getSpecId());
                jsonArray.put(i,jsonObject2);
            }
            jsonObject.put("entry",jsonArray);
            LoadDialogUtils.createLoadingDialog(this).show();
            mvpPresenter.getAppointmentInterval(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 预约提交
     */
    private void submitAppointment(){
        // Builds the booking from the stored ids plus the date and slot text in mTvTime and
        // mTvInterval, so whatever those views show is what gets booked. source is the constant
        // "0" and remark is empty.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userLogicid",SharedPreferencesUtil.getUserLogicId());
            jsonObject.put("appointmentMobile",SharedPreferencesUtil.getUserPhone());
            jsonObject.put("appointmentTime",mTvTime.getText().toString().trim());
            jsonObject.put("source","0");
            jsonObject.put("serviceSiteId",mStationsId);
            jsonObject.put("carErpkey",mCarErpkey);
            jsonObject.put("cCommunityId",mCommunityId);
            jsonObject.put("remark","");
            jsonObject.put("slottime",mTvInterval.getText().toString().trim());
            JSONArray jsonArray = new JSONArray();
            // Same entry layout as in getAppointmentInterval, built from
            // mAppointmentServiceNewList.
            for (int i = 0; i < mAppointmentServiceNewList.size(); i++) {
                JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("cDetailId",mAppointmentServiceNewList.get(i).getId());
                jsonObject2.put("quantity",mAppointmentServiceNewList.get(i).getNum());
                jsonObject2.put("cName",mAppointmentServiceNewList.get(i).getTitle());
                jsonObject2.put("cImg",mAppointmentServiceNewList.get(i).getGoodsImg());
                jsonObject2.put("specId",mAppointmentServiceNewList.get(i).getSpecId());
                jsonArray.put(i,jsonObject2);
            }
            jsonObject.put("entry",jsonArray);
            jsonObject.put("cIsWash",mCisWash);
            // mCisWash is only ever assigned through string concatenation, so equals cannot meet
            // null here; cType 49 is added only for the "1" type.
            if(mCisWash.equals("1")){
                jsonObject.put("cType",49);
            }
            Log.i("params",jsonObject.toString());
            LoadDialogUtils.createLoadingDialog(this).show();
            mvpPresenter.submitAppointment(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取预约日期
     */
    private void getAppointmentTime(){
        // A date can be chosen only after at least one service item. Items are sent as an object
        // mapping id to count. Because JSONObject.put overwrites, two items with the same id
        // collapse into one key holding the later count.
        if(mAppointmentServiceNewList.size() <= 0){
            MyToast.showToastSHORT("请先选择服务项目");
        }else{
            JSONObject jsonObject = new JSONObject();
            try {
                JSONObject jsonObject1 = new JSONObject();
                for (int i = 0; i < mAppointmentServiceNewList.size() ; i++) {
                    jsonObject1.put(mAppointmentServiceNewList.get(i).getId(),mAppointmentServiceNewList.get(i).getNum());
                }
                jsonObject.put("map",jsonObject1);
                jsonObject.put("carErpKey",mCarErpkey);
                LoadDialogUtils.createLoadingDialog(this).show();
                mvpPresenter.getAppointmentTime(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 往地图上添加社区标记，标记信息存放在 extraInfo 的 "info" 中
     */
    public void addInfosOverlay(List<HelpBean> infos) {
        // Clears every overlay first, so each call shows only the given communities. Each marker
        // stores its HelpBean under "info", which the marker click and the info window title click
        // read back.
        mBaiDuMap.clear();
        List<HelpBean> alllistinfo = new ArrayList<HelpBean>();
        alllistinfo.addAll(infos);
        for (final HelpBean info : alllistinfo) {
            BitmapDescriptor mIconMaker = BitmapDescriptorFactory
                    .fromAsset("images/icon_community.png");//添加图片
            // Rebuilds the marker position from the HelpBean's string coordinates with
            // Double.valueOf.
            LatLng latLng = new LatLng(Double.valueOf(info.getLat()), Double.valueOf(info.getLng()));
            MarkerOptions opts = new MarkerOptions().position(latLng).icon(mIconMaker).zIndex(5);
            Marker marker = (Marker) mBaiDuMap.addOverlay(opts);
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", info);
            marker.setExtraInfo(bundle);
        }
    }

    @Override
    public void onClick(View v) {
        // Routes taps from the rows set up in setViewSize, the agreement text and the submit
        // button.
        switch (v.getId()) {
            case R.id.ll_appointment_car:
                Intent carIntent = new Intent(AppointmentMaintenanceActivity.this, MemberCarListActivity.class);
                // Opens the car list in pick mode; the chosen car comes back in onActivityResult
                // under CARLISTREQUESTCODE.
                carIntent.putExtra("isResule",true);
                startActivityForResult(carIntent,Constant.CARLISTREQUESTCODE);
                break;
            case R.id.ll_appointment_type:
                // Choosing a type stores its key in mCisWash and maps it to mGoodsItem. It then
                // clears the service, date and interval text, since the service list and the slots
                // depend on the type.
                new InsuredXiaLaPopupWindow(AppointmentMaintenanceActivity.this, mTypeList, new InsuredXiaLaPopupWindow.OnViewItemClickListener() {
                    @Override
                    public void onItemClick(PopupWindow view, InsuredXiaLaBean insuredXiaLaBean) {
                        mTvType.setText("" + insuredXiaLaBean.getValue());
                        mCisWash = "" + insuredXiaLaBean.getKey();
                        switch ("" + insuredXiaLaBean.getKey()) {
                            case "0": //保养服务
                                mGoodsItem = "1";
                                break;
                            case "1": //洗车项目
                                mGoodsItem = "2";
                                break;
                        }

                        mTvService.setText("");
                        mTvTime.setText("");
                        mTvInterval.setText("");
                        view.dismiss();
                    }
                });
                break;
            case R.id.ll_appointment_service:
                // Services are fetched per car and per type, so both must be chosen. The car is
                // checked first, which decides which toast appears when both are missing.
                if(MyStringUtil.isEmpty(mCarErpkey)){
                    MyToast.showToastSHORT("请先车辆选择");
                }else if(MyStringUtil.isEmpty(mCisWash)){
                    MyToast.showToastSHORT("请先选择服务类型");
                }else{
                    getAppointmentService();
                }
                break;
            case R.id.ll_appointment_community:
                // Hands the current community list to the picker with communityType 1; the choice
                // returns in onActivityResult under APPOINTMENT_COMMUNITY_REQUEST_CODE.
                Intent intentCommunity = new Intent(this,AppointmentCommunityActivity.class);
                intentCommunity.putExtra("communityType",1);
                Bundle bundle = new Bundle();
                bundle.putSerializable("appointmentCommunitList", (Serializable) mAppointmentCommunitList);
                intentCommunity.putExtras(bundle);
                startActivityForResult(intentCommunity,Constant.APPOINTMENT_COMMUNITY_REQUEST_CODE);
                break;
            case R.id.ll_appointment_station:
                // There are three outcomes: with no community yet it shows a toast, a non-empty
                // station list opens the picker, and an empty list tells the user the community
                // has no station.
                if(MyStringUtil.isEmpty(mCommunityId)){
                    MyToast.showToastSHORT("请先选择社区");
                }else if(mAppointmentStationList.size() > 0){
                    Intent intentStation = new Intent(this,AppointmentStationActivity.class);
                    Bundle bundleStation = new Bundle();
                    bundleStation.putSerializable("appointmentStationList", (Serializable) mAppointmentStationList);
                    intentStation.putExtras(bundleStation);
                    startActivityForResult(intentStation,Constant.APPOINTMENT_STATION_REQUEST_CODE);
                }else {
                    MyToast.showToastSHORT("该社区目前暂无服务站");
                }
                break;
            case R.id.ll_appointment_time:
               getAppointmentTime();
                break;
            case R.id.ll_appointment_interval:
                // Checks prerequisites in request order: type, community, station, then date. The
                // first missing one is reported and no request is made.
                if(MyStringUtil.isEmpty(mCisWash)){
                    MyToast.showToastSHORT("请先选择服务类型");
                }else if(MyStringUtil.isEmpty(mCommunityId)){
                    MyToast.showToastSHORT("请先选择社区");
                }else if(MyStringUtil.isEmpty(mStationsId)){
                    MyToast.showToastSHORT("请先选择服务站");
                }else if(MyStringUtil.isEmpty(mTvTime.getText().toString().trim())){
                    MyToast.showToastSHORT("请先选择日期时间");
                }else{
                    getAppointmentInterval();
                }
                break;
            case R.id.tv_appointment_bt:
                // Without the agreement ticked, the button opens the agreement page instead of
                // submitting. With it ticked, fields are checked in order and only a complete form
                // reaches the confirmation dialog; the service check reads the service text, not
                // the selected list.
                if(mCbHeTong.isChecked()){
                    if(MyStringUtil.isEmpty(mCisWash)){
                        MyToast.showToastSHORT("请先选择服务类型");
                    }else if(MyStringUtil.isEmpty(mTvService.getText().toString().trim())){  //服务项目
                        MyToast.showToastSHORT("请先服务项目选择");
                    }else if(MyStringUtil.isEmpty(mCommunityId)){    //社区
                        MyToast.showToastSHORT("请先选择社区");
                    }else if(MyStringUtil.isEmpty(mStationsId)){    //服务站
                        MyToast.showToastSHORT("请先选择服务站");
                    }else if(MyStringUtil.isEmpty(mTvTime.getText().toString().trim())){   //日期时间
                        MyToast.showToastSHORT("请先选择日期时间");
                    }else if(MyStringUtil.isEmpty(mTvInterval.getText().toString().trim())){   //时段
                        MyToast.showToastSHORT("请先选择时段");
                    }else{         //提交
                        showDialogsBt();
                    }
                }else{
                    // Same agreement page as the link opens, started for a result so that a
                    // confirmed agreement ticks the box.
                    Intent intentHeTong = new Intent(this, AppointmentHeTongDetailsActivity.class);
                    intentHeTong.putExtra("Html", mContent);
                    intentHeTong.putExtra("title", "" + mTvHeTong.getText().toString().trim());
                    startActivityForResult(intentHeTong, Constant.GET_APPOINTMENT_HETONG_REQUEST_CODE);
                }
                break;
            case R.id.tv_appointment_hetong:
               Intent intent = new Intent(this, AppointmentHeTongDetailsActivity.class);
                intent.putExtra("Html", mContent);
                intent.putExtra("title", "" + mTvHeTong.getText().toString().trim());
                startActivityForResult(intent, Constant.GET_APPOINTMENT_HETONG_REQUEST_CODE);
                break;
        }
    }

    /**
     * Asks for confirmation; only the positive button submits, and the negative one just lets the
     * dialog close.
     */
    private void showDialogsBt() {
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this);
        normalDialog.setTitle("是否立即预约");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        submitAppointment();
                    }
                });
        normalDialog.setNegativeButton("关闭",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                    }
                });
        // 显示
        normalDialog.show();
    }

    @Override
    public void getTcboCommunitySuccess(String response) {
        // Closes the loading dialog and empties both community lists before parsing, so the marker
        // data and the picker list hold only this response. Any status other than 200 shows the
        // server's mes text. An empty data array shows a toast and leaves the existing markers on
        // the map, since addInfosOverlay is not called.
        LoadDialogUtils.closeDialog();
        mInfoList.clear();
        mAppointmentCommunitList.clear();
        try {
            JSONObject jsonObject = new JSONObject(response);
            switch (jsonObject.optInt("status")) {
                case 200:
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    if (jsonArray.length() == 0) {
                        MyToast.showToastSHORT("暂无数据");
                    } else {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonBean = jsonArray.getJSONObject(i);
                            AppointmentCommunityBean appointmentCommunityBean = new AppointmentCommunityBean();
                            appointmentCommunityBean.setName(jsonBean.optString("cName"));
                            // The shown address is cAddress followed directly by cDesc, with no
                            // separator.
                            appointmentCommunityBean.setAddress(jsonBean.optString("cAddress") + jsonBean.optString("cDesc"));
                            appointmentCommunityBean.setDistance(jsonBean.optString("distance"));
                            appointmentCommunityBean.setId(jsonBean.optString("cId"));
                            appointmentCommunityBean.setDefaultFlag(jsonBean.optInt("defaultFlag"));
                            appointmentCommunityBean.setActivityType(true);
                            mAppointmentCommunitList.add(appointmentCommunityBean);
                            // A community with defaultFlag 1 is selected at once and its stations
                            // are requested. If two entries were flagged, each would fire a
                            // station request and mCommunityId would end on the later one.
                            if(jsonBean.optInt("defaultFlag") == 1){
                                mTvCommunity.setText(jsonBean.optString("cName"));
                                mCommunityId = jsonBean.optString("cId");
                                mTvStation.setText("");
                                getServiceStation();
                            }

                            HelpBean helpBean = new HelpBean();
                            // Coordinates are kept as strings built from optDouble, so a missing
                            // value becomes the text NaN.
                            helpBean.setLat("" + jsonBean.optDouble("cStartlat"));
                            helpBean.setLng("" + jsonBean.optDouble("cStartlng"));
                            helpBean.setName("" + jsonBean.optString("cName"));
                            helpBean.setErpkey("" + jsonBean.optString("cId"));
                            mInfoList.add(helpBean);
                        }
                        // Markers are drawn once after the loop, from the full list.
                        addInfosOverlay(mInfoList);
                    }
                    break;
                default:
                    MyToast.showToastSHORT("" + jsonObject.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getTcboCommunityError() {
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void getServiceStationSuccess(String response) {
        // The station list is rebuilt from this response. With exactly one station it is chosen
        // automatically, filling mTvStation and mStationsId. With two or more, the choice is
        // cleared so the user must pick. An empty array only shows a toast and leaves the list
        // empty, so the station row then reports that there is no station.
        LoadDialogUtils.closeDialog();
        mAppointmentStationList.clear();
        try {
            JSONObject jsonObject = new JSONObject(response);
            switch (jsonObject.optInt("status")) {
                case 200:
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    if (jsonArray.length() == 0) {
                        MyToast.showToastSHORT("暂无数据");
                    } else {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonBean = jsonArray.getJSONObject(i);
                            AppointmentCommunityBean appointmentCommunityBean = new AppointmentCommunityBean();
                            appointmentCommunityBean.setName(jsonBean.optString("cName"));
                            appointmentCommunityBean.setAddress(jsonBean.optString("cAddress") + jsonBean.optString("cDesc"));
                            appointmentCommunityBean.setId(jsonBean.optString("cId"));
                            mAppointmentStationList.add(appointmentCommunityBean);
                        }
                        if(mAppointmentStationList.size() > 0){
                            if(mAppointmentStationList.size() == 1){
                                mTvStation.setText(mAppointmentStationList.get(0).getName());
                                mStationsId = mAppointmentStationList.get(0).getId();
                            }else{
                                mTvStation.setText("");
                                mStationsId  = "";
                            }
                        }
                    }
                    break;
                default:
                    MyToast.showToastSHORT("" + jsonObject.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getServiceStationError() {
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void getAppointmentServiceSuccess(String response) {
        // Both the full and the chosen service lists are cleared before parsing, so an earlier
        // selection is dropped even if the user closes the window without choosing.
        LoadDialogUtils.closeDialog();
        mAppointmentServiceList.clear();
        mAppointmentServiceNewList.clear();
        try {
            JSONObject jsonObject = new JSONObject(response);
            switch (jsonObject.optInt("status")) {
                case 200:
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    if (jsonArray.length() == 0) {
                        MyToast.showToastSHORT("您的爱车未购买服务项目，请购买服务项目后再预约");
                    } else {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonBean = jsonArray.getJSONObject(i);
                            AppointmentServiceBean appointmentServiceBean = new AppointmentServiceBean();
                            appointmentServiceBean.setTitle(jsonBean.optString("goodsName"));
                            // Each item starts at a count of 1, with maxNum taken from the
                            // purchased quantity; arrival is true only when meterialState is the
                            // string "4".
                            appointmentServiceBean.setNum(1);
                            appointmentServiceBean.setId(jsonBean.optString("detailId"));
                            appointmentServiceBean.setSpecId(jsonBean.optString("specId"));
                            appointmentServiceBean.setGoodsImg(jsonBean.optString("goodsImg"));
                            appointmentServiceBean.setMaxNum(jsonBean.optInt("quantity"));
                            appointmentServiceBean.setArrival("4".equals(jsonBean.optString("meterialState")));
                            appointmentServiceBean.setMeterialState(jsonBean.optString("meterialState"));
                            appointmentServiceBean.setQuantity(jsonBean.optString("quantity"));
                            appointmentServiceBean.setBrandNames(jsonBean.optString("brandNames"));
                            appointmentServiceBean.setGoodsId(jsonBean.optString("goodsId"));
                            mAppointmentServiceList.add(appointmentServiceBean);
                        }
                        // Picking items sets the service text and clears the date and interval,
                        // because both depend on the items. The chosen list replaces
                        // mAppointmentServiceNewList only when it is not empty. An empty pick
                        // keeps the list that was just cleared, so the date row asks for items
                        // again.
                        new AppointmentServiceWindow(this, mAppointmentServiceList, new AppointmentServiceWindow.OnAppointmentServiceClickListener() {
                            @Override
                            public void onClick(String content, List<AppointmentServiceBean> appointmentServiceList) {
                                mTvService.setText(content);
                                mTvTime.setText("");
                                mTvInterval.setText("");
                                if(appointmentServiceList.size() > 0){
                                    mAppointmentServiceNewList = appointmentServiceList;
                                }
                            }
                        });
                    }
                    break;
                default:
                    MyToast.showToastSHORT("" + jsonObject.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getAppointmentServiceError() {
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void getAppointmentIntervalSuccess(String response) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject jsonObject = new JSONObject(response);
            switch (jsonObject.optInt("status")) {
                case 200:
                    // time_type lists the day parts on offer, and its length tells which slot_time
                    // groups to read: 1 means only 晚上, 2 means 下午 and 晚上, and 3 means all three.
                    // Any other length leaves all three lists empty.
                    JSONArray jsonArray = jsonObject.getJSONArray("time_type");
                    if (jsonArray.length() == 0) {
                        MyToast.showToastSHORT("暂无数据");
                    } else {
                        List<String> titleList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            titleList.add(jsonArray.getString(i));
                        }
                        mAppointmentTimeBean.setTime_type(titleList);
                        JSONObject jsonObject1 = jsonObject.getJSONObject("slot_time");
                        AppointmentTimeBean.SlotTimeBean slotTimeBean = new AppointmentTimeBean.SlotTimeBean();
                        List<AppointmentTimeBean.SlotTimeBean.TimeBean> xiaWuList = new ArrayList<>();
                        List<AppointmentTimeBean.SlotTimeBean.TimeBean> shangWuList = new ArrayList<>();
                        List<AppointmentTimeBean.SlotTimeBean.TimeBean> wanShangList = new ArrayList<>();
                        // For example, a time_type of length 2 fills xiaWuList and wanShangList
                        // and leaves shangWuList empty; all three lists are still set on the bean.
                        switch (jsonArray.length()) {
                            case 1: //只有晚上
                                JSONArray wanShangArray1 = jsonObject1.getJSONArray("晚上");
                                for (int j = 0; j < wanShangArray1.length(); j++) {
                                    JSONObject jsonWanShang = wanShangArray1.getJSONObject(j);
                                    AppointmentTimeBean.SlotTimeBean.TimeBean wanShangBean = new AppointmentTimeBean.SlotTimeBean.TimeBean();
                                    wanShangBean.setTimeslot(jsonWanShang.optString("timeslot"));
                                    wanShangBean.setStatus(jsonWanShang.optInt("status"));
                                    wanShangList.add(wanShangBean);
                                }
                                break;
                            case 2: //下午+晚上
                                JSONArray xiaWuArray1 = jsonObject1.getJSONArray("下午");
                                for (int j = 0; j < xiaWuArray1.length(); j++) {
                                    JSONObject jsonXiaWu = xiaWuArray1.getJSONObject(j);
                                    AppointmentTimeBean.SlotTimeBean.TimeBean xiaWuBean = new AppointmentTimeBean.SlotTimeBean.TimeBean();
                                    xiaWuBean.setTimeslot(jsonXiaWu.optString("timeslot"));
                                    xiaWuBean.setStatus(jsonXiaWu.optInt("status"));
                                    xiaWuList.add(xiaWuBean);
                                }
                                JSONArray wanShangArray2 = jsonObject1.getJSONArray("晚上");
                                for (int j = 0; j < wanShangArray2.length(); j++) {
                                    JSONObject jsonWanShang = wanShangArray2.getJSONObject(j);
                                    AppointmentTimeBean.SlotTimeBean.TimeBean wanShangBean = new AppointmentTimeBean.SlotTimeBean.TimeBean();
                                    wanShangBean.setTimeslot(jsonWanShang.optString("timeslot"));
                                    wanShangBean.setStatus(jsonWanShang.optInt("status"));
                                    wanShangList.add(wanShangBean);
                                }
                                break;
                            case 3: //上午+下午+晚上
                                JSONArray shangWuArray = jsonObject1.getJSONArray("上午");
                                for (int j = 0; j < shangWuArray.length(); j++) {
                                    JSONObject jsonShangWu = shangWuArray.getJSONObject(j);
                                    AppointmentTimeBean.SlotTimeBean.TimeBean shangWuBean = new AppointmentTimeBean.SlotTimeBean.TimeBean();
                                    shangWuBean.setTimeslot(jsonShangWu.optString("timeslot"));
                                    shangWuBean.setStatus(jsonShangWu.optInt("status"));
                                    shangWuList.add(shangWuBean);
                                }
                                JSONArray xiaWuArray2 = jsonObject1.getJSONArray("下午");
                                for (int j = 0; j < xiaWuArray2.length(); j++) {
                                    JSONObject jsonXiaWu = xiaWuArray2.getJSONObject(j);
                                    AppointmentTimeBean.SlotTimeBean.TimeBean xiaWuBean = new AppointmentTimeBean.SlotTimeBean.TimeBean();
                                    xiaWuBean.setTimeslot(jsonXiaWu.optString("timeslot"));
                                    xiaWuBean.setStatus(jsonXiaWu.optInt("status"));
                                    xiaWuList.add(xiaWuBean);
                                }
                                JSONArray wanShangArray3 = jsonObject1.getJSONArray("晚上");
                                for (int j = 0; j < wanShangArray3.length(); j++) {
                                    JSONObject jsonWanShang = wanShangArray3.getJSONObject(j);
                                    AppointmentTimeBean.SlotTimeBean.TimeBean wanShangBean = new AppointmentTimeBean.SlotTimeBean.TimeBean();
                                    wanShangBean.setTimeslot(jsonWanShang.optString("timeslot"));
                                    wanShangBean.setStatus(jsonWanShang.optInt("status"));
                                    wanShangList.add(wanShangBean);
                                }
                                break;
                        }
                        slotTimeBean.setShangWu(shangWuList);
                        slotTimeBean.setXiaWu(xiaWuList);
                        slotTimeBean.setWanShang(wanShangList);
                        mAppointmentTimeBean.setSlot_time(slotTimeBean);
                        // The picked slot becomes the interval text, which submitAppointment sends
                        // as slottime.
                        new AppointmentIntervalWindow(this, mAppointmentTimeBean, new AppointmentIntervalWindow.OnAppointmentIntervalClickListener() {
                            @Override
                            public void onClick(AppointmentTimeBean.SlotTimeBean.TimeBean timeBean) {
                                mTvInterval.setText(timeBean.getTimeslot());
                            }
                        });
                    }
                    break;
                default:
                    MyToast.showToastSHORT("" + jsonObject.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getAppointmentIntervalError() {
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onGetPromptContentSuccess(Object response) {
        // The presenter passes an already parsed JSONObject here. Its title becomes the agreement
        // link text, and its content is kept in mContent for the agreement page.
        LoadDialogUtils.closeDialog();
        JSONObject jsonObject = (JSONObject) response;
        mTvHeTong.setText(jsonObject.optString("title"));
        mContent = jsonObject.optString("content");
    }

    @Override
    public void onGetPromptContentError(Throwable e) {
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onSubmitAppointmentSuccess(String response) {
        // On status 200 the server message is shown, the appointment list opens and this screen
        // finishes, so going back does not return to the filled form. Other statuses only show mes
        // and keep the form as it is.
        LoadDialogUtils.closeDialog();
        try {
            JSONObject jsonObject = new JSONObject(response);
            switch (jsonObject.optInt("status")) {
                case 200:
                    MyToast.showToastSHORT("" + jsonObject.optString("mes"));
                    Intent maintenance = new Intent(this, MyAppointmentListActivity.class);
                    maintenance.putExtra("title", getResources().getString(R.string.my_maintenance));
                    startActivity(maintenance);
                    finish();
                    break;
                default:
                    MyToast.showToastSHORT("" + jsonObject.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSubmitAppointmentError(Throwable e) {
        LoadDialogUtils.closeDialog();

    }

    @Override
    public void onGetAppointmentTimeSuccess(String response) {
        // The server returns startDate and endDate as the bounds for the day picker. A picked day
        // is written to mTvTime as yyyy-MM-dd, and the interval is cleared because slots are
        // fetched per date.
        LoadDialogUtils.closeDialog();

        try {
            JSONObject jsonObject = new JSONObject(response);
            switch (jsonObject.optInt("status")) {
                case 200:
                    SelectUtils.showDayView(this, "日期选择", jsonObject.optString("startDate"), jsonObject.optString("endDate"), new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {//选中事件回调
                            mTvTime.setText(DateUtils.getTime(date, "yyyy-MM-dd"));
                            mTvInterval.setText("");
                        }
                    });
                    break;
                default:
                    MyToast.showToastSHORT("" + jsonObject.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetAppointmentTimeError(Throwable e) {
        LoadDialogUtils.closeDialog();
    }

    /**
     * Image loading listener: once a bitmap arrives, it adds a marker with that bitmap as its icon
     * at the HelpBean's position. It attaches the HelpBean under "info", the same key
     * addInfosOverlay uses, so the marker click handler treats such markers alike.
     */
    public class AppointmentMaintenanceListener extends SimpleImageLoadingListener {
        private BaiduMap mBaiduMap;
        private HelpBean info;

        /**
         * Leaves mBaiduMap and info null; onLoadingComplete reads both, so they are set only
         * through the two-argument constructor.
         */
        AppointmentMaintenanceListener() {
        }

        AppointmentMaintenanceListener(BaiduMap mBaiduMap, HelpBean info) {
            this.mBaiduMap = mBaiduMap;
            this.info = info;
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            BitmapDescriptor iconMarker = BitmapDescriptorFactory.fromBitmap(loadedImage);
            LatLng latLng = new LatLng(Double.valueOf(info.getLat()), Double.valueOf(info.getLng()));
            MarkerOptions opts = new MarkerOptions().position(latLng).icon(iconMarker).zIndex(5);
            Marker marker = (Marker) mBaiduMap.addOverlay(opts);
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", info);
            marker.setExtraInfo(bundle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results are matched on request code and result code together; any other result code
        // leaves all selections unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == Constant.CARLISTREQUESTCODE){
            if(resultCode == Constant.CARLISTRESULTCODE){
                // A car picked from the list replaces mCarBean and is applied through setCarDate,
                // which drops the services chosen for the previous car.
                mCarBean = (MemberCarBean) data.getSerializableExtra("memberCarBean");
                setCarDate();
            }
        }else if (requestCode == Constant.GET_APPOINTMENT_HETONG_REQUEST_CODE && resultCode == Constant.GET_APPOINTMENT_HETONG_RESULT_CODE) {       //预约合同确定
            // Returning from the agreement page with its result code ticks the box.
            mCbHeTong.setChecked(true);
        }else if (requestCode == Constant.APPOINTMENT_COMMUNITY_REQUEST_CODE && resultCode == Constant.APPOINTMENT_COMMUNITY_RESULT_CODE) {       //服务社区返回
            // The community is taken only when the appointmentCommunity extra equals the success
            // string. A new community reloads the stations, and getServiceStation clears the
            // station id and interval.
            String returnStr = data.getStringExtra("appointmentCommunity");
            if (returnStr.equals("成功")) {
                AppointmentCommunityBean appointmentCommunitBean = (AppointmentCommunityBean) data.getSerializableExtra("appointmentCommunitBean");
                mTvCommunity.setText(appointmentCommunitBean.getName());
                mCommunityId = appointmentCommunitBean.getId();
                mTvStation.setText("");
                getServiceStation();
            }
        } else if (requestCode == Constant.APPOINTMENT_STATION_REQUEST_CODE && resultCode == Constant.APPOINTMENT_STATION_RESULT_CODE) {       //服务站
            // A picked station sets mStationsId and clears the interval, since slots are fetched
            // per station.
            String returnStr = data.getStringExtra("appointmentStation");
            if (returnStr.equals("成功")) {
                AppointmentCommunityBean appointmentStationBean = (AppointmentCommunityBean) data.getSerializableExtra("appointmentStationBean");
                mTvStation.setText(appointmentStationBean.getName());
                mStationsId = appointmentStationBean.getId();
                mTvInterval.setText("");
            }
        }
    }

    /**
     * Null beans are ignored. A new car replaces mCarErpkey and clears the chosen services and
     * their text, because services are fetched per car. For example, switching cars after picking
     * items means the service row must be chosen again.
     */
    private void setCarDate(){
        if(mCarBean != null){
            mTvCar.setText("" + mCarBean.getNumber());
            mCarErpkey = mCarBean.getCarErpkey();
            mAppointmentServiceNewList.clear();
            mTvService.setText("");
        }
    }

}
