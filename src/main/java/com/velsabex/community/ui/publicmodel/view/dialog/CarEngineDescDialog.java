/*
 * Lists NewEngineDescBean entries in a dialog with a fixed title and a back row that dismisses it.
 * The constructor must assign the context, list and listener before initView, since initView reads
 * them. A tapped row's position indexes the same list the adapter was built from, and that entry's
 * engine-desc key goes to the caller's listener. The dialog is not dismissed on a pick.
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
import com.velsabex.community.model.publicmodel.car.NewEngineDescBean;
import com.velsabex.community.ui.publicmodel.adapter.CarEngineDescAdapter;
import com.velsabex.community.ui.publicmodel.view.base.BaseDialogView;

import java.util.List;

public class CarEngineDescDialog extends BaseDialogView {

    private Context context;
    private List<NewEngineDescBean> list;
    private OnItemClickListener listener;

    public CarEngineDescDialog(@NonNull Context context, List<NewEngineDescBean> list, OnItemClickListener listener) {
        super(context);
        this.context = context;
        this.list = list;
        this.listener = listener;
        initView();
    }

    private void initView() {
        View view = getRootView(context, R.layout.dialog_car_engine_desc);
        LinearLayout rootView = view.findViewById(R.id.root_view);
        LinearLayout commonBack = view.findViewById(R.id.common_back);
        commonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView commonTitle = view.findViewById(R.id.common_title);
        commonTitle.setText("排量");

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        CarEngineDescAdapter adapter = new CarEngineDescAdapter(list);
        recyclerView.setAdapter(adapter);
        // Registered after setAdapter; the click position is used directly as an index into list,
        // so adapter positions must match list indices one to one.
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                if (listener != null) {
                    // Skipped when no listener was supplied; only the key string leaves the
                    // dialog, not the bean.
                    listener.onItemClick(list.get(i).getEngineDescErpkey());
                }
            }
        });

        setView(context, view);
    }

    public interface OnItemClickListener {
        void onItemClick(String engineDescErpKey);
    }

}
