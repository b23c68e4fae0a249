/*
 * Runs a cascading brand → series → model picker for a sell-car request, then submits the choices.
 * Tapping a field asks the presenter for its list. The matching success callback parses the JSON,
 * fills a list and opens a SelectListView, whose choice writes the display text and key back into
 * this fragment. The ids (makeId, modelId, trimId) are shared state: each one feeds the next list
 * request and the final submit payload. The host activity must be a LoveCarValuationActivity,
 * because the brand is prefilled from its car bean.
 */
package com.velsabex.community.ui.homepage.fragment.carvaluation;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpFragment;
import com.velsabex.community.model.mine.OnlyHaveTextBean;
import com.velsabex.community.model.publicmodel.car.MemberCarBean;
import com.velsabex.community.presenter.homepage.carvaluation.SellCarPresenter;
import com.velsabex.community.ui.homepage.activity.carvaluation.LoveCarValuationActivity;
import com.velsabex.community.ui.homepage.activity.carvaluation.SellCarSubmitSuccessActivity;
import com.velsabex.community.ui.mine.view.SelectListView;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.tools.ViewUtils;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.homepage.carvaluation.SellCarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SellCarFragment extends BaseMvpFragment<SellCarPresenter> implements SellCarView,View.OnClickListener{
    //车牌号
    private String carNumber = "";
    //品牌id
    private String makeId;
    //车系id
    private String modelId;
    //车型id
    private String trimId;
    //品牌
    private HavePicTextView brandTitle;
    /**
     * The displayed text doubles as the "selected" flag: onClick treats an empty brand, series or
     * model view as not yet chosen, rather than checking the ids.
     */
    private TextView brandView;
    //车系
    private HavePicTextView seriesTitle;
    private TextView seriesView;
    //车型
    private HavePicTextView modelTitle;
    private TextView modelView;

    private TextView callBtn;
    private TextView sellCarBtn;

    /**
     * These lists back the picker popups; each is cleared and refilled on every successful
     * response, and the popup callback indexes into it by position.
     */
    private List<OnlyHaveTextBean> brandList;
    private List<OnlyHaveTextBean> seriesList;
    private List<OnlyHaveTextBean> modelList;

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        // Inflated with a null parent, so the view is not attached here; the base class decides
        // where it goes.
        return inflater.inflate(R.layout.fragment_sell_car,null);
    }

    @Override
    protected SellCarPresenter createPresenter() {
        return new SellCarPresenter(this);
    }

    @Override
    protected void bindViews(View view) {
        brandTitle = get(R.id.brand_title);
        brandView = get(R.id.brand_view);
        seriesTitle = get(R.id.series_title);
        seriesView = get(R.id.series_view);
        modelTitle = get(R.id.model_title);
        modelView = get(R.id.model_view);
        callBtn = get(R.id.call_btn);
        sellCarBtn = get(R.id.sell_car_btn);
    }

    @Override
    protected void processLogic() {
        // Prefills the brand from the host's current car so the user can go straight to choosing a
        // series.
        upData();//更新车牌数据
    }

    @Override
    protected void setView() {
        setTitleView(brandTitle,"品牌");
        setContentView(brandView);
        setTitleView(seriesTitle,"车系");
        setContentView(seriesView);
        setTitleView(modelTitle,"车型:");
        setContentView(modelView);
        ViewSizeUtil.configViewInLinearLayout(callBtn,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,1,null,new int[]{0,20,0,20},32, R.color.color_FFFFFF);
        callBtn.setGravity(Gravity.CENTER);
        ViewSizeUtil.configViewInLinearLayout(sellCarBtn,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,1,null,new int[]{0,20,0,20},32, R.color.color_FFFFFF);
        sellCarBtn.setGravity(Gravity.CENTER);
        // The success callbacks call clear() on these lists, so they must exist before the first
        // list response arrives.
        brandList = new ArrayList<>();
        seriesList = new ArrayList<>();
        modelList = new ArrayList<>();
        // All five clickable views share this fragment as listener; onClick dispatches by view id.
        brandView.setOnClickListener(this);
        seriesView.setOnClickListener(this);
        modelView.setOnClickListener(this);
        callBtn.setOnClickListener(this);
        sellCarBtn.setOnClickListener(this);
    }

    /**
     * 描述：根据布局，设置标题语图片标题
     * @param view 图片文字
     * @param text 文字内容
     */
    private void setTitleView(HavePicTextView view,String text){
        ViewSizeUtil.configViewInLinearLayout( view,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{28,0,34,38}, null);
        view.setMarginSize(16);
        view.setView(HavePicTextView.PicType.Left,8,8,30,R.color.color_000000);
        // Concatenating with "" means a null text shows as the word "null" instead of throwing.
        view.setText(""+text);
        view.setImageResource(R.drawable.color_fff24724_point_bg);
    }

    /**
     *描述：设置内容样式
     */
    private void setContentView(TextView view){
        ViewSizeUtil.configViewInLinearLayout( view,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0,0,30,38}, null,30, R.color.color_ff333333);
        // Puts a 30 by 30 drawable at the right end of each selectable field.
        view.setCompoundDrawables(null,null,ViewUtils.getDrawable(R.drawable.right_black_icon,30,30),null);
    }
    //更新车牌号
    public void upData(){
        // The cast throws if the fragment sits in any other activity. With no car bean, the fields
        // keep whatever they already hold.
        MemberCarBean carBean = ((LoveCarValuationActivity)getActivity()).getCarBean();
        if (carBean!=null){
            carNumber = carBean.getNumber();
            makeId = carBean.getMakeId();
            brandView.setText(carBean.getMakeBand());
        }
    }

    /**
     * 描述：设置爱车信息，并清空已选的车系和车型
     */
    public void setCarInfo(){
        // Unlike upData, this also clears the series and model text and ids, so a series or model
        // picked for the previous car cannot be submitted with the new brand.
        MemberCarBean carBean = ((LoveCarValuationActivity)getActivity()).getCarBean();
        if (carBean!=null){
            carNumber = carBean.getNumber();
            makeId = carBean.getMakeId();
            brandView.setText(carBean.getMakeBand());
            modelId="";
            seriesView.setText("");
            trimId = "";
            modelView.setText("");
        }
    }

    @Override
    public void onClick(View view) {
        // Each level is gated on the ones above it: series needs a brand, model needs brand and
        // series, and submit needs all three, judged by the displayed text.
        switch (view.getId()){
            case R.id.brand_view://品牌
                getBrand();
                break;
            case R.id.series_view://车系
                if (MyStringUtil.isEmpty(brandView.getText().toString())){
                    MyToast.showToastSHORT("请选择品牌");
                }else {
                    getSeries();
                }
                break;
            case R.id.model_view://车型
                if (MyStringUtil.isEmpty(brandView.getText().toString())){
                    MyToast.showToastSHORT("请选择品牌");
                }else if (MyStringUtil.isEmpty(seriesView.getText().toString())){
                    MyToast.showToastSHORT("请选择车系");
                }else {
                    getModel();
                }
                break;
            case R.id.call_btn://拨打电话
                ViewUtils.showCall96767(getActivity());
                break;
            case R.id.sell_car_btn://提交
                if (MyStringUtil.isEmpty(brandView.getText().toString())){
                    MyToast.showToastSHORT("请选择品牌");
                }else if (MyStringUtil.isEmpty(seriesView.getText().toString())){
                    MyToast.showToastSHORT("请选择车系");
                }else if (MyStringUtil.isEmpty(modelView.getText().toString())){
                    MyToast.showToastSHORT("请选择车型");
                }else {
                    saveSaleCarOrderInfo();
                }
                break;
        }
    }

    /**
     * 描述：获取品牌数据
     */
    private void getBrand(){
        // The presenter is rebuilt when it is missing or its view reference is gone; getSeries,
        // getModel and saveSaleCarOrderInfo repeat this check before each request.
        if (mvpPresenter==null||mvpPresenter.mvpView==null){
            mvpPresenter = createPresenter();
        }
        mvpPresenter.getBrandList();
    }

    /**
     * 描述：获取车系数据
     */
    private void getSeries(){
        if (mvpPresenter==null||mvpPresenter.mvpView==null){
            mvpPresenter = createPresenter();
        }
        // The series list is keyed by the brand id chosen last, or the one prefilled from the car
        // bean.
        mvpPresenter.getSeriesList(makeId);
    }

    /**
     * 描述：获取车型数据
     */
    private void getModel(){
        if (mvpPresenter==null||mvpPresenter.mvpView==null){
            mvpPresenter = createPresenter();
        }
        // modelId here holds the chosen series key, so the model (trim) list is fetched per
        // series.
        mvpPresenter.getModelList(modelId);
    }

    /**
     * 描述：提交卖车信息
     */
    private void saveSaleCarOrderInfo(){
        if (mvpPresenter==null||mvpPresenter.mvpView==null){
            mvpPresenter = createPresenter();
        }
        // Server keys differ from the screen labels: "modelid"/"modelname" carry the series, and
        // "trimid"/"trimname" carry the model. If a put throws, the partly filled object is still
        // sent.
        JSONObject params = new JSONObject();
        try {
            params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            params.put("makeId",makeId);
            params.put("makename",brandView.getText().toString());
            params.put("modelid",modelId);
            params.put("modelname",seriesView.getText().toString());
            params.put("trimid",trimId);
            params.put("trimname",modelView.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The loading dialog stays up until onSaveSaleCarOrderInfoSuccess or
        // onSaveSaleCarOrderInfoError closes it.
        LoadDialogUtils.createLoadingDialog(getActivity(),getString(R.string.submiting)).show();
        mvpPresenter.saveSaleCarOrderInfo(params.toString());
    }

    @Override
    public void onGetBrandListSuccess(String result){
        // Clearing first means a failed or non-200 response leaves the list empty rather than
        // stale.
        brandList.clear();
        try {
            JSONObject object = new JSONObject(result);
            // optInt yields 0 when "status" is absent, so such replies fall to the default branch
            // and toast the "mes" text.
            switch (object.optInt("status")){
                case 200:
                    JSONArray brandArray = object.getJSONArray("brandList");
                    // Each brand entry takes makeName as its text and makeId as its key, which the
                    // popup callback reads back through getText and getKey.
                    brandList.addAll(MyJsonUtils.getOnlyHaveTextList(brandArray,"makeName","makeId"));
                    new SelectListView(getActivity(), brandList, new SelectListView.OnClickListener() {
                        @Override
                        public void onClick(int position) {
                            // Choosing a brand stores its key and blanks the series and model text
                            // and modelId, so the next series request uses the new brand.
                            brandView.setText(""+brandList.get(position).getText());
                            makeId = brandList.get(position).getKey();
                            seriesView.setText("");
                            modelId = "";
                            modelView.setText("");
                        }
                    });
                    break;
                default:
                    MyToast.showToastSHORT(object.optString("mes"));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No dialog is opened for list requests, so there is nothing to close on failure.
     */
    @Override
    public void onGetBrandListError() {

    }

    @Override
    public void onGetSeriesListSuccess(String result) {
        seriesList.clear();
        try {
            JSONObject object = new JSONObject(result);
            switch (object.optInt("status")){
                case 200:
                    JSONArray seriesArray = object.getJSONArray("seriesList");
                    seriesList.addAll(MyJsonUtils.getOnlyHaveTextList(seriesArray,"modelName","modelId"));
                    new SelectListView(getActivity(), seriesList, new SelectListView.OnClickListener() {
                        @Override
                        public void onClick(int position) {
                            seriesView.setText(""+seriesList.get(position).getText());
                            // The series key becomes modelId, which getModel later sends to the
                            // presenter; only the model text is blanked here.
                            modelId = seriesList.get(position).getKey();
                            modelView.setText("");
                        }
                    });
                    break;
                default:
                    MyToast.showToastSHORT(object.optString("mes"));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetSeriesListError() {
    }

    @Override
    public void onGetModelListSuccess(String result) {
        modelList.clear();
        try {
            JSONObject object = new JSONObject(result);
            switch (object.optInt("status")){
                case 200:
                    // Models come from "trimList", with trimName as the text and trimId as the
                    // key.
                    JSONArray modelArray = object.getJSONArray("trimList");
                    modelList.addAll(MyJsonUtils.getOnlyHaveTextList(modelArray,"trimName","trimId"));
                    new SelectListView(getActivity(), modelList, new SelectListView.OnClickListener() {
                        @Override
                        public void onClick(int position) {
                            modelView.setText(""+modelList.get(position).getText());
                            // trimId is the value submitted as "trimid"; it is only set here and
                            // in setCarInfo.
                            trimId = modelList.get(position).getKey();
                        }
                    });
                    break;
                default:
                    MyToast.showToastSHORT(object.optString("mes"));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetModelListError() {
    }

    @Override
    public void onSaveSaleCarOrderInfoSuccess(String result) {
        // The dialog is closed before parsing, so it goes away whatever the status or parse
        // outcome.
        LoadDialogUtils.closeDialog();
        try {
            JSONObject object = new JSONObject(result);
            switch (object.optInt("status")){
                case 200:
                    // On status 200 the success screen opens and the host activity is finished, so
                    // back navigation skips the valuation screens.
                    MyToolsUtil.goToActivity(getActivity(),SellCarSubmitSuccessActivity.class);
                    getActivity().finish();
                    break;
                default:
                    MyToast.showToastSHORT(object.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveSaleCarOrderInfoError() {
        // A failed submit only closes the loading dialog; the selections stay in place so the user
        // can retry.
        LoadDialogUtils.closeDialog();
    }
}
