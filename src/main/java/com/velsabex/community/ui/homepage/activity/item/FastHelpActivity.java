/*
 * Runs a road-rescue screen that shows the user's position on a map, markers for nearby rescue
 * cars, and a driving route from a chosen car to the user. setView builds the map, the location
 * client, the heading sensor and the route search, and keeps the map hidden until the first
 * location fix. processLogic asks the presenter for rescue data, and onFastRescueInfoSuccess fills
 * the service stats, the scrolling messages and the car markers, then plans a route when an order
 * is already active. Tapping a marker starts a route search, and its asynchronous result sets
 * distance and duration and shows a label. The popup buttons then read the shared fields
 * fastHelpCarBean, addressLatLon, distance, duration and isHelping, which these callbacks fill.
 */
package com.velsabex.community.ui.homepage.activity.item;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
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
import com.baidu.mapapi.search.route.DrivingRouteLine;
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
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.base.Constant;
import com.velsabex.community.base.DefaultPath;
import com.velsabex.community.model.homepage.item.FastHelpCarBean;
import com.velsabex.community.model.homepage.item.FastHelpMesBean;
import com.velsabex.community.model.publicmodel.city.CityBean;
import com.velsabex.community.presenter.homepage.item.FastHelpPresenter;
import com.velsabex.community.ui.homepage.view.item.FastHelpPopupWindow;
import com.velsabex.community.ui.publicmodel.view.TriangleView;
import com.velsabex.community.ui.publicmodel.view.base.NewsScrollView;
import com.velsabex.community.utils.baidu.BaiDuMapUtil;
import com.velsabex.community.utils.baidu.MyOrientationListener;
import com.velsabex.community.utils.tools.LogUtil;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.homepage.item.FastHelpView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//快救援主界面
public class FastHelpActivity extends BaseMvpActivity<FastHelpPresenter> implements FastHelpView, View.OnClickListener {

    /**
     * Set true in initMapView and on refresh, and cleared by the first location callback after
     * that, so the camera is animated only once per (re)location. It is volatile because location
     * callbacks write it.
     */
    private volatile boolean isFristLocation = true;//第一次进入该界面，标识位
    /**
     * Taken from "isUse" in each response; while true, marker taps and the submit button refuse a
     * new order.
     */
    private boolean isHelping;//是否正在救援
    private MapView mapView;//百度地图
    private BaiduMap mBaiduMap;//百度地图工具类
    private LocationClient mLocationClient;//百度定位SDK核心类
    /**
     * Radius of the last fix, kept so heading updates can rebuild location data without waiting
     * for a new fix.
     */
    private float mCurrentAccracy;//当前定位精度
    private MyOrientationListener myOrientationListener;//该类用来帮助实现传感器
    /**
     * Latest heading in whole degrees; it is reused by the next location fix.
     */
    private int mXDirection;//方向
    /**
     * Null until the first location callback; the marker tap and the submit button both read it as
     * the user's position.
     */
    private LatLng addressLatLon;//当前地址

    /**
     * When empty, bindViews falls back to a fixed title.
     */
    private String title;

    /**
     * Set either by a marker tap or by the active order in a response; stays null until then,
     * which onClick checks before opening the staff popup.
     */
    private FastHelpCarBean fastHelpCarBean;//当前选中的车

    /**
     * Kilometres as text, computed in onGetDrivingRouteResult; null until a route result arrives.
     */
    private String distance;//救援车距离
    /**
     * Whole minutes as text, computed together with distance from the same route line.
     */
    private String duration;//救援车时间

    /**
     * Destination of the route for an already active order, taken from the order's u-coordinates.
     */
    private LatLng helpLocation;//被救援位置

    private NewsScrollView newsScrollView;
    /**
     * Kept so the previous route can be removed before a new one is drawn.
     */
    private DrivingRouteOverlay drivingRouteOverlay;//路线显示
    private String address;//地址
    private List<FastHelpMesBean> fastHelpMesBeanList;
    private LinearLayout topViewLayout;//顶部视图
    private TextView distanceNum;//服务里程
    private TextView personNum;//服务客户人数
    private ImageView newsPic;//滚动新闻图片
    private ImageView refreshBtn;//刷新按钮
    private LinearLayout fieldServiceLayout;//现场服务人员
    private ImageView fieldServicePic;
    private TextView fieldService;
    private LinearLayout controlCenterLayout;//调度中心
    private ImageView controlCenterPic;
    private TextView controlCenter;
    private LinearLayout mineHistoryLayout;//我的记录
    private ImageView mineHistoryPic;
    private TextView mineHistory;
    private FastHelpPopupWindow fastHelpPopupWindow;

    /**
     * Created in initRoutePlanSearch and destroyed in onDestroy.
     */
    private RoutePlanSearch mSearch = null;

    @Override
    protected FastHelpPresenter createPresenter() {
        return new FastHelpPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        // The map SDK is initialized before setContentView so the MapView in the layout can be
        // inflated.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.fast_help_layout);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        commonTitle.setText(MyStringUtil.isEmpty(title) ? "道路救援" : title);
        mapView = get(R.id.map_view);
        topViewLayout = get(R.id.top_view_layout);
        distanceNum = get(R.id.distance_num);
        personNum = get(R.id.person_num);
        newsPic = get(R.id.news_pic);
        newsScrollView = get(R.id.news_scroll_view);
        refreshBtn = get(R.id.refresh_btn);
        fieldServiceLayout = get(R.id.field_service_layout);
        fieldServicePic = get(R.id.field_service_pic);
        fieldService = get(R.id.field_service);
        controlCenterLayout = get(R.id.control_center_layout);
        controlCenterPic = get(R.id.control_center_pic);
        controlCenter = get(R.id.control_center);
        mineHistoryLayout = get(R.id.mine_history_layout);
        mineHistoryPic = get(R.id.mine_history_pic);
        mineHistory = get(R.id.mine_history);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Results come back through onFastRescueInfoSuccess or onFastRescueInfoError.
        mvpPresenter.getFastRescueInfo();
    }

    @Override
    protected void setView() {
        // Runs first because mBaiduMap, which it creates, is used further down for the marker
        // listener.
        initMapView();
        ViewSizeUtil.configViewInRelativeLayout(topViewLayout, -1, -1, new int[]{20, 20, 20, 0}, null, new int[]{RelativeLayout.ALIGN_PARENT_TOP});
        ViewSizeUtil.configViewInLinearLayout(distanceNum, -2, -2, new int[]{36, 18, 15, 18}, null, 22, R.color.color_030C19);
        distanceNum.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        ViewSizeUtil.setLetterSpacingNull(distanceNum);
        ViewSizeUtil.configViewInLinearLayout(personNum, -1, -2, new int[]{0, 18, 36, 18}, null, 22, R.color.color_030C19);
        personNum.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        ViewSizeUtil.setLetterSpacingNull(personNum);
        ViewSizeUtil.configViewInLinearLayout(newsPic, 40, 40, new int[]{40, 20, 0, 20}, null);
        ViewSizeUtil.configViewInLinearLayout(newsScrollView, -1, 75, new int[]{12, 0, 36, 0}, null);
        ViewSizeUtil.configViewInLinearLayout(refreshBtn, 100, 100, new int[]{20, 45, 0, 20}, null);
        refreshBtn.setImageResource(R.drawable.icon_refresh);

        ViewSizeUtil.configViewInLinearLayout(fieldServiceLayout, 0, 80, 1, new int[]{0, 0, 0, 0}, null);
        ViewSizeUtil.configViewInLinearLayout(fieldServicePic, 40, 40, null, null);
        ViewSizeUtil.configViewInLinearLayout(fieldService, -2, -2, new int[]{10, 0, 0, 0}, null, 28, R.color.color_FFFFFF);
        fieldService.setText("现场服务");
        fieldServiceLayout.setGravity(Gravity.CENTER);
        ViewSizeUtil.configViewInLinearLayout(controlCenterLayout, 0, 80, 1, new int[]{0, 0, 0, 0}, null);
        ViewSizeUtil.configViewInLinearLayout(controlCenterPic, 40, 40);
        ViewSizeUtil.configViewInLinearLayout(controlCenter, -2, -2, new int[]{10, 0, 0, 0}, null, 28, R.color.color_FFFFFF);
        controlCenter.setText("客服中心");
        controlCenter.setGravity(Gravity.CENTER);

        ViewSizeUtil.configViewInLinearLayout(mineHistoryLayout, 750, 35, new int[]{10, 0, 0, 34}, null);
        ViewSizeUtil.configViewInLinearLayout(mineHistoryPic, 34, 34);
        ViewSizeUtil.configViewInLinearLayout(mineHistory, -2, -2, new int[]{10, 0, 0, 0}, null, 28, R.color.color_606060);
        mineHistory.setText("查看我的记录");

        // Hidden until the first location fix; the delayed runnable in initMyLocation makes it
        // visible after the camera starts moving.
        mapView.setVisibility(View.INVISIBLE);
        fastHelpMesBeanList = new ArrayList<>();
        fastHelpPopupWindow = new FastHelpPopupWindow(this);
        // Submit passes the selected car's plate, the address, the coordinates and the last
        // route's distance and duration to ApplyRescueActivity, so fastHelpCarBean and
        // addressLatLon must already be set.
        fastHelpPopupWindow.setListener(new FastHelpPopupWindow.OnViewClickListener() {
            @Override
            public void onSubmitClick() {
                // While an order is active, a second one is refused with a toast.
                if (isHelping) {
                    ToastUtils.showShort("您申请的救援车正在赶赴现场，不能重复下单");
                } else {
                    Intent intent = new Intent(FastHelpActivity.this, ApplyRescueActivity.class);
                    intent.putExtra("carNumber", fastHelpCarBean.getCPlant());
                    intent.putExtra("address", address);
                    intent.putExtra("lat", addressLatLon.latitude);
                    intent.putExtra("lng", addressLatLon.longitude);
                    intent.putExtra("distance", distance);
                    intent.putExtra("duration", duration);
                    startActivity(intent);
                    fastHelpPopupWindow.dismiss();
                }
            }

            @Override
            public void onCellViewClick(String phone) {
                MyToolsUtil.callPhone(FastHelpActivity.this, phone);
            }
        });

        // Only markers whose extras hold a car bean, as set in addInfoOverlay and
        // addHelpingCarInfoOverlay, start a route; returning true consumes every marker click.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            public boolean onMarkerClick(Marker marker) {
                if (isHelping) {
                    ToastUtils.showShort("您申请的救援车正在赶赴现场，不能重复下单");
                } else if (marker.getExtraInfo() != null && marker.getExtraInfo().get("fastHelpCarBean") != null) {
                    fastHelpCarBean = (FastHelpCarBean) marker.getExtraInfo().get("fastHelpCarBean");
                    // Plans from the tapped car to the user's current position; distance, duration
                    // and the label follow asynchronously in onGetDrivingRouteResult.
                    startRoutePlan(new LatLng(fastHelpCarBean.getCLat(), fastHelpCarBean.getCLng())
                            , addressLatLon);
                }
                return true;
            }
        });

        fieldServiceLayout.setOnClickListener(this);
        controlCenterLayout.setOnClickListener(this);
        mineHistoryLayout.setOnClickListener(this);
        refreshBtn.setOnClickListener(this);
    }

    private void initMapView() {//地图初始化
        // Resetting the flag makes the first fix after setup recenter the map.
        isFristLocation = true;
        mBaiduMap = mapView.getMap();
        mapView.showZoomControls(false);
        initMyLocation();//百度地图定位
        initOritationListener();//百度地图方向传感器
        initRoutePlanSearch();//百度路线规划
    }

    @Override
    protected void onStart() {
        //开启图层定位
        mBaiduMap.setMyLocationEnabled(true);
        // The heading sensor runs only between onStart and onStop.
        myOrientationListener.start();
        super.onStart();
    }

    @Override
    public void onResume() {
        // The MapView is driven through the activity lifecycle by forwarding resume, pause and
        // destroy.
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        //关闭图层定位
        mBaiduMap.setMyLocationEnabled(false);
        // The location client is stopped here; the refresh button restarts it.
        mLocationClient.stop();
        myOrientationListener.stop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mapView is set to null after destroy so later location callbacks and the delayed show
        // runnable skip their work.
        mapView.onDestroy();
        mapView = null;
        // The route search and the message timer are released with the screen.
        mSearch.destroy();
        newsScrollView.clearTimer();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.field_service_layout://现场服务人员
                // Returns early when ViewInitUtil.checkVerification does not pass.
                if (!ViewInitUtil.checkVerification(this, 2)) {
                    return;
                }
                // Distance and duration exist only after a car was chosen and routed, so the popup
                // waits for a selection.
                if (fastHelpCarBean == null) {
                    ToastUtils.showShort("请在地图上选择救援车辆");
                    return;
                }
                // Built from the last route result; for example distance "3.2" and duration "8"
                // give "距离您3.2公里 预计8分钟".
                fastHelpPopupWindow.showView(1, "现场服务人员",
                        "距离您" + distance + "公里 预计" + duration + "分钟", "联系TA", fastHelpCarBean.getCTel());
                break;
            case R.id.control_center_layout://调度中心
                // Type 2 popup with a fixed dispatch number; it does not depend on a selected car.
                fastHelpPopupWindow.showView(2, "调度中心", "拨打 " + "96767 转 3",
                        "呼叫调度中心", "96767");
                break;
            case R.id.mine_history_layout://我的记录
                if (!ViewInitUtil.checkVerification(this, 2)) {
                    return;
                }
                break;
            case R.id.refresh_btn://刷新

                // Disables refresh for 10 * 1000 ms, which is 10 seconds, to throttle repeated
                // reloads; the Handler posts back on the main thread.
                refreshBtn.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshBtn.setEnabled(true);
                    }
                }, 10 * 1000);
                // The next fix will recenter the camera, restart asks for a new location, and the
                // presenter reloads stats and markers.
                isFristLocation = true;
                mLocationClient.restart();
                mvpPresenter.getFastRescueInfo();
                break;
        }
    }

    //百度地图定位，得到四项数据，纬度，经度，地址,citycode
    private void initMyLocation() {
        // BaiDuMapUtil connects this client to the listener below, which receives the location, a
        // city bean and the display configuration.
        mLocationClient = new LocationClient(this);
        new BaiDuMapUtil(this, mLocationClient,
                new BaiDuMapUtil.OnBaiDuMapUtilListener() {
            @Override
            public void onLocationListener(BDLocation location, CityBean bean, MyLocationConfiguration config) {
                // map view 销毁后不在处理新接收的位置
                if (location != null && mapView != null) {
                    // Stored for marker taps, the submit intent and heading updates.
                    addressLatLon = new LatLng(location.getLatitude(), location.getLongitude());
                    if (location.getAddress() != null) {
                        address = location.getAddrStr();
                    } else {
                        // Falls back to the city name from the bean for the address text.
                        address = bean.getName();
                    }
                    MyLocationData locData = new MyLocationData.Builder()
                            .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                            .direction(mXDirection)
                            .latitude(location.getLatitude())
                            .longitude(location.getLongitude()).build();
                    // Saved so onOrientationChanged can reuse the same accuracy.
                    mCurrentAccracy = location.getRadius();
                    mBaiduMap.setMyLocationData(locData);
                    mBaiduMap.setMyLocationConfigeration(config);
                    // Later fixes only move the location dot; only the first one after setup or
                    // refresh moves the camera.
                    if (isFristLocation) {
                        isFristLocation = false;
                        LatLng ll = new LatLng(location.getLatitude(),
                                location.getLongitude());
                        // Centers on the fix at the zoom level Constant.MAPPETROLSTATIONZOOM.
                        MapStatus msu = new MapStatus.Builder().target(ll).zoom(Constant.MAPPETROLSTATIONZOOM).build();
                        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(msu);
                        mBaiduMap.animateMapStatus(u);
                        // The map is shown 500 ms later, and only if the activity has not been
                        // destroyed in the meantime.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mapView != null) {
                                    mapView.setVisibility(View.VISIBLE);
                                }
                            }
                        }, 500);
                    }

                }
            }
        });
    }

    //定位方向传感器
    private void initOritationListener() {
        myOrientationListener = new MyOrientationListener(this);
        myOrientationListener
                .setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
                    @Override
                    public void onOrientationChanged(float x) {
                        // The float heading is truncated, so for example 123.7 becomes 123.
                        mXDirection = (int) x;
                        // 构造定位数据
                        if (addressLatLon != null) {
                            MyLocationData locData = new MyLocationData.Builder()
                                    .accuracy(mCurrentAccracy)
                                    .direction(mXDirection)
                                    .latitude(addressLatLon.latitude)
                                    .longitude(addressLatLon.longitude).build();
                            mBaiduMap.setMyLocationData(locData);
                        }
                    }
                });

    }

    public void addInfoOverlay(List<FastHelpCarBean> fastHelpCarBeanList) {
        // Clearing removes every earlier overlay, so each response redraws the car markers from
        // scratch.
        mBaiduMap.clear();
        for (FastHelpCarBean fastHelpCarBean : fastHelpCarBeanList) {
            LatLng latLng = new LatLng(fastHelpCarBean.getCLat(), fastHelpCarBean.getCLng());
            //定义Marker图标
            BitmapDescriptor mIconMaker = BitmapDescriptorFactory.fromAsset(DefaultPath.helpCarPicUrl);
            //定义MarkerOption，用于在地图上添加Marker
            OverlayOptions overlayOptions = new MarkerOptions()
                    .position(latLng)
                    .icon(mIconMaker)
                    .zIndex(5);
            //在地图上添加Marker，并显示
            Marker marker = (Marker) mBaiduMap.addOverlay(overlayOptions);
            marker.setPerspective(true);
            Bundle bundle = new Bundle();
            // The bean is stored on the marker so the click listener can get the car back from the
            // marker.
            bundle.putSerializable("fastHelpCarBean", fastHelpCarBean);
            marker.setExtraInfo(bundle);
        }
    }

    /**
     * Does not clear the map: it is called right after addInfoOverlay, adds the active car's
     * marker on top and routes it to helpLocation.
     */
    public void addHelpingCarInfoOverlay(FastHelpCarBean fastHelpCarBean) {
        LatLng latLng = new LatLng(fastHelpCarBean.getCLat(), fastHelpCarBean.getCLng());
        //定义Marker图标
        BitmapDescriptor mIconMaker = BitmapDescriptorFactory.fromAsset(DefaultPath.helpCarPicUrl);
        //定义MarkerOption，用于在地图上添加Marker
        OverlayOptions overlayOptions = new MarkerOptions()
                .position(latLng)
                .icon(mIconMaker)
                .zIndex(5);
        //在地图上添加Marker，并显示
        Marker marker = (Marker) mBaiduMap.addOverlay(overlayOptions);
        marker.setPerspective(true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("fastHelpCarBean", fastHelpCarBean);
        marker.setExtraInfo(bundle);
        // helpLocation is set by onFastRescueInfoSuccess just before this call.
        startRoutePlan(latLng, helpLocation);
    }

    public void showInfoWindow() {

        // Builds a label made of a rounded text bubble above a downward triangle that points at
        // the car.
        LinearLayout rootView = new LinearLayout(this);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView name = new TextView(this);
        name.setBackground(getResources().getDrawable(R.drawable.bg_color_b3ffffff_line_d4d4d4_round));
        ViewSizeUtil.configViewInLinearLayout(name, -2, -2, null, new int[]{20, 20, 20, 20}, 24, R.color.color_3d3d3d);
        // Reads the selected car and the distance, so it runs only after a route result.
        name.setText(fastHelpCarBean.getCPlant() + "," + distance + "公里");
        name.setSingleLine(false);
        rootView.addView(name);
        TriangleView triangleView = new TriangleView(this, 30, R.color.color_b3ffffff, TriangleView.TriangleType.Bottom);
        ViewSizeUtil.configViewInLinearLayout(triangleView, 30, 30, new int[]{0, -5, 0, 0}, null);
        rootView.addView(triangleView);

        /**
         * 创建一个InfoWindow
         * */
        LatLng pt = new LatLng(fastHelpCarBean.getCLat(), fastHelpCarBean.getCLng());
        // The negative y offset of -57 lifts the label above the car's coordinate so it does not
        // cover the marker icon.
        final InfoWindow mInfoWindow = new InfoWindow(rootView, pt, -57);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * The car is the route's start and the user is its end; the search is asynchronous.
     */
    public void startRoutePlan(LatLng carLatLng, LatLng addressLatLon) {

        // 设置起终点信息
        PlanNode stNode = PlanNode.withLocation(carLatLng);
        PlanNode enNode = PlanNode.withLocation(addressLatLon);

        //定义Maker坐标点
        MarkerOptions markerOptions = new MarkerOptions()
                .position(addressLatLon)
                .zIndex(5);

        //定义Maker坐标点
        MarkerOptions markerOptions2 = new MarkerOptions()
                .position(carLatLng)
                .zIndex(5);

        // Only a driving search is requested, so only onGetDrivingRouteResult does work.
        mSearch.drivingSearch((new DrivingRoutePlanOption())
                .from(stNode)
                .to(enNode));
    }

    private void initRoutePlanSearch() {
        // One search instance is shared by every route request on this screen.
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
                // Only the first route line is drawn and measured.
                if (drivingRouteResult.getRouteLines() != null) {
                    // The previous route is removed so only one route is visible at a time.
                    if (drivingRouteOverlay != null) {
                        drivingRouteOverlay.removeFromMap();
                    }
                    drivingRouteOverlay = new DrivingRouteOverlay(mBaiduMap);
                    drivingRouteOverlay.setData(drivingRouteResult.getRouteLines().get(0));
                    drivingRouteOverlay.addToMap();
                    // Fits the camera to the whole route.
                    drivingRouteOverlay.zoomToSpan();
                    // Seconds become whole minutes by integer division, so 545 s gives "9".
                    duration = String.valueOf(drivingRouteResult.getRouteLines().get(0).getDuration() / 60);
                    // Metres are divided by 1000 through ddDiv, so 3250 m gives about 3.25 km.
                    distance = MyToolsUtil.ddDiv(Double.parseDouble(drivingRouteResult.getRouteLines().get(0).getDistance() + ""), 1000) + "";
                    // Runs after distance is set because the label shows it next to the plate.
                    showInfoWindow();
                }
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            }
        });
    }

    @Override
    public void onFastRescueInfoSuccess(Object response) {
        // The list is cleared and the message timer stopped before rebuilding, so refreshes do not
        // stack timers.
        fastHelpMesBeanList.clear();
        newsScrollView.clearTimer();
        try {
            JSONObject data = (JSONObject) response;
            JSONObject totalInfo = data.getJSONObject("totalInfo");
            //顶部装饰信息
            distanceNum.setText(MyStringUtil.getDifferentSizeString(
                    "服务里程" + totalInfo.optString("distance") + "公里",
                    40, 4, totalInfo.optString("distance").length() + 4));
            // Same range rule, since the prefix 服务客户 is also four characters.
            personNum.setText(MyStringUtil.getDifferentSizeString(
                    "服务客户" + totalInfo.optString("customerMobile") + "人",
                    40, 4, totalInfo.optString("customerMobile").length() + 4));

            //滚动新闻
            List<String> fastHelpMesStringList = MyJsonUtils.getFastHelpMesStringList(data.getJSONArray("topTen"));
            newsScrollView.configView(fastHelpMesStringList, 615, 75, 2000);

            //地图上救援车信息
            addInfoOverlay(MyJsonUtils.getFastHealpCarList(data.getJSONArray("carList")));

            //订单信息
            isHelping = data.optBoolean("isUse");
            if (isHelping) {
                // The active order's car replaces any car the user had selected.
                fastHelpCarBean = MyJsonUtils.getFastHelpCar(data.getJSONObject("usingRescueCar"));
                // When uLat or uLng is NaN, or uLng is infinite, nothing is drawn for the active
                // car.
                if (Double.isNaN(fastHelpCarBean.getuLat()) || Double.isNaN(fastHelpCarBean.getuLng()) || Double.isInfinite(fastHelpCarBean.getuLng())) {
                } else {
                    helpLocation = new LatLng(fastHelpCarBean.getuLat(), fastHelpCarBean.getuLng());
                    addHelpingCarInfoOverlay(fastHelpCarBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFastRescueInfoError(Throwable e) {

    }
}
