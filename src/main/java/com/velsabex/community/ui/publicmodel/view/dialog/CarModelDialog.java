/*
 * Lists NewModelBean entries in a dialog with a fixed title and a back row that dismisses it.
 * initView reads the context, list and listener, so the constructor assigns them first. Unlike the
 * sibling dialogs that pass a key string, a tapped row hands the whole NewModelBean at that
 * position to the caller's listener. The dialog stays open after a pick.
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
import com.velsabex.community.model.publicmodel.car.NewModelBean;
import com.velsabex.community.ui.publicmodel.adapter.CarModelAdapter;
import com.velsabex.community.ui.publicmodel.view.base.BaseDialogView;

import java.util.List;

public class CarModelDialog extends BaseDialogView {

    private Context context;
    private List<NewModelBean> list;
    private OnItemClickListener listener;

    public CarModelDialog(@NonNull Context context, List<NewModelBean> list, OnItemClickListener listener) {
        super(context);
        this.context = context;
        this.list = list;
        this.listener = listener;
        initView();
    }

    private void initView() {
        View view = getRootView(context, R.layout.dialog_car_model);
        LinearLayout rootView = view.findViewById(R.id.root_view);
        LinearLayout commonBack = view.findViewById(R.id.common_back);
        commonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView commonTitle = view.findViewById(R.id.common_title);
        commonTitle.setText("车型");

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        CarModelAdapter adapter = new CarModelAdapter(list);
        recyclerView.setAdapter(adapter);
        // The click position indexes list directly, so this relies on adapter positions matching
        // list indices.
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                if (listener != null) {
                    // When the listener is null the tap is ignored; the caller receives the same
                    // bean object held in list.
                    listener.onItemClick(list.get(i));
                }
            }
        });

        setView(context, view);
    }

    public interface OnItemClickListener {
        void onItemClick(NewModelBean modelBean);
    }

}
