/*
 * Shows a list of car brands in a dialog with a fixed title and a back row that closes it. The
 * constructor stores the context, list and listener before calling initView, which reads all
 * three, so that order must stay. A brand pick is reported by the adapter as a brandErpKey string
 * and forwarded to the caller's listener. The dialog itself stays open after a pick.
 */
package com.velsabex.community.ui.publicmodel.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.model.publicmodel.car.BrandChooseBean;
import com.velsabex.community.ui.publicmodel.adapter.CarBrandChooseAdapter;
import com.velsabex.community.ui.publicmodel.view.base.BaseDialogView;

import java.util.List;

public class CarBrandDialog extends BaseDialogView {

    private Context context;
    private List<BrandChooseBean> list;
    private OnItemClickListener listener;

    public CarBrandDialog(@NonNull Context context, List<BrandChooseBean> list, OnItemClickListener listener) {
        super(context);
        this.context = context;
        this.list = list;
        this.listener = listener;
        initView();
    }

    private void initView() {
        View view = getRootView(context, R.layout.dialog_car_brand);
        LinearLayout commonBack = view.findViewById(R.id.common_back);
        commonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView commonTitle = view.findViewById(R.id.common_title);
        commonTitle.setText("品牌");

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter supplies the key itself, so this dialog never indexes the list; when the
        // listener is null, picks are ignored.
        CarBrandChooseAdapter adapter = new CarBrandChooseAdapter(list, new CarBrandChooseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String brandErpKey) {
                if (listener != null) {
                    listener.onItemClick(brandErpKey);
                }
            }
        });
        recyclerView.setAdapter(adapter);

        // The content view is handed over only once the back row, title and list are all wired.
        setView(context, view);
    }

    public interface OnItemClickListener {
        void onItemClick(String brandErpKey);
    }

}
