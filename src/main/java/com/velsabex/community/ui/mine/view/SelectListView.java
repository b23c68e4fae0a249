/*
 * Shows a popup that lists text items in a vertical RecyclerView. Tapping a row passes its
 * position to the listener and then closes the popup. The window is only built and shown when the
 * list is non-null and non-empty. Otherwise the constructor stores its arguments and returns with
 * nothing displayed. The isSingleLine flag set at construction is read by the inner adapter for
 * every row.
 */
package com.velsabex.community.ui.mine.view;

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

public class SelectListView extends NewBasePopupWindow {
    private Context context;
    private BtnAdapter adapter;
    private List<OnlyHaveTextBean> list;
    private RecyclerView recyclerView;
    private OnClickListener listener;
    /**
     * Applies to every row's text view. Passing false lets long items wrap onto several lines.
     */
    private boolean isSingleLine = true;

    public SelectListView(Context context, List<OnlyHaveTextBean> list , OnClickListener listener){
        // The short constructor always uses single-line rows.
        this(context, list,  listener, true);
    }

    public SelectListView(Context context, List<OnlyHaveTextBean> list , OnClickListener listener, boolean isSingleLine){
        this.context    = context;
        this.list       = list;
        this.listener   = listener;
        this.isSingleLine = isSingleLine;
        // With a null or empty list, no view is created and show is never called.
        if(this.list != null && this.list.size() > 0){
            initView();
            show();
        }
    }

    private void initView(){
        // The root is built in code rather than inflated. It has a 50-unit margin on each side and
        // a rounded white background.
        RelativeLayout rootView = new RelativeLayout(context);
        ViewSizeUtil.configViewInLinearLayout(rootView, LinearLayout.LayoutParams.WRAP_CONTENT,  LinearLayout.LayoutParams.WRAP_CONTENT,  new int[]{50,50,50,50},null);
        rootView.setBackgroundResource(R.drawable.bg_ffffff_round_10);

        recyclerView = new RecyclerView(context);
        ViewSizeUtil.configViewInLinearLayout(recyclerView,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        adapter = new BtnAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(adapter);

        rootView.addView(recyclerView);
        setView(context, rootView);

        // The handler runs even when no listener is set: the popup still closes, only without
        // reporting the position.
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(listener != null){
                    listener.onClick(position);
                }
                dismiss();
            }
        });
    }

    public interface OnClickListener{
        void onClick(int index);
    }

    /**
     * An inner, non-static class, so convert can read the enclosing popup's isSingleLine field.
     */
    public class BtnAdapter extends BaseQuickAdapter<OnlyHaveTextBean>{
        public BtnAdapter(List<OnlyHaveTextBean> data) {
            super(R.layout.item_only_have_text, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, OnlyHaveTextBean item) {
            LinearLayout rootView = helper.getView(R.id.root_view);

            ViewSizeUtil.configViewInLinearLayout(rootView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            TextView text = helper.getView(R.id.text);
            ViewSizeUtil.configViewInLinearLayout(text, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,  new int[]{30,0,30,0},  new int[]{30,10,30,10},  28, R.color.color_ff333333);
            // Prefixing an empty string means a null text shows as "null" rather than failing.
            text.setText(""+item.getText());
            text.setGravity(Gravity.CENTER);
            text.setSingleLine(isSingleLine);

            // Every row except the last gets a bottom divider; the last row is plain white. For
            // three items, positions 0 and 1 get dividers and position 2 does not, so no line
            // appears under the final row.
            if(helper.getLayoutPosition() != getData().size() - 1){
                text.setBackgroundResource(R.drawable.bg_color_ffffff_line_ffeeeeee_only_bottom);
            }else{
                text.setBackgroundResource(R.color.color_FFFFFF);
            }
        }
    }
}
