/*
 * Plain data holder for one parsed result, a date, a list of SignInfo entries and several strings,
 * read and written only through its accessors.
 */
package com.neusoft.eenie.signdemo.bean;

import java.util.List;

public class ParseInfo {

	String dmdate;
	List<SignInfo> infos;
	/**
	 * Unlike dmdate, infos and link, these start as empty strings, so their getters return
	 * non-null until set to null.
	 */
	String mid = "";
	String check_info = "";
	String roomName = "";
	String link;

	public String getDmdate() {
		return dmdate;
	}

	public void setDmdate(String dmdate) {
		this.dmdate = dmdate;
	}

	public List<SignInfo> getInfos() {
		return infos;
	}

	public void setInfos(List<SignInfo> infos) {
		this.infos = infos;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getCheck_info() {
		return check_info;
	}

	public void setCheck_info(String check_info) {
		this.check_info = check_info;
	}

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

}
