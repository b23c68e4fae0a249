/*
 * Shows device images from MediaStore in a three-column grid, optionally led by a camera cell, and
 * tracks which image paths the user picks. items backs the grid, selected holds the chosen paths
 * that done() returns, and cameraPath keeps the path returned when a capture starts. Taps and
 * camera results both edit selected, then either redraw the grid or end the activity through
 * done(). processLogic needs setView to have run first, because it refreshes the adapter that
 * setView installs.
 */
package com.velsabex.community.ui.album;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseActivity;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.PhotoChooseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册选图：读 PhotoPickerIntent 写入的 show_camera、max_select_count、select_count_mode、default_result，
 * 选好后以 RESULT_OK 返回 select_result（图片路径列表）。单选模式点一张即返回；首格为拍照时拍完即返回。
 */
public class PhotoPickerActivity extends BaseActivity {

    /**
     * Marker stored in items for the camera cell. convert and the click handler tell it apart from
     * image paths with equals.
     */
    private static final String CAMERA = "";
    private static final int REQUEST_CAMERA = 100;

    private boolean showCamera;
    private int maxCount;
    private boolean multi;
    private ArrayList<String> selected;
    private final List<String> items = new ArrayList<>();
    /**
     * Stays null until the camera cell is tapped, and onActivityResult ignores results while it is
     * null.
     */
    private String cameraPath;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_photo_picker);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        initRecyclerView();
        commonTitle.setText("选择图片");
        Intent intent = getIntent();
        showCamera = intent.getBooleanExtra("show_camera", false);
        maxCount = intent.getIntExtra("max_select_count", 9);
        // Only mode 1, which is also the default, enables multi-select; any other value, say 0,
        // gives single-pick mode.
        multi = intent.getIntExtra("select_count_mode", 1) == 1;
        // A copy: the caller clears its own list before taking the result (an intent unparcelled
        // in the same process hands over the caller's list itself).
        selected = new ArrayList<>();
        if (intent.getStringArrayListExtra("default_result") != null) {
            selected.addAll(intent.getStringArrayListExtra("default_result"));
        }
    }

    @Override
    protected void setView() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter wraps items itself, so adding to items and calling notifyDataSetChanged is
        // enough to update the grid.
        final BaseQuickAdapter<String> adapter = new BaseQuickAdapter<String>(R.layout.item_photo_picker, items) {
            @Override
            protected void convert(BaseViewHolder holder, String path) {
                ImageView photo = holder.getView(R.id.photo);
                ImageView check = holder.getView(R.id.check);
                if (CAMERA.equals(path)) {
                    photo.setImageResource(R.drawable.icon_pic_upload);
                    check.setVisibility(View.GONE);
                } else {
                    ImageLoaderUtils.getImageLoader().displayImage("file://" + path, photo);
                    check.setVisibility(multi ? View.VISIBLE : View.GONE);
                    check.setImageResource(selected.contains(path) ? R.drawable.icon_checked_red : R.drawable.icon_uncheck_red);
                }
            }
        };
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Branch order matters: the camera cell is handled first, single mode ends at
                // once, and in multi mode a chosen path is removed before the limit is tested, so
                // a full selection can still shrink. With maxCount 3 and 3 chosen, tapping a
                // chosen image leaves 2, while tapping another shows the toast and changes
                // nothing.
                String path = items.get(position);
                if (CAMERA.equals(path)) {
                    cameraPath = PhotoChooseUtils.getCameraPhoto(PhotoPickerActivity.this, REQUEST_CAMERA);
                } else if (!multi) {
                    // Single mode replaces any default_result entries with the tapped path and
                    // returns it at once.
                    selected.clear();
                    selected.add(path);
                    done();
                } else if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() >= maxCount) {
                    MyToast.showToastSHORT("最多选择" + maxCount + "张");
                } else {
                    selected.add(path);
                }
                adapter.notifyDataSetChanged();
                showCount();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The camera marker is added before the media rows so the camera cell sits at position 0.
        if (showCamera) {
            items.add(CAMERA);
        }
        // Only the DATA column is requested, newest first by DATE_ADDED. A null cursor leaves the
        // grid holding at most the camera cell.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                items.add(cursor.getString(0));
            }
            cursor.close();
        }
        recyclerView.getAdapter().notifyDataSetChanged();
        showCount();
    }

    @Override
    protected void setListener() {
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
    }

    private void showCount() {
        // The done button shows only in multi mode, since single mode returns on the first tap.
        // With 2 chosen and the default limit, it reads 完成(2/9).
        rightBtn.setVisibility(multi ? View.VISIBLE : View.GONE);
        rightBtn.setText("完成(" + selected.size() + "/" + maxCount + ")");
    }

    private void done() {
        // Nothing picked answers no result (RESULT_CANCELED), as a picker does.
        if (!selected.isEmpty()) setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", selected));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, a different request code or a null cameraPath leaves the selection
        // untouched and the picker open.
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK && cameraPath != null) {
            // Single mode swaps the whole selection for the new photo. Multi mode refuses it when
            // full and stays open, and otherwise appends it and finishes. With 4 of 9 chosen, the
            // capture returns all 5 paths at once.
            if (!multi) {
                selected.clear();
            } else if (selected.size() >= maxCount) {
                MyToast.showToastSHORT("最多选择" + maxCount + "张");
                return;
            }
            selected.add(cameraPath);
            done();
        }
    }
}
