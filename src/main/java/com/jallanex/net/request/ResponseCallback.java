/*
 * Result contract shared by ApiClient requests: onSuccess gets the deserialized data, and onError
 * gets a message string.
 */
package com.jallanex.net.request;

public interface ResponseCallback<T> {
	public void onSuccess(T response);
	public void onError(String errorMsg);
}
