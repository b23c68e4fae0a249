/*
 * Builds the home tab. It shows a car-owner card with weather, a six-entry service menu, a banner,
 * a scrolling news ticker, paged recommended goods and a news list that loads more as you scroll.
 * A reload (upData) resets news paging and asks the presenter for home info for carErpKey. That
 * success callback fills every section, then requests the first news page; the news callback
 * appends items and advances page until the reported total is reached. Default car, weather and
 * car-reminder data come from separate calls, and each one redraws mineCarView with whatever
 * carBean and weatherInfoBean are held at that moment. Broadcasts, pull-to-refresh and a car
 * picked from the car list all lead to upData.
 */
package com.velsabex.community.ui.homepage.fragment.main;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpFragment;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.homepage.banner.NewsBannerBean;
import com.velsabex.community.model.homepage.main.HomeMeunBtnBean;
import com.velsabex.community.model.homepage.news.News;
import com.velsabex.community.model.homepage.news.NewsActionBean;
import com.velsabex.community.model.mall.GoodsBean;
import com.velsabex.community.model.publicmodel.WeatherInfoBean;
import com.velsabex.community.model.publicmodel.car.MemberCarBean;
import com.velsabex.community.model.publicmodel.city.CityBean;
import com.velsabex.community.presenter.homepage.main.HomePagePresenter;
import com.velsabex.community.ui.homepage.activity.item.HomeItemActivity;
import com.velsabex.community.ui.homepage.activity.maintenance.MaintenanceProjectListActivity;
import com.velsabex.community.ui.homepage.activity.news.NewsDetailsActivity;
import com.velsabex.community.ui.homepage.activity.wash.WashCarActivity;
import com.velsabex.community.ui.homepage.adapter.main.JingXuanPagerAdapter;
import com.velsabex.community.ui.homepage.adapter.main.MenuGvAdapter;
import com.velsabex.community.ui.homepage.adapter.main.TuiJianGoodsGvAdapter;
import com.velsabex.community.ui.homepage.adapter.news.NewsQuickAdapter;
import com.velsabex.community.ui.homepage.view.holder.HomeBannerHolderView;
import com.velsabex.community.ui.homepage.view.news.BevelBackgroundDrawable;
import com.velsabex.community.ui.homepage.view.news.NewsActionScrollView;
import com.velsabex.community.ui.mall.activity.CareFreeGoodsDetailActivity;
import com.velsabex.community.ui.mall.activity.MallDefaultGoodsDetailNewActivity;
import com.velsabex.community.ui.mine.activity.userinfo.UpDataCarInfoActivity;
import com.velsabex.community.ui.publicmodel.activity.MemberCarListActivity;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.ui.publicmodel.view.MineCarView;
import com.velsabex.community.ui.publicmodel.view.MyGridView;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultFooter;
import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultHeader;
import com.velsabex.community.ui.publicmodel.view.loadding.NoMoretFooter;
import com.velsabex.community.utils.baidu.BaiDuMapUtil;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.tools.LogUtil;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.SendDataHandler;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.homepage.main.HomePageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the HomePageView for HomePagePresenter. The presenter's results come back through the
 * on...Success and on...Error methods at the end of the class.
 */
public class HomePageFragment extends BaseMvpFragment<HomePagePresenter> implements HomePageView {


    private RelativeLayout mRlTop;
    private TextView mTvTitle;
    private ImageView mIvAddCar;
    private SpringView springView;
    private MineCarView mineCarView;
    private MyGridView mGvMenu;
    private LinearLayout mLlMenuBg;
    private HavePicTextView mHptvMenuTitle;
    /**
     * Backs the menu grid adapter. checkMenuVerification reads it by grid position, so the list
     * order must match the order of the cells.
     */
    private List<HomeMeunBtnBean> menuList = new ArrayList<>();
    private MenuGvAdapter mMenuGvAdapter;

    private ConvenientBanner newsBanner;
    private List<NewsBannerBean> newsBannerList = new ArrayList<>();

    private HavePicTextView newsTitle;
    private RecyclerView newsView;
    /**
     * One-based news page to request next. upData resets it to 1, and onGetNewsListSuccess
     * advances it only while fewer items are held than newsListCount.
     */
    private int page = 1;
    private List<News> newsList = new ArrayList<>();
    private NewsQuickAdapter newsAdapter;
    /**
     * Cleared once every news item is loaded, so onLoadmore just closes the footer; upData sets it
     * again.
     */
    private boolean canLoadMore = true;

    private LinearLayout newsActionLayout;
    private NewsActionScrollView newsScroll;
    private ImageView newsPic;

    /**
     * Ticker entries. newsScrollConfig starts or pauses the ticker only when this list is
     * non-empty.
     */
    private List<NewsActionBean> newsActionBeanList = new ArrayList<>();

    private BroadcastReceiver broadcastReceiver;

    private MemberCarBean carBean;
    /**
     * Key of the car that home info is fetched for; empty asks for the default car. It is set from
     * defaultCar in the home response or from a car picked in the car list, and the broadcasts
     * clear it.
     */
    private String carErpKey;
    /**
     * registerType of the default car. The id "2" menu entry opens its list only when this equals
     * "1", and shows showDialogsBt otherwise.
     */
    private String mRegisterType = "";
    /**
     * Cached weather. Null means getWeatherData may fetch again; the location callback sets it to
     * null to force a new fetch.
     */
    private WeatherInfoBean weatherInfoBean;

    private LinearLayout mLlJingXuan;
    private TextView mTvJingXuanTitle;
    private LinearLayout mLlDot;
    /**
     * Index of the goods page whose dot is highlighted. It is also used to turn a grid cell
     * position into an index in mTuiJianGoodList.
     */
    private int currentindex;
    private ViewPager mVpJingXuan;
    private TextView mTvNewsTitle;
    private RelativeLayout mRlNews;

    private List<GoodsBean> mTuiJianGoodList = new ArrayList<>();

    /**
     * Goods per recommended page. The page count, each page's adapter and the click index all use
     * this value, so they stay consistent.
     */
    private final int pagesize = 2;

    /**
     * Created in bindViews and stopped in onStop.
     */
    private LocationClient locationClient;

    @Override
    protected HomePagePresenter createPresenter() {
        return new HomePagePresenter(this);
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.home_page_fragment,null);
        return view;
    }

    @Override
    protected void bindViews(View view) {
        mRlTop = (RelativeLayout) get(R.id.rl_home_top);
        mTvTitle = (TextView) get(R.id.tv_home_title);
        mIvAddCar = (ImageView) get(R.id.iv_add_car);
        springView = (SpringView) get(R.id.spring_view);
        mineCarView = (MineCarView) get(R.id.mine_car_view);
        mGvMenu = (MyGridView) get(R.id.menu_grid_view);
        newsBanner = (ConvenientBanner) get(R.id.news_banner);
        newsTitle = (HavePicTextView) get(R.id.news_title);
        newsView = (RecyclerView) get(R.id.news_view);
        mLlMenuBg = (LinearLayout) get(R.id.ll_home_menu_bg);
        mHptvMenuTitle = (HavePicTextView) get(R.id.hptv_home_menu_title);
        newsActionLayout = (LinearLayout) get(R.id.news_action_layout);
        newsScroll = (NewsActionScrollView) get(R.id.news_scroll);
        newsPic = (ImageView) get(R.id.news_pic);
        mRlNews = (RelativeLayout) get(R.id.rl_home_news);
        // SpringView gives pull-to-refresh through its header and load-more through its footer.
        // upData puts this footer back after onGetNewsListSuccess has swapped in NoMoretFooter.
        springView.setHeader(new MyDefaultHeader(getActivity()));
        springView.setFooter(new MyDefaultFooter(getActivity()));
        mGvMenu.setVerticalSpacing(ViewSizeUtil.uiWidthCalculate(20));
        mGvMenu.setHorizontalSpacing(ViewSizeUtil.uiWidthCalculate(20));
        // The adapter holds this same menuList instance, so processLogic fills the list in place
        // and then only notifies.
        mMenuGvAdapter = new MenuGvAdapter(getContext(), menuList);
        mGvMenu.setAdapter(mMenuGvAdapter);
        newsBanner.setPageIndicator(new int[]{R.drawable.news_banner_item_indicator_c6cacc,R.drawable.news_banner_item_indicator_d1121b});
        newsBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        newsBanner.setPointViewVisible(true);

        mLlJingXuan = (LinearLayout) get(R.id.ll_home_jingxuan);
        mTvJingXuanTitle = (TextView) get(R.id.tv_home_jingxuan_title);
        mVpJingXuan = (ViewPager) get(R.id.pagemenu);
        mLlDot = (LinearLayout) get(R.id.ll_dot);
        mTvNewsTitle = (TextView) get(R.id.tv_home_news_title);
        newsView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        // Shares newsList with onGetNewsListSuccess, which changes it in place and calls
        // notifyDataSetChanged.
        newsAdapter = new NewsQuickAdapter(newsList);
        newsView.setAdapter(newsAdapter);
        // Nested scrolling is off so the list moves with the outer SpringView content instead of
        // scrolling by itself.
        newsView.setNestedScrollingEnabled(false);

        // Registered here and unregistered in onDestroy. setListener runs after all views and
        // adapters above exist, because it attaches listeners to them.
        registerDynamicReceiver();

        setListener();


        // Each location result stores its city as the default city and drops cached weather, so
        // getWeatherData fetches weather again.
        locationClient = new LocationClient(getActivity());
        new BaiDuMapUtil(getActivity(), locationClient, new BaiDuMapUtil.OnBaiDuMapUtilListener() {
            @Override
            public void onLocationListener(BDLocation location, CityBean bean, MyLocationConfiguration config) {

                // Location results can arrive after the fragment is detached. Return early then,
                // because the steps below need a host activity.
                if (!isAdded()) {//当前fragment是否添加在Activity中
                    return;
                }

                SharedPreferencesUtil.saveDefaulCity(bean);

                // This must be cleared first: getWeatherData does nothing while a weather value is
                // cached.
                weatherInfoBean = null;
                getWeatherData();

            }
        });
    }

    @Override
    protected void processLogic() {

        // Cleared first so repeated calls do not add entries twice. Ids "1" to "6" choose the
        // branch in checkMenuVerification, and verification is the level passed to
        // ViewInitUtil.checkVerification.
        menuList.clear();
        HomeMeunBtnBean homeMeunBtnBean = new HomeMeunBtnBean();
        homeMeunBtnBean.setName("汽车美容");
        homeMeunBtnBean.setId("1");
        homeMeunBtnBean.setImageSrc(R.mipmap.icon_qiche_meirong);
        homeMeunBtnBean.setVerification(2);
        menuList.add(homeMeunBtnBean);

        HomeMeunBtnBean homeMeunBtnBean1 = new HomeMeunBtnBean();
        homeMeunBtnBean1.setName("汽车保养");
        homeMeunBtnBean1.setId("2");
        homeMeunBtnBean1.setImageSrc(R.mipmap.icon_qiche_baoyang);
        homeMeunBtnBean1.setVerification(2);
        menuList.add(homeMeunBtnBean1);

        HomeMeunBtnBean homeMeunBtnBean2 = new HomeMeunBtnBean();
        homeMeunBtnBean2.setName("汽车维修");
        homeMeunBtnBean2.setId("3");
        homeMeunBtnBean2.setImageSrc(R.mipmap.icon_qiche_weixiu);
        homeMeunBtnBean2.setVerification(0);
        menuList.add(homeMeunBtnBean2);


        HomeMeunBtnBean homeMeunBtnBean3 = new HomeMeunBtnBean();
        homeMeunBtnBean3.setName("汽车保险");
        homeMeunBtnBean3.setId("4");
        homeMeunBtnBean3.setImageSrc(R.mipmap.icon_qiche_baoxian);
        homeMeunBtnBean3.setVerification(0);
        menuList.add(homeMeunBtnBean3);

        HomeMeunBtnBean homeMeunBtnBean4 = new HomeMeunBtnBean();
        homeMeunBtnBean4.setName("汽车生活");
        homeMeunBtnBean4.setId("5");
        homeMeunBtnBean4.setImageSrc(R.mipmap.icon_qiche_jinrong);
        homeMeunBtnBean4.setVerification(0);
        menuList.add(homeMeunBtnBean4);

        HomeMeunBtnBean homeMeunBtnBean5 = new HomeMeunBtnBean();
        homeMeunBtnBean5.setName("事故救援");
        homeMeunBtnBean5.setId("6");
        homeMeunBtnBean5.setImageSrc(R.mipmap.icon_shigu_jiuyuan);
        homeMeunBtnBean5.setVerification(0);
        menuList.add(homeMeunBtnBean5);

        mMenuGvAdapter.notifyDataSetChanged();
        mGvMenu.setVisibility(View.VISIBLE);

        // An empty key makes the first load ask for the default car. Both home-info callbacks
        // close this loading dialog.
        carErpKey = "";
        LoadDialogUtils.createLoadingDialog(getActivity(),getString(R.string.loadding)).show();
        upData();
    }

    private void registerDynamicReceiver(){

        // Each handled action clears carErpKey and reloads, so the default car is requested again
        // after the account or the car has changed.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {

                    case "com.velsabex.community.idchanged":
                        carErpKey = "";
                        upData();
                        break;
                    case "bind_wx_account_success":
                    case "car_me_home_changed":
                        carErpKey = "";
                        upData();
                        break;

                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(getResources().getString(R.string.login_status_changed));//刷新监听
        filter.addAction("bind_wx_account_success");//刷新监听
        filter.addAction("car_me_home_changed");//刷新监听
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this app's process
        // reach it.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver, filter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the ticker; onStop and onInVisible pause it.
        newsScrollConfig(true);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration done in bindViews.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onStop() {
        // Location updates stop when the fragment stops, and the ticker pauses as well.
        locationClient.stop();
        super.onStop();
        newsScrollConfig(false);
    }

    /**
     * Resets paging before a full reload: the footer goes back to the load-more style, page to 1
     * and canLoadMore to true. News is fetched later, from onGetHomePageInfoNewSuccess, and not
     * here.
     */
    private void upData(){

        if (springView!=null) {
        springView.setFooter(new MyDefaultFooter(getActivity()));
        }
        page = 1;
        canLoadMore = true;
        getHomePageInfo();
    }

    /**
     * Requests one page of type "4" news, 10 per page, filtered by the user's tags.
     * onGetNewsListSuccess decides whether page advances.
     */
    public void getNewsData() {
        try {
            // Recreates the presenter when it or its view reference is gone, so a late call still
            // reaches a presenter bound to this fragment.
            if (mvpPresenter == null || mvpPresenter.mvpView == null){
                this.mvpPresenter = createPresenter();
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "4");
            jsonObject.put("page", page);
            jsonObject.put("pageSize", 10);
            jsonObject.put("tags", SharedPreferencesUtil.getUserTag());
            mvpPresenter.getNewsList(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setListener() {

        mIvAddCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMemberCarList();
            }
        });

        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                //延迟1秒再刷新
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        upData();
                    }
                }, 1000);

            }

            @Override
            public void onLoadmore() {
                // Once every item is loaded, a load-more gesture only closes the footer and makes
                // no request.
                if (canLoadMore) {
                    getNewsData();
                }else {
                    springView.onFinishFreshAndLoad();
                }
            }
        });

        mineCarView.setListener(new MineCarView.OnViewClickListener() {
            @Override
            public void onCarViewClick() {
                Intent intentMemberCar = new Intent(getActivity(), MemberCarListActivity.class);
                // Passes the car currently shown on the card to the car list.
                intentMemberCar.putExtra("carBean",carBean);
                startActivity(intentMemberCar);
            }
        });

        mGvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (ViewInitUtil.isFastClick()) {
                    checkMenuVerification(position);
                }
            }
        });

        newsBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The banner position indexes newsBannerList, which backs the banner pages set in
                // onGetHomePageInfoNewSuccess.
                MyToolsUtil.goToCommonWebActivity(getActivity(),newsBannerList.get(position),carErpKey);
            }
        });

        newsAdapter.setListener(new NewsQuickAdapter.OnChildClickListener() {
            @Override
            public void onChildPicsClick(News news) {
                goToNewsDetailActivity(news);
            }
        });
        newsAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The adapter was built on newsList itself, so its positions are indexes into
                // newsList.
                goToNewsDetailActivity(newsList.get(i));
            }
        });
    }

    /**
     * These visibility hooks pause and resume the ticker, like onStop and onResume.
     */
    @Override
    protected void onInVisible() {
        super.onInVisible();
        newsScrollConfig(false);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        newsScrollConfig(true);
    }

    private void getHomePageInfo(){
        if (mvpPresenter == null || mvpPresenter.mvpView == null){
            this.mvpPresenter = createPresenter();
        }
        // A key that MyStringUtil treats as empty is sent as "", which asks for the default car.
        mvpPresenter.getHomePageInfo(MyStringUtil.isEmpty(carErpKey) ? "" : carErpKey);
    }

    private void newsScrollConfig(boolean isScroll){
        // Skipped when there are no ticker entries. newsScroll is still null until bindViews has
        // run.
        if (newsActionBeanList.size() > 0 && newsScroll != null) {
            newsScroll.setPlay(isScroll);
        }
    }

    /**
     * Runs only for ids up to 6, and only if ViewInitUtil.checkVerification accepts the entry's
     * level. parseInt throws on a non-numeric id; every id set in processLogic is numeric.
     * Example: id "2" with mRegisterType "1" opens the maintenance list with carBean, and an empty
     * or other value shows showDialogsBt. Ids 3 to 6 all open HomeItemActivity, told apart by the
     * "type" extra.
     */
    private void checkMenuVerification(final int pos){
        if (Integer.parseInt(menuList.get(pos).getId()) <= 6) {
            if (ViewInitUtil.checkVerification(getActivity(),menuList.get(pos).getVerification())) {
                switch (menuList.get(pos).getId()) {
                    case "1":
                        Intent intentWashCar = new Intent(getActivity(), WashCarActivity.class);
                        intentWashCar.putExtra("title",menuList.get(pos).getName());
                        startActivity(intentWashCar);
                        break;
                    case "2":
                        if (MyStringUtil.isEmpty(mRegisterType)) {
                            showDialogsBt();
                        }else{
                            if (mRegisterType.equals("1")) {
                                Intent goodsIntent = new Intent(getActivity(), MaintenanceProjectListActivity.class);
                                goodsIntent.putExtra("memberCar",carBean);
                                goodsIntent.putExtra("title",menuList.get(pos).getName());
                                startActivity(goodsIntent);

                            }else{
                                showDialogsBt();
                            }
                        }
                        break;
                    case "3":

                        Intent afterSalesIntent = new Intent(getActivity(), HomeItemActivity.class);
                        afterSalesIntent.putExtra("title",menuList.get(pos).getName());
                        afterSalesIntent.putExtra("type",menuList.get(pos).getId());
                        startActivity(afterSalesIntent);
                        break;
                    case "4":
                        Intent intentInsured = new Intent(getActivity(), HomeItemActivity.class);
                        intentInsured.putExtra("title",menuList.get(pos).getName());
                        intentInsured.putExtra("type",menuList.get(pos).getId());
                        startActivity(intentInsured);
                        break;
                    case "5":

                        Intent intentJinRong = new Intent(getActivity(), HomeItemActivity.class);
                        intentJinRong.putExtra("title",menuList.get(pos).getName());
                        intentJinRong.putExtra("type",menuList.get(pos).getId());
                        startActivity(intentJinRong);

                        break;
                    case "6":
                        Intent rescueIntent = new Intent(getActivity(), HomeItemActivity.class);
                        rescueIntent.putExtra("title",menuList.get(pos).getName());
                        rescueIntent.putExtra("type",menuList.get(pos).getId());
                        startActivity(rescueIntent);
                        break;
                }
            }
        }
    }

    /**
     * The detail screen receives only the news logicid.
     */
    private void goToNewsDetailActivity(News news){
        if (ViewInitUtil.isFastClick()) {
            Intent newsIntent = new Intent(getActivity(), NewsDetailsActivity.class);
            newsIntent.putExtra("logicid",news.getLogicid());
            startActivity(newsIntent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the car-list result is handled. The picked car becomes the key for the reload and
        // is shown at once with no weather object.
        if(requestCode == Constant.CARLISTREQUESTCODE && resultCode == Constant.CARLISTRESULTCODE){
            carBean = (MemberCarBean) data.getSerializableExtra("memberCarBean");
            carErpKey = carBean.getCarErpkey();
            mineCarView.setData(carBean,null);
            upData();
        }
    }

    private void goToMemberCarList(){
        // Asks for verification level 2, the same level the first two menu entries use. The list
        // is started for a result with CARLISTREQUESTCODE, which onActivityResult matches.
        if (ViewInitUtil.checkVerification(getContext(), 2)) {
            Intent carIntent = new Intent(getActivity(), MemberCarListActivity.class);
            carIntent.putExtra("isResule",true);
            startActivityForResult(carIntent, Constant.CARLISTREQUESTCODE);
        }
    }

    @Override
    protected void setView() {
        // Uses views found in bindViews, so those must be bound first. ViewSizeUtil applies the
        // sizes, margins, text size and colour given here.
        ViewSizeUtil.configViewInLinearLayout(mRlTop,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,new int[]{0,15,0,15},null);
        ViewSizeUtil.configViewInRelativeLayout(mTvTitle,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,new int[]{0,20,0,0},null,30,R.color.color_FFFFFF,new int[]{RelativeLayout.CENTER_IN_PARENT});
        ViewSizeUtil.configViewInRelativeLayout(mIvAddCar,42,42,new int[]{0,0,30,0},null,new int[]{RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.CENTER_VERTICAL});
        ViewSizeUtil.configViewInLinearLayout(mineCarView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,new int[]{30,20,30,20},new int[]{0,10,0,10});
        ViewSizeUtil.configViewInLinearLayout(mGvMenu,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,new int[]{0,20,0,20},null);
        ViewSizeUtil.configViewInLinearLayout(newsBanner,ViewGroup.LayoutParams.MATCH_PARENT,200,new int[]{30,30,30,0},null);
        ViewSizeUtil.configViewInLinearLayout(newsTitle,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,new int[]{30,30,0,30},null);
        newsTitle.setMarginSize(12);
        newsTitle.setView(HavePicTextView.PicType.Left,8,8,30,R.color.color_333333);
        newsTitle.setText("养车资讯");
        newsTitle.setImageResource(R.drawable.color_default_theme_color_point_bg);
        TextUtils.textBold(newsTitle.getTextView());

        ViewSizeUtil.configViewInLinearLayout(mLlMenuBg,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,new int[]{30,0,30,20},null);
        ViewSizeUtil.configViewInLinearLayout(mHptvMenuTitle,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,new int[]{30,30,0,30},null);
        mHptvMenuTitle.setMarginSize(12);
        mHptvMenuTitle.setView(HavePicTextView.PicType.Left,8,8,30,R.color.color_333333);
        TextUtils.textBold(mHptvMenuTitle.getTextView());
        mHptvMenuTitle.setText("车主服务");
        mHptvMenuTitle.setImageResource(R.drawable.color_default_theme_color_point_bg);

        ViewSizeUtil.configViewInLinearLayout(mTvJingXuanTitle,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,new int[]{30,40,30,26},null,32,R.color.color_3E3A39);
        TextUtils.textBold(mTvJingXuanTitle);
        ViewSizeUtil.configViewInLinearLayout(mVpJingXuan,ViewGroup.LayoutParams.MATCH_PARENT, 300,new int[]{30,25,30,0},null);
        ViewSizeUtil.configViewInLinearLayout(mLlDot,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,new int[]{30,30,30,25},null);
        mLlDot.setGravity(Gravity.CENTER);

        ViewSizeUtil.configViewInLinearLayout(mRlNews,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,new int[]{0,10,0,0},null);
        ViewSizeUtil.configViewInLinearLayout(mTvNewsTitle,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,new int[]{30,15,30,22},null,32,R.color.color_3E3A39);
        TextUtils.textBold(mTvNewsTitle);

        ViewSizeUtil.configViewInLinearLayout(newsActionLayout,ViewGroup.LayoutParams.MATCH_PARENT,132,new int[]{30,0,30,0},null);
        ViewSizeUtil.configViewInLinearLayout(newsPic,160,82,new int[]{0,20,0,20},null);
        newsPic.setBackgroundResource(R.drawable.home_page_news_acition_icon);
        // Width 0 with weight 1f lets the ticker take the rest of the row beside newsPic.
        ViewSizeUtil.configViewInLinearLayout(newsScroll,0,82,1f,new int[]{0,20,0,20},null);
        BevelBackgroundDrawable newsActionDrawable = BevelBackgroundDrawable
                .builder()
                .first(6)
                .second(1)
                .firstColor(getResources().getColor(R.color.color_FFFFFF))
                .secondColor(getResources().getColor(R.color.color_FFFFFF))
                .build();
        newsScroll.setBackground(newsActionDrawable);

    }

    /**
     * The positive button opens UpDataCarInfoActivity. The negative button does nothing, and the
     * dialog closes on its own.
     */
    private void showDialogsBt(){

        AlertDialog.Builder normalDialog = new AlertDialog.Builder(getContext());
        normalDialog.setTitle("车辆信息不准确，是否更新行驶证");
        normalDialog.setPositiveButton("立即更新",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getContext(), UpDataCarInfoActivity.class);
                        startActivity(intent);
                    }
                });
        normalDialog.setNegativeButton("暂不更新",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        normalDialog.show();

    }

    /**
     * Asks for extra information about carErpKey. On success it merges that data into carBean; on
     * error it redraws the card with the current carBean. Both paths pick up any weather already
     * cached.
     */
    private void setCarInfo(){
        SendDataHandler sendDataHandler = new SendDataHandler(getActivity(), carErpKey, new SendDataHandler.GetFirstPageDefaultCarRemindInfoListener() {
            @Override
            public void onSuccess(JSONObject data) {
                carBean = MyJsonUtils.getMemberCar(carBean,data);
                mineCarView.setData(carBean,weatherInfoBean);
            }

            @Override
            public void onError() {
                mineCarView.setData(carBean,weatherInfoBean);
            }
        });
    }

    /**
     * Opens only if the goods' grantType passes checkVerification. goodsType "1" opens
     * CareFreeGoodsDetailActivity and any other value opens MallDefaultGoodsDetailNewActivity,
     * with the current car and key passed along.
     */
    private void goToGoodsActivity(GoodsBean bean) {

        if (ViewInitUtil.checkVerification(getActivity(), bean.getGrantType())) {

            Intent goodsIntent = new Intent(getActivity(), "1".equals(bean.getGoodsType()) ? CareFreeGoodsDetailActivity.class : MallDefaultGoodsDetailNewActivity.class);
            goodsIntent.putExtra("goodsId", bean.getGoodsId());
            goodsIntent.putExtra("orderType", bean.getGoodsType());
            goodsIntent.putExtra("carErpkey", carErpKey);
            goodsIntent.putExtra("memberCar",carBean);
            startActivity(goodsIntent);
        }
    }

    private void getWeatherData() {
        // Fetches only when no weather is cached and a user logic id is stored. On error
        // weatherInfoBean stays null, so the next location result tries again.
        if (weatherInfoBean == null && !MyStringUtil.isEmpty(SharedPreferencesUtil.getUserLogicId())){
            SendDataHandler sendDataHandler = new SendDataHandler(getActivity(), new SendDataHandler.GetWeatherInfoListener() {

                @Override
                public void onGetCardListSuccess(JSONObject data) {
                    weatherInfoBean = MyJsonUtils.getWeatherInfo(data.toString());
                    mineCarView.setData(carBean,weatherInfoBean);
                }

                @Override
                public void onGetCardListError() {

                }
            });
        }
    }

    @Override
    public void onGetHomePageInfoNewSuccess(Object response) {
        LoadDialogUtils.closeDialog();
        JSONObject data = (JSONObject) response;
        try {
            // A defaultCar replaces carBean, mRegisterType and carErpKey, so later reloads keep
            // asking for that car until a broadcast clears the key. Without one, the card shows
            // only weather.
            if (data.has("defaultCar")){
                carBean = MyJsonUtils.getMemberCar(data.getJSONObject("defaultCar"));
                mRegisterType = data.getJSONObject("defaultCar").optString("registerType");
                carErpKey = carBean.getCarErpkey();
                setCarInfo();
                mineCarView.setData(carBean,weatherInfoBean);
            }else {
                mineCarView.setData(null,weatherInfoBean);
            }

            if (data.has("bannerlist")) {

                LogUtil.i("zqr",""+data.getJSONArray("bannerlist"));
                newsBannerList.clear();
                newsBannerList.addAll(MyJsonUtils.getNewsBannerList(data.getJSONArray("bannerlist")));
                newsBanner.setPages(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new HomeBannerHolderView();
                    }
                }, newsBannerList);
                // ViewInitUtil decides from the entry count whether the banner loops.
                ViewInitUtil.isCanLoop(newsBanner,newsBannerList.size());

                if (newsBannerList.size() > 0) {
                    newsBanner.setVisibility(View.VISIBLE);
                } else {
                    newsBanner.setVisibility(View.GONE);
                }

            }else{
                newsBanner.setVisibility(View.GONE);
            }

            if (data.has("fastNewsList")){

                LogUtil.i("zqr",""+data.getJSONArray("fastNewsList"));
                newsActionBeanList.clear();
                // The ticker's timer is cleared before its list is refilled.
                // newsScrollConfig(true) restarts play only when entries remain.
                newsScroll.clearTimer();
                newsActionBeanList.addAll(MyJsonUtils.getNewsActionList(data.getJSONArray("fastNewsList"),1));
                if (newsActionBeanList.size() > 0) {
                    newsScroll.configView(newsActionBeanList,40,450,82,2000);

                    newsScrollConfig(true);

                    newsActionLayout.setVisibility(View.VISIBLE);
                }else{
                    newsActionLayout.setVisibility(View.GONE);
                }

            }else{
                newsActionLayout.setVisibility(View.GONE);
            }

            if (data.has("inHomeGoodsList")){
                LogUtil.i("zqr",""+data.getJSONArray("inHomeGoodsList"));

                mTuiJianGoodList.clear();
                mTuiJianGoodList.addAll(MyJsonUtils.getGoodsList(data.getJSONArray("inHomeGoodsList"),2));


                // Number of pages is the item count divided by pagesize, rounded up. Example: 5
                // goods with pagesize 2 gives ceil(2.5) = 3 pages, and the last page holds one
                // item.
                int pagecount = (int) Math.ceil(mTuiJianGoodList.size()*1.0/pagesize);
                List<View> viewlist = new ArrayList<View>();
                for (int i = 0; i < pagecount; i++) {

                    // Builds one GridView per page. Each page's adapter gets the whole list plus
                    // its page index and pagesize.
                    GridView gridview = (GridView)getLayoutInflater().inflate(R.layout.item_tuijian_gv,mVpJingXuan,false);
                    gridview.setVerticalSpacing(ViewSizeUtil.uiWidthCalculate(15));
                    gridview.setHorizontalSpacing(ViewSizeUtil.uiWidthCalculate(15));
                    TuiJianGoodsGvAdapter myPagerAdapter = new TuiJianGoodsGvAdapter(getContext(),mTuiJianGoodList,i,pagesize);
                    gridview.setAdapter(myPagerAdapter);

                    viewlist.add(gridview);

                    gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Maps a cell to a list index. Example: the second cell (position 1)
                            // on page index 1 is 1 + 1 * 2 = 3, the fourth goods item.
                            int pos = position + currentindex * pagesize;
                            goToGoodsActivity(mTuiJianGoodList.get(pos));
                        }
                    });


                }

                JingXuanPagerAdapter myPagerAdapter = new JingXuanPagerAdapter(viewlist);
                mVpJingXuan.setAdapter(myPagerAdapter);

                // Builds one dot per page. The first dot gets the wide 27-unit selected style and
                // the rest the 14-unit style, matching page 0.
                mLlDot.removeAllViews();
                for (int i = 0; i < pagecount; i++) {
                    View  inflate = getLayoutInflater().inflate(R.layout.view_dot, null);
                    mLlDot.addView(inflate);
                    mLlDot.setGravity(Gravity.CENTER);
                }
                //修改点的颜色值
                for (int i = 0; i < pagecount; i++) {
                    if (i == 0) {
                        ViewSizeUtil.configViewInLinearLayout(mLlDot.getChildAt(i).findViewById(R.id.v_dot), 27, 7, new int[]{3, 5, 3, 5}, null);
                        mLlDot.getChildAt(i).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.news_banner_item_indicator_d1121b);
                    } else {
                        ViewSizeUtil.configViewInLinearLayout(mLlDot.getChildAt(i).findViewById(R.id.v_dot), 14, 7, new int[]{3, 5, 3, 5}, null);
                        mLlDot.getChildAt(i).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.news_banner_item_indicator_c6cacc);
                    }
                }

                mVpJingXuan.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        //原位置设置未选中，新位置设置选中
                        ViewSizeUtil.configViewInLinearLayout(mLlDot.getChildAt(currentindex).findViewById(R.id.v_dot), 14, 7, new int[]{3, 5, 3, 5}, null);
                        // Resets the previously highlighted dot, highlights the dot for position,
                        // then records position as currentindex. The click mapping above relies on
                        // that value.
                        mLlDot.getChildAt(currentindex).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.news_banner_item_indicator_c6cacc);
                        ViewSizeUtil.configViewInLinearLayout(mLlDot.getChildAt(position).findViewById(R.id.v_dot), 27, 7, new int[]{3, 5, 3, 5}, null);
                        mLlDot.getChildAt(position).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.news_banner_item_indicator_d1121b);
                        currentindex = position;
                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });


                // The whole section is hidden when the list is empty, even though an adapter is
                // still set.
                if (mTuiJianGoodList.size() > 0) {
                    mLlJingXuan.setVisibility(View.VISIBLE);
                }else{
                    mLlJingXuan.setVisibility(View.GONE);
                }
            }else{
                mLlJingXuan.setVisibility(View.GONE);
            }

            // optString gives an empty string when userCode is missing, and that empty value is
            // saved.
            SharedPreferencesUtil.saveUserCode(data.optString("userCode"));

            // News loading starts only after home info has loaded; onGetHomePageInfoNewError
            // requests no news.
            springView.onFinishFreshAndLoad();
            getNewsData();

        } catch (JSONException e) {
            // A malformed section ends processing here, so every later step is skipped, including
            // finishing the spinner and fetching news.
            e.printStackTrace();
        }
    }

    @Override
    public void onGetHomePageInfoNewError(Throwable e) {
        // Closes the loading dialog and finishes the spinner; no news request follows.
        LoadDialogUtils.closeDialog();
        springView.onFinishFreshAndLoad();
    }

    @Override
    public void onGetNewsListSuccess(Object response) {

        try {
            JSONObject data = (JSONObject) response;
            // The first page replaces the list, while later pages append to it.
            if (page == 1) {
                newsList.clear();
            }
            newsList.addAll(MyJsonUtils.getNewsList(data.getJSONArray("newsList")));
            newsAdapter.notifyDataSetChanged();
            if (data.has("newsListCount")) {
                // Example with newsListCount 25 and 10 per page: after page 1, 10 < 25 so page
                // becomes 2; after page 2, 20 < 25 so page becomes 3. After page 3, 25 is not
                // below 25, so loading stops and the no-more footer is shown.
                if (newsList.size() < data.getInt("newsListCount")) {
                    page = page + 1;
                } else {
                    canLoadMore = false;
                    springView.setFooter(new NoMoretFooter(getActivity()));
                }
            }
        } catch (JSONException e){
            e.printStackTrace();
        }
        // Placed outside the try, so the spinner finishes even when parsing fails.
        springView.onFinishFreshAndLoad();
    }

    @Override
    public void onGetNewsListError(Throwable e) {

    }

}
