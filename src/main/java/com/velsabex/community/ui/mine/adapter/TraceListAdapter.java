/*
 * Backs a ListView of TraceBean entries. Each row shows the entry's text and its date. A row shows
 * either a checkbox, when the entry has not been rated, or a satisfaction label. Ticking the
 * checkbox writes the choose flag back into the bean in the shared list and sends message 3 to the
 * given Handler, so the owner can read the selection from the same list. updatalist replaces that
 * list and redraws.
 */
package com.velsabex.community.ui.mine.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.model.mine.TraceBean;
import com.velsabex.community.utils.tools.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class TraceListAdapter extends BaseAdapter {
    private Context context;//上下文
    /**
     * The constructor and updatalist replace this reference, and the adapter reads the caller's
     * list directly rather than a copy.
     */
    private List<TraceBean> traceList = new ArrayList<>(1);//轨迹数据列表

    Handler handler;


    public TraceListAdapter(Context context, List<TraceBean> traceList,Handler handler) {
        this.context = context;
        this.traceList = traceList;
        this.handler = handler;
    }
    public void updatalist(List<TraceBean> traceList){
        this.traceList = traceList;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // A null or empty list both yield zero rows, so getView is never asked for a position in
        // them.
        return traceList != null && !traceList.isEmpty() ? traceList.size() : 0;
    }

    @Override
    public TraceBean getItem(int position) {
        return traceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        getItem(position);
        final ViewHolder holder;
        // A recycled row carries its ViewHolder in its tag. Only a fresh inflate looks its views
        // up and stores a new holder.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_new_trace, parent, false);
            holder.trace_check = convertView.findViewById(R.id.trace_check);
            holder.trace_content = convertView.findViewById(R.id.trace_content);
            holder.trace_date = convertView.findViewById(R.id.trace_date);
            holder.trace_satisfaction = convertView.findViewById(R.id.trace_satisfaction);
            convertView.setTag(holder);
        }
        holder.trace_content.setText(traceList.get(position).getAcceptStation());
        // The accept time is formatted as year-month-day hour:minute:second, for example
        // "2020-01-31 08:05:00" style output.
        holder.trace_date.setText(DateUtils.dateToString(traceList.get(position).getAcceptTime(),"yyyy-MM-dd HH:mm:ss"));
        // 复用的视图仍带着上一个位置的监听，先移除再设置选中状态
        holder.trace_check.setOnCheckedChangeListener(null);
        // The checked state is restored from the bean on every bind, so a recycled row never keeps
        // the tick of the entry it showed before.
        if(traceList.get(position).isChoose()){
            holder.trace_check.setChecked(true);
        }else {
            holder.trace_check.setChecked(false);
        }
        // A null evaluation or "0" counts as not yet rated and shows the checkbox. Values "1" to
        // "5" map to labels from very dissatisfied up to very satisfied.
        if (traceList.get(position).getEvaluation() != null) {
            if (traceList.get(position).getEvaluation().equals("0")) {
                holder.trace_check.setVisibility(View.VISIBLE);
                holder.trace_satisfaction.setVisibility(View.GONE);
            } else {
                // INVISIBLE rather than GONE keeps the checkbox's space, so rated and unrated rows
                // keep the same content alignment.
                holder.trace_check.setVisibility(View.INVISIBLE);
                holder.trace_satisfaction.setVisibility(View.VISIBLE);
                if (traceList.get(position).getEvaluation().equals("1")) {
                    holder.trace_satisfaction.setText("非常不满意");
                } else if (traceList.get(position).getEvaluation().equals("2")) {
                    holder.trace_satisfaction.setText("不满意");
                } else if (traceList.get(position).getEvaluation().equals("3")) {
                    holder.trace_satisfaction.setText("一般");
                } else if (traceList.get(position).getEvaluation().equals("4")) {
                    holder.trace_satisfaction.setText("满意");
                } else if (traceList.get(position).getEvaluation().equals("5")) {
                    holder.trace_satisfaction.setText("非常满意");
                }
            }
        } else {
            holder.trace_check.setVisibility(View.VISIBLE);
            holder.trace_satisfaction.setVisibility(View.GONE);
        }
        // The listener is attached only after setChecked above, so restoring the state does not
        // trigger it. It captures the final position of this bind.
        holder.trace_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    traceList.get(position).setChoose(true);
                }else {
                    traceList.get(position).setChoose(false);
                }
                // Message 3 is sent on every toggle, in either direction, and carries no data. The
                // receiver must read the choose flags from the list.
                handler.sendEmptyMessage(3);
            }
        });

        return convertView;
    }

    /**
     * Caches the row's four views so that recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView trace_date;
        TextView trace_content;
        TextView trace_satisfaction;
        CheckBox trace_check;
    }
}
