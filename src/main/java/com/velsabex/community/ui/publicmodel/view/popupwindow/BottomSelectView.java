/*
 * A bottom sheet listing text options, with a separator and a cancel row beneath, built in code
 * and shown as soon as it is constructed. It extends NewBasePopupWindow and uses that class's
 * gravity field, setView and show to display the sheet. Tapping an option reports its position to
 * the listener and then dismisses. A null or empty list means nothing is built or shown.
 */
package com.velsabex.community.ui.publicmodel.view.popupwindow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.mine.OnlyHaveTextBean;
import com.velsabex.community.ui.publicmodel.view.base.NewBasePopupWindow;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class BottomSelectView extends NewBasePopupWindow {
    private Context context;
    private List<OnlyHaveTextBean> list;
    private OnClickListener listener;
    /**
     * Passed to each row's setSingleLine, so false lets long option text wrap onto several lines.
     */
    private boolean isSingleLine=true;
    private RecyclerView recyclerView;
    private BtnAdapter adapter;

    public BottomSelectView(Context context, List<OnlyHaveTextBean> list, OnClickListener listener) {
        this(context,list,listener,true);
    }

    /**
     * The list is kept by reference and handed to the adapter, so positions reported to the
     * listener index into it.
     */
    public BottomSelectView(Context context, List<OnlyHaveTextBean> list, OnClickListener listener,boolean isSingleLine) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        this.isSingleLine=isSingleLine;
        // A null or empty list skips both building and showing, so the object exists with no
        // content and never appears.
        if (list != null && list.size() > 0) {
            initView();
            show();
        }
    }

    private void initView() {
        LinearLayout rootView = new LinearLayout(context);
        ViewSizeUtil.configViewInLinearLayout(rootView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, new int[]{0, 20, 0, 0});
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackgroundResource(R.drawable.bg_ffffff_round_10_only_top);

        RelativeLayout relativeLayout = new RelativeLayout(context);
        ViewSizeUtil.configViewInLinearLayout(relativeLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout.setBackgroundResource(R.drawable.bg_ffffff_round_10);

        recyclerView = new RecyclerView(context);
        ViewSizeUtil.configViewInLinearLayout(recyclerView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        adapter = new BtnAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        relativeLayout.addView(recyclerView);

        rootView.addView(relativeLayout);
        // A bare TextView used as a 16-high separator strip between the options and the cancel
        // row.
        TextView line = new TextView(context);
        ViewSizeUtil.configViewInLinearLayout(line, LinearLayout.LayoutParams.MATCH_PARENT, 16);
        line.setBackgroundResource(R.color.color_fff7f7f7);
        rootView.addView(line);
        TextView cancelBtn = new TextView(context);
        ViewSizeUtil.configViewInLinearLayout(cancelBtn, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, new int[]{0, 30, 0, 30}, 34, R.color.color_000000);
        cancelBtn.setText("取消");
        cancelBtn.setGravity(Gravity.CENTER);
        rootView.addView(cancelBtn);
        // Set before setView so the value is already in place when the window is built from
        // rootView.
        gravity = Gravity.BOTTOM;
        setView(context, rootView);
        // Attached after the adapter is installed, and receives the row's adapter position.
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The listener is optional, and the sheet closes after any option tap either way.
                if (listener != null) {
                    listener.onClick(postion);
                }
                dismiss();
            }
        });
    }

    /**
     * Binds one row per bean. It is an inner class so it can read isSingleLine from the enclosing
     * view.
     */
    public class BtnAdapter extends BaseQuickAdapter<OnlyHaveTextBean> {
        public BtnAdapter(List<OnlyHaveTextBean> data) {
            super(R.layout.item_only_have_text, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, final OnlyHaveTextBean bean) {
            LinearLayout rootView = holder.getView(R.id.root_view);
            ViewSizeUtil.configViewInLinearLayout(rootView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView text = holder.getView(R.id.text);
            ViewSizeUtil.configViewInLinearLayout(text, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, new int[]{30, 30, 30, 30}, 34, R.color.color_000000);
            // Appending an empty string turns a null text into the word "null" instead of failing.
            text.setText(bean.getText() + "");
            text.setGravity(Gravity.CENTER);
            text.setSingleLine(isSingleLine);
            // Every row except the last gets a bottom-divider background, and the last gets a
            // plain one. With three options, positions 0 and 1 get the divider and position 2 the
            // plain background.
            if (holder.getLayoutPosition() != getData().size() - 1) {
                text.setBackgroundResource(R.drawable.bg_color_ffffff_line_ffeeeeee_only_bottom);
            } else {
                text.setBackgroundResource(R.color.color_FFFFFF);
            }
        }
    }

    public interface OnClickListener {
        void onClick(int position);
    }
}
