/*
 * Supplies fixed layout values to BaseAddVideoOrImageView for an after-sale picker: three columns
 * in one row, square 205 thumbnails for both pictures and videos, 60-square delete icons, zero
 * padding and the drawables for the delete and add buttons. The base class calls these overrides
 * when it builds its grid, so each number here feeds straight into the base class's sizing.
 */
package com.velsabex.community.ui.mine.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.velsabex.community.R;
import com.velsabex.community.ui.publicmodel.view.base.BaseAddVideoOrImageView;

public class AfterSaleAddVideoOrImageView extends BaseAddVideoOrImageView {

    public AfterSaleAddVideoOrImageView(Context context) {
        super(context);
    }

    public AfterSaleAddVideoOrImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAddBtnClick() {
        // Forwards the add-button tap to the listener field inherited from the base class. With no
        // listener set, the tap does nothing.
        if(listener != null){
            listener.onAddBtnClick();
        }
    }

    @Override
    public int getSpanCount() {
        return 3;
    }

    @Override
    public int getPicRow() {
        return 1;
    }

    @Override
    public int[] getParentMargins() {
        return new int[]{20, 0, 20, 0};
    }

    @Override
    public int[] getParentPadding() {
        return new int[]{0,0,0,0};
    }

    @Override
    public int getPicHeight() {
        return 205;
    }

    @Override
    public int getPicWidth() {
        return 205;
    }

    @Override
    public int getVideoHeight() {
        return 205;
    }

    @Override
    public int getVideoWidth() {
        return 205;
    }

    @Override
    public int getDelPicHeight() {
        return 60;
    }

    @Override
    public int getDelPicWidth() {
        return 60;
    }

    @Override
    public int getDelPicIds() {
        return R.drawable.icon_del_black;
    }

    @Override
    public int getAddPicIds() {
        return R.drawable.icon_pic_upload;
    }

    @Override
    public int[] getChildMargins() {
        return new int[]{10,10,10,10};
    }

    @Override
    public int[] getChildPadding() {
        return new int[]{0,0,0,0};
    }
}
