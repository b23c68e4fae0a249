/*
 * Static helpers that open pickers and viewers by building an Intent and starting an activity: a
 * multi-select photo picker, the system gallery, the camera, an image pager and a video player.
 * The photo-picker overloads all set multi-select mode, a cap on the number of photos and the
 * already chosen paths. They differ only in whether an Activity or a Fragment launches the picker,
 * whether the camera tile shows, and the request code, so callers must match that code in
 * onActivityResult.
 */
package com.velsabex.community.utils.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.foamtrace.photopicker.SelectModel;
import com.yanzhenjie.permission.AndPermission;
import com.velsabex.community.ui.album.PhotoPickerIntent;
import com.velsabex.community.ui.publicmodel.activity.ImagePagerActivity;
import com.velsabex.community.ui.publicmodel.activity.PlayVideoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：用于选取图片的工具包
 */
public class PhotoChooseUtils {

    /**
     * 选择图片，请求码为 11
     */
    public static void choosePhoto(Activity activity, ArrayList<String> imgUrl, int picNum,boolean isReadCamera) {
        // Request code 11 is also used by the Fragment overload that takes a camera flag, so one
        // result branch can serve both.
        PhotoPickerIntent intent = new PhotoPickerIntent(activity);
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(isReadCamera); // 是否显示拍照
        intent.setMaxTotal(picNum); // 最多选择照片数量
        // Passing the current list lets the picker show earlier choices as already checked.
        intent.setSelectedPaths(imgUrl); // 已选中的照片地址， 用于回显选中状态
        activity.startActivityForResult(intent, 11);
    }

    /**
     * 从相册获取图
     */
    public static void pickPhoto(Activity act) {
        // Both read and write storage permission are needed; otherwise only a rationale dialog
        // with code 1003 is shown and no picker opens, so the caller must call again once
        // permission is granted.
        if (AndPermission.hasPermission(act, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) { // 有读写权限
            // ACTION_PICK on the external images URI lets the system gallery return the chosen
            // image's Uri in the result data under request code 101.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            act.startActivityForResult(intent, 101);
        } else {
            AndPermissionUtils.showRationaleDialog(act, 1003, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

    }

    /**
     * Always shows the camera tile and uses request code 99.
     */
    public static void choosePhoto(Activity activity, ArrayList<String> imgUrl, int picNum) {
        PhotoPickerIntent intent = new PhotoPickerIntent(activity);
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(true); // 是否显示拍照
        intent.setMaxTotal(picNum); // 最多选择照片数量
        intent.setSelectedPaths(imgUrl); // 已选中的照片地址， 用于回显选中状态
        activity.startActivityForResult(intent, 99);
    }

    /**
     * Uses a default cap of 9, so choosePhoto(act, list) opens the picker allowing 9 photos with
     * code 99.
     */
    public static void choosePhoto(Activity activity, ArrayList<String> imgUrl) {
        choosePhoto(activity, imgUrl, 9);
    }


    /**
     * The Fragment launches the picker itself, so the result goes to the Fragment's
     * onActivityResult.
     */
    public static void choosePhoto(Fragment fragment, ArrayList<String> imgUrl, int picNum) {
        PhotoPickerIntent intent = new PhotoPickerIntent(fragment.getContext());
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(true); // 是否显示拍照
        intent.setMaxTotal(picNum); // 最多选择照片数量
        intent.setSelectedPaths(imgUrl); // 已选中的照片地址， 用于回显选中状态
        fragment.startActivityForResult(intent, 99);
    }

    /**
     * The same as the code-99 variant, but the caller picks the request code so several pickers on
     * one screen can be told apart.
     */
    public static void choosePhoto(Activity activity, ArrayList<String> imgUrl, int picNum, int requestCode) {
        PhotoPickerIntent intent = new PhotoPickerIntent(activity);
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(true); // 是否显示拍照
        intent.setMaxTotal(picNum); // 最多选择照片数量
        intent.setSelectedPaths(imgUrl); // 已选中的照片地址， 用于回显选中状态
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * 从相机获取图，返回照片的保存路径
     */
    public static String getCameraPhoto(Activity act) {
        // Uses the default request code 100.
        return getCameraPhoto(act, 100);
    }

    public static String getCameraPhoto(Activity act, int requestCode) {
        // The target path is fixed before launch and returned; the caller must keep it, because
        // the camera writes the photo to this file.
        String imgAddress = MyToolsUtil.getCacheDir("photo") + "/" + MyToolsUtil.getPhotoName(".png");
        Intent intentFromCapture = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera app save the full image at this file.
        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imgAddress)));
        act.startActivityForResult(intentFromCapture, requestCode);
        return imgAddress;
    }

    /**
     * 查看照片
     */
    public static void gotoShowPicActivity(Context mContext, List<String> imageUrlList, int pos) {
        // The cast needs an ArrayList at runtime, since Intent extras take ArrayList; any other
        // List type throws ClassCastException. The pos index picks the first image to show.
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putExtra("image_urls", (ArrayList<String>) imageUrlList);
        intent.putExtra("image_index", pos);
        mContext.startActivity(intent);
    }

    /**
     * The Fragment form of the camera-flag overload, with the same request code 11.
     */
    public static void choosePhoto(Fragment fragment, ArrayList<String> imgUrl, int picNum,boolean isReadCamera) {
        PhotoPickerIntent intent = new PhotoPickerIntent(fragment.getContext());
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(isReadCamera); // 是否显示拍照
        intent.setMaxTotal(picNum); // 最多选择照片数量
        intent.setSelectedPaths(imgUrl); // 已选中的照片地址， 用于回显选中状态
        fragment.startActivityForResult(intent, 11);
    }

    /**
     * 播放视频
     */
    public static void gotoPlayVideo(Context context, String path) {
        // The video path travels in the "path" extra. No result is expected, so startActivity is
        // used.
        Intent intent=new Intent(context, PlayVideoActivity.class);
        intent.putExtra("path",path);
        context.startActivity(intent);
    }
}
