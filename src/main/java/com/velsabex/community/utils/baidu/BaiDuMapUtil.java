/*
 * Wraps Baidu map SDK tasks: a one-shot device location that falls back to a stored default city,
 * forward and reverse geocoding, driving route search, marker and map-status builders, info-window
 * bitmaps, and handing navigation off to the Baidu Maps app. Instance use starts in the
 * three-argument constructor, which initialises the SDK, registers the location callback,
 * configures the client for a single bd09ll fix and starts it. Results reach
 * OnBaiDuMapUtilListener together with a city and a display configuration. The static helpers use
 * no instance state and can be called on their own. openBaiDuMap asks for confirmation through
 * PromptView before sending a baidumap URI to the installed app.
 */
package com.velsabex.community.utils.baidu;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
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
import com.velsabex.community.R;
import com.velsabex.community.base.BaseApplication;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.publicmodel.city.CityBean;
import com.velsabex.community.ui.publicmodel.view.popupwindow.PromptView;
import com.velsabex.community.utils.tools.LogUtil;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import java.io.File;

public class BaiDuMapUtil {

    private Context context;
    /**
     * Set only by the three-argument constructor; initMyLocation calls methods on it directly and
     * so needs it non-null.
     */
    private LocationClient mLocationClient;

    private OnBaiDuMapUtilListener listener;
    /**
     * Created on the first latlonToAddress call and kept for later calls.
     */
    private GeoCoder geoCoder;

    public BaiDuMapUtil(Context context) {
        this.context=context;

        // This constructor only initialises the SDK with the application instance. It leaves
        // mLocationClient and listener null, so it suits latlonToAddress and the static helpers
        // but not initMyLocation.
        SDKInitializer.initialize(BaseApplication.getInstance());
    }

    public BaiDuMapUtil(Context context,LocationClient mLocationClient,OnBaiDuMapUtilListener listener) {
        SDKInitializer.initialize(BaseApplication.getInstance());

        // Fields are assigned before initMyLocation, which uses mLocationClient at once and
        // listener when the fix arrives.
        this.context=context;
        this.mLocationClient=mLocationClient;
        this.listener=listener;

        initMyLocation();
    }


    public interface OnBaiDuMapUtilListener{
        /**
         * Receives the location object, whose coordinates are replaced by the default city's on
         * failure, along with the city to use and a display configuration with no custom icon.
         */
        void onLocationListener(BDLocation location, CityBean city,MyLocationConfiguration configuration);
    }

    /**根据经纬度转换成具体的地址*/
    public void latlonToAddress(final String cityName,final LatLng latLng) {

        //创建GeoCoder实例对象
        if (geoCoder == null) {
            geoCoder = GeoCoder.newInstance();
        }
        // The GeoCoder held in the field is created once and reused on later calls. Results
        // come back on this listener.
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
              // Setting the listener on each call replaces the previous one. A result from an
              // earlier call that is still pending is therefore handled with this call's cityName
              // and latLng.
              @Override
              public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                  // A reverse result is used only when it is non-null, its error is NO_ERROR and
                  // its address is non-empty; every other case logs the no_find_address text under
                  // the maplog tag.
                  if (result!=null&&result.error == SearchResult.ERRORNO.NO_ERROR) {
                      if (!MyStringUtil.isEmpty(result.getAddress())){
                          CityBean bean=new CityBean();
                          bean.setName(result.getAddress());
                          bean.setLatLng(latLng);
                      }else{
                          LogUtil.i("maplog",BaseApplication.getInstance().getResources().getString(R.string.no_find_address));
                      }
                  }else{
                      LogUtil.i("maplog",BaseApplication.getInstance().getResources().getString(R.string.no_find_address));
                  }
              }
              @Override
              public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                  // The forward result counts as found when it carries a location. The name paired
                  // with it is the cityName passed in, not one read from the result.
                  if(geoCodeResult.getLocation()!=null){
                      CityBean bean=new CityBean();
                      bean.setName(cityName);
                      bean.setLatLng(geoCodeResult.getLocation());
                  }
              }
          });
        //地理编码(地址->经纬度)
        if(cityName!=null){
            // The two requests are independent. Passing both arguments issues a forward and a
            // reverse lookup, and passing both as null only installs the listener.
            geoCoder.geocode(new GeoCodeOption().city("").address(cityName));
        }
        //反地理编码(经纬度->地址信息)
        if(latLng!=null){
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
        }
    }


    /**
     * 初始化定位SDK
     */
    public void initMyLocation() {

        //2.注册 定位监听
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            // Registered before start() so the callback is already in place when the single fix
            // arrives.
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // The default city is read on every callback, and this same object goes to the
                // listener in both branches.
                CityBean selectCityBean= SharedPreferencesUtil.getDefaulCity();
                // Any locType other than the three listed takes the fallback branch. On success,
                // the default-city object is overwritten with the located city name and
                // coordinates.
                if(bdLocation.getLocType() == BDLocation.TypeGpsLocation || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation || bdLocation.getLocType() == BDLocation.TypeOffLineLocation) {
                    //定位成功：61是GPS定位 161是网络定位 66是离线定位
                    selectCityBean.setName(bdLocation.getCity());
                    selectCityBean.setLatLng(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
                }else{
                    //定位失败时使用默认城市的坐标
                    bdLocation.setLatitude(selectCityBean.getLatLng().latitude);
                    // Writing the fallback into bdLocation lets the listener read coordinates from
                    // the location object in either branch. getDefaulCity must return a city with
                    // a non-null LatLng for this step to work.
                    bdLocation.setLongitude(selectCityBean.getLatLng().longitude);
                }
                listener.onLocationListener(bdLocation,selectCityBean,getMyLocationConfiguration());
            }
        });

        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);//需要地址信息设置为true
        option.setScanSpan(0);//只定位一次
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度
        option.setOpenGps(true);//打开gps
        // bd09ll matches the coord_type that openBaiDuMap puts in its navigation URI.
        option.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型，默认gcj02
        mLocationClient.setLocOption(option);

        //3.开启定位
        mLocationClient.start();
    }

    /**
     * Instance shortcut for the static variant, passing no custom location picture.
     */
    public MyLocationConfiguration getMyLocationConfiguration() {
        return getMyLocationConfiguration(null);
    }

    /**
     * The mode comes from the shared Constant.mCurrentMode, so changing that field affects every
     * configuration built after it. Direction display is on, and both accuracy-circle colours read
     * the same resource.
     */
    public static MyLocationConfiguration getMyLocationConfiguration(BitmapDescriptor locationPic) {
        //定位配置类
        return new MyLocationConfiguration(
                //定位样式 不跟随，罗盘，跟随
                Constant.mCurrentMode,
                //是否显示方向
                true,
                //图片
                locationPic,
                //精度圈的填充颜色
                BaseApplication.getInstance().getResources().getColor(R.color.color_00ffffff),
                //精度圈的边框颜色
                BaseApplication.getInstance().getResources().getColor(R.color.color_00ffffff)
        );
    }

    /**
     * 获取覆盖物配置器
     *
     * @param latLng
     * @param iconUrl
     * @return
     */
    public static OverlayOptions getOverlayOptions(LatLng latLng, String iconUrl) {
        // iconUrl goes to fromAsset, so it is read as a file path inside the app's assets.
        BitmapDescriptor mIconMaker = BitmapDescriptorFactory
                .fromAsset(iconUrl);
        // 覆盖物的配置器
        OverlayOptions options = new MarkerOptions().position(latLng)// 覆盖物添加的位置数据
                .icon(mIconMaker)// 覆盖物的图标
                .perspective(true)// 开启近大远小效果
                .flat(true);// 覆盖物平贴在地图上
        return options;
    }

    /**
     * 由经纬度和缩放级别生成地图状态更新
     * @param latLng
     * @param zoom
     * @return
     */
    public static MapStatusUpdate getMapStatusUpdate(LatLng latLng,float zoom) {
        // For example, getMapStatusUpdate(latLng, 16f) yields an update that, applied to a map,
        // centres it on latLng at zoom 16.
        return MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(zoom).build());
    }

    /**
     * 初始化路线规划定位
     * @param mSearch
     * @param startLatLng
     * @param stopLatLng
     * @param listener
     */
    public static void initRoutePlanSearch(RoutePlanSearch mSearch,LatLng startLatLng,LatLng stopLatLng,final OnBaiDuMapRoutePlanListener listener) {
        // If any argument is null, the method returns without searching and without calling the
        // listener.
        if(mSearch==null||startLatLng==null||stopLatLng==null||listener==null){
            return;
        }
        PlanNode stNode = PlanNode.withLocation(startLatLng);
        PlanNode enNode = PlanNode.withLocation(stopLatLng);

        MarkerOptions markerOptions1=new MarkerOptions().position(startLatLng).zIndex(10);
        MarkerOptions markerOptions2=new MarkerOptions().position(stopLatLng).zIndex(10);

        // Replaces any listener already on mSearch and is set before the driving search is issued,
        // so the result has a receiver. Only driving results are forwarded; the other route types
        // are ignored.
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
                // A result without route lines is dropped, so the listener never hears of it.
                if(drivingRouteResult.getRouteLines()!=null){
                    listener.onDrivingRouteResult(drivingRouteResult);
                }
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            }
        });
        //开车
        mSearch.drivingSearch((new DrivingRoutePlanOption()).from(stNode).to(enNode));
    }

    public interface OnBaiDuMapRoutePlanListener{
        void onDrivingRouteResult(DrivingRouteResult result);
    }

    /**
     * 生成自定义的地图信息窗口图标（名称、图片、地址）
     */
    public static BitmapDescriptor getBitmapDescriptor(Context context, String name, Bitmap icon, String content) {

        // Inflated without a parent, so the view stands alone; fromView then converts the
        // filled-in view into the returned descriptor.
        View view = LayoutInflater.from(context).inflate(R.layout.map_info_window_layout,null);
        TextView nameText = (TextView) view.findViewById(R.id.name);
        ImageView iconImage = (ImageView) view.findViewById(R.id.icon);
        TextView contentText = (TextView) view.findViewById(R.id.address);

        nameText.setText(name);

        iconImage.setImageBitmap(icon);

        contentText.setText(content);

        return BitmapDescriptorFactory.fromView(view);
    }


    public static void openBaiDuMap(final Context context,final LatLng destLatLng){

        // A null location or a NaN coordinate counts as missing; the user gets a toast and nothing
        // else happens.
        if(destLatLng==null||Double.isNaN(destLatLng.latitude)||Double.isNaN(destLatLng.longitude)){
            MyToast.showToastSHORT("获取事故地点坐标失败请检查网络链接");
            return;
        }

        final String srcType = "andr.example.app";

        final String uri="baidumap://map/navi?location="+ destLatLng.latitude+
                "," + destLatLng.longitude + "&coord_type=bd09ll&src=" + srcType;
        // Navigation is offered only when the com.baidu.BaiduMap package is installed; otherwise a
        // toast says the switch to navigation is not possible.
        if(isInstallByread("com.baidu.BaiduMap")){
            // PromptView shows itself from its constructor, so no reference is kept. The left
            // button, labelled start, launches navigation, while the right one, labelled cancel,
            // only closes the popup.
            new PromptView(context, "打开百度地图，开始导航？", "开始", "取消", new PromptView.OnClickListener() {
                @Override
                public void onLeftClick() {
                    Intent i1 = new Intent();
                    i1.setData(Uri.parse(uri));
                    // The intent is started from the application context, which is not an
                    // Activity, so FLAG_ACTIVITY_NEW_TASK is required.
                    i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.getInstance().startActivity(i1);
                }

                @Override
                public void onRightClick() {

                }
            });
        }else{
            MyToast.showToastSHORT("手机未安装百度地图APP，无法切换导航");
        }
    }

    /**
     * 判断是否安装了指定包名的应用
     * @param packageName
     * @return
     */
    public static boolean isInstallByread(String packageName) {
        // Installation is judged by whether the package manager knows the package.
        try {
            // Flag 0 asks for no extra package details. An unknown package throws
            // NameNotFoundException, which becomes false.
            BaseApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
