/*
 * Keeps one list row's CheckBox in step with a SignInfo: the constructor finds the box once, and
 * bindData copies the name and check flag in, then writes later user toggles back into that
 * SignInfo.
 */
package com.neusoft.eenie.signdemo.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.neusoft.eenie.signdemo.R;
import com.neusoft.eenie.signdemo.bean.SignInfo;

public class CheckNameHolder {

	View view;
	CheckBox boxName;

	CheckNameHolder(View view) {
		this.view = view;
		boxName = (CheckBox) view.findViewById(R.id.checkName);
	}

	public void bindData(SignInfo info) {
		boxName.setText(info.getName());
		boxName.setChecked(info.isCheck());
		boxName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				info.setCheck(isChecked);

			}
		});
	}

}
