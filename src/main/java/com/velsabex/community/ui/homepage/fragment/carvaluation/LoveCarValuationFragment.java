/*
 * Collects the inputs for a valuation request. Brand, series and model are picked in a cascade,
 * province and then city are picked together, the plate date comes from a date picker, and mileage
 * is typed. Each picker click asks LoveCarValuationPresenter for a list under a loading dialog.
 * The presenter answers through one of the LoveCarValuationView callbacks here: the callback
 * closes the dialog, parses the JSON and shows a SelectListView whose listener stores the chosen
 * key in a field and the chosen text in a view. The submit button checks every field's text, sends
 * keys and texts to getValuation, and on a non-empty answer opens ValuationResultActivity and
 * finishes the host, which must be a LoveCarValuationActivity.
 */
package com.velsabex.community.ui.homepage.fragment.carvaluation;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpFragment;
import com.velsabex.community.model.mine.OnlyHaveTextBean;
import com.velsabex.community.model.publicmodel.car.MemberCarBean;
import com.velsabex.community.presenter.homepage.carvaluation.LoveCarValuationPresenter;
import com.velsabex.community.ui.homepage.activity.carvaluation.LoveCarValuationActivity;
import com.velsabex.community.ui.homepage.activity.carvaluation.ValuationResultActivity;
import com.velsabex.community.ui.mine.view.SelectListView;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.DateUtils;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.SelectUtils;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.tools.ViewUtils;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.homepage.carvaluation.LoveCarValuationView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter results arrive through the view callbacks below. The fields are the only state shared
 * between the click handlers, the picker listeners and submitData.
 */
public class LoveCarValuationFragment extends BaseMvpFragment<LoveCarValuationPresenter> implements LoveCarValuationView, View.OnClickListener {
    private HavePicTextView brandTitle;             //品牌标题
    private TextView brandView;                     //品牌
    private HavePicTextView seriesTitle;             //车系标题
    private TextView seriesView;                     //车系
    private HavePicTextView modelTitle;             //车型标题
    private TextView modelView;                     //车型
    private HavePicTextView mileageTitle;           //里程标题
    private EditText mileageET;                     //里程
    private HavePicTextView dateTitle;               //日期标题
    private TextView dateView;                       //日期
    private HavePicTextView cityTitle;              //城市标题
    private TextView cityView;                      //城市
    private TextView valuationBtn;                  //**立即估值**

    /**
     * Backing lists for the pickers. Each is created once in setView, then cleared and refilled
     * when its response arrives, so a picker listener indexes the list from the latest response.
     */
    private List<OnlyHaveTextBean> brandList;
    private List<OnlyHaveTextBean> seriesList;
    private List<OnlyHaveTextBean> modelList;
    private List<OnlyHaveTextBean> provinceList;
    private List<OnlyHaveTextBean> cityList;

    /**
     * Province and city ids and names are set only by the picker listeners and sent as they are by
     * submitData. They stay null until a province is chosen.
     */
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    /**
     * Stays empty unless the host's car bean supplies a number; it is the first argument to
     * getValuation.
     */
    private String carNumber = "";                  //车主车牌号
    /**
     * Set from the host's car bean or from the brand picker; it is the parent id sent to
     * getSeriesList.
     */
    private String makeId;                          //品牌id
    /**
     * Holds the key picked from the series list, read from each entry's modelId. It is the parent
     * id sent to getModelList and the modelid sent for valuation.
     */
    private String modelId;                         //车系id
    /**
     * Holds the key picked from the model list, read from each entry's trimId, and is sent as
     * trimid.
     */
    private String trimId;                          //车型id
    private Dialog loadDialogUtils;

    @Override
    protected LoveCarValuationPresenter createPresenter() {
        return new LoveCarValuationPresenter(this);
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_lovecar_valuation, null);
    }

    @Override
    protected void bindViews(View view) {
        brandTitle = get(R.id.brand_title);
        brandView = get(R.id.brand_view);
        seriesTitle = get(R.id.series_title);
        seriesView = get(R.id.series_view);
        modelTitle = get(R.id.model_title);
        modelView = get(R.id.model_view);
        dateTitle = get(R.id.date_title);
        dateView = get(R.id.date_view);
        mileageTitle = get(R.id.mileage_title);
        mileageET = get(R.id.mileage_et);
        cityTitle = get(R.id.city_title);
        cityView = get(R.id.city_view);
        valuationBtn = get(R.id.valuation_btn);

        //获取焦点
        ViewInitUtil.getFocus(brandTitle);
    }

    @Override
    protected void processLogic() {
        // Pre-fills the car number, make id and brand text from the host's car bean, if there is
        // one.
        upData();
    }

    @Override
    protected void setView() {
        setTitleView(brandTitle, "品牌");
        setContentView(brandView);

        setTitleView(seriesTitle, "车系");
        setContentView(seriesView);

        setTitleView(modelTitle, "车型:");
        setContentView(modelView);

        setTitleView(mileageTitle, "里程:");
        // The mileage field gets the content styling directly, without the arrow drawable that
        // setContentView adds to the pickable fields.
        ViewSizeUtil.configViewInLinearLayout(
                mileageET,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{0, 0, 30, 38},
                null,
                30,
                R.color.color_ff333333
        );

        setTitleView(dateTitle, "时间:");
        setContentView(dateView);

        setTitleView(cityTitle, "城市:");
        setContentView(cityView);

        ViewSizeUtil.configViewInRelativeLayout(
                valuationBtn,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                null,
                new int[]{0, 20, 0, 20},
                32,
                R.color.color_FFFFFF,
                new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM}
        );
        valuationBtn.setGravity(Gravity.CENTER);

        // The lists are created here, before any click listener is set below, so a response
        // callback never finds them null.
        brandList = new ArrayList<>();
        seriesList = new ArrayList<>();
        modelList = new ArrayList<>();
        provinceList = new ArrayList<>();
        cityList = new ArrayList<>();

        brandView.setOnClickListener(this);
        seriesView.setOnClickListener(this);
        modelView.setOnClickListener(this);
        dateView.setOnClickListener(this);
        cityView.setOnClickListener(this);
        valuationBtn.setOnClickListener(this);
    }

    /**
     * 设置标题样式
     *
     * @param titleV  标题控件
     * @param content 文字内容
     */
    private void setTitleView(HavePicTextView titleV, String content) {
        // Titles wrap their content, while the content views styled by setContentView match the
        // parent width.
        ViewSizeUtil.configViewInLinearLayout(
                titleV,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{28, 0, 34, 38},
                null
        );
        titleV.setMarginSize(16);
        titleV.setView(HavePicTextView.PicType.Left,
                8,
                8,
                30,
                R.color.color_000000);
        titleV.setText("" + content);
        titleV.setImageResource(R.drawable.color_fff24724_point_bg);
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden first, whichever branch runs, so it does not cover the picker or
        // toast that follows.
        MyToolsUtil.hideSoftInputFromWindow(getActivity());
        switch (v.getId()) {
            case R.id.brand_view:
                getBrand();
                break;

            case R.id.series_view:
                // The series list depends on makeId, so a brand must be chosen first. Only the
                // brand text is checked; it becomes non-empty either through the brand picker or
                // through upData, and both set makeId at the same time.
                if (MyStringUtil.isEmpty(brandView.getText().toString())) {
                    MyToast.showToastSHORT("请选择品牌");
                    return;
                }
                getSeries();
                break;

            case R.id.model_view:
                // Models are fetched by the chosen series key, so both the brand text and the
                // series text must be present.
                if (MyStringUtil.isEmpty(brandView.getText().toString())) {
                    MyToast.showToastSHORT("请选择品牌");
                } else if (MyStringUtil.isEmpty(seriesView.getText().toString())) {
                    MyToast.showToastSHORT("请选择车系");
                } else {
                    getModel();
                }
                break;

            case R.id.city_view:
                // The city view opens the province list first; choosing a province then requests
                // that province's cities.
                getProvince();
                break;

            case R.id.date_view:
                // The picker bounds come from DateUtils.getDayTime, formatted as yyyy-MM-dd. The
                // chosen date is written back in the same format and submitted as that text.
                SelectUtils.showDayView(getActivity(),
                        "选择上牌时间",
                        DateUtils.getDayTime(-10, 1, "yyyy-MM-dd"),
                        DateUtils.getDayTime(1, 1, "yyyy-MM-dd"),
                        new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                dateView.setText("" + DateUtils.getTime(date, "yyyy-MM-dd"));
                            }
                        });
                break;

            case R.id.valuation_btn: //**立即估值**
                // Checks run in display order and stop at the first empty field with a toast. Only
                // visible texts are checked, and each id is filled by the same listener that fills
                // its text.
                if (MyStringUtil.isEmpty(brandView.getText().toString())) {
                    MyToast.showToastSHORT("请选择品牌");
                } else if (MyStringUtil.isEmpty(seriesView.getText().toString())) {
                    MyToast.showToastSHORT("请选择车系");
                } else if (MyStringUtil.isEmpty(modelView.getText().toString())) {
                    MyToast.showToastSHORT("请选择车型");
                } else if (MyStringUtil.isEmpty(mileageET.getText().toString())) {
                    MyToast.showToastSHORT("请输入里程");
                } else if (MyStringUtil.isEmpty(dateView.getText().toString())) {
                    MyToast.showToastSHORT("请选择上牌时间");
                } else if (MyStringUtil.isEmpty(cityView.getText().toString())) {
                    MyToast.showToastSHORT("请选择城市");
                } else {
                    submitData();
                }
                break;
        }
    }

    /**
     * 更新车辆信息
     */
    public void upData() {
        // The host activity is cast, so this fragment works only inside LoveCarValuationActivity.
        // A null car bean leaves every field as it is.
        MemberCarBean carBean = ((LoveCarValuationActivity) getActivity()).getCarBean();
        if (carBean != null) {
            carNumber = carBean.getNumber();
            makeId = carBean.getMakeId();
            brandView.setText(carBean.getMakeBand());
        }
    }

    /**
     * 设置车辆相关数据
     */
    public void setCarInfo() {
        // Replaces the brand from the host's car bean and clears every dependent choice, plus the
        // mileage, date and city text, so the submit checks force them to be picked again. The
        // province and city ids remain until the city picker is used, and that picker always
        // resets them.
        MemberCarBean carBean = ((LoveCarValuationActivity) getActivity()).getCarBean();
        if (carBean != null) {
            carNumber = carBean.getNumber();
            makeId = carBean.getMakeId();
            brandView.setText(carBean.getMakeBand());

            //所有已选信息初始化
            modelId = "";
            seriesView.setText("");
            trimId = "";
            modelView.setText("");
            mileageET.setText("");
            dateView.setText("");
            cityView.setText("");
        }
    }

    /**
     * 设置内容控件的样式
     *
     * @param contentV 控件
     */
    private void setContentView(TextView contentV) {
        ViewSizeUtil.configViewInLinearLayout(
                contentV,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{0, 0, 30, 38},
                null,
                30,
                R.color.color_ff333333
        );
        // Adds a right-arrow drawable at the end of each pickable content view.
        contentV.setCompoundDrawables(null, null, ViewUtils.getDrawable(R.drawable.right_black_icon, 30, 30), null);
    }

    /**
     * 获取品牌数据
     */
    private void getBrand() {
        // If the presenter is missing or detached from its view, a fresh one bound to this
        // fragment is created before the request. The same guard opens each request method below.
        if (mvpPresenter == null || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
        // The loading dialog shown here is closed by LoadDialogUtils.closeDialog in the matching
        // success or error callback.
        LoadDialogUtils.createLoadingDialog(getActivity(), getResources().getString(R.string.loadding)).show();
        mvpPresenter.getBrandList();
    }

    /**
     * 获取车系数据
     */
    private void getSeries() {
        if (mvpPresenter == null || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
        LoadDialogUtils.createLoadingDialog(getActivity(), getResources().getString(R.string.loadding)).show();
        // Series are requested under makeId, which the brand picker or upData sets.
        mvpPresenter.getSeriesList(makeId);
    }

    /**
     * 获取车型数据
     */
    private void getModel() {
        if (mvpPresenter == null || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
        LoadDialogUtils.createLoadingDialog(getActivity(), getResources().getString(R.string.loadding)).show();
        // Models are requested under modelId, the key picked from the series list.
        mvpPresenter.getModelList(modelId);
    }

    /**
     * 获取省份数据
     */
    private void getProvince() {
        if (mvpPresenter == null || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
        LoadDialogUtils.createLoadingDialog(getActivity(), getResources().getString(R.string.loadding)).show();
        mvpPresenter.getProvince();
    }

    /**
     * 获取城市数据
     */
    private void getCity() {
        if (mvpPresenter == null || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
        LoadDialogUtils.createLoadingDialog(getActivity(), getResources().getString(R.string.loadding)).show();
        // Called from the province listener only after provinceId has been set, so the request
        // carries the chosen province.
        mvpPresenter.getCity(provinceId);
    }

    /**
     * 提交拼装好的数据
     */
    private void submitData() {
        if (mvpPresenter == null || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
        LoadDialogUtils.createLoadingDialog(getActivity(), "正在估值...").show();
        // The argument order must match getValuation: car number and phone, then the id and text
        // for brand, series and model, then mileage, the province id and name, the city id and
        // name, and finally the date text.
        mvpPresenter.getValuation(carNumber,
                SharedPreferencesUtil.getUserPhone(),
                makeId,
                brandView.getText().toString(),
                modelId,
                seriesView.getText().toString(),
                trimId,
                modelView.getText().toString(),
                mileageET.getText().toString(),
                provinceId,
                provinceName,
                cityId,
                cityName,
                dateView.getText().toString());
    }

    @Override
    public void valuation(Object result) {
        // The dialog is closed before parsing, so it goes away even when the result is empty.
        LoadDialogUtils.closeDialog();

        // The result is cast to JSONObject. An empty object ends here, with no navigation and no
        // message.
        JSONObject jsonO = (JSONObject) result;
        if (jsonO.length() > 0) {
            Intent intent = new Intent(getActivity(), ValuationResultActivity.class);

            // sellCarParams carries the chosen ids and display names as a JSON string. org.json
            // put drops a key whose value is null, so an unset id is left out.
            JSONObject valuationJson = new JSONObject();
            try {
                valuationJson.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
                valuationJson.put("makeId", makeId);
                valuationJson.put("makename", brandView.getText().toString());
                valuationJson.put("modelid", modelId);
                valuationJson.put("modelname", seriesView.getText().toString());
                valuationJson.put("trimid", trimId);
                valuationJson.put("trimname", modelView.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // optString yields an empty string when the answer has no url.
            intent.putExtra("url", jsonO.optString("url"));
            intent.putExtra("sellCarParams", valuationJson.toString());

            startActivity(intent);
            // Finishing the host removes the form from the back stack, so returning from the
            // result screen does not come back here.
            getActivity().finish();
        }
    }

    /**
     * Each error callback only closes the loading dialog. Fields and selections stay as they were,
     * so the user can retry.
     */
    @Override
    public void getValuationError() {
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onGetSeriesListSuccess(String result) {
        LoadDialogUtils.closeDialog();

        // The list is cleared before parsing, so a failed or non-200 response leaves it empty.
        seriesList.clear();
        try {
            JSONObject jsonO = new JSONObject(result);
            // optInt gives 0 when status is missing; that falls to the default branch, which
            // toasts the mes text.
            switch (jsonO.optInt("status")) {
                case 200:
                    //返回成功
                    JSONArray json = jsonO.getJSONArray("seriesList");
                    // Each series entry supplies its modelName and modelId. The listener below
                    // shows getText and stores getKey as modelId.
                    seriesList.addAll(MyJsonUtils.getOnlyHaveTextList(json, "modelName", "modelId"));
                    SelectListView.OnClickListener listener = new SelectListView.OnClickListener() {
                        @Override
                        public void onClick(int position) {
                            seriesView.setText("" + seriesList.get(position).getText());
                            modelId = seriesList.get(position).getKey();
                            // Clearing the model text forces a new model choice for this series
                            // before submitting. trimId is overwritten when that choice is made.
                            modelView.setText("");
                        }
                    };
                    // The picker is built from the list and the listener, and no reference to it
                    // is kept.
                    new SelectListView(getActivity(), seriesList, listener);
                    break;

                default:
                    MyToast.showToastSHORT(jsonO.optString("mes"));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetSeriesListError() {
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onGetModelListSuccess(String result) {
        LoadDialogUtils.closeDialog();

        modelList.clear();
        try {
            JSONObject jsonO = new JSONObject(result);
            switch (jsonO.optInt("status")) {
                case 200:
                    //返回成功
                    JSONArray json = jsonO.getJSONArray("trimList");
                    modelList.addAll(MyJsonUtils.getOnlyHaveTextList(json, "trimName", "trimId"));
                    SelectListView.OnClickListener listener = new SelectListView.OnClickListener() {
                        @Override
                        public void onClick(int position) {
                            modelView.setText("" + modelList.get(position).getText());
                            // Choosing a model stores its key as trimId, the last id from this
                            // cascade that submitData needs.
                            trimId = modelList.get(position).getKey();
                        }
                    };
                    new SelectListView(getActivity(), modelList, listener);
                    break;

                default:
                    MyToast.showToastSHORT(jsonO.optString("mes"));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetModelListError() {
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void getProvince(String result) {
        LoadDialogUtils.closeDialog();

        provinceList.clear();
        try {
            JSONObject jsonO = new JSONObject(result);
            switch (jsonO.optInt("status")) {
                case 200:
                    //返回成功
                    JSONArray json = jsonO.getJSONArray("provinceList");
                    provinceList.addAll(MyJsonUtils.getOnlyHaveTextList(json, "provinceName", "provinceId"));
                    SelectListView.OnClickListener listener = new SelectListView.OnClickListener() {
                        @Override
                        public void onClick(int position) {
                            // Picking a province stores it and at once requests its cities.
                            // The previous city is cleared, so a city of this province must be
                            // chosen before submitting.
                            provinceName = provinceList.get(position).getText();
                            provinceId = provinceList.get(position).getKey();
                            cityId = "";
                            cityName = "";
                            cityView.setText("");
                            getCity();
                        }
                    };
                    new SelectListView(getActivity(), provinceList, listener);
                    break;

                default:
                    MyToast.showToastSHORT(jsonO.optString("mes"));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getProvinceError() {
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void getCity(String result) {
        LoadDialogUtils.closeDialog();

        cityList.clear();
        try {
            JSONObject jsonO = new JSONObject(result);
            switch (jsonO.optInt("status")) {
                case 200:
                    //返回成功
                    JSONArray json = jsonO.getJSONArray("cityList");
                    // These are the cities of the province picked last; the listener below
                    // combines both names.
                    cityList.addAll(MyJsonUtils.getOnlyHaveTextList(json, "cityName", "cityId"));
                    SelectListView.OnClickListener listener = new SelectListView.OnClickListener() {
                        @Override
                        public void onClick(int position) {
                            cityName = cityList.get(position).getText();
                            cityId = cityList.get(position).getKey();

                            // Example: province P and city C show as "P", an ideographic space,
                            // then "C". The view text is checked only for emptiness, while the ids
                            // are what get submitted.
                            cityView.setText(provinceName + "\u3000" + cityName);
                        }
                    };
                    new SelectListView(getActivity(), cityList, listener);
                    break;

                default:
                    MyToast.showToastSHORT(jsonO.optString("mes"));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCityError() {
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onGetBrandListSuccess(String result) {
        LoadDialogUtils.closeDialog();

        brandList.clear();
        try {
            JSONObject jsonO = new JSONObject(result);
            switch (jsonO.optInt("status")) {
                case 200:
                    //返回成功
                    JSONArray json = jsonO.getJSONArray("brandList");
                    brandList.addAll(MyJsonUtils.getOnlyHaveTextList(json, "makeName", "makeId"));
                    SelectListView.OnClickListener listener = new SelectListView.OnClickListener() {
                        @Override
                        public void onClick(int position) {
                            brandView.setText("" + brandList.get(position).getText());
                            makeId = brandList.get(position).getKey();

                            // A new brand invalidates the series and the model. Their text and
                            // modelId are cleared, so both must be picked again before submitting.
                            seriesView.setText("");
                            modelId = "";
                            modelView.setText("");
                        }
                    };
                    new SelectListView(getActivity(), brandList, listener);
                    break;

                default:
                    MyToast.showToastSHORT(jsonO.optString("mes"));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the brand list fails, only the dialog is closed, and any brand chosen earlier stays in
     * place.
     */
    @Override
    public void onGetBrandListError() {
        LoadDialogUtils.closeDialog();
    }
}
