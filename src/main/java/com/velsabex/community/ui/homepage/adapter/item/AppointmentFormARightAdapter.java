/*
 * Binds the right side of the appointment grid. Each AppointmentAdviserBean row holds a nested
 * horizontal RecyclerView, whose AdviserSlotTimeQuickAdapter shows that bean's slot list. A tap on
 * a slot is passed to the OnchildClick given at construction, as the row position and the slot
 * position.
 */
package com.velsabex.community.ui.homepage.adapter.item;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.homepage.item.AppointmentAdviserBean;

import java.util.List;

public class AppointmentFormARightAdapter extends BaseQuickAdapter<AppointmentAdviserBean> {

    /**
     * The slot click handler calls this without a null check, so the constructor must receive a
     * non-null listener.
     */
    private OnchildClick onchildClick;

    public interface OnchildClick {
        void OnClick(int groupPosition, int ChildPosition);
    }

    public AppointmentFormARightAdapter(List<AppointmentAdviserBean> data, OnchildClick onchildClick) {
        super(R.layout.appointment_form_slot_itme_layout, data);
        this.onchildClick = onchildClick;
    }

    @Override
    protected void convert(final BaseViewHolder holder, AppointmentAdviserBean item) {
        // A new layout manager and adapter are built on every bind, so a recycled row never keeps
        // the slots of the bean it showed before.
        RecyclerView slotAdviserHScrollView = holder.getView(R.id.adviser_recyclerview);
        slotAdviserHScrollView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        final AdviserSlotTimeQuickAdapter adapter = new AdviserSlotTimeQuickAdapter(item.getSlotList());
        slotAdviserHScrollView.setAdapter(adapter);
        slotAdviserHScrollView.setNestedScrollingEnabled(false);

        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, int ChildPosition) {
                // The row index is read at tap time rather than captured at bind, so it is the
                // row's current position. For example, a tap on the third slot of the second row
                // calls OnClick(1, 2).
                onchildClick.OnClick(holder.getLayoutPosition(), ChildPosition);
            }
        });

    }

}
