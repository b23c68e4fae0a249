/*
 * Builds and immediately shows a full-screen popup table. A header row lists time slots, a left
 * list holds advisers, and a right list holds the adviser-by-slot cells. Adviser rows are copied
 * from the supplied bean into one list shared by both adapters, 20 at a time. The next slice is
 * copied each time the LazyScrollView asks for more, and a Handler then announces the inserted
 * range. Taps on a cell and on the dimmed background are passed to the OnViewClick callback
 * together with the inner PopupWindow that is actually on screen.
 */
package com.velsabex.community.ui.homepage.view.item;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.model.homepage.item.AppointmentAdviserBean;
import com.velsabex.community.model.homepage.item.UpKeepFormBean;
import com.velsabex.community.ui.homepage.adapter.item.AppointmentFormALeftAdapter;
import com.velsabex.community.ui.homepage.adapter.item.AppointmentFormARightAdapter;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.ArrayList;
import java.util.List;

public class AppointmentFormView extends PopupWindow {

    private LinearLayout rootLayout;
    private LinearLayout formTitleLayout;

    private ImageView formIV;
    private TextView formName;


    private LinearLayout formTitle;
    private TextView titleName;
    private TextView titleTime;
    private LinearLayout rightTitleLayout;

    private LinearLayout formRootView;

    private LazyScrollView myScrollView;
    private RecyclerView leftListview;
    private AppointmentFormALeftAdapter leftAdapter;
    private RecyclerView rightListview;
    private AppointmentFormARightAdapter rightAdapter;

    /**
     * Public static cell sizes used for the header and the time columns. Changing them affects
     * every instance.
     */
    public static int headWidth = 99;
    public static int headHeight = 70;
    public static int contentHeight = 51;
    /**
     * Number of 20-item slices already copied. It starts at 1 because initData copies the first
     * slice.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Total adviser count, fixed at construction. Paging uses it to size the last slice and to
     * detect the end.
     */
    private int count;

    private Context context;
    private OnViewClick viewOnClick;
    /**
     * The window that is actually displayed and passed to the callbacks. This object itself is
     * never shown by the code here.
     */
    private PopupWindow popupWindow;

    private MyHorizontalScrollView contentHorsv;
    private MyHorizontalScrollView titleHorsv;
    private UpKeepFormBean upKeepFormBean;
    private List<AppointmentAdviserBean> adviserBeanList;

    public static int contentWidth = 126;

    /**
     * Constructing the object also shows it. initView inflates the layout and displays the inner
     * popup, then fills the headers and the first page of rows.
     */
    public AppointmentFormView(Context context, UpKeepFormBean upKeepFormBean, OnViewClick viewOnClick){
        super();
        this.context = context;
        this.upKeepFormBean = upKeepFormBean;
        this.viewOnClick = viewOnClick;
        count = upKeepFormBean.getAdviserList().size();
        initView();
    }

    private void initView(){
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.appointment_form_view_layout, null);
        formRootView = (LinearLayout) view.findViewById(R.id.form_root_layout);
        formRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the background does not dismiss here. It hands the inner window to the
                // callback, which decides.
                viewOnClick.onDismiss(popupWindow);
            }
        });
        rootLayout = (LinearLayout) view.findViewById(R.id.root_layout);
        formTitleLayout = (LinearLayout) view.findViewById(R.id.form_title_layout);
        formIV = (ImageView) view.findViewById(R.id.form_icon);
        formName = (TextView) view.findViewById(R.id.form_name);

        formTitle = (LinearLayout) view.findViewById(R.id.left_title_container);
        titleName = (TextView) view.findViewById(R.id.title_name);
        titleTime = (TextView) view.findViewById(R.id.title_time);
        rightTitleLayout = (LinearLayout) view.findViewById(R.id.right_title_container);
        myScrollView = (LazyScrollView) view.findViewById(R.id.scroll_view);
        titleHorsv = (MyHorizontalScrollView) view.findViewById(R.id.title_horsv);
        leftListview = (RecyclerView) view.findViewById(R.id.left_container_listview);
        contentHorsv = (MyHorizontalScrollView) view.findViewById(R.id.content_horsv);
        rightListview = (RecyclerView) view.findViewById(R.id.right_container_listview);

        // A full-screen window. The colored background drawable covers whatever is behind it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setContentView(view);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.bg_color_804D4D4D)));
        popupWindow.showAtLocation(view, Gravity.CENTER, 1, 1);
        formRootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the back key is consumed. It closes the window and drops the reference, and
                // every other key passes on.
                boolean ret = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindow.dismiss();
                    popupWindow = null;
                    ret = true;
                }

                return ret;
            }
        });
        // The root has to be focusable in touch mode to receive the key events handled above.
        formRootView.setFocusable(true);
        formRootView.setFocusableInTouchMode(true);
        setView();
        initData();
    }

    private void setView(){

        // More than 12 advisers get a fixed 604 × 763 box. Twelve or fewer use the weighted form
        // with weight 1.0 instead.
        if (upKeepFormBean.getAdviserList().size() > 12){
            ViewSizeUtil.configViewInLinearLayout(rootLayout,
                    604,
                    763);
        }else {
            ViewSizeUtil.configViewInLinearLayout(rootLayout, 0, 604, 1.0F);
        }

        ViewSizeUtil.configViewInLinearLayout(formTitleLayout, 604, 80);

        ViewSizeUtil.configViewInLinearLayout(formIV, 84, 84);


        ViewSizeUtil.configViewInLinearLayout(formName, -1, -2,
                null, null, 36, R.color.color_FFFFFF);

        ViewSizeUtil.configViewInLinearLayout(formTitle, headWidth, headHeight);

        // The corner header cell stacks two half-height rows of 70/2 = 35 each, the first text
        // aligned left and the second aligned right.
        ViewSizeUtil.configViewInLinearLayout(titleName, headWidth, headHeight / 2,
                null, null, 24, R.color.color_FFFFFF);
        titleName.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        ViewSizeUtil.configViewInLinearLayout(titleTime, headWidth, headHeight / 2,
                null, null, 24, R.color.color_FFFFFF);
        titleTime.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    }

    private void initData(){

        // Each horizontal scroll view is handed the other, linking the time header to the grid
        // body.
        titleHorsv.setScrollView(contentHorsv);
        contentHorsv.setScrollView(titleHorsv);

        // One header column per time slot, contentWidth wide. The slot's minimum and maximum times
        // go on two lines, each with its own suffix.
        for (int i = 0; i<upKeepFormBean.getSlotTimeList().size(); i++){
            LinearLayout timeLayout = new LinearLayout(context);
            timeLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_color_88caed_line_1a4d4d4d));
            ViewSizeUtil.configViewInLinearLayout(timeLayout, contentWidth, headHeight);
            timeLayout.setOrientation(LinearLayout.VERTICAL);
            timeLayout.addView(setTimeView(upKeepFormBean.getSlotTimeList().get(i).getMinTime() + "起"));
            timeLayout.addView(setTimeView(upKeepFormBean.getSlotTimeList().get(i).getMaxTime() + "止"));
            rightTitleLayout.addView(timeLayout);
        }

        myScrollView.setTopRefresh(true);
        adviserBeanList = new ArrayList<>();
        // The first slice is min(count, pageSize). For example, 45 advisers give indices 0–19,
        // while 7 give 0–6.
        addAdviserList(0, (count > pageSize ? pageSize : count));
        myScrollView.setDownLoading(false);
        myScrollView.setListener(new LazyScrollView.OnScrollListener() {
            @Override
            public void onUpdata() {
            }

            @Override
            public void onLoadMore() {
                // Paging only runs when there are more than 20 advisers, that is, more than fit in
                // the first slice.
                if (upKeepFormBean.getAdviserList().size() > 20){
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The copy is posted and the message is sent straight after, on the
                            // same Handler queue, so the list grows before handleMessage announces
                            // the insert. With count 45 and page 1, 45 − 20 = 25 exceeds 20, so
                            // indices 20–39 are added.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    addAdviserList(page*pageSize, ((count - page*pageSize > pageSize) ? pageSize*(page +1) : count));
                                }
                            });
                            handler.sendEmptyMessage(0);
                        }
                    }).start();
                }
            }

            @Override
            public void onScroll() {
            }

        });

        // Both adapters read the same list, so one append feeds the left and right lists alike.
        leftAdapter = new AppointmentFormALeftAdapter(adviserBeanList);
        leftListview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        leftListview.setAdapter(leftAdapter);
        leftListview.setNestedScrollingEnabled(false);

        rightAdapter = new AppointmentFormARightAdapter(adviserBeanList, new AppointmentFormARightAdapter.OnchildClick() {
            @Override
            public void OnClick(int linNum, int colNum) {
                // Row and column come from the right adapter and are forwarded with the inner
                // window.
                viewOnClick.onClick(popupWindow, linNum, colNum);
            }
        });
        rightListview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rightListview.setAdapter(rightAdapter);
        rightListview.setNestedScrollingEnabled(false);
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that created
     * this view.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // page still points at the slice just copied, because it is incremented afterwards.
            // With count 45: page 1 inserts 20 items at 20, and page 2 inserts 5 items at 40.
            leftAdapter.notifyItemRangeInserted(page*pageSize, (count - page*pageSize > pageSize) ? pageSize : count - page*pageSize);
            rightAdapter.notifyItemRangeInserted(page*pageSize, (count - page*pageSize > pageSize ? pageSize : count - page*pageSize));
            page++;

            // With count 45, this becomes true once page 2 adds its last five rows and the size
            // reaches 45.
            if(adviserBeanList.size() == count){
                myScrollView.setDownLoading(true);
            }else {
                myScrollView.setDownLoading(false);
            }
        }
    };

    /**
     * Copies source entries with indices start through end − 1 into the shared list. A range with
     * start ≥ end adds nothing.
     */
    private void addAdviserList(int start, int end){
        for (int i = start; i < end; i++){
            adviserBeanList.add(upKeepFormBean.getAdviserList().get(i));
        }
    }

    /**
     * Builds one half-height line (35) of a time header column, contentWidth wide, with letter
     * spacing 0.1.
     */
    private TextView setTimeView(String str){
        TextView textView = new TextView(context);
        ViewSizeUtil.configViewInLinearLayout(textView, contentWidth, headHeight / 2, null, null, 24, R.color.color_FFFFFF);
        ViewSizeUtil.setViewLetterSpacing(textView, (float) 0.1);
        textView.setText(str);
        return textView;
    }

    /**
     * onDismiss fires when the background is tapped. onClick carries the row and column of a
     * tapped cell.
     */
    public interface OnViewClick{
        void onClick(PopupWindow popupWindow, int linNum, int colNum);
        void onDismiss(PopupWindow popupWindow);
    }

}
