package com.neusoft.eenie.signdemo;

import android.app.Application;

import org.xutils.x;

public class SignApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		x.Ext.init(this);
	}

}
