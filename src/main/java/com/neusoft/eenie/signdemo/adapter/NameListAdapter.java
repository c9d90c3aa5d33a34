package com.neusoft.eenie.signdemo.adapter;

import android.content.Context;
import android.view.View;

import com.neusoft.eenie.signdemo.R;
import com.neusoft.eenie.signdemo.bean.SignInfo;

import java.util.List;

public class NameListAdapter extends BaseListAdapter<SignInfo, CheckNameHolder> {

	public NameListAdapter(Context context, List<SignInfo> list) {
		super(context, list, R.layout.item_name);
	}

	@Override
	CheckNameHolder newHolder(View view) {
		return new CheckNameHolder(view);
	}

	@Override
	void bind(CheckNameHolder holder, SignInfo info) {
		// a reused row still holds the listener of the member it showed before
		holder.boxName.setOnCheckedChangeListener(null);
		holder.bindData(info);
	}

}
