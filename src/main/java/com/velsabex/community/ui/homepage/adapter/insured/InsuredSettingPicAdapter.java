/*
 * Shows one picture slot per row, with its title above it. A slot with a URL loads that image, and
 * a slot with an empty URL shows a placeholder photo background. Taps on the image go to the
 * OnInsuredSettingPicListener given to the constructor, together with the bean and the current
 * layout position. Item ids are row positions, so an id follows the position, not the item.
 */
package com.velsabex.community.ui.homepage.adapter.insured;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.homepage.insured.InsuredSettingPicBean;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class InsuredSettingPicAdapter extends BaseQuickAdapter<InsuredSettingPicBean> {
    private OnInsuredSettingPicListener mListener;

    public InsuredSettingPicAdapter(List<InsuredSettingPicBean> data,OnInsuredSettingPicListener listener) {
        super(R.layout.item_insured_setting_pic,data);
        mListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final InsuredSettingPicBean insuredSettingPicBean) {

        TextView titleTextView = holder.getView(R.id.tv_item_insured_setting_pic);
        ViewSizeUtil.configViewInLinearLayout(titleTextView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{40, 20, 40, 20}, null, 30, R.color.color_000000);
        titleTextView.setText(insuredSettingPicBean.getTitle());

        final ImageView imageView = holder.getView(R.id.iv_item_insured_setting_pic);
        ViewSizeUtil.configViewInLinearLayout(imageView, ViewGroup.LayoutParams.MATCH_PARENT, 300, new int[]{40, 0, 40, 10}, null);


        String nullUrl = (String)imageView.getTag();

        // Emptiness is decided by MyStringUtil.isEmpty. The else branch matters for recycled rows:
        // without resetting to the placeholder, an empty slot would keep the previous item's
        // loaded image.
        if (!MyStringUtil.isEmpty(insuredSettingPicBean.getUrl())){
            ImageLoaderUtils.defaultDisplayImage(insuredSettingPicBean.getUrl(), imageView);
        }else {
            imageView.setImageResource(R.drawable.insured_photo_bg);
        }
        // The listener is replaced on each bind, so a tap reports the bean now shown in this row.
        // mListener is called without a check, so it must be non-null.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClick(insuredSettingPicBean,holder.getLayoutPosition());
            }
        });

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A single callback for image taps, carrying the bean and its layout position at tap time.
     */
    public interface OnInsuredSettingPicListener{
        void onClick(InsuredSettingPicBean bean, int position);
    }

}
