/*
 * Callback through which AudioFocusListener passes the focus-change code when it resets a Player.
 */
package com.brivezo.media;

public interface FocusListener {
	/* 当前焦点被改变 */
	void onFocusChanged(int focusChange);
}
