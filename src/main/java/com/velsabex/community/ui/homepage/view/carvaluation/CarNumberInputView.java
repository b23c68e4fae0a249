/*
 * Shows a single row with a label and a tappable text field for entering a licence plate through a
 * custom province-and-character keyboard view. The carNumber string holds the value: keyboard
 * callbacks edit it and copy it into the text field, and the text watcher then switches the
 * keyboard between its two panels. setList must be called before the field is tapped, because the
 * province callback indexes that list.
 */
package com.velsabex.community.ui.homepage.view.carvaluation;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.model.publicmodel.city.CarNumberProvinceBean;
import com.velsabex.community.ui.publicmodel.view.ProvinceAndNumberWordKeyBoardView;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class CarNumberInputView extends LinearLayout implements View.OnClickListener, TextWatcher {

    private Context context;
    private TextView title;
    private TextView number;
    private ProvinceAndNumberWordKeyBoardView keyBoardView;
    /**
     * Starts empty, so getCarNumber returns "" until something is entered.
     */
    private String carNumber ="";
    private List<CarNumberProvinceBean> list;

    public CarNumberInputView(Context context) {
        this(context, null);
    }

    public CarNumberInputView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarNumberInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        configView();
    }

    public void setList(List<CarNumberProvinceBean> list) {
        this.list = list;
    }

    private void configView(){
        ViewSizeUtil.configViewInLinearLayout(this, 750, 80, null, null);
        setOrientation(HORIZONTAL);

        title = new TextView(context);
        ViewSizeUtil.configViewInLinearLayout(title, 200, 80, null, new int[]{33, 0, 33, 0}, 26, R.color.color_000000);
        ViewSizeUtil.setLetterSpacingNull(title);
        title.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
        title.setText("车牌号");

        number = new TextView(context);
        number.setOnClickListener(this);
        ViewSizeUtil.configViewInLinearLayout(number, 500, 80, null, new int[]{33, 0, 33, 0}, 26, R.color.color_000000);
        ViewSizeUtil.setLetterSpacingNull(number);
        number.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
        number.setHint("请输入车牌号");

        addView(title);
        addView(number);
        setGravity(Gravity.CENTER_VERTICAL);

        number.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == number){
            // Each tap builds a new keyboard view and keeps only the latest in keyBoardView, which
            // onTextChanged uses.
            keyBoardView = new ProvinceAndNumberWordKeyBoardView(context, list, new ProvinceAndNumberWordKeyBoardView.OnClickListener() {
                @Override
                public void onProvinceClick(int position) {
                    // Choosing a province replaces the whole number with that province's name, so
                    // it always starts a fresh plate.
                    carNumber = list.get(position).getName();
                    number.setText(carNumber);
                }

                @Override
                public void onKeyBoardClick(String keyValue) {
                    // Caps the number at seven characters: with six already entered one more key
                    // is added, and every key after that is ignored.
                    if (carNumber.length() < 7){
                        carNumber = carNumber +""+ keyValue;
                        number.setText(carNumber);
                    }
                }

                @Override
                public void onDelClick() {
                    carNumber = carNumber.substring(0, carNumber.length()-1);
                    number.setText(carNumber);
                }

                @Override
                public void onDoneClick() {
                    number.setText(carNumber);
                }
            });
            // Opens panel 2 when a number is already present and panel 1 when it is empty,
            // matching the rule in onTextChanged.
            if (carNumber.length() > 0){
                keyBoardView.showWhich(2);
            }else {
                keyBoardView.showWhich(1);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only acts after the keyboard has been opened once; each text change, including those
        // from the keyboard callbacks, reselects the panel from the field's current length, so
        // deleting the last character returns to panel 1.
        if (keyBoardView != null){
            if (number.length() >0){
                keyBoardView.showWhich(2);
            }else {
                keyBoardView.showWhich(1);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public String getCarNumber() {
        return carNumber;
    }
}
