/*
 * Lists NewYearPatternBean entries in a dialog with a fixed title and a back row that dismisses
 * it. initView reads the context, list and listener, so the constructor assigns them before
 * calling it. A tapped row's position selects the bean in list, and its year-pattern key is
 * forwarded to the caller's listener. The dialog stays open after a pick.
 */
package com.velsabex.community.ui.publicmodel.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velsabex.community.R;
import com.velsabex.community.model.publicmodel.car.NewYearPatternBean;
import com.velsabex.community.ui.publicmodel.adapter.CarYearPatternAdapter;
import com.velsabex.community.ui.publicmodel.view.base.BaseDialogView;

import java.util.List;

public class CarYearPatternDialog extends BaseDialogView {

    private Context context;
    private List<NewYearPatternBean> list;
    private OnItemClickListener listener;

    public CarYearPatternDialog(@NonNull Context context, List<NewYearPatternBean> list, OnItemClickListener listener) {
        super(context);
        this.context = context;
        this.list = list;
        this.listener = listener;
        initView();
    }

    private void initView() {
        // Inflates the series dialog's layout, so that layout must keep the common_back,
        // common_title and recycler_view ids this code looks up.
        View view = getRootView(context, R.layout.dialog_car_series);
        LinearLayout rootView = view.findViewById(R.id.root_view);
        LinearLayout commonBack = view.findViewById(R.id.common_back);
        commonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView commonTitle = view.findViewById(R.id.common_title);
        commonTitle.setText("年款");

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        CarYearPatternAdapter adapter = new CarYearPatternAdapter(list);
        recyclerView.setAdapter(adapter);
        // Set after setAdapter; positions are taken as indices into list, so the adapter must show
        // list entries in the same order.
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                if (listener != null) {
                    // Ignored when no listener was given.
                    listener.onItemClick(list.get(i).getYearPatternErpkey());
                }
            }
        });

        setView(context, view);
    }

    public interface OnItemClickListener {
        void onItemClick(String yearPatternErpKey);
    }

}
