/*
 * Sends the app's HTTP requests through xUtils: a set of fixed endpoint URLs, thin get and post
 * wrappers over x.http(), and two ready-made calls. signIn and loadSession build RequestParams for
 * their own endpoint and hand them to post or get, so every response reaches the caller only
 * through the supplied CommonCallback.
 */
package com.neusoft.eenie.signdemo.http;

import com.neusoft.eenie.signdemo.bean.UserInfo;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HttpUtiles {

	public static final String URL_INDEX = "http://portal.example/school/index.php/wap/main/index";
	public static final String URL_SIGN_IN = "http://portal.example/school/index.php/wap/privilege/signin";
	public static final String URL_LOAD_SESSION = "http://portal.example/school/index.php/wap/privilege/login/YOUR_OPENID";
	public static final String URL_LOAD_CHECK = "http://portal.example/school/index.php/wap/wdm/check";
	public static final String URL_LOAD_HISTORY = "http://portal.example/school/index.php/wap/wdm/check_history";
	public static final String URL_COMMIT_ADD = "http://portal.example/school/index.php/wap/wdm/checking_add";
	public static final String URL_COMMIT = "http://portal.example/school/index.php/wap/wdm/checking_update";

	/**
	 * Sends the user's name and password as body fields named username and password in a POST to
	 * the sign-in endpoint.
	 */
	public static void signIn(UserInfo info, Callback.CommonCallback cb) {
		RequestParams params = new RequestParams(URL_SIGN_IN);
		params.addBodyParameter("username", info.getName());
		params.addBodyParameter("password", info.getPwd());
		post(params, cb);
	}

	public static void get(RequestParams params, Callback.CommonCallback cb) {
		x.http().get(params, cb);
	}

	/**
	 * Convenience form that wraps a bare URL in RequestParams with no extra parameters.
	 */
	public static void get(String url, Callback.CommonCallback cb) {
		RequestParams params = new RequestParams(url);
		x.http().get(params, cb);
	}

	public static void post(RequestParams params, Callback.CommonCallback cb) {
		x.http().post(params, cb);
	}

	public static void loadSession(Callback.CommonCallback cb) {
		RequestParams params = new RequestParams(URL_LOAD_SESSION);
		get(params, cb);
	}

}
