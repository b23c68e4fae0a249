/*
 * An explicit Intent aimed at PhotoPickerActivity whose setters store picker options as extras
 * under fixed string keys. The launched activity reads the options back by those same keys, so a
 * key changed here would silently stop that option from reaching it.
 */
package com.velsabex.community.ui.album;

import android.content.Context;
import android.content.Intent;

import com.foamtrace.photopicker.ImageConfig;
import com.foamtrace.photopicker.SelectModel;

import java.util.ArrayList;

public class PhotoPickerIntent extends Intent{
    public PhotoPickerIntent(Context packageContext) {
        // The target class is fixed, so callers only supply a Context.
        super(packageContext, PhotoPickerActivity.class);
    }

    /**
     * 是否显示照相机
     *
     * @param showCarema
     */
    public void setShowCarema(boolean showCarema) {
        this.putExtra("show_camera", showCarema);
    }

    /**
     * 设置最大选择图片数目
     *
     * @param maxTotal
     */
    public void setMaxTotal(int maxTotal){
        this.putExtra("max_select_count", maxTotal);
    }

    /**
     * 设置图片选中模式
     *
     * @param selectModel
     */
    public void setSelectModel(SelectModel selectModel){
        // The mode is stored as an int parsed from SelectModel.toString(). Integer.parseInt throws
        // NumberFormatException if that text is not a plain integer.
        this.putExtra("select_count_mode",Integer.parseInt(selectModel.toString()));
    }

    /**
     * 设置默认选中的图片
     *
     * @param imagePathis
     */
    public void setSelectedPaths(ArrayList<String> imagePathis){
        // Paths stored as a String ArrayList extra, to be shown as already selected when the
        // picker opens.
        this.putStringArrayListExtra("default_result",imagePathis);
    }



    /**
     * 图片配置
     * @param imageConfig
     */
    public void setImageConfig(ImageConfig imageConfig){
        // Stored with whichever putExtra overload matches ImageConfig's type.
        this.putExtra("image_config", imageConfig);
    }




}
