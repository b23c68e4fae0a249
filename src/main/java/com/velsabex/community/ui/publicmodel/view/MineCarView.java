/*
 * Renders a profile card that shows either an "add a car" prompt or one car's details. The details
 * are the plate, brand and model, weather with washing advice, mileage, and three tiles for
 * violations, insurance days and valuation. Nothing is inflated in the constructors: setData
 * stores the car and weather beans and calls initView, which clears and re-inflates the layout, so
 * each call rebuilds the card from scratch. Every click goes through the single onClick, keyed by
 * view id. A tap on the card body goes to the host's OnViewClickListener, other taps start
 * activities with carBean as an extra, and setCanClick can turn all of them off.
 */
package com.velsabex.community.ui.publicmodel.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.model.publicmodel.WeatherInfoBean;
import com.velsabex.community.model.publicmodel.car.MemberCarBean;
import com.velsabex.community.ui.approve.activity.MemberApproveActivity;
import com.velsabex.community.ui.homepage.activity.carvaluation.LoveCarValuationActivity;
import com.velsabex.community.ui.homepage.activity.insured.InsuredActivity;
import com.velsabex.community.ui.homepage.activity.trafficViolations.TrafficViolationsActivity;
import com.velsabex.community.ui.mall.activity.GoodsWuYouListActivity;
import com.velsabex.community.ui.publicmodel.activity.EditCarActivity;
import com.velsabex.community.utils.text.TextStyleUtil;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

public class MineCarView extends LinearLayout implements View.OnClickListener {

    /**
     * Only consulted for car_layout taps and null-checked there, so the host may leave it unset.
     */
    private OnViewClickListener listener;

    /**
     * Null selects the add-car branch in initView; otherwise it is also the bean handed to every
     * launched activity.
     */
    private MemberCarBean carBean;

    /**
     * May be null; the weather and wash-prompt views then keep whatever the inflated layout holds.
     */
    private WeatherInfoBean weatherInfoBean;

    private Context context;

    //设置 是否可以点击
    private boolean isCanClick = true;

    public MineCarView(Context context) {
        // Passes null attrs, so no XML attributes reach LinearLayout.
        this(context, null);
    }

    public MineCarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setListener(OnViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Both beans must be set before initView runs, because initView reads only the fields.
     */
    public void setData(MemberCarBean memberCarBean,WeatherInfoBean weatherInfoBean){
        this.carBean = memberCarBean;
        this.weatherInfoBean = weatherInfoBean;
        initView();
    }

    /**
     * Calling this before setData shows the add-car state, since carBean is still null.
     */
    public void initView(){
        // inflate with this as root attaches a new copy of the layout each time; without clearing
        // first, repeated setData calls would stack duplicate cards.
        removeAllViews();
        // With a root given, inflate returns the root itself, so the lookups below search this
        // view's new children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_mine_car_view,this);

        LinearLayout rootView = view.findViewById(R.id.root_view);
        ViewSizeUtil.configViewInLinearLayout(rootView, -1, 290, new int[]{0,20,0,20},null);

        LinearLayout carLayout = view.findViewById(R.id.car_layout);
        LinearLayout addCarLayout = view.findViewById(R.id.add_car_layout);
        LinearLayout llCarBottom = view.findViewById(R.id.ll_car_bottom);
        // A null bean means the member has not added a car; only then is add_car_layout clickable.
        if (carBean == null){
            //未添加车辆
            carLayout.setVisibility(GONE);
            addCarLayout.setVisibility(VISIBLE);
            ImageView ivAddCarBtn = view.findViewById(R.id.iv_add_car_btn);
            ViewSizeUtil.configViewInLinearLayout(ivAddCarBtn, 160, 54, new int[]{0,0,0,0},null);
            addCarLayout.setOnClickListener(this);

        } else  {
            // 已添加车辆
            rootView.setBackgroundResource(R.drawable.tab_white_4dp);
            addCarLayout.setVisibility(GONE);
            carLayout.setVisibility(VISIBLE);
            carLayout.setOnClickListener(this);
            ViewSizeUtil.configViewInLinearLayout(llCarBottom, -1, -2, new int[]{0,0,0,0},null);
            ViewSizeUtil.configViewInLinearLayout(carLayout, -1, -2, null, new int[]{0,35,0,10});
            ImageView ivYangChe = view.findViewById(R.id.iv_car_yangchewuyou);
            ViewSizeUtil.configViewInLinearLayout(ivYangChe, 230, 62, new int[]{30,0,36,0},null);
            ivYangChe.setOnClickListener(this);

            // 车牌号
            TextView carNumber = view.findViewById(R.id.car_number);
            ViewSizeUtil.configViewInLinearLayout(carNumber, -2, -2, new int[]{40,0,0,0},new int[]{5,5,5,5},50, R.color.color_3E3A39);
            TextUtils.textBold(carNumber);
            // The string concatenation means a null plate shows as the text "null".
            carNumber.setText(carBean.getNumber() + "");
            // 品牌
            HavePicTextView carInfo = view.findViewById(R.id.car_info);
            ViewSizeUtil.configViewInLinearLayout(carInfo, -1, -2, new int[]{48,20,48,10},null);
            carInfo.setView(HavePicTextView.PicType.Left,50,50,26,R.color.color_3E3A39);
            carInfo.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            ImageLoaderUtils.defaultDisplayImage(carBean.getBrandUrl(),carInfo.getImageView());
            // As with the plate, a null brand or model is rendered as "null" between the parts.
            carInfo.setText(carBean.getBrand()+ " " + carBean.getModel());
            //天气
            HavePicTextView weatherView = view.findViewById(R.id.weather_view);
            ViewSizeUtil.configViewInRelativeLayout(weatherView, -2, -2, new int[]{0,45,36,0},null,new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});
            weatherView.setMarginSize(0);
            weatherView.setView(HavePicTextView.PicType.Left,30,30,24,R.color.color_FFFFFF);
            //洗车提示
            TextView washCarPrompt = view.findViewById(R.id.wash_car_prompt);
            // The rule and anchor arrays are listed in matching order: ALIGN_PARENT_RIGHT pairs
            // with NO_ID, and BELOW pairs with weather_view.
            ViewSizeUtil.configViewInRelativeLayout(washCarPrompt, -2, -2, new int[]{0,15,36,0},null,26,R.color.color_FFFFFF,
                    new int[]{ RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.BELOW},
                    new int[]{RelativeLayout.NO_ID, R.id.weather_view});

            if (weatherInfoBean != null ){
                ImageLoaderUtils.defaultDisplayImage(weatherInfoBean.getWeatherPic(),weatherView.getImageView());
                String temperature = weatherInfoBean.getTemperature();
                // An empty temperature shows "---" with no unit; for example, "23" becomes "23°C".
                weatherView.setText(MyStringUtil.isEmpty(temperature) ? "---" : temperature + "°C");
                // getWashCar() is dereferenced without a check, so a weather bean must always
                // carry a wash-car entry.
                String title = weatherInfoBean.getWashCar().getTitle();
                String washCarText = title + "洗车";
                String showText = washCarText +" " + weatherInfoBean.getWeather();
                if ("适宜".equals(weatherInfoBean.getWashCar().getTitle())) {

                }
                // Only the range from 0 to washCarText.length() is recolored. For example, a
                // two-character title gives a four-character washCarText, so characters 0–4 turn
                // FFCE54 while the space and weather text keep the white set at 113.
                washCarPrompt.setText(MyStringUtil.changeColorInDifferentPos(showText, R.color.color_FFCE54, new int[]{0}, new int[]{washCarText.length()}));
            }
            //里程
            LinearLayout llMilleage = view.findViewById(R.id.ll_car_millega);
            TextView tvMilleageTitle = view.findViewById(R.id.tv_car_milleage_title);
            ViewSizeUtil.configViewInLinearLayout(tvMilleageTitle, -2, -2, new int[]{0,0,0,0},null,36,R.color.color_3E3A39);
            TextUtils.textBold(tvMilleageTitle);
            String illegal = getInfo(carBean.getMileageNum());
            tvMilleageTitle.setText(illegal);
            HavePicTextView hptvMilleage = view.findViewById(R.id.hptv_car_milleage);
            ViewSizeUtil.configViewInLinearLayout(hptvMilleage, -2, -2, new int[]{0,8,0,0},null);
            hptvMilleage.setMarginSize(5);
            hptvMilleage.setView(HavePicTextView.PicType.Left,20,20,20,R.color.color_3E3A39);
            hptvMilleage.setText("公里(km)");
            TextUtils.textBold(hptvMilleage.getTextView());
            hptvMilleage.setImageResource(R.drawable.icon_edit_black);
            // The whole mileage row is the click target, so tapping the number or the edit icon
            // both reach EditCarActivity.
            llMilleage.setOnClickListener(this);


             //所需信息
            // 违章
            String weiZhang = getInfo(carBean.getNotHandleCount());
            HavePicTextView keepCareView = view.findViewById(R.id.keep_care_view);
            keepCareView.setOnClickListener(this);
            // The length passed is that of the value alone. For "3" the text is "3\n…" with len 1,
            // so only the "3" is enlarged and bolded; for "---" len is 3.
            initCarInfoView(keepCareView,weiZhang + "\n"+"违章提醒(次)",weiZhang.length());

            HavePicTextView insuranceView = view.findViewById(R.id.insurance_view);
            insuranceView.setOnClickListener(this);
            String insurance = getInfo(carBean.getBaoXianDays());
            initCarInfoView(insuranceView,insurance + "\n"+"下次投保(天)",insurance.length());

            HavePicTextView valuationView = view.findViewById(R.id.valuation_view);
            valuationView.setOnClickListener(this);
            String valuation = getInfo(carBean.getC2bprices());
            initCarInfoView(valuationView,valuation + "\n"+ "最新估值(万)",valuation.length());
        }
    }

    /**
     * Null or empty input and the sentinel "-1" both become "---"; any other value, including "0",
     * is shown verbatim.
     */
    private String getInfo(String s) {
        return MyStringUtil.isEmpty(s) || "-1".equals(s) ? "---" : s;
    }

    /**
     * len marks the end of the value on the first line. Characters from 0 to len get size 36,
     * color 3E3A39 and bold, while the caption after the newline keeps the base size 20 from
     * setView.
     */
    private void initCarInfoView(HavePicTextView view,String text,int len){
        // A zero width with weight 1.0 is the LinearLayout pattern for splitting the row equally,
        // here among the three tiles.
        ViewSizeUtil.configViewInLinearLayout(view, 0, -2, 1.0F);
        view.setMarginSize(0);
        view.setView(HavePicTextView.PicType.Left,1,40,20,R.color.color_3E3A39);
        ViewSizeUtil.configViewInLinearLayout(view.getTextView(), -1, -2);
        TextUtils.textBold(view.getTextView());

        TextStyleUtil textStyleUtil = new TextStyleUtil(text);
        textStyleUtil.changeTextSize(new int[]{36},new int[]{0},new int[]{len});
        textStyleUtil.changeTextColor(new int[]{R.color.color_3E3A39},new int[]{0},new int[]{len});
        textStyleUtil.changeTextBold(0,len);
        view.setText(textStyleUtil.getBuilder());
        TextUtils.setViewLineSpacing(view.getTextView(),15.0F,1.0F);


        view.setImageResource(R.color.color_3E3A39);
        view.getTextView().setGravity(Gravity.CENTER);
        view.getTextView().setSingleLine(false);
        // Two lines fit the "value\ncaption" text exactly; setSingleLine(false) comes first so the
        // tile is not left single-line.
        view.getTextView().setLines(2);
    }

    @Override
    public void onClick(View v) {
        // The flag is read on every click, so a setCanClick(false) call blocks all navigation at
        // once, including the host callback.
        if (!isCanClick) return;
        switch (v.getId()){
            // This is the only case that reaches the host; every other case starts an activity
            // itself.
            case R.id.car_layout:
                if (listener != null){
                    listener.onCarViewClick();
                }
                break;
            case R.id.add_car_layout:
                // The add-car, goods and mileage cases start their activity only when
                // checkVerification(context, 1) returns true; the violation, insurance and
                // valuation cases launch without it.
                if (ViewInitUtil.checkVerification(context,1)) {
                    Intent scanApproveIntent = new Intent(context, MemberApproveActivity.class);
                    scanApproveIntent.putExtra("title", "车主认证");
                    context.startActivity(scanApproveIntent);
                }
                break;
            case R.id.keep_care_view:
                Intent trafficViolations = new Intent(context, TrafficViolationsActivity.class);
                trafficViolations.putExtra("title","违章查询");
                // putExtra only accepts beans that are Serializable or Parcelable, so
                // MemberCarBean must stay one of them for these calls to compile.
                trafficViolations.putExtra("carBean",carBean);
                context.startActivity(trafficViolations);
                break;
            case R.id.iv_car_yangchewuyou:
                if (ViewInitUtil.checkVerification(context, 1)) {
                    Intent goodsList = new Intent(context, GoodsWuYouListActivity.class);
                    goodsList.putExtra("goodsProjectName", "养车无忧");
                    goodsList.putExtra("memberCar", carBean);
                    context.startActivity(goodsList);
                }
                break;
            case R.id.ll_car_millega:
                if (ViewInitUtil.checkVerification(context, 1)) {
                    Intent editCar = new Intent(context, EditCarActivity.class);
                    editCar.putExtra("carBean", carBean);
                    context.startActivity(editCar);
                }
                break;
            case R.id.insurance_view:
                Intent insuranceIntent = new Intent(context,InsuredActivity.class);
                insuranceIntent.putExtra("title","保险");
                insuranceIntent.putExtra("carBean",carBean);
                context.startActivity(insuranceIntent);

                break;
            case R.id.valuation_view:
                Intent loveCarIntent = new Intent(context,LoveCarValuationActivity.class);
                loveCarIntent.putExtra("title","爱车估值");
                loveCarIntent.putExtra("carBean",carBean);
                context.startActivity(loveCarIntent);
                break;
        }

    }

    /**
     * Does not rebuild the view; it only changes the flag that onClick checks.
     */
    public void setCanClick(boolean canClick) {
        isCanClick = canClick;
    }

    /**
     * Implemented by the host to react to a tap on the filled car card.
     */
    public interface OnViewClickListener{
        void onCarViewClick();
    }
}
