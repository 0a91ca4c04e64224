/*
 * Shows the static about/help layout; onCreate only sets the content view, and the initData and
 * initView overrides are empty.
 */
package com.jallanex.ui.activity;

import android.os.Bundle;

import com.jallanex.R;
import com.jallanex.base.BaseActivity;

/**
 * @说明 帮助关于界面
 */
public class AboutActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }
}
