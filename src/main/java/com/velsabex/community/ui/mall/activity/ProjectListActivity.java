/*
 * Shows a paged list of goods projects for the goods class passed in through intent extras, plus a
 * car card when a member key is stored. bindViews wires the views and adapter, processLogic
 * requests the default car and the first page, and setView attaches the refresh, click and item
 * listeners. Presenter callbacks append each page, advance page or set canLoadmore to false, and
 * swap between the list and the empty view. Tapping the car card opens the car list for a result,
 * and tapping a project opens the goods list with the current car.
 */
package com.velsabex.community.ui.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.mall.GoodsBean;
import com.velsabex.community.model.mall.GoodsProjectBean;
import com.velsabex.community.model.publicmodel.car.MemberCarBean;
import com.velsabex.community.presenter.mall.ProjectListPresenter;
import com.velsabex.community.ui.mall.adapter.GoodsProjectBaseQuickAdapter;
import com.velsabex.community.ui.publicmodel.activity.MemberCarListActivity;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultFooter;
import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultHeader;
import com.velsabex.community.ui.publicmodel.view.loadding.NoMoretFooter;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.mall.ProjectListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProjectListActivity extends BaseMvpActivity<ProjectListPresenter> implements ProjectListView, View.OnClickListener {

    /**
     * The same list instance is handed to the adapter, so every addAll or clear here followed by
     * notifyDataSetChanged is what the user sees.
     */
    private List<GoodsProjectBean> projectBeanList;//商品项目集合
    private GoodsProjectBaseQuickAdapter adapter;//适配器
    private String goodsClassId;//商品分类ID
    private String goodsClassName;
    private boolean canLoadmore;//是否可加载更多
    /**
     * Next page to request, starting at 1; it is reset on refresh and only advanced after a
     * response whose list is still shorter than projectCount.
     */
    private int page = 1;//默认页
    private int pageSize = 10;//每页个数

    private LinearLayout carRootView;//车辆信息根布局
    private ImageView carPic;//品牌图片
    private TextView mTvCarBrand;
    private TextView mTvCarModel;
    private TextView carNumber;//车牌号
    private HavePicTextView mMoreCar;

    /**
     * Stays null until the default car response or a car list result fills it, and is forwarded to
     * GoodsListActivity as is.
     */
    private MemberCarBean carBean;//车辆信息

    private TextView goodsClassNameView;

    @Override
    protected ProjectListPresenter createPresenter() {
        return new ProjectListPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.project_list_layout);
    }

    @Override
    protected void bindViews() {
        initTitleBar();//初始化标题
        initRecyclerView();//初始化recyclerView
        commonTitle.setText("商品项目列表");
        ViewInitUtil.initEmptyView(emptyView, "暂无项目");
        // A missing extra leaves goodsClassId null, and org.json then drops the classId key from
        // the request instead of sending null.
        goodsClassId = getIntent().getStringExtra("goodsClassId");
        goodsClassName = getIntent().getStringExtra("goodsClassName");
        carRootView=get(R.id.car_root_view);
        carPic=get(R.id.car_pic);
        mTvCarBrand=get(R.id.tv_car_brand);
        mTvCarModel=get(R.id.tv_car_model);
        carNumber=get(R.id.car_number);
        mMoreCar=get(R.id.more_car);
        goodsClassNameView=get(R.id.goods_class_name);
        goodsClassNameView.setText(goodsClassName);//显示商品类别名称
        //初始化项目列表
        projectBeanList = new ArrayList<>();
        adapter = new GoodsProjectBaseQuickAdapter(this, projectBeanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        //设置刷新和加载更多的头部与底部
        springView.setHeader(new MyDefaultHeader(this));
        springView.setFooter(new MyDefaultFooter(this));
        // Starts true so the first load-more gesture sends a request.
        canLoadmore = true;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        //判断是否登录，登录则获取车辆信息
        if(!MyStringUtil.isEmpty(SharedPreferencesUtil.getMemberErpKey())){
            // Rebuilds the presenter when its view reference has been cleared, so the call below
            // has a view to report back to.
            if (mvpPresenter.mvpView == null) {
                mvpPresenter=createPresenter();
            }
            mvpPresenter.getDefaultCarInfo(MyJsonUtils.getDefaultCar());
            carRootView.setVisibility(View.VISIBLE);
        }else{
            carRootView.setVisibility(View.GONE);
        }
        // The car request and the project request are sent back to back and their results come
        // back independently through the callbacks.
        getProjectInfo();//获取项目列表信息
    }

    @Override
    protected void setView() {
        ViewSizeUtil.configViewInLinearLayout(goodsClassNameView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                null,
                new int[]{40,20,40,20},
                36,
                R.color.text_color_4D4D4D);
        goodsClassNameView.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);

        //设置车辆信息布局大小
        ViewSizeUtil.setCarInfoView(carRootView,carPic,mTvCarBrand,mTvCarModel,carNumber,mMoreCar);
        carRootView.setOnClickListener(this);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the rows before the request removes stale items at once, and the footer
                // is reset because NoMoretFooter may have replaced it after the last page.
                projectBeanList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                canLoadmore = true;
                springView.setFooter(new MyDefaultFooter(ProjectListActivity.this));
                getProjectInfo();
            }

            @Override
            public void onLoadmore() {
                if (canLoadmore) {
                    getProjectInfo();
                } else {
                    // With no more pages, the loading animation is ended right away and no request
                    // is sent.
                    springView.onFinishFreshAndLoad();
                }
            }
        });
        //商品项目点击监听
        adapter.setListenter(new GoodsProjectBaseQuickAdapter.OnChildItemClickListenter() {
            @Override
            public void onChildItemClick(GoodsBean bean) {

            }

            @Override
            public void onChildItemClick(GoodsProjectBean bean) {
                //根据项目打开商品列表
                Intent goodsList=new Intent(ProjectListActivity.this,GoodsListActivity.class);
                goodsList.putExtra("goodsProjectId",bean.getGoodsProjectId());
                goodsList.putExtra("goodsProjectName",bean.getGoodsProjectName());
                // Passed even when null, if no default car was loaded or picked.
                goodsList.putExtra("memberCar",carBean);
                startActivity(goodsList);
            }
        });

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    /**
     * 获取商品项目列表
     */
    private void getProjectInfo(){
        try {
            JSONObject params = new JSONObject();
            params.put("memberErpkey", SharedPreferencesUtil.getMemberErpKey());//会员key
            params.put("classId", goodsClassId);//分类id
            params.put("page", page);
            params.put("pageSize", pageSize);
            params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());//商家logicid
            if (mvpPresenter.mvpView == null) {
                mvpPresenter=createPresenter();
            }
            mvpPresenter.getProjcetList(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public void setCarInfo(){
        // Besides filling the fields, this makes the card visible again.
        if (carBean != null) {
            carRootView.setVisibility(View.VISIBLE);
            mTvCarBrand.setText(carBean.getBrand());//品牌
            mTvCarModel.setText(carBean.getModel());//型号
            carNumber.setText(carBean.getNumber());
            ImageLoaderUtils.defaultDisplayImage(carBean.getBrandUrl(), carPic);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.car_root_view:
                Intent carIntent=new Intent(ProjectListActivity.this, MemberCarListActivity.class);
                // Asks the car list to return the chosen car instead of only showing it.
                carIntent.putExtra("isResule",true);
                startActivityForResult(carIntent,Constant.CARLISTREQUESTCODE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request and the result code must match, and the returned Intent is read without
        // a null check.
        if(requestCode == Constant.CARLISTREQUESTCODE && resultCode == Constant.CARLISTRESULTCODE){
            carBean= (MemberCarBean) data.getSerializableExtra("memberCarBean");
            setCarInfo();
        }
    }

    @Override
    public void onGetProjectListSuccess(Object response) {
        try {
            JSONObject data= (JSONObject) response;
            // Without projectList nothing is appended, but the empty check below still runs on
            // what is already loaded.
            if (data.has("projectList")) {
                projectBeanList.addAll(MyJsonUtils.
                        getGoodsProjectList(data.getJSONArray("projectList"), 3));
                adapter.notifyDataSetChanged();
            }
            // For example, a first page with no projects hides the list and shows the "暂无项目" empty
            // view; later empty pages leave earlier rows visible.
            if (projectBeanList.size() == 0) {
                //暂无数据显示
                springView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                //数据显示
                springView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                if (data.has("projectCount")) {
                    // With projectCount 25 and pageSize 10: 10 < 25 moves to page 2, 20 < 25 moves
                    // to page 3, and 25 is not < 25, so loading stops. Without projectCount
                    // neither branch runs, and the next load-more asks for the same page again.
                    if (projectBeanList.size() < data.getInt("projectCount")) {
                        //若集合小于总个数
                        page++;
                    } else {
                        //集合个数达到最大，不能再加载更多
                        springView.setFooter(new NoMoretFooter(this));
                        canLoadmore = false;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }finally {
            // Runs even after a JSONException, so the refresh or load animation always ends.
            springView.onFinishFreshAndLoad();
        }
    }

    @Override
    public void onGetProjectListError(Throwable e) {
        // The list and page are left as they were, so the next pull asks for the same page again.
        springView.onFinishFreshAndLoad();
    }

    @Override
    public void onDefaultCarSuccess(String response) {
        try {
            // Unlike the project callback, which casts its response to a JSONObject, this one gets
            // a String and parses it.
            JSONObject data=new JSONObject(response);
            if (data.has("defaultCar")) {//默认车辆信息
                // Without defaultCar the previous carBean and card contents are kept.
                carBean = MyJsonUtils.getMemberCar(data.getJSONObject("defaultCar"));
                setCarInfo();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDefaultCarError(Throwable e) {

    }
}
