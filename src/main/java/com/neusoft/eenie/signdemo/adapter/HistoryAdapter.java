package com.neusoft.eenie.signdemo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.eenie.signdemo.R;
import com.neusoft.eenie.signdemo.bean.HistoryInfo;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {

	Context context;
	List<HistoryInfo> list;

	public HistoryAdapter(Context context, List<HistoryInfo> list) {
		this.context = context;
		this.list = list;
	}

	public void replaceData(List<HistoryInfo> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HistoryHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_history, parent, false);
			holder = new HistoryHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (HistoryHolder) convertView.getTag();
		}
		holder.bindData(list.get(position));
		return convertView;
	}

}
