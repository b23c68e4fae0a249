/*
 * A custom RelativeLayout that holds either a grid of picked image paths or a single looping
 * video, never both. The add button, a three-column RecyclerView and a video box with a delete
 * icon are all built in code. setImagesPathList switches to image mode and clears the video path.
 * setVideoPath switches to video mode and empties the image list. Each change to the image count
 * goes through setAddPicView, which resizes the whole view and moves the add button to the next
 * free grid slot. Taps on the add button go to the listener given to setClickListener.
 */
package com.velsabex.community.ui.homepage.view.item;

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

import com.velsabex.community.R;
import com.velsabex.community.ui.homepage.adapter.item.PicListBaseQuickAdapter;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.ArrayList;

public class AddVideoOrImageView extends RelativeLayout {

    private Context context;
    private RecyclerView picView;
    /**
     * Paths of the chosen images. Their count drives the view's height and the add button's
     * position. setImagesPathList replaces this list by reference, and getImagesPathList returns
     * it as-is.
     */
    private ArrayList<String> imagesPathList;
    /**
     * An empty string means image mode. A non-empty value means the video box is showing this
     * path.
     */
    private String videoPath;
    private ImageView addPic;
    private ImageView videoDel;
    private RelativeLayout videoLayout;
    private VideoView videoView;
    private PicListBaseQuickAdapter adapter;
    private OnViewClickListener clickListener;

    public AddVideoOrImageView(Context context) {
        this(context, null);
    }

    public AddVideoOrImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddVideoOrImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        configView();
    }

    /**
     * Children are added as grid, then video box, then add button, so the add button is the last
     * child and draws above the grid.
     */
    private void configView() {
        imagesPathList = new ArrayList<>();

        addPic = new ImageView(context);
        addPic.setImageResource(R.drawable.add_pic_icon);
        addPic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a check, so setClickListener has to be called
                // before the button can be tapped.
                clickListener.onAddBtnClick();
            }
        });
        setAddPicView();

        addPicsView();

        addVideoView();

        addView(addPic);

    }

    private void addPicsView() {
        picView = new RecyclerView(context);
        // Three columns, matching the three-per-row arithmetic in setAddPicView.
        picView.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
        adapter = new PicListBaseQuickAdapter(imagesPathList);
        adapter.setListener(new PicListBaseQuickAdapter.OnViewClickListener() {
            @Override
            public void onDelViewClickListener(int pos) {
                // Removes the item at the adapter position and refreshes the whole grid. It then
                // recomputes the layout so the add button moves back one slot.
                imagesPathList.remove(pos);
                adapter.notifyDataSetChanged();
                setAddPicView();
            }
        });
        picView.setAdapter(adapter);
        addView(picView);
        picView.setVisibility(GONE);
    }

    private void addVideoView() {
        videoLayout = new RelativeLayout(context);
        ViewSizeUtil.configViewInRelativeLayout(videoLayout, 210, 210, new int[]{10, 10, 10, 10}, null, new int[]{RelativeLayout.ALIGN_PARENT_LEFT});
        videoView = new VideoView(context);
        ViewSizeUtil.configViewInRelativeLayout(videoView, 210, 210, null, null, new int[]{RelativeLayout.CENTER_IN_PARENT});
        videoLayout.addView(videoView);

        videoDel = new ImageView(context);
        ViewSizeUtil.configViewInRelativeLayout(videoDel, 50, 50, null, null, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});
        videoDel.setImageResource(R.drawable.icon_del);
        videoLayout.addView(videoDel);

        addView(videoLayout);
        // Stays hidden until setVideoPath receives a non-empty path.
        videoLayout.setVisibility(GONE);
    }

    public void setImagesPathList(ArrayList<String> imagesPathList) {
        // Keeps the caller's list itself, so later deletions in the grid also remove entries from
        // that list.
        this.imagesPathList = imagesPathList;

        setAddPicView();

        // Switching to images drops any video path and swaps the video box for the grid. The add
        // button's visibility is left as it was.
        videoPath = "";
        picView.setVisibility(VISIBLE);
        videoLayout.setVisibility(GONE);

        adapter.setNewData(this.imagesPathList);
        adapter.notifyDataSetChanged();
    }

    private void setAddPicView() {
        // Height is rows × 230 + 67. Rows is count/3 + 1 while count/3 < 3, leaving room for the
        // add button. From count/3 = 3 onward it is count/3. For example, 4 images give 2 rows and
        // 527, 8 give 3 rows and 757, and 9 also give 3 rows, so no extra row is added.
        ViewSizeUtil.configViewInLinearLayout(AddVideoOrImageView.this, 750, ((imagesPathList.size() / 3 < 3) ? (imagesPathList.size() / 3 + 1) : (imagesPathList.size() / 3)) * 230 + 67, null, new int[]{30, 67, 30, 0});
        // The add button sits in the slot after the last image, 230 per cell. With 4 images its
        // left margin is 1 × 230 + 10 = 240 and its top margin is 1 × 230 + 10 = 240, i.e. row 2,
        // column 2.
        ViewSizeUtil.configViewInRelativeLayout(addPic, 210, 210,
                new int[]{imagesPathList.size() % 3 * 230 + 10, imagesPathList.size() / 3 * 230 + 10, 10, 10},
                null, new int[]{RelativeLayout.ALIGN_PARENT_LEFT});
    }

    public ArrayList<String> getImagesPathList() {
        return imagesPathList;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        // An empty path only updates the field, and the visible views stay unchanged.
        if (!MyStringUtil.isEmpty(this.videoPath)) {
            // Images and video exclude each other. The list is emptied and the view shrinks to one
            // row: 0 images give 1 × 230 + 67 = 297.
            imagesPathList.clear();
            setAddPicView();
            videoLayout.setVisibility(VISIBLE);
            picView.setVisibility(GONE);
            addPic.setVisibility(GONE);
            videoView.setVideoPath(this.videoPath);
            videoView.start();
            // The delete handler is replaced on every call. Deleting stops playback and clears the
            // path, but leaves the grid hidden, so only the add button shows until
            // setImagesPathList is called.
            videoDel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoView.stopPlayback();
                    AddVideoOrImageView.this.videoPath = "";
                    videoLayout.setVisibility(GONE);
                    addPic.setVisibility(VISIBLE);
                }
            });

            // Reloading the stored path on completion makes the video loop until it is deleted or
            // stopVideo is called.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    videoView.setVideoPath(AddVideoOrImageView.this.videoPath);
                    videoView.start();
                }
            });
        }
    }

    public void setClickListener(OnViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Only stops playback. videoPath and the visibility of the views are left as they are.
     */
    public void stopVideo(){
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    public interface OnViewClickListener {
        void onAddBtnClick();

        void onPicViewItemClick();
    }
}
