/*
 * Shows a list of option buttons where at most one can be selected at a time. Each item is a map
 * whose "data" entry is the button text and whose "isClick" entry is "1" when selected and "0"
 * otherwise. A tap toggles the tapped item, clears every other one and redraws the list. It also
 * sends the handler message 1 when an item becomes selected, or 0 when it is cleared.
 */
package com.velsabex.community.ui.mine.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.velsabex.community.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SatisfactionDegreeAdapter extends BaseAdapter {
	private Context context;
	Handler handler;
	/**
	 * Taps change the maps in this list in place, so the list passed to the constructor or setData
	 * reflects the current selection.
	 */
	List<Map<String, String>> datas = new ArrayList<Map<String, String>>();
	public SatisfactionDegreeAdapter(Context context, Handler handler, List<Map<String, String>> datas) {
		this.context = context;
		this.handler = handler;
		this.datas=datas;
	}

	/**
	 * 设置数据
	 *
	 * @param datas
	 */
	public void setData(List<Map<String, String>> datas) {
		this.datas = datas;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		// Returns 0 for a null or empty list, so a null list draws no rows.
		if (datas!=null && !datas.isEmpty()) {
			return datas.size();
		} else {
			return 0;
		}
	}

	@Override
	public Map<String, String> getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.satisfaction_degree_item, parent, false);
			holder.satisfaction_degree_button= (Button) convertView.findViewById(R.id.satisfaction_degree_button);
			convertView.setTag(holder);
		}
		// Each map must hold an "isClick" entry, because equals is called on it directly. A value
		// other than "0" or "1" leaves the styling from whatever item last used the recycled view.
		if (datas.get(position).get("isClick").equals("0")){
			holder.satisfaction_degree_button.setTextColor(context.getResources().getColor(R.color.color_999999 ));
			holder.satisfaction_degree_button.setBackground(context.getResources().getDrawable(R.drawable.bg_color_ffffff_line_999999_round ));
		}else if (datas.get(position).get("isClick").equals("1")){
			holder.satisfaction_degree_button.setTextColor(context.getResources().getColor(R.color.color_ff008fff ));
			holder.satisfaction_degree_button.setBackground(context.getResources().getDrawable(R.drawable.bg_color_ffffff_line_3399ff_round ));
		}
		holder.satisfaction_degree_button.setText(datas.get(position).get("data"));
		holder.satisfaction_degree_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Walks every item so that selecting one clears all the others, keeping a single
				// selection. For example, if item 2 is selected and item 0 is tapped, item 0
				// becomes "1", item 2 becomes "0", and message 1 is sent.
				for (int i=0;i<datas.size();i++){
					if (i==position){
						if (datas.get(i).get("isClick").equals("1")){
							datas.get(i).put("isClick","0");
							handler.sendEmptyMessage(0);
						}else {
							datas.get(i).put("isClick","1");
							handler.sendEmptyMessage(1);
						}
					}else {
						datas.get(i).put("isClick","0");
					}
				}
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	static class ViewHolder {
		Button satisfaction_degree_button;
	}
}
