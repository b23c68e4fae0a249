/*
 * Lists NewSeriesBean entries in a dialog with a fixed title and a back row that dismisses it. The
 * constructor sets the context, list and listener before initView runs, because initView depends
 * on all three. Tapping a row looks up the bean at that position and passes its series key to the
 * caller's listener. Nothing here closes the dialog after a pick.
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
import com.velsabex.community.model.publicmodel.car.NewSeriesBean;
import com.velsabex.community.ui.publicmodel.adapter.CarSeriesAdapter;
import com.velsabex.community.ui.publicmodel.view.base.BaseDialogView;

import java.util.List;

public class CarSeriesDialog extends BaseDialogView {

    private Context context;
    private List<NewSeriesBean> list;
    private OnItemClickListener listener;

    public CarSeriesDialog(@NonNull Context context, List<NewSeriesBean> list, OnItemClickListener listener) {
        super(context);
        this.context = context;
        this.list = list;
        this.listener = listener;
        initView();
    }

    private void initView() {
        // The layout must provide the common_back, common_title and recycler_view ids looked up
        // below, or findViewById returns null and the calls that follow throw.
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
        commonTitle.setText("车系");

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        CarSeriesAdapter adapter = new CarSeriesAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                if (listener != null) {
                    // The position indexes list directly; when the listener is null, the tap does
                    // nothing.
                    listener.onItemClick(list.get(i).getSeriesErpkey());
                }
            }
        });

        setView(context, view);
    }

    public interface OnItemClickListener {
        void onItemClick(String seriesErpKey);
    }

}
