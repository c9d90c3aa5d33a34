package com.neusoft.eenie.signdemo.adapter;

import android.content.Context;
import android.view.View;

import com.neusoft.eenie.signdemo.R;
import com.neusoft.eenie.signdemo.bean.HistoryInfo;

import java.util.List;

public class HistoryAdapter extends BaseListAdapter<HistoryInfo, HistoryHolder> {

	public HistoryAdapter(Context context, List<HistoryInfo> list) {
		super(context, list, R.layout.item_history);
	}

	@Override
	HistoryHolder newHolder(View view) {
		return new HistoryHolder(view);
	}

	@Override
	void bind(HistoryHolder holder, HistoryInfo info) {
		holder.bindData(info);
	}

}
