/*
 * Subclasses xUtils' RequestParams without changing it: every constructor and overridden method
 * passes its arguments straight to the superclass and returns its result, so a TextRequest behaves
 * exactly like a RequestParams and can be passed anywhere one is expected, such as HttpUtiles.get
 * or post. The overrides list the inherited accessors for URI, cache, SSL, proxy, priority,
 * timeouts, retries, redirects, headers, parameters and body in one place; since none adds logic,
 * the library's own defaults and rules apply to each.
 */
package com.neusoft.eenie.signdemo.http;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.util.List;
import java.util.concurrent.Executor;

import javax.net.ssl.SSLSocketFactory;

import org.xutils.common.task.Priority;
import org.xutils.common.util.KeyValue;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.http.app.HttpRetryHandler;
import org.xutils.http.app.ParamsBuilder;
import org.xutils.http.app.RedirectHandler;
import org.xutils.http.body.RequestBody;

public class TextRequest extends RequestParams {
	/**
	 * Targets the given URI; all other settings keep RequestParams' defaults.
	 */
	public TextRequest(String uri) {
		super(uri);
	}

	/**
	 * No-argument form, matching the superclass's own empty constructor.
	 */
	public TextRequest() {
		super();
	}

	/**
	 * Forwards the builder, signs and cacheKeys arrays unchanged, so their meaning is whatever
	 * RequestParams gives them.
	 */
	public TextRequest(String uri, ParamsBuilder builder, String[] signs,
			String[] cacheKeys) {
		super(uri, builder, signs, cacheKeys);
	}

	/**
	 * Returns the superclass's URI unchanged; no query-string rewriting happens here.
	 */
	@Override
	public String getUri() {
		return super.getUri();
	}

	@Override
	public String getCacheKey() {
		return super.getCacheKey();
	}

	@Override
	public void setSslSocketFactory(SSLSocketFactory sslSocketFactory) {
		super.setSslSocketFactory(sslSocketFactory);
	}

	@Override
	public SSLSocketFactory getSslSocketFactory() {
		return super.getSslSocketFactory();
	}

	/**
	 * Method and charset pass through untouched, so what is set here is exactly what the
	 * superclass stores.
	 */
	@Override
	public void setMethod(HttpMethod method) {
		super.setMethod(method);
	}

	@Override
	public HttpMethod getMethod() {
		return super.getMethod();
	}

	@Override
	public void setCharset(String charset) {
		super.setCharset(charset);
	}

	@Override
	public String getCharset() {
		return super.getCharset();
	}

	@Override
	public Proxy getProxy() {
		return super.getProxy();
	}

	@Override
	public void setProxy(Proxy proxy) {
		super.setProxy(proxy);
	}

	@Override
	public Priority getPriority() {
		return super.getPriority();
	}

	@Override
	public void setPriority(Priority priority) {
		super.setPriority(priority);
	}

	/**
	 * Timeout and retry values go to RequestParams as given, with no range check here, so zero or
	 * negative values are handled however the library handles them.
	 */
	@Override
	public int getConnectTimeout() {
		return super.getConnectTimeout();
	}

	@Override
	public void setConnectTimeout(int connectTimeout) {
		super.setConnectTimeout(connectTimeout);
	}

	@Override
	public String getCacheDirName() {
		return super.getCacheDirName();
	}

	@Override
	public void setCacheDirName(String cacheDirName) {
		super.setCacheDirName(cacheDirName);
	}

	@Override
	public long getCacheSize() {
		return super.getCacheSize();
	}

	@Override
	public void setCacheSize(long cacheSize) {
		super.setCacheSize(cacheSize);
	}

	@Override
	public Executor getExecutor() {
		return super.getExecutor();
	}

	@Override
	public void setExecutor(Executor executor) {
		super.setExecutor(executor);
	}

	@Override
	public boolean isAutoResume() {
		return super.isAutoResume();
	}

	@Override
	public void setAutoResume(boolean autoResume) {
		super.setAutoResume(autoResume);
	}

	@Override
	public boolean isAutoRename() {
		return super.isAutoRename();
	}

	@Override
	public void setAutoRename(boolean autoRename) {
		super.setAutoRename(autoRename);
	}

	@Override
	public String getSaveFilePath() {
		return super.getSaveFilePath();
	}

	@Override
	public void setSaveFilePath(String saveFilePath) {
		super.setSaveFilePath(saveFilePath);
	}

	@Override
	public int getMaxRetryCount() {
		return super.getMaxRetryCount();
	}

	@Override
	public void setMaxRetryCount(int maxRetryCount) {
		super.setMaxRetryCount(maxRetryCount);
	}

	@Override
	public boolean isMultipart() {
		return super.isMultipart();
	}

	@Override
	public void setMultipart(boolean multipart) {
		super.setMultipart(multipart);
	}

	@Override
	public boolean isCancelFast() {
		return super.isCancelFast();
	}

	@Override
	public void setCancelFast(boolean cancelFast) {
		super.setCancelFast(cancelFast);
	}

	@Override
	public HttpRetryHandler getHttpRetryHandler() {
		return super.getHttpRetryHandler();
	}

	@Override
	public void setHttpRetryHandler(HttpRetryHandler httpRetryHandler) {
		super.setHttpRetryHandler(httpRetryHandler);
	}

	@Override
	public RedirectHandler getRedirectHandler() {
		return super.getRedirectHandler();
	}

	@Override
	public void setRedirectHandler(RedirectHandler redirectHandler) {
		super.setRedirectHandler(redirectHandler);
	}

	/**
	 * Header and parameter additions are forwarded one by one; duplicates, nulls and ordering
	 * follow RequestParams' rules, as nothing is filtered here.
	 */
	@Override
	public void addHeader(String name, String value) {
		super.addHeader(name, value);
	}

	@Override
	public void addParameter(String name, Object value) {
		super.addParameter(name, value);
	}

	@Override
	public void addQueryStringParameter(String name, String value) {
		super.addQueryStringParameter(name, value);
	}

	@Override
	public void addBodyParameter(String name, String value) {
		super.addBodyParameter(name, value);
	}

	@Override
	public void addBodyParameter(String name, File value) {
		super.addBodyParameter(name, value);
	}

	/**
	 * contentType and fileName are passed on as given, so the superclass decides how they appear
	 * in the encoded body.
	 */
	@Override
	public void addBodyParameter(String name, Object value, String contentType) {
		super.addBodyParameter(name, value, contentType);
	}

	@Override
	public void addBodyParameter(String name, Object value, String contentType,
			String fileName) {
		super.addBodyParameter(name, value, contentType, fileName);
	}

	@Override
	public boolean isAsJsonContent() {
		return super.isAsJsonContent();
	}

	/**
	 * The JSON-content flag is stored only by the superclass; this class never reads it.
	 */
	@Override
	public void setAsJsonContent(boolean asJsonContent) {
		super.setAsJsonContent(asJsonContent);
	}

	@Override
	public void setBodyContent(String content) {
		super.setBodyContent(content);
	}

	@Override
	public String getBodyContent() {
		return super.getBodyContent();
	}

	/**
	 * Header resolves to the member type inherited through RequestParams' hierarchy, which is why
	 * it needs no import.
	 */
	@Override
	public List<Header> getHeaders() {
		return super.getHeaders();
	}

	/**
	 * These list accessors return whatever the superclass returns; whether the lists are copies is
	 * not decided here.
	 */
	@Override
	public List<KeyValue> getQueryStringParams() {
		return super.getQueryStringParams();
	}

	@Override
	public List<KeyValue> getBodyParams() {
		return super.getBodyParams();
	}

	@Override
	public List<KeyValue> getFileParams() {
		return super.getFileParams();
	}

	@Override
	public List<KeyValue> getStringParams() {
		return super.getStringParams();
	}

	@Override
	public String getStringParameter(String name) {
		return super.getStringParameter(name);
	}

	/**
	 * Clearing and removal act on the superclass's stored parameters, the only parameter state a
	 * TextRequest has.
	 */
	@Override
	public void clearParams() {
		super.clearParams();
	}

	@Override
	public void removeParameter(String name) {
		super.removeParameter(name);
	}

	@Override
	public void setRequestBody(RequestBody requestBody) {
		super.setRequestBody(requestBody);
	}

	/**
	 * An IOException from building the body propagates unchanged to the caller.
	 */
	@Override
	public RequestBody getRequestBody() throws IOException {
		return super.getRequestBody();
	}

	/**
	 * String form is the superclass's, so logging a TextRequest looks the same as logging a
	 * RequestParams.
	 */
	@Override
	public String toString() {
		return super.toString();
	}

}
