package com.jallanex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jallanex.ui.activity.HomeActivity;
import com.jallanex.ui.activity.LoginActivity;
import com.jallanex.utils.UserUtils;

/**
 * Launcher entry: a stored login opens HomeActivity, otherwise LoginActivity; then it finishes.
 */
public class StartActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Class<?> next = UserUtils.isLogin(this) ? HomeActivity.class : LoginActivity.class;
		startActivity(new Intent(this, next));
		finish();
	}
}
