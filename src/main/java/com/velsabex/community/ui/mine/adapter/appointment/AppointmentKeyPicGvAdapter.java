/*
 * Serves a grid of picture slots, where each AppointmentKeyPicBean is either an add slot (picType
 * 0) or a picture whose picUrl is a local path or an http address. getView reuses a ViewHolder and
 * draws the slot. It also writes the bean's all flag, which the root-layout click reads later.
 * Tapping the add slot calls onAddBtnClick, tapping a picture opens PhotoShowView, and tapping the
 * delete icon reports the position through onDelBtnClick. The adapter reads the caller's list
 * directly, so changes made in those callbacks show up only after notifyDataSetChanged.
 */
package com.velsabex.community.ui.mine.adapter.appointment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velsabex.community.R;
import com.velsabex.community.model.mine.appointment.AppointmentKeyPicBean;
import com.velsabex.community.ui.publicmodel.view.popupwindow.PhotoShowView;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.ArrayList;

/**
 * 预约钥匙 图片适配器
 */
public class AppointmentKeyPicGvAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Holds the caller's list by reference, and every count, item and click reads it at the moment
     * it runs.
     */
    private ArrayList<AppointmentKeyPicBean> mList;
    /**
     * The click handlers call this without a null check, so it must be non-null whenever a slot or
     * delete icon is tapped.
     */
    private OnAppointmentKeyPicClickListener mOnAppointmentKeyPicClickListener;


    public AppointmentKeyPicGvAdapter(Context context, ArrayList<AppointmentKeyPicBean> list, OnAppointmentKeyPicClickListener onAppointmentKeyPicClickListener) {
        this.mContext = context;
        this.mList = list;
        this.mOnAppointmentKeyPicClickListener = onAppointmentKeyPicClickListener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids shift when slots are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        // Views are inflated and sized only for a new row; recycled rows get their holder back
        // from the tag.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_pic_select_gv, null);
            mHolder.mRl = (RelativeLayout) convertView.findViewById(R.id.root_layout);
            ViewSizeUtil.configViewInLinearLayout(mHolder.mRl, -1, 200, null, null);
            mHolder.mIvPic = (ImageView) convertView.findViewById(R.id.pic);
            ViewSizeUtil.configViewInRelativeLayout(mHolder.mIvPic, -1, 200, new int[]{15});
            mHolder.mIvPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mHolder.mIvdel = (ImageView) convertView.findViewById(R.id.del_pic);
            ViewSizeUtil.configViewInRelativeLayout(mHolder.mIvdel, 30, 30, new int[]{10, 10, 10, 10}, null, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});
            mHolder.mIvdel.setImageResource(R.drawable.icon_pic_x_red);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // An add slot hides the image and shows the add drawable as the row background. It marks
        // the bean all=true, and a picture slot marks it false.
        if (mList.get(position).getPicType() == 0) {
            mHolder.mIvPic.setVisibility(View.GONE);
            mHolder.mRl.setBackgroundResource(R.drawable.icon_fang_pic_add);
            mList.get(position).setAll(true);
            mHolder.mIvPic.setImageResource(R.drawable.icon_fang_pic_add);
        } else {
            mHolder.mIvPic.setVisibility(View.VISIBLE);
            mList.get(position).setAll(false);
            mHolder.mRl.setBackgroundResource(R.color.color_00ffffff);
            if (!MyStringUtil.isEmpty(mList.get(position).getPicUrl())) {
                if (mList.get(position).getPicUrl().indexOf("http") < 0) {
                    ImageLoaderUtils.getImageLoader().displayImage("file://" + mList.get(position).getPicUrl(), mHolder.mIvPic);
                } else {
                    ImageLoaderUtils.getImageLoader().displayImage(mList.get(position).getPicUrl(), mHolder.mIvPic);
                }
            }
        }
        // The listeners are set again on every bind so that they capture this bind's position
        // rather than the one from an earlier use of the row.
        mHolder.mIvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mList.get(position).getPicType()==0){
                    mOnAppointmentKeyPicClickListener.onAddBtnClick();
                }else{
                    // A local path goes to PhotoShowView as the third argument with an empty
                    // second argument. A remote URL goes through checkUrl as the second argument.
                    if (mList.get(position).getPicUrl().indexOf("http") < 0) {
                        new PhotoShowView(mContext, "", mList.get(position).getPicUrl());
                    } else {
                        new PhotoShowView(mContext, MyStringUtil.checkUrl(mList.get(position).getPicUrl()), "");
                    }
                }
            }
        });
        mHolder.mIvdel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnAppointmentKeyPicClickListener.onDelBtnClick(position);
            }
        });
        // The delete icon shows only when showType is 0 and the slot is not the add slot. Any
        // other showType hides it.
        if (mList.get(position).getShowType() == 0) {
            mHolder.mIvdel.setVisibility(View.VISIBLE);
            if (mList.get(position).getPicType() == 0) {
                mHolder.mIvdel.setVisibility(View.GONE);
            }
        } else {
            mHolder.mIvdel.setVisibility(View.GONE);
        }
        mHolder.mRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This bind set isAll to true only for picType 0, so with those values a root tap
                // acts only on the add slot.
                if (mList.get(position).isAll()) {
                    if(mList.get(position).getPicType()==0){
                        mOnAppointmentKeyPicClickListener.onAddBtnClick();
                    }else{
                        if (mList.get(position).getPicUrl().indexOf("http") < 0) {
                            new PhotoShowView(mContext, "", mList.get(position).getPicUrl());
                        } else {
                            new PhotoShowView(mContext, MyStringUtil.checkUrl(mList.get(position).getPicUrl()), "");
                        }
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the three views found in a newly inflated row so that recycled rows skip
     * findViewById.
     */
    class ViewHolder {
        RelativeLayout mRl;
        ImageView mIvPic;
        ImageView mIvdel;
    }

    public interface OnAppointmentKeyPicClickListener {
        void onAddBtnClick();

        void onDelBtnClick(int position);
    }
}
