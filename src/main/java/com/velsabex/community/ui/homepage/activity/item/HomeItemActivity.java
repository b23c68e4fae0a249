/*
 * Shows one home-page category screen, chosen by the "type" intent extra, with an optional banner
 * carousel, a grid of shortcut buttons and a paged news list inside a pull-to-refresh container.
 * bindViews reads the extras and finds the views. setView configures them and, through
 * setSecondMenu, picks the news type, banner type, column count and menu entries for the category.
 * getData then asks the presenter for banners and one page of news, and the results come back
 * through the view callbacks. Paging state is shared between the refresh listener, getData and
 * onGetNewsListSuccess, which either advances the page or switches to the no-more footer.
 */
package com.velsabex.community.ui.homepage.activity.item;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.yanzhenjie.permission.AndPermission;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.homepage.banner.NewsBannerBean;
import com.velsabex.community.model.homepage.main.HomeMeunBtnBean;
import com.velsabex.community.model.homepage.news.News;
import com.velsabex.community.presenter.homepage.item.HomeItemPresenter;
import com.velsabex.community.ui.homepage.activity.insured.InsuranceTrialHistoryActivity;
import com.velsabex.community.ui.homepage.activity.insured.InsuredActivity;
import com.velsabex.community.ui.homepage.activity.maintenance.CarCheckUpActivity;
import com.velsabex.community.ui.homepage.activity.news.NewsDetailsActivity;
import com.velsabex.community.ui.homepage.adapter.item.HomeItemMenuAdapter;
import com.velsabex.community.ui.homepage.adapter.news.NewsQuickAdapter;
import com.velsabex.community.ui.homepage.view.holder.NewsBannerHolderView;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.ui.publicmodel.view.MyScrollView;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultFooter;
import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultHeader;
import com.velsabex.community.ui.publicmodel.view.loadding.NoMoretFooter;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.homepage.item.HomeItemView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页分类
 */

public class HomeItemActivity extends BaseMvpActivity<HomeItemPresenter> implements HomeItemView {

    private RecyclerView mRvMenu, mRvNews;
    private HavePicTextView mHptvZiXunTitle;
    private ConvenientBanner mConvenientBanner;
    /**
     * Both values are set only in setSecondMenu; bannerType stays null unless the category is "4",
     * and getData sends whatever value they hold.
     */
    private String newsType, bannerType;
    /**
     * Grid column count for the menu, set per category to 1, 2 or 3 to match the number of
     * buttons.
     */
    private int colNum;
    /**
     * The same list instance is handed to the news adapter, so it is changed in place: cleared for
     * page 1 and appended to on later pages.
     */
    private List<News> mNewsList = new ArrayList<>();
    /**
     * Filled once by setSecondMenu; the adapter position of a tapped button indexes this list to
     * find its id and name.
     */
    private List<HomeMeunBtnBean> mMeunList = new ArrayList<>();
    private NewsQuickAdapter mNewsAdapter;
    private HomeItemMenuAdapter mHomeItemMenuAdapter;
    /**
     * mPage is the 1-based page to request next; it only moves forward after a successful response
     * that still leaves items on the server.
     */
    private int mPage = 1, mPageSize = 10;
    /**
     * Becomes false once the loaded count reaches newsListCount, and a pull-to-refresh sets it
     * back to true.
     */
    private boolean mCanLoadmore = true;
    private SpringView mSpringView;
    private MyScrollView mMyScrollView;
    /**
     * mType selects the category branch in setSecondMenu, and title becomes the title-bar text.
     */
    private String title, mType;

    @Override
    protected HomeItemPresenter createPresenter() {
        // The activity passes itself as the view, so presenter results arrive in the HomeItemView
        // callbacks below.
        return new HomeItemPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_home_item);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        title = getIntent().getStringExtra("title");
        mType = getIntent().getStringExtra("type");
        // Concatenating with an empty string still gives text when the extra is absent; in that
        // case the title reads "null".
        commonTitle.setText("" + title);
        mSpringView = get(R.id.sv_home_item);
        mMyScrollView = get(R.id.scrollview_home_item);
        mConvenientBanner = get(R.id.banner_home_item);
        mRvMenu = get(R.id.rv_home_item_menu);
        mHptvZiXunTitle = get(R.id.hptv_home_item_zixun_title);
        mRvNews = get(R.id.rv_home_item_news);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The first page load; later loads come from the refresh and load-more callbacks.
        getData();
    }

    @Override
    protected void setView() {
        //设置banner
        mConvenientBanner.setPageIndicator(new int[]{R.drawable.shape_item_index_white, R.drawable.shape_item_index_red});
        // Page dots sit centred, using the white and red shapes set on the line above.
        mConvenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // The banner is full width with a fixed height of 400 passed through ViewSizeUtil.
        ViewSizeUtil.configViewInLinearLayout(mConvenientBanner, ViewGroup.LayoutParams.MATCH_PARENT, 400);
        //配置menu
        ViewSizeUtil.configViewInRelativeLayout(mRvMenu,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{20, 0, 20, 0},
                null,
                new int[]{10});
        // Section title spacing; the text style is set on the following lines.
        ViewSizeUtil.configViewInLinearLayout(mHptvZiXunTitle,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{30, 20, 30, 20}, null);
        //标题
        mHptvZiXunTitle.setMarginSize(10);
        mHptvZiXunTitle.setView(HavePicTextView.PicType.Left, 12, 32, 32, R.color.color_3E3A39);
        // The left picture slot is hidden, so the section title appears as plain bold text.
        mHptvZiXunTitle.getImageView().setVisibility(View.GONE);
        TextUtils.textBold(mHptvZiXunTitle.getTextView());
        // setSecondMenu reads mType, so bindViews must already have run. It also sets newsType and
        // bannerType, which getData needs before the first request.
        setSecondMenu();
        //配置新闻
        mRvNews.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Because the adapter shares mNewsList, notifyDataSetChanged after a clear or addAll is
        // enough to redraw it.
        mNewsAdapter = new NewsQuickAdapter(mNewsList);
        mRvNews.setAdapter(mNewsAdapter);
        // With nested scrolling off, the list moves together with the surrounding MyScrollView and
        // does not scroll on its own.
        mRvNews.setNestedScrollingEnabled(false);
        //配置springview
        mSpringView.setHeader(new MyDefaultHeader(this));
        mSpringView.setFooter(new MyDefaultFooter(this));
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts paging at page 1 and puts back the normal footer, which
                // onGetNewsListSuccess may have swapped for NoMoretFooter.
                mPage = 1;
                mCanLoadmore = true;
                mSpringView.setFooter(new MyDefaultFooter(HomeItemActivity.this));
                getData();
            }

            @Override
            public void onLoadmore() {
                // After the last page has loaded, a load-more gesture only ends the footer
                // animation and sends no request.
                if (mCanLoadmore) {
                    getData();
                } else {
                    mSpringView.onFinishFreshAndLoad();
                }
            }
        });
        //配置滚动监听
        mMyScrollView.setListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onLoadMore() {
                // The scroll view's load-more and update callbacks switch the pull container on,
                // and plain scrolling switches it off.
                mSpringView.setEnable(true);
            }

            @Override
            public void onUpData() {
                mSpringView.setEnable(true);
            }

            @Override
            public void onScroll() {
                // Disabling here stops the pull container from taking gestures while the scroll
                // view reports ordinary scrolling.
                mSpringView.setEnable(false);
            }
        });
        //设置点击事件
        mConvenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                if (ViewInitUtil.isFastClick(false)) {
                    // The position indexes mNewsBannerBeanList, which onGetBannerSuccess replaces
                    // on each load, so taps map to the most recently loaded banners.
                    MyToolsUtil.goToCommonWebActivity(HomeItemActivity.this, mNewsBannerBeanList.get(position));
                }
            }
        });
        mNewsAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ViewInitUtil.isFastClick()) {
                    // The adapter shows mNewsList directly, so the click position is also an index
                    // into that list.
                    goToNewsDetailActivity(mNewsList.get(position));
                }
            }
        });
        // A tap on a news item's pictures opens the same detail screen as a tap on the row.
        mNewsAdapter.setListener(new NewsQuickAdapter.OnChildClickListener() {
            @Override
            public void onChildPicsClick(News news) {
                if (ViewInitUtil.isFastClick()) {
                    goToNewsDetailActivity(news);
                }
            }
        });
    }

    //获取数据
    private void getData() {
        try {
            // A new presenter is built when the current one holds no view reference, so the calls
            // below always have a presenter attached to this activity.
            if (mvpPresenter.mvpView == null) {
                mvpPresenter = createPresenter();
            }
            // Banners are requested on every call, including refresh and load-more, and bannerType
            // may still be null here.
            mvpPresenter.getBannerList(bannerType);
            JSONObject params = new JSONObject();
            // The request body is a JSON string such as
            // {"type":"6","page":2,"pageSize":10,"tags":...} for the insurance category on its
            // second page.
            params.put("type", newsType);
            params.put("page", mPage);
            params.put("pageSize", mPageSize);
            params.put("tags", SharedPreferencesUtil.getUserTag());
            // Both news callbacks close this dialog, on success and on error.
            LoadDialogUtils.createLoadingDialog(this, getString(R.string.loadding)).show();
            mvpPresenter.getNewsList(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each case sets newsType, colNum and the buttons for its category; only case "4" also sets a
     * bannerType and a section title. Every entry gets an id that the click switch matches, an
     * icon, a label, and a last int that is read back through getVerification.
     */
    private void setSecondMenu() {
        switch (mType) {
            // Category "3" builds three appointment and check-up buttons in three columns.
            case "3":
                newsType = "1";
                colNum = 3;
                mMeunList.add(new HomeMeunBtnBean("30", R.drawable.banjin_yuyue, "钣金预约", 2));
                mMeunList.add(new HomeMeunBtnBean("31", R.drawable.zhenduan_yuyue, "诊断预约", 2));
                mMeunList.add(new HomeMeunBtnBean("32", R.drawable.cheliang_tijian, "车辆体检", 2));
                mHomeItemMenuAdapter = new HomeItemMenuAdapter(mMeunList, 1);
                break;
            // Category "4" is the only one with a banner type and a renamed news section.
            case "4":
                mHptvZiXunTitle.setText("保险资讯");
                newsType = "6";
                bannerType = "17";
                colNum = 3;
                mMeunList.add(new HomeMeunBtnBean("40", R.drawable.insured, "我要投保", 1));
                mMeunList.add(new HomeMeunBtnBean("41", R.drawable.insurance_history, "报价记录", 1));
                mMeunList.add(new HomeMeunBtnBean("42", R.drawable.insurance_evaluate, "保险评价", 1));
                mHomeItemMenuAdapter = new HomeItemMenuAdapter(mMeunList, 2);
                break;
            // Category "5" builds a single loan calculator button in one column.
            case "5":
                newsType = "0";
                colNum = 1;
                mMeunList.add(new HomeMeunBtnBean("51", R.drawable.daikuanjisuan, "贷款计算", 0));
                mHomeItemMenuAdapter = new HomeItemMenuAdapter(mMeunList, 1);
                break;
            // Category "6" builds the report and roadside-help buttons in two columns.
            case "6":
                newsType = "11";
                colNum = 2;
                mMeunList.add(new HomeMeunBtnBean("60", R.drawable.new_car_loans, "报案有奖", 1));
                mMeunList.add(new HomeMeunBtnBean("61", R.drawable.home_sos, "道路救援", 0));
                mHomeItemMenuAdapter = new HomeItemMenuAdapter(mMeunList, 1);
                break;
        }
        // Only category "4" sets bannerType, so the banner is visible only there.
        if (MyStringUtil.isEmpty(bannerType)) {
            mConvenientBanner.setVisibility(View.GONE);
        } else {
            mConvenientBanner.setVisibility(View.VISIBLE);
        }
        // The column count matches the button count of the chosen branch, so each category fills
        // one row.
        mRvMenu.setLayoutManager(new GridLayoutManager(this, colNum));
        mRvMenu.setAdapter(mHomeItemMenuAdapter);
        mHomeItemMenuAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                if (ViewInitUtil.isFastClick()) {
                    // Navigation happens only when checkVerification accepts the button's
                    // verification value for this activity.
                    if (ViewInitUtil.checkVerification(HomeItemActivity.this, mMeunList.get(position).getVerification())) {
                        // Routing uses the stored button id rather than the position, so
                        // reordering the list does not change where a button leads.
                        switch (mMeunList.get(position).getId()) {
                            case "30":
                                // Buttons "30" and "31" open the same screen and differ only in
                                // the type extra, "1" or "2".
                                Intent banJin = new Intent(HomeItemActivity.this, SendBaoyangInfoActivity.class);
                                banJin.putExtra("title", mMeunList.get(position).getName());
                                banJin.putExtra("type", "1");
                                startActivity(banJin);
                                break;
                            case "31":
                                Intent zengDuan = new Intent(HomeItemActivity.this, SendBaoyangInfoActivity.class);
                                zengDuan.putExtra("title", mMeunList.get(position).getName());
                                zengDuan.putExtra("type", "2");
                                startActivity(zengDuan);
                                break;
                            case "32":
                                Intent checkUp = new Intent(HomeItemActivity.this, CarCheckUpActivity.class);
                                checkUp.putExtra("title", mMeunList.get(position).getName());
                                startActivity(checkUp);
                                break;
                            case "40":
                                Intent intentToubao = new Intent(HomeItemActivity.this, InsuredActivity.class);
                                intentToubao.putExtra("title", mMeunList.get(position).getName());
                                startActivity(intentToubao);
                                break;
                            case "41":
                                //保险试算记录
                                Intent insuranceTrialHistoryIntent = new Intent(HomeItemActivity.this, InsuranceTrialHistoryActivity.class);
                                insuranceTrialHistoryIntent.putExtra("title", mMeunList.get(position).getName());
                                startActivity(insuranceTrialHistoryIntent);
                                break;
                            case "42":
                                Intent insuranceEvaluateIntent = new Intent(HomeItemActivity.this, InsuranceEvaluateActivity.class);
                                insuranceEvaluateIntent.putExtra("title", mMeunList.get(position).getName());
                                startActivity(insuranceEvaluateIntent);
                                break;
                            case "51":
                                //贷款计算
                                Intent usedCarLoanIntent = new Intent(HomeItemActivity.this, LoanCalculatorActivity.class);
                                usedCarLoanIntent.putExtra("title", mMeunList.get(position).getName());
                                startActivity(usedCarLoanIntent);
                                break;
                            case "60":
                                // Without fine location permission, a dialog is shown first.
                                // Confirming requests the permission with PERMISSION_LOCATION_CODE
                                // and opens nothing. Closing opens the report screen without the
                                // permission.
                                if (!AndPermission.hasPermission(HomeItemActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                                    AlertDialog.Builder normalDialog = new AlertDialog.Builder(HomeItemActivity.this);
                                    //标题
                                    normalDialog.setTitle("是否开始申请定位权限");
                                    //描述
                                    normalDialog.setMessage("权限用于地图使用功能");
                                    //设置按钮
                                    normalDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // 申请权限
                                            List<String> permissions = new ArrayList<>();
                                            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                                            // requestPermissions takes an array, so the one-item
                                            // list is converted here.
                                            String[] permissionsArray = permissions.toArray(new String[permissions.size()]);
                                            ActivityCompat.requestPermissions(HomeItemActivity.this, permissionsArray, Constant.PERMISSION_LOCATION_CODE);
                                        }
                                    });
                                    normalDialog.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            //报案有奖
                                            Intent reportIntent = new Intent(HomeItemActivity.this, RescueReportActivity.class);
                                            reportIntent.putExtra("title", mMeunList.get(position).getName());
                                            startActivity(reportIntent);
                                        }
                                    });
                                    //显示
                                    normalDialog.show();
                                } else {
                                    // With the permission already granted, the report screen opens
                                    // at once.
                                    Intent reportIntent = new Intent(HomeItemActivity.this, RescueReportActivity.class);
                                    reportIntent.putExtra("title", mMeunList.get(position).getName());
                                    startActivity(reportIntent);
                                }
                                break;
                            case "61":
                                //道路救援
                                if (!AndPermission.hasPermission(HomeItemActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                                    // The same permission dialog as for "60", except that closing
                                    // it opens FastHelpActivity.
                                    AlertDialog.Builder normalDialog = new AlertDialog.Builder(HomeItemActivity.this);
                                    //标题
                                    normalDialog.setTitle("是否开始申请定位权限");
                                    //描述
                                    normalDialog.setMessage("权限用于地图使用功能");
                                    //设置按钮
                                    normalDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // 申请权限
                                            List<String> permissions = new ArrayList<>();
                                            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                                            String[] permissionsArray = permissions.toArray(new String[permissions.size()]);
                                            ActivityCompat.requestPermissions(HomeItemActivity.this, permissionsArray, Constant.PERMISSION_LOCATION_CODE);
                                        }
                                    });
                                    normalDialog.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent fastHelp = new Intent(HomeItemActivity.this, FastHelpActivity.class);
                                            fastHelp.putExtra("title", mMeunList.get(position).getName());
                                            startActivity(fastHelp);
                                        }
                                    });
                                    normalDialog.show();
                                } else {
                                    // The permission is already held, so the help screen opens
                                    // directly.
                                    Intent fastHelp = new Intent(HomeItemActivity.this, FastHelpActivity.class);
                                    fastHelp.putExtra("title", mMeunList.get(position).getName());
                                    startActivity(fastHelp);
                                }
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Copies the News fields the detail screen reads into extras under fixed keys, with type
     * always "0"; the list row tap and the picture tap both come through here.
     */
    private void goToNewsDetailActivity(News news) {
        Intent newsIntent = new Intent(HomeItemActivity.this, NewsDetailsActivity.class);
        newsIntent.putExtra("logicid", news.getLogicid());
        newsIntent.putExtra("type", "0");
        newsIntent.putExtra("content", news.getContent());
        newsIntent.putExtra("vedio", news.getVideo());
        newsIntent.putExtra("vedioimg", news.getVideoimg());
        newsIntent.putExtra("url", news.getWeburl());
        newsIntent.putExtra("title", news.getTitle());
        newsIntent.putExtra("commentnum", news.getCommentnum());
        newsIntent.putExtra("laudnum", news.getLaudnum());
        startActivity(newsIntent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Adds this project's status-bar setup on top of the base class initialisation.
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    public void onGetNewsListSuccess(Object response) {
        // The dialog is closed before parsing, so it is dismissed even if the JSON handling
        // throws.
        LoadDialogUtils.closeDialog();
        try {
            JSONObject data = (JSONObject) response;
            // Page 1 means a first load or a refresh, so old items are dropped. Later pages are
            // appended to the end.
            if (mPage == 1) {
                mNewsList.clear();
            }
            mNewsList.addAll(MyJsonUtils.getNewsList(data.getJSONArray("newsList")));
            mNewsAdapter.notifyDataSetChanged();
            // Paging moves on only when newsListCount is present. Example with 25 items and
            // pageSize 10: sizes 10 and 20 move mPage to 2 and then 3; size 25 is not below 25, so
            // the no-more footer is set and mCanLoadmore turns false.
            if (data.has("newsListCount")) {
                if (mNewsList.size() < data.getInt("newsListCount")) {
                    mPage++;
                } else {
                    mSpringView.setFooter(new NoMoretFooter(this));
                    mCanLoadmore = false;
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // This runs whether or not parsing failed, so the pull animation always ends and the
            // content becomes visible.
            mSpringView.onFinishFreshAndLoad();
            mMyScrollView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetNewsListError(Throwable e) {
        // mPage is left as it is, so the next load-more or refresh asks for the same page again.
        mSpringView.onFinishFreshAndLoad();
        LoadDialogUtils.closeDialog();
    }

    /**
     * Holds the banners behind the carousel's click positions; each successful banner load
     * replaces it.
     */
    private List<NewsBannerBean> mNewsBannerBeanList = new ArrayList<>();

    @Override
    public void onGetBannerSuccess(String response) {
        try {
            if (mPage == 1) {
                mNewsBannerBeanList.clear();
            }
            // The field is reassigned to a freshly parsed list, so banners are replaced on every
            // load, never accumulated.
            mNewsBannerBeanList = MyJsonUtils.getNewsBannerList(new JSONObject(response).getJSONArray("bannerlist"));
            // The loop setting is based on how many banners came back.
            ViewInitUtil.isCanLoop(mConvenientBanner, mNewsBannerBeanList.size());
            // The carousel gets its own copy of the list, separate from the field that the click
            // listener reads.
            List<NewsBannerBean> newsBannerList = new ArrayList<>();
            newsBannerList.addAll(mNewsBannerBeanList);
            mConvenientBanner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new NewsBannerHolderView();
                }
            }, newsBannerList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetBannerErroe(Throwable e) {

    }
}
