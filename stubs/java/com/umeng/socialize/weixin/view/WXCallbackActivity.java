/*
 * Stand-in for the Umeng social share SDK (not served by any registry): the screen WeChat calls
 * back into after a share or login. No WeChat client exists here, so it only closes itself.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
