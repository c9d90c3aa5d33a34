package com.neusoft.eenie.signdemo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.eenie.signdemo.R;
import com.neusoft.eenie.signdemo.bean.SignInfo;

import java.util.List;

public class NameListAdapter extends BaseAdapter {

	Context context;
	List<SignInfo> list;

	public NameListAdapter(Context context, List<SignInfo> list) {
		this.context = context;
		this.list = list;
	}

	public void replaceData(List<SignInfo> list) {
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
		CheckNameHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_name, parent, false);
			holder = new CheckNameHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (CheckNameHolder) convertView.getTag();
			// a reused row still holds the listener of the member it showed before
			holder.boxName.setOnCheckedChangeListener(null);
		}
		holder.bindData(list.get(position));
		return convertView;
	}

}
