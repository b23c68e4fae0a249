/*
 * Builds a fixed car summary card in code: brand and model in bold at the top, the plate number
 * below them, and the brand image at the right edge, centered vertically. Child ids let the two
 * text views position themselves relative to the image and to each other, and setCarInfo fills all
 * three views from a MemberCarBean.
 */
package com.velsabex.community.ui.publicmodel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.model.publicmodel.car.MemberCarBean;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.view.ViewSizeUtil;

public class MemberCarInfoView extends RelativeLayout {

    private ImageView carBrandPic;
    private TextView carInfo;
    private TextView carNumber;
    private Context context;

    public MemberCarInfoView(Context context) {
        this(context,null);
    }

    public MemberCarInfoView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MemberCarInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView(){
        // Starts from an empty layout before the three children are added.
        removeAllViews();
        carInfo = new TextView(context);
        carInfo.setId(R.id.member_car_info_id);
        // As RelativeLayout rule constants, 0, 9 and 10 are LEFT_OF, ALIGN_PARENT_LEFT and
        // ALIGN_PARENT_TOP; the second array lines up with them, naming the brand picture as the
        // LEFT_OF anchor and -1 where no anchor applies.
        ViewSizeUtil.configViewInRelativeLayout(carInfo, LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,null,new int[]{20,30,0,24},32, R.color.color_373643,new int[]{0,9,10},
                new int[]{R.id.member_car_brand_pic_id,-1,-1});
        TextUtils.textBold(carInfo);
        addView(carInfo);

        carNumber = new TextView(context);
        // Here 0, 3 and 9 are LEFT_OF, BELOW and ALIGN_PARENT_LEFT, anchored to the picture and to
        // carInfo, which is why carInfo's id is set before this.
        ViewSizeUtil.configViewInRelativeLayout(carNumber, LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,null,new int[]{20,0,0,30},24, R.color.color_373643,new int[]{0,3,9},
                new int[]{R.id.member_car_brand_pic_id,R.id.member_car_info_id,-1});
        addView(carNumber);

        carBrandPic =  new ImageView(context);
        // The image is added last, but its id is fixed, so the rules on the text views above can
        // refer to it.
        carBrandPic.setId(R.id.member_car_brand_pic_id);
        ViewSizeUtil.configViewInRelativeLayout(carBrandPic, 100,100,new int[]{56,0,20,0},null,new int[]{ALIGN_PARENT_RIGHT,CENTER_VERTICAL});
        addView(carBrandPic);
    }

    public void setCarInfo(MemberCarBean carBean){
        // A null bean leaves the current text and image unchanged.
        if(carBean != null){
            carNumber.setText(carBean.getNumber());
            carInfo.setText(carBean.getBrand() + " " + carBean.getModel());
            ImageLoaderUtils.defaultDisplayImage(carBean.getBrandUrl(),carBrandPic);
        }
    }
}
