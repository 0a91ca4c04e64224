package com.jallanex.callback;

import com.jallanex.net.request.ResponseCallback;

/**
 * Hands an ApiClient reply to an EventCallback: the parsed data to onSuccess (or onSuccess when the
 * caller expects no data), an error message to onError.
 */
public final class EventResponseCallback<T> implements ResponseCallback<T> {
	final EventCallback<T> callback;
	final boolean showOnly;

	public EventResponseCallback(EventCallback<T> callback, boolean showOnly) {
		this.callback = callback;
		this.showOnly = showOnly;
	}

	@Override
	public void onSuccess(T response) {
		if (showOnly) {
			callback.onSuccess();
		} else {
			callback.onSuccess(response);
		}
	}

	@Override
	public void onError(String errorMsg) {
		callback.onError(errorMsg);
	}
}
