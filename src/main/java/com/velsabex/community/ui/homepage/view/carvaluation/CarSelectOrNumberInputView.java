/*
 * Shows either a plate number input or a card for the member's saved car, picking one once at
 * construction by whether a member ERP key is stored in shared preferences. Without a key it loads
 * the province list for the input; with a key it loads the default car into the card and forwards
 * card taps. Only the chosen view is added and made visible, and getNumber reads from whichever
 * view is visible, so callers get the typed plate or the displayed one through one call.
 */
package com.velsabex.community.ui.homepage.view.carvaluation;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velsabex.community.model.publicmodel.car.MemberCarBean;
import com.velsabex.community.ui.mine.view.CarInfoView;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.SendDataHandler;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车牌，车牌号切换View
 */
public class CarSelectOrNumberInputView extends LinearLayout {

    private Context context;
    private CarNumberInputView carNumberInputView;
    private CarInfoView carInfoView;
    private MemberCarBean carBean;
    private OnViewClickListener listener;
    private OnDefaultCarListener defaultCarListener;

    public CarSelectOrNumberInputView(Context context) {
        this(context, null);
    }

    public CarSelectOrNumberInputView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarSelectOrNumberInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        configView();
    }

    public void configView(){
        // Both children are created in every case, even though only one is added below.
        carNumberInputView = new CarNumberInputView(context);
        carInfoView = new CarInfoView(context);
        if (MyStringUtil.isEmpty(SharedPreferencesUtil.getMemberErpKey())){
            new SendDataHandler(context, new SendDataHandler.GetProvinceListListener() {
                @Override
                public void onSuccess(Object result) {
                    // Arrives asynchronously; until it does, the input has no province list.
                    carNumberInputView.setList(MyJsonUtils.getCarNumberProvinceList((JSONArray) result));
                }
            });
            carNumberInputView.setVisibility(VISIBLE);
            carInfoView.setVisibility(GONE);
            addView(carNumberInputView);
        }else {
            new SendDataHandler(context, new SendDataHandler.GetDefaultCarInfoListener() {
                @Override
                public void onSuccess(String data) {
                    try {
                        JSONObject object = new JSONObject(data);
                        // When the response lacks a defaultCar object, no car is set, carBean
                        // stays null and the listener is not told; a malformed body is only
                        // logged.
                        if (object.has("defaultCar")){
                            setCarBean(MyJsonUtils.getMemberCar(object.getJSONObject("defaultCar")));
                            // The listener is read when the response arrives, so it must be set
                            // before then to be notified.
                            if (defaultCarListener!=null){
                                defaultCarListener.onDefaultFinish();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError() {

                }
            });
            carInfoView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onCarInfoClick();
                    }
                }
            });
            carNumberInputView.setVisibility(GONE);
            carInfoView.setVisibility(VISIBLE);
            ViewSizeUtil.configViewInLinearLayout(carInfoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(carInfoView);
        }
    }

    public MemberCarBean getCarBean() {
        return carBean;
    }

    public void setCarBean(MemberCarBean carBean) {
        this.carBean = carBean;
        carInfoView.setCarInfo(carBean);
    }

    public void setListener(OnViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns this so it can be chained onto the constructor, which has already started the
     * default-car request.
     */
    public CarSelectOrNumberInputView setDefaultCarListener(OnDefaultCarListener defaultCarListener) {
        this.defaultCarListener = defaultCarListener;
        return this;
    }

    public String getNumber(){
        String number ="";
        // The input is set VISIBLE only in the no-key branch, so this picks the view chosen in
        // configView; in card mode the number is whatever text the card's number view shows.
        if (carNumberInputView.getVisibility() == VISIBLE){
            number = carNumberInputView.getCarNumber();
        }else {
            number = carInfoView.getCarNumber().getText().toString();
        }
        return number;
    }

    public interface OnViewClickListener {
        void onCarInfoClick();
    }

    public interface OnDefaultCarListener {
        void onDefaultFinish();
    }
}
