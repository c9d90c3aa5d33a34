package com.neusoft.eenie.signdemo.bean;

public class FlagInfo {

	String flag;
	String mid;
	String manaName;

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getManaName() {
		return manaName;
	}

	public void setManaName(String manaName) {
		this.manaName = manaName;
	}

}
