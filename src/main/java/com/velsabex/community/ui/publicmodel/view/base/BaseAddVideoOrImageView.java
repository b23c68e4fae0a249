/*
 * Lets the user pick either a grid of images or one looping video preview, never both shown at
 * once. The constructor builds an add button, a RecyclerView grid fed by the inner adapter, and a
 * hidden video layout. setImagesPathList and addImagePath switch to image mode, and setVideoPath
 * switches to video mode, each clearing the other's data. Every change to the image list runs
 * setAddPicView, which resizes this view to the rows in use and moves the add button to the next
 * free cell. Subclasses supply all sizes, margins, drawables and the add-click action through the
 * abstract getters.
 */
package com.velsabex.community.ui.publicmodel.view.base;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.PhotoChooseUtils;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The abstract getters run from the constructor through configView, before subclass fields are
 * assigned, so they must return values that do not depend on subclass instance fields.
 */
public abstract class BaseAddVideoOrImageView extends RelativeLayout {
    /**
     * Handed to the adapter at construction and again in setImagesPathList; the adapter's delete
     * button removes entries from this list directly.
     */
    private ArrayList<String> imagesPathList;//图片路径
    /**
     * Reset to "" when images are set or the video is deleted, and set by setVideoPath; it stays
     * null until one of these runs.
     */
    private String videoPath;//视频路径

    /**
     * Starts as getSpanCount() * getPicRow(), e.g. 3 columns × 3 rows = 9; setMaxPicNum can change
     * it later.
     */
    private int maxPicNum;//图片最大数量
    private Context context;
    private RecyclerView picView;//图片列表
    private ImageView addPic;//添加图片按钮
    private BasePicListItemAdapter adapter;
    private RelativeLayout videoLayout;
    private ImageView videoDel;
    private VideoView videoView;//视频预览

    public BaseAddVideoOrImageView(Context context) {
        this(context, null);
    }

    public BaseAddVideoOrImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseAddVideoOrImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        configView();
    }

    /**
     * Capacity and the empty list are set first because setAddPicView reads both, and addPic must
     * exist before it since isShowAddView toggles it.
     */
    private void configView() {
        maxPicNum = getSpanCount() * getPicRow();
        imagesPathList = new ArrayList<>();
        addPic = new ImageView(context);
        addPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addPic.setImageResource(getAddPicIds());
        addPic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddBtnClick();
            }
        });
        setAddPicView();
        addPicsView();
        addVideoView();
        // Added last so the RelativeLayout draws the add button above the grid and the video
        // layout.
        addView(addPic);
    }

    private void addPicsView() {
        picView = new RecyclerView(context);
        ViewSizeUtil.configViewInRelativeLayout(picView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.ALIGN_PARENT_LEFT});
        // The column count equals getSpanCount(), matching the cell arithmetic in setAddPicView.
        picView.setLayoutManager(new GridLayoutManager(context, getSpanCount(),
                GridLayoutManager.VERTICAL, false));
        adapter = new BasePicListItemAdapter(imagesPathList);
        picView.setAdapter(adapter);
        addView(picView);
        // Starts hidden and becomes visible only once setImagesPathList runs.
        picView.setVisibility(GONE);
    }

    private void addVideoView() {
        videoLayout = new RelativeLayout(context);
        ViewSizeUtil.configViewInRelativeLayout(videoLayout, getVideoWidth(), getVideoHeight(), new int[]{RelativeLayout.ALIGN_PARENT_LEFT});
        videoView = new VideoView(context);
        ViewSizeUtil.configViewInRelativeLayout(videoView, getVideoWidth(), getVideoHeight(), new int[]{CENTER_IN_PARENT});
        videoLayout.addView(videoView);
        videoDel = new ImageView(context);
        ViewSizeUtil.configViewInRelativeLayout(videoDel, getDelPicWidth(), getDelPicHeight(), new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});
        videoDel.setImageResource(getDelPicIds());
        videoLayout.addView(videoDel);
        addView(videoLayout);
        // Stays hidden until setVideoPath receives a non-empty path.
        videoLayout.setVisibility(GONE);
    }
    /**
     * Appends with no limit check, then re-applies the same list through setImagesPathList, which
     * also leaves video mode.
     */
    public void addImagePath(String url){
        imagesPathList.add(url);
        setImagesPathList(imagesPathList);
    }
    /**
     * Keeps the caller's list object itself rather than a copy. It clears videoPath and shows the
     * grid, switching to image mode even when the list is empty.
     */
    public void setImagesPathList(ArrayList<String> list) {
        imagesPathList = list;
        setAddPicView();
        videoPath = "";
        picView.setVisibility(VISIBLE);
        videoLayout.setVisibility(GONE);
        adapter.setNewData(imagesPathList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Counts the rows needed for the images plus the add button's cell, sizes this view to that
     * many rows, and places the button in the cell after the last image. With 3 columns and 3 rows
     * (max 9), 4 images give 4/3+1 = 2 rows and the button at column 4%3 = 1, row 4/3 = 1. With 9
     * images, 3 rows are filled exactly and the button hides.
     */
    private void setAddPicView(){
        int row;
        if (imagesPathList.size() < maxPicNum) {
            // This is false only when setMaxPicNum has raised the limit above columns × rows; the
            // height is then capped at getPicRow() rows.
            if (imagesPathList.size() / getSpanCount() < getPicRow()) {
                row = imagesPathList.size() / getSpanCount() + 1;
            } else {
                row = getPicRow();
            }
        } else {
            // At or above the limit there is no add cell, so only a partly filled last row adds
            // one: 10 images in 3 columns give 4 rows.
            if (imagesPathList.size() % getSpanCount() != 0) {//不能被列数整除
                row = imagesPathList.size() / getSpanCount() + 1;
            } else {
                row = imagesPathList.size() / getSpanCount();
            }
        }
        // Each row takes the picture height plus the child's top and bottom margins ([1] and [3]);
        // the parent's top margin is added once.
        ViewSizeUtil.configViewInLinearLayout(this, LayoutParams.MATCH_PARENT, (getPicHeight() + getChildMargins()[1] + getChildMargins()[3]) * row + getParentMargins()[1], getParentMargins(), getParentPadding());
        // The offset array puts the button at column size % span and row size / span. Each step is
        // one cell plus both margins on that axis, and the leading left or top margin is added.
        ViewSizeUtil.configViewInRelativeLayout(addPic, getPicWidth(), getPicHeight(),
                new int[]{(imagesPathList.size() % getSpanCount()) * (getPicWidth() + getChildMargins()[0] + getChildMargins()[2]) + getChildMargins()[0],
                        (imagesPathList.size() / getSpanCount()) * (getPicHeight() + getChildMargins()[1] + getChildMargins()[3]) + getChildMargins()[1], 0, 0}, null, new int[]{RelativeLayout.ALIGN_PARENT_LEFT});
        isShowAddView();
    }

    /**
     * 是否显示添加按钮
     */
    private void isShowAddView() {
        // Compares with the clamped getMaxPicNum, so a limit stored as 0 or below still shows the
        // button while the list is empty.
        if (imagesPathList.size() < getMaxPicNum()) {
            addPic.setVisibility(VISIBLE);
        } else {
            addPic.setVisibility(GONE);
        }
    }

    public ArrayList<String> getImagesPathList() {
        return imagesPathList;
    }

    public String getVideoPath() {
        return videoPath;
    }

    /**
     * 设置视频播放，完成播放后循环播放
     */
    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        // A null or empty path only stores the value and leaves the views unchanged. Otherwise the
        // image list is cleared in place and the layout is recomputed for zero images (one row)
        // before the video layout replaces the grid.
        if(!MyStringUtil.isEmpty(videoPath)){
            imagesPathList.clear();
            setAddPicView();
            videoLayout.setVisibility(VISIBLE);
            picView.setVisibility(GONE);
            addPic.setVisibility(GONE);
            videoView.setVideoPath(videoPath);
            videoView.start();
            // Registered again on every call, replacing the previous listener. Deleting stops
            // playback and shows the add button again, while the grid stays hidden.
            videoDel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除当前视频
                    videoView.stopPlayback();
                    BaseAddVideoOrImageView.this.videoPath = "";
                    videoLayout.setVisibility(GONE);
                    addPic.setVisibility(VISIBLE);
                }
            });
            // Looping works by reloading the path stored in the field and starting again when
            // playback ends.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    videoView.setVideoPath(BaseAddVideoOrImageView.this.videoPath);
                    videoView.start();
                }
            });
        }
    }

    public int getMaxPicNum() {
        // Returns at least 1, e.g. a stored 0 reads as 1.
        return maxPicNum>=1?maxPicNum:1;
    }

    /**
     * No relayout happens here; the new limit takes effect on the next setAddPicView, e.g. after
     * an add or delete.
     */
    public void setMaxPicNum(int maxPicNum) {
        this.maxPicNum = maxPicNum;
    }

    public ImageView getAddPic() {
        return addPic;
    }

    /**
     * 显示图片的适配器
     */
    private class BasePicListItemAdapter extends BaseQuickAdapter<String> {

        /**
         * The item layout must contain the root_layout, pic and del_pic views that convert looks
         * up.
         */
        public BasePicListItemAdapter(List<String> data) {
            super(R.layout.pic_list_itme_layout, data);
        }

        /**
         * Sizes each cell from the same getters that setAddPicView uses, so the computed view
         * height matches the cells.
         */
        @Override
        protected void convert(final BaseViewHolder holder, String s) {
            RelativeLayout root_layout = (RelativeLayout) holder.getView(R.id.root_layout);
            ViewSizeUtil.configViewInLinearLayout(root_layout, getPicWidth(), getPicHeight(), getChildMargins(), getChildPadding());

            ImageView pic = (ImageView) holder.getView(R.id.pic);
            ViewSizeUtil.configViewInRelativeLayout(pic, getPicWidth(), getPicHeight(), new int[]{RelativeLayout.CENTER_VERTICAL});
            pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            pic.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> picList = new ArrayList<>();
                    for (int j = 0; j < imagesPathList.size(); j++) {
                        if (imagesPathList.get(j).indexOf("http") < 0) {
                            picList.add("file:///"+imagesPathList.get(j));
                        } else {
                            picList.add(imagesPathList.get(j));
                        }
                    }
                    PhotoChooseUtils.gotoShowPicActivity(context, picList, holder.getLayoutPosition());
                }
            });
            ImageView del = (ImageView) holder.getView(R.id.del_pic);
            ViewSizeUtil.configViewInRelativeLayout(del, getDelPicWidth(), getDelPicHeight(), new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});
            del.setImageResource(getDelPicIds());

            if (!MyStringUtil.isEmpty(s)) {
                ImageLoaderUtils.getImageLoader().displayImage(s.indexOf("http") < 0 ? "file://" + s : s, pic);
            }
            del.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by current layout position from the shared list, refreshes the grid,
                    // and recalculates the height and add-button position before calling the
                    // listener.
                    imagesPathList.remove(holder.getLayoutPosition());
                    adapter.notifyDataSetChanged();
                    setAddPicView();
                    listener.onDelBtnClick();
                }
            });
        }
    }

    /**
     * Within this class only onDelBtnClick is called; add taps go to the abstract onAddBtnClick.
     */
    protected OnViewClickListener listener;
    public void setListener(OnViewClickListener listener){
        this.listener = listener;
    }

    public interface OnViewClickListener{
        void onAddBtnClick();

        void onDelBtnClick();
    }
    /**
     * 删除按钮宽度
     */
    public abstract int getDelPicWidth();

    /**
     * 删除按钮高度
     */
    public abstract int getDelPicHeight();

    /**
     * 视频宽
     */
    public abstract int getVideoWidth();
    /**
     * 视频高
     */
    public abstract int getVideoHeight();
    /**
     * 图片的宽度
     */
    public abstract int getPicWidth();

    /**
     * 图片的高度
     */
    public abstract int getPicHeight();

    /**
     * 图片列表的列数（单行要显示几张图片）
     */
    public abstract int getSpanCount();

    /**
     * 图片行数
     */
    public abstract int getPicRow();

    /**
     * 图片列表子项的外边距，布局使用左上右下格式
     */
    public abstract int[] getChildMargins();

    /**
     * 图片列表子项的内边距，布局使用左上右下格式
     */
    public abstract int[] getChildPadding();

    /**
     * 图片列表的外边距，布局使用左上右下格式
     */
    public abstract int[] getParentMargins();

    /**
     * 图片列表的内边距，布局使用左上右下格式
     */
    public abstract int[] getParentPadding();

    /**
     * 删除按钮
     */
    public abstract int getDelPicIds();

    /**
     * 添加图片按钮
     */
    public abstract int getAddPicIds();

    /**
     * 添加图片按钮的点击事件
     */
    public abstract void onAddBtnClick();
}
