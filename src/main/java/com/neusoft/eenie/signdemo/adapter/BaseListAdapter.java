package com.neusoft.eenie.signdemo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/** A list whose rows are inflated from one layout and bound through a holder of type H. */
public abstract class BaseListAdapter<T, H> extends BaseAdapter {

	Context context;
	List<T> list;
	int layout;

	BaseListAdapter(Context context, List<T> list, int layout) {
		this.context = context;
		this.list = list;
		this.layout = layout;
	}

	public void replaceData(List<T> list) {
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
	@SuppressWarnings("unchecked")
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(layout, parent, false);
			convertView.setTag(newHolder(convertView));
		}
		bind((H) convertView.getTag(), list.get(position));
		return convertView;
	}

	abstract H newHolder(View view);

	abstract void bind(H holder, T item);

}
