/*
 * Fills one history row from a HistoryInfo: the constructor looks up the row's views once, and
 * bindData shows the date and status text, marking the status view selected exactly when the entry
 * is not full.
 */
package com.neusoft.eenie.signdemo.adapter;

import android.view.View;
import android.widget.TextView;

import com.neusoft.eenie.signdemo.R;
import com.neusoft.eenie.signdemo.bean.HistoryInfo;

public class HistoryHolder {

	View view;
	View hisItem;
	TextView txtDate;
	TextView txtSta;

	HistoryHolder(View view) {
		this.view = view;
		hisItem = view.findViewById(R.id.hisItem);
		txtDate = (TextView) view.findViewById(R.id.txtDate);
		txtSta = (TextView) view.findViewById(R.id.txtSta);
	}

	public void bindData(HistoryInfo info) {
		txtDate.setText(info.getDate());
		txtSta.setText(info.getStatue());
		if (info.isFull()) {
			txtSta.setSelected(false);
		} else
			txtSta.setSelected(true);
	}

}
